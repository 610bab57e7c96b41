/*
 * Null-aware equality: two nulls match; otherwise the first object's equals decides.
 */
package com.meizu.flyme.wallet.util;

public class ObjectUtils {
    public static boolean isEqual(Object object1, Object object2) {
        return object1 == object2 || (object1 == null ? object2 == null : object1.equals(object2));
    }
}
