/*
 * One shared mutable Rect, so each writer overwrites what others stored.
 */
package com.velrodor.market;

import android.graphics.Rect;

/**
 * 临时矩形
 */
public final class RectHolder {
    public static final Rect tempRect = new Rect();
}
