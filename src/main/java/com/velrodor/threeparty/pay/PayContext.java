/*
 * Pairs a pay request with its activity while it waits in the queue. The activity is held weakly
 * so a queued request does not keep it alive, which means get() may later return null.
 */
package com.velrodor.threeparty.pay;

import android.app.Activity;

import java.lang.ref.WeakReference;

final class PayContext {

    final WeakReference<Activity> activityRef;
    final PayRequest request;

    public PayContext(Activity activity, PayRequest request) {
        activityRef = new WeakReference<Activity>(activity);
        this.request = request;
    }
}
