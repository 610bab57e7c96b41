/*
 * Manages a wallet card whose applet is created and deleted through the wallet service's
 * appletManage call, using a small JSON request keyed by aid. Applying first builds a zero-amount
 * order locally and reports it to the caller. It then asks the service to create the applet and,
 * if that succeeds, to make it the default card. Apply and delete both drive a progress handler on
 * the main looper. Both map a RemoteException to -1500001 and any other exception to -1500000.
 */
package com.meizu.cardwallet.mifare;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.cardwallet.buscard.BusCardSnb;
import com.meizu.cardwallet.buscard.snbutils.GetOrdernoResponse;
import com.meizu.cardwallet.buscard.utils.CommonUtils;
import com.meizu.cardwallet.buscard.utils.SztUtils;
import com.meizu.cardwallet.utils.ProcessHandler;

public final class MifareCard extends BusCardSnb {
    public MifareCard(Context context) {
        super(context);
        // The type "1000000" and the aid set on the next line are the two keys BusCardFactory maps
        // to this class.
        setType("1000000");
        aid = "A0000003964D344D114D45495A554D46";
        cardName = "示例员工卡";
    }

    @Override
    public final int applyCard(ICardWalletCallback callback, IProgressCallback progressCallback,
                               Object[] outMessages) {
        int res = -1500000;
        ProcessHandler handler = new ProcessHandler(Looper.getMainLooper(), progressCallback);
        handler.startProgress();
        // No server order is placed: the response is built here, with the current time in
        // milliseconds as its serial, code "0000" and amount 0, then stored on the base class.
        GetOrdernoResponse getOrdernoResponse_ = new GetOrdernoResponse();
        getOrdernoResponse_.setBiz_serial_no(new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
        getOrdernoResponse_.setNotify_url("");
        getOrdernoResponse_.setResp_code("0000");
        getOrdernoResponse_.setTxn_amt(0);
        setOrdernoResponse(getOrdernoResponse_);
        GetOrdernoResponse response = getOrdernoResponse();
        Bundle result = new Bundle();
        result.putInt("appletSpTsmOwner", 1);
        result.putString("cardReferenceID", aid);
        result.putString("appletID", aid);
        // If the stored response reads back as null, a fresh timestamp is used as the order
        // number.
        result.putString("orderNo", response != null ? response.getBiz_serial_no() : new StringBuilder(
                String.valueOf(System.currentTimeMillis())).toString());
        result.putString("orderMoney", paymentMoney);
        result.putString("paymentChannel", paymentChannel);
        result.putString("orderStatus", "2");
        Bundle out_bundle = new Bundle();
        out_bundle.putInt("appletSpTsmOwner", 1);
        out_bundle.putInt("callbackStatus", 0);
        out_bundle.putBundle("result", result);
        out_bundle.putString("appletID", aid);
        out_bundle.putInt("callbackType", 19);
        // The caller gets this order result, with status "2" and callbackType 19, before the
        // applet is created, so it is sent even when creation later fails.
        callback.onResult(out_bundle);
        String input = "{\"operation\":\"createMifare\",\"instance_id\":\"" + aid + "\"}";
        if (Constants.D) {
            Log.d("MifareCard", "applyCard: input = " + input);
        }
        String[] outParam = new String[1];
        try {
            res = this.walletServiceProvider.appletManage(input, outParam);
            // outMessages needs at least one slot; it gets the service's output text, or the
            // exception message on failure.
            outMessages[0] = outParam[0];
            if (res != 0) {
                Log.w("MifareCard", "applyCard failed for " + aid);
            } else {
                Log.i("MifareCard", "applyCard: " + aid + " set default card...");
                // An exception thrown by cardSwitch is caught below and replaces the success code,
                // so a failed switch fails the whole apply.
                this.walletServiceProvider.cardSwitch(aid);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            outMessages[0] = e.getMessage();
            res = -1500001;
        } catch (Exception e) {
            e.printStackTrace();
            outMessages[0] = e.getMessage();
            res = -1500000;
        }
        // Progress completes only on code 0; any nonzero code stops it instead.
        if (res == 0) {
            handler.completeProgress();
        } else {
            handler.stopProgress();
        }
        if (Constants.D) {
            Log.d("MifareCard", "applyCard: res = " + res);
        }
        return res;
    }

    @Override
    public final int deleteCard(ICardWalletCallback callback, IProgressCallback progressCallback,
                                Object[] outMessages) {
        int res = -1500000;
        ProcessHandler handler = new ProcessHandler(Looper.getMainLooper(), progressCallback);
        handler.startProgress();
        // Same request shape as creation with operation "deleteMifare"; no order callback is sent
        // and no default card is changed.
        String input = "{\"operation\":\"deleteMifare\",\"instance_id\":\"" + aid + "\"}";
        if (Constants.D) {
            Log.d("MifareCard", "deleteCard: input = " + input);
        }
        String[] outParam = new String[1];
        try {
            res = this.walletServiceProvider.appletManage(input, outParam);
            outMessages[0] = outParam[0];
        } catch (RemoteException e) {
            e.printStackTrace();
            outMessages[0] = e.getMessage();
            res = -1500001;
        } catch (Exception e) {
            e.printStackTrace();
            outMessages[0] = e.getMessage();
            res = -1500000;
        }
        if (res == 0) {
            handler.completeProgress();
        } else {
            handler.stopProgress();
        }
        if (Constants.D) {
            Log.d("MifareCard", "deleteCard: res = " + res);
        }
        return res;
    }

    @Override
    public final int applyRefund(Object[] outMessages) {
        return 0;
    }

    @Override
    public final int eCashTopup(ICardWalletCallback callback, IProgressCallback progressCallback,
                                Object[] errorMsg) {
        return 0;
    }

    @Override
    public final int getApplyCardFee(Object[] amount) {
        // amount needs at least two slots; both are reported as the string "0".
        amount[0] = "0";
        amount[1] = "0";
        return 0;
    }

    @Override
    public final Bundle[] buildTransElements(String expireDate) {
        // Example: with three common and two SZT elements, out has five slots, common ones at 0 to
        // 2 and SZT ones at 3 and 4, since the second loop resumes where the first stopped.
        Bundle[] commTransElements = CommonUtils.buildCommonTransElements(expireDate);
        Bundle[] sztTransElements = SztUtils.buildSztTransElements();
        Bundle[] out = new Bundle[(commTransElements.length + sztTransElements.length)];
        int iterator = 0;
        Bundle[] transElemArray = commTransElements;
        int elemLen = transElemArray.length;
        for (int i = 0; i < elemLen; i++) {
            out[iterator] = transElemArray[i];
            iterator++;
        }

        int iterator2 = iterator;
        for (int i2 = 0; i2 < sztTransElements.length; i2++) {
            out[iterator2] = sztTransElements[i2];
            iterator2++;
        }

        return out;
    }
}
