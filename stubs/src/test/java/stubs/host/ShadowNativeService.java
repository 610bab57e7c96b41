/*
 * Host-side stand-in for the native library behind the app's NativeService (libwallet_security), which can't
 * be had here: Robolectric runs NativeService without loading it, its native methods done by WalletSecurity.
 */
package stubs.host;

import android.content.Context;

import com.meizu.flyme.wallet.jni.NativeService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.security.WalletSecurity;

@Implements(NativeService.class)
public class ShadowNativeService {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static byte[] nativeEncrypt(Context context, byte[] input) {
        return WalletSecurity.encrypt(input);
    }

    @Implementation
    protected static byte[] nativeDecrypt(Context context, byte[] input) {
        return WalletSecurity.decrypt(input);
    }

    @Implementation
    protected static String nativeSign(Context context, String input) {
        return WalletSecurity.sign(input);
    }

    @Implementation
    protected static boolean nativeVerifySign(Context context, String input, String sign) {
        return WalletSecurity.verifySign(input, sign);
    }

    @Implementation
    protected static char[] nativeEncode(Context context, byte[] input) {
        return WalletSecurity.encode(input);
    }

    @Implementation
    protected static byte[] nativeDecode(Context context, char[] input) {
        return WalletSecurity.decode(input);
    }
}
