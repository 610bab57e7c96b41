/*
 * Returns the MD5 digest of a string as 32 uppercase hex characters, or null if the digest cannot
 * be computed.
 */
package com.velrodor.investmentadviser.util;

import java.security.MessageDigest;

/**
 * md5签名 工具类
 */
public class Md5Util {

    /**
     * 签名
     *
     * @param str 签名字符串
     * @return 签名结果
     */
    public static String md5(String str) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        String md5String = null;
        try {
            // getBytes uses the platform default charset, so that charset decides which bytes are
            // hashed.
            byte[] btInput = str.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char resultChar[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> first promotes the byte to a sign-extended int, so the & 0xf is what
                // isolates the high nibble; e.g. byte -1 gives indices 15 and 15, i.e. "FF".
                resultChar[k++] = hexDigits[byte0 >>> 4 & 0xf];
                resultChar[k++] = hexDigits[byte0 & 0xf];
            }
            md5String = new String(resultChar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5String;
    }

}
