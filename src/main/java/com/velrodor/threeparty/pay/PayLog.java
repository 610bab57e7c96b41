/*
 * Formats the message with String.format and writes it to the debug log under the tag "UPPay".
 */
package com.velrodor.threeparty.pay;

import android.util.Log;

final class PayLog {

    public static void debug(String format, Object ... args) {
        String text = String.format(format, args);
        Log.d("UPPay", text);
    }
}
