package com.velrodor.market.stockutil;

import java.util.List;

/**
 * 计算均值相关的类
 */
public final class MovingAverages {

    /**
     * 从指定开始位置求到一组数的平均值
     *
     * @param data     一组数据
     * @param startPos 数据的开始位置
     * @param num      求均值的天数
     */
    public static double averageFrom(List<Double> data, int startPos, int num) {
        // Returns 0 for a null or empty list.
        double avg = 0;
        if (data != null && !data.isEmpty()) {
            int size = data.size();
            double sum = 0;
            // Sums up to num items from startPos, stopping at the end of the list, and divides by
            // num, not by the count of items summed; num 0 yields NaN.
            for (int i = startPos; i < size && i - startPos < num; i++) {
                sum += data.get(i);
            }
            avg = sum / num;
        }
        return avg;
    }

    /**
     * 计算当前数据的EMA平均值
     *
     * @param lastEma 上一次计算得到的EMA值
     * @param value   当前数据值
     * @param num     求均值的天数
     */
    public static double ema(double lastEma, double value, int num) {
        // Weight 2/(num+1) on the new value. Example: lastEma 10, value 13, num 5 gives (26 + 40)
        // / 6 = 11.
        return (2 * value + (num - 1) * lastEma) / (num + 1);
    }

    /**
     * 从指定开始位置计算一组数的总和
     *
     * @param data     一组数据
     * @param startPos 数据的开始位置
     * @param num      求总和的天数
     */
    public static double sum(List<Double> data, int startPos, int num) {
        double sum = 0;
        if (data != null && !data.isEmpty()) {
            // The window is the num items ending at startPos inclusive, clamped at index 0.
            // Example: startPos 2, num 5 sums items 0 to 2.
            int start = startPos - num + 1;
            if (start < 0) {
                start = 0;
            }
            for (int i = start; i <= startPos; i++) {
                sum += data.get(i);
            }
        }
        return sum;
    }

    /**
     * 从指定开始位置计算一组数的平均值
     *
     * @param data     一组数据
     * @param startPos 数据的开始位置
     * @param num      求均值的天数
     */
    public static double average(List<Double> data, int startPos, int num) {
        double avg = 0;
        if (data != null && !data.isEmpty()) {
            int start = startPos - num + 1;
            if (start < 0) {
                start = 0;
            }
            double sum = 0;
            for (int i = start; i <= startPos; i++) {
                sum += data.get(i);
            }
            // Divides by the items actually summed, so a clamped window is averaged over fewer
            // items. Example: startPos 2, num 5 divides by 3.
            avg = sum / (startPos - start + 1);
        }
        return avg;
    }
}
