/*
 * Runs a paid card issue or top-up for a card applet, using network requests for the promotion,
 * order and token steps and a remote wallet service for the card itself. The calls depend on each
 * other in this order: requestPromotion, then getOrderAndPay, which fetches an order number, takes
 * payment and then calls getTokenFromServer, then personalize or topupEcash. Later steps read
 * state that earlier ones stored: ordernoResponse, tokenData, paymentMoney and cplc. Every step
 * reports through ITaskCallback.onResult with an int code and a payload. Card status strings are
 * updated along the way, and order details are mirrored into SharedPreferenceUtil under the card's
 * aid.
 */
package com.meizu.cardwallet.buscard;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.cardwallet.SnowballManager;
import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.buscard.snbutils.AliPayResult;
import com.meizu.cardwallet.buscard.snbutils.AlipayTools;
import com.meizu.cardwallet.buscard.snbutils.GetOrdernoResponse;
import com.meizu.cardwallet.buscard.snbutils.GetPromotionResponse;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.buscard.snbutils.PersoRequestParam;
import com.meizu.cardwallet.buscard.snbutils.RequestParamsWrapper;
import com.meizu.cardwallet.buscard.snbutils.TokenData;
import com.meizu.cardwallet.buscard.utils.ITaskCallback;
import com.meizu.cardwallet.data.Card;
import com.meizu.cardwallet.data.snbdata.SnbSECardList;
import com.meizu.cardwallet.data.snbdata.TopupRequestParam;
import com.meizu.cardwallet.model.CardServiceException;
import com.meizu.cardwallet.utils.SharedPreferenceUtil;
import com.elterix.libcore.net.OnParamsProcess;
import com.elterix.libcore.net.OnResponseListener;
import com.elterix.libcore.net.RequestManager;
import com.elterix.libcore.net.RequestParams;
import com.elterix.libcore.net.parser.StringParser;
import com.elterix.walletservice.ICardService;
import com.elterix.walletservice.IWalletServiceProvider;

import java.util.HashMap;

/**
 * The constructor leaves spId, serviceId, promotionUrl, tokenUrl, applyDescription and
 * topupDescription null and nothing here assigns them, so a subclass must set them before the
 * matching request or signing step runs.
 */
public abstract class BusCardSnb extends Card {
    /**
     * Starts as "BusCardSnb" and grows with each addLogPrefix call; every log line in this class
     * uses it.
     */
    String logTag;
    protected String spId;
    protected String serviceId;
    protected String promotionUrl;
    protected String tokenUrl;
    /**
     * Only "1" and "2" are told apart: "1" picks applyDescription and sets the apply flag after
     * payment, "2" sets the top-up flag, and any other value uses topupDescription and only logs a
     * warning after payment.
     */
    protected String payType;
    protected String applyDescription;
    protected String topupDescription;
    /**
     * Filled by getOrderAndPay or setOrdernoResponse; getTokenFromServer, personalize and
     * topupEcash read its business serial number without a null check, so it must be set before
     * they run.
     */
    GetOrdernoResponse ordernoResponse;
    /**
     * Replaced by every token response, even one whose response code is not "0000"; personalize
     * and topupEcash put its token into the signed string.
     */
    TokenData tokenData;
    private GetPromotionResponse promotionResponse;
    /**
     * Sent as is with the order request to serviceId.
     */
    HashMap requestParams;
    protected HashMap promotionParams;
    private PersoRequestParam persoRequestParam;
    private TopupRequestParam topupRequestParam;
    /**
     * Shared singleton used to reconnect, to query cards and to reach the card service in
     * isDefault.
     */
    private SnowballManager walletServiceManager;
    /**
     * Read once in the constructor and refreshed only by personalize after a reconnect; topupEcash
     * and getCplc use whatever value it holds.
     */
    protected IWalletServiceProvider walletServiceProvider;

