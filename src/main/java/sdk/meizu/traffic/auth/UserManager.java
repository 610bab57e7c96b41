/*
 * Holds one shared cache of an auth token and the account name seen when it was fetched, filled
 * through MzAccountAuthHelper. getToken fetches on the calling thread, while fetchToken fetches
 * asynchronously and fills the cache in its callback before telling the caller. checkAccountState
 * compares the account currently reported by the helper against that cached name. clearCache drops
 * both values, so the next getToken(false) fetches again.
 */
package sdk.meizu.traffic.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class UserManager {
	private static UserManager instance;
	private Context context;
	private String accountName;
	private String token;

	private UserManager(Context context) {
		// The application context is kept so the singleton does not hold an Activity for the life
		// of the process.
		this.context = context.getApplicationContext();
	}

	public static UserManager getInstance(Context context) {
		// The check is unsynchronized, and only the first caller's context is used; later contexts
		// are ignored.
		if (instance == null) {
			instance = new UserManager(context);
		}
		return instance;
	}

	/**
	 * Only the token changes here, so checkAccountState still compares against the account name
	 * from the last fetch.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * With forceUpdate false, a cached token is returned unchanged; only null triggers a fetch, so
	 * an empty cached string is returned too.
	 */
	public String getToken(boolean forceUpdate) throws AuthException {
		MzAccountAuthHelper authHelper = new MzAccountAuthHelper(this.context);
		if (forceUpdate) {
			this.token = authHelper.getAuthToken(true);
			this.accountName = authHelper.getAccountName();
			Log.v("CUserManager", "invalidateToken: " + forceUpdate);
		} else if (this.token == null) {
			this.token = authHelper.getAuthToken(false);
			this.accountName = authHelper.getAccountName();
		}
		return this.token;
	}

	public void fetchToken(final AuthListener listener) {
		final MzAccountAuthHelper authHelper = new MzAccountAuthHelper(this.context);
		authHelper.requestAuthToken(false, new AuthListener() {
			public void onAuthIntent(Intent intent) {
				listener.onAuthIntent(intent);
			}

			public void onToken(String token) {
				// The cache is filled before the listener runs, so a getToken(false) made from
				// onToken returns this token without fetching.
				UserManager.this.token = token;
				UserManager.this.accountName = authHelper.getAccountName();
				listener.onToken(token);
			}

			public void onError(int code) {
				listener.onError(code);
			}
		});
	}

	public void clearCache() {
		this.accountName = null;
		this.token = null;
	}

	// Compares the currently logged-in account with the one cached at the last token fetch.
	public void checkAccountState(AccountStateListener listener) {
		MzAccountAuthHelper helper = new MzAccountAuthHelper(this.context);
		String account = helper.getAccountName();
		// Cases traced: no current account and none cached gives onNoAccount; no current account
		// but one cached gives onAccountChanged; a current account but none cached gives
		// onNoAccount; "a" cached and "b" current gives onAccountChanged.
		if (TextUtils.isEmpty(account)) {
			if (TextUtils.isEmpty(this.accountName))
				listener.onNoAccount();
			else
				listener.onAccountChanged();
		} else if (TextUtils.isEmpty(this.accountName)) {
			listener.onNoAccount();
		} else if (!this.accountName.equals(account))
			listener.onAccountChanged();
		else
			listener.onAccountUnchanged();
	}

	public static abstract interface AccountStateListener {
		public abstract void onNoAccount();

		public abstract void onAccountChanged();

		public abstract void onAccountUnchanged();
	}
}
