/*
 * Runs a payment confirmation requested by a web page. It creates an order on the server,
 * validates with fingerprint or password, and reports the outcome through a
 * PaymentCallbackDispatcher. requestPwdConfirm parses the request and calls
 * createOrderAndValidate. The order response sets up both validators and then starts password
 * validation or asks soterHelper for an auth key, whose answer arrives in onResult. The validators
 * report back through PaymentValidateCallback. validateMode (1 fingerprint, 2 password, 0 before
 * any start) tells updateDesc and cancelValidation which validator is active. All state is kept in
 * fields and carries over between calls on the same instance.
 */
package com.meizu.flyme.wallet.pwd;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.common.app.LoadingDialog;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.network.request.AuthParamRequest;
import com.meizu.flyme.wallet.pwd.soter.MzSoterHelper;
import com.meizu.flyme.wallet.pwd.soter.SoterCallback;
import com.meizu.flyme.wallet.pwd.soter.SoterHelper;
import com.meizu.flyme.wallet.pwd.soter.SoterLog;
import com.meizu.flyme.wallet.pwd.soter.net.PaymentRequests;
import com.meizu.flyme.wallet.pwd.soter.net.SoterResult;
import com.meizu.flyme.wallet.pwd.soter.net.model.CreateOrderModel;
import com.meizu.flyme.wallet.pwd.validate.PaymentFpValidateManager;
import com.meizu.flyme.wallet.pwd.validate.PaymentPwdValidateManager;
import com.meizu.flyme.wallet.pwd.validate.PaymentValidateCallback;
import com.meizu.flyme.wallet.pwd.validate.ValidateMessage;
import com.meizu.hybrid.JsCallback;
import com.meizu.hybrid.ui.HybridView;
import com.tencent.b.b.a.e;

/**
 * 触发指纹或密码支付流程
 *
 */
