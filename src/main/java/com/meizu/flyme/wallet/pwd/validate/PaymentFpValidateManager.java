/*
 * Drives fingerprint payment on top of the base flow. startPayment resets the per-payment state,
 * builds a PaymentValidateRequest for the trade and starts key-based authentication with the
 * loading dialog. dispatchResult handles each result. Success plays the success animation and then
 * hands the token out. Code 24 goes to cancel handling, and any other failure is tracked and falls
 * back. The window's action listener sends switch-to-password, description clicks and back presses
 * to the same callback. The cancelledByUser flag, set by hideAlert, separates a user's cancel from
 * other cancels.
 */
package com.meizu.flyme.wallet.pwd.validate;

import android.content.Context;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.PwdEventTracker;
import com.meizu.flyme.wallet.pwd.soter.SoterLog;
import com.meizu.flyme.wallet.pwd.soter.net.ChallengeRequest;
import com.meizu.flyme.wallet.pwd.soter.net.PaymentValidateRequest;
import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;
import com.meizu.flyme.wallet.pwd.soter.net.model.GetChallengeModel;
import com.meizu.flyme.wallet.pwd.soter.net.model.PaymentModel;
import com.meizu.flyme.wallet.pwd.view.BasePwdAlertWindow;
import com.meizu.flyme.wallet.pwd.view.PwdFingerprintWindow;
import com.meizu.flyme.wallet.widget.CustomStatusView;
import com.tencent.b.b.a.e;

/**
 * Fingerprint payment: every outcome reaches PaymentValidateCallback as a token, a failure, or a
 * fallback.
 */
public class PaymentFpValidateManager extends BaseMzSoterFpValidate {

    /**
     * Every notification checks this for null, so any outcome that arrives before setCallback is
     * dropped.
     */
    private PaymentValidateCallback callback;
    /**
     * Holds the request from the last startPayment; resumeValidate reads its last result to find a
     * challenge.
     */
    private PaymentValidateRequest request;
    /**
     * Used only as the scene argument of the tracked payment events.
     */
    private String validateScene;
    /**
     * The trade id, kept so resumeValidate can restart with the same id.
     */
    private String payId;
    /**
     * Set by hideAlert and consumed by handleCancel.
     */
    private boolean cancelledByUser;

    public PaymentFpValidateManager(Context context) {
        super(context);
    }

    /**
     * The cast holds because createAlertWindow always builds a PwdFingerprintWindow; unlike
     * showStatusTip, this leaves the about entry as it is.
     */
    public void showTip(ValidateMessage msg) {
        ((PwdFingerprintWindow) alertWindow).setDescription(
                msg.getText(),
                msg.isRetryable());
    }

    /**
     * Set the callback before calling this, since results that arrive without one are lost.
     */
    public void startPayment(String tradeId, String validateScene) {
        resetResultStatus();
        // Reset per payment so a flag left over from an earlier run cannot swallow a real cancel.
        cancelledByUser = false;
        this.validateScene = validateScene;
        this.payId = tradeId;
        request = new PaymentValidateRequest(tradeId);
        // Passing false selects authenticateByKey in the base class, and true shows the loading
        // dialog until authentication starts.
        startValidate(tradeId, false, true, request);
    }

    /**
     * The flag is set before dismissing because the dismissal runs onDismissed and cancels the
     * operation; if that cancel comes back as code 24, handleCancel sees the flag and reports
     * nothing.
     */
    public void hideAlert() {
        //触发了取消
        cancelledByUser = true;
        resetAlert();
        hideLoading();
    }

    public void setCallback(PaymentValidateCallback callback) {
        this.callback = callback;
    }

