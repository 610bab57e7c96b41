/*
 * Main-thread toast posted when an add would push the active count past the manager's limit; it
 * shows nothing when the manager has no context.
 */
package com.velrodor.sdk.user.internal;

import android.widget.Toast;

import com.velrodor.upstocksdk.R;

class LimitExceededToast implements Runnable {
    final OptionalStockManager manager;

    LimitExceededToast(OptionalStockManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if(this.manager.context != null) {
            Toast.makeText(this.manager.context, R.string.optional_add_more_than_limit, 0).show();
        }
    }
}
