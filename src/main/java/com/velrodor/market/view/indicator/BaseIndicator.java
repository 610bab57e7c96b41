/*
 * Supplies the shared machinery for the trend-chart indicators: subclasses draw a main and a sub
 * area, and this class maps a touch x-coordinate to a data index and draws the crosshair price
 * label. updateData loads the price table once and derives the segment count, which getStepWidth
 * divides the width by. The touch-to-index path runs from Callback.isTouching and getRealTouchX
 * through getStepWidth into getIndexAt, which getItemAt and getValueAt use. xPositions is filled
 * by subclasses while drawing, so getValueAt returns -1 until a draw has run. Bit flags passed in
 * or changed by addFlags and removeFlags gate the optional drawing steps.
 */
package com.velrodor.market.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.market.RectHolder;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.view.MarketStockTrendExtraView;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.model2.KlineData;
import com.velrodor.sdk.market.model2.QuoteGroup;
import com.velrodor.sdk.market.model2.QuoteSnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * 公用的走势图指标。
 */
public abstract class BaseIndicator {
    final Context context;
    final Callback callback;
    int indicatorType;
    /**
     * Loaded lazily by the first updateData call and never replaced afterwards.
     */
    short[][] priceTable;
    private int flags = 0;
    /**
     * Total segments summed from priceTable; while 0, getStepWidth falls back to dividing the
     * width by 60.
     */
    private int segmentCount;
    /**
     * Screen x of each drawn data point, rebuilt by the subclass on every draw and read by
     * getValueAt.
     */
    final ArrayList<Float> xPositions = new ArrayList<>();
    /**
     * Multiplier applied per segment in getStepWidth; it stays at least 1 because updateData
     * ignores non-positive values.
     */
    int spacing = 1;

    /**
     * 构造函数。
     *
     * @param flags 绘制开关
     */
    BaseIndicator(Context context, Callback cb, int flags) {
        this.context = context;
        this.callback = cb;
        this.flags = flags;
        // Checked after assignment, but it still rejects a null before any use; getIndexAt and
        // drawLabel call the callback without their own null check.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
    }

    /**
     * 更新指标的数据。
     *
     * @param newSpacing 图的间距
     * @param data       数据列表
     * @param table      表编号
     */
    public void updateData(int newSpacing, List<KlineData> data, int table) {
        // Zero or negative spacing keeps the previous value instead of overwriting it.
        if (newSpacing > 0) {
            this.spacing = newSpacing;
        }
        // Only the first call loads a table; later calls with a different table number leave
        // priceTable and segmentCount unchanged.
        if (priceTable == null) {
            priceTable = MarketFacade.getTable(table);
            segmentCount = MarketFormatter.sumMinutes(priceTable);
        }
    }

    /**
     * The base only records the type; subclasses override this to rebuild their data from the
     * list.
     */
    public void setType(int type, List<QuoteSnapshot> list) {
        this.indicatorType = type;
    }

    /**
     * Default is a no-op for indicators without extra data.
     */
    public void setExtraData(List<QuoteGroup> dataList, double precloseValue) {

    }

    /**
     * Null means this indicator offers no detail rows.
     */
    public List<MarketStockTrendExtraView.TrendItem> getExtraItems(int index) {
        return null;
    }

    /**
     * 设置绘制开关。
     */
    public void addFlags(int flag) {
        // OR-ing sets the bits without touching the others, so adding a flag twice has no further
        // effect.
        this.flags |= flag;
    }

    /**
     * 移除绘制开关。
     */
    public void removeFlags(int flag) {
        // Clears only the given bits; bits that were already clear stay clear.
        this.flags &= ~flag;
    }

    /**
     * 绘制指标的主屏。
     */
    public abstract void drawMain(Canvas canvas, Paint paint, int width, int height);

    /**
     * 绘制指标的副屏。
     *
     * @param width  宽
     * @param height 高
     */
    public abstract void drawSub(Canvas canvas, Paint paint, int width, int height);

    /**
     * 返回当前选中数据点的 x 坐标。
     */
    public float getValueAt(int x) {
        // The argument is passed on as the chart width, not as a touch position; the touch x comes
        // from the callback.
        if (xPositions.isEmpty()) {
            return -1f;
        }
        int index = getIndexAt(x);
        // Not touching yields -1, so no crosshair x is reported.
        if (index < 0) {
            return -1f;
        }
        // A touch beyond the last drawn point snaps to the last point's x.
        if (index > xPositions.size() - 1) {
            index = xPositions.size() - 1;
        }
        return xPositions.get(index);
    }

    /**
     * 得到每个数据点之间的宽度。
     *
     * @param width 图的宽度
     */
    float getStepWidth(int width) {
        // Divides the width into spacing * segmentCount + spacing - 1 units; for example width
        // 480, spacing 1 and 240 segments give a step of 2.0, while spacing 2 gives 480 / 481,
        // about 0.998.
        return segmentCount > 0 ? (float) width / (spacing * segmentCount + spacing - 1) : ((float) width / 60);
    }

