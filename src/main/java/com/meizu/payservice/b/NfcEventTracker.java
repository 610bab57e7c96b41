/*
 * Builds a string map of card or trade fields for two NFC events, logs them, and passes the map to
 * the usage-stats proxy under a fixed event key. Each public method fills the map, adds a
 * current-time stamp, logs, then sends; they share only the log tag.
 */
package com.meizu.payservice.b;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点统计的工具类
 */
public class NfcEventTracker {
    private static final String TAG = NfcEventTracker.class.getSimpleName();

    /**
     * The context argument is unused, and the proxy comes from getInstance alone.
     */
    private static com.meizu.statsapp.v3.UsageStatsProxy getStats(Context context) {
        return com.meizu.statsapp.v3.UsageStatsProxy.getInstance();
    }

    /**
     * Every value is sent as a string. trade_time is taken at call time in epoch milliseconds
     * rather than passed in.
     */
    public static void onEventTrade(Context context, String cardAid, int tradeType, int tradeStatus, int tradeAmount) {
        Map<String, String> map =  new HashMap<String, String>();
        map.put("card_aid", cardAid);
        // Ints become decimal strings by concatenation, so a tradeType of 3 is stored as "3"; a
        // null cardAid is stored as a null value.
        map.put("trade_type", "" + tradeType);
        map.put("trade_status", "" + tradeStatus);
        map.put("trade_amount", "" + tradeAmount);
        map.put("trade_time", "" + System.currentTimeMillis());

        android.util.Log.i(TAG, "onEventTrade. cardAid:" + cardAid + "  tradeType:" + tradeType
                + "  trade_status:" + tradeStatus + "  tradeAmount:" + tradeAmount);

        // Both events pass null as the second argument.
        getStats(context).onEvent("event_key_nfc_trade", null, map);
    }

    /**
     * cardNumber is logged and sent unchanged.
     */
    public static void onEventOpenCard(Context context, String spId, String cardAid,
           int cardType, String cardNumber, int cardFee, int cardStatus) {
        // Seven keys are filled: strings go in as given, ints as decimal strings, and open_time as
        // epoch milliseconds.
        Map<String, String> map =  new HashMap<String, String>();
        map.put("sp_id", spId);
        map.put("card_aid", cardAid);
        map.put("card_type", "" + cardType);
        map.put("card_number", cardNumber);
        map.put("card_fee", "" + cardFee);
        map.put("card_status", "" + cardStatus);
        map.put("open_time", "" + System.currentTimeMillis());

        android.util.Log.i(TAG,"onEventOpenCard. cardAid:" + cardAid + "  cardType:" + cardType
                + "  cardNumber:" + cardNumber + "  cardFee:" + cardFee
                + "  cardStatus:" + cardStatus + "  spId:" + spId);

        getStats(context).onEvent("event_key_nfc_open_card", null, map);
    }
}
