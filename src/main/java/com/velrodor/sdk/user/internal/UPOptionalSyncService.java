/*
 * Runs a sync of the signed-in account's watchlist on a background HandlerThread. startSync starts
 * the service, onStart queues one message carrying the start id, and SyncHandler runs syncOptional
 * and then stops the service with that id. syncOptional reads the account id from the user profile
 * and uploads local rows still flagged for sync, or fetches the server list when there are none.
 * Both network paths send a ticket made by encrypting the account id with the current time, along
 * with the locally stored version. On a usable reply they rewrite the account's rows and version
 * in UserDatabase, and all of that database work runs on the handler thread.
 */
package com.velrodor.sdk.user.internal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tormetra.network.Response2;
import com.tormetra.proto.etag.TafETagRequest;
import com.tormetra.proto.etag.TafGetRequest;
import com.tormetra.proto.etag.TafOptionalItem;
import com.tormetra.proto.etag.TafOptionalReply;
import com.tormetra.proto.etag.TafUploadRequest;

import com.velrodor.base.crypto.DesCipher;
import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.sdk.user.db.UserDatabase;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.sdk.user.model.OptionalStock;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步自选股信息业务类
 *
 */
public class UPOptionalSyncService extends Service {

    /**
     * Looper of the worker thread created in onCreate; onDestroy quits it, which ends the thread
     * and drops any sync message still queued.
     */
    private volatile Looper looper;
    private volatile SyncHandler syncHandler;

