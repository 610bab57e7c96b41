/*
 * Assembles query-string URLs for the adviser pages. Each method starts from a base, appends
 * openid, adds an AesUtil signature for the query and pay forms, and appends optional fields only
 * when they are non-empty. Values are appended exactly as given.
 */
package com.velrodor.investmentadviser;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.investmentadviser.util.AesUtil;

public class UrlBuilder {
    static String buildQueryUrl(String baseUrl, String openId, String param, Context context,
                                String openPlat, String queryDate) {
        StringBuffer queryUrl = new StringBuffer(baseUrl);
        queryUrl.append(param).append("?openid=").append(openId).append("&sign=").append
                (AesUtil.buildToken(openId, context));
        if (!TextUtils.isEmpty(queryDate)) {
            queryUrl.append("&queryDate=").append(queryDate);
        }
        // A millisecond timestamp makes each generated URL distinct.
        queryUrl.append("&time=").append(System.currentTimeMillis());
        return queryUrl.toString();
    }

    static String buildPayUrl(String openId, String newsType, String activeId, Context context, boolean isPay) {
        // isPay picks the payOrder path, otherwise the register path; this form has no time field.
        String baseUrl = "https://advisor.example/" + (isPay ? "smart/payOrder" : "register/upAccount");
        StringBuffer queryUrl = new StringBuffer(baseUrl)
                .append("?openid=")
                .append(openId)
                .append("&sign=")
                .append(AesUtil.buildTokenWithExtra(openId, newsType, context));
        if (!TextUtils.isEmpty(activeId)) {
            queryUrl.append("&activeId=").append(activeId);
        }
        return queryUrl.toString();
    }

    static String buildOpenUrl(String baseUrl, String openId, Context context, String openPlat) {
        StringBuffer queryUrl = new StringBuffer(baseUrl);
        // Unlike the other two forms, this URL carries no sign parameter.
        queryUrl.append("?openid=").append(openId);
        if (!TextUtils.isEmpty(openPlat)) {
            queryUrl.append("&openplat=").append(openPlat);
        }
        queryUrl.append("&time=").append(System.currentTimeMillis());
        return queryUrl.toString();
    }
}
