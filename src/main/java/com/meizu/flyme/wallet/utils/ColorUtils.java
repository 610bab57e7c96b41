/*
 * Parses a color string with Color.parseColor, logging the text and returning defaultColor when
 * the string is rejected.
 */
package com.meizu.flyme.wallet.utils;

import android.graphics.Color;
import android.util.Log;

public class ColorUtils {
    public static int parseColorOrDefault(String colorString, int defaultColor) {
        int color = defaultColor;
        try {
            color = Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            Log.d("ColorUtil", "can not parse color:" + colorString);
        }
        return color;
    }

}
