package com.velrodor.sdk.news.manager;

import com.velrodor.sdk.news.model.NewsInfo;
import com.velrodor.sdk.news.model.NewsResponse;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the ids of the news items the user has read (shared preferences "news_user_data").
 */
public final class UserDataManager {

    private static UserDataManager instance;
    private final SharedPreferences preferences;

    private UserDataManager(Context context) {
        preferences = context.getSharedPreferences("news_user_data", Context.MODE_PRIVATE);
    }

    public static synchronized UserDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserDataManager(context.getApplicationContext());
        }
        return instance;
    }

    public void queryReadIds(ReadIdsCallback callback) {
        callback.onReadIdsLoaded(new ArrayList<String>(preferences.getStringSet("read_ids", new HashSet<String>())));
    }

    public void addReadId(String id) {
        Set<String> ids = new HashSet<String>(preferences.getStringSet("read_ids", new HashSet<String>()));
        ids.add(id);
        preferences.edit().putStringSet("read_ids", ids).apply();
    }

    /**
     * Keeps the list (top items or the first page) of a news type for the next start; fields id, title, source,
     * time, url, imageUrl and type.
     */
    public void cacheNews(int newsType, List<NewsInfo> list, boolean top) {
        org.json.JSONArray array = new org.json.JSONArray();
        if (list != null) {
            for (NewsInfo info : list) {
                try {
                    array.put(new org.json.JSONObject().put("id", info.id).put("title", info.title).put("source", info.source)
                            .put("time", info.time).put("url", info.url).put("imageUrl", info.imageUrl).put("type", info.type));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        preferences.edit().putString("news_cache_" + newsType + (top ? "_top" : ""), array.toString()).apply();
    }

    /**
     * Answers the cached top items and list of a news type as one response; code -1 when nothing is cached.
     */
    public void loadCachedNews(int newsType, ResponseCallback callback) {
        List<NewsInfo> items = new ArrayList<NewsInfo>();
        for (String key : new String[]{"news_cache_" + newsType + "_top", "news_cache_" + newsType}) {
            try {
                org.json.JSONArray array = new org.json.JSONArray(preferences.getString(key, "[]"));
                for (int i = 0; i < array.length(); i++) {
                    org.json.JSONObject item = array.getJSONObject(i);
                    NewsInfo info = new NewsInfo();
                    info.id = item.optString("id");
                    info.title = item.optString("title");
                    info.source = item.optString("source");
                    info.time = item.optLong("time");
                    info.url = item.optString("url");
                    info.imageUrl = item.optString("imageUrl", null);
                    info.type = item.optInt("type");
                    items.add(info);
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
        NewsResponse response = new NewsResponse();
        response.setCode(items.isEmpty() ? -1 : 0);
        response.setData(items.toArray(new NewsInfo[items.size()]));
        callback.onResponse(response);
    }

    public interface ResponseCallback {
        void onResponse(NewsResponse response);
    }

    public interface ReadIdsCallback {
        void onReadIdsLoaded(List<String> ids);
    }
}
