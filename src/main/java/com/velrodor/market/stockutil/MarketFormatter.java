/*
 * Formats stock quote values for display: rise, fall and flat colors, dashes for missing or zero
 * values, and percent strings. It also gives market, currency and exchange status names, and date
 * and time text built from packed integers. The three color getters cache their resource value in
 * static fields on first use, and getColor picks among them through NumberUtils.compare with its
 * 0.000001 tolerance. Date helpers read dates as yyyyMMdd integers and times either as HHmmss
 * integers or as minutes from midnight. They return zero placeholders when the integer has too few
 * digits.
 */
package com.velrodor.market.stockutil;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.upstocksdk.R;

/**
 * 股票行情的格式化工具类
 *
 */
public final class MarketFormatter {

    /**
     * Cached colors shared by every caller. The value 0 means not yet loaded, so a resource color
     * whose value is 0 would be read again on each call.
     */
    private static int riseColor;
    private static int equalColor;
    private static int fallColor;

    /**
     * 获取上涨的颜色值
     *
     * @param context context
     * @return 上涨的颜色值
     */
    public static int getRiseColor(Context context) {
        // Loaded once; later calls return the cached value whatever context they pass.
        if (riseColor == 0) {
            riseColor = context.getResources().getColor(R.color.up_base_rise_color);
        }
        return riseColor;
    }

    /**
     * 获取平盘的颜色值
     *
     * @param context context
     * @return 平盘的颜色值
     */
    public static int getEqualColor(Context context) {
        if (equalColor == 0) {
            equalColor = context.getResources().getColor(R.color.up_base_equal_color);
        }
        return equalColor;
    }

    /**
     * 获取下跌的颜色值
     *
     * @param context context
     * @return 下跌的颜色值
     */
    public static int getFallColor(Context context) {
        if (fallColor == 0) {
            fallColor = context.getResources().getColor(R.color.up_base_fall_color);
        }
        return fallColor;
    }

    /**
     * 获取两个数值的比较颜色
     *
     * @param context context
     * @param value   数值
     * @param pre     比较的数值
     * @return 颜色值
     */
    public static int getColor(Context context, double value, double pre) {
        int color = 0;
        // A null context returns 0 instead of any of the three colors.
        if (context != null) {
            // compare treats differences under 0.000001 as equal, so 10.0000005 against 10 gives
            // the flat color.
            int result = NumberUtils.compare(value, pre);
            color = result > 0 ? getRiseColor(context) : (result < 0 ? getFallColor(context) : getEqualColor(context));
        }
        return color;
    }

    /**
     * 获取数值与0比较之后的颜色
     *
     * @param context context
     * @param value   数值
     * @return 颜色值
     */
    public static int getColor(Context context, double value) {
        return getColor(context, value, 0);
    }

    /**
     * 如果字符串对象为null或者是空字符串，则显示"--", 否则正常显示
     *
     * @param value 字符串
     * @return 显示的字符串
     */
    public static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    /**
     * 将一个可能为0的数值按指定的小数位数格式化，为0时显示"--"
     *
     * @param value 数值
     * @param scale 小数位数
     */
    public static String formatNumber(double value, int scale) {
        // isZero uses a 0.000001 tolerance, so 0.0000005 also shows as dashes.
        return NumberUtils.isZero(value) ? "--" : DateFormatter.formatNumber(value, scale);
    }

    /**
     * A value within 0.000001 of zero gets the flat color whatever pre is. Otherwise value is
     * compared with pre as in getColor.
     */
    public static int getColorOrEqual(Context context, double value, double pre) {
        return NumberUtils.isZero(value) ? MarketFormatter.getEqualColor(context) : MarketFormatter.getColor(context, value, pre);
    }

    public static String formatNumber(double value, int scale, double pre) {
        // Only pre decides whether dashes are shown. pre itself is never formatted, and value is
        // formatted with the extra true flag passed to DateFormatter.
        return NumberUtils.isZero(pre) ? "--" : DateFormatter.formatNumber(value, scale, true);
    }

    public static String formatSignedPercent(double value, double pre, double preLast) {
        // Only preLast decides whether dashes are shown; value and pre go on unchanged to
        // formatPercent.
        return NumberUtils.isZero(preLast) ? "--" : formatPercent(value, pre);
    }

    /**
     * When DateFormatter returns exactly 0.00%, the sign of pre is added. A positive pre gives
     * +0.00%, a negative pre gives -0.00%, and a zero pre leaves the text unsigned.
     */
    public static String formatPercent(double value, double pre) {
        String percent = DateFormatter.formatPercent(value, true);
        if ("0.00%".equals(percent)) {
            if (pre > 0.0) {
                percent = "+" + percent;
            } else if (pre < 0.0) {
                percent = "-" + percent;
            }
        }
        return percent;
    }

    /**
     * 是否是A股市场
     *
     * @param category 市场值
     * @return 是A股市场时返回true
     */
    public static boolean isAShare(int category) {
        return category == 0 || category == 1;
    }

