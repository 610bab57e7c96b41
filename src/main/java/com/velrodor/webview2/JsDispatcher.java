package com.velrodor.webview2;

import android.text.TextUtils;
import android.util.Log;

import com.velrodor.webview2.bridge.JsCallback;
import com.velrodor.webview2.bridge.JsPlugin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按模块名分发JS调用到插件; 插件由类名创建
 */
public class JsDispatcher {
    private final UpWebView webView;
    private final ActivityHelper activityHelper;
    private final Map<String, JsPlugin> plugins = new HashMap<>();

    public JsDispatcher(UpWebView webView, ActivityHelper activityHelper) {
        this.webView = webView;
        this.activityHelper = activityHelper;
    }

    /**
     * Registers the plugin of class className under the module name; a class that can't be made is skipped.
     */
    public void sendToJs(String service, String className, HashMap<String, Object> data) {
        try {
            JsPlugin plugin = (JsPlugin) Class.forName(className).newInstance();
            plugin.setParams(data);
            plugin.onAttached(activityHelper, webView);
            JsPlugin old = plugins.put(service, plugin);
            if (old != null) {
                old.onDestroy();
            }
        } catch (Exception e) {
            Log.e("JsDispatcher", "can not create plugin " + className, e);
        }
    }

    /**
     * An unknown module or an unhandled action answers {"error": ...} to the callback.
     */
    public void handle(String service, String action, String callbackId, String json) throws JSONException {
        JsCallback callback = new JsCallback(webView, callbackId);
        JsPlugin plugin = TextUtils.isEmpty(service) ? null : plugins.get(service);
        if (plugin == null || TextUtils.isEmpty(action)) {
            callback.respond(new JSONObject().put("error", "no such module: " + service + "." + action));
            return;
        }
        JSONObject params = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
        if (!plugin.handleAction(action, params, callback)) {
            Log.d("JsDispatcher", "not handled: " + service + "." + action);
            callback.respond(new JSONObject().put("error", "no such action: " + service + "." + action));
        }
    }

    public void release() {
        for (JsPlugin plugin : plugins.values()) {
            try {
                plugin.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        plugins.clear();
    }
}
