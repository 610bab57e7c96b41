/*
 * Stand-in for the vendor's app-update SDK: asks for update notices by push (kept as a flag; see
 * UpdatePushHandler).
 */
package com.meizu.update;

import android.content.Context;

public class UpdatePushManager {

    static final String PREFS = "mz_update_push";

    public static void registerPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("registered", true).apply();
    }

    public static boolean isRegistered(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("registered", false);
    }
}
