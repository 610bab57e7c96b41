/*
 * Static helpers for the HTTP code: closing streams while ignoring errors, turning JSON text into
 * a given type, and checking runtime permissions.
 */
package com.obverix.muna.httprequest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;

import java.io.Closeable;
import java.lang.reflect.Type;

public class Utils {

    // 静默的关闭一个可关闭对象
    public static void CloseQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any exception from close is swallowed, so callers are not told that a close
                // failed.
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    // 自动转换
    public static <T> T fromJson(String json, Type type) {
        T result = null;

        if (type == null) {
            throw new IllegalArgumentException("type cannot be null");
        } else {
            if (json == null) {
                result = null;
            } else if(type.equals(String.class)) {
                result = (T)json;
            } else {
                result = new Gson().fromJson(json, type);
            }
        }
        return result;
    }

    /**
     * 检查是否有某权限
     *
     * @param permission 权限
     * @return true:有 || false:没有
     */
    public static boolean checkPermission(Context context, String permission) {
        int res = ContextCompat.checkSelfPermission(context, permission);
        // Any result other than PERMISSION_GRANTED, such as a denial, returns false.
        return res == PackageManager.PERMISSION_GRANTED;
    }
}
