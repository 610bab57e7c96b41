/*
 * Sets a view's background with View.setBackground on API 16 (Jelly Bean) and later, and with the
 * deprecated setBackgroundDrawable on older versions.
 */
package com.velrodor.base.ui.pulltorefresh;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * 支持旧版的
 *
 */
public class BackgroundCompat {

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable drawable) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            BackgroundCompatApi16.setBackground(view, drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Keeps the API 16 call in its own class, reached only after the version check in
     * setBackground.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static class BackgroundCompatApi16 {
        public static void setBackground(View view, Drawable drawable) {
            view.setBackground(drawable);
        }
    }

}
