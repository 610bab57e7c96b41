/*
 * Holds the server addresses for the account requests and the switch between test and production
 * hosts. When ApiUrls is first used, its static initializer gets the current Application through
 * reflection on android.app.ActivityThread and reads the is_sso_test_env flag through
 * isSsoTestEnv. Any failure leaves isTestEnv false, so production hosts are used. Every base URL,
 * and every endpoint built from them, is a static final fixed at that moment, so changing the
 * preference later has no effect on addresses already built in the same process.
 */
package com.velrodor.sdk.user.internal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * 用户帐号相关的服务器域名配置
 */
public class UserConfig {

    /**
     * 网络请求地址
     */
    static class ApiUrls {
        //是否是测试环境
        static boolean isTestEnv = false;

        static {
            // This block must stay above the URL fields: Java runs static initializers in textual
            // order, so the base URLs read isTestEnv only after this block has set it.
            try {
                // ActivityThread is a hidden platform class, so it is loaded by name, and
                // currentApplication is static, hence the null receiver in the invoke call.
                @SuppressLint("PrivateApi")
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method method = activityThreadClass.getMethod("currentApplication");
                // If this returns null, isSsoTestEnv throws when it calls getSharedPreferences,
                // and the catch below keeps isTestEnv false.
                Application application = (Application) method.invoke(null, (Object[]) null);
                isTestEnv = UserConfig.isSsoTestEnv(application);
            } catch (Exception ignored) {
            }
        }

        /**
         * Each base URL picks its host from isTestEnv; for example, with the flag true, ssoUvUrl
         * becomes the test SSO host followed by /sso/uv/. In production, crmBaseUrl and
         * moduleBaseUrl point at the same host.
         */
        static final String ssoBaseUrl = isTestEnv ? "http://ssoapi.test.example" : "https://ssoapi.example";
        static final String appBaseUrl = isTestEnv ? "http://172.16.8.229:8013" : "https://app.example";
        static final String crmBaseUrl = isTestEnv ? "http://crm.test.example" : "https://r2.example";
        static final String moduleBaseUrl = isTestEnv ? "http://172.16.8.126:10004" : "https://r2.example";
        static final String userWebBaseUrl = isTestEnv ? "http://userweb.test.example" : "https://r2.legacy.example/login";
        static final String etgBaseUrl = isTestEnv ? "http://etg-api.test.example" : "https://etg-api.example";

        /**
         * sso通用登入
         */
        static final String ssoUvUrl = ssoBaseUrl + "/sso/uv/";

        /**
         * sso第三方登陆
         */
        static final String openLoginUrl = ssoBaseUrl + "/open/login";

        /**
         * 添加用户信息
         */
        static final String addUserInfoUrl = appBaseUrl + "/sasweb/xysidkdydnhensydn_cdhds.dyshg/dsfyewlrndsfpoidsfewlkdsnf.cxgdsf_hdsfnew_gz/AjaxUserCenter/AddUserInfo.cspx";

        /**
         * 编辑用户信息
         */
        static final String editUserInfoUrl = appBaseUrl + "/sasweb/xysidkdydnhensydn_cdhds.dyshg/dsfyewlrndsfpoidsfewlkdsnf.cxgdsf_hdsfnew_gz/AjaxUserCenter/EditUserInfo.cspx";

        /**
         * 编辑昵称
         */
        static final String updateNickNameUrl = appBaseUrl + "/sasweb/xysidkdydnhensydn_cdhds.dyshg/dsfyewlrndsfpoidsfewlkdsnf.cxgdsf_hdsfnew_gz/AjaxUserCenter/UpdateNickName.cspx";

        /**
         * 上传头像
         */
        static final String uploadHeadImgUrl = appBaseUrl + "/sasweb/xysidkdydnhensydn_cdhds.dyshg/dsfyewlrndsfpoidsfewlkdsnf.cxgdsf_hdsfnew_gz/usercenter/UploadHeadimg.ashx";

        /**
         * 更新头像
         */
        static final String updateHeadPicUrl = appBaseUrl + "/sasweb/xysidkdydnhensydn_cdhds.dyshg/dsfyewlrndsfpoidsfewlkdsnf.cxgdsf_hdsfnew_gz/AjaxUserCenter/UpdateHeadPic.cspx";

        /**
         * 获取用户信息
         */
        static final String getUserInfoUrl = appBaseUrl + "/sasweb/xysidkdydnhensydn_cdhds.dyshg/dsfyewlrndsfpoidsfewlkdsnf.cxgdsf_hdsfnew_gz/AjaxUserCenter/GetUserInfo.cspx";

        /**
         * 修改登陆密码
         */
        static final String modifyPasswordUrl = appBaseUrl + "/upos_service/modifypassword";

        /**
         * 获取手机号
         */
        static final String getMobileNumberUrl = crmBaseUrl + "/SoftUserService.svc/GetMobileNumber";

        /**
         * 获取验证码
         */
        static final String getNumberCodeUrl = crmBaseUrl + "/SoftUserService.svc/GetNumberCode";

        /**
         * 验证手机号
         */
        static final String confirmCodeUrl = crmBaseUrl + "/SoftUserService.svc/ConfirmCode";

        /**
         * 修改手机号
         */
        static final String updateMobileUrl = crmBaseUrl + "/SoftUserService.svc/UpdateMobile";

        /**
         * 手机号绑定
         */
        static final String mobileBindUrl = crmBaseUrl + "/SoftUserService.svc/MobileBind";

        /**
         * 重置密码
         */
        static final String resetPasswordUrl = crmBaseUrl + "/SoftUserService.svc/ResetPassWord";

        /**
         * 第三方注册
         */
        static final String thirdRegUrl = crmBaseUrl + "/SoftUserService.svc/thirdReg";

        /**
         * 手机注册
         */
        static final String phoneRegisterUrl = userWebBaseUrl + "/scgi/phone_register";

        /**
         * 获取手机注册验证码
         */
        static final String getPhoneCodeUrl = userWebBaseUrl + "/scgi/get_phone_code";

        /**
         * 获取应用模块列表
         */
        static final String appModuleListUrl = moduleBaseUrl + "/ModuleService.svc/AppModuleList";

        /**
         * 获取用户模块列表
         */
        static final String appUserModuleUrl = moduleBaseUrl + "/ModuleService.svc/AppUserModule";

        /**
         * 获取套餐权限
         */
        static final String checkPermissionUrl = etgBaseUrl + "/userInfo/checkPermission";

        /**
         * 开通套餐
         */
        static final String orderUrl = etgBaseUrl + "/userInfo/order";

        /**
         * 获取套餐列表V2
         */
        static final String softOrderListUrl = (isTestEnv ? "http://r2.test.example" : "https://r2.example") + "/ProductService.svc/GetSoftOrderListV2";

        /**
         * 查询订单次数
         */
        static final String orderCountUrl = etgBaseUrl + "/userInfo/orderCount";

        /**
         * sso db信息获取
         */
        static final String ssodbUidUrl = ssoBaseUrl + "/ssodb/uid/";
    }

    /**
     * 是否使用sso测试环境
     *
     * @return true使用测试环境，false使用正式环境
     */
    public static boolean isSsoTestEnv(Context context) {
        // The flag lives in the private preferences file secret_config, and with no stored value
        // it defaults to false, meaning production; context must be non-null.
        SharedPreferences pref = context.getSharedPreferences("secret_config", Context.MODE_PRIVATE);
        return pref.getBoolean("is_sso_test_env", false);
    }
}
