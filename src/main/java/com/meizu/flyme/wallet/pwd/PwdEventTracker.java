/*
 * Thin wrappers over WalletStats event logging. trackPaymentValidate logs the event with the
 * validation scene as its only parameter, under "payment_validate_scene".
 */
package com.meizu.flyme.wallet.pwd;

import com.meizu.flyme.wallet.assist.WalletStats;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装数据统计接口调用
 *
 */
public class PwdEventTracker {

    public static void trackEvent(String event) {
        WalletStats.logEvent(event);
    }

    public static void trackEventWithParams(String event, Map<String, String> params) {
        WalletStats.logEventWithParams(event, params);
    }

    public static void trackPaymentValidate(String event, String scene) {
        Map<String, String> params = new HashMap<>();
        params.put("payment_validate_scene", scene);
        trackEventWithParams(event, params);
    }
}
