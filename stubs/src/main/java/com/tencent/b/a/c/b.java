/* Stand-in for Tencent Soter (obfuscated names as the app calls them): the log sink (v, d, i, w, e and an exception). */
package com.tencent.b.a.c;

public interface b {

    void a(String tag, String msg, Object... args);

    void b(String tag, String msg, Object... args);

    void c(String tag, String msg, Object... args);

    void d(String tag, String msg, Object... args);

    void e(String tag, String msg, Object... args);

    void a(String tag, Exception e, String desc);
}
