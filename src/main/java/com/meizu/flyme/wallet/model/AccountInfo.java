package com.meizu.flyme.wallet.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * The account's details from the member server; cached as JSON.
 */
@Keep
public class AccountInfo {
    public String userId;
    public String account;
    public String phone;
    public String nickname;
    public String icon;

    public String toJson() {
        return JSON.toJSONString(this);
    }

    public static AccountInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, AccountInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
