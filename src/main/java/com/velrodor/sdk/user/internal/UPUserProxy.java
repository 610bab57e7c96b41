/*
 * Exposes the account operations of one shared LoginManager through ContentProvider.call. onCreate
 * builds that manager once. call picks the operation from the method name, reads its arguments
 * from extras, and returns a Bundle holding ret_code plus an optional result. Query, insert,
 * update, delete and getType return only null or 0.
 */
package com.velrodor.sdk.user.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.user.model.AccountInfo2;

/**
 * 账户操作代理类
 *
 */
public class UPUserProxy extends ContentProvider {

    private static final String TAG = UPUserProxy.class.getSimpleName();
    /**
     * Static, so every provider instance in the process shares the one manager built by initOnce.
     */
    private static LoginManager userManager;

    /**
     * Counts entries into the locked init block. It exceeds 1 only if an earlier attempt threw
     * before initialized was set.
     */
    static volatile int initCount = 0;
    static volatile boolean initialized = false;

    @Override
    public boolean onCreate() {
        initOnce(getContext());
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        Object data = null;
        // A missing extras bundle becomes empty, so each getString below yields null instead of
        // throwing.
        if (extras == null) {
            extras = new Bundle();
        }

        long currentTime = System.currentTimeMillis();
        Context context = getContext();
        try {
            // Each branch matches one method name. An unknown name does nothing and still returns
            // ret_code 0 with no data.
            if ("user_init".equals(method)) {
                userManager.autoLogin();
            } else if ("user_login".equals(method)) {
                String username = extras.getString("user_account");
                String password = extras.getString("user_password");
                data = userManager.login(username, password);
            } else if ("user_logout".equals(method)) {
                userManager.logout();
            } else if ("modify_photo".equals(method)) {
                String filePath = extras.getString("file_path");
                data = userManager.getHeadPic(filePath);
            } else if ("modify_nickname".equals(method)) {
                String newName = extras.getString("new_nickname");
                userManager.updateUserName(newName);
            } else if ("modify_bind_phone".equals(method)) {
                String oldMobileNumber = extras.getString("old_mobile");
                String mobileNumber = extras.getString("mobile");
                String validCode = extras.getString("sms_code");
                userManager.modifyBindPhone(oldMobileNumber, mobileNumber, validCode);
            } else if ("bind_new_phone".equals(method)) {
                String mobileNumber = extras.getString("mobile");
                String validCode = extras.getString("sms_code");
                userManager.requestSMSCode(mobileNumber, validCode);
            } else if ("get_user".equals(method)) {
                data = userManager.loadUser();
            } else if ("get_user_info".equals(method)) {
                data = userManager.getUserInfo();
            } else if ("update_user_info".equals(method)) {
                data = userManager.refreshUserInfo();
            } else if ("modify_password".equals(method)) {
                String oldPwd = extras.getString("old_password");
                String pwd = extras.getString("user_password");
                userManager.changePassword(oldPwd, pwd);
            } else if ("third_party_login".equals(method)) {
                String platformName = extras.getString("platform_name");
                String openId = extras.getString("open_id");
                String unionID = extras.getString("unionId");
                AccountInfo2 accountInfo = extras.getParcelable("user_info");
                data = userManager.loginWithThird(platformName, openId, unionID, accountInfo);
            } else if ("update_privilege".equals(method)) {
                userManager.checkLogin();
            }
        } catch (OptionalStockException e) {
            result.putInt("ret_code", e.getCode());
            return result;
        }
        long takeTime = System.currentTimeMillis() - currentTime;
        // Timing is logged at error level for every call that did not throw
        // OptionalStockException.
        AppLogger.error(context, TAG, "call method:" + method + " take time:" + takeTime + "ms ");

        result.putInt("ret_code", 0);
        // The result must be a String, stored under "string", or a Parcelable, stored under
        // "data"; any other type makes the cast throw ClassCastException.
        if (data != null) {
            if (data instanceof String) {
                result.putString("string", (String) data);
            } else {
                result.putParcelable("data", (Parcelable) data);
            }
        }

        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Double-checked locking: the volatile flag lets later calls skip the lock, and the second
     * check inside it stops two threads that both saw false from building two managers.
     */
    private void initOnce(Context context) {
        if (!initialized) {
            synchronized (UPUserProxy.class) {
                if (!initialized) {
                    initCount++;
                    Context applicationContext = com.tormetra.util.ContextHelper.getAppContext(context);
                    if (initCount > 1) {
                        AppLogger.error(context, TAG, "UserProvider oneTimeInit FAILED: " + initCount);
                    }
                    userManager = new LoginManager(applicationContext);
                    initialized = true;
                }
            }
        }
    }
}