    /**
     * 是否是板块市场
     *
     * @param category 市场值
     * @return 是板块市场时返回true
     */
    public static boolean isBlock(int category) {
        // MarketCategory calls this before its single-code checks, so these three codes win there.
        return category == 6 || category == 7
                || category == 8;
    }

    /**
     * 获取市场的描述
     *
     * @param context  context
     * @param category 市场值
     * @return 市场的描述
     */
    public static String getCategoryName(Context context, int category) {
        // Codes 1 to 5 are tested before isBlock, then the remaining codes. Codes 10 and 11 share
        // the hk string, and 0 or any unlisted code gives an empty string.
        String name;
        if (category == 1) {
            name = context.getString(R.string.market_stock_category_sz_a);
        } else if (category == 2) {
            name = context.getString(R.string.market_stock_category_sz_b);
        } else if (category == 3) {
            name = context.getString(R.string.market_stock_category_sh_a);
        } else if (category == 4) {
            name = context.getString(R.string.market_stock_category_sh_b);
        } else if (category == 5) {
            name = context.getString(R.string.market_stock_category_index);
        } else if (isBlock(category)) {
            name = context.getString(R.string.market_stock_category_block);
        } else if (category == 17) {
            name = context.getString(R.string.market_stock_category_bond);
        } else if (category == 13) {
            name = context.getString(R.string.market_stock_category_future);
        } else if (category == 9) {
            name = context.getString(R.string.market_stock_category_fund);
        } else if (category == 10 || category == 11) {
            name = context.getString(R.string.market_stock_category_hk);
        } else if (category == 12) {
            name = context.getString(R.string.market_stock_category_us);
        } else if (category == 14) {
            name = context.getString(R.string.market_stock_category_metal);
        } else if (category == 15) {
            name = context.getString(R.string.market_stock_category_foreign);
        } else if (category == 16) {
            name = context.getString(R.string.market_stock_category_xsb);
        } else {
            name = "";
        }
        return name;
    }

    /**
     * 获取货币的描述
     *
     * @param context  context
     * @param coinType 货币值
     * @return 货币的描述
     */
    public static String getCoinName(Context context, int coinType) {
        // Codes 1 to 8 map to string resources. Any other code gives --, unlike getCategoryName,
        // which gives an empty string.
        String name;
        if (coinType == 1) {
            name = context.getString(R.string.market_stock_coin_rmb);
        } else if (coinType == 2) {
            name = context.getString(R.string.market_stock_coin_hkd);
        } else if (coinType == 3) {
            name = context.getString(R.string.market_stock_coin_usd);
        } else if (coinType == 4) {
            name = context.getString(R.string.market_stock_coin_jpy);
        } else if (coinType == 5) {
            name = context.getString(R.string.market_stock_coin_gbp);
        } else if (coinType == 6) {
            name = context.getString(R.string.market_stock_coin_eur);
        } else if (coinType == 7) {
            name = context.getString(R.string.market_stock_coin_chf);
        } else if (coinType == 8) {
            name = context.getString(R.string.market_stock_coin_cad);
        } else {
            name = "--";
        }
        return name;
    }

    /**
     * 获取股票交易所的状态
     *
     * @param context context
     * @param status  交易所状态值
     * @return 交易所的状态字符串
     */
    public static String getTradeStatus(Context context, int status) {
        // Starts as null, so a status outside 1 to 10 returns null; wrapping the result in orDash
        // turns that into dashes.
        String statusValue = null;
        if (status == 1) {
            statusValue = context.getString(R.string.market_stock_trade_status_closed);
        } else if (status == 3) {
            statusValue = context.getString(R.string.market_stock_trade_status_stopped);
        } else if (status == 2) {
            statusValue = context.getString(R.string.market_stock_trade_status_auction);
        } else if (status == 4) {
            statusValue = context.getString(R.string.market_stock_trade_status_not_open);
        } else if (status == 5) {
            statusValue = context.getString(R.string.market_stock_trade_status_waiting);
        } else if (status == 6) {
            statusValue = context.getString(R.string.market_stock_trade_status_trading);
        } else if (status == 7) {
            statusValue = context.getString(R.string.market_stock_trade_status_am_trading);
        } else if (status == 8) {
            statusValue = context.getString(R.string.market_stock_trade_status_pm_trading);
        } else if (status == 9) {
            statusValue = context.getString(R.string.market_stock_trade_status_noontime);
        } else if (status == 10) {
            statusValue = context.getString(R.string.market_stock_trade_status_temp_stopped);
        }
        return statusValue;
    }

    /**
     * 获取市盈率的描述
     *
     * @param context context
     * @param pe      市盈率
     * @return 市盈率的描述
     */
    public static String getPeRatio(Context context, double pe) {
        // Any negative ratio shows the loss string. Zero and positive ratios are formatted to two
        // decimals.
        return pe < 0 ? context.getString(R.string.market_stock_pe_ratio_loss) : DateFormatter.formatNumber(pe, 2);
    }

