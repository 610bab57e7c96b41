/*
 * Reads SIM operator and line number details, partly through reflective TelephonyManager and
 * SubscriptionManager calls that take a slot index. A SIM counts as present when slot 0 or slot 1
 * reports the ready state, and only then is the operator read.
 */
package sdk.meizu.traffic.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import sdk.meizu.traffic.reflect.Reflector;

public class SimUtils {
    public static String getSimOperator(TelephonyManager tm) {
        String simOperator = "";
        if (hasSimCard(tm)) {
            simOperator = tm.getSimOperator();
            if (TextUtils.isEmpty(simOperator)) {
                try {
                    // Fallback when the default call gives null or empty: asks for the operator of
                    // slot 1's first subscription id through a getSimOperator(int) overload; if
                    // reflection fails the first result, possibly null, is returned.
                    simOperator = (String) ReflectUtils.invokeInstance(tm, "getSimOperator", new Class[]{int.class}, new Object[]{Integer.valueOf((int) getSubId(1))});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return simOperator;
    }

    public static String getSimOperatorOf(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return getSimOperator(telMgr);
    }

    public static boolean hasSimCard(TelephonyManager tm) {
        return isSimReady(tm, 0) || isSimReady(tm, 1);
    }

    /**
     * Calls getSimState(int) on the manager via Reflector; 5 is SIM_STATE_READY, and any failure,
     * including a missing overload, counts as not ready.
     */
    public static boolean isSimReady(TelephonyManager tm, int slotId) {
        boolean isReady = false;

        try {
            int simState = ((Integer) Reflector.fromObject(tm)
                    .call("getSimState", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(slotId)})
                    .get()).intValue();
            isReady = (5 == simState);
            Log.v("TelephonyManager", "slotId " + slotId + " getSimState " + simState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isReady;
    }

    private static long getSubId(int slotIndex) {
        long subId = 0;
        try {
            int[] subIds = (int[]) Reflector.forName("android.telephony.SubscriptionManager")
                    .call("getSubId", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(slotIndex)})
                    .get();
            // Takes the first returned id, or 0 when the array is null, empty or the call fails.
            if ((subIds != null) && (subIds.length > 0)) {
                subId = subIds[0];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return subId;
    }
    
    public static String getLine1Number2(Context context) {
        TelephonyManager tm = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        // The raw line-1 number, which may be null or empty, goes straight to
        // SimInfo.formatPhoneNumber, whose result is returned.
        String phoneNum = tm.getLine1Number();
        
        return SimInfo.formatPhoneNumber(context, phoneNum);
    }
}
