/*
 * Public entry point of the statistics SDK. It forwards events, logs, page views and app
 * foreground/background changes to an ISDKInstanceInterfaces instance. init creates a single proxy
 * that picks a backend. If SDKInstanceService is declared for the app, the proxy binds to it.
 * Otherwise it builds an SDKInstanceStub in-process. All calls are queued on one single-threaded
 * executor, so they run in order after the backend-creation task. Calls made before a backend
 * exists are logged and dropped. An activity-lifecycle tracker turns resume/pause pairs into
 * foreground and background calls plus a "_onceuse_" event with the session's timing.
 */
package com.meizu.statsapp.v3;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.statsapp.v3.utils.log.EncryptLogger;
import com.meizu.statsapp.v3.utils.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UsageStatsProxy {

  private static String tag = UsageStatsProxy.class.getSimpleName();

  /**
   * Volatile so that the double-checked locking in init publishes a fully constructed proxy to
   * other threads.
   */
  private static volatile UsageStatsProxy instance;

  private static final Object lock = new Object();

  /**
   * Either a binder proxy from the bound service or an in-process SDKInstanceStub. It is set on
   * the executor thread or in service callbacks and read by every queued task. Null means no
   * backend is available.
   */
  private ISDKInstanceInterfaces sdkInstance;
  /**
   * Single thread: tasks run one at a time in submission order. Because of this, a blocking bind
   * holds back every later event until the connection is made.
   */
  private ScheduledExecutorService executor;

  private Application application;
  private ActivityUsageTracker lifecycleCallbacks;
  private Context appContext;
  /**
   * Also used as the monitor that bindSdkService waits on and onServiceConnected notifies.
   */
  private SdkServiceConnection connection;

  /**
   * Constructor
   * @param application
   * @param pkgType
   * @param pkgKey
   * @param initConfig
   */
  private UsageStatsProxy(Application application, final int pkgType, final String pkgKey, final SdkSettings initConfig) {
    super();
    if (null == application) {
      throw new IllegalArgumentException("The context is null!");
    }
    if (TextUtils.isEmpty(pkgKey)) {
      throw new IllegalArgumentException("pkgKey is null!");
    }
    if (null == initConfig) {
      throw new IllegalArgumentException("initConfig is null!");
    }

    // Devices at API level 15 or lower are rejected.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      throw new IllegalArgumentException("android OS version too low!");
    }

    this.application = application;
    this.appContext = application.getApplicationContext();

    // In debug builds, log output is also hooked into an EncryptLogger under the app's external
    // files directory, when that directory is available.
    if (Logger.sDebug) {
      File file = appContext.getExternalFilesDir(null);
      if (null != file) {
        Logger.setHook(new EncryptLogger(file.getAbsolutePath()));
      }
    }

    long t = System.currentTimeMillis();
    Logger.d(tag, "##### UsageStatsProxy3 init");

    executor = Executors.newSingleThreadScheduledExecutor();

    // The backend is created on the executor rather than on the calling thread. So init returns at
    // once, and the binding wait or plugin loading happens off the caller's thread.
    if (isMultiProcessSupported(appContext)) {
      executor.execute(new Runnable() {
        public void run() {
          bindSdkService(pkgType, pkgKey, initConfig);
        }
      });
    } else {
      executor.execute(new Runnable() {
        public void run() {
          // In-process path: the settings are passed as their JSON string form, the same string
          // the service path puts in the intent.
          sdkInstance = new SDKInstanceStub(appContext, pkgType, pkgKey, initConfig.toString());
        }
      });
    }

    // track foreground/background usage through activity lifecycle callbacks.
    registerLifecycleCallbacks();

    // When autoTrack is false, a "_bootup_" event is queued 10000 ms after init. onEvent queues a
    // further task, so it runs after the backend task.
    if (!initConfig.autoTrack) {
      executor.schedule(new Runnable() {
        public void run() {
          onEvent("_bootup_", null, null);
        }
      }, 10000, TimeUnit.MILLISECONDS);
    }

    Logger.d(tag, "##### UsageStatsProxy3 init complete, " + (System.currentTimeMillis() - t));
  }

  /**
   * init SDK, you must invoke this method before  using any other methods
   * @param application a valid Application, cannot be null.
   * @param type sdk pkg type.
   * @param pkgKey Your project's key. Cannot be empty.
   * @param sdkSettings sdk init settings, cannot be null.
   */
  public static void init(Application application, PackageType type, String pkgKey, SdkSettings sdkSettings) {
    // Double-checked locking: only the first successful call creates the proxy. Later calls are
    // ignored, including calls with different arguments.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new UsageStatsProxy(application, type.getValue(), pkgKey, sdkSettings);
        }
      }
    }
  }

  /**
   * Return the UsageStatsProxy instance for tracking events for your app.
   * @return the UsageStatsProxy for your app.
   * @throws IllegalStateException if {@link #init(Application, PackageType, String, SdkSettings)}
   * has not been called yet.
   */
  public static UsageStatsProxy getInstance() {
    // Throws if init was never called or if the constructor threw.
    if (instance == null) {
      throw new IllegalStateException("UsageStatsProxy3 is not initialised - invoke at least once with parameterised init");
    }
    return instance;
  }

  /**
   * Set cta ok and do cta-ok-related tasks.
   */
  public void reportCtaOk() {
    executor.execute(new Runnable() {
      public void run() {
        try {
          if (null == sdkInstance) {
            Logger.w(tag, "setCtaOk, iSDKInstanceInterface is NULL!");
          } else {
            // The order of these steps matters: the flag is set first, then plugin and config
            // updates are checked, then pending data is flushed.
            sdkInstance.setCtaOkFlag();
            sdkInstance.checkPluginUpdate();
            sdkInstance.checkConfigUpdate();
            sdkInstance.flush();
          }
        } catch (RemoteException e) {
          Logger.w(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
      }
    });
  }

  /**
   * track an event.
   * @param eventName event name.
   * @param eventKey event key.
   * @param attr related attributes.
   */
  public void onEvent(final String eventName, final String eventKey, final Map<String, String> attr) {
    // A null event name is dropped at once, before anything is queued. Null key and attributes are
    // passed through.
    if (null == eventName) {
      return;
    }

    executor.execute(new Runnable() {
      public void run() {
        try {
          // Reached when binding failed, the service disconnected, or the backend was never
          // assigned. The event is logged and lost.
          if (null == sdkInstance) {
            Logger.w(tag, "onEvent, iSDKInstanceInterface is NULL!");
          } else {
            sdkInstance.onEvent(eventName, eventKey, attr);
          }
        } catch (RemoteException e) {
          Logger.w(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
      }
    });
  }

  /**
   * track an event from a lib.
   * @param eventName event name.
   * @param eventKey event key.
   * @param attr related attributes.
   * @param lib lib name
   */
  public void onEventLib(final String eventName, final String eventKey, final Map<String, String> attr, final String lib) {
    if (null == eventName) {
      return;
    }

    executor.execute(new Runnable() {
      public void run() {
        try {
          if (null == sdkInstance) {
            Logger.w(tag, "onEventLib, iSDKInstanceInterface is NULL!");
          } else {
            sdkInstance.onEventLib(eventName, eventKey, attr, lib);
          }
        } catch (RemoteException e) {
          Logger.w(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
      }
    });
  }

  /**
   * track a log.
   * @param event event name.
   * @param attr related attributes.
   */
  public void onLog(final String event, final Map<String, String> attr) {
    if (null == event) {
      return;
    }

    executor.execute(new Runnable() {
      public void run() {
        try {
          if (null == sdkInstance) {
            Logger.w(tag, "onLog, iSDKInstanceInterface is NULL!");
          } else {
            sdkInstance.onLog(event, attr);
          }
        } catch (RemoteException e) {
          Logger.w(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
      }
    });
  }

  /**
   * track an page view
   * @param pageName page name.
   */
  public void onPageStart(final String pageName) {
    if (null == pageName) {
      return;
    }

    executor.execute(new Runnable() {
      public void run() {
        try {
          if (null == sdkInstance) {
            Logger.w(tag, "onPageStart, iSDKInstanceInterface is NULL!");
          } else {
            sdkInstance.onPageStart(pageName);
          }
        } catch (RemoteException e) {
          Logger.w(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
      }
    });
  }

  /**
   * track an page end.
   * @param pageName page name.
   */
  public void onPageStop(final String pageName) {
    if (null == pageName) {
      return;
    }

    executor.execute(new Runnable() {
      public void run() {
        try {
          if (null == sdkInstance) {
            Logger.w(tag, "onPageStop, iSDKInstanceInterface is NULL!");
          } else {
            sdkInstance.onPageStop(pageName);
          }
        } catch (RemoteException e) {
          Logger.w(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
      }
    });
  }

  /**
   * Reports that the app came to the foreground.
   */
  private void onForeground() {
    executor.execute(new Runnable() {
      public void run() {
        try {
          if (null == sdkInstance) {
            Logger.w(tag, "onForeground, iSDKInstanceInterface is NULL!");
          } else {
            sdkInstance.onForeground();
          }
        } catch (RemoteException e) {
          Logger.w(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
      }
    });
  }

  /**
   * Reports that the app went to the background.
   */
  private void onBackground() {
    executor.execute(new Runnable() {
      public void run() {
        try {
          if (null == sdkInstance) {
            Logger.w(tag, "onBackground, iSDKInstanceInterface is NULL!");
          } else {
            sdkInstance.onBackground();
          }
        } catch (RemoteException e) {
          Logger.w(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
      }
    });
  }

  /**
   * Unregisters any previous tracker before registering a new one, so there is never more than one
   * active tracker.
   */
  private void registerLifecycleCallbacks() {
    if (null != application) {
      if (null != lifecycleCallbacks) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;
      }
      lifecycleCallbacks = new ActivityUsageTracker();
      application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  private boolean isMultiProcessSupported(Context context) {
    boolean supportMultiProcess = false;
    PackageManager packageManager = context.getPackageManager();
    if (null != packageManager) {
      try {
        ComponentName componentName = new ComponentName(context.getPackageName(), SDKInstanceService.class.getName());
        // Uses the manifest entry only: the service counts as supported when the package declares
        // SDKInstanceService. NameNotFoundException leaves the result false.
        ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, 0);
        if (null != serviceInfo) {
          // service exist.
          Logger.d(tag, "support multi process");
          supportMultiProcess = true;
        }
      } catch (PackageManager.NameNotFoundException e) {}
    }
    return supportMultiProcess;
  }

  /**
   * Runs on the executor thread. The intent extras match the keys that SDKInstanceService.onBind
   * reads.
   */
  private void bindSdkService(int pkgType, String pkgKey, SdkSettings sdkSettings) {
    Intent intent = new Intent(appContext, SDKInstanceService.class);
    intent.putExtra("pkgType", pkgType);
    intent.putExtra("pkgKey", pkgKey);
    intent.putExtra("initconfig", sdkSettings.toString());

    connection = new SdkServiceConnection();
    // BIND_AUTO_CREATE starts the service if it is not yet running.
    boolean result = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);

    Logger.d(tag, "bindService, " + connection + " result: " + result);
    // On a successful bind, the executor thread waits until onServiceConnected sets connected, so
    // queued calls never see the pre-connection state. If bindService returns false, the method
    // does not wait and sdkInstance stays null.
    if (result) {
      synchronized (connection) {
        try {
          // The loop guards against wakeups before the flag is set. An interrupt ends the wait,
          // with sdkInstance possibly still null.
          while (!connection.connected) {
            connection.wait();
          }
        } catch (InterruptedException e) {
          Logger.w(tag, "Exception:" + e.toString() + " -Cause:" + e.getCause());
        }
      }
    }
  }

  private class SdkServiceConnection implements ServiceConnection {

    /**
     * Read and written only while holding this object's monitor.
     */
    private boolean connected = false;

    @Override
    public void onServiceConnected(ComponentName arg0, IBinder service) {
      try {
        Logger.d(tag, "onServiceConnected, " + service);
        // Converts the raw binder into the interface used by every queued task. A failure leaves
        // sdkInstance as it was, but the waiter is still released below.
        sdkInstance = ISDKInstanceInterfaces.ISDKInstanceStub.asInterface(service);
      } catch (Exception e) {
        Logger.e(tag, "Exception onServiceConnected:" + e.toString() + " -Cause:" + e.getCause());
      }

      // connection is this same object, so this notify wakes the wait in bindSdkService.
      synchronized (connection) {
        connected = true;
        connection.notifyAll();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
      Logger.d(tag, "onServiceDisconnected, " + arg0);
      // After a disconnect, calls are dropped with a warning, and the binding is released rather
      // than kept for reconnection.
      sdkInstance = null;
      appContext.unbindService(SdkServiceConnection.this);
    }
  }

  /**
   * Detects app-level foreground and background changes from activity resume and pause events on
   * the main thread. A pause posts a delayed message, and a resume within 1000 ms cancels it.
   * Moving between activities therefore does not count as leaving the app.
   */
  private class ActivityUsageTracker implements Application.ActivityLifecycleCallbacks {

    private final int msgOnceUse = 0x01;
    private long startTime = 0L;
    private long endTime = 0L;
    /**
     * Fallback start time used when the delayed message fires without a recorded resume.
     */
    private long createdAt = System.currentTimeMillis();
    private Handler handler = new Handler(Looper.getMainLooper()) {
      public void handleMessage(Message msg) {
        if (msg.what == msgOnceUse) {
          Logger.d(tag, "msg.what: ONCE_USE");
          // No resume has been recorded since the last report, so the foreground call is issued
          // first and the start time falls back to createdAt.
          if (startTime == 0L) {
            // if not launched yet
            onForeground();
            startTime = createdAt;
          }

          // Reports background, emits the session event from the current timings, and then clears
          // both timings so the next resume starts a new session.
          onBackground();
          reportOnceUse();
          startTime = 0L;
          endTime = 0L;
        }
      }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
      Logger.d(tag, "onActivityResumed, process:" + Process.myPid());

      // Only the first resume of a session reports foreground and records its start time. Later
      // resumes within the session leave startTime unchanged.
      if (startTime == 0L) {
        // if not launched yet
        onForeground();
        startTime = System.currentTimeMillis();
      }

      // Cancels a pending background report from a pause less than 1000 ms ago.
      handler.removeMessages(msgOnceUse);
    }

    @Override
    public void onActivityPaused(Activity activity) {
      Logger.d(tag, "onActivityPaused, process:" + Process.myPid());
      // endTime is overwritten on every pause, so the session ends at the last pause before the
      // delayed message fires.
      endTime = System.currentTimeMillis();
      handler.removeMessages(msgOnceUse);
      // Removes any earlier pending message first, so only one background report is queued.
      handler.sendEmptyMessageDelayed(msgOnceUse, 1000L);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void reportOnceUse() {
      long duration = (endTime - startTime);
      Logger.d(tag, "onceUse, startTime:" + startTime + ", endTime:" + endTime + ", duration:" + duration);
      // The event is sent only when both times are set and the duration is positive. Example: a
      // resume at 5000 and a pause at 65000 give duration 60000, sent as string attributes.
      if ((startTime > 0 && endTime > 0) && duration > 0) {
        Map<String, String> attr = new HashMap<String, String>();
        attr.put("startTime", String.valueOf(startTime));
        attr.put("endTime", String.valueOf(endTime));
        attr.put("duration", String.valueOf(duration));
        // onceUse event: "_onceuse_"

        onEvent("_onceuse_", null, attr);
      }
    }
  }

}
