/*
 * Downloads a PDF named by a "url" query parameter or extra into the external cache and opens it
 * with DensityUtil.openFile. Only URLs ending in .pdf, or containing .pdf followed by a query, are
 * handled. Each file is named by hash plus file name and downloaded by a PdfDownloadTask on a
 * shared static pool. The task's onComplete and onFailure callbacks read localPath, which
 * downloadIfNeeded sets before starting the task, and post view changes with runOnUiThread.
 */
package com.velrodor.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrodor.investmentadviser.util.DensityUtil;
import com.velrodor.investmentadviser.util.PdfDownloadTask;
import com.velrodor.upstocksdk.R;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UPPDFViewerActivity2 extends Activity implements View.OnClickListener, PdfDownloadTask.PdfDownloadListener {
    private String url;
    private TextView titleView;
    private View backIcon;
    /**
     * Package-private so HideProgressTask and ShowErrorTask can change its visibility.
     */
    View progressBar;
    private String localPath;

    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(256);
    private static final ThreadFactory threadFactory = new PdfThreadFactory();
    /**
     * Shared by all instances. It keeps 3 core threads and adds threads up to 256 only once 256
     * tasks are queued. Idle extra threads end after 1 second, and further tasks are rejected by
     * the default abort policy.
     */
    private static final Executor executor = new ThreadPoolExecutor(3, 256, 1, TimeUnit.SECONDS, workQueue, threadFactory);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String url = null;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                url = uri.getQueryParameter("url");
            } else if (intent.hasExtra("url")) {
                url = intent.getStringExtra("url");
            }
        }
        this.url = url;
        setContentView(R.layout.uphybrid_pdfviewer_layout);
        backIcon = findViewById(R.id.back_icon);
        titleView = (TextView) findViewById(R.id.title);
        progressBar = findViewById(R.id.progress_bar);
        backIcon.setOnClickListener(this);

        startLoad(url);
    }

    private void startLoad(String url) {
        if (TextUtils.isEmpty(this.url)) {
            finish();
        } else {
            resolvePdfUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backIcon) {
            finish();
        }
    }

    private void resolvePdfUrl(String url) {
        // Other URLs start no download and leave the screen as it is.
        if (url.contains(".pdf?") || url.endsWith(".pdf")) {
            String[] strings = url.split("/");
            String name = strings[strings.length - 1];
            // For example, ".../docs/report.pdf?v=2" has the last segment "report.pdf?v=2", which
            // is cut to "report.pdf", giving the file name "<hash in hex>_report.pdf".
            downloadIfNeeded(url, Integer.toHexString(url.hashCode()) + "_" + name.substring(0, name.indexOf(".pdf") + 4));
        }
    }

    private void downloadIfNeeded(String url, String fileName) {
        if (!TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.VISIBLE);
            String basePath = getExternalCacheDir() + "/pdf/";
            localPath = basePath + fileName;
            File file = new File(localPath);
            // A cached file is opened at once without downloading.
            if (file.exists()) {
                progressBar.setVisibility(View.GONE);
                DensityUtil.openFile(this, file);
            } else {
                PdfDownloadTask task = new PdfDownloadTask(url, basePath, fileName, this);
                executor.execute(task);
            }
        }
    }

    @Override
    public void onComplete() {
        runOnUiThread(new HideProgressTask(this));
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                DensityUtil.openFile(this, file);
            }
        }
    }

    @Override
    public void onFailure(int errorCode) {
        // Deletes any partial file so the next visit does not open it as a finished cache.
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            if (file.exists()) {
                file.delete();
            }
        }
        runOnUiThread(new ShowErrorTask(this));
    }
}
