/*
 * Converts between pixels and density-independent pixels using the display density, and builds an
 * instant rotation about a view's center.
 */
package com.meizu.flyme.wallet.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class DisplayUtils {

    public static int pxToDp (Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number; for
        // example 45 px at density 3 gives 15.5, which becomes 15.
        return (int) (px / density + 0.5f);
    }

    public static int dpToPx (Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // The parameter holds dp despite its name; for example 10 at density 2.75 gives 27.5 + 0.5
        // = 28.
        return (int) (px * density + 0.5f);
    }

    public static Animation createRotateAnimation(View v, int fromDegrees, int toDegrees) {
        RotateAnimation animation = new RotateAnimation(
                fromDegrees
                , toDegrees,
                Animation.ABSOLUTE, v.getWidth() / 2,
                Animation.ABSOLUTE, v.getHeight() / 2);
        animation.setFillAfter(true);
        // A zero duration with fill-after jumps straight to toDegrees and keeps that angle.
        animation.setDuration(0);
        return animation;
    }
}
