package com.meizu.open.pay.hybrid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 已解压H5包的版本与配置下载的ETag
 */
public class HybridConfigStore {

    private static final String PREFS = "open_pay_hybrid";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getVersion(Context context) {
        return prefs(context).getLong("version", 0);
    }

    public static void saveVersion(Context context, long version) {
        prefs(context).edit().putLong("version", version).apply();
    }

    public static String getEtag(Context context) {
        return prefs(context).getString("etag", null);
    }

    public static void saveEtag(Context context, String etag) {
        prefs(context).edit().putString("etag", etag).apply();
    }
}
