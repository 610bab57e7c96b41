package cn.com.xy.sms.sdk.util;

public class StringUtils {

    /**
     * Blank text and the word "null" count as empty.
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
