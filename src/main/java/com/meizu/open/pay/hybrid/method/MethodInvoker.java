/*
 * Calls one reflected method on a HybridTarget, building its arguments from a JS-supplied JSON
 * string plus an optional data string. Each invoke first runs bindParams, which rebuilds args.
 * When data is valid it fills the last parameter. Unannotated parameters get the raw string, and
 * JsParam-annotated ones are read by name from the parsed JSON. setData can change the data
 * between calls, and the next invoke picks it up.
 */
package com.meizu.open.pay.hybrid.method;

import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.meizu.open.pay.hybrid.exception.HybridException;
import com.meizu.open.pay.hybrid.exception.HybridParamException;

public class MethodInvoker {
    private HybridTarget target;
    private Method method;
    /**
     * True only when data is non-empty and not the literal "undefined"; it decides whether the
     * last parameter is reserved for data.
     */
    private boolean hasData = false;
    private String data;
    private Object[] args;

    public MethodInvoker(HybridTarget target, Method method, String data) {
        this.target = target;
        this.method = method;
        this.data = data;
        this.hasData = isValidData(data);
    }

    /**
     * The target method's result is cast straight to String, so it must return a String or null; a
     * void method yields null.
     */
    public String invoke(String param) throws HybridException {
        bindParams(param);
        try {
            Object rtn;
            if (args != null && args.length != 0) {
                rtn = method.invoke(target, args);
            } else {
                rtn = method.invoke(target);
            }
            if (rtn == null) {
                return null;
            }
            return (String) rtn;
        } catch (IllegalAccessException e) {
            throw new HybridException(e);
        } catch (InvocationTargetException e) {
            throw new HybridException(e);
        }
    }

    private void bindParams(String param) throws HybridException {
        Class[] params = method.getParameterTypes();
        Annotation[][] paramAnnis = method.getParameterAnnotations();
        int length = params.length;
        // Rebuilt on every call so values from a previous invoke are not reused.
        args = new Object[length];
        // Example: for (String a, String extra) with data "x", args[1] = "x" and only index 0 is
        // bound from param.
        if (hasData) {
            args[length - 1] = data;
            length--;
        }
        // Nothing left to bind when the method has no parameters or only the data parameter.
        if (length <= 0) {
            return;
        }

        Annotation[] annotations = new Annotation[length];
        for (int idx = 0; idx < length; idx++) {
            Class type = params[idx];
            Annotation[] aArray = paramAnnis[idx];
            // A parameter without annotations receives the whole raw param string, e.g.
            // "{\"a\":1}".
            if (aArray == null || aArray.length == 0) {
                args[idx] = param;
                continue;
            }
            for (Annotation a : aArray) {
                if (a == null) {
                    //The Annotation Type of the Parameter required!
                    throw new HybridParamException("The Annotation Type of the Parameter required!");
                }

                Class aClass = a.annotationType();
                // Any annotation other than JsParam on a bound parameter aborts the call.
                if (aClass != JsParam.class) {
                    //The Annotation Type of the Parameter can't be
                    throw new HybridParamException("The Annotation Type of the Parameter can't be " + aClass.getSimpleName());
                }

                JsParam jsParam = (JsParam) a;
                String paramName = jsParam.name();
                try {
                    JSONObject jsonParam = new JSONObject(param);
                    // Parameter types other than these four leave the argument null.
                    if (type == String.class) {
                        args[idx] = jsonParam.getString(paramName);
                    } else if (type == boolean.class) {
                        args[idx] = Boolean.valueOf(jsonParam.getBoolean(paramName));
                    } else if (type == JSONObject.class) {
                        args[idx] = jsonParam.getJSONObject(paramName);
                    } else if (type == JSONArray.class) {
                        args[idx] = jsonParam.getJSONArray(paramName);
                    }
                } catch (JSONException e) {
                    // Triggered by invalid JSON, a missing key or an unconvertible value such as
                    // "yes" for a boolean. A primitive boolean cannot hold null, so the call
                    // fails, while object types get null.
                    e.printStackTrace();
                    if (type.isPrimitive()) {
                        throw new HybridException(e);
                    }
                    args[idx] = null;
                }
            }
        }
    }

    private boolean isValidData(String data) {
        return !TextUtils.isEmpty(data) && !"undefined".equals(data);
    }

    /**
     * Recomputes hasData so the next bindParams reserves or frees the last parameter accordingly.
     */
    public void setData(String data) {
        this.data = data;
        this.hasData = isValidData(data);
    }

    public String getData() {
        // Returns an empty string instead of null when no data was set.
        return this.data == null ? "" : this.data;
    }
}
