/*
 * Pluggable source of PayLoading dialogs; PayChannelManager falls back to
 * DefaultProgressDialogBuilder.
 */
package com.meizu.pay_base_channel;

import android.content.Context;

public interface ProgressDialogBuilder {

    PayLoading createProgressDialog(Context context);
}
