/* Stand-in for Tencent Soter (obfuscated names as the app calls them): a result. a() success, b() error code, c() message, d() data. */
package com.tencent.b.b.a;

public class e<T> {

    /** error codes */
    public static final int OK = 0;
    public static final int ERR_UNKNOWN = 1;
    public static final int ERR_NOT_SUPPORT = 2;
    public static final int ERR_NET = 3;
    public static final int ERR_NO_AUTH_KEY = 11;
    public static final int ERR_NO_ASK = 12;
    public static final int ERR_USER_CANCELLED = 24;
    public static final int ERR_FINGERPRINT_LOCKED = 25;

    private final int code;
    private final String message;
    private final T data;

    public e(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean a() {
        return code == OK;
    }

    public int b() {
        return code;
    }

    public String c() {
        return message;
    }

    public T d() {
        return data;
    }

    @Override
    public String toString() {
        return "SoterResult{code=" + code + ", message=" + message + "}";
    }
}
