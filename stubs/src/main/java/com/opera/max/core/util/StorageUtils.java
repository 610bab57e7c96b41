/*
 * Stand-in for the data-saving SDK's storage helper: the app's download folder.
 */
package com.opera.max.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static File getDownloadDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }
}
