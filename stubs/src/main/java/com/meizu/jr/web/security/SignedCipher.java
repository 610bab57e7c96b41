/*
 * Stand-in for the vendor's finance web security library: SignedCipher seals a text for a page (AES-CBC with a
 * random IV, then an HMAC-SHA256 over IV and cipher text, all Base64) and opens it again, refusing anything
 * whose signature does not match. The keys are made once per process.
 */
package com.meizu.jr.web.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SignedCipher {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] AES_KEY = random(16);
    private static final byte[] MAC_KEY = random(32);

    private SignedCipher() {
    }

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    /** Returns "" when the text can't be sealed. */
    public static String encryptAndSign(String clearText) {
        try {
            byte[] iv = random(16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8));
            byte[] sealed = new byte[16 + body.length];
            System.arraycopy(iv, 0, sealed, 0, 16);
            System.arraycopy(body, 0, sealed, 16, body.length);
            return Base64.encodeToString(sealed, Base64.NO_WRAP) + "." + Base64.encodeToString(mac(sealed), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /** Returns "" when the text is malformed or its signature does not match. */
    public static String decryptAndVerify(String sealedText) {
        try {
            int dot = sealedText.indexOf('.');
            if (dot < 0) {
                return "";
            }
            byte[] sealed = Base64.decode(sealedText.substring(0, dot), Base64.NO_WRAP);
            byte[] sign = Base64.decode(sealedText.substring(dot + 1), Base64.NO_WRAP);
            if (sealed.length <= 16 || !MessageDigest.isEqual(sign, mac(sealed))) {
                return "";
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(sealed, 0, 16)));
            return new String(cipher.doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    private static byte[] mac(byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(MAC_KEY, "HmacSHA256"));
        return mac.doFinal(data);
    }
}
