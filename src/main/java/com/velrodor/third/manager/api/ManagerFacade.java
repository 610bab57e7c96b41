/*
 * Static entry points that each fetch the ThirdLoginManager instance for the given context and
 * forward one call to it. start runs init, setLoginHandler installs the handler, stop calls the
 * manager's logout, and logout calls its release. Every call goes through getInstance, so callers
 * never hold a manager reference of their own.
 */
package com.velrodor.third.manager.api;

import android.content.Context;

import com.velrodor.third.manager.ThirdLoginManager;
import com.velrodor.third.manager.login.LoginHandler;

public class ManagerFacade {
    public static void start(Context context) {
        ThirdLoginManager manager = ThirdLoginManager.getInstance(context);
        manager.init();
    }

    /**
     * 设置登陆事件监听器
     *
     * @param context
     * @param logHandler 登陆事件监听器
     */
    public static void setLoginHandler(Context context, LoginHandler logHandler) {
        ThirdLoginManager manager = ThirdLoginManager.getInstance(context);
        manager.setLoginHandler(logHandler);
    }

    public static void stop(Context context) {
        ThirdLoginManager manager = ThirdLoginManager.getInstance(context);
        manager.logout();
    }

    public static void logout(Context context) {
        ThirdLoginManager.getInstance(context).release();
    }
}
