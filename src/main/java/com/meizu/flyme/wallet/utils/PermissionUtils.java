package com.meizu.flyme.wallet.utils;

import android.content.Context;

import com.meizu.flyme.wallet.util.PreferenceHelper;

/**
 * The user's consent to all permissions is kept in the "system_preference" file under
 * "allowed_all_permission", which Analytics reads too.
 */
public class PermissionUtils {

    public static boolean isAllPermissionAllowed(Context context) {
        return PreferenceHelper.from(context).setFileName("system_preference")
                .getPreferences().getBoolean("allowed_all_permission", false);
    }

    public static void setAllPermissionAllowed(Context context) {
        PreferenceHelper.from(context).setFileName("system_preference")
                .getEditor().putBoolean("allowed_all_permission", true).apply();
    }
}
