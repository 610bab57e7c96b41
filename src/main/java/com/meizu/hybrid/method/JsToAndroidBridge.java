package com.meizu.hybrid.method;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The object the page sees as "androidJs". The script calls
 * androidJs.invoke(methodName, jsonArgs, callbackName); the bridge finds the @NativeMethod of that name,
 * fills each @Parameter from the JSON field of its name, the @CallBack parameter with the callback name
 * and an unmarked String parameter with the raw argument, and returns what the method returns.
 */
public class JsToAndroidBridge {

    private static final String TAG = JsToAndroidBridge.class.getSimpleName();
    private final BaseNativeInterface nativeInterface;

    public JsToAndroidBridge(BaseNativeInterface nativeInterface) {
        this.nativeInterface = nativeInterface;
    }

    @JavascriptInterface
    public String invoke(String methodName, String args, String callback) {
        Method method = findMethod(methodName);
        if (method == null) {
            Log.w(TAG, "no native method: " + methodName);
            return null;
        }
        JSONObject json = null;
        if (!TextUtils.isEmpty(args)) {
            try {
                json = new JSONObject(args);
            } catch (Exception e) {
                json = null;
            }
        }
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = bind(types[i], annotations[i], json, args, callback);
        }
        try {
            Object result = method.invoke(nativeInterface, values);
            return result == null ? null : String.valueOf(result);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "can't call " + methodName, e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "native method failed: " + methodName, e.getCause());
        }
        return null;
    }

    @JavascriptInterface
    public String invoke(String methodName, String args) {
        return invoke(methodName, args, null);
    }

    private Method findMethod(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (Method method : nativeInterface.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(NativeMethod.class)) {
                return method;
            }
        }
        return null;
    }

    private static Object bind(Class<?> type, Annotation[] annotations, JSONObject json, String raw, String callback) {
        for (Annotation a : annotations) {
            if (a instanceof CallBack) {
                return callback;
            }
            if (a instanceof Parameter) {
                String name = ((Parameter) a).value();
                if (type == boolean.class) {
                    return json != null && json.optBoolean(name);
                } else if (type == int.class) {
                    return json == null ? 0 : json.optInt(name);
                } else if (json == null || !json.has(name) || json.isNull(name)) {
                    return null;
                } else if (type == JSONObject.class) {
                    return json.optJSONObject(name);
                } else if (type == JSONArray.class) {
                    return json.optJSONArray(name);
                }
                return json.optString(name);
            }
        }
        if (type == boolean.class) {
            return false;
        } else if (type == int.class) {
            return 0;
        }
        return type == String.class ? raw : null;
    }
}
