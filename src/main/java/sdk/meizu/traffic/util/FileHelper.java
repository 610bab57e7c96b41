package sdk.meizu.traffic.util;

import java.io.File;

/** Deleting a file, or a folder with all it holds. */
public class FileHelper {

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean deleteDirectory(String path) {
        return path != null && deleteTree(new File(path));
    }

    private static boolean deleteTree(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }
}
