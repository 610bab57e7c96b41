/*
 * Runtime permission entry point. request checks which permissions are still missing and, if any
 * are, hands a PermissionRequestImpl to the callback's onRationalShow. Calling proceed stores the
 * request under a new request code and starts PermissionHelperActivity. That activity calls
 * onRequestPermissionResult with the same code, which removes the stored request, rechecks the
 * permissions and calls onNeverAskAgain and then either onPermissionDenied or onPermissionGranted.
 * Pending requests live in a static SparseArray keyed by request code.
 */
package com.obverix.muna.base.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.obverix.muna.base.ContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 侵入式封装原生权限工具类
 *
 */
public class PermissionHelper {
    /**
     * Starts at 1, so the first request uses code 1.
     */
    private static AtomicInteger sRequestCodeGen = new AtomicInteger(0x00000001);
    /**
     * Taken from ContextHolder once at class load, so ContextHolder must be initialized before
     * this class is first used.
     */
    private static Context sApplicationContext = ContextHolder.getApplicationContext();
    /**
     * Maps request codes to requests awaiting a result; each entry is removed when its result
     * arrives.
     */
    private static SparseArray<PermissionRequestImpl> sRequests = new SparseArray<>();

    private static int getRequestCode() {
        return sRequestCodeGen.getAndIncrement();
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    /**
     * 申请权限
     * android6.0以下版本：
     *      直接回调权限允许
     * android6.0以上版本：
     *      获得未允许的权限列表，交由onRationalShow决定是否申请该列表中的权限
     *
     * @param permissions 权限数组
     * @param callBack    权限回调
     */
    public static void request(String[] permissions, PermissionResultCallBack callBack) {
        // Fails here when the context snapshot is null.
        if(sApplicationContext == null) {
            throw new RuntimeException("Before call PermissionHelper.request(), you must call PermissionHelper.init() once to set a context!");
        }

        // Must be called on the main thread; other threads get an exception.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("request permission only can run in MainThread!");
        }

        // An empty array is granted at once and no callback other than onPermissionGranted runs.
        if (permissions.length == 0) {
            // 没有什么权限要申请，直接回调允许
            callBack.onPermissionGranted();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android 6.0 permissions are granted at install time, so every request is
            // reported granted without checking.
            callBack.onPermissionGranted();
        } else {
            // Only the missing permissions are requested, but the request keeps the full array for
            // the recheck after the result.
            String[] requestPermissions = getPermissionListNeedReq(permissions);

            // When all are already granted the rationale step is skipped.
            if (requestPermissions == null || requestPermissions.length == 0) {
                callBack.onPermissionGranted();
            } else {
                // Nothing is requested until the callback calls proceed; cancel reports the
                // missing ones as denied.
                callBack.onRationalShow(new PermissionRequestImpl(permissions, requestPermissions, callBack));
            }
        }
    }


    /**
     * 申请权限
     *
     * @param permissions 申请的权限列表
     * @param requestCode 申请时用到的RequestCode
     *                    结果由PermissionHelperActivity通过onRequestPermissionResult反馈到权限回调中去
     */
    private static void requestPermissions(String[] permissions, int requestCode) {
        // ---------------------------------------------------------------------------------------------------------
        // 传递数据
        // ---------------------------------------------------------------------------------------------------------
        Intent requestIntent = new Intent(sApplicationContext, PermissionHelperActivity.class);
        // These extras are read back by PermissionHelperActivity under the same keys.
        requestIntent.putExtra("permissions", permissions);
        requestIntent.putExtra("requestCode", requestCode);
        // ---------------------------------------------------------------------------------------------------------
        // 开启申请的权限的Activity
        // ---------------------------------------------------------------------------------------------------------
        requestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The new-task flag is needed because the activity is started from the application
        // context.
        sApplicationContext.startActivity(requestIntent);
    }

