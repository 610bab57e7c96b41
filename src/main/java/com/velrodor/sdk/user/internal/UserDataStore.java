/*
 * Holds an HTTP client and a DES cipher for user data; the client is built from the application
 * context, so the store keeps no reference to the caller's Context.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;

import com.velrodor.base.crypto.DesCipher;
import com.velrodor.base.http.HttpClient2;

class UserDataStore {

    private static final String TAG = UserDataStore.class.getSimpleName();
    private final HttpClient2 storage;

    //加密解密
    private final DesCipher cipher = new DesCipher("CHANGEME");

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    UserDataStore(Context context) {
        storage = new HttpClient2(context.getApplicationContext());
    }
}
