/*
 * Broadcast receiver that forwards every received intent, with its context, to the owning
 * MarketFragment's onBroadcastReceived hook.
 */
package com.velrodor.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FragmentReceiver extends BroadcastReceiver {
    final MarketFragment fragment;

    FragmentReceiver(MarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onBroadcastReceived(context, intent);
    }
}
