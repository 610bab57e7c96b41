/*
 * Draws a loading indicator from two stacked drawables. startIcon is drawn whole. endIcon is then
 * clipped to the area below a wavy line whose height follows progress, so it fills the view from
 * the bottom as progress goes from 0 to 1. startAnimation drives progress through the "progress"
 * property with an ObjectAnimator, which reaches setProgress by name. Each setter invalidates the
 * view so it is redrawn. The size is the intrinsic size of startIcon, or of endIcon when startIcon
 * is null.
 */
package com.velrodor.base.ui.pulltorefresh.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.velrodor.upstocksdk.R;

/**
 * Loading view
 *
 */
public class UPLoadingView extends View {

    private Path path;
    private Drawable startIcon;
    private Drawable endIcon;
    /**
     * Fill fraction: 0 shows only startIcon, and 1 moves the wave to the top so endIcon covers
     * nearly the whole view.
     */
    private float progress;
    private ObjectAnimator animator;

    public UPLoadingView(Context context) {
        super(context);
        initDrawables(context);
    }

    public UPLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context);
    }

    public UPLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables(context);
    }

    private void initDrawables(Context context) {
        path = new Path();
        startIcon = ContextCompat.getDrawable(context, R.drawable.up_pull_refresh_start_icon);
        endIcon = ContextCompat.getDrawable(context, R.drawable.up_pull_refresh_end_icon);
    }

    public void setEmptyDrawable(Drawable drawable) {
        startIcon = drawable;
        invalidate();
    }

    public void setFillDrawable(Drawable drawable) {
        endIcon = drawable;
        invalidate();
    }

    /**
     * ObjectAnimator calls this by name for the "progress" property, so renaming it stops the
     * animation from having any effect.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void startAnimation() {
        // Cancels any earlier animator first, so repeated calls never leave two animators writing
        // progress.
        stopAnimation();

        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Restarts from 0 each cycle and never ends on its own; only cancelling it in
        // stopAnimation stops it.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        // With both drawables null, the view measures 0 by 0.
        if (startIcon != null) {
            width = startIcon.getIntrinsicWidth();
            height = startIcon.getIntrinsicHeight();
        } else if (endIcon != null) {
            width = endIcon.getIntrinsicWidth();
            height = endIcon.getIntrinsicHeight();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);

        // Both drawables are stretched to the view's full size in local coordinates, which is the
        // space onDraw draws in.
        startIcon.setBounds(0, 0, r - l, b - t);
        endIcon.setBounds(0, 0, r - l, b - t);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        startIcon.draw(canvas);

        // The wave's baseline sits at height × (1 - progress): a height of 100 and progress 0.25
        // give y = 75.
        float y = getHeight() * (1 - progress);
        path.reset();
        path.moveTo(0, y);

        int w = getWidth();
        // The left half bends toward y - 6 and the right half toward y + 6, giving a gentle
        // S-shaped edge. The two lineTo calls close the region along the bottom.
        path.quadTo(w / 4, y - 6, w / 2, y);
        path.quadTo(w * 3 / 4, y + 6, w, y);

        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());

        // The clip is applied after startIcon is drawn, so only endIcon is limited to the area
        // below the wave.
        canvas.clipPath(path);

        endIcon.draw(canvas);
    }
}
