package com.meizu.open.pay.hybrid;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 调试包才可从本地目录读取H5资源
 */
public class NativeResourceUtil {

    public static boolean isDebugEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
