/*
 * Stand-in for the LeakCanary debugging library (its Android package is not served here): the two calls the
 * app makes at start. There is no analyzer process and no leak watching; install() only notes the application.
 */
package com.squareup.leakcanary;

import android.app.Application;
import android.content.Context;

public final class LeakCanary {

    private static Application installedIn;

    private LeakCanary() {
    }

    /** No analyzer process runs beside the app in this stand-in. */
    public static boolean isInAnalyzerProcess(Context context) {
        return false;
    }

    public static void install(Application application) {
        installedIn = application;
    }
}
