package com.velrodor.webview2.bridge;

import android.app.Activity;

import com.velrodor.webview2.UpWebView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS插件基类, 由类名创建, 以模块名注册
 */
public abstract class JsPlugin {
    private PluginHost host;
    private UpWebView owner;
    private Map<String, Object> params;

    public abstract boolean handleAction(String action, JSONObject params, JsCallback callback) throws JSONException;

    public void onAttached(PluginHost host, UpWebView owner) {
        this.host = host;
        this.owner = owner;
    }

    public void onDestroy() {
    }

    public Activity getActivity() {
        return host != null ? host.getActivity() : null;
    }

    public UpWebView getOwner() {
        return owner;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public Object getParam(String key) {
        return params != null ? params.get(key) : null;
    }
}
