/*
 * Computes MACD, DIFF and DEA series from the closes in a QuoteSnapshot list and draws them as
 * bars plus two lines. setType must run first. It fills points and the shared maxValue/minValue
 * range, and formatValue, drawAxisLabels and drawBars all scale by that range. drawMain draws the
 * legend for the sample chosen by getItemAt and the max/min labels, each gated by its flag.
 * drawSub draws the optional grid and then always the bars and lines. Colors and sizes come from
 * TrendTheme, and text layout reuses the shared RectHolder.tempRect, so each measurement is used
 * right after it is taken.
 */
package com.velrodor.market.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.RectHolder;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.MovingAverages;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.sdk.market.model2.QuoteSnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * MACD指标。
 */
public class MacdIndicator extends BaseIndicator {
    /**
     * Holds only the drawn tail, at most 60 samples in list order; position i here is the i-th
     * step drawn by drawBars.
     */
    private final ArrayList<MacdValue> points = new ArrayList<>();
    /**
     * Range over all three series of the drawn samples; it stays at the sentinel values set in
     * setType when the list is empty.
     */
    private double maxValue;
    private double minValue;

    public MacdIndicator(Context context, Callback callback, int spacing) {
        super(context, callback, spacing);
    }

    /**
     * Rebuilds points and the range only when list is non-null; a null list keeps the previous
     * points. The EMAs run over the first 180 items, so values in the drawn tail depend on every
     * earlier item.
     */
    @Override
    public void setType(int type, List<QuoteSnapshot> list) {
        super.setType(type, list);

        if (list != null) {
            // Sentinels, so the first NumberUtils.max/min call takes the sample's own values.
            maxValue = -Double.MAX_VALUE;
            minValue = Double.MAX_VALUE;
            points.clear();

            // dea starts at 0, while both EMAs are seeded with the first close below.
            double emaFast = 0, emaSlow = 0, dea = 0;
            // Only the first 180 items are read, even when the list is longer. Example: 250 items
            // give count 180 and startPos 120, so items 120 to 179 become the 60 drawn points; 40
            // items give count 40 and startPos 0, so all 40 are drawn.
            final int count = Math.min(180, list.size());
            // 之前的数据只参与均线计算，不绘制
            int startPos = Math.max(0, count - 60);

            for (int i = 0; i < count; i++) {
                QuoteSnapshot item = list.get(i);
                // The first close seeds both EMAs, so diff is exactly 0 for item 0.
                if (i == 0) {
                    emaFast = item.close;
                    emaSlow = item.close;
                } else {
                    // Periods 12 and 26 for the fast and slow averages; each step folds the new
                    // close into the previous value.
                    emaFast = MovingAverages.ema(emaFast, item.close, 12);
                    emaSlow = MovingAverages.ema(emaSlow, item.close, 26);
                }

                double diff = emaFast - emaSlow;
                // DEA is a period-9 average of diff and is updated on every item, including those
                // that are never drawn.
                dea = MovingAverages.ema(dea, diff, 9);
                // The histogram value is twice the gap. Example: diff 0.5 and dea 0.3 give macd
                // 0.4.
                double macd = 2 * (diff - dea);

                if (i >= startPos) {
                    points.add(new MacdValue(macd, diff, dea));

                    // The range covers macd, diff and dea together, so the bars and both lines fit
                    // one vertical scale.
                    maxValue = NumberUtils.max(maxValue, macd, diff, dea);
                    minValue = NumberUtils.min(minValue, macd, diff, dea);
                }
            }
        }
    }

    @Override
    String formatValue(float f, int height) {
        // Linear map from a pixel offset to a value: f = 0 gives maxValue and f = height gives
        // minValue. Example: max 2, min -1, height 300 and f 100 give 2 - 3 * 100 / 300 = 1.
        return DateFormatter.format(maxValue - (maxValue - minValue) * f / height, callback.getPrecise());
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        if (isFlag5Set()) drawLegend(canvas, paint, width);
        if (isFlag4Set()) drawAxisLabels(canvas, paint, height);
    }

    @Override
    public void drawSub(Canvas canvas, Paint paint, int width, int height) {
        // Horizontal advance per sample, passed to drawBars.
        float stepWidth = getStepWidth(width);

        if (isFlag1Set()) drawGrid(canvas, paint, width, height);
        // Bars and lines are drawn whatever the flags say, after the grid so they sit on top of
        // it.
        drawBars(canvas, paint, stepWidth, height);
    }

