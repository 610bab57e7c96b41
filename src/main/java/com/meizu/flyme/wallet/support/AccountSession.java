/*
 * Wraps the platform AccountManager for the first account of one fixed type. It asks for a "basic"
 * auth token and routes the asynchronous result to an AccountCallback as a token, a login intent
 * or an error code. It also reports account list changes, along with profile data read from a
 * content provider. The constructor registers the accounts listener, and requestAuthToken starts a
 * token fetch. handleActivityResult must receive the login screen's result, so that a successful
 * login triggers a fresh token request that invalidates the old one. release cancels the pending
 * future, unregisters the listener and drops the activity and callback, after which the notify
 * methods reach no callback.
 */
package com.meizu.flyme.wallet.support;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OnAccountsUpdateListener;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.compat.CompatUtils;
import com.meizu.flyme.wallet.entry.UserEntry;
import com.meizu.flyme.wallet.util.NetworkUtils;

import java.io.IOException;

public class AccountSession {

    /**
     * Shared by every instance. notifyToken sets it on success and notifyError resets it to the
     * empty string, so an empty value means no token is currently held.
     */
    public static String authToken = "";
    private AccountCallback callback;

    public interface AccountCallback {

        void onToken(String token);

        void onAccountChanged(UserEntry userEntry);

        void onIntentRequired(Intent intent);

        void onError(int reason);
    }

    private AccountManager accountManager;
    private Activity activity;

    /**
     * Set by release so that a token result arriving afterward is dropped. Reset to false at the
     * start of each requestAuthToken.
     */
    private boolean cancelled;

    public AccountSession(Activity activity, AccountCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.accountManager = AccountManager.get(WalletApplication.getInstance().getApplicationContext());
        registerAccountListener();
    }

    public void startLogin(Activity act) {
        CompatUtils.openMeizuAccount(act);
    }

    /**
     * Static, so it is shared by all sessions. Once any session forwards a login intent, later
     * intent results are swallowed until handleActivityResult clears the flag.
     */
    private static boolean intentHandled = false;

