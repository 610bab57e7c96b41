/*
 * Bound service that exposes the sync worker to another process through an ILinkInterface binder.
 * The client registers an ILinkCallBack, and its first setEnabled call starts the worker thread
 * created in onCreate; connect pauses that worker and disconnect resumes it. The worker reports
 * progress through SyncCallback, which passes each event to the registered remote callback and to
 * the sync manager's config listener when one is set.
 */
package com.meizu.syncsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.ILinkCallBack;
import com.meizu.syncsdk.ILinkInterface;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.SyncStateHolder;
import com.meizu.syncsdk.api.SyncController;

public class SyncService extends Service {
	private static final String TAG = SyncService.class.getSimpleName();
	
	/**
	 * Callback of the last client that registered; while it is null, events go only to the config
	 * listener.
	 */
	private ILinkCallBack remoteSync;
	private SyncWorker worker;

	ILinkInterface binder = new ILinkInterface.Stub() {
		@Override
		public void registerCallback(ILinkCallBack callback) throws RemoteException {
			remoteSync = ILinkCallBack.Stub.asInterface(callback.asBinder());
		}
		
		@Override
		public void setEnabled(boolean enabled) {
			worker.setEnabled(enabled);
			// The worker is a Thread and can be started only once, so startPending lets only the
			// first setEnabled after onCreate start it; later calls just change the flag.
			if(startPending){
				worker.start();
				startPending = false;
			}
		}
		
		@Override
		public void connect() {
			// Pauses the running sync; the worker's next stop check then ends the run with a stop
			// error.
			worker.pause();
		}
		
		@Override
		public void disconnect() {
			worker.resumeSync();
		}
	};
	private boolean startPending;
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;//保证重新建立连接
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if(worker == null){
			worker = new SyncWorker(this, new SyncCallback());
			startPending = true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder.asBinder();
	}

	private class SyncCallback implements SyncController {
		@Override
		public void start() {
			if(remoteSync != null){
				try {
					remoteSync.onLinkOpened();
				} catch (RemoteException e) {
					Logger.trace(TAG, e);
				}
			}
			//如果注册了监听时,通知
			if(SyncManager.getInstance().getConfig() != null){
				SyncManager.getInstance().getConfig().start();
			}
		}

		@Override
		public void startFor(String name) {
			if(remoteSync != null){
				try {
					remoteSync.onMessage(name);
				} catch (RemoteException e) {
					Logger.trace(TAG, e);
				}
			}
			//如果注册了监听时,通知
			if(SyncManager.getInstance().getConfig() != null){
				SyncManager.getInstance().getConfig().startFor(name);
			}
		}

		@Override
		public void notifyErrors(SyncException... errors) {
			// Codes and messages are sent as two parallel arrays of equal length. A
			// RemoteException here also skips the config listener and the unbinding.
			try {
				if(remoteSync != null){
                    int size = errors.length;
                    String[] codes = new String[size];
                    String[] messages = new String[size];
                    for (int i=0; i<size; i++) {
                        codes[i] = errors[i].getErrorCode().toString();
                        messages[i] = errors[i].getMessage();
                    }
                    remoteSync.onDataChanged(codes, messages);
				}
				//如果注册了监听时,通知
				if (SyncManager.getInstance().getConfig() != null) {
					SyncManager.getInstance().getConfig().notifyErrors(errors);
					// After errors or a stop, the manager's service binding and the state holder
					// are released.
					SyncManager.getInstance().unbindService();
					SyncStateHolder.getInstance().unbind();
				}
			} catch (RemoteException e) {
				Logger.trace(TAG, e);
			}
		}

		@Override
		public void stop() {
			if(remoteSync != null){
				try {
					remoteSync.onLinkClosed();
				} catch (RemoteException e) {
					Logger.trace(TAG, e);
				}
			}
			//如果注册了监听时,通知
			if(SyncManager.getInstance().getConfig() != null){
				SyncManager.getInstance().getConfig().stop();
				SyncManager.getInstance().unbindService();
				SyncStateHolder.getInstance().unbind();
			}
		}
		
	}
}
