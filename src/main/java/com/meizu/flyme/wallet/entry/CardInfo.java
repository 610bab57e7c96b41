package com.meizu.flyme.wallet.entry;

import android.graphics.Bitmap;

/**
 * The last scanned bank card: number, valid date, their glyphs and positions, and the card image.
 */
public class CardInfo {

    private static CardInfo instance;

    public String cardNumber;
    public String validTime;
    public char[] vCardNumber;
    public char[] vDate;
    public int[] vCardNumberPosX;
    public int[] vCardNumberPosY;
    public int[] vDatePosX;
    public int[] vDatePosY;
    public int[] imageData;
    public Bitmap cardImage;

    public static synchronized CardInfo getInstance() {
        if (instance == null) {
            instance = new CardInfo();
        }
        return instance;
    }
}
