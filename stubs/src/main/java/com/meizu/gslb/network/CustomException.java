/*
 * Stand-in for the vendor's GSLB HTTP client SDK: a request that could not be built or sent for a
 * reason other than I/O.
 */
package com.meizu.gslb.network;

public class CustomException extends Exception {
    public CustomException(String message) {
        super(message);
    }
}
