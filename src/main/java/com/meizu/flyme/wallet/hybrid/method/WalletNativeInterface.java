/*
 * Exposes wallet features to a hybrid web page as @NativeMethod bridge calls and hands each one to
 * a handler interface that the host installs through the setters. Most callback-style methods wrap
 * the page's callback id in a new JsCallback and defer the handler call through mUiHandler.post.
 * The pay methods and onBrokenScreenBuySuccess call their handler on the calling thread, and
 * getToken starts its own thread. Methods returning String call their handler synchronously and
 * pass its result straight back to the page. Every handler field starts null and is cleared again
 * by reset, and a call that finds its handler null does nothing or returns null.
 */
package com.meizu.flyme.wallet.hybrid.method;

import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.hybrid.JsCallback;
import com.meizu.hybrid.method.BaseNativeInterface;
import com.meizu.hybrid.method.CallBack;
import com.meizu.hybrid.method.NativeMethod;
import com.meizu.hybrid.method.Parameter;

@Keep
public class WalletNativeInterface extends BaseNativeInterface {
    /**
     * Log tag, used only by getToken and getTokenSync when no auth handler is set.
     */
    private static final String TAG = "WalletNativeInterface";
    /**
     * Each handler field is null until its setter runs and goes back to null in reset. Posted work
     * reads the field when the Runnable runs, not when the page made the call.
     */
    private ChooseCityHandler mChooseCityHandler;
    private CouponHandler mCouponHandler;
    private AuthHandler mAuthHandler;
    private ScanCardHandler mScanCardHandler;
    private PhoneHandler mPhoneHandler;
    private WalletPageHandler mWalletPageHandler;
    /**
     * Holds the JsCallback of the latest getToken call that had a non-empty callback id, and a
     * later call overwrites it. It is cleared in reset.
     */
    private JsCallback mAuthCallBack;
    private SecurityHandler mSecurityHandler;
    private LoadingDialogHandler mLoadingDialogHandler;
    private PayHandler mPayHandler;
    private BrokenScreenHandler mBrokenScreenHandler;

    /**
     * Each setter just replaces its field. Passing null disables the matching bridge methods, the
     * same way reset disables all of them at once.
     */
    public void setChooseCityHandler(ChooseCityHandler handler) {
        mChooseCityHandler = handler;
    }

    public void setCouponHandler(CouponHandler handler) {
        mCouponHandler = handler;
    }

    public void setAuthHandler(AuthHandler handler) {
        mAuthHandler = handler;
    }

    public void setScanCardHandler(ScanCardHandler handler) {
        mScanCardHandler = handler;
    }

    public void setPhoneHandler(PhoneHandler handler) {
        mPhoneHandler = handler;
    }

    public void setWalletPageHandler(WalletPageHandler handler) {
        mWalletPageHandler = handler;
    }

    public void setSecurityHandler(SecurityHandler handler) {
        mSecurityHandler = handler;
    }

    public void setLoadingDialogHandler(LoadingDialogHandler handler) {
        mLoadingDialogHandler = handler;
    }

    public void setPayHandler(PayHandler handler) {
        mPayHandler = handler;
    }

    public void setBrokenScreenHandler(BrokenScreenHandler handler) {
        mBrokenScreenHandler = handler;
    }

    @Override
    public void reset() {
        // The base class state is reset first. Every handler and the stored auth callback then
        // return to null, so each bridge method is a no-op and each sync one returns null until
        // the setters run again.
        super.reset();

        mChooseCityHandler = null;
        mCouponHandler = null;
        mAuthHandler = null;
        mScanCardHandler = null;
        mPhoneHandler = null;
        mWalletPageHandler = null;
        mAuthCallBack = null;
        mSecurityHandler = null;
        mLoadingDialogHandler = null;
        mPayHandler = null;
        mBrokenScreenHandler = null;
    }

    @NativeMethod
    public void openContacts(@CallBack final String callBack) {
        // The handler call is deferred through mUiHandler. The null check sits inside run(), so if
        // reset runs after the post but before the Runnable, nothing happens and the page callback
        // is never invoked.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mPhoneHandler) {
                    // Every call builds a fresh JsCallback from the callback id the page supplied,
                    // so concurrent calls never share one instance.
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mPhoneHandler.openContacts(jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public void chooseLocation(@Parameter("dataSet") final String dataSet, @CallBack final String callBack) {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (null != mChooseCityHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mChooseCityHandler.chooseLocation(dataSet, jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public void chooseCity(@Parameter("dataSet") final String dataSet, @CallBack final String callBack) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mChooseCityHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mChooseCityHandler.chooseCity(dataSet, jsCallback);
                }
            }
        });
    }

