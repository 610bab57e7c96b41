/*
 * Streams an OkHttp response body into a file named fileName under dirPath, creating the directory
 * if it is absent. It returns the file's absolute path, or null when the directory can't be made
 * or any exception occurs. parse simply delegates to download. After every chunk written, a
 * message with what 3 and a long array of bytes written so far and content length is sent through
 * the handler, so the thread that owns the handler can show progress.
 */
package com.elterix.libcore.net.parser;

import android.os.Handler;

import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileOutputParser implements IResponseParser{
    private String        dirPath;
    private String        fileName;
    private Handler       handler;

    public FileOutputParser(String dirPath, String fileName, Handler handler) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.handler = handler;
    }

    @Override
    public Object parse(Response response) {
        return download(response);
    }

    public String download(Response response){
        String filePath = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[2048];
        try{
            inputStream = response.body().byteStream();
            File dir = new File(dirPath);
            // exists() short-circuits mkdirs(); if neither succeeds, nothing is written and null
            // is returned.
            if (dir.exists() || dir.mkdirs()) {
                File file = new File(dir, fileName);
                fos = new FileOutputStream(file);
                int len;
                long consumedLen = 0;
                // OkHttp reports -1 when the length is unknown, and that value is passed to the
                // handler unchanged.
                long total = response.body().contentLength();
                // begin to write data into disk
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    // 回调执行进度
                    consumedLen += len;
                    // Counts follow len, not the buffer size: a 5000-byte body read in full
                    // 2048-byte chunks sends {2048,5000}, {4096,5000}, {5000,5000}.
                    handler.sendMessage(handler.obtainMessage(
                            3,
                            new long[] { consumedLen, total }));
                }
                fos.flush();
                // Set only after the loop and flush complete, so an exception at any earlier step
                // leaves the returned path null.
                filePath = file.getAbsolutePath();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return filePath;
    }
}
