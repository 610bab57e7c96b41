/*
 * Stand-in for the work of the app's native security library (libwallet_security), which can't be had here:
 * AES encryption, HMAC-SHA256 signatures and Base64 text, with one stand-in key. The host's ShadowNativeService
 * runs the app's NativeService on it, and the local server uses it to read and answer signed requests.
 */
package stubs.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class WalletSecurity {

    private static final byte[] KEY = digest("wallet stand-in key");

    private WalletSecurity() {
    }

    public static byte[] encrypt(byte[] input) {
        return aes(Cipher.ENCRYPT_MODE, input);
    }

    public static byte[] decrypt(byte[] input) {
        return aes(Cipher.DECRYPT_MODE, input);
    }

    public static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean verifySign(String data, String sign) {
        return sign != null && MessageDigest.isEqual(sign(data).getBytes(StandardCharsets.UTF_8),
                sign.getBytes(StandardCharsets.UTF_8));
    }

    public static char[] encode(byte[] input) {
        return Base64.getEncoder().encodeToString(input).toCharArray();
    }

    public static byte[] decode(char[] input) {
        return Base64.getDecoder().decode(new String(input));
    }

    private static byte[] aes(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, 0, 16, "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
