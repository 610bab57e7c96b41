/*
 * Draws a donut chart that splits a BulkSnapshot's money flow into four slices: medium plus small
 * outflow, super-large plus large outflow, super-large plus large inflow, and medium plus small
 * inflow. setData stores these four sums and their total, and onMeasure places a pie of
 * outerRadius, centered horizontally, starting at the top padding. onDraw sweeps the slices
 * clockwise from the top and gives each non-empty slice a two-part leader line from its rim to
 * beside the pie, with its title and percentage next to the line. A white circle of innerRadius
 * then covers the middle, which shows a caption and the large inflow minus the large outflow.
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
import com.velrodor.sdk.market.model2.BulkSnapshot;
import com.velrodor.upstocksdk.R;

/**
 * 股票资金的饼状图
 *
 */
public class MarketStockMoneyPieView extends View {
    /**
     * Sum of the four slices; when it is 0, onDraw draws nothing at all.
     */
    private float total;
    /**
     * Slice amounts in drawing order; index i also selects sliceColors[i] and typeTitles[i].
     */
    private float[] sliceValues = new float[4];

    /**
     * Field initializers run after the View super constructor, so getResources() already works
     * here.
     */
    private final int[] sliceColors = {
            getResources().getColor(R.color.market_stock_money_pie_retail_out_color),
            getResources().getColor(R.color.market_stock_money_pie_main_out_color),
            getResources().getColor(R.color.market_stock_money_pie_main_in_color),
            getResources().getColor(R.color.market_stock_money_pie_retail_in_color),
    };

    private final String[] typeTitles = getResources().getStringArray(R.array.market_stock_money_pie_type_titles);

