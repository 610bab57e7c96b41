/*
 * Process-wide singleton for user data. getUser and getUserInfo call the UPUserProxy content
 * provider through ContentResolver.call on the caller's thread. UserTask items placed in
 * messageQueue are taken one at a time by a background TaskWorker, which calls the provider with
 * the task's action and posts the outcome to the main thread as a CallbackRunnable. The provider
 * Uri is resolved and checked on the first call, then reused.
 */
package com.velrodor.sdk.user.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.base.utils.NetworkUtil;
import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.user.ResultCallback;
import com.velrodor.sdk.user.model.AccountInfo2;
import com.velrodor.sdk.user.model.OptionalStock;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 用户信息client
 *
 */
public class UserClient {

    private static final String TAG = UserClient.class.getSimpleName();

    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(256);
    private static final ThreadFactory threadFactory = new HttpThreadFactory();
    /**
     * Keeps 3 core threads. Because the queue holds 256 tasks, extra threads (up to 256) start
     * only once it is full, and idle extras end after 1 second.
     */
    private static final Executor executor = new ThreadPoolExecutor(3, 256, 1, TimeUnit.SECONDS, taskQueue, threadFactory);
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UserClient instance;
    private UserDataStore proxy;
    private final BlockingQueue<UserTask> messageQueue;
    private Uri providerUri;
    private final Handler mainHandler;

    public static UserClient getInstance(Context context) {
        if (instance == null) {
            synchronized (UserClient.class) {
                if (instance == null) {
                    instance = new UserClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Being a singleton, exactly one TaskWorker thread is started per process.
     */
    private UserClient(Context context) {
        proxy = new UserDataStore(context);
        messageQueue = new LinkedBlockingQueue<>(256);
        mainHandler = new Handler(Looper.getMainLooper());

        new TaskWorker("UPUserThread").start();
    }

    /**
     * 获取用户信息
     */
    public OptionalStock getUser(Context context) {
        // Returns null when the provider call fails or returns no Bundle.
        Bundle out = callProvider(context, "get_user", null);
        if (out != null) {
            // Sets the class loader so the Parcelable under "data" can be unmarshalled with this
            // SDK's classes.
            out.setClassLoader(getClass().getClassLoader());
            return out.getParcelable("data");
        }
        return null;
    }

    /**
     * 获取用户信息详细信息
     */
    public AccountInfo2 getUserInfo(Context context) {
        Bundle out = callProvider(context, "get_user_info", null);
        if (out != null) {
            out.setClassLoader(getClass().getClassLoader());
            return out.getParcelable("data");
        }
        return null;
    }

    /**
     * 通过UPUserProxy执行指定的操作
     */
    private Bundle callProvider(Context context, String action, Bundle in) {
        // Locks on the class so that concurrent first calls resolve the Uri only once.
        synchronized (UserClient.class) {
            if (providerUri == null) {
                try {
                    ComponentName name = new ComponentName(context.getPackageName(), UPUserProxy.class.getName());
                    ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(name, 0);
                    // A provider that is exported, multiprocess or missing makes every call throw
                    // RuntimeException rather than proceed.
                    if (providerInfo.exported) {
                        throw new RuntimeException("UPUserProxy MUST NOT be exported");
                    }
                    if (providerInfo.multiprocess) {
                        throw new RuntimeException("UPUserProxy MUST NOT be multi-processed");
                    }
                    // The authority attribute may list several names separated by ';'; only the
                    // first is used.
                    providerUri = Uri.parse("content://" + providerInfo.authority.split(";")[0]);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException("UPUserProxy not found");
                }
            }
        }

        Bundle out = null;
        try {
            // Any exception from the provider becomes a null Bundle, which callers treat as no
            // data.
            out = context.getContentResolver().call(providerUri, action, null, in);
        } catch (Exception e) {
            // Do nothing.
        }
        return out;
    }

    private class TaskWorker extends Thread {
        TaskWorker(String name) {
            super(name);
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            while (true) {
                try {
                    // take blocks until a task arrives; interrupts are swallowed, so the loop
                    // never ends.
                    UserTask task = messageQueue.take();
                    if (task != null) {
                        task.run();
                    }
                } catch (InterruptedException ignored) {
                    // Do nothing.
                }
            }
        }
    }

    private void notifyResult(ResultCallback callback, Object data, int code) {
        mainHandler.post(new CallbackRunnable(this, callback, code, data));
    }


    private class UserTask implements Runnable {
        private ResultCallback callback;
        UserClient owner;
        private Context context;
        private Bundle params;
        private String action;

        @Override
        public void run() {
            Bundle result = null;
            int retCode = 0;
            // Without a network, every action except user_logout fails with -90001 and the
            // provider is not called.
            if (NetworkUtil.isNetworkAvailable(context) || "user_logout".equals(action)) {
                result = owner.callProvider(context, action, params);
                AppLogger.debug(context, TAG, "UPUserTask - Run: mAction = " + action);
                // A null provider result keeps retCode 0 with null data.
                if (result != null) {
                    retCode = result.getInt("ret_code");
                }
            } else {
                retCode = -90001;
            }

            Object data = null;
            // Payload keys are checked in order "data", "string", "data_array"; only the first one
            // present is delivered.
            if (result != null) {
                if (result.containsKey("data")) {
                    data = result.getParcelable("data");
                } else if (result.containsKey("string")) {
                    data = result.getString("string");
                } else if (result.containsKey("data_array")) {
                    data = result.getParcelableArrayList("data_array");
                }
            }
            owner.notifyResult(callback, data, retCode);
        }
    }

}
