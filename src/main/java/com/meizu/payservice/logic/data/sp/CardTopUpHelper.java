/*
 * Drives an e-cash card top-up through the card wallet service in two round trips: a prepare
 * request, then a top-up request built from the transaction elements the prepare reply asks for.
 * Calling setCallback is what starts the flow, so the TopUpCallback is stored before the prepare
 * request goes out. Replies come back through onResult, keyed by the integer callbackType, and
 * through onError. The payment outcome kept from a type 19 reply (paySucceeded, paidOrderNo) is
 * what onError later uses to decide whether a paid order still has to be reported. Trade records,
 * balance updates and event tracking are handed to UiNavigator and NfcEventTracker along the way.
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
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.b.CommonUtil;
import com.meizu.payservice.b.NfcEventTracker;

public class CardTopUpHelper implements ICardWalletCallback {

    private static final String TAG = CardTopUpHelper.class.getSimpleName();

    /**
     * Order number from the successful payment reply; onError passes it to onOrderCreated.
     */
    String paidOrderNo;
    private Activity activity;
    private String cardNumber;
    private String appletId;
    private int amount;
    private String channel;
    private String accountToken;
    private String retopupOrderNo;
    private String spTsmOwner;
    private boolean promotionFlag;
    /**
     * Set only when a type 19 reply carries callbackStatus 0; onError returns early while it is
     * false.
     */
    boolean paySucceeded = false;
    private String payOrderNo;
    private int appletType;
    private TopUpCallback callback;

    public CardTopUpHelper(Activity activity, String number, String appletId,
                           int amount, int appletType, String channel, String accountToken,
                           String retopupOrderNo, String spTsmOwner, boolean promotionFlag, String payOrderNo) {
        this.activity = activity;
        this.cardNumber = number;
        this.appletId = appletId;
        this.amount = amount;
        this.appletType = appletType;
        this.channel = channel;
        this.accountToken = accountToken;
        this.retopupOrderNo = retopupOrderNo;
        this.spTsmOwner = spTsmOwner;
        this.promotionFlag = promotionFlag;
        this.payOrderNo = payOrderNo;
    }

    /**
     * Stores the listener and then sends the prepare request, so each call starts a new top-up
     * round.
     */
    public void setCallback(TopUpCallback callback) {
        this.callback = callback;
        prepareTopUp();
    }

    /**
     * If no wallet service is available, the request is dropped after a log line and no callback
     * fires. spTsmOwner goes through CommonUtil.toInt, while appletType is sent as a string.
     */
    private void prepareTopUp() {
        Bundle requestExtras = new Bundle();
        requestExtras.putInt("appletSpTsmOwner", CommonUtil.parseIntSafe(spTsmOwner));
        requestExtras.putString("appletType", String.valueOf(appletType));
        requestExtras
                .putString("appletID", appletId);
        // 此处需要加上actionType
        requestExtras.putString("transaction_action_type",
                String.valueOf(2));
        ICardWalletService service = CardWalletManager.getService();
        if (service == null) {
            Log.e(TAG, "topupPrepare. mCardWalletService is null.");
            return;
        }
        // The reply comes back to onResult with callbackType 8, which fills the requested elements
        // through getTransElements and then calls startTopUp.
        service.applyCardPrepare(this,
                requestExtras);
    }

    /**
     * Sends the element bundle filled in by getTransElements; as with the prepare step, a missing
     * service means only a log line and no callback.
     */
    private void startTopUp(Bundle topupRequestExtras) {
        ICardWalletService service = CardWalletManager.getService();
        if (service == null) {
            Log.e(TAG, "topup. mCardWalletService is null.");
            return;
        }
        service.eCashTopUp(this, topupRequestExtras);
    }

    @Override
    public void onResult(Bundle resultExtras) {
        // Dispatches on callbackType: 8 continues to the top-up request, 24 tells the listener
        // payment is starting, 19 carries the payment outcome and 12 the finished top-up with the
        // new balance; other values are ignored.
        int newType = resultExtras.getInt("callbackType");
        if (newType == 8) {
            Log.i(TAG, "prepare callback.");
            Bundle topUpRequestExtras = getTransElements(resultExtras);
            startTopUp(topUpRequestExtras);
        } else if (newType == 24) {
            Log.i(TAG, "before pay callback");
            callback.onPayStarting();
        } else if (newType == 19) {
            Bundle result = resultExtras.getBundle("result");
            String orderNo = result.getString("orderNo");
            String paymentChannel = result.getString("paymentChannel");
            // callbackStatus 0 marks success; the order number and the outcome are kept so a later
            // onError can still report the paid order.
            if (resultExtras.getInt("callbackStatus") == 0) {
                paySucceeded = true;
                paidOrderNo = orderNo;
                Log.i(TAG, "pay success callback. retopupOrderNo:" + retopupOrderNo);
                // A trade record is written only for a fresh top-up with no retopupOrderNo. With
                // promotionFlag the existing payOrderNo record is updated to the new order number;
                // otherwise a new record is inserted with the amount and payment channel.
                if (TextUtils.isEmpty(retopupOrderNo)) {
                    if (promotionFlag) {
                        UiNavigator.startUpdateTradeOrderNo(activity, payOrderNo, orderNo, 1);
                    } else {
                        int logSource = 2;
                        UiNavigator.startInsertTradeRecord(activity, orderNo, appletId, 1, amount, logSource, paymentChannel);
                    }
                }
                callback.onPaySuccess();
            } else {
                Log.e(TAG, "pay fail callback. do nothing.");
                callback.onPayFailed();
            }
        } else if (newType == 12) {
            Bundle result = resultExtras.getBundle("result");
            // The order number is read from the top-level extras, while the balance comes from the
            // nested result bundle.
            String orderNo = resultExtras.getString("orderNo");
            String newBalance = result.getString("cardBalance");
            int type = 1;
            int source = 0;
            // The card balance is stored, the trade marked with type 1 and source 0, and the event
            // tracked before the listener hears of the new balance.
            UiNavigator.startUpdateCardBalance(activity, appletId, CommonUtil.parseIntSafe(newBalance));
            UiNavigator.startUpdateTradeStatus(activity, orderNo, type, source);
            NfcEventTracker.onEventTrade(activity, appletId, type, source, amount);
            Log.i(TAG, "topup callback success. new balance:" + newBalance + " new retopupOrderNo:" + orderNo);
            callback.onBalanceUpdated(orderNo, CommonUtil.parseIntSafe(newBalance));
        }

    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e(TAG, "onError topup failed.  errorCode = " + errorCode + ", errorDesc = "
                + errorMessage);
        callback.onPayStarting();
        // An error before payment succeeded ends here. An error that follows a successful payment
        // tracks the trade with source 2 and passes the paid order number to onOrderCreated.
        if (!paySucceeded) {
            Log.e(TAG, "onError pay failed.do nothing.");
            return;
        }
        int type = 1;
        int source = 2;
        NfcEventTracker.onEventTrade(activity, appletId, type, source, amount);
        callback.onOrderCreated(paidOrderNo);
    }

    /**
     * Fills, in place, the transaction elements the prepare reply requests and returns that
     * reply's result bundle as the top-up request. Each element's transElementID picks the value:
     * 50 account token, 51 the activity wrapped in an ActivityCarrier, 52 channel, 53 card number,
     * 54 amount as a string, 55 retopupOrderNo, 56 promotionFlag as "1" or "0". Other IDs keep
     * their value. For example, amount 5000 gives element 54 the string "5000".
     */
    private Bundle getTransElements(Bundle requestExtras) {
        Bundle result = requestExtras.getBundle("result");
        Parcelable[] elements = result.getParcelableArray("appTransElements");
        Log.d(TAG, "getTransElements. activity:" + activity);
        Log.i(TAG, "getTransElements.  accountToken:"
                + (TextUtils.isEmpty(accountToken) ? accountToken : "***") + "  channel:" + channel + "  amount:"
                + amount + "  number:" + cardNumber + "  retopupOrderNo:"
                + retopupOrderNo + "  promotionFlag:" + promotionFlag);

        for (Parcelable item : elements) {
            Bundle payElement = (Bundle) item;
            switch (payElement.getInt("transElementID")) {
                case 50:
                    payElement.putString("transElementValue", accountToken);
                    break;
                case 51:
                    ActivityCarrier carrier = new ActivityCarrier();
                    carrier.mActivity = activity;
                    payElement.putSerializable("transElementValue", carrier);
                    break;
                case 52:
                    payElement.putString("transElementValue", channel);
                    break;
                case 53:
                    payElement.putString("transElementValue", cardNumber);
                    break;
                case 54:
                    payElement.putString("transElementValue", String.valueOf(amount));
                    break;
                case 55:
                    payElement.putString("transElementValue", retopupOrderNo);
                    break;
                case 56:
                    payElement.putString("transElementValue", promotionFlag ? "1" : "0");
                    break;
                default:
                    break;
            }
        }
        result.putParcelableArray("appTransElements", elements);
        return result;
    }

    /**
     * Listener for the flow: onPayStarting for type 24 replies and at the start of every error,
     * onPaySuccess or onPayFailed for the payment outcome, onBalanceUpdated after the top-up
     * completes, and onOrderCreated when an error follows a paid order.
     */
    public interface TopUpCallback {
        void onPayStarting();

        void onOrderCreated(String order);

        void onBalanceUpdated(String orderNo, int balance);

        void onPaySuccess();

        void onPayFailed();
    }
}
