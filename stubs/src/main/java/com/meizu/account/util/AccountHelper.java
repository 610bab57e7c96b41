/*
 * Stand-in for the vendor's account SDK: AccountHelper, whether a vendor account (type com.meizu.account) is
 * signed in on the device.
 */
package com.meizu.account.util;

import android.accounts.AccountManager;
import android.content.Context;

public class AccountHelper {

    public static final String ACCOUNT_TYPE = "com.meizu.account";

    public static boolean isAccountLoggedIn(Context context) {
        return AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).length > 0;
    }
}
