package sdk.meizu.traffic.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The SIM card's operator, serial number and phone number.
 */
public class SimInfo {

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = telephony(context);
        return tm == null ? null : tm.getSimOperatorName();
    }

    public static String getSerialNumber(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            return tm == null ? null : tm.getSimSerialNumber();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Keeps the digits and drops a leading country code 86, so "+86 138-0013-8000" gives "13800138000".
     */
    public static String formatPhoneNumber(Context context, String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() > 11 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }
}
