package com.obverix.muna.httprequest.cookie;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 与 WebView 共用 Cookie 的 CookieHandler
 */
public class XhrWebkitCookieManager extends CookieHandler {

    private final CookieManager webkitCookieManager;

    public XhrWebkitCookieManager(Context context) {
        webkitCookieManager = CookieManager.getInstance();
        webkitCookieManager.setAcceptCookie(true);
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        if (uri == null || requestHeaders == null) {
            throw new IllegalArgumentException("Argument is null");
        }
        String cookie = webkitCookieManager.getCookie(uri.toString());
        if (cookie == null || cookie.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("Cookie", Collections.singletonList(cookie));
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (uri == null || responseHeaders == null) {
            return;
        }
        for (Map.Entry<String, List<String>> e : responseHeaders.entrySet()) {
            String key = e.getKey();
            if (key != null && (key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2"))) {
                for (String value : e.getValue()) {
                    webkitCookieManager.setCookie(uri.toString(), value);
                }
            }
        }
    }
}
