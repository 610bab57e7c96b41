/*
 * Turns a login response JSON into a fresh UserInfo, and reads the funKey object from a JSON
 * string. parseUserInfo copies each key that is present into the new object and expands the rights
 * string through UserParser. It then carries over the access token, session id and FunKey from the
 * caller's user. parseFunKey extracts only funKey.funID. Both return null on empty input or
 * malformed JSON rather than throwing.
 */
package com.velrodor.third.manager.user;

import android.text.TextUtils;

import com.velrodor.sdk.user.internal.UserParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * @package name: com.velrodor.third.manager.user
 */
public class UserInfoParser {
    /**
     * Returns null when tempUser is null, when json is empty, or when any key holds a value of the
     * wrong type. Keys that are absent leave their field at its default, so {"iRet":0} yields
     * resultCode 0 and a null message.
     */
    public static UserInfo parseUserInfo(UserInfo tempUser, String json){
        if(tempUser == null){
            return null;
        }
        UserInfo userInfo = new UserInfo();
        try{
            if(TextUtils.isEmpty(json )){
                return null;
            }
            JSONObject wrapperObject = new JSONObject(json);
            if (wrapperObject.has("iRet")) {
                userInfo.resultCode = wrapperObject.getInt("iRet");
            }
            if (wrapperObject.has("message")) {
                userInfo.message = wrapperObject.getString("message");
            }
            if(wrapperObject.has("uid")){
                // uid fills both userId and uid, and cid below fills both accountId and cid, so
                // either field name reads the same value.
                userInfo.userId = userInfo.uid = wrapperObject.getString("uid");
            }
            if(wrapperObject.has("cid")){
                userInfo.accountId = userInfo.cid = wrapperObject.getString("cid");
            }
            if (wrapperObject.has("hqrights")) {
                userInfo.hqrights = wrapperObject.getString("hqrights");
            }
            if (wrapperObject.has("rd")) {
                userInfo.rd = wrapperObject.getString("rd");
            }
            if (wrapperObject.has("rights")) {
                userInfo.setRights(wrapperObject.getString("rights"));
                // The rights' mids and end dates, applied as the SSO sign-in applies them (301 and 303 give L2)
                userInfo.parseEndDates(userInfo.rights);
                // The null check covers the case where parseEndDates leaves endDates unset, which
                // skips the loop.
                if (userInfo.endDates != null) {
                    for (Map.Entry<String, String> right : userInfo.endDates.entrySet()) {
                        UserParser.applyRights(userInfo, right.getKey(), right.getValue());
                    }
                }
            }
            if(wrapperObject.has("channelId")){
                userInfo.channelId = wrapperObject.getString("channelId");
            }
            if(wrapperObject.has("openid")){
                userInfo.openId = wrapperObject.getString("openid");
            }
            // 沿用传入用户的accessToken、sessionId和funKey
            if(!TextUtils.isEmpty(tempUser.accessToken)){
                userInfo.accessToken = tempUser.accessToken;
            }
            if(!TextUtils.isEmpty(tempUser.sessionId)){
                userInfo.sessionId = tempUser.sessionId;
            }
            if(tempUser.funKey != null){
                    userInfo.funKey = tempUser.funKey;
            }
        }catch (JSONException e){
            userInfo = null;
            e.printStackTrace();
        }
        return  userInfo;
    }

    /**
     * Returns null for empty input or JSON that fails to parse. If funKey is missing or has no
     * funID, it returns a FunKey whose funId is null. A funKey value that is not an object throws,
     * which also yields null.
     */
    public static FunKey parseFunKey(String json){
        FunKey funKey = new FunKey();
        try{
            if(TextUtils.isEmpty(json )){
                return null;
            }
            JSONObject jObject = new JSONObject(json);
            if(jObject.has("funKey")){
                JSONObject keyObject = jObject.getJSONObject("funKey");
                if(keyObject != null && keyObject.has("funID")){
                    funKey.funId = keyObject.getString("funID");
                }
            }
        }catch (JSONException e){
            funKey = null;
            e.printStackTrace();
        }
        return funKey;
    }
}
