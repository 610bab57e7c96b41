package com.meizu.open.pay.sdk.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean delete(String path) {
        return deleteFile(new File(path));
    }

    public static boolean deleteDir(String path) {
        return deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return !file.exists() || file.delete();
    }

    public static boolean unzip(String zipPath, String targetDir) throws IOException {
        return unzip(new FileInputStream(zipPath), targetDir);
    }

    /**
     * 解压到目标目录; 跳出目标目录的条目不解压
     */
    public static boolean unzip(InputStream in, String targetDir) throws IOException {
        File root = new File(targetDir);
        String rootPath = root.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        try {
            ZipEntry entry;
            byte[] buffer = new byte[4096];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    int n;
                    while ((n = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
            return true;
        } finally {
            zip.close();
        }
    }
}
