/*
 * Writes an incoming image stream to a file and then loads the cached image from that file, or
 * loads straight from an existing file path when no stream is given. The constructor fixes the
 * target file, context, cache key, version and flags. onStreamReceived does the work and stores
 * what ImageLoader.loadCachedImage returns in the result field.
 */
package com.velrodor.investmentadviser.cache;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class FileSaveCallback extends ImageLoader.StreamCallback {
    final int version;
    final String filePath;
    final Context appContext;
    final String cacheKey;
    final int flags;

    FileSaveCallback(String filePath, Context appContext, String cacheKey, int version, int flags) {
        this.filePath = filePath;
        this.appContext = appContext;
        this.cacheKey = cacheKey;
        this.version = version;
        this.flags = flags;
    }

    @Override
    public void onStreamReceived(Request request, InputStream inputStream, String path) {
        try {
            // Either a stream to be saved to filePath or the path of an existing file is given
            assert inputStream == null || path == null;
            // With neither a stream nor a path there is nothing to load, so result is left
            // untouched.
            if (inputStream == null && path == null) {
                return;
            } else {
                String readPath = filePath;
                if (inputStream != null) {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 8192);
                    OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filePath), 8192);
                    try {
                        ImageLoader.copyStream(bufferedInputStream, bufferedOutputStream);
                    } finally {
                        // Closing in finally flushes the buffered output and releases the file
                        // even if copying throws.
                        bufferedOutputStream.close();
                    }
                    // After copying, the load reads the file just written, because the stream has
                    // already been consumed.
                    path = readPath;
                }

                result = ImageLoader.loadCachedImage(appContext, cacheKey, path, version, flags);
            }
        } catch (Exception e) {
            // Any failure while writing or loading removes the file at filePath.
            new File(filePath).delete();
        } finally {
            if (request != null && !request.isCancelled()) {
                new File(filePath).delete();
            }
        }
    }
}
