/*
 * Pages a list of views copied at construction: instantiateItem adds the view at a position to the
 * pager, destroyItem removes it, and each view is its own page key.
 */
package com.velrodor.market.view.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewListAdapter extends PagerAdapter {
	private ArrayList<View> views = new ArrayList<View>();

	public ViewListAdapter(ArrayList<View> views) {
		// Copies the elements, so later changes to the caller's list do not change the pages.
		this.views.addAll(views);
	}
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));// 删除页卡
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);// 这个方法用来实例化页卡
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
