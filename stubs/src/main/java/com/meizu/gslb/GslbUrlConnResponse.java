/*
 * Stand-in for the vendor's GSLB HTTP client SDK: the answer of a request, the open connection.
 */
package com.meizu.gslb;

import java.net.HttpURLConnection;

public class GslbUrlConnResponse {
    private final HttpURLConnection connection;

    public GslbUrlConnResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    public HttpURLConnection getRealResponse() {
        return connection;
    }
}