    public BusCardSnb(Context context) {
        super(context);
        this.logTag = "BusCardSnb";
        this.spId = null;
        this.serviceId = null;
        this.promotionUrl = null;
        this.tokenUrl = null;
        this.payType = null;
        this.applyDescription = null;
        this.topupDescription = null;
        this.ordernoResponse = null;
        this.tokenData = null;
        this.promotionResponse = null;
        this.requestParams = null;
        this.promotionParams = null;
        this.persoRequestParam = null;
        this.topupRequestParam = null;
        // If the provider is null at this point, getCplc and topupEcash see null too, while
        // personalize reconnects and reads it again.
        this.walletServiceManager = SnowballManager.getInstance(this.context, null);
        this.walletServiceProvider = this.walletServiceManager.getWalletService();
        this.cardNo = "0000000000000000";
    }

    /**
     * Each call prepends again, so prefix "Sz" turns logTag "BusCardSnb" into "SzBusCardSnb" and
     * the superclass tag into "SzBusCardSnb:"; a second call with "X" gives "XSzBusCardSnb". A
     * null prefix becomes the text "null".
     */
    protected final void addLogPrefix(String prefix) {
        this.logTag = String.valueOf(prefix) + this.logTag;
        super.prependTag(String.valueOf(prefix) + "BusCardSnb:");
    }

    @Override
    public final void setPayType(String type) {
        this.payType = type;
    }

    protected final void setTokenData(TokenData data) {
        this.tokenData = data;
    }

    @Override
    public final void setOrdernoResponse(GetOrdernoResponse response) {
        this.ordernoResponse = response;
    }

    @Override
    public final GetOrdernoResponse getOrdernoResponse() {
        return this.ordernoResponse;
    }

    /**
     * When true, getOrderAndPay skips the payment step and goes straight to the token request once
     * the order is stored.
     */
    protected final void setAlreadyPaid(boolean paid) {
        this.alreadyPaid = paid;
    }

    protected final void setPromotionParams(HashMap params) {
        this.promotionParams = params;
    }

    protected final void setRequestParams(HashMap params) {
        this.requestParams = params;
    }

    protected final void setPersoRequestParam(PersoRequestParam param) {
        this.persoRequestParam = param;
    }

    protected final void setTopupRequestParam(TopupRequestParam param) {
        this.topupRequestParam = param;
    }

