/*
 * Plays a horizontal shake on a view as four timed translations in one AnimationSet, all sharing a
 * single cubic-bezier interpolator.
 */
package com.meizu.flyme.wallet.utils;

import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class TextAnimUtils {

    public static void playShakeAnimation(View view) {
        AnimationSet translateAnimationSet = new AnimationSet(true);
        // Control points (0.33, 0) and (0.66, 1) give an ease-in-out curve, applied to each child
        // because the set was built with shareInterpolator true.
        Interpolator interpolator = PathInterpolatorCompat.create(0.33f, 0.00f, 0.66f, 1.00f);
        translateAnimationSet.setInterpolator(interpolator);
        // With a repeat count of 0 the set plays once.
        translateAnimationSet.setRepeatMode(Animation.INFINITE);
        translateAnimationSet.setRepeatCount(0);

        // Offsets of 90, 190 and 310 ms equal the sum of the earlier durations, so the four steps
        // run back to back for 470 ms in total.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 21, 0, 0);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, -35, 0, 0);
        TranslateAnimation translateAnimation3 = new TranslateAnimation(0, 22, 0, 0);
        TranslateAnimation translateAnimation4 = new TranslateAnimation(0, -8, 0, 0);
        translateAnimation1.setDuration(90);
        translateAnimation2.setDuration(100);
        translateAnimation2.setStartOffset(90);
        translateAnimation3.setDuration(120);
        translateAnimation3.setStartOffset(190);
        translateAnimation4.setDuration(160);
        translateAnimation4.setStartOffset(310);

        translateAnimationSet.addAnimation(translateAnimation1);
        translateAnimationSet.addAnimation(translateAnimation2);
        translateAnimationSet.addAnimation(translateAnimation3);
        translateAnimationSet.addAnimation(translateAnimation4);

        view.startAnimation(translateAnimationSet);
    }

}
