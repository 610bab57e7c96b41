package com.meizu.open.pay.base.http.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OAuth token 应答: {"access_token":..., "user_id":..., "user_name":...}
 */
public class TokenResponse {

    private final String response;
    public String accessToken;
    public String userId;
    public String userName;

    public TokenResponse(String response) {
        this.response = response;
    }

    public void parse() throws JSONException {
        JSONObject json = new JSONObject(response);
        accessToken = json.getString("access_token");
        userId = json.optString("user_id");
        userName = json.optString("user_name");
    }
}
