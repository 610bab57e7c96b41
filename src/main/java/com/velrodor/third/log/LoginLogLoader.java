/*
 * Posted by the log screen, this fills the screen's list from LoginLogStore through the screen's
 * package-private fields. Only login type 0 sets the title and loads records, and a null or empty
 * result leaves the list as it was.
 */
package com.velrodor.third.log;

import java.util.List;

/**
 * 登录日志加载。
 */
class LoginLogLoader implements Runnable {

    final UPStockLoginLogActivity activity;

    LoginLogLoader(UPStockLoginLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<LoginLogEntry> entries = null;
        if (activity.loginType == 0) {
            activity.titleText.setText("手机账号登录日志");
            entries = LoginLogStore.getEntries();
        }
        if (entries != null && !entries.isEmpty()) {
            activity.adapter.setItems(entries);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
