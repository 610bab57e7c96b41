/*
 * Caches the account token and secret in a singleton that is created lazily. getToken either
 * forces a fresh fetch or returns the cached token, fetching only when nothing is cached yet.
 * requestToken asks the helper asynchronously and stores the token and secret before forwarding
 * the result to the caller.
 */
package com.meizu.flyme.stepinsurancelib.auth;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Provider token for local account
 */
public class UserManager {
  private static UserManager instance;
  private Context context;

  private String token;
  private String secret;

  private UserManager(Context appContext) {
    // Keeps only the application context, since the singleton outlives callers.
    context = appContext.getApplicationContext();
  }

  public static UserManager getInstance(Context context) {
    if (instance == null) {
      instance = new UserManager(context);
    }
    return instance;
  }

  /**
   * Synchronized so that concurrent callers see one consistent cached token and secret.
   */
  public synchronized String getToken(boolean invalidate) throws AuthException {
    final MzAccountAuthHelper helper = new MzAccountAuthHelper(context);
    if (invalidate) {
      // Refetches even when a token is cached and replaces both values.
      token = helper.getToken(true);
      secret = helper.getSecret();
      Log.v("CUserManager", "invalidateToken: " + invalidate);
    } else {
      // A non-null cached token is returned without contacting the helper.
      if (token == null) {
        token = helper.getToken(false);
        secret = helper.getSecret();
      }
    }
    return token;
  }

  public void requestToken(final AuthCallback callback) {
    final MzAccountAuthHelper helper = new MzAccountAuthHelper(context);

    helper.requestToken(false, new AuthCallback() {
      @Override
      public void onIntent(Intent intent) {
        callback.onIntent(intent);
      }

      @Override
      public void onToken(String t) {
        // Stores the token before forwarding it, so a later getToken(false) reuses it.
        token = t;
        secret = helper.getSecret();
        callback.onToken(t);
      }

      @Override
      public void onErrorCode(int errorCode) {
        callback.onErrorCode(errorCode);

      }
    });
  }

  /**
   * Replaces only the token; the secret stays as it was.
   */
  public void setToken(String token) {
    this.token = token;
  }
}
