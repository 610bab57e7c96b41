/*
 * Keeps one process-wide cache of an access token and its account name. getToken fetches
 * synchronously through MzAccountAuthHelper. requestToken fetches asynchronously, and its wrapper
 * callback fills the same cache before forwarding each result to the caller. setToken overwrites
 * the cached value directly, so all three paths share one token field.
 */
package com.meizu.flyme.stepinsurancelib.auth;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 鉴权得到access token
 */
public class AuthTokenManager {

    private Context appContext;
    private String token;
    private String accountName;
    private WeakReference<AuthCallback> callbackRef;

    private AuthTokenManager(Context appContext) {
        // Keeping only the application context means the long-lived singleton does not retain the
        // Activity that created it.
        this.appContext = appContext.getApplicationContext();
    }

    private static AuthTokenManager instance;
    /**
     * Only the first caller's context builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static AuthTokenManager getInstance(Context appContext) {
        if (instance == null) {
            instance = new AuthTokenManager(appContext);
        }
        return instance;
    }


    /**
     * With true, the helper is always asked for a fresh token and the account name is refreshed.
     * With false, the cached token is returned, and the helper is called only when nothing is
     * cached, so a second false call returns the same string.
     */
    public String getToken(boolean invalidateToken) throws AuthException {
        MzAccountAuthHelper authHelper = new MzAccountAuthHelper(appContext);

        if (invalidateToken) {
            token = authHelper.getToken(true);
            accountName = authHelper.getAccountName();
            Log.v("CUserManager", "invalidateToken: " + invalidateToken);
        } else if (token == null) {
            token = authHelper.getToken(false);
            accountName = authHelper.getAccountName();
        }
        return token;
    }


    public void requestToken(final AuthCallback callback) {
        final MzAccountAuthHelper authHelper = new MzAccountAuthHelper(appContext);
        callbackRef = new WeakReference<>(callback);
        authHelper.requestToken(false, new AuthCallback() {
            @Override
            public void onIntent(Intent intent) {
                if (callback != null) {
                    callback.onIntent(intent);
                }
            }

            @Override
            public void onToken(String token) {
                // Caching here lets a later getToken(false) reuse this token without another
                // helper request.
                AuthTokenManager.this.token = token;
                accountName = authHelper.getAccountName();
                if (callback != null) {
                    callback.onToken(token);
                }
            }

            @Override
            public void onErrorCode(int result) {
                if (callback != null) {
                    callback.onErrorCode(result);
                }
            }
        });
    }

    /**
     * Passing null makes the next getToken(false) query the helper again.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
