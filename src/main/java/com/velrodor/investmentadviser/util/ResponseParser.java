package com.velrodor.investmentadviser.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 取出响应中的内容: JSON对象时取 url 或 data 字段, 否则为去掉首尾空白的原文
 */
public class ResponseParser {

    public static String parse(String content) {
        if (content == null) {
            return null;
        }
        String text = content.trim();
        if (text.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(text);
                String url = json.optString("url");
                if (TextUtils.isEmpty(url)) {
                    url = json.optString("data");
                }
                return url;
            } catch (Exception e) {
                return text;
            }
        }
        return text;
    }
}
