package com.meizu.open.pay.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 页面弹框: 每次使用前 reset, 设好内容后 show
 */
public class AlertBuilder {

    private final Context context;
    private AlertDialog.Builder builder;

    public AlertBuilder(Context context) {
        this.context = context;
        reset();
    }

    public void reset() {
        builder = new AlertDialog.Builder(context);
    }

    public AlertBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertBuilder setPositiveButton(String label, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(label, listener);
        return this;
    }

    public AlertBuilder setNegativeButton(String label, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(label, listener);
        return this;
    }

    public AlertBuilder setCancelClickListener(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(android.R.string.cancel, listener);
        return this;
    }

    public AlertBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
