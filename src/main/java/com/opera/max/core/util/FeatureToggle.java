package com.opera.max.core.util;

/**
 * Switch of the HTTP DNS feature, set from the online configuration.
 */
public class FeatureToggle {
    private static FeatureToggle instance;

    private boolean enabled;

    public static synchronized FeatureToggle getInstance() {
        if (instance == null) {
            instance = new FeatureToggle();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
