/*
 * Stand-in for the data-saving SDK's client entry: sets up and starts the SDK environment for the host
 * app (the environment the traffic-sale screen reads its resources through).
 */
package com.opera.max.ui.v5.trafficsell;

import android.content.Context;

import com.opera.max.core.ApplicationEnvironment;

public final class TrafficSellClient {
    private TrafficSellClient() {
    }

    public static void init(Context context) {
        ApplicationEnvironment.initialize(context);
        ApplicationEnvironment.start();
    }
}
