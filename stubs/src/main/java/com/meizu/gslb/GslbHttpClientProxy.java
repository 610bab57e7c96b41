/*
 * Stand-in for the vendor's GSLB HTTP client SDK: sends requests through the wrapped client. The
 * vendor's proxy first swaps the host for one its lookup service names; with no such service here
 * the request goes to the host as written.
 */
package com.meizu.gslb;

import com.meizu.gslb.network.CustomException;

import java.io.IOException;

public class GslbHttpClientProxy<R, Q extends GslbSimpleRequest> {
    private final GslbUrlConnHttpClient client;

    public GslbHttpClientProxy(GslbUrlConnHttpClient client) {
        this.client = client;
    }

    @SuppressWarnings("unchecked")
    public R execute(Q request) throws IOException, CustomException {
        return (R) client.execute(request);
    }
}
