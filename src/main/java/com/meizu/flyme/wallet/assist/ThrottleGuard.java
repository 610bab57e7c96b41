/*
 * Holds one process-wide timestamp. isWithinThrottle is true while less than a minute has passed
 * since the last markActionTime, and false before any mark because the timestamp starts at 0.
 */
package com.meizu.flyme.wallet.assist;

class ThrottleGuard {
    private static long lastActionTime = 0L;
    private static final int RATE_LIMIT_MS = 60 * 1000; // 1 min

    static boolean isWithinThrottle() {
        long now = System.currentTimeMillis();
        return (now - lastActionTime) < RATE_LIMIT_MS;
    }

    static void markActionTime() {
        lastActionTime = System.currentTimeMillis();
    }
}
