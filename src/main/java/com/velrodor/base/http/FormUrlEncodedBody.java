/*
 * Request body that serializes a string map as an application/x-www-form-urlencoded payload.
 * HttpRequest2.formBody creates it, and HttpClient2 sends it as the output of a POST.
 */
package com.velrodor.base.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

class FormUrlEncodedBody extends RequestBody2 {
    private final Map<String, String> params;

    FormUrlEncodedBody(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    /**
     * Keys and values are URL-encoded as UTF-8 and appended in map iteration order. An
     * empty map writes nothing.
     */
    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> item : params.entrySet()) {
            // An '&' goes before every pair except the first, so {a=1, b=x y} becomes a=1&b=x+y
            // because URLEncoder turns a space into '+'.
            if (builder.length() > 0) {
                builder.append('&');
            }
            // String.valueOf turns a null key or value into the text "null" before encoding, so a
            // null entry never raises an exception.
            builder.append(URLEncoder.encode(String.valueOf(item.getKey()), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(item.getValue()), "UTF-8"));
        }
        stream.write(builder.toString().getBytes("UTF-8"));
    }
}
