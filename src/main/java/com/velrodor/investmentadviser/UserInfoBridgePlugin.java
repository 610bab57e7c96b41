/*
 * Exposes user identity to JavaScript. setUserInfo writes the uid, the channel id and optionally
 * the pay result URL into UserConfig. getUserInfo reads them back, falls back to
 * AdviserPageLauncher fields when they are empty, and adds a timestamped sign and token.
 * UserInfoLoader also writes the same UserConfig statics, so whichever runs last wins. The tel
 * action opens a URL through ACTION_VIEW.
 */
package com.velrodor.investmentadviser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrodor.investmentadviser.util.Md5Util;
import com.velrodor.investmentadviser.util.TokenGenerator;
import com.velrodor.webview2.bridge.JsCallback;
import com.velrodor.webview2.bridge.JsPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBridgePlugin extends JsPlugin {

    private JsCallback callback;

    @Override
    public boolean handleAction(String action, JSONObject params, JsCallback callbackFn) throws JSONException {
        boolean handled = false;
        if (TextUtils.equals(action, "setUserInfo")) {
            callback = callbackFn;
            JSONObject screenSize = new JSONObject();
            if (params != null) {
                // uid and channelId are required; if either is missing, JSONException leaves
                // handleAction before any response is sent.
                UserConfig.uid = params.getString("uid");
                UserConfig.channelId = params.getString("channelId");
                if (params.has("resultUrl")) {
                    // Left unchanged when resultUrl is absent, so an earlier value survives.
                    UserConfig.payResultUrl = params.getString("resultUrl");
                }
                screenSize.put("status", 1);
            } else {
                // status 1 means the values were stored; 0 means no params arrived.
                screenSize.put("status", 0);
            }
            callback.respond(screenSize);
            handled = true;
        } else if (TextUtils.equals(action, "tel")) {
            if (params != null && params.has("url")) {
                String url = params.getString("url");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            handled = true;
        } else if (TextUtils.equals(action, "getUserInfo")) {
            JSONObject screenSize = new JSONObject();
            screenSize.put("uid", TextUtils.isEmpty(UserConfig.uid) ? AdviserPageLauncher.title : UserConfig
                    .uid);
            screenSize.put("channelId", TextUtils.isEmpty(UserConfig.channelId) ?
                    AdviserPageLauncher.extraInfo : UserConfig.channelId);
            // Always reported as "0".
            screenSize.put("hasInstalledWeiXin", "0");
            // Add additional security fields
            addSecurityFields(screenSize, (TextUtils.isEmpty(UserConfig.uid) ? AdviserPageLauncher.title :
                    UserConfig.uid));
            callbackFn.respond(screenSize);
            handled = true;
        }
        return handled;
    }

    /**
     * Adds nothing when uid is empty. Both values share one timestamp: sign is the MD5 of uid,
     * timestamp and salt joined together, and token is the generator's output for the uid, an
     * underscore and the millisecond time.
     */
    private void addSecurityFields(JSONObject jsonObject, String uid) {
        if (jsonObject != null && !TextUtils.isEmpty(uid)) {
            long timestamp = System.currentTimeMillis();
            String salt = "TOKEN_SALT_PLACEHOLDER";
            TokenGenerator generator = new TokenGenerator(salt);
            String sign = Md5Util.md5(uid + timestamp + salt);
            String token = generator.generate(uid + "_" + timestamp);
            try {
                jsonObject.put("sign", sign);
                jsonObject.put("token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
