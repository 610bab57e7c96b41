/*
 * Process-wide entry point of the sync SDK. An app calls register with its context and initialize
 * with its collaborators, then initModel and registerModel to store its models, before any sync. A
 * sync binds the sync service; once connected, a START command is posted to a main-thread handler,
 * which moves the shared SyncStateHolder state and calls the remote interface. Content observers
 * on every stored model URI can trigger a delayed automatic sync, and a changed account resets
 * stored sync preferences before each run.
 */
package com.meizu.syncsdk;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.cloud.common.util.DeviceInfo;
import com.meizu.gslb.core.GslbManager;
import com.meizu.platform.base.EncryptLogger;
import com.meizu.platform.util.Logger;
import com.meizu.platform.util.NetworkUtil;
import com.meizu.syncsdk.api.FileStore;
import com.meizu.syncsdk.api.ItemProcessor;
import com.meizu.syncsdk.api.PathMapper;
import com.meizu.syncsdk.api.PathResolver;
import com.meizu.syncsdk.api.SyncController;
import com.meizu.syncsdk.api.SyncEngine;
import com.meizu.syncsdk.protocol.ServiceCommand;
import com.meizu.syncsdk.service.SchedulerService;
import com.meizu.syncsdk.service.SyncService;
import com.meizu.syncsdk.util.LogConfig;
import com.meizu.syncsdk.util.PreferenceStore;
import com.meizu.syncsdk.util.StatsEvent;

import java.util.List;

public class SyncManager {
    private static SyncManager instance;
    private static final String TAG = SyncManager.class.getSimpleName();
    private Context context;
    /**
     * Gates registerModel; it starts true and is set by initModel, which turns registration off
     * when the model version is not newer than the stored one.
     */
    private boolean enabled = true;
    private boolean initialized;
    private SyncController config;
    private PathResolver dataStore;
    private PathMapper target;
    private SyncEngine syncTask;
    private ILinkInterface service;
    private boolean autoSync;
    private SyncStateHolder state;
    private FileStore callback;
    private ItemProcessor dataHandler;
    /**
     * True while an auto-sync is scheduled but not yet run, so further content changes do not
     * queue more runs.
     */
    private boolean syncing;
    private static int jobId = 1;
    private JobInfo jobInfo;

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    private SyncManager() {
    }

    public void register(Context context) {
        Logger.setCallback(new EncryptLogger(LogConfig.LOG_FILE_PATH));
        Logger.e(TAG, "sync SDK register !");
        // Keeps the application context so the singleton does not hold an Activity; it must be set
        // before registerJobScheduler and initialize, which both use it.
        this.context = context.getApplicationContext();
        registerJobScheduler();
        String packageName = this.context.getPackageName();
        try {
            String versionName = this.context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            // Statistics are reported only when the installed version name differs from the one
            // last stored, so they go out once after each install or upgrade.
            if (!versionName.equals(PreferenceStore.getVersionName(this.context))) {
                PreferenceStore.setVersionName(this.context, versionName);
                StatsEvent.create("SchedulerService/SyncManger", this.context).setEventId("AppVersion").putParam("version", this.context.getPackageManager().getPackageInfo(packageName, 0).versionName).report();
                StatsEvent.create("SchedulerService/SyncManger", this.context).setEventId("PackageName").putParam("name", packageName).report();
                StatsEvent.create("SchedulerService/SyncManger", this.context).setEventId("PhoneModel").putParam("model", DeviceInfo.getPhoneModel()).report();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "Can not get app version!");
        }
    }

