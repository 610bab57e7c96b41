/*
 * Stand-in for the pedometer app's client library: reads the pedometer app's provider
 * (content://com.meizu.net.pedometerprovider): steps/<yyyyMMdd> with columns steps and update_hour (yyyyMMddHH),
 * and account with column open_id. Without the app every read gives 0 or null.
 */
package com.meizu.net.pedometerprovider.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meizu.net.pedometerprovider.data.model.AccountInfo;

public class StepDataProvider {

    private static final Uri BASE = Uri.parse("content://com.meizu.net.pedometerprovider");
    private static StepDataProvider sInstance;

    private final Context context;

    private StepDataProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StepDataProvider getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new StepDataProvider(context);
        }
        return sInstance;
    }

    public int getSteps(int date) {
        return readInt(Uri.withAppendedPath(BASE, "steps/" + date), "steps");
    }

    public int getUpdateHour(int date) {
        return readInt(Uri.withAppendedPath(BASE, "steps/" + date), "update_hour");
    }

    public AccountInfo getAccountInfo() {
        Cursor c = query(Uri.withAppendedPath(BASE, "account"));
        try {
            if (c != null && c.moveToFirst()) {
                String openId = c.getString(c.getColumnIndexOrThrow("open_id"));
                return openId == null ? null : new AccountInfo(openId);
            }
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private int readInt(Uri uri, String column) {
        Cursor c = query(uri);
        try {
            return c != null && c.moveToFirst() ? c.getInt(c.getColumnIndexOrThrow(column)) : 0;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private Cursor query(Uri uri) {
        try {
            return context.getContentResolver().query(uri, null, null, null, null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
