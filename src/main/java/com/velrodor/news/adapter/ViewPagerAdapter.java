/*
 * Pages a replaceable list of views: instantiateItem adds the view at a position, destroyItem
 * removes the given view, and setViews swaps the list and notifies.
 */
package com.velrodor.news.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ViewPager适配器
 */
public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        // Keeps the caller's list itself, not a copy.
        this.views = views;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
        notifyDataSetChanged(); // 通知更新页面
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so after
        // setViews all pages are destroyed and rebuilt from the new list.
        return POSITION_NONE;
    }
}
