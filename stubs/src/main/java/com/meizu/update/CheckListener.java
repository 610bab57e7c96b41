/*
 * Stand-in for the vendor's app-update SDK: told when an update check ends.
 */
package com.meizu.update;

public interface CheckListener {

    /** The check ended; info tells whether a newer version exists. */
    int CODE_CHECK_END = 0;
    /** The check failed; info is null. */
    int CODE_CHECK_FAILED = 1;

    void onCheckEnd(int code, UpdateInfo info);
}
