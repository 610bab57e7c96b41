/*
 * Sends payment outcomes back to the web page through JavaScript callbacks run in the hybrid
 * view's WebView. Results go through one builder as a code, message and token: 0 with a token is
 * success, -1 is the default error and any other code is a specific error. The cancel and done
 * callbacks are invoked with no arguments. Nothing is sent while the view or its WebView is null.
 */
package com.meizu.flyme.wallet.pwd;

import com.meizu.hybrid.JsCallback;
import com.meizu.hybrid.ui.HybridView;

/**
 * 分发支付结果
 *
 */
public class PaymentCallbackDispatcher {

    private HybridView hybridView;

    private JsCallback resultBuilder;
    private JsCallback cancelCallback;
    private JsCallback doneCallback;

    public PaymentCallbackDispatcher(HybridView hybridView, JsCallback builder, JsCallback cancel, JsCallback done) {
        this.hybridView = hybridView;
        this.resultBuilder = builder;
        this.cancelCallback = cancel;
        this.doneCallback = done;
    }

    /**
     * 返回默认错误
     */
    void sendDefaultError() {
        sendResult(-1, null, null);
    }

    /**
     * 返回具体错误码和错误信息
     * @param code
     * @param message
     */
    void sendErrorCode(int code, String message) {
        sendResult(code, message, null);
    }

    /**
     * 返回支付token
     * @param token
     */
    void sendMessage(String token) {
        sendResult(0, null, token);
    }

    void fireCancelCallback() {
        if (cancelCallback != null && hybridView != null && hybridView.getWebView() != null) {
            cancelCallback.invoke(hybridView.getWebView());
        }
    }

    /**
     * 用户点击“关于支付”
     */
    void fireDoneCallback() {
        if (doneCallback != null && hybridView != null && hybridView.getWebView() != null) {
            doneCallback.invoke(hybridView.getWebView());
        }
    }

    private void sendResult(int code, String msg, String token) {
        if (hybridView != null && hybridView.getWebView() != null) {
            // The code goes in as a JSON argument and the message and token as strings. For
            // example, sendDefaultError sends -1, null, null.
            resultBuilder
                    .addJsonArg(String.valueOf(code))
                    .putString(msg)
                    .putString(token)
                    .invoke(hybridView.getWebView());
        }
    }
}
