/*
 * Exposes a plugin-loaded SDK implementation through the ISDKInstanceInterfaces binder stub. The
 * constructor first initializes PluginMgr, then loads the implementation class from the plugin's
 * class loader and instantiates it reflectively, passing the plugin's SDK version along with the
 * caller's settings. After that, nearly every interface method forwards to a same-named or mapped
 * method on that object via ReflectHelper.invokeMethod, catching and printing any exception.
 * getSdkVersion and checkPluginUpdate are the exceptions: they go straight to the plugin manager.
 * A private receiver logs connectivity changes for as long as the registering context keeps it.
 */
package com.meizu.statsapp.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;

import com.meizu.statsapp.v3.plugin.PluginMgr;
import com.meizu.statsapp.v3.utils.reflect.ReflectHelper;
import com.meizu.statsapp.v3.utils.reflect.ReflectionCache;
import com.meizu.statsapp.v3.utils.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

class SDKInstanceStub extends ISDKInstanceInterfaces.ISDKInstanceStub {

  private static final String tag = SDKInstanceStub.class.getSimpleName();

  /**
   * Owns the plugin class loader and version, and must be initialized before sdkInstance can be
   * created.
   */
  private PluginMgr mPluginMgr;

  /**
   * Reflectively created implementation object. It stays null if any reflective step in the
   * constructor throws, because those exceptions are only printed.
   */
  private Object sdkInstance;

  /**
   * Loads the SDK implementation through the plugin manager and creates it.
   * @param context A valid Context. Cannot be null.
   * @param pkgType pkg type.
   * @param pkgKey Your project's key.
   * @param initConfig sdk settings info.
   */
  public SDKInstanceStub(Context context, int pkgType, String pkgKey, String initConfig) {
    if (null == context) {
      throw new IllegalArgumentException("The context is null!");
    }

    // Start time for the two elapsed-time log lines below.
    long t = System.currentTimeMillis();
    mPluginMgr = new PluginMgr(context);
    // init must run before getClassLoader and getSdkVersion are used below.
    mPluginMgr.init();

    try {
      // The class is resolved through the plugin class loader rather than this class's loader, so
      // the implementation comes from the plugin.
      Class<?> cls = mPluginMgr.getClassLoader().loadClass("com.meizu.statsapp.v3.lib.plugin.sdk.SDKInstanceImpl");
      // The looked-up signature has five parameters: the four caller arguments plus the plugin SDK
      // version string. A plugin whose constructor differs ends in NoSuchMethodException.
      Constructor<?>  cons = cls.getDeclaredConstructor(new Class[]{Context.class, int.class, String.class, String.class, String.class});
      // Makes the declared constructor usable even if it is not public.
      cons.setAccessible(true);
      sdkInstance = cons.newInstance(context, pkgType, pkgKey, initConfig, mPluginMgr.getSdkVersion());
      // Pre-loads the instance's class into ReflectionCache using the same plugin class loader
      // that the later reflective calls rely on.
      ReflectionCache.instance().loadClassCached(mPluginMgr.getClassLoader(), sdkInstance.getClass().getName());

      Logger.d(tag, "##### SDKInstanceStub, " + (System.currentTimeMillis() - t));
    } catch (ClassNotFoundException e) {
      // Each reflective failure is printed and swallowed, so construction still finishes and the
      // receiver below is registered.
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    }

    IntentFilter filter = new IntentFilter();
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // The receiver is registered on the context passed in, which in the service path is the
    // service itself. It is registered whether or not sdkInstance was created.
    context.registerReceiver(new ConnectivityReceiver(), filter);

    Logger.d(tag, "##### SDKInstanceStub complete, " + (System.currentTimeMillis() - t));
  }

