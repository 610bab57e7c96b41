/*
 * Permission callback whose denial handling opens PermissionDeniedActivity with the denied
 * permissions and an optional message. Rationale and never-ask handling come from the base class,
 * and granting is left to subclasses.
 */
package com.obverix.muna.base.permission;

import android.content.Context;
import android.content.Intent;

/**
 * 抽象的权限回调，拒绝权限时将拉起PermissionDeniedActivity，给用户提示框
 *
 */
public abstract class AbsPermissionResultCallBack extends BasePermissionResultCallBack {
    /**
     * Optional text for the denial dialog; when null the activity uses its own default message.
     */
    protected String message;

    /**
     * Read once when the class loads, so it stays null if ContextHolder was not initialized by
     * then, and denials then open nothing.
     */
    private static Context mContext = PermissionHelper.getApplicationContext();

    @Override
    public void onPermissionDenied(String... permissions) {
        if (mContext != null) {

            Intent intent = new Intent(mContext, PermissionDeniedActivity.class);

            intent.putExtra("permissions", permissions);

            if (message != null) {
                intent.putExtra(PermissionDeniedActivity.DENIED_MESSAGE_EXTRA, message);
            }

            // The new-task flag is needed because the activity is started from the application
            // context rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
