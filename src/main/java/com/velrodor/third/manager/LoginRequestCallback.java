/*
 * Handles the reply to the authorize request sent by login. If the message is "OK" and the body is
 * non-empty, the parsed body goes to loginAsync, which starts AuthCodeTask on the pool. Any other
 * reply ends the attempt with status 7 and the failure text.
 */
package com.velrodor.third.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.velrodor.base.http.HttpResponse2;
import com.velrodor.base.http.ResponseCallback;
import com.velrodor.investmentadviser.util.ResponseParser;

class LoginRequestCallback implements ResponseCallback {
    final ThirdLoginManager manager;
    final Activity activity;
    final int loginType;
    final String loginKey;

    LoginRequestCallback(ThirdLoginManager manager, Activity activity, int loginType, String loginKey) {
        this.manager = manager;
        this.activity = activity;
        this.loginType = loginType;
        this.loginKey = loginKey;
    }

    @Override
    public void onResponse(HttpResponse2 response) {
        if ("OK".equals(response.message)) {
            // Decodes the body bytes with the platform default charset.
            String content = new String(response.body);
            if (!TextUtils.isEmpty(content)) {
                content = ResponseParser.parse(content);
                // loginAsync passes its arguments on in this order, so the parsed body becomes
                // AuthCodeTask's loginKey and this loginKey becomes its callbackUrl.
                this.manager.loginAsync(this.activity, this.loginType, content, this.loginKey);
                return;
            }
        }
        this.manager.exchangeToken(null, 7, "登录失败");
    }
}
