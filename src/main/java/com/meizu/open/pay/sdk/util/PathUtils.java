package com.meizu.open.pay.sdk.util;

/** The path check before a file is touched. */
public class PathUtils {

    /**
     * Refuses a missing path and any path that climbs out of its folder with a ".." segment.
     */
    public static void checkPath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("path is null");
        }
        for (String segment : path.replace('\\', '/').split("/")) {
            if ("..".equals(segment)) {
                throw new IllegalArgumentException("path leaves its folder: " + path);
            }
        }
    }
}
