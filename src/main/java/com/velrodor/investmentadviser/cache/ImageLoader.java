package com.velrodor.investmentadviser.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载: 内存缓存, 缓存目录中的文件, 否则下载; 结果显示到仍在等待该地址的ImageView
 */
public class ImageLoader {

    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static void load(final ImageView view, final String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setTag(url);
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        Context appContext = view.getContext().getApplicationContext();
        String cacheKey = Integer.toHexString(url.hashCode());
        File dir = new File(appContext.getCacheDir(), "adviser_images");
        dir.mkdirs();
        final File file = new File(dir, cacheKey);
        final FileSaveCallback callback = new FileSaveCallback(file.getPath(), appContext, cacheKey, 1, 0);
        final Runnable show = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = (Bitmap) callback.result;
                if (bitmap != null) {
                    memoryCache.put(url, bitmap);
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                }
            }
        };
        if (file.exists()) {
            new SaveTask(callback, file.getPath(), show).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return;
        }
        final StreamCallback.Request request = new StreamCallback.Request(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    in = connection.getInputStream();
                    callback.onStreamReceived(request, in, null);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                mainHandler.post(show);
            }
        });
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Decodes the file at path; flags > 0 limits the longer side to flags pixels.
     */
    public static Bitmap loadCachedImage(Context context, String cacheKey, String path, int version, int flags) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (flags > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= flags) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 收到图片数据流(或已有文件路径)时的回调, result为加载出的图片
     */
    public abstract static class StreamCallback {
        public Object result;

        public abstract void onStreamReceived(Request request, InputStream inputStream, String path);

        /**
         * 一次图片请求
         */
        public static class Request {
            final String url;
            private volatile boolean cancelled;

            public Request(String url) {
                this.url = url;
            }

            public void cancel() {
                cancelled = true;
            }

            public boolean isCancelled() {
                return cancelled;
            }
        }
    }
}
