package com.meizu.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.pay.service.IPayCallback;
import com.meizu.pay.service.IPayService;

/**
 * Binds the system pay service, sends one request through requestPay and hands the answer to the
 * subclass on the main thread, then unbinds.
 */
public abstract class BasePayController {
	static final String SERVICE_ACTION = "com.meizu.account.pay.service.IMzSystemPayService";
	static final String SERVICE_PACKAGE = "com.meizu.account.pay";

	protected Activity activity;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean bound;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			try {
				requestPay(IPayService.Stub.asInterface(binder), new IPayCallback.Stub() {
					@Override
					public void onSuccess(final Bundle result) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								onServiceResult(result);
								release();
							}
						});
					}

					@Override
					public void onError(final int errorCode, final String msg) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								onServiceError(errorCode, msg);
								release();
							}
						});
					}
				});
			} catch (RemoteException e) {
				onServiceException();
				release();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			if (bound) {
				onServiceException();
				release();
			}
		}
	};

	public BasePayController(Activity activity) {
		this.activity = activity;
	}

	public void execute() {
		Intent intent = new Intent(SERVICE_ACTION);
		intent.setPackage(SERVICE_PACKAGE);
		try {
			bound = activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			bound = false;
		}
		if (!bound) {
			Log.e("SystemPayController", "bind pay service failed");
			onServiceException();
			release();
		}
	}

	protected abstract void onServiceResult(Bundle result);

	protected abstract void onServiceError(int errorCode, String msg);

	protected abstract void onServiceException();

	protected abstract void requestPay(IPayService service, IPayCallback callback) throws RemoteException;

	protected void release() {
		if (bound) {
			bound = false;
			try {
				activity.unbindService(connection);
			} catch (IllegalArgumentException e) {
				// already unbound
			}
		}
	}
}
