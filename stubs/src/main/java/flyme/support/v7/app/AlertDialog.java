/*
 * Stand-in for the vendor's fork of the support library: AlertDialog, handing on to the served appcompat-v7
 * AlertDialog; the fork adds a maximum height for the dialog's window.
 */
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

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

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /**
         * The fork's list with a text color per item: item i takes colors[i], items past the end take
         * the last color. dismissOnClick false keeps the dialog open after a pick.
         */
        public Builder setItems(CharSequence[] items, final DialogInterface.OnClickListener listener,
                                final boolean dismissOnClick, final ColorStateList[] colors) {
            final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(builder.getContext(),
                    android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    if (colors != null && colors.length > 0 && view instanceof TextView) {
                        ((TextView) view).setTextColor(colors[Math.min(position, colors.length - 1)]);
                    }
                    return view;
                }
            };
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    if (dismissOnClick) {
                        dialog.dismiss();
                    }
                }
            });
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public AlertDialog create() {
            return new AlertDialog(builder.create());
        }
    }
}
