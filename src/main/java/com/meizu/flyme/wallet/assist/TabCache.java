/*
 * Remembers the selected tab's URI string in the wallet_cache preferences through the application
 * context, so callers pass no Context. getSelectedTab returns an empty string until a value is
 * stored.
 */
package com.meizu.flyme.wallet.assist;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;

public class TabCache {

    private static final String WALLET_STATUS_PREF = "wallet_cache";
    private static final String CACHE_KEY_SELECTED_TAB = "pref_tab";

    public static void setSelectedTab(String uri) {
        putCacheValue(CACHE_KEY_SELECTED_TAB, uri);
    }

    public static String getSelectedTab() {
        return getCacheValue(CACHE_KEY_SELECTED_TAB);
    }

    private static SharedPreferences getCachePreferences(Context context) {
        return context.getSharedPreferences(WALLET_STATUS_PREF, Context.MODE_PRIVATE);
    }

    private static void putCacheValue(String key, String value) {
        // Skips the write when the stored value already equals the new one. TextUtils.equals
        // treats two nulls as equal, and a missing key reads back as "" rather than null.
        if (!TextUtils.equals(getCacheValue(key), value)) {
            SharedPreferences.Editor editor =
                    getCachePreferences(WalletApplication.getInstance().getAppContext()).edit();
            editor.putString(key, value);
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        }
    }

    private static String getCacheValue(String key) {
        return getCachePreferences(WalletApplication.getInstance().getAppContext()).getString(key, "");
    }
}
