/*
 * Reads one day's step count and last-update hour from the step data provider, turns them into a
 * StepRecord with calories and formatted times, and exposes the account's open id. Static helpers
 * check that the pedometer app is installed and has version code 8 or higher, and launch its
 * authorization page. The provider and both date formats are created once per instance and reused
 * by every buildRecord call.
 */
package com.meizu.flyme.stepinsurancelib.pedometer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.meizu.flyme.stepinsurancelib.utils.PackageUtils;
import com.meizu.net.pedometerprovider.data.StepDataProvider;
import com.meizu.net.pedometerprovider.data.model.AccountInfo;
import com.meizu.net.pedometerprovider.util.PedometerUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PedoHelper {

    private StepDataProvider provider;
    private SimpleDateFormat displayFormat;
    private SimpleDateFormat hourFormat;

    @SuppressLint("SimpleDateFormat")
    public PedoHelper(Context context) {
        Context appContext = context.getApplicationContext();
        // Only the application context reaches the provider, so the caller's Activity or Service
        // is not handed to it.
        provider = StepDataProvider.getInstance(appContext);
        displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        hourFormat = new SimpleDateFormat("yyyyMMddHH");
    }

    public StepRecord buildRecord(Calendar calendar, DateFormat dateFormat) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1; the sum packs the date into yyyyMMdd digits,
        // e.g. month 3 and day 7 add 307 to the year times 10000.
        int datetime = year * 10000 + month * 100 + day;
        int steps = provider.getSteps(datetime);
        // Zero steps gives zero calories without calling the calculator.
        int calories = steps == 0 ? 0 : (int) PedometerUtils.calculateCalories(steps);
        int hour = provider.getUpdateHour(datetime);
        String startTime = formatHour(hour);
        // The end time uses the caller's format, while the start time always uses yyyy-MM-dd
        // HH:mm:ss or is "".
        String endTime = dateFormat.format(calendar.getTime());
        return new StepRecord(steps, calories, startTime, endTime);
    }

    public String getOpenId() {
        AccountInfo info = provider.getAccountInfo();
        // Returns null when the provider has no account info.
        return info != null ? info.getOpenId() : null;
    }

    // Converts a yyyyMMddHH value to yyyy-MM-dd HH:mm:ss, or "" if it can't be parsed
    private String formatHour(int hour) {
        String origin = String.valueOf(hour);
        // A yyyyMMddHH value with a four-digit year has exactly ten digits; any other length, such
        // as 0, yields "".
        if (origin.length() == 10) {
            try {
                return displayFormat.format(hourFormat.parse(origin));
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    public static boolean isPedometerInstalled(Context context) {
        return PackageUtils.isPackageInstalled(context, "com.meizu.net.pedometer");
    }

    public static boolean isPedometerVersionSupported(Context context) {
        int versionCode = PackageUtils.getVersionCode(context, "com.meizu.net.pedometer");
        return versionCode >= 8;
    }

    public static boolean startPedometerAuth(Activity activity) {
        try {
            PedometerUtils.startAction(activity, "com.meizu.net.pedometer.action_main_page_flag_doauth_for_wallet");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
