/*
 * Wraps one boolean result flag; toString prints it, and @Keep protects the class from shrinking.
 */
package com.meizu.flyme.wallet.pwd.soter.net.model;

import android.support.annotation.Keep;

@Keep
public class SimpleResponseModel {

    public boolean result;

    @Override
    public String toString() {
        return "SimpleResponseModel{" +
                "result=" + result +
                '}';
    }
}
