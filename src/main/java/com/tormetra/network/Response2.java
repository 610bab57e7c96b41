/*
 * Holds the outcome of one request: the decoded data and packet on success, or the caught error on
 * failure.
 */
package com.tormetra.network;

import com.tormetra.protocol.Packet;

/**
 * TAF框架接收到的响应结果
 */
public final class Response2<T> {
    public final T data;
    public final Packet packet;
    public final Throwable error;

    private Response2(T data, Packet packet, Throwable error) {
        this.data = data;
        this.packet = packet;
        this.error = error;
    }

    public boolean isSuccess() {
        // Success needs both no error and non-null data, so success(null, packet) still reports
        // failure.
        return this.error == null && this.data != null;
    }

    public static <T> Response2 success(T data, Packet packet) {
        return new Response2(data, packet, null);
    }

    public static Response2 failure(Throwable error) {
        return new Response2(null, null, error);
    }

}
