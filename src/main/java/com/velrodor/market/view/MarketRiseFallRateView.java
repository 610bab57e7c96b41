/*
 * Draws one bar split into three coloured segments for the rise, flat and fall counts, with each
 * count written in white at the centre of its segment. setValues stores the counts and asks for a
 * redraw. Every segment always gets a minimum width, so small counts stay readable.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.market.RectHolder;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.upstocksdk.R;

/**
 * 多空比例图
 *
 */
public class MarketRiseFallRateView extends View {
    /**
     * Counts drawn by onDraw. Only setValues changes them.
     */
    private int riseCount;
    private int flatCount;
    private int fallCount;
    private Paint paint;

    public MarketRiseFallRateView(Context context) {
        super(context);
        initPaint();
    }

    public MarketRiseFallRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_rise_fall_rate_text_size));
    }

    /**
     * 设置多空比例
     *
     * @param rise 上涨数
     * @param flat 持平数
     * @param fall 下跌数
     */
    public void setValues(int rise, int flat, int fall) {
        riseCount = rise;
        flatCount = flat;
        fallCount = fall;
        // Asks for a redraw so the bar shows the new counts.
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // paint is created in the constructors and again when the view is inflated from a layout; onDraw uses it.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_rise_fall_rate_text_size));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before the view has been given a size.
        if (width <= 0 || height <= 0) {
            return;
        }

        float rise;
        float flat;
        float fall;

        int total = riseCount + flatCount + fallCount;
        if (total == 0) {
            // With no data, the three segments each take a third of the width.
            rise = width / 3.0f;
            flat = rise;
            fall = rise;
        } else {
            // Each segment gets 12.5% of the width plus its share of the remaining 62.5%, so the
            // three always add up to the full width. Example: width 800 with counts 30, 10, 60
            // gives 250, 150 and 400. The float factor comes first, so the division is not done in
            // integers.
            rise = width * (0.125f + 0.625f * riseCount / total);
            flat = width * (0.125f + 0.625f * flatCount / total);
            fall = width * (0.125f + 0.625f * fallCount / total);
        }

        paint.setColor(MarketFormatter.getRiseColor(getContext()));
        // The segments are laid side by side, left to right: rise, flat, fall.
        canvas.drawRect(0, 0, rise, height, paint);
        paint.setColor(MarketFormatter.getEqualColor(getContext()));
        canvas.drawRect(rise, 0, rise + flat, height, paint);
        paint.setColor(MarketFormatter.getFallColor(getContext()));
        canvas.drawRect(rise + flat, 0, rise + flat + fall, height, paint);

        paint.setColor(Color.WHITE);
        String riseText = String.valueOf(riseCount);
        // The bounds of each label are measured into a reused rectangle and are only valid until
        // the next measurement.
        paint.getTextBounds(riseText, 0, riseText.length(), RectHolder.tempRect);
        float textLeft = (rise - RectHolder.tempRect.width()) / 2;
        // One baseline is used for all three labels. It comes from the rise text height and
        // centres that text vertically.
        float textBottom = (RectHolder.tempRect.height() + height) / 2.0f;
        canvas.drawText(riseText, textLeft, textBottom, paint);

        String flatText = String.valueOf(flatCount);
        paint.getTextBounds(flatText, 0, flatText.length(), RectHolder.tempRect);
        // Each label is centred horizontally inside its own segment by offsetting it from the
        // segment's left edge.
        canvas.drawText(flatText, rise + (flat - RectHolder.tempRect.width()) / 2, textBottom, paint);

        String fallText = String.valueOf(fallCount);
        paint.getTextBounds(fallText, 0, fallText.length(), RectHolder.tempRect);
        canvas.drawText(fallText, rise + flat + (fall - RectHolder.tempRect.width()) / 2, textBottom, paint);
    }
}
