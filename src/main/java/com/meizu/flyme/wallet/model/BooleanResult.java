/*
 * Wraps a single boolean in a public field, defaulting to false.
 */
package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;

@Keep
public class BooleanResult {
    public boolean result;
}
