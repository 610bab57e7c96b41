/*
 * Routes a tapped grid item to its channel page, sending users without a user id through a login
 * flow before anything opens. Three channel codes skip the login check and open at once.
 */
package com.velrodor.third.view;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velrodor.third.adapter.OnItemClickListener;
import com.velrodor.third.manager.FunctionManager;
import com.velrodor.third.manager.ThirdLoginManager;
import com.velrodor.third.manager.user.UserInfo;

class GridItemClickListener implements OnItemClickListener {
    private final Fragment host;
    private final ThirdWebGridView grid;

    GridItemClickListener(ThirdWebGridView grid, Fragment fragment) {
        this.grid = grid;
        this.host = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // 检测登录：拿到用户信息则直接打开，否则先走登录流程
        UserInfo userInfo = ThirdLoginManager.getInstance(grid.context).getLoginInfo();
        // 拿到具体的频道 打开不同的页面
        String channelCode = grid.getChannelCode(position);
        // 这几个频道不需要登录即可打开
        if (("204".equals(channelCode)
                || "205".equals(channelCode)
                || "203".equals(channelCode))
                ) {
            grid.openAdviser(channelCode);
        } else {
            // A missing login record and an empty user id both count as logged out.
            if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
                // Wraps the channel code as the function key, e.g. code "201" gives {"funKey": {
                // "funID": "201" }}.
                String funKeyJson = "{\"funKey\": { \"funID\": \"" + channelCode + "\" }}";

                // Registered on the shared login manager before execute runs, and it stays set
                // even when no activity is available below.
                ThirdLoginManager.getInstance(grid.context).setLogListener(grid.loginCallback);
                if (host != null && host.getActivity() != null) {
                    // The market view is shown only when the login flow is actually launched.
                    grid.setMarketVisible(true);
                    FunctionManager.getInstance().execute(host.getActivity(), 9000, funKeyJson, grid.loginListener);
                }
            } else {
                grid.openAdviser(channelCode);
            }
        }
    }
}
