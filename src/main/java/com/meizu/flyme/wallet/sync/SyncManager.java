/*
 * Wires the wallet's bills, bill categories and bill photos into the sync SDK, and exposes start,
 * clear and auto-sync controls. init must run first: it registers the SDK with a context, declares
 * the three data models, applies the auto-sync and Wi-Fi-only settings, then installs the
 * callbacks. The controller keeps SyncPrefs' syncing flag and last result current and posts
 * SyncEventRegistry events. The path resolver supplies the account name and token. The file store
 * maps photo rows to files under ImageUtils.appDir, using resolveAppFile for writes, getFile and
 * deletes.
 */
package com.meizu.flyme.wallet.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.database.WalletContract.BillContract;
import com.meizu.flyme.wallet.database.WalletContract.CategoryContract;
import com.meizu.flyme.wallet.database.WalletContract.PhotoContract;
import com.meizu.flyme.wallet.utils.ImageUtils;
import com.meizu.flyme.wallet.widget.WalletBillWidgetProvider;
import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncModel;
import com.meizu.syncsdk.model.SyncItem;
import com.meizu.syncsdk.api.FileStore;
import com.meizu.syncsdk.api.ItemProcessor;
import com.meizu.syncsdk.api.PathMapper;
import com.meizu.syncsdk.api.PathResolver;
import com.meizu.syncsdk.api.SyncController;
import com.meizu.syncsdk.api.SyncEngine;
import com.meizu.syncsdk.util.SqlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SyncManager {

    public static void init(Context context) {
        log("init sync manager");
        // 开启控制台输出和Log
        Logger.setOutLevel(Logger.Out.CONSOLE, Logger.Callback.Level.DEBUG);

        // If SDK registration throws, init returns here, so no models, auto-sync setting or
        // callbacks get installed.
        try {
            com.meizu.syncsdk.SyncManager.getInstance().register(context);
        } catch (Exception e) {
            log("Sync manager register fail.");
            e.printStackTrace();
            return;
        }

        // 处理用户异常的情况
        markUserException();

        // 设置需注册的数据模型
        try {
            // A model-registration failure is only logged; auto-sync and callback setup still run
            // afterwards.
            registerSyncModels();
        } catch (SyncException e) {
            log("init sync mode failed!");
            e.printStackTrace();
            // 初始化失败，暂时不处理
        }

        // Auto sync is enabled only when the saved switch is on and SyncPrefs reports neither an
        // account change nor a logout.
        setAutoSync(!SyncPrefs.getInstance().isUserException() && SyncPrefs.getInstance().isAutoSyncEnabled());
        com.meizu.syncsdk.SyncManager.getInstance().setOnlyWifiSync(true);
        // 开启同步流程监听
        registerSyncCallbacks();
    }

    /**
     * Only logs, checking a changed account before a logout; nothing is stored, because
     * isUserException recomputes the state from the device account and the saved uid on every
     * call.
     */
    private static void markUserException() {
        if (SyncPrefs.getInstance().isAccountChanged()) {
            log("mark sync user exception while user change!");
        } else if (SyncPrefs.getInstance().isAccountLoggedOut()) {
            log("mark sync user exception while user logout");
        }
    }

    /**
     * Declares the three synced tables; each model names its UUID column, its sync-status column
     * (dirty) and the plain data columns that are synced.
     */
    private static void registerSyncModels() throws SyncException {
        // 附件
        SyncModel attach = new SyncModel("bill_photo", SyncModel.ModelType.FILE,
                PhotoContract.CONTENT_URI.toString());
        attach.addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.UUID, "uuid"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "dirty"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "bill_uuid"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "version"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "photo_path"));

        // 账单
        SyncModel bill = new SyncModel("bill", SyncModel.ModelType.FILE_PARENT,
                BillContract.SYNC_URI.toString());
        bill.addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.UUID, "uuid"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "dirty"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "version"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "description"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "amount"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "photo_uid"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "date"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "type"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "category_uid"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "source_name"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "sort_order"));
        // Links the bill model to the photo model's URI as the source of its attachments.
        bill.inheritAttachUri(attach);

        // 分类
        SyncModel category = new SyncModel("bill_category", SyncModel.ModelType.NORMAL,
                CategoryContract.CONTENT_URI.toString());
        category.addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.UUID, "uuid"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC_STATUS, "dirty"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "version"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "category"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "label"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "type"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "read_only"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "visibility"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "icon"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "position"))
                .addColumn(new SyncModel.ModelColumn(SyncModel.ModelColumn.ColumnType.SYNC, "color"));

        com.meizu.syncsdk.SyncManager.getInstance()
                .initModel(6)
                .registerModel(category)
                .registerModel(bill)
                .registerModel(attach);
    }

    private static void registerSyncCallbacks() {

        // The SDK drives these around each sync: start and startFor raise the syncing flag, while
        // notifyErrors and stop lower it and record the outcome.
        SyncController controller = new SyncController() {
            @Override
            public void start() {
                log("onBeforeSync");
                SyncPrefs.getInstance().setSyncing(true);
                SyncEventRegistry.postBeforeSync();
            }

            @Override
            public void startFor(String model) {
                log("onModelSyncStart:" + model);
                SyncPrefs.getInstance().setSyncing(true);
            }

            @Override
            public void notifyErrors(SyncException... exceptions) {
                log("onSyncException!");
                boolean conflict = false;
                if (exceptions != null && exceptions.length > 0) {
                    for (SyncException exception : exceptions) {
                        // Any exception carrying CODE_DEVICES_CONFLICT sets conflict; every
                        // exception is still printed.
                        if (exception.getErrorCode() == SyncException.ErrorCode.CODE_DEVICES_CONFLICT) {
                            conflict = true;
                            log("device conflict");
                        }
                        exception.printStackTrace();
                    }
                }
                SyncPrefs.getInstance().setSyncing(false);
                // Stores status -2 when a conflict was seen and -1 otherwise, and updates
                // last_sync_time but not the success time.
                SyncPrefs.getInstance().saveSyncResult(false, conflict);
                SyncEventRegistry.postSyncError();
            }

            @Override
            public void stop() {
                log("onAfterSync");
                SyncPrefs.getInstance().setSyncing(false);
                // Records status 1 and updates both last_sync_time and last_sync_success_time.
                SyncPrefs.getInstance().saveSyncResult(true, false);
                SyncEventRegistry.postAfterSync();
                // Refreshes the bill widget after a sync that ended without errors.
                WalletBillWidgetProvider.requestUpdate(WalletApplication.getInstance().getAppContext());
            }
        };

        // getRootPath returns the device account's name. It returns null while SyncPrefs reports
        // an account change or logout, or when no account exists.
        PathResolver pathResolver = new PathResolver() {
            @Override
            public String getRootPath() {
                String uid = null;
                if (SyncPrefs.getInstance().isUserException()) {
                    log("getUid while user exception!");
                } else {
                    log("getUid");
                    Account account = AccountAssist.findMeizuAccount(WalletApplication.getInstance().getAppContext());
                    if (account != null) {
                        uid = account.name;
                        // Saving the uid here gives isAccountChanged and isAccountLoggedOut the
                        // last-synced account to compare against later.
                        SyncPrefs.getInstance().saveLastSyncUid(uid);
                    }
                }
                return uid;
            }

            @Override
            public String getPathFor(boolean override) {
                String token = null;
                // The token is also withheld (null) during an account change or logout; override
                // is passed straight to AccountAssist.getToken.
                if (SyncPrefs.getInstance().isUserException()) {
                    log("getToken while user exception!");
                } else {
                    log("getToken:" + override);
                    token = AccountAssist.getToken(WalletApplication.getInstance().getAppContext(), override);
                }
                return token;
            }
        };

        PathMapper pathMapper = new PathMapper() {
            @Override
            public String mapPath(String s) {
                log("getHost:" + s);
                // Every input maps to this one host; s is only logged.
                return "othersync.example";
            }
        };

        // Per-model sync sessions come from SyncTaskFactory as LocalSyncTask instances.
        SyncEngine syncModel = new SyncTaskFactory();

        FileStore fileStore = new FileStore() {
            @Override
            public List<String> listFiles(String model, String uuid, boolean override) {
                log("getFileUUIDList:" + override + "," + uuid);
                ContentResolver resolver = WalletApplication.getInstance().getAppContext().getContentResolver();
                List<String> data = new ArrayList<>();
                String fileUid = null;
                try (Cursor cursor = resolver.query(BillContract.CONTENT_URI,
                        new String[]{"photo_uid"}, "uuid=?",
                        new String[]{uuid}, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        fileUid = cursor.getString(0);
                    }
                }
                if (!TextUtils.isEmpty(fileUid)) {
                    data.add(fileUid);
                }
                if (override) {
                    try (Cursor cursor = resolver.query(PhotoContract.CONTENT_URI,
                            new String[]{"uuid"},
                            "bill_uuid=?", new String[]{uuid}, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                String uid = cursor.getString(0);
                                if (!TextUtils.isEmpty(uid) && !uid.equals(fileUid)) {
                                    data.add(uid);
                                }
                            } while (cursor.moveToNext());
                        }
                    }
                }
                return data;
            }

            @Override
            public String readText(String model, SyncItem item) {
                String path = item.getAttribute("photo_path");
                log("getFileMd5:" + path);
                String md5 = null;
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(ImageUtils.appDir + "/" + path);
                    if (file.exists()) {
                        md5 = com.meizu.open.pay.sdk.util.MD5Utils.getFileMd5(file.getAbsolutePath());
                    } else {
                        log("getFileMd5 file not exists:" + path);
                    }
                }
                return md5;
            }

            @Override
            public String resolveUrl(String model, SyncItem item) {
                log("getFileParentUUID:" + item.getKey());
                ContentResolver resolver = WalletApplication.getInstance().getAppContext().getContentResolver();
                try (Cursor cursor = resolver.query(BillContract.CONTENT_URI,
                        new String[]{"uuid"},
                        "photo_uid=?", new String[]{item.getKey()}, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                }
                // 找不到对应账单时使用附件记录的账单 uuid
                return item.getAttribute("bill_uuid");
            }

            @Override
            public File getFile(String model, SyncItem item) throws IOException {
                String path = item.getAttribute("photo_path");
                log("getFile:" + path);
                return TextUtils.isEmpty(path) ? null : resolveAppFile(path);
            }

            @Override
            public void writeStream(String model, SyncItem item, InputStream is) throws IOException {
                log("onFileOutputStream:" + item.getAttribute("photo_path"));
                File file = resolveAppFile(item.getAttribute("photo_path"));
                FileOutputStream fos = new FileOutputStream(file);
                // Both streams close when the block ends; on a read or write failure the partial
                // file is deleted and the error rethrown.
                try (InputStream input = is; FileOutputStream output = fos) {
                    int len;
                    // Copies one byte per read call until read returns -1.
                    while ((len = input.read()) != -1) {
                        output.write(len);
                    }
                } catch (IOException e) {
                    file.delete();
                    throw e;
                }
                log("onFileOutputStream success:" + file.getAbsolutePath() + "," + file.length());
            }

            @Override
            public void deleteFiles(String model, List<String> deleteAttachUids) {
                log("onDeleteAttachFiles:" + deleteAttachUids.toString());
                if (!deleteAttachUids.isEmpty()) {
                    // The uuids are written into an SQL IN list, so the query passes no selection
                    // args.
                    String whereString = "uuid in " + SqlUtils.toSqlInClause(deleteAttachUids);
                    try (Cursor cursor = WalletApplication.getInstance().getContentResolver()
                            .query(PhotoContract.CONTENT_URI, new String[]{"photo_path"},
                                    whereString, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                String path = cursor.getString(0);
                                File file;
                                try {
                                    file = resolveAppFile(path);
                                } catch (IOException e) {
                                    log("onDeleteAttachFiles invalid path:" + path);
                                    // In a do-while, continue jumps to the moveToNext check, so
                                    // one rejected path skips only its own row.
                                    continue;
                                }
                                if (file.exists()) {
                                    file.delete();
                                }
                            } while (cursor.moveToNext());
                        }
                    }
                }
            }
        };

        ItemProcessor processor = new DeleteConfirmListener();

        // The six collaborators are handed to the SDK together in one initialize call.
        com.meizu.syncsdk.SyncManager.getInstance()
                .initialize(controller, pathResolver, pathMapper, syncModel, processor, fileStore);
    }

    /**
     * A failure to start is logged and not passed to the caller.
     */
    public static void startSync() {
        try {
            log("startSync");
            com.meizu.syncsdk.SyncManager.getInstance().sync();
        } catch (SyncException e) {
            log("start sync failed!");
            e.printStackTrace();
        }
    }

    public static void clearSyncData() {
        log("clearSyncData");
        // SyncPrefs.reset calls this after wiping its own keys.
        com.meizu.syncsdk.SyncManager.getInstance().clearData();
    }

    /**
     * 设置后台自动同步监听
     */
    public static void setAutoSync(boolean enabled) {
        log("set auto sync:" + enabled);
        com.meizu.syncsdk.SyncManager.getInstance().setAutoSync(enabled);
        // The delay is 10 × 60 × 1000 = 600000 ms, ten minutes, and is set whether auto sync is
        // being turned on or off.
        com.meizu.syncsdk.SyncManager.getInstance().setAutoSyncDelay(10 * 60 * 1000L);
        // The content observer is the listener: data changes then start the delayed sync.
        unregisterContentObserver();
        // The observer is removed on every call and added back only when enabled.
        if (enabled) {
            registerContentObserver();
        }
    }

    private static void log(String msg) {
        // Logs at error level under one tag; appending "" turns a null msg into "null".
        Log.e("WalletSyncManager", msg + "");
    }

    /**
     * Resolves a path relative to ImageUtils.appDir and throws IOException unless its canonical
     * form lies strictly inside that directory. Example: with appDir /data/img, "a/b.jpg" passes,
     * while "../x" resolves to /data/x and is rejected.
     */
    private static File resolveAppFile(String path) throws IOException {
        String basePath = new File(String.valueOf(ImageUtils.appDir)).getCanonicalPath();
        File file = new File(ImageUtils.appDir + "/" + path);
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/img2 from matching /data/img. It
        // also rejects an empty path, whose canonical form is the directory itself.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.startsWith(prefix)) {
            throw new IOException("Invalid file path: " + path);
        }
        return file;
    }

    public static void registerContentObserver() {
        log("registerSyncContentObserver");
        try {
            // Failures here are logged and swallowed; unregisterContentObserver has no such catch
            // and lets them propagate.
            com.meizu.syncsdk.SyncManager.getInstance().registerAutoSync();
        } catch (Exception e) {
            log("register sync content observer fail：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void unregisterContentObserver() {
        log("unregisterContentObserver");
        com.meizu.syncsdk.SyncManager.getInstance().unregisterAutoSync();
    }
}
