/*
 * Caches the colors and pixel sizes the chart indicators use in static fields, loading each from
 * resources on first request. Each getter reads its resource only while its field is 0, then
 * returns the stored value to every caller and every Context. Because 0 doubles as "not loaded", a
 * resource whose value is 0 is read again on every call. Nothing in this class resets the fields,
 * so values read through the first Context passed in stay in use for later calls with other
 * Contexts.
 */
package com.velrodor.market.view.indicator;

import android.content.Context;

import com.velrodor.upstocksdk.R;

/**
 * Package-private with static members only; indicators pass their own Context, which matters only
 * on the first load of each value.
 */
final class TrendTheme {
    /**
     * Pixel sizes from getDimensionPixelSize, used for text insets and legend spacing.
     */
    private static int textMargin = 0;
    /**
     * Packed ARGB colors from getColor; a fully transparent black is also 0, so such a color would
     * never stay cached.
     */
    private static int baseTextColor = 0;
    private static int iconRadius = 0;
    private static int iconMargin = 0;
    private static int itemMargin = 0;
    private static int crossColor = 0;
    private static int crossRectColor = 0;
    private static int axisLineColor = 0;
    private static int axisTextColor = 0;
    private static int nowPriceLineColor = 0;
    private static int avgPriceLineColor = 0;
    private static int nowPriceShaderStart = 0;
    private static int nowPriceShaderEnd = 0;

    private static int ma1Color = 0;
    private static int ma2Color = 0;
    private static int ma3Color = 0;
    private static int ma4Color = 0;

    /**
     * Colors for the MACD legend dot and for the DIFF and DEA lines and dots in MacdIndicator.
     */
    private static int macdColor = 0;
    private static int diffColor = 0;
    private static int deaColor = 0;

    private static int dd1Color = 0;
    private static int dd2Color = 0;
    private static int dd3Color = 0;
    private static int dd4Color = 0;

    /**
     * Text sizes in pixels, passed straight to Paint.setTextSize.
     */
    private static int axisTextSize = 0;
    private static int titleTextSize = 0;
    private static int titleSmallTextSize = 0;

