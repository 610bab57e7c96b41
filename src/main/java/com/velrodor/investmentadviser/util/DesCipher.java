/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding and returns the ciphertext as Base64
 * text. The key must be set, through the constructor or setKey, before encrypt is called, and the
 * IV is a fixed class-wide byte array. Every failure is rethrown as a RuntimeException carrying
 * the cause's text.
 */
package com.velrodor.investmentadviser.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
    Key key; //加密密钥
    private static byte[] iv = {117, 112, 99, 104, 105, 110, 97, 49};

    public DesCipher() {
    }

    public DesCipher(String keyString) {
        setKey(keyString);
    }

    public void setKey(String keyString) {
        try {
            SecretKeyFactory keyFactory;
            // getBytes uses the platform default charset. DESKeySpec reads the first eight bytes
            // and throws if there are fewer, which surfaces as the RuntimeException below.
            DESKeySpec deskey = new DESKeySpec(keyString.getBytes());
            keyFactory = SecretKeyFactory.getInstance("DES");
            keyFactory.generateSecret(deskey);
            key = keyFactory.generateSecret(deskey);
        } catch (Exception e) {
            throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
        }
    }

    public String encrypt(String str) {
        try {
            return Base64.encode(encryptBytes(str.getBytes()));
        } catch (Exception e) {
            throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
        }
    }

    private byte[] encryptBytes(byte[] bytes) {
        try {
            IvParameterSpec iv1 = new IvParameterSpec(iv);
            Cipher c1 = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // If key is still null because the no-argument constructor was used, init fails and
            // the failure is rethrown as a RuntimeException.
            c1.init(Cipher.ENCRYPT_MODE, key, iv1);
            return c1.doFinal(bytes);
        } catch (Exception e) {
            throw new RuntimeException("Error initializing SqlMap class. Cause: " + e);
        }
    }

}
