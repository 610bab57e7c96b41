/*
 * Runs one card top-up through the card wallet service as a chain of callbacks. start stores the
 * listener and sends a prepare request. The service answers in onResult with callback type 8,
 * whose transaction elements are filled from the constructor values and sent back as the top-up
 * call. Later results of types 24, 19 and 12 report the pre-payment step, the payment outcome and
 * the new card balance to the listener. paySucceeded and payOrderNo carry the payment outcome from
 * onResult to onError, so an error after a paid order is reported with that order number.
 */
package com.meizu.payservice.logic.data.sp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.ICardWalletService;
import com.meizu.cardwallet.data.snbdata.ActivityCarrier;
import com.meizu.payservice.b.CommonUtil;
import com.meizu.payservice.b.NfcEventTracker;
import com.meizu.payservice.b.UiNavigator;

public class CardTopUpHandler implements ICardWalletCallback {

    private static final String TAG = CardTopUpHandler.class.getSimpleName();

    private Activity activity;

    private String cardNumber;
    private String appletId;
    private int amount;
    private int appletType;
    private String channel;
    private String accountToken;
    private String retopupOrderNo;
    private String tsmOwnerSource;
    private boolean promotionFlag;
    private String promotionId;

    private TopUpListener listener;

    /**
     * Set only when a type 19 callback reports status 0, and read by onError to tell a failure
     * before payment from one after it.
     */
    boolean paySucceeded = false;
    String payOrderNo;

    public CardTopUpHandler(Activity activity, String cardNumber, String appletId,
                            int amount, int appletType, String channel, String accountToken, String retopupOrderNo,
                            String tsmOwnerSource, boolean promotionFlag, String promotionId) {
        this.activity = activity;
        this.cardNumber = cardNumber;
        this.appletId = appletId;
        this.amount = amount;
        this.appletType = appletType;
        this.channel = channel;
        this.accountToken = accountToken;
        this.retopupOrderNo = retopupOrderNo;
        this.tsmOwnerSource = tsmOwnerSource;
        this.promotionFlag = promotionFlag;
        this.promotionId = promotionId;
    }

    /**
     * Call this before the service can call back: onResult and onError use the listener without
     * checking it for null.
     */
    public void start(TopUpListener listener){
        this.listener = listener;
        prepareTopUp();
    }

    private void prepareTopUp(){
        Bundle param = new Bundle();
        param.putInt("appletSpTsmOwner", CommonUtil.parseIntSafe(tsmOwnerSource));
        param.putString("appletType", String.valueOf(appletType));
        param.putString("appletID", appletId);
        param.putString("transaction_action_type", "2");

        ICardWalletService service = CardWalletManager.getService();
        // getService returns null until the manager's connection callback has run; in that case
        // the request is only logged and the listener is never called.
        if(service == null){
            Log.e(TAG, "topupPrepare. mCardWalletService is null.");
        }else{
            // This handler is passed as the callback, so the prepare answer comes back through
            // onResult as type 8.
            service.applyCardPrepare(this, param);
        }

    }

    private void doTopUp(Bundle transactionData){
        ICardWalletService service = CardWalletManager.getService();
        if(service == null){
            Log.e(TAG, "topup. mCardWalletService is null.");
        }else{
            // The filled-in elements go back to the service with this handler as the callback, so
            // later stages report through onResult or onError on the same object.
            service.eCashTopUp(this, transactionData);
        }
    }

