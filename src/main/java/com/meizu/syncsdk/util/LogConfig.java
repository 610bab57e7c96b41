/*
 * Holds the log file path, resolved under the external storage root when the interface is first
 * initialized.
 */
package com.meizu.syncsdk.util;

import android.os.Environment;

public interface LogConfig{
    String LOG_FILE_PATH = Environment.getExternalStorageDirectory() + "/Android/flyme_sync_sdk_log.txt";
}
