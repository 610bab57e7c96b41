package com.velrodor.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录状态变化时重新加载页面, 使页面拿到新的用户信息
 */
class LoginStateReceiver extends BroadcastReceiver {
    final WebViewFragment fragment;

    LoginStateReceiver(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction()) && fragment.isAdded()) {
            fragment.reload();
        }
    }
}
