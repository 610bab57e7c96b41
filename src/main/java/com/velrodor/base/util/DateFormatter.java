package com.velrodor.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatter {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatSameDay(long time) {
        return format(time, "HH:mm");
    }

    public static String formatSameYear(long time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String formatOtherYear(long time) {
        return format(time, "yyyy-MM-dd");
    }

    // ---- numbers (prices, volumes, percents), used by the market screens ----

    public static String formatNumber(double value, int scale) {
        return String.format(Locale.US, "%." + Math.max(0, scale) + "f", value);
    }

    /**
     * With signed, a positive value gets a leading "+".
     */
    public static String formatNumber(double value, int scale, boolean signed) {
        String text = formatNumber(value, scale);
        return signed && value > 0 ? "+" + text : text;
    }

    public static String formatNumber(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String format(double value, int scale) {
        return formatNumber(value, scale);
    }

    public static String formatPrice(double value, int precision) {
        return formatNumber(value, precision);
    }

    public static String formatDecimal(double value, int scale) {
        return formatNumber(value, scale);
    }

    public static String formatInteger(double value) {
        return formatNumber(value, 0);
    }

    public static String formatSignedNumber(double value, int scale, boolean signed) {
        return formatNumber(value, scale, signed);
    }

    /**
     * value is in percent units: 1.5 gives "1.50%".
     */
    public static String formatPercent(double value, boolean signed) {
        return formatNumber(value, 2, signed) + "%";
    }

    public static String formatPercent(double value) {
        return formatPercent(value, false);
    }

    /**
     * Values from ten thousand on are shown in units of 万 (10^4), from one hundred million on in
     * units of 亿 (10^8).
     */
    public static String formatWithUnit(double value, int scale, boolean signed) {
        double abs = Math.abs(value);
        if (abs >= 100000000d) {
            return formatNumber(value / 100000000d, scale, signed) + "亿";
        } else if (abs >= 10000d) {
            return formatNumber(value / 10000d, scale, signed) + "万";
        }
        return formatNumber(value, abs == Math.rint(abs) ? 0 : scale, signed);
    }

    public static String formatVolume(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatAmount(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatAmount(double value, int scale) {
        return formatWithUnit(value, scale, false);
    }

    public static String formatLargeNumber(double value) {
        return formatWithUnit(value, 2, false);
    }

    public static String formatFullDate(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatShortDate(long time) {
        return format(time, "MM-dd");
    }
}
