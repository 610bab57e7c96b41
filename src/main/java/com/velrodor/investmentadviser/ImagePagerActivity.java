/*
 * Shows a white, full-screen pager of images whose URL list and starting index come from a
 * serialized ConfigPayload in the "maximg" extra, with the index carried as text in the payload's
 * name. onCreate builds the frame and pager, picks the position from that text and then from any
 * saved state, and attaches the adapter. The adapter builds one PhotoView page per URL as the
 * pager asks for it and passes each to ImageLoader. onSaveInstanceState records the current page
 * so a recreated activity opens on it.
 */
package com.velrodor.investmentadviser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import com.velrodor.investmentadviser.model.ConfigPayload;
import com.velrodor.investmentadviser.cache.ImageLoader;
import com.velrodor.investmentadviser.ui.photo.PhotoView;

public class ImagePagerActivity extends Activity {

	/**
	 * With no payload the empty array yields a pager with zero pages.
	 */
	String[] imageUrls = new String[] {};
	String startPositionText = "";
	int currentPosition =0;
	ViewPager viewPager; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置layout
		FrameLayout frame = new FrameLayout(this);
		frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frame.setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 设置ViewPager，并绑定
		viewPager = new ViewPager(this); 
		frame.addView(viewPager, 	flp);
		setContentView(frame);

		Intent intent = getIntent();
		ConfigPayload config = (ConfigPayload) intent.getSerializableExtra("maximg");
		if(config != null) {
		imageUrls = config.getValues();
		startPositionText = config.getName(); // 当前showpos
		}
		
		
		if(!TextUtils.isEmpty(startPositionText)){
			try{
				// Text such as "abc" throws, is caught, and leaves the position at 0.
				currentPosition = Integer.parseInt(startPositionText);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// This runs after the intent is read, so a restored page overrides the starting index from
		// the extra.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("STATE_POSITION");

		}	
		viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
		viewPager.setCurrentItem(currentPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The key must match the one read in onCreate.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	class ImagePagerAdapter extends PagerAdapter {

		private String[] imageUrls; 
		final ImagePagerActivity imagePagerActivity = ImagePagerActivity.this;

		ImagePagerAdapter(String[] imageUrls) {
			this.imageUrls = imageUrls;
		}
		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// 设置layout
			FrameLayout frame = new FrameLayout(ImagePagerActivity.this);
			frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			frame.setBackgroundColor(Color.WHITE);
			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			//设置FrameLayout
			PhotoView photoView = new PhotoView(ImagePagerActivity.this);
			frame.addView(photoView, flp);
			
			// The position indexes the same array the activity passed in, so page 2 shows the
			// third URL.
			ImageLoader.load( photoView ,  imageUrls[position]);
			//设置监听器
			photoView.setOnClickListener(new ActivityFinishListener(this));
			//绑定控件
			view.addView(frame, 0);
			// The frame itself is the page key, so isViewFromObject matches by equality and
			// destroyItem removes this same view.
			return frame;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null keeps no adapter state; the page is restored from the activity's
			// bundle instead.
			return null;
		}
	}


}
