/*
 * Stand-in for the data-saving SDK's scheduler of periodic service work: keeps when it last ran.
 */
package com.opera.max.core.service;

public class ServiceScheduler {
    private static ServiceScheduler instance;

    private boolean running;
    private long lastRun;

    public static synchronized ServiceScheduler getInstance() {
        if (instance == null) {
            instance = new ServiceScheduler();
        }
        return instance;
    }

    public void reset() {
        lastRun = 0;
    }

    public void start() {
        running = true;
    }

    public void runPeriodicTasks() {
        if (running) {
            lastRun = System.currentTimeMillis();
        }
    }
}
