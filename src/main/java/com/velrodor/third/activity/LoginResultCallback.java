/*
 * Login listener for UPStockMainActivity: when a login attempt reports back, it hides the
 * activity's loading view. A failure with a non-empty message also shows that message as a short
 * toast.
 */
package com.velrodor.third.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velrodor.third.manager.api.LoginListener;

class LoginResultCallback implements LoginListener {
    final UPStockMainActivity activity;

    LoginResultCallback(UPStockMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoginResult(boolean success, String info) {
        activity.loadingView.setVisibility(View.GONE);
        if (!success && !TextUtils.isEmpty(info)) {
            Toast.makeText(activity.getApplicationContext(), info, Toast.LENGTH_SHORT).show();
        }
    }
}
