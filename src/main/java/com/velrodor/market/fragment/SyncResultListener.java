/*
 * Handles the end of a watchlist sync by asking the user whether to keep the synced optionals. The
 * dialog cannot be cancelled, so the user must pick save, handled by SaveClickListener with the
 * loaded items, or give up, handled by GiveUpClickListener. Both handlers reach the activity
 * through this listener's fragment field.
 */
package com.velrodor.market.fragment;

import com.velrodor.base.log.AppLogger;
import com.velrodor.base.ui.widget.UPAlertDialog;
import com.velrodor.sdk.user.OptionalCallback;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.upstocksdk.R;

import java.util.List;

// 同步方法
class SyncResultListener implements OptionalCallback {
    final OptionalFragment fragment;

    SyncResultListener(OptionalFragment optionalFragment) {
        this.fragment = optionalFragment;
    }

    @Override
    public void onOptionalsLoaded(List<OptionalItem> items) {
        AppLogger.debug(this.fragment.getContext(), "UPOptionalSyncService", "onResume sync done---");
        // A detached fragment has no activity, so no dialog is built and the sync result is
        // ignored.
        if (this.fragment.getActivity() != null) {
            UPAlertDialog builder = new UPAlertDialog(this.fragment.getActivity());
            // Not cancelable, so only the two buttons can close the dialog.
            builder.setCancelable(false);
            builder.setMessage(this.fragment.getString(R.string.market_optional_merge_tips));
            builder.setConfirmButton(this.fragment.getString(R.string.market_optional_save), new SaveClickListener(this, items));
            builder.setCancelButton(this.fragment.getString(R.string.market_optional_give_up), new GiveUpClickListener(this));
            builder.show();
        }
    }
}
