/*
 * Lets web pages ask, through a JavaScript bridge, whether the signed-in device account changed
 * since the last check for a given name. It compares the account name stored under that name in
 * the "wallet_cp_status_preference" file with the current account. On a mismatch it stores the new
 * name, or removes the entry when no account is signed in. getJsInterfaceName supplies the name to
 * register the bridge under.
 */
package com.meizu.flyme.wallet.hybrid.cpauth;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.util.PreferenceHelper;

public class CpAuthTracker {

    @JavascriptInterface
    @Keep
    public boolean accountChanged(String cpName) {
        boolean flag = false;
        Context mContext = WalletApplication.getInstance().getAppContext();
        // An empty name or missing context returns false without reading or writing anything.
        if (!TextUtils.isEmpty(cpName) && mContext != null) {
            SharedPreferences preferences = PreferenceHelper.from(mContext)
                    .setFileName("wallet_cp_status_preference")
                    .getPreferences();
            String oldAccount = preferences.getString(cpName, null);
            Account currentAccount = AccountAssist.findMeizuAccount(mContext);
            String newAccount = currentAccount == null ? null : currentAccount.name;
            // Example: stored "a", current "b" gives true and stores "b"; stored "a" with no
            // account gives true and removes the key; nothing stored and no account gives false.
            if (!TextUtils.equals(oldAccount, newAccount)) {
                flag = true;
            }
            if (flag) {
                SharedPreferences.Editor editor = PreferenceHelper
                        .from(mContext)
                        .setFileName("wallet_cp_status_preference")
                        .getEditor();
                if (!TextUtils.isEmpty(newAccount)) {
                    editor.putString(cpName, newAccount);
                } else {
                    editor.remove(cpName);
                }
                // apply writes asynchronously, so the next call sees the new value in memory even
                // before it reaches disk.
                editor.apply();
            }
        }
        return flag;
    }

    public String getJsInterfaceName() {
        return "MzAndroidJs";
    }
}
