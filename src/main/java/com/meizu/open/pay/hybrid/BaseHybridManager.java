/*
 * Prepares the local copy of hybrid page resources that getViewUrl points a web view at. That copy
 * is either a developer folder in debug mode or a cache folder unpacked from a zip bundled in the
 * app assets. The constructor decides once whether debug mode applies. updateResources then either
 * reports on the debug folder or, on a background executor, compares the bundled package version
 * with the stored one and unpacks the zip, keeps the cache, or promotes a temp folder into the
 * cache. Subclasses supply every path and the stored version, and each unpack saves the bundled
 * version through HybridConfigStore.
 */
package com.meizu.open.pay.hybrid;

import android.content.Context;

import com.meizu.open.pay.sdk.log.Logger;
import com.meizu.open.pay.sdk.task.TaskExecutor;
import com.meizu.open.pay.sdk.util.FileUtils;
import com.meizu.open.pay.sdk.util.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public abstract class BaseHybridManager {

    protected Context context;
    private boolean nativeDebug;

    /**
     * Each manager has its own executor, and the version check and unpacking in updateResources
     * run on it rather than on the caller's thread.
     */
    private TaskExecutor taskExecutor = new TaskExecutor();

    /**
     * Keeps the application context rather than the one passed in, so the manager does not hold on
     * to a shorter-lived context. getNativeDir is called here, before any subclass constructor
     * body has run, so it must not rely on subclass instance fields. Any exception leaves
     * nativeDebug false.
     */
    protected BaseHybridManager(Context context) {
        this.context = context.getApplicationContext();
        try {
            // resources are taken from the native dir when it exists and debugging is enabled
            if (NativeResourceUtil.isDebugEnabled(this.context)) {
                File debugDir = new File(getNativeDir());
                nativeDebug = debugDir.exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * The method lock only covers choosing a branch and scheduling. In debug mode the callback
     * runs on the caller's thread. Otherwise it runs later on the executor thread, after the
     * method has returned.
     */
    public synchronized void updateResources(final Context context, final ResultCallback callback) {
        if (isNativeDebug()) {
            Logger.debug("BaseHybridManager", "use native debug...");
            // Reports only whether the debug folder still exists; nothing is unpacked or
            // versioned.
            callback.onResult(FileUtils.exists(getNativeDir()));
        } else {
            taskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    boolean result = false;
                    try {
                        List<PackageConfig> info = PackageConfig.parseList(StreamUtils
                                .readString(context.getAssets().open(getAssetZipName())));
                        // Only the first parsed package entry is compared. For example, a bundled
                        // version 5 against a stored 3 unpacks the zip, while 3 against 3 keeps
                        // what is on disk.
                        long localVersion = getLocalVersion(context);
                        if (FileUtils.exists(getTempDir())) {
                            // an unpacked temp dir replaces the cache unless the bundled zip is newer
                            if (info.get(0).getVersion() > localVersion) {
                                FileUtils.delete(getTempDir());
                                result = FileUtils.unzip(context.getAssets().open(getAssetZipPath()), getCacheDir());
                                HybridConfigStore.saveVersion(context, info.get(0).getVersion());
                            } else {
                                // The old cache is removed first so the rename has a free target;
                                // a failed rename leaves result false.
                                if (FileUtils.exists(getCacheDir())) {
                                    FileUtils.delete(getCacheDir());
                                }
                                result = new File(getTempDir()).renameTo(new File(getCacheDir()));
                                Logger.debug("BaseHybridManager", "use unzip cache");
                            }
                        } else {
                            if (FileUtils.exists(getCacheDir())) {
                                if (info.get(0).getVersion() > localVersion) {
                                    result = FileUtils.unzip(context.getAssets().open(getAssetZipPath()), getCacheDir());
                                    HybridConfigStore.saveVersion(context, info.get(0).getVersion());
                                } else {
                                    Logger.debug("BaseHybridManager", "use native");
                                    // The cache already matches or is newer than the bundled
                                    // version, so it is kept and counted as success.
                                    result = true;
                                }
                            } else {
                                result = FileUtils.unzip(context.getAssets().open(getAssetZipPath()), getCacheDir());
                                HybridConfigStore.saveVersion(context, info.get(0).getVersion());
                                Logger.debug("BaseHybridManager", "unzip assets zip");
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs after a caught IOException or JSONException too, so the callback
                        // still fires, with result left false.
                        Logger.debug("BaseHybridManager", "current using res modify : " + getLocalVersion(context));
                        callback.onResult(result);
                    }
                }
            });
        }
    }

    public synchronized boolean isNativeDebug() {
        return nativeDebug;
    }

    public synchronized String getViewUrl() {
        // Both URLs end in the views/ subfolder, so each directory getter is expected to return a
        // path ending in a separator.
        return isNativeDebug() ? ("file://" + getNativeDir() + "views/") : ("file://" + getCacheDir() + "views/");
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }

    protected abstract long getLocalVersion(Context context);

    protected abstract String getNativeDir();

    protected abstract String getCacheDir();

    protected abstract String getAssetZipPath();

    protected abstract String getAssetZipName();

    protected abstract String getTempDir();
}
