/*
 * Callback interface that receives a Result wrapping a payload of type T.
 */
package com.velrodor.sdk.user;

public interface ResultCallback<T> {

    void onResult(Result<T> result);
}
