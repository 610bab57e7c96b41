/*
 * Keeps a locally cached copy of the hybrid pay bundle up to date on a dedicated background
 * HandlerThread. start() reads the config bundled in the app's assets, then requests the remote
 * config, sending the saved etag. A 200 or 304 result leads to a comparison of the first entry of
 * each config list. When the remote entry is newer, the zip is downloaded, its MD5 is checked, and
 * it is unpacked into the cache and its version saved. The cancelled flag, the cache paths and the
 * stored etag and version are shared across these steps, and cancel() ends the thread.
 */
package com.meizu.open.pay.hybrid.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.meizu.open.pay.hybrid.PackageConfig;
import com.meizu.open.pay.hybrid.HybridConfigStore;
import com.meizu.open.pay.sdk.log.Logger;
import com.meizu.open.pay.sdk.crypto.DigestUtils;
import com.meizu.open.pay.sdk.net.FileDownloader;
import com.meizu.open.pay.sdk.util.FileUtils;
import com.meizu.open.pay.sdk.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class HybridDownloadService {
    /**
     * payCachePath is the payNativeCache folder that receives the zip and its unpacked files;
     * cacheRootPath holds the downloaded config.json.
     */
    private String cacheRootPath, payCachePath;

    private Context context;
    private DownloadListener2 listener;
    private HandlerThread downloadThread;
    private Handler downloadHandler, mainHandler;
    /**
     * Only the config download callback reads this flag; once it is set, a config result is
     * ignored.
     */
    private boolean cancelled;

    public HybridDownloadService(Context context) {
        // The application context is kept, so the background work holds no short-lived context
        // passed in by the caller.
        this.context = context.getApplicationContext();
        payCachePath = this.context.getCacheDir().getPath() + "/payNativeCache/";
        cacheRootPath = this.context.getCacheDir().getPath() + "/";
        downloadThread = new HandlerThread("DownloadOpenPayZip");
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not running.
        downloadThread.start();
        downloadHandler = new Handler(downloadThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        cancelled = false;
    }

    public interface DownloadListener2 {
        void onConfigReady();
    }

    /**
     * The listener is stored before posting, and onConfigReady runs on the download thread, not
     * the main thread, once downloadConfig returns, even when that method has failed and caught an
     * exception.
     */
    public void start(DownloadListener2 listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                downloadConfig();
                HybridDownloadService.this.listener.onConfigReady();
            }
        });
    }

    private void downloadConfig() {
        try {
            // If the asset config cannot be read or parsed, the catch below ends the method and
            // nothing is requested.
            final List<PackageConfig> configs = PackageConfig.parseList(StreamUtils.readString(context.getAssets().open("hybrid/pay/config.json")));
            // The saved etag goes with the request so the server can answer 304 when the remote
            // config is unchanged.
            final String etag = getSavedEtag();
            final String tmpConfigFilePath = cacheRootPath + "config.json";

                 new FileDownloader().download(context.getString(com.meizu.res.R.string.static_file_down_load_pay), etag, tmpConfigFilePath, new FileDownloader.DownloadCallback() {
                    @Override
                    public void onResult(File configFile, String etag, int status) {
                        if (!cancelled) {
                            if (status == 200) {
                                logInfo("config get success!");
                                if (configFile != null) {
                                    compareConfig(configFile, configs);
                                }

                                // The etag is saved only when it is non-empty, so a missing header
                                // leaves the earlier value in place.
                                if (!TextUtils.isEmpty(etag)) {
                                    HybridConfigStore.saveEtag(context, etag);
                                }
                            } else if (status == 304) {
                                logInfo("no change modify");
                                // On 304 the config.json kept from an earlier run is reused; it is
                                // still there only if no earlier comparison deleted it.
                                if (FileUtils.exists(tmpConfigFilePath)) {
                                    compareConfig(new File(tmpConfigFilePath), configs);
                                }
                            } else {
                                logError("config get fail!!!");
                            }
                        }
                    }
                });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first entry of each list is compared; an empty list throws
     * IndexOutOfBoundsException, which the last catch absorbs.
     */
    private void compareConfig(File configFile, List<PackageConfig> configs) {
        try {
            //配置文件解析JSON
            List<PackageConfig> newConfigs = PackageConfig.parseList(StreamUtils.readString(configFile));
            //当前实际的的包
            logInfo("compare! assets config : " + configs.get(0).getVersionCode() + " download config : " + newConfigs.get(0).getVersionCode());
            // Example: assets at version 3 and stored version 5; a downloaded entry with the same
            // package name, a different MD5 and version 6 starts the zip download, while version 5
            // deletes the file.
            if (newConfigs.get(0).getPackageName().equals(configs.get(0).getPackageName()) && !newConfigs.get(0).getMd5().equals(configs.get(0).getMd5())
                    && newConfigs.get(0).getVersionCode() > configs.get(0).getVersionCode()
                    && newConfigs.get(0).getVersionCode() > HybridConfigStore.getVersion(context)) {
                //如果包名相同&&md5值不一样&&下载的配置文件版本号大于assets中配置文件的版本号&&下载的配置文件版本号大于HybridConfigStore保存的版本号
                downloadZip(configs, newConfigs, configFile, 2);
            } else {
                // Once deleted, a later 304 answer finds no file to compare and does nothing.
                configFile.delete();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * retry counts the extra attempts after an MD5 mismatch: starting at 2, the zip is fetched at
     * most three times.
     */
    private void downloadZip(final List<PackageConfig> configs, final List<PackageConfig> newConfigs, final File configFile, final int retry) throws Exception {
        // Every attempt writes to this same fixed path, replacing the previous zip.
        String zipFilePath = payCachePath + "flyme5_pay_h5.zip";
        new FileDownloader().download(context.getString(com.meizu.res.R.string.flyme_h5_file_download_pay), "", zipFilePath, new FileDownloader.DownloadCallback() {
            @Override
            public void onResult(File zipFile, String etag, int status) {
                if (status == 200) {
                    if (zipFile != null) {
                        logInfo("download success!");
                        try {

                            // The digest is uppercased, so it matches only a config MD5 that is
                            // written in uppercase hex.
                            String md5 = DigestUtils.digest(new FileInputStream(zipFile)).toUpperCase();
                            if (md5.equals(newConfigs.get(0).getMd5())) {
                                // The version is saved only after unzip succeeds, so a failed
                                // unzip leaves the stored version lower and the update is
                                // attempted again later.
                                FileUtils.unzip(zipFile.getAbsolutePath(), payCachePath);
                                HybridConfigStore.saveVersion(context, newConfigs.get(0).getVersionCode());
                                configFile.delete();
                                logInfo("unzip success!");
                            } else {
                                // Each mismatch asks again with one retry fewer: 2, then 1, then
                                // 0, after which no further request is made.
                                if (retry > 0) {
                                    downloadZip(configs, newConfigs, configFile, retry - 1);
                                }
                                logError("retry!!!");
                            }
                        } catch (IOException e) {
                            // An IOException from hashing or unpacking removes the whole
                            // payNativeCache folder, including any partly unpacked files.
                            FileUtils.deleteDir(payCachePath);
                            logError("error!!!");
                            e.printStackTrace();
                        } catch (Exception e) {
                            logError("error!!!");
                            e.printStackTrace();
                        }
                    }
                } else {
                    logError("download error!!!");
                }
            }
        });
    }

    private String getSavedEtag() {
        // Returns the stored etag, or null when none has been saved.
        return HybridConfigStore.getEtag(context) != null ? HybridConfigStore.getEtag(context) : null;
    }

    public void cancel() {
        cancelled = true;
        // quit() drops queued tasks but does not stop one that is already running.
        downloadThread.quit();
    }

    private void post(Runnable runnable) {
        // All work is routed through this handler so it runs on the download thread.
        downloadHandler.post(runnable);
    }

    private void logInfo(String msg) {
        Logger.info("HybridDownloadService", msg);
    }

    private void logError(String msg) {
        Logger.error("HybridDownloadService", msg);
    }
}