    private void drawLegend(Canvas canvas, Paint paint, int width) {
        // getItemAt picks the sample the legend shows; when it returns null, no legend is drawn.
        MacdValue value = getItemAt(points, width);
        if (value != null) {
            int margin = TrendTheme.getItemMargin(context);
            int iconMargin = TrendTheme.getIconMargin(context);
            int radius = TrendTheme.getIconRadius(context);
            int x = TrendTheme.getTextMargin(context);

            int[] colors = {TrendTheme.getMacdColor(context), TrendTheme.getDiffColor(context), TrendTheme.getDeaColor(context)};
            // Values use callback.getPrecise() for their decimals, as the axis labels do.
            String[] titles = {"MACD:" + DateFormatter.format(value.macd, callback.getPrecise()),
                    "DIFF:" + DateFormatter.format(value.diff, callback.getPrecise()),
                    "DEA:" + DateFormatter.format(value.dea, callback.getPrecise())};
            float y = 0.0f;

            paint.setTextSize(TrendTheme.getTitleTextSize(context));

            for (int i = 0; i < colors.length; i++) {
                int cx = x + radius;
                paint.setColor(colors[i]);
                // A negative y puts the dots above the canvas origin, centred in the margin given
                // by callback.getMainViceMargin().
                canvas.drawCircle(cx, -callback.getMainViceMargin() / 2, radius, paint);

                x = cx + radius + iconMargin;

                String text = titles[i];
                paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);
                // The baseline is measured once, from the first title, so all three entries share
                // it even though tempRect is overwritten on each pass.
                if (y == 0.0f) y = (callback.getMainViceMargin() - RectHolder.tempRect.height()) / 2;

                paint.setColor(TrendTheme.getBaseTextColor(context));
                canvas.drawText(text, x, -y, paint);
                // The next entry starts after this text's measured width plus the item margin.
                x += RectHolder.tempRect.width() + margin;
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into thirds. The loop visits x = 0, 1/3, 2/3 and 1 of the width but
        // draws only the two inner lines, e.g. x 100 and 200 for width 300.
        float space = (float) width / 3;

        paint.setColor(TrendTheme.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * space;
            if (i > 0 && i < 3) canvas.drawLine(x, 0, x, height, paint);
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(TrendTheme.getAxisTextSize(context));

        paint.setColor(TrendTheme.getBaseTextColor(context));

        // The height of "0" is the text height used to push the top label below the edge.
        paint.getTextBounds("0", 0, 1, RectHolder.tempRect);
        int margin = TrendTheme.getTextMargin(context);

        // The maxValue label sits at the top and the minValue label at the bottom, both inset by
        // the text margin.
        canvas.drawText(DateFormatter.format(maxValue, callback.getPrecise()), margin, RectHolder.tempRect.height() + margin, paint);
        canvas.drawText(DateFormatter.format(minValue, callback.getPrecise()), margin, height - margin, paint);
    }

    private void drawBars(Canvas canvas, Paint paint, float stepWidth, int height) {
        // Pixels per value unit. Example: max 2, min -1 and height 300 give rate 100.
        double rate = height / (maxValue - minValue);

        PointF lastDiff = new PointF();
        PointF lastDea = new PointF();

        // y0 is the baseline row: the row of value 0 when minValue is negative, otherwise the
        // bottom edge. With the example above, y0 = (2 - 0) * 100 = 200.
        float y0 = (float) ((maxValue - Math.max(minValue, 0)) * rate);
        // The first sample sits at half a step plus 3 px; each later one moves right by stepWidth.
        float x = (stepWidth + 6) / 2;

        paint.setStrokeWidth(2);
        for (int i = 0; i < points.size(); i++) {
            MacdValue value = points.get(i);
            // Offsets are measured from the same floor as y0, so y0 - fy equals (maxValue - v) *
            // rate for any v. Example: macd 1 gives fy 100 and a bar from row 200 up to 100; macd
            // -0.5 gives fy -50 and a bar down to 250.
            float fy = (float) ((value.macd - Math.max(minValue, 0)) * rate);
            float diffY = (float) ((value.diff - Math.max(minValue, 0)) * rate);
            float deaY = (float) ((value.dea - Math.max(minValue, 0)) * rate);

            // A positive macd uses the rise color; zero or negative uses the fall color.
            if (value.macd > 0) {
                paint.setColor(MarketFormatter.getRiseColor(context));
            } else {
                paint.setColor(MarketFormatter.getFallColor(context));
            }
            canvas.drawLine(x, y0, x, y0 - fy, paint);

            // A line needs a previous point, so the first sample only records its position.
            if (i > 0) {
                paint.setColor(TrendTheme.getDiffColor(context));
                canvas.drawLine(lastDiff.x, lastDiff.y, x, y0 - diffY, paint);

                paint.setColor(TrendTheme.getDeaColor(context));
                canvas.drawLine(lastDea.x, lastDea.y, x, y0 - deaY, paint);
            }
            // Stored after drawing, so the next iteration connects from this sample.
            lastDiff.set(x, y0 - diffY);
            lastDea.set(x, y0 - deaY);

            x += stepWidth;
        }
    }

    /**
     * One drawn sample of the three series.
     */
    private final class MacdValue {
        double macd;
        double diff;
        double dea;

        MacdValue(double macd, double diff, double dea) {
            this.macd = macd;
            this.diff = diff;
            this.dea = dea;
        }
    }
}
