/*
 * Hosts the stock home screen. onCreate first reads an optional tab index from the intent's data
 * URI, then inflates the layout, then reconciles stored user info with ThirdLoginManager's login
 * state. When the manager reports logged in but no user id is stored, a login starts with request
 * code 9000 and the loading view stays visible until LoginResultCallback hides it. Activity
 * results carrying that code are forwarded to the manager, and the parsed tab is exposed through
 * getTabIndex.
 */
package com.velrodor.third.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.velrodor.third.manager.ThirdLoginManager;
import com.velrodor.third.manager.api.LoginListener;
import com.velrodor.third.manager.user.UserInfo;
import com.velrodor.upstocksdk.R;

/**
 * 股票首页
 */
public class UPStockMainActivity extends FragmentActivity {
    /**
     * Package-visible so LoginResultCallback can hide it; it is found in onCreate before
     * checkLogin may show it.
     */
    View loadingView;
    private LoginListener loginCallback;
    private ThirdLoginManager accountManager;
    private int tabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            tabIndex = parseTabType(getIntent());
        }
        setContentView(R.layout.third_main_activity);
        loadingView = findViewById(R.id.loading_view);
        checkLogin();
    }

    private int parseTabType(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return 0;
        }
        // Maps the type parameter to a tab position: optional 0, market 1, news 2, live 3, my 4.
        // For example, a URI with type=live gives 3, while a missing URI, a missing parameter or
        // an unknown value all give 0.
        String type = uri.getQueryParameter("type");
        if ("optional".equals(type)) {
            return 0;
        } else if ("market".equals(type)) {
            return 1;
        } else if ("news".equals(type)) {
            return 2;
        } else if ("live".equals(type)) {
            return 3;
        } else if ("my".equals(type)) {
            return 4;
        }
        return 0;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * 判断用户是否登录
     */
    private void checkLogin() {
        accountManager = ThirdLoginManager.getInstance(this);
        UserInfo userInfo = accountManager.getLoginInfo();
        //本地没有用户信息时，若已登录则重新登录
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
            if (accountManager.isLoggedIn()) {
                loginCallback = new LoginResultCallback(this);
                loadingView.setVisibility(View.VISIBLE);
                accountManager.login(this, 9000, "", loginCallback);
            }
        } else {
            //本地有用户信息但未登录时退出登录
            if (!accountManager.isLoggedIn()) {
                accountManager.logout();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same request code passed to login in checkLogin, so only that flow's result reaches
        // the manager.
        if (9000 == requestCode) {
            ThirdLoginManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
