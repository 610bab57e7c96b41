/*
 * Turns raw decoded bytes into a string through ByteStringCodec and never returns null.
 */
package com.cyrarex.kakalib.device;

import android.text.TextUtils;

import com.cyrarex.kakalib.util.ByteStringCodec;

public class DecodeUtil {
    public static String decodeBytes(byte[] qrcodeBytes) {
        String result = null;

        try {
            if (qrcodeBytes != null && qrcodeBytes.length > 0) {
                result = ByteStringCodec.encode(qrcodeBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null or empty input, a thrown exception and an empty codec result all give an empty
        // string.
        return TextUtils.isEmpty(result) ? "" : result;
    }

}
