/*
 * Loads and caches a medium typeface from the app's assets, and tints drawables through the
 * support library's DrawableCompat.
 */
package com.meizu.flyme.wallet.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.meizu.flyme.wallet.WalletApplication;

public class FontUtils {

    /**
     * Shared by all callers for the life of the process; null only until the first call to
     * getMediumTypeface.
     */
    private static Typeface typeface;

    /**
     * Loaded once. If the asset fails, plain sans-serif is cached instead, so the asset is not
     * retried.
     */
    public static Typeface getMediumTypeface() {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(WalletApplication.getInstance().getAppContext().getAssets(), "SFDIN-Medium.otf");
            } catch (Exception e) {
                Log.w("ViewUtil", "Can not load type face medium.");
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
            }
        }
        return typeface;
    }

    public static Drawable tintDrawable(Drawable icon, int color) {
        // Callers must use the returned wrapped drawable, since the tint is set on the wrapper
        // rather than on the icon passed in.
        Drawable tintIcon = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon);
        android.support.v4.graphics.drawable.DrawableCompat.setTint(tintIcon, color);
        return tintIcon;
    }

}
