/*
 * Bridges calls made from page script to native handlers that the host registers through the
 * setters. The handlers fall into five groups: signing, phone queries, authentication, payment,
 * and web view sizing. Most exported methods post a Runnable to mUiHandler, which is inherited,
 * and pass along the script's arguments. Calls that expect a reply also get a JsCallback built
 * from the script-supplied callback. Each Runnable reads its handler field only when it runs, so a
 * setter or reset called between posting and running decides which handler, if any, receives the
 * call. A call that finds its handler null is dropped, and its callback is never answered.
 */
package com.meizu.open.pay.hybrid.method;

import com.meizu.open.pay.hybrid.JsCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayNativeInterface extends BaseNativeInterface {
    private static final String TAG = PayNativeInterface.class.getSimpleName();

    /**
     * The five handler fields start null and are filled only by their setters; each is
     * null-checked before every use.
     */
    private PayHandler mPayHandler;
    private AuthHandler mAuthHandler;
    private PayUiHandler mPayUiHandler;
    private PhoneHandler mPhoneHandler;
    private PaySecureHandler mPaySecureHandler;

    /**
     * Only the pay and phone handlers are cleared here, so auth, UI and signing calls keep
     * reaching their handlers after a reset.
     */
    @Override
    public void reset() {
        super.reset();
        mPayHandler = null;
        mPhoneHandler = null;
    }

    /**
     * Implementations receive the raw params object and the key string as signType, and answer
     * through the supplied JsCallback.
     */
    public interface PaySecureHandler {
        void checkParamsSign(JSONObject data, String signType, JsCallback callback);
        void signParams(JSONObject data, String signType, JsCallback callback);
    }

    /**
     * Passing null disables both signing calls without error.
     */
    public void setPaySecureHandler (PaySecureHandler handler) {
        mPaySecureHandler = handler;
    }

    @ApiMethod
    public void checkParamsSign(@JsParam(name = "params") final JSONObject jsonObject, @JsParam(name = "key") final String key, @CallBack final String callback) {
        // The params object and key are captured as finals so the posted Runnable can pass them
        // unchanged to the handler.
        mUiHandler.post(new Runnable() {

            @Override
            public void run() {
                // With no signing handler, the callback is discarded and the script gets no reply.
                if (mPaySecureHandler != null) {
                    mPaySecureHandler.checkParamsSign(jsonObject, key, JsCallback.create("").withCallback(callback));
                }
            }
        });
    }


    /**
     * Same dispatch path as checkParamsSign, but it reaches the handler's signParams.
     */
    @ApiMethod
    public void signParams(@JsParam(name = "params") final JSONObject jsonObject, @JsParam(name = "key") final String key, @CallBack final String callback) {
        mUiHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mPaySecureHandler != null) {
                    mPaySecureHandler.signParams(jsonObject, key, JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

    /**
     * Every method except downloadApp replies through a JsCallback, which downloadApp has none of.
     */
    public interface PhoneHandler {

        void isPackageInstalled(String pkg, JsCallback callback);

        /**
         * 无返回值
         */
        void downloadApp(String pkg);

        void getPhoneInfo(String keys, JsCallback callback);

        void getAppVersionCode(String pkg, JsCallback callback);

        void getAppVersionName(String pkg, JsCallback callback);
    }

    /**
     * Cleared again by reset, so the host must call this after each reset for phone calls to work.
     */
    public void setPhoneHandler(PhoneHandler handler) {
        mPhoneHandler = handler;
    }

    /**
     * Phone处理方法。
     */
    @ApiMethod
    public void isPackageInstalled(
            @JsParam(name = "pkg") final String pkg,
            @CallBack final String callback) {
        // The check runs when the posted task executes, not at call time.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    mPhoneHandler.isPackageInstalled(pkg,
                            JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

    /**
     * Fire-and-forget: no callback parameter exists, so the script cannot learn whether the
     * request was handled.
     */
    @ApiMethod
    public void downloadApp(
            @JsParam(name = "packageName") final String packageName
    ) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    mPhoneHandler.downloadApp(packageName
                    );
                }
            }
        });
    }

    /**
     * The script argument is named key, and it reaches the handler as its keys parameter.
     */
    @ApiMethod
    public void getPhoneInfo(
            @JsParam(name = "key") final String key,
            @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    mPhoneHandler.getPhoneInfo(key,
                            JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

    /**
     * The script argument is package_name, unlike the pkg name used by isPackageInstalled.
     */
    @ApiMethod
    public void getAppVersionCode(
            @JsParam(name = "package_name") final String pkgName,
            @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    mPhoneHandler.getAppVersionCode(pkgName,
                            JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

        /**
         * Mirrors getAppVersionCode with the same package_name argument, but reaches
         * getAppVersionName.
         */
        @ApiMethod
    public void getAppVersionName(
            @JsParam(name = "package_name") final String pkgName,
            @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPhoneHandler != null) {
                    mPhoneHandler.getAppVersionName(pkgName,
                            JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

    /**
     * 认证处理方法回调接口。
     */
    public interface AuthHandler {
        /**
         * The rememberMe string is passed through untouched from the remember_me script argument.
         */
        void loginByRememberMe(String rememberMe, JsCallback callback);

        void refreshToken(String refreshToken, JsCallback callback);

        /**
         * The only handler method in this file that takes a boolean flag alongside a callback.
         */
        void getPayToken(boolean isForceUpdate, JsCallback callback);
    }

    /**
     * 设置认证处理类实例。
     */
    public void setAuthHandler(AuthHandler handler) {
        mAuthHandler = handler;
    }

    /**
     * 认证处理方法。
     */
    @ApiMethod
    public void loginByRememberMe(
            @JsParam(name = "remember_me") final String rememberMe,
            @CallBack final String callback) {
        // Dispatched through mUiHandler like the other auth calls, unlike getPayToken.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAuthHandler != null) {
                    mAuthHandler.loginByRememberMe(rememberMe,
                            JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

    /**
     * 认证处理方法。
     */
    @ApiMethod
    public void refreshToken(
            @JsParam(name = "refresh_token") final String refreshToken,
            @CallBack final String callback) {
        // The refresh_token argument is handed to the handler as given.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAuthHandler != null) {
                    mAuthHandler.refreshToken(refreshToken,
                            JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

    /**
     * 认证处理方法。
     */
    @ApiMethod
    public void getToken(
        @CallBack final String callback,
        @JsParam(name = "isForceUpdate") final boolean isForceUpdate
) {
    }

    /**
     * 认证处理方法。
     */
    @ApiMethod
    public void getPayToken(@JsParam(name = "isForceUpdate") final boolean isForceUpdate, @CallBack final String callback) {

        // Unlike most methods here, this calls the handler directly on the invoking thread without
        // posting, so the handler must cope with that thread.
        if (mAuthHandler != null) {
            mAuthHandler.getPayToken(isForceUpdate, JsCallback.create("").withCallback(callback));
        }

    }


    /**
     * Pay处理方法回调接口。
     */
    public interface PayHandler {
        /**
         * The value array from script is passed as is; any encryption and the reply are up to the
         * handler.
         */
        void encryptValue(JSONArray value, JsCallback callback);
        void thirdPartyPay(String payType, JSONObject orderInfo, JsCallback callback);
        void setUpayUpgradeConfig(boolean isEnable);
        void getUpayUpgradeConfig(JsCallback callback);
        void onPayResult(String ret, JSONObject orderInfo, String message);
        void onActionResult(String code, String message);
        void scanCard(JsCallback callback);
    }

    /**
     * 设置Pay处理类实例。
     */
    public void setPayHandler(PayHandler handler) {
        mPayHandler = handler;
    }

    /**
     * Pay处理方法。
     */
    @ApiMethod
    public void encryptValue(
            @JsParam(name = "value") final JSONArray src,
            @CallBack final String callback) {
        // The JSONArray reference captured here is the one the handler later receives.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    mPayHandler.encryptValue(src, JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

    /**
     * payType and order_info come straight from script; this method checks neither before handing
     * them to the handler.
     */
    @ApiMethod
    public void thirdPartyPay(
            @JsParam(name = "payType") final String payType,
            @JsParam(name = "order_info") final JSONObject orderInfo,
            @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    mPayHandler.thirdPartyPay(payType, orderInfo,
                            JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

    /**
     * The script argument is allowUpgrade, and it reaches the handler as isEnable.
     */
    @ApiMethod
    public void setUpayUpgradeConfig(@JsParam(name = "allowUpgrade") final boolean isEnable) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    mPayHandler.setUpayUpgradeConfig(isEnable);
                }
            }
        });
    }

    /**
     * The read counterpart of setUpayUpgradeConfig, answering through the callback.
     */
    @ApiMethod
    public void getUpayUpgradeConfig(@CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    mPayHandler.getUpayUpgradeConfig(JsCallback.create("").withCallback(callback));
                }
            }
        });
    }

    /**
     * Reports a result from the page to native code; no callback is involved.
     */
    @ApiMethod
    public void onPayResult(
            @JsParam(name = "result") final String result,
            @JsParam(name = "order_info") final JSONObject orderInfo,
            @JsParam(name = "message") final String message
    ) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    mPayHandler.onPayResult(result, orderInfo, message);
                }
            }
        });
    }

    /**
     * The exported method is named onActioinResult, spelled as it stands, and it forwards to the
     * handler's onActionResult.
     */
    @ApiMethod
    public void onActioinResult(@JsParam(name = "code") final String code, @JsParam(name = "message") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayHandler != null) {
                    mPayHandler.onActionResult(code, message);
                }

            }
        });
    }

    /**
     * Like getPayToken, this runs on the invoking thread rather than through mUiHandler.
     */
    @ApiMethod
    public void scanCard(@CallBack final String callback) {
        if (mPayHandler != null) {
            mPayHandler.scanCard(JsCallback.create("").withCallback(callback));
        }
    }



    /**
     * Ui处理方法回调接口。
     */
    public interface PayUiHandler {
        /**
         * The height arrives as a string; the script argument name says it is in dp, and any
         * parsing is left to the handler.
         */
        void updateWebViewHeight(String addHeight);
    }

    /**
     * 设置Ui处理类实例。
     */
    public void setPayUiHandler(PayUiHandler handler) {
        mPayUiHandler = handler;
    }

    /**
     * Ui处理方法。
     */
    @ApiMethod
    public void updateWebViewHeight(
            @JsParam(name = "add_height_in_dp") final String add_height_in_dp) {
        // Posted so the handler runs on whatever thread mUiHandler serves, and it is dropped when
        // no UI handler is set.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPayUiHandler != null) {
                    mPayUiHandler.updateWebViewHeight(add_height_in_dp);
                }
            }
        });
    }

}
