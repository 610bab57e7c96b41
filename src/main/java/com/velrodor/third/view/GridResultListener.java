/*
 * Handles a callback result: the market view is always hidden first, and on result code 1 the
 * channel named by arg1 is opened if that string is non-empty.
 */
package com.velrodor.third.view;

import android.text.TextUtils;

import com.velrodor.third.manager.api.ResultCallback;

class GridResultListener implements ResultCallback {
    private final ThirdWebGridView grid;

    GridResultListener(ThirdWebGridView gridView) {
        grid = gridView;
    }

    @Override
    public void onResult(int resultCode, String arg1) {
        grid.setMarketVisible(false);
        if (resultCode == 1) {
            // Both locals hold arg1, so the check below is a single non-empty test.
            String channelEmcode = arg1;
            String channelId = arg1;
            // 收到登陆成功回调，跳转到对应频道
            if (!TextUtils.isEmpty(channelEmcode) && !TextUtils.isEmpty(channelId)) {
                grid.openAdviser(channelId);
            }
        }
    }

}
