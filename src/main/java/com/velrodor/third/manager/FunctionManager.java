package com.velrodor.third.manager;

import android.app.Activity;

import com.velrodor.third.manager.api.LoginListener;

/**
 * 打开需要登录的功能: 以功能键(funKey JSON)发起第三方登录
 */
public class FunctionManager {

    private static final FunctionManager instance = new FunctionManager();

    public static FunctionManager getInstance() {
        return instance;
    }

    public void openFunction(Activity activity, int requestCode, String funKeyJson, LoginListener listener) {
        ThirdLoginManager.getInstance(activity).login(activity, requestCode, funKeyJson, listener);
    }

    public void execute(Activity activity, int requestCode, String funKeyJson, LoginListener listener) {
        openFunction(activity, requestCode, funKeyJson, listener);
    }
}