    private final int textColor = getResources().getColor(R.color.market_stock_money_pie_text_color);
    private final int textSize = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_text_size);

    /**
     * Length of the first, slanted segment of each leader line.
     */
    private final int polylineLength = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_polyline_length);
    /**
     * How far beyond the pie's left or right edge the horizontal leader segment reaches.
     */
    private final int lineMarginEdge = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_line_marginEdge);

    private final String centerText = getResources().getString(R.string.market_stock_money_pie_center_text);
    private final int centerTextColor = getResources().getColor(R.color.market_stock_money_pie_center_text_color);
    private final int centerTextSize = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_center_text_size);

    /**
     * innerRadius is the white hole in the center; outerRadius is the outer edge of the slices.
     */
    private final int innerRadius = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_inner_radius);
    private final int outerRadius = getResources().getDimensionPixelSize(R.dimen.market_stock_money_pie_outer_radius);

    private Paint paint;
    private final RectF pieBounds = new RectF();
    private final PointF pieCenter = new PointF();

    public MarketStockMoneyPieView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
    }

    /**
     * A null snapshot is ignored and the last data stays on screen.
     */
    public void setData(BulkSnapshot snapshot) {
        if(snapshot == null) {
            return;
        }
        sliceValues[0] = (float) (snapshot.mediumOut + snapshot.smallOut);
        sliceValues[1] = (float) (snapshot.superLargeOut + snapshot.largeOut);
        sliceValues[2] = (float) (snapshot.superLargeIn + snapshot.largeIn);
        sliceValues[3] = (float) (snapshot.mediumIn + snapshot.smallIn);
        // Every percentage and sweep angle is a slice divided by this float sum.
        total = sliceValues[0] + sliceValues[1] + sliceValues[2] + sliceValues[3];
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The halving is integer division before the result is widened to float. Example: width
        // 300, no padding, outerRadius 80 give left 70, so the bounds run from 70 to 230 and the
        // center x is 150.
        float left = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 - outerRadius;
        pieBounds.set(left + getPaddingLeft(), getPaddingTop(),
                left + getPaddingLeft() + outerRadius * 2, getPaddingTop() + outerRadius * 2);
        pieCenter.set(left + getPaddingLeft() + outerRadius, getPaddingTop() + outerRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero total skips the slices, the center hole and both center texts.
        if(total != 0) {
            // In Canvas angles -90 degrees points straight up and angles grow clockwise.
            float beginDegree = -90;
            for (int i = 0; i < sliceValues.length; ++i) {
                // Empty slices get no arc, leader line or labels; beginDegree would not move for
                // them anyway.
                if (sliceValues[i] == 0) {
                    continue;
                }
                // Example: a slice of 25 out of a total of 100 sweeps 90 degrees.
                float sweepDegree = 360 * (sliceValues[i] / total);
                paint.setColor(sliceColors[i]);
                // useCenter true draws a wedge that reaches the center; the white circle drawn
                // later hollows it out.
                canvas.drawArc(pieBounds, beginDegree, sweepDegree, true, paint);
                // angle is the middle of the slice, and endX/endY is the point on the outer rim at
                // that angle.
                float angle = sweepDegree / 2.0f + beginDegree;
                float endX = pieCenter.x + outerRadius * (float) Math.cos (Math.PI * angle / 180);
                float endY = pieCenter.y + outerRadius * (float) Math.sin (Math.PI * angle / 180);

                float extEndX;
                float extEndY;
                // The quadrant of the middle angle sets the sign of each offset. Both fixed
                // factors are positive, so the branches aim the slanted segment up-right,
                // down-right, down-left and up-left, always away from the pie.
                if (angle <= 0 ) {
                    extEndX = endX + polylineLength * (float)Math.cos(120);
                    extEndY = endY - polylineLength * (float)Math.sin(120);
                } else if (angle > 0 && angle <= 90) {
                    extEndX = endX + polylineLength * (float)Math.cos(120);
                    extEndY = endY + polylineLength * (float)Math.sin(120);
                } else if (angle > 90 && angle <= 180) {
                    extEndX = endX - polylineLength * (float)Math.cos(120);
                    extEndY = endY + polylineLength * (float)Math.sin(120);
                }else {
                    extEndX = endX - polylineLength * (float)Math.cos(120);
                    extEndY = endY - polylineLength * (float)Math.sin(120);
                }
                canvas.drawLine(endX, endY, extEndX, extEndY, paint);
                // The side is chosen from the rim point's position against the center, and the
                // horizontal segment runs to a fixed x just past that side of the pie.
                boolean isRight = endX >= pieCenter.x;
                float edgeToX;
                if (isRight) {
                    edgeToX = pieBounds.right + lineMarginEdge;
                } else {
                    edgeToX = pieBounds.left - lineMarginEdge;
                }
                canvas.drawLine(extEndX, extEndY, edgeToX, extEndY, paint);

                paint.setTextSize(textSize);
                paint.setColor(textColor);
                // The title's bounds are measured so that titles on the left side can end against
                // the end of the line.
                paint.getTextBounds(typeTitles[i], 0, typeTitles[i].length(), com.velrodor.market.RectHolder.tempRect);
                if (isRight) {
                    // Titles sit 12 px beyond the end of the line and 6 px above it; on the left
                    // side the text width is subtracted so that the text ends 12 px before the
                    // line.
                    canvas.drawText(typeTitles[i], edgeToX + 12, extEndY - 6 , paint);
                }else {
                    canvas.drawText(typeTitles[i], edgeToX - 12 - com.velrodor.market.RectHolder.tempRect.width(), extEndY - 6, paint);
                }
                // The percentage goes one title height lower, with its baseline 6 px below the
                // line.
                String percent = DateFormatter.formatPercent(sliceValues[i] / total);
                extEndY += com.velrodor.market.RectHolder.tempRect.height();
                paint.getTextBounds(percent, 0, percent.length(), com.velrodor.market.RectHolder.tempRect);
                if (isRight) {
                    canvas.drawText(percent, edgeToX + 12, extEndY + 6, paint);
                }else {
                    canvas.drawText(percent, edgeToX - 12 - com.velrodor.market.RectHolder.tempRect.width(), extEndY + 6, paint);
                }

                // The next slice starts where this one ended, so the non-empty sweeps together
                // cover 360 degrees.
                beginDegree += sweepDegree;
            }
            // Drawn after every wedge so that it covers their inner parts; the fill is always
            // white.
            paint.setColor(Color.WHITE);
            canvas.drawCircle(pieCenter.x, pieCenter.y, innerRadius, paint);

            paint.setTextSize(centerTextSize);
            paint.setColor(centerTextColor);
            paint.getTextBounds(centerText, 0, centerText.length(), com.velrodor.market.RectHolder.tempRect);
            // Two lines, each as tall as the caption, with 20 px between them, are centered
            // vertically in the pie; centerTextTopY is the caption's baseline.
            float itemHeight = com.velrodor.market.RectHolder.tempRect.height() * 2 + 20;
            float centerTextTopY = pieBounds.top + (pieBounds.height() - itemHeight) / 2 + com.velrodor.market.RectHolder.tempRect.height();
            canvas.drawText(
                    centerText,
                    pieBounds.left + (pieBounds.width() - com.velrodor.market.RectHolder.tempRect.width()) / 2,
                    centerTextTopY, paint);
            // Net of large inflow minus large outflow, passed to formatNumber with its sign; its
            // baseline is its own text height plus 20 px below the caption.
            String money = DateFormatter.formatNumber(sliceValues[2] - sliceValues[1]);
            paint.getTextBounds(money, 0, money.length(), com.velrodor.market.RectHolder.tempRect);
            canvas.drawText(
                    money,
                    pieBounds.left + (pieBounds.width() - com.velrodor.market.RectHolder.tempRect.width()) / 2,
                    centerTextTopY + (com.velrodor.market.RectHolder.tempRect.height() + 20), paint);
        }
    }
}