    public void initialize(SyncController config, PathResolver dataStore,
                           PathMapper target, SyncEngine syncTask, ItemProcessor dataHandler, FileStore callback) {
        this.config = config;
        this.dataStore = dataStore;
        this.target = target;
        this.syncTask = syncTask;
        this.callback = callback;
        this.dataHandler = dataHandler;
        // initialized becomes true only when the four required collaborators are non-null; the
        // item processor and file store may be null.
        if (this.dataStore != null && this.target != null
                && this.config != null && this.syncTask != null) {
            initialized = true;
        }
        // state must be set here before any sync, since syncWithContext and the handler read it.
        state = SyncStateHolder.getInstance();
        GslbManager.initInstance(context, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void registerJobScheduler(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Logger.e(TAG, "register job scheduler !");
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            ComponentName componentName = new ComponentName(context, SchedulerService.class);
            jobInfo = new JobInfo.Builder(jobId, componentName).setRequiresCharging(true).build();
            if (jobScheduler != null) {
                jobScheduler.schedule(jobInfo);
            }
        }
    }

    public SyncController getConfig() {
        return config;
    }

    public PathResolver getDataStore() {
        return dataStore;
    }

    public PathMapper getTarget() {
        return target;
    }

    public SyncEngine getSyncTask() {
        return syncTask;
    }

    public FileStore getCallback() {
        return callback;
    }

    public ItemProcessor getDataHandler() {
        return dataHandler;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public SyncManager registerModel(SyncModel model) throws SyncException {
        // When initModel found no newer version, the model is not stored, so models already saved
        // are kept as they are.
        if (enabled) {
            SyncModelRegistry.getInstance().saveModel(model, context);
        }
        return this;
    }

    public SyncManager initModel(int version) {
        Logger.e(TAG, "sync model init , version : " + version);
        // Only a higher version resets state: with 2 stored, initModel(3) clears business
        // preferences, stores 3 and enables registration, while initModel(2) or initModel(1)
        // disables it.
        if (version > PreferenceStore.getModelVersion(context)) {
            enabled = true;
            PreferenceStore.clearBusinessPreference(context);
            PreferenceStore.setModelVersion(context, version);
        } else {
            enabled = false;
        }
        return this;
    }

    public void sync() throws SyncException {
        syncWithContext(false, context);
    }

    public void syncWithContext(boolean isAutoSync, Context c) throws SyncException {
        // Checks the same four collaborators that initialize requires, so a partial initialize
        // fails here with SYNC_NOT_INIT.
        if (dataStore == null || target == null || config == null || syncTask == null) {
            SyncException syncException = new SyncException(SyncException.ErrorCode.SYNC_NOT_INIT, "syncManager not initialized completed");
            Logger.trace(TAG, syncException);
            throw syncException;
        }
        // A null context is reported with the ONLY_WIFI_SYNC code too; the Wi-Fi rule applies to
        // automatic syncs only, so a manual sync goes ahead on mobile data.
        if (c == null || (isAutoSync && PreferenceStore.isOnlyWifiSync(c) && !NetworkUtil.isWifiNetwork(c))) {
            SyncException syncException = new SyncException(SyncException.ErrorCode.ONLY_WIFI_SYNC, " context is null or only under wifi auto sync !");
            Logger.trace(TAG, syncException);
            throw syncException;
        }
        // Clears stored sync preferences first if the root path changed, so the run does not reuse
        // state kept for another one.
        checkAccount();
        // Remembered for the START command, which passes it to the service once the binding
        // completes.
        autoSync = isAutoSync;

        // Binding happens only from UNBIND, so a call made while a sync is bound or running is
        // ignored rather than queued.
        if (state.getState() == ServiceCommand.UNBIND) {
            Logger.e(TAG, "bind service , start sync ! is auto sync : " + isAutoSync);
            context.bindService(createSyncIntent(), connection, Context.BIND_AUTO_CREATE);
        } else {
            Logger.e(TAG, "sync order is not unbind, don't bind service !");
        }
    }

    public void unbindService() {
        // Only a bound state is unbound, and state returns to UNBIND so the next sync can bind
        // again.
        if (state.getState() != ServiceCommand.UNBIND) {
            Logger.e(TAG, "unbind service !");
            context.unbindService(connection);
            state.unbind();
        } else {
            Logger.e(TAG, "sync order is unbind, don't unbind service !");
        }
    }

    private Intent createSyncIntent() {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction("com.meizu.syncsdk.SDK_SYNC_SERVICE");
        return intent;
    }

    public void setAutoSync(boolean autoSync) {
        Logger.e(TAG, "set auto sync : " + autoSync);
        PreferenceStore.setAutoSync(context, autoSync);
    }

    public void setAutoSyncDelay(long startTime) {
        Logger.e(TAG, "set auto sync delay start time : " + startTime);
        PreferenceStore.setAutoSyncTime(context, startTime);
    }

    public void setOnlyWifiSync(boolean isOnlyWifiSync) {
        Logger.e(TAG, "set only wifi sync : " + isOnlyWifiSync);
        PreferenceStore.setOnlyWifiSync(context, isOnlyWifiSync);
    }

    private void checkAccount() {
        String uid = PreferenceStore.getUid(context);
        // The stored uid is compared with the data store's root path; when it is empty or
        // different, sync preferences are cleared and the root path is stored as the new uid.
        if (TextUtils.isEmpty(uid) || !uid.equals(getInstance().getDataStore().getRootPath())) {
            PreferenceStore.clearSyncPreference(context);
            PreferenceStore.setUid(context, getInstance().getDataStore().getRootPath());
        }
    }

    public boolean clearData() {
        Logger.e(TAG, "clear sync SDK data !");
        return PreferenceStore.clearSyncPreference(context);
    }

    /**
     * Runs on the main looper, so state changes from service callbacks and delayed auto-syncs are
     * applied on one thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // msg.obj holds the ServiceCommand put there by sendStateMessage.
                ServiceCommand command = (ServiceCommand) msg.obj;
                switch (command) {
                    case STOP:
                        // STOP acts only from START or RESTART, marking the state and calling
                        // connect on the remote interface; from UNBIND or STOP it does nothing.
                        if (state.getState() != ServiceCommand.STOP && (state.getState() == ServiceCommand.START || state.getState() == ServiceCommand.RESTART)) {
                            state.setState(ServiceCommand.STOP);
                            service.connect();
                        }
                        break;
                    case START:
                        // START passes the auto-sync flag from the last syncWithContext call to
                        // the remote interface, once per entry into START.
                        if (state.getState() != ServiceCommand.START) {
                            state.setState(ServiceCommand.START);
                            service.setEnabled(autoSync);
                        }
                        break;
                    case RESTART:
                        if (state.getState() != ServiceCommand.RESTART) {
                            // RESTART acts only from STOP, marking the state and calling
                            // disconnect on the remote interface.
                            if (state.getState() == ServiceCommand.STOP) {
                                state.setState(ServiceCommand.RESTART);
                                service.disconnect();
                            }
                        }
                        break;
                }
            } catch (RemoteException e) {
                Logger.trace(TAG, e);
            }
        }
    };


    public void registerAutoSync() {
        Logger.e(TAG, "register auto sync !");
        List<SyncModel> models = null;
        try {
            models = SyncModelRegistry.getInstance().getModels(context);
        } catch (SyncException e) {
            Logger.trace(TAG, e);
            return;
        }
        for (SyncModel model : models) {
            // One observer watches every model URI and its descendants, so a change under any
            // model schedules the same single auto-sync.
            context.getContentResolver().registerContentObserver(Uri.parse(model.getUri()), true, autoSyncObserver);
        }
    }

    public void unregisterAutoSync() {
        Logger.e(TAG, "unRegister auto sync !");
        // Removes the shared observer from all URIs it was registered for.
        context.getContentResolver().unregisterContentObserver(autoSyncObserver);
    }

    private ContentObserver autoSyncObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            // Debounced: the first change schedules one sync after the stored delay, so with a
            // delay of 5000 ms, three changes within those 5 s give a single sync.
            if (PreferenceStore.isAutoSync(context) && !syncing) {
                syncing = true;
                long delay = PreferenceStore.getAutoSyncTime(context);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before syncing so that changes made during this run can schedule
                        // the next one.
                        syncing = false;
                        try {
                            syncWithContext(true, context);
                        } catch (SyncException e) {
                            // A failed automatic sync, for example ONLY_WIFI_SYNC off Wi-Fi, is
                            // printed and dropped.
                            e.printStackTrace();
                        }
                    }
                }, delay);
            }
        }
    };

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The qualified name is needed because the parameter named service shadows the field.
            SyncManager.this.service = ILinkInterface.Stub.asInterface(service);
            // Posted so the state change goes through the same main-thread handler as every other
            // command.
            sendStateMessage(ServiceCommand.START, handler);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Here service is the field, since this callback has no parameter of that name; state
            // goes back to UNBIND so a later sync binds again.
            service = null;
            state.unbind();
        }
    };

    private void sendStateMessage(ServiceCommand command, Handler handler) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = command;
        handler.sendMessage(msg);
    }

}
