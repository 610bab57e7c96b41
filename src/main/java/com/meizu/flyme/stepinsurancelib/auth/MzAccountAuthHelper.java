package com.meizu.flyme.stepinsurancelib.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Account tokens from the vendor account app (account type com.meizu.account).
 */
public class MzAccountAuthHelper {

    private static final String ACCOUNT_TYPE = "com.meizu.account";
    private static final String TOKEN_SCOPE = "basic wallet_trust";

    private final Context context;
    private String secret;

    public MzAccountAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    private Account getAccount() {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts == null || accounts.length == 0 ? null : accounts[0];
    }

    public String getAccountName() {
        Account account = getAccount();
        return account != null ? account.name : null;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * Blocks, so it must not run on the main thread. Throws when there is no account or the account app
     * needs the user (the exception then carries the intent).
     */
    public String getToken(boolean invalidate) throws AuthException {
        Account account = getAccount();
        if (account == null) {
            throw new AuthException("no account");
        }
        Bundle options = new Bundle();
        options.putBoolean("invalidateToken", invalidate);
        try {
            Bundle result = AccountManager.get(context).getAuthToken(account, TOKEN_SCOPE, options, false, null, null)
                    .getResult(60, TimeUnit.SECONDS);
            if (result.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                secret = result.getString("secret");
                return result.getString(AccountManager.KEY_AUTHTOKEN);
            }
            Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
            throw new AuthException("login required", intent);
        } catch (AuthException e) {
            throw e;
        } catch (Exception e) {
            throw new AuthException(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Asks for a token without blocking; the answer comes on the main thread. Error codes: 1 failure, 2 no
     * account.
     */
    public void requestToken(boolean invalidate, final AuthCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Account account = getAccount();
        if (account == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onErrorCode(2);
                }
            });
            return;
        }
        Bundle options = new Bundle();
        options.putBoolean("invalidateToken", invalidate);
        AccountManager.get(context).getAuthToken(account, TOKEN_SCOPE, options, false, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                try {
                    Bundle result = future.getResult();
                    if (result.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                        secret = result.getString("secret");
                        callback.onToken(result.getString(AccountManager.KEY_AUTHTOKEN));
                    } else if (result.containsKey(AccountManager.KEY_INTENT)) {
                        callback.onIntent((Intent) result.getParcelable(AccountManager.KEY_INTENT));
                    } else {
                        callback.onErrorCode(1);
                    }
                } catch (Exception e) {
                    callback.onErrorCode(1);
                }
            }
        }, main);
    }
}
