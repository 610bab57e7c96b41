package com.meizu.hybrid;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A call back into the page's script: either a method of a script object (create("android").withMethod("initParams"))
 * or a global function whose name the page passed in (create("").setCallback(name)). The arguments are kept as
 * script literals and added in order; invoke runs "javascript:target(arg, ...)" in the WebView.
 */
public class JsCallback {

    private String jsObject;
    private String method;
    private final List<String> args = new ArrayList<String>();

    protected JsCallback(String jsObject) {
        this.jsObject = jsObject;
    }

    public static JsCallback create(String jsObject) {
        return new JsCallback(jsObject);
    }

    public JsCallback withMethod(String method) {
        this.method = method;
        return this;
    }

    public JsCallback setCallbackName(String callbackName) {
        return withMethod(callbackName);
    }

    public JsCallback setCallback(String callbackName) {
        return withMethod(callbackName);
    }

    public JsCallback setCallBack(String callbackName) {
        return withMethod(callbackName);
    }

    public JsCallback clearArgs() {
        args.clear();
        return this;
    }

    public JsCallback addStringArg(String value) {
        args.add(value == null ? "null" : JSONObject.quote(value));
        return this;
    }

    public JsCallback putString(String value) {
        return addStringArg(value);
    }

    public JsCallback addJsonArg(String json) {
        args.add(TextUtils.isEmpty(json) ? "null" : json);
        return this;
    }

    public JsCallback putJson(String json) {
        return addJsonArg(json);
    }

    public JsCallback setData(String json) {
        return addJsonArg(json);
    }

    public JsCallback putBoolean(boolean value) {
        args.add(String.valueOf(value));
        return this;
    }

    public JsCallback withBoolean(boolean value) {
        return putBoolean(value);
    }

    public JsCallback copy() {
        JsCallback copy = new JsCallback(jsObject);
        copy.method = method;
        copy.args.addAll(args);
        return copy;
    }

    /**
     * The script text that invoke runs, or null when no function is named.
     */
    private String toScript() {
        if (TextUtils.isEmpty(method)) {
            return null;
        }
        StringBuilder script = new StringBuilder("javascript:");
        if (!TextUtils.isEmpty(jsObject)) {
            script.append(jsObject).append('.');
        }
        script.append(method).append('(').append(TextUtils.join(",", args)).append(')');
        return script.toString();
    }

    public void invoke(final WebView webView) {
        final String script = toScript();
        if (webView == null || script == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(script);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }
    }

    public void send(WebView webView) {
        invoke(webView);
    }
}
