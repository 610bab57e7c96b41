/*
 * Hosts the statistics SDK behind a bound Android service so that other components can reach it
 * through a binder. The service creates one SDKInstanceStub from the bind intent's extras and
 * hands out its binder.
 */
package com.meizu.statsapp.v3;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import com.meizu.statsapp.v3.utils.log.Logger;

public class SDKInstanceService extends Service {

  private String tag = SDKInstanceService.class.getSimpleName();
  private IInterface stub;

  @Override
  public IBinder onBind(Intent intent) {
    Logger.d(tag, "onBind intent: " + intent);
    // Locking on the service serializes concurrent binds. Only the first call builds the stub from
    // the "pkgType", "pkgKey" and "initconfig" extras and returns its binder. Once stub is set,
    // rtn stays null, so later calls return null.
    synchronized (this) {
      IBinder rtn = null;
      if (stub == null) {
        int pkgType = intent.getIntExtra("pkgType", 0);
        String pkgKey = intent.getStringExtra("pkgKey");
        String configStr = intent.getStringExtra("initconfig");
        stub = new SDKInstanceStub(this, pkgType, pkgKey, configStr);
        rtn = stub.asBinder();
        Logger.d(tag, "onBind return binder: " + rtn);
      }
      return rtn;
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Logger.d(tag, "onCreate");
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger.d(tag, "onStartCommand intent: " + intent);
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger.d(tag, "onDestroy");
  }
}
