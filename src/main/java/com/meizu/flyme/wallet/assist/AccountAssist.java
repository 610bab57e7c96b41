/*
 * Obtains auth tokens for the first account of type "com.meizu.account" through AccountManager,
 * and tracks that account signing in and out. The static getToken blocks for its answer, while an
 * instance asks asynchronously and reports through AccountListener; both share the static
 * cachedToken. A result that carries a login intent is handed to the listener, and the activity
 * result comes back through onActivityResult, which retries with invalidation. Each instance
 * registers an accounts listener when built, so release must be called to unregister it, cancel
 * the pending request and silence callbacks.
 */
package com.meizu.flyme.wallet.assist;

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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.entry.AccountProfile;
import com.meizu.flyme.wallet.model.AccountInfo;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.PreferenceHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AccountAssist {

    /**
     * Application context, so the instance never holds an activity; release sets it to null.
     */
    private Context appContext;
    private AccountListener listener;
    private AccountManager accountManager;
    /**
     * Last account seen; the accounts listener compares against it to choose between the sign-in
     * and sign-out callbacks.
     */
    private Account currentAccount;
    /**
     * Future of the latest asynchronous request, kept only so release can cancel it.
     */
    private AccountManagerFuture<Bundle> pendingTokenRequest;
    private OnAccountsUpdateListener accountsListener;
    /**
     * Set by release and cleared at the start of each requestAuthToken; while it is true, token
     * callbacks are dropped.
     */
    private boolean cancelled;

    /**
     * Static, so shared by all instances: true while the login intent a listener accepted is
     * presumed open, which holds back further login intents until handleLoginResult resets it.
     */
    private static boolean intentLaunched;

    /**
     * Filled lazily by getTokenScope on the first token request in either path, then reused by
     * every caller.
     */
    private static String authTokenScope = null;
    public interface AccountListener {
        void onTokenObtained(String token);
        void onTokenFailed(int errType);
        /**
         * Must return whether the intent was actually launched; the result is stored in
         * intentLaunched.
         */
        boolean onLoginIntent(Intent intent);
        void onAccountSignedIn();
        void onAccountSignedOut();
    }

    /**
     * Registration happens right here, so every instance needs a matching release.
     */
    public AccountAssist(Context context, AccountListener listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;

        this.accountManager = AccountManager.get(appContext);
        this.currentAccount = findMeizuAccount(appContext);

        this.registerAccountListener();
    }

    /**
     * Blocks for up to 100 seconds, so it must run off the main thread. The cached token is reused
     * only when forceUpdate is false, ThrottleGuard.isWithinThrottle is true and the cache is
     * non-empty. Every failure returns "" instead of throwing. With no account it returns null and
     * leaves both the cache and the throttle time untouched.
     */
    public static synchronized String getToken(Context context, boolean forceUpdate) {
        String token = null;

        if(forceUpdate || !ThrottleGuard.isWithinThrottle() || TextUtils.isEmpty(cachedToken)){
            Account account = findMeizuAccount(context);
            if (account != null) {
                if (TextUtils.isEmpty(authTokenScope)){
                    authTokenScope = getTokenScope(context.getApplicationContext());
                }

                AccountManager am=AccountManager.get(context.getApplicationContext());

                Bundle param = new Bundle();
                if (forceUpdate){
                    // The invalidation flag is added to the options only on a forced refresh.
                    param.putBoolean("invalidateToken",true);
                }

                AccountManagerFuture<Bundle> future = am.getAuthToken(account, authTokenScope, param,null,null,null);

                try {
                    // A timeout throws OperationCanceledException, which is caught below and
                    // yields "".
                    Bundle result = future.getResult(100, TimeUnit.SECONDS);
                    if (result.containsKey(AccountManager.KEY_AUTHTOKEN)) {
                        token = result.getString(AccountManager.KEY_AUTHTOKEN);
                    } else {
                        // A result without a token, for example one asking for login, counts as a
                        // failure here; this path never shows login UI.
                        token = "";
                    }
                } catch (OperationCanceledException e) {
                    e.printStackTrace();
                    token = "";
                } catch (AuthenticatorException e) {
                    e.printStackTrace();
                    token = "";
                } catch (IOException e) {
                    e.printStackTrace();
                    token = "";
                }
                // A failure also writes "" to the cache, so the empty-cache check forces a fresh
                // fetch on the next call even inside the throttle window.
                cachedToken = token;
                LogUtils.logDebug("reset token cache state");
                ThrottleGuard.markActionTime();
            }
        }else {
            LogUtils.logDebug("token cache is validate, unnecessary to get from account center");
            token = cachedToken;
        }

        return token;
    }

    /**
     * Shared by the static and instance paths; emptied on token errors and on sign-out.
     */
    public static String cachedToken = "";

    /**
     * Asynchronous counterpart of getToken; the outcome reaches the listener as a token, a login
     * intent or an error code. With no account, a placeholder account named "unknown" is used so
     * the request is still made and answered through the same callback.
     */
    public void requestAuthToken(boolean forceUpdate) {
        if (TextUtils.isEmpty(authTokenScope)){
            authTokenScope = getTokenScope(appContext);
        }
        Account account = findMeizuAccount(appContext);
        if (null == account) {
            account = new Account("unknown","com.meizu.account");
        }

        Bundle param = new Bundle();
        if (forceUpdate){
            param.putBoolean("invalidateToken",true);
        }

        // Cleared so this request's callback is delivered even if an earlier release set the flag.
        cancelled = false;

        pendingTokenRequest = accountManager.getAuthToken(account, authTokenScope, param, null,
            new AccountManagerCallback<Bundle>() {
                @Override
                public void run(AccountManagerFuture<Bundle> future) {
                    try {
                        if (!cancelled) {
                            Bundle result = future.getResult();
                            if (result != null) {
                                if (result.containsKey(AccountManager.KEY_AUTHTOKEN)) { //拿到了帐号资料,回调监听的资源方
                                    String token = result.getString(AccountManager.KEY_AUTHTOKEN);
                                    onTokenReceived(token);
                                } else if (result.containsKey(AccountManager.KEY_INTENT)) { //需要登录
                                    // Only one login intent is offered at a time; if the listener
                                    // returns false, a later result may offer one again.
                                    if (!intentLaunched && listener != null) {
                                        Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
                                        intentLaunched = listener.onLoginIntent(intent);
                                    }
                                } else if(result.containsKey("errorCode")){
                                    int errType = result.getInt("errorCode");
                                    onTokenError(errType);
                                } else {
                                    onTokenError(1);
                                }
                            } else {
                                onTokenError(1);
                            }
                        }
                    } catch (OperationCanceledException e) {
                    } catch (AuthenticatorException | IOException e1) {
                        onTokenError(1);
                    }
                }
            }, null);
    }

    /**
     * Expects request code 1, so the login activity must be started with that code.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return handleLoginResult(requestCode, resultCode, data, 1);
    }

    /**
     * Returns false only when requestCode does not match, so the caller can handle the result
     * elsewhere. intentLaunched is cleared first even for a foreign code. RESULT_OK requests a
     * fresh, invalidated token; RESULT_CANCELED reports 4; any other code reports 3 without
     * network and 1 otherwise.
     */
    public boolean handleLoginResult(int requestCode, int resultCode, Intent data, int expectedCode) {
        boolean result = true;
        intentLaunched = false;
        if (requestCode == expectedCode) {
            if (resultCode == Activity.RESULT_OK) {
                this.requestAuthToken(true);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                this.onTokenError(4);
            } else {
                boolean isNetworkConnected = NetworkUtils.isNetworkConnected(appContext);
                if (!isNetworkConnected) {
                    this.onTokenError(3);
                } else {
                    this.onTokenError(1);
                }

            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the first account of the type, or null when there is none or the lookup throws.
     */
    public static Account findMeizuAccount(Context context) {
        Account account = null;
        try {
            AccountManager am = AccountManager.get(context.getApplicationContext());
            Account[] accounts = am.getAccountsByType("com.meizu.account");
            account = accounts != null && accounts.length > 0 ? accounts[0] : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    public static boolean hasMeizuAccount(Context context){
        return findMeizuAccount(context) != null;
    }

    /**
     * Always returns a non-null profile. Its fields stay at their defaults with no account, and
     * only userId is set, to the account name, when the provider returns no row. Each column is
     * copied only if it exists, and exceptions are swallowed.
     */
    public static AccountProfile loadAccountProfile() {
        AccountProfile info = new AccountProfile();
        Context context = WalletApplication.getInstance().getApplicationContext();
        Account account = findMeizuAccount(context);
        if (null != account) {
            String userId = account.name;
            Uri uri = Uri.withAppendedPath(
                    Uri.parse("content://com.meizu.account/account"), userId);
            try (Cursor cursor = context.getContentResolver().query(uri, null,
                    null, null, null)){
                if (null != cursor && cursor.moveToFirst()) {
                    if (cursor.getColumnIndex("userId") != -1) {
                        info.userId = cursor.getString(cursor
                                .getColumnIndex("userId"));
                    }
                    if (cursor.getColumnIndex("flyme") != -1){
                        info.account = cursor.getString(cursor
                                .getColumnIndex("flyme"));
                    }
                    if (cursor.getColumnIndex("phone") != -1) {
                        info.phone = cursor.getString(cursor
                                .getColumnIndex("phone"));
                    }
                    if (cursor.getColumnIndex("nickName") != -1) {
                        info.nickname = cursor.getString(cursor
                                .getColumnIndex("nickName"));
                    }
                    if (cursor.getColumnIndex("icon") != -1) {
                        info.icon = cursor.getString(cursor.getColumnIndex("icon"));
                    }
                } else {
                    info.userId = userId;
                    LogUtils.logDebug("cursor of Account error");
                }
            } catch(Exception e){
                e.printStackTrace();
            }

        }
        return info;
    }

    /**
     * cancelled is set before the future is cancelled so that a callback already under way is
     * ignored. Afterwards listener and appContext are null, so the instance must not be reused.
     */
    public void release() {
        unregisterAccountListener();
        cancelled = true;
        if (pendingTokenRequest != null) {
            pendingTokenRequest.cancel(true);
        }
        appContext = null;
        listener = null;
    }

    /**
     * Empties the shared cache so the static getToken fetches again.
     */
    private void onTokenError(int errType) {
        cachedToken = "";
        if (!cancelled && listener != null) {
            listener.onTokenFailed(errType);
        }
    }

    private void onTokenReceived(String token) {
        cachedToken = token;
        if (!cancelled && listener != null) {
            listener.onTokenObtained(token);
        }
    }

    /**
     * The null check stops a second registration. Registering with updateImmediately true calls
     * the listener at once with the current accounts; because the constructor set currentAccount
     * first, that first call normally triggers no callback.
     */
    private void registerAccountListener() {
        if (accountsListener == null) {
            accountsListener = new OnAccountsUpdateListener() {
                @Override
                public void onAccountsUpdated(Account[] accounts) {
                    Account latestAccount = null;
                    for (Account account : accounts) {
                        if (TextUtils.equals(account.type, "com.meizu.account")) {
                            latestAccount = account;
                            break;
                        }
                    }
                    // Sign-in fires when an account appears or is replaced by a different one.
                    // Sign-out fires only when the tracked account disappears, and it also empties
                    // cachedToken.
                    if ((currentAccount == null && latestAccount != null) || (
                            (currentAccount != null && latestAccount != null) &&
                                    !currentAccount.equals(latestAccount))) {
                        currentAccount = latestAccount;
                        if (listener != null) {
                            listener.onAccountSignedIn();
                        }
                    } else if (currentAccount != null && latestAccount == null) {
                        currentAccount = null;
                        cachedToken = "";
                        if (listener != null) {
                            listener.onAccountSignedOut();
                        }
                    }
                }
            };
            // Uses the application context from WalletApplication rather than appContext, so the
            // call still works after release nulls appContext; unregister uses the same source.
            AccountManager accountManager = AccountManager.get(
                    WalletApplication.getInstance().getAppContext());
            accountManager.addOnAccountsUpdatedListener(accountsListener, null, true);
        }
    }

    /**
     * Leaves accountsListener set, so registerAccountListener on this instance will not register
     * it again.
     */
    public void unregisterAccountListener() {
        if (accountsListener != null) {
            AccountManager accountManager = AccountManager.get(
                    WalletApplication.getInstance().getAppContext());
            accountManager.removeOnAccountsUpdatedListener(accountsListener);
        }
    }


    /**
     * Returns null unless stored JSON exists and its userId matches the current account name
     * ignoring case, so a profile cached for another account is never returned.
     */
    public static AccountProfile loadCachedAccountInfo() {
        Context context = WalletApplication.getInstance().getApplicationContext();
        AccountProfile info = null;
        Account account = AccountAssist.findMeizuAccount(context);
        if(null != account && !TextUtils.isEmpty(account.name)) {
            String userId = account.name;
            String json = PreferenceHelper.from(context)
                    .setFileName("system_preference").getPreferences()
                    .getString("local_user_info_cache", null);
            AccountInfo cachedInfo = AccountInfo.fromJson(json);
            if (null != cachedInfo && userId.equalsIgnoreCase(cachedInfo.userId)) {
                info = new AccountProfile();
                info.account = cachedInfo.account;
                info.icon = cachedInfo.icon;
                info.nickname = cachedInfo.nickname;
                info.phone = cachedInfo.phone;
                info.userId = cachedInfo.userId;
            }
        }
        return info;
    }

    /**
     * Writes under the same file and key that loadCachedAccountInfo reads; nothing is written when
     * serialization gives an empty string.
     */
    public static void cacheAccountInfo(AccountInfo info) {
        String json = info.toJson();
        if(!TextUtils.isEmpty(json)){
            Context context = WalletApplication.getInstance().getApplicationContext();
            PreferenceHelper.from(context).setFileName("system_preference")
                    .getEditor()
                    .putString("local_user_info_cache", json)
                    .apply();
        }
    }

    /**
     * Starts from the default scope and overrides it with the "token_scope" manifest metadata when
     * present; a missing package is logged and the default is kept.
     */
    private static String getTokenScope(Context context){
        String authTokenScope = "basic wallet_trust";
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = null;
            try {
                appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("AccountAssist","Can not find package:"+context.getPackageName());
            }
            if (appInfo != null && appInfo.metaData != null) {
                authTokenScope = appInfo.metaData.getString("token_scope","basic wallet_trust");
            }
        }
        return authTokenScope;
    }

}
