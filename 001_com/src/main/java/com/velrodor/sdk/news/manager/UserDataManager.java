package com.velrodor.sdk.news.manager;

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

    public interface ReadIdsCallback {
        void onReadIdsLoaded(List<String> ids);
    }
}
