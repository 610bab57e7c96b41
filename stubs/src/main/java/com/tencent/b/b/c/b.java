/*
 * Stand-in for Tencent Soter (obfuscated names as the app calls them): fingerprint authentication events.
 * a() started, a(id, text) help, b() succeeded, c() one failed try, d() cancelled, b(id, text) error.
 */
package com.tencent.b.b.c;

public interface b {

    void a();

    void a(int helpMsgId, CharSequence helpString);

    void b();

    void c();

    void d();

    void b(int errMsgId, CharSequence errString);
}
