package com.tormetra.codec;

/**
 * Thrown by TafEncoder for a tag or a value type it cannot write.
 */
public class EncodeException extends RuntimeException {

    public EncodeException(String message) {
        super(message);
    }

}
