/*
 * Turns the url, parameter map and tag held by AbsRequestor into an OkHttp POST request with a
 * form-encoded body.
 */
package com.elterix.libcore.net.requestor;

import android.text.TextUtils;

import com.elterix.libcore.net.RequestParams;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * @see com.elterix.libcore.net.requestor.AbsRequestor
 */
public final class PostRequestor extends AbsRequestor {

    public PostRequestor(RequestParams params) {
        super(params);
    }

    @SuppressWarnings("unchecked")
    public Request buildRequest() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing url fails here before
        // any builder is used.
        if (TextUtils.isEmpty(getUrl())) {
            throw new IllegalArgumentException("request url can't be empty or null!");
        }

        FormEncodingBuilder builder = new FormEncodingBuilder();

        if (getParams() != null) {
            // The raw Map is cast to HashMap<String,String>, so another Map type throws
            // ClassCastException. Entries with null or empty keys are skipped: {"":"x","id":"7"}
            // yields the body id=7.
            for (Map.Entry<String, String> entry : ((HashMap<String, String>) getParams())
                    .entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    builder.add((String) entry.getKey(), entry.getValue());
                }
            }
        }

        RequestBody requestBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(getUrl()).post(requestBody);

        // Through AbsRequestor the tag is normally the given tag or the url; attaching it lets
        // callers identify this request later.
        if (getTag() != null) {
            requestBuilder.tag(getTag());
        }

        return requestBuilder.build();
    }

}
