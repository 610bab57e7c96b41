/*
 * Carries an event type code and a progress value in public fields. The constructor takes the type
 * first, then progress, unlike the field order.
 */
package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;

@Keep
public class BusEvent {
    public static final int CARDWALLETSERVICE_INIT = 1;
    public static final int UPDATE_PROGRESS = 2;
    public int progress;
    public int evetntType;

    public BusEvent(int evetntType, int progress) {
        this.progress = progress;
        this.evetntType = evetntType;
    }
}
