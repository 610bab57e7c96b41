/*
 * Registered with ThirdLoginManager when the my icon is tapped without a stored user. It hides the
 * fragment's loading view and opens the adviser screen only when result is 1 and reason is "0".
 */
package com.velrodor.third.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velrodor.third.manager.api.ResultCallback;
import com.velrodor.third.view.AdviserLauncher;

class LoginStatusCallback implements ResultCallback {
    final UPStockFragment fragment;

    LoginStatusCallback(UPStockFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult(int result, String reason) {
        fragment.loadingView.setVisibility(View.GONE);
        //result 返回码
        if (result == 1
                && !TextUtils.isEmpty(reason)
                && "0".equals(reason)) {
            AdviserLauncher.launch(fragment.context);
        }
    }
}
