/*
 * Runs the card-wallet operations for bus card type "2" on top of BusCardSnb: opening a card,
 * topping it up, looking up the opening fee and applying for a refund. Each long operation starts
 * background work through inherited calls or a CreateDmsdTask. The calling thread then blocks on a
 * dedicated lock object until the matching callback sets a done flag or a non-zero result code and
 * calls notifyAll. The result codes, done flags, the mThreads slots and the caller's output array
 * are shared between those callbacks and the waiting caller. A failing task records its code,
 * writes its message to output[0], and in applyCard may release and interrupt the parallel thread.
 */
package com.meizu.cardwallet.buscard;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.cardwallet.buscard.snbutils.GetOrdernoResponse;
import com.meizu.cardwallet.buscard.snbutils.GetPromotionResponse;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.buscard.snbutils.PersoRequestParam;
import com.meizu.cardwallet.buscard.snbutils.TokenData;
import com.meizu.cardwallet.buscard.utils.CommonUtils;
import com.meizu.cardwallet.buscard.utils.ITaskCallback;
import com.meizu.cardwallet.buscard.utils.SztUtils;
import com.meizu.cardwallet.buscard.utils.Utils;
import com.meizu.cardwallet.data.snbdata.ApplyRefundResp;
import com.meizu.cardwallet.data.snbdata.GetApplyFeeResp;
import com.meizu.cardwallet.data.snbdata.TopupRequestParam;
import com.meizu.cardwallet.utils.ProcessHandler;
import com.meizu.cardwallet.utils.SharedPreferenceUtil;
import com.meizu.cardwallet.utils.SyncFlymeDataManager;

import java.util.HashMap;

/**
 * Shenzhen Tong bus card
 * the card type is 2
 *
 */

public class SztBusCard extends BusCardSnb {

    /**
     * Guards mIsCreateDmsdDone. applyCard waits on it until the create task's callback sets the
     * flag, or until a failing order, payment or token callback sets it early to release the
     * waiter.
     */
    Object mCreateDmsdLock = new Object();
    private boolean mIsCreateDmsdDone = false;

    /**
     * Guards mIsGetOrderAndPayDone for both applyCard and eCashTopup; each method resets the flag
     * before starting its own order request.
     */
    Object mGetOrderAndPayLock = new Object();
    private boolean mIsGetOrderAndPayDone = false;

    Object mGetTokenLock = new Object();
    private boolean mIsGetTokenDone = false;

    Object mGetPromotionLock = new Object();
    private boolean mIsPromotionDone = false;

    /**
     * Written by whichever callback finishes last, so it reflects the latest step's outcome;
     * applyCard personalizes only when it is true and both result codes below are zero.
     */
    boolean mApplyCardResult = false;
    /**
     * Zero means no failure so far. The create code also receives personalization failures from
     * personCard, and the token code also receives order and payment failures; applyCard returns
     * one of them.
     */
    int mApplyCardCreateDmsdResCode,mApplyCardGetTokenResCode;

    Object mPersonLock = new Object();
    private boolean mIsPersonDone = false;

    Object mTopupLock = new Object();
    private boolean mIsTopupDone = false;
    /**
     * Shared by the order, token and top-up steps of eCashTopup; the waits in that path stop as
     * soon as it becomes non-zero, and it is the value eCashTopup returns.
     */
    int mTopupResCode;

    /**
     * The callbacks treat slot 0 as the create task's thread and slot 1 as the order-and-pay
     * thread; each callback clears its own slot when it finishes, and a failing one interrupts the
     * other slot's thread if it is still alive.
     */
    Thread[] mThreads;

    SztBusCard(Context context) {
        super(context);

        // Fixes the card's identity fields; the later requests read these inherited fields when
        // they build their parameters.
        addLogPrefix("SztBusCard: ");
        setType("2");
        aid = "535A542E57414C4C45542E454E56";
        cardName = "深圳通";
        spId = "YOUR_SP_ID";
        serviceId = "https://rtsm.elterix.com/clearingplantform/out_trade_no";
        promotionUrl = "https://rtsm.elterix.com/commonwallet/cardManager/getDriveControl";
        tokenUrl = "https://rtsm.elterix.com/clearingplantform/make_token";
        applyDescription = "深圳通开卡";
        topupDescription = "深圳通圈存";

        // Read once here, but applyCard and eCashTopup read it again before they start, so any
        // value taken at construction is replaced.
        cplc = getCplc();
    }

