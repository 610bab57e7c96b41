/*
 * Requests a refund of a card-opening order through the card wallet service and records the
 * outcome through UiNavigator. startRefund uses the order number and channel passed in, or for a
 * reopen first looks up the stored order for the card AID. A refund reply (callback type 21)
 * updates the trade status only when the returned status is "3"; for a reopen it also sets card
 * status 4. onRefundDone is called for every type-21 reply, and errors or a missing order end in
 * onRefundFailed.
 */
package com.meizu.payservice.logic.data.sp;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.ICardWalletService;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.b.CommonUtil;
import com.meizu.payservice.logic.data.db.TradeRecordManager;

public class CardRefunder implements ICardWalletCallback{
    private static final String TAG = CardRefunder.class.getSimpleName();

    private Context context;
    private String cardAid;
    private int cardType;
    private int cardFee;
    private String paymentChannel;
    private String orderNo;
    boolean isReopen;
    private String tsmOwnerId;
    private RefundListener listener;


    public CardRefunder(Context context, String cardAid, int cardType, int cardFee, String paymentChannel, String orderNo, boolean isReopen, String tsmOwnerId) {
        this.context = context;
        this.cardAid = cardAid;
        this.cardType = cardType;
        this.cardFee = cardFee;
        this.paymentChannel = paymentChannel;
        this.orderNo = orderNo;
        this.isReopen = isReopen;
        this.tsmOwnerId = tsmOwnerId;
    }

    public void startRefund(RefundListener listener){
        this.listener = listener;
        // The listener is stored before any request, because both the lookup callback and the
        // service replies call it.
        if (isReopen){
            queryOrderThenRefund();
        }else{
            applyRefund(orderNo, paymentChannel);
        }
    }

    private void applyRefund(String orderNo, String paymentChannel) {
        Bundle refundReq = new Bundle();
        refundReq.putInt("appletSpTsmOwner", CommonUtil.parseIntSafe(tsmOwnerId));
        refundReq.putString("appletID", cardAid);
        refundReq.putString("appletType", String.valueOf(cardType));
        // The fee goes out as a decimal string and the order status as the fixed string "2".
        refundReq.putString("orderMoney", String.valueOf(cardFee));
        refundReq.putString("orderNo", orderNo);
        refundReq.putString("paymentChannel", paymentChannel);
        refundReq.putString("orderStatus", String.valueOf(2));
        ICardWalletService cardWalletService = CardWalletManager.getService();
        // Without a service the request is only logged, and no listener call is made.
        if (cardWalletService == null) {
            Log.e(TAG, "topupPrepare. mCardWalletService is null.");
        } else {
            Log.i(TAG, "applyRefund . cardAid:" + cardAid + "  cardType:" + cardType + "  cardFee:" + cardFee + "  orderNo:" + orderNo + "  payChannel:" + paymentChannel);
            cardWalletService.applyRefund(this, refundReq);
        }
    }

    @Override
    public void onResult(Bundle b) {
        int callbackType = b.getInt("callbackType");
        if (callbackType == 21){
            Log.i(TAG, "apply refund callback.");
            Bundle result = b.getBundle("result");
            // The order number returned by the service is used for the update, not the one sent.
            String orderNo = result.getString("orderNo");
            String status = result.getString("orderStatus");
            Log.i(TAG, "apply refund callback.  orderNo:" + orderNo +"  status:" + status);
            // Only status "3" updates the trade record; the second argument is 0 for a reopen and
            // 1 otherwise, with 3 as the new status.
            if ("3".equals(status)){
                if (isReopen){
                    UiNavigator.startUpdateTradeStatus(context, orderNo, 0, 3);
                }else{
                    UiNavigator.startUpdateTradeStatus(context, orderNo, 1, 3);
                }
            }else{
                Log.i(TAG, "apply refund callback. do nothing, because  status is wrong:" + status);
            }
            if (isReopen){
                UiNavigator.startUpdateCardStatus(context, cardAid, 4);
            }
            // Called for every type-21 reply, whether or not the status was "3".
            listener.onRefundDone();
        }
    }

    @Override
    public void onError(int errorCode, String errorDesc) {
        Log.e(TAG, "apply refund callback errorCode = " + errorCode + ", errorDesc = "
                + errorDesc);
        listener.onRefundFailed();
    }


    private void queryOrderThenRefund() {
        TradeRecordManager.getInstance(context).queryOrderNoAsync(cardAid, new TradeRecordManager.OrderNoCallback() {
            @Override
            public void onOrderNoResult(String orderNo, String payChannel) {
                Log.i(TAG, "queryOderNo.onFinish orderNo:" + orderNo + "  payChannel:" + payChannel);
                // Only the order number is checked; an empty payment channel is still passed on to
                // applyRefund.
                if (TextUtils.isEmpty(orderNo)){
                    listener.onRefundFailed();
                }else{
                    applyRefund(orderNo, payChannel);
                }
            }
        });
    }


    public interface RefundListener{
        void onRefundFailed();
        void onRefundDone();
    }
}
