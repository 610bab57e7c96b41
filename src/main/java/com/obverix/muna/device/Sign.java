/*
 * Signs a string by taking its MD5 and encrypting that with an RSA private key from a JKS
 * keystore. Verification decodes the Base64 signature, decrypts it with the public key from the
 * app's own signing certificate and compares the result with a fresh MD5. The two constructors
 * serve the two sides: sign needs the keystore path, password and alias, while verify needs only a
 * Context. MuiltPack uses the Context form to check channel data read from the APK.
 */
package com.obverix.muna.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.velrodor.investmentadviser.util.Md5Util;
import com.obverix.muna.logger.MuLog;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;

/**
 * <p>RSA签名操作类</p>
 * <p>对数据的MD5摘要进行RSA加密作为签名，并据此验证</p>
 */

public class Sign {
    public static final String CHARSET_NAME = "UTF-8";
    private static final String TAG = "Sign";
    private String keyStorePath;
    private char[] password;
    private String alias;
    private Context mContext;


    /**
     * Keystore-backed instance for sign; mContext stays null, so verify on it ends in its catch
     * and returns false.
     */
    public Sign(String keyStorePath, String password, String alias) {
        this.keyStorePath = keyStorePath;
        this.password = password.toCharArray();
        this.alias = alias;
    }

    /**
     * Certificate-backed instance for verify; keyStorePath and password stay null, so sign on it
     * throws.
     */
    public Sign(Context context) {
        this.mContext = context;
    }

    private Key getPrivateKey() {
        PrivateKey privateKey = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(keyStorePath);
            // Opens the store as JKS and uses the same password for the store and for the key
            // entry.
            KeyStore ks = KeyStore.getInstance("jks");
            ks.load(fis, password);
            KeyStore.ProtectionParameter protParam = new KeyStore.PasswordProtection(
                    password);
            // getEntry returns null for an unknown alias; the next call then throws and is
            // reported as the RuntimeException below.
            KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry) ks
                    .getEntry(alias, protParam);
            privateKey = pkEntry.getPrivateKey();
        } catch (Exception e) {
            throw new RuntimeException("get private key error!", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return privateKey;
    }

    private byte[] getSign() {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        byte[] signature = null;
        try {
            // Uses the first signature of the installed package; a missing package yields null.
            packageInfo = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            signature = packageInfo.signatures[0].toByteArray();

        } catch (PackageManager.NameNotFoundException e) {
            // 找不到包信息时返回null
        }
        return signature;
    }

    public Key getPublicKey(byte[] sign) {
        PublicKey key = null;
        try {
            // Parses the bytes as an X.509 certificate; on a parse failure the key stays null, and
            // decrypting with it later fails inside verify's catch.
            CertificateFactory certFactory = CertificateFactory
                    .getInstance("X.509");
            InputStream in = new ByteArrayInputStream(sign);
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(in);
            key = cert.getPublicKey();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return key;
    }

    private Key getPublicKey() {
        PublicKey key = null;
        try {
            // Takes the public key from the certificate of the same keystore entry that
            // getPrivateKey reads.
            FileInputStream fis = new FileInputStream(keyStorePath);
            KeyStore ks = KeyStore.getInstance("jks");
            ks.load(fis, password);
            KeyStore.ProtectionParameter protParam = new KeyStore.PasswordProtection(
                    password);
            KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry) ks
                    .getEntry(alias, protParam);
            Certificate c = pkEntry.getCertificate();

            key = c.getPublicKey();
        } catch (Exception e) {
            throw new RuntimeException("get private key error!", e);
        }
        return key;
    }

    public String sign(String data) throws Exception {
        // The Md5Util string, as UTF-8 bytes, is what gets encrypted; the output is Base64 without
        // line breaks, matching the decoding in verify.
        String newData = Md5Util.md5(data);
        byte[] encrypt = encrypt(newData.getBytes(CHARSET_NAME), getPrivateKey());
        String value = Base64.encodeToString(encrypt, Base64.NO_WRAP);
        return value;
    }

    public boolean verify(String data, String sign) {
        boolean result = false;
        try {
            String newData = Md5Util.md5(data);
            byte[] decodes = Base64.decode(sign, Base64.NO_WRAP);
            // Decrypting with the certificate's public key recovers the digest only if the
            // signature was made with the matching private key.
            byte[] decrypt = decrypt(decodes, getPublicKey(getSign()));
            String nSign = new String(decrypt, CHARSET_NAME);
            MuLog.debug(TAG, "##data:" + data);
            MuLog.debug(TAG, "##md5:" + newData);
            MuLog.debug(TAG, "##decrypt:" + nSign);
            // Compared ignoring case, so digests that differ only in letter case still match.
            result = newData.equalsIgnoreCase(nSign);
        } catch (Exception e) {
            // Any failure, such as bad Base64, a null certificate or a wrong key, yields false
            // instead of an exception.
            MuLog.error(TAG, e);
        }

        return result;
    }

    protected byte[] encrypt(byte[] data, Key key) {
        byte[] dataReturn = null;

        try {
            // PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            dataReturn = cipher.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException("encrypt error!", e);
        }

        return dataReturn;
    }

    protected byte[] decrypt(byte[] data, Key key) {
        byte[] dataReturn = null;

        try {
            // Mirrors encrypt; failures, including a wrong key, are wrapped in a RuntimeException,
            // which verify catches.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            dataReturn = cipher.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException("encrypt error!", e);
        }

        return dataReturn;
    }
}
