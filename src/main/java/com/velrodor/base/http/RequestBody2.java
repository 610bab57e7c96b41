/*
 * Contract for a request payload: the value of its Content-Type header, and how to write its bytes
 * to the connection stream.
 */
package com.velrodor.base.http;

import java.io.DataOutputStream;
import java.io.IOException;

public abstract class RequestBody2 {
    public abstract String getContentType();

    public abstract void writeTo(DataOutputStream stream) throws IOException;
}
