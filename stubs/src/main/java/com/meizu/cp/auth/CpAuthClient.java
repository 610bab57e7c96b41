/*
 * Stand-in for the vendor's CP sign-in SDK: a partner page asks for sign-in by opening the account
 * centre's authorize URL (https://<host>/oauth/authorize?client_id=..&redirect_uri=..[&state=..]).
 * The client posts the account token there, gets a sign-in code back and answers the partner's
 * redirect URL carrying that code.
 */
package com.meizu.cp.auth;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CpAuthClient {
    private final HttpClient httpClient;
    private boolean enabled;

    /**
     * @param config the vendor's options; null for the defaults
     */
    public CpAuthClient(Object config, HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean needsAuth(String url) {
        if (!enabled || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return uri.getPath() != null && uri.getPath().endsWith("/oauth/authorize")
                && !TextUtils.isEmpty(uri.getQueryParameter("client_id"))
                && !TextUtils.isEmpty(uri.getQueryParameter("redirect_uri"));
    }

    /** Blocks on the network: not for the main thread. */
    public String buildAuthUrl(String url, String token) throws CpAuthException {
        if (!needsAuth(url)) {
            throw new CpAuthException(1, "not a sign-in url: " + url);
        }
        Uri uri = Uri.parse(url);
        Map<String, String> params = new HashMap<>();
        params.put("client_id", uri.getQueryParameter("client_id"));
        params.put("redirect_uri", uri.getQueryParameter("redirect_uri"));
        params.put("access_token", token == null ? "" : token);
        String body;
        try {
            body = httpClient.post(uri.buildUpon().clearQuery().build().toString(), params);
        } catch (IOException e) {
            throw new CpAuthException(1, "network: " + e.getMessage());
        }
        try {
            JSONObject json = new JSONObject(body);
            int code = json.optInt("code");
            if (code == 401) {
                throw new CpAuthException(2, json.optString("message"));
            } else if (code != 200) {
                throw new CpAuthException(1, json.optString("message"));
            }
            Uri.Builder redirect = Uri.parse(uri.getQueryParameter("redirect_uri")).buildUpon()
                    .appendQueryParameter("code", json.getString("value"));
            String state = uri.getQueryParameter("state");
            if (!TextUtils.isEmpty(state)) {
                redirect.appendQueryParameter("state", state);
            }
            return redirect.build().toString();
        } catch (JSONException e) {
            throw new CpAuthException(1, "bad answer: " + e.getMessage());
        }
    }
}