  @Override
  public void onEvent(String eventName, String eventKey, Map attributes) throws RemoteException {
    String methodName = "onEvent";
    try {
      // The parameter types must match the implementation's signature exactly for the reflective
      // lookup to succeed. Any failure, including a missing method, is printed rather than sent
      // back to the binder caller.
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class, String.class, Map.class}, new Object[] {eventName, eventKey, attributes});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onEventRealtime(String eventName, String eventKey, Map attributes) throws RemoteException {
    String methodName = "onEventRealtime";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class, String.class, Map.class}, new Object[] {eventName, eventKey, attributes});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onEventLib(String eventName, String eventKey, Map attributes, String lib) throws RemoteException {
    String methodName = "onEventLib";
    try {
      // Same forwarding pattern as onEvent, with the extra lib string appended as a fourth
      // parameter.
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class, String.class, Map.class, String.class}, new Object[] {eventName, eventKey, attributes, lib});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onEventRealtimeLib(String eventName, String eventKey, Map attributes, String lib) throws RemoteException {
    String methodName = "onEventRealtimeLib";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class, String.class, Map.class, String.class}, new Object[] {eventName, eventKey, attributes, lib});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onLog(String log, Map attr) throws RemoteException {
    String methodName = "onLog";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class, Map.class}, new Object[] {log, attr});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onLogRealtime(String log, Map attr) throws RemoteException {
    String methodName = "onLogRealtime";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class, Map.class}, new Object[] {log, attr});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBackgroundUse(long startTime, long endTime, long duration) throws RemoteException {
    String methodName = "onBackgroundUse";
    try {
      // The longs are boxed into the argument array, and the lookup uses primitive long.class so
      // that it matches a method declared with primitive longs.
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {long.class, long.class, long.class}, new Object[] {startTime, endTime, duration});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPageStart(String pageName) throws RemoteException {
    String methodName = "onPageStart";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class}, new Object[] {pageName});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPageStop(String pageName) throws RemoteException {
    String methodName = "onPageStop";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class}, new Object[] {pageName});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * flush the sdk instance.
   * @throws RemoteException
   */
  @Override
  public void flush() throws RemoteException {
    String methodName = "flush";
    try {
      // Empty type and argument arrays select the no-argument overload.
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {}, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * set sdk source id.
   * @param source source id.
   * @throws RemoteException
   */
  @Override
  public void setSource(String source) throws RemoteException {
    String methodName = "setSource";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class}, new Object[] {source});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * get sdk source id.
   * @throws RemoteException
   */
  @Override
  public String getSource() throws RemoteException {
    String methodName = "getSource";
    Object ret = null;
    try {
      ret = ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {}, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Any returned object is converted with toString. A failed call or a null result yields null.
    return ret != null ? ret.toString() : null;
  }

  /**
   * set sdk active.
   * @param active
   * @throws RemoteException
   */
  @Override
  public void setActive(boolean active) throws RemoteException {
    String methodName = "setActive";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {boolean.class}, new Object[] {active});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * set sdk debug.
   * @param debug
   * @throws RemoteException
   */
  @Override
  public void setDebug(boolean debug) throws RemoteException {
    String methodName = "setDebug";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {boolean.class}, new Object[] {debug});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * get sdk active.
   * @throws RemoteException
   */
  @Override
  public boolean isActive() throws RemoteException {
    String methodName = "isActive";
    Object ret = null;
    try {
      ret = ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {}, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The result is cast to Boolean, so the implementation method must return a boolean. A failed
    // call or a null result reports false.
    return ret != null ? (Boolean) ret : false;
  }

  /**
   * get sdk debug.
   * @throws RemoteException
   */
  @Override
  public boolean isDebug() throws RemoteException {
    String methodName = "isDebug";
    Object ret = null;
    try {
      ret = ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {}, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Same handling as isActive: a reflective failure is reported as false.
    return ret != null ? (Boolean) ret : false;
  }

  /**
   * get sdk lib version.
   * @throws RemoteException
   */
  @Override
  public String getSdkVersion() throws RemoteException {
    // Read from the plugin manager rather than the implementation object, so it answers even when
    // sdkInstance was never created.
    return mPluginMgr.getSdkVersion();
  }

  @Override
  public void setAttributes(Map attr) throws RemoteException {
    // The public name differs from the implementation method: the attributes are passed to
    // addSubjectPropertyMap under the fixed key "event_attrib".
    String methodName = "addSubjectPropertyMap";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {String.class, Map.class}, new Object[] {"event_attrib", attr});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setBulkLimit(int v) throws RemoteException {
    String methodName = "setBulkLimit";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {int.class}, new Object[] {v});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public String getSessionId() throws RemoteException {
    String methodName = "getSessionId";
    Object ret = null;
    try {
      ret = ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] { }, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ret != null ? ret.toString() : null;
  }

  @Override
  public String getUMID() throws RemoteException {
    String methodName = "getUMID";
    Object ret = null;
    try {
      ret = ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] { }, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ret != null ? ret.toString() : null;
  }

  @Override
  public String getFlymeUID() throws RemoteException {
    String methodName = "getFlymeUID";
    Object ret = null;
    try {
      ret = ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] { }, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ret != null ? ret.toString() : null;
  }

  @Override
  public void checkPluginUpdate() throws RemoteException {
    // Handled by the plugin manager, not by the reflective implementation.
    mPluginMgr.checkUpdate();
  }

  @Override
  public void checkConfigUpdate() throws RemoteException {
    // Mapped to the implementation's updateConfig method.
    String methodName = "updateConfig";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] { }, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setCtaOkFlag() throws RemoteException {
    String methodName = "setCtaOkFlag";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] { }, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onForeground() throws RemoteException {
    String methodName = "onForeground";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {}, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBackground() throws RemoteException {
    String methodName = "onBackground";
    try {
      ReflectHelper.invokeMethod(sdkInstance, methodName, new Class[] {}, new Object[] {});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Only logs whether an active, connected network exists. It changes no state of the stub.
   */
  private class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();
      if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
        ConnectivityManager manager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
          NetworkInfo networkInfo = manager.getActiveNetworkInfo();
          // A null NetworkInfo, meaning no active network, counts as offline.
          boolean online = (networkInfo != null && networkInfo.isConnected());
          Logger.d(tag, "SDKInstanceStub connection online:" + online);
        } catch (SecurityException e) {
          Logger.e(tag, "Security exception checking connection:" + e.toString());
        }
      }
    }
  }
}
