/*
 * Runs on the manager's pool to get an authorization code through the host's LoginHandler and hand
 * it to exchangeToken. It calls startLogin, cuts the code out of the returned URL, and either
 * starts the token exchange with a new UserInfo or reports a status. The statuses are 2 when the
 * handler returns request code 0, 6 when no handler is set, and 7 for any failure. Every path ends
 * in exactly one exchangeToken call.
 */
package com.velrodor.third.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.velrodor.third.manager.login.LoginHandler;
import com.velrodor.third.manager.user.UserInfo;
import com.velrodor.third.manager.user.UserInfoParser;

import java.net.URLDecoder;

class AuthCodeTask implements Runnable {
    final ThirdLoginManager manager;
    final Activity activity;
    final int loginType;
    /**
     * Holds the parsed body of the authorize response, handed in as loginAsync's caller argument.
     */
    final String loginKey;
    /**
     * Holds the tag given to login; when it is non-empty, it is parsed for the function key.
     */
    final String callbackUrl;

    AuthCodeTask(ThirdLoginManager manager, Activity activity, int loginType, String loginKey, String callbackUrl) {
        this.manager = manager;
        this.activity = activity;
        this.loginType = loginType;
        this.loginKey = loginKey;
        this.callbackUrl = callbackUrl;
    }

    @Override
    public void run() {
        if (this.manager.loginStateListener != null) {
            LoginHandler.LoginRequest loginUrl = this.manager.loginStateListener.startLogin(activity, loginType,
                    loginKey);
            if (loginUrl.requestCode == 1) {
                String code = null;
                try {
                    // Decoding happens before the search, so an encoded "code=" is still found. A
                    // null URL makes decode throw, which the catch reports as failure.
                    String url = URLDecoder.decode(loginUrl.url, "UTF-8");
                    if (!TextUtils.isEmpty(url) && url.contains("code=")) {
                        // Takes the text between the first "code=" and the last "&state=". For
                        // "x?code=ab12&state=s" this yields "ab12". If "&state=" is missing,
                        // lastIndexOf gives -1, substring throws, and the catch reports failure.
                        code = url.substring(url.indexOf("code=") + "code=".length(), url.lastIndexOf("&state="));
                    }
                } catch (Exception e) {
                    this.manager.exchangeToken(null, 7, "登录失败");
                    return;
                }
                // Covers a URL without "code=", where code stays null, and an empty code such as
                // "code=&state=".
                if (TextUtils.isEmpty(code)) {
                    manager.exchangeToken(null, 7, "登录失败");
                    return;
                }
                UserInfo loginContext = new UserInfo();
                loginContext.authCode = code;
                if (!TextUtils.isEmpty(this.callbackUrl)) {
                    loginContext.funKey = UserInfoParser.parseFunKey(this.callbackUrl);
                }
                this.manager.exchangeToken(loginContext, 1, "");
            } else if (loginUrl.requestCode == 0) {
                this.manager.exchangeToken(null, 2, "");
            } else {
                // Any other request code fails with the handler's tag as the message; an empty tag
                // gets the default failure text in handleMessage.
                this.manager.exchangeToken(null, 7, loginUrl.tag);
            }
        } else {
            this.manager.exchangeToken(null, 6, "请设置账号认证实现");
        }
    }
}