    /**
     * Concatenates the common elements first and the card-specific ones after, keeping each
     * group's order; for example 3 common and 2 specific bundles give an array of 5 with the
     * specific ones at indexes 3 and 4.
     */
    @Override
    public Bundle[] buildTransElements(String timeStamp) {

        Bundle[] commBundle = CommonUtils.buildCommonTransElements(timeStamp);
        Bundle[] sztBundle = SztUtils.buildSztTransElements();
        // Sized to the exact sum, so after both loops idx equals bundle.length and no slot is left
        // null.
        Bundle[] bundle = new Bundle[commBundle.length + sztBundle.length];
        int idx = 0;
        for (Bundle b : commBundle) {
            bundle[idx++] = b;
        }
        for (Bundle b : sztBundle) {
            bundle[idx++] = b;
        }
        return bundle;
    }

    /**
     * Wraps the order details in an inner "result" bundle inside an outer callback bundle of
     * callbackType 19. orderNo is null when no order response exists, and orderStatus is "2" when
     * alreadyPaid is set, otherwise "1".
     */
    private Bundle buildPaymentBundle(int callbackStatus, GetOrdernoResponse response) {
        Bundle b = new Bundle();
        b.putInt("appletSpTsmOwner", 1);
        b.putString("cardReferenceID", aid);
        b.putString("appletID", aid);
        b.putString("orderNo", response != null ? response.getBiz_serial_no() : null);
        b.putString("orderMoney", paymentMoney);
        b.putString("paymentChannel", paymentChannel);
        b.putString("orderStatus", alreadyPaid ? "2" : "1");

        Bundle b2 = new Bundle();
        b2.putInt("appletSpTsmOwner", 1);
        b2.putInt("callbackStatus", callbackStatus);
        b2.putBundle("result", b);
        b2.putString("appletID", aid);
        b2.putInt("callbackType", 19);
        return b2;
    }

    /**
     * Builds a callbackType 24 bundle with a null result; both flows send it when the order step
     * reports -9000, before payment.
     */
    private Bundle buildEmptyCallbackBundle(int callbackStatus) {
        Bundle b = new Bundle();
        b.putInt("appletSpTsmOwner", 1);
        b.putInt("callbackStatus", 0);
        b.putBundle("result", null);
        b.putString("appletID", aid);
        b.putInt("callbackType", 24);
        return b;
    }

