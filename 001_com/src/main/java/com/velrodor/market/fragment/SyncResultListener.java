package com.velrodor.market.fragment;

import com.velrodor.base.log.AppLogger;
import com.velrodor.base.ui.widget.CommonAlertDialog;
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
        AppLogger.debug(this.fragment.getAppContext(), "UPOptionalSyncService", "onResume sync done---");
        // The dialog needs a live activity. A detached fragment only logs the result.
        if (this.fragment.getHostActivity() != null) {
            CommonAlertDialog builder = new CommonAlertDialog(this.fragment.getHostActivity());
            // The dialog cannot be cancelled, so the user must choose save or give up.
            builder.setCancelable(false);
            builder.setMessage(this.fragment.getString(R.string.market_optional_merge_tips));
            builder.setPositiveButton(this.fragment.getString(R.string.market_optional_save), new SaveClickListener(this, items));
            builder.setNegativeButton(this.fragment.getString(R.string.market_optional_give_up), new GiveUpClickListener(this));
            builder.show();
        }
    }
}
