/*
 * Java front for the native library UniquePosition. The static block loads the library when the
 * class is first used, and each public wrapper returns a fixed result for empty arguments before
 * calling into native code. comparePosition orders two position strings, placing empty ones last,
 * and passes other pairs to the native compare.
 */
package com.velrodor.sdk.user.internal;

import android.text.TextUtils;

/**
 * 自选股唯一性
 *
 */
public class UPUniquePositionJNI {
    static {
        // If the library cannot be loaded, this throws UnsatisfiedLinkError during class
        // initialization and the class cannot be used afterwards.
        System.loadLibrary("UniquePosition");
    }

    /**
     * 获取初始位置，参数为空时返回空字符串
     */
    public static String getInitialPosition(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        return initialPosition(code);
    }

    /**
     * 调用本地方法 getBefore，任一参数为空时返回空字符串
     */
    public static String sliceBefore(String value, String code) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(code)) {
            return "";
        }
        return getBefore(value, code);
    }

    /**
     * 调用本地方法 getAfter，任一参数为空时返回空字符串
     */
    public static String sliceAfter(String value, String code) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(code)) {
            return "";
        }
        return getAfter(value, code);
    }

    /**
     * 调用本地方法 getBetween，任一参数为空时返回空字符串
     */
    public static String sliceBetween(String value, String start, String end) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return "";
        }
        return getBetween(value, start, end);
    }

    /**
     * 比较两个位置：相同返回 0，否则返回 1 或 -1
     */
    public static int comparePosition(String value1, String value2) {
        // Two nulls or two equal strings give 0 without calling native code. null and "" are not
        // equal here, so they fall through to the empty checks: comparePosition(null, "") returns
        // 1.
        if (TextUtils.equals(value1, value2)) {
            return 0;
        }
        if (TextUtils.isEmpty(value1)) {
            return 1;
        }
        if (TextUtils.isEmpty(value2)) {
            return -1;
        }
        // Native true means value1 sorts first, giving -1; false gives 1. Distinct non-empty
        // values therefore never return 0.
        return compare(value1, value2) ? -1 : 1;
    }

    /**
     * These native methods are public, and calling them directly skips the empty-argument guards
     * above.
     */
    public static native boolean compare(String value1, String value2);

    public static native String initialPosition(String code);

    public static native String getBefore(String value, String keyWord);

    public static native String getAfter(String value, String keyWord);

    public static native String getBetween(String value, String keyWord1, String keyWord2);
}
