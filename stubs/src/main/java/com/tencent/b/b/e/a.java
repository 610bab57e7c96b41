/* Stand-in for Tencent Soter (obfuscated names as the app calls them): one server step: c(request) sets the data, a(callback) the answer, a() runs it. */
package com.tencent.b.b.e;

public interface a<Q, R> {

    void c(Q request);

    void a(b<R> callback);

    void a();
}
