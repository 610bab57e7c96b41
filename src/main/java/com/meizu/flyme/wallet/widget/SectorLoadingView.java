/*
 * Draws a filled pie slice that grows from startAngle while an ObjectAnimator drives sweepAngle
 * from 0 to 360 each second and repeats forever. The animator reaches the view through the public
 * setSweepAngle, which stores the angle and redraws, so that setter must keep matching the
 * "sweepAngle" property string. Showing the view starts the sweep and hiding it cancels and drops
 * the animator. Detaching only cancels it, so a later attach builds a fresh one.
 */
package com.meizu.flyme.wallet.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meizu.flyme.wallet.R;

public class SectorLoadingView extends View {
    private Context context;
    private Paint paint;
    private Animator animator;
    /**
     * Length of one full 0 to 360 sweep, in milliseconds.
     */
    private final long duration = 1000;
    private float sweepAngle;
    private int color;
    private float startAngle;

    public SectorLoadingView(Context context) {
        this(context, null);
    }

    public SectorLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.SectorLoadingView);
        // Styleable indices 0 and 1 are read by position as the colour and the start angle.
        // Without them the colour falls back to the color_30_alpha_black resource and the slice
        // starts at -90 degrees, the top of the circle.
        color = a.getColor(0, context.getResources().getColor(R.color.color_30_alpha_black));
        startAngle = a.getInt(1, -90);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        RectF oval;

        // Size of the content inside the padding. For example, a 120x80 view with 10 padding on
        // each side gives 100x60 content, centre (60,40) and radius 30, the smaller half-side.
        int width =  getWidth() - getPaddingLeft() -getPaddingRight();
        int height =  getHeight() - getPaddingTop() - getPaddingBottom();
        int x_center = getPaddingLeft() + width/2;
        int y_center = getPaddingTop() + height/2;
        int radius = Math.min(width/2,height/2);

        oval=new RectF(x_center-radius, y_center-radius, x_center+radius, y_center+radius);
        // useCenter is true, so the arc is closed through the centre and filled as a wedge.
        canvas.drawArc (oval, startAngle, sweepAngle, true, paint);
    }

    private void startAnimation() {
        // Does nothing while an animator is running, so repeated VISIBLE calls don't restart the
        // sweep. Otherwise it resets the angle to 0 and builds a new animator.
        if (animator == null || !animator.isRunning()) {
            sweepAngle = 0;
            animator = createAnimator();
            animator.start();
        }
    }

    private Animator createAnimator() {
        // Only an end value is given, so the start value is read through getSweepAngle, which
        // startAnimation has just set to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "sweepAngle", 360);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        return animator;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An animator must already exist, so a view that was hidden before detaching, which
        // dropped its animator, stays idle after it is attached again.
        if (animator != null && getVisibility() == View.VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancels but keeps the reference; startAnimation then finds it not running and
            // replaces it.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * This is where the animation first starts; a reattach resumes it. Hiding cancels and drops
     * it, so the next VISIBLE starts from 0.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
    }
}
