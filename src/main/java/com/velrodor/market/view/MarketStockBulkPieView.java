/*
 * Draws a pie chart from two values. The share of downValue is drawn in the fall colour clockwise
 * from the top, and the share of upValue fills the rest in the rise colour. Each share is shown as
 * a percentage placed at half the radius along the middle of its wedge. onMeasure fixes the radius
 * and the square drawing bounds, and setValues stores the values and asks for a redraw.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.RectHolder;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.upstocksdk.R;

/**
 * 显示两个Float的百分比
 *
 */
public class MarketStockBulkPieView extends View {
    private final RectF arcBounds = new RectF();
    private final PointF center = new PointF();
    /**
     * Raw values. Only their ratio matters, because onDraw normalises them by their sum.
     */
    private float upValue;
    private float downValue;

    private Paint paint;
    private int radius;

    public MarketStockBulkPieView(Context context) {
        this(context, null);
    }

    public MarketStockBulkPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_pie_text_size));
    }

    /**
     * 设置两个Float的百分比
     */
    public void setValues(float up, float down) {
        upValue = up;
        downValue = down;
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_pie_text_size));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int diameterW = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int diameterH = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the smaller inner dimension, so the circle fits inside the padding.
        radius = Math.min(diameterW / 2, diameterH / 2);

        // The square holding the circle starts at the top-left padding corner. When the view is
        // wider than tall, the extra space is left on the right.
        arcBounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + 2 * radius, getPaddingTop() + 2 * radius);
        center.set(getPaddingLeft() + radius, getPaddingTop() + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = upValue + downValue;
        // When the two values sum to zero, nothing is drawn at all.
        if (total == 0) {
            return;
        }

        float upValue2 = upValue / total;
        float downValue2 = 1 - upValue2;
        // Example: up 3 and down 1 give shares 0.75 and 0.25, so downAngle is 90 degrees.
        float downAngle = 360 * downValue2;
        float textX, textY;

        paint.setColor(MarketFormatter.getFallColor(getContext()));
        // An angle of -90 is the 12 o'clock position, and a positive sweep runs clockwise.
        canvas.drawArc(arcBounds, -90, downAngle, true, paint);

        paint.setColor(MarketFormatter.getRiseColor(getContext()));
        // A negative sweep runs anticlockwise from the top. Example: 90 - 360 = -270, which covers
        // the rest of the circle.
        canvas.drawArc(arcBounds, -90, downAngle - 360, true, paint);

        // When one share covers the whole circle, its label is placed at the centre.
        if (downAngle == 0 || downAngle == 360) {
            textX = radius;
            textY = radius;
        } else if (downAngle < 180) {
            // The label sits at half the radius along the bisector of the down wedge. Example: at
            // 90 degrees the bisector is 45 degrees above the horizontal, so the label goes up and
            // to the right of the centre.
            textX = radius + radius * (float) Math.cos(Math.PI * (90 - downAngle / 2) / 180) / 2;
            textY = radius - radius * (float) Math.sin(Math.PI * (90 - downAngle / 2) / 180) / 2;
        } else {
            // For wedges of 180 degrees or more, the bisector points below the horizontal, so the
            // y offset is added instead of subtracted.
            textX = radius + radius * (float) Math.cos(Math.PI * (downAngle / 2 - 90) / 180) / 2;
            textY = radius + radius * (float) Math.sin(Math.PI * (downAngle / 2 - 90) / 180) / 2;
        }

        paint.setColor(Color.WHITE);
        // A share of zero gets no label.
        if (downValue2 != 0) {
            String text = DateFormatter.formatPercent(downValue2);
            paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);
            canvas.drawText(text, getPaddingLeft() + textX - RectHolder.tempRect.width() / 2, getPaddingTop() + textY + RectHolder.tempRect.height() / 2, paint);
        }

        if (upValue2 != 0) {
            String text = DateFormatter.formatPercent(upValue2);
            paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);
            // The up label is placed at the point reflected through the centre, (2r - textX, 2r -
            // textY). That point lies on the bisector of the up wedge.
            canvas.drawText(text, getPaddingLeft() + 2 * radius - textX - RectHolder.tempRect.width() / 2, getPaddingTop() + 2 * radius - textY + RectHolder.tempRect.height() / 2, paint);
        }
    }
}
