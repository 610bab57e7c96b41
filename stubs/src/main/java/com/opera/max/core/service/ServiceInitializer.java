/*
 * Stand-in for the data-saving SDK's service start-up: starts the services added to it, and starts
 * them again when the web settings arrive.
 */
package com.opera.max.core.service;

import android.content.Context;

import com.opera.max.core.web.WebManager;

import java.util.ArrayList;
import java.util.List;

public class ServiceInitializer implements WebManager.Listener {

    /** A service the SDK starts. */
    public interface Service {
        void start(Context context);
    }

    private final Context context;
    private final List<Service> services = new ArrayList<Service>();

    public ServiceInitializer(Context context) {
        this.context = context;
    }

    public void add(Service service) {
        services.add(service);
    }

    public void run() {
        for (Service service : services) {
            service.start(context);
        }
    }

    @Override
    public void onWebReady() {
        run();
    }
}
