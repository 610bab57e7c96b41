/*
 * Base activity owning one non-cancelable loading dialog that shows the wait message. The dialog
 * is created in onCreate, and subclasses drive it through showLoading and hideLoading, which do
 * nothing before onCreate has run.
 */
package com.meizu.flyme.wallet.pwd.activity;

import android.os.Bundle;

import com.meizu.common.app.LoadingDialog;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;

public class PwdBaseActivity extends WalletBaseActivity {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getString(R.string.wait_tip));
    }

    protected void showLoading() {
        if (loadingDialog != null) {
            // The isShowing check makes repeated showLoading calls harmless while a request is
            // already pending.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its activity.
        hideLoading();
        super.onDestroy();
    }
}
