/*
 * UI helpers: shrinking a TextView's font so its text fits the view's width, a typeface loaded
 * once and then reused, and a dialog that offers the system settings after a network failure.
 */
package com.meizu.flyme.wallet.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.TypedValue;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;

public class UiUtils {
    private static Typeface typeface;

    /**
     * Does nothing until the view has been laid out. The text is measured at maxFontSize with the
     * view's own paint, so setTextSize must come first. If the text overflows, the size scales by
     * width divided by text width, but never below minFontSize. Example: width 300 and text 400
     * wide at 40 give a rate of 0.75 and size 30, raised to 32 if the minimum is 32. Empty text
     * measures 0, the rate is infinite, and the maximum size is kept.
     */
    public static void autoScaleText(TextView textView, int maxFontSize, int minFontSize) {
        Paint paint = textView.getPaint();
        int width = textView.getWidth();
        if (width == 0) {
            //width not measured
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxFontSize);
        float targetWidth = paint.measureText(textView.getText().toString());
        float rate = width / targetWidth;

        if (rate <= 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(minFontSize, rate * maxFontSize));
        }
    }

    /**
     * Loaded from assets on the first call and cached in the static field for later calls.
     */
    public static Typeface getDinTypeface() {
        if (typeface == null) {
            Context context = WalletApplication.getInstance().getAppContext();
            typeface = Typeface.createFromAsset(context.getAssets(), "DINPro-Regular.otf");
        }
        return typeface;
    }

    public static void showNetworkErrorDialog(final Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(context.getResources().getString(R.string.dialog_net_error));
        // The positive button opens the system Settings screen. The negative button only closes
        // the dialog.
        dialog.setPositiveButton(context.getResources().getString(R.string.dialog_net_settting), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        });
        dialog.setNegativeButton(context.getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).create();
        dialog.show();
    }
}
