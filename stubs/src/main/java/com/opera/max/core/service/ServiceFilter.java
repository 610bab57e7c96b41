/*
 * Stand-in for the data-saving SDK's filter of the apps whose traffic it handles: here the host app.
 */
package com.opera.max.core.service;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class ServiceFilter implements ServiceInitializer.Service {
    private static ServiceFilter instance;

    private final Set<String> packages = new HashSet<String>();

    public static synchronized ServiceFilter getInstance() {
        if (instance == null) {
            instance = new ServiceFilter();
        }
        return instance;
    }

    @Override
    public void start(Context context) {
        packages.add(context.getPackageName());
    }
}
