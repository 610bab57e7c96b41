/*
 * Volley request that decodes a JSON body into T with Gson. It uses the Type captured from a
 * TypeToken, so generic targets such as ResultModel<Map<String, String>> keep their type
 * arguments. The first constructor makes a GET; the second makes a POST and turns name-value pairs
 * into the form body that Volley reads through getParams. parseNetworkResponse turns empty bodies
 * and malformed JSON into errors, and deliverResponse hands successful values to the listener.
 */
package com.meizu.flyme.wallet.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meizu.flyme.wallet.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Response.Listener<T> listener;
    private final Type type;
    /**
     * Stays null for GET requests and for POSTs given a null or empty list.
     */
    private Map<String, String> params;

    public GsonRequest(String url, TypeToken<T> typeToken,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, errorListener);
        this.type = typeToken.getType();
        this.listener = listener;
    }

    public GsonRequest(String url, List<BasicNameValuePair> params, TypeToken<T> typeToken,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.type = typeToken.getType();
        this.listener = listener;
        buildParams(params);
    }

    /**
     * The map keeps one value per key, so later pairs overwrite earlier ones with the same name;
     * for example, [a=1, a=2] sends a=2.
     */
    private void buildParams(List<BasicNameValuePair> pairs) {
        if (pairs != null && pairs.size() > 0) {
            params = new HashMap<>();
            for (BasicNameValuePair pair : pairs) {
                params.put(pair.getName(), pair.getValue());
            }
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // With no params, Volley's default is used instead of an empty map.
        return params != null && !params.isEmpty() ? params : super.getParams();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String parsed = null;
        try {
            // The charset comes from the Content-Type header, with Volley's default when none is
            // given. If the charset is unsupported, parsed stays null and is treated as an empty
            // body below.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Response<T> result;
        // An empty body and an unreadable charset both end as a VolleyError with "No response
        // content", which goes to the error listener.
        if (TextUtils.isEmpty(parsed)) {
            result = Response.error(new VolleyError("No response content"));
        } else {
            try {
                result = Response.success(gson.<T>fromJson(parsed, type), HttpHeaderParser.parseCacheHeaders(response));
            } catch (JsonSyntaxException e) {
                // Logs the request tag and the raw body so the failing request can be identified,
                // then reports a ParseError.
                LogUtils.logWithCaller("JsonSyntaxException caught while parsing " + String.valueOf(getTag()) + " ," + parsed);
                result = Response.error(new ParseError(e));
            }
        }
        return result;
    }
}
