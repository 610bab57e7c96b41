/*
 * Draws a candlestick chart with 5, 10, 20 and 60 period moving averages from a list of quote
 * snapshots. setType must run first: it reads up to the first 180 snapshots, turns the last 60 of
 * that window into bars whose averages use every earlier close, and records the price range that
 * every y mapping uses. drawSub draws grid lines, candles and average lines and refills xPositions
 * with each candle's centre, which getValueAt in the base class then reports. drawMain draws the
 * average legend, first and last dates and the high and low prices, while getExtraItems and the
 * legend show the bar picked by the current touch.
 */
package com.velrodor.market.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.RectHolder;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.MovingAverages;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.market.view.MarketStockTrendExtraView;
import com.velrodor.sdk.market.model2.QuoteSnapshot;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * K线指标。
 */
public class KLineIndicator extends BaseIndicator {

    /**
     * Visible bars in chart order, rebuilt by each setType call with a non-null list.
     */
    private final ArrayList<KLineBar> bars = new ArrayList<>();
    /**
     * Price range of the visible bars and their valid averages; drawing, formatValue and the price
     * labels all map y against it.
     */
    private double maxPrice;
    private double minPrice;

    /**
     * 构造函数。
     */
    public KLineIndicator(Context context, Callback callback, int flags) {
        super(context, callback, flags);
    }

    @Override
    public void setType(int type, List<QuoteSnapshot> list) {
        super.setType(type, list);
        // A null list keeps the previous bars and range.
        if (list != null) {
            // The maximum starts at the smallest positive double, so any positive high replaces
            // it.
            maxPrice = Double.MIN_VALUE;
            minPrice = Double.MAX_VALUE;
            bars.clear();
            // Start is min(size, 180) - 60, floored at 0, and every item from start to min(size,
            // 180) becomes a bar. For example, 100 items give start 40 (60 bars), 30 items give 0,
            // and 250 items give 120 (60 bars).
            int start = Math.max(0, Math.min(180, list.size()) - 60);
            // Collects every close from index 0, so bars near the start of the window still get
            // averages built from closes that are not drawn.
            ArrayList<Double> datas = new ArrayList<>();
            for (int i = 0; i < Math.min(180, list.size()); i++) {
                QuoteSnapshot k = list.get(i);
                datas.add(k.close);
                if (i >= start) {
                    // The first snapshot has no predecessor, so its own open serves as the
                    // previous close.
                    KLineBar b = i == 0 ? createBar(k, k.open, datas) : createBar(k, list.get(i - 1).close, datas);
                    // Averages below their window stay 0, and 0 cannot raise the maximum above a
                    // positive price, so they need no substitute here.
                    maxPrice = NumberUtils.max(maxPrice, k.high, b.ma5, b.ma10, b.ma20, b.ma60);
                    // Averages not yet available are replaced by the bar's low, since their value
                    // of 0 would otherwise pull the minimum down to 0.
                    minPrice = NumberUtils.min(minPrice, k.low, b.count >= 5 ? b.ma5 : k.low, b.count >= 10 ? b.ma10 : k.low,
                            b.count >= 20 ? b.ma20 : k.low, b.count >= 60 ? b.ma60 : k.low);
                    bars.add(b);
                }
            }
        }
    }

