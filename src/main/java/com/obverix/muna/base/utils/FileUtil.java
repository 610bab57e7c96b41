package com.obverix.muna.base.utils;

import com.obverix.muna.base.ContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 读取文件内容, 失败返回 null
     */
    public static String readFileToString(String path) {
        byte[] bytes = readToByteArray(path);
        return bytes == null ? null : new String(bytes);
    }

    /**
     * 读取文件字节, 失败返回 null
     */
    public static byte[] readToByteArray(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            Utility.closeSilently(in);
        }
    }

    /**
     * 应用内部不随缓存清理的目录, 以 "/" 结尾
     */
    public static String getInternalStableDir() {
        return ContextHolder.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator;
    }
}
