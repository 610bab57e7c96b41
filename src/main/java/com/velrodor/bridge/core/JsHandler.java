package com.velrodor.bridge.core;

import android.content.Context;

import com.velrodor.webview2.bridge.JsPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS处理器: 以handle(event, data, callback)处理模块的调用
 */
public abstract class JsHandler extends JsPlugin {

    public abstract boolean handle(String event, JSONObject data, JsCallback callback) throws JSONException;

    @Override
    public boolean handleAction(String action, JSONObject params, com.velrodor.webview2.bridge.JsCallback callback) throws JSONException {
        return handle(action, params, new JsCallback(callback));
    }

    public Context getContext() {
        return getActivity();
    }

    public BridgeWebView getWebView() {
        return getOwner();
    }
}
