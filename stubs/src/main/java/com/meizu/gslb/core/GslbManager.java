/*
 * Stand-in for the vendor's GSLB HTTP client SDK: the process-wide host-lookup manager. With no
 * lookup service here it only keeps the application context.
 */
package com.meizu.gslb.core;

import android.content.Context;

public class GslbManager {
    private static GslbManager instance;
    private final Context context;

    private GslbManager(Context context) {
        this.context = context;
    }

    public static synchronized GslbManager initInstance(Context context, Object config) {
        if (instance == null && context != null) {
            instance = new GslbManager(context.getApplicationContext());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
