/*
 * Draws a stock chart split into a main area for trend or K-line layers and a vice area for all
 * other indicator layers, with a long-press crosshair. Data setters forward to every BaseIndicator
 * layer and repaint unless the crosshair is showing. onDraw renders each layer's drawMain output
 * into a cached bitmap, draws it, then draws each layer's drawSub output and, while the crosshair
 * is on, the cross lines and labels. While the crosshair shows, the cache is not redrawn, so data
 * updates stay frozen until it hides. Layers read touch position, precision and area offsets back
 * through the callback methods.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.market.view.indicator.BaseIndicator;
import com.velrodor.market.view.indicator.KLineIndicator;
import com.velrodor.market.view.indicator.TrendIndicator;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.model2.KlineData;
import com.velrodor.sdk.market.model2.QuoteGroup;
import com.velrodor.sdk.market.model2.QuoteSnapshot;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情分时图
 *
 * @ignore
 */
public class MarketStockTrendView extends View implements View.OnClickListener,
        View.OnLongClickListener, BaseIndicator.Callback {
    /**
     * True in landscape. It picks a shorter main-area share, disables main-area clicks and is
     * reported to layers by isWideLayout.
     */
    private final boolean compact;
    /**
     * Main and vice areas in view pixels, recomputed in every onMeasure.
     */
    public final Rect mainRect = new Rect();
    public final Rect viceRect = new Rect();
    /**
     * Last touch position in view coordinates; drawCross clamps it into the chart areas in place.
     */
    private final PointF touchPoint = new PointF();
    /**
     * Used with the shared paint to wipe the cache bitmap to transparent between frames.
     */
    private final Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Canvas cacheCanvas = new Canvas();
    private final List<BaseIndicator> layers = new ArrayList<>();
    /**
     * Posted 5000 ms after the finger lifts to hide the crosshair; a tap or a new long press
     * removes it first.
     */
    private final Runnable clearCrossTask = new TrendCrossResetTask(this);
    private TrendCallback callback;
    private Paint paint;
    /**
     * Holds the drawMain output of all layers and is reused while its size matches the view.
     */
    private Bitmap cacheBitmap;
    /**
     * While true, the cached bitmap is drawn as is and the data setters skip invalidate.
     */
    private boolean crossVisible;
    /**
     * Reported by getPrecise; each data setter overwrites it with the quote's status.
     */
    private int precise;
    /**
     * Set by a long press and cleared on up or cancel; while set, each move refreshes the
     * crosshair values.
     */
    private boolean longPressed;

    /**
     * 行情分时图
     *
     * @param context 上下文参数
     */
    public MarketStockTrendView(Context context) {
        this(context, null);
    }

    /**
     * 行情分时图
     *
     * @param context 上下文参数
     * @param attrs   属性集合
     */
    public MarketStockTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        compact = NumberUtils.isLandscape(getResources());
        setOnLongClickListener(this);
        setOnClickListener(this);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Listeners and the shared paint are set up in the constructor and again once inflation
        // finishes. Every draw helper reuses this one paint and changes its color, stroke and style.
        setOnLongClickListener(this);
        setOnClickListener(this);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 指标回调接口.
     *
     * @param callback 回调接口
     */
    public void setCallback(TrendCallback callback) {
        this.callback = callback;
    }

    /**
     * 清空所有图层.
     */
    public void clearLayers() {
        layers.clear();
        // This runs after the list is cleared, so no removed layer gets its flags changed. It
        // still fires onCrossStateChanged if the crosshair was on.
        setCrossState(false);
    }

    /**
     * 添加某一类型的指标
     *
     * @param layer 指标实例
     */
    public void addLayer(BaseIndicator layer) {
        // Duplicates by equals are ignored, so each layer is drawn once per pass.
        if (layers.contains(layer)) {
            return;
        }
        layers.add(layer);
    }

    /**
     * 设置精度
     *
     * @param precise 精度
     */
    public void setPrecise(int precise) {
        // Repaints only on a real change and only when the crosshair is off, because the crosshair
        // view shows the frozen cache.
        if (precise != this.precise) {
            this.precise = precise;
            if (!crossVisible) {
                invalidate();
            }
        }
    }

    /**
     * 传入行情、方式、分时数据.
     *
     * @param type 行情
     * @param code 传给图层的参数
     * @param data 分时数据
     */
    public void setTrendData(StockQuote type, int code, List<KlineData> data) {
        // A null quote is ignored entirely. Otherwise its status becomes the precision and each
        // layer gets the code, the data and the quote's market.
        if (type == null) {
            return;
        }
        this.precise = type.status;
        for (BaseIndicator layer : layers) {
            layer.updateData(code, data, type.market);
        }
        if (!crossVisible) {
            invalidate();
        }
    }

    /**
     * 传入行情、方式、数据.
     *
     * @param type 行情
     * @param code 传给图层的参数
     * @param data 数据
     */
    public void setTickData(StockQuote type, int code, List<QuoteSnapshot> data) {
        if (type == null) {
            return;
        }
        this.precise = type.status;
        for (BaseIndicator layer : layers) {
            // Tick snapshots reach the layers through setType with the same code.
            layer.setType(code, data);
        }
        if (!crossVisible) {
            invalidate();
        }
    }

    /**
     * 传入行情、明细数据.
     *
     * @param type 行情
     * @param data 明细数据
     */
    public void setDetailData(StockQuote type, List<QuoteGroup> data) {
        if (type == null) {
            return;
        }
        this.precise = type.status;
        for (BaseIndicator layer : layers) {
            // Each layer receives the detail groups together with the quote's totalValue.
            layer.setExtraData(data, type.totalValue);
        }
        if (!crossVisible) {
            invalidate();
        }
    }

    /**
     * 释放Bitmap.
     */
    public void releaseBitmap() {
        // Recycling frees the pixel memory. The canvas is detached as well, and prepareCache
        // builds a fresh bitmap on the next draw without the crosshair.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        cacheCanvas.setBitmap(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height left after padding and the main/vice gap is split so main gets 70% (about
        // 66.5% when compact) and vice the rest. For 400px usable that gives main 280 and vice
        // 120, or 266 and 134 when compact.
        int margin = getResources().getDimensionPixelSize(R.dimen.market_stock_trend_main_vice_margin);
        int usableHeight = getMeasuredHeight() - getPaddingTop()
                - getPaddingBottom() - margin;
        int mainHeight = (int) ((compact ? 0.6651584f : 0.7f) * usableHeight);
        int viceHeight = usableHeight - mainHeight;
        mainRect.set(getPaddingLeft(),
                getPaddingTop(),
                getMeasuredWidth() - getPaddingRight(),
                mainHeight + getPaddingTop());
        // The vice area is anchored to the bottom padding, so the gap from main bottom to vice top
        // equals the margin dimension exactly.
        viceRect.set(getPaddingLeft(),
                getMeasuredHeight() - getPaddingBottom() - viceHeight,
                getMeasuredWidth() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom());
    }

    @Override
    public boolean isWideLayout() {
        return compact;
    }

    @Override
    public boolean isTouching() {
        return crossVisible;
    }

    @Override
    public int getMainMarginTop() {
        return mainRect.top;
    }

    @Override
    public int getMainViceMargin() {
        return viceRect.top - mainRect.bottom;
    }

    @Override
    public float getRealTouchX() {
        // Touch x relative to the main area's left edge, the origin layers draw in.
        return touchPoint.x - mainRect.left;
    }

    @Override
    public float getCrossY(BaseIndicator layer) {
        // Trend and K-line layers belong to the main area and all others to the vice area; every
        // draw loop uses the same split.
        if (layer instanceof TrendIndicator || layer instanceof KLineIndicator) {
            return touchPoint.y - mainRect.top;
        } else {
            return touchPoint.y - viceRect.top;
        }
    }

    @Override
    public int getPrecise() {
        return precise;
    }

    /**
     * 触摸位置是否在主图.
     *
     * @return 触摸位置是否在主图
     */
    private boolean isInMainArea() {
        // Coordinates are truncated to int, and Rect.contains excludes the right and bottom edges.
        return mainRect.contains((int) touchPoint.x, (int) touchPoint.y);
    }

    /**
     * 触摸位置是否在副图.
     *
     * @return 触摸位置是否在副图
     */
    private boolean isInViceArea() {
        return viceRect.contains((int) touchPoint.x, (int) touchPoint.y);
    }

    @Override
    public void onClick(View v) {
        // A tap while the crosshair shows only hides it and cancels the pending reset. Otherwise
        // the last recorded touch point picks the area, and main-area clicks are ignored when
        // compact.
        if (crossVisible) {
            removeCallbacks(clearCrossTask);
            setCrossState(false);
        } else if (isInMainArea()) {
            if (callback != null && !compact) {
                callback.onMainAreaClick();
            }
        } else if (isInViceArea()) {
            if (callback != null) {
                callback.onViceAreaClick();
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        longPressed = true;
        // Stops the parent from intercepting the following moves. The pending hide is then
        // cancelled, the crosshair shown and values reported at the press point. Returning true
        // consumes the long press.
        getParent().requestDisallowInterceptTouchEvent(true);
        removeCallbacks(clearCrossTask);
        setCrossState(true);
        notifyCrossValue();
        return true;
    }

    /**
     * 更改十字线状态
     *
     * @param visible 是否显示
     */
    final void setCrossState(boolean visible) {
        // Only a real state change acts. While visible, main layers lose flag 4 and vice layers
        // gain flag 16, and hiding reverses both. The callback is notified first, then the view
        // repaints.
        if (crossVisible != visible) {
            crossVisible = visible;
            if (callback != null) {
                callback.onCrossStateChanged(visible);
            }
            for (BaseIndicator layer : layers) {
                if (layer instanceof TrendIndicator || layer instanceof KLineIndicator) {
                    if (visible) {
                        layer.removeFlags(4);
                    } else {
                        layer.addFlags(4);
                    }
                } else {
                    if (visible) {
                        layer.addFlags(16);
                    } else {
                        layer.removeFlags(16);
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * 回调图层的测值.
     */
    private void notifyCrossValue() {
        if (callback != null) {
            // Only the first main-area layer reports its values, measured against the main area's
            // width.
            for (BaseIndicator layer : layers) {
                if (layer instanceof TrendIndicator || layer instanceof KLineIndicator) {
                    callback.onExtraLayersChanged(layer.getExtraItems(mainRect.width()));
                    break;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index bits, so actions are matched by type alone.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Every down and move records the point, so taps and long presses use the latest
                // position.
                touchPoint.set(event.getX(), event.getY());
                if (longPressed) {
                    notifyCrossValue();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After the finger lifts the parent may intercept again, and a visible crosshair
                // is scheduled to hide after 5000 ms.
                getParent().requestDisallowInterceptTouchEvent(false);
                longPressed = false;
                if (crossVisible) {
                    postDelayed(clearCrossTask, 5000);
                }
                break;
        }
        // The superclass still performs click and long-click detection from these events.
        return super.onTouchEvent(event);
    }

    /**
     * 准备缓存Bitmap.
     */
    private void prepareCache() {
        // A new ARGB_4444 bitmap is made when none exists, it was recycled or its size differs
        // from the view. Otherwise the existing one is cleared with CLEAR mode, and the paint's
        // previous mode is restored afterwards.
        if (cacheBitmap == null || cacheBitmap.isRecycled()
                || getWidth() != cacheBitmap.getWidth() || getHeight() != cacheBitmap.getHeight()) {
            releaseBitmap();
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            cacheCanvas.setBitmap(cacheBitmap);
        } else {
            Xfermode oldMode = paint.getXfermode();
            paint.setXfermode(clearXfermode);
            cacheCanvas.drawPaint(paint);
            paint.setXfermode(oldMode);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing order is borders, the cached layer bitmap, each layer's per-frame drawSub
        // output, then the crosshair on top.
        drawBorders(canvas, paint);
        if (crossVisible) {
            // With the crosshair on, the last cached frame is reused without redrawing layers. If
            // that bitmap was released, no drawMain output appears.
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                canvas.drawBitmap(cacheBitmap, 0, 0, paint);
            }
        } else {
            prepareCache();
            drawForeground(cacheCanvas);
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }
        drawBackground(canvas);
        if (crossVisible) {
            drawCross(canvas, paint);
        }
    }

    /**
     * 绘制边框.
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    private void drawBorders(Canvas canvas, Paint paint) {
        // Leaves the paint in FILL style for the helpers that follow, still holding the border
        // color.
        paint.setColor(getResources().getColor(R.color.market_stock_trend_border_color));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mainRect, paint);
        canvas.drawRect(viceRect, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绘制图层中缓存到Bitmap的部分.
     *
     * @param canvas 画布
     */
    private void drawForeground(Canvas canvas) {
        for (BaseIndicator layer : layers) {
            // Each layer draws in coordinates local to its area, and save/restore undoes the
            // translate before the next layer.
            canvas.save();
            if (layer instanceof TrendIndicator || layer instanceof KLineIndicator) {
                canvas.translate(mainRect.left, mainRect.top);
                layer.drawMain(canvas, paint, mainRect.width(), mainRect.height());
            } else {
                canvas.translate(viceRect.left, viceRect.top);
                layer.drawMain(canvas, paint, viceRect.width(), viceRect.height());
            }
            canvas.restore();
        }
    }

    /**
     * 绘制图层中每次重绘的部分.
     *
     * @param canvas 画布
     */
    private void drawBackground(Canvas canvas) {
        for (BaseIndicator layer : layers) {
            canvas.save();
            if (layer instanceof TrendIndicator || layer instanceof KLineIndicator) {
                canvas.translate(mainRect.left, mainRect.top);
                layer.drawSub(canvas, paint, mainRect.width(), mainRect.height());
            } else {
                canvas.translate(viceRect.left, viceRect.top);
                layer.drawSub(canvas, paint, viceRect.width(), viceRect.height());
            }
            canvas.restore();
        }
    }

    /**
     * 绘制十字线
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    private void drawCross(Canvas canvas, Paint paint) {
        paint.setColor(getResources().getColor(R.color.market_stock_trend_cross_color));
        paint.setStrokeWidth(1);

        // Clamps the touch point into the chart: x within the main area, y from main top to vice
        // bottom, and a y in the gap snaps to the nearer edge. With main bottom 300 and vice top
        // 320, y 309 snaps to 300 and y 310 to 320. The clamp writes back into touchPoint, so
        // later getRealTouchX and getCrossY calls see the clamped values.
        if (touchPoint.x < mainRect.left) {
            touchPoint.x = mainRect.left;
        } else if (touchPoint.x > mainRect.right) {
            touchPoint.x = mainRect.right;
        }
        if (touchPoint.y < mainRect.top) {
            touchPoint.y = mainRect.top;
        } else if (touchPoint.y > viceRect.bottom) {
            touchPoint.y = viceRect.bottom;
        } else if (touchPoint.y > mainRect.bottom && touchPoint.y < viceRect.top) {
            if (touchPoint.y < mainRect.bottom + getMainViceMargin() / 2) {
                touchPoint.y = mainRect.bottom;
            } else {
                touchPoint.y = viceRect.top;
            }
        }
        canvas.drawLine(mainRect.left, touchPoint.y, mainRect.right, touchPoint.y, paint);

        // 处理竖线
        float lineX = touchPoint.x;
        // The first main-area layer may supply its own x offset through getValueAt; a negative
        // result keeps the clamped touch x.
        for (BaseIndicator layer : layers) {
            if (layer instanceof TrendIndicator || layer instanceof KLineIndicator) {
                float margin = layer.getValueAt(mainRect.width());
                if (!(margin < 0)) {
                    lineX = mainRect.left + margin;
                }
                break;
            }
        }
        // The vertical line is drawn in both areas but not across the gap between them.
        canvas.drawLine(lineX, mainRect.top, lineX, mainRect.bottom, paint);
        canvas.drawLine(lineX, viceRect.top, lineX, viceRect.bottom, paint);

        // 处理主图或者副图的十字线图层
        drawCrossLayer(canvas, paint, touchPoint.y <= mainRect.bottom);
    }

    /**
     * 绘制十字线的某一类图层.
     *
     * @param canvas     画布
     * @param paint      画笔
     * @param isMainArea 是否是主图
     */
    private void drawCrossLayer(Canvas canvas, Paint paint, boolean isMainArea) {
        // Labels come only from the first layer of the area holding the touch point, and a y
        // exactly at main bottom counts as main.
        for (BaseIndicator layer : layers) {
            if (layer instanceof TrendIndicator || layer instanceof KLineIndicator) {
                if (!isMainArea) {
                    continue;
                }
                canvas.save();
                canvas.translate(mainRect.left, mainRect.top);
                layer.drawLabel(canvas, paint, mainRect.height());
                canvas.restore();
                break;
            } else {
                if (isMainArea) {
                    continue;
                }
                canvas.save();
                canvas.translate(viceRect.left, viceRect.top);
                layer.drawLabel(canvas, paint, viceRect.height());
                canvas.restore();
                break;
            }
        }
    }

    /**
     * 十字线回调.
     */
    public interface TrendCallback {
        /**
         * 点击副图.
         */
        void onViceAreaClick();

        /**
         * 点击主图.
         */
        void onMainAreaClick();

        /**
         * 十字线回调
         *
         * @param visible 是否可见
         */
        void onCrossStateChanged(boolean visible);

        /**
         * 图层改变回调.
         *
         * @param items 图层数据
         */
        void onExtraLayersChanged(List<MarketStockTrendExtraView.TrendItem> items);
    }
}
