/*
 * Shows a PDF named by a "url" query parameter or extra by caching it under the external cache dir
 * and handing the file to an external PDF viewer. onCreate reads the URL and wires the views.
 * openPdf then either opens a cached copy at once or starts a FileDownloader. The downloader's
 * progress, completion and error callbacks update the tip text and, on success, launch the viewer.
 * localPath is set in openPdf and read by those callbacks.
 */
package com.velrodor.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.download.DownloadCallback;
import com.velrodor.base.download.FileDownloader;
import com.velrodor.upstocksdk.R;

import java.io.File;

public class UPPDFViewerActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, DownloadCallback {
    private String url;
    private ViewPager pager;
    private TextView titleView;
    private View backIcon;
    private TextView tipsView;
    private View progressBar;

    private FileDownloader downloader;

    private int pageCount = 0;

    private String localPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String url = null;
        // The data URI's url query parameter wins over the extra when both are present.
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
        pager = (ViewPager) findViewById(R.id.pdf_view_pager);
        backIcon = findViewById(R.id.back_icon);
        titleView = (TextView) findViewById(R.id.title);
        tipsView = (TextView) findViewById(R.id.download_tips);
        progressBar = findViewById(R.id.progress_bar);
        pager.setBackgroundColor(Color.LTGRAY);
        pager.setPageMargin(5);
        pager.addOnPageChangeListener(this);
        backIcon.setOnClickListener(this);

        openPdf(this.url);
    }

    private void openPdf(String url) {
        // With no URL there is nothing to show, so the activity closes at once.
        if (TextUtils.isEmpty(this.url)) {
            finish();
        } else {
            // The cache name is the URL's hashCode, for example ".../pdf/-1234" for a negative
            // hash, so the same URL always maps to the same file.
            localPath = getExternalCacheDir() + "/pdf/" + this.url.hashCode();
            File file = new File(localPath);
            if (file.exists()) {
                openDownloaded(file);
            } else {
                downloadPdf(url, file);
            }
        }
    }

    private void downloadPdf(String url, File file) {
        // There is one downloader per activity, bound to the URL it was first created with.
        if (downloader == null) {
            downloader = new FileDownloader(url, this);
        }
        // A second call while downloading is ignored. Otherwise any leftover file is removed
        // before a fresh start.
        if (downloader.getState() != FileDownloader.STATE_DOWNLOADING) {
            if (file.exists()) {
                file.delete();
            }
            tipsView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            downloader.start(file);
        }
    }

    private void openDownloaded(File file) {
        launchViewer(file);
    }

    public void launchViewer(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider". The read grant lets the external viewer open the content URI.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "application/pdf");
        startActivity(intent);
        // Closing here means back returns to the caller rather than to this empty screen.
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        titleView.setText((position + 1) + "/" + pageCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onProgress(int progress) {
        // Clamps the progress to 0–100, so 130 shows as 100 and -5 as 0.
        int realProgress = Math.max(0, Math.min(progress, 100));
        tipsView.setText(getResources().getString(R.string.up_pdf_file_downloading, realProgress));
    }

    @Override
    public void onComplete() {
        tipsView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        File file = new File(localPath);
        // Opens the viewer only if the downloader actually left a file at localPath.
        if (file.exists()) {
            openDownloaded(file);
        }
    }

    @Override
    public void onError(Exception e) {
        tipsView.setText(R.string.up_pdf_file_download_failed);
        progressBar.setVisibility(View.INVISIBLE);
        File file = new File(localPath);
        // Removes the partial file, since openPdf treats any existing file as a complete cached
        // copy.
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backIcon) {
            finish();
        }
    }
}
