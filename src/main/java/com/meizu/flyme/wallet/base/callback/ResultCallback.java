/*
 * Single-method callback that hands one result of type T to accept.
 */
package com.meizu.flyme.wallet.base.callback;

public interface ResultCallback<T> {
    void accept(T result);
}
