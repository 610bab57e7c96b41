/*
 * Stores and reads one boolean flag in a private SharedPreferences file; both methods repeat the
 * same file name and key, so a change to either must be made in both.
 */
package com.meizu.payservice.b;

import android.content.Context;
import android.content.SharedPreferences;

public class CardHomePrefs {
    public static boolean setCardInHome(Context context, boolean exist){
        final String Name = "nfc_wallet_sp";
        final String Key = "IS_EXIT_CARD_IN_HOME";

        SharedPreferences prefs = context.getSharedPreferences(Name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(Key, exist);
        // commit writes synchronously and returns whether the write succeeded.
        return edit.commit();
    }

    public static boolean isCardInHome(Context context, boolean defaultValue){
        final String Name = "nfc_wallet_sp";
        final String Key = "IS_EXIT_CARD_IN_HOME";

        SharedPreferences prefs = context.getSharedPreferences(Name, Context.MODE_PRIVATE);
        // Returns defaultValue until setCardInHome has stored a value.
        return prefs.getBoolean(Key, defaultValue);
    }
}
