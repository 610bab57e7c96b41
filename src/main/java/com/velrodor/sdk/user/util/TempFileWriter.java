/*
 * Writes a byte array to a new file in the app's cache directory and returns that File.
 */
package com.velrodor.sdk.user.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 创建临时文件类
 *
 */
public class TempFileWriter {
    /**
     * 保存到缓存目录
     *
     * @param context 上下文
     * @param values  缓存值
     * @return {@link File}
     */
    public static File saveToCache(Context context, byte[] values) {
        File cacheDir = context.getCacheDir();
        // The name uses the current millisecond, so two calls in the same millisecond share one
        // file and the later write replaces the earlier one. The .jpg suffix is applied whatever
        // the data is.
        File file = new File(cacheDir, "temp" + System.currentTimeMillis() + ".jpg");

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(values);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not the write succeeded; null here means
            // the file could not be opened.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
