package com.velrodor.hybrid.imageload.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片缓存: 内存(LRU)和磁盘(cacheDir/web_image, 按超时失效)
 */
public class ImageCache {

    private static boolean memoryCachingEnabled = true;
    private static boolean diskCachingEnabled = true;
    private static int diskCachingTimeoutSeconds = 7 * 24 * 3600;

    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static void setMemoryCachingEnabled(boolean enabled) {
        memoryCachingEnabled = enabled;
    }

    public static void setDiskCachingEnabled(boolean enabled) {
        diskCachingEnabled = enabled;
    }

    public static void setDiskCachingDefaultCacheTimeout(int seconds) {
        diskCachingTimeoutSeconds = seconds;
    }

    public Bitmap getBitmapFromMemory(String url) {
        return memoryCachingEnabled && url != null ? memoryCache.get(url) : null;
    }

    public void putBitmapToMemory(String url, Bitmap bitmap) {
        if (memoryCachingEnabled && url != null && bitmap != null) {
            memoryCache.put(url, bitmap);
        }
    }

    /**
     * maxSize > 0 limits the longer side by sampling; an expired file counts as missing.
     */
    public Bitmap getBitmapFromDisk(Context context, String url, int maxSize) {
        if (!diskCachingEnabled || url == null) {
            return null;
        }
        File file = getFile(context, url);
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > diskCachingTimeoutSeconds * 1000L) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSize > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public void putBitmapToDisk(Context context, String url, Bitmap bitmap) {
        if (!diskCachingEnabled || url == null || bitmap == null) {
            return;
        }
        File file = getFile(context, url);
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    private File getFile(Context context, String url) {
        return new File(new File(context.getCacheDir(), "web_image"), Integer.toHexString(url.hashCode()));
    }
}
