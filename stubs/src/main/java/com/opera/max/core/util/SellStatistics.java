/*
 * Stand-in for the data-saving SDK's usage statistics of the traffic-sale screen: events go to the log.
 */
package com.opera.max.core.util;

import android.util.Log;

public final class SellStatistics {
    private static final String TAG = "SellStatistics";

    private SellStatistics() {
    }

    public static void logActionClick() {
        Log.d(TAG, "action_click");
    }

    public static void logPhoneInput() {
        Log.d(TAG, "phone_input");
    }
}
