/*
 * Host-side stand-in for the account app's authenticator (account type com.meizu.account): a token
 * request for a signed-in account with a token answers that token; otherwise the answer is the
 * account app's sign-in intent, as the real authenticator gives.
 */
package stubs.host;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OnAccountsUpdateListener;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@Implements(AccountManager.class)
public class ShadowAccountApp extends ShadowAccountManager {

    /** The account app's sign-in screen. */
    public static final String ACTION_SIGN_IN = "com.meizu.account.action.LOGIN";

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
                                                        Activity activity, AccountManagerCallback<Bundle> callback,
                                                        Handler handler) {
        Bundle result = new Bundle();
        boolean signedIn = Arrays.asList(getAccounts()).contains(account);
        String token = signedIn ? peekAuthToken(account, authTokenType) : null;
        if (token != null) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
        } else {
            result.putParcelable(AccountManager.KEY_INTENT,
                    new Intent(ACTION_SIGN_IN).setPackage(SyncHost.ACCOUNT_TYPE));
        }
        final Answer answer = new Answer(result);
        if (callback != null) {
            new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper()).post(() -> callback.run(answer));
        }
        return answer;
    }

    /** As on a device, the update asked for at registration comes later, through the handler (main thread). */
    @Implementation
    @Override
    protected void addOnAccountsUpdatedListener(OnAccountsUpdateListener listener, Handler handler,
                                                boolean updateImmediately, String[] accountTypes) {
        super.addOnAccountsUpdatedListener(listener, handler, false, accountTypes);
        if (updateImmediately) {
            new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper())
                    .post(() -> listener.onAccountsUpdated(getAccounts()));
        }
    }

    /** A token request that is answered at once. */
    static final class Answer implements AccountManagerFuture<Bundle> {
        private final Bundle bundle;
        private boolean cancelled;

        Answer(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            cancelled = true;
            return true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public Bundle getResult() {
            return bundle;
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) {
            return bundle;
        }
    }
}
