/*
 * Static string helpers that test for digits and Chinese characters, split and join strings, and
 * normalise text. normalizeText and findCharRange skip the same two spaces, ASCII and ideographic.
 * normalizeText writes one character for each character it keeps, so an index counted by
 * findCharRange matches the same character in normalizeText's output.
 */
package com.velrodor.sdk.market.convert;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class StringHelper {
    /**
     * 判断目标字符串是否为数字
     *
     * @param code 目标字符串
     * @return true/false
     */
    public static boolean isNumeric(String code) {
        // The pattern is compiled on every call, and matches() must cover the whole string, so
        // "123" passes and "12a" fails.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(code).matches();
    }

    /**
     * 判断目标字符是否在中文范围内
     *
     * @param ch 目标字符
     * @return true/false
     */
    public static boolean isChinese(char ch) {
        // Only the range U+4E00 to U+9FA5 counts, so Chinese punctuation and characters outside it
        // return false.
        return ch >= 0x4e00 && ch <= 0x9fa5;
    }

    /**
     * 判断目标字符串是否包含中文
     *
     * @param str 目标字符串
     * @return true/false
     */
    public static boolean containsChinese(String str) {
        // A null string returns false instead of throwing.
        if (str != null) {
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (isChinese(chars[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 分割字符串
     *
     * @param src   目标字符串
     * @param split 分割表达式
     * @return 字符串数组
     */
    public static String[] splitString(String src, String split) {
        if (src == null) {
            return null;
        }
        // split is a regular expression, so separators such as "|" or "." must be escaped to split
        // literally; String.split also drops trailing empty strings.
        return src.split(split);
    }

    /**
     * 合并字符串
     *
     * @param strs  目标字符串数组
     * @param split 合并表达式
     * @return 字符串
     */
    public static String joinStrings(String[] strs, String split) {
        if (strs == null || strs.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String value : strs) {
            // Null or empty values are skipped, and the separator goes only between kept values,
            // so a, empty, b joined with "," gives "a,b". If every value is skipped, the result is
            // empty rather than null.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(split);
            }
            builder.append(value);
        }
        return builder.toString();
    }

    /**
     * 格式化字符串。去除空格，全角转半角，大写转小写
     *
     * @param src 目标字符串
     * @return 字符串
     */
    public static String normalizeText(String src) {
        if (src == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ' || chars[i] == '　') {
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E sit 0xFEE0 above ASCII 0x21 to 0x7E; full-width A
            // (U+FF21) becomes A (U+0041), and the next step lowercases it to a.
            if (chars[i] >= '！' && chars[i] <= '～') {
                chars[i] = (char) (chars[i] - 0xfee0);
            }
            if (Character.isUpperCase(chars[i])) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            builder.append(chars[i]);
        }
        return builder.toString();
    }

    /**
     * 跳过空格计数，返回计数到达start和len时字符在原字符串中的下标
     */
    public static int[] findCharRange(String src, int start, int len) {
        // start and len are zero-based counts of non-space characters, both inclusive, and len is
        // not a length. For "a b c" with start 1 and len 2, b at index 2 and c at index 4 give {2,
        // 4}.
        if (src == null || start < 0 || len < 0) {
            return null;
        }

        int[] range = new int[]{-1, -1};

        int count = -1;
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' ' || chars[i] == '　') {
                continue;
            }
            count++;
            // range[0] is set once. If len is reached first, as with start 3 and len 1, the method
            // returns with range[0] still -1, and a string too short keeps its unreached slots at
            // -1.
            if (range[0] == -1 && count >= start) {
                range[0] = i;
            }
            if (count >= len) {
                range[1] = i;
                return range;
            }
        }
        return range;
    }
}
