package com.meizu.flyme.wallet.util;

import java.util.Collection;
import java.util.List;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    public static boolean hasIndex(List<?> list, int index) {
        return isValidIndex(list, index);
    }
}