    /**
     * Returns the first account of the fixed type. Returns null when none exists or when the
     * lookup throws.
     */
    public static Account getAccount(Context context) {
        try {
            AccountManager am = AccountManager.get(context);
            Account[] ams = am.getAccountsByType("com.meizu.account");
            if (ams != null && ams.length > 0) {
                return ams[0];
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to a placeholder account named "unknown" when none is registered, so the request
     * is still sent. The callback then handles whichever of token, intent or error code comes
     * back.
     */
    public void requestAuthToken(boolean invalidated) {
        Account account = getAccount(this.activity);
        if (account == null) {
            account = new Account("unknown", "com.meizu.account");
        }
        Bundle options = new Bundle();
        // Only the retry after a successful login passes true; see handleActivityResult.
        if (invalidated) {
            options.putBoolean("invalidateToken", true);
        }
        this.cancelled = false;
        // A null activity makes AccountManager return the login intent inside the result bundle
        // instead of launching it. A null handler delivers the callback on the main thread. The
        // future is kept so that release can cancel it.
        this.tokenFuture = this.accountManager.getAuthToken(account, "basic", options, null, new AccountManagerCallback<Bundle>() {

            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                try {
                    if (cancelled) {
                        return;
                    }
                    // The callback runs only once the future is done, so getResult does not wait
                    // here. It can still throw the checked exceptions handled below.
                    Bundle bundle = future.getResult();
                    if (bundle != null) {
                        if (bundle.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                            String authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                            notifyToken(authToken);
                        } else if (bundle.containsKey(AccountManager.KEY_INTENT)) {

                            // The login intent is forwarded only once until the next activity result resets the flag.
                            if (!intentHandled) {
                                if (callback != null) {
                                    Intent intent = bundle.getParcelable(AccountManager.KEY_INTENT);
                                    callback.onIntentRequired(intent);
                                }
                                intentHandled = true;
                            }

                        } else if (bundle.containsKey(AccountManager.KEY_ERROR_CODE)) {
                            int error = bundle.getInt(AccountManager.KEY_ERROR_CODE);
                            notifyError(error);
                        } else {
                            notifyError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                        }
                    } else {
                        notifyError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                    }
                } catch (OperationCanceledException e) {
                    // ignore
                } catch (AuthenticatorException | IOException e) {
                    // Authenticator and I/O failures are reported as the generic remote-exception
                    // code.
                    notifyError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                }
            }
        }, null);
    }

    /**
     * Returns true only for request code 1, the code the login intent is expected to be started
     * with. Every result clears intentHandled first, so the next login intent is forwarded.
     * RESULT_OK retries with invalidation and RESULT_CANCELED reports ERROR_CODE_CANCELED. Any
     * other code reports a network error when offline, or a remote exception otherwise.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        intentHandled = false;
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                requestAuthToken(true);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                notifyError(AccountManager.ERROR_CODE_CANCELED);
            } else {
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    notifyError(AccountManager.ERROR_CODE_NETWORK_ERROR);
                } else {
                    notifyError(AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
                }
            }
            return true;
        }
        return false;
    }

    private AccountManagerFuture<Bundle> tokenFuture;

    /**
     * Synchronized on the class, so concurrent listener calls query one at a time. Reads the first
     * row of the provider URI for the account name, taking columns 0 to 4 as openId, name, avatar,
     * email and mobile. With no account, no row or a failed query, it returns the new entry
     * without filling those fields.
     */
    public synchronized static UserEntry queryAccountInfo() {
        UserEntry entry = new UserEntry();
        Context ctx = WalletApplication.getInstance().getApplicationContext();
        Account account = getAccount(ctx);
        if (account != null) {
            String accountName = account.name;
            Uri url = Uri.withAppendedPath(Uri.parse("content://com.meizu.account/account"), accountName);
            try (Cursor cursor = ctx.getContentResolver().query(url, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    entry.openId = cursor.getString(0);
                    entry.name = cursor.getString(1);
                    entry.avatar = cursor.getString(2);
                    entry.email = cursor.getString(3);
                    entry.mobile = cursor.getString(4);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entry;
    }

    /**
     * Marks the session cancelled before cancelling the future, so a callback already queued still
     * returns early. Then it nulls the activity and callback.
     */
    public void release() {
        unregisterAccountListener();

        this.cancelled = true;
        if (tokenFuture != null) {
            tokenFuture.cancel(true);
        }
        this.activity = null;
        this.callback = null;
    }

    /**
     * Reports a user cancellation through the same path as other errors, which also clears
     * authToken.
     */
    public void cancelLogin() {
        notifyError(AccountManager.ERROR_CODE_CANCELED);
    }

    /**
     * Clears the shared token on every error, even when the callback is suppressed.
     */
    private void notifyError(int errorCode) {
        authToken = "";
        if (!cancelled && callback != null) {
            callback.onError(errorCode);
        }
    }

    private void notifyToken(String authToken) {
        this.authToken = authToken;
        if (!cancelled && callback != null) {
            callback.onToken(authToken);
        }
    }

    /**
     * Created once per session; registerAccountListener does nothing if it already exists.
     */
    private OnAccountsUpdateListener accountsListener;

    private void registerAccountListener() {
        if (accountsListener == null) {
            accountsListener = new OnAccountsUpdateListener() {

                @Override
                public void onAccountsUpdated(Account[] accounts) {
                    if (callback != null) {
                        UserEntry entry = queryAccountInfo();
                        callback.onAccountChanged(entry);
                    }
                }
            };
            // The final true makes AccountManager call the listener right away with the current
            // accounts. So onAccountChanged fires once at construction as well as on later
            // changes.
            AccountManager.get(WalletApplication.getInstance().getAppContext()).addOnAccountsUpdatedListener(accountsListener, null, true);
        }
    }

    public void unregisterAccountListener() {
        if (accountsListener != null) {
            AccountManager.get(WalletApplication.getInstance().getAppContext()).removeOnAccountsUpdatedListener(accountsListener);
        }
    }

}
