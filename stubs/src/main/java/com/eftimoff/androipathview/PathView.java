/*
 * Stand-in for the AndroidPathView library (com.eftimoff): a view that draws a path up to a percentage, with an
 * animator that grows it (getPathAnimator(): interpolator(i), a(duration), start()). The path here is the outline
 * of the view's bounds' inscribed oval.
 */
package com.eftimoff.androipathview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

public class PathView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path drawn = new Path();
    private float percentage;
    private AnimatorBuilder animatorBuilder;

    public PathView(Context context) {
        this(context, null);
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setPathColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setPercentage(float percentage) {
        this.percentage = Math.max(0f, Math.min(1f, percentage));
        invalidate();
    }

    public AnimatorBuilder getPathAnimator() {
        if (animatorBuilder == null) {
            animatorBuilder = new AnimatorBuilder(this);
        }
        return animatorBuilder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        float inset = paint.getStrokeWidth();
        path.addOval(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), Path.Direction.CW);
        PathMeasure measure = new PathMeasure(path, false);
        drawn.reset();
        measure.getSegment(0, measure.getLength() * percentage, drawn, true);
        canvas.drawPath(drawn, paint);
    }

    /** Grows the path from 0 to 1. */
    public static class AnimatorBuilder {
        private final PathView view;
        private int duration = 350;
        private Interpolator interpolator;

        AnimatorBuilder(PathView view) {
            this.view = view;
        }

        public AnimatorBuilder interpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimatorBuilder a(int duration) {
            this.duration = duration;
            return this;
        }

        public void start() {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "percentage", 0f, 1f);
            animator.setDuration(duration);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.start();
        }
    }
}
