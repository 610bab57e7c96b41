/*
 * Builds a fixed-width record of four fields joined by "|". Each field is left-padded with zeros
 * or cut from the left to its width.
 */
package com.velrodor.sdk.user.util;

/**
 * 格式化数据
 */
public class RecordFormatter {

    /**
     * 将四个字段分别补零或截断到 2、2、6、15 位后以 "|" 连接，
     * 最后一个字段以 0 结尾时将末位替换为 x
     */
    public static String format(String video, String type, String sn, String code) {
        StringBuilder sb = new StringBuilder();
        sb.append(pad(video, 2)).append("|");
        sb.append(pad(type, 2)).append("|");
        sb.append(pad(sn, 6)).append("|");
        // Example: format("1", "22", "1234567", "ABC0") gives "01|22|234567|00000000000ABCx". A
        // null code becomes fifteen zeros and ends as fourteen zeros plus x.
        String localID = pad(code, 15);
        // Only the last character is replaced, so the last field stays 15 characters long.
        if (localID.endsWith("0")) {
            sb.append(localID.substring(0, localID.length() - 1));
            sb.append("x");
        } else {
            sb.append(localID);
        }
        return sb.toString();
    }

    /**
     * 不足长度时左侧补零，超出长度时保留右侧部分
     */
    private static String pad(String value, int maxLength) {
        // null is treated as empty and so becomes all zeros.
        if (value == null) {
            value = "";
        }
        int length = maxLength - value.length();

        if (length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                sb.append("0");
            }
            sb.append(value);
            value = sb.toString();
        } else if (length < 0) {
            // Cutting keeps the rightmost maxLength characters: "1234567" at width 6 becomes
            // "234567".
            value = value.substring(-length);
        }


        return value;
    }
}
