/*
 * Fallback ProgressDialogBuilder that PayChannelManager installs when none is set; returns
 * DefaultPayChannelLoading.
 */
package com.meizu.pay_base_channel;

import android.content.Context;

public class DefaultProgressDialogBuilder implements ProgressDialogBuilder {

    @Override
    public PayLoading createProgressDialog(Context context) {
        return new DefaultPayChannelLoading(context);
    }
}
