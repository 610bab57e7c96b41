/*
 * Issues a GET and hands the raw response bytes to a listener without decoding them.
 */
package com.meizu.flyme.wallet.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * A canned request for getting the binary data at a given URL.
 */
public class BinaryRequest extends Request<byte[]> {
    private final Response.Listener<byte[]> listener;

    public BinaryRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Returns response.data as is, with no charset or content-type handling. parseCacheHeaders
        // lets Volley cache the bytes according to the server's cache headers.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        // Delivery goes through deliverData, which is protected, so a subclass can override that
        // single method.
        deliverData(response);
    }

    /**
     * deliver data to listener
     */
    protected void deliverData(byte[] response) {
        listener.onResponse(response);
    }
}
