package com.velrodor.investmentadviser.util;

import android.content.Context;
import android.text.TextUtils;

import com.tormetra.TAFManager;

/**
 * XUA请求头: 终端的XUA, 有渠道时追加渠道
 */
public class XuaHeaderBuilder {

    public static String build(Context context) {
        return TAFManager.getXua(context);
    }

    public static String build(Context context, String channel, String subChannel) {
        StringBuilder sb = new StringBuilder(build(context));
        if (!TextUtils.isEmpty(channel)) {
            sb.append("&CH=").append(channel);
        }
        if (!TextUtils.isEmpty(subChannel)) {
            sb.append("&SCH=").append(subChannel);
        }
        return sb.toString();
    }
}
