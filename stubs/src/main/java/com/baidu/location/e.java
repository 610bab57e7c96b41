/*
 * Stand-in for the Baidu location SDK (obfuscated names as the app calls them): the client options.
 * a(boolean) address wanted, a(String) coordinate type, a(int) scan span, b(int) timeout, a(a_2) mode; the other
 * boolean flags are kept as given.
 */
package com.baidu.location;

public class e {

    public enum a_2 {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    boolean needAddress;
    String coorType = "gcj02";
    int scanSpan;
    int timeout = 12000;
    a_2 mode = a_2.Hight_Accuracy;
    boolean[] flags = new boolean[7];

    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void a(String coorType) {
        this.coorType = coorType;
    }

    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void b(int timeout) {
        this.timeout = timeout;
    }

    public void a(a_2 mode) {
        this.mode = mode;
    }

    public void b(boolean v) {
        flags[1] = v;
    }

    public void c(boolean v) {
        flags[2] = v;
    }

    public void d(boolean v) {
        flags[3] = v;
    }

    public void e(boolean v) {
        flags[4] = v;
    }

    public void f(boolean v) {
        flags[5] = v;
    }

    public void g(boolean v) {
        flags[6] = v;
    }
}
