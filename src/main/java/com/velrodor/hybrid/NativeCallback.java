/*
 * Holds the outcome of one native call and renders it as a javascript: URL. The URL calls
 * window.nativeCallback with the callback id, a status and a single-quoted JSON string. success
 * gives status 0, and error gives status -1 with the message under an "error" key.
 */
package com.velrodor.hybrid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native回调
 */
final class NativeCallback {

    final String callbackId;            // 回调Id
    final int status;                   // 状态
    final JSONObject result;            // 返回结果
    final String error;                 // 错误

    private NativeCallback(String callbackId, int status, JSONObject result, String error) {
        this.callbackId = callbackId;
        this.status = status;
        this.result = result;
        this.error = error;
    }

    /**
     * 获取在Javascript中的代码
     * @param builder 用于存放的Builder
     * @return JS代码
     * @throws JSONException
     */
    public String toJavascript(StringBuilder builder) throws JSONException {
        builder.append("javascript:window.nativeCallback(");
        // Purely numeric ids are emitted bare as numbers, so "42" becomes 42, while any other id
        // is written as a quoted JSON string.
        if (callbackId != null && callbackId.matches("\\d+")) {
            builder.append(callbackId);
        } else {
            builder.append(JSONObject.quote(callbackId));
        }
        builder.append(",");
        builder.append(status);
        builder.append(",");
        builder.append("'");
        JSONObject json = result != null ? result : new JSONObject();
        if (!TextUtils.isEmpty(error)) {
            json.put("error", error);
        }
        // The JSON text sits inside single quotes, so the page receives it as a string, not as an
        // object.
        appendSingleQuoted(builder, json.toString());
        builder.append("'");
        builder.append(")");
        return builder.toString();
    }

    /**
     * Escapes the characters that would end or break a single-quoted JavaScript string, doubling
     * backslashes so the JSON's own escapes survive. JSON text {"a":"it's\n"} with a literal
     * backslash-n becomes {"a":"it\'s\\n"}.
     */
    private static void appendSingleQuoted(StringBuilder builder, String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': builder.append("\\\\"); break;
                case '\'': builder.append("\\'"); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                // U+2028 and U+2029 count as line terminators in JavaScript source, so they are
                // written as escapes.
                case 0x2028: builder.append("\\u2028"); break;
                case 0x2029: builder.append("\\u2029"); break;
                default: builder.append(c); break;
            }
        }
    }

    /**
     * 生成一个成功相应
     * @param callbackId 回调ID
     * @param result 返回值
     * @return 回调
     */
    public static NativeCallback success(String callbackId, JSONObject result) {
        return new NativeCallback(callbackId, 0, result, null);
    }

    /**
     * 生成一个错误的回调
     * @param callbackId 回调ID
     * @param error 错误信息
     * @return 回调
     */
    public static NativeCallback error(String callbackId, String error) {
        return new NativeCallback(callbackId, -1, null, error);
    }
}
