/*
 * Local broadcast receiver that passes every intent on to UPStockFragment.onSortStatusChanged,
 * which filters by action.
 */
package com.velrodor.third.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SortStatusReceiver extends BroadcastReceiver {
    final UPStockFragment fragment;

    SortStatusReceiver(UPStockFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onSortStatusChanged(context, intent);
    }
}
