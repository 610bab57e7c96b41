package com.tormetra.util;

/**
 * String helpers of the TAF framework.
 */
public final class StringUtils2 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringUtils2() {
    }

    /**
     * Lower-case hex of the bytes; null gives null.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

}
