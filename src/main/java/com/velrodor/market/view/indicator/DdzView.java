/*
 * Builds a DDZ series from up to 60 quote groups and draws it as two lines with a filled band
 * between them. setExtraData must run first: it turns each group's bid and ask flows into three
 * values and sets a maxValue/minValue range over the two plotted ones. formatValue, drawAxisLabels
 * and drawArea all scale against that range. drawMain paints the legend for one position and the
 * range labels, and drawSub paints the grid and then the band. Each band piece is coloured by the
 * sign of that step's ddz.
 */
package com.velrodor.market.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.RectHolder;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.sdk.market.model2.QuoteGroup;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

public final class DdzView extends BaseIndicator {
    /**
     * One Entry per kept quote group, in list order; it is rebuilt on each call with a non-null
     * list.
     */
    private final ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Range of mainDiff and avgVol only; ddz is shown in the legend but is not part of the scale.
     */
    private double maxValue;
    private double minValue;

    public DdzView(Context context, Callback callback, int maType) {
        super(context, callback, maType);
    }

    @Override
    public void setExtraData(List<QuoteGroup> list, double amount) {
        super.setExtraData(list, amount);
        // amount is not used in these values, so only a null list stops the rebuild.
        if (list == null) {
            return;
        }

        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so this
        // start lies above every negative value.
        maxValue = Double.MIN_VALUE;
        minValue = Double.MAX_VALUE;

        entries.clear();

        int end = Math.min(180, list.size()); // 只绘制前180条中的最后60条
        int start = Math.max(0, end - 60);
        // The loop starts at start itself, so no earlier items contribute; for 200 items it reads
        // items 120 to 179.
        for (; start < end; start++) {
            QuoteGroup item = list.get(start);
            // Both levels are read below, so an item missing either one gets no entry.
            if (item.bidLevel == null || item.askLevel == null) {
                continue;
            }

            double buy = item.bidLevel.superLargeIn + item.bidLevel.largeIn
                    + item.bidLevel.mediumIn + item.bidLevel.smallIn;
            double sell = item.askLevel.superLargeIn + item.askLevel.largeIn
                    + item.askLevel.mediumIn + item.askLevel.smallIn;

            double buyL = item.askLevel.superLargeOut + item.askLevel.largeOut + item.askLevel.mediumOut;
            double sellL = item.askLevel.smallOut + buyL;

            // Twice the total bid inflow, divided by all ask inflow plus ask outflow when that sum
            // is non-zero; otherwise it is left undivided.
            double total = 2 * buy;
            if (sell + sellL != 0) {
                total /= sell + sellL;
            }
            // Each ratio keeps its raw sum when its divisor is zero, so no step divides by zero.
            double mainIn = item.bidLevel.superLargeIn + item.bidLevel.largeIn;
            if (sell != 0) {
                mainIn /= sell;
            }
            double mainOut = item.bidLevel.largeOut + item.bidLevel.superLargeOut;
            if (sellL != 0) {
                mainOut /= sellL;
            }
            // Example: buy 400, sell 200, sellL 200 give total 800 / 400 = 2; a bid large inflow
            // of 100 gives mainIn 0.5 and a large outflow of 60 gives mainOut 0.3, so ddz = 0.2 /
            // 2 = 0.1.
            double ddz = total != 0 ? ((mainIn - mainOut) / total) : 0.0f;

            // With the example above, mainDiff = 2 + 0.2 = 2.2; total is stored as avgVol.
            double mainDiff = total + (mainIn - mainOut);
            entries.add(new Entry(ddz, mainDiff, total));

            maxValue = NumberUtils.max(maxValue, new double[]{mainDiff, total});
            minValue = NumberUtils.min(minValue, mainDiff, total);
        }
    }

    @Override
    String formatValue(float n, int height) {
        // Maps a pixel offset to a value with n = 0 at maxValue and n = height at minValue,
        // formatted with a unit like the axis labels.
        return DateFormatter.formatWithUnit(maxValue - ((maxValue - minValue) * n / height), callback.getPrecise(), true);
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int start, int height) {
        if (isFlag5Set()) {
            drawLegend(canvas, paint, start);
        }
        if (isFlag4Set()) {
            drawAxisLabels(canvas, paint, height);
        }
    }

    @Override
    public void drawSub(Canvas canvas, Paint paint, int width, int height) {
        float stepWidth = getStepWidth(width);

        if (isFlag1Set()) {
            drawGrid(canvas, paint, width, height);
        }
        drawArea(canvas, paint, stepWidth, height);
    }

