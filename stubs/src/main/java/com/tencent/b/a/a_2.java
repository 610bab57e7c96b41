/*
 * Stand-in for Tencent Soter's core (obfuscated names as the app calls them): the device keys. The real keys live in
 * the phone's secure hardware; here they are software RSA keys kept for the process: the app secure key (ASK) and one
 * auth key per scene, each auth key signed by the ASK.
 */
package com.tencent.b.a;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private static KeyPair sAsk;
    private static final Map<Integer, KeyPair> sAuthKeys = new HashMap<Integer, KeyPair>();

    /** Removes the app secure key (and with it every auth key it signed). */
    public static synchronized boolean d() {
        sAsk = null;
        sAuthKeys.clear();
        return true;
    }

    /** Whether the app secure key exists. */
    public static synchronized boolean e() {
        return sAsk != null;
    }

    public static synchronized KeyPair ask(boolean create) {
        if (sAsk == null && create) {
            sAsk = generate();
        }
        return sAsk;
    }

    public static synchronized KeyPair authKey(int scene, boolean create) {
        KeyPair key = sAuthKeys.get(scene);
        if (key == null && create && sAsk != null) {
            key = generate();
            sAuthKeys.put(scene, key);
        }
        return key;
    }

    public static synchronized boolean removeAuthKey(int scene) {
        return sAuthKeys.remove(scene) != null;
    }

    public static String publicKeyJson(KeyPair key, String distinguish) {
        return "{\"pub_key\":\"" + Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP)
                + "\",\"cpu_id\":\"" + distinguish + "\"}";
    }

    public static String sign(PrivateKey key, String data) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(key);
            s.update(data.getBytes("UTF-8"));
            return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static KeyPair generate() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
