package com.meizu.pay_base_channel;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Default loading indicator for pay channels: a plain progress dialog.
 */
public class DefaultPayChannelLoading implements PayLoading {
    private final ProgressDialog dialog;

    public DefaultPayChannelLoading(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
