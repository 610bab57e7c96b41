/*
 * Encodes bytes as standard Base64 text. The first static block fills a 64-character alphabet of A
 * to Z, a to z, 0 to 9, '+' and '/'. encodeToChars turns each 3-byte group into four characters
 * from that alphabet and pads with '='. A second static block builds a 128-entry reverse table
 * from the alphabet, so it depends on the first block running before it, which textual order
 * ensures.
 */
package com.meizu.flyme.wallet.security;

public class Base64Utils {

    private static char[] encodeTable = new char[64];

    static {
        char c = 'A';
        int index = 0;
        while (c <= 'Z') {
            encodeTable[index++] = c++;
        }
        c = 'a';
        while (c <= 'z') {
            encodeTable[index++] = c++;
        }
        c = '0';
        while (c <= '9') {
            encodeTable[index++] = c++;
        }
        encodeTable[index++] = '+';
        encodeTable[index++] = '/';
    }

    public static String encode(byte[] binaryData) {
        return new String(encodeToChars(binaryData, binaryData.length));
    }

    public static char[] encodeToChars(byte[] data, int dataSize) {
        // Example with 4 input bytes: oDataLen = (16 + 2) / 3 = 6 real characters and oLen = (6 /
        // 3) * 4 = 8, so the output ends in "==". Empty input gives a zero-length array.
        int oDataLen = (dataSize * 4 + 2) / 3;        // output length without padding
        int oLen = ((dataSize + 2) / 3) * 4;        // output length including padding
        char[] out = new char[oLen];
        int ip = 0;
        int op = 0;
        while (ip < dataSize) {
            int i0 = data[ip++] & 0xff;
            // Bytes past the end are read as 0 so the last group splits like a full one; the
            // positions they would fill are replaced by '=' below.
            int i1 = ip < dataSize ? data[ip++] & 0xff : 0;
            int i2 = ip < dataSize ? data[ip++] & 0xff : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3f;
            out[op++] = encodeTable[o0];
            out[op++] = encodeTable[o1];
            out[op] = op < oDataLen ? encodeTable[o2] : '=';
            op++;
            out[op] = op < oDataLen ? encodeTable[o3] : '=';
            op++;
        }
        return out;
    }

    private static byte[] decodeTable = new byte[128];

    static {
        for (int i = 0; i < decodeTable.length; i++) {
            // 0xff marks every character outside the alphabet, and the next loop maps each
            // alphabet character back to its index from 0 to 63.
            decodeTable[i] = (byte) 0xff;
        }
        for (int i = 0; i < 64; i++) {
            decodeTable[encodeTable[i]] = (byte) i;
        }
    }

}
