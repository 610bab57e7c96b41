/*
 * Maps a list's scroll progress to the alpha of an action bar background drawable, using one
 * static threshold of 0.5.
 */
package com.meizu.flyme.wallet.utils;

import android.graphics.drawable.Drawable;

import flyme.support.v7.app.ActionBar;

public class HeadViewAnimator {
    private static float threshold = 0.5f;
    /**
     * 根据滑动进度改变标题头背景透明度：首项可见时按超过阈值的进度渐变，否则完全不透明
     */
    public static void applyScrollAlpha(ActionBar actionBar, Drawable drawable, int firstVisibleItem, float scrollRange) {
        if (actionBar == null || drawable == null) {
            return;
        }

        float alpha = 1f;
        if (firstVisibleItem == 0) {
            // Progress below 0.5 clamps to alpha 0. For example, 0.75 gives (0.75 - 0.5) / 0.5 =
            // 0.5, which is drawn as 127 out of 255.
            alpha = (scrollRange < threshold ? threshold : scrollRange);
            alpha = (alpha - threshold) / threshold;
        }

        drawable.setAlpha((int) (alpha * 255));
    }
}
