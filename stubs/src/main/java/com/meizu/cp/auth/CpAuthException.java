/*
 * Stand-in for the vendor's CP sign-in SDK: a sign-in that failed. Code 2: the account token was
 * refused (a fresh token may help); code 1: any other failure.
 */
package com.meizu.cp.auth;

public class CpAuthException extends Exception {
    private final int code;

    public CpAuthException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
