/*
 * Draws four vertical bars, one per net money flow (inflow minus outflow) for the super-large,
 * large, medium and small amounts of a BulkSnapshot, around a horizontal line that marks zero.
 * applyResources must run before setData, because it loads the sizes, colors and four type titles,
 * and setData throws while the titles are still null. setData works out the net values and their
 * positive maximum and negative minimum, and onMeasure centers the group of bars horizontally.
 * onDraw scales the bars so that the span from the largest inflow to the deepest outflow fills
 * barMaxHeight: positive bars rise above the line in the rise color and negative ones hang below
 * it in the fall color.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.RectHolder;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.sdk.market.model2.BulkSnapshot;
import com.velrodor.upstocksdk.R;

/**
 * 资金柱状图的view
 */
public class MarketStockMoneyBarView extends View {
    /**
     * Net flows in the order super-large, large, medium, small; index i also selects typeTitles[i]
     * in onDraw.
     */
    private float[] values = new float[4];
    /**
     * Largest positive net value, or 0 when none is positive; together with minValue it sets the
     * vertical scale and where the zero line sits.
     */
    private float maxValue;
    /**
     * Most negative net value, or 0 when none is negative.
     */
    private float minValue;
    private int barMaxHeight;
    private int barMarginTop;
    private int barWidth;
    private int barItemMargin;
    /**
     * Horizontal space, inside the padding, that is left on each side of the four bars and their
     * three gaps.
     */
    private float barOffsetX;
    private int textSize;
    private int typeTextSize;
    private int dividerColor;

    private String[] typeTitles;
    private int typeTextColor;
    private int lineWidth;

    private Paint paint;

