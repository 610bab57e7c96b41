/*
 * Shows a list dialog anchored at the bottom, with an optional title, and reports the tapped
 * item's index to the caller's listener.
 */
package com.meizu.flyme.wallet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import flyme.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.meizu.flyme.wallet.R;

public class BottomListDialog {

    public static void showBottomList(Context context, CharSequence title, CharSequence[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.Theme_Flyme_AppCompat_Light_Dialog_Alert_ShowAtBottom);
        // A null or empty title is skipped, so no title is set at all.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Two color states go to the support builder's setItems together with the flag true: the
        // first is the theme's firebrick color list, and the second is opaque black.
        ColorStateList[] colorList = new ColorStateList[2];
        colorList[0] = context.getResources().getColorStateList(R.color.mz_theme_color_firebrick);
        colorList[1] =  ColorStateList.valueOf(0xFF000000);
        builder.setItems(items, listener, true, colorList);
        builder.show();
    }
}
