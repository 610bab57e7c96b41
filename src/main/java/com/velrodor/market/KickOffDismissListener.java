/*
 * Clears L2LoginManager's kick-off dialog reference on dismissal, so a later kick-off can show a
 * new dialog.
 */
package com.velrodor.market;

import android.content.DialogInterface;

final class KickOffDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        L2LoginManager.kickOffDialog = null;
    }
}
