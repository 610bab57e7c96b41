/*
 * Loads one URL's bitmap off the main thread, trying the memory cache, then the disk cache, then
 * the network, and writes network results back to disk. The result reaches
 * ImageRequestManager.deliver on the main thread through onPostExecute, which hands it to the
 * views waiting on that URL. One ImageCache is shared by all tasks.
 */
package com.velrodor.hybrid.imageload.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.velrodor.hybrid.imageload.cache.ImageCache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private final static String tag = ImageLoadTask.class.getSimpleName();

    private static ImageCache imageCache = new ImageCache();

    private String url;

    private int maxSize;

    private Context context;

    ImageLoadTask(Context context, String url, int maxSize) {
        this.context = context;
        this.url = url;
        this.maxSize = maxSize;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return loadBitmap(voids);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        deliverResult(bitmap);
    }

    protected Bitmap loadBitmap(Void... voids) {
        Bitmap bitmap = imageCache.getBitmapFromMemory(url);
        if (bitmap == null) {
            bitmap = imageCache.getBitmapFromDisk(context, url, maxSize);
            // This runs on every memory miss, so a disk hit is promoted into memory; if the disk
            // also misses, bitmap is still null here.
            imageCache.putBitmapToMemory(url, bitmap);
        }

        if (bitmap == null) {
            // 加载网络图片
            InputStream in = null;
            try {
                URLConnection urlConnection = new URL(url).openConnection();
                in = urlConnection.getInputStream();
                // The decoder reads through SkipInputStream so that skips on a network stream
                // which returns 0 still move forward.
                bitmap = BitmapFactory.decodeStream(new SkipInputStream(in));

                if (bitmap != null) {
                    imageCache.putBitmapToDisk(context, url, bitmap);
                }
            } catch (Exception e) {
                // Failures are logged and not rethrown; the task then delivers null, so the
                // waiting views get a null bitmap.
                Log.e(tag, "Error loading image from URL " + url + ": " + e.toString());
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    protected void deliverResult(Bitmap bitmap) {
        ImageRequestManager.getInstance().deliver(url, bitmap);
    }

    /**
     * skip会一直跳过，直到跳过请求的字节数或流结束
     */
    private static class SkipInputStream extends FilterInputStream {
        SkipInputStream(InputStream inputStream) {
            super(inputStream);
        }

        @Override
        public long skip(long n) throws IOException {
            long skipCount = 0L;

            while (skipCount < n) {
                long skip = in.skip(n - skipCount);
                if (skip == 0L) {
                    skip = 1L;
                    int value = read();
                    if (value < 0) {
                        break;
                    }
                }

                skipCount += skip;
            }

            return skipCount;
        }
    }
}
