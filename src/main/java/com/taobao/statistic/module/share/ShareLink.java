/*
 * Appends a ut_sk query parameter to a share URL. Its value is "1.<session id>.<channel>.<token>",
 * taken from the session manager and URL-encoded. On any error, the URL is returned unchanged.
 */
package com.taobao.statistic.module.share;

import com.taobao.statistic.base.BaseModule;
import com.taobao.statistic.core.Logger;
import com.taobao.statistic.core.ModuleContext;

import java.net.URLEncoder;

public class ShareLink extends BaseModule {

    public ShareLink(ModuleContext c){
        super(c);
    }


    /**
     * 包装分享链接，附加带有分享渠道的 ut_sk 参数
     * @param token 分享token
     * @param channal 分享渠道
     * @param url 分享目标链接
     * @return 可用于分享埋点的链接地址，出错时返回原链接
     */
    public String wrapShareLink(String token,String channal,String url){
        try {
            StringBuilder builder = new StringBuilder(url);
            // Adds "&" after existing query text, "?" when there is none, and nothing when the URL
            // already ends in "?"; for example, "a?x=1" becomes "a?x=1&ut_sk=...".
            if (url.contains("?") && !url.endsWith("?"))
                builder.append('&');
            if (!url.contains("?"))
                builder.append('?');
            builder.append("ut_sk").append('=').append(URLEncoder.encode(new StringBuilder().append(1).append(".").append(SessionManager.getInstance().getSessionId()).append(".").append(channal).append(".").append(token).toString(), "UTF-8"));
            url = builder.toString();
        } catch (Exception e) {
            Logger.log(2,"wrapShareLink", "wrapShareLink error", e);
        }

        return url;
    }
}