    /**
     * 验证优惠券可用性
     */
    @NativeMethod
    public void checkCouponUsable(@Parameter("intent") final String intent, @CallBack final String callBack) {
        // The page's intent parameter is passed unparsed as the handler's couponJson argument.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mCouponHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mCouponHandler.checkCouponUsable(intent, jsCallback);
                }
            }
        });
    }

    /**
     * 使用优惠券
     */
    @NativeMethod
    public void useCoupon(@Parameter("intent") final String intent, @CallBack final String callBack) {
        // Same shape as checkCouponUsable. The intent string goes to CouponHandler.useCoupon and
        // the result comes back through the new JsCallback.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mCouponHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mCouponHandler.useCoupon(intent, jsCallback);
                }
            }
        });
    }

    /**
     * 获取登录Token，异步方式
     *
     * @param isForceUpdate 是否强制刷新token
     */
    @NativeMethod
    public void getToken(@Parameter("isForceUpdate") final String isForceUpdate, @CallBack final String callBack) {
        // With a null or empty callback id the method returns at once: no callback is stored and
        // no thread is started.
        if (!TextUtils.isEmpty(callBack)) {
            final JsCallback authCallBack = JsCallback.create("").setCallBack(callBack);
            // The callback is stored before the worker thread starts, so the field already holds
            // it while the handler runs.
            mAuthCallBack = authCallBack;
            // The token is fetched on a new thread for each call instead of through mUiHandler, so
            // the bridge call returns immediately and the handler is free to block.
            new Thread(new Runnable() {
                public void run() {
                    // A new thread has no Looper. Preparing one lets handler code on this thread
                    // create an android.os.Handler without an explicit looper. Because the thread
                    // is new, prepare is never called twice on it.
                    Looper.prepare();
                    if (null != mAuthHandler) {
                        // Boolean.valueOf(String) is true only for "true" in any letter case. For
                        // example "TRUE" gives true, while "1", "yes" or null give false.
                        mAuthHandler.getToken(Boolean.valueOf(isForceUpdate), authCallBack);
                    } else {
                        Log.e(TAG, "getToken must have native handler");
                    }
                }
            }).start();
        }
    }

    /**
     * 获取登录Token，同步方式
     * @param isForceUpdate 是否强制刷新token
     */
    @NativeMethod
    public String getTokenSync(@Parameter("isForceUpdate") String isForceUpdate) {
        // Runs on whatever thread invokes the bridge method and blocks until the handler returns.
        // Without an auth handler it logs an error and returns null.
        String token = null;
        if (null != mAuthHandler) {
            token = mAuthHandler.getTokenSync(Boolean.valueOf(isForceUpdate));
        } else {
            Log.e(TAG, "getTokenSync must have native handler");
        }
        return token;
    }

    /**
     * 扫描银行卡号
     */
    @NativeMethod
    public void scanCardNo(@CallBack final String callBack) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mScanCardHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mScanCardHandler.scanCardNo(jsCallback);
                }
            }
        });
    }

    /**
     * 获取设备信息
     */
    @NativeMethod
    public void getMobileInfo(@CallBack final String callBack) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mPhoneHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mPhoneHandler.getMobileInfo(jsCallback);
                }
            }
        });
    }

    /**
     * 获取用户账户信息，异步方式
     */
    @NativeMethod
    public void getUserInfo(@CallBack final String callBack) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mPhoneHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mPhoneHandler.getUserInfo(jsCallback);
                }
            }
        });
    }

    /**
     * 获取用户账户信息，同步方式
     */
    @NativeMethod
    public String getUserInfoSync() {
        // Unlike getTokenSync, a missing phone handler gives null here without any log.
        String userInfo = null;
        if (null != mPhoneHandler) {
            userInfo = mPhoneHandler.getUserInfoSync();
        }
        return userInfo;
    }

    /**
     * 获取指纹支付方式信息
     */
    @NativeMethod
    public String getFingerprintPayInfo() {
        // The handler's JSON string is returned as is, or null when no phone handler is set.
        String jsonInfo = null;
        if (null != mPhoneHandler) {
            jsonInfo = mPhoneHandler.getFingerprintPayInfo();
        }
        return jsonInfo;
    }

    /**
     * The callback goes to the page handler, which decides when and how often to answer it.
     */
    @NativeMethod
    public void addReloadListener(@CallBack final String callBack) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mWalletPageHandler.addReloadListener(jsCallback);
                }
            }
        });
    }

    /**
     * There is no callback, so the page gets no signal that the activity was or was not started.
     */
    @NativeMethod
    public void startUserInfoActivity() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    mWalletPageHandler.startUserInfoActivity();
                }
            }
        });
    }

    /**
     * Same no-callback pattern as startUserInfoActivity.
     */
    @NativeMethod
    public void startSettingsActivity() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    mWalletPageHandler.startSettingsActivity();
                }
            }
        });
    }

    /**
     * 支付设置界面
     */
    @NativeMethod
    public void startPaySettingsActivity() {
        // Deferred like the other page-launch methods. A missing page handler makes it a silent
        // no-op.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    mWalletPageHandler.startPaySettingsActivity();
                }
            }
        });
    }

    @NativeMethod
    public void startScreenSdk(@Parameter("sign") final String sign,
                               @Parameter("tag") final String tag,
                               @Parameter("url") final String url,
                               @Parameter("productCode") final String productCode,
                               @Parameter("imei") final String imei,
                               @Parameter("brand") final String brand,
                               @Parameter("model") final String model,
                               @CallBack final String callBack) {
        // All seven page strings are forwarded unchanged, in the order of
        // WalletPageHandler.startScreenSdk, along with a fresh JsCallback.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mWalletPageHandler.startScreenSdk(sign, tag, url, productCode, imei, brand, model, jsCallback);
                }
            }
        });
    }

    /**
     * 启动活体检测
     * @param paramJson   参数JSON串
     */
    @NativeMethod
    public void startBioDetector(@Parameter("paramJson") final String paramJson, @CallBack final String callBack) {
        // paramJson is handed over unparsed, so validating it is entirely up to the page handler.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mWalletPageHandler.startBioDetector(paramJson, jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public void showPwdKeyboard(@CallBack final String callBack) {
        // The keyboard result reaches the page only through this callback. hidePwdKeyboard below
        // takes none.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mWalletPageHandler.showPwdKeyboard(jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public void hidePwdKeyboard() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    mWalletPageHandler.hidePwdKeyboard();
                }
            }
        });
    }

    @NativeMethod
    public void requestPwdConfirm(@Parameter("validate_scene") final String validateScene,
                                  @Parameter("json_param") final String jsonParam,
                                  @CallBack final String callBack) {
        // The @Parameter keys here are snake_case (validate_scene, json_param), unlike the
        // camelCase keys elsewhere in this class.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mWalletPageHandler.requestPwdConfirm(validateScene, jsonParam, jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public void cancelPayment() {
        // There is no callback, so the page cannot learn whether the cancellation took effect.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    mWalletPageHandler.cancelPayment();
                }
            }
        });
    }

    @NativeMethod
    public void refreshPaymentDesc(@Parameter("json_param") final String jsonParam) {
        // json_param is passed through unparsed to the page handler.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mWalletPageHandler) {
                    mWalletPageHandler.refreshPaymentDesc(jsonParam);
                }
            }
        });
    }

    @NativeMethod
    public void encryptAndSign(@Parameter("src") final String src, @CallBack final String callBack) {
        // The async variant returns its result through the JsCallback. encryptAndSignSync below
        // returns it directly instead.
        mUiHandler.post(new Runnable() {
            public void run() {
                if (null != mSecurityHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mSecurityHandler.encryptAndSign(src, jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public String encryptAndSignSync(@Parameter("src") String src) {
        // Not deferred: the security handler runs on the calling thread. The result is null when
        // no security handler is set.
        String encrypt = null;
        if (null != mSecurityHandler) {
            encrypt = mSecurityHandler.encryptAndSignSync(src);
        }
        return encrypt;
    }

    @NativeMethod
    public String pwdEncryptAndSignSync(@Parameter("src") String src) {
        // Same input as encryptAndSignSync but routed to the separate pwd-prefixed handler method.
        String encrypt = null;
        if (null != mSecurityHandler) {
            encrypt = mSecurityHandler.pwdEncryptAndSignSync(src);
        }
        return encrypt;
    }

    @NativeMethod
    public void decryptAndVerify(@Parameter("src") final String src, @CallBack final String callBack) {
        // Async counterpart of decryptAndVerifySync, deferred through mUiHandler like
        // encryptAndSign.
        mUiHandler.post(new Runnable() {
            public void run() {
                if (null != mSecurityHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mSecurityHandler.decryptAndVerify(src, jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public String decryptAndVerifySync(@Parameter("src") String src) {
        // Returns the handler's output directly, or null when no security handler is set.
        String jsonDecrypt = null;
        if (null != mSecurityHandler) {
            jsonDecrypt = mSecurityHandler.decryptAndVerifySync(src);
        }
        return jsonDecrypt;
    }

    @NativeMethod
    public String pwdDecryptAndVerifySync(@Parameter("src") String src) {
        // Same pattern as decryptAndVerifySync but routed to the pwd-prefixed handler method.
        String jsonDecrypt = null;
        if (null != mSecurityHandler) {
            jsonDecrypt = mSecurityHandler.pwdDecryptAndVerifySync(src);
        }
        return jsonDecrypt;
    }

    @NativeMethod
    public void getDate(@Parameter("date") final String date, @Parameter("minDate") final String minDate,
                        @Parameter("maxDate") final String maxDate, @CallBack final String callBack) {
        // The three date strings are forwarded without any parsing or range check. Comparing date
        // against minDate and maxDate is left to the handler.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mPhoneHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mPhoneHandler.getDate(date, minDate, maxDate, jsCallback);
                }
            }
        });
    }

    /**
     * 选择时间
     * @param date          指定时间
     * @param minDate       最小时间
     * @param maxDate       最大时间
     * @param isShowDay     是否显示日
     */
    @NativeMethod
    public void pickDate(@Parameter("date") final String date, @Parameter("minDate") final String minDate,
                         @Parameter("maxDate") final String maxDate, @Parameter("isShowDay") final boolean isShowDay,
                         @CallBack final String callBack) {
        // Same inputs as getDate plus isShowDay, forwarded to PhoneHandler.pickDate.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mPhoneHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mPhoneHandler.pickDate(date, minDate, maxDate, isShowDay, jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public void getToday(@CallBack final String callBack) {
        // The result reaches the page only through the callback.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mPhoneHandler) {
                    JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
                    mPhoneHandler.getToday(jsCallback);
                }
            }
        });
    }

    @NativeMethod
    public void showLoadingDialog(@Parameter("mes") final String mes) {
        // The message string goes straight to the dialog handler. There is no callback, so the
        // page cannot tell when the dialog is showing.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadingDialogHandler) {
                    mLoadingDialogHandler.show(mes);
                }
            }
        });
    }

    @NativeMethod
    public void hideLoadingDialog() {
        // hide takes no argument and gives no callback.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadingDialogHandler) {
                    mLoadingDialogHandler.hide();
                }
            }
        });
    }

    /**
     * 支付
     */
    @NativeMethod
    public void pay(@Parameter("order") String envelope, @CallBack String callBack) {
        // Unlike most callback methods, pay is not posted: the pay handler runs on the thread that
        // invoked the bridge method. With no pay handler, the callback is never answered.
        if (null != mPayHandler) {
            JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
            mPayHandler.pay(envelope, jsCallback);
        }
    }

    @NativeMethod
    public void payWithCoupon(@Parameter("order") String envelope, @Parameter("coupon") String coupons, @CallBack String callBack) {
        // The page's coupon parameter arrives here as coupons and is passed on unparsed next to
        // the order.
        if (null != mPayHandler) {
            JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
            mPayHandler.payWithCoupon(envelope, coupons, jsCallback);
        }
    }

    /**
     * 外部业务调用支付
     */
    @NativeMethod
    public void payByExt(@Parameter("order") String envelope, @CallBack String callBack) {
        // Same direct, non-posted call as pay, routed to the separate payByExt handler method.
        if (null != mPayHandler) {
            JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
            mPayHandler.payByExt(envelope, jsCallback);
        }
    }

    /**
     * 外部业务调用使用优惠券支付
     */
    @NativeMethod
    public void payByExtWithCoupon(@Parameter("order") String envelope, @Parameter("coupon") String coupons, @CallBack String callBack) {
        // Same direct call as payWithCoupon, routed to payByExtWithCoupon.
        if (null != mPayHandler) {
            JsCallback jsCallback = JsCallback.create("").setCallBack(callBack);
            mPayHandler.payByExtWithCoupon(envelope, coupons, jsCallback);
        }
    }

    /**
     * 碎屏购买成功
     */
    @NativeMethod
    public void onBrokenScreenBuySuccess() {
        // Called directly with no callback. Without a handler the notification is dropped.
        if (null != mBrokenScreenHandler) {
            mBrokenScreenHandler.onBuySuccess();
        }
    }

    /**
     * ChooseCityHandler is installed with setChooseCityHandler. Both of its methods are called
     * from Runnables posted to mUiHandler and answer the page through the given callback.
     */
    public interface ChooseCityHandler {
        /**
         * 选择地址
         * @param callBack 回调
         */
        void chooseLocation(String provinceData, JsCallback callBack);

        /**
         * 选择城市
         */
        void chooseCity(String dataSet, JsCallback callBack);
    }

    /**
     * The couponJson argument of both methods is the page's raw intent parameter.
     */
    public interface CouponHandler {
        /**
         * 验证优惠券可用性
         */
        void checkCouponUsable(String couponJson, JsCallback callBack);

        /**
         * 使用优惠券
         */
        void useCoupon(String couponJson, JsCallback callBack);
    }

    /**
     * getToken is called from a fresh worker thread that has a prepared Looper. getTokenSync is
     * called on the bridge's calling thread and its result goes straight back to the page.
     */
    public interface AuthHandler {
        void getToken(boolean isForceUpdate, JsCallback callBack);

        String getTokenSync(boolean isForceUpdate);

    }

    /**
     * Called from a Runnable posted to mUiHandler, so the scan result returns only through the
     * callback.
     */
    public interface ScanCardHandler {
        void scanCardNo(JsCallback callBack);
    }

    /**
     * This interface mixes callback methods, which are run from mUiHandler posts, with
     * getUserInfoSync and getFingerprintPayInfo, which are called directly and whose return values
     * go to the page.
     */
    public interface PhoneHandler {
        /**
         * 拉起系统通讯录，选择联系人
         */
        void openContacts(JsCallback callBack);

        void getMobileInfo(JsCallback callBack);

        void getUserInfo(JsCallback callBack);

        String getUserInfoSync();

        String getFingerprintPayInfo();

        void getDate(String date, String minDate, String maxDate, JsCallback callBack);

        void pickDate(String date, String minDate, String maxDate, boolean isShowDay, JsCallback callBack);

        void getToday(JsCallback callBack);
    }

    /**
     * Every method here is reached through mUiHandler.post. Those without a JsCallback give the
     * page no result.
     */
    public interface WalletPageHandler {
        void startUserInfoActivity();

        void startSettingsActivity();

        void addReloadListener(JsCallback callBack);

        void startScreenSdk(String sign, String tag, String url, String productCode, String imei, String brand, String model, JsCallback callBack);

        void startBioDetector(String paramJson, JsCallback callBack);

        void cancelPayment();

        void refreshPaymentDesc(String jsonParam);

        void showPwdKeyboard(JsCallback callBack);

        void hidePwdKeyboard();

        void requestPwdConfirm(String validateScene, String jsonParam, JsCallback callBack);

        /**
         * 支付设置界面
         */
        void startPaySettingsActivity();
    }

    /**
     * The callback methods run from mUiHandler posts. The four Sync methods are called on the
     * bridge's calling thread, and a null return reaches the page as is.
     */
    public interface SecurityHandler {
        void encryptAndSign(String src, JsCallback callBack);

        void decryptAndVerify(String src, JsCallback callBack);

        String encryptAndSignSync(String src);

        String decryptAndVerifySync(String src);

        String pwdEncryptAndSignSync(String src);

        String pwdDecryptAndVerifySync(String src);
    }

    /**
     * 显示和隐藏载入框
     */
    public interface LoadingDialogHandler {
        /**
         * The message comes unchanged from the page's mes parameter.
         */
        void show(String mes);

        void hide();
    }

    /**
     * All four methods are called directly on the bridge's calling thread. order is the page's
     * order parameter, and coupons is its coupon parameter.
     */
    public interface PayHandler {
        void pay(String order, JsCallback callBack);

        void payWithCoupon(String order, String coupons, JsCallback callback);

        void payByExt(String order, JsCallback callBack);

        void payByExtWithCoupon(String order, String coupons, JsCallback callBack);
    }

    /**
     * Reached only through onBrokenScreenBuySuccess, called directly with no arguments and no
     * callback.
     */
    public interface BrokenScreenHandler {
        void onBuySuccess();
    }
}
