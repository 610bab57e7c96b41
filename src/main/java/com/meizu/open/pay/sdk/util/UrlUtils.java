package com.meizu.open.pay.sdk.util;

public class UrlUtils {

    public static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
