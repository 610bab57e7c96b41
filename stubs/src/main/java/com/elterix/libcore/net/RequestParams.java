/*
 * Stand-in for the wallet-service vendor's libcore network SDK: url, form parameters, tag and parser of one
 * request (built with the SDK's short builder names).
 */
package com.elterix.libcore.net;

import com.elterix.libcore.net.parser.IResponseParser;

import java.util.HashMap;

public class RequestParams {
    public static final int RESULT_SUCCEED = 0;
    public static final int RESULT_FAILED = -1;

    private String url;
    private HashMap params;
    private Object tag;
    private IResponseParser parser;
    private OnParamsProcess paramsProcess;

    public static class Builder {
        private final RequestParams p = new RequestParams();

        public Builder b(String url) {
            p.url = url;
            return this;
        }

        public Builder a(HashMap params) {
            p.params = params;
            return this;
        }

        public Builder a(String tag) {
            p.tag = tag;
            return this;
        }

        public Builder a(IResponseParser parser) {
            p.parser = parser;
            return this;
        }

        public Builder a(OnParamsProcess process) {
            p.paramsProcess = process;
            return this;
        }

        public RequestParams a() {
            return p;
        }
    }

    public void a(IResponseParser parser) {
        this.parser = parser;
    }

    public void a(HashMap params) {
        this.params = params;
    }

    public HashMap c() {
        return getParams();
    }

    public IResponseParser d() {
        return parser;
    }

    public String getUrl() {
        return url;
    }

    public HashMap getParams() {
        if (paramsProcess != null) {
            if (params == null) {
                params = new HashMap();
            }
            paramsProcess.processRequestParams(params);
            paramsProcess = null;
        }
        return params;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "RequestParams{url=" + url + ", params=" + params + ", tag=" + tag + "}";
    }
}
