package com.meizu.open.pay.hybrid.exception;

public class HybridParamException extends HybridException {

    public HybridParamException(String message) {
        super(message);
    }
}
