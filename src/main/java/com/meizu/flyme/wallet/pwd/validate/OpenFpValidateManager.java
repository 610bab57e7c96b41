/*
 * Runs the fingerprint validation that turns on fingerprint payment, shown in an
 * FpOpenDisplayWindow. startOpenValidate resets the result state, stores the token, builds an
 * OpenValidateRequest and starts an ask-based authentication with loading. On success
 * dispatchResult enables fingerprint pay and reports true to the listener once the status
 * animation ends; every other outcome dismisses the window and reports false. After a pause,
 * resumeValidate reuses the challenge from the last request's result instead of sending a fresh
 * request.
 */
package com.meizu.flyme.wallet.pwd.validate;

import android.content.Context;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.soter.SoterErrorFormatter;
import com.meizu.flyme.wallet.pwd.soter.SoterHelper;
import com.meizu.flyme.wallet.pwd.soter.SoterLog;
import com.meizu.flyme.wallet.pwd.soter.net.ChallengeRequest;
import com.meizu.flyme.wallet.pwd.soter.net.OpenValidateRequest;
import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;
import com.meizu.flyme.wallet.pwd.soter.net.model.GetChallengeModel;
import com.meizu.flyme.wallet.pwd.view.BasePwdAlertWindow;
import com.meizu.flyme.wallet.pwd.view.FpOpenDisplayWindow;
import com.meizu.flyme.wallet.widget.CustomStatusView;
import com.tencent.b.b.a.e;

public class OpenFpValidateManager extends BaseMzSoterFpValidate {

    private ResultListener resultListener;
    private OpenValidateRequest soterRequest;

    public OpenFpValidateManager(Context context) {
        super(context);
    }

    @Override
    BasePwdAlertWindow createAlertWindow() {
        FpOpenDisplayWindow displayWindow = new FpOpenDisplayWindow(context);
        displayWindow.setBackInterceptor(new BasePwdAlertWindow.BackInterceptor() {
            @Override
            public boolean intercept() {
                // The interceptor's answer follows the status view, so back handling changes while
                // a status is on screen.
                return displayWindow.isStatusVisible();
            }
        });
        return displayWindow;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    @Override
    void dispatchResult(e<?> result, SoterResult soterResult) {
        if (result.a()) {
            // Enabled before the animation runs, so the setting holds even when the animation is
            // cancelled, in which case the listener is never told.
            SoterHelper.setFpPayEnabled(true);
            ((FpOpenDisplayWindow) alertWindow).showStateText(context.getString(R.string.fp_validate_succeed));
            ((FpOpenDisplayWindow) alertWindow).setAnimEndListener(new CustomStatusView.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    resetAlert();
                    if (resultListener != null) {
                        resultListener.onResult(true);
                    }
                }

                @Override
                public void onAnimCancel() {
                    resetAlert();
                }
            });
        } else {
            // Code 24 reports false quietly, without the failure message shown for other errors.
            if (result.b() == 24) {
                resetAlert();
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
            } else {
                resetAlert();
                // The window is dismissed first and the formatted error then shown on it;
                // String.valueOf turns a null message into the text null.
                showFailure(String.valueOf(SoterErrorFormatter.buildErrorMessage(result, soterResult)));
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
            }
        }
    }

    public void startOpenValidate(String pwdToken) {
        //重置请求状态
        resetResultStatus();
        // Kept so resumeValidate can pass the same id again.
        this.pwdToken = pwdToken;
        soterRequest = new OpenValidateRequest(pwdToken);
        startValidate(pwdToken, true, true, soterRequest);
    }

    protected void resumeValidate() {
        // Needs an earlier request whose result data is a GetChallengeModel; otherwise nothing
        // restarts and the window stays as it is.
        if (soterRequest != null && soterRequest.getResult() != null && soterRequest.getResult().getData() != null &&
                soterRequest.getResult().getData() instanceof GetChallengeModel) {
            GetChallengeModel model = (GetChallengeModel) soterRequest.getResult().getData();
            SoterLog.logWarning("get last challenge str");
            ChallengeRequest request = new ChallengeRequest(model);
            // Restarts without loading, reusing the stored token and the previous challenge.
            startValidate(pwdToken, true, false, request);
        } else {
            SoterLog.logWarning("cant get last challenge! stop restart");
        }
    }

    /**
     * Empty: onPause has already cancelled and released the operation, so there is nothing more to
     * stop here.
     */
    @Override
    protected void stopValidate() {

    }

    @Override
    protected void onValidateStarted() {
        alertWindow.startValidation();
    }

    @Override
    protected void showValidating() {
        alertWindow.onValidationEnd();
    }

    public interface ResultListener {
        void onResult(boolean valid);
    }

    private String pwdToken;
}
