/*
 * Stand-in for the vendor's common SDK: SystemPropertiesUtils, reads a system property (android.os.SystemProperties,
 * a hidden class, through reflection); "" when it is not set.
 */
package com.meizu.common.util;

import java.lang.reflect.Method;

public class SystemPropertiesUtils {

    public static String get(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
