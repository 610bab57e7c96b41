/*
 * Stand-in for the vendor's GSLB HTTP client SDK: a request is a URL with form fields and headers,
 * sent as a form POST.
 */
package com.meizu.gslb;

import java.util.Map;

public class GslbSimpleRequest {
    private final String url;
    private final Map<String, String> formParams;
    private final Map<String, String> headerParams;

    public GslbSimpleRequest(String url, Map<String, String> formParams, Map<String, String> headerParams) {
        this.url = url;
        this.formParams = formParams;
        this.headerParams = headerParams;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getFormParams() {
        return formParams;
    }

    public Map<String, String> getHeaderParams() {
        return headerParams;
    }
}
