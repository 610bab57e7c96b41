/*
 * Builds one topic item from a JSON object string. On malformed JSON the exception is printed and
 * the fields keep their defaults; a missing text field becomes an empty string.
 */
package com.velrodor.market.l2.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model : 话题
 */
public class NewsItem {
    public int newsId;
    public String iconUrl;
    public String title;
    public String summary;

    public NewsItem(String data) {
        try {
            JSONObject json = new JSONObject(data);
            newsId = json.optInt("id");
            iconUrl = json.optString("icon");
            title = json.optString("title");
            summary = json.optString("summary");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