    /**
     * Sends promotionParams to promotionUrl with the response read as a string. A network failure
     * passes its code and message to the callback unchanged; a response goes to
     * parsePromotionResponse.
     */
    protected final void requestPromotion(final ITaskCallback callback) {
        RequestParams reqParams = new RequestParams.Builder().b(this.promotionUrl).a(this.promotionParams).a();
        reqParams.a(new StringParser());
        if (Constants.D) {
            Log.d(this.logTag, "getPromotion url = " + this.promotionUrl + "params = " + reqParams);
        }
        RequestManager.a().a(RequestParamsWrapper.wrapParams(reqParams), new OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                if (Constants.D) {
                    Log.d(BusCardSnb.this.logTag, "getPromotion res = " + ((String) response));
                }
                BusCardSnb.this.parsePromotionResponse((String) response, callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (Constants.D) {
                    Log.d(BusCardSnb.this.logTag, "getPromotion failed");
                }
                callback.onResult(code, msg);
            }
        });
    }

    /**
     * Yields 100 when the parsed activity flag equals "1" and 101 for any other value, including a
     * null flag; the raw response is the payload in both cases. A parse error, or a null parsed
     * object that throws on the flag read, is caught and reported as -1500000, and the log treats
     * this as a promotion that may have ended.
     */
    protected final void parsePromotionResponse(String res, ITaskCallback callback) {
        try {
            this.promotionResponse = (GetPromotionResponse) JsonUtil.fromJson(res, GetPromotionResponse.class);
            if ("1".equals(this.promotionResponse.getActivity_flag())) {
                callback.onResult(100, res);
            } else {
                callback.onResult(101, res);
            }
        } catch (Exception e) {
            Log.w(this.logTag, "promotion may have ended, continue ...");
            callback.onResult(-1500000, res);
            e.printStackTrace();
        }
    }

    /**
     * Runs on the shared AsyncTask thread pool, so the caller returns at once. One successful run
     * calls the callback several times: -9000 once the order is stored, then 9000 after payment,
     * then the token result.
     */
    protected final void getOrderAndPay(final Thread[] threads, final ITaskCallback callback) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                return doOrderAndPay();
            }

            private Integer doOrderAndPay() {
                Log.i(BusCardSnb.this.logTag, "getOrderAndPay start...");
                // Gives the caller the worker thread through threads[1]; index 0 is left as is,
                // and a null or one-element array is skipped.
                if (threads != null && threads.length > 1) {
                    threads[1] = Thread.currentThread();
                }
                try {
                    // The order request goes to serviceId carrying requestParams, with logTag also
                    // handed to the builder.
                    RequestParams reqParams = new RequestParams.Builder().b(BusCardSnb.this.serviceId).a(BusCardSnb.this.requestParams).a(BusCardSnb.this.logTag).a();
                    reqParams.a(new StringParser());
                    if (Constants.D) {
                        Log.d(BusCardSnb.this.logTag, "getOrdernoFromServer: reqParams = " + reqParams.toString());
                    }
                    RequestManager.a().a(RequestParamsWrapper.wrapParams(reqParams), new OnResponseListener() {
                        @Override
                        public void onSuccess(Object response) {
                            // The generic listener method casts to String and forwards to the
                            // overload below, which holds the whole order and payment logic.
                            onSuccess((String) response);
                        }

                        public void onSuccess(String response) {
                            if (Constants.D) {
                                Log.d(BusCardSnb.this.logTag, "getOrderNo = " + response);
                            }
                            // A null body skips everything and ends at status 2002 with -6000003.
                            if (response != null) {
                                BusCardSnb.this.ordernoResponse = (GetOrdernoResponse) JsonUtil.fromJson(response, GetOrdernoResponse.class);
                                if (Constants.D) {
                                    Log.d(BusCardSnb.this.logTag, "getResp_code = " + BusCardSnb.this.ordernoResponse.getResp_code());
                                    Log.d(BusCardSnb.this.logTag, "getBiz_serial_no = " + BusCardSnb.this.ordernoResponse.getBiz_serial_no());
                                    Log.d(BusCardSnb.this.logTag, "getNotify_url = " + BusCardSnb.this.ordernoResponse.getNotify_url());
                                }
                                // Only response code "0000" goes on; any other code ends at status
                                // 2002 with -6000004 and the raw response in the message.
                                if ("0000".equals(BusCardSnb.this.ordernoResponse.getResp_code())) {
                                    // Both the serial number and the notify URL are needed by the
                                    // payment and token steps, so either one missing ends the flow
                                    // here with -6000005.
                                    if (BusCardSnb.this.ordernoResponse.getBiz_serial_no() == null || BusCardSnb.this.ordernoResponse.getNotify_url() == null) {
                                        BusCardSnb.this.setCardStatus("2002");
                                        callback.onResult(-6000005, "Get order NO failed, bizNoOrNotifyUrl is null, getOrderResp: " + response);
                                        return;
                                    }
                                    // The order number, notify URL, amount and paymentMoney are
                                    // stored under aid before any payment starts, and -9000 is
                                    // sent as an interim result before the final one.
                                    BusCardSnb.this.setCardStatus("3001");
                                    SharedPreferenceUtil pref = SharedPreferenceUtil.getInstance(BusCardSnb.this.context);
                                    pref.updateOrderNo(BusCardSnb.this.aid, BusCardSnb.this.ordernoResponse.getBiz_serial_no(), BusCardSnb.this.ordernoResponse.getNotify_url(), BusCardSnb.this.ordernoResponse.getTxn_amt());
                                    pref.updateMoney(BusCardSnb.this.aid, BusCardSnb.this.paymentMoney);
                                    callback.onResult(-9000, null);
                                    // On this path 9000 carries the order response object, while
                                    // after payment 9000 carries the payment status string, so
                                    // callers must not assume one payload type.
                                    if (BusCardSnb.this.alreadyPaid) {
                                        callback.onResult(9000, BusCardSnb.this.ordernoResponse);
                                        BusCardSnb.this.getTokenFromServer(callback);
                                        return;
                                    }
                                    // The cast needs context to be an Activity; a plain Context
                                    // fails here with ClassCastException.
                                    Activity activity = (Activity) BusCardSnb.this.context;
                                    String bizSerialNo = BusCardSnb.this.ordernoResponse.getBiz_serial_no();
                                    // Example: payType "1" uses applyDescription; "2" or any other
                                    // value uses topupDescription.
                                    String description = "1".equals(BusCardSnb.this.payType) ? BusCardSnb.this.applyDescription : BusCardSnb.this.topupDescription;
                                    String notifyUrl = BusCardSnb.this.ordernoResponse.getNotify_url();
                                    // paymentMoney holds a whole number in hundredths: "1050"
                                    // becomes 1050 / 100.0 = 10.5 and is passed as "10.5", and
                                    // "1000" is passed as "10.0". Text that is not an integer
                                    // throws NumberFormatException.
                                    double realMoney = ((double) Integer.parseInt(BusCardSnb.this.paymentMoney)) / 100.0d;
                                    if (Constants.D) {
                                        Log.e(BusCardSnb.this.logTag, "realMoney = " + realMoney);
                                    }
                                    new AlipayTools(activity, bizSerialNo, description, notifyUrl, String.valueOf(realMoney)).SetOnAlipayListener(new AlipayTools.OnAlipayListener() {
                                        @Override
                                        public void onSucesss(String reslut1) {
                                            Log.i(BusCardSnb.this.logTag, "ussAlipayToPay success, result = " + reslut1);
                                            if (Constants.D) {
                                                Log.d(BusCardSnb.this.logTag, "checkAlipayReslut: reslut1 = " + reslut1);
                                            }
                                            String resultStatus;
                                            // A null payment result sets status 2003 and reports
                                            // -6000006.
                                            if (reslut1 == null) {
                                                BusCardSnb.this.setCardStatus("2003");
                                                callback.onResult(-6000006, "checkAlipayReslut failed");
                                            } else {
                                                resultStatus = new AliPayResult(reslut1).resultStatus;
                                                if (Constants.D) {
                                                    Log.d(BusCardSnb.this.logTag, "checkAlipayReslut: reslut2 = " + resultStatus);
                                                }
                                                // Both "9000" and "8000" count as paid: status 3002
                                                // is set and 9000 is reported with the status string
                                                // as payload, before the free flag and the order are
                                                // stored.
                                                if ("9000".equals(resultStatus) || "8000".equals(resultStatus)) {
                                                    BusCardSnb.this.setCardStatus("3002");
                                                    callback.onResult(9000, resultStatus);
                                                    Log.i(BusCardSnb.this.logTag, "checkAlipayReslut success, getTokenFromSever");
                                                    SharedPreferenceUtil pref = SharedPreferenceUtil.getInstance(BusCardSnb.this.context);
                                                    if ("1".equals(BusCardSnb.this.payType)) {
                                                        pref.updateApplyCardIsFree(BusCardSnb.this.aid, true);
                                                    } else if ("2".equals(BusCardSnb.this.payType)) {
                                                        pref.updateTopupCardIsFree(BusCardSnb.this.aid, true);
                                                    } else {
                                                        Log.w(BusCardSnb.this.logTag, "unknown pay type: " + BusCardSnb.this.payType);
                                                    }
                                                    // Writes the same order values that were stored
                                                    // before payment, then the token request gives the
                                                    // final result.
                                                    pref.updateOrderNo(BusCardSnb.this.aid, BusCardSnb.this.ordernoResponse.getBiz_serial_no(), BusCardSnb.this.ordernoResponse.getNotify_url(), BusCardSnb.this.ordernoResponse.getTxn_amt());
                                                    pref.updateMoney(BusCardSnb.this.aid, BusCardSnb.this.paymentMoney);
                                                    BusCardSnb.this.getTokenFromServer(callback);
                                                } else if ("6001".equals(resultStatus)) {
                                                    BusCardSnb.this.setCardStatus("2003");
                                                    callback.onResult(-7000000, "checkAlipayReslut failed, payment cancel...");
                                                } else {
                                                    BusCardSnb.this.setCardStatus("2003");
                                                    callback.onResult(-6000005, "checkAlipayReslut failed");
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            BusCardSnb.this.setCardStatus("2003");
                                            callback.onResult(code, "ussAlipayToPay failed");
                                        }
                                    }).pay();
                                    return;
                                }
                                BusCardSnb.this.setCardStatus("2002");
                                callback.onResult(-6000004, "Get order NO failed, response code err, getOrderResp: " + response);
                                return;
                            }
                            BusCardSnb.this.setCardStatus("2002");
                            callback.onResult(-6000003, "Get order NO failed, getOrderResp: null");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            Log.w(BusCardSnb.this.logTag, "getOrderNo = " + msg);
                            BusCardSnb.this.setCardStatus("2002");
                            callback.onResult(code, msg);
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown while this try block runs, such as building or
                    // dispatching the order request, end up as -6000002.
                    callback.onResult(-6000002, "getOrderAndPay Exception: " + e.toString());
                    e.printStackTrace();
                }
                // The task result is always 0 and this task has no onPostExecute, so outcomes
                // reach the caller only through the callback.
                return Integer.valueOf(0);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Needs ordernoResponse with a serial number, which getOrderAndPay guarantees before it calls
     * this; a direct call without it throws NullPointerException.
     */
    protected final void getTokenFromServer(final ITaskCallback callback) {
        RequestParams.Builder builder = new RequestParams.Builder().b(BusCardSnb.this.tokenUrl);
        OnParamsProcess paramsProcess = new OnParamsProcess() {
            public void processRequestParams(HashMap params) {
                // real_money is sent as the raw hundredths string, for example "1050", not the
                // converted "10.5" handed to the payment tool.
                params.put("real_money", BusCardSnb.this.paymentMoney);
                params.put("biz_serial_no", BusCardSnb.this.ordernoResponse.getBiz_serial_no());
            }
        };
        RequestParams reqParams = builder.a(paramsProcess).a();
        if (Constants.D) {
            Log.d(BusCardSnb.this.logTag, "get token url = " + BusCardSnb.this.tokenUrl);
            Log.d(BusCardSnb.this.logTag, "get token request:  biz_serial_no = " + BusCardSnb.this.ordernoResponse.getBiz_serial_no() + ", money = " + BusCardSnb.this.paymentMoney);
        }
        reqParams.a(new StringParser());
        RequestManager.a().a(RequestParamsWrapper.wrapParams(reqParams), new OnResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // tokenData is replaced before the code check; "0000" reports 0 with the raw
                // response string, and any other code reports -6000016.
                BusCardSnb.this.setTokenData((TokenData) JsonUtil.fromJson((String) response, TokenData.class));
                String code = BusCardSnb.this.tokenData.getResp_code();
                if ("0000".equals(code)) {
                    callback.onResult(0, response);
                    return;
                }
                callback.onResult(-6000016, "getTokenFromServer failed, response code err, getTokenResp: " + response);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.w(BusCardSnb.this.logTag, "getTokenFromServer = " + msg);
                callback.onResult(code, msg);
            }
        });
    }

    /**
     * Needs tokenData, ordernoResponse and an already loaded cplc of at least 36 characters; if
     * any is missing, the signing line throws before any callback is made.
     */
    protected final void personalize(final ITaskCallback callback) {
        Log.i(BusCardSnb.this.logTag, "person...");
        if (BusCardSnb.this.persoRequestParam != null) {
            String busTrsData = BusCardSnb.this.buildSignedParams(BusCardSnb.this.paymentMoney, BusCardSnb.this.spId, BusCardSnb.this.tokenData.getToken(), BusCardSnb.this.ordernoResponse.getBiz_serial_no());
            BusCardSnb.this.persoRequestParam.setToken(busTrsData);
            // The personalization parameters, now holding the signed string as their token, are
            // serialized to JSON and passed to the background task as params[0].
            String requestParam = JsonUtil.toJson(BusCardSnb.this.persoRequestParam, true);
            if (Constants.D) {
                Log.d(BusCardSnb.this.logTag, "person: requestParam = " + requestParam);
            }
            // The callback is called from the pool thread inside doInBackground, not from the main
            // thread.
            new AsyncTask<String, Integer, String>() {
                @Override
                protected String doInBackground(String... params) {
                    String persoResult = null;
                    String[] outParam = new String[1];
                    try {
                        // After a reconnect the provider is read again; if it is still null, the
                        // call below throws, the exception is swallowed and persoResult stays
                        // null, so the step fails.
                        if (BusCardSnb.this.walletServiceProvider == null) {
                            BusCardSnb.this.walletServiceManager.reconnectCardService();
                            BusCardSnb.this.walletServiceProvider = BusCardSnb.this.walletServiceManager.getWalletService();
                        }
                        // The service's return value is turned into text and checked by prefix;
                        // outParam[0] is only logged.
                        persoResult = String.valueOf(BusCardSnb.this.walletServiceProvider.cardPerso(params[0], outParam));
                        if (Constants.D) {
                            Log.d(BusCardSnb.this.logTag, "person: result = " + persoResult + ", appletResult = " + outParam[0]);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Success only when the text starts with "9000", for example "9000"; then
                    // status 4051 is set and 0 reported, otherwise -6000014.
                    if (persoResult == null || !persoResult.startsWith("9000")) {
                        callback.onResult(-6000014, "personalize failed");
                    } else {
                        BusCardSnb.this.setCardStatus("4051");
                        callback.onResult(0, null);
                    }
                    return persoResult;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{requestParam});
            return;
        }
        // Without a personalization parameter the callback gets -6000010 at once, on the caller's
        // thread.
        Log.w(BusCardSnb.this.logTag, "person: mPersoReqParam = null");
        callback.onResult(-6000010, "person: mPersoReqParam = null");
    }

    /**
     * Same shape as personalize, with the same preconditions for signing, but it sends
     * topupRequestParam to cardTopup.
     */
    protected final void topupEcash(final ITaskCallback callback) {
        Log.i(BusCardSnb.this.logTag, "eCashTopup...");
        if (BusCardSnb.this.topupRequestParam != null) {
            String busTrsData = BusCardSnb.this.buildSignedParams(BusCardSnb.this.paymentMoney, BusCardSnb.this.spId, BusCardSnb.this.tokenData.getToken(), BusCardSnb.this.ordernoResponse.getBiz_serial_no());
            BusCardSnb.this.topupRequestParam.setToken(busTrsData);
            String requestParam = JsonUtil.toJson(BusCardSnb.this.topupRequestParam, true);
            if (Constants.D) {
                Log.d(BusCardSnb.this.logTag, "eCashTopup: mTopupRepParam = " + BusCardSnb.this.topupRequestParam.toString());
            }
            new AsyncTask<String, Integer, String>() {
                @Override
                protected String doInBackground(String... params) {
                    Log.i(BusCardSnb.this.logTag, "eCashTopup doInBackground");
                    String result = null;
                    String[] outParam = new String[1];
                    try {
                        // No reconnect here: a null provider leaves result null, which is reported
                        // as -6000012.
                        if (BusCardSnb.this.walletServiceProvider == null) {
                            Log.w(BusCardSnb.this.logTag, "eCashTopup: mIWalletServiceProvider = null");
                        } else {
                            result = String.valueOf(BusCardSnb.this.walletServiceProvider.cardTopup(params[0], outParam));
                        }
                        if (Constants.D) {
                            Log.d(BusCardSnb.this.logTag, "eCashTopup: result = " + result + ", estMsg = " + outParam[0]);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // An exception's message becomes result and goes through the same "9000"
                        // prefix test, so a null message also fails.
                        result = e.getMessage();
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = e.getMessage();
                    }
                    if (result == null || !result.startsWith("9000")) {
                        callback.onResult(-6000012, "eCashTopup failed");
                    } else {
                        // Unlike personalize, a successful top-up does not change the card status.
                        callback.onResult(0, null);
                    }
                    return result;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{requestParam});
            return;
        }
        Log.w(BusCardSnb.this.logTag, "eCashTopup: mTopupRepParam = null");
        callback.onResult(-6000010, "eCashTopup: mTopupRepParam = null");
    }

    /**
     * Uses this.cplc directly rather than getCplc, so cplc must already be loaded and be at least
     * 36 characters, or substring throws. Example: money "1050", bizNo "B1" gives
     * "money=1050&biz_serial_no=B1&device_id=<cplc chars 4 to
     * 35>&sp_id=<spId2>&sign_data=<token>&sign_type=MD5&charset=UTF-8", with every value joined in
     * as given.
     */
    private String buildSignedParams(String money, String spId2, String signData, String bizNo) {
        return ((("money=" + money) + "&biz_serial_no=" + bizNo) + "&device_id=" + this.cplc.substring(4, 36)) + "&sp_id=" + spId2 + "&sign_data=" + signData + "&sign_type=MD5&charset=UTF-8";
    }

    /**
     * Looks in memory first, then in shared preferences, then asks the wallet service, keeping a
     * found value in the field each time.
     */
    @Override
    public String getCplc() {
        if (this.cplc != null) {
            return this.cplc;
        }
        SharedPreferenceUtil pref = SharedPreferenceUtil.getInstance(this.context);
        String savedCplc = pref.getCplc();
        if (savedCplc != null) {
            this.cplc = savedCplc;
            return this.cplc;
        }
        String[] outParam = new String[1];
        try {
            // A null provider throws here and the exception is swallowed, leaving outParam[0]
            // null, so the method returns null and nothing is cached; the next call tries the
            // service again.
            this.walletServiceProvider.getCplc(outParam);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Constants.D) {
            Log.d(this.logTag, "cplc = " + outParam[0]);
        }
        this.cplc = outParam[0];
        // Only a non-null value is written to preferences, so a failed read is never saved.
        if (this.cplc != null) {
            pref.updateCplc(this.cplc);
        }
        return this.cplc;
    }

    /**
     * Returns "0" when both identifiers are null; otherwise SnbSECardList works out the install
     * state for this aid.
     */
    @Override
    public String getCardInsState() {
        String[] seId = new String[1];
        String[] intSeId = new String[1];
        // seId[0] filled by the first query is passed to the second, which fills intSeId[0].
        this.walletServiceManager.queryCardList(null, seId);
        this.walletServiceManager.queryCard(intSeId, seId[0]);
        if (seId[0] == null && intSeId[0] == null) {
            return "0";
        }
        return new SnbSECardList(this.aid, seId[0], intSeId[0]).getSpecifyAidInstallState();
    }

    @Override
    public boolean isDefault() throws CardServiceException {
        ICardService mICardService = this.walletServiceManager.getCardService();
        // The reconnect is started but this call still throws -48000025; only a later call can use
        // the new connection.
        if (mICardService == null) {
            this.walletServiceManager.reconnectCardService();
            throw new CardServiceException("RemoteException: mICardService is null", -48000025);
        }
        try {
            // Only a result of 1 means default; any other value falls through to false.
            int ret = mICardService.isDefaultCard(this.aid);
            if (Constants.D) {
                Log.d(this.logTag, "isDefaultCard: " + ret);
            }
            if (ret == 1) {
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // A remote failure is rethrown with the same -48000025 code as the missing-service
            // case.
            throw new CardServiceException("RemoteException: " + e.getMessage(), -48000025);
        }
        return false;
    }
}
