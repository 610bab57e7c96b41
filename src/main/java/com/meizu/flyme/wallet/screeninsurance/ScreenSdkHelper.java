/*
 * Drives the ZAScreenSDK phone-check flow for one activity. startSdk sets the visit address and
 * launches the SDK with the sign parameter, and the two handle methods turn what comes back
 * through the activity's result callbacks into a decision. handleActivityResult2 maps request code
 * 101 to a finished or failed check and 111 to a return from the write-settings screen, where it
 * restarts the SDK. handlePermissionResult restarts the SDK after READ_PHONE_STATE is granted. The
 * constructor values are kept for the helper's lifetime, so every restart reuses them, and each
 * method catches exceptions and turns them into a return value.
 */
package com.meizu.flyme.wallet.screeninsurance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import com.zhongan.screen.ZAScreenSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 屏碎保SDK工具代理
 */
public class ScreenSdkHelper {

    private String sign;
    private String visitType;
    private String visitUrl;
    private String productCode;

    /**
     * 配置验机环境并启动SDK
     *
     * @return 是否启动成功
     */
    public boolean startSdk(Activity activity) {
        boolean result; // 是否执行成功

        try {

            // visitType must be a decimal integer string such as "2"; null or any other text makes
            // parseInt throw, and the catch below turns that into a false result.
            ZAScreenSDK.setVisitURL(Integer.parseInt(visitType), visitUrl);

            // 设置参数
            Map<String, String> parameters = new HashMap<String, String>();

            parameters.put("sign", sign);
            // Any exception from the SDK during start lands in the catch, so callers see false
            // instead of a crash.
            ZAScreenSDK.startSDK(activity, parameters);

            result = true;

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    protected ScreenSdkHelper(String sign, String visitType, String visitUrl, String productCode) {
        this.sign = sign;
        this.visitType = visitType;
        this.visitUrl = visitUrl;
        this.productCode = productCode;
    }

    /**
     * 此方法进入activity中的<code>onActivityResult</code>接口中调用
     *
     * @return 1:成功，-1:失败, 0:其他请求
     */
    public int handleActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {

        Log.e("ScreenSdkHelper", "handleActivityResult:" + requestCode + "," + resultCode);

        int result = 0; // -1:错误，0：其他请求，1：验机完毕

        try {
            if (requestCode == 101) {
                // If the extra under KEY_VERIFY_RESULT is not a Map, the cast below throws and the
                // outer catch returns -1.
                Bundle bundle;
                // 验机完毕
                if (Activity.RESULT_OK == resultCode && null != data && null != (bundle = data.getExtras())) {
                    // 验机结果
                    Map<String, String> map = (Map<String, String>) bundle.get("KEY_VERIFY_RESULT");
                    // A missing map still leaves the result at 1 below, because the map's values
                    // are only logged.
                    if (null != map) {
                        String BRAND = map.get("KEY_PRODUCT_BRAND");
                        String SERIANO = map.get("KEY_PRODUCT_SERIANO");
                        String MODE = map.get("KEY_PRODUCT_MODE");
                        Log.i("ScreenSdkHelper", "验机结果：\n"
                                + "BRAND : " + BRAND + "\n"
                                + "SERIANO : " + SERIANO + "\n"
                                + "MODE : " + MODE);
                    }

                    result = 1;
                } else {
                    // A cancelled return, any other result code, or missing data or extras all
                    // count as a failed check, and the activity finishes without RESULT_OK.
                    result = -1;
                }
            } else if (requestCode == 111) {
                // Request code 111 returns from the write-settings screen. The SDK restarts only
                // if the permission is now held; a refusal or a failed restart returns -1.
                Log.e("ScreenSdkHelper", "handleActivityResult() request permission!");
                // Below Android M this branch does nothing and the result stays 0, so the activity
                // stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(activity) || !startSdk(activity)) {
                        result = -1;
                    }
                }
            }
        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 此方法进入activity中的<code>onRequestPermissionsResult</code>接口中调用
     *
     * @return true:结束 false:继续
     */
    public boolean handlePermissionResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // False keeps the activity open, and the result also stays false when an exception is
        // caught below.
        boolean result = false;

        try {

            Log.e("ScreenSdkHelper", "onRequestPermissionsResult:" + permissions.length);
            Map<String, Integer> map;

            switch (requestCode) {
                case 101:

                    map = new HashMap<String, Integer>();

                    // Seeded as denied so that a permissions array without READ_PHONE_STATE, such
                    // as the empty arrays Android delivers when the request is interrupted, still
                    // counts as a refusal.
                    map.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_DENIED);
                    for (int i = 0; i < permissions.length; i++) {
                        // Pairs each name with the result at the same index; a grantResults array
                        // shorter than permissions throws, the catch swallows it, and the method
                        // returns false.
                        map.put(permissions[i], grantResults[i]);
                    }

                    // A grant restarts the SDK and leaves the result false, whether or not that
                    // restart succeeds.
                    if (map.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        //验机
                        startSdk(activity);
                    } else {
                        result = true;
                    }

                    break;

                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
