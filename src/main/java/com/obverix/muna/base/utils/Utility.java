package com.obverix.muna.base.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 通用工具
 */
public final class Utility {

    private Utility() {
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