    @Override
    public List<MarketStockTrendExtraView.TrendItem> getExtraItems(int x) {
        // The argument goes through getItemAt as the width; the bar comes from the touch, or is
        // the last bar without a touch.
        KLineBar k = getItemAt(bars, x);
        if (k == null) {
            return null;
        }
        // Change relative to the previous close, e.g. previous 10 and close 10.5 give 0.05; a
        // previous close of 0 gives 0.
        double rate = k.prevClose != 0 ? (k.close - k.prevClose) / k.prevClose : 0;
        // Colour comes from the sign of the change, so the close line and percent share one
        // colour.
        int color = MarketFormatter.getColor(context, k.close - k.prevClose);
        List<MarketStockTrendExtraView.TrendItem> items = new ArrayList<>();
        // 第一行显示时间
        items.add(new MarketStockTrendExtraView.TrendItem(null, formatPrice(k.time, k.period), 0));
        // 第二行显示收盘价/涨跌幅
        items.add(new MarketStockTrendExtraView.TrendItem(null, DateFormatter.formatNumber(k.close, callback.getPrecise()).concat("  ").concat(DateFormatter.formatPercent(rate, true)), color));
        // 开盘价、最高价、最低价
        items.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_open_price),
                DateFormatter.formatNumber(k.open, callback.getPrecise()), MarketFormatter.getColor(context, k.open, k.prevClose)));
        // High and low are coloured by comparing each with the previous close, like the open
        // above.
        items.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_high_price),
                DateFormatter.formatNumber(k.high, callback.getPrecise()), MarketFormatter.getColor(context, k.high, k.prevClose)));
        items.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_low_price),
                DateFormatter.formatNumber(k.low, callback.getPrecise()), MarketFormatter.getColor(context, k.low, k.prevClose)));
        return items;
    }

    @Override
    String formatValue(float currentY, int fullHeight) {
        // Linear map where y 0 is maxPrice and y fullHeight is minPrice; with max 12, min 10 and
        // height 200, y 50 gives 11.5.
        double prettyPrice = maxPrice - (maxPrice - minPrice) * currentY / fullHeight;
        return DateFormatter.formatNumber(prettyPrice, callback.getPrecise());
    }

    /**
     * 绘制K线图的主图。
     */
    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        // MA 文本
        if (isFlag5Set()) {
            // Legend values follow the touched bar, or the last bar when nothing is touched.
            drawMaLabels(canvas, paint, width);
        }
        // 时间轴
        if (isFlag3Set()) {
            drawDateLabels(canvas, paint, width, height);
        }
        // 最高/最低价格标记
        if (isFlag4Set()) {
            drawPriceLabels(canvas, paint, height);
        }
    }

    /**
     * 绘制K线图的副图。
     */
    @Override
    public void drawSub(Canvas canvas, Paint paint, int width, int height) {
        // Computed once and shared by candles and average lines so both use the same horizontal
        // grid.
        float stepWidth = getStepWidth(width);
        // 符合竖线条件
        if (isFlag1Set()) {
            // Vertical and horizontal grid lines are drawn before the candles, so candles paint
            // over them.
            drawVerticalGrid(canvas, paint, width, height);
        }
        // 符合横线条件
        if (isFlag2Set()) {
            drawHorizontalGrid(canvas, paint, width, height);
        }
        // 画K线
        drawCandles(canvas, paint, stepWidth, height);
        // 画K线上的MA
        if (isFlag8Set()) {
            // Drawn after the candles so the average lines appear on top.
            drawMaLines(canvas, paint, stepWidth, height);
        }
    }

    /**
     * 绘制MA线和MA文本。
     */
    private void drawMaLabels(Canvas canvas, Paint paint, int width) {
        KLineBar bar = getItemAt(bars, width);
        if (bar == null) {
            return;
        }
        int marginDot = TrendTheme.getItemMargin(context);
        int marginTextDot = TrendTheme.getIconMargin(context);
        int dotSize = TrendTheme.getIconRadius(context);
        int lastX = TrendTheme.getTextMargin(context);
        // Slot 0 is 0 so the leading "MA" caption gets no dot; the other four slots match the
        // averages in order.
        int[] dotColors = new int[]{0, TrendTheme.getMa1Color(context), TrendTheme.getMa2Color(context),
                TrendTheme.getMa3Color(context), TrendTheme.getMa4Color(context)};
        // An average whose window is not yet filled shows "--" instead of its 0 value.
        String[] values = new String[]{"MA", "5:" + (bar.count < 5 ? "--" : DateFormatter.formatNumber(bar.ma5, callback.getPrecise())),
                "10:" + (bar.count < 10 ? "--" : DateFormatter.formatNumber(bar.ma10, callback.getPrecise())),
                "20:" + (bar.count < 20 ? "--" : DateFormatter.formatNumber(bar.ma20, callback.getPrecise())),
                "60:" + (bar.count < 60 ? "--" : DateFormatter.formatNumber(bar.ma60, callback.getPrecise()))};
        // Only the MA60 text length decides the size; above 9 characters in a narrow layout every
        // legend string uses the small title size.
        boolean manyMax = !callback.isWideLayout() && values[values.length - 1].length() > 9;
        if (manyMax) {
            paint.setTextSize(TrendTheme.getTitleSmallTextSize(context));
        } else {
            paint.setTextSize(TrendTheme.getTitleTextSize(context));
        }
        float textY = 0;
        for (int i = 0; i < dotColors.length; ++i) {
            if (dotColors[i] != 0) {
                lastX += dotSize;
                paint.setColor(dotColors[i]);
                // Drawn at a negative y, inside the top margin above the chart origin, halfway
                // down that margin.
                canvas.drawCircle(lastX, -callback.getMainMarginTop() / 2, dotSize, paint);
            }
            paint.getTextBounds(values[i], 0, values[i].length(), RectHolder.tempRect);
            if (textY == 0) {
                // Set once from the first string's bounds so all legend texts share one baseline.
                textY = (callback.getMainMarginTop() - RectHolder.tempRect.height() + 4) / 2;
            }
            if (dotColors[i] != 0) {
                lastX += dotSize + marginTextDot;
            }
            paint.setColor(TrendTheme.getBaseTextColor(context));
            canvas.drawText(values[i], lastX, -textY, paint);
            if (i == 0) {
                // The caption is followed by a fixed 18 px gap, each average by the theme item
                // margin.
                lastX += RectHolder.tempRect.width() + 18;
            } else {
                lastX += RectHolder.tempRect.width() + marginDot;
            }
        }
    }

    /**
     * 绘制K线图纵向网格。
     */
    private void drawVerticalGrid(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into thirds; only the two inner lines at 1/3 and 2/3 are drawn, not the
        // borders.
        float ySpacing = (float) width / 3;
        paint.setColor(TrendTheme.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; ++i) {
            float x = ySpacing * i;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    /**
     * 绘制时间轴。
     */
    private void drawDateLabels(Canvas canvas, Paint paint, int width, int height) {
        if (bars.isEmpty()) {
            return;
        }
        KLineBar start = bars.get(0);
        KLineBar end = bars.get(bars.size() - 1);
        paint.setTextSize(TrendTheme.getAxisTextSize(context));
        paint.setColor(TrendTheme.getAxisTextColor(context));
        // Only the first and last visible bars are labelled, at the left and right edges.
        String startString = formatPrice(start.time, start.period);
        String endString = formatPrice(end.time, end.period);
        paint.getTextBounds(endString, 0, endString.length(), RectHolder.tempRect);
        // Centres the text in the gap below the chart, using the end label's height for both
        // labels.
        float textY = (callback.getMainViceMargin() + RectHolder.tempRect.height()) / 2;
        float lastY = height + textY;
        canvas.drawText(startString, 0, lastY, paint);
        // Right-aligns the end label using its measured width.
        float lastX = width - RectHolder.tempRect.width();
        canvas.drawText(endString, lastX, lastY, paint);
    }

    /**
     * 绘制K线图的横向网格。
     */
    private void drawHorizontalGrid(Canvas canvas, Paint paint, int weith, int height) {
        // Of the three positions only the middle one, at half the height, gets a line.
        float ySpacing = (float) height / 2;
        paint.setColor(TrendTheme.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 3; ++i) {
            float y = ySpacing * i;
            if (i > 0 && i < 2) {
                canvas.drawLine(0, y, weith, y, paint);
            }
        }
    }

    /**
     * 绘制K线图的最高/最低价格标记。
     */
    private void drawPriceLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(TrendTheme.getAxisTextSize(context));
        // Measures a single digit to get a text height for placing the top label.
        paint.getTextBounds("0", 0, 1, RectHolder.tempRect);
        int margin = TrendTheme.getTextMargin(context);
        paint.setColor(MarketFormatter.getRiseColor(context));
        canvas.drawText(DateFormatter.formatNumber(maxPrice, callback.getPrecise()), margin, margin + RectHolder.tempRect.height(), paint);
        paint.setColor(MarketFormatter.getFallColor(context));
        // The high price is written near the top in the rise colour and the low price near the
        // bottom edge in the fall colour.
        canvas.drawText(DateFormatter.formatNumber(minPrice, callback.getPrecise()), margin, (float) height / 2 * 2 - margin, paint);
    }

    /**
     * 绘制K线图。
     */
    private void drawCandles(Canvas canvas, Paint paint, float stepWidth, int height) {
        RectF rect = new RectF();
        int margin = 3 * 2;
        // Centre of a candle body, which spans from currentX + 6 to currentX + stepWidth.
        float middleShift = (margin + stepWidth) / 2;
        paint.setStrokeWidth(2);
        // Holds the whole price range; each y is height * (maxPrice - price) / range, so with max
        // 12, min 10 and height 200 a price of 11 lands at y 100.
        double valuePerPixel = (maxPrice - minPrice);
        xPositions.clear();
        // The bars start 1 px left of the origin and each moves right by one step.
        float currentX = -1;
        for (int i = 0; i < bars.size(); ++i, currentX += stepWidth) {
            KLineBar bar = bars.get(i);
            double top = maxPrice - Math.max(bar.open, bar.close);
            double bottom = maxPrice - Math.min(bar.open, bar.close);
            double high = maxPrice - bar.high;
            double low = maxPrice - bar.low;
            float topY = (float) (top * height / valuePerPixel);
            float bottomY = (float) (height * bottom / valuePerPixel);
            float highY = (float) (height * high / valuePerPixel);
            float lowY = (float) (height * low / valuePerPixel);
            // Equal open and close draw a flat line; a falling bar is a rectangle in the current
            // paint style, a rising bar a hollow outline, after which the style is reset to FILL.
            if (bar.open == bar.close) {
                paint.setColor(MarketFormatter.getEqualColor(context));
                canvas.drawLine(currentX + margin, topY, currentX + stepWidth, bottomY, paint);
            } else if (bar.open > bar.close) {
                paint.setColor(MarketFormatter.getFallColor(context));
                rect.set(currentX + margin, topY, currentX + stepWidth, bottomY);
                canvas.drawRect(rect, paint);
            } else {
                paint.setColor(MarketFormatter.getRiseColor(context));
                paint.setStyle(Paint.Style.STROKE);
                rect.set(currentX + margin, topY, currentX + stepWidth, bottomY);
                canvas.drawRect(rect, paint);
                paint.setStyle(Paint.Style.FILL);
            }

            // 绘制上下影线
            if (bar.high > Math.max(bar.open, bar.close)) {
                // The upper wick is drawn only when the high lies above the body.
                canvas.drawLine(currentX + middleShift, highY, currentX + middleShift, topY, paint);
            }
            if (minPrice < bar.close) {
                canvas.drawLine(currentX + middleShift, bottomY, currentX + middleShift, lowY, paint);
            }

            // Records the candle centre for getValueAt, in bar order, so indices match bars.
            xPositions.add(currentX + middleShift);
        }
    }

    /**
     * 绘制K线图上的MA。
     */
    private void drawMaLines(Canvas canvas, Paint paint, float stepWidth, int height) {
        PointF ma1 = new PointF();
        PointF ma2 = new PointF();
        PointF ma3 = new PointF();
        PointF ma4 = new PointF();
        int margin = 3 * 2;
        float middleShift = (margin + stepWidth) / 2;
        // Points begin at the first candle's centre offset and advance one step per bar.
        float currentX = middleShift;
        paint.setStrokeWidth(2);
        double valuePerPixel = (maxPrice - minPrice);
        for (int i = 0; i < bars.size(); ++i, currentX += stepWidth) {
            KLineBar bar = bars.get(i);
            float y1 = (float) ((height * (maxPrice - bar.ma5) / valuePerPixel));
            float y2 = (float) ((height * (maxPrice - bar.ma10) / valuePerPixel));
            float y3 = (float) ((height * (maxPrice - bar.ma20) / valuePerPixel));
            float y4 = (float) ((height * (maxPrice - bar.ma60) / valuePerPixel));

            // Each segment joins the previous bar's point to this one; the strict count checks
            // mean a line starts only when the previous bar also had a filled window, e.g. MA5
            // first draws at count 6.
            if (i > 0) {
                if (bar.count > 5) {
                    paint.setColor(TrendTheme.getMa1Color(context));
                    canvas.drawLine(ma1.x, ma1.y, currentX, y1, paint);
                }
                if (bar.count > 10) {
                    paint.setColor(TrendTheme.getMa2Color(context));
                    canvas.drawLine(ma2.x, ma2.y, currentX, y2, paint);
                }
                if (bar.count > 20) {
                    paint.setColor(TrendTheme.getMa3Color(context));
                    canvas.drawLine(ma3.x, ma3.y, currentX, y3, paint);
                }
                if (bar.count > 60) {
                    paint.setColor(TrendTheme.getMa4Color(context));
                    canvas.drawLine(ma4.x, ma4.y, currentX, y4, paint);
                }
            }
            // Points are stored even when invalid, because the count checks above decide whether
            // they are connected.
            ma1.set(currentX, y1);
            ma2.set(currentX, y2);
            ma3.set(currentX, y3);
            ma4.set(currentX, y4);
        }
    }

    /**
     * 创建K线图的数据项。
     *
     * @param lastClose 上一根K线的收盘价
     * @param data      截至当前的收盘价列表
     */
    private KLineBar createBar(QuoteSnapshot k, double lastClose, List<Double> data) {
        KLineBar b = new KLineBar();
        // Number of closes up to and including this bar; each average needs at least its window
        // size, otherwise it stays 0.
        b.count = data.size();
        if (b.count >= 5) {
            // Averages the last window of closes, e.g. with 41 closes MA5 covers indices 36 to 40.
            b.ma5 = MovingAverages.average(data, data.size() - 5, 5);
        }
        if (b.count >= 10) {
            b.ma10 = MovingAverages.average(data, data.size() - 10, 10);
        }
        if (b.count >= 20) {
            b.ma20 = MovingAverages.average(data, data.size() - 20, 20);
        }
        if (b.count >= 60) {
            b.ma60 = MovingAverages.average(data, data.size() - 60, 60);
        }
        // Time comes from the snapshot's type field and the period from its count field.
        b.time = k.type;
        b.period = k.count;
        b.open = k.open;
        b.close = k.close;
        b.prevClose = lastClose;
        b.high = k.high;
        b.low = k.low;
        return b;
    }

    /**
     * 格式化K线的时间。
     */
    private String formatPrice(int time, short period) {
        // Types 1 to 3 show the date only; any other type also shows the time, using the period.
        switch (indicatorType) {
            case 1:
            case 2:
            case 3:
                return MarketFormatter.formatDate(time);
            default:
                return MarketFormatter.formatDateTime(time, period);
        }
    }

    /**
     * K线数据。
     */
    private final class KLineBar {
        /**
         * Count of closes up to this bar, used to tell filled averages from unset ones.
         */
        int count;
        int time;
        short period;
        double open;
        double close;
        double prevClose;
        double high;
        double low;
        double ma5;
        double ma10;
        double ma20;
        double ma60;
    }
}
