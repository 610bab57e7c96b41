/*
 * Drives token-based authorization of a URL for one activity. start stores the target URL and
 * callback, then asks an AccountAssist for a token, creating it on first use with a listener. When
 * a token arrives, the CpAuthClient builds the authorized URL in a posted task and hands it to the
 * callback on the activity's UI thread. Token failures and build errors go to onFailure instead.
 * If login is needed, the listener launches the login intent, and the host activity must forward
 * its onActivityResult here so AccountAssist can finish; release drops the AccountAssist.
 */
package com.meizu.flyme.wallet.hybrid.cpauth;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.meizu.cp.auth.CpAuthClient;
import com.meizu.cp.auth.CpAuthException;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.hybrid.HttpClientImpl;
import com.meizu.flyme.wallet.utils.MainThread;

import java.lang.ref.WeakReference;

public class CpAuthHelper {

    /**
     * Held weakly so this helper does not keep the activity alive; every use checks get() for null
     * first.
     */
    private WeakReference<Activity> activityRef;
    private CpAuthClient authClient;
    private AccountAssist tokenHelper;
    private AuthCallback callback;
    private String targetUrl;
    /**
     * Request code for the login activity; set it through setRequestCode before start, because
     * onLoginIntent launches with it and onActivityResult passes it to handleLoginResult for
     * matching.
     */
    private int requestCode = 1;
    
    public static interface AuthCallback {
        /** @param url: parse return url */
        void onSuccess(String url);
        /**
         * tokenIsDeprecated is true only when the token failure code is 4; URL build errors always
         * pass false.
         */
        void onFailure(boolean tokenIsDeprecated, String message);
    }
    
    public CpAuthHelper(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        authClient = new CpAuthClient(null,
                new HttpClientImpl(activity.getApplicationContext()));
        authClient.setEnabled(true);
    }
    
    public boolean canHandleUrl(String url) {
        return authClient.needsAuth(url);
    }

    /**
     * Overwrites any earlier target and callback, so a second start before the first finishes
     * sends that result to the newer callback with the newer URL.
     */
    public void start(String url, AuthCallback callback) {
        targetUrl = url;
        this.callback = callback;
        Log.i("CpAuthHelper", "start get token and handle target url");
        fetchToken(false);
    }

    /**
     * force is false on the first attempt and true only on the retry after a code 2 build error.
     * The AccountAssist is built once and reused until release clears it.
     */
    private void fetchToken(boolean force) {
        if (tokenHelper == null) {
            // Without a live activity no token is requested and no callback ever fires.
            if (activityRef == null || activityRef.get() == null) {
                Log.e("CpAuthHelper", "get token activity is null, return");
                return;
            }

            tokenHelper = new AccountAssist(activityRef.get(), new AccountAssist.AccountListener() {

                @Override
                public void onTokenObtained(String token) {
                    handleUrlWithToken(token);
                }

                @Override
                public void onTokenFailed(int type) {
                    Log.e("CpAuthHelper", "get token error , code : " + type);
                    //send callback
                    if (callback != null) {
                        //判断传递错误的状态
                        callback.onFailure(type == 4,
                                "get token error , code : " + type);
                    }
                }

                @Override
                public void onAccountSignedIn() {
                    // do nothing
                }

                @Override
                public void onAccountSignedOut() {
                    // do nothing
                }

                @Override
                public boolean onLoginIntent(Intent intent) {
                    Log.i("CpAuthHelper", "start login");
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get().startActivityForResult(intent, requestCode);
                    } else {
                        Log.e("CpAuthHelper", "onLoginRequst activity is null, return");
                    }
                    // Returns true even when the activity is gone and no login was started.
                    return true;
                }
            });
        }

        tokenHelper.requestAuthToken(force);
    }

    private void handleUrlWithToken(final String token) {
        Log.i("CpAuthHelper", "start handle url with token");
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 解析认证参数，并生成最终的请求地址
                    final String result = authClient.buildAuthUrl(targetUrl, token);
                    // The URL is built even if the activity is gone, but the result is then
                    // dropped without any callback.
                    if (activityRef == null || activityRef.get() == null) {
                        Log.e("CpAuthHelper", "handleTargetUrlWithToken activity is null, return");
                    } else {
                        activityRef.get().runOnUiThread(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        });
                    }
                } catch (CpAuthException e) {
                    Log.e("CpAuthHelper", "handle error : " + e.getMessage());
                    // code 2: request a fresh token and try again
                    if (e.getCode() == 2) {
                        fetchToken(true);
                    } else {
                        if (callback != null) {
                            // Failures are reported from the posted task's thread, not through
                            // runOnUiThread like the success path.
                            callback.onFailure(false, "handle error : " + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(false, "handle error : " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The requestCode parameter shadows the field, and both are handed on so AccountAssist can
     * compare them. Returns false if no token has been requested since construction or the last
     * release.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tokenHelper != null) {
            return tokenHelper.handleLoginResult(requestCode, resultCode, data, this.requestCode);
        }
        return false;
    }

    /**
     * After release, a later start builds a fresh AccountAssist, so the helper can be reused.
     */
    public void release() {
        if (tokenHelper != null) {
            tokenHelper.release();
            tokenHelper = null;
        }
    }
    
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
