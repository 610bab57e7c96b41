/*
 * Stand-in for the vendor's common widgets SDK: RoundCornerImageView, an image view clipped to rounded corners.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {

    private float radiusX;
    private float radiusY;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radiusX, float radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radiusX > 0 || radiusY > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clip.reset();
            clip.addRoundRect(bounds, radiusX, radiusY, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
