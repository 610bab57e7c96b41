/*
 * Lays out up to 50 TradeItem volumes as a grid of fixed-size cells that wraps to the available
 * width, with each volume centered in its cell. setOrders stores the items, caps their count and
 * picks the text color from side, then relayouts when the count changed or just redraws otherwise.
 * onMeasure derives the columns and rows and makes the height rows times itemHeight. onDraw fills
 * the cells row by row and styles each one by its item.side: some kinds appear only when
 * highlightMode is 1, and others get an outline, strike-through, a filled box or another color.
 * When any shown item has side 1, 2 or 3, setOrders also posts a delayed message to the view's
 * handler.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.sdk.market.model2.TradeData;
import com.velrodor.upstocksdk.R;

/**
 * 股票委托队列
 */
public class MarketStockOrderQueueView extends View {
    /**
     * Only used by setOrders to choose the text color: 1 selects the buy color and any other value
     * the sell color.
     */
    private int side = 0;
    private TradeData.TradeItem[] items;
    /**
     * Number of items actually drawn, never more than 50; rows and columns are derived from it in
     * onMeasure.
     */
    private int count;
    private int rows;
    private int columns;
    /**
     * Package-private; 1 turns on highlighting in onDraw, and any other value leaves side 1 and
     * side 3 cells blank.
     */
    int highlightMode;

    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    /**
     * Height of the boxes drawn for sides 2 and 4, centered vertically within a cell of
     * itemHeight.
     */
    private int itemBackgroundHeight;
    private int textColor;
    private int whiteColor;
    private int tractorTextColor;
    private int tradeColor;
    private Paint paint;
    private Rect rect = new Rect();
    /**
     * Each constructor creates its own OrderQueueHandler for this view, and scheduleRedraw posts
     * messages to it.
     */
    private Handler handler;

    public MarketStockOrderQueueView(Context context) {
        super(context);
        handler= new OrderQueueHandler(this);
        initFromResources(context);
    }

    public MarketStockOrderQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new OrderQueueHandler(this);
        initFromResources(context);
    }

    public MarketStockOrderQueueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new OrderQueueHandler(this);
        initFromResources(context);
    }

    private void initFromResources(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        itemWidth = getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_width);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_height);
        itemBackgroundHeight = getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_background_height);
        itemMargin = getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_margin);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.market_order_queue_item_text_size));

        whiteColor = ContextCompat.getColor(context, R.color.market_order_queue_white_color);
        tractorTextColor = ContextCompat.getColor(context, R.color.market_order_queue_tractor_text_color);
        tradeColor = ContextCompat.getColor(context, R.color.market_order_queue_trade_color);
    }

    /**
     * The array is stored as given, not copied, and count is read again from it on each call.
     */
    public void setOrders(int side, TradeData.TradeItem[] items) {
        this.side = side;
        int oldCount = count;
        this.items = items;
        count = getMaxCount();

        textColor = (side == 1) ? ContextCompat.getColor(getContext(), R.color.market_order_queue_buy_text_color) : ContextCompat.getColor(getContext(), R.color.market_order_queue_sell_text_color);
        // A new count can change the number of rows and so the height, which needs a new layout;
        // the same count only needs a redraw.
        if (oldCount != count) {
            requestLayout();
        } else {
            invalidate();
        }

        if (hasSpecialItems()) {
            scheduleRedraw();
        }
    }

    /**
     * Posts a message with arg1 1 and arg2 0 to be handled after 250 ms; every qualifying
     * setOrders call posts another one.
     */
    private void scheduleRedraw() {
        Message message = Message.obtain();
        message.arg1 = 1;
        message.arg2 = 0;
        handler.sendMessageDelayed(message, 250);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (items == null) {
            setMeasuredDimension(width, 0);
        } else {
            // Number of columns n, at least one, such that n*itemWidth + (n-1)*itemMargin fits the width.
            // Example: width 300, itemWidth 50, itemMargin 10 gives 310 / 60 = 5.
            columns = Math.max(1, (width + itemMargin) / (itemWidth + itemMargin));
            // Ceiling division: 12 items in 5 columns give 2 + 1 = 3 rows.
            rows = count / columns + ((count % columns > 0) ? 1 : 0);

            // The height depends only on the row count; the height measure spec is not consulted.
            int selfHeight = rows * itemHeight;
            setMeasuredDimension(width, selfHeight);

            // When the height stays the same, the view invalidates itself here so that the new
            // data is still drawn.
            if (getHeight() == selfHeight) {
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null) {
            return;
        }
        boolean isHighLight = (highlightMode == 1) ? true : false;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int index = row * columns + column;
                // Cells are filled row by row, and the first index past count ends all drawing,
                // leaving the rest of the last row empty.
                if (index >= count) {
                    return;
                }
                TradeData.TradeItem item = items[index];
                int left = column * (itemWidth + itemMargin);
                int top = row * itemHeight;
                // Every cell starts from the base text color and plain anti-alias flags, which
                // clears any strike-through left by an earlier side 3 cell.
                paint.setColor(textColor);
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                // Side 1 draws in the trade color when highlighting is on, and otherwise the cell
                // is left blank.
                if (item.side == 1) {
                    if (isHighLight) {
                        paint.setColor(tradeColor);
                    } else {
                        continue;
                    }
                } else if (item.side == 2) {
                    if (isHighLight) {
                        // Side 2 gets an outlined box in the text color when highlighting is on;
                        // its text is drawn in both modes.
                        paint.setStyle(Paint.Style.STROKE);
                        rect.set(left, top + (itemHeight - itemBackgroundHeight) / 2, left + itemWidth, top + (itemHeight + itemBackgroundHeight) / 2);
                        canvas.drawRect(rect, paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                } else if (item.side == 5) {
                    // Side 5 only changes the text color.
                    paint.setColor(tractorTextColor);
                } else if (item.side == 3) {
                    if (isHighLight) {
                        // Side 3 is struck through when highlighting is on, and otherwise the cell
                        // is left blank.
                        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        continue;
                    }
                } else if (item.side == 4) {
                    // Side 4 gets a filled box in the text color, with its text drawn on top in
                    // the white color.
                    paint.setStyle(Paint.Style.FILL);
                    rect.set(left, top + (itemHeight - itemBackgroundHeight) / 2, left + itemWidth, top + (itemHeight + itemBackgroundHeight) / 2);
                    canvas.drawRect(rect, paint);
                    paint.setColor(whiteColor);
                }

                rect.set(left, top, left + itemWidth, top + itemHeight);
                Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
                // Centers the text vertically: the cell's midpoint, minus the midpoint of the
                // font's top and bottom. Example: cell 0 to 40, top -30, bottom 8 give (40 - 8 +
                // 30) / 2 = 31.
                int baseline = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(DateFormatter.formatNumber((double) item.tickVolume), rect.centerX(), baseline, paint);
            }
        }
    }

    /**
     * A null array counts as 0 items; longer arrays show only their first 50 items.
     */
    private int getMaxCount() {
        return Math.min(items == null ? 0 : items.length, 50);
    }

    /**
     * True when any of the first count items has side 1, 2 or 3, the kinds whose look depends on
     * highlightMode.
     */
    private boolean hasSpecialItems() {
        if (count == 0) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            TradeData.TradeItem item = items[i];
            if (item.side == 1 || item.side == 2 || item.side == 3) {
                return true;
            }
        }
        return false;
    }
}
