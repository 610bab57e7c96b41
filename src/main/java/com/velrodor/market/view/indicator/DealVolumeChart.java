/*
 * Turns K-line data into a volume chart: updateData flattens the bars of every KlineData group
 * into entries and tracks the largest bar volume, which becomes the full height when drawSub draws
 * one vertical line per entry. Each line is colored by comparing its open with the previous bar's
 * open or, for the first bar of a group, with that group's total value. drawMain adds a legend for
 * the selected entry and a label for the maximum, and formatValue maps a y position back to a
 * volume on the same scale.
 */
package com.velrodor.market.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.RectHolder;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.sdk.market.model2.KlineData;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交量图
 */
public final class DealVolumeChart extends BaseIndicator {
    private final ArrayList<DealEntry> entries = new ArrayList<>();
    /**
     * Largest bar volume from the last non-null update; the top of the sub chart stands for this
     * value.
     */
    private long maxVolume;

    public DealVolumeChart(Context context, Callback callback, int weight) {
        super(context, callback, weight);
    }

    @Override
    public void updateData(int type, List<KlineData> data, int count) {
        super.updateData(type, data, count);

        // A null list leaves the previous entries and maximum in place.
        if (data != null) {
            maxVolume = 0;

            entries.clear();
            for (KlineData kLineData : data) {
                // Marks the first bar of each group so drawBars restarts its color comparison
                // there.
                boolean isFirst = true;
                for (KlineData.KlineBar item : kLineData.items) {
                    DealEntry entry = buildEntry(item, kLineData.total, isFirst);
                    maxVolume = Math.max(maxVolume, item.barVolume);
                    entries.add(entry);
                    isFirst = false;
                }
            }
        }
    }

    /**
     * The group's total is stored as prevClose, the reference for the group's first bar, and
     * barChange becomes the amount shown in the legend.
     */
    private DealEntry buildEntry(KlineData.KlineBar item, double prevClose, boolean isFirst) {
        DealEntry entry = new DealEntry();
        entry.isFirst = isFirst;
        entry.open = item.openPrice;
        entry.volume = item.barVolume;
        entry.amount = item.barChange;
        entry.prevClose = prevClose;
        return entry;
    }

    @Override
    String formatValue(float py, int height) {
        // Linear map from the top: with maxVolume 1000 and height 200, py 50 gives 1000 * (1 -
        // 0.25) = 750, and py 200 gives 0.
        return DateFormatter.formatNumber(maxVolume * (1.0f - py / height));
    }

    @Override
    public void drawMain(Canvas canvas, Paint paint, int width, int height) {
        if (isFlag5Set()) {
            drawLegend(canvas, paint, width);
        }
        if (isFlag4Set()) {
            drawMaxLabel(canvas, paint);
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

    private void drawLegend(Canvas canvas, Paint paint, int x) {
        DealEntry entry = getItemAt(entries, x);
        if (entry != null) {
            int itemMargin = TrendTheme.getItemMargin(context);
            int textMargin = TrendTheme.getTextMargin(context);
            String[] texts = new String[] {DateFormatter.formatNumber((double) entry.volume), DateFormatter.formatNumber(entry.amount)};
            float baseline = 0;
            paint.setTextSize(TrendTheme.getTitleTextSize(context));
            paint.setColor(TrendTheme.getBaseTextColor(context));
            for (int i = 0; i < texts.length; i++) {
                String text;
                if (i == 0) {
                    text = context.getString(R.string.market_stock_deal_vol_title, texts[i]);
                } else {
                    text = context.getString(R.string.market_stock_deal_amount_title, texts[i]);
                }
                paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);
                // Measured once from the first text so both texts share one baseline, centered in
                // the callback's main/vice margin band; drawing at -baseline puts them above the
                // origin.
                if (baseline == 0) {
                    baseline = (callback.getMainViceMargin() - RectHolder.tempRect.height() + 8) / 2;
                }
                canvas.drawText(text, textMargin, -baseline, paint);
                // Moves past the measured text plus the item margin so the next text starts to its
                // right.
                textMargin += RectHolder.tempRect.width() + itemMargin;
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        if (priceTable != null) {
            paint.setColor(TrendTheme.getAxisLineColor(context));
            paint.setStrokeWidth(1);
            // With spacing above 1 the width is split into equal columns and only the spacing - 1
            // inner dividers are drawn.
            if (spacing > 1) {
                float stepWidth = (float) width / spacing;
                float x = 0;
                for (int i = 0; i < spacing; i++) {
                    if (i > 0) {
                        canvas.drawLine(x, 0, x, height, paint);
                    }
                    x += stepWidth;
                }
            } else {
                float stepWidth = getStepWidth(width);
                // One more than the row count so the loop reaches the end of the last row; only
                // inner boundaries get a line. Example: rows [0,60] and [60,120] give total 3 and
                // one line at x = 60 * stepWidth.
                int total = priceTable.length + 1;
                float x = 0;
                for (int i = 0; i < total; i++) {
                    if (i > 0 && i < total - 1) {
                        canvas.drawLine(x, 0, x, height, paint);
                    }
                    if (i < priceTable.length) {
                        x += (priceTable[i][1] - priceTable[i][0]) * stepWidth;
                    }
                }
            }
        }
    }

    private void drawMaxLabel(Canvas canvas, Paint paint) {
        String text = DateFormatter.formatNumber((double) maxVolume);
        paint.setTextSize(TrendTheme.getAxisTextSize(context));
        paint.setColor(TrendTheme.getBaseTextColor(context));
        paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);
        int textMargin = TrendTheme.getTextMargin(context);
        canvas.drawText(text, textMargin, textMargin + RectHolder.tempRect.height(), paint);
    }

    private void drawBars(Canvas canvas, Paint paint, float stepWidth, int height) {
        float x = 0;
        paint.setStrokeWidth(2);
        double prevOpen = 0;
        for (int i = 0; i < entries.size(); i++) {
            DealEntry entry = entries.get(i);
            // A group's first bar compares against the group's stored value; every later bar
            // compares against the previous bar's open.
            if (entry.isFirst) {
                prevOpen = entry.prevClose;
            }
            paint.setColor(MarketFormatter.getColor(context, entry.open, prevOpen));
            prevOpen = entry.open;
            // Runs from the bar top to the bottom. Example: height 100, volume 250, maxVolume 1000
            // gives a top at 75. With maxVolume 0 the line collapses at the bottom and no division
            // by zero happens.
            canvas.drawLine(x, maxVolume == 0 ? height : height - (height * entry.volume) / (float) maxVolume, x, height, paint);
            x += stepWidth;
        }
    }

    private final class DealEntry {
        long volume;
        double amount;
        double open;
        double prevClose;
        boolean isFirst;
    }
}
