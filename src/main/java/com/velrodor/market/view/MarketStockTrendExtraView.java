/*
 * Draws one row of label and value text pairs across the padded width, with equal gaps between the
 * pairs. setItemList copies the items and calls layoutItems, which measures every label and value
 * at the big text size. If the gap between pairs then comes out under 15 px, layoutItems switches
 * the paint to the small size and measures again. onMeasure runs that layout only while nothing
 * has been measured yet. onDraw draws each optional label in the base color, then its value in the
 * item's own color, advancing x by the measured widths plus the gap.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势的信息显示的view
 *
 */
public class MarketStockTrendExtraView extends View {

    private final int color = getResources().getColor(R.color.market_stock_base_text_color);

    /**
     * Tallest measured text height, used to center the row vertically.
     */
    private int maxTextHeight;
    private Paint paint;

    private final List<TrendItem> items = new ArrayList<>();

    /**
     * Horizontal space between one pair's value and the next pair's label; it turns negative when
     * the text is wider than the visible width.
     */
    private float gap;

    /**
     * Widths kept parallel to items and filled by measureItems; while they are empty the row
     * counts as not laid out and onDraw draws nothing.
     */
    private final ArrayList<Integer> labelWidths = new ArrayList<>();
    private final ArrayList<Integer> valueWidths = new ArrayList<>();

    public MarketStockTrendExtraView(Context context) {
        this(context, null);
    }

    public MarketStockTrendExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_big_text_size));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_big_text_size));
    }

    /**
     * The passed list is copied, and null clears the row. While the width is still 0, layoutItems
     * returns early and the layout waits for onMeasure.
     */
    public void setItemList(List<TrendItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        layoutItems(getWidth());
        invalidate();
    }

    private void layoutItems(int width) {
        if (width == 0) {
            return;
        }
        if (items.isEmpty()) {
            return;
        }

        measureItems(width);
        if (gap < 15) {
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_small_text_size));
            measureItems(width);
        }
    }

    private void measureItems(int width) {
        labelWidths.clear();
        valueWidths.clear();
        maxTextHeight = Integer.MIN_VALUE;
        for (int i = 0; i < items.size(); ++i) {
            TrendItem item = items.get(i);
            if (item.label != null) {
                paint.getTextBounds(item.label, 0, item.label.length(), com.velrodor.market.RectHolder.tempRect);
                // Each label gets 3 extra px so its value does not touch it; a null label is
                // stored with width 0 so the indexes stay aligned with items.
                labelWidths.add(com.velrodor.market.RectHolder.tempRect.width() + 3);
                maxTextHeight = Math.max(maxTextHeight, com.velrodor.market.RectHolder.tempRect.height());
            } else {
                labelWidths.add(0);
            }

            // value is dereferenced here, so a null value throws.
            paint.getTextBounds(item.value, 0, item.value.length(), com.velrodor.market.RectHolder.tempRect);
            valueWidths.add(com.velrodor.market.RectHolder.tempRect.width());
            maxTextHeight = Math.max(maxTextHeight, com.velrodor.market.RectHolder.tempRect.height());
        }
        int visibleWidth = width - getPaddingLeft() - getPaddingRight();
        int totalWidth = 0;

        for (int i = 0; i < valueWidths.size(); ++i) {
            totalWidth += labelWidths.get(i);
            totalWidth += valueWidths.get(i);
        }

        // The free width is split across the n - 1 gaps with integer division: 300 visible, 230 of
        // text and 4 items give 70 / 3 = 23. A single item gets all of the leftover as its gap.
        gap = valueWidths.size() > 1 ? (visibleWidth - totalWidth) / (valueWidths.size() - 1) : visibleWidth - totalWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only measures when nothing has been measured yet, so a later width change is not
        // measured again here.
        if (valueWidths.isEmpty()) {
            layoutItems(getMeasuredWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        if (valueWidths.isEmpty()) {
            return;
        }
        // Baseline that centers text of maxTextHeight: a height of 40 and text of 14 give y 27.
        int y = (getHeight() + maxTextHeight) / 2;
        int x = getPaddingLeft();
        for (int i = 0; i < items.size(); ++i) {
            TrendItem item = items.get(i);
            if (item.label != null) {
                paint.setColor(color);
                canvas.drawText(item.label, x, y, paint);
                x += labelWidths.get(i);
            }

            // A color of 0 falls back to the base text color.
            if (item.color != 0) {
                paint.setColor(item.color);
            } else {
                paint.setColor(color);
            }
            canvas.drawText(item.value, x, y, paint);
            x += valueWidths.get(i) + gap;
        }
    }

    /**
     * One label and value pair: the label may be null, the value must not be null, and a color of
     * 0 means the default color.
     */
    public static class TrendItem {
        String label;
        String value;
        int color;

        public TrendItem(String label, String value, int color) {
            this.label = label;
            this.value = value;
            this.color = color;
        }
    }
}
