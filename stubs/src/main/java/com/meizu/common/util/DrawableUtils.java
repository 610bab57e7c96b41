/*
 * Stand-in for the vendor's common SDK: DrawableUtils, a bar background layer made see-through to the given
 * degree (alpha 0..1), tinted with a colour unless the colour is 0.
 */
package com.meizu.common.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    public static Drawable createAlphaDrawable(Drawable drawable, float alpha, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable d = drawable.mutate();
        d.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        if (color != 0) {
            d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return d;
    }
}
