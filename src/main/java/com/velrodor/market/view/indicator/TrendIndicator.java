/*
 * Turns grouped KlineData bars into a price line with a gradient fill, an average line, grid
 * lines, axis labels and a hover panel. updateData must run first. It rebuilds axisLabels through
 * buildAxisLabels and fills points with one TrendPoint per bar. It also sets a price range centred
 * on the last group's total, plus the matching percentage range. drawMain draws the legend, time
 * labels and price labels, and drawSub draws the grids, the average line and the filled price
 * line, each gated by its flag. When spacing is above 1, labels and grid use one column per group;
 * otherwise priceTable sessions drive them.
 */
package com.velrodor.market.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.RectHolder;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.market.view.MarketStockTrendExtraView;
import com.velrodor.sdk.market.model2.KlineData;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

public final class TrendIndicator extends BaseIndicator {
    /**
     * One entry per bar across all groups, in list order; isFirst marks where each group begins.
     */
    private final ArrayList<TrendPoint> points = new ArrayList<>();
    /**
     * Either one date per group or session time labels, depending on spacing; see buildAxisLabels.
     */
    private final ArrayList<String> axisLabels = new ArrayList<>();
    /**
     * Price range symmetric about the last group's total; every y mapping and formatValue use it.
     */
    private double maxPrice;
    private double minPrice;
    /**
     * The same range as fractions of that total; left unchanged when the total is 0.
     */
    private double maxRatio;
    private double minRatio;

    public TrendIndicator(Context context, Callback callback, int spacing) {
        super(context, callback, spacing);
    }

    @Override
    public void updateData(int type, List<KlineData> list, int pos) {
        super.updateData(type, list, pos);

        // Labels are built before the price pass and do not depend on it.
        buildAxisLabels(list);

        // These starting values double as the no-bars marker that is tested after the loop.
        maxPrice = Double.MIN_VALUE;
        minPrice = Double.MAX_VALUE;

        double prevClose = 0;
        points.clear();
        if (list != null) {
            for (KlineData item : list) {
                // Each group's total becomes prevClose for its bars; after the loop it holds the
                // last group's total, which centres the whole range.
                prevClose = item.total;
                boolean isFirst = true;
                // isFirst is true only for the first bar of each group, which breaks the drawn
                // lines between groups.
                for (KlineData.KlineBar data : item.items) {
                    TrendPoint point = createPoint(data, prevClose, isFirst);
                    point.group = item.size;

                    // Both prices feed the range, since the price line plots openPrice and the
                    // average line plots closePrice.
                    maxPrice = NumberUtils.max(maxPrice, data.openPrice, data.closePrice);
                    minPrice = NumberUtils.min(minPrice, data.openPrice, data.closePrice);

                    points.add(point);
                    isFirst = false;
                }
            }
        }

        // With no bars the range collapses onto prevClose (0 when the list is null or empty)
        // before the widening below.
        if (maxPrice == Double.MIN_VALUE || minPrice == Double.MAX_VALUE) {
            maxPrice = prevClose;
            minPrice = prevClose;
        }

        // The range is made symmetric about prevClose, so the middle row is prevClose. Example:
        // prevClose 10, max 10.4 and min 9.9 give delta 0.4 and a range of 9.6 to 10.4.
        double delta = Math.max(Math.abs(maxPrice - prevClose), Math.abs(prevClose - minPrice));
        maxPrice = prevClose + delta;
        minPrice = prevClose - delta;

        // 最高价和最低价相等时，上下各留出0.05的空间
        if (NumberUtils.isEqual(maxPrice, minPrice)) {
            maxPrice = prevClose + 0.05f;
            minPrice = prevClose - 0.05f;
        }

        // Ratios keep their old values when prevClose is 0, which avoids a division by zero. With
        // the example above, maxRatio is 0.04 and minRatio is -0.04.
        if (prevClose != 0) {
            maxRatio = (maxPrice - prevClose) / prevClose;
            minRatio = (minPrice - prevClose) / prevClose;
        }
    }

    private TrendPoint createPoint(KlineData.KlineBar data, double prevClose, boolean isFirst) {
        TrendPoint point = new TrendPoint();

        // The bar's openPrice becomes the plotted price and closePrice the average-line value;
        // index and volume are copied as they are.
        point.isFirst = isFirst;
        point.timeIndex = data.index;
        point.volume = data.barVolume;
        point.price = data.openPrice;
        point.avgPrice = data.closePrice;
        point.prevClose = prevClose;

        return point;
    }

