/*
 * Creates HttpRequest objects backed by OkHttpRequestImpl, all sharing one Config. The static
 * initializer builds that Config from the application context and installs a cookie handler as the
 * process-wide default before any factory method runs.
 */
package com.obverix.muna.httprequest;

import android.content.Context;
import android.webkit.CookieManager;

import com.obverix.muna.base.ContextHolder;
import com.obverix.muna.httprequest.OkHttp.OkHttpRequestImpl;
import com.obverix.muna.httprequest.cookie.XhrWebkitCookieManager;
import com.squareup.okhttp.OkHttpClient;

import java.net.CookieHandler;

public class HttpRequestFactory {
    private String TAG = "HttpRequestFactory";


    static private Config sConfig = null;

    static {
        // 初始化
        init(ContextHolder.getApplicationContext());
    }

    private static void init(Context context) {
        sConfig = new Config(context);


        // 设置默认的CookieManager
        CookieHandler.setDefault(new XhrWebkitCookieManager(context));
    }

    /**
     * 获取一个HttpRequest
     * <p/>
     * Example:
     * HttpRequest request = HttpRequestFactory.create();
     */
    public static HttpRequest create() {
        return new OkHttpRequestImpl(sConfig);
    }

    /**
     * 获取CookieHandler
     */
    public static CookieHandler getCookieHandler() {
        // Returns whatever default is set at this moment; any later CookieHandler.setDefault call
        // replaces it.
        return CookieHandler.getDefault();
    }

    // 清除所有的Cookie
    public static void clearCookie() {
        CookieManager.getInstance().removeAllCookie();
    }

    public static OkHttpClient getHttpClient() {
        // 创建实例以初始化共享的OkHttpClient
        if (OkHttpRequestImpl.getsHttpClientSingleton() == null && sConfig != null) {
            new OkHttpRequestImpl(sConfig);
        }
        // Returns null when sConfig is null and no client had been created before.
        return OkHttpRequestImpl.getsHttpClientSingleton();
    }

}
