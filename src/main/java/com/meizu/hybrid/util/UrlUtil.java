package com.meizu.hybrid.util;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {
    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"));
    }

    public static boolean isFileUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("file");
    }

    public static String getUrlWithoutQuery(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getHost() + uri.getPath();
        }
        return url;
    }

    public static String appendQuery(String url, String params) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(params)) {
            return url + "?" + params;
        }
        return url;
    }

    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }
        String q = Uri.parse(url).getQuery();
        int hash = url.indexOf('#');
        String base = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String encoded = Uri.encode(value);
        if (TextUtils.isEmpty(q)) {
            return base + "?" + key + "=" + encoded + fragment;
        } else {
            return base + "&" + key + "=" + encoded + fragment;
        }
    }
}
