package com.velrodor.bridge.core;

import org.json.JSONObject;

/**
 * 回调JS结果
 */
public class JsCallback {
    private final com.velrodor.webview2.bridge.JsCallback target;

    public JsCallback(com.velrodor.webview2.bridge.JsCallback target) {
        this.target = target;
    }

    public void onResult(JSONObject result) {
        target.respond(result);
    }

    public void respond(JSONObject result) {
        target.respond(result);
    }
}
