/*
 * Answers device questions for the wallet UI: which vendor OS generation is running and whether
 * the API level is at least Lollipop. It uses those answers to tint the status bar and to choose
 * the bill-editing screen, and it also opens the account center. The two generation checks read
 * Build.DISPLAY and the "ro.build.description" system property, then store the answer in a static
 * Boolean so later calls skip the property read. isFlyme and setStatusBarStyle build on those
 * checks and share their cached results.
 */
package com.meizu.flyme.wallet.compat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.meizu.flyme.wallet.activity.EditBillActivity;
import com.meizu.flyme.wallet.activity.EditBillActivity_5;

public class CompatUtils {
    /**
     * Null means the check has not run yet; after the first probe finishes without an exception,
     * the field holds the answer for the rest of the process.
     */
    private static Boolean flyme3Cache = null;
    private static Boolean flyme4Cache = null;

    /**
     * isFlyme4 is asked first, so on a device where it matches, the version-3 probe and its cache
     * are never touched.
     */
    public static boolean isFlyme() {
        return isFlyme4() || isFlyme3();
    }

    /**
     * Matches either spelling, with a space or an underscore, anywhere in Build.DISPLAY, and is
     * independent of the cached generation checks.
     */
    public static boolean isFlymeDisplay() {
        return Build.DISPLAY.contains("Flyme OS") || Build.DISPLAY.contains("Flyme_OS");
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setStatusBarStyle(Activity context) {
        // Only devices recognised by isFlyme get the flag; on any other device the view is left
        // unchanged.
        if (isFlyme()) {
            // Adds the light status bar to the current UI flags, which stay set.
            View rootView = context.findViewById(android.R.id.content).getRootView();
            rootView.setSystemUiVisibility(rootView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void openMeizuAccount(Context context) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction("com.meizu.account.ACCOUNTCENTER");
            // resolveActivity returns null when no installed activity handles the action, and
            // starting such an intent would throw ActivityNotFoundException, so the intent is
            // dropped instead.
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                Log.w("CompatUtils", "Can not find meizu account intent.");
                intent = null;
            }
            // Fall back to the older account action
            if (intent == null) {
                intent = new Intent();
                intent.setAction("android.meizu.account.MEIZUACCOUNT");
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    Log.w("CompatUtils", "Can not find meizu account intent.");
                    intent = null;
                }
            }
            // If neither action resolves, nothing is launched and the two warnings are the only
            // trace. NEW_TASK is added because the context passed in need not be an Activity.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    public static Intent getEditBillIntent(Context context) {
        Intent intent = new Intent();
        // API 21 and later get EditBillActivity_5; for example, a device on API 19 gets
        // EditBillActivity.
        if (isAtLeastLollipop()) {
            intent.setClass(context, EditBillActivity_5.class);
        } else {
            intent.setClass(context, EditBillActivity.class);
        }
        return intent;
    }

    public static boolean isFlyme3() {
        boolean result = false;
        try {
            if (CompatUtils.flyme3Cache != null) {
                result = CompatUtils.flyme3Cache;
            } else {
                final String flymeVersion = Build.DISPLAY;
                final String flymeBuildDescription = com.meizu.common.util.SystemPropertiesUtils.get("ro.build.description");
                // Either source is enough: the display string starting with the version prefix, or
                // the build description containing the marker; the pattern is wrapped in .*
                // because matches must cover the whole string.
                if (flymeVersion.startsWith("Flyme OS 3") || (flymeBuildDescription != null &&
                        flymeBuildDescription.matches(".*Flyme_OS_3.*"))) {
                    // The assignment sets the cache and the result together, so a false answer is
                    // remembered as well as a true one. If an exception is thrown earlier, nothing
                    // is cached, false is returned, and the next call probes again.
                    result = (CompatUtils.flyme3Cache = Boolean.valueOf(true));
                } else {
                    result = (CompatUtils.flyme3Cache = Boolean.valueOf(false));
                }
            }
        } catch (final Exception ex) {
        }

        return result;
    }

    /**
     * Runs the same probe as isFlyme3 with the version-4 markers and its own cache, so the two
     * answers are independent.
     */
    public static boolean isFlyme4() {
        boolean result = false;
        try {
            if (CompatUtils.flyme4Cache != null) {
                result = CompatUtils.flyme4Cache;
            } else {
                final String flymeVersion = Build.DISPLAY;
                final String flymeBuildDescription = com.meizu.common.util.SystemPropertiesUtils.get("ro.build.description");
                if (flymeVersion.startsWith("Flyme OS 4") || (flymeBuildDescription != null &&
                        flymeBuildDescription.matches(".*Flyme_OS_4.*"))) {
                    result = (CompatUtils.flyme4Cache = Boolean.valueOf(true));
                } else {
                    result = (CompatUtils.flyme4Cache = Boolean.valueOf(false));
                }
            }
        } catch (final Exception ex) {
        }

        return result;
    }
}
