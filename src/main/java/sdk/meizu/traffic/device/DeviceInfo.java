/*
 * Gathers device and SIM details with empty-string fallbacks and detects Flyme OS 3 or 4 from the
 * build display string or the build description property, caching each result. The detection gates
 * applyStatusBarStyle, which asks for dark status bar icons on those systems.
 */
package sdk.meizu.traffic.device;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.meizu.common.util.SystemPropertiesUtils;

public class DeviceInfo {

    public static int preferredSlot = -1;
    public static int fallbackSlot = -1;

    /**
     * Turns a null SimInfo result into an empty string; the same pattern applies to the serial
     * number below.
     */
    public static String getSimOperatorName(Context context) {
        final String operator = SimInfo.getOperatorName(context);
        if (operator != null) {
            return operator;
        }
        return "";
    }

    public static String getSimSerialNumber(Context context) {
        final String iccid = SimInfo.getSerialNumber(context);
        if (iccid != null) {
            return iccid;
        }
        return "";
    }

    /**
     * Returns 0, the platform's SIM_STATE_UNKNOWN, when the telephony service call throws;
     * otherwise the raw state value.
     */
    public static int getSimState2(Context ctx) {
        int simState = 0;
        try {
            final TelephonyManager tManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            simState = tManager.getSimState();
            Log.d("DeviceInfo", "[getSimState] simState = " + simState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simState;
    }

    public static String getSubscriberId2(Context ctx) {
        String subscripId = null;
        int simState = getSimState2(ctx);
        // 5 is TelephonyManager.SIM_STATE_READY; for any other state, or a null id, an empty
        // string is returned.
        if (simState == 5) {
            final TelephonyManager tManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            subscripId = tManager.getSubscriberId();
        }
        return subscripId != null ? subscripId : "";
    }

    /**
     * Returns an empty string when the wifi service or its connection info is missing.
     */
    public static String getWifiMacAddress(Context ctx) {
        final WifiManager wifiMgr = (WifiManager) ctx
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr
                .getConnectionInfo());
        return wifiInfo != null ? wifiInfo.getMacAddress() : "";
    }


    /**
     * Tri-state cache: null means not yet checked. An exception before the assignment returns
     * false without caching, so the check runs again on the next call.
     */
    private static Boolean flyme3Cache = null;

    private static boolean isFlyme3() {
        try {
            if (DeviceInfo.flyme3Cache != null) {
                return DeviceInfo.flyme3Cache;
            }
            String display = Build.DISPLAY;
            String desc = SystemPropertiesUtils.get("ro.build.description");
            // Either signal is enough: a display string starting with "Flyme OS 3", or a
            // description containing "Flyme_OS_3" anywhere.
            if (display.startsWith("Flyme OS 3")) {
                DeviceInfo.flyme3Cache = true;
            } else if (desc != null
                    && desc.matches(".*Flyme_OS_3.*")) {
                DeviceInfo.flyme3Cache = true;
            } else {
                DeviceInfo.flyme3Cache = false;
            }
            return DeviceInfo.flyme3Cache;
        } catch (Exception e) {
        }
        return false;
    }

    private static Boolean flyme4Cache = null;

    /**
     * Same caching and two-signal detection as isFlyme3, with the version 4 markers and its own
     * cache.
     */
    public static boolean isFlyme4() {
        try {
            if (DeviceInfo.flyme4Cache != null) {
                return DeviceInfo.flyme4Cache;
            }
            String display = Build.DISPLAY;
            String desc = SystemPropertiesUtils.get("ro.build.description");
            if (display.startsWith("Flyme OS 4")) {
                DeviceInfo.flyme4Cache = true;
            } else if (desc != null
                    && desc.matches(".*Flyme_OS_4.*")) {
                DeviceInfo.flyme4Cache = true;
            } else {
                DeviceInfo.flyme4Cache = false;
            }
            return DeviceInfo.flyme4Cache;
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean isFlymeOs() {
        // isFlyme3 runs, and fills its cache, only when the version 4 check is false.
        return isFlyme4() || isFlyme3();
    }

    /**
     * Does nothing unless one of the version checks passes. It needs the content view attached,
     * and the root view's other system UI visibility flags are kept.
     */
    public static void applyStatusBarStyle(final Activity activity) {
        if (!isFlymeOs()) {
            return;
        }
        View root = activity.findViewById(android.R.id.content).getRootView();
        // The light status bar flag asks for dark status bar icons, which the platform honors from
        // API level 23.
        root.setSystemUiVisibility(root.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
