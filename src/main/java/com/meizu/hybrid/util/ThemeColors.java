package com.meizu.hybrid.util;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeColors {

    /**
     * The theme's accent colour (colorAccent of the activity's theme), or a plain blue when the theme has none.
     */
    public static int getThemeColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, 0xFF198DED);
        } finally {
            a.recycle();
        }
    }
}
