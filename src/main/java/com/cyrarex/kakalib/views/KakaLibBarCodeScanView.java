/*
 * Shows a scan-line image that sweeps down over this view without end, starting at the first
 * layout once the view has a measured height.
 */
package com.cyrarex.kakalib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrarex.kakalib.util.Logger;
import com.cyrarex.kakalib.util.ResourceHelper;

public class KakaLibBarCodeScanView extends FrameLayout {
	private Animation scanAnimation;
	private ImageView scanNet;

	public KakaLibBarCodeScanView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Logger.info("KakaLibBarCodeScanView", "KakaLibBarCodeScanView init");
		final View view = LayoutInflater.from(context).inflate(
				ResourceHelper.getLayoutId(context, "kakalib_barscanview", 2130903042),
				this);
		scanNet = (ImageView) view.findViewById(ResourceHelper.getId(context,
				"bar_scan_net", 2131361796));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		Logger.info("KakaLibBarCodeScanView", "onLayout");
		super.onLayout(changed, left, top, right, bottom);
		// Layout can happen many times, but startScanAnimation only creates and starts the
		// animation once.
		startScanAnimation();
	}

	/**
	 * Once created, the animation is kept, so later calls and size changes do nothing. It moves
	 * the image from one view height above its position to one view height below over 1500 ms,
	 * easing in and out, then repeats.
	 */
	public void startScanAnimation() {
		Logger.info("KakaLibBarCodeScanView", "startScanAnimation");
		if (scanAnimation != null) {
			return;
		}
		scanAnimation = new TranslateAnimation(0, 0, -getMeasuredHeight(),
				getMeasuredHeight());
		scanAnimation.setDuration(1500);
		scanAnimation.setFillAfter(true);
		scanAnimation.setRepeatCount(Animation.INFINITE);
		scanAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		scanNet.startAnimation(scanAnimation);
	}

}