    /**
     * With delay true the sync message is posted 10 seconds later. Calls made within that window
     * replace the pending message, so a burst of calls leads to one sync.
     */
    public static void startSync(Context context, boolean delay) {
        Intent intent = new Intent(context, UPOptionalSyncService.class);
        intent.putExtra("extra_need_delay", delay);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Service callbacks run on the main thread, so this dedicated thread keeps the network and
        // database calls off it.
        HandlerThread handlerThread = new HandlerThread("UPOptionalSyncService");
        handlerThread.start();
        looper = handlerThread.getLooper();
        syncHandler = new SyncHandler(looper);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        if (intent != null) {
            // The message carries the start id so that the handler can call stopSelf(startId) once
            // this request is done.
            Message message = syncHandler.obtainMessage();
            message.arg1 = startId;
            message.obj = intent;
            // New messages use what 0, so this drops any sync still waiting in the queue. The
            // newer start id kept here replaces the dropped one, and stopSelf with the newest id
            // still stops the service.
            syncHandler.removeMessages(0);
            boolean delay = intent.getBooleanExtra("extra_need_delay", false);
            // 10000 ms is the delay for callers that pass delay true; 0 posts immediately.
            syncHandler.sendMessageDelayed(message, delay ? 10000 : 0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.debug(this, "UPOptionalSyncService", "onStartCommand");
        onStart(intent, startId);
        // 2 is START_NOT_STICKY: if the process is killed, the system does not recreate the
        // service to redeliver this intent.
        return 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        looper.quit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Runs on the worker thread. onStart never queues a null intent, so the null check only guards
     * direct calls.
     */
    private void handleIntent(Intent intent) {
        AppLogger.debug(this, "UPOptionalSyncService", "onHandleIntent");
        if (intent != null) {
            syncOptional();
        }
    }

    private void syncOptional() {
        AppLogger.debug(this, "UPOptionalSyncService", "syncOptional");
        UserDatabase database = UserDatabase.getInstance(this.getApplicationContext());

        String id = "";
        OptionalStock optionalStock = UserApi.getUserProfile(this);
        if (optionalStock != null) {
            id = optionalStock.getAccountId();
        }
        // Without a profile, or with an empty account id, nothing is synced and logout is not
        // called.
        if (!TextUtils.isEmpty(id)) {
            // The stored version goes with either request and is replaced only when the server
            // answers with a non-empty version other than "-1".
            String optionalVersion = database.getVersion(id);
            List<OptionalItem> uploadOptionals = database.getUnsyncedOptionals(id);
            // 有未同步的自选时上传，否则从服务端拉取
            if (uploadOptionals == null || uploadOptionals.isEmpty()) {
                fetchOptional(id, optionalVersion);
            } else {
                uploadOptional(id, optionalVersion, uploadOptionals);
            }
            UserSdk.logout(getApplicationContext());
            AppLogger.debug(this, "UPOptionalSyncService", "syncOptionalComplete");
        }
    }

    /**
     * Pulls the server list for the account and, when the server version differs from the local
     * one, replaces all local rows with it.
     */
    private void fetchOptional(String accountId, String version) {
        // The ticket is the DES encryption of the account id, a "|" and the current time in
        // milliseconds; for account 42 the plain text starts with "42|".
        String ticket = new DesCipher("SYNC_KEY").encrypt(accountId + "|" + System.currentTimeMillis());
        TafGetRequest request = new TafGetRequest(ticket, false, version);
        Response2 ret = new TafETagRequest(getApplicationContext(), "pstockETag").newRequest(request).execute();
        if (ret.isSuccess()) {
            final TafOptionalReply rsp = ((TafETagRequest.TafOptionalResponse) ret.data).data;
            if (rsp != null) {
                if (rsp.status == 0) {
                    // Equal versions leave the table untouched: local "12" against server "12"
                    // changes nothing, while server "15" triggers the replace below.
                    if (!TextUtils.equals(version, rsp.version)) {
                        UserDatabase database = UserDatabase.getInstance(getApplicationContext());
                        // Rows are deleted before the items check, so a changed version with an
                        // empty item list leaves the account with no rows.
                        database.deleteOptionalsByUid(accountId);
                        if (rsp.items != null && rsp.items.length > 0) {
                            // market maps to setCode and label maps to tag; uploadOptional uses
                            // the same mapping in reverse.
                            List<OptionalItem> updateOptionals = new ArrayList<OptionalItem>(rsp.items.length);
                            for (int i = 0; i < rsp.items.length; i++) {
                                TafOptionalItem o = rsp.items[i];
                                OptionalItem updateOptional = new OptionalItem();
                                updateOptional.uid = accountId;
                                updateOptional.id = o.id;
                                updateOptional.code = o.code;
                                updateOptional.position = o.position;
                                updateOptional.remark = o.remark;
                                updateOptional.createTime = o.createTime;
                                updateOptional.setCode = o.market;
                                updateOptional.updateTime = o.updateTime;
                                updateOptional.tag = o.label;
                                updateOptional.extra = o.extra;
                                updateOptionals.add(updateOptional);
                            }
                            UserDatabase.getInstance(getApplicationContext()).saveOptionals(updateOptionals);
                        }
                        // An empty or "-1" version is not stored, so the old version is kept and
                        // the next fetch compares against it again.
                        if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                            UserDatabase.getInstance(getApplicationContext()).saveVersion(accountId, rsp.version);
                        }
                    }
                } else {
                    AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed statusCode : " + rsp.status);
                }
            } else {
                AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed rsp is null");
            }
        } else {
            // On failure the response code is read from ret.data when it is present; null data
            // logs "null".
            AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "get optional failed ret : "
                            + (ret.data == null ? "null" : String.valueOf(((TafETagRequest.TafOptionalResponse) ret.data).code)));
        }
    }


    /**
     * Returns true when the list is empty or the server replied with status 0 or 1. Returns false
     * on a transport failure, a null reply or any other status.
     */
    private boolean uploadOptional(String accountId, String version, List<OptionalItem> optionals) {
        boolean uploadSuccess = false;
        if (optionals != null && !optionals.isEmpty()) {
            TafOptionalItem[] uploadParams = new TafOptionalItem[optionals.size()];
            for (int i = 0; i < optionals.size(); i++) {
                OptionalItem o = optionals.get(i);
                TafOptionalItem p = new TafOptionalItem();
                p.id = o.id;
                p.code = o.code;
                p.position = o.position;
                p.remark = o.remark;
                p.createTime = o.createTime;
                p.market = (short) o.setCode;
                p.updateTime = o.updateTime;
                p.label = o.tag;
                p.extra = o.extra;
                uploadParams[i] = p;

                AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional name is "
                        + o.name);
            }

            String ticket = new DesCipher("SYNC_KEY").encrypt(accountId + "|" + System.currentTimeMillis());
            final TafUploadRequest request = new TafUploadRequest(ticket, false, version, null, uploadParams);
            Response2 ret = new TafETagRequest(getApplicationContext(), "pstockETag").newRequest(request).execute();
            if (ret.isSuccess()) {
                final TafOptionalReply rsp = ((TafETagRequest.TafOptionalResponse) ret.data).data;
                if (rsp != null) {
                    uploadSuccess = true;
                    AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional success statusCode is "
                            + rsp.status);
                    // Status 0: rows are marked synced only when a usable version comes back.
                    // Otherwise they keep needSync and are uploaded again on the next sync.
                    if (rsp.status == 0) {
                        if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                            UserDatabase.getInstance(getApplicationContext()).saveVersion(accountId, rsp.version);
                            for (OptionalItem o : optionals) {
                                o.needSync = false;
                            }
                            UserDatabase.getInstance(getApplicationContext()).saveOptionals(optionals);
                        }
                    } else if (rsp.status == 1) {
                        if (rsp.items != null && rsp.items.length > 0) {
                            UserDatabase database = UserDatabase.getInstance(getApplicationContext());
                            database.deleteOptionalsByUid(accountId);
                            List<OptionalItem> updateOptionals = new ArrayList<OptionalItem>(rsp.items.length);
                            for (int i = 0; i < rsp.items.length; i++) {
                                TafOptionalItem o = rsp.items[i];
                                OptionalItem updateOptional = new OptionalItem();
                                updateOptional.uid = accountId;
                                updateOptional.id = o.id;
                                updateOptional.code = o.code;
                                updateOptional.position = o.position;
                                updateOptional.remark = o.remark;
                                updateOptional.setCode = o.market;
                                updateOptional.createTime = o.createTime;
                                updateOptional.updateTime = o.updateTime;
                                updateOptional.tag = o.label;
                                updateOptional.extra = o.extra;
                                updateOptional.needSync = false;
                                updateOptionals.add(updateOptional);
                            }
                            UserDatabase.getInstance(getApplicationContext()).saveOptionals(updateOptionals);
                        }
                        if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                            UserDatabase.getInstance(getApplicationContext()).saveVersion(accountId, rsp.version);
                        }
                    } else {
                        // Any other status counts as failure even though a reply arrived.
                        uploadSuccess = false;
                        AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed statusCode : " + rsp.status);
                    }
                } else {
                    AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed rsp is null");
                }
            } else {
                AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed ret : "
                            + (ret.data == null ? "null" : String.valueOf(((TafETagRequest.TafOptionalResponse) ret.data).code)));
            }
        } else {
            // Nothing to upload counts as success.
            uploadSuccess = true;
        }
        return uploadSuccess;
    }

    /**
     * Runs each queued sync on the worker looper, then stops the service for that message's start
     * id.
     */
    private final class SyncHandler extends Handler {

        public SyncHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            UPOptionalSyncService.this.handleIntent((Intent) msg.obj);
            // stopSelf(startId) stops the service only if no newer start request has arrived
            // since.
            UPOptionalSyncService.this.stopSelf(msg.arg1);
        }
    }
}
