/*
 * Stand-in for the data-saving SDK's native decode results; the native engine is not here, so there
 * is nothing to load.
 */
package com.opera.max.core;

public final class DecodeResult {
    private DecodeResult() {
    }

    public static void initialize() {
    }
}
