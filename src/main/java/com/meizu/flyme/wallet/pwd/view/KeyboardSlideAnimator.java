/*
 * Animates a view's bottom margin from 0 up to the keyboard height when the keyboard appears, and
 * snaps it back to 0 when the keyboard goes away, using a margin proxy as the animation target.
 */
package com.meizu.flyme.wallet.pwd.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.meizu.flyme.wallet.R;

public class KeyboardSlideAnimator {
    private View anchorView;
    private int keyboardHeight;
    private Context context;
    private ObjectAnimator slideAnimator;

    public KeyboardSlideAnimator(View anchor, int keyboardHeight) {
        anchorView = anchor;
        this.keyboardHeight = keyboardHeight;
        context = anchorView.getContext();
    }

    public void slideIn() {//键盘出现效果
        // A height of 0 or less means nothing usable was measured, so no slide is run.
        if (keyboardHeight <= 0) {
            return;
        }
        MarginProxyAnimator target = new MarginProxyAnimator(anchorView);
        if (target.getBottomMargin() < keyboardHeight) {
            // ObjectAnimator drives the property by calling setBottomMargin on the proxy; since
            // the start value is fixed at 0, a margin already between 0 and the height restarts
            // from 0.
            ObjectAnimator animator = ObjectAnimator.ofInt(target, "BottomMargin", 0, keyboardHeight);
            animator.setInterpolator(AnimationUtils.loadInterpolator(context, R.anim.pwd_pop_in_interpolator));
            animator.setDuration(context.getResources().getInteger(R.integer.pwd_pop_anim_duration));
            slideAnimator = animator;
            animator.start();
        }
    }

    public void resetMargin() {
        // A running slide is cancelled first so it cannot set the margin again after the reset
        // below.
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
        MarginProxyAnimator target = new MarginProxyAnimator(anchorView);
        if (target.getBottomMargin() > 0) {
            target.setBottomMargin(0);//修改marginBottom
        }
    }
}
