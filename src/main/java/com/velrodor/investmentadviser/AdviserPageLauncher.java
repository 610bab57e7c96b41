/*
 * Collects launch options in static fields through setters, then opens the web view activity for
 * either an article page or a user center page, carrying those options as intent extras. Callers
 * set the options first and then call one of the two open methods. Each open method clears the
 * shared user config values, builds the page URL through UrlBuilder, starts the activity, and
 * finally resets most options to their defaults. Because every option is static and shared, calls
 * from different places must not interleave their setters and open calls.
 */
package com.velrodor.investmentadviser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrodor.base.util.DateFormatter;

import java.util.Date;

/**
 * 文章发起页
 * 必须：setNewsType,setUid
 */
public class AdviserPageLauncher {
    /**
     * -1 is the resting value, and both open methods put it back to -1.
     */
    static int pendingStatus = -1;
    static boolean showLoading = true;
    static int titleBarColor;
    static int titleTextColor;
    static int titleActionColor;
    /**
     * Defaults to true and is set back to true after each launch, so turning it off applies to one
     * launch only.
     */
    static boolean payEnabled=true;
    static String newsType;
    static String uid;
    static String source;
    /**
     * When non-empty, openArticle requires it to parse as yyyy-MM-dd and rewrites it in that
     * pattern before building the query URL.
     */
    static String date;
    static String activeId;
    static String pageKey;
    static String extraInfo;
    static String title;

    /*设置标题*/
    public static void setTitle(String title) {
        AdviserPageLauncher.title = title;
    }

    public static void setExtraInfo(String extraInfo) {
        AdviserPageLauncher.extraInfo = extraInfo;
    }

    /* 必须 */
    public static void setNewsType(String newsType) {
        AdviserPageLauncher.newsType = newsType;
    }

    /* 必须 */
    public static void setUid(String uid) {
        AdviserPageLauncher.uid = uid;
    }

    public static void setTitleTextColor(int titleTextColor) {
        AdviserPageLauncher.titleTextColor = titleTextColor;
    }

    public static void setTitleBarColor(int titleBarColor) {
        AdviserPageLauncher.titleBarColor = titleBarColor;
    }
    /* 非必须，用于区分 */
    public static void setSource(String source) {
        AdviserPageLauncher.source = source;
    }

    /* 非必须，用于决定是否显示进度条 */
    public static void setShowLoading(boolean showLoading) {
        AdviserPageLauncher.showLoading = showLoading;
    }

    /* 非必须，用于决定是否打赏 */
    public static void setPayEnabled(boolean payEnabled) {
        AdviserPageLauncher.payEnabled = payEnabled;
    }

    /* 非必须 */
    public static void setActiveId(String activeId) {
        AdviserPageLauncher.activeId = activeId;
    }

    public static void openArticle(Context context) {
        // Cleared before each launch so values from an earlier page do not carry into the new one.
        UserConfig.uid = "";
        UserConfig.channelId = "";
        UserConfig.payResultUrl = "";
        String currentNewsType = newsType;
        String currentUid = uid;
        String currentSource = source;
        if(TextUtils.isEmpty(currentNewsType)) {
        }
        if(TextUtils.isEmpty(currentUid)) {
        }
        if(TextUtils.isEmpty(date)) {
        } else {
            // A null parse result means the string did not match the pattern. The launch then
            // stops with a RuntimeException before any option is reset.
            Date dater= DateFormatter.parse(date,"yyyy-MM-dd");
            if(dater==null) {
                throw new RuntimeException("日期格式不对");
            } else {
                date=DateFormatter.format(dater,"yyyy-MM-dd");
            }
        }
        try {
            Intent intent = new Intent(context, UpWebViewActivity.class);
            intent.putExtra("UID", currentUid);
            // The URL carries uid, news type, source and the normalized date. The same uid also
            // travels separately as the UID extra.
            String url = UrlBuilder.buildQueryUrl("https://advisor.upchinapro.com/mz/info/", currentUid, currentNewsType, context, currentSource, date);
            intent.putExtra("URL", url);
            intent.putExtra("TITLE_BAR_COLOR", titleBarColor);
            intent.putExtra("TITLE_TEXT_COLOR", titleTextColor);
            intent.putExtra("TITLE_ACTION_COLOR", titleActionColor);
            intent.putExtra("SHOWLOADING", showLoading);
            intent.putExtra("NEWSTYPE", currentNewsType);
            intent.putExtra("PAY", payEnabled);
            intent.putExtra("ACTIVEID", activeId);
            // If no activity matches, the exception is logged and execution still falls through to
            // the reset below.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Resets the options to their defaults so the next launch does not inherit them. title and
        // extraInfo are not part of this reset and persist across launches.
        newsType = null;
        uid = null;
        pendingStatus = -1;
        source=null;
        date=null;
        payEnabled=true;
        showLoading=true;
        pageKey=null;
        activeId=null;
        titleBarColor=0;
        titleTextColor=0;
        titleActionColor=0;
    }

    public static void openUserCenter(Context context) {
        UserConfig.uid = "";
        UserConfig.channelId = "";
        UserConfig.payResultUrl = "";
        // The user center always uses news type "0", whatever setNewsType stored.
        String currentNewsType = "0";
        String currentUid = uid;
        if(TextUtils.isEmpty(currentNewsType)) {
            throw new RuntimeException("NewsType is empty");
        }
        if(TextUtils.isEmpty(currentUid)) {
            // Thrown before the intent is built, so the options stay set and the caller can call
            // again after setting a uid.
            throw new RuntimeException("UID is empty");
        }

        try {
            Intent intent = new Intent(context, UpWebViewActivity.class);
            intent.putExtra("UID", currentUid);
            // Passed both as an extra and into the open URL builder.
            String openPlat = "meizu";
            intent.putExtra("OPENPLAT", openPlat);
            String url = UrlBuilder.buildOpenUrl("https://advisor.upchinapro.com/user/centerInfo", currentUid, context, openPlat);
            intent.putExtra("URL", url);
            intent.putExtra("TITLE_BAR_COLOR", titleBarColor);
            intent.putExtra("TITLE_TEXT_COLOR", titleTextColor);
            intent.putExtra("TITLE_ACTION_COLOR", titleActionColor);
            intent.putExtra("SHOWLOADING", showLoading);
            intent.putExtra("PAY", payEnabled);
            intent.putExtra("ACTIVEID", activeId);
            // Only this launch sets this extra; openArticle never sets it.
            intent.putExtra("ISJINNANG", true);
            intent.putExtra("NEWSTYPE", currentNewsType);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Same reset as in openArticle, done whether or not an activity was found.
        newsType = null;
        uid = null;
        pendingStatus = -1;
        source=null;
        date=null;
        payEnabled=true;
        showLoading=true;
        pageKey=null;
        activeId=null;
        titleBarColor=0;
        titleTextColor=0;
        titleActionColor=0;
    }
}
