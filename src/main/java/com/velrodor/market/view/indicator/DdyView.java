/*
 * Builds a DDY series from up to 60 quote groups and draws it as bars with three average lines.
 * setExtraData must run first, because it computes each value from bid and ask flows and collects
 * entries. It also sets the maxValue/minValue range that formatValue, drawAxisLabels and drawBars
 * share. drawMain paints the legend for one position and the range labels, and drawSub paints the
 * grid and then the bars. Each average line is drawn as segments from the previous step's point to
 * the current one.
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
import com.velrodor.sdk.market.model2.QuoteGroup;

import java.util.ArrayList;
import java.util.List;

public final class DdyView extends BaseIndicator {
    /**
     * One Entry per kept quote group, in list order; setExtraData clears and rebuilds it whenever
     * it passes the early return.
     */
    private final ArrayList<Entry> entries = new ArrayList<>();

    /**
     * Range of every value held in entries across all four series; it sets both the vertical scale
     * and the axis labels.
     */
    private double maxValue;
    private double minValue;

    public DdyView(Context context, Callback callback, int maType) {
        super(context, callback, maType);
    }

    @Override
    public void setExtraData(List<QuoteGroup> list, double amount) {
        super.setExtraData(list, amount);
        // A zero amount returns before any reset, since ddy divides by it, so the previous entries
        // and range stay in place.
        if (list == null || amount == 0) {
            return;
        }

        // The range starts at opposite extremes so that the first entry's values replace both
        // bounds.
        maxValue = -Double.MAX_VALUE;
        minValue = Double.MAX_VALUE;

        entries.clear();

        // Example: 200 items give end 180 and start 120, so items 120 to 179 become entries; 30
        // items give end 30 and start 0, so all 30 do.
        int end = Math.min(180, list.size()); // 只绘制前180条中的最后60条
        int start = Math.max(0, end - 60);
        ArrayList<Double> ddyList = new ArrayList<>();
        ArrayList<Double> ma60List = new ArrayList<>();
        // Every item before end feeds the 60-period average so it has history at start; only items
        // from start onward become entries.
        for (int i = 0; i < end; i++) {
            QuoteGroup item = list.get(i);
            // Both levels are read below, so an item missing either one is left out of the
            // averages and produces no entry.
            if (item.bidLevel == null || item.askLevel == null) {
                continue;
            }

            double buy = item.bidLevel.superLargeIn + item.bidLevel.largeIn + item.bidLevel.mediumIn;
            // buyAll is all bid inflow from super-large to small; sellAll and sell2All below are
            // the ask-side outflow and inflow over the same four sizes.
            double buyAll = buy + item.bidLevel.smallIn;

            double sell = item.askLevel.superLargeOut + item.askLevel.largeOut + item.askLevel.mediumOut;
            double sellAll = sell + item.askLevel.smallOut;

            double sell2 = item.askLevel.superLargeIn + item.askLevel.largeIn + item.askLevel.mediumIn;
            double sell2All = sell2 + item.askLevel.smallIn;

            double ddy = 0;
            // When both ask totals are zero the ratio has no denominator, so ddy stays 0 and still
            // feeds the averages.
            if (sellAll + sell2All != 0) {
                // Bid inflow as a percentage of amount, scaled by the ask imbalance. Example:
                // buyAll 500, amount 1000, sellAll 300 and sell2All 100 give 50 * (200 / 400) =
                // 25.
                ddy = 100.0 * buyAll / amount
                        * ((sellAll - sell2All) / (sell2All + sellAll));
            }
            ddyList.add(ddy);
            // The 60-period value is computed over ddyList ending at its newest item, so ma60List
            // grows in step with ddyList.
            double ma60 = MovingAverages.average(ddyList, ddyList.size() - 1, 60);
            ma60List.add(ma60);

            if (i < start) {
                continue;
            }

            // ma5 and ma10 average the ma60List series, not the raw ddy values.
            double ma5 = MovingAverages.averageFrom(ma60List, ma60List.size() - 1, 5);
            double ma10 = MovingAverages.averageFrom(ma60List, ma60List.size() - 1, 10);
            entries.add(new Entry(ddy, ma5, ma10, ma60));

            // Range covers all four values, so every bar and line fits the scale.
            maxValue = NumberUtils.max(maxValue, new double[]{ddy, ma5, ma10, ma60});
            minValue = NumberUtils.min(minValue, ddy, ma5, ma10, ma60);
        }
    }

    @Override
    String formatValue(float n, int height) {
        // Turns a pixel offset from the top into a value: n = 0 gives maxValue and n = height
        // gives minValue. Example: max 40, min 0, height 100 and n 25 give 40 - 40 * 25 / 100 =
        // 30.
        return DateFormatter.format(maxValue - ((maxValue - minValue) * n / height), callback.getPrecise());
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
        drawBars(canvas, paint, stepWidth, height);
    }

    /**
     * Draws a row of four dots with their labelled values in the strip above y = 0; nothing is
     * drawn when getItemAt returns null for the position.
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
                TrendTheme.getDd3Color(context), TrendTheme.getDd4Color(context)};
        String[] texts = {"DDY:" + DateFormatter.format(item.ddy, callback.getPrecise()),
                "DDY5:" + DateFormatter.format(item.ma5, callback.getPrecise()),
                "DDY10:" + DateFormatter.format(item.ma10, callback.getPrecise()),
                "DDY60:" + DateFormatter.format(item.ma60, callback.getPrecise())};
        paint.setTextSize(TrendTheme.getTitleTextSize(context));
        float textMargin = 0.0f;

        for (int i = 0; i < colors.length; i++) {
            int x0 = left + iconRadius;
            paint.setColor(colors[i]);
            canvas.drawCircle(x0, -callback.getMainViceMargin() / 2, iconRadius, paint);

            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);

            // The offset is measured from the first label only and reused, so all labels share one
            // baseline centred in the strip, which is getMainViceMargin high.
            if (textMargin == 0) {
                textMargin = (callback.getMainViceMargin() - RectHolder.tempRect.height()) / 2;
            }

            // left advances past each dot, then past the label's measured width plus the item
            // margin, so the items sit side by side.
            left = x0 + iconRadius + iconMargin;
            paint.setColor(TrendTheme.getBaseTextColor(context));
            canvas.drawText(text, left, -textMargin, paint);

            left += RectHolder.tempRect.width() + margin;
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Only the two interior lines are drawn, at one third and two thirds of width; i = 0 and i
        // = 3 are skipped.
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
        // maxValue is drawn near the top and minValue near the bottom; the digit height keeps the
        // top label's baseline inside the view.
        canvas.drawText(DateFormatter.format(maxValue, callback.getPrecise()), margin, RectHolder.tempRect.height() + margin, paint);
        canvas.drawText(DateFormatter.format(minValue, callback.getPrecise()), margin, height - margin, paint);
    }

    private void drawBars(Canvas canvas, Paint paint, float barWidth, int height) {
        // h converts a value difference into pixels over the full range.
        double h = height / (maxValue - minValue);
        RectF area = new RectF();
        PointF ma5Point = new PointF();
        PointF ma10Point = new PointF();
        PointF ma60Point = new PointF();

        float left = -1;
        // Bars grow from this baseline: the zero line when min is below zero, otherwise the bottom
        // edge. Example: max 30, min 10 and height 200 give h = 10 and zeroY = 200, so ddy 20
        // spans y 200 to 100.
        float zeroY = (float) ((maxValue - Math.max(minValue, 0)) * h); // ddy的0轴的高度
        // A bar fills left + 6 to left + barWidth, and offset is the centre of that span, used for
        // the average points.
        float offset = (barWidth + 6) / 2;
        paint.setStrokeWidth(2);
        for (int i = 0; i < entries.size(); i++) {
            Entry item = entries.get(i);

            float y = (float) ((item.ddy - Math.max(minValue, 0)) * h);
            float yMa5 = (float) ((item.ma5 - Math.max(minValue, 0)) * h);
            float yMa10 = (float) ((item.ma10 - Math.max(minValue, 0)) * h);
            float yMa60 = (float) ((item.ma60 - Math.max(minValue, 0)) * h);
            // Positive bars are outlined and the paint is set back to FILL, so a later negative
            // bar is filled; zero gives a flat line on the baseline.
            if (item.ddy > 0) {
                paint.setColor(MarketFormatter.getRiseColor(context));
                paint.setStyle(Paint.Style.STROKE);
                area.set(left + 6, zeroY, left + barWidth, zeroY - y);
                canvas.drawRect(area, paint);
                paint.setStyle(Paint.Style.FILL);
            } else if (item.ddy < 0) {
                paint.setColor(MarketFormatter.getFallColor(context));
                area.set(left + 6, zeroY, left + barWidth, zeroY - y);
                canvas.drawRect(area, paint);
            } else {
                paint.setColor(MarketFormatter.getEqualColor(context));
                canvas.drawLine(left + 6, zeroY, left + barWidth, zeroY, paint);
            }

            // The first entry has no previous point, so it only stores its points for the next
            // segment.
            if (i > 0) {
                paint.setColor(TrendTheme.getDd2Color(context));
                canvas.drawLine(ma5Point.x, ma5Point.y, left + offset, zeroY - yMa5, paint);
                paint.setColor(TrendTheme.getDd3Color(context));
                canvas.drawLine(ma10Point.x, ma10Point.y, left + offset, zeroY - yMa10, paint);
                paint.setColor(TrendTheme.getDd4Color(context));
                canvas.drawLine(ma60Point.x, ma60Point.y, left + offset, zeroY - yMa60, paint);
            }

            ma5Point.set(left + offset, zeroY - yMa5);
            ma10Point.set(left + offset, zeroY - yMa10);
            ma60Point.set(left + offset, zeroY - yMa60);

            left += barWidth;
        }
    }

    /**
     * One step's raw ddy with its 60-period average and the 5- and 10-step averages of that
     * average.
     */
    private final class Entry {
        double ddy;
        double ma5;
        double ma10;
        double ma60;

        Entry(double ddy, double ma5, double ma10, double ma60) {
            this.ddy = ddy;
            this.ma5 = ma5;
            this.ma10 = ma10;
            this.ma60 = ma60;
        }
    }
}
