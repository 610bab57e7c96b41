/*
 * Activity that performs the actual runtime permission request for PermissionHelper. It requests
 * the intent's permissions and records which were denied and which became never-ask. It then opens
 * the system settings screens for WRITE_SETTINGS and SYSTEM_ALERT_WINDOW one at a time. When no
 * special permission is left it reports the request code from its launching intent to
 * PermissionHelper.onRequestPermissionResult and finishes.
 */
package com.obverix.muna.base.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * 权限申请Activity
 */
public class PermissionHelperActivity extends Activity {
    private static final String TAG = "PermissionHelpActivity";

    /**
     * These two codes are for settings screens started by this activity; they are not the codes
     * passed to requestPermissions.
     */
    public static final int REQUEST_CODE_WRITE_SETTING = 0x00000001;
    public static final int REQUEST_CODE_ALERT_WINDOW = 0x00000002;

    // 需要请求的权限列表
    private ArrayList<String> mShouldRequestList = null;
    // 需要特殊处理的权限列表
    private ArrayList<String> mSpecialPermissionList = null;

    /**
     * The denied and never-ask lists are not saved in the instance state, so a recreated activity
     * starts them empty.
     */
    private ArrayList<String> mDeniedPermissions = new ArrayList<>();
    private ArrayList<String> mNeverAskPermissions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation from saved state the request is not sent again; its lists come back from the state.
        if (savedInstanceState == null) {
            // The intent is handled only on first creation.
            handleRequestPermissionsIntent(getIntent());
        } else {
            mShouldRequestList = savedInstanceState.getStringArrayList("shouldRequestList");
            mSpecialPermissionList = savedInstanceState.getStringArrayList("specialPermissionList");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these two lists are saved; the collected results are not.
        outState.putStringArrayList("shouldRequestList", mShouldRequestList);
        outState.putStringArrayList("specialPermissionList", mSpecialPermissionList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent starts another request in this instance, reusing the result lists collected
        // so far.
        handleRequestPermissionsIntent(intent);
    }

    /**
     * 属性中增加特殊权限列表，处理申请权限功能和获得回调。
     * 当前的特殊列表包括：写设置、悬浮窗。
     *
     * @param intent 携带权限列表和requestCode的Intent
     */
    private void handleRequestPermissionsIntent(Intent intent) {
        // The intent must carry a non-null permissions array, since the loop below dereferences
        // it.
        String[] permissions = intent.getStringArrayExtra("permissions");
        // 创建需要"请求"的权限列表
        mShouldRequestList = new ArrayList<>();
        // shouldShowRequestPermissionRationale is false both for a permission never asked and for
        // one set to never ask again. The value before the request, compared with the value after,
        // tells the two apart.
        for (String p : permissions) {
            // 记录申请前就需要向用户说明的权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                mShouldRequestList.add(p);
            }

            // 申请的权限列表中，在某些sdk中必须特殊处理
            if (Manifest.permission.WRITE_SETTINGS.equals(p) || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(p)) {
                // Created lazily and not cleared here, so handleResult treats a null and an empty
                // list alike.
                if (mSpecialPermissionList == null) {
                    mSpecialPermissionList = new ArrayList<>();
                }

                mSpecialPermissionList.add(p);
            }
        }

        // A missing request code extra falls back to 0.
        ActivityCompat.requestPermissions(this, permissions, intent.getIntExtra("requestCode", 0));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 权限申请回调接口
     *
     * @param requestCode  申请时传递的requestCode
     * @param permissions  当前申请的权限列表
     * @param grantResults 申请结果列表，与permissions一一对应
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults lines up with permissions by index.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                mDeniedPermissions.add(permissions[i]);
                // A permission counts as never-ask only if it was in mShouldRequestList before the
                // request and shouldShowRequestPermissionRationale now returns false for it.
                if (mShouldRequestList.contains(permissions[i]) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    mNeverAskPermissions.add(permissions[i]);
                }
            }
        }

        // Runs even when everything was granted, so special permissions still get their settings
        // screens.
        handleResult();
    }

    /**
     * 处理申请结果
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void handleResult() {
        // Only the launching intent's code is reported, so a request received through onNewIntent
        // reports with the first intent's code.
        if (mSpecialPermissionList == null || mSpecialPermissionList.size() == 0) {
            //将结果返回到回调
            PermissionHelper.onRequestPermissionResult(getIntent().getIntExtra("requestCode", 0), mDeniedPermissions, mNeverAskPermissions);
            finish();
        } else {
            // Taken from the end, so a request listing WRITE_SETTINGS and then SYSTEM_ALERT_WINDOW
            // opens the overlay screen first. Each settings return calls back here for the next
            // one.
            String p = mSpecialPermissionList.remove(mSpecialPermissionList.size() - 1);

            // The package URI opens this app's own entry on the settings screen.
            if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(p)) {
                // Android6.0系列，一种必须特殊处理权限
                Intent viewIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(viewIntent, REQUEST_CODE_ALERT_WINDOW);
            } else if (Manifest.permission.WRITE_SETTINGS.equals(p)) {
                //写设置权限
                Intent viewIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(viewIntent, REQUEST_CODE_WRITE_SETTING);
            }
        }
    }


    /**
     * 特殊权限设置页返回
     *
     * @param requestCode 打开设置页时传递的requestCode
     * @param resultCode  结果码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ALERT_WINDOW:
            /* Android6.0系列，一种必须特殊处理权限 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The setting is read again after the screen returns because the result code
                    // does not carry the user's choice.
                    boolean fAlertWindowEnable = Settings.canDrawOverlays(this);
                    if (fAlertWindowEnable) {
                        // Enabling it in settings overrides any earlier denial or never-ask entry
                        // from the runtime request.
                        mDeniedPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
                        mNeverAskPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
                    } else if (!mDeniedPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                        // The contains check keeps a permission denied by the runtime request from
                        // being listed twice.
                        mDeniedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
                    }

                    // Below 6.0 this is not reached, so handleResult is not called again.
                    handleResult();
                }
                break;
            case REQUEST_CODE_WRITE_SETTING:
            /* 写设置权限 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean fWriteSettingEnable = Settings.System.canWrite(this);
                    if (fWriteSettingEnable) {
                        mDeniedPermissions.remove(Manifest.permission.WRITE_SETTINGS);
                        mNeverAskPermissions.remove(Manifest.permission.WRITE_SETTINGS);
                    } else if (!mDeniedPermissions.contains(Manifest.permission.WRITE_SETTINGS)) {
                        mDeniedPermissions.add(Manifest.permission.WRITE_SETTINGS);
                    }

                    handleResult();

                }
                break;
        }
    }
}
