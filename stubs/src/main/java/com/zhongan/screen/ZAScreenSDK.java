/*
 * Stand-in for the screen insurer's SDK (com.zhongan.screen): checks that the signed request may run, asks for the
 * phone-state permission (request code 101) when it is missing, then opens its screen-check page for a result
 * (request code 101) under the calling activity.
 */
package com.zhongan.screen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ZAScreenSDK {

    static final int REQUEST_CODE = 101;

    private static int sVisitType = -1;
    private static String sVisitUrl;

    public static void setVisitURL(int type, String url) {
        if (type < 0 || TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("bad visit url");
        }
        sVisitType = type;
        sVisitUrl = url;
    }

    public static void startSDK(Activity activity, Map<String, String> parameters) {
        if (sVisitUrl == null) {
            throw new IllegalStateException("visit url not set");
        }
        if (parameters == null || TextUtils.isEmpty(parameters.get("sign"))) {
            throw new IllegalArgumentException("sign missing");
        }
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
            return;
        }
        Intent intent = new Intent(activity, ScreenCheckActivity.class);
        intent.putExtra(ScreenCheckActivity.EXTRA_PARAMS, new HashMap<String, String>(parameters));
        intent.putExtra(ScreenCheckActivity.EXTRA_VISIT_TYPE, sVisitType);
        intent.putExtra(ScreenCheckActivity.EXTRA_VISIT_URL, sVisitUrl);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
