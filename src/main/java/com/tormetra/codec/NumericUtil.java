/*
 * Builds byte-to-hex-digit lookup tables once at class load, and offers plain equality wrappers
 * plus conversions between floating values and longs scaled by a power of ten. The scale argument
 * indexes powersOfTen, so it must lie in 0..15; TafEncoder passes its current tag as that scale.
 */
package com.tormetra.codec;

public final class NumericUtil {

    /* hex digit lookup tables indexed by byte value */
    private static final byte[] hexHigh;

    private static final byte[] hexLow;

    static {
        byte[] toHex = new byte[16];
        int iChar = 0;
        for (int i = 48; i < 58; i++) {
            //0-9
            toHex[iChar++] = (byte) (i & 0xFF);
        }
        for (int i = 65; i < 71; i++) {
            // A-F
            toHex[iChar++] = (byte) (i & 0xFF);
        }
        byte[] hH = new byte[256], hL = new byte[256];
        // Each byte value is split into its top nibble (i >>> 4) and bottom nibble (i & 0x0F), and
        // each nibble indexes the 16-entry digit table.
        for (iChar = 0; iChar < 256; ++iChar) {
            hH[iChar] = toHex[iChar >>> 4];
            hL[iChar] = toHex[iChar & 0x0F];
        }
        hexHigh = hH;
        hexLow = hL;

    }

    public static boolean equalBytes(byte b1, byte b2) {
        return b1 == b2;
    }

    public static boolean equalShorts(short s1, short s2) {
        return s1 == s2;
    }

    public static boolean equalInts(int i1, int i2) {
        return i1 == i2;
    }

    public static boolean equalObjects(Object o1, Object o2) {
        // o1 must be non-null, while o2 may be null.
        return o1.equals(o2);
    }

    /**
     * Holds 10^0 through 10^15, so any scale outside 0..15 throws ArrayIndexOutOfBoundsException.
     */
    public static long[] powersOfTen = {
            1,
            10,
            100,
            1000,
            10000,
            100000,
            1000000,
            10000000,
            100000000,
            1000000000,
            10000000000L,
            100000000000L,
            1000000000000L,
            10000000000000L,
            100000000000000L,
            1000000000000000L
    };

    /**
     * Adds 0.5, then rounds down toward negative infinity. 1.234 at scale 2 gives 123; -1.236 at scale 2
     * gives -124.
     */
    static long scaleToLong(Double d, char scale) {
        return (long) Math.floor(powersOfTen[scale] * d.doubleValue() + 0.5);
    }

    static Double unscaleToDouble(long l, char scale) {
        // Adding 0.000 forces double division, so 123 at scale 2 gives 1.23 rather than 1.
        return (l + 0.000) / powersOfTen[scale];
    }

    static long scaleFloatToLong(Float f, char scale) {
        // A long times a float is computed in float precision, then rounded as in scaleToLong:
        // 1.5f at scale 2 gives 150.
        return (long) Math.floor(powersOfTen[scale] * f.floatValue() + 0.5);
    }

    static Float unscaleToFloat(long l, char scale) {
        return (l + 0.0f) / powersOfTen[scale];
    }

}
