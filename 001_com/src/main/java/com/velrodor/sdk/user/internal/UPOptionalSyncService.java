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

    private volatile Looper looper;
    private volatile SyncHandler syncHandler;

    public static void startSync(Context context, boolean delay) {
        Intent intent = new Intent(context, UPOptionalSyncService.class);
        intent.putExtra("extra_need_delay", delay);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread handlerThread = new HandlerThread("UPOptionalSyncService");
        handlerThread.start();
        looper = handlerThread.getLooper();
        syncHandler = new SyncHandler(looper);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        if (intent != null) {
            Message message = syncHandler.obtainMessage();
            message.arg1 = startId;
            message.obj = intent;
            syncHandler.removeMessages(0);
            boolean delay = intent.getBooleanExtra("extra_need_delay", false);
            syncHandler.sendMessageDelayed(message, delay ? 10000 : 0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.debug(this, "UPOptionalSyncService", "onStartCommand");
        onStart(intent, startId);
        return 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        looper.quit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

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
        if (!TextUtils.isEmpty(id)) {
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

    private void fetchOptional(String accountId, String version) {
        String ticket = new DesCipher("SYNC_KEY").encrypt(accountId + "|" + System.currentTimeMillis());
        com.tormetra.c.e.c request = new com.tormetra.c.e.c(ticket, false, version);
        com.tormetra.a.d ret = new com.tormetra.c.e.i(getApplicationContext(), "pstockETag").a(request).e();
        if (ret.a()) {
            final com.tormetra.c.e.d rsp = ((com.tormetra.c.e.i.d) ret.a).b;
            if (rsp != null) {
                if (rsp.a == 0) {
                    if (!TextUtils.equals(version, rsp.b)) {
                        UserDatabase database = UserDatabase.getInstance(getApplicationContext());
                        database.deleteOptionalsByUid(accountId);
                        if (rsp.d != null && rsp.d.length > 0) {
                            List<OptionalItem> updateOptionals = new ArrayList<OptionalItem>(rsp.d.length);
                            for (int i = 0; i < rsp.d.length; i++) {
                                com.tormetra.c.e.e o = rsp.d[i];
                                OptionalItem updateOptional = new OptionalItem();
                                updateOptional.uid = accountId;
                                updateOptional.id = o.a;
                                updateOptional.code = o.b;
                                updateOptional.position = o.c;
                                updateOptional.remark = o.d;
                                updateOptional.createTime = o.f;
                                updateOptional.market = o.g;
                                updateOptional.updateTime = o.h;
                                updateOptional.tag = o.i;
                                updateOptional.extra = o.j;
                                updateOptionals.add(updateOptional);
                            }
                            UserDatabase.getInstance(getApplicationContext()).saveOptionals(updateOptionals);
                        }
                        if (!TextUtils.isEmpty(rsp.b) && !TextUtils.equals("-1", rsp.b)) {
                            UserDatabase.getInstance(getApplicationContext()).saveVersion(accountId, rsp.b);
                        }
                    }
                } else {
                    AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed statusCode : " + rsp.a);
                }
            } else {
                AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed rsp is null");
            }
        } else {
            AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "get optional failed ret : "
                            + (ret.a == null ? "null" : String.valueOf(((com.tormetra.c.e.i.d) ret.a).a)));
        }
    }


    private boolean uploadOptional(String accountId, String version, List<OptionalItem> optionals) {
        boolean uploadSuccess = false;
        if (optionals != null && !optionals.isEmpty()) {
            com.tormetra.c.e.e[] uploadParams = new com.tormetra.c.e.e[optionals.size()];
            for (int i = 0; i < optionals.size(); i++) {
                OptionalItem o = optionals.get(i);
                com.tormetra.c.e.e p = new com.tormetra.c.e.e();
                p.a = o.id;
                p.b = o.code;
                p.c = o.position;
                p.d = o.remark;
                p.f = o.createTime;
                p.g = (short) o.market;
                p.h = o.updateTime;
                p.i = o.tag;
                p.j = o.extra;
                uploadParams[i] = p;

                AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional name is "
                        + o.name);
            }

            String ticket = new DesCipher("SYNC_KEY").encrypt(accountId + "|" + System.currentTimeMillis());
            final com.tormetra.c.e.g request = new com.tormetra.c.e.g(ticket, false, version, null, uploadParams);
            com.tormetra.a.d ret = new com.tormetra.c.e.i(getApplicationContext(), "pstockETag").a(request).e();
            if (ret.a()) {
                final com.tormetra.c.e.h rsp = ((com.tormetra.c.e.i.f) ret.a).b;
                if (rsp != null) {
                    uploadSuccess = true;
                    AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional success statusCode is "
                            + rsp.a);
                    if (rsp.a == 0) {
                        if (!TextUtils.isEmpty(rsp.b) && !TextUtils.equals("-1", rsp.b)) {
                            UserDatabase.getInstance(getApplicationContext()).saveVersion(accountId, rsp.b);
                            for (OptionalItem o : optionals) {
                                o.needSync = false;
                            }
                            UserDatabase.getInstance(getApplicationContext()).saveOptionals(optionals);
                        }
                    } else if (rsp.a == 1) {
                        if (rsp.d != null && rsp.d.length > 0) {
                            UserDatabase database = UserDatabase.getInstance(getApplicationContext());
                            database.deleteOptionalsByUid(accountId);
                            List<OptionalItem> updateOptionals = new ArrayList<OptionalItem>(rsp.d.length);
                            for (int i = 0; i < rsp.d.length; i++) {
                                com.tormetra.c.e.e o = rsp.d[i];
                                OptionalItem updateOptional = new OptionalItem();
                                updateOptional.uid = accountId;
                                updateOptional.id = o.a;
                                updateOptional.code = o.b;
                                updateOptional.position = o.c;
                                updateOptional.remark = o.d;
                                updateOptional.market = o.g;
                                updateOptional.createTime = o.f;
                                updateOptional.updateTime = o.h;
                                updateOptional.tag = o.i;
                                updateOptional.extra = o.j;
                                updateOptional.needSync = false;
                                updateOptionals.add(updateOptional);
                            }
                            UserDatabase.getInstance(getApplicationContext()).saveOptionals(updateOptionals);
                        }
                        if (!TextUtils.isEmpty(rsp.b) && !TextUtils.equals("-1", rsp.b)) {
                            UserDatabase.getInstance(getApplicationContext()).saveVersion(accountId, rsp.b);
                        }
                    } else {
                        uploadSuccess = false;
                        AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed statusCode : " + rsp.a);
                    }
                } else {
                    AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed rsp is null");
                }
            } else {
                AppLogger.debug(getApplicationContext(), "UPOptionalSyncService", "update optional failed ret : "
                            + (ret.a == null ? "null" : String.valueOf(((com.tormetra.c.e.i.f) ret.a).a)));
            }
        } else {
            uploadSuccess = true;
        }
        return uploadSuccess;
    }

    private final class SyncHandler extends Handler {

        public SyncHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            UPOptionalSyncService.this.handleIntent((Intent) msg.obj);
            UPOptionalSyncService.this.stopSelf(msg.arg1);
        }
    }
}
