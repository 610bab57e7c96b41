/*
 * Loads a native library when the class is first initialized; printGreeting itself only prints a
 * fixed line.
 */
package com.meizu.flyme.wallet;

public final class SecurityLoader {

    static {
        // If the library cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("com_meizu_flyme_wallet_security");
    }

    public static void printGreeting() {
        System.out.println("Hello, MSecurity!");
    }
}
