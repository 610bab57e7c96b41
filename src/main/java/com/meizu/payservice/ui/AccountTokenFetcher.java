/*
 * Gets an auth token through AccountManager for the first account of the type named in the code
 * and reports it to a listener. requestAuthToken starts an asynchronous getAuthToken. Its callback
 * passes the token on, launches the returned login intent from the activity, or reports an error
 * code. cancelRequest cancels the pending request and drops the activity and listener; after that,
 * onAuthToken and onAuthError do nothing because they check for a null listener.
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

public class AccountTokenFetcher {

    private static final String LOG_TAG = AccountTokenFetcher.class.getSimpleName();

    private Activity activity;

    private AccountTokenListener listener;

    /**
     * Kept only so cancelRequest can cancel the pending request.
     */
    private AccountManagerFuture<Bundle> tokenRequest;


    public AccountTokenFetcher(Activity activity, AccountTokenListener listener){
        this.activity = activity;
        this.listener = listener;
    }


    public static interface AccountTokenListener {

        void onToken(String token);

        void onError(int errorCode);
    }

    /**
     * Returns the first account of the type, or null when there is none; any exception is printed
     * and also yields null.
     */
    public static Account getMeizuAccount(Context context) {
        Account account = null;
        try {
            AccountManager accountManager = AccountManager.get(context);
            String accountType = "com.meizu.account";
            Account[] accountsByType = accountManager.getAccountsByType(accountType);
            if (accountsByType != null && accountsByType.length > 0) {
                account = accountsByType[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    /**
     * @param invalidToken 是否重新获取token
     */
    public void requestAuthToken(boolean invalidToken) {
        // With no account of the type, a placeholder named "unknown" of the same type is used so
        // the request is still made.
        Account account = getMeizuAccount(activity);
        if (account == null) {
            account = new Account("unknown", "com.meizu.account");
        }
        Bundle options = new Bundle();
        if (invalidToken) {
            // The invalidateToken option is added only when the caller asks for a fresh token.
            options.putBoolean("invalidateToken", true);
        }
        // With a null activity argument, AccountManager returns a login intent in the result
        // bundle instead of starting it. With a null handler, the callback runs on the main
        // thread.
        tokenRequest = AccountManager.get(activity.getApplicationContext()).getAuthToken(account,
                "basic",
                options,
                null,
                new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        try {
                            Bundle result = future.getResult();
                            if (result != null) {
                                // Keys are checked in order: token, then login intent, then error
                                // code. A bundle with none of them is reported as a remote
                                // exception.
                                if (result.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                                    String token = result.getString(AccountManager.KEY_AUTHTOKEN);
                                    onAuthToken(token);
                                } else if (result.containsKey(AccountManager.KEY_INTENT)) {
                                    // 隐藏loading
                                    CommonActivity ca = (CommonActivity) activity;
                                    // This branch requires the constructor's activity to be a
                                    // CommonActivity; the loading indicator is hidden before the
                                    // login screen opens.
                                    ca.hideLoadingAsync();
                                    // 需要登录
                                    Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
                                    // The login result returns to the activity with request code
                                    // 1. The listener is not called on this branch.
                                    activity.startActivityForResult(intent, 1);
                                } else if (result.containsKey(AccountManager.KEY_ERROR_CODE)) {
                                    Log.i(LOG_TAG, "containsKey.KEY_ERROR_CODE");
                                    int errorCode = result.getInt(AccountManager.KEY_ERROR_CODE);
                                    onAuthError(errorCode);
                                } else {
                                    Log.i(LOG_TAG, "not containsKey.KEY_ERROR_CODE");
                                    onAuthError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                                }

                            } else {
                                Log.i(LOG_TAG, "bundle is null.");
                                onAuthError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                            }
                        } catch (OperationCanceledException e) {
                            // All three exceptions map to the same remote-exception code, so the
                            // listener cannot tell a cancel from an I/O or authenticator failure.
                            Log.i(LOG_TAG, "happen OperationCanceledException.");
                            onAuthError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                        } catch (AuthenticatorException e) {
                            Log.i(LOG_TAG, "happen AuthenticatorException.");
                            onAuthError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                        } catch (IOException e) {
                            Log.i(LOG_TAG, "happen IOException.");
                            onAuthError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                        }
                    }
                }, null);
    }


    /**
     * cancel(true) may interrupt the request. Clearing the listener turns any later callback into
     * a no-op.
     */
    public void cancelRequest(){
        if(tokenRequest!=null){
            tokenRequest.cancel(true);
        }
        activity = null;
        listener = null;
    }

    private void onAuthError(int errorCode) {
        if(listener!=null){
            listener.onError(errorCode);
        }
    }

    private void onAuthToken(String token) {
        if(listener!=null){
            listener.onToken(token);
        }
    }
}
