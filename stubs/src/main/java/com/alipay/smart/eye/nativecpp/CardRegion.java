/*
 * Stand-in for the card OCR engine's data object: which card edges the engine found in a frame.
 */
package com.alipay.smart.eye.nativecpp;

public class CardRegion {
    public boolean bLeft;
    public boolean bRight;
    public boolean bTop;
    public boolean bBottom;
}
