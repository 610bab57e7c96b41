/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the result of the support check. */
package com.tencent.b.b.a;

public class d extends e<Boolean> {

    public d(int code, String message) {
        super(code, message, code == OK);
    }
}
