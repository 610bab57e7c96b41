package com.meizu.flyme.wallet.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 验证状态: 加载时转圈, 结束时画出完成的圆, 动画结束后通知监听者
 */
public class CustomStatusView extends View {

    public interface AnimEndListener {
        void onAnimEnd();

        void onAnimCancel();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private AnimEndListener animEndListener;
    private float startAngle;
    private float sweepAngle = 90;

    public CustomStatusView(Context context) {
        this(context, null);
    }

    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF3BB4F2"));
    }

    public void setAnimEndListener(AnimEndListener listener) {
        animEndListener = listener;
    }

    /** 转圈直到 finishLoading 或 playEndAnim */
    public void startLoading() {
        stopAnimator();
        sweepAngle = 90;
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                startAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** 停止转圈, 同 playEndAnim 画满圆圈后回调监听者 */
    public void finishLoading() {
        playEndAnim();
    }

    /** 画满圆圈, 结束后回调 onAnimEnd, 被打断时回调 onAnimCancel */
    public void playEndAnim() {
        stopAnimator();
        animator = ValueAnimator.ofFloat(sweepAngle, 360);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (animEndListener != null) {
                    animEndListener.onAnimCancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && animEndListener != null) {
                    animEndListener.onAnimEnd();
                }
            }
        });
        animator.start();
    }

    private void stopAnimator() {
        if (animator != null) {
            // Cancelled before its listeners go, so an interrupted end animation reports
            // onAnimCancel; the field is cleared first, as that callback may come back here.
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
            running.removeAllListeners();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }
}
