/*
 * Click handler for the merge dialog's give-up button, asking the user SDK to delete optionals.
 */
package com.velrodor.market.fragment;

import android.view.View;

import com.velrodor.sdk.user.UserSdk;

class GiveUpClickListener implements View.OnClickListener {
    final SyncResultListener syncListener;

    GiveUpClickListener(SyncResultListener resultListener) {
        this.syncListener = resultListener;
    }

    @Override
    public void onClick(View view) {
        // Passes a null list, unlike SaveClickListener, which passes the synced items.
        UserSdk.deleteOptionals(this.syncListener.fragment.getActivity(), null);
    }
}