    public MarketStockMoneyBarView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Loads one of two resource sets: true selects the bulk sizes, titles and color with a 1 px
     * zero line, and false selects the money set with a 2 px line. When the view already has a
     * width, the offset is recomputed at once because the bar width and margin may have changed.
     */
    public void applyResources(boolean isBulk){
        if(isBulk){
            barMaxHeight = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_max_height);
            barWidth = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_width);
            barMarginTop = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_margin_top);
            barItemMargin = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_item_margin);
            textSize = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_text_size);

            typeTextSize = getResources().getDimensionPixelSize(R.dimen.market_stock_bulk_bar_type_text_size);
            typeTitles = getResources().getStringArray(R.array.market_stock_bulk_bar_type_titles);
            typeTextColor = getResources().getColor(R.color.market_stock_bulk_bar_type_text_color);
            lineWidth = 1;
        }else{
            barMaxHeight = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_max_height);
            barWidth = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_width);
            barMarginTop = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_margin_top);
            barItemMargin = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_item_margin);
            textSize = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_text_size);

            typeTextSize = getResources().getDimensionPixelSize(R.dimen.market_stock_money_bar_type_text_size);
            typeTitles = getResources().getStringArray(R.array.market_stock_money_bar_type_titles);
            typeTextColor = getResources().getColor(R.color.market_stock_money_bar_type_text_color);
            lineWidth = 2;
        }
        dividerColor = getResources().getColor(R.color.market_stock_base_divider_color);
        // Before the first layout getWidth() is 0, so onMeasure computes the offset instead.
        if(getWidth() > 0) {
            computeOffset(getWidth());
        }
    }

    private void computeOffset(int width) {
        // Example: width 400, no padding, barWidth 40 and barItemMargin 20 give (400 - 160 - 60) /
        // 2 = 90 px on each side.
        barOffsetX = (width - getPaddingLeft() - getPaddingRight() - barWidth * 4 - barItemMargin * 3) / 2.0f;
    }

    /**
     * A null snapshot leaves the previous values and drawing unchanged.
     */
    public void setData(BulkSnapshot snapshot){
        if(snapshot == null) {
            return;
        }
        if(typeTitles == null){
            throw new RuntimeException("must do initResource first !");
        }
        // Each difference is taken in the snapshot's own numeric type and only then narrowed to
        // float.
        values[0] = (float) (snapshot.superLargeIn - snapshot.superLargeOut);
        values[1] = (float) (snapshot.largeIn - snapshot.largeOut);
        values[2] = (float) (snapshot.mediumIn - snapshot.mediumOut);
        values[3] = (float) (snapshot.smallIn - snapshot.smallOut);

        // Both bounds restart at 0, so zero always lies inside the range. Example: values 30, -10,
        // 5, 0 give max 30 and min -10; a zero value falls into the else branch and leaves min
        // unchanged.
        maxValue = 0;
        minValue = 0;
        for (float value : values) {
            if (value > 0){
                maxValue = Math.max(maxValue, value);
            }else {
                minValue = Math.min(minValue, value);
            }
        }
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs on every measure, so the bars stay centered when the width or padding changes.
        computeOffset(getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // total is the whole vertical range; when all four values are 0 it is 0 and nothing is
        // drawn, which also avoids dividing by zero.
        float total = maxValue - minValue;
        if (total != 0){
            // k is pixels per unit, and margin is the distance of the zero line below
            // barMarginTop. Example: barMaxHeight 100, max 30, min -10 give k 2.5 and margin 75,
            // so the +30 bar spans 0 to 75 and the -10 bar spans 75 to 100, both shifted down by
            // barMarginTop.
            float k = barMaxHeight / total;
            float margin = maxValue * k;
            float left = barOffsetX + getPaddingLeft();
            paint.setColor(dividerColor);
            // The zero line covers the full padded width and is lineWidth px thick.
            canvas.drawRect(getPaddingLeft(), margin + barMarginTop, getWidth() -  getPaddingRight(), margin + barMarginTop + lineWidth, paint);

            for (int i = 0; i < values.length; ++i) {
                float height = values[i] * k;
                // Labels show only the magnitude, and the color carries the sign.
                String text = DateFormatter.formatNumber(Math.abs(values[i]));
                // Labels longer than six characters lose their first decimal part, so "12345.67"
                // becomes "12345".
                if (text.length() > 6) {
                    text = text.replaceFirst("\\.[0-9]+", "");
                }
                paint.setTextSize(textSize);
                // The measured bounds are used to center the label over the bar.
                paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);
                if (values[i] > 0)
                {
                    paint.setColor(MarketFormatter.getRiseColor(getContext()));
                    // height is positive here, so the bar's top lies above the zero line.
                    canvas.drawRect(left, margin + barMarginTop - height, left + barWidth, margin + barMarginTop, paint);
                    // The label's baseline sits 9 px above the top of the bar.
                    canvas.drawText(text, left + (barWidth - RectHolder.tempRect.width())/2, margin + barMarginTop - height - 9 , paint);
                }
                else if (values[i] < 0)
                {
                    paint.setColor(MarketFormatter.getFallColor(getContext()));
                    // height is negative here, so margin + barMarginTop - height lies below the
                    // zero line and forms the bar's bottom.
                    canvas.drawRect(left, margin + barMarginTop, left + barWidth, margin + barMarginTop - height, paint);
                    // The label sits below the end of the bar, one text height plus 5 px down.
                    canvas.drawText(text, left + (barWidth - RectHolder.tempRect.width())/2, margin + barMarginTop - height + RectHolder.tempRect.height() + 5 , paint);
                }
                else
                {
                    // A zero value draws no bar, only its label just under the zero line in the
                    // equal color.
                    paint.setColor(MarketFormatter.getEqualColor(getContext()));
                    canvas.drawText(text, left + (barWidth - RectHolder.tempRect.width())/2, margin + barMarginTop - height + RectHolder.tempRect.height() + 5, paint);
                }

                paint.setTextSize(typeTextSize);
                paint.getTextBounds(typeTitles[i], 0, typeTitles[i].length(), RectHolder.tempRect);
                paint.setColor(typeTextColor);
                // The category title is centered under its bar, with its baseline one text height
                // above the bottom edge of the view.
                canvas.drawText(typeTitles[i], left + (barWidth - RectHolder.tempRect.width())/2, getHeight() - RectHolder.tempRect.height(), paint);

                // Moves to the next bar slot: one bar width plus one gap.
                left += barWidth + barItemMargin;

            }
        }
    }
}
