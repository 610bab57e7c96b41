/*
 * Stand-in for the data-saving SDK's web start-up: the settings are local, so they are ready at once.
 */
package com.opera.max.core.web;

public final class WebInitializer {
    private WebInitializer() {
    }

    public static void initialize() {
        WebManager.getInstance().setReady();
    }
}
