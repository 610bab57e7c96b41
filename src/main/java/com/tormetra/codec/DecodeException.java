package com.tormetra.codec;

/**
 * Thrown by TafDecoder for a required field that is missing, a type that does not match the
 * value asked for, or data that ends early.
 */
public class DecodeException extends RuntimeException {

    public DecodeException(String message) {
        super(message);
    }

}
