/*
 * Stand-in for the card OCR engine's data object: the recognised card number and valid date.
 */
package com.alipay.smart.eye.nativecpp;

public class CardDetail {
    public String cardNumber;
    public String validTime;
    public char[] vCardNumber;
    public char[] vDate;
    public int[] vCardNumberPosX;
    public int[] vCardNumberPosY;
    public int[] vDatePosX;
    public int[] vDatePosY;
}
