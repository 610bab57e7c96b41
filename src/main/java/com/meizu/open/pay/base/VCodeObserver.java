package com.meizu.open.pay.base;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * 监听收件箱, 新短信中取到验证码时向 handler 发消息 (what 为构造时给出的值, obj 为验证码)
 */
public class VCodeObserver extends ContentObserver {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    private final Context context;
    private final Handler handler;
    private final int what;
    private VCodeListener listener;
    private long lastId = -1;

    public VCodeObserver(Context context, Handler handler, int what) {
        super(handler);
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.what = what;
    }

    public void register(VCodeListener listener) {
        this.listener = listener;
        try {
            context.getContentResolver().registerContentObserver(INBOX, true, this);
        } catch (SecurityException e) {
            this.listener = null;
        }
    }

    public void unregister() {
        listener = null;
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        if (listener == null) {
            return;
        }
        Cursor c = null;
        try {
            c = context.getContentResolver().query(INBOX, new String[]{"_id", "address", "body"}, null, null, "date desc");
            if (c != null && c.moveToFirst()) {
                long id = c.getLong(0);
                if (id == lastId) {
                    return;
                }
                lastId = id;
                String code = listener.parseVCode(c.getString(1), c.getString(2));
                if (code != null) {
                    handler.obtainMessage(what, code).sendToTarget();
                }
            }
        } catch (SecurityException e) {
            // no permission to read SMS
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
