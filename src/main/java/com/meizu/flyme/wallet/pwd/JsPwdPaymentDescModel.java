/*
 * Holds a description update sent by a web page during validation. fastjson fills the public
 * snake_case fields by JSON key, and @Keep stops shrinking from renaming them.
 */
package com.meizu.flyme.wallet.pwd;

import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

@Keep
public class JsPwdPaymentDescModel {

    public String desc;
    public String desc_mark_text;
    public int desc_mark_color;
    public String desc_click_callback;

    public static JsPwdPaymentDescModel fromJsonString(String jsonString) {
        return JSONObject.parseObject(jsonString, new TypeReference<JsPwdPaymentDescModel>() {
        }.getType());
    }
}
