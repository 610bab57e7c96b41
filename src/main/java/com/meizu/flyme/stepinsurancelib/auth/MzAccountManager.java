/*
 * Finds the device account of type com.meizu.account; instances also hold a ContentResolver and
 * the account provider's URI.
 */
package com.meizu.flyme.stepinsurancelib.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class MzAccountManager {
    private ContentResolver resolver;

    private final static Uri authorityUri = Uri.parse("content://com.meizu.account");
    private final static Uri accountUri = Uri.withAppendedPath(authorityUri, "account");

    public MzAccountManager(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Takes the first account of that type, or returns null when the lookup yields null or an
     * empty array.
     */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.meizu.account");
        return accounts == null || accounts.length == 0 ? null : accounts[0];
    }
}
