package com.velrodor.sdk.news.model;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Result of a news query: code 0 is success; data holds the items.
 */
public class NewsResponse {

    private int code;
    private NewsInfo[] data;
    private Map<String, String> extra;
    private String info;

    public boolean isSuccess() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(NewsInfo[] data) {
        this.data = data;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Null when the reply held no items.
     */
    public List<NewsInfo> getNewsList() {
        return data == null ? null : Arrays.asList(data);
    }

    /**
     * The items of the given type (1 banner, 2 pinned to the top); null when the reply held no items.
     */
    private List<NewsInfo> itemsOfType(int type) {
        if (data == null) {
            return null;
        }
        List<NewsInfo> list = new java.util.ArrayList<NewsInfo>();
        for (NewsInfo info : data) {
            if (info != null && info.type == type) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * The paging parameter the server sends with a list, passed back with the next request.
     */
    public String getExtraParam() {
        return info;
    }

    public List<NewsInfo> getBannerList() {
        return itemsOfType(1);
    }

    public List<NewsInfo> getTopList() {
        return itemsOfType(2);
    }
}
