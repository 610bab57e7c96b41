/*
 * Stores two string settings, the selected tab and a banner value, in a private preferences file
 * named wallet_cache through the application context. Reads return an empty string when a key is
 * unset. Writes compare with the stored value first and apply asynchronously.
 */
package com.meizu.flyme.wallet.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;

public class WalletPrefs {

    public static void setTab(String tab) {
        putCached("pref_tab", tab);
    }

    public static String getTab() {
        return getCached("pref_tab");
    }


    public static void setBanner(String url) {
        putCached("pref_banner", url);
    }

    public static String getBanner() {
        return getCached("pref_banner");
    }



    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("wallet_cache", Context.MODE_PRIVATE);
    }

    private static void putCached(String key, String value) {
        String oldValue = getCached(key);
        //如果新老value不一样则更新，相同就不操作，less io
        if (!TextUtils.equals(oldValue, value)) {
            SharedPreferences.Editor editor = getPrefs(WalletApplication.getInstance().getAppContext()).edit();
            editor.putString(key, value);
            // apply() writes to disk in the background while updating the in-memory copy at once,
            // so a read right after sees the new value.
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        }
    }

    private static String getCached(String key) {
        return getPrefs(WalletApplication.getInstance().getAppContext()).getString(key, "");
    }
}
