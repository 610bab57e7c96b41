package com.tormetra.codec;

/**
 * Base of every TAF struct. tag holds the precision that compact floats and doubles of the struct
 * are scaled by: TafEncoder.pushTag takes it, and TafDecoder.popTag gives back the one read. It
 * starts at 0xFFFF, which is not a simple tag, so a fresh struct writes full values.
 */
public abstract class TafStruct {

    public char tag = 0xFFFF;

    public abstract void writeTo(TafEncoder encoder);

    public abstract void readFrom(TafDecoder decoder);

    public abstract void display(StringBuilder sb, int level);

}
