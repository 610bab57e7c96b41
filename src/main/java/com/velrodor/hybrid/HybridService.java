package com.velrodor.hybrid;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS服务基类, 名称即JS中的模块名
 */
public abstract class HybridService {

    public final String name;             // 服务名称
    protected Context context;            // 上下文
    private HybridBridge bridge;          // 桥接

    public HybridService(String name) {
        this.name = name;
    }

    final void attach(Context context, HybridBridge bridge) {
        this.context = context;
        this.bridge = bridge;
        onStart();
    }

    /**
     * 处理来自JS的请求
     */
    public boolean handleRequest(String callbackId, String action, JSONObject params) throws JSONException {
        return execute(callbackId, action, params);
    }

    public boolean execute(String callbackId, String action, JSONObject params) throws JSONException {
        return handle(callbackId, action, params);
    }

    public boolean handle(String callbackId, String action, JSONObject params) throws JSONException {
        return false;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent data) throws JSONException {
    }

    public void onPermissionResult(String callbackId, boolean granted) throws JSONException {
    }

    public void callback(String callbackId, JSONObject result) {
        if (bridge != null) {
            bridge.postNativeCallback(NativeCallback.success(callbackId, result));
        }
    }

    public void callbackError(String callbackId, String error) {
        if (bridge != null) {
            bridge.postNativeCallback(NativeCallback.error(callbackId, error));
        }
    }

    public void respond(String callbackId, JSONObject result) {
        callback(callbackId, result);
    }

    public void respondError(String callbackId, String error) {
        callbackError(callbackId, error);
    }

    public void fireEvent(String eventName, JSONObject data) {
        if (bridge != null) {
            bridge.postPushEvent(new PushEvent(eventName, data));
        }
    }

    public void emit(String eventName, JSONObject data) {
        fireEvent(eventName, data);
    }

    public void requestPermissions(String callbackId, String[] permissions) {
        if (bridge != null) {
            bridge.requestPermissions(name, callbackId, permissions);
        }
    }

    public void startActivityForResult(String callbackId, Intent intent, int requestCode) {
        if (bridge != null) {
            bridge.startActivityForResult(name, callbackId, intent, requestCode);
        }
    }
}
