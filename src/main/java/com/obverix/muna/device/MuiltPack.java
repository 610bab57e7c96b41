/*
 * Reads channel data appended to the end of the app's own APK, checks its signature and returns
 * the payload. getAppExtra opens the package file, read walks a trailer backwards from the file
 * end, and getAvailableData splits off a length-prefixed signature and checks it with Sign against
 * the app's signing certificate. Going backwards from the end, the trailer holds the SIG marker, a
 * 2-byte version length, the version string, a 1-byte encryption flag, a 2-byte data length and
 * the data. Flagged data is Base64 text decrypted with DES.
 */
package com.obverix.muna.device;

import android.content.Context;
import android.util.Base64;

import com.obverix.muna.logger.MuLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 多渠道工具类
 */
public class MuiltPack {

    /**
     * Only trailers whose version string equals this are read; any other version yields null.
     */
    private static final String VERSION = "1.0";
    private static final String SIG = "#&OBVERIX&#";
    /**
     * Fixed CBC IV; it must equal the one used when the data was encrypted, or decryption fails.
     */
    private static final byte[] IV = new byte[]{0x1, 0x3, 0x1, 0x4, 0x5, 0x2, 0x0, 0x1};
    private static final String CHARSET_NAME = "UTF-8";
    private static final String TAG = "MuiltPack";


    /**
     * 读取encdata数据
     */
    public static String readContent(File file, String key) {
        // Returns null when there is no trailer, and on any error, which is logged rather than
        // thrown.
        String value = null;
        byte[] data = null;
        try {

            data = read(file, key);
            if (data != null) {
                value = new String(data, CHARSET_NAME);
            }

        } catch (Exception e) {
            MuLog.error(TAG, e);
        }

        return value;
    }

    // 数据格式：3位签名长度 + 签名 + 数据，签名校验通过才返回数据
    private static String getAvailableData(Context context, String newData) {
        String availableData = null;
        // Example: "  4abcdpayload" gives len 4, sign "abcd" and data "payload". trim allows a
        // space-padded length; a non-numeric or too-short prefix throws, and getAppExtra catches
        // it.
        String tempStr = newData.substring(0, 3);
        int len = Integer.valueOf(tempStr.trim());
        String sign = newData.substring(3, len + 3);
        newData = newData.substring(len + 3);
        System.out.println("read old  sign: " + sign);
        Sign s = new Sign(context);
        boolean verify = s.verify(newData, sign);
        // Data whose signature check fails is dropped, so only verified data is returned.
        if (verify) {
            availableData = newData;
        }
        return availableData;
    }

    public static String getAppExtra(Context context, String key) {
        String data = null;
        String newData = null;

        try {
            // getPackageCodePath points at the installed APK, so the app reads its own package
            // file.
            File packageFile = new File(context.getPackageCodePath());
            newData = readContent(packageFile, key);
            if (newData != null && newData.length() > 0) {
                data = getAvailableData(context, newData);
            }

        } catch (Exception e) {
            MuLog.error(TAG, "get app extra error!", e);
        }

        return data;
    }

    private static byte[] read(File file, String key) throws Exception {
        byte[] value = null;
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(file, "r");

            // The returned offset is the start of the version string; each later field lies
            // directly before the one read previously.
            Object[] version = getVersion(reader);
            long end = (Long) version[0];
            if (VERSION.equals((String) version[1])) {
                boolean strategy = false;

                byte[] b = new byte[1];
                end = end - b.length;
                readFully(reader, end, b);
                // Only a flag byte of exactly 1 turns on decryption.
                if (b[0] == 1) {
                    strategy = true;
                }

                b = new byte[2];
                end = end - b.length;
                readFully(reader, end, b);
                // Lengths are signed little-endian 16-bit values, so a length above 32767 reads as
                // negative and the array allocation throws.
                short dataLength = stream2Short(b, 0);

                value = new byte[dataLength];
                end = end - dataLength;
                readFully(reader, end, value);
                // Without a key, flagged data is returned still Base64-encoded and encrypted.
                if (strategy && key != null && key.length() > 0) {
                    byte[] decrypt = decrypt(key, Base64.decode(value, Base64.NO_WRAP));
                    value = decrypt;
                }
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return value;
    }

    private static Object[] getVersion(RandomAccessFile reader) throws IOException {
        String version = null;

        byte[] buffer = SIG.getBytes(CHARSET_NAME);
        byte[] b = new byte[buffer.length];
        // The marker must be the last bytes of the file; if it does not match, version stays null
        // and read returns null.
        long end = reader.length() - buffer.length;
        readFully(reader, end, b);
        if (Arrays.equals(b, buffer)) {

            b = new byte[2];
            end = end - b.length;
            readFully(reader, end, b);
            short versionLength = stream2Short(b, 0);

            end = end - versionLength;
            b = new byte[versionLength];
            readFully(reader, end, b);
            version = new String(b, CHARSET_NAME);
        }

        // Returns the start of the version string, or of the marker when there is none, together
        // with the version or null.
        return new Object[]{end, version};
    }

    private static void readFully(RandomAccessFile reader, long start,
                                  byte[] b) throws IOException {
        // RandomAccessFile.readFully throws EOFException when fewer than b.length bytes remain, so
        // a truncated trailer fails instead of being read short.
        reader.seek(start);
        reader.readFully(b);
    }

    private static byte[] decrypt(String key, byte[] data) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] cipher(int opsMode, String key, byte[] data)
            throws Exception {
        // DESKeySpec uses the first 8 bytes of the UTF-8 key and rejects keys shorter than 8
        // bytes.
        DESKeySpec dks = new DESKeySpec(key.getBytes(CHARSET_NAME));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(IV);
        cipher.init(opsMode, securekey, iv);
        return cipher.doFinal(data);
    }

    private static short stream2Short(byte[] data, int offset) {
        ByteBuffer bb = ByteBuffer.allocate(2);
        // Example: bytes 0x10, 0x00 give 16, because the first byte is the least significant.
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(data[offset]);
        bb.put(data[offset + 1]);
        return bb.getShort(0);
    }

    /**
     * Inverse of stream2Short, writing the same little-endian byte order.
     */
    private static byte[] short2Stream(short s) {
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(s);
        bb.flip();
        return bb.array();
    }
}
