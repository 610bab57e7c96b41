package com.opera.max.swig;

/**
 * Java side of the native turbo engine bridge.
 */
public class java_c_bridge {
    public static native void enableTurboProfile(int turboTime);

    public static native void turboStreamWatcherOptions(int active, int maxWaitTime, int maxBadHostNum,
            int maxBadThreshold, int retryTurboTime, int idleTime);
}
