/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the result callback. */
package com.tencent.b.b.a;

public interface b<T extends e> {

    void a(T result);
}
