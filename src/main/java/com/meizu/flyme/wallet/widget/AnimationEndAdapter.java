package com.meizu.flyme.wallet.widget;

import android.view.animation.Animation;

/**
 * AnimationListener for callers that only act when the animation ends.
 */
public abstract class AnimationEndAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public abstract void onAnimationEnd(Animation animation);

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
