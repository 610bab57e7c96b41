/*
 * Stand-in for the vendor's app-update SDK: where a downloaded update package is kept, and whether it is a
 * readable package.
 */
package com.meizu.update;

import android.content.Context;

import java.io.File;

public class UpdateFiles {

    public static String getUpdatePackagePath(Context context, String versionName) {
        File dir = new File(context.getFilesDir(), "update");
        return new File(dir, context.getPackageName() + "_" + versionName + ".apk").getPath();
    }

    public static boolean isPackageValid(Context context, String path) {
        return path != null && new File(path).isFile()
                && context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
    }
}
