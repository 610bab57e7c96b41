/*
 * Static facade over UsageStatsProxy. Each tracking call lazily creates one shared proxy, then
 * forwards events, page starts and stops, or the upload switch to it. The string fields are event
 * ids for callers to pass in. trackFirstLaunch sends the channel event once per install, gated by
 * a preference flag.
 */
package com.meizu.flyme.wallet.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.statsapp.UsageStatsProxy;

public class Analytics {

    private static UsageStatsProxy statsProxy = null;

    public static String smsAddBill = "sms_add_bill";

    public static String voiceWalletAddBill = "voice_wallet_add_bill";
    public static String voiceAssistantAddBill = "voice_assistant_add_bill";

    public static String writeTextBill = "write_text_bill";

    public static String calculatedBill = "calculated_bill";

    public static String addBillAutomatic = "add_bill_automatic";
    public static String syncBillAutomatic = "sync_bill_automatic";

    public static String homeEvent = "home_event";
    public static String flavorChannel = "flavor_channel";
    public static String advertise = "advertise";

    public static String tabHome = "tab_home";
    public static String tabPrefix = "tab_";
    public static String bannerClick = "banner_click";
    public static String tabMine = "tab_mine";

    public static String threeDPress = "3d_press";

    public static String pushNotificationSwitch = "push_notification_switch";

    /**
     * Sends the event with no label.
     */
    public static void onEvent(String eventID) {
        Analytics.trackEvent(eventID, null);
    }

    public static void trackEvent(String eventId, String label) {
        ensureInitialized();

        statsProxy.onEvent(eventId, null, label);
    }

    public static void trackPageStart(String pageId) {
        ensureInitialized();
        statsProxy.onPageStart(pageId);
    }

    public static void trackPageStop(String pageId) {
        ensureInitialized();
        statsProxy.onPageStop(pageId);
    }

    public static void setUploadEnabled(boolean enabled) {
        ensureInitialized();
        statsProxy.setUploaded(enabled);
    }

    /**
     * The allowed_all_permission flag from system_preference is read only when the proxy is first
     * built. A later change to that preference has no effect on the existing proxy while the
     * process lives.
     */
    private static void ensureInitialized() {
        if (statsProxy == null) {
            boolean isAllowedSynchronizeAllData = WalletApplication.getInstance().getAppContext().getSharedPreferences("system_preference", Context.MODE_PRIVATE).getBoolean("allowed_all_permission", false);
            statsProxy = UsageStatsProxy.getOnlineInstance(WalletApplication.getInstance().getAppContext(), isAllowedSynchronizeAllData);
        }
    }

    /**
     * The flag defaults to true, so the first call on a fresh install saves false and sends
     * flavor_channel with label "web". Later calls read false and do nothing.
     */
    public static void trackFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("key_preference", Context.MODE_PRIVATE);
        if (prefs.getBoolean("key_first_launched", true)) {
            prefs.edit().putBoolean("key_first_launched", false).apply();

            trackEvent(Analytics.flavorChannel, "web");
        }

    }
}
