package com.meizu.open.pay.base;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 页面给出的验证码短信规则: {"phone": 发送号码前缀, "keyword": 短信关键字, "length": 验证码位数}
 */
public class VCodeConfig implements VCodeListener {

    private final String phone;
    private final String keyword;
    private final int length;

    public VCodeConfig(JSONObject config) throws JSONException {
        phone = config.optString("phone");
        keyword = config.optString("keyword");
        length = config.has("length") ? config.getInt("length") : 6;
    }

    @Override
    public String parseVCode(String sender, String body) {
        if (body == null) {
            return null;
        }
        if (!TextUtils.isEmpty(phone) && (sender == null || !sender.startsWith(phone))) {
            return null;
        }
        if (!TextUtils.isEmpty(keyword) && !body.contains(keyword)) {
            return null;
        }
        Matcher m = Pattern.compile("(?<!\\d)\\d{" + length + "}(?!\\d)").matcher(body);
        return m.find() ? m.group() : null;
    }
}
