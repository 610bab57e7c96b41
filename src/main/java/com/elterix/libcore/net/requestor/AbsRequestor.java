/*
 * Holds the url, parameter map and tag shared by the request subclasses. Values are set once in a
 * constructor and exposed through getters.
 */
package com.elterix.libcore.net.requestor;

import com.elterix.libcore.net.RequestParams;

import java.util.Map;

/**
 * 请求基类<br>
 * 本类主要抽象请求的参数,具体的请求封装在子类中实现<br>
 */
public abstract class AbsRequestor implements IRequestor {

    private String url;

    private Object tag;

    private Map params;

    /**
     * When RequestParams carries no tag, the url becomes the tag, so requests built this way fall
     * back to a url-based tag.
     */
    public AbsRequestor(RequestParams params) {
        this(params.getUrl(), params.getParams(), params.getTag());
        if (params.getTag() == null) {
            tag = params.getUrl();
        }
    }

    public AbsRequestor(String url, Map params, Object tag) {
        super();
        this.url = url;
        this.tag = tag;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public Map getParams() {
        return params;
    }
}
