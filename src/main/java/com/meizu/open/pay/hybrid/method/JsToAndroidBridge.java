package com.meizu.open.pay.hybrid.method;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.meizu.open.pay.hybrid.exception.HybridException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面JS对象 androidJs: invoke(方法名, JSON参数, 回调名) 调用 HybridTarget 上带 ApiMethod 注解的同名方法
 */
public class JsToAndroidBridge {

    private static final String TAG = "JsToAndroidBridge";

    private final HybridTarget target;
    private final Map<String, Method> methods = new HashMap<String, Method>();

    public JsToAndroidBridge(HybridTarget target) {
        this.target = target;
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(ApiMethod.class)) {
                methods.put(m.getName(), m);
            }
        }
    }

    @JavascriptInterface
    public String invoke(String methodName, String params, String callback) {
        Method method = methods.get(methodName);
        if (method == null) {
            Log.w(TAG, "no such method: " + methodName);
            return null;
        }
        try {
            return new MethodInvoker(target, method, callback).invoke(params);
        } catch (HybridException e) {
            Log.e(TAG, "invoke " + methodName + " failed", e);
            return null;
        }
    }
}
