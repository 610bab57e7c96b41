/*
 * Runs password payment in a password window. startPayment only shows the window.
 * onPasswordEntered digests complete input. When setNeedsAuthKey(true) was given, it first uploads
 * the auth key with that digest and then requests payment; otherwise it requests payment directly.
 * A server success reports the token and closes the window. Server or password errors clear the
 * input and show a message, with the remaining attempts where the server gives them. The busy flag
 * ties the window's dismissal to the callback: a dismissal before any outcome has been reported
 * counts as a failure.
 */
package com.meizu.flyme.wallet.pwd.validate;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.common.app.LoadingDialog;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.PwdEventTracker;
import com.meizu.flyme.wallet.pwd.PwdUtils;
import com.meizu.flyme.wallet.pwd.soter.MzSoterHelper;
import com.meizu.flyme.wallet.pwd.soter.SoterCallback;
import com.meizu.flyme.wallet.pwd.soter.SoterLog;
import com.meizu.flyme.wallet.pwd.soter.net.PaymentRequests;
import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;
import com.meizu.flyme.wallet.pwd.soter.net.model.PaymentModel;
import com.meizu.flyme.wallet.pwd.view.BasePwdAlertWindow;
import com.meizu.flyme.wallet.pwd.view.PwdPasswordWindow;
import com.meizu.flyme.wallet.utils.HighlightUtils;
import com.meizu.flyme.wallet.utils.LoadingUtils;
import com.tencent.b.b.a.e;

/**
 * Password payment: digests the input, prepares the auth key first when needed, then requests
 * payment and reports through PaymentValidateCallback.
 */
public class PaymentPwdValidateManager implements PwdPasswordWindow.PwdActionListener {

    /**
     * Set by notifyPaymentSuccess and notifyCancelled before they call the callback.
     */
    private boolean busy;
    private Context context;
    private PwdPasswordWindow pwdDialog;

    private PaymentValidateCallback callback;

    private Request<?> payRequest;
    private String tradeId;
    /**
     * Created on first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog;
    private String validateScene;

    //是否需要请求AuthKey接口
    private boolean needsAuthKey;
    private MzSoterHelper soterHelper;

    public PaymentPwdValidateManager(Context context, String title) {
        this.context = context;

        // This instance is the window's action listener, so onPasswordEntered, onDescClick and
        // onBack arrive here.
        pwdDialog = new PwdPasswordWindow(context, title, this);
        pwdDialog.setDismissListener(new BasePwdAlertWindow.DismissListener() {
            @Override
            public void onDismissed() {
                // After success or cancellation has been reported, busy is true and later
                // dismissals report nothing; this class never clears it.
                if (!busy) {
                    notifyCancelled();
                }
            }
        });
    }

    public void showTip(ValidateMessage msg) {
        pwdDialog.setDescription(
                msg.getText(),
                msg.isRetryable());
    }

    /**
     * No request is sent until a complete password is entered, so setNeedsAuthKey must be called
     * before the user finishes typing.
     */
    public void startPayment(String tradeId, String validateScene) {
        this.tradeId = tradeId;
        this.validateScene = validateScene;
        pwdDialog.show();
    }

    /**
     * Dismissing the password window runs its dismiss listener, so calling this before any success
     * reports onFailure to the callback.
     */
    public void dismissDialogs() {
        hideLoading();
        hidePwdDialog();
    }

