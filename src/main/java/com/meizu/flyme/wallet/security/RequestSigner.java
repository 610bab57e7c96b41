/*
 * Signs and encrypts request queries and reverses that for responses, with the cryptography done
 * by NativeService against the application context. sign parses the query into a name-to-values
 * map and turns it into a sorted, URL-encoded string. It signs that string natively, then wraps
 * the signature and the raw query in a JSON object that is encrypted and encoded into text. verify
 * decodes and decrypts such text, reads the same two JSON fields, and returns the raw query only
 * if the native signature check passes; otherwise it throws.
 */
package com.meizu.flyme.wallet.security;

import android.text.TextUtils;

import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.jni.NativeService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

/**
 * 加密请求签名
 */
public class RequestSigner {

    /**
     * Sign a request.
     */
    public static String sign(String query, boolean usePlatform) throws Exception {
        String signString = buildSignString(query);
        // The signature is made over the canonical string, while sign_data below carries the query
        // exactly as given.
        String signature = nativeSign(signString, usePlatform);

        JSONObject json = new JSONObject();
        json.put("sign", signature);
        json.put("sign_data", query);

        return nativeEncrypt(json.toString(), usePlatform);
    }

    /**
     * Verify the signed result. Return the decrypted & verified message body of signed data.
     */
    public static String verify(String result, boolean usePlatform) throws Exception {
        String decryptText = nativeDecrypt(result, usePlatform);

        JSONObject json = new JSONObject(decryptText);
        // getString throws if either field is missing, and that exception reaches the caller in
        // the same way as a failed signature check.
        String signature = json.getString("sign");
        String signData = json.getString("sign_data");
        if (nativeVerify(signData, signature, usePlatform)) {
            return signData;
        }
        // Reached when the native check fails, so callers get an exception and never a null body.
        throw new RuntimeException("签名验证不正确");
    }

    /**
     * Build the string to sign.
     */
    private static String buildSignString(String query) throws UnsupportedEncodingException {
        Map<String, List<String>> paramMap = parseQuery(query);
        String text = canonicalize(paramMap);
        return text;
    }

    /**
     * Join the parameters into a query string, sorted by name and then by value, with the values
     * URL-encoded.
     */
    private static String canonicalize(Map<String, List<String>> paramMap) throws UnsupportedEncodingException {
        // Example: "b=2&a=x y&a=1" parses to a=[x y, 1] and b=[2]. Keys sort to a, b and a's
        // values to 1, x y, giving "a=1&a=x+y&b=2", since URLEncoder writes a space as '+'. Names
        // are appended as parsed, without encoding.
        List<String> sortlist = new ArrayList<String>();
        sortlist.addAll(paramMap.keySet());
        Collections.sort(sortlist);

        StringBuilder builder = new StringBuilder();
        for (String key : sortlist) {
            List<String> values = paramMap.get(key);
            // Sorts the value list in place, so the map passed in is changed as well.
            Collections.sort(values);
            for (String item : values) {
                if (builder.length() > 0) {
                    builder.append("&");
                }
                builder.append(key).append("=");
                // A null or empty value becomes the name followed by '=' with nothing after it.
                String value = TextUtils.isEmpty(item) ? "" : URLEncoder.encode(item, "UTF-8");
                builder.append(value);
            }
        }
        return builder.toString();
    }

    /**
     * Parse the request and return a key-value map of parameters. Same parameter name with
     * different values are treated as list values.
     */
    public static Map<String, List<String>> parseQuery(String query) {
        final List<NameValuePair> list = new ArrayList<>();
        final Scanner s = new Scanner(query);
        // URLEncodedUtils splits on '&' and '=' and percent-decodes names and values as UTF-8, so
        // the map holds decoded text.
        URLEncodedUtils.parse(list, s, "UTF-8");

        final Map<String, List<String>> map = new HashMap<>();
        for (final NameValuePair item : list) {
            final String key = item.getName();
            final String value = item.getValue();
            // Repeated names add to the same list in the order they appear; a name seen once gets
            // a one-element list.
            List<String> values = map.get(key);
            if (values == null) {
                values = new ArrayList<>(5);
            }
            values.add(value);
            map.put(key, values);
        }
        return map;
    }

    /**
     * Verify the signature data using native service.
     */
    public static boolean nativeVerify(String data, String signature, boolean usePlatform) {
        return NativeService.verifySign(WalletApplication.getInstance().getAppContext(), data, signature);
    }

    /**
     * Sign data using native service.
     */
    public static String nativeSign(String query, boolean usePlatform) {
        return NativeService.sign(WalletApplication.getInstance().getAppContext(), query);
    }

    /**
     * Encrypt data using native service.
     */
    public static String nativeEncrypt(String query, boolean usePlatform) throws UnsupportedEncodingException {
        // The text is turned into UTF-8 bytes before encryption, and the encrypted bytes are
        // encoded into characters so the result travels as a String.
        byte[] entry = NativeService.encrypt(WalletApplication.getInstance().getAppContext(), query.getBytes("UTF-8"));
        return new String(NativeService.encode(WalletApplication.getInstance().getAppContext(), entry));
    }

    /**
     * Decrypt data using native service.
     */
    public static String nativeDecrypt(String text, boolean usePlatform) {
        // Reverses nativeEncrypt: the text is decoded back to bytes, decrypted, and made into a
        // String with the default charset, which on Android is UTF-8.
        byte[] decode = NativeService.decode(WalletApplication.getInstance().getAppContext(), text.toCharArray());
        byte[] decrypt = NativeService.decrypt(WalletApplication.getInstance().getAppContext(), decode);
        return new String(decrypt);
    }

}