    @Override
    BasePwdAlertWindow createAlertWindow() {
        // The empty description is filled later by showTip or showStatusTip.
        final PwdFingerprintWindow fingerprintWindow = new PwdFingerprintWindow(context,
                context.getString(R.string.validate_fp),
                "");
        fingerprintWindow.setActionListener(new PwdFingerprintWindow.FingerprintActionListener() {
            @Override
            public void onSwitchToPassword() {
                // Passing false means the fallback needs no key regeneration, matching the code-25
                // and unknown-error paths.
                notifyFallback(false);
            }

            @Override
            public void onDescClick() {
                if (callback != null) {
                    callback.onRetry();
                }
            }

            @Override
            public void onBack() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        fingerprintWindow.setBackInterceptor(new BasePwdAlertWindow.BackInterceptor() {
            @Override
            public boolean intercept() {
                return fingerprintWindow.isStatusVisible();
            }
        });
        return fingerprintWindow;
    }


    @Override
    void dispatchResult(e<?> result, SoterResult soterResult) {
        // On success, the failure event is not tracked and no fallback is sent.
        if (result.a()) {
            PwdEventTracker.trackPaymentValidate("event_fp_pay_success", validateScene);
            //显示成功提示,然后回调上层
            ((PwdFingerprintWindow) alertWindow).setStateText(context.getString(R.string.fp_validate_succeed));
            ((PwdFingerprintWindow) alertWindow).setAnimEndListener(new CustomStatusView.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    resetAlert();
                    // The token goes out only after the success animation ends; a cancelled
                    // animation delivers nothing.
                    notifySuccess(soterResult);
                }

                @Override
                public void onAnimCancel() {
                    resetAlert();
                }
            });
        } else {
            //通知上一层出错, 关闭输入框, 返回上层页面
            if (result.b() == 24) {
                //主动取消指纹验证
                resetAlert();
                // Code 24 is not tracked as a failed payment, unlike the branch below.
                handleCancel();
            } else {
                resetAlert();
                PwdEventTracker.trackPaymentValidate("event_fp_pay_failed", validateScene);
                // Only codes 12, 11 and 3 fall back with true; every other failure falls back with
                // false.
                if (result.b() == 12 || result.b() == 11 || result.b() == 3) {
                    SoterLog.logWarning("soterdemo: auth key expired or keys not found. regen and upload");
                    notifyFallback(true);
                } else if (result.b() == 25) {
                    SoterLog.logWarning("soterdemo: fingerprint sensor is locked because of too many failed trials. fall back to password payment");
                    //切换到普通支付
                    notifyFallback(false);
                } else {
                    SoterLog.logWarning("soterdemo: unknown error in doUseFingerprintPayment : "
                            + result.b());
                    notifyFallback(false);
                }
            }
        }
    }

    /**
     * Unlike showTip, this also shows or hides the about entry according to msg.isFallback().
     */
    public void showStatusTip(ValidateMessage msg) {
        ((PwdFingerprintWindow) alertWindow).setAboutVisible(msg.isFallback());
        ((PwdFingerprintWindow) alertWindow).setDescription(
                msg.getText(),
                msg.isRetryable());
    }

    /**
     * A null result or null data takes the same warning path as data of another type.
     */
    private void notifySuccess(SoterResult<?> soterResult) {
        if (soterResult != null && soterResult.getData() != null
                && soterResult.getData() instanceof PaymentModel) {
            // If the data is not a PaymentModel, no callback fires at all.
            deliverToken(((PaymentModel) soterResult.getData()).validator_token);
        } else {
            SoterLog.logWarning("callbackSuccess while no PaymentModel!");
        }
    }

    private void deliverToken(String validatorToken) {
        if (callback != null) {
            callback.onSuccess(validatorToken);
        }
    }

    /**
     * For example, a code-24 result after hideAlert clears the flag and sends nothing, while a
     * code-24 result without hideAlert reports onFailure.
     */
    private void handleCancel() {
        if (!cancelledByUser) {
            //因为一些其他原因导致的取消, 当做失败出来
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            // The flag covers exactly one cancel.
            cancelledByUser = false;
        }
    }

    /**
     * needValid is true only on the code 12, 11 and 3 path and false everywhere else.
     */
    private void notifyFallback(boolean needValid) {
        if (callback != null) {
            callback.onFallback(needValid);
        }
    }

    /**
     * The base onResume calls this only while paused, with no result dispatched yet and the window
     * still showing.
     */
    protected void resumeValidate() {
        if (request != null && request.getResult() != null && request.getResult().getData() != null &&
                request.getResult().getData() instanceof GetChallengeModel) {
            GetChallengeModel model = (GetChallengeModel) request.getResult().getData();
            SoterLog.logWarning("get last challenge str");
            // This local shadows the field, so the field keeps the original request and its last
            // result.
            ChallengeRequest request = new ChallengeRequest(model);
            // Restarts with payId and no loading dialog, since the window is still showing.
            startValidate(payId, false, false, request);
        } else {
            SoterLog.logWarning("cant get last challenge! stop restart");
        }
    }

    /**
     * Left empty because the base onPause has already cancelled and released the operation before
     * calling this.
     */
    @Override
    protected void stopValidate() {

    }

    /**
     * Called from the base success callback before the result reaches onResult, so the in-progress
     * text shows meanwhile.
     */
    @Override
    protected void onValidateStarted() {
        ((PwdFingerprintWindow) alertWindow).setStateText(context.getString(R.string.fp_validate_ing));
        alertWindow.startValidation();
    }

    @Override
    protected void showValidating() {
        // Runs first in the base onResult for every result, including code-24 results that are
        // swallowed while paused.
        alertWindow.onValidationEnd();
    }
}
