package sdk.meizu.traffic.stats;

import android.app.Activity;

import com.meizu.statsapp.UsageStatsProxy;

/**
 * Reports that a recharge screen was shown.
 */
public class ActivityTracker {

    public static void track(Activity activity) {
        UsageStatsProxy.getOnlineInstance(activity.getApplicationContext(), true)
                .onEvent("traffic_sdk_show", activity.getClass().getSimpleName(), activity.getPackageName());
    }
}
