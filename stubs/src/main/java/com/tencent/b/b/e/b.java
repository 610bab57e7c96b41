/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the answer of one server step. */
package com.tencent.b.b.e;

public interface b<T> {

    void a(T result);
}
