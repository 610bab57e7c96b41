/*
 * Encodes strings and bytes into standard padded Base64 text, using an alphabet table that a
 * static initializer builds once. Both shorter encode overloads funnel into encode(byte[], int),
 * which does all the bit packing.
 */
package com.meizu.syncsdk.util;

public class Base642 {

    private static char[] ENCODE_TABLE = new char[64];
    private static byte[] DECODE_TABLE;

    static {
        {
            // Fills the alphabet in index order: 'A'-'Z' take 0-25, 'a'-'z' 26-51, '0'-'9' 52-61,
            // then '+' is 62 and '/' is 63.
            char i = 0;
            for (char j = 'A'; j <= 'Z'; j++)
                ENCODE_TABLE[i++] = j;
            for (char j = 'a'; j <= 'z'; j++)
                ENCODE_TABLE[i++] = j;
            for (char j = '0'; j <= '9'; j++)
                ENCODE_TABLE[i++] = j;
            ENCODE_TABLE[i++] = '+';
            ENCODE_TABLE[i++] = '/';
        }
        // Reverse lookup for 7-bit characters: -1 marks a character outside the alphabet,
        // otherwise the entry holds its 6-bit value.
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < DECODE_TABLE.length; i++)
            DECODE_TABLE[i] = -1;
        for (int i = 0; i < 64; i++)
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
    }

    /**
     * 将字符串编码为Base64字符串。
     *
     * @param input 字符串
     * @return Base64字符串
     */
    public static String encode(String input) {
        // The string becomes bytes through the platform default charset.
        String res = new String(encode(input.getBytes()));
        return res;
    }

    /**
     * 将字节数组编码为Base64字符数组。
     *
     * @param input 字节数组
     * @return Base64字符数组
     */
    public static char[] encode(byte[] input) {
        return encode(input, input.length);
    }

    /**
     * 将字节数组编码为Base64字符数组。
     *
     * @param input  字节数组
     * @param length 要编码的字节数
     * @return Base64字符数组
     */
    public static char[] encode(byte[] input, int length) {
        int ix, ox;
        // olen counts the real characters and the array is rounded up to whole 4-char groups; for
        // length 4, olen is 6 and the array has 8 slots, so slots 6 and 7 become '='.
        int olen = ((length * 4) + 2) / 3; // area length without padding
        char[] output = new char[((length + 2) / 3) * 4]; // area length with
        // padding
        for (ix = 0, ox = 0; ix < length; ) {
            int i0 = input[ix++] & 0xff;
            // Bytes past length count as zero, and the output positions they feed are replaced by
            // padding.
            int b1 = ix < length ? input[ix++] & 0xff : 0;
            int b2 = ix < length ? input[ix++] & 0xff : 0;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (b1 >>> 4);
            int o2 = ((b1 & 0xf) << 2) | (b2 >>> 6);
            int o3 = b2 & 0x3f;
            output[ox++] = ENCODE_TABLE[o0];
            output[ox++] = ENCODE_TABLE[o1];
            output[ox] = ox < olen ? ENCODE_TABLE[o2] : '=';
            ox++;
            output[ox] = ox < olen ? ENCODE_TABLE[o3] : '=';
            ox++;
        }
        return output;
    }

}
