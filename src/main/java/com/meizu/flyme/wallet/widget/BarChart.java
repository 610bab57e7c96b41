package com.meizu.flyme.wallet.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One horizontal bar filled from the left to the given share (0 to 1) of the view's width. A new
 * share grows from zero over the animation duration.
 */
public class BarChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;
    private float shownPercent;
    private long animateDuration;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setAnimateDuration(long duration) {
        animateDuration = duration;
    }

    public void setBarPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        if (animateDuration <= 0) {
            shownPercent = this.percent;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, this.percent);
        animator.setDuration(animateDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownPercent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * shownPercent, getHeight(), paint);
    }
}
