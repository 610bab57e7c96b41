/*
 * Carries a page's payment request. fastjson maps JSON keys onto these public fields, and @Keep
 * preserves the field names after shrinking. The callback fields hold names of page functions.
 */
package com.meizu.flyme.wallet.pwd;

import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

@Keep
public class JsPwdPaymentRequestModel {

    public String trade_id;
    public String title;
    public String title_mark_text;
    public int title_mark_color;
    public String title_click_callback;
    public String about_callback;

    public static JsPwdPaymentRequestModel fromJsonString(String jsonString) {
        return JSONObject.parseObject(jsonString, new TypeReference<JsPwdPaymentRequestModel>() {
        }.getType());
    }
}