    /**
     * 根据当前手触击的 x 轴的坐标判断触击的数据的索引。
     *
     * @param width 图的宽度
     */
    private int getIndexAt(int width) {
        int index = -1;
        if (callback.isTouching()) {
            float currentX = callback.getRealTouchX();
            // A touch left of the chart maps to the first item.
            if (currentX < 0) {
                index = 0;
            } else {
                float stepWidth = getStepWidth(width);
                if (stepWidth != 0) {
                    // Truncates toward zero; with a step of 4, a touch at x 10 gives index 2. A
                    // zero step leaves -1.
                    index = (int) (currentX / stepWidth);
                }
            }
        }
        return index;
    }

    /**
     * 得到根据当前坐标获取的集合项。
     */
    <T> T getItemAt(List<T> list, int width) {
        T item = null;
        if (list != null && !list.isEmpty()) {
            int index = getIndexAt(width);
            // Without a touch the latest item is chosen; a touch past the end clamps to the last
            // item.
            if (index < 0) {
                index = list.size() - 1;
            } else {
                index = Math.min(index, list.size() - 1);
            }
            item = list.get(index);
        }
        return item;
    }

    /**
     * 第一个开关打开吗。
     */
    boolean isFlag1Set() {
        // Each isFlagNSet tests bit N-1, so the eight checks cover the values 1, 2, 4 up to 128.
        return (flags & 1) == 1;
    }

    /**
     * 第二个开关打开吗。
     */
    boolean isFlag2Set() {
        return (flags & 2) == 2;
    }

    /**
     * 第三个开关打开吗。
     */
    boolean isFlag3Set() {
        return (flags & 4) == 4;
    }

    /**
     * 第四个开关打开吗。
     */
    boolean isFlag4Set() {
        return (flags & 8) == 8;
    }

    /**
     * 第五个开关打开吗。
     */
    boolean isFlag5Set() {
        return (flags & 16) == 16;
    }

    /**
     * 第六个开关打开吗。
     */
    boolean isFlag6Set() {
        return (flags & 32) == 32;
    }

    /**
     * 第七个开关打开吗。
     */
    boolean isFlag7Set() {
        return (flags & 64) == 64;
    }

    /**
     * 第八个开关打开吗。
     */
    boolean isFlag8Set() {
        return (flags & 128) == 128;
    }

    /**
     * 当前指标的十字线对应的左侧Label。
     *
     * @param height 图的高度
     */
    public void drawLabel(Canvas canvas, Paint paint, int height) {
        float currentY = callback.getCrossY(this);
        // Clamped to the chart so a crosshair above or below still gets a label at the edge.
        if (currentY < 0) {
            currentY = 0;
        } else if (currentY > height) {
            currentY = height;
        }
        // A null from the subclass skips the label entirely.
        String values = formatValue(currentY, height);
        if (values != null) {
            paint.setTextSize(TrendTheme.getAxisTextSize(context));
            // RectHolder.tempRect is a shared scratch rectangle, so its bounds must be read here
            // before any other measuring overwrites them.
            paint.getTextBounds(values, 0, values.length(), RectHolder.tempRect);
            paint.setColor(TrendTheme.getCrossRectColor(context));
            // The box is the text bounds padded by 6 px above and below and centred on the
            // crosshair; its width is the text width plus 6 px on each side.
            float top = currentY - RectHolder.tempRect.height() / 2 - 6;
            float bottom = currentY + RectHolder.tempRect.height() / 2 + 6;
            float right = RectHolder.tempRect.width() + 12;

            // 标签框不超出图的上下边界
            if (top < 0) {
                top = 0;
                bottom = top + RectHolder.tempRect.height() + 12;
            } else if (bottom > height) {
                bottom = height;
                top = bottom - RectHolder.tempRect.height() - 12;
            }
            // Filled with the box colour first, then outlined in the cross colour, so the border
            // lies on top of the fill.
            canvas.drawRect(0, top, right, bottom, paint);
            paint.setColor(TrendTheme.getCrossColor(context));
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(TrendTheme.getBaseTextColor(context));
            // Baseline sits 6 px above the box bottom, matching the padding; the style is reset to
            // FILL first so the text is filled.
            canvas.drawText(values, 6, bottom - 6, paint);
        }
    }

    /**
     * 根据当前数据格式化数据。
     *
     * @param currentY   当前手指在图的位置
     * @param fullHeight 图的高度
     */
    abstract String formatValue(float currentY, int fullHeight);

    /**
     * 控制指标的组件。
     */
    public interface Callback {

        /**
         * 主屏文本1的y偏移值。
         */
        int getMainMarginTop();

        /**
         * 主屏下方的间隙值。
         */
        int getMainViceMargin();

        /**
         * 价格的小数位数。
         */
        int getPrecise();

        /**
         * 当前触击点的位置。
         */
        float getRealTouchX();

        /**
         * 为 true 时 MA 文本不缩小字号。
         */
        boolean isWideLayout();


        /**
         * 为 true 时按触击位置选取数据。
         */
        boolean isTouching();

        /**
         * 根据指标获取对应线的位置。
         */
        float getCrossY(BaseIndicator indicator);

    }
}
