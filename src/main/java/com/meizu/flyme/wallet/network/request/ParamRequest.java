/*
 * Base Volley request that keeps form parameters in a map, sends device-info headers, and decodes
 * the response body as UTF-8 for the abstract parseData. getParams feeds Volley's body for non-GET
 * methods, and getUrl uses it to append a query string for GET. setTimeoutWatcher is called by
 * TimeoutWatcher.startTimeoutWatch. A delivered response, a delivered error or cancel then stops
 * that watcher. Response caching is switched off in the constructor.
 */
package com.meizu.flyme.wallet.network.request;

import android.util.Log;
import android.util.Pair;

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
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ParamRequest<T> extends Request<T> {
    /**
     * Null when the constructor got a null or empty list; subclasses such as AuthParamRequest
     * create it on demand.
     */
    protected Map<String, String> params;
    private Response.Listener<T> listener;
    private TimeoutWatcher timeoutWatcher;

    public ParamRequest(int method, String url, List<Pair<String, String>> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;

        initParams(params);
        setShouldCache(false);
    }

    private void initParams(List<Pair<String, String>> params) {

        //convert params from List to Map
        if (params != null && params.size() > 0) {
            this.params = new HashMap<>();
            for (Pair<String, String> param : params) {
                // Duplicate keys keep the last pair: [("a","1"),("a","2")] gives a=2.
                this.params.put(param.first, param.second);
            }
        }
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        String data;
        try {
            data = new String(
                    response.data,
                    "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Fallback to the platform charset; UTF-8 is a charset every Java platform must
            // support.
            data = new String(response.data);
        }
        Response<T> returnResponse;
        try {
            returnResponse = Response.success(
                    parseData(data),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (ParseError error) {
            // parseData's ParseError becomes Response.error, so Volley routes it to deliverError
            // instead of the listener.
            returnResponse = Response.error(error);
        }
        return returnResponse;
    }

    protected abstract T parseData(String data) throws ParseError;

    /**
     * @return 由设备相关信息组成的请求头
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The header map is rebuilt on every call and logged at debug level.
        Map<String, String> defaultParams = getDefaultParams();
        StringBuilder buffer = new StringBuilder("request headers: ");
        for (Map.Entry<String, String> entry : defaultParams.entrySet()) {
            buffer.append(entry.getKey()).append("=").append(entry.getValue()).append(" ");
        }
        LogUtils.logDebug(buffer.toString());
        return defaultParams;
    }

    /**
     * 获取设备相关信息
     *
     * @return 返回设备的相关信息
     */
    public static Map<String, String> getDefaultParams() {
        // Static, so the same device header set can be built without a request instance; a new map
        // is returned each call.
        Map<String, String> headers = new HashMap<>();
        headers.put("imei", DeviceInfo.getDeviceId());
        headers.put("sn", DeviceInfo.getDeviceSerial());
        headers.put("flyme_v", DeviceInfo.getSystemVersion());
        headers.put("app_v", DeviceInfo.getAppVersion());
        headers.put("model", DeviceInfo.getDeviceModel());
        headers.put("imsi", DeviceInfo.getSubscriberId());
        headers.put("mac", com.meizu.flyme.wallet.util.NetworkUtils.getMacAddress(com.meizu.flyme.wallet.WalletApplication.getInstance().getAppContext()));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public String getUrl() {
        String url;
        // Only GET puts parameters into the URL; other methods leave them to Volley's body built
        // from getParams.
        if (getMethod() == Request.Method.GET) {
            url = super.getUrl();
            try {
                // getParams() is evaluated on every call, so subclass overrides that add the token or the
                // signature also shape the URL.
                url = buildUrl(super.getUrl(), getParams(), getParamsEncoding());
            } catch (AuthFailureError e) {
                // If getParams fails, url keeps the plain super.getUrl() value assigned just
                // above.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            url = super.getUrl();
        }
        return url;
    }

    /**
     * Build a request url.<br>
     * if the url not have params, params will split with "?"<br>
     * if the url has params("?"), params will split with "&"
     *
     * @param params encode params
     */
    public static String buildUrl(String baseUrl, Map<String, String> params, String encoding) {
        String url = baseUrl;
        try {
            // A null base url, or null or empty params, returns baseUrl unchanged.
            if (url != null && params != null && params.size() > 0) {
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    query.append(URLEncoder.encode(entry.getKey(), encoding));
                    query.append('=');
                    query.append(URLEncoder.encode(entry.getValue(), encoding));
                    query.append('&');
                }
                if (url.contains("?")) {
                    Log.w("Encode url", "url \"" + url + "\" has been encode ?");
                    // The substring drops the trailing '&'; for "h?x=1" with {a:"b c"} the result
                    // is "h?x=1&a=b+c", and for "h" it is "h?a=b+c".
                    url = url + "&" + query.toString().substring(0, query.length() - 1);
                } else {
                    url = url + "?" + query.toString().substring(0, query.length() - 1);
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + encoding, e);
        }
        return url;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Clearing the listener makes a response delivered after cancel a no-op.
        listener = null;
        cancelTimeoutWatch();
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
        cancelTimeoutWatch();
    }

    @Override
    public void deliverError(VolleyError error) {
        // The error path stops the timeout watcher just as a delivered response does.
        super.deliverError(error);
        cancelTimeoutWatch();
    }

    protected void setTimeoutWatcher(TimeoutWatcher timeoutWatcher) {
        this.timeoutWatcher = timeoutWatcher;
    }

    private void cancelTimeoutWatch() {
        if (timeoutWatcher != null) {
            timeoutWatcher.cancelWatch();
        }
    }

    @Override
    public String toString() {
        // Reports Volley's cache key, which is derived from the request URL.
        return getCacheKey();
    }
}
