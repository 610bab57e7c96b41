package com.velrodor.base.hash;

import java.nio.charset.Charset;

/**
 * Builds a 32-bit FNV-1a hash from the values put into it; reset() starts it again.
 */
public final class Hasher {

    private static final int OFFSET = 0x811C9DC5;
    private static final int PRIME = 0x01000193;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private int state = OFFSET;

    private Hasher() {
    }

    public static Hasher create() {
        return new Hasher();
    }

    public Hasher reset() {
        state = OFFSET;
        return this;
    }

    private void putByte(int b) {
        state = (state ^ (b & 0xFF)) * PRIME;
    }

    public Hasher putInt(int value) {
        putByte(value >>> 24);
        putByte(value >>> 16);
        putByte(value >>> 8);
        putByte(value);
        return this;
    }

    /**
     * A null string adds nothing.
     */
    public Hasher putString(String value) {
        if (value != null) {
            for (byte b : value.getBytes(UTF_8)) {
                putByte(b);
            }
        }
        return this;
    }

    public HashCode hash() {
        return new HashCode(state);
    }

    public static final class HashCode {
        private final int value;

        HashCode(int value) {
            this.value = value;
        }

        public int asInt() {
            return value;
        }
    }
}
