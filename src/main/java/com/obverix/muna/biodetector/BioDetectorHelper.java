/*
 * Launches face verification: startDetector checks its inputs, stores the caller's callback in a
 * static field, fills in a default image path and starts BioDetectorActivity with identity fields
 * copied from the caller's map into intent extras. init passes an environment choice on to
 * Constant.initType, and setLoadingDialog keeps a dialog that getLoadingDialog later hands back.
 * All of this state is static, so it is shared by every caller, and each call to a setter or to
 * startDetector replaces the earlier value.
 */
package com.obverix.muna.biodetector;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obverix.muna.base.MunaFramework;
import com.obverix.muna.loading.ILoadingDialog;

import java.util.HashMap;

public class BioDetectorHelper {

    private static final String TAG = BioDetectorHelper.class.getSimpleName();
    public static final int ST_URL = 0;
    public static final int ST1_URL = 1;
    public static final int ST2_URL = 2;
    public static final int UAT_URL = 3;
    public static final int PRD_URL = 4;

    /**
     * Overwritten on every startDetector call, so only the latest caller's callback is kept; a
     * null callback is stored as given because it is not checked.
     */
    public static BioDetectorCallback mBioDetectorCallback;

    /**
     * 设置相关联url
     */
    public static void init(int type) {
        Constant.initType(type);
    }

    /**
     * 设置 加载框
     */
    public static void setLoadingDialog(ILoadingDialog iLoadingDialog) {
        loadingDialog = iLoadingDialog;
    }

    /**
     * Stays null until setLoadingDialog is called, so getLoadingDialog callers must handle null.
     */
    static ILoadingDialog loadingDialog = null;

    public static ILoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * 启动sdk
     */
    public static void startDetector(Activity activity, String queryImagePath, HashMap<String, String> message, BioDetectorCallback callback) {
        Util.checkNotNull(activity, "activity cannot be null!");
        Util.checkNotNull(message, "message cannot be null!");
        MunaFramework.init(activity.getApplicationContext());
        mBioDetectorCallback = callback;

        // A null or empty path falls back to "image/live_face.jpg" under the app cache directory.
        if (TextUtils.isEmpty(queryImagePath)) {
            queryImagePath = activity.getCacheDir() + "/image/live_face.jpg";
        }

        Intent intent = new Intent(activity, BioDetectorActivity.class);

        intent.putExtra(Constant.IMAGE_PATH, queryImagePath);
        // Keys missing from the map give null extras, because HashMap.get returns null for them.
        intent.putExtra(Constant.MERCHANT_ID, message.get("merchantId"));
        intent.putExtra(Constant.SUB_MERCHANT_ID, message.get("subMerchantId"));
        intent.putExtra(Constant.BUSINESS_ID, message.get("businessId"));
        intent.putExtra(Constant.OPEN_ID, message.get("openId"));
        intent.putExtra(Constant.USER_NAME, message.get("userName"));
        intent.putExtra(Constant.USER_CARD_ID, message.get("idNo"));
        intent.putExtra(Constant.SCENE_ID, message.get("scene"));
        intent.putExtra(Constant.APP_ID, message.get("appId"));
        intent.putExtra(Constant.VERIFY_MESSAGE, message.get("verifyMessage"));
        activity.startActivity(intent);
    }

}
