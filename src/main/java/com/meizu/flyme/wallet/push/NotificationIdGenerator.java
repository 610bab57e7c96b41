package com.meizu.flyme.wallet.push;

/**
 * notification id generator
 *
 */
public class NotificationIdGenerator {

    /**
     *@return the current time stamp truncated to an integer
     */
    public static int generateNotificationId() {
        // intValue keeps only the low 32 bits of the millisecond clock, so the id wraps and can be
        // negative.
        return Long.valueOf(System.currentTimeMillis()).intValue();
    }
}
