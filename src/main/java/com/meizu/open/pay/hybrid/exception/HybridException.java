package com.meizu.open.pay.hybrid.exception;

public class HybridException extends Exception {

    public HybridException(String message) {
        super(message);
    }

    public HybridException(Throwable cause) {
        super(cause);
    }
}
