/*
 * Base activity for the app's screens: it sets up the action bar and the status bar offset for a
 * layout containing activity_root_layout, shows and hides a blocking loading dialog, and checks
 * that NFC and the network are ready before work that needs them. A static counter tracks how many
 * instances exist in the process, and the card wallet connection is shut down when the last one is
 * destroyed.
 */
package com.meizu.payservice.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.meizu.common.app.LoadingDialog;
import com.meizu.payservice.R;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.b.CommonUtil;
import com.meizu.payservice.logic.data.sp.CardWalletManager;

public class CommonActivity
        extends AppCompatActivity {
    /**
     * Shared by every subclass instance and changed in onCreate and onDestroy; with two screens
     * open, destroying one leaves 1 and destroying the other reaches 0, which calls
     * CardWalletManager.shutdown.
     */
    private static int activityCount = 0;
    private LoadingDialog loadingDialog;

    /**
     * A null title keeps the current one. The status bar offset looks up activity_root_layout, so
     * setContentView must have run first.
     */
    protected void applyActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (title != null) {
            actionBar.setTitle(title);
        }
        actionBar.setDisplayOptions(12);
        UiNavigator.applyStatusBarOffset(findViewById(R.id.activity_root_layout), this);
    }

    protected void setupActionBar(String title) {
        UiNavigator.setupActionBar(getSupportActionBar(), title, this);
        UiNavigator.applyStatusBarOffset(findViewById(R.id.activity_root_layout), this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ++activityCount;
        Log.i("CommonActivity", "onCreate activitySum+:  " + activityCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        --activityCount;
        Log.i("CommonActivity", "onDestroy activitySum-:  " + activityCount);
        if (activityCount == 0) {
            CardWalletManager.shutdown();
        }
    }

    /**
     * The message is set only when the dialog is built; a second call while a dialog exists shows
     * it again with its old text.
     */
    protected void showLoading(int resId) {
        if (loadingDialog == null) {
            loadingDialog = new com.meizu.common.app.LoadingDialog(this);
            loadingDialog.setMessage(getString(resId));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Dropping the instance makes the next showLoading build a fresh dialog with its own
            // message.
            loadingDialog = null;
        }
    }

    /**
     * Posts hideLoading to the UI thread so callers on other threads can use it.
     */
    public void hideLoadingAsync() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    // Returns true when a settings dialog had to be shown, false when NFC and network are both ready.
    protected boolean checkNetworkAvailable() {
        // NFC is checked first, so with NFC off the NFC dialog shows even if the network is also
        // down; each call shows at most one dialog.
        if (!CommonUtil.isNfcEnabled(this)) {
            showNfcDialog();
        } else {
            if (!CommonUtil.isNetworkAvailable(this)) {
                showWifiDialog();
            } else {
                return false;
            }
        }
        return true;
    }

    private void showNfcDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.nfc_not_open_warn_text);
        builder.setPositiveButton(R.string.go_open_nfc_button, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens the system NFC settings screen by component name as the root of a new
                // task.
                Intent intent = Intent.makeRestartActivityTask(new ComponentName("com.android.settings", "com.android.settings.NfcSettings"));
                CommonActivity.this.startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    protected void showWifiDialog() {
        new android.app.AlertDialog.Builder(this).setMessage(R.string.mz_wif_setting_dialog_message)
                .setPositiveButton(R.string.mz_wif_setting_dialog_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A failure to start the settings screen is caught and printed, leaving
                        // the dialog's positive button with no further effect.
                        try {
                            Intent intent = new Intent("android.settings.SETTINGS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel_button, null)
                .show();
    }

}
