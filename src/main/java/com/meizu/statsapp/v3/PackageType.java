package com.meizu.statsapp.v3;

/**
 * Kind of package that reports through the SDK; the value is handed to the SDK instance as pkgType.
 */
public enum PackageType {
  APP(0);

  private final int value;

  PackageType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
