package com.meizu.statsapp.v3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * Calls of the SDK instance, served in process by SDKInstanceStub or behind SDKInstanceService's
 * binder.
 */
public interface ISDKInstanceInterfaces extends IInterface {
  void onEvent(String eventName, String eventKey, Map attributes) throws RemoteException;
  void onEventRealtime(String eventName, String eventKey, Map attributes) throws RemoteException;
  void onEventLib(String eventName, String eventKey, Map attributes, String lib) throws RemoteException;
  void onEventRealtimeLib(String eventName, String eventKey, Map attributes, String lib) throws RemoteException;
  void onLog(String log, Map attr) throws RemoteException;
  void onLogRealtime(String log, Map attr) throws RemoteException;
  void onBackgroundUse(long startTime, long endTime, long duration) throws RemoteException;
  void onPageStart(String pageName) throws RemoteException;
  void onPageStop(String pageName) throws RemoteException;
  void flush() throws RemoteException;
  void setSource(String source) throws RemoteException;
  String getSource() throws RemoteException;
  void setActive(boolean active) throws RemoteException;
  void setDebug(boolean debug) throws RemoteException;
  boolean isActive() throws RemoteException;
  boolean isDebug() throws RemoteException;
  String getSdkVersion() throws RemoteException;
  void setAttributes(Map attr) throws RemoteException;
  void setBulkLimit(int v) throws RemoteException;
  String getSessionId() throws RemoteException;
  String getUMID() throws RemoteException;
  String getFlymeUID() throws RemoteException;
  void checkPluginUpdate() throws RemoteException;
  void checkConfigUpdate() throws RemoteException;
  void setCtaOkFlag() throws RemoteException;
  void onForeground() throws RemoteException;
  void onBackground() throws RemoteException;

  /**
   * Local binder of the SDK instance; the service hands it out and the proxy takes it back.
   */
  abstract class ISDKInstanceStub extends Binder implements ISDKInstanceInterfaces {
    private static final String DESCRIPTOR = "com.meizu.statsapp.v3.ISDKInstanceInterfaces";

    public ISDKInstanceStub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * The instance behind the binder when it lives in this process, else null.
     */
    public static ISDKInstanceInterfaces asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (iin instanceof ISDKInstanceInterfaces) {
        return (ISDKInstanceInterfaces) iin;
      }
      return null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