    /**
     * 获取请求的权限列表中未被授予的权限
     *
     * @param permissions 请求的权限列表
     * @return 未被授予的权限，没有则返回null
     */
    private static String[] getPermissionListNeedReq(String[] permissions) {
        // WRITE_SETTINGS and SYSTEM_ALERT_WINDOW are checked through Settings APIs instead of
        // checkSelfPermission. Below 6.0 they are never reported missing.
        List<String> result = new ArrayList<>();

        for (String p : permissions) {
            if (Manifest.permission.WRITE_SETTINGS.equals(p)) {
                //写设置权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(sApplicationContext)) {
                        result.add(p);
                    }
                }
            } else if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(p)) {
                //悬浮窗权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(sApplicationContext)) {
                        result.add(p);
                    }
                }
            } else if (ContextCompat.checkSelfPermission(sApplicationContext, p) != PackageManager.PERMISSION_GRANTED) {
                result.add(p);
            }
        }

        // Returns null instead of an empty array when nothing is missing; callers check for both.
        return (result.size() == 0) ? null : result.toArray(new String[result.size()]);
    }

    /**
     * 权限请求回调
     *
     * @param deniedPermissions  被拒绝的权限
     * @param shouldShowRational 从未再次提醒的权限
     */
    static void onRequestPermissionResult(int requestCode, ArrayList<String> deniedPermissions, ArrayList<String> shouldShowRational) {
        // Reading then removing means a result is delivered at most once per code. An unknown or
        // repeated code does nothing.
        PermissionRequestImpl impl = sRequests.get(requestCode);
        sRequests.remove(requestCode);

        if (impl != null) {
            //重新检查请求的权限中仍未被授予的权限
            String[] granted = getPermissionListNeedReq(impl.mPermissions);

            // The never-ask list is reported first, and the denied callback that follows can name
            // the same permissions.
            if (shouldShowRational.size() > 0) {
                String[] shouldShowRationalStrings = new String[shouldShowRational.size()];
                impl.mResultCallBack.onNeverAskAgain(shouldShowRational.toArray(shouldShowRationalStrings));
            }

            // The activity's denied list wins. Otherwise a fresh check of the full original array
            // catches permissions still missing, so if CAMERA is still ungranted it is reported as
            // denied even with an empty denied list.
            if (deniedPermissions.size() > 0) {
                // 有被拒绝的权限
                String[] denied = new String[deniedPermissions.size()];
                impl.mResultCallBack.onPermissionDenied(deniedPermissions.toArray(denied));
            } else if (granted != null && granted.length > 0) { // 仍有未被授予的权限
                // The local named granted holds the permissions still missing after the recheck.
                impl.mResultCallBack.onPermissionDenied(granted);
            } else {
                impl.mResultCallBack.onPermissionGranted();
            }

        }
    }

    /**
     * Pending request handed to onRationalShow, holding the full array, the missing subset and the
     * callback.
     */
    private static class PermissionRequestImpl implements PermissionRequest {
        private String[] mPermissions;
        private String[] mNeedReqPermissions;
        private PermissionResultCallBack mResultCallBack;

        /**
         * res is the subset of permissions found missing, and it is what proceed requests.
         */
        public PermissionRequestImpl(String[] permissions, String[] res, PermissionResultCallBack callBack) {
            mPermissions = null;
            mNeedReqPermissions = null;
            mResultCallBack = null;
            mPermissions = permissions;
            mResultCallBack = callBack;
            mNeedReqPermissions = res;
        }

        @Override
        public void proceed() {
            // The mask keeps codes between 0 and 32767. Counter value 32769 (0x8001) becomes 1, so
            // codes repeat after 32768 requests, and a repeated code replaces any pending entry.
            int requestCode = getRequestCode() & 0x00007FFF; //取低15位

            // Registered before the activity is started so the result can find it.
            sRequests.put(requestCode, this);

            // Only the missing permissions are sent to the activity.
            requestPermissions(mNeedReqPermissions, requestCode);
        }

        @Override
        public void cancel() {
            // Cancelling reports the missing permissions as denied, without a request code or a
            // started activity.
            mResultCallBack.onPermissionDenied(mNeedReqPermissions);
        }
    }

    /**
     * 将权限名称转换为国语权限名称
     *
     * @param permissionName 权限名称
     * @return 中文权限名称，未知权限返回空字符串
     */
    public static String getPermissionExplain(String permissionName) {
        // Maps a permission to the name of its group; permissions in one group share a name, which
        // the denial dialog and the never-ask keys rely on.
        if(permissionName == null) {
            return null;
        } else if (permissionName.equals(Manifest.permission.READ_CALENDAR) ||
                permissionName.equals(Manifest.permission.WRITE_CALENDAR)) {
            return "日历";
        } else if(permissionName.equals(Manifest.permission.CAMERA)) {
            return "相机";
        } else if(permissionName.equals(Manifest.permission.READ_CONTACTS) ||
                permissionName.equals(Manifest.permission.WRITE_CONTACTS) ||
                permissionName.equals(Manifest.permission.GET_ACCOUNTS)) {
            return "通讯录";
        } else if(permissionName.equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
                permissionName.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return "位置信息";
        } else if(permissionName.equals(Manifest.permission.RECORD_AUDIO)) {
            return "麦克风";
        } else if(permissionName.equals(Manifest.permission.READ_PHONE_STATE) ||
                permissionName.equals(Manifest.permission.CALL_PHONE) ||
                permissionName.equals(Manifest.permission.READ_CALL_LOG) ||
                permissionName.equals(Manifest.permission.WRITE_CALL_LOG) ||
                permissionName.equals("com.android.voicemail.permission.ADD_VOICEMAIL") ||
                permissionName.equals(Manifest.permission.USE_SIP) ||
                permissionName.equals(Manifest.permission.PROCESS_OUTGOING_CALLS)) {
            return "电话";
        } else if(permissionName.equals(Manifest.permission.BODY_SENSORS)) {
            return "身体传感器";
        } else if(permissionName.equals(Manifest.permission.SEND_SMS) ||
                permissionName.equals(Manifest.permission.RECEIVE_SMS) ||
                permissionName.equals(Manifest.permission.READ_SMS) ||
                permissionName.equals(Manifest.permission.RECEIVE_WAP_PUSH) ||
                permissionName.equals(Manifest.permission.RECEIVE_MMS)) {
            return "短信";
        } else if(permissionName.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                permissionName.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return "存储空间";
        } else {
            // Any permission not listed above, including WRITE_SETTINGS and SYSTEM_ALERT_WINDOW,
            // gets an empty name.
            return "";
        }
    }
}
