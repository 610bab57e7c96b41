package com.velrodor.base.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 摘要与签名: MD5 hex digest and HMAC-SHA1 signature (Base64)
 */
public class CryptoUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hex MD5 of the UTF-8 text; "" when it cannot be computed.
     */
    public static String digest(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            char[] out = new char[md5.length * 2];
            for (int i = 0; i < md5.length; i++) {
                out[i * 2] = HEX[(md5[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[md5[i] & 0x0F];
            }
            return new String(out);
        } catch (Exception e) {
            return "";
        }
    }

    public static String sign(byte[] content, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(content), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }
}
