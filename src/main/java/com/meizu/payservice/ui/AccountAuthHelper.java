/*
 * Fetches an auth token of type basic for the first account of type com.meizu.account and reports
 * the outcome to an AccountCallback. requestAuthToken starts an asynchronous AccountManager
 * request. Its result is mapped to onToken, to onError, or, when the system needs user
 * interaction, to a login screen started for result from the hosting activity. cancelRequest
 * cancels the pending request and detaches the activity and callback, after which notifyToken and
 * notifyError deliver nothing.
 */
package com.meizu.payservice.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public class AccountAuthHelper {
    private static final String TAG = AccountAuthHelper.class.getSimpleName();

    private Activity activity;
    private AccountCallback callback;
    private AccountManagerFuture<Bundle> tokenRequest;

    public AccountAuthHelper(Activity activity, AccountCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns the first account of that type, or null when there is none or the lookup throws.
     */
    public static Account getMeizuAccount(Context context) {
        Account result = null;
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.meizu.account");
            if (null != accounts && accounts.length > 0) {
                result = accounts[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void requestAuthToken(boolean invalidateToken) {
        // With no account on the device a placeholder account named unknown is used, so the
        // request still goes out.
        Account sAccount = getMeizuAccount(activity);
        if (null == sAccount) {
            sAccount = new Account("unknown", "com.meizu.account");
        }
        Bundle bundle = new Bundle();
        // The invalidateToken flag is sent only when requested; otherwise the options bundle stays
        // empty.
        if (invalidateToken) {
            bundle.putBoolean("invalidateToken", true);
        }
        // No activity is passed and the handler is null, so a login intent comes back inside the
        // result bundle and the callback runs on the main thread.
        final AccountManagerFuture<Bundle> future = AccountManager.get(activity.getApplicationContext()).getAuthToken(
                sAccount,
                "basic",
                bundle,
                null,
                new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        try {
                            Bundle bundle = future.getResult();
                            if (null != bundle) {
                                if (bundle.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                                    String authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                                    notifyToken(authToken);
                                } else if (bundle.containsKey(AccountManager.KEY_INTENT)) {
                                    ((CommonActivity) activity).hideLoadingAsync();
                                    Intent accountIntent = (Intent) bundle.getParcelable(AccountManager.KEY_INTENT);
                                    activity.startActivityForResult(accountIntent, 1);
                                } else if (bundle.containsKey(AccountManager.KEY_ERROR_CODE)) {
                                    Log.i(TAG, "containsKey.KEY_ERROR_CODE");
                                    // An authenticator error code is forwarded unchanged; every
                                    // other failure, including cancellation and I/O errors, maps
                                    // to error 1.
                                    notifyError(bundle.getInt(AccountManager.KEY_ERROR_CODE));
                                } else {
                                    Log.i(TAG, "not containsKey.KEY_ERROR_CODE");
                                    notifyError(1);
                                }
                            } else {
                                Log.i(TAG, "bundle is null.");
                                notifyError(1);
                            }
                        } catch (OperationCanceledException e) {
                            Log.i(TAG, "happen OperationCanceledException.");
                            notifyError(1);
                        } catch (AuthenticatorException e) {
                            Log.i(TAG, "happen AuthenticatorException.");
                            notifyError(1);
                        } catch (IOException e) {
                            Log.i(TAG, "happen IOException.");
                            notifyError(1);
                        }
                    }
                },
                null
        );
        // Kept so cancelRequest can cancel it.
        tokenRequest = future;
    }

    public void cancelRequest() {
        if (tokenRequest != null) {
            tokenRequest.cancel(true);
        }

        // Clearing these silences later results, since both notify methods skip a null callback.
        activity = null;
        callback = null;
    }

    private void notifyError(int error) {
        if (null != callback) {
            callback.onError(error);
        }
    }

    private void notifyToken(String token) {
        if (null != callback) {
            callback.onToken(token);
        }
    }

    public interface AccountCallback {
        public void onError(int error);

        public void onToken(String token);
    }

}
