/*
 * Builds an alert that asks the user to install a given package and, on confirm, opens a page for
 * it. The constructor resolves the title and message strings once. Each buildDialog call then
 * creates a fresh dialog. Its confirm button tries the IntentUtils market intent first, falls back
 * to the details intent, and launches whichever one resolves first.
 */
package com.meizu.flyme.wallet.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.util.IntentUtils;

public class AppInstallDialog {
    private Context context;
    private String title;
    private String message;
    private String packageName;

    /**
     * titleRes and messageRes must be string resource ids; they are read eagerly, so an invalid id
     * fails here rather than when the dialog is shown.
     */
    public AppInstallDialog(Context context, String packageName,int titleRes, int messageRes) {
        this.context = context;
        this.packageName = packageName;
        title = this.context.getResources().getString(titleRes);
        message = this.context.getResources().getString(messageRes);
    }

    public Dialog buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.Theme_Flyme_Light_Dialog_Alert_Color_FireBrick);
        builder.setTitle(title).setMessage(message);

        builder.setPositiveButton(R.string.app_install_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The details intent is tried only when nothing handles the market intent. If
                // neither resolves, the click does nothing beyond the dialog's normal dismissal.
                Intent intent = IntentUtils.getMarketDetailIntent(packageName);
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    intent = IntentUtils.getDetailIntent(packageName);
                    if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                        intent = null;
                    }
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });

        // The cancel and dismiss listeners are empty, so both only let the dialog close, with no
        // side effect.
        builder.setNegativeButton(R.string.app_install_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }
}
