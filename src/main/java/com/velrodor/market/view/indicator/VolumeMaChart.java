/*
 * Builds a volume chart with 5 and 10 period moving averages from quote snapshots: setType keeps
 * at most the first 180 quotes, feeds all their volumes into running averages and turns only the
 * last 60 of them into entries, tracking a maximum over volumes and both averages. drawSub draws a
 * grid when flag 1 is set, one rectangle per entry and, when flag 8 is set, the average lines, all
 * scaled so maxVolume reaches the top. drawMain adds the legend for the selected entry and the
 * maximum label, and formatValue maps y back to a volume.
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
import com.velrodor.sdk.market.model2.QuoteSnapshot;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交量图形
 */
public final class VolumeMaChart extends BaseIndicator {
    private final ArrayList<VolumeEntry> entries = new ArrayList<>();
    /**
     * Scale top shared by bars, average lines and formatValue; reset only when non-null data
     * arrives.
     */
    private long maxVolume;

    public VolumeMaChart(Context context, Callback callback, int weight) {
        super(context, callback, weight);
    }

    @Override
    public void setType(int type, List<QuoteSnapshot> data) {
        super.setType(type, data);

        // 重置成交量图形需要的数据
        if (data != null) {
            maxVolume = 0;

            entries.clear();

            // Only the last 60 of the first 180 quotes become bars, but every earlier volume is
            // still fed into the averages. Example: 200 quotes gives start 120 (60 bars), 100
            // gives 40 (60 bars), and 30 gives 0 (all bars).
            int startIndex = Math.max(0, Math.min(180, data.size()) - 60);
            // Grows with every quote, including those before startIndex, so the first shown entry
            // can already carry full 5 and 10 averages.
            ArrayList<Double> volumes = new ArrayList<>();
            for (int i = 0; i < Math.min(180, data.size()); i++) {
                QuoteSnapshot quote = data.get(i);
                volumes.add(Double.valueOf(quote.volume));

                if (i >= startIndex) {
                    // The first quote has no predecessor, so its own open stands in as the
                    // previous close.
                    VolumeEntry entry = i == 0 ? buildEntry(quote, quote.open, volumes) : buildEntry(quote, data.get(i - 1).close, volumes);
                    // The averages are passed alongside the volume so the lines are scaled against
                    // the same top as the bars.
                    maxVolume = (long) NumberUtils.max(maxVolume, new double[] {quote.volume, entry.ma5, entry.ma10});
                    entries.add(entry);
                }
            }
        }
    }

    private VolumeEntry buildEntry(QuoteSnapshot quote, double prevClose, List<Double> volumes) {
        VolumeEntry entry = new VolumeEntry();
        // Number of volumes seen so far, which is the quote index plus one.
        entry.count = volumes.size();
        if (entry.count >= 5) {
            // Averages the last five volumes, ending with this quote, truncated to a whole number;
            // with fewer than five volumes ma5 stays 0.
            entry.ma5 = (long) MovingAverages.average(volumes, volumes.size() - 5, 5);
        }
        if (entry.count >= 10) {
            entry.ma10 = (long) MovingAverages.average(volumes, volumes.size() - 10, 10);
        }
        entry.volume = quote.volume;
        entry.open = quote.open;
        entry.close = quote.close;
        entry.prevClose = prevClose;
        return entry;
    }

    @Override
    String formatValue(float py, int height) {
        // Same linear map as the bars: py 0 gives maxVolume, py equal to height gives 0.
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
        float barWidth = getStepWidth(width);
        if (isFlag1Set()) {
            drawGrid(canvas, paint, width, height);
        }
        drawVolumeBars(canvas, paint, barWidth, height);
        if (isFlag8Set()) {
            drawMaLines(canvas, paint, barWidth, height);
        }
    }

