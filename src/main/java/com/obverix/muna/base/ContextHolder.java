/*
 * Holds the application context in a static field so code without a Context can reach it. The
 * first init call also starts AppMonitor, and later calls are ignored.
 */
package com.obverix.muna.base;

import android.app.Application;
import android.content.Context;

/**
 * Context持有者，负责持有Context以方便在任意地方都能访问Context
 *
 */
public final class ContextHolder {

    private static boolean sInited = false;
    private static Context sApplicationContext;

    /**
     * 初始化方法，{@code applicationContext}将与ContextHolder绑定，与JVM生命周期一致
     *
     * @param applicationContext applicationContext不能为空，否则会抛出异常，同时注意申请的Context尽量是application范围，避免造成内存泄露
     */
    public static synchronized void init(Context applicationContext) {
        // A null argument is rejected even after initialization.
        if (applicationContext == null) {
            throw new IllegalArgumentException("applicationContext cannot be null");
        }

        if (!sInited) {
            // Only the application-level context of the argument is stored, so an activity passed
            // in is not retained. The cast below expects that context to be the Application.
            sApplicationContext = applicationContext.getApplicationContext();
            AppMonitor.startMonitor((Application) sApplicationContext);
            sInited = true;
        }
    }


    /**
     * 获取applicationContext
     *
     * @return applicationContext
     */
    public static Context getApplicationContext() {
        // Returns null until init has run.
        return sApplicationContext;
    }
}
