/*
 * Mutable holder for app-level values that Device fills lazily and caches; versionCode -1 means
 * unread.
 */
package com.obverix.muna.device;

/**
 * <p>应用程序相关信息</p>
 */
public class AppInfo {
    String appName;
    int versionCode = -1;
    String versionName;
    String appType;

    String merchant;

    String extra;
    String publishChannel;
    // 应用内容标识，即渠道号
    String contactChannel;
    String userAgent;
}
