package com.meizu.hybrid.util;

import android.util.Log;
import android.view.View;

public class ReflectDialogUtil {

    private static final String TAG = ReflectDialogUtil.class.getSimpleName();
    private static final Class<?> urlSpanHelperClass = loadUrlSpanHelperClass();

    private static Class<?> loadUrlSpanHelperClass() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName("android.text.util.UrlSpanHelper");
        } catch (Exception e) {
            Log.w(TAG, "", e);
        }
        return clazz;
    }

    public static void showDialog(View view, String url, int type) {
        try {
            urlSpanHelperClass.getMethod("showDialog", View.class, String.class, int.class).
                    invoke(null, view, url, type);
        } catch (Exception e) {
            Log.w(TAG, "", e);
        }
    }

}
