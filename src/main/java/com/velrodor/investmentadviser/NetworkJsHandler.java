package com.velrodor.investmentadviser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.velrodor.bridge.core.JsCallback;
import com.velrodor.bridge.core.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络信息: getConnectionInfo 返回 {"ret": "wifi" | "other" | "none"}
 */
public class NetworkJsHandler extends JsHandler {

    @Override
    public boolean handle(String event, JSONObject data, JsCallback callback) throws JSONException {
        if (TextUtils.equals(event, "getConnectionInfo")) {
            ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            String type = "none";
            if (info != null && info.isConnected()) {
                type = "wifi".equalsIgnoreCase(info.getTypeName()) ? "wifi" : "other";
            }
            JSONObject result = new JSONObject();
            result.put("ret", type);
            callback.onResult(result);
            return true;
        }
        return false;
    }
}
