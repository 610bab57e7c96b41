/*
 * Host-side stand-in for the barcode decoder's native library (tbdecode), which can't be had here: Robolectric runs
 * KakaDecode without its System.loadLibrary call and yuvcodeDecode/codeDecodeWithQr do the Java-side work. They read
 * EAN-13 barcodes: a row through the middle of the image is cut at mid grey into bars, the module width comes from
 * the start guard, the twelve digits are read from the L/G/R bar patterns and the first one from the L/G parities,
 * and the check digit must agree. No readable code gives null, as the library does.
 */
package stubs.host;

import android.graphics.Rect;

import com.cyrarex.kaka.decode.DecodeResult;
import com.cyrarex.kaka.decode.KakaDecode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

@Implements(KakaDecode.class)
public class ShadowKakaDecode {

    private static final String[] L = {"0001101", "0011001", "0010011", "0111101", "0100011",
            "0110001", "0101111", "0111011", "0110111", "0001011"};
    private static final String[] PARITY = {"LLLLLL", "LLGLGG", "LLGGLG", "LLGGGL", "LGLLGG",
            "LGGLLG", "LGGGLL", "LGLGLG", "LGLGGL", "LGGLGL"};

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static DecodeResult yuvcodeDecode(byte[] yuv, int width, int height, int rowLength, Rect rect, int index) {
        boolean[] row = new boolean[width];
        int y = height / 2;
        for (int x = 0; x < width; x++) {
            row[x] = (yuv[y * rowLength + x] & 0xff) < 128;
        }
        return decodeRow(row, y);
    }

    @Implementation
    protected static DecodeResult codeDecodeWithQr(byte[] argb, int width, int height, int rowBytes) {
        boolean[] row = new boolean[width];
        int y = height / 2;
        for (int x = 0; x < width; x++) {
            int p = y * rowBytes + x * 4;
            int grey = ((argb[p] & 0xff) + (argb[p + 1] & 0xff) + (argb[p + 2] & 0xff)) / 3;
            row[x] = grey < 128;
        }
        return decodeRow(row, y);
    }

    private static DecodeResult decodeRow(boolean[] row, int y) {
        int start = 0;
        while (start < row.length && !row[start]) {
            start++;
        }
        int end = row.length - 1;
        while (end > start && !row[end]) {
            end--;
        }
        int span = end - start + 1;
        if (span < 95 || span % 95 != 0) {
            return null;
        }
        int module = span / 95;
        StringBuilder bits = new StringBuilder();
        for (int m = 0; m < 95; m++) {
            bits.append(row[start + m * module + module / 2] ? '1' : '0');
        }
        String b = bits.toString();
        if (!b.startsWith("101") || !b.substring(45, 50).equals("01010") || !b.endsWith("101")) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        StringBuilder parity = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            String code = i < 6 ? b.substring(3 + i * 7, 10 + i * 7) : b.substring(50 + (i - 6) * 7, 57 + (i - 6) * 7);
            int digit = -1;
            for (int d = 0; d < 10; d++) {
                String l = L[d];
                String g = new StringBuilder(invert(l)).reverse().toString();
                if (i < 6 && code.equals(l)) {
                    digit = d;
                    parity.append('L');
                } else if (i < 6 && code.equals(g)) {
                    digit = d;
                    parity.append('G');
                } else if (i >= 6 && code.equals(invert(l))) {
                    digit = d;
                }
            }
            if (digit < 0) {
                return null;
            }
            digits.append(digit);
        }
        int first = -1;
        for (int d = 0; d < 10; d++) {
            if (PARITY[d].contentEquals(parity)) {
                first = d;
            }
        }
        if (first < 0) {
            return null;
        }
        String code = first + digits.toString();
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (code.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        if ((10 - sum % 10) % 10 != code.charAt(12) - '0') {
            return null;
        }
        DecodeResult result = new DecodeResult();
        result.type = 0;
        result.bytes = code.getBytes(StandardCharsets.US_ASCII);
        result.x = start;
        result.y = y;
        result.width = span;
        result.height = 1;
        return result;
    }

    private static String invert(String bits) {
        StringBuilder out = new StringBuilder();
        for (char c : bits.toCharArray()) {
            out.append(c == '1' ? '0' : '1');
        }
        return out.toString();
    }
}
