/*
 * Masks the middle of a string for display.
 */
package com.meizu.flyme.wallet.utils;

import android.text.TextUtils;

public class MaskUtils {
    public final static String maskString(String value) {
        String ret = value;
        // Null or empty input gives "". Inputs longer than 7 characters keep the first 3
        // characters and everything from index 7, so "13812345678" becomes "138****5678". Lengths
        // 5 to 7 keep 2 characters at each end, so "abcdef" becomes "ab***ef". Inputs of 4 or
        // fewer characters come back unchanged.
        if (TextUtils.isEmpty(value)) {
            ret = "";
        } else {
            if (value.length() > 7) {
                ret = value.substring(0, 3) + "****" + value.substring(7);
            } else if (value.length() > 4) {
                ret = value.substring(0, 2) + "***" + value.substring(value.length() - 2);
            }
        }
        return ret;
    }

}
