/*
 * Builds solid-colour backgrounds whose lower part is painted in a divider colour, offset by the
 * action bar height and optionally the status bar height. The two convenience methods read colour
 * and thickness from resources and pass them to getBackgroundDivider. That method computes the top
 * inset and has createInsetLayer stack the two colour layers.
 */
package com.meizu.flyme.wallet.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.meizu.flyme.wallet.R;

public class DividerUtils {
    public static Drawable getDefaultDivider(Context context) {
        return getDivider(context, context.getResources().getColor(R.color.divider_gray));
    }

    public static Drawable getDivider(Context context, int color) {
        int height = context.getResources().getDimensionPixelSize(R.dimen.divider_normal);
        return getBackgroundDivider(context, color, height, true);
    }

    /**
     * Returns null for a null context. The divider layer starts at topInset minus height and runs
     * to the bottom of the bounds. For example, an action bar of 144px, a status bar of 72px and a
     * height of 3 give 213 when anchorToBottom is set: rows above that show the background colour
     * and the divider colour fills the rest.
     */
    public static Drawable getBackgroundDivider(Context context,
                                                int dividerColor, int height, boolean anchorToBottom) {
        if (context == null) {
            return null;
        }
        int backgroundColor = context.getResources().getColor(R.color.bg_gray);

        Rect dividerRect = new Rect();
        int topInset = flyme.support.v7.util.ResourceUtils.getAppCompatActionBarHeight(context);
        if (anchorToBottom) {
            topInset += flyme.support.v7.util.ResourceUtils.getStatusBarHeight(context);
        }
        dividerRect.set(0, topInset -height, 0, 0);

        return createInsetLayer(backgroundColor, dividerColor, dividerRect);
    }

    private static Drawable createInsetLayer(int backgroundColor, int dividerColor, Rect rect) {
        ColorDrawable dividerDrawable = new ColorDrawable(dividerColor);
        ColorDrawable backgroundDrawable = new ColorDrawable(backgroundColor);
        // The background is layer 0 and the divider layer 1. So setLayerInset(1, ...) moves only
        // the divider, which is drawn over the background.
        Drawable[] layers = {backgroundDrawable, dividerDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(1, rect.left, rect.top, rect.right, rect.bottom);
        return layerDrawable;
    }
}
