package com.velrodor.base.download;

/**
 * 下载回调, 均在主线程调用
 */
public interface DownloadCallback {
    void onProgress(int progress);

    void onComplete();

    void onError(Exception e);
}
