package com.meizu.hybrid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.meizu.hybrid.R;

public class DialogBuilder {

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private int iconResId;
    private Context context;
    private View view;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnDismissListener dismissListener;

    private DialogBuilder(Context context) {
        this.context = context;
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setDefaultNegativeButton(DialogInterface.OnClickListener listener) {
        this.negativeText = context.getString(R.string.hybrid_cancel);
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public AlertDialog buildAlertDialog() {
        return buildBuilder().create();
    }

    public AlertDialog show() {
        AlertDialog dialog = null;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = buildAlertDialog();
            dialog.show();
        }
        return dialog;
    }

    private AlertDialog.Builder buildBuilder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (iconResId > 0) {
            builder.setIcon(iconResId);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (view != null) {
            builder.setView(view);
        }
        builder.setPositiveButton(TextUtils.isEmpty(positiveText)?context.getString(R.string.hybrid_ok):positiveText, positiveListener);
        if (negativeListener != null) {
            builder.setNegativeButton(TextUtils.isEmpty(negativeText)?context.getString(R.string.hybrid_cancel):negativeText, negativeListener);
        }
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        if (dismissListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setOnDismissListener(dismissListener);
        }
        builder.setCancelable(true);
        return builder;
    }

    public void reset() {
        title = "";
        message = "";
        iconResId = -1;
        positiveText = "";
        negativeText = "";
        view = null;

        cancelListener = null;
        positiveListener = null;
        negativeListener = null;
        dismissListener = null;
    }
}
