/*
 * Stand-in for the data-saving SDK's migration of stored network records: marks the records format
 * current in the SDK's preferences.
 */
package com.opera.max.core.util;

import android.content.Context;

import com.opera.max.core.ApplicationEnvironment;

public final class NetworkRecordMigration {
    private NetworkRecordMigration() {
    }

    public static void migrate() {
        ApplicationEnvironment.getAppContext().getSharedPreferences("opera_max", Context.MODE_PRIVATE)
                .edit().putInt("network_record_format", 1).apply();
    }
}
