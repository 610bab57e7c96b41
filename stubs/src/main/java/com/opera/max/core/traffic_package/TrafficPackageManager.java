/*
 * Stand-in for the data-saving SDK's data-package query manager; queries go by SMS (SmsPackageQuery),
 * which starts idle.
 */
package com.opera.max.core.traffic_package;

import com.opera.max.core.traffic_package.sms.SmsPackageQuery;

public final class TrafficPackageManager {
    private static PackageQueryState state;

    private TrafficPackageManager() {
    }

    public static synchronized void initialize() {
        if (state == null) {
            state = SmsPackageQuery.SmsQueryState.IDLE;
        }
    }
}
