package com.meizu.open.pay.hybrid;

import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调页面的JS: 有方法名时调用 obj.method(args), 否则调用页面传来的回调函数 callback(args)
 */
public class JsCallback {

    private final String jsObject;
    private String method;
    private String callback;
    private final List<String> args = new ArrayList<String>();

    private JsCallback(String jsObject) {
        this.jsObject = jsObject;
    }

    public static JsCallback create(String jsObject) {
        return new JsCallback(jsObject == null ? "" : jsObject);
    }

    public JsCallback method(String method) {
        this.method = method;
        return this;
    }

    public JsCallback setCallback(String callback) {
        this.callback = callback;
        return this;
    }

    public JsCallback withCallback(String callback) {
        return setCallback(callback);
    }

    public JsCallback params() {
        args.clear();
        return this;
    }

    public JsCallback addString(String value) {
        args.add(value == null ? "null" : JSONObject.quote(value));
        return this;
    }

    /**
     * 加入JSON参数; 不是JSON时抛 IllegalArgumentException
     */
    public JsCallback addJson(String json) {
        if (json == null) {
            args.add("null");
            return this;
        }
        String trimmed = json.trim();
        try {
            if (trimmed.startsWith("[")) {
                new JSONArray(trimmed);
            } else {
                new JSONObject(trimmed);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("not json: " + json);
        }
        args.add(trimmed);
        return this;
    }

    public JsCallback setData(String json) {
        params();
        return addJson(json);
    }

    public JsCallback copy() {
        JsCallback c = new JsCallback(jsObject);
        c.method = method;
        c.callback = callback;
        c.args.addAll(args);
        return c;
    }

    public String toScript() {
        String target;
        if (!TextUtils.isEmpty(method)) {
            target = TextUtils.isEmpty(jsObject) ? method : jsObject + "." + method;
        } else {
            target = callback;
        }
        return "javascript:" + target + "(" + TextUtils.join(",", args) + ")";
    }

    public void invoke(WebView webView) {
        if (webView == null || (TextUtils.isEmpty(method) && TextUtils.isEmpty(callback))) {
            return;
        }
        webView.loadUrl(toScript());
    }
}
