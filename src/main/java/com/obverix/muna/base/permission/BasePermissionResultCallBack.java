/*
 * Default callback behaviour: the request proceeds with no rationale UI. Permissions marked
 * never-ask are recorded in a private SharedPreferences file named by NEVER_ASK_PERMISSIONS.
 */
package com.obverix.muna.base.permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.obverix.muna.base.ContextHolder;

/**
 * 基础实现
 */
public abstract class BasePermissionResultCallBack implements PermissionResultCallBack {
    public static final String NEVER_ASK_PERMISSIONS = "never_ask_permissions";

    @Override
    public void onRationalShow(final PermissionRequest request) {
        // 默认是直接申请权限
        request.proceed();
    }

    @Override
    public void onNeverAskAgain(String... permissions) {
        // The context is used directly, so ContextHolder must be initialized before this runs.
        SharedPreferences preferences = ContextHolder.getApplicationContext()
                .getSharedPreferences(NEVER_ASK_PERMISSIONS, Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            for (String p : permissions) {
                // The key is the grouped display name, not the permission string. READ_CONTACTS
                // and WRITE_CONTACTS therefore set the same key.
                editor.putBoolean(PermissionHelper.getPermissionExplain(p), true);
            }
            // apply writes asynchronously and does not report failures.
            editor.apply();
        }
    }

}