    /**
     * The pattern every getter follows: check the field, load once when it is 0, then return it.
     * getDimensionPixelSize rounds to whole pixels.
     */
    static int getTextMargin(Context context) {
        if (textMargin == 0) {
            textMargin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_base_text_margin);
        }
        return textMargin;
    }

    static int getBaseTextColor(Context context) {
        if (baseTextColor == 0) {
            // The single-argument getColor resolves the color without a theme and returns the
            // packed ARGB value.
            baseTextColor = context.getResources().getColor(R.color.market_stock_base_text_color);
        }
        return baseTextColor;
    }

    static int getIconRadius(Context context) {
        // Radius of the legend dots in both indicators; the dots are also spaced by it.
        if (iconRadius == 0) {
            iconRadius = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_icon_radius);
        }
        return iconRadius;
    }

    static int getIconMargin(Context context) {
        if (iconMargin == 0) {
            iconMargin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_icon_margin);
        }
        return iconMargin;
    }

    /**
     * Gap between one legend entry's text and the next entry's dot.
     */
    static int getItemMargin(Context context) {
        if (itemMargin == 0) {
            itemMargin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_item_margin);
        }
        return itemMargin;
    }

    static int getCrossColor(Context context) {
        if (crossColor == 0) {
            crossColor = context.getResources().getColor(R.color.market_stock_trend_cross_color);
        }
        return crossColor;
    }

    static int getCrossRectColor(Context context) {
        if (crossRectColor == 0) {
            crossRectColor = context.getResources().getColor(R.color.market_stock_trend_cross_rect_color);
        }
        return crossRectColor;
    }

    /**
     * Shared by the vertical grid lines of both indicators and the horizontal midline of
     * TrendIndicator.
     */
    static int getAxisLineColor(Context context) {
        if (axisLineColor == 0) {
            axisLineColor = context.getResources().getColor(R.color.market_stock_trend_axis_line_color);
        }
        return axisLineColor;
    }

    static int getAxisTextColor(Context context) {
        if (axisTextColor == 0) {
            axisTextColor = context.getResources().getColor(R.color.market_stock_trend_axis_text_color);
        }
        return axisTextColor;
    }

    /**
     * Colors both the price line and its legend dot in TrendIndicator.
     */
    static int getNowPriceLineColor(Context context) {
        if (nowPriceLineColor == 0) {
            nowPriceLineColor = context.getResources().getColor(R.color.market_stock_now_price_line_color);
        }
        return nowPriceLineColor;
    }

    static int getAvgPriceLineColor(Context context) {
        if (avgPriceLineColor == 0) {
            avgPriceLineColor = context.getResources().getColor(R.color.market_stock_avg_price_line_color);
        }
        return avgPriceLineColor;
    }

    /**
     * The gradient under the price line goes from this color at the highest point to the end color
     * at the bottom edge.
     */
    static int getNowPriceShaderStart(Context context) {
        if (nowPriceShaderStart == 0) {
            nowPriceShaderStart = context.getResources().getColor(R.color.market_stock_now_price_shader_start_color);
        }
        return nowPriceShaderStart;
    }

    static int getNowPriceShaderEnd(Context context) {
        if (nowPriceShaderEnd == 0) {
            nowPriceShaderEnd = context.getResources().getColor(R.color.market_stock_now_price_shader_end_color);
        }
        return nowPriceShaderEnd;
    }

    static int getMa1Color(Context context) {
        if (ma1Color == 0) {
            ma1Color = context.getResources().getColor(R.color.market_stock_ma1_color);
        }
        return ma1Color;
    }

    static int getMa2Color(Context context) {
        if (ma2Color == 0) {
            ma2Color = context.getResources().getColor(R.color.market_stock_ma2_color);
        }
        return ma2Color;
    }

    static int getMa3Color(Context context) {
        if (ma3Color == 0) {
            ma3Color = context.getResources().getColor(R.color.market_stock_ma3_color);
        }
        return ma3Color;
    }

    static int getMa4Color(Context context) {
        if (ma4Color == 0) {
            ma4Color = context.getResources().getColor(R.color.market_stock_ma4_color);
        }
        return ma4Color;
    }

    /**
     * Only the histogram's legend dot uses this; the bars themselves take the rise and fall
     * colors.
     */
    static int getMacdColor(Context context) {
        if (macdColor == 0) {
            macdColor = context.getResources().getColor(R.color.market_stock_macd_color);
        }
        return macdColor;
    }

    /**
     * Shared by the DIFF line and its legend dot, so the two always match.
     */
    static int getDiffColor(Context context) {
        if (diffColor == 0) {
            diffColor = context.getResources().getColor(R.color.market_stock_diff_color);
        }
        return diffColor;
    }

    static int getDeaColor(Context context) {
        if (deaColor == 0) {
            deaColor = context.getResources().getColor(R.color.market_stock_dea_color);
        }
        return deaColor;
    }

    static int getDd1Color(Context context) {
        if (dd1Color == 0) {
            dd1Color = context.getResources().getColor(R.color.market_stock_dd1_color);
        }
        return dd1Color;
    }

    static int getDd2Color(Context context) {
        if (dd2Color == 0) {
            dd2Color = context.getResources().getColor(R.color.market_stock_dd2_color);
        }
        return dd2Color;
    }

    static int getDd3Color(Context context) {
        if (dd3Color == 0) {
            dd3Color = context.getResources().getColor(R.color.market_stock_dd3_color);
        }
        return dd3Color;
    }

    static int getDd4Color(Context context) {
        if (dd4Color == 0) {
            dd4Color = context.getResources().getColor(R.color.market_stock_dd4_color);
        }
        return dd4Color;
    }

    /**
     * Used for the time labels under the chart and for the price, ratio and range labels inside
     * it.
     */
    static int getAxisTextSize(Context context) {
        if (axisTextSize == 0) {
            axisTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_axis_text_size);
        }
        return axisTextSize;
    }

    /**
     * Legend text size for both indicators; text bounds measured at this size set the legend
     * baselines.
     */
    static int getTitleTextSize(Context context) {
        if (titleTextSize == 0) {
            titleTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_text_size);
        }
        return titleTextSize;
    }

    /**
     * Loaded and cached the same way as the other sizes; a 0 pixel result would be re-read each
     * time.
     */
    static int getTitleSmallTextSize(Context context) {
        if (titleSmallTextSize == 0) {
            titleSmallTextSize = context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_title_small_text_size);
        }
        return titleSmallTextSize;
    }
}