    private void drawLegend(Canvas canvas, Paint paint, int x) {
        VolumeEntry entry = getItemAt(entries, x);
        if (entry != null) {
            int itemMargin = TrendTheme.getItemMargin(context);
            int iconMargin = TrendTheme.getIconMargin(context);
            int iconRadius = TrendTheme.getIconRadius(context);
            int textMargin = TrendTheme.getTextMargin(context);
            // A zero color means no dot; only the two average texts get a dot in their line color.
            int[] colors = new int[] {0, 0, TrendTheme.getMa1Color(context), TrendTheme.getMa2Color(context)};
            // Averages without enough volumes show "--" instead of the 0 stored in the entry.
            String[] texts = new String[] {context.getString(R.string.market_stock_deal_vol_title, DateFormatter.formatNumber((double) entry.volume)), "MA",
                    "5:" + (entry.count < 5 ? "--" : DateFormatter.formatNumber((double) entry.ma5)), "10:" + (entry.count < 10 ? "--" : DateFormatter.formatNumber((double) entry.ma10))};

            float baseline = 0;
            paint.setTextSize(TrendTheme.getTitleTextSize(context));
            for (int i = 0; i < colors.length; i++) {
                if (colors[i] != 0) {
                    // The dot is centered one radius past the current position; the position then
                    // moves another radius plus the icon margin before the text.
                    textMargin += iconRadius;
                    paint.setColor(colors[i]);
                    canvas.drawCircle(textMargin, -callback.getMainViceMargin() / 2, iconRadius, paint);
                }
                String text = texts[i];
                paint.getTextBounds(text, 0, text.length(), RectHolder.tempRect);
                if (baseline == 0) {
                    // Measured once from the first text and shared by all texts, centering them in
                    // the main/vice margin band above the origin.
                    baseline = (callback.getMainViceMargin() - RectHolder.tempRect.height() + 8) / 2;
                }
                if (colors[i] != 0) {
                    textMargin += iconRadius + iconMargin;
                }
                paint.setColor(TrendTheme.getBaseTextColor(context));
                canvas.drawText(text, textMargin, -baseline, paint);
                // The "MA" label is followed by a fixed gap of 18 instead of the item margin,
                // keeping it close to the values.
                if (i == 1) {
                    textMargin += RectHolder.tempRect.width() + 18;
                } else {
                    textMargin += RectHolder.tempRect.width() + itemMargin;
                }
            }
        }
    }

    private void drawGrid(Canvas canvas, Paint paint, int width, int height) {
        // Example: width 300 gives dividers at 100 and 200; i = 0 and i = 3 are the edges and are
        // skipped.
        float gridWidth = width / 3.0f;
        paint.setColor(TrendTheme.getAxisLineColor(context));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * gridWidth;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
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

    private void drawVolumeBars(Canvas canvas, Paint paint, float barWidth, int height) {
        RectF rect = new RectF();
        float x = -1;
        paint.setStrokeWidth(2);
        for (int i = 0; i < entries.size(); i++) {
            VolumeEntry entry = entries.get(i);
            // Zero volume draws nothing; since maxVolume is at least every shown volume, a
            // positive volume also keeps the division below nonzero.
            if (entry.volume > 0) {
                float barHeight = (float) (height * entry.volume) / maxVolume;
                // 下跌（开盘高于收盘，或平盘且收盘低于昨收）画实心柱，其余画空心柱
                if (entry.open > entry.close || entry.open == entry.close && entry.close < entry.prevClose) {
                    paint.setColor(MarketFormatter.getFallColor(context));
                    // Each rectangle starts 6 pixels into its slot so neighboring bars leave a
                    // gap.
                    rect.set(x + 6, height - barHeight, x + barWidth, height);
                    canvas.drawRect(rect, paint);
                } else {
                    paint.setColor(MarketFormatter.getRiseColor(context));
                    paint.setStyle(Paint.Style.STROKE);
                    rect.set(x + 6, height - barHeight, x + barWidth, height);
                    canvas.drawRect(rect, paint);
                    // Restores fill so the next falling bar and later drawing with this shared
                    // paint are filled.
                    paint.setStyle(Paint.Style.FILL);
                }
            }
            x += barWidth;
        }
    }

    private void drawMaLines(Canvas canvas, Paint paint, float barWidth, int height) {
        PointF pt5 = new PointF();
        PointF pt10 = new PointF();
        // Starts at (6 + barWidth) / 2 within the first slot and moves one barWidth per entry,
        // following the bars.
        float x = (6 + barWidth) / 2;
        paint.setStrokeWidth(2);
        for (int i = 0; i < entries.size(); i++) {
            VolumeEntry entry = entries.get(i);
            // With maxVolume 0 both points sit on the bottom edge and no division by zero happens.
            float py5 = maxVolume == 0 ? 0 : (float) (height * entry.ma5) / maxVolume;
            float py10 = maxVolume == 0 ? 0 : (float) (height * entry.ma10) / maxVolume;
            if (i > 0) {
                // A segment needs a real average at its start too; count above 5 means the
                // previous entry had at least 5 volumes.
                if (entry.count > 5) {
                    paint.setColor(TrendTheme.getMa1Color(context));
                    canvas.drawLine(pt5.x, pt5.y, x, height - py5, paint);
                }
                if (entry.count > 10) {
                    paint.setColor(TrendTheme.getMa2Color(context));
                    canvas.drawLine(pt10.x, pt10.y, x, height - py10, paint);
                }
            }
            // Saved every iteration, drawn or not, as the start of the next segment.
            pt5.set(x, height - py5);
            pt10.set(x, height - py10);
            x += barWidth;
        }
    }

    /**
     * ma5 and ma10 remain 0 until 5 and 10 volumes exist; count tells the legend and lines which
     * of them are real.
     */
    private final class VolumeEntry {
        long volume;
        long ma5;
        long ma10;
        int count;
        double open;
        double close;
        double prevClose;
    }
}
