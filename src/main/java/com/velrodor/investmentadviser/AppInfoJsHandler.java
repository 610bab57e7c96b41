/*
 * Answers page requests for the app's version name, package name and display label. Each answer
 * goes back as the "ret" field of a JSON object through the bridge callback.
 */
package com.velrodor.investmentadviser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velrodor.bridge.core.JsCallback;
import com.velrodor.bridge.core.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoJsHandler extends JsHandler {
    private JsCallback callback;
    public AppInfoJsHandler() {

    }

    @Override
    public boolean handle(String eventName, JSONObject data, JsCallback signback)
            throws JSONException {
        // Stays true for the three known event names. Any other name returns false, meaning this
        // handler did not consume the event.
        boolean flag = true;
        // Kept in a field, so it always refers to the callback of the latest call.
        callback = signback;
        JSONObject rt = new JSONObject();
        if (TextUtils.equals(eventName, "getVersion")) {
            rt.put("ret", getVersionName(getContext()));
            callback.onResult(rt);
        } else if (TextUtils.equals(eventName, "getPackageID")) {
            rt.put("ret", getContext().getPackageName());
            callback.onResult(rt);
        } else if (TextUtils.equals(eventName, "getName")) {
            rt.put("ret", getAppName());
            callback.onResult(rt);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Reads the label that the package manager reports for this app's own package. A
     * NameNotFoundException is swallowed.
     */
    private String getAppName() {
        String appName = null;
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = getContext().getPackageManager();
            info = pm.getApplicationInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        appName = (String) pm.getApplicationLabel(info);
        return appName;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Any exception is logged, and null is returned in that case.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
}
