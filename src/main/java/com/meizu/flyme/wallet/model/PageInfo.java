package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;

/**
 * One tab of the server's tab list: its name, tag and page url.
 */
@Keep
public class PageInfo {
    private String name;
    private String tag;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
