package com.cyrarex.kakalib.api;

import android.content.Context;
import android.taobao.apirequest.TaoApiRequest;

/**
 * Builds an mtop request for an api name and version.
 */
public class ApiRequestBuilder {

    public static TaoApiRequest createRequest(Context context, String api, String version) {
        TaoApiRequest request = new TaoApiRequest();
        request.addParam("api", api);
        request.addParam("v", version);
        return request;
    }
}
