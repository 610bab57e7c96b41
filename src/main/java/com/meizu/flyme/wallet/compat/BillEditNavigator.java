/*
 * Detects Flyme OS 3 or 4 from the build display string and the ro.build.description property,
 * caching each answer in a static flag, and offers helpers that open the system account center,
 * build the bill-editing intent and check the SDK level for status-bar tinting. The account-center
 * helper tries a newer intent action, falls back to an older one, and starts nothing when neither
 * resolves.
 */
package com.meizu.flyme.wallet.compat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.meizu.flyme.wallet.activity.EditBillActivity;

public class BillEditNavigator {
    /**
     * Null until isFlymeOs3 first finishes its lookup; afterwards holds the answer so later calls
     * skip the lookup.
     */
    private static Boolean flyme3Cache = null;
    /**
     * Same role as flyme3Cache, filled by isFlymeOs4.
     */
    private static Boolean flyme4Cache = null;

    private static String INTENT_ACTION_ACCOUNT_CENTER_M5 = "com.meizu.account.ACCOUNTCENTER";
    private static String OLD_ACCOUNT_CENTER_ACTION = "android.meizu.account.MEIZUACCOUNT";

    /**
     * 是否为flyme系统
     *
     * @return true if its flyme OS
     */
    public static boolean isFlyme() {
        // Checks version 4 first; when that is false, version 3 is tested too.
        return isFlymeOs4() || isFlymeOs3();
    }


    public static void openAccountCenter(Context context, String pageUri) {
        if (context != null) {
            Intent intent = new Intent();

            intent.setAction(INTENT_ACTION_ACCOUNT_CENTER_M5);
            // Fall back to the legacy account action when the account center cannot be resolved
            if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                Log.w("CompatUtils", "Can not find meizu account intent.");
                intent = new Intent();

                intent.setAction(OLD_ACCOUNT_CENTER_ACTION);
                // When neither action resolves, intent becomes null and the method returns without
                // starting anything.
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    Log.w("CompatUtils", "Can not find meizu account intent.");
                    intent = null;
                }
            }

            if (intent != null) {
                // Needed because the caller may pass a non-Activity context, where startActivity
                // requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("source", "com.meizu.flyme.wallet");
                intent.putExtra("_src_app_sdk_", "com.meizu.flyme.wallet");
                intent.putExtra("_src_page_sdk_", pageUri);

                context.startActivity(intent);
            }
        }
    }

    /**
     * Dark status-bar icons exist from Android M on.
     */
    public static boolean shouldTintStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static Intent createEditBillIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EditBillActivity.class);
        return intent;
    }


    public static boolean isFlymeOs3() {
        try {
            if (flyme3Cache != null) {
                return flyme3Cache.booleanValue();
            } else {
                String display = Build.DISPLAY;
                String description = com.meizu.common.util.SystemPropertiesUtils.get("ro.build.description");
                // Either source suffices: a display of "Flyme OS 3.5" matches by prefix even if
                // the description lacks Flyme_OS_3.
                if (display.startsWith("Flyme OS 3") || (description != null && description.matches(".*Flyme_OS_3.*"))) {
                    flyme3Cache = Boolean.TRUE;
                } else {
                    flyme3Cache = Boolean.FALSE;
                }
                return flyme3Cache.booleanValue();
            }
        } catch (Exception e) {
        }
        // Reached only when the lookup throws; false is returned without caching, so the next call
        // tries again.
        return false;
    }


    public static boolean isFlymeOs4() {
        try {
            if (flyme4Cache != null) {
                return flyme4Cache.booleanValue();
            } else {
                String display = Build.DISPLAY;
                String description = com.meizu.common.util.SystemPropertiesUtils.get("ro.build.description");
                if (display.startsWith("Flyme OS 4") || (description != null && description.matches(".*Flyme_OS_4.*"))) {
                    flyme4Cache = Boolean.TRUE;
                } else {
                    flyme4Cache = Boolean.FALSE;
                }
                return flyme4Cache;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
