/*
 * Drives one card-opening flow against the card wallet service and reports each stage to an
 * ApplyCardListener. The class is both the result callback and the progress callback, so every
 * reply from the service comes back into this same object. open() either prepares at once or, for
 * a reopen, first looks up the stored order number and payment channel. The prepare reply
 * (callback type 8) is filled with the token, activity, payment channel, fee and reopen order
 * number, then sent back as the apply request. Later replies report the pre-payment step, the
 * payment outcome and the applied card; these are written through UiNavigator and passed on to the
 * listener, which open() must set before any reply arrives.
 */
package com.meizu.payservice.logic.data.sp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.ICardWalletService;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.cardwallet.data.snbdata.ActivityCarrier;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.b.CommonUtil;
import com.meizu.payservice.b.NfcEventTracker;
import com.meizu.payservice.logic.data.db.TradeRecordManager;

/**
 * One instance serves one flow: payFailed and reopenOrderNo are only ever set, never cleared, so
 * reusing an instance carries them into the next open().
 */
public class CardApplier implements ICardWalletCallback, IProgressCallback {
    private static final String TAG = CardApplier.class.getSimpleName();
    
    private Activity activity;
    private String cardAid;
    private int cardType;
    private int cardFee;
    private String payChannel;
    private String flymeIdToken;
    private boolean isReopen;
    private String tsmOwnerId;

    private boolean promotionFlag;
    private ApplyCardListener listener;
    /**
     * Set when a payment reply (type 19) has a nonzero status; onError then reports
     * onApplyError(false) whatever the error code is.
     */
    boolean payFailed = false;
    /**
     * Only the reopen path assigns this; on a first open it stays null, and transaction element 55
     * receives null.
     */
    String reopenOrderNo;


    public CardApplier(Activity activity, String cardAid, int cardType, int cardFee, String payChannel, String flymeIdToken, boolean isReopen, String tsmOwnerId) {
        this.activity = activity;
        this.cardAid = cardAid;
        this.cardType = cardType;
        this.cardFee = cardFee;
        this.payChannel = payChannel;
        this.flymeIdToken = flymeIdToken;
        this.isReopen = isReopen;
        this.tsmOwnerId = tsmOwnerId;
    }

    /**
     * The listener is stored first because every callback, including the immediate error in
     * applyCardPrepare, calls it.
     */
    public void open(ApplyCardListener listener){
        this.listener = listener;
        Log.i(TAG, "beginOpenCard. cardAid."+ cardAid + "  cardType:" + cardType + "  cardFee:" + cardFee + "  payChannel:" + payChannel + "  isReopen:" + isReopen);
        if (isReopen){
            queryOrderThenPrepare();
        }else{
            applyCardPrepare();
        }
    }

    private void applyCardPrepare() {
        Bundle applyCardReq = new Bundle();
        applyCardReq.putInt("appletSpTsmOwner", CommonUtil.parseIntSafe(tsmOwnerId));
        applyCardReq.putString("appletType", String.valueOf(cardType));
        applyCardReq.putString("appletID", cardAid);
        applyCardReq.putString("transaction_action_type",
                "1");
        ICardWalletService cardWalletService = CardWalletManager.getService();
        // Without a service no request is sent, and the listener gets onApplyError(true) straight
        // away.
        if (cardWalletService == null) {
            Log.e(TAG, "applyCardPrepare. mCardWalletService is null.");
            listener.onApplyError(true);
        }else {
            cardWalletService.applyCardPrepare(this, applyCardReq);
        }
    }

    /**
     * The same object is passed as both the result callback and the progress callback; a missing
     * service or a missing bundle is only logged and returns without any listener call.
     */
    private void applyCard(Bundle mApplyCardRes) {
        ICardWalletService cardWalletService = CardWalletManager.getService();
        if (cardWalletService == null) {
            Log.e(TAG, "applyCard. mCardWalletService is null.");
        } else if (mApplyCardRes == null) {
            Log.e(TAG, "applyCard. mApplyCardRes is null.");
        } else {
            cardWalletService.applyCard(this, this, mApplyCardRes);
        }
    }

