/*
 * Drives one fingerprint authentication through MzSoterHelper and keeps a loading dialog and the
 * subclass's alert window in step with it. startValidate shows loading and starts the operation.
 * The callbacks here swap loading for the alert, vibrate on failures and dismiss the alert on
 * cancel or error, while onResult passes the outcome on to dispatchResult. onPause cancels a live
 * operation and onResume asks the subclass to restart it; after a result, resultDispatched stays
 * set until resetResultStatus clears it.
 */
package com.meizu.flyme.wallet.pwd.validate;

import android.app.AlertDialog;
import android.content.Context;

import com.meizu.common.app.LoadingDialog;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.pwd.soter.MzSoterHelper;
import com.meizu.flyme.wallet.pwd.soter.SoterCallback;
import com.meizu.flyme.wallet.pwd.soter.SoterLog;
import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;
import com.meizu.flyme.wallet.pwd.view.BasePwdAlertWindow;
import com.meizu.flyme.wallet.pwd.view.FpOpenDisplayWindow;
import com.meizu.flyme.wallet.pwd.view.PwdFingerprintWindow;
import com.meizu.flyme.wallet.utils.LoadingUtils;
import com.tencent.b.b.a.e;

public abstract class BaseMzSoterFpValidate implements SoterCallback,
        BasePwdAlertWindow.DismissListener, com.tencent.b.b.c.b {

    protected MzSoterHelper soterHelper;
    protected Context context;

    protected BasePwdAlertWindow alertWindow;

    private LoadingDialog loadingDialog;
    private MzSoterHelper.SoterOperation operation;
    /**
     * Set once a result reaches dispatchResult; while set, onPause and onResume leave the flow
     * alone until resetResultStatus clears it.
     */
    private boolean resultDispatched;
    /**
     * True from an onPause that cancelled a live operation until the next onResume, so the cancel
     * outcome it causes can be ignored.
     */
    private boolean paused;

    public BaseMzSoterFpValidate(Context context) {
        this.context = context;
        soterHelper = new MzSoterHelper(context);
        // createAlertWindow runs inside this constructor, so a subclass override executes before
        // the subclass's own fields are initialised and must not depend on them.
        alertWindow = createAlertWindow();
        alertWindow.setDismissListener(this);
    }

    /**
     * isCreate picks authenticateByAsk or authenticateByKey; this object is passed as both
     * callback and listener, and the returned operation is kept so a pause or dismiss can cancel
     * it.
     */
    void startValidate(String id, boolean isCreate, boolean showLoading, com.tencent.b.b.e.c request) {
        if (showLoading) {
            showLoading();
        }

        if (isCreate) {
            operation = soterHelper.authenticateByAsk(id, request, this, this);
        } else {
            operation = soterHelper.authenticateByKey(id, request, this, this);
        }
    }

    private void showAlert() {
        alertWindow.show();
    }

    protected void resetAlert() {
        alertWindow.dismiss();
    }

    @Override
    public void onResult(e<?> result, SoterResult soterResult) {
        showValidating();
        // Result code 24 arriving while paused is treated as the outcome of the cancel in onPause
        // and dropped, leaving resultDispatched unset so onResume can restart.
        if (paused && result.b() == 24) {
            //消耗掉当前结果, 等待下次操作
            SoterLog.logWarning("cancel while pauseStop, skip it");
        } else {
            dispatchResult(result, soterResult);
            resultDispatched = true;
        }
    }

    //用户关闭界面时, 停止验证
    @Override
    public void onDismissed() {
        cancelOperation();
    }

    /**
     * Cancels, releases and clears the operation; with a null operation, as after a success or
     * error callback, this does nothing.
     */
    private void cancelOperation() {
        if (operation != null) {
            SoterLog.logWarning("cancel fp operation!");
            operation.cancel();
            operation.release();
            operation = null;
        }
    }

    protected void showMessage(CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(message);
        builder.setPositiveButton(R.string.confirm, null);
        builder.setCancelable(false);
        builder.show();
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

    @Override
    public void a() {
        SoterLog.logWarning("onStartAuthentication");
        //停止loading,显示指纹alert
        hideLoading();
        showAlert();
    }

    @Override
    public void a(int helpMsgId, CharSequence helpString) {
        SoterLog.logWarning("onAuthenticationHelp:" + helpMsgId + "," + helpString);
    }

    @Override
    public void b() {
        LoadingUtils.vibrateBrief();
        SoterLog.logWarning("onAuthenticationSucceed");
        // Clearing the operation means a later pause or dismiss has nothing to cancel once the
        // fingerprint is accepted.
        operation = null;
        onValidateStarted();
    }

    @Override
    public void c() {
        SoterLog.logWarning("onAuthenticationFailed");
        showFailure(context.getString(R.string.fp_validate_failed_retry));
    }


    @Override
    public void d() {
        SoterLog.logWarning("onAuthenticationCancelled");
        operation = null;

        // When the cancel came from onPause the alert stays open, so onResume finds it showing and
        // restarts validation.
        if (!paused) {
            resetAlert();
        }
    }

    @Override
    public void b(int errMsgId, CharSequence errString) {
        SoterLog.logWarning("onAuthenticationError:" + errMsgId + "," + errString);
        operation = null;
        resetAlert();
    }

    protected void showFailure(String msg) {
        LoadingUtils.vibrateShort();
        // Only these two window types display the message; any other alert window gets just the
        // vibration.
        if (alertWindow instanceof PwdFingerprintWindow) {
            ((PwdFingerprintWindow) alertWindow).showError(msg);
        } else if (alertWindow instanceof FpOpenDisplayWindow) {
            ((FpOpenDisplayWindow) alertWindow).showStateWithAnim(msg);
        }
    }

    public void onResume() {
        if (!resultDispatched) {
            // Restarts only when a pause actually cancelled an operation and the alert is still
            // showing; paused is cleared in every case.
            if (paused && alertWindow.isShowing()) {
                SoterLog.logWarning("should resume validate");
                resumeValidate();
            }
        }
        paused = false;
    }

    public void onPause() {
        //最后一次结果已返回, 不应该再停止验证, 因为这时候cancel可能会干扰一些界面操作
        if (!resultDispatched) {
            // With no running operation nothing is stopped and paused stays false, so the next
            // onResume will not restart.
            if (operation != null) {
                SoterLog.logWarning("stop validate while pause");
                paused = true;
                operation.cancel();
                operation.release();
                operation = null;
                stopValidate();
            }
        }
    }

    protected void resetResultStatus() {
        SoterLog.logWarning("resetResultDispatchStatus");
        resultDispatched = false;
    }

    /**
     * 分发验证结果
     */
    abstract void dispatchResult(e<?> result, SoterResult soterResult);

    /**
     * 构造要显示的的弹窗
     */
    abstract BasePwdAlertWindow createAlertWindow();

    protected abstract void resumeValidate();

    protected abstract void stopValidate();

    /**
     * 指纹验证通过后, 做一些动画操作
     */
    protected abstract void onValidateStarted();

    /**
     * 验证结果返回后, 做一些动画操作
     */
    protected abstract void showValidating();
}
