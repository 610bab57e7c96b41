/*
 * Android log wrapper that writes every message under one fixed tag, optionally prefixed with a
 * type and an error code.
 */
package com.meizu.pay_base_channel;

import android.util.Log;

public class PayLogger {

    private static final String INNER_TAG = "MzPayChannelLoger";

    public static void logInfo(String msg) {
        logInfoWithType(null, msg);
    }

    public static void logInfoWithType(String type, String msg) {
        Log.i(INNER_TAG, formatTypeMessage(type, msg));
    }

    public static void logWarn(String type, String msg) {
        Log.w(INNER_TAG, formatTypeMessage(type, msg));
    }

    public static void logError(String msg) {
        logErrorWithType(null, msg);
    }

    public static void logErrorWithType(String type, String msg) {
        Log.e(INNER_TAG, formatTypeMessage(type, msg));
    }

    public static void logErrorWithCode(String type, String errorCode, String msg) {
        Log.e(INNER_TAG, formatCodeMessage(type, errorCode, msg));
    }

    private static String formatTypeMessage(String type, String msg) {
        // A null type returns msg unchanged; type "net" with msg "timeout" gives "Type :
        // net,timeout".
        return type != null ? "Type : " + type + "," + msg : msg;
    }

    private static String formatCodeMessage(String type, String errorCode, String msg) {
        // With a null type the error code is dropped as well, leaving only msg; otherwise ("net",
        // "500", "x") yields "Type : net , code : 500 , message : x".
        return type != null ? "Type : " + type + " , code : " + errorCode + " , message : " + msg : msg;
    }
}
