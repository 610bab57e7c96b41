/*
 * Builds the HttpRequest2 objects for the account calls: password and open-platform login,
 * nickname, user info, avatar, profile, password and mobile changes. The login and mobile builders
 * serialize a JSONObject, encrypt it with the passed DesCipher or with BlowfishCipher, strip line
 * breaks, sign the cleaned ciphertext with CryptoUtils.sign, and send ciphertext, signature and a
 * fixed client id together. The other builders put their arguments into a form body, a file body
 * or a query string, URL-encoding some values first. The class keeps no state, and every target
 * address comes from UserConfig.ApiUrls, so the test or production choice made there applies to
 * every request.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.text.TextUtils;

import com.tormetra.TAFManager;
import com.velrodor.base.crypto.BlowfishCipher;
import com.velrodor.base.crypto.CryptoUtils;
import com.velrodor.base.crypto.DesCipher;
import com.velrodor.base.http.HttpRequest2;
import com.velrodor.sdk.user.model.AccountInfo2;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sso相关的请求
 */
class SsoRequests {

    /**
     * 获取通用登入
     *
     * @return 请求
     */
    static HttpRequest2 loginRequest(String userName, String password, String xua, DesCipher cipher) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", userName);
            jsonObject.put("client_info", "9501");
            // The password itself never enters the payload: only its CryptoUtils.digest,
            // lowercased, is stored under pwd.
            jsonObject.put("pwd", CryptoUtils.digest(password).toLowerCase());
            jsonObject.put("xua", xua);
            jsonObject.put("loginType", "");
        } catch (JSONException e) {
            // A JSONException is only printed, and the method goes on to encrypt whatever fields
            // were put before it.
            e.printStackTrace();
        }
        // Line breaks are removed after encryption so the ciphertext fits one form value, and the
        // signature below is computed over this cleaned string, so reordering these two steps
        // changes what gets signed.
        String content = cipher.encrypt(jsonObject.toString()).trim().replaceAll("\r|\n", "");
        String sign = CryptoUtils.sign(content.getBytes(), "CHANGEME").replaceAll("\r|\n", "");
        // Capacity 3 matches the three entries put: param, sign and clientId.
        Map<String, String> params = new HashMap<>(3);
        params.put("param", content);
        params.put("sign", sign);
        params.put("clientId", "your_client_id");
        return new HttpRequest2(UserConfig.ApiUrls.ssoUvUrl, HttpRequest2.formBody(params));
    }

    /**
     * 开放平台登入请求
     *
     * @return 请求
     */
    static HttpRequest2 openLoginRequest(Context context, String openPlatform, String openid, String unionId, DesCipher cipher) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("open_apply", openPlatform);
            // Null ids become empty strings so the keys stay in the payload, because
            // JSONObject.put with a null value removes the key instead of storing it.
            jsonObject.put("open_id", openid == null ? "" : openid);
            jsonObject.put("unionid", unionId == null ? "" : unionId);
            // Unlike loginRequest, which takes xua as an argument, this one reads it from
            // TAFManager using the given context.
            jsonObject.put("xua", TAFManager.getXua(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same encrypt, strip and sign steps as loginRequest; only the payload fields and the
        // target openLoginUrl differ.
        String content = cipher.encrypt(jsonObject.toString()).trim().replaceAll("\r|\n", "");
        String sign = CryptoUtils.sign(content.getBytes(), "CHANGEME").replaceAll("\r|\n", "");
        Map<String, String> params = new HashMap<>();
        params.put("param", content);
        params.put("sign", sign);
        params.put("clientId", "your_client_id");
        return new HttpRequest2(UserConfig.ApiUrls.openLoginUrl, HttpRequest2.formBody(params));
    }

    /**
     * 更新昵称请求
     */
    static HttpRequest2 updateNickNameRequest(String hqrights, String cipher, String nickName, String userName) {
        try {
            // cipher, hqrights and nickName are encoded as UTF-8 because they go straight into the
            // query string; userName is appended as given.
            cipher = URLEncoder.encode(cipher, "UTF-8");
            hqrights = URLEncoder.encode(hqrights, "UTF-8");
            nickName = URLEncoder.encode(nickName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Every parameter travels in the URL, and the request is built without a body argument.
        StringBuilder url = new StringBuilder(UserConfig.ApiUrls.updateNickNameUrl).append("?")
                .append("userName=").append(userName)
                .append("&").append("nickName=").append(nickName)
                .append("&").append("needCheckRpt=").append((int) 1) //是否要检查昵称重复
                .append("&").append("hqrights=").append(hqrights)
                .append("&").append("cipher=").append(cipher);
        return new HttpRequest2(url.toString());
    }

    /**
     * 获取账号信息请求
     *
     * @return 请求
     */
    static HttpRequest2 getUserInfoRequest(String userName, String desPassword, String hqRights) {
        // The password is Blowfish-encrypted with userName as the second argument, then trimmed
        // and URL-encoded to become the cipher parameter; desPassword must be non-null because
        // trim() is called on it first.
        desPassword = BlowfishCipher.encrypt(desPassword.trim(), userName).trim();
        try {
            desPassword = URLEncoder.encode(desPassword, "UTF-8");
            hqRights = URLEncoder.encode(hqRights, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder url = new StringBuilder(UserConfig.ApiUrls.getUserInfoUrl).append("?")
                .append("userName=").append(userName).append("&hqrights=").append(hqRights).append("&cipher=").append(desPassword);
        return new HttpRequest2(url.toString());
    }

    /**
     * 上传图片请求
     *
     * @param filePath 图片路径
     * @return 请求
     */
    static HttpRequest2 headPicUploadRequest(String filePath) {
        //只上传一个文件
        Map<String, File> fileParams = new HashMap<>(1);
        // The file goes under the part name Filedata, and filePath is wrapped in a File without
        // any existence check here.
        fileParams.put("Filedata", new File(filePath));
        return new HttpRequest2(UserConfig.ApiUrls.uploadHeadImgUrl, HttpRequest2.fileBody(fileParams));
    }

    /**
     * 更新头像请求
     *
     * @param userName 用户名
     * @param src      头像存储路径
     * @return 请求
     */
    static HttpRequest2 updateHeadPicRequest(String userName, String src) {
        // Capacity 7 equals the entries put: userName, src and the five crop fields.
        HashMap<String, String> params = new HashMap<>(7);
        params.put("userName", userName);
        params.put("src", src);
        //裁切图片所需的一些参数，不使用裁切就传空
        params.put("userId", "");
        params.put("xPosition", "");
        params.put("yPosition", "");
        params.put("width", "");
        params.put("height", "");
        return new HttpRequest2(UserConfig.ApiUrls.updateHeadPicUrl, HttpRequest2.formBody(params));
    }

    /**
     * 添加用户信息
     *
     * @return 请求
     */
    static HttpRequest2 addUserInfoRequest(String hqrights, String cipher, String userName, String userId, AccountInfo2 info) {
        // Capacity 13 covers the twelve fixed keys plus the optional Headpic.
        Map<String, String> params = new HashMap<>(13);
        params.put("hqrights", hqrights);
        params.put("cipher", cipher);
        // info must be non-null; name, sex, province and city come from it, while Birthday,
        // Stockage, Investtype and Remarks are always sent empty.
        params.put("Name", info.name);
        params.put("UserName", userName);
        params.put("Userid", userId);
        params.put("Sex", info.sex);
        params.put("Birthday", "");
        params.put("Stockage", "");
        params.put("Investtype", "");
        params.put("Province", info.province);
        params.put("City", info.city);
        params.put("Remarks", "");
        // When info.headPic is null or empty (TextUtils.isEmpty covers both), Headpic is left out
        // of the body entirely rather than sent empty.
        if (!TextUtils.isEmpty(info.headPic)) {
            params.put("Headpic", info.headPic);
        }
        return new HttpRequest2(UserConfig.ApiUrls.addUserInfoUrl, HttpRequest2.formBody(params));
    }

    /**
     * 修改用户密码
     *
     * @return 请求
     */
    static HttpRequest2 modifyPasswordRequest(String username, String oldPwd, String newPwd) {
        Map<String, String> params = new HashMap<>(3);
        params.put("username", username);
        params.put("oldpass", oldPwd);
        params.put("newpass", newPwd);
        return new HttpRequest2(UserConfig.ApiUrls.modifyPasswordUrl, HttpRequest2.formBody(params));
    }

    /**
     * 更换手机号
     *
     * @return 请求
     */
    static HttpRequest2 updateMobileRequest(String userName, String oldMobile, String newMobile, String code, String deviceId) {
        JSONObject object = new JSONObject();
        try {
            object.put("userName", userName);
            object.put("oldMobile", oldMobile);
            object.put("newMobile", newMobile);
            object.put("code", code);
            object.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Here the one-argument BlowfishCipher.encrypt replaces the passed DesCipher of the login
        // builders; the same strip and sign steps follow.
        String content = BlowfishCipher.encrypt(object.toString()).trim().replaceAll("\r|\n", "");
        String sign = CryptoUtils.sign(content.getBytes(), "CHANGEME").replaceAll("\r|\n", "");
        String clientId = "your_client_id";
        try {
            // content and sign are URL-encoded only after signing because they travel in the query
            // string, so the signature covers the unencoded ciphertext; Java accepts "UTF8" as an
            // alias of UTF-8.
            content = URLEncoder.encode(content, "UTF8");
            sign = URLEncoder.encode(sign, "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        // clientid is lowercase in this query string, unlike the clientId form field of the login
        // requests, and encypttype is fixed at 1.
        builder.append(UserConfig.ApiUrls.updateMobileUrl).append("?").append("content=").append(content).append("&").append("clientid=").append(clientId)
                .append("&").append("sign=").append(sign).append("&").append("encypttype=").append(1);
        return new HttpRequest2(builder.toString());
    }

    /**
     * 绑定手机号
     *
     * @return 请求
     */
    static HttpRequest2 mobileBindRequest(String userName, String mobile, String code, String deviceId) {
        // Same pipeline as updateMobileRequest, with one mobile field instead of oldMobile and
        // newMobile, sent to mobileBindUrl.
        JSONObject object = new JSONObject();
        try {
            object.put("userName", userName);
            object.put("mobile", mobile);
            object.put("code", code);
            object.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = BlowfishCipher.encrypt(object.toString()).trim().replaceAll("\r|\n", "");
        String sign = CryptoUtils.sign(content.getBytes(), "CHANGEME").replaceAll("\r|\n", "");
        String clientId = "your_client_id";
        try {
            content = URLEncoder.encode(content, "UTF8");
            sign = URLEncoder.encode(sign, "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        builder.append(UserConfig.ApiUrls.mobileBindUrl).append("?").append("content=").append(content).append("&").append("clientid=").append(clientId)
                .append("&").append("sign=").append(sign).append("&").append("encypttype=").append(1);
        return new HttpRequest2(builder.toString());
    }
}
