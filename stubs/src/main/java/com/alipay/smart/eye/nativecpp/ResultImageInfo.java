/*
 * Stand-in for the card OCR engine's data object: the cut-out card image, ARGB pixels.
 */
package com.alipay.smart.eye.nativecpp;

public class ResultImageInfo {
    public int[] imageData;
}