public class PaymentPwdHandler
        implements SoterCallback, PaymentValidateCallback {

    private Context context;
    private HybridView hybridView;
    private String title;
    private String titleMarkText;
    private int titleMarkColor;
    private JsCallback titleClickCallback;
    private JsCallback aboutCallback;
    private String tradeId;
    private MzSoterHelper soterHelper;
    private LoadingDialog loadingDialog;
    private PaymentFpValidateManager fingerprintValidator;
    private PaymentPwdValidateManager passwordValidator;
    private PaymentCallbackDispatcher resultHandler;
    private AuthParamRequest<?> orderRequest;
    private String orderId;
    private String validateScene;
    private int validateMode;

    public PaymentPwdHandler(Context context, HybridView hybridView) {
        this.context = context;
        this.hybridView = hybridView;
        soterHelper = new MzSoterHelper(context);
    }

    public void requestPwdConfirm(final String validateScene, String param,
            JsCallback callback) {
        SoterLog.logWarning("requestPwdConfirm");
        // Parse errors are swallowed. The trade id is cleared first, so when parsing fails or
        // yields null nothing starts; the other fields keep any values set by an earlier call.
        this.tradeId = null;
        try {
            JsPwdPaymentRequestModel requestModel
                    = JsPwdPaymentRequestModel.fromJsonString(param);
            if (requestModel != null) {
                this.title = requestModel.title;
                this.tradeId = requestModel.trade_id;
                this.titleMarkText = requestModel.title_mark_text;
                this.titleMarkColor = requestModel.title_mark_color;
                // An empty or missing name leaves the callback null, which makes the matching flag
                // passed to ValidateMessage false.
                this.titleClickCallback = !TextUtils.isEmpty(requestModel.title_click_callback) ?
                        JsCallback.create("").setCallback(requestModel.title_click_callback) : null;
                this.aboutCallback = !TextUtils.isEmpty(requestModel.about_callback) ?
                        JsCallback.create("").setCallback(requestModel.about_callback) : null;
            }
        } catch (Exception ex) {
        }

        if (!TextUtils.isEmpty(tradeId)) {
            // The title click callback becomes the dispatcher's cancel callback and the about
            // callback its done callback. As a result, onRetry fires the title click and onCancel
            // fires the about action.
            resultHandler = new PaymentCallbackDispatcher(hybridView, callback, titleClickCallback, aboutCallback);
            createOrderAndValidate(validateScene);
        } else {
            // With no trade id, no dispatcher is created and the page gets no reply.
            SoterLog.logWarning("JsPwdPaymentHandler title or trade_id null");
        }
    }

    public void updateDesc(String message) {
        ValidateMessage msg;

        // A null message does nothing. For a non-null message, parse errors are not caught here
        // and reach the caller.
        if (message != null) {
            JsPwdPaymentDescModel desc =
                    JsPwdPaymentDescModel.fromJsonString(message);
            if (desc != null) {
                // Only the field is replaced. The dispatcher built in requestPwdConfirm keeps the
                // callback object it was given.
                titleClickCallback = !TextUtils.isEmpty(desc.desc_click_callback) ?
                        JsCallback.create("").setCallback(desc.desc_click_callback) : null;
                msg = new ValidateMessage(desc.desc, desc.desc_mark_text,
                        desc.desc_mark_color, titleClickCallback != null,
                        aboutCallback == null ? false : true);
            } else {
                return;
            }

            // In mode 0, before any validation has started, the tip is not shown by either
            // validator.
            switch (validateMode) {
                case 1:
                    if (fingerprintValidator != null) {
                        fingerprintValidator.showTip(msg);
                    }
                    break;
                case 2:
                    if (passwordValidator != null) {
                        passwordValidator.showTip(msg);
                    }
                    break;
            }
        }
    }

    public void cancelValidation() {
        switch (validateMode) {
            case 1:
                if (fingerprintValidator != null) {
                    fingerprintValidator.hideAlert();
                }
                break;
            case 2:
                if (passwordValidator != null) {
                    passwordValidator.dismissDialogs();
                }
                break;
            // In mode 0 both validators are closed if they exist.
            default:
                if (fingerprintValidator != null) {
                    fingerprintValidator.hideAlert();
                }
                if (passwordValidator != null) {
                    passwordValidator.dismissDialogs();
                }
                break;
        }
    }

    /**
     * Both validators are created on every order response. The stored scene is reused by the
     * later asynchronous paths in onSoterResult and onFallback.
     */
    private void setupValidators(String validateScene) {
        this.validateScene = validateScene;

        fingerprintValidator = new PaymentFpValidateManager(context);
        fingerprintValidator.setCallback(this);
        passwordValidator = new PaymentPwdValidateManager(context, title);
        passwordValidator.setCallback(this);

        ValidateMessage msg = new ValidateMessage(title,
                titleMarkText, titleMarkColor,
                titleClickCallback != null,
                aboutCallback != null);

        fingerprintValidator.showStatusTip(msg);
        passwordValidator.showErrorTip(msg);
    }

    /* -------------------------------------------------
     * Implements of SoterCallback
     * ------------------------------------------------- */

    @Override
    public void onResult(e<?> result, SoterResult resultData) {
        // The loading dialog stays up from order creation until the auth-key answer arrives here.
        hideLoading();

        // When result.a() is true, fingerprint validation starts in mode 1. Otherwise the password
        // validator runs in mode 2. Both use the server order id and the scene stored by
        // setupValidators.
        if (result.a()) {
            validateMode = 1;
            fingerprintValidator.startPayment(orderId, validateScene);
        } else {
            validateMode = 2;
            passwordValidator.startPayment(orderId, validateScene);
        }
    }

    /* -------------------------------------------------
     * Implements of PaymentValidateCallback
     * ------------------------------------------------- */

    @Override
    public void onSuccess(String paymentToken) {
        // These callbacks rely on resultHandler being set. That holds because the validators that
        // call them are created only after requestPwdConfirm has built a dispatcher.
        resultHandler.sendMessage(paymentToken);
    }

    @Override
    public void onFailure() {
        resultHandler.sendDefaultError();
    }

    @Override
    public void onRetry() {
        resultHandler.fireCancelCallback();
    }

    @Override
    public void onCancel() {
        resultHandler.fireDoneCallback();
    }

    @Override
    public void onFallback(boolean needsAuthKey) {
        // Falling back closes the fingerprint alert and switches to mode 2. It tells the password
        // validator whether an auth key is needed, then starts it on the same order.
        fingerprintValidator.hideAlert();
        validateMode = 2;
        passwordValidator.setNeedsAuthKey(needsAuthKey);
        passwordValidator.startPayment(orderId, validateScene);
    }

    public void reportError(int code, String message) {
        resultHandler.sendErrorCode(code, message);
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
            // The dialog is created once, cannot be cancelled by the user, and is reused for every
            // later order.
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(context.getString(R.string.wait_tip));
        }
    }

    private void createOrderAndValidate(final String validateScene) {
        showLoading();

        orderRequest = PaymentRequests.createValidator(tradeId,
                new Response.Listener<CreateOrderModel>() {
                    @Override
                    public void onResponse(CreateOrderModel result) {
                        // The server's trade_id becomes orderId, and every later startPayment call
                        // uses it instead of the page's trade id.
                        orderId = result.trade_id;
                        setupValidators(validateScene);

                        // If the server has no password support, -3 is reported with an empty
                        // message. With password support but no fingerprint support from the
                        // server or the device, password mode starts at once. With both, the
                        // loading dialog stays visible while soterHelper generates an auth key.
                        if (result.is_pwd_check_support) {
                            if (!result.is_fingerprint_pwd_support ||
                                    !SoterHelper.isFpPaySupported()) {
                                hideLoading();
                                validateMode = 2;
                                passwordValidator.startPayment(orderId, PaymentPwdHandler.this.validateScene);
                            } else {
                                startSoterValidate();
                            }
                        } else {
                            hideLoading();
                            reportError(-3, "");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideLoading();
                        // A Volley failure is converted into a code and message and sent to the
                        // page through the same result callback as validation errors.
                        SoterResult soterResult = SoterResult.fromError(context, error);
                        SoterLog.logWarning("server error:"
                                + soterResult.getCode()
                                + "," + soterResult.getMessage());
                        reportError(soterResult.getCode(), soterResult.getMessage());
                    }
                });
    }

    private void startSoterValidate() {
        // The answer is delivered to this handler's onResult.
        soterHelper.generateAuthKey(true, this);
    }

    public void resumeValidate() {
        // Only the fingerprint validator follows the host's resume and pause. Before the first
        // order response it is null and these calls do nothing.
        if (fingerprintValidator != null) {
            fingerprintValidator.onResume();
        }
    }

    public void pauseValidate() {
        if (fingerprintValidator != null) {
            fingerprintValidator.onPause();
        }
    }
}
