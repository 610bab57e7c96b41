/*
 * Thin wrapper over the UsageStats SDK that records named events, app launches, and page start and
 * stop. Every logging method first calls ensureStatsInitialized, which initializes the SDK with
 * the wallet application when getInstance fails, so callers need not call initStats beforehand.
 * The string constants name the events callers pass in, and EntrySource holds the fixed values
 * describing where the app was opened from.
 */
package com.meizu.flyme.wallet.assist;

import android.app.Application;
import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.utils.LogUtils;
import com.meizu.statsapp.v3.PackageType;
import com.meizu.statsapp.v3.SdkSettings;
import com.meizu.statsapp.v3.UsageStatsProxy;

import java.util.HashMap;
import java.util.Map;

public class WalletStats {
    /**
     * Each constant carries the lowercase string returned by getValue; for example, NOTIFICATION
     * reports "notify".
     */
    public enum EntrySource {
        DESKTOP("desktop"),
        _3D_PRESS("3d_press"),
        NOTIFICATION("notify"),
        DESKTOP_WIDGET("desktop_widget"),
        MULTI_TASK("task");

        private String value;

        private EntrySource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static String SMS_ADD_BILL = "sms_add_bill";
    public static String VOICE_WALLET_ADD_BILL = "voice_wallet_add_bill";
    public static String VOICE_ASSISTANT_ADD_BILL = "voice_assistant_add_bill";
    public static String WRITE_TEXT_BILL = "write_text_bill";
    public static String ADD_A_BILL = "add_a_bill";
    public static String CALCULATED_BILL = "calculated_bill";
    public static String ADD_BILL_AUTOMATIC = "add_bill_automatic";
    public static String SYNC_BILL_AUTOMATIC = "sync_bill_automatic";    //账单自动同步
    public static String HOME_EVENT = "home_event";
    public static String FLAVOR_CHANNEL = "flavor_channel";
    public static String ADVERTISE = "advertise";
    public static String TAB_PREFIX = "tab_";
    public static String BANNER_CLICK = "banner_click";
    /**
     * Built from TAB_PREFIX when the class loads, giving "tab_mine" and "tab_home".
     */
    public static String MINE_TAB = TAB_PREFIX + "mine";
    public static String HOME_TAB = TAB_PREFIX + "home";
    public static String PRESS_3D = "3d_press";
    public static String BILL_WIDGET_CLICK = "bill_widget_click";
    public static String BILL_WIDGET_ENABLED = "bill_widget_enabled";
    public static String BILL_WIDGET_DISABLED = "bill_widget_disabled";

    public static String PUSH_NOTIFICATION_SWITCH = "push_notification_switch";
    public static String EVENT_PUSH_THROUGH_MESSAGE_SWITCH = "event_push_through_message_switch";
    public static String PUSH_NOTIFICATION_TO_LAUNCH_WALLET = "push_notification_to_launch_wallet";
    public static String CLICK_FINANCE_RECOMMEND = "click_finance_recommend";
    public static String CLICK_INSURANCE_RECOMMEND = "click_insurance_recommend";
    public static String CLICK_COUPON_RECOMMEND = "click_coupon_recommend";

    public static String CLICK_BACKUP_BILL_NOTE = "click_backup_bill_note";
    public static String CLICK_CHECK_UPDATE = "click_check_update";
    public static String CLICK_MORE_PREFIX = "click_more_";
    public static String AUTO_SYNC_SWITCH = "auto_sync_switch";

    public static String EXTERNAL_APP_LINK = "external_app_link";

    public static String NEW_PHONE_BROKEN_DISPLAY = "new_phone_broken_display";
    public static String CLICK_NEW_PHONE_BROKEN = "click_new_phone_broken";

    /**
     * Records the event _src_start_ with the target as its argument and the source app and page as
     * parameters. An empty source app skips logging entirely, while an empty page is still sent.
     */
    public static void logAppLaunch(String from, String fromPage, String to) {
        if (TextUtils.isEmpty(from)) {
            LogUtils.logWarn("onAppLaunchEvent, skip... reason: src_app is empty.");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("_src_app_", from);
        params.put("_src_page_", fromPage);
        logEventInternal("_src_start_", to, params);
    }

    public static void logEvent(final String event) {
        logEventWithValue(event, "");
    }

    /**
     * An empty value sends a null parameter map rather than a map with an empty entry.
     */
    public static void logEventWithValue(final String event, final String value) {
        Map<String, String> valueParam = null;
        if (!TextUtils.isEmpty(value)) {
            valueParam = new HashMap<String, String>();
            valueParam.put("value", value);
        }
        logEventWithParams(event, valueParam);
    }

    public static void logEventWithParams(String event, Map<String, String> params) {
        logEventInternal(event, null, params);
    }

    private static void logEventInternal(String event, String arg, Map<String, String> params) {
        ensureStatsInitialized();
        UsageStatsProxy.getInstance().onEvent(event, arg, params);
    }

    /**
     * Calls onPageStart; its counterpart logEventEnd calls onPageStop with the same event name.
     */
    public static void logEndEvent(String event) {
        ensureStatsInitialized();
        UsageStatsProxy.getInstance().onPageStart(event);
    }

    public static void logEventEnd(String event) {
        ensureStatsInitialized();
        UsageStatsProxy.getInstance().onPageStop(event);
    }

    @Deprecated
    public static void setUploadEnabled(boolean enabled) {
        LogUtils.logDebug("upload: " + enabled);
        LogUtils.logError("SDK 3.0+ does not support this method");
    }

    /**
     * Any exception from getInstance is treated as an uninitialized SDK and triggers initStats
     * with the application instance.
     */
    private static void ensureStatsInitialized() {
        try {
            UsageStatsProxy.getInstance();
        } catch (Exception e) {
            LogUtils.logError("failed to get instance from UsageStats SDK 3.0+");
            LogUtils.logDebug("initialize UsageStats SDK 3.0+ now...");
            initStats(WalletApplication.getInstance());
        }
    }

    public static void initStats(Application app) {
        String appKey = "YOUR_STATS_APP_KEY";
        // Location reporting is turned off through SdkSettings.
        UsageStatsProxy.init(app, PackageType.APP, appKey, new SdkSettings().setReportLocation(false));
    }

    /**
     * Initializes the SDK if needed, then calls reportCtaOk.
     */
    public static void notifyNetworkOk() {
        ensureStatsInitialized();
        LogUtils.logDebug("notify stats sdk network ok");
        UsageStatsProxy.getInstance().reportCtaOk();
    }
}