    private void buildAxisLabels(List<KlineData> list) {
        // Without priceTable no labels are built, and any earlier labels stay in place.
        if (priceTable == null) {
            return;
        }

        // When spacing is above 1, labels are rebuilt on every call, one formatted date per group
        // from item.size.
        if (spacing > 1) {
            axisLabels.clear();
            if (list != null) {
                for (KlineData item : list) {
                    axisLabels.add(MarketFormatter.formatDate(item.size));
                }
            }
        } else {
            // Otherwise labels are built once and kept across calls, and list is not read. Each
            // session's end is joined with the next session's start. Example: rows [a0, a1] and
            // [b0, b1] give the labels a0, a1/b0 and b1.
            if (axisLabels.isEmpty()) {
                StringBuilder label = new StringBuilder();
                for (int i = 0; i < priceTable.length; i++) {
                    if (i == 0) {
                        axisLabels.add(MarketFormatter.formatTime(priceTable[i][0]));
                    } else {
                        label.append("/").append(MarketFormatter.formatTime(priceTable[i][0]));
                        axisLabels.add(label.toString());
                        label.setLength(0);
                    }

                    if (i == priceTable.length - 1) {
                        axisLabels.add(MarketFormatter.formatTime(priceTable[i][1]));
                    } else {
                        label.append(MarketFormatter.formatTime(priceTable[i][1]));
                    }
                }
            }
        }
    }

