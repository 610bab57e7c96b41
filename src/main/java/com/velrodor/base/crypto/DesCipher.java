package com.velrodor.base.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密(ECB/PKCS5Padding), 密文为Base64; the key's first 8 bytes are the DES key
 */
public class DesCipher {

    private final String key;

    public DesCipher(String key) {
        this.key = key;
    }

    /**
     * Returns "" when encryption fails.
     */
    public String encrypt(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" when the text is not valid cipher text for this key.
     */
    public String decrypt(String text) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(out, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private Cipher cipher(int mode) throws Exception {
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }
}
