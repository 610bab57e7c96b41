/*
 * Stateless helpers for device checks (NFC and network state), money and time formatting, lenient
 * integer parsing, pay channel labels and small JSON values.
 */
package com.meizu.payservice.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.util.Log;

import com.meizu.payservice.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {
    private static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * 判断NFC开关是否开启
     */
    public static boolean isNfcEnabled(Context context) {
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        // getDefaultAdapter returns null on devices without NFC, which this reports as disabled.
        NfcAdapter adapter = manager.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 格式化金额，用"."区分元和角、分，保留小数点后两位数字
     */
    public static String formatAmount(int money) {
        // Input is in hundredths; dividing by exactly 100 always terminates, so 1234 gives "12.34"
        // and -5 gives "-0.05".
        DecimalFormat df = new DecimalFormat("#0.00");
        BigDecimal divisor = new BigDecimal(100.0);
        BigDecimal dividend = BigDecimal.valueOf(money);
        BigDecimal dec = dividend.divide(divisor);
        return df.format(dec);
    }

    /**
     * 金额单位 元转分
     */
    public static int yuanToFen(int yuan) {
        BigDecimal multiplier = new BigDecimal(100);
        BigDecimal multiplicand = BigDecimal.valueOf(yuan);
        BigDecimal product = multiplicand.multiply(multiplier);
        // intValue keeps only the low 32 bits, so inputs above 21474836 wrap around; 5 gives 500.
        return product.intValue();
    }

    public static String formatTimeMillis(long timestamp) {
        return formatTimestamp("" + timestamp);
    }

    /**
     * 转换时间 时间戳-->年-月-日 时:分:秒
     *
     * @param time 注意单位是毫秒
     */
    public static String formatTimestamp(String time) {
        // A non-numeric string throws NumberFormatException; the output uses the device's default
        // time zone and a 24-hour clock.
        long timestamp = Long.parseLong(time);
        Date date = new Date(timestamp);

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return f.format(gc.getTime());
    }

    public static int parseIntSafe(String value) {
        try {
            // Returns Integer.MIN_VALUE for null or unparseable input, which callers cannot tell
            // apart from the string "-2147483648".
            int num = Integer.parseInt(value);
            return num;
        } catch (NumberFormatException e) {
            Log.w(TAG, "Format str: " + value + " to int Exception");
            return Integer.MIN_VALUE;
        }
    }

    public static String getPayChannelName(Context context, String channelId) {
        // Ids are compared as strings; only "01" gets its own label, while "02" and every other
        // id, null included, return the same label.
        if ("01".equals(channelId)) {
            return context.getString(R.string.payment_channel_unionpay);
        } else if ("02".equals(channelId)) {
            return context.getString(R.string.payment_channel_alipay);
        } else {
            return context.getString(R.string.payment_channel_alipay);
        }
    }

    public static String toJsonString(String key, String value) {
        JSONObject jsonObj = new JSONObject();
        try {
            // On Android a null value removes the key, giving "{}"; a null key with a non-null
            // value throws JSONException, which is printed before "{}" is returned.
            jsonObj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    public static JSONArray getDefaultChannels() {
        // Builds a new array on each call holding only "02", the id getPayChannelName maps to its
        // fallback label.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("02");
        return jsonArray;
    }

    /**
     * 判断网络是否联网
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean availableFlag = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        NetworkInfo availableNetwork = cm.getActiveNetworkInfo();
        if (availableNetwork != null && availableNetwork.isAvailable()) {
            availableFlag = true;
            Log.i(TAG, "isExistAvailableNetwork. available net type is:"
                    + availableNetwork.getType());
        }
        return availableFlag;
    }
}
