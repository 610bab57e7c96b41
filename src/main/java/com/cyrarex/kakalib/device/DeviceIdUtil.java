/*
 * Supplies a device identifier and a subscriber identifier, each looked up in order: a static
 * in-memory field, then the private "imei" preferences file, then TelephonyManager, then a
 * generated fallback ID. A newly obtained value has its spaces removed, is left-padded with '0' to
 * at least 15 characters and is saved. Later calls, even after the process restarts, therefore
 * return the same value. Both identifiers share one preferences file, under the keys "imei" and
 * "imsi".
 */
package com.cyrarex.kakalib.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Random;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class DeviceIdUtil {
    /**
     * In-memory caches; an empty string means the value has not been loaded in this process yet.
     */
    private static String imei = "";
    private static String imsi = "";
    private static String fallbackId = "";


    /**
     * 生成一个备用ID：前五位是毫秒数的后五位，中间六位是手机型号（不足则以0填充），最后四位是随机数的十六进制。
     */
    private static String generateFallbackId() {
        StringBuffer stringBuffer = new StringBuffer();
        long curTime = System.currentTimeMillis();
        // Takes the last five digits of the millisecond clock, so a time ending in 98765
        // contributes "98765".
        stringBuffer.append(Long.toString(curTime).substring(Long.toString(curTime).length() - 5));
    	StringBuffer stringBuf = new StringBuffer();
        stringBuf.append(android.os.Build.MODEL.replaceAll(" ", ""));
        while (stringBuf.length() < 6) {
            stringBuf.append('0');
        }
        // The model has its spaces removed, then is padded with '0' or cut to exactly six
        // characters: "Pixel 7" becomes "Pixel7" and "Mi 9" becomes "Mi9000".
        stringBuffer.append(stringBuf.substring(0, 6));
        Random random = new Random(curTime);
        long rand = 0;
        // Values below 4096 (0x1000) are drawn again, and so is every negative value, so the hex
        // string always has at least four digits to take. The generator is seeded with curTime, so
        // the same millisecond gives the same draw.
        while (rand < 4096) {
            rand = random.nextLong();
        }
        // Five time digits, six model characters and four hex digits make 15 characters, for
        // example "98765Pixel71a2b".
        stringBuffer.append(Long.toHexString(rand).substring(0, 4));
        return stringBuffer.toString();
    }

    
    /**
     * 获取imei号码，取不到时使用备用ID，结果缓存在SharedPreferences中
     */
    public static String getImei(Context ctx) {

        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        SharedPreferences sp = ctx.getSharedPreferences("imei", Context.MODE_PRIVATE);
        String tmp = sp.getString("imei", null);
        if (tmp == null || tmp.length() == 0) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            tmp = tm.getDeviceId();
            if (tmp == null || tmp.length() == 0) {
                tmp = generateFallbackId();
            }

            tmp = tmp.replaceAll(" ", "");
            tmp = tmp.trim(); // 不足15位时在前面补0
            // A 14-digit value "35123456789012" becomes "035123456789012"; values of 15 or more
            // characters are kept whole.
            while (tmp.length() < 15) {
                tmp = ("0" + tmp);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("imei", tmp);
            // apply writes asynchronously; commit is the synchronous path for older platforms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }

        }
        imei = tmp.trim();
        
        return imei;
    }

    /**
     * 获取imsi号码，取不到时使用备用ID，结果缓存在SharedPreferences中
     */
    public static String getImsi(Context ctx) {

        if (!TextUtils.isEmpty(imsi)) {
            return imsi;
        }


        SharedPreferences sp = ctx.getSharedPreferences("imei", Context.MODE_PRIVATE);
        // Reads from the same "imei" preferences file as getImei, under its own key.
        String tmp = sp.getString("imsi", null);
        if (tmp == null || tmp.length() == 0) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            tmp = tm.getSubscriberId();
            if (tmp == null || tmp.length() == 0) {
                tmp = generateFallbackId();
            }

            tmp = tmp.replaceAll(" ", "");
            tmp = tmp.trim(); // 不足15位时在前面补0
            while (tmp.length() < 15) {
                tmp = ("0" + tmp);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("imsi", tmp);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }

        }
        imsi = tmp;
        return imsi;
    }

    

}
