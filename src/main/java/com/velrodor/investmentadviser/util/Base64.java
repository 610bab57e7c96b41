/*
 * Encodes bytes as standard Base64 text with '=' padding, using lookup tables filled once in the
 * static initializer. encode walks the input in 3-byte groups, each giving four characters, then
 * handles a final group of one or two bytes. A decode table mapping ASCII codes to 6-bit values is
 * filled as well.
 */
package com.velrodor.investmentadviser.util;

/**
 * Base64工具类
 *
 */
public final class Base64 {

    private static char PAD = '=';
    /**
     * Indexed by ASCII code; any character outside the Base64 alphabet keeps the -1 set by the
     * first loop.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    static {
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // Indices 0-25 map to A-Z, 26-51 to a-z, 52-61 to 0-9, then '+' and '/', mirroring
        // DECODE_TABLE.
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int len = data.length;
        String str = "";
        if (len == 0) {
            return str;
        }
        // Counts bits to get the number of full 24-bit groups n and the leftover odd (0, 8 or 16).
        // Every group, full or partial, takes four characters; e.g. 4 bytes are 32 bits, so n = 1,
        // odd = 8 and the output has 8 characters.
        int len2 = len * 8;
        int odd = len2 % 24;
        int n = len2 / 24;
        int scale = odd != 0 ? n + 1 : n;
        char[] out = new char[scale * 4];

        int bytes;
        int i;
        int index = 0;
        for (i = 0, bytes = 0; i < n; i++) {
            byte b0 = data[bytes++];
            byte b1 = data[bytes++];
            byte b2 = data[bytes++];
            byte l = (byte) (b1 & 0x0F);
            byte k = (byte) (b0 & 0x03);
            // >> sign-extends a negative byte, so the XOR with 0xC0 plus the byte cast clear the
            // copied sign bits and keep val1 in 0..63. val2 and val3 do the same for shifts of 4
            // and 6.
            byte val1 = (byte) ((b0 & 0x80) == 0 ? b0 >> 2 : ((b0) >> 2) ^ 0xC0);
            byte val2 = (byte) ((b1 & 0x80) == 0 ? b1 >> 4 : ((b1) >> 4) ^ 0xF0);
            byte val3 = (byte) ((b2 & 0x80) == 0 ? b2 >> 6 : ((b2) >> 6) ^ 0xFC);
            out[index++] = ENCODE_TABLE[val1];
            // The second character joins the low two bits of b0 (k) with the high four bits of b1.
            // The third joins the low four bits of b1 (l) with the high two bits of b2.
            out[index++] = ENCODE_TABLE[(val2 | (k << 4))];
            out[index++] = ENCODE_TABLE[(l << 2) | (val3)];
            out[index++] = ENCODE_TABLE[b2 & 0x3F];
        }
        // pad output byte group as necessary
        if (odd == 8) {
            // One leftover byte gives its high six bits, then its low two bits shifted up, then
            // two '='; e.g. 'M' (77) encodes to "TQ==".
            byte b0 = data[bytes];
            byte k = (byte) (b0 & 0x03);
            byte val1 = (byte) ((b0 & 0x80) == 0 ? b0 >> 2 : ((b0) >> 2) ^ 0xC0);
            out[index++] = ENCODE_TABLE[val1];
            out[index++] = ENCODE_TABLE[k << 4];
            out[index++] = PAD;
            out[index++] = PAD;
        } else if (odd == 16) {
            // Two leftover bytes give three characters and one '='; e.g. "Ma" encodes to "TWE=".
            byte b0 = data[bytes];
            byte b1 = data[bytes + 1];
            byte l = (byte) (b1 & 0x0F);
            byte k = (byte) (b0 & 0x03);
            byte val2 = (byte) ((b1 & 0x80) == 0 ? b1 >> 4 : ((b1) >> 4) ^ 0xF0);
            byte val1 = (byte) ((b0 & 0x80) == 0 ? b0 >> 2 : ((b0) >> 2) ^ 0xC0);
            out[index++] = ENCODE_TABLE[val1];
            out[index++] = ENCODE_TABLE[val2 | (k << 4)];
            out[index++] = ENCODE_TABLE[l << 2];
            out[index++] = PAD;
        }
        str = new String(out);
        return str;
    }

}
