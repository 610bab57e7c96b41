/*
 * Hands the response body text to the listener unchanged, with token handling from
 * AuthParamRequest. The short constructor makes a GET with no parameters. AuthParamRequest still
 * creates a map holding the token, so getUrl appends it as the query string.
 */
package com.meizu.flyme.wallet.network.request;

import android.content.Context;
import android.util.Pair;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.List;

public class StringRequest extends AuthParamRequest {

    public StringRequest(Context context, int method, String url, List<Pair<String, String>> params, Response.Listener<String> result, Response.ErrorListener error) {
        super(context, url, method, params, result, error);
    }

    public StringRequest(Context context, String url, Response.Listener<String> result, Response.ErrorListener error) {
        this(context, Request.Method.GET, url, null, result, error);
    }

    @Override
    protected Object parseData(String data) throws ParseError {
        return parseString(data);
    }

    /**
     * Overridable hook; returning the body as-is keeps the listener's String type.
     */
    protected String parseString(String data) throws ParseError {

        return data;
    }
}
