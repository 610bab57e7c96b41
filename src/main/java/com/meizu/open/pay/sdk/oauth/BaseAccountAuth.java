/*
 * Obtains OAuth tokens by posting form parameters to a token endpoint and reports the outcome
 * through AuthCallback. Subclasses supply the client id, secret, scope and the HTTP transport
 * (requestToken); this class builds the parameter list and the Basic authorization header, calls
 * requestToken, and parses the reply into a TokenResponse. Both login methods are synchronized on
 * the instance, so each object runs one token request at a time. They wait for requestToken's
 * string and invoke the callback on the calling thread before returning.
 */
package com.meizu.open.pay.sdk.oauth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.meizu.open.pay.base.http.model.TokenResponse;
import com.meizu.open.pay.sdk.log.Logger;
import com.meizu.open.pay.sdk.device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public abstract class BaseAccountAuth {

    private static final String TAG = BaseAccountAuth.class.getSimpleName();

    protected Context context;

    protected BaseAccountAuth(Context context) {
        this.context = context;
    }

    /**
     * For REMEMBER_ME only the token is sent, under the grant type's parameter name; any other
     * grant sends userName under that name and accessToken as "password". Client credentials,
     * scope, info and three device fields follow, so a REMEMBER_ME call yields 9 pairs and any
     * other grant yields 10.
     */
    protected NameValuePair[] buildParams(GrantType grantType, String userName,
                                          String accessToken) {
        String grantTypeStr = grantType.getGrantType();
        String authStyle = grantType.getParamName();
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("grant_type", grantTypeStr));
        if(grantType.equals(GrantType.REMEMBER_ME)){
            nameValuePairs.add(new BasicNameValuePair(authStyle, accessToken));
        }else{
            nameValuePairs.add(new BasicNameValuePair(authStyle, userName));
            nameValuePairs.add(new BasicNameValuePair("password", accessToken));
        }
        nameValuePairs.add(new BasicNameValuePair("client_id", getClientId()));
        nameValuePairs.add(new BasicNameValuePair("client_secret", getClientSecret()));
        nameValuePairs.add(new BasicNameValuePair("scope", getScope()));
        nameValuePairs.add(new BasicNameValuePair("info", "base"));

        nameValuePairs.add(new BasicNameValuePair("sn", DeviceInfo.getSerialNumber(context)));
        nameValuePairs.add(new BasicNameValuePair("imei", DeviceInfo.getImei(context)));
        nameValuePairs.add(new BasicNameValuePair("device_model", DeviceInfo.getDeviceModel()));

        // The array is sized to the list, so toArray fills this same array and returns it.
        NameValuePair[] params = new NameValuePair[nameValuePairs.size()];
        nameValuePairs.toArray(params);
        return params;
    }

    /**
     * The header value is "Basic " plus the Base64 of "clientId:clientSecret". NO_WRAP keeps the
     * encoding on one line, which a header value requires, and getBytes uses the platform default
     * charset.
     */
    protected Map<String, String> buildAuthHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(
                "Authorization",
                "Basic "
                        + Base64.encodeToString(
                        (getClientId() + ":" + getClientSecret()).getBytes(),
                        Base64.NO_WRAP).trim());
        return headers;
    }

    /**
     * In this class, failure paths pass 0, 0 and a fixed message; onSuccess receives fields taken
     * from the parsed TokenResponse.
     */
    public static interface AuthCallback {
        public void onSuccess(String userId, String userName, String accessToken);

        public void onFailure(int httpStatusCode, int arg1, String errorMsg);
    }

    /**
     * The user name is empty because the REMEMBER_ME branch of buildParams never sends it. An
     * empty or null response and a JSONException both end in onFailure, so the callback runs
     * exactly once.
     */
    public synchronized void loginByRememberMe(String rememberMe,final AuthCallback callback) {
        String url = "https://api.meizu.com/oauth/token";
        NameValuePair[] params = buildParams(GrantType.REMEMBER_ME, "", rememberMe );
        String response = requestToken(url, params, buildAuthHeaders());
        if (!TextUtils.isEmpty(response)) {
            try {
                TokenResponse tokenModel = parseToken(response);
                Logger.info("login by rm success");

                // The return skips the shared failure path below.
                callback.onSuccess(tokenModel.userId, tokenModel.userName, tokenModel.accessToken);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.debug(TAG, "login by rm error!");
        callback.onFailure(0, 0, "登陆失败");
    }

    /**
     * Protected so that a subclass can replace how the response body becomes a TokenResponse.
     */
    protected TokenResponse parseToken(String response) throws JSONException {
        TokenResponse tokenModel = new TokenResponse(response);
        tokenModel.parse();
        return tokenModel;
    }

    /**
     * Sends six fixed parameters, with no device fields and null headers, so requestToken must
     * accept null headers. Exceptions from the request or from parsing are caught and lead to
     * onFailure.
     */
    public synchronized void refreshToken(String refreshToken,final AuthCallback callback){
        String url = "https://api.meizu.com/oauth/token";

        // The array length must match the six assignments below.
        NameValuePair[] params = new NameValuePair[6];
        params[0] = new BasicNameValuePair("grant_type", "refresh_token");
        params[1] = new BasicNameValuePair("refresh_token", refreshToken);
        params[2] = new BasicNameValuePair("client_id", getClientId());
        params[3] = new BasicNameValuePair("client_secret", getClientSecret());
        params[4] = new BasicNameValuePair("scope", getScope());
        params[5] = new BasicNameValuePair("info", "base");

        try {
            String response = requestToken(url, params, null);
            if (!TextUtils.isEmpty(response)) {
                try {
                    TokenResponse tokenModel = parseToken(response);
                    Logger.info("refresh token success");
                    callback.onSuccess(tokenModel.userId, tokenModel.userName, tokenModel.accessToken);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug(TAG, "refresh token error!");
        callback.onFailure(0, 0, "登陆失败");
    }

    protected abstract String getClientId();

    protected abstract String getClientSecret();

    protected abstract String requestToken(String url, NameValuePair[] params, Map<String,String> headers);

    protected abstract String getScope();

}
