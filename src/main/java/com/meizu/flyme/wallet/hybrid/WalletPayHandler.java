/*
 * Bridges pay requests from the web page to the payment SDK. Each pay method gets a token on the
 * calling thread, then posts a task to the fragment's mainHandler. That task's listener ends in
 * handleAccountResult, which sends a boolean to the page's JS callback. The token cached in
 * AccountAssist is shared state, read by fetchAssistInfo and cleared on result 6.
 */
package com.meizu.flyme.wallet.hybrid;

import android.text.TextUtils;
import android.widget.Toast;

import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.hybrid.method.WalletNativeInterface;
import com.meizu.hybrid.JsCallback;

class WalletPayHandler implements WalletNativeInterface.PayHandler {
    final WalletHybridFragment fragment;

    WalletPayHandler(WalletHybridFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only result 0 counts as success. Result 2 ends quietly. Result 6 also empties the cached
     * token, so the next fetch calls getToken. Any other code shows message as a toast.
     */
    void handleAccountResult(int result, String message, JsCallback callback) {
        boolean success = false;
        switch (result) {
            case 0: {
                success = true;
                break;
            }
            case 2: {
                break;
            }
            case 6: {
                AccountAssist.cachedToken = "";
                break;
            }
            default: {
                Toast.makeText(fragment.hostContext, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
        // If the fragment's view or web view is null, the JS callback is never sent.
        if (fragment.hybridView != null && fragment.hybridView.getWebView() != null) {
            callback.withBoolean(success).send(fragment.hybridView.getWebView());
        }
    }

    @Override
    public void pay(String bill, final JsCallback callback) {
        String token = fetchAssistInfo(false);
        fragment.mainHandler.post(new AccountPayTask(this, bill, token, callback));
    }

    @Override
    public void payWithCoupon(String bill, String coupon, JsCallback callback) {
        // This passes true, so this path always calls getToken with UI and skips the cache. The
        // other three pay methods pass false.
        String token = fetchAssistInfo(true);
        fragment.mainHandler.post(new AccountPayWithTokenTask(this, bill, coupon, token, callback));
    }

    @Override
    public void payByExt(String bill, JsCallback callback) {
        String token = fetchAssistInfo(false);
        fragment.mainHandler.post(new OpenPayTask(this, bill, token, callback));
    }

    @Override
    public void payByExtWithCoupon(String bill, String coupon, JsCallback callback) {
        String token = fetchAssistInfo(false);
        fragment.mainHandler.post(new OpenPayWithTokenTask(this, bill, coupon, token, callback));
    }

    private String fetchAssistInfo(boolean withUi) {
        String token;
        // With withUi false, a non-empty cached token is reused. Otherwise getToken is called, for
        // example after result 6 has emptied the cache.
        if (!withUi && !TextUtils.isEmpty(AccountAssist.cachedToken)) {
            token = AccountAssist.cachedToken;
        } else {
            token = AccountAssist.getToken(fragment.hostContext, withUi);
        }
        return token;
    }
}
