/*
 * Stand-in for the data-saving SDK's web settings manager: tells its listeners when the web settings
 * are ready.
 */
package com.opera.max.core.web;

import java.util.ArrayList;
import java.util.List;

public class WebManager {

    /** Told when the web settings are ready. */
    public interface Listener {
        void onWebReady();
    }

    private static WebManager instance;

    private final List<Listener> listeners = new ArrayList<Listener>();
    private boolean ready;

    public static synchronized WebManager getInstance() {
        if (instance == null) {
            instance = new WebManager();
        }
        return instance;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    void setReady() {
        ready = true;
        for (Listener listener : new ArrayList<Listener>(listeners)) {
            listener.onWebReady();
        }
    }
}
