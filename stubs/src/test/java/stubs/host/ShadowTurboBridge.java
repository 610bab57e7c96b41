/*
 * Host-side stand-in for the data-saving SDK's native turbo engine behind com.opera.max.swig.java_c_bridge,
 * which can't be had here: Robolectric runs the class without its library, and this shadow keeps the settings
 * the Java side hands to the engine.
 */
package stubs.host;

import com.opera.max.swig.java_c_bridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(java_c_bridge.class)
public class ShadowTurboBridge {
    /** Turbo profile time last set (0: engine default). */
    static int turboTime;
    /** Stream watcher options last set: active, max wait, bad hosts, bad threshold, retry, idle. */
    static final int[] watcherOptions = new int[6];

    @Implementation
    protected static void enableTurboProfile(int time) {
        turboTime = time;
    }

    @Implementation
    protected static void turboStreamWatcherOptions(int active, int maxWaitTime, int maxBadHostNum,
            int maxBadThreshold, int retryTurboTime, int idleTime) {
        int[] values = {active, maxWaitTime, maxBadHostNum, maxBadThreshold, retryTurboTime, idleTime};
        System.arraycopy(values, 0, watcherOptions, 0, values.length);
    }
}
