package com.meizu.open.pay.sdk.net;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步下载文件, 带 ETag 时服务器可答 304
 */
public class FileDownloader {

    public interface DownloadCallback {
        void onResult(File file, String etag, int status);
    }

    public void download(String url, String etag, String path, DownloadCallback callback) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            if (!TextUtils.isEmpty(etag)) {
                conn.setRequestProperty("If-None-Match", etag);
            }
            int status = conn.getResponseCode();
            if (status != 200) {
                callback.onResult(null, null, status);
                return;
            }
            File file = new File(path);
            file.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            callback.onResult(file, conn.getHeaderField("ETag"), status);
        } catch (Exception e) {
            callback.onResult(null, null, -1);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
