/*
 * Configures the static AdviserPageLauncher from the current login info, then opens either an
 * article column or the user center. Both public methods call setupAdviser first, so every launch
 * overwrites the previous title, uid, news type and styling.
 */
package com.velrodor.third.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.velrodor.investmentadviser.AdviserPageLauncher;
import com.velrodor.third.manager.ThirdLoginManager;
import com.velrodor.third.manager.user.UserInfo;
import com.velrodor.upstocksdk.R;

public class AdviserLauncher {

    /**
     * With no logged-in user, every identity value is an empty string. Otherwise the title gets
     * the uid, the extra info gets the channel id, and the launcher uid gets the open id. It
     * always returns true.
     */
    private static boolean setupAdviser(Context context, String newsType) {

        UserInfo userInfo =ThirdLoginManager.getInstance(context).getLoginInfo();
        String weChatId = (userInfo == null ? "" : userInfo.openId);
        AdviserPageLauncher.setTitle(userInfo == null ? "" : userInfo.uid);
        AdviserPageLauncher.setExtraInfo(userInfo == null ? "" : userInfo.channelId);
        AdviserPageLauncher.setUid(weChatId);
        AdviserPageLauncher.setNewsType(newsType);
        String dj = "";
        if (!TextUtils.isEmpty(dj)) {
            AdviserPageLauncher.setSource("");
        }
        AdviserPageLauncher.setTitleBarColor(Color.WHITE);
        AdviserPageLauncher.setTitleTextColor(context.getResources().getColor(R.color.third_title_txt_color));
        AdviserPageLauncher.setShowLoading(true);
        AdviserPageLauncher.setPayEnabled(false);
        AdviserPageLauncher.setActiveId("");
        return true;
    }

    /**
     * 特定的栏目
     * @param code
     */
    public static void launchWithCode(Context context, String code) {
        // code becomes the news type, as with the values ThirdWebGridView.getChannelCode returns.
        if (setupAdviser(context, code)) {
            AdviserPageLauncher.openArticle(context);
        }
    }

    /**
     * 默认栏目
     */
    public static void launch(Context context) {
        if (setupAdviser(context, "0")) {
            AdviserPageLauncher.openUserCenter(context);
        }
    }
}
