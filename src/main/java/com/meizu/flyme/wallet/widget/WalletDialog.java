/*
 * A Dialog subclass with a nested Builder that gathers dialog settings. The Builder constructor
 * takes the dialog layout, theme, title, cancel and confirm strings from resources and sets a 0.8
 * width ratio, leaving the message empty and both button listeners null.
 */
package com.meizu.flyme.wallet.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.meizu.flyme.wallet.R;

public class WalletDialog extends Dialog {
    /**
     * Protected, so only subclasses and classes in this package can construct it.
     */
    protected WalletDialog() {
        super(null);
    }

    public static class Builder {
        private Context context = null;
        private int themeId = 0;
        private int layoutId = 0;
        private double widthRatio = 0;
        private String title = "";
        private String message = "";
        private String negativeText = "";
        private String positiveText = "";
        private View.OnClickListener negativeListener = null;
        private View.OnClickListener positiveListener = null;

        /**
         * context must be non-null, since its resources are read at once.
         */
        public Builder(Context context) {
            this.context = context;
            layoutId = R.layout.dialog_view;
            themeId = R.style.DialogTheme;
            widthRatio = 0.8;
            title = context.getResources().getString(R.string.dialog_title);
            negativeText = context.getResources().getString(R.string.dialog_cancel);
            positiveText = context.getResources().getString(R.string.dialog_confirm);
        }


    }


}
