/*
 * Thread that runs one full sync pass over every registered model and reports it through a
 * SyncController. FILE_PARENT models are moved to the front, models whose flag is off are skipped,
 * and each model gets its own SyncContext sharing one GSLB HTTP proxy. A stored anchor above zero
 * selects a fast sync through runFileSync, runOneSync or runFourSync, chosen by model type and
 * change count, while no anchor forces a slow file or four sync. Errors from all models are
 * collected and reported once at the end; pause and resumeSync toggle the running flag that is
 * checked between steps.
 */
package com.meizu.syncsdk.service;

import android.content.Context;
import android.net.Uri;

import com.meizu.gslb.GslbHttpClientProxy;
import com.meizu.gslb.GslbSimpleRequest;
import com.meizu.gslb.GslbUrlConnHttpClient;
import com.meizu.gslb.GslbUrlConnResponse;
import com.meizu.platform.util.Logger;
import com.meizu.platform.util.NetworkUtil;
import com.meizu.syncsdk.SyncContext;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncException.ErrorCode;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.SyncModel;
import com.meizu.syncsdk.SyncModel.ModelType;
import com.meizu.syncsdk.SyncModelRegistry;
import com.meizu.syncsdk.api.SyncEngine;
import com.meizu.syncsdk.api.SyncController;
import com.meizu.syncsdk.model.SyncResult;
import com.meizu.syncsdk.sync.FileSyncTask;
import com.meizu.syncsdk.sync.FourSyncTask;
import com.meizu.syncsdk.sync.OneSyncTask;
import com.meizu.syncsdk.protocol.ProtocolType;
import com.meizu.syncsdk.protocol.SyncMode;
import com.meizu.syncsdk.util.PreferenceStore;
import com.meizu.syncsdk.util.StatsEvent;

import java.util.ArrayList;
import java.util.List;

class SyncWorker extends Thread {
	private static final String TAG = SyncWorker.class.getSimpleName();
	Context context;
	SyncController controller;
	/**
	 * Written by pause and resumeSync on binder threads and read by checkStopped on this thread,
	 * hence volatile; it is false before run starts and after it ends.
	 */
	volatile boolean running;
	/**
	 * Set through the service's setEnabled and passed to the data handler when deletions exceed
	 * the limit.
	 */
	boolean enabled;
    FourSyncTask fourSyncTask;
    OneSyncTask oneSyncTask;
    FileSyncTask fileSyncTask;

	/**
	 * Errors gathered from every model's context during the run.
	 */
	private List<SyncException> errors = new ArrayList<>();
	GslbUrlConnHttpClient httpClient = new GslbUrlConnHttpClient();
	/**
	 * Shared by all SyncContexts of a run; the underlying client is closed when run ends, so a
	 * worker serves a single run.
	 */
	GslbHttpClientProxy<GslbUrlConnResponse, GslbSimpleRequest> proxy = new GslbHttpClientProxy<>(httpClient);