    /**
     * Draws three dots with their texts above the origin; the last two texts come from string
     * resources that take the formatted mainDiff and avgVol values.
     */
    private void drawLegend(Canvas canvas, Paint paint, int position) {
        Entry item = getItemAt(entries, position);
        if (item == null) {
            return;
        }

        int margin = TrendTheme.getItemMargin(context);
        int iconMargin = TrendTheme.getIconMargin(context);
        int iconRadius = TrendTheme.getIconRadius(context);
        int left = TrendTheme.getTextMargin(context);
        int[] colors = {TrendTheme.getDd1Color(context), TrendTheme.getDd2Color(context),
                TrendTheme.getDd3Color(context)};
        String[] texts = {"DDZ:" + DateFormatter.format(item.ddz, callback.getPrecise()),
                context.getString(R.string.market_stock_ddz_main_diff, DateFormatter.formatWithUnit(item.mainDiff, callback.getPrecise(), true)),
                context.getString(R.string.market_stock_ddz_avg_vol, DateFormatter.formatWithUnit(item.avgVol, callback.getPrecise(), true))};
        paint.setTextSize(TrendTheme.getTitleTextSize(context));
        float textMargin = 0.0f;

        for (int i = 0; i < colors.length; i++) {
            int x0 = left + iconRadius;
            paint.setColor(colors[i]);
            canvas.drawCircle(x0, -callback.getMainViceMargin() / 2, iconRadius, paint);

            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);

            // The offset is measured from the first text only and reused, so all three share one
            // baseline centred in the getMainViceMargin strip.
            if (textMargin == 0) {
                textMargin = (callback.getMainViceMargin() - RectHolder.tempRect.height()) / 2;
            }

            left = x0 + iconRadius + iconMargin;
            paint.setColor(TrendTheme.getBaseTextColor(context));
            canvas.drawText(text, left, -textMargin, paint);

            left += RectHolder.tempRect.width() + margin;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Only the interior lines at one third and two thirds of width are drawn.
        int yItemCount = 3;
        float widthItem = width / (float) yItemCount;

        paint.setColor(TrendTheme.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i <= yItemCount; i++) {
            float x = i * widthItem;
            if (i > 0) {
                if (i < yItemCount) {
                    canvas.drawLine(x, 0, x, height, paint);
                }
            }
        }
    }

    private void drawAxisLabels(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(TrendTheme.getAxisTextSize(context));
        paint.setColor(TrendTheme.getBaseTextColor(context));

        paint.getTextBounds("0", 0, 1, RectHolder.tempRect);
        int margin = TrendTheme.getTextMargin(context);
        // Both labels go through formatWithUnit, matching formatValue.
        canvas.drawText(DateFormatter.formatWithUnit(maxValue, callback.getPrecise(), true), margin, RectHolder.tempRect.height() + margin, paint);
        canvas.drawText(DateFormatter.formatWithUnit(minValue, callback.getPrecise(), true), margin, height - margin, paint);
    }

    private void drawArea(Canvas canvas, Paint paint, float barWidth, int height) {
        Path path = new Path();
        PointF prevZeroPoint = new PointF();
        PointF prevTotalPoint = new PointF();

        // offset is the x of the current point: it starts at the centre of the first bar's drawn
        // span and advances by barWidth for each entry.
        float offset = (barWidth + 6) / 2;
        paint.setStrokeWidth(2);
        for (int i = 0; i < entries.size(); i++) {
            Entry item = entries.get(i);

            // Values are measured down from maxValue, so maxValue maps to y = 0 and minValue to
            // height. Example: max 3, min 1, height 200 and mainDiff 2.2 give 0.8 * 100 = 80.
            float zeroY = (float) ((maxValue - item.mainDiff) * height / (maxValue - minValue));
            float totalY = (float) ((maxValue - item.avgVol) * height / (maxValue - minValue));

            if (i > 0) {
                path.reset();
                // A closed four-sided piece joins this step's two points to the previous step's
                // two points, filling the space between the mainDiff and avgVol lines.
                path.moveTo(prevZeroPoint.x - 1, prevZeroPoint.y);
                path.lineTo(offset, zeroY);
                path.lineTo(offset, totalY);
                path.lineTo(prevTotalPoint.x - 1, prevTotalPoint.y);
                path.close();

                // A ddz of zero takes the fall colour, like a negative one.
                paint.setColor(item.ddz > 0 ? MarketFormatter.getRiseColor(context) : MarketFormatter.getFallColor(context));
                canvas.drawPath(path, paint);

                paint.setColor(TrendTheme.getDd2Color(context));
                canvas.drawLine(prevZeroPoint.x, prevZeroPoint.y, offset, zeroY, paint);
                paint.setColor(TrendTheme.getDd3Color(context));
                canvas.drawLine(prevTotalPoint.x, prevTotalPoint.y, offset, totalY, paint);
            }

            // The current points become the start of the next step's piece and line segments.
            prevZeroPoint.set(offset, zeroY);
            prevTotalPoint.set(offset, totalY);

            offset += barWidth;
        }
    }

    private final class Entry {
        // DDZ
        double ddz;
        /**
         * total plus (mainIn - mainOut), drawn as the upper or lower edge of the band against
         * avgVol.
         */
        double mainDiff;
        // 均量
        double avgVol;

        Entry(double ddz, double mainDiff, double avgVol) {
            this.ddz = ddz;
            this.mainDiff = mainDiff;
            this.avgVol = avgVol;
        }
    }
}