    /**
     * 格式化一个浮点数为两位小数的字符串
     *
     * @param value 数值
     * @return 格式化之后的字符串
     */
    public static String formatDecimal2(double value) {
        return DateFormatter.formatNumber(value, 2);
    }

    /**
     * 根据股票交易所的开盘时间计算交易市场合计交易的分钟数
     *
     * @param timeRanges 交易时间段
     * @return 交易市场合计交易的分钟数
     */
    public static short sumMinutes(short[][] timeRanges) {
        // Each range is a start and end pair in minutes, and the sum is the total trading time.
        // For example, {570, 690} and {780, 900} give 120 + 120 = 240. A null array gives 0, and
        // the compound assignment keeps the total in a short.
        short sum = 0;
        if (timeRanges != null) {
            for (short[] range : timeRanges) {
                sum += (range[1] - range[0]);
            }
        }
        return sum;
    }

    /**
     * 根据交易所的交易分钟数格式化时间
     *
     * @param minute 交易分钟数
     * @return 格式化的交易时间
     */
    public static String formatMinutes(short minute) {
        StringBuilder sb = new StringBuilder(5);
        // The hour wraps past midnight: 1500 minutes gives 25 % 24 = 1 and 1500 % 60 = 0, so the
        // text is 01:00.
        int hour = minute / 60 % 24;
        minute = (short) (minute % 60);
        // Pads hour and minute to two digits each, so 545 gives 09:05.
        if (hour < 10) {
            sb.append("0");
        }
        sb.append(hour);
        sb.append(":");
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        return sb.toString();
    }

    /**
     * 格式化日期
     *
     * @param date 日期
     * @return 格式化的日期
     */
    public static String formatDateShort(int date) {
        StringBuilder dateBuilder = new StringBuilder(8);
        dateBuilder.append(date);

        String dateStr;
        // Fewer than eight digits give 00-00. Otherwise the four year digits are dropped and a
        // dash is inserted, so 12340506 becomes 05-06.
        if (dateBuilder.length() < 8) {
            dateStr = "00-00";
        } else {
            dateBuilder.delete(0, 4);
            dateBuilder.insert(2, "-");
            dateStr = dateBuilder.toString();
        }
        return dateStr;
    }

    /**
     * 格式化时间
     *
     * @param time 时间
     * @return 格式化的时间
     */
    public static String formatTime(int time) {
        StringBuilder dateBuilder = new StringBuilder(8);
        dateBuilder.append(time);

        String dateStr;
        // A morning HHmmss value loses its leading zero as an int, so five digits get a 0
        // prepended: 93005 becomes 093005 and then 09:30:05. Fewer than five digits give 00:00:00.
        if (dateBuilder.length() < 5) {
            dateStr = "00:00:00";
        } else {
            if (dateBuilder.length() == 5) {
                dateBuilder.insert(0, "0");
            }
            dateBuilder.insert(2, ":");
            // The second colon goes at 5 because the first colon already shifted the digits right
            // by one.
            dateBuilder.insert(5, ":");
            dateStr = dateBuilder.toString();
        }
        return dateStr;
    }

    /**
     * 格式化日期
     *
     * @param date 日期
     * @return 格式化的日期
     */
    public static String formatDate(int date) {
        StringBuilder dateBuilder = new StringBuilder(10);
        dateBuilder.append(date);

        String dateStr;
        if (dateBuilder.length() < 8) {
            dateStr = "0000-00-00";
        } else {
            // 12340506 becomes 1234-05-06. The second dash goes at 7 because the first dash
            // shifted the digits.
            dateBuilder.insert(4, "-");
            dateBuilder.insert(7, "-");
            dateStr = dateBuilder.toString();
        }
        return dateStr;
    }

    /**
     * 格式化日期和时间
     *
     * @param date   日期
     * @param minute 分钟
     * @return 格式化的日期时间字符串
     */
    public static String formatDateTime(int date, short minute) {
        StringBuilder dateBuilder = new StringBuilder(10);
        dateBuilder.append(date);

        String dateStr;
        if (dateBuilder.length() < 8) {
            dateStr = "00-00 00:00";
        } else {
            // Drops the year as formatDateShort does, then appends formatMinutes, so 12340506 with
            // minute 570 gives 05-06 09:30.
            dateBuilder.replace(0, 4, "");
            dateBuilder.insert(2, "-");
            dateBuilder.append(" ").append(formatMinutes(minute));
            dateStr = dateBuilder.toString();
        }
        return dateStr;
    }

    /**
     * 不同交易所的股票id iMarket值转化
     */
    public static int marketCode(String market) {
        // SZ, any unknown string and null all give 0, so a 0 result does not tell them apart. SH
        // gives 1 and HK gives 2.
        int iMarket = 0;
        if ("SZ".equals(market)) {
            iMarket = 0;
        } else if ("SH".equals(market)) {
            iMarket = 1;
        } else if ("HK".equals(market)) {
            iMarket = 2;
        }
        return iMarket;
    }
}
