/*
 * Collects the shared constants for the applet data service: three endpoint addresses, the JSON
 * key names used in requests and responses, string response and card status codes, and integer
 * trade category and trade status codes. The entity classes in this package use field names that
 * match these keys. TopupRecordEntity maps a subset of the status codes to trade statuses.
 */
package com.meizu.cardwallet.data.flymedata;

public class FlymeDataConstants {
    public static final String FLYME_ADD_URL = "https://applet-service.example/oauth2/applet/add";
    public static final String FLYME_UPDATE_URL = "https://applet-service.example/oauth2/applet/update";
    public static final String FLYME_GET_URL = "https://applet-service.example/oauth2/applet/get";
    /**
     * These key names match the field names of AddEntity, UpdateEntity and FlymeRespEntity, so
     * renaming a field on one side breaks the match with the other.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String CPLC = "cplc";
    public static final String APPLET_TYPE = "appletType";
    public static final String DATA = "data";
    public static final String STATUS = "status";
    public static final String SIGN = "sign";
    public static final String RESP_REDIRECT = "redirect";
    public static final String RESP_VALUE = "value";
    public static final String RESP_CODE = "code";
    public static final String RESP_MSG = "message";
    public static final String FROM_STATUS = "fromStatus";
    public static final String TO_STATUS = "toStatus";
    public static final String STATUS_SYNC = "statusSync";

    /**
     * Response codes are Strings, so compare them with equals against FlymeRespEntity.get_code(),
     * not with ==.
     */
    public static final String VAL_RESP_CODE_SUCCESS = "200";//正常访问返回数据
    public static final String VAL_RESP_CODE_HAS_BEEN_ADD = "10000";//卡种已添加

    /**
     * Card status codes are four-digit Strings so that leading zeros survive; parsing "0001" as an
     * int would give 1. Failure codes sit in the 2000s, completed steps in the 3000s, refunds in
     * the 6000s and sync results in the 8000s.
     */
    public static final String VAL_STATUS_UNAPPLIED = "0000";//卡未申请
    public static final String VAL_STATUS_PAUSE_USE = "0001";//卡暂停使用
    public static final String VAL_STATUS_DELETED = "1000";//卡已删除

    public static final String VAL_STATUS_APPLY_FAILED = "2000";//卡申请失败
    public static final String VAL_STATUS_APPLY_CREATEDMSD = "3000";//卡已发放
    public static final String VAL_STATUS_APPLY_CREATEDMSD_FAILED = "2001";//发卡失败

    public static final String VAL_STATUS_APPLY_GETORDER_FAILED = "2002";//生成订单失败
    public static final String VAL_STATUS_APPLY_GETORDER_SUCCESS = "3001";//生成订单成功

    public static final String VAL_STATUS_APPLY_PAYMENT_FAILED = "2003";//支付失败
    public static final String VAL_STATUS_APPLY_PAYMENT_SUCCESS = "3002";//支付成功

    public static final String VAL_STATUS_APPLY_GET_TOKEN_FAILED = "2004";//获取Token失败
    public static final String VAL_STATUS_APPLY_GET_TOKEN_SUCCESS = "3003";//获取Token成功

    public static final String VAL_STATUS_APPLY_PERSON_FAILED = "2005";//对个人化失败

    public static final String VAL_STATUS_APPLED = "9000";//卡已申请成功

    public static final String VAL_STATUS_APPLY_REFUND = "6000";//申请退款
    public static final String VAL_STATUS_APPLY_REFUND_FAILED = "6001";//退款失败
    public static final String VAL_STATUS_APPLY_REFUND_SUCCESS = "6002";//退款成功

    public static final String VAL_STATUS_SYNC_SUCCESS = "8000";//同步成功

    public static final String VAL_STATUS_UNSYNC_APPLY_SUCCESS = "8001";//未同步成功，申请成功
    public static final String VAL_STATUS_UNSYNC_APPLY_FAILED = "8002";//未同步成功，申请失败

    /**
     * Integer codes for TopupRecordEntity.trade_category; its constructor always sets
     * TRADE_CATEGORY_FEE.
     */
    public static final int TRADE_CATEGORY_FEE = 0;//申请支付
    public static final int TRADE_CATEGORY_TOPUP = 1;//充值
    public static final int TRADE_CATEGORY_DELETE_CARD = 2;//删卡

    /**
     * Integer codes for TopupRecordEntity.trade_status, where -1 marks a status not yet set.
     */
    public static final int TRADE_STATUS_FINISH = 0;//完成
    public static final int TRADE_STATUS_UNPAY = 1;//未支付
    public static final int TRADE_STATUS_PAYED = 2;//已支付
    public static final int TRADE_STATUS_APPLYED_REFUND = 3;//已申请退款


}