	SyncWorker(Context context , SyncController controller) {
		this.context = context.getApplicationContext();
		this.controller = controller;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void run() {
        try {
            // Without a network, the run ends before start is reported, and the controller
            // receives only notifyErrors.
            if(!NetworkUtil.isNetworkAvailable(context)) {
                throw new SyncException(ErrorCode.NOT_CONNECT_NET_WORK , "not connect netWork , please check net !");
            }
			running = true;
			controller.start();

            List<SyncModel> dataModels = SyncModelRegistry.getInstance().getModels(this.context);
            List<SyncModel> fileModels = new ArrayList<>();
            StringBuilder list = new StringBuilder();
            for (SyncModel dataModel : dataModels){
                list.append(dataModel.getModelName());
                list.append("; ");
                // Adding at index 0 puts each FILE_PARENT model before all others, in reverse
                // registry order: registry [A, P1, B, P2] with parents P1 and P2 gives [P2, P1, A,
                // B].
                if(dataModel.getType() == ModelType.FILE_PARENT){
                    fileModels.add(0, dataModel);
                } else {
                    fileModels.add(dataModel);
                }
            }
            String network = NetworkUtil.getNetWorkType(context);
            String syncUserId = SyncManager.getInstance().getDataStore().getRootPath();
            StatsEvent.create("SyncService/SyncWorker",context).setEventId("StartSync").putParam("list",list.toString()).report();
            StatsEvent.create("SchedulerService/SyncManger",context).setEventId("NetworkType").putParam("type",network).report();
            StatsEvent.create("SchedulerService/SyncManger",context).setEventId("SyncUser").putParam("userId",syncUserId).report();
            for (SyncModel fileModel: fileModels){
				checkStopped();
                Logger.e(TAG, "start sync model name : " + fileModel.getModelName());
                // A model whose stored flag is off is skipped without startFor and adds no errors.
                if(!PreferenceStore.getBooleanFlag(context, fileModel.getModelName())){
                    continue;
                }
				controller.startFor(fileModel.getModelName());
                SyncContext syncContext = new SyncContext(context, fileModel, proxy);
                // A stored anchor that cannot be parsed as a long ends the whole run as
                // RUNTIME_EXCEPTION through the generic catch.
                long anchor = Long.parseLong(PreferenceStore.getLastAnchor(context, fileModel.getModelName()));
                SyncEngine.SyncSession taskState = SyncManager.getInstance().getSyncTask().openSession(syncContext);
                syncContext.setTaskState(taskState);
                checkStopped();
                //有anchor值走快同步, 否则走慢同步
				if(anchor > 0){
                    Logger.e(TAG, "sync model name : " + fileModel.getModelName()
                            + "; sync type : " + SyncMode.FAST.name() );
                    syncContext.setListener(SyncMode.FAST);
                    syncContext.getTaskState().loadChanges();
                    if(fileModel.getType() == ModelType.FILE){
                        Logger.e(TAG, "sync model name : " + fileModel.getModelName()
                                + "; start file sync !");
                        runFileSync(syncContext);
                    } else {
                        //删除数量超过上限时, 由数据处理器决定是否继续同步
                        if (SyncManager.getInstance().getDataHandler() != null &&
                                taskState.getDeletedItems().size() > PreferenceStore.getDeleteLimit(context)) {
                            // The handler's answer decides the next step: 0 aborts the whole run
                            // with an over-limit error, 1 releases the session and reloads the
                            // changes, and any other value keeps the deletions and goes on.
                            int delete = SyncManager.getInstance().getDataHandler()
                                    .processItems(enabled, taskState.getDeletedItems(), Uri.parse(syncContext.getModel().getUri()));
                            if(delete == 0){
                                Logger.e(TAG, "sync model name : " + fileModel.getModelName()
                                        + "; over delete limit error , stop sync ! ");
                                throw new SyncException(ErrorCode.OVER_DELETE_LIMIT_ERROR , "over delete limit error , stop sync !");
                            } else if(delete == 1){
                                Logger.e(TAG, "sync model name : " + fileModel.getModelName()
                                        + "; quit delete data, data rollback !");
                                taskState.release();
                                syncContext.getTaskState().loadChanges();
                            }
                        }
                        if (fileModel.getType() == ModelType.FILE_PARENT) {
                            Logger.e(TAG, "sync model name : " + fileModel.getModelName()
                                    + "; start file parent sync !");
                            runFourSync(syncContext);
                        } else if(syncContext.getTaskState().getSize() <= PreferenceStore.getSwitchLimit(context)){
                            Logger.e(TAG, "sync model name : " + fileModel.getModelName()
                                    + "; start one sync !");
                            runOneSync(syncContext);
                            // The one sync can set the target to FOUR, after which the same
                            // context continues through runFourSync.
                            if(syncContext.getTarget() == ProtocolType.FOUR){
                                //服务器通知转慢同步
                                if(syncContext.getListener() == SyncMode.SLOW){
                                    Logger.e(TAG, "sync model name : " + fileModel.getModelName()
                                            + "; server switch slow sync !");
                                    syncContext.getTaskState().loadDeletes();
                                }
                                Logger.e(TAG, "sync model name : " + fileModel.getModelName()
                                        + "; sync switch start four sync !");
                                //服务器通知转4.0
                                runFourSync(syncContext);
                            }
                        } else {
                            Logger.e(TAG, "sync model name : " + fileModel.getModelName()
                                    + "; start four sync !");
                            runFourSync(syncContext);
                        }
                    }
				} else {
                    // Without an anchor, every model syncs slowly: listener SLOW, target FOUR, and
                    // deletes are loaded instead of changes.
                    syncContext.setListener(SyncMode.SLOW);
                    syncContext.setTarget(ProtocolType.FOUR);
                    syncContext.getTaskState().loadDeletes();
                    if(fileModel.getType() == ModelType.FILE) {
                        runFileSync(syncContext);
                    } else {
                        runFourSync(syncContext);
                    }
				}
                // Failures inside the run methods are stored on the context rather than thrown, so
                // the next model still syncs.
                errors.addAll(syncContext.getErrors());
			}

            // The controller gets stop only when every model succeeded; otherwise notifyErrors
            // carries all collected errors and stop is not called.
            if(errors.size() == 0){
                controller.stop();
                StatsEvent.create("SyncService/SyncWorker",context).setEventId("SyncResult").putParam("result","success").report();
			} else {
                SyncException[] syncExceptions = errors.toArray(new SyncException[errors.size()]);
				controller.notifyErrors(syncExceptions);
                StatsEvent.create("SyncService/SyncWorker",context).setEventId("SyncResult").putParam("result","fail").report();
			}
        } catch (SyncException e){
			// A SyncException thrown outside the run methods, such as a stop check or the delete
			// limit, skips the remaining models and is reported alone; errors already collected
			// are not sent.
			Logger.trace(TAG, e);
			controller.notifyErrors(e);
        } catch (Exception e){
			Logger.trace(TAG, e);
			SyncException ex = new SyncException(ErrorCode.RUNTIME_EXCEPTION, e);
			controller.notifyErrors(ex);
        } finally {
			// Cleared in every case, so checkStopped fails after the run ends; the HTTP client is
			// closed here as well.
			running = false;
			httpClient.close();
		}
	}

    /**
     * Runs the request, submit, fetch and save steps in order; the request result decides what is
     * loaded before submitting.
     */
    private void runFourSync(SyncContext syncContext) {
        fourSyncTask = new FourSyncTask(syncContext);
        try {
            //request[接收服务器变更=n, 发送客户端变化=m]
            fourSyncTask.requestServer();
            //判断两端连接协议是否切换
            if (syncContext.isFinished()) {
                // When the context reports finished after the request, deletes are loaded instead
                // of changes.
                syncContext.getTaskState().loadDeletes();
            } else {
                // The model's auto-sync flag is read from the context's map, and changes are
                // reloaded only when it is true.
                boolean autoSync = syncContext.getAutoSyncFlags().get(syncContext.getModel().getModelName());
                if (autoSync) {
                    syncContext.getTaskState().loadChanges();
                }
            }
            //push[推送客户端变化m]
            fourSyncTask.submitChanges();
            //pull[获取服务器变化n]
            List<SyncResult> results = fourSyncTask.fetchChanges();
            fourSyncTask.saveResults(results);
        } catch (SyncException e) {
            syncContext.getErrors().add(e);
        }
    }

    /**
     * Collects, uploads, downloads and reports file changes; a SyncException goes to the context's
     * error list.
     */
    private void runFileSync(SyncContext syncContext) {
        fileSyncTask = new FileSyncTask(syncContext);
        try{
            fileSyncTask.collectChanges();
            if(syncContext.isFinished()){
                syncContext.getTaskState().loadDeletes();
                //切换后, 重新收集变化数据
                fileSyncTask.collectChanges();
            }
            fileSyncTask.uploadFiles();
            fileSyncTask.downloadFiles();
            fileSyncTask.reportResult();
        } catch (SyncException e){
            syncContext.getErrors().add(e);
        }
    }

    private void runOneSync(SyncContext syncContext) {
        try {
            oneSyncTask = new OneSyncTask(syncContext);
            oneSyncTask.runOneSync();
        } catch (SyncException e){
            // Unlike the other run methods, this one also logs the error before storing it.
            Logger.trace(TAG, e);
            syncContext.getErrors().add(e);
        }
    }

	/**
	 * Clears running so the worker's next checkStopped throws, and disables whichever tasks have
	 * been created so far.
	 */
	void pause() {
        running = false;
        if(fourSyncTask != null){
            fourSyncTask.setEnabled(false);
        }
        if(oneSyncTask != null){
            oneSyncTask.setEnabled(false);
        }
        if(fileSyncTask != null){
            fileSyncTask.setEnabled(false);
        }
	}

	/**
	 * Restores running and re-enables the created tasks, so a pause followed by a resume before
	 * the next checkStopped lets the run go on.
	 */
	void resumeSync() {
        running = true;
        if(fourSyncTask != null){
            fourSyncTask.setEnabled(true);
        }
        if(oneSyncTask != null){
            oneSyncTask.setEnabled(true);
        }
        if(fileSyncTask != null){
            fileSyncTask.setEnabled(true);
        }
	}

    /**
     * Called before each model and again after its session opens.
     */
    void checkStopped() throws SyncException {
        if(!running) {
            throw new SyncException(ErrorCode.STOP_SYNC_EXCEPTION, " sync stop !");
        }
    }
}
