/*
 * Stand-in for the data-saving SDK's file name helper: a text made safe as a file name.
 */
package com.opera.max.core.util;

public final class FileNameUtils {
    private FileNameUtils() {
    }

    public static String toFileName(String text) {
        return text.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
