package com.meizu.flyme.wallet.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.meizu.flyme.wallet.R;

/**
 * Common dialogs.
 */
public class DialogUtils {

    /**
     * Tells the user there is no network and offers the network settings.
     */
    public static AlertDialog showNetErrorDialog(final Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.no_network_to_setting)
                .setPositiveButton(R.string.setting_network, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
