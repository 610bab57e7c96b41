/*
 * Turns a key into one device or SIM value as a string, handing each listed key to a helper in
 * this package or in the sync SDK.
 */
package sdk.meizu.traffic.device;

import android.app.Activity;
import android.content.Context;

/**
 * 按键名返回对应的设备或SIM卡信息，未知键返回空串
 */
public class DeviceInfo2
{

    public static String getInfo(Activity activity, String key)
    {
        String result = "";
        // A null key throws NullPointerException here, because a switch on a String calls its
        // hashCode.
        switch (key) {
            // A fixed value; no device lookup is made.
            case "tel_version":
                result = "2";
                break;
            case "mac":
                result = DeviceInfo.getWifiMacAddress(activity);
                break;
            case "lbs":
                // Gives the same empty result as a key that is not listed.
                result = "";
                break;
            case "imei":
                result = com.meizu.syncsdk.util.DeviceInfo.getImei(activity);
                break;
            case "imsi":
                result = DeviceInfo.getSubscriberId2(activity);
                break;
            case "sn":
                result = com.meizu.syncsdk.util.DeviceInfo.getSerialNumber();
                break;
            case "sim_op_code":
                result = SimUtils.getSimOperatorOf(activity);
                break;
            case "phone_number":
                result = SimUtils.getLine1Number2(activity);
                break;
        }
        return result;
    }
}
