/*
 * Stand-in for the vendor's GSLB HTTP client SDK: a form POST that also carries file parts
 * (multipart/form-data).
 */
package com.meizu.gslb;

import java.util.LinkedHashMap;
import java.util.Map;

public class GslbMultipartRequest extends GslbSimpleRequest {
    private final Map<String, UploadFileBody> parts = new LinkedHashMap<>();

    public GslbMultipartRequest(String url, Map<String, String> formParams, Map<String, String> headerParams) {
        super(url, formParams, headerParams);
    }

    public void addPart(String name, UploadFileBody body) {
        parts.put(name, body);
    }

    public Map<String, UploadFileBody> getParts() {
        return parts;
    }
}
