/*
 * Stand-in for the data-saving SDK's core (traffic compression) services; the engine is native and
 * not here, so they are off unless the SDK's settings turn them on.
 */
package com.opera.max.core.service;

import android.content.Context;

import com.opera.max.core.ApplicationEnvironment;

public class CoreServices implements ServiceInitializer.Service {
    private static CoreServices instance;

    public static synchronized CoreServices getInstance() {
        if (instance == null) {
            instance = new CoreServices();
        }
        return instance;
    }

    public boolean isEnabled() {
        return ApplicationEnvironment.getAppContext().getSharedPreferences("opera_max", Context.MODE_PRIVATE)
                .getBoolean("core_services", false);
    }

    /** Data of an old install: its record format is dropped. */
    public void migrateData() {
        ApplicationEnvironment.getAppContext().getSharedPreferences("opera_max", Context.MODE_PRIVATE)
                .edit().remove("network_record_format").apply();
    }

    @Override
    public void start(Context context) {
        // the native engine is not here: nothing to start
    }
}
