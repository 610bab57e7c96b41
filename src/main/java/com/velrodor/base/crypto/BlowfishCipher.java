package com.velrodor.base.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish加解密(ECB/PKCS5Padding), 密文为Base64; 未给密钥时用默认密钥
 */
public class BlowfishCipher {

    private static final String DEFAULT_KEY = "CHANGEME";

    public static String encrypt(String text) {
        return encrypt(text, DEFAULT_KEY);
    }

    /**
     * Returns "" when the key is empty or encryption fails.
     */
    public static String encrypt(String text, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String text) {
        return decrypt(text, DEFAULT_KEY);
    }

    /**
     * Returns "" when the key is empty or the text is not valid cipher text for that key.
     */
    public static String decrypt(String text, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(out, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "Blowfish"));
        return cipher;
    }
}
