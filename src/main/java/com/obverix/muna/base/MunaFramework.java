/*
 * Single entry point that initializes the framework once per process by passing the context to
 * ContextHolder. It must run before PermissionHelper or AbsPermissionResultCallBack are first
 * loaded, because both read the context once in static initializers.
 */
package com.obverix.muna.base;

import android.content.Context;

/**
 * 标准Android Framework库初始化类.
 *
 */
public class MunaFramework {


    private static boolean sInited = false;

    /**
     * Android Framework 初始化方法，整个APP生命周期只需调用一次
     *
     * @param applicationContext applicationContext不能为空，否则会抛出异常
     */
    public static synchronized void init(Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("applicationContext cannot be null");
        }

        // Later calls are no-ops, and this flag is separate from ContextHolder's own guard.
        if (!sInited) {
            ContextHolder.init(applicationContext.getApplicationContext());
            sInited = true;
        }
    }

}
