package com.meizu.flyme.stepinsurancelib.session;

import android.content.Context;
import android.text.TextUtils;

/**
 * The insurer session of the current account, and the last account that opened the insurer page.
 */
public class SessionStore {

    private static final String PREFS = "sil_session";
    private static final String KEY_USER = "last_user";
    private static SessionStore instance;

    private String userId;
    private String openId;

    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public void setSession(String userId, String openId) {
        this.userId = userId;
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * True when a different account than the one saved last has the session now.
     */
    public boolean isUserChanged(Context context) {
        String last = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_USER, null);
        return last != null && !TextUtils.equals(last, userId);
    }

    public void saveUser(Context context, String userId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_USER, userId).apply();
    }
}
