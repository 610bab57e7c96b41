/*
 * Runnable that loads a page into the activity's web view for a UserInfoLoader. A result code
 * decides whether it loads a freshly built article URL or a given URL.
 */
package com.velrodor.investmentadviser;

import com.velrodor.investmentadviser.util.XuaHeaderBuilder;

import java.util.HashMap;

class ArticleLoadTask implements Runnable {

    final UserInfoLoader loader;

    final int code;

    final String url_;
    
    ArticleLoadTask(UserInfoLoader loader, int code, String url) {
        this.loader = loader;
        this.code = code;
        url_ = url;
    }

    
    public void run() {
        // Code 0 rebuilds the article URL from the activity's uid and news type, with empty
        // strings for the last two builder arguments. It also sends an XUA header built from the
        // activity.
        if(code == 0) {
        	String uid = loader.activity.uid;
            String newsType = loader.activity.newsType;
            String pk = "";
            String ei = "";
        	
            String url = UrlBuilder.buildQueryUrl("https://advisor.upchinapro.com/article/", uid,newsType, loader.activity, pk, ei);
            
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("XUA", XuaHeaderBuilder.build(loader.activity));
            loader.activity.webView.loadUrl(url, header);
        } else {
            // Any other code loads the stored URL with no extra header.
            loader.activity.webView.loadUrl(url_);
        }
    }
}
