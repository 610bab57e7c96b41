/*
 * Keeps the logged-in session and profile in memory, in step with the SSO server, the local
 * UserDatabase and app-wide broadcasts. Each login path (password, open-platform, or autoLogin
 * replaying stored credentials) sends an SSO request, parses it with UserParser, saves rights and
 * credentials, broadcasts state 0, then fetches the profile through refreshUserInfo, falling back
 * to addUserInfo when that throws. Profile edits dereference currentUser, so they need a session,
 * and report failure by throwing OptionalStockException with a server code or a negative local
 * code. logout clears memory, database tables and the third-party session, then broadcasts state
 * 1.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tormetra.TAFManager;
import com.velrodor.base.crypto.BlowfishCipher;
import com.velrodor.base.crypto.DesCipher;
import com.velrodor.base.crypto.CryptoUtils;
import com.tormetra.login.DeviceIdentifier;
import com.velrodor.base.http.HttpClient2;
import com.velrodor.base.http.HttpRequest2;
import com.velrodor.base.http.HttpResponse2;
import com.velrodor.base.log.AppLogger;
import com.velrodor.sdk.user.db.UserDatabase;
import com.velrodor.sdk.user.model.AccountInfo2;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.sdk.user.util.TempFileWriter;
import com.velrodor.third.manager.ThirdLoginManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号管理类
 *
 */
class LoginManager {

    private static final String LOG_TAG = LoginManager.class.getSimpleName();

    private Context context;
    private HttpClient2 httpClient;
    private DesCipher cipher;

    /**
     * Session of the logged-in user, or null when logged out; loadUser and refreshUserInfo
     * overwrite it with ThirdLoginManager's stored login info, which may be null.
     */
    private OptionalStock currentUser;
    /**
     * Cached profile, read from the database at construction and replaced only by a
     * refreshUserInfo that parses a non-empty userId; may be null.
     */
    private AccountInfo2 currentUserInfo;


    /**
     * Restores the last session, then looks up its cached profile by the session's accountId,
     * passing a null id when no user is stored.
     */
    LoginManager(Context context) {
        this.context = context;
        this.cipher = new DesCipher("changeme");
        this.httpClient = new HttpClient2(this.context);

        currentUser = loadUser();
        String userId = currentUser != null ? currentUser.accountId : null;
        currentUserInfo = UserDatabase.getInstance(context).getUserInfo(userId);
    }

