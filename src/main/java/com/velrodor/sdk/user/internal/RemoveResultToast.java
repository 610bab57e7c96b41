/*
 * Shows a short toast on the main thread saying whether a removal was saved. removeStocksLocally
 * posts it after its database write. It shows nothing when the manager's context is null, and the
 * duration argument 0 is Toast.LENGTH_SHORT.
 */
package com.velrodor.sdk.user.internal;

import android.widget.Toast;

import com.velrodor.upstocksdk.R;

class RemoveResultToast implements Runnable {
    final OptionalStockManager manager;
    final boolean removed;

    RemoveResultToast(OptionalStockManager manager, boolean removed) {
        this.manager = manager;
        this.removed = removed;
    }

    @Override
    public void run() {
        if(this.manager.context != null) {
            if(this.removed) {
                Toast.makeText(this.manager.context, R.string.optional_remove_success, 0).show();
            } else {
                Toast.makeText(this.manager.context, R.string.optional_remove_failed, 0).show();
            }
        }
    }
}
