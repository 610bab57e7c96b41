/*
 * Handles the reply to the token exchange by parsing the body into the manager's loginInfo. On
 * result code 0 it records a login entry, broadcasts state 0 and reports status 1, and every other
 * outcome reports status 7. Afterwards it sends a log message with that status and the function id
 * whenever the manager's login info has a function key.
 */
package com.velrodor.third.manager;

import android.text.TextUtils;

import com.velrodor.base.http.HttpResponse2;
import com.velrodor.base.http.ResponseCallback;
import com.velrodor.base.log.AppLogger;
import com.velrodor.third.log.LoginLogStore;
import com.velrodor.third.manager.user.UserInfo;
import com.velrodor.third.manager.user.UserInfoParser;

/**
 * 登录结果回调。
 */
class LoginResultCallback implements ResponseCallback {
    final ThirdLoginManager manager;
    final UserInfo loginEntry;
    final String resultMessage;

    /**
     * The UserInfo carries the auth code and optional function key from AuthCodeTask; the message
     * is the text sent with a result status.
     */
    LoginResultCallback(ThirdLoginManager manager, UserInfo context, String message) {
        this.manager = manager;
        this.loginEntry = context;
        this.resultMessage = message;
    }

    @Override
    public void onResponse(HttpResponse2 response) {
        int errorType;
        if ("OK".equals(response.message)) {
            String content = new String(response.body);
            if (!TextUtils.isEmpty(content)) {
                // Overwrites the manager's cached login, so a failed parse leaves it null instead
                // of keeping an earlier login.
                this.manager.loginInfo = UserInfoParser.parseUserInfo(this.loginEntry, content);
                if (this.manager.loginInfo == null || this.manager.loginInfo.resultCode != 0) {
                    errorType = 7;
                    // A non-zero result code reports the message from the parsed info; a null
                    // parse falls back to the failure text.
                    this.manager.sendResultMessage(7, this.manager.loginInfo == null ? "登录失败" : this.manager.loginInfo.message);
                } else {
                    // The record and broadcast come before the success message is posted to the
                    // listener.
                    LoginLogStore.addLoginEntry(this.manager.loginInfo);
                    this.manager.sendLoginStateBroadcast(0);
                    errorType = 1;
                    this.manager.sendResultMessage(1, this.resultMessage);
                }
            } else {
                errorType = 7;
                this.manager.sendResultMessage(7, "登录失败");
            }
        } else {
            errorType = 7;
            // A non-OK reply also writes an error log under the manager's context; loginInfo is
            // not reassigned on this path.
            this.manager.sendResultMessage(7, this.resultMessage);
            AppLogger.error(this.manager.appContext, "UPStockManagerImpl", this.resultMessage);
        }
        // In the branches that do not parse, loginInfo keeps its earlier value, and that value
        // decides whether this message is sent.
        if (this.manager.loginInfo != null && this.manager.loginInfo.funKey != null) {
            this.manager.sendErrorMessage(errorType, this.manager.loginInfo.funKey.funId);
        }
    }
}
