/*
 * Declares a cache contract with two calls: one reads a string-to-string map for a URL and request
 * parameters, and one stores a JSON string.
 */
package com.obverix.muna.httprequest.plugin;

import android.content.Context;

import com.obverix.muna.httprequest.RequestParameter;

import java.util.HashMap;

public interface IHttpCacheInterface {

    HashMap<String, String> readCache(String url, RequestParameter parameter, Context context);

    void writeCache(String url, String json, RequestParameter parameter);

}
