/*
 * Answers the getXUA bridge call with a header string built from the activity and the channel id,
 * returned under ret; other actions return false.
 */
package com.velrodor.investmentadviser;

import android.text.TextUtils;

import com.velrodor.investmentadviser.util.XuaHeaderBuilder;
import com.velrodor.webview2.bridge.JsCallback;
import com.velrodor.webview2.bridge.JsPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class XuaBridgePlugin extends JsPlugin {

    private JsCallback callback;

    @Override
    public boolean handleAction(String action, JSONObject params, JsCallback callbackFn) throws JSONException {
        // Stored for every action, including ones this plugin does not handle.
        callback = callbackFn;
        boolean handled = false;
        if (TextUtils.equals(action, "getXUA")) {
            JSONObject xuaData = new JSONObject();
            // The channel id is passed as both of the builder's last two arguments.
            xuaData.put("ret", XuaHeaderBuilder.build(getActivity(), UserConfig.channelId, UserConfig.channelId));
            callback.respond(xuaData);
            handled = true;
        }
        return handled;
    }
}
