/*
 * Click handler for the merge dialog's save button, passing the synced optionals captured at
 * construction to the user SDK.
 */
package com.velrodor.market.fragment;

import android.view.View;

import com.velrodor.sdk.user.UserSdk;

import java.util.List;

class SaveClickListener implements View.OnClickListener {
    final SyncResultListener syncListener;
    final List items;

    SaveClickListener(SyncResultListener resultListener, List list) {
        this.syncListener = resultListener;
        this.items = list;
    }

    @Override
    public void onClick(View view) {
        // The list is the one delivered to SyncResultListener when the dialog was built.
        UserSdk.deleteOptionals(this.syncListener.fragment.getActivity(), this.items);
    }
}
