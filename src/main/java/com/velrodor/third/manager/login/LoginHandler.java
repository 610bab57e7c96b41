package com.velrodor.third.manager.login;

import android.app.Activity;
import android.content.Intent;

/**
 * 登录回调接口
 */
public interface LoginHandler {

    /**
     * Returned by startLogin; holds the requestCode and the first URL that were used for the
     * login.
     */
    public class LoginRequest {
        public String tag;
        /**
         * This is the same value that comes back in onActivityResult to match the result to its
         * request.
         */
        public int requestCode;
        public String url;
    }

    /**
     * 请求登录
     * @param activity 新开启的第三方Activity
     * @param requestCode 请求登录时的requestCode
     * @param url 登录时的第一个跳转Url地址
     * @return 登录请求信息
     */
    public LoginHandler.LoginRequest startLogin(Activity activity, int requestCode, String url);

    /**
     * 第三方Activity关闭后返回执行结果
     * @param requestCode 请求登录时的requestCode
     * @param resultCode 返回码，{@link android.app.Activity#RESULT_OK}
     * @param data 额外数据
     * @return 是否成功消耗掉此消息
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 是否支持登录
     * @return true：支持，false：不支持
     */
    public boolean isLoginSupported();
}
