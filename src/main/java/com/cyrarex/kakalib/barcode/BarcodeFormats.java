/*
 * Lists six barcode format names as one shared constant array.
 */
package com.cyrarex.kakalib.barcode;

public interface BarcodeFormats {

  public static final String[] formats = new String[]{
      "EAN13",
      "EAN8",
      "UPCA",
      "UPCE",
      "CODE39",
      "CODE128"
  };

}
