/*
 * Builds form requests that carry the account token. On each getParams call it makes sure a
 * parameter map exists and, when requiresToken is true, puts the token from loadToken(false) under
 * getTokenKey. It throws AuthFailureError if no token comes back. The constructor installs an
 * AuthRetryPolicy with this request as its TokenRefresher. On an auth failure that policy calls
 * refreshToken, which forces a fresh token and writes it into the same map before another attempt.
 */
package com.meizu.flyme.wallet.network.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.meizu.flyme.wallet.assist.AccountAssist;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 携带access_token字段的请求
 */
public abstract class AuthParamRequest<T> extends ParamRequest<T> implements TokenRefresher {

    /**
     * Application context taken in the constructor, used by loadToken and by subclasses for
     * account lookups.
     */
    protected Context appContext;

    public AuthParamRequest(Context context, String url, int method, List<Pair<String, String>> params, Response.Listener<T> result, Response.ErrorListener error) {
        super(method, url, params, result, error);

        setRetryPolicy(new AuthRetryPolicy(this));
        appContext = context.getApplicationContext();
    }

    public AuthParamRequest(Context context, String url, List<Pair<String, String>> params, Response.Listener<T> result, Response.ErrorListener error) {
        this(context, url, Method.POST, params, result, error);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // ParamRequest leaves the map null for a null or empty parameter list, so it is created
        // here before the token is put into it.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        if (requiresToken()) {
            String token = loadToken(false);
            if (TextUtils.isEmpty(token)) {
                throw new AuthFailureError();
            }
            this.params.put(getTokenKey(), token);
        }
        return super.getParams();
    }

    protected String getTokenKey() {
        return "access_token";
    }

    @Override
    public boolean refreshToken() {
        String token2 = loadToken(true);
        if (!TextUtils.isEmpty(token2)) {
            // The forced token goes into the shared map, but getParams writes loadToken(false)
            // over the same key each time it builds the parameters again.
            putParam(getTokenKey(), token2);
            return true;
        } else {
            return false;
        }
    }

    protected void putParam(String key, String value) {
        if (params != null) {
            params.put(key, value);
        }
    }

    protected String loadToken(boolean forceRefresh) {
        return AccountAssist.getToken(appContext, forceRefresh);
    }

    protected boolean requiresToken() {
        return true;
    }
}
