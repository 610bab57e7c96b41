/*
 * Static wrappers that send encryption, decryption, signing, signature checks and char encoding to
 * the native library loaded when the class initializes. Every public method is static
 * synchronized, so all of them share the class lock and run one at a time across threads. Each
 * passes its Context and arguments unchanged to the matching private native method.
 */
package com.meizu.flyme.wallet.jni;

import android.content.Context;

public class NativeService {
    static {
        // The library is loaded in the static initializer, so it is in place before any native
        // method runs; if it cannot be found, the class fails to initialize.
        System.loadLibrary("wallet_security");
    }

    public static synchronized byte[] encrypt(Context context, byte[] input) {
        return nativeEncrypt(context, input);
    }

    public static synchronized byte[] decrypt(Context context, byte[] input) {
        return nativeDecrypt(context, input);
    }

    public static synchronized String sign(Context context, String data) {
        return nativeSign(context, data);
    }

    public static synchronized boolean verifySign(Context context, String data, String sign) {
        return nativeVerifySign(context, data, sign);
    }

    public static synchronized char[] encode(Context context, byte[] input) {
        return nativeEncode(context, input);
    }

    public static synchronized byte[] decode(Context context, char[] input) {
        return nativeDecode(context, input);
    }

    private static native byte[] nativeEncrypt(Context context, byte[] input);

    private static native byte[] nativeDecrypt(Context context, byte[] input);

    private static native String nativeSign(Context context, String input);

    private static native boolean nativeVerifySign(Context context, String input, String sign);

    private static native char[] nativeEncode(Context context, byte[] input);

    private static native byte[] nativeDecode(Context context, char[] input);
}