    public void setCallback(PaymentValidateCallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike showTip, this also toggles the about entry from msg.isFallback().
     */
    public void showErrorTip(ValidateMessage msg) {
        pwdDialog.setAboutVisible(msg.isFallback());
        pwdDialog.setDescription(msg.getText(), msg.isRetryable());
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

    @Override
    public void onPasswordEntered(int[] pwd) {
        // Input is ignored until PwdUtils.isPasswordComplete accepts it.
        if (PwdUtils.isPasswordComplete(pwd)) {
            // Only the digest leaves this method; the raw int array is not stored.
            String pwdString = PwdUtils.digestPassword(pwd);
            if (needsAuthKey) {
                prepareAuthKey(pwdString);
            } else {
                requestPayment(pwdString);
            }
        }
    }

    private void requestPayment(final String pwd) {
        // The loading dialog stays up until the response or error listener hides it.
        showLoading();
        SoterLog.logWarning(getLogTag() + ":start request server");
        payRequest = PaymentRequests.commitValidate(pwd, tradeId, new Response.Listener<PaymentModel>() {
            @Override
            public void onResponse(PaymentModel result) {
                SoterLog.logWarning(getLogTag() + ":request server success:" + result.toString());
                hideLoading();
                // Success is reported before the dialog is dismissed, so busy is already true when
                // onDismissed runs and no failure follows.
                notifyPaymentSuccess(result.validator_token);
                hidePwdDialog();
                PwdEventTracker.trackPaymentValidate("event_pwd_pay_success", validateScene);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SoterLog.logWarning(getLogTag() + ":request server error:" + error.getMessage());
                // The error path clears the input, hides the loading dialog and then shows the
                // message, so the user can type again at once.
                showPwdError();
                hideLoading();
                // SoterResult.fromError turns the network error into a result whose password-error
                // flag and remaining count drive showResultError.
                showResultError(SoterResult.fromError(context, error));
                PwdEventTracker.trackPaymentValidate("event_pwd_pay_failed", validateScene);
            }
        });
    }

    private void hidePwdDialog() {
        pwdDialog.dismiss();
    }

    private void showPwdError() {
        pwdDialog.clearInput();
    }

    protected void showLoading() {
        ensureLoadingDialog();
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(context.getString(R.string.wait_tip));
        }
    }

    /**
     * Shared by the payment error path and the auth-key password-error path; any non-password
     * error shows the result's own message.
     */
    protected void showResultError(SoterResult<?> result) {
        CharSequence errMsg;
        if (result.isPwdError()) {
            int remain = result.getRemainTimes();
            // For example, 2 attempts left formats the tip with 2 and highlights "2"; zero or less
            // means the limit is reached.
            if (remain > 0) {
                errMsg = HighlightUtils.highlightText(
                        String.format(context.getString(R.string.pwd_error_remain_tip),
                                remain),
                        String.valueOf(remain),
                        context.getResources().getColor(R.color.colorPrimary));

            } else {
                PwdEventTracker.trackEvent("event_too_many_times_wrong_pwd");
                errMsg = context.getString(R.string.pwd_enter_out_of_limit_try_tomorrow);
            }
        } else {
            errMsg = result.getMessage();
        }
        LoadingUtils.vibrateShort();
        pwdDialog.showError(errMsg);
    }

    private String getLogTag() {
        return "PaymentPwdValidateManager";
    }

    public void setNeedsAuthKey(boolean needsAuthKey) {
        this.needsAuthKey = needsAuthKey;
    }

    /**
     * Any outcome other than a password error goes on to payment. For example, if the upload fails
     * for another reason, needsAuthKey stays true, payment is requested anyway, and the next entry
     * uploads again.
     */
    private void prepareAuthKey(final String pwdDigest) {
        SoterLog.logWarning(getLogTag() + ":start prepareAuthKey");
        if (soterHelper == null) {
            // Created lazily, only when an auth key has to be prepared.
            soterHelper = new MzSoterHelper(context);
        }

        showLoading();
        soterHelper.uploadAuthKey(pwdDigest, new SoterCallback() {
            @Override
            public void onResult(e<?> result, SoterResult soterResult) {
                // Cleared only on success, so later entries skip the upload.
                if (result.a()) {
                    SoterLog.logWarning(getLogTag() + ":prepareAuthKey success");
                    //如果成功,设置不需要该token
                    needsAuthKey = false;
                }

                //走到这里, 可能是成功了, 也可能是密码错误, 这个时候可以区分一下错误类型, 显示错误
                if (!result.a() && soterResult != null && soterResult.isPwdError()) {
                    SoterLog.logWarning(getLogTag() + ":prepareAuthKey pwd wrong, show msg");
                    showPwdError();
                    hideLoading();
                    PwdEventTracker.trackPaymentValidate("event_pwd_pay_failed", validateScene);
                    showResultError(soterResult);
                } else {
                    SoterLog.logWarning(getLogTag() + ":request payment while prepareAuthKey end");
                    // The same digest is reused for payment, so the user does not type the
                    // password twice.
                    requestPayment(pwdDigest);
                }

            }
        });
    }

    private void notifyPaymentSuccess(String paymentToken) {
        // busy is set before the callback runs, so even if the callback dismisses the window, the
        // dismiss listener reports nothing.
        busy = true;
        if (callback != null) {
            callback.onSuccess(paymentToken);
        }
    }

    private void notifyCancelled() {
        // Called only from the dismiss listener, which has already checked busy, so this fires at
        // most once.
        busy = true;
        if (callback != null) {
            callback.onFailure();
        }
    }
}
