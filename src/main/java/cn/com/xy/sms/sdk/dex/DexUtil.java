package cn.com.xy.sms.sdk.dex;

import java.util.Map;

/**
 * The parser classes ship inside the app, so they load from the app's own class loader.
 */
public class DexUtil {

    public static ClassLoader getDexClassLoader() {
        return DexUtil.class.getClassLoader();
    }

    /**
     * Returns null when the class is not there; the callers skip that parser then.
     */
    public static Class<?> getClassBymap(Map<String, String> map, String className) {
        try {
            return Class.forName(className, true, getDexClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
