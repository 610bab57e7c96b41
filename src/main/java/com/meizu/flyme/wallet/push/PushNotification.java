package com.meizu.flyme.wallet.push;

import android.content.Intent;

/**
 * A notification push: its text, the account it is for, and the intent (as JSON) opened on tap.
 */
public class PushNotification {

    private String title;
    private String message;
    /**
     * Above 0 the notification is only for a signed-in account (the one in userId, when set).
     */
    private int userStatus;
    private String userId;
    private String intent;
    private Intent pendingIntent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public Intent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(Intent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