    @Override
    public List<MarketStockTrendExtraView.TrendItem> getExtraItems(int index) {
        // A null result from getItemAt falls back to an empty point, so every field reads 0 and
        // the panel still lists all five rows.
        TrendPoint point = getItemAt(points, index);
        if (point == null) {
            point = new TrendPoint();
        }

        double change = point.price - point.prevClose;
        // Guards against a zero prevClose. Example: price 10.5 and prevClose 10 give change 0.5
        // and value 0.05.
        double value = point.prevClose == 0.0 ? 0.0 : (change / point.prevClose);
        int color = MarketFormatter.getColor(context, change);

        List<MarketStockTrendExtraView.TrendItem> items = new ArrayList<>();
        // With several groups, the time row puts the group's date before the time.
        if (spacing > 1) {
            String time = MarketFormatter.formatDate(point.group) + " " + MarketFormatter.formatTime(point.timeIndex);
            items.add(new MarketStockTrendExtraView.TrendItem(null, time, Color.TRANSPARENT));
        } else {
            String time = MarketFormatter.formatTime(point.timeIndex);
            items.add(new MarketStockTrendExtraView.TrendItem(null, time, Color.TRANSPARENT));
        }
        // Rows come in the order time, price, change ratio, change value, volume; the two change
        // rows share the color chosen from the sign of change.
        items.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_now_price), DateFormatter.format(point.price, callback.getPrecise()), MarketFormatter.getColor(context, point.price, point.prevClose)));
        items.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_change_ratio), DateFormatter.formatPercent(value, true), color));
        items.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_change_value), DateFormatter.formatNumber(change, callback.getPrecise(), true), color));
        items.add(new MarketStockTrendExtraView.TrendItem(context.getString(R.string.market_stock_extra_now_vol), DateFormatter.formatVolume((double) point.volume), Color.TRANSPARENT));
        return items;
    }

    @Override
    String formatValue(float f, int height) {
        // The same linear pixel-to-price map as the chart: f = 0 gives maxPrice and f = height
        // gives minPrice.
        return DateFormatter.format(maxPrice - (maxPrice - minPrice) * f / height, callback.getPrecise());
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        if (isFlag5Set()) drawLegend(canvas, paint, width);
        // Time labels are laid out in a width 5 px narrower than the chart.
        if (isFlag3Set()) drawAxisLabels(canvas, paint, width - 5, height);
        if (isFlag4Set()) drawPriceLabels(canvas, paint, width, height);
    }

    @Override
    public void drawSub(Canvas canvas, Paint paint, int width, int height) {
        float stepWidth = getStepWidth(width);

        if (isFlag1Set()) drawGrid(canvas, paint, width, height);
        if (isFlag2Set()) drawHorizontalGrid(canvas, paint, width, height);
        // The average line is drawn before the price area, so the price line and fill are painted
        // after it.
        if (isFlag7Set()) drawAvgLine(canvas, paint, stepWidth, height);
        // drawPriceArea also refills xPositions, so they are updated only when this flag is set.
        if (isFlag6Set()) drawPriceArea(canvas, paint, stepWidth, height);
    }

    private void drawLegend(Canvas canvas, Paint paint, int width) {
        // The legend shows the point getItemAt returns, or zeros when it returns null.
        TrendPoint point = getItemAt(points, width);
        if (point == null) {
            point = new TrendPoint();
        }

        int margin = TrendTheme.getItemMargin(context);
        int iconMargin = TrendTheme.getIconMargin(context);
        int radius = TrendTheme.getIconRadius(context);
        int x = TrendTheme.getTextMargin(context);

        int[] colors = {TrendTheme.getNowPriceLineColor(context), TrendTheme.getAvgPriceLineColor(context)};
        String[] titles = {context.getString(R.string.market_stock_now_price_title, DateFormatter.format(point.price, callback.getPrecise())),
                context.getString(R.string.market_stock_avg_price_title, DateFormatter.format(point.avgPrice, callback.getPrecise()))};
        float y = 0.0f;

        paint.setTextSize(TrendTheme.getTitleTextSize(context));

        for (int i = 0; i < colors.length; i++) {
            int cx = x + radius;
            paint.setColor(colors[i]);
            // The dots sit above the canvas origin, centred in the callback.getMainMarginTop()
            // band.
            canvas.drawCircle(cx, -callback.getMainMarginTop() / 2, radius, paint);

            x = cx + radius + iconMargin;

            String text = titles[i];
            paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);
            // The baseline comes from the first title's height, with 8 px added before halving,
            // and both entries share it.
            if (y == 0.0f) y = (callback.getMainMarginTop() - RectHolder.tempRect.height() + 8) / 2;

            paint.setColor(TrendTheme.getBaseTextColor(context));
            canvas.drawText(text, x, -y, paint);
            x += RectHolder.tempRect.width() + margin;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        if (priceTable == null) {
            return;
        }

        paint.setColor(TrendTheme.getAxisLineColor(context));
        paint.setStrokeWidth(1);

        // In group mode, spacing equal columns get spacing - 1 inner lines. Example: spacing 5 and
        // width 500 draw lines at 100, 200, 300 and 400.
        if (spacing > 1) {
            float space = (float) width / spacing;

            float x = 0;
            for (int i = 0; i < spacing; i++) {
                if (i > 0) canvas.drawLine(x, 0, x, height, paint);
                x += space;
            }
        } else {
            float stepWidth = getStepWidth(width);

            // 两端的竖线不绘制
            int count = priceTable.length + 1;

            float x = 0;
            // Each session moves x by its length in steps times stepWidth, so a line lands on each
            // session boundary. Example: two sessions of 120 steps with stepWidth 2 draw one line
            // at x 240.
            for (int i = 0; i < count; i++) {
                if (i > 0 && i < count - 1) canvas.drawLine(x, 0, x, height, paint);

                if (i < priceTable.length) {
                    x += (priceTable[i][1] - priceTable[i][0]) * stepWidth;
                }
            }
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int width, int height) {
        if (axisLabels.isEmpty()) {
            return;
        }

        paint.setTextSize(TrendTheme.getAxisTextSize(context));

        // 轴标注
        paint.setColor(TrendTheme.getAxisTextColor(context));

        String first = axisLabels.get(0);
        paint.getTextBounds(first, 0, first.length(), RectHolder.tempRect);
        // Labels sit below the chart, centred vertically in the callback.getMainViceMargin() band
        // by the first label's height.
        float y = (callback.getMainViceMargin() + RectHolder.tempRect.height()) / 2;

        if (spacing > 1) {
            float space = (float) width / spacing;
            // Every column is centred using the first label's measured width.
            float xt = (space - RectHolder.tempRect.width()) / 2.0f;
            float x = 0;
            for (String axisLabel : axisLabels) {
                canvas.drawText(axisLabel, x + xt, height + y, paint);
                x += space;
            }
        } else {
            // Only the first and last labels are drawn; the right-edge offset reuses the width
            // measured for the first label.
            String last = axisLabels.get(axisLabels.size() - 1);
            canvas.drawText(first, 0, height + y, paint);
            canvas.drawText(last, width - RectHolder.tempRect.width(), height + y, paint);
        }
    }

    private void drawHorizontalGrid(Canvas canvas, Paint paint, int width, int height) {
        // Of the three loop positions, only the middle line at height / 2 is drawn, which is the
        // prevClose row because the range is symmetric.
        float space = (float) height / 2;

        paint.setColor(TrendTheme.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 3; i++) {
            float y = i * space;
            if (i > 0 && i < 2) canvas.drawLine(0, y, width, y, paint);
        }
    }

    private void drawPriceLabels(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(TrendTheme.getAxisTextSize(context));

        String maxRatioText = DateFormatter.formatPercent(maxRatio, true);
        String minRatioText = DateFormatter.formatPercent(minRatio, true);
        // Both ratio texts are right-aligned by the width of maxRatioText, and that text's height
        // also sets the top baseline.
        paint.getTextBounds(maxRatioText, 0, maxRatioText.length(), RectHolder.tempRect);

        int margin = TrendTheme.getTextMargin(context);

        // 最高价
        paint.setColor(MarketFormatter.getRiseColor(context));
        canvas.drawText(DateFormatter.format(maxPrice, callback.getPrecise()), margin, RectHolder.tempRect.height() + margin, paint);
        canvas.drawText(maxRatioText, width - RectHolder.tempRect.width() - margin, RectHolder.tempRect.height() + margin, paint);

        // 最低价
        float minPriceY = ((float) height / 2) * 2;
        paint.setColor(MarketFormatter.getFallColor(context));
        canvas.drawText(DateFormatter.format(minPrice, callback.getPrecise()), margin, minPriceY - margin, paint);
        canvas.drawText(minRatioText, width - RectHolder.tempRect.width() - margin, minPriceY - margin, paint);
    }

    private void drawAvgLine(Canvas canvas, Paint paint, float stepWidth, int height) {
        PointF lastPoint = new PointF();
        float fx = 0;

        paint.setColor(TrendTheme.getAvgPriceLineColor(context));
        paint.setStrokeWidth(2);
        for (int i = 0, size = points.size(); i < size; i++) {
            TrendPoint point = points.get(i);
            // Points with avgPrice 0 are skipped without moving lastPoint, so the line bridges
            // them while x still advances.
            if (point.avgPrice != 0) {
                // The row for a value v is height * (maxPrice - v) / range. Example: height 200, a
                // range of 9.6 to 10.4 and v 10 give row 100.
                float fy = (float) (height * (maxPrice - point.avgPrice) / (maxPrice - minPrice));
                // A group's first point starts a new segment instead of joining the previous
                // group.
                if (!point.isFirst) {
                    canvas.drawLine(lastPoint.x, lastPoint.y, fx, fy, paint);
                }
                lastPoint.set(fx, fy);
            }
            fx += stepWidth;
        }
    }

    private void drawPriceArea(Canvas canvas, Paint paint, float stepWidth, int height) {
        PointF lastPoint = new PointF();
        Path path = new Path();
        float fx = 0;
        float minY = Float.MAX_VALUE;

        paint.setColor(TrendTheme.getNowPriceLineColor(context));
        paint.setStrokeWidth(2);

        // xPositions is rebuilt here with one x per point, in points order.
        xPositions.clear();
        for (int i = 0, size = points.size(); i < size; i++) {
            TrendPoint point = points.get(i);
            float fy = (float) (height * (maxPrice - point.price) / (maxPrice - minPrice));
            // minY tracks the highest drawn point, which is where the gradient starts.
            minY = Math.min(minY, fy);
            if (!point.isFirst) {
                canvas.drawLine(lastPoint.x, lastPoint.y, fx, fy, paint);
            }
            lastPoint.set(fx, fy);
            xPositions.add(fx);

            // The path starts at the bottom under the first point and follows every price,
            // including across group starts. It then drops back to the bottom after the last
            // point, enclosing the area under the line.
            if (i == 0) path.moveTo(fx, height);
            path.lineTo(fx, fy);
            if (i == size - 1) path.lineTo(fx, height);

            fx += stepWidth;
        }

        path.close();
        // The gradient runs vertically from the highest point to the bottom edge.
        Shader shader = new LinearGradient(0, minY, 0, height, TrendTheme.getNowPriceShaderStart(context),
                TrendTheme.getNowPriceShaderEnd(context), Shader.TileMode.MIRROR);
        paint.setShader(shader);
        canvas.drawPath(path, paint);
        // The shader is cleared so later draws with this Paint are not tinted.
        paint.setShader(null);
    }

    /**
     * Per-bar values copied by createPoint, plus the group key taken from the owning KlineData.
     */
    private final class TrendPoint {
        boolean isFirst;
        int group;
        short timeIndex;
        long volume;
        double price;
        double avgPrice;
        double prevClose;
    }
}
