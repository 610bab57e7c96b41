/*
 * Runs an HttpRequest that needs an access token on a new background thread and posts the outcome
 * to the callback on the main thread. fetchToken first tries the cached token. If the request
 * throws AuthException, it invalidates the token, sets the parameter again and retries once. A
 * second auth failure becomes the auth-failed message, and an empty response becomes the
 * network-error message.
 */
package com.meizu.flyme.stepinsurancelib.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meizu.flyme.stepinsurancelib.R;
import com.meizu.flyme.stepinsurancelib.auth.UserManager;
import com.meizu.flyme.stepinsurancelib.net.AuthException;
import com.meizu.flyme.stepinsurancelib.net.HttpRequest;

public class TokenTask {

  /**
   * Shared by all instances and created lazily under the class lock.
   */
  private static Handler mainHandler;
  private Context appContext;
  private HttpRequest accountApi;
  private HttpClient2.Callback callback;
  private UserManager userManager;

  protected TokenTask(Context context, HttpRequest accountApi, HttpClient2.Callback callback) {
    this.appContext = context.getApplicationContext();
    this.accountApi = accountApi;
    this.callback = callback;
    userManager = UserManager.getInstance(context);
  }

  public void execute() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {

          // Runs off the main thread because fetching the token and executing the request may
          // block.
          final String res = fetchToken();
          // A null or empty response is reported as a network error, not as success.
          if (!TextUtils.isEmpty(res)) {
            notifySuccess(res);
          } else {
            notifyError(appContext.getString(R.string.sil_network_error_retry));
          }

        } catch (AuthException e) {

          notifyError(appContext.getString(R.string.sil_account_auth_failed));
        }
      }

    }).start();
  }

  public String fetchToken() throws AuthException {
    try {
      // false lets the cached token be used when one is present.
      refreshToken(false);
      String res;
      try {
        res = accountApi.execute();
      } catch (AuthException e) {
        // retry once with an invalidated token
        refreshToken(true);
        // A second AuthException is not caught here and propagates to execute.
        res = accountApi.execute();
      }

      return res;
    } catch (AuthException e) {
      throw e;
    }

  }

  private void ensureHandler() {
    synchronized (TokenTask.class) {
      if (mainHandler == null) {
        // The main looper makes the callbacks run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
      }
    }
  }


  private void notifySuccess(final String token) {
    ensureHandler();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // Despite the parameter name, this carries the response body.
        callback.onSuccess(token);
      }
    });
  }

  private void notifyError(final String msg) {
    ensureHandler();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        callback.onError(msg);
      }
    });
  }


  /**
   * Fetch latest local token.
   *
   * @throws AuthException
   */
  private void refreshToken(boolean invalidToken) throws AuthException {
    String t;
    try {
      // Converts the auth-package AuthException into the net-package type that callers catch.
      t = userManager.getToken(invalidToken);
    } catch (com.meizu.flyme.stepinsurancelib.auth.AuthException e) {
      throw new AuthException();
    }
    // An empty token is treated as an auth failure, the same as an exception.
    if (TextUtils.isEmpty(t)) {
      throw new AuthException();
    }
    // Called again on retry, so the request carries the token that was just fetched.
    accountApi.addParam("access_token", t);

  }
}
