/*
 * Runnable that downloads a URL into a file in a given directory and reports the outcome to a
 * weakly held listener. run first checks that external storage is mounted. For https URLs it then
 * installs a process-wide default hostname verifier and socket factory on HttpsURLConnection
 * before opening the connection. It creates the directory if needed and copies the body in 1 KB
 * chunks until end of stream or until cancelled is set. Exceptions go through fail, which deletes
 * the partial file and reports a code; downloading and progress track the copy.
 */
package com.velrodor.investmentadviser.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * 下载pdf任务
 *
 */
public class PdfDownloadTask implements Runnable {

    private String url;
    private String directory;
    private String fileName;
    /**
     * Held weakly so the task does not keep the listener alive; each callback checks for null and
     * is skipped if the listener has been collected.
     */
    private WeakReference<PdfDownloadListener> listener;
    private boolean cancelled = false;
    private int progress;
    private boolean downloading = false;

    public PdfDownloadTask(String mUrl, String mDirectory, String mFileName, PdfDownloadListener listener) {
        this.url = mUrl;
        this.directory = mDirectory;
        this.fileName = mFileName;
        this.listener = new WeakReference<PdfDownloadListener>(listener);
    }

    @Override
    public void run() {

        //检测SD卡是否可读写
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Storage that is not mounted reports code 0 and returns before any network work.
            if (listener != null) {
                PdfDownloadListener mListener = listener.get();
                if (mListener != null) {
                    downloading = false;
                    mListener.onFailure(0);
                }
            }
            return;
        }
        InputStream is = null;
        File file = null;
        FileOutputStream fos = null;
        try {
            URL urlPath = new URL(this.url);
            // Tests the raw string, so the branch runs only for a lowercase "https" prefix. The
            // defaults set below apply to every HttpsURLConnection opened afterwards in the
            // process, not just this one.
            if (url.startsWith("https")) {
                X509HostnameVerifier setHostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
                SSLSocketFactory setSSLSocketFactory = null;
                try {
                    setSSLSocketFactory = TrustAllSSLSocketFactory.create();
                } catch(Exception e) {
                    e.printStackTrace();
                }
                HttpsURLConnection.setDefaultHostnameVerifier(setHostnameVerifier);
                // If create threw, setSSLSocketFactory is still null; the cast succeeds but
                // getDelegate throws NullPointerException, which the outer catch reports as code
                // -1.
                HttpsURLConnection.setDefaultSSLSocketFactory(((TrustAllSSLSocketFactory) setSSLSocketFactory).getDelegate());
            }
            HttpURLConnection urlConnection = (HttpURLConnection) urlPath.openConnection();
            urlConnection.setReadTimeout(30000);
            urlConnection.setConnectTimeout(30000);
            urlConnection.connect();

            // getContentLength returns -1 when the server sends no length, which makes the
            // computed progress negative.
            int fileLength = urlConnection.getContentLength();
            is = urlConnection.getInputStream();
            File fileDir = new File(directory);
            if (!fileDir.exists()) {
                // mkdir creates only the last path segment, so a missing parent makes it fail.
                // This path reports code 2 directly, and the input stream is closed in finally.
                if (!fileDir.mkdir()) {
                    downloading = false;
                    urlConnection.disconnect();
                    if (listener != null) {
                        PdfDownloadListener mListener = listener.get();
                        if (mListener != null) {
                            mListener.onFailure(2);
                        }
                    }
                    return;
                }
            }
            file = new File(directory, fileName);
            // Opening the stream replaces any existing file of the same name.
            fos = new FileOutputStream(file);

            int len;
            byte[] buffer = new byte[1024];
            int count = 0;
            do {
                downloading = true;
                len = is.read(buffer);
                count += len;
                // Percentage of bytes read against the content length; e.g. 512000 of 1024000
                // bytes gives 50.
                progress = (int) ((count / (float) fileLength) * 100);
                // read returns -1 at end of stream, and onComplete is called only here, so a loop
                // that stops because cancelled was set ends with no callback.
                if (len <= 0) {
                    // 读取完毕，通知下载完成
                    if (listener != null) {
                        PdfDownloadListener mListener = listener.get();
                        if (mListener != null) {
                            downloading = false;
                            mListener.onComplete();
                        }
                    }
                    break;
                }
                fos.write(buffer, 0, len);
            } while (!cancelled);
            // Closed here on the normal path; finally closes them again on every path.
            fos.close();
            is.close();
        } catch (MalformedURLException e) {
            // Exception types map to listener codes: malformed URL is 1, other I/O errors
            // including timeouts and write errors are 2, and anything else is -1.
            fail(file, 1);
        } catch (IOException e) {
            fail(file, 2);
        } catch (Exception e) {
            fail(file, -1);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callbacks run on whatever thread executes run, not necessarily the UI thread.
     */
    public interface PdfDownloadListener {
        /**
         * 完成下载
         *
         */
        void onComplete();

        /**
         * 下载失败
         *
         * @param error 错误码（0：存储不可用，1：URL错误，2：IO错误，-1：未知错误）
         */
        void onFailure(int error);
    }

    /**
     * Deletes the partly written file if one was created, clears downloading, then reports what to
     * the listener if it is still reachable.
     */
    private void fail(File file, int what) {
        if (file != null) {
            file.delete();
        }
        downloading = false;
        if (listener != null) {
            PdfDownloadListener mListener = listener.get();
            if (mListener != null) {
                downloading = false;
                mListener.onFailure(what);
            }
        }
    }

}
