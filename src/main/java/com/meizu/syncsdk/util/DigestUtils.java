/*
 * Derives a short request signature from device identifiers and a timestamp by chaining
 * hex-encoded hashes. The result is cut to a random window whose start position is written into
 * the output.
 */
package com.meizu.syncsdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class DigestUtils {

    /**
     * Takes MD5 of imei+sn, then SHA-256 of that hex plus the timestamp with a fixed suffix, then
     * MD5 again, giving 32 hex chars. A random start from 0 to 8 picks 15 of them and the start
     * digit is prepended: with start 3 the result is "3" plus chars 3 to 17, 16 chars in all.
     */
    public static String sign(String imei, String sn, String timestamp) {
        String unsafeKey;
        unsafeKey = digest2("MD5", imei + sn);
        unsafeKey = digest2("SHA-256", unsafeKey + timestamp) + "SIGN_SALT_PLACEHOLDER";
        unsafeKey = digest2("MD5", unsafeKey);
        Random r = new Random();
        int start = r.nextInt(9);

        return start + unsafeKey.substring(start, start + 15);
    }

    /**
     * Returns the lowercase hex digest of the default-charset bytes of value, or null when the
     * algorithm is not available.
     */
    public static String digest2(String algorithm, String value) {
        String r2 = null;
        try {
            String result_str = toHex(MessageDigest.getInstance(algorithm).digest(value.getBytes()));
            r2 = result_str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return r2;
        }
        return r2;
    }

    /**
     * 数据报摘转文本形式
     *
     * @param byteArray 非空字节数组
     * @return 十六进制字符串
     */
    private static String toHex(byte[] byteArray) {
        // 转换并返回
        if (byteArray == null || byteArray.length < 1)
            throw new IllegalArgumentException("this byteArray must not be null or empty");

        final StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // Pads bytes below 0x10 so each byte is always two chars, e.g. 0x0a becomes "0a"
            // rather than "a".
            if ((byteArray[i] & 0xff) < 0x10)// 0~F前面补零
                hexString.append("0");
            hexString.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return hexString.toString().toLowerCase();
    }
}
