package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meizu.flyme.wallet.R;

public class ScanView extends RelativeLayout {
    private ImageView rayView;

    private int rayWidth;

    private int rayHeight;

    private Context context;

    private Animation animation;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        rayView = new ImageView(context);
        rayWidth = LayoutParams.MATCH_PARENT;
        rayHeight = LayoutParams.WRAP_CONTENT;
        LayoutParams rayParams = new LayoutParams(rayWidth, rayHeight);
        rayParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rayView.setLayoutParams(rayParams);
        rayView.setBackgroundResource(R.drawable.kakalib_scan_ray);
        addView(rayView);
        startScanAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            animation = null;
            startScanAnimation();
        }
    }

    /**
     * The animation is built only on the first call and again after a height change, so the
     * travel distance follows the measured height. Each 1500 ms pass moves the ray
     * from one height above to one height below, and repeats forever.
     */
    public void startScanAnimation() {
        if(animation == null) {
            animation = new TranslateAnimation(0, 0, - getMeasuredHeight(), getMeasuredHeight());
            animation.setDuration(1500);
            animation.setFillAfter(true);
            animation.setRepeatCount(-1);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            rayView.startAnimation(animation);
        }
    }
}
