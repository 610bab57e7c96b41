package com.velrodor.market.stockutil;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.velrodor.base.util.DateFormatter;

import java.util.Calendar;

/**
 * 数值计算相关的工具类
 *
 */
public final class NumberUtils {

    /**
     * 获取当前界面是否为landscape形式
     *
     * @param res resource
     * @return 如果返回true，表示界面为landscape形式
     */
    public static boolean isLandscape(Resources res) {
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 判断一组浮点数是否为0, 如果只要有一个数不为0， 则返回false
     *
     * @param values 一组浮点数
     * @return 一组浮点数均为0时返回true, 否则返回false
     */
    public static boolean isZero(double... values) {
        for (double value : values) {
            // Values within 0.000001 of zero count as zero. An empty argument list returns true.
            if (value >= 0.000001 || value <= -0.000001) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断两个浮点数是否相等
     *
     * @param left  第一个浮点数
     * @param right 第二个浮点数
     * @return 相等时返回true, 否则返回false
     */
    public static boolean isEqual(double left, double right) {
        return compare(left, right) == 0;
    }

    /**
     * 比较两个数大小
     *
     * @param left  第一个数
     * @param right 第二个数
     * @return 如果left > right, 则返回1； 如果left < right， 则返回-1； 否则返回0
     */
    public static int compare(double left, double right) {
        double diff = left - right;
        // Differences under 0.000001 count as equal. A NaN operand makes both tests false, so it
        // compares as 0.
        return diff >= 0.000001 ? 1 : (diff <= -0.000001 ? -1 : 0);
    }

    /**
     * 比较两个数大小
     *
     * @param left  第一个数
     * @param right 第二个数
     * @return 如果left > right, 则返回1； 如果left < right， 则返回-1； 否则返回0
     */
    public static int compareLong(long left, long right) {
        return left > right ? 1 : (left < right ? -1 : 0);
    }

    /**
     * 返回一组浮点数中最小的数
     *
     * @param min    最小数的默认值
     * @param values 一组浮点数
     * @return 一组浮点数中最小的数
     */
    public static double min(double min, double... values) {
        // With no values the default is returned unchanged; NaN values never replace it.
        for (double value : values) {
            min = (value < min ? value : min);
        }
        return min;
    }

    /**
     * 返回一组浮点数中最大的数
     *
     * @param max    最大数的默认值
     * @param values 一组浮点数
     * @return 一组浮点数中最大的数
     */
    public static double max(double max, double... values) {
        for (double value : values) {
            max = value > max ? value : max;
        }
        return max;
    }

    /**
     * 返回一组浮点数中最小的大于0的数
     *
     * @param min    最小数的默认值
     * @param values 一组浮点数
     * @return 一组浮点数中最小的大于0的数
     */
    public static double minPositive(double min, double... values) {
        for (double value : values) {
            // Only values above 0 are considered; if none is below the default, the default is
            // returned.
            min = (value > 0 && (value < min) ? value : min);
        }
        return min;
    }

    /**
     * 根据时间戳格式化时间为可读的日期时间字符串
     *
     * @param date 时间戳
     * @return 格式化后的日期时间字符串
     */
    public static String formatDate(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);

        Calendar today = Calendar.getInstance();
        // The year is checked first, so the same day of the year in another year is not treated as
        // today. Both calendars use the default time zone.
        if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
            return DateFormatter.formatOtherYear(date);
        }
        return cal.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR) ? DateFormatter.formatSameYear(date)
                : DateFormatter.formatSameDay(date);
    }
}
