/*
 * Stand-in for the vendor's fork of the support library: AlertDialog, handing on to the served appcompat-v7
 * AlertDialog; the fork adds a maximum height for the dialog's window.
 */
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

public class AlertDialog {

    private final android.support.v7.app.AlertDialog dialog;
    private int maxHeight;

    AlertDialog(android.support.v7.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (maxHeight > 0 && window != null && window.getDecorView().getHeight() > maxHeight) {
            window.setLayout(window.getAttributes().width, maxHeight);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        private final android.support.v7.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.support.v7.app.AlertDialog.Builder(context);
        }

        public Builder(Context context, int themeResId) {
            builder = new android.support.v7.app.AlertDialog.Builder(context, themeResId);
        }

        public Builder setView(View view) {
            builder.setView(view);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            builder.setOnDismissListener(listener);
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            builder.setOnKeyListener(listener);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(builder.create());
        }
    }
}
