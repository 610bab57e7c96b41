/*
 * Serializable holder returned by the native decoders: bytes carries the raw payload until
 * KakaDecode converts it into strCode and clears it.
 */
package com.cyrarex.kaka.decode;

import java.io.Serializable;
import java.util.Arrays;

public class DecodeResult implements Serializable {
    public byte[] bytes;
    public int height;
    public int subType;
    public String strCode;
    public int type;
    public int width;
    public int x;
    public int y;

    @Override
    public String toString() {
        return "DecodeResult [type=" + this.type + ", subType=" + this.subType + ", strCode=" + this.strCode + ", bytes=" + Arrays.toString(this.bytes) + ", x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + "]";
    }
}
