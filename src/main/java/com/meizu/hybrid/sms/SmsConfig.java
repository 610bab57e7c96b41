/*
 * Builds the SMS verification-code settings from JSON: a code regex and a comma-separated list of
 * sender numbers.
 */
package com.meizu.hybrid.sms;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsConfig {

    private String codeRegex;
    private String[] serviceNumbers;
    private long createTime;

    public SmsConfig(JSONObject json) throws JSONException {
        codeRegex = json.optString("vCodeRex");
        String numbers = json.optString("downServiceNumber");
        // Missing keys give empty strings, so no numbers yields a zero-length array instead of
        // null; "a,b" yields ["a", "b"].
        if (!TextUtils.isEmpty(numbers)) {
            serviceNumbers = numbers.split(",");
        }
        if (serviceNumbers == null) {
            serviceNumbers = new String[0];
        }
        createTime = System.currentTimeMillis();
    }

    public String getCodeRegex() {
        return codeRegex;
    }

    public String[] getServiceNumbers() {
        return serviceNumbers;
    }
}
