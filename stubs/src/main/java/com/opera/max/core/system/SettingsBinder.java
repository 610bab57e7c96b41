/*
 * Stand-in for the data-saving SDK's binding to the system's data-saving switch; that switch is not
 * here, so the SDK's own preferences stand for it.
 */
package com.opera.max.core.system;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsBinder {
    private static SettingsBinder instance;

    private SharedPreferences settings;

    public static synchronized SettingsBinder getInstance() {
        if (instance == null) {
            instance = new SettingsBinder();
        }
        return instance;
    }

    public void bind(Context context) {
        settings = context.getSharedPreferences("opera_max", Context.MODE_PRIVATE);
    }
}
