package com.cyrarex.kakalib.util;

/**
 * Page and click events of the library; they go to the log.
 */
public class ActivityTracker {

    public static void onPageCreate(String page) {
        Logger.log("ActivityTracker", "create " + page);
    }

    public static void onPageResume(String page) {
        Logger.log("ActivityTracker", "resume " + page);
    }

    public static void onPagePause(String page) {
        Logger.log("ActivityTracker", "pause " + page);
    }

    public static void onPageDestroy(String page) {
        Logger.log("ActivityTracker", "destroy " + page);
    }

    public static void trackClick(String name) {
        Logger.log("ActivityTracker", "click " + name);
    }

    public static void trackEvent(String name, String key, String value) {
        Logger.log("ActivityTracker", name + " " + key + value);
    }
}