    /**
     * Opens the card. It fetches the promotion flag, then either creates and pays a new order or
     * fetches a token for a stored one, while in parallel it creates the card on the secure
     * element. It waits for all steps, then personalizes the card and makes it the default. The
     * return value is 0 on success, 400405 when the card is already personalized, or the first
     * failing step's code.
     */
    @Override
    public int applyCard(final ICardWalletCallback callback,
                  IProgressCallback progressCallback,
                  final Object[] output) {

        // The fields are reused across calls on the same instance, so every flag and code is reset
        // before any background task can write to them.
        mApplyCardCreateDmsdResCode = 0;
        mApplyCardGetTokenResCode = 0;
        mIsCreateDmsdDone = false;
        mIsGetOrderAndPayDone = false;
        mIsPersonDone = false;
        mIsGetTokenDone = false;
        mIsPromotionDone = false;
        mApplyCardResult = false;

        // Fresh slots for this call; the order-and-pay and create tasks receive this array, and
        // their callbacks clear their own slot.
        mThreads = new Thread[2];

        // Returns -6000014 with a message in output[0] before any progress is shown or any request
        // is made.
        if (payType == null) {
            Log.w("SztBusCard", "applyCard: payType is null, please select a "
                    + " payType, apply or topup");
            output[0] = "applyCard: payType is null, please select a "
                    + " payType (PAY_TYPE_APPLY)";
            return -6000014;
        }

        //progress control start
        ProcessHandler processHandler = new ProcessHandler(Looper.getMainLooper(), progressCallback);
        // Each return below this point ends the progress with completeProgress or stopProgress.
        processHandler.startProgress();

        // get cplc
        cplc = getCplc();
        //1.getPromotionInformation
        setPromotionParams(createPromotionMap());
        // Status 100 turns the promotion flag on ("1"), and any other status turns it off ("0").
        // The payment bundle reports this flag, and eCashTopup uses it to mark an order as already
        // paid.
        requestPromotion(new ITaskCallback() {
            @Override
            public void onResult(int statusCode, Object result) {
                if (Constants.D) {
                    Log.i("SztBusCard", "getPromotionInformation:"
                            + "resCode = " + statusCode
                            + ",response = " + result);
                }
                synchronized (mGetPromotionLock) {
                    if (statusCode == 100) { //promotion
                        setPromotionFlag("1");
                    } else {
                        setPromotionFlag("0");
                    }
                    mIsPromotionDone = true;
                    mGetPromotionLock.notifyAll();
                }
            }
        });
        // Blocks until the promotion callback has run; if the wait is interrupted, the method
        // continues with whatever flag is set at that point.
        try {
            synchronized (mGetPromotionLock) {
                if (!mIsPromotionDone) {
                    mGetPromotionLock.wait();
                }
            }
        } catch (InterruptedException e) {
            Log.w("SztBusCard", "applyCard: mGetPromotionLock InterruptedException");
            e.printStackTrace();
        }
        // With no stored order number, a new order is created and paid, and the token step is
        // skipped by marking it done in advance. Otherwise the stored order is reused, payment
        // counts as done, and only a token is fetched.
        if (getOrdernoResponse() == null || getOrdernoResponse().getBiz_serial_no() == null) {
            mIsGetTokenDone = true;
            //2.Apply create card
            setRequestParams(createOrderMap());
            getOrderAndPay(mThreads,
                    new ITaskCallback() {
                        @Override
                        public void onResult(int statusCode, Object result) {
                            if (Constants.D) {
                                Log.d("SztBusCard", "getOrderAndPay: "
                                        + "resCode = " + statusCode + ", "
                                        + "response = " + result);
                            }
                            synchronized (mGetOrderAndPayLock) {
                                // -9000 and 9000 are intermediate reports: they notify the wallet
                                // but do not set the done flag, so the caller keeps waiting for a
                                // final 0 or error status. 9000 sends the success bundle with
                                // promotionFlag.
                                if (statusCode == -9000) {
                                    Log.i("SztBusCard", "applyCard: getOrderAndPay callback before pay");
                                    callback.onResult(buildEmptyCallbackBundle(0));
                                } else if (statusCode == 9000) { //success
                                    setPaymentResult(true);
                                    Bundle b = buildPaymentBundle(0, getOrdernoResponse());
                                    b.putBoolean("promotionFlag", getPromotionFlag().equals("1"));
                                    callback.onResult(b);
                                } else {
                                    if (statusCode == 0) {
                                        Log.i("SztBusCard", "applyCard: getOrderAndPay success");
                                        setPaymentResult(true);
                                        mApplyCardResult = true;
                                    } else {
                                        Log.w("SztBusCard", "applyCard: getOrderAndPay failed, "
                                                + "errorCode = " + statusCode + ", output = " + result);
                                        // A payment failure is stored in the token code. If
                                        // creation succeeds, applyCard then returns this code, for
                                        // example -5 when creation returned 0.
                                        mApplyCardGetTokenResCode = statusCode;
                                        setPaymentResult(false);
                                        callback.onResult(buildPaymentBundle(statusCode, getOrdernoResponse()));
                                        mApplyCardResult = false;
                                        output[0] = result;
                                        // Before the interrupt, the create flag is set and its
                                        // waiters are notified, so the caller blocked on
                                        // mCreateDmsdLock is released even if the interrupted task
                                        // never reaches its own callback.
                                        Thread createDmsdThread = mThreads[0];
                                        if (createDmsdThread != null && createDmsdThread.isAlive()) {
                                            Log.w("SztBusCard", "applyCard: getOrderAndPay failed, "
                                                    + "terminal the createDmsd thread...");
                                            synchronized (mCreateDmsdLock) {
                                                mIsCreateDmsdDone = true;
                                                mCreateDmsdLock.notifyAll();
                                            }
                                            createDmsdThread.interrupt();
                                        }
                                    }
                                    // Reached for every final status (0 or an error), so the
                                    // waiting caller is always released once the order step ends.
                                    mIsGetOrderAndPayDone = true;
                                    mGetOrderAndPayLock.notifyAll();
                                    mThreads[1] = null;
                                }
                            }
                        }
                    }
            );
        } else {
            // The stored order is treated as already paid: the payment flag is set and a success
            // bundle is sent before the token request starts.
            mIsGetOrderAndPayDone = true;
            setPaymentResult(true);
            callback.onResult(buildPaymentBundle(0, getOrdernoResponse()));
            getTokenFromServer(new ITaskCallback() {
                @Override
                public void onResult(int statusCode, Object result) {
                    synchronized (mGetTokenLock) {
                        if (statusCode == 0) { //success
                            Log.i("SztBusCard", "applyCard: getTokenFromSever success");
                            // The token response string is parsed into TokenData; the
                            // personalization request that follows runs only when this step
                            // succeeded.
                            setTokenData(JsonUtil.fromJson((String) result, TokenData.class));
                            mApplyCardResult = true;
                        } else {
                            Log.w("SztBusCard", "applyCard: getTokenFromSever failed, "
                                    + "errorCode = " + statusCode + ", output = " + result);
                            mApplyCardGetTokenResCode = statusCode;
                            mApplyCardResult = false;
                            output[0] = result;
                            if (mThreads[0] != null && mThreads[0].isAlive()) {
                                Log.w("SztBusCard", "applyCard: getTokenFromSever failed, "
                                        + "terminal the createDmsd thread...");
                                synchronized (mCreateDmsdLock) {
                                    mIsCreateDmsdDone = true;
                                    mCreateDmsdLock.notifyAll();
                                }
                                mThreads[0].interrupt();
                            }
                        }
                        // Set on both outcomes, so the caller's wait on mGetTokenLock ends whether
                        // the token arrived or not.
                        mIsGetTokenDone = true;
                        mGetTokenLock.notifyAll();
                    }
                }
            });
        }

        // State "2" skips creation and personalization. The method still waits for the order and
        // token steps to finish, then marks the card status, records it and returns 400405, the
        // same code personCard accepts as already personalized.
        String cardInsState = getCardInsState();
        if ("2".equals(cardInsState)) { //already personal
            processHandler.completeProgress();
            output[0] = "applyCard: Card has been personal";

            //terminal getOrderAndPay task
            if (mThreads[1] != null && mThreads[1].isAlive()) {
                Log.i("SztBusCard", "applyCard: applet has been personal, terminal the getOrderAndPay thread...");
                synchronized (mCreateDmsdLock) {
                    mIsCreateDmsdDone = true;
                    mCreateDmsdLock.notifyAll();
                }
                mThreads[1].interrupt();
            }

            // Both waits are skipped when a step already finished; the flag is checked under the
            // same lock the callback uses, so a notify that came earlier is not missed.
            try {
                synchronized (mGetOrderAndPayLock) {
                    if (!mIsGetOrderAndPayDone) {
                        mGetOrderAndPayLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("SztBusCard", "applyCard: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }
            try {
                synchronized (mGetTokenLock) {
                    if (!mIsGetTokenDone) {
                        mGetTokenLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("SztBusCard", "applyCard: getTokenFromSever InterruptedException");
                e.printStackTrace();
            }

            // Reported the same way as a card that was personalized successfully, even though this
            // call did not run personalization.
            setCardStatus("9000");
            SyncFlymeDataManager.addRecordToServer(context, flymeID, this);
            return 400405;
        } else { //un personal
            // Creates the card on the secure element in parallel with the order or token step; the
            // JSON command is passed to the task unchanged.
            CreateDmsdTask createDmsdCardTask = new CreateDmsdTask(this, mThreads,
                    "{\"operation\":\"createdmsd\",\"instance_id\":\"F0000000000191452F02230000000081\"}",
                    new ITaskCallback() {
                        @Override
                        public void onResult(int statusCode, Object result) {
                            synchronized (mCreateDmsdLock) {
                                if (statusCode == 0) {
                                    Log.i("SztBusCard", "applyCard: createDmsd success");
                                    mApplyCardResult = true;
                                } else {
                                    Log.w("SztBusCard", "applyCard: createDmsd failed, "
                                            + "errorCode = " + statusCode + ", output = " + result);
                                    // A creation failure stores its code and message. The parallel
                                    // order thread is then released and interrupted, so the caller
                                    // does not wait for a payment that no longer matters.
                                    mApplyCardCreateDmsdResCode = statusCode;
                                    mApplyCardResult = false;
                                    output[0] = result;

                                    //terminal getOrderAndPay task
                                    if (mThreads[1] != null && mThreads[1].isAlive()) {
                                        Log.w("SztBusCard", "applyCard: createDmsd failed, "
                                                + "terminal the getOrderAndPay thread...");
                                        synchronized (mCreateDmsdLock) {
                                            mIsCreateDmsdDone = true;
                                            mCreateDmsdLock.notifyAll();
                                        }
                                        mThreads[1].interrupt();
                                    }
                                }
                                // Set on both outcomes, and slot 0 is cleared, so other callbacks
                                // no longer try to interrupt this finished task.
                                mIsCreateDmsdDone = true;
                                mCreateDmsdLock.notifyAll();
                                mThreads[0] = null;
                            }
                        }
                    });
            // The thread pool executor lets this task run at the same time as the order or token
            // request instead of queuing behind other serial AsyncTasks.
            createDmsdCardTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

            // The caller waits for creation, payment and token in turn; because each flag is
            // checked under its own lock, the order in which the steps finish does not matter.
            try {
                synchronized (mCreateDmsdLock) {
                    if (!mIsCreateDmsdDone) {
                        mCreateDmsdLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("SztBusCard", "applyCard: mCreateDmsdLock InterruptedException");
                e.printStackTrace();
            }
            try {
                synchronized (mGetOrderAndPayLock) {
                    if (!mIsGetOrderAndPayDone) {
                        mGetOrderAndPayLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("SztBusCard", "applyCard: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }
            try {
                synchronized (mGetTokenLock) {
                    if (!mIsGetTokenDone) {
                        mGetTokenLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("SztBusCard", "applyCard: getTokenFromSever InterruptedException");
                e.printStackTrace();
            }

            //personal
            if (mApplyCardResult
                    && mApplyCardCreateDmsdResCode == 0
                    && mApplyCardGetTokenResCode == 0) {
                Log.i("SztBusCard", "person2 starting...");
                // personCard may overwrite mApplyCardCreateDmsdResCode with a personalization
                // failure; the record is uploaded only when it returns true.
                if (personCard(output)) {
                    Log.i("SztBusCard", "person success");
                    SyncFlymeDataManager.addRecordToServer(context, flymeID, this);
                }

                //card switch
                try {
                    // The create code now also carries the personalization result, so the card
                    // becomes the default only when both succeeded; any exception from the switch
                    // is only printed.
                    if (mApplyCardCreateDmsdResCode == 0) {
                        Log.i("SztBusCard", "applyCard: " + aid + " set default card...");
                        walletServiceProvider.cardSwitch(aid);
                    } else {
                        Log.w("SztBusCard", "applyCard failed for " + aid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Completes the progress on full success. On failure it stops the progress unless
                // personalization was marked done.
                if (mApplyCardCreateDmsdResCode == 0) {
                    processHandler.completeProgress();
                } else {
                    if (!mIsPersonDone) {
                        processHandler.stopProgress();
                    }
                }

                // Returns 0 on success, otherwise the personalization failure code.
                return mApplyCardCreateDmsdResCode;
            } else {
                Log.w("SztBusCard", "applyCard: createDmsd or payment failed, "
                        + "errcode:mApplyCardCreateDmsdResCode = " + mApplyCardCreateDmsdResCode);
                Log.w("SztBusCard", "applyCard: createDmsd or payment failed, "
                        + "errcode:mApplyCardGetTokenResCode = " + mApplyCardGetTokenResCode);
                processHandler.stopProgress();

                // The create code takes precedence: create -3 with payment -5 returns -3, and
                // create 0 with payment -5 returns -5.
                if (mApplyCardCreateDmsdResCode == 0) {
                    return mApplyCardGetTokenResCode;
                } else {
                    return mApplyCardCreateDmsdResCode;
                }
            }
        }
    }

    /**
     * Sends a personalization request with the card's instance id, empty holder fields and the
     * current payment channel, then blocks until the callback reports. It returns true only when
     * no failure code was recorded.
     */
    private boolean personCard(final Object[] output) {
        PersoRequestParam persoRequestParam = new PersoRequestParam();
        persoRequestParam.setInstance_id("535A542E57414C4C45542E454E56");
        persoRequestParam.setCompany_name("");
        persoRequestParam.setEmail("");
        persoRequestParam.setTelephone_number("");
        persoRequestParam.setMobile_number("");
        persoRequestParam.setName("");
        persoRequestParam.setGender("");
        persoRequestParam.setId_type("");
        persoRequestParam.setId_number("");
        persoRequestParam.setPassword("");
        persoRequestParam.setPayment_channel(paymentChannel);

        setPersoRequestParam(persoRequestParam);

        personalize(new ITaskCallback() {
            @Override
            public void onResult(int statusCode, Object results) {
                synchronized (mPersonLock) {
                    // 0 and 400405 both count as done, so a card that was already personalized
                    // before is not treated as a failure.
                    if (statusCode == 0) {
                        Log.i("SztBusCard", "personAction: person success");
                        mIsPersonDone = true;
                    } else if (statusCode == 400405) { //already person
                        Log.i("SztBusCard", "personAction: Had been personal successfully before. resCode = " + statusCode);
                        mIsPersonDone = true;
                    } else {
                        Log.w("SztBusCard", "personAction: person failed, "
                                + "errorCode = " + statusCode + ", output = " + results);
                        // The failure is written into the create code, which makes personCard
                        // return false and makes applyCard return this code.
                        mApplyCardCreateDmsdResCode = statusCode;
                        output[0] = results;
                    }
                    mPersonLock.notifyAll();
                }
            }
        }
        );
        // wait for personal done
        try {
            synchronized (mPersonLock) {
                // The wait is skipped when the callback has already set the flag or a code; both
                // are checked under mPersonLock, so an earlier notify is not lost.
                if (!mIsPersonDone && mApplyCardCreateDmsdResCode == 0) {
                    mPersonLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return (mApplyCardCreateDmsdResCode == 0);
    }

    /**
     * Does nothing and reports success without invoking the callback or the progress handler.
     */
    @Override
    public int deleteCard(ICardWalletCallback callback,
                    IProgressCallback processCallback,
                    Object[] results) {
        if (Constants.D) {
            Log.d("SztBusCard", "deleteCard: do nothing");
        }
        return 0;
    }

    /**
     * Tops up the card. It pays a new order or reuses a stored one with a fresh token, then runs
     * the top-up. It returns 0 on success or the failing step's code, with that step's message in
     * output[0].
     */
    @Override
    public int eCashTopup(final ICardWalletCallback callback,
                   IProgressCallback processCallback,
                   final Object[] output) {
        mTopupResCode = 0;
        // Unlike applyCard, these done flags are set only on success; a failure is signalled
        // through a non-zero mTopupResCode instead.
        mIsGetOrderAndPayDone = false;
        mIsTopupDone = false;
        mIsGetTokenDone = false;
        if (payType == null) {
            Log.w("SztBusCard", "eCashTopup: payType is null,"
                    + " please select a  payType, apply or topup");
            output[0] = "eCashTopup: payType is null, "
                    + "please select a  payType (PAY_TYPE_TOPUP)";
            return -6000014;
        }

        // Returns -6000017 before any progress is started when no card number has been set for the
        // top-up.
        if (cardNo == null) {
            Log.w("SztBusCard", "eCashTopup: cardNo is null,"
                    + " please provide a cardNo for topup");
            output[0] = "eCashTopup: cardNo is null,"
                    + " please provide a cardNo for topup";
            return -6000017;
        }

        //progress control start
        ProcessHandler processHandler = new ProcessHandler(Looper.getMainLooper(), processCallback);
        processHandler.startProgress();

        // get cplc
        cplc = getCplc();
        if (getOrdernoResponse() == null || getOrdernoResponse().getBiz_serial_no() == null) {
            // If the promotion flag is "1", the order is marked already paid, so the payment
            // bundles report orderStatus "2".
            if("1".equals(getPromotionFlag())) {
                setAlreadyPaid(true);
            }
            setRequestParams(createOrderMap());
            // No thread array is passed, so this flow has no parallel task to interrupt on
            // failure.
            getOrderAndPay(null, new ITaskCallback() {
                @Override
                public void onResult(int statusCode, Object result) {
                    synchronized (mGetOrderAndPayLock) {
                        if (statusCode == -9000) {
                            Log.i("SztBusCard", "eCashTopup: getOrderAndPay callback before pay");
                            callback.onResult(buildEmptyCallbackBundle(0));
                        } else if (statusCode == 9000) {
                            setPaymentResult(true);
                            callback.onResult(buildPaymentBundle(0, getOrdernoResponse()));
                        } else {
                            // Only status 0 sets the done flag; a failure records its code. Both
                            // outcomes notify, and -9000 and 9000 notify nothing, so the caller
                            // keeps waiting through those intermediate reports.
                            if (statusCode == 0) {
                                Log.i("SztBusCard", "eCashTopup: getOrderAndPay success");
                                setPaymentResult(true);
                                mIsGetOrderAndPayDone = true;
                            } else {
                                Log.w("SztBusCard", "eCashTopup: getOrderAndPay failed, "
                                        + "errorCode = " + statusCode + ", output = " + result);
                                mTopupResCode = statusCode;
                                setPaymentResult(false);
                                callback.onResult(buildPaymentBundle(statusCode, getOrdernoResponse()));
                                output[0] = result;
                            }
                            mGetOrderAndPayLock.notifyAll();
                        }
                    }
                }
            });
            try {
                synchronized (mGetOrderAndPayLock) {
                    // Waits until the order either succeeds or records a non-zero code; both are
                    // checked under the same lock the callback holds.
                    if (!mIsGetOrderAndPayDone && mTopupResCode == 0) {
                        mGetOrderAndPayLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("SztBusCard", "eCashTopup: mGetOrderAndPayLock InterruptedException");
                e.printStackTrace();
            }

            // If the done flag is still false here, the order step failed, so the progress is
            // stopped and the recorded code is returned.
            synchronized (mGetOrderAndPayLock) {
                if (!mIsGetOrderAndPayDone) {
                    Log.w("SztBusCard", "eCashTopup: getOrderAndPay failed, errcode = " + mTopupResCode);
                    processHandler.stopProgress();
                    return mTopupResCode;
                }
            }
            Log.i("SztBusCard", "eCashTopup starting...");
            // topupCard ends the progress itself and leaves its result in mTopupResCode; the
            // boolean is only used for logging.
            if (topupCard(processHandler, output)) { //topup success
                Log.i("SztBusCard", "topup success");
            }

            return mTopupResCode;
        } else {
            // The stored order is treated as paid and reported as such, and only a new token is
            // requested before the top-up.
            setPaymentResult(true);
            callback.onResult(buildPaymentBundle(0, getOrdernoResponse()));
            getTokenFromServer(new ITaskCallback() {
                @Override
                public void onResult(int statusCode, Object result) {
                    synchronized (mGetTokenLock) {
                        if (statusCode == 0) { //success
                            Log.i("SztBusCard", "eCashTopup: getTokenFromSever success");
                            setTokenData(JsonUtil.fromJson((String) result, TokenData.class));
                            mIsGetTokenDone = true;
                        } else {
                            Log.w("SztBusCard", "eCashTopup: getTokenFromSever failed, "
                                    + "errorCode = " + statusCode + ", output = " + result);
                            mTopupResCode = statusCode;
                            output[0] = result;
                        }
                        mGetTokenLock.notifyAll();
                    }
                }
            });
            try {
                synchronized (mGetTokenLock) {
                    if (!mIsGetTokenDone && mTopupResCode == 0) {
                        mGetTokenLock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Log.w("SztBusCard", "eCashTopup: getTokenFromSever InterruptedException");
                e.printStackTrace();
            }
            // If the token step did not succeed, the progress is stopped and the method returns
            // before any top-up request is sent.
            synchronized (mGetTokenLock) {
                if (!mIsGetTokenDone) {
                    Log.w("SztBusCard", "eCashTopup: getTokenFromSever failed, errcode = " + mTopupResCode);
                    processHandler.stopProgress();
                    return mTopupResCode;
                }
            }

            Log.i("SztBusCard", "eCashTopup starting...");
            if (topupCard(processHandler, output)) { //topup success
                Log.i("SztBusCard", "topup success");
            }
            return mTopupResCode;
        }
    }

    /**
     * Sends the top-up request for the card's instance id and blocks until the callback sets the
     * done flag or a code. It then completes the progress on 0 or stops it otherwise, and returns
     * whether the code stayed 0.
     */
    private boolean topupCard(ProcessHandler processHandler, final Object[] output) {
        TopupRequestParam param = new TopupRequestParam();
        param.setInstance_id("535A542E57414C4C45542E454E56");

        setTopupRequestParam(param);

        topupEcash(new ITaskCallback() {
            @Override
            public void onResult(int statusCode, Object results) {
                synchronized (mTopupLock) {
                    if (statusCode == 0) {
                        Log.i("SztBusCard", "topupAction: topup success");
                        mIsTopupDone = true;
                    } else {
                        Log.w("SztBusCard", "topupAction: topup failed, "
                                + "errorCode = " + statusCode + ", output = " + results);
                        mTopupResCode = statusCode;
                        output[0] = results;
                    }
                    mTopupLock.notifyAll();
                }
            }
        });

        try {
            synchronized (mTopupLock) {
                // The same wait pattern as personCard: the check is skipped when the callback
                // already finished, since both run under mTopupLock.
                if (!mIsTopupDone && mTopupResCode == 0) {
                    mTopupLock.wait();
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mTopupResCode == 0) {
            processHandler.completeProgress();
        } else {
            processHandler.stopProgress();
        }
        return (mTopupResCode == 0);
    }

    /**
     * create promotionMap that be used for requesting promotion information
     */
    private HashMap createPromotionMap() {
        return new HashMap<String, String>() {
        };
    }

    /**
     * create order map that be used for creating order
     */
    private HashMap createOrderMap() {
        return new HashMap<String, String>() {
            {
                put("payment_channel", paymentChannel);
                put("sp_id", spId);
                put("fee_type", "0");
            }
        };
    }

    /**
     * Looks up the opening fee. output[0] first holds the raw response, then the fee in hundredths
     * as a string, and output[1] holds the activity flag, so output needs at least two slots. A
     * transport error is returned unchanged, and parse problems fall back to the older lookup.
     */
    @Override
    public int getApplyCardFee(Object[] output) {
        setPromotionParams(createPromotionMap());
        int ret = new Utils("SztBusCard").getFromRemoteServer(
                "https://rtsm.elterix.com/commonwallet/cardManager/getDriveControl", promotionParams, output);
        if (Constants.D) {
            Log.d("SztBusCard", "getApplyCardFee(get promotion response): response = " + output[0]);
        }
        if (ret != 0) {
            return ret;
        }
        try {
            GetPromotionResponse response = JsonUtil.fromJson((String) output[0], GetPromotionResponse.class);
            output[1] = response.getActivity_flag();
            if (!"0".equals(response.getCard_switch_status())) {
                // A switch status other than "0" means a charge applies: an amount of 15 becomes
                // "1500". Status "0" yields "0" for a free card.
                output[0] = Integer.toString(response.getCharge_amount() * 100);
                if (Constants.D) {
                    Log.d("SztBusCard", "fee = " + output[0]);
                }
            } else {
                output[0] = "0";
                Log.i("SztBusCard", "getApplyCardFee: apply this card is free");
            }
        } catch (NumberFormatException e) {
            Log.w("SztBusCard", "getApplyCardFee: response = " + output[0]);
            e.printStackTrace();
            // The fallback's result replaces ret, and it overwrites both output slots with its own
            // values.
            ret = getApplyCardFeeOld(output);
        } catch (Exception e) {
            Log.w("SztBusCard", "getApplyCardFee: response = " + output[0]);
            ret = -1500000;
            e.printStackTrace();
            // output[0] still holds the response string when parsing failed, so the older lookup
            // is tried. With no response at all, both slots are set to "0" and -1500000 is
            // returned.
            if (output[0] != null) {
                ret = getApplyCardFeeOld(output);
            } else {
                output[0] = "0";
                output[1] = "0";
            }
        }
        return ret;
    }

    /**
     * Older fee lookup keyed by CPLC and card type "2". The amount string is scaled by 100 and
     * rounded to the nearest int. For example, "12.5" becomes "1250". output[1] is always "0" here.
     */
    private int getApplyCardFeeOld(Object[] output) {
        HashMap parameters = new HashMap<String, String>();
        parameters.put("cplc", cplc);
        parameters.put("card_type", "2");

        // A non-zero transport result is returned immediately, and output keeps whatever the
        // request left there.
        int ret = new Utils("SztBusCard").getFromRemoteServer(
                "https://rtsm.elterix.com/clearingplantform/drive_control", parameters, output);
        if (Constants.D) {
            Log.d("SztBusCard", "getApplyCardFeeOld: response = " + output[0]);
        }
        if (ret != 0) {
            return ret;
        }
        try {
            GetApplyFeeResp applyFeeResp = JsonUtil.fromJson((String) output[0], GetApplyFeeResp.class);
            if (!"0".equals(applyFeeResp.getSwitchstatus())) {
                double amount = Double.parseDouble(applyFeeResp.getAmount()) * 100;
                output[0] = Integer.toString((int) Math.round(amount));
                if (Constants.D) {
                    Log.d("SztBusCard", "fee = " + output[0]);
                }
            } else {
                output[0] = "0";
                Log.i("SztBusCard", "getApplyCardFeeOld: apply this card is free");
            }

            output[1] = "0";
        } catch (NumberFormatException e) {
            Log.w("SztBusCard", "getApplyCardFeeOld: response = " + output[0]);
            // An amount that is not a number gives -1000001; every failure path resets both slots
            // to "0".
            ret = -1000001;
            e.printStackTrace();
            output[0] = "0";
            output[1] = "0";
        } catch (Exception e) {
            Log.w("SztBusCard", "getApplyCardFeeOld: response = " + output[0]);
            ret = -1500000;
            e.printStackTrace();
            output[0] = "0";
            output[1] = "0";
        }
        return ret;
    }

    /**
     * Requests a refund for the stored order's serial number on the current channel and sp id.
     * output[0] is replaced by the response code, and code "0000" clears the free flag stored for
     * this card, for opening when payType is "1" or for top-up when it is "2".
     */
    @Override
    public int applyRefund(Object[] output) {
        HashMap parameters = new HashMap<String, String>();
        parameters.put("payment_channel", paymentChannel);
        parameters.put("biz_serial_no", getOrdernoResponse().getBiz_serial_no());
        parameters.put("sp_id", spId);

        int ret = new Utils("SztBusCard").getFromRemoteServer(
                "https://rtsm.elterix.com/clearingplantform/refund_apply_ws", parameters, output);
        if (Constants.D) {
            Log.d("SztBusCard", "applyRefund: response = " + output[0]);
        }
        if (ret != 0) {
            return ret;
        }
        try {
            ApplyRefundResp applyRefundResp = JsonUtil.fromJson((String) output[0], ApplyRefundResp.class);
            // From here output[0] holds only the response code, not the raw response; the logs in
            // the catch blocks print that code.
            output[0] = applyRefundResp.getResp_code();

            if ("0000".equals((String) output[0])) { //apply success
                SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(context);
                if ("1".equals(payType)) {
                    sharedPreferenceUtil.updateApplyCardIsFree(aid, false);
                } else if ("2".equals(payType)) {
                    sharedPreferenceUtil.updateTopupCardIsFree(aid, false);
                } else {
                    Log.w("SztBusCard", "unknown payType = " + payType);
                }
            }
        } catch (NumberFormatException e) {
            Log.w("SztBusCard", "applyRefund: response = " + output[0]);
            ret = -1000001;
            e.printStackTrace();
        } catch (Exception e) {
            Log.w("SztBusCard", "applyRefund: response = " + output[0]);
            ret = -1500000;
            e.printStackTrace();
        }
        return ret;
    }
}