    /**
     * Dispatches on the callbackType integer; any type other than 8, 24, 19 or 12 is ignored
     * without logging.
     */
    @Override
    public void onResult(Bundle exchangeData) {
        int callbackType = exchangeData.getInt("callbackType");
        if (callbackType == 8) { // 预处理
            // 构造数据
            Log.i(TAG, "prepare callback.");
            Bundle srcTrade = buildTransElements(exchangeData);
            doTopUp(srcTrade);
        } else if(callbackType == 24){
            Log.i(TAG, "before pay callback");
            listener.onBeforePay();
        } else if (callbackType == 19) { // 支付回调
            Bundle applyPayReturnValue = exchangeData.getBundle("result");
            // This local payOrderNo shadows the field; the field is set from it only when payment
            // succeeded.
            String payOrderNo = applyPayReturnValue.getString("orderNo");
            String paymentChannel = applyPayReturnValue.getString("paymentChannel");
            int callbackStatus = exchangeData.getInt("callbackStatus"); // 0 支付成功
            if (callbackStatus == 0) { // 支付成功
                paySucceeded = true;
                this.payOrderNo = payOrderNo;
                Log.i(TAG, "pay success callback. retopupOrderNo:" + retopupOrderNo);
                // A trade record is created or updated only when there is no re-top-up order
                // number; with one, the listener alone is told.
                if (TextUtils.isEmpty(retopupOrderNo)) {
                    // With a promotion, the record under promotionId gets the payment order
                    // number; otherwise a new record is inserted with applet, amount and payment
                    // channel.
                    if (promotionFlag) {
                        UiNavigator.startUpdateTradeOrderNo(activity, promotionId, payOrderNo, 1);
                    } else {
                        UiNavigator.startInsertTradeRecord(activity, payOrderNo, appletId, 1, amount, 2,paymentChannel);
                    }
                }
                listener.onPaySuccess();
            } else { // 支付失败
                Log.e(TAG, "pay fail callback. do nothing.");
                listener.onPayFailed();
            }
        } else if (callbackType == 12) { // 充值回调
            // This local retopupOrderNo shadows the field, which stays unchanged.
            String retopupOrderNo = exchangeData.getString("orderNo");
            Bundle chargeReturnValue = exchangeData.getBundle("result");
            String cardBalance = chargeReturnValue.getString("cardBalance");
            // The balance string is parsed to an int for both the stored balance and the listener
            // call, so both get the same number.
            UiNavigator.startUpdateCardBalance(activity, appletId, CommonUtil.parseIntSafe(cardBalance));
            UiNavigator.startUpdateTradeStatus(activity, retopupOrderNo, 1, 0);
            NfcEventTracker.onEventTrade(activity, appletId, 1, 0, amount);
            Log.i(TAG, "topup callback success. new balance:" + cardBalance + " new retopupOrderNo:" + retopupOrderNo);
            listener.onTopUpSuccess(retopupOrderNo, CommonUtil.parseIntSafe(cardBalance));
        }
    }

    @Override
    public void onError(int resCode, String resMsg) {
        Log.e(TAG, "onError topup failed.  errorCode = " + resCode + ", errorDesc = " + resMsg);
        // onBeforePay is sent on every error, before the paid and unpaid cases split.
        listener.onBeforePay();
        // Before a successful payment the error is only logged. After one, a trade event with
        // status 2 is recorded and the listener gets the stored payment order number.
        if(!paySucceeded){
            Log.e(TAG, "onError pay failed.do nothing.");
        }else{
            NfcEventTracker.onEventTrade(activity, appletId, 1, 2, amount);
            listener.onRetopupFailed(payOrderNo);
        }
    }

    /**
     * Edits the element bundles in place inside the callback's result bundle and returns that same
     * result bundle. Elements are matched by ID 50 to 56, and any other ID is left untouched.
     * Amount and flag are sent as strings: an amount of 100 becomes "100", and promotionFlag true
     * becomes "1".
     */
    private Bundle buildTransElements(Bundle callbackData) {
        Bundle param = callbackData.getBundle("result");
        Parcelable[] trade = param.getParcelableArray("appTransElements");
        Bundle msg = null;
        Log.d(TAG, "getTransElements. activity:" + activity);
        Log.i(TAG, "getTransElements.  accountToken:" + accountToken + "  channel:" + channel +
                "  amount:" + amount + "  number:" + cardNumber + "  retopupOrderNo:" + retopupOrderNo + "  promotionFlag:" + promotionFlag);
        final int N = trade.length;
        for (int i = 0; i < N; i++) {
            msg = (Bundle) trade[i];
            int eid = msg.getInt("transElementID");
            switch (eid) {
                case 50: // account token
                    msg.putString("transElementValue", accountToken);
                    break;
                case 51: // activity
                    // The activity is wrapped in ActivityCarrier so it can be stored with
                    // putSerializable.
                    ActivityCarrier carrier = new ActivityCarrier();
                    carrier.mActivity = activity;
                    msg.putSerializable("transElementValue", carrier);
                    break;
                case 52: // channel
                    msg.putString("transElementValue", channel);
                    break;
                case 53: // card number
                    msg.putString("transElementValue", cardNumber);
                    break;
                case 54: // amount
                    msg.putString("transElementValue", String.valueOf(amount));
                    break;
                case 55: // retopup order number
                    msg.putString("transElementValue", retopupOrderNo);
                    break;
                case 56: // promotion flag
                    msg.putString("transElementValue", promotionFlag ? "1" : "0");
                    break;
                default:
                    break;
            }
        }
        param.putParcelableArray("appTransElements", trade);
        return param;
    }


    /**
     * Receives the top-up stages. onPaySuccess or onPayFailed follows a payment result.
     * onTopUpSuccess carries the new order number and the parsed balance. onRetopupFailed is sent
     * only for errors that come after a successful payment.
     */
    public static interface TopUpListener{

        void onBeforePay();

        void onPaySuccess();

        void onPayFailed();

        void onTopUpSuccess(String retopupOrderNo, int balance);

        void onRetopupFailed(String payOrderNo);
    }
}
