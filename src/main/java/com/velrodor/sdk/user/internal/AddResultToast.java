/*
 * Shows a short toast on the main thread saying whether an add was saved. OptionalStockManager
 * posts it after the database write. It shows nothing when the manager has no context, and the
 * duration argument 0 is Toast.LENGTH_SHORT.
 */
package com.velrodor.sdk.user.internal;

import android.widget.Toast;

import com.velrodor.upstocksdk.R;

class AddResultToast implements Runnable {
    final OptionalStockManager manager;
    final boolean added;

    AddResultToast(OptionalStockManager manager, boolean added) {
        this.manager = manager;
        this.added = added;
    }

    @Override
    public void run() {
        if(this.manager.context != null) {
            if(this.added) {
                Toast.makeText(this.manager.context, R.string.optional_add_success, 0).show();
            } else {
                Toast.makeText(this.manager.context, R.string.optional_add_failed, 0).show();
            }
        }
    }
}
