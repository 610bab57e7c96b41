/*
 * Stand-in for the vendor's finance web security library: StringCodec turns the opened bytes back into text,
 * undoing the %XX escapes a page may use (UTF-8).
 */
package com.meizu.jr.web.security;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        for (int i = 0; i < data.length; i++) {
            int hi;
            int lo;
            if (data[i] == '%' && i + 2 < data.length
                    && (hi = Character.digit(data[i + 1], 16)) >= 0 && (lo = Character.digit(data[i + 2], 16)) >= 0) {
                out.write(hi * 16 + lo);
                i += 2;
            } else {
                out.write(data[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
