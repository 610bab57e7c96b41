/*
 * Base for bottom-anchored password dialogs. A subclass supplies the content view, and show()
 * builds the flyme AlertDialog around it on the first call and reuses that dialog afterwards. The
 * window registers itself as the dialog's dismiss and key listener. A dismiss is passed on to the
 * optional DismissListener. A back-key release goes through handleBackKey, where an optional
 * BackInterceptor can stop the dialog from closing. Subclasses drive the rest through
 * startValidation and onValidationEnd.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.meizu.flyme.wallet.R;

import flyme.support.v7.app.AlertDialog;

public abstract class BasePwdAlertWindow implements DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {
    private AlertDialog dialog;
    private boolean cancelable;
    protected Context context;

    private DismissListener dismissListener;
    private BackInterceptor backInterceptor;

    public BasePwdAlertWindow(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when this call made the dialog visible, and false when it was already
     * showing. The first call also runs createContentView, so subclass view fields stay null until
     * then.
     */
    public boolean show() {
        if (dialog == null) {
            dialog = createBuilder().create();
            dialog.setMaxHeight(2048);
        }
        if (!dialog.isShowing()) {
            dialog.show();
            return true;
        } else {
            return false;
        }
    }

    public BasePwdAlertWindow setBackInterceptor(BackInterceptor backInterceptor) {
        this.backInterceptor = backInterceptor;
        return this;
    }

    public BasePwdAlertWindow setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    private AlertDialog.Builder createBuilder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Flyme_AppCompat_Light_Dialog_Alert_ShowAtBottom);
        builder.setView(createContentView());
        // cancelable is not assigned anywhere in this class, so the builder always gets false; the
        // back key is handled in onKey instead.
        builder.setCancelable(cancelable);
        builder.setOnDismissListener(this);
        builder.setOnKeyListener(this);
        return builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both the down and up events of the back key are consumed, so the dialog never handles
        // them itself; only the release acts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                handleBackKey();
            }
            return true;
        }
        return false;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * While the dialog is showing, the key counts as handled even when the interceptor returns
     * true and keeps the dialog open.
     */
    private boolean handleBackKey() {
        if (isShowing()) {
            if (!isBackIntercepted()) {
                cancel();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Subclasses can override this to change what a back press does; here it only dismisses.
     */
    protected void cancel() {
        dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Returns whether a dismiss was actually issued, so callers such as a close button can tell a
     * real dismiss from a no-op.
     */
    protected boolean dismissIfShowing() {
        if (dialog != null && dialog.isShowing()) {
            dismiss();
            return true;
        } else {
            return false;
        }
    }

    public interface DismissListener {
        void onDismissed();
    }

    public interface BackInterceptor {
        boolean intercept();
    }

    private boolean isBackIntercepted() {
        return backInterceptor != null ? backInterceptor.intercept() : false;
    }

    /**
     * 各Dialog实现的验证方法
     */
    public abstract void startValidation();

    public abstract void onValidationEnd();

    protected abstract View createContentView();
}
