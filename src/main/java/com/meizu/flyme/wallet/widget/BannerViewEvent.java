/*
 * Carries one banner event: an integer type plus at most one payload, an int, a float or a
 * Drawable, picked by the constructor used. Fields the constructor does not set keep Java defaults
 * (0, 0f, null), and toString shows only the type.
 */
package com.meizu.flyme.wallet.widget;

import android.graphics.drawable.Drawable;

public class BannerViewEvent {
    public int type;
    public int intValue;
    public float floatValue;
    public Drawable drawable;

    public BannerViewEvent(int type) {
        this(type, 0);
    }

    public BannerViewEvent(int type, int intValue) {
        this.type = type;
        this.intValue = intValue;
    }

    public BannerViewEvent(int type, float floatValue) {
        this.type = type;
        this.floatValue = floatValue;
    }

    public BannerViewEvent(int type, Drawable drawable) {
        this.type = type;
        this.drawable = drawable;
    }

    @Override
    public String toString() {
        return "BannerViewEvent{" +
                "type=" + type +
                '}';
    }
}
