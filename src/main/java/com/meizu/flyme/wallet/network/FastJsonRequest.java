/*
 * Sends a GET, or a POST with form parameters, and parses the response body with fastjson into the
 * type captured by a TypeReference. The constructor chosen decides the method: without a parameter
 * list it is GET, and with one it is POST, whose name-value pairs are copied into a map for
 * getParams. Every request carries the device headers built in getHeaders. cancel drops the
 * listener, so a cancelled request delivers nothing. An empty body or bad JSON becomes a Volley
 * error for the error listener.
 */
package com.meizu.flyme.wallet.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.flyme.wallet.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class FastJsonRequest<T> extends Request<T> {

    /**
     * A TypeReference keeps generic arguments such as List<Foo>, which a plain Class cannot carry.
     */
    private final Type type;
    private Response.Listener<T> listener;
    private Map<String, String> params;

    public FastJsonRequest(String url, TypeReference<T> typeReference, Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        type = typeReference.getType();
        this.listener = listener;
    }

    public FastJsonRequest(String url, List<BasicNameValuePair> params, TypeReference<T> typeReference,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        type = typeReference.getType();
        this.listener = listener;
        // A null or empty list leaves params null, so getParams falls back to the base class.
        initParams(params);
    }

    private void initParams(List<BasicNameValuePair> params) {
        if (null != params && params.size() > 0) {
            this.params = new HashMap<String, String>();
            for (BasicNameValuePair param : params) {
                // Duplicate names overwrite each other: with a=1 then a=2, only a=2 is sent.
                this.params.put(param.getName(), param.getValue());
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Builds a fresh map on every call, so each header value is read anew for each request.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("imei", DeviceInfo.getDeviceId());
        headers.put("sn", DeviceInfo.getDeviceSerial());
        headers.put("flyme_v", DeviceInfo.getSystemVersion());
        headers.put("app_v", DeviceInfo.getAppVersion());
        headers.put("model", DeviceInfo.getDeviceModel());
        headers.put("imsi", DeviceInfo.getSubscriberId());
        // Puts every header as key=value on one line for the debug log.
        StringBuilder sb = new StringBuilder();
        sb.append("request headers: ");
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append(" ");
        }
        LogUtils.logDebug(sb.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley's default getParams returns null, which means the request has no form body.
        return (null != params && !params.isEmpty()) ? params : super.getParams();
    }

    @Override
    protected void deliverResponse(T response) {
        // listener is null after cancel, so a late response is dropped here.
        if (null != listener) {
            listener.onResponse(response);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the listener after super.cancel releases the callback and whatever it
        // references.
        this.listener = null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String json = null;
        try {
            // parseCharset takes the charset from Content-Type, and Volley defaults to ISO-8859-1
            // when none is given. An unsupported charset leaves json null, which the next check
            // handles.
            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // An empty body and a failed decode both end here with the same message.
        if (TextUtils.isEmpty(json)) {
            return Response.error(new VolleyError("No server response"));
        }
        try {
            // Parses into the generic type captured at construction and caches by the response's
            // cache headers.
            return Response.success(JSONObject.parseObject(json, type),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
