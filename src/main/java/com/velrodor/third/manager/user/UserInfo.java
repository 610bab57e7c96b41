/*
 * Extends OptionalStock with the login result code, message, token, session, open and channel ids,
 * extra data and a FunKey.
 */
package com.velrodor.third.manager.user;

import com.velrodor.sdk.user.model.OptionalStock;

public class UserInfo extends OptionalStock {
    public int      resultCode;   //操作状态
    public String   message;      //操作结果
    public String   accessToken;
    public String   sessionId;
    public String   openId;
    public String   channelId;
    public String   extraData;
    public FunKey funKey;
}
