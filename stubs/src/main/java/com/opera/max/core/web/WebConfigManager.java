/*
 * Stand-in for the data-saving SDK's web settings store, kept in the SDK's preferences.
 */
package com.opera.max.core.web;

import android.content.Context;
import android.content.SharedPreferences;

public class WebConfigManager {
    private static WebConfigManager instance;

    private SharedPreferences config;

    public static synchronized WebConfigManager getInstance() {
        if (instance == null) {
            instance = new WebConfigManager();
        }
        return instance;
    }

    public void init(Context context) {
        config = context.getSharedPreferences("opera_max", Context.MODE_PRIVATE);
    }
}
