/*
 * Holds the fixed string codes shared by the bus-card code: application identifiers, endpoint URLs
 * for several server environments, and string codes for card types, fee switching, transaction
 * record kinds, payment types, order statuses and payment channels. The six unprefixed SNB_
 * endpoints are aliases of the TARGET_ group, so code that reads them follows whichever group they
 * are pointed at. It also holds a process-wide cache of the device identifier, filled on first
 * demand by getImei.
 */
package com.meizu.cardwallet.buscard;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class BusConstants {
    public static final String PKG_NAME = "com.meizu.flyme.wallet";
    public static final String SZT_AID = "535A542E57414C4C45542E454E56";
    public static final String SZT_CARDID = "90000025";
    public static final String APPLY_CARD_CARD_NO = "0000000000000000";
    public static final String SZT_DMSD_AID = "F0000000000191452F02230000000081";
    public static final String TARGET_SNB_GET_PROMOTION_URL = "https://rtsm.elterix.com/commonwallet/cardManager/getDriveControl";
    public static final String TARGET_SNB_GET_TOKEN_URL = "https://rtsm.elterix.com/clearingplantform/make_token";
    public static final String TARGET_SNB_GET_ORDER_URL = "https://rtsm.elterix.com/clearingplantform/out_trade_no";
    public static final String TARGET_SNB_GET_APPLY_FEE_URL = "https://rtsm.elterix.com/clearingplantform/drive_control";
    public static final String TARGET_SNB_APPLY_REFUND_URL = "https://rtsm.elterix.com/clearingplantform/refund_apply_ws";
    public static final String TARGET_SNB_WS_UPGRADE = "https://ssgrtsm.elterix.com/platform/upgrade/upgradeService";

    public static final String PRETEST_SNB_GET_PROMOTION_URL = "http://pretest.elterix.com/commonwallet/cardManager/getDriveControl";
    public static final String PRETEST_SNB_GET_TOKEN_URL = "https://pretest.elterix.com/clearingplantform/make_token";
    public static final String PRETEST_SNB_GET_ORDER_URL = "https://pretest.elterix.com/clearingplantform/out_trade_no";
    public static final String PRETEST_SNB_GET_APPLY_FEE_URL = "https://pretest.elterix.com/wallet_server/drive_control";
    public static final String PRETEST_SNB_APPLY_REFUND_URL = "https://pretest.elterix.com/clearingplantform/refund_apply_ws";
    public static final String PRETEST_SNB_WS_UPGRADE = "https://pretest.elterix.com/platform/upgrade/upgradeService";

    public static final String HTTP_PRETEST_SNB_GET_TOKEN_URL = "http://pretest.elterix.com/clearingplantform/make_token";
    public static final String HTTP_PRETEST_SNB_GET_ORDER_URL = "http://pretest.elterix.com/clearingplantform/out_trade_no";
    public static final String HTTP_PRETEST_SNB_GET_APPLY_FEE_URL = "http://pretest.elterix.com/wallet_server/drive_control";
    public static final String HTTP_PRETEST_SNB_APPLY_REFUND_URL = "http://pretest.elterix.com/clearingplantform/refund_apply_ws";
    public static final String HTTP_PRETEST_SNB_WS_UPGRADE = "http://pretest.elterix.com/platform/upgrade/upgradeService";

    public static final String TEST_SNB_GET_PROMOTION_URL = "http://tsmtest.elterix.com/commonwallet/cardManager/getDriveControl";
    public static final String TEST_SNB_GET_TOKEN_URL = "http://tsmtest.elterix.com/clearingplantform/make_token";
    public static final String TEST_SNB_GET_ORDER_URL = "http://tsmtest.elterix.com/clearingplantform/out_trade_no";
    public static final String TEST_SNB_GET_APPLY_FEE_URL = "http://tsmtest.elterix.com/wallet_server/drive_control";
    public static final String TEST_SNB_APPLY_REFUND_URL = "http://tsmtest.elterix.com/clearingplantform/refund_apply_ws";
    public static final String TEST_SNB_WS_UPGRADE = "http://tsmtest.elterix.com/plat_form/upgrade/upgradeService";

    /**
     * Callers should read these aliases rather than a prefixed group. Repointing them to another
     * group switches every endpoint together, but the HTTP_PRETEST_ group has no promotion URL, so
     * that one would have to come from a different group.
     */
    public static final String SNB_GET_PROMOTION_URL = TARGET_SNB_GET_PROMOTION_URL;
    public static final String SNB_GET_TOKEN_URL = TARGET_SNB_GET_TOKEN_URL;
    public static final String SNB_GET_ORDER_URL = TARGET_SNB_GET_ORDER_URL;
    public static final String SNB_GET_APPLY_FEE_URL = TARGET_SNB_GET_APPLY_FEE_URL;
    public static final String SNB_APPLY_REFUND_URL = TARGET_SNB_APPLY_REFUND_URL;
    public static final String SNB_WS_UPGRADE = TARGET_SNB_WS_UPGRADE;

    /**
     * Card types are string codes, not ints, so they must be compared with equals.
     */
    public static final String TYPE_BUS_CHONGQING = "0";
    public static final String TYPE_BUS_SUZHOU = "1";
    public static final String TYPE_BUS_SZT = "2";
    public static final String TYPE_BUS_WUHAN = "3";
    /**
     * "1" turns the apply fee on and "0" turns it off.
     */
    public static final String SNB_BUS_APPLY_FEE_ON = "1";
    public static final String SNB_BUS_APPLY_FEE_OFF = "0";

    /**
     * Transaction record kinds: "1" for top-up, "2" for local consumption and "3" for remote
     * consumption.
     */
    public static final String TRANS_RECORD_REMOTE_CONSUME = "3";
    public static final String TRANS_RECORD_LOCAL_CONSUME = "2";
    public static final String TRANS_RECORD_TOPUP = "1";

    public static final String PAY_TYPE_TOPUP = "2";
    public static final String PAY_TYPE_APPLY = "1";

    /**
     * Order statuses run from "0" to "3" and are kept as strings, like the other codes here.
     */
    public static final String ORDER_STATUS_PAYMENT_TERMINAL = "0";
    public static final String ORDER_STATUS_PAYMENT_FAILED = "1";
    public static final String ORDER_STATUS_PAYMENT_SUCCESS = "2";
    public static final String ORDER_STATUS_APPLY_REFUND_SUCCESS = "3";

    /**
     * Payment channel codes are two-digit strings with a leading zero, so they must not be parsed
     * and re-printed as numbers.
     */
    public static final String PAYMENT_CHANNEL_CUP = "01";
    public static final String PAYMENT_CHANNEL_ALIPAY = "02";

    public static final String SNB_SP_ID = "YOUR_SNB_SP_ID";

    /**
     * A null value means the identifier has not been found yet. Once it is non-null, getImei
     * returns it without touching the Context again.
     */
    public static String IMEI = null;

    /**
     * Looks up the identifier in this order: the static cache, then the "imei" key in
     * Settings.System, then TelephonyManager.getDeviceId. A value from the telephony service is
     * written back to settings, so the first lookup finds it on later cold starts. If every source
     * yields null, the method returns null and repeats the whole lookup on the next call.
     */
    public static final String getImei(Context context){
        if(IMEI == null){
            ContentResolver resolver = context.getContentResolver();
            IMEI = Settings.System.getString(resolver, "imei");
            if (IMEI == null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && (IMEI = tm.getDeviceId()) != null) {
                    // Only a non-null device id reaches this write, so settings never get a null
                    // stored under "imei".
                    Settings.System.putString(resolver, "imei", IMEI);
                }
            }
        }

        return IMEI;
    }

}
