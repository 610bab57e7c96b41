/*
 * Builds hex tokens by AES-encrypting a plain string and turns hex ciphertext back into text. The
 * plain string is an "ADR_"-prefixed package name, a timestamp, a six-digit random number, the
 * user id and optional extra values. Both directions use AES in ECB mode with no cipher padding,
 * so padToBlock zero-fills input to a multiple of 16 bytes first. decrypt trims the result, which
 * strips that fill again. toHex and hexToBytes convert between bytes and hex text for the two
 * directions.
 */
package com.velrodor.investmentadviser.util;

import android.content.Context;

import com.velrodor.base.util.DateFormatter;

import java.nio.charset.Charset;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * aes 工具类
 *
 */
public class AesUtil {

    /*
    * 数字 --> 字符
    */
    private final static String[] strDigits =
            {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 转换字节数组为16进制字串
     *
     * @param bytes
     * @return
     */
    private static String toHex(byte[] bytes) {

        // Each byte becomes exactly two lowercase hex characters, so the result is twice
        // bytes.length long, and bytes must be non-null.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToArrayString(bytes[i]));
        }
        return buffer.toString();
    }

    /**
     * 数字 --> 字符
     *
     * @param bt
     * @return
     */
    private static String byteToArrayString(byte bt) {

        // The signed byte is widened, and 256 is added when it is negative, so n lies in 0..255;
        // e.g. byte -1 becomes 255, giving d1 = 15 and d2 = 15, i.e. "ff".
        int n = bt;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return strDigits[d1] + strDigits[d2];
    }

    /**
     * 填充，遵守16的填充规律
     *
     * @param source
     * @return
     */
    public static byte[] padToBlock(byte[] source) {
        // Input whose length is already a multiple of 16, including 0, is returned as the same
        // array, not a copy. Otherwise a new array rounded up to the next multiple is allocated
        // with a zero tail; e.g. 20 bytes give 20/16*16+16 = 32.
        byte[] padBlock = source;
        if (source.length % 16 != 0) {
            padBlock = new byte[source.length / 16 * 16 + 16];
            System.arraycopy(source, 0, padBlock, 0, source.length);
        }
        return padBlock;
    }

    /**
     * AES加密
     *
     * @param source    明文内容数组
     * @param plainKey  密钥数组
     * @return
     */
    public static byte[] encryptAes(byte[] source, byte[] plainKey) {

        byte[] padBlock = null;
        byte[] secretData = null;
        Cipher cipher = null;

        /**
         * 填充
         */
        padBlock = padToBlock(source);

        /*
         * AES加密
         */
        try {
            // With NoPadding the cipher adds nothing, so the zero-filled array from padToBlock is
            // what gives a legal length. Any failure, such as a key that is not a valid AES
            // length, is printed and null is returned.
            cipher = Cipher.getInstance("AES/ECB/NoPadding");

            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(plainKey, "AES"));
            secretData = cipher.doFinal(padBlock);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secretData;
    }

    /**
     * AES解密
     *
     * @param source 密文(以十六进制编码)
     * @return
     */
    public static String decrypt(String source) {

        // Uses the same key bytes and cipher mode as the buildToken methods, so it reverses their
        // output.
        byte[] key = "AES_KEY_16_BYTES".getBytes(Charset.forName("UTF-8"));
        String sourceStr = null;
        Cipher cipher = null;

        try {
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            //对十六进制源数据解码并填充，而后再进行AES解密
            byte[] secretData = padToBlock(hexToBytes(source));
            byte[] plainData = cipher.doFinal(secretData);
            // trim removes the zero bytes added by padToBlock during encryption, along with any
            // leading or trailing whitespace of the plaintext.
            sourceStr = new String(plainData, "UTF-8").trim();
        } catch (Exception e) {
        }
        return sourceStr;
    }

    /**
     * 构建 token
     *
     * @param userId 用户id
     * @return token
     */
    public static String buildToken(String userId, Context context) {

        String date = DateFormatter.format(new Date(), "yyyyMMddHHmmss");
        // (1 + random*9)*100000 lies in [100000, 1000000), so the truncated value always has six
        // digits; e.g. random 0.5 gives 550000.
        String randomStr = String.valueOf((int) ((1 + Math.random() * 9) * 100000));
        String ui = "ADR_" + context.getPackageName();
        // No separator sits between the 14-digit timestamp, the six-digit random part and userId,
        // so only their fixed widths mark where each ends.
        String plain = ui + "-" + date + randomStr + userId;

        byte[] key = "AES_KEY_16_BYTES".getBytes(Charset.forName("UTF-8"));
        byte[] data = plain.getBytes(Charset.forName("UTF-8"));
        byte[] encrypReslut = encryptAes(data, key);
        return toHex(encrypReslut);
    }

    /**
     * 构建 token
     *
     * @param userId     用户id
     * @param extraValue 扩展信息
     * @return token
     */
    public static String buildTokenWithExtra(String userId, String extraValue, Context context) {
        String date = DateFormatter.format(new Date(), "yyyyMMddHHmmss");
        String randomStr = String.valueOf((int) ((1 + Math.random() * 9) * 100000));
        String ui = "ADR_" + context.getPackageName();
        // Same layout as buildToken with "-" and extraValue appended; a null extraValue is
        // concatenated as the text "null".
        String plain = ui + "-" + date + randomStr + userId + "-" + extraValue;
        byte[] key = "AES_KEY_16_BYTES".getBytes(Charset.forName("UTF-8"));
        byte[] data = plain.getBytes(Charset.forName("UTF-8"));
        byte[] encrypReslut = encryptAes(data, key);
        return toHex(encrypReslut);
    }

    /**
     * 构建 token
     *
     * @param userId 用户id
     * @return token
     */
    public static String buildTokenWithExtras(String userId, String extraValue1, String extraValue2, Context context) {
        String date = DateFormatter.format(new Date(), "yyyyMMddHHmmss");
        String randomStr = String.valueOf((int) ((1 + Math.random() * 9) * 100000));
        String ui = "ADR_" + context.getPackageName();
        // Same layout again with two "-"-separated extras, in argument order.
        String plain = ui + "-" + date + randomStr + userId + "-" + extraValue1 + "-" + extraValue2;
        byte[] key = "AES_KEY_16_BYTES".getBytes(Charset.forName("UTF-8"));
        byte[] data = plain.getBytes(Charset.forName("UTF-8"));
        byte[] encrypReslut = encryptAes(data, key);
        return toHex(encrypReslut);
    }

    /**
     * 16进制转换为byte数组
     *
     * @param hex
     * @return
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        } else {
            // Upper-casing lets valueOfHexNumber match both letter cases. The byte count is
            // rounded down, so an odd-length string drops its last character; e.g. "abc" yields
            // the single byte 0xAB.
            hex = hex.toUpperCase();
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (valueOfHexNumber(hexChars[pos]) << 4 | valueOfHexNumber(hexChars[pos + 1]));
            }
            return bytes;
        }
    }

    /**
     * 16进制转换为byte
     *
     * @param hex
     * @return
     */
    private static byte valueOfHexNumber(char hex) {
        // A character's index in the uppercase digit string is its nibble value, e.g. 'C' is 12; a
        // non-hex character gives -1.
        return (byte) "0123456789ABCDEF".indexOf(hex);
    }

}
