package com.velrodor.base.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载: 后台线程下载到指定文件, 进度(0-100)、完成和出错回调到主线程
 */
public class FileDownloader {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_COMPLETE = 2;
    public static final int STATE_ERROR = 3;

    private final String url;
    private final DownloadCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int state = STATE_IDLE;

    public FileDownloader(String url, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public void start(final File file) {
        state = STATE_DOWNLOADING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(file);
            }
        }, "FileDownloader").start();
    }

    private void download(File file) {
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int total = connection.getContentLength();
            in = connection.getInputStream();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int done = 0;
            int lastProgress = -1;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    final int progress = (int) (done * 100L / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress);
                            }
                        });
                    }
                }
            }
            out.flush();
            state = STATE_COMPLETE;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete();
                }
            });
        } catch (final Exception e) {
            state = STATE_ERROR;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