    /**
     * 自动登录(账号登录或openId登录)
     */
    void autoLogin() {
        // With no restored session there is nothing to renew, so stored credentials are ignored.
        if (null == currentUser) {
            return;
        }
        // 获取保存的账号密码
        Map<String, String> account = UserDatabase.getInstance(context).getAccount();
        if (null == account) {
            return;
        }
        // 账号登录
        String acc = account.get("account");
        // login saves the password encrypted with cipher, so it is decrypted before being replayed
        // here.
        String pwd = account.get("password");
        if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(pwd)) {
            try {
                login(acc, cipher.decrypt(pwd));
            } catch (OptionalStockException ex) {
                // Only codes 3051 and 3011 end the session through logout; any other failure
                // leaves the stored session in place.
                if (ex.getCode() == 3051 || ex.getCode() == 3011) {
                    logout();
                }
            }
        } else {
            // openId登录
            String openPlatform = account.get("platform_name");
            String openId = account.get("open_id");
            String unionId = account.get("union_id");
            // Open login needs a platform name plus at least one of openId or unionId. The info
            // argument is null, so if the profile fetch fails no SSO profile record is created.
            if (!TextUtils.isEmpty(openPlatform) && (!TextUtils.isEmpty(openId) || !TextUtils.isEmpty(unionId))) {
                try {
                    loginWithThird(openPlatform, openId, unionId, null);
                } catch (OptionalStockException e) {
                    // Failures are only logged; the session stays as it was.
                    AppLogger.errorThrowable(context, LOG_TAG, e);
                }
            }
        }
    }

    /**
     * 加载User
     */
    OptionalStock loadUser() {
        // Overwrites currentUser even when the stored info is null, which discards the in-memory
        // session.
        currentUser = ThirdLoginManager.getInstance(context).getLoginInfo();
        return currentUser;
    }

    /**
     * 获取User账号信息
     */
    AccountInfo2 getUserInfo() {
        return currentUserInfo;
    }

    /**
     * 登录
     */
    OptionalStock login(String account, String password) throws OptionalStockException {
        HttpRequest2 request = SsoRequests.loginRequest(account, password, TAFManager.getXua(context), cipher);
        try {
            final HttpResponse2 response = httpClient.execute(request);
            // The password digest goes to parseUser, where it is lowercased and used with the
            // server's rd field to derive user.token.
            OptionalStock user = UserParser.parseUser(CryptoUtils.digest(password), cipher, response);
            //登录成功
            if (!TextUtils.isEmpty(user.userId)) {
                currentUser = user;
                UserDatabase.getInstance(context).saveUserRights(currentUser);
                // The password is stored encrypted so that autoLogin can decrypt and replay it.
                UserDatabase.getInstance(context).saveAccountCredentials(account, cipher.encrypt(password));
                // State 0 is broadcast before the profile fetch, so listeners learn of the login
                // even if that fetch fails.
                sendLoginStateChange(0);
                // refreshUserInfo throws only when the profile response can't be parsed; in that
                // case a profile record holding just the account name is created.
                try {
                    // 获取userinfo
                    refreshUserInfo();
                } catch (OptionalStockException ex) {
                    // 在sso个人信息表里添加记录
                    addUserInfo(new AccountInfo2(account));
                }
                return currentUser;
            }
        } catch (IOException e) {
            AppLogger.errorThrowable(context, LOG_TAG, e);
        }
        // Reached on IOException or an empty userId; parse errors thrown by parseUser propagate
        // with their own codes instead.
        throw new OptionalStockException(-90001);
    }

    /**
     * 注销
     */
    void logout() {
        // Memory is cleared along with the saved user, profile and credentials, so a later
        // autoLogin or checkLogin finds no session.
        currentUser = null;
        currentUserInfo = null;
        UserDatabase.getInstance(context).clearUsers();
        UserDatabase.getInstance(context).clearUserInfo();
        UserDatabase.getInstance(context).clearAccountSecrets();
        sendLoginStateChange(1);
        //第三方登录注销
        ThirdLoginManager.getInstance(context).logout();
    }


    /**
     * 上传本地图片至SSO,并更新头像
     */
    String getHeadPic(String path) throws OptionalStockException {
        // Stays -90001 unless the upload, the SSO update and the profile refresh all succeed.
        int retCode = -90001; // 上传结果
        String headPic = null;
        //获取上传头像地址
        HttpRequest2 reqHeadPicUrl = SsoRequests.headPicUploadRequest(path);
        try {
            HttpResponse2 response = httpClient.execute(reqHeadPicUrl);
            // The upload response body is taken as the new picture URL; an empty body stops here
            // with -90001.
            String headUrl = new String(response.body);
            //请求成功
            if (response.isSuccessful() && !TextUtils.isEmpty(headUrl)) {
                //更新头像至sso
                HttpRequest2 reqUpdateHeadPic = SsoRequests.updateHeadPicRequest(currentUser.userId, headUrl);
                HttpResponse2 updateResponse = httpClient.execute(reqUpdateHeadPic);
                if (updateResponse.isSuccessful()) {
                    // headPic is read from the re-fetched profile, not from the uploaded URL. An
                    // account parsed with an empty userId still counts as success here, although
                    // it is not cached.
                    AccountInfo2 account = refreshUserInfo();
                    if (account != null) {
                        headPic = account.headPic;
                        retCode = 0;
                    }
                }
            }
        } catch (IOException e) {
            AppLogger.errorThrowable(context, LOG_TAG, e);
        }
        if (retCode != 0) {
            throw new OptionalStockException(retCode);
        }
        return headPic;
    }

    /**
     * 修改用户名
     */
    void updateUserName(String newNickName) throws OptionalStockException {
        // Server body "1" means success and "-1" maps to code -1; any other body, or an
        // IOException, keeps -90002.
        int retCode = -90002; // 更新结果
        // The session token is Blowfish-encrypted together with userId and trimmed; addUserInfo
        // derives the same value.
        String cypherText = BlowfishCipher.encrypt(currentUser.token.trim(), currentUser.userId).trim();
        HttpRequest2 httpRequest = SsoRequests.updateNickNameRequest(currentUser.nickname, cypherText, newNickName, currentUser.userId);
        String content = "";
        try {
            HttpResponse2 response = httpClient.execute(httpRequest);
            content = new String(response.body);
            if (response.isSuccessful() && "1".equals(content)) {
                retCode = 0;
            }
        } catch (IOException e) {
            AppLogger.errorThrowable(context, LOG_TAG, e);
        }
        if (retCode != 0) {
            if ("-1".equals(content)) {
                retCode = -1;
            }
            throw new OptionalStockException(retCode);
        }
        // The local copy changes only after the server accepts the name; currentUserInfo must be
        // non-null at this point.
        currentUserInfo.name = newNickName;
        UserDatabase.getInstance(context).updateUserName(newNickName, currentUserInfo.userId);
        sendUserInfoBroadcast(currentUserInfo); // 发送广播，更改用户名
    }

    /**
     * 修改登录密码
     */
    void changePassword(String srcPassword, String dstPassword) throws OptionalStockException {
        // Success depends only on the JSON result flag. retCode becomes the body's retcode (0 when
        // that key is absent) and stays -90002 when the body is empty or the call or parse fails.
        boolean passWordResult = false;
        int retCode = -90002; // 修改结果
        HttpRequest2 httpRequest = SsoRequests.modifyPasswordRequest(currentUser.userId, srcPassword, dstPassword);
        try {
            HttpResponse2 response = httpClient.execute(httpRequest);
            String content = new String(response.body);
            if (!TextUtils.isEmpty(content)) {
                JSONObject jsonObject = new JSONObject(content);
                passWordResult = jsonObject.optBoolean("result", false);
                retCode = jsonObject.optInt("retcode");
            }
        } catch (IOException | JSONException e) {
            AppLogger.errorThrowable(context, LOG_TAG, e);
        }
        // After a successful change the whole session is cleared, so the user has to log in again.
        if (!passWordResult) {
            throw new OptionalStockException(retCode);
        }
        // 修改登录密码后，注销用户。
        logout();
    }

    /**
     * 修改绑定手机号
     */
    void modifyBindPhone(String newPhone, String verifyCode, String rd) throws OptionalStockException {
        // The body is Blowfish-decrypted before parsing. A missing retcode gives -1, and an
        // unsuccessful, empty or non-JSON reply keeps -90002; only result=true avoids the
        // exception.
        boolean isUpdateMobile = false;
        int retCode = -90002;
        // The device GUID is sent as the mac parameter.
        String mac = DeviceIdentifier.getGuid(context);
        HttpRequest2 reqModifypPhoneNum = SsoRequests.updateMobileRequest(currentUser.userId, newPhone, verifyCode, rd, mac);
        try {
            HttpResponse2 response = httpClient.execute(reqModifypPhoneNum);
            String content = new String(response.body);
            if (response.isSuccessful() && !TextUtils.isEmpty(content)) {
                String decryContent = BlowfishCipher.decrypt(content);
                try {
                    JSONObject json = new JSONObject(decryContent);
                    isUpdateMobile = json.optBoolean("result", false);
                    retCode = json.optInt("retcode", -1);
                    AppLogger.debug(context, LOG_TAG, "modifyBindPhone retCode = " + retCode);
                } catch (JSONException e) {
                    AppLogger.errorThrowable(context, LOG_TAG, e);
                }
            }
        } catch (IOException e) {
            AppLogger.errorThrowable(context, LOG_TAG, e);
        }
        if (!isUpdateMobile) {
            throw new OptionalStockException(retCode);
        }
    }

    /**
     * 请求短信验证码
     */
    void requestSMSCode(String mobile, String vcode) throws OptionalStockException {
        // Same decode and error-code rules as modifyBindPhone: a missing retcode gives -1, and a
        // failed or unreadable reply keeps -90002.
        boolean getSMSCodeResult = false;
        int retCode = -90002;
        String mac = DeviceIdentifier.getGuid(context);
        HttpRequest2 httpRequest = SsoRequests.mobileBindRequest(currentUser.userId, mobile, vcode, mac);
        try {
            HttpResponse2 response = httpClient.execute(httpRequest);
            String content = new String(response.body);
            if (response.isSuccessful() && !TextUtils.isEmpty(content)) {
                String decryContent = BlowfishCipher.decrypt(content);
                try {
                    JSONObject json = new JSONObject(decryContent);
                    getSMSCodeResult = json.optBoolean("result", false);
                    retCode = json.optInt("retcode", -1);
                    String errMsg = json.optString("retMessage");
                    // Logged at error level whatever the outcome, including success.
                    AppLogger.error(context, LOG_TAG, "requestSMSCode:" + retCode + "; errMsg:" + errMsg);
                } catch (JSONException e) {
                    AppLogger.errorThrowable(context, LOG_TAG, e);
                }
            }
        } catch (IOException e) {
            AppLogger.errorThrowable(context, LOG_TAG, e);
        }
        if (!getSMSCodeResult) {
            throw new OptionalStockException(retCode);
        }
    }

    /**
     * 开放登录
     */
    OptionalStock loginWithThird(String openPlatform, String openId, String openIdUnionId, AccountInfo2 info) throws OptionalStockException {
        HttpRequest2 httpRequest = SsoRequests.openLoginRequest(context, openPlatform, openId, openIdUnionId, cipher);
        try {
            final HttpResponse2 response = httpClient.execute(httpRequest);
            // openId takes the password slot, so it is what derives the token from rd. A
            // unionId-only login passes a null openId and leaves the token unset.
            OptionalStock user = UserParser.parseUser(openId, cipher, response);
            if (!TextUtils.isEmpty(user.userId)) {
                // 存储登录权限信息
                currentUser = user;
                UserDatabase.getInstance(context).saveUserRights(currentUser);
                // The platform and IDs saved here are what autoLogin's open-login branch reads
                // back later.
                UserDatabase.getInstance(context).savePlatformAccount(openPlatform, openId, openIdUnionId);
                sendLoginStateChange(0);
                // If the profile fetch throws, info, which may be null, is used to create the SSO
                // profile record.
                try {
                    // 获取userinfo
                    refreshUserInfo();
                } catch (OptionalStockException ex) {
                    // 在sso个人信息表里添加记录
                    addUserInfo(info);
                }
                return currentUser;
            }
        } catch (IOException e) {
            AppLogger.errorThrowable(context, LOG_TAG, e);
        }
        // Reached on IOException or an empty userId.
        throw new OptionalStockException(-90002);
    }

    /**
     * 开放登录后，添加用户信息
     */
    private void addUserInfo(AccountInfo2 info) {
        AppLogger.debug(context, LOG_TAG, "addUserInfo===");
        // A null info means no profile record is created and no refresh is done.
        if (info != null) {
            String rd = currentUser.token;
            String cypherText = BlowfishCipher.encrypt(rd.trim(), currentUser.userId).trim();
            HttpRequest2 request = SsoRequests.addUserInfoRequest(currentUser.nickname, cypherText, currentUser.userId, currentUser.accountId, info);
            try {
                HttpResponse2 response = httpClient.execute(request);
                String string = new String(response.body);
                // An empty body or "0" means the server stored nothing, so the picture upload and
                // the refresh are skipped.
                if (TextUtils.isEmpty(string) || string.equals("0")) {  // 插入数据失败
                    return;
                }
                // 上传头像到图片服务器
                if (!TextUtils.isEmpty(info.headPic)) {
                    File f = null;
                    try {
                        // info.headPic is a remote URL here; its bytes are downloaded into a cache
                        // file so getHeadPic can upload them.
                        HttpResponse2 getPicResponse = httpClient.execute(new HttpRequest2(info.headPic));
                        if (getPicResponse.isSuccessful()) {
                            f = TempFileWriter.saveToCache(context, getPicResponse.body);
                            getHeadPic(f.getAbsolutePath());
                            // 上传头像时已刷新用户信息
                            return;
                        }
                    } catch (IOException | OptionalStockException e) {
                        // A failed download or upload falls through to the plain refreshUserInfo
                        // below.
                        AppLogger.errorThrowable(context, LOG_TAG, e);
                    } finally {
                        // Runs on every path, including the early return after a successful
                        // upload, so the temp file never outlives this call.
                        if (f != null && f.delete()) {
                            AppLogger.verbose(context, LOG_TAG, "delete tempfile:" + f);
                        }
                    }
                }
                refreshUserInfo();
            } catch (IOException | OptionalStockException e) {
                // 忽略异常
                AppLogger.errorThrowable(context, LOG_TAG, e);
            }
        }

    }

    /**
     * 从SSO上刷新用户信息
     */
    AccountInfo2 refreshUserInfo() throws OptionalStockException {
        // Reloads the session from ThirdLoginManager first, so the request uses the stored
        // session. Returns null when no session is stored or on IOException.
        OptionalStock user = loadUser();
        if (user != null) {
            HttpRequest2 httpRequest = SsoRequests.getUserInfoRequest(user.userId, user.token, user.nickname);
            try {
                HttpResponse2 response = httpClient.execute(httpRequest);
                // Throws -90002 on an unusable response; this is the exception that login and
                // loginWithThird catch.
                AccountInfo2 account = UserParser.parseUserInfo(response);
                // Only an account with a userId is cached, saved and broadcast, but an empty-id
                // account is still returned to the caller.
                if (!TextUtils.isEmpty(account.userId)) {
                    currentUserInfo = account;
                    UserDatabase.getInstance(context).saveUserInfo(currentUserInfo);
                    sendUserInfoBroadcast(currentUserInfo);
                }
                return account;
            } catch (IOException e) {
                AppLogger.errorThrowable(context, LOG_TAG, e);
            }
        }
        return null;
    }

    /**
     * 检查是否已登录，已登录则自动登录
     */
    void checkLogin() throws OptionalStockException {
        // -90003 signals no session. Otherwise autoLogin re-authenticates with the stored
        // credentials.
        if (currentUser == null) {
            throw new OptionalStockException(-90003);
        }
        autoLogin();
    }

    /**
     * 发送登录状态改变的广播
     */
    private void sendLoginStateChange(int state) {
        // State 0 is sent after each successful login and 1 after logout.
        Intent intent = new Intent("USER_LOGIN_STATE_CHANGE_ACTION");
        intent.putExtra("key_login_state", state);
        context.sendBroadcast(intent);
    }

    /**
     * 发送用户信息改变的广播
     */
    private void sendUserInfoBroadcast(AccountInfo2 account) {
        Intent intent = new Intent("USER_GET_INFO_SUCCESS_ACTION");
        // The display name falls back to userName when name is empty.
        String userName = account.name;
        if (TextUtils.isEmpty(userName)) {
            userName = account.userName;
        }
        intent.putExtra("userName", userName);
        intent.putExtra("headPic", account.headPic);
        context.sendBroadcast(intent);
    }
}
