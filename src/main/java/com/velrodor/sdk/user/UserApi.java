/*
 * Static entry points that fetch the current user's record and the user's details. Each one gets
 * the UserClient instance for the given context, passes the context on, and returns whatever the
 * client returns.
 */
package com.velrodor.sdk.user;

import android.content.Context;

import com.velrodor.sdk.user.internal.UserClient;
import com.velrodor.sdk.user.model.AccountInfo2;
import com.velrodor.sdk.user.model.OptionalStock;

public class UserApi {

    /**
     * 查询当前用户
     */
    public static OptionalStock getUserProfile(Context ctx) {
        return UserClient.getInstance(ctx).getUser(ctx);
    }

    /**
     * 查询当前用户详情
     */
    public static AccountInfo2 getUserDetail(Context ctx) {
        return UserClient.getInstance(ctx).getUserInfo(ctx);
    }

}
