/*
 * Returns the app's version name by delegating to the platform Utility helper.
 */
package com.meizu.syncsdk.util;

import android.content.Context;

import com.meizu.platform.util.Utility;

public class AppInfo {

    public static String getVersionName(Context context) {
        return Utility.getAppVersionName(context);
    }
}