    @Override
    public void onResult(Bundle b) {
        // Callback types other than 8, 24, 19 and 9 fall through and are ignored.
        int callbackType = b.getInt("callbackType");
        if (callbackType == 8){
            Log.i(TAG, "prepare callback.");
            // The prepare reply's "result" bundle is modified in place and sent straight back as
            // the apply request.
            applyCard(fillTransElements(b));
        }else if (callbackType == 24){
            Log.i(TAG, "before pay callback");
            listener.onBeforePay();
        }else if (callbackType == 19){
            // On a payment reply the order number is read from the nested "result" bundle, before
            // the status is checked.
            String orderNo = b.getBundle("result").getString("orderNo");
            int callbackStatus = b.getInt("callbackStatus");
            if (callbackStatus == 0){
                Log.i(TAG, "pay success callback.");
                // On success the card status is set to 3 and one trade record of kind 0 is
                // inserted; when promotionFlag is true, a second record of kind 1 is added for the
                // same order and fee.
                UiNavigator.startUpdateCardStatus(activity, cardAid, 3);
                UiNavigator.startInsertTradeRecord(activity, orderNo, cardAid, 0, cardFee, 2, "02");
                promotionFlag = b.getBoolean("promotionFlag");
                if (promotionFlag){
                    UiNavigator.startInsertTradeRecord(activity, orderNo, cardAid, 1, cardFee, 2, "02");
                }
                listener.onPaySuccess();
            }else {
                Log.i(TAG, "pay fail callback.");
                // No listener call happens here; the flag only changes how a later onError reports
                // the failure.
                payFailed = true;
            }
        }else if (callbackType == 9){
            Log.i(TAG, "apply card callback.");
            promotionFlag = b.getBoolean("promotionFlag");
            Log.i(TAG, "promotionFlag = " + promotionFlag);
            // On an apply reply the order number is read from the top-level bundle, not from
            // "result" as it is for type 19.
            String orderNo = b.getString("orderNo");
            Bundle cardInfo = b.getBundle("result");
            if (cardInfo == null){
                Log.e(TAG, "apply card callback. but mCardDetail is null.");
            }else {
                String cardName = cardInfo.getString("appletName");
                String cardNumber = cardInfo.getString("cardNumber");
                String balanceStr = cardInfo.getString("cardBalance");
                String statusStr = cardInfo.getString("activation_status");
                Log.i(TAG, "apply card callback .  cardAid:" + cardAid + "  cardName:" + cardName + "  cardNumber:" + cardNumber + "  cardBalance:" + balanceStr + "  orderNo:" + orderNo);
                // The trade status, card status, card detail and activation status are all written
                // before the listener hears of the card, with balance and status parsed from
                // strings.
                UiNavigator.startUpdateTradeStatus(activity, orderNo, 0, 0);
                UiNavigator.startUpdateCardStatus(activity, cardAid, 0);

                UiNavigator.startUpdateCardDetail(activity, cardAid, cardNumber, CommonUtil.parseIntSafe(balanceStr), 0);
                UiNavigator.startUpdateCardActivateStatus(activity, cardAid, CommonUtil.parseIntSafe(statusStr));

                NfcEventTracker.onEventOpenCard(activity, tsmOwnerId, cardAid, cardType, cardNumber, cardFee, 0);
                listener.onCardApplied(cardNumber, CommonUtil.parseIntSafe(balanceStr), CommonUtil.parseIntSafe(statusStr), cardType, promotionFlag, orderNo);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorDesc) {
        Log.e(TAG, "mApplyCardCallback errorCode = " + errorCode + ", errorDesc = "
                + errorDesc);
        // onBeforePay is called on every error, before the error itself is reported, so the
        // listener receives it even if payment was never reached.
        listener.onBeforePay();
        ICardWalletService cardWalletService = CardWalletManager.getService();
        if (cardWalletService == null) {
            Log.e(TAG, "applyCard. mCardWalletService is null.");
            listener.onApplyError(true);
        } else {
            // Example: with payFailed false and a real code other than -7000000, a tracking event
            // with status 3 is sent and the result is onApplyError(true); if payFailed is true or
            // the code is -7000000, the result is onApplyError(false) and no event is sent.
            int realErrCode = cardWalletService.getRealErrCode(errorCode);
            if (realErrCode != -7000000 && !payFailed){
                NfcEventTracker.onEventOpenCard(activity, tsmOwnerId, cardAid, cardType, "", cardFee, 3);
                listener.onApplyError(true);
            }else {
                listener.onApplyError(false);
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        Log.i(TAG, "mApplyCardProgressCallback. progress:" + progress);
        // Progress values are passed on unchanged.
        listener.onProgress(progress);
    }

    /**
     * Takes the "result" bundle, sets transElementValue on each element according to its
     * transElementID, writes the array back and returns the same bundle. Elements with other IDs
     * are left untouched. Example: an element with ID 54 and a cardFee of 2000 gets the string
     * "2000".
     */
    private Bundle fillTransElements(Bundle b) {
        Bundle applyCardRes = b.getBundle("result");
        Parcelable[] ps = applyCardRes.getParcelableArray("appTransElements");
        int length = ps.length;

        for (int i = 0; i < length; i++) {
            Bundle singleBundle = (Bundle) ps[i];
            int transElementID = singleBundle.getInt("transElementID");
            switch (transElementID) {
                // FlymeID Token
                case 50:
                    singleBundle.putString("transElementValue", flymeIdToken);
                    Log.d(TAG, "FlymeID Token set: " + !TextUtils.isEmpty(flymeIdToken));
                    break;
                // 当前 Activity
                case 51:
                    // The activity is wrapped in an ActivityCarrier so it can be stored as a
                    // Serializable; reading it back only serves the log line.
                    ActivityCarrier acs = new ActivityCarrier();
                    acs.mActivity = activity;
                    singleBundle.putSerializable("transElementValue", acs);
                    ActivityCarrier ac = (ActivityCarrier) singleBundle
                            .getSerializable("transElementValue");
                    Log.d(TAG,
                            "acs = " + ac + ", currentActivity = "
                                    + (ac == null ? "acs is null" : ac.mActivity));
                    break;
                // 支付方式
                case 52:
                    singleBundle.putString("transElementValue", payChannel);
                    Log.d(TAG, "PaymentChannel :" + payChannel);
                    break;
                // 开卡金额，字符串形式
                case 54:
                    singleBundle.putString("transElementValue", cardFee + "");
                    Log.d(TAG, "applyMoney = " + cardFee);
                    break;
                case 55:
                    singleBundle.putString("transElementValue", reopenOrderNo);
                    Log.d(TAG, "reopenOrderNo = " + reopenOrderNo);
                    break;
            }
        }
        applyCardRes.putParcelableArray("appTransElements", ps);
        return applyCardRes;
    }


    /**
     * If either the order number or the channel is empty, the flow ends with onApplyError(true).
     * Otherwise both must be stored before applyCardPrepare, because fillTransElements reads them
     * later when the prepare reply arrives; onReopenReady is called before they are stored.
     */
    private void queryOrderThenPrepare() {
        TradeRecordManager.getInstance(activity).queryOrderNoAsync(cardAid, new TradeRecordManager.OrderNoCallback() {
            @Override
            public void onOrderNoResult(String orderNo, String _payChannel) {
                Log.i(TAG, "queryOderNo.onFinish orderNo:" + orderNo + "  payChannel:" + _payChannel);
                if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(_payChannel)){
                    listener.onApplyError(true);
                }else{
                    listener.onReopenReady();
                    reopenOrderNo = orderNo;
                    payChannel = _payChannel;
                    applyCardPrepare();
                }
            }
        });
    }

    /**
     * Callbacks arrive in the order the service replies, through onResult, onError and onProgress.
     */
    public static interface ApplyCardListener{
        void onBeforePay();
        void onProgress(int progress);
        void onCardApplied(String cardNumber, int balance, int cardStatus, int cardType, boolean promotionFlag, String orderNo);
        void onApplyError(boolean paied);
        void onPaySuccess();
        void onReopenReady();
    }

}
