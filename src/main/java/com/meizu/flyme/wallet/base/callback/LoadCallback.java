/*
 * Receives a loaded result through onSuccess and a separate completion signal.
 */
package com.meizu.flyme.wallet.base.callback;

public interface LoadCallback<T> {
    void onSuccess(T result);
    void onComplete();
}
