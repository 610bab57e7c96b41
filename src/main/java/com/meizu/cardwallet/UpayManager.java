/*
 * Turns wallet commands carried in Bundles into UnionPay TSM add-on requests and returns the
 * outcomes to an ICardWalletCallback, either as result Bundles or as error codes. getInstance
 * creates a single manager, which binds the add-on. Every command except topUpCard first calls
 * waitForInit, which blocks on the initialized flag until it is set or a timeout passes. Simple
 * queries give the caller's callback straight to a TsmCallbackHandler and return the add-on's
 * immediate code. The multi-step flows (associated app with transaction elements, install, and
 * card detail) pass a null callback instead. They then block on the matching ResultWaiter field
 * and read back a result object or a CodeNamePair error before starting the next step. Several
 * commands fold a failed add-on code into their own code by shifting it left five bits and OR-ing
 * in a per-command tag.
 */
package com.meizu.cardwallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.cardwallet.model.CodeNamePair;
import com.unionpay.tsmservice.AppID;
import com.unionpay.tsmservice.UPTsmAddon;
import com.unionpay.tsmservice.UPTsmAddon.UPTsmConnectionListener;
import com.unionpay.tsmservice.data.AppDetail;
import com.unionpay.tsmservice.data.VirtualCardInfo;
import com.unionpay.tsmservice.request.AppDeleteRequestParams;
import com.unionpay.tsmservice.request.AppDownloadApplyRequestParams;
import com.unionpay.tsmservice.request.AppDownloadRequestParams;
import com.unionpay.tsmservice.request.ECashTopUpRequestParams;
import com.unionpay.tsmservice.request.GetAppDetailRequestParams;
import com.unionpay.tsmservice.request.GetAppListRequestParams;
import com.unionpay.tsmservice.request.GetAssociatedAppRequestParams;
import com.unionpay.tsmservice.request.GetSMSAuthCodeRequestParams;
import com.unionpay.tsmservice.request.GetTransElementsRequestParams;
import com.unionpay.tsmservice.request.GetTransRecordRequestParams;
import com.unionpay.tsmservice.request.InitRequestParams;
import com.unionpay.tsmservice.result.AppDownloadApplyResult;
import com.unionpay.tsmservice.result.GetAppListResult;
import com.unionpay.tsmservice.result.GetAssociatedAppResult;
import com.unionpay.tsmservice.result.GetTransElementsResult;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bridges wallet requests to the UnionPay TSM add-on. Multi-step flows block on one ResultWaiter per
 * request type. Every public command returns a status code, -1500001 for a RemoteException and
 * -1500000 for any other exception, and reports results and errors through the caller's callback.
 */
public class UpayManager {
    /**
     * Application context set in the constructor. It is used to get the add-on instance and to
     * read SharedPreferences in getAssociatedApp.
     */
    private final Context context;
    /**
     * The single add-on handle. Every command goes through it, and release unbinds it.
     */
    private UPTsmAddon tsmAddon;
    /**
     * Shared singleton, guarded by UpayManager.class in getInstance. release sets it back to null,
     * so the next getInstance builds and binds a fresh manager.
     */
    static UpayManager instance = null;
    /**
     * Callback stored at construction. getInstance also notifies this one when it is called again
     * later; the callback a later caller passes is not stored.
     */
    ServiceCallback callBack;
    private final UPTsmConnectionListener connectionListener;
    /**
     * Set once the add-on reports that init is done. It is also the monitor that waitForInit waits
     * on, so a waiting command wakes early only if someone calls notify on this same object.
     */
    AtomicBoolean initialized;
    /**
     * Time in milliseconds of the last initTsm call. While it is 0, initTsm has not run, and
     * waitForInit only waits instead of re-issuing init.
     */
    long lastInitTime;
    /**
     * Read by waitForInit and isConnected. While it is false, waitForInit returns 0 at once
     * without waiting.
     */
    boolean connected;
    /**
     * There is one ResultWaiter per request kind. A flow sends a request, blocks in waitForResult,
     * then calls reset, so the next request of that kind does not see the old result. Two flows of
     * the same kind running at once share the same waiter.
     */
    final ResultWaiter encryptPanDataLock;
    final ResultWaiter associatedAppLock;
    final ResultWaiter transElementsLock;
    final ResultWaiter appDownloadApplyLock;
    final ResultWaiter appListLock;
    final ResultWaiter appDownloadLock;
    final ResultWaiter appDetailLock;
    final ResultWaiter vCardInfoLock;

    /**
     * Creates the manager lazily under the class lock. If the instance already exists and is
     * connected, onServiceConnected is called right away on the stored callback, so a later caller
     * still hears about the connection. If it is not yet connected, the existing instance is
     * returned without any notification.
     */
    public static UpayManager getInstance(Context context, ServiceCallback callBack) {
        synchronized (UpayManager.class) {
            if (instance == null) {
                instance = new UpayManager(context, callBack);
            } else if (instance.connected) {
                Log.i("UpayManager", "mInstance != null, mCallBackImpl.onServiceConnected");
                instance.callBack.onServiceConnected(instance);
            }
        }
        return instance;
    }

    /**
     * Private; instances come only from getInstance.
     */
    private UpayManager(Context context, ServiceCallback callBack) {
        this.initialized = new AtomicBoolean(false);
        this.lastInitTime = 0;
        this.connected = false;
        this.encryptPanDataLock = new ResultWaiter(this, "EncryptPanData");
        this.associatedAppLock = new ResultWaiter(this, "AssociatedApp");
        this.transElementsLock = new ResultWaiter(this, "TransElements");
        this.appDownloadApplyLock = new ResultWaiter(this, "AppDownloadApply");
        this.appListLock = new ResultWaiter(this, "GetAppList");
        this.appDownloadLock = new ResultWaiter(this, "AppDownload");
        this.appDetailLock = new ResultWaiter(this, "AppDetail");
        this.vCardInfoLock = new ResultWaiter(this, "VCardInfo");
        this.connectionListener = new UpayConnectionListener(this);
        // The application context is kept instead of the caller's context, so the long-lived
        // singleton does not hold on to a short-lived component such as an Activity.
        this.context = context.getApplicationContext();
        this.callBack = callBack;
        tsmAddon = UPTsmAddon.getInstance(this.context);
        tsmAddon.addConnectionListener(this.connectionListener);
        // bind() runs last, after every waiter and the listener exist, because the listener is
        // handed this instance.
        tsmAddon.bind();
    }

    /**
     * Unbinds the add-on and clears the singleton. The released object keeps its tsmAddon field,
     * and a later getInstance constructs a separate manager.
     */
    public final void release() {
        if (Constants.D) {
            Log.d("UpayManager", "clearData");
        }
        tsmAddon.unbind();
        instance = null;
    }

    /**
     * The time is recorded before the call, so waitForInit can measure how long ago the last
     * attempt was. It returns the add-on's code, or -48000014 for a RemoteException and -47999982
     * for any other exception; both failure paths clear initialized. The handler gets a null
     * callback and tag 1000.
     */
    final int initTsm() {
        try {
            lastInitTime = System.currentTimeMillis();
            return tsmAddon.init(new InitRequestParams(), new TsmCallbackHandler(this, null, 1000));
        } catch (RemoteException e) {
            e.printStackTrace();
            initialized.set(false);
            return -48000014;
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("UpayManager", "bind success, but init failed...");
            initialized.set(false);
            return -47999982;
        }
    }

    /**
     * Holds the initialized monitor for the whole check. It returns 0 when not connected or
     * already initialized. Otherwise it may re-issue initTsm, then waits up to 10000 ms. Example:
     * if the last attempt was 15000 ms ago, initTsm runs again and its code is kept. If
     * initialized is true after the wait, that code (possibly nonzero) is returned; if not,
     * -1000000 is returned.
     */
    private int waitForInit() {
        synchronized (initialized) {
            if (!connected || initialized.get()) {
                return 0;
            }
            int ret = 0;
            Log.d("UpayManager", "Not initialized, wait...");
            long now = System.currentTimeMillis();
            // Re-init happens only when an earlier attempt exists and is more than 10000 ms old.
            // With lastInitTime still 0, the thread just waits.
            if (lastInitTime != 0 && now - lastInitTime > 10000) {
                ret = initTsm();
            }
            try {
                // wait releases the monitor while blocked, so the code that sets initialized can
                // take it. An interrupt is swallowed and execution falls through to the same flag
                // check as a timeout.
                initialized.wait(10000);
            } catch (InterruptedException e) {
            }
            if (initialized.get()) {
                return ret;
            }
            Log.w("UpayManager", "Not initialized, has been waited 10s, cancel cmd");
            // A sentinel value; each command replaces it with its own code and the message
            // "ITsmService hasn't been init...".
            return -1000000;
        }
    }

    /**
     * Synchronized on this, not on the initialized monitor used by waitForInit.
     */
    public final synchronized boolean isConnected() {
        return connected;
    }

    /**
     * Asynchronous. The list arrives through the caller's callback via the handler tagged 1009. A
     * nonzero code from the add-on call is returned raw, without calling onError.
     */
    public final int getAppList(ICardWalletCallback callback) {
        try {
            int ret = waitForInit();
            if (ret != 0) {
                String errMsg = "Unknown message...";
                // Only the -1000000 timeout is mapped, here to -31999998. Any other nonzero code
                // from a re-issued init passes through with "Unknown message...".
                if (ret == -1000000) {
                    ret = -31999998;
                    errMsg = "ITsmService hasn't been init...";
                }
                callback.onError(ret, errMsg);
            } else {
                ret = tsmAddon.getAppList(new GetAppListRequestParams(), new TsmCallbackHandler(this, callback, 1009));
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1500001;
        } catch (Exception e) {
            e.printStackTrace();
            return -1500000;
        }
    }

    /**
     * Same pattern as getAppList, with tag 1014 and no request parameters.
     */
    public final int getSEAppList(ICardWalletCallback callback) {
        try {
            int ret = waitForInit();
            if (ret != 0) {
                String errMsg = "Unknown message...";
                if (ret == -1000000) {
                    ret = -31999996;
                    errMsg = "ITsmService hasn't been init...";
                }
                callback.onError(ret, errMsg);
            } else {
                ret = tsmAddon.getSEAppList(new TsmCallbackHandler(this, callback, 1014));
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1500001;
        } catch (Exception e) {
            e.printStackTrace();
            return -1500000;
        }
    }

    /**
     * Reads appletID and appletIdVersion from the Bundle and runs queryCardDetail synchronously.
     * It checks slot 0 (app detail), then slot 1 (virtual card info), then the returned code, so
     * the first error found is the one reported.
     */
    public final int getCardInfo(ICardWalletCallback callback, Bundle intent) {
        int ret;
        Object[] lockResults = new Object[2];
        try {
            ret = waitForInit();
            if (ret != 0) {
                String errMsg = "Unknown message...";
                if (ret == -1000000) {
                    ret = -31999990;
                    errMsg = "ITsmService hasn't been init...";
                }
                callback.onError(ret, errMsg);
            } else {
                String aid = intent.getString("appletID");
                ret = queryCardDetail(aid, intent.getString("appletIdVersion"), lockResults);
                Bundle result;
                // When a slot holds a CodeNamePair, the method returns queryCardDetail's code.
                // That code can be 0 if the pair came back from a waiter rather than from a failed
                // add-on call.
                if (lockResults[0] instanceof CodeNamePair) {
                    CodeNamePair res = (CodeNamePair) lockResults[0];
                    Log.w("UpayManager", "getCardInfo, GetAppDetail onError: errorCode = " + res.getCode() + ", errorDesc = " + res.getName());
                    callback.onError(res.getCode(), res.getName());
                } else if (lockResults[1] instanceof CodeNamePair) {
                    CodeNamePair res = (CodeNamePair) lockResults[1];
                    Log.w("UpayManager", "getCardInfo, GetVCardInfo onError: errorCode = " + res.getCode() + ", errorDesc = " + res.getName());
                    callback.onError(res.getCode(), res.getName());
                } else if (ret != 0) {
                    Log.d("UpayManager", "getCardInfo error: " + ret);
                    // The low five bits of ret << 5 are zero, so the OR just adds the tag.
                    // Example: ret = -1 gives -32 | 10 = -22, and ret = 3 gives 96 | 10 = 106. Any
                    // ret outside ±2^26 loses its top bits in the shift.
                    ret = (ret << 5) | 10;
                    callback.onError(ret, "Unknown message...");
                } else {
                    // The casts expect the waiters to have returned an AppDetail and a
                    // VirtualCardInfo, or null. The card bundle is nested under "result", with
                    // callbackType 10, the same number used as the error tag above.
                    result = UpayResultUtils.toCardBundle((AppDetail) lockResults[0], (VirtualCardInfo) lockResults[1]);
                    result.putString("appletID", aid);
                    Bundle bundle = new Bundle();
                    bundle.putInt("appletSpTsmOwner", 2);
                    bundle.putString("appletID", aid);
                    bundle.putInt("callbackStatus", 0);
                    bundle.putBundle("result", result);
                    bundle.putInt("callbackType", 10);
                    callback.onResult(bundle);
                }
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = -1500001;
            Log.w("UpayManager", "res = -1500001");
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1500000;
            Log.w("UpayManager", "res = -1500000");
            return ret;
        }
    }

    /**
     * Runs two dependent steps. First it finds the app linked to cardReferenceID. Then it requests
     * the transaction elements for that app and a transaction type. Both results go back in one
     * callbackType 8 Bundle, whose keys installApplet and getSmsAuthCode read back later.
     */
    public final int getAssociatedApp(ICardWalletCallback callback, Bundle intent) {
        int ret;
        try {
            Bundle appDetail = null;
            ret = waitForInit();
            Object[] lockResults;
            CodeNamePair res;
            if (ret != 0) {
                String errMsg = "Unknown message...";
                if (ret == -1000000) {
                    ret = -31999992;
                    errMsg = "ITsmService hasn't been init...";
                }
                callback.onError(ret, errMsg);
            } else {
                boolean needInitCard = false;
                // The old-AID check runs until it succeeds once. The preference flag is stored as
                // true only when chkAndDeletePbocAid returns 0, so a failed check is retried on
                // the next call. A failure is only logged and does not stop this command.
                SharedPreferences prefs = context.getSharedPreferences("ChkOldPbocAidPref", Context.MODE_PRIVATE);
                int pbocCheckRes = 0;
                if (prefs.getBoolean("checkedOldPbocAid", false)) {
                    pbocCheckRes = 0;
                } else {
                    // getInstance is called with null arguments. If it returns null, the -1000002
                    // code is only logged below.
                    SnowballManager cardWalletManager = SnowballManager.getInstance(null, null);
                    if (cardWalletManager != null) {
                        pbocCheckRes = cardWalletManager.chkAndDeletePbocAid();
                        SharedPreferences.Editor editor = prefs.edit();
                        if (pbocCheckRes == 0) {
                            needInitCard = true;
                        }
                        editor.putBoolean("checkedOldPbocAid", needInitCard);
                        editor.apply();
                    } else {
                        pbocCheckRes = -1000002;
                    }
                }
                if (pbocCheckRes != 0) {
                    Log.w("UpayManager", "chkAndDeletePbocAid failed...");
                }
                // A one-element array, reused to hold the result of each of the two steps in turn.
                lockResults = new Object[]{null};
                String cardReferenceID = intent.getString("cardReferenceID");
                if (cardReferenceID != null) {
                    GetAssociatedAppRequestParams getAssociatedAppRequestParams = new GetAssociatedAppRequestParams();
                    getAssociatedAppRequestParams.setEncryptPan(cardReferenceID);
                    ret = tsmAddon.getAssociatedApp(getAssociatedAppRequestParams,
                            new TsmCallbackHandler(this, null, 1001));
                    // Blocks on associatedAppLock with a limit of 30, then resets it before
                    // checking the result.
                    lockResults[0] = this.associatedAppLock.waitForResult(30);
                    this.associatedAppLock.reset();
                } else {
                    // A missing cardReferenceID goes through the ret != 0 branch below. Example:
                    // (-63999992 << 5) | 8 = -2047999744 + 8 = -2047999736.
                    ret = -63999992;
                    lockResults[0] = null;
                }
                // A CodeNamePair from the waiter wins over the add-on's return code.
                if (lockResults[0] instanceof CodeNamePair) {
                    res = (CodeNamePair) lockResults[0];
                    Log.w("UpayManager", "getAssociateApp onError: errorCode = " + res.getCode() + ", errorDesc = " + res.getName());
                    callback.onError(res.getCode(), res.getName());
                } else if (ret != 0) {
                    Log.w("UpayManager", "getAssociateApp error: " + ret);
                    ret = (ret << 5) | 8;
                    callback.onError(ret, "Unknown message...");
                } else {
                    // If the waiter returned null while ret is 0, associatedAppRes is null.
                    // appDetail then stays null, and the second step fails with -64000056.
                    GetAssociatedAppResult associatedAppRes = (GetAssociatedAppResult) lockResults[0];
                    if (associatedAppRes == null) {
                        Log.w("UpayLogPrinter", "associatedAppRes = null");
                    } else {
                        UpayResultUtils.logAppDetail(associatedAppRes.getAppDetail());
                    }
                    AppDetail detail = associatedAppRes == null ? null : associatedAppRes.getAppDetail();
                    if (detail == null) {
                        Log.w("UpayUtils", "appDetail = null");
                    } else {
                        appDetail = new Bundle();
                        String appAid = detail.getAppID().getAppAid();
                        appDetail.putInt("appletSpTsmOwner", 2);
                        appDetail.putString("appletName", detail.getAppName());
                        appDetail.putString("appletID", appAid);
                        appDetail.putString("appletIdVersion", detail.getAppID().getAppVersion());
                        appDetail.putString("appletDescription", detail.getAppDesc());
                        appDetail.putString("applyMode", detail.getApplyMode());
                        // appletType is the two characters at index 14 and 15 of the AID. An AID
                        // shorter than 16 characters throws StringIndexOutOfBoundsException, which
                        // the generic catch turns into -1500000.
                        appDetail.putString("appletType", appAid.substring(14, 16));
                        appDetail.putString("appletIcon", detail.getAppIcon());
                        if (Constants.V) {
                            Log.d("UpayUtils", "appIcon = " + detail.getAppIcon());
                        }
                        appDetail.putLong("appletDownloadCount", detail.getDownloadTimes());
                        appDetail.putString("appletPublishTime", detail.getPublishData());
                        appDetail.putString("appletPublishStatus", detail.getPublishStatus());
                        // This put replaces the value stored on the line above.
                        // appletPublishStatus therefore carries getStatus().getStatus(), which
                        // installApplet and deleteApplet later read as the applet status.
                        appDetail.putString("appletPublishStatus", detail.getStatus().getStatus());
                        appDetail.putString("cardProvider", detail.getAppProviderName());
                        appDetail.putString("cardProviderLogo", detail.getAppProviderLogo());
                        appDetail.putString("cardProviderAgreement", detail.getAppProviderAgreement());
                        appDetail.putString("unionPayAgreement", detail.getUpAgreement());
                        appDetail.putString("cardServicePhone", detail.getServicePhone());
                        appDetail.putString("cardRechargeMode", detail.getRechargeMode());
                        appDetail.putString("cardRechargeLowerLimit", detail.getRechargeLowerLimit());
                    }
                    // The type comes from transaction_appley_del, falling back to
                    // transaction_action_type, and may still be null when sent.
                    String transType = intent.getString("transaction_appley_del");
                    if (transType == null) {
                        transType = intent.getString("transaction_action_type");
                    }
                    AppDetail transAppDetail = associatedAppRes == null ? null : associatedAppRes.getAppDetail();
                    if (transAppDetail != null) {
                        GetTransElementsRequestParams getTransElements = new GetTransElementsRequestParams();
                        getTransElements.setAppID(transAppDetail.getAppID());
                        getTransElements.setTransType(transType);
                        ret = tsmAddon.getTransElements(getTransElements, new TsmCallbackHandler(this, null, 1002));
                        // Second blocking step, on transElementsLock, with the same limit and
                        // reset pattern as the first.
                        lockResults[0] = this.transElementsLock.waitForResult(30);
                        this.transElementsLock.reset();
                    } else {
                        ret = -64000056;
                        lockResults[0] = null;
                    }
                    if (lockResults[0] instanceof CodeNamePair) {
                        res = (CodeNamePair) lockResults[0];
                        Log.w("UpayManager", "getTransElements onError: errorCode = " + res.getCode() + ", errorDesc = " + res.getName());
                        callback.onError(res.getCode(), res.getName());
                    } else if (ret != 0) {
                        Log.d("UpayManager", "getTransElements error: " + ret);
                        // Uses the same tag 8 as the first step, so the caller's code does not say
                        // which step failed.
                        ret = (ret << 5) | 8;
                        callback.onError(ret, "Unknown message...");
                    } else {
                        GetTransElementsResult transElementsRes = (GetTransElementsResult) lockResults[0];
                        UpayResultUtils.logTransElements(transElementsRes);
                        Bundle bundle = new Bundle();
                        // The converted elements go under appTransElements next to appDetail,
                        // which may be null. This is the layout installApplet and getSmsAuthCode
                        // expect in their input.
                        Bundle[] transElements = UpayResultUtils.convertTransElementsToBundles(transElementsRes);
                        Bundle data = new Bundle();
                        bundle.putInt("callbackStatus", 0);
                        bundle.putInt("appletSpTsmOwner", 2);
                        bundle.putInt("callbackType", 8);
                        data.putInt("appletSpTsmOwner", 2);
                        data.putBundle("appDetail", appDetail);
                        data.putParcelableArray("appTransElements", transElements);
                        bundle.putBundle("result", data);
                        callback.onResult(bundle);
                    }
                }
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = -1500001;
            Log.w("UpayManager", "res = -1500001");
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1500000;
            Log.w("UpayManager", "res = -1500000");
            return ret;
        }
    }

    /**
     * Steps in order: validate appDetail and appTransElements; wait for init; apply for download
     * when the status is "06" or "01"; poll the app list until the status is "00" or "05";
     * download on "00"; then fetch card detail. Success ends in a callbackType 9 Bundle that
     * carries activation_status.
     */
    public final int installApplet(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle intent) {
        AppDownloadApplyRequestParams appDownloadApply;
        int ret;
        try {
            CodeNamePair error = new CodeNamePair(0, null);
            Bundle appDetail = intent.getBundle("appDetail");
            Parcelable[] transElements = intent.getParcelableArray("appTransElements");
            if (appDetail == null) {
                Log.w("UpayUtils", "appDetail = null");
                error.setCode(-2000003);
                error.setName("Get applet detail is null from wallet.");
                appDownloadApply = null;
            } else if (transElements != null) {
                HashMap<String, String> params = new HashMap<>();
                // Each element Bundle adds a label to value mapping. A duplicate label keeps the
                // last value, and an element that is not a Bundle throws ClassCastException, which
                // ends as -1500000.
                for (Parcelable parcelable : transElements) {
                    Bundle element = (Bundle) parcelable;
                    String elemLabel = element.getString("transElementLable");
                    String elemValue = element.getString("transElementValue");
                    params.put(elemLabel, elemValue);
                    if (Constants.V) {
                        Log.d("UpayUtils", elemLabel + ": " + elemValue);
                    }
                }
                appDownloadApply = new AppDownloadApplyRequestParams();
                appDownloadApply.setAppID(new AppID(appDetail.getString("appletID"),
                        appDetail.getString("appletIdVersion")));
                appDownloadApply.setParams(params);
            } else {
                Log.w("UpayUtils", "transElements = null");
                error.setCode(-2000004);
                error.setName("Get transaction elements is null from wallet.");
                appDownloadApply = null;
            }
            // Input errors (-2000003 or -2000004) are reported before waitForInit, so bad input
            // fails without waiting.
            if (appDownloadApply == null) {
                callback.onError(error.getCode(), error.getName());
                return error.getCode();
            }
            ret = waitForInit();
            if (ret != 0) {
                String errMsg = "Unknown message...";
                if (ret == -1000000) {
                    ret = -31999991;
                    errMsg = "ITsmService hasn't been init...";
                }
                callback.onError(ret, errMsg);
                return ret;
            }
            appDetail = intent.getBundle("appDetail");
            String appStatus = appDetail.getString("appletPublishStatus");
            Log.d("UpayManager", "AppStatus = " + appStatus);
            Object[] lockResults = new Object[]{null};
            // Only statuses "06" and "01" trigger the download apply. Any other status goes
            // straight to polling.
            if ("06".equals(appStatus) || "01".equals(appStatus)) {
                ret = tsmAddon.appDownloadApply(appDownloadApply, new TsmCallbackHandler(this, null, 1006));
                lockResults[0] = this.appDownloadApplyLock.waitForResult(30);
                this.appDownloadApplyLock.reset();
                if (lockResults[0] instanceof CodeNamePair) {
                    CodeNamePair res = (CodeNamePair) lockResults[0];
                    Log.w("UpayManager", "appDownloadApply onError: errorCode = " + res.getCode() + ", errorDesc = " + res.getName());
                    callback.onError(res.getCode(), res.getName());
                    // The returned value is the add-on call's code, which may be 0 even though
                    // onError carried the waiter's error.
                    return ret;
                } else if (ret != 0) {
                    Log.d("UpayManager", "appDownloadApply error: " + ret);
                    ret = (ret << 5) | 9;
                    callback.onError(ret, "Unknown message...");
                    return ret;
                } else if (lockResults[0] == null) {
                    callback.onError(-64000151, "AppDownLoadApplyResult is null");
                    return -64000151;
                } else {
                    // After a successful apply the status is forced to "00", which makes
                    // applyBeforeAppDetail true for the poll.
                    appStatus = "00";
                    UpayResultUtils.logAppDownloadApplyResult((AppDownloadApplyResult) lockResults[0]);
                }
            }
            // True when the apply just succeeded or the incoming status was already "00". Only
            // then does a polled "01" end the loop early as a rejected apply.
            boolean applyBeforeAppDetail = "00".equals(appStatus);
            int i = 0;
            // At most 60 calls to queryAppStatus, each first pausing on appListLock for up to 5000
            // ms. A null status (a query error, or the AID missing from the list) just counts as
            // one try. Query errors also reach the callback, so it can get several onError calls
            // before the final outcome. Example: "02" on all 60 tries ends with -67200055.
            while (i < 60) {
                appStatus = queryAppStatus(appDetail.getString("appletID"), callback);
                if (appStatus == null || !("00".equals(appStatus) || "05".equals(appStatus))) {
                    if (applyBeforeAppDetail && "01".equals(appStatus)) {
                        Log.w("UpayManager", "apply not approved, failed");
                        break;
                    }
                    i++;
                } else {
                    i++;
                    Log.d("UpayManager", "update applet status, has been waited for " + (i * 5) + " seconds");
                    break;
                }
            }
            if ("00".equals(appStatus)) {
                Log.d("UpayManager", "Start apply download...");
                Bundle downloadDetail = intent.getBundle("appDetail");
                AppDownloadRequestParams appDownload;
                if (downloadDetail == null) {
                    Log.w("UpayUtils", "appDetail = null");
                    error.setCode(-64000087);
                    error.setName("Get applet detail is null from wallet.");
                    appDownload = null;
                } else {
                    appDownload = new AppDownloadRequestParams();
                    appDownload.setAppID(new AppID(downloadDetail.getString("appletID"),
                            downloadDetail.getString("appletIdVersion")));
                    appDownload.setAppName(downloadDetail.getString("appletName"));
                }
                if (appDownload == null) {
                    callback.onError(error.getCode(), error.getName());
                    return error.getCode();
                }
                ret = tsmAddon.appDownload(appDownload, new TsmCallbackHandler(this, null, 1007),
                        new TsmProgressAdapter(this, progressCallback));
                // The limit of 600 is far longer than the other steps' 30. Download progress
                // reaches progressCallback through TsmProgressAdapter.
                lockResults[0] = this.appDownloadLock.waitForResult(600);
                this.appDownloadLock.reset();
                // Only a CodeNamePair or a nonzero ret stops the flow here. Otherwise the flow
                // goes on to the card detail query.
                if (lockResults[0] instanceof CodeNamePair) {
                    CodeNamePair res = (CodeNamePair) lockResults[0];
                    Log.w("UpayManager", "appDownload onError: errorCode = " + res.getCode() + ", errorDesc = " + res.getName());
                    callback.onError(res.getCode(), res.getName());
                    return ret;
                } else if (ret != 0) {
                    Log.d("UpayManager", "appDownload error: " + ret);
                    ret = (ret << 5) | 9;
                    callback.onError(ret, "Unknown message...");
                    return ret;
                }
            } else if ("05".equals(appStatus)) {
                // The applet is already applied, so the download is skipped and the flow goes
                // straight to card detail.
                Log.i("UpayManager", "this card has been applied successfully, get card detail...");
            } else {
                // Each other known status maps to a fixed code. A null or unlisted status keeps
                // -1500000 with "Unknown message...".
                String errDesc = "Unknown message...";
                ret = -1500000;
                if ("01".equals(appStatus)) {
                    ret = -67200023;
                    errDesc = "App status is not approved (01)";
                } else if ("02".equals(appStatus)) {
                    ret = -67200055;
                    errDesc = "App status is approving (02)";
                } else if ("05".equals(appStatus)) {
                    ret = -67199991;
                    errDesc = "App status is not approved (05)";
                } else if ("06".equals(appStatus)) {
                    ret = -67200183;
                    errDesc = "App status is not approved (06)";
                } else if ("07".equals(appStatus)) {
                    ret = -67200215;
                    errDesc = "App status is view (07)";
                }
                Log.d("UpayManager", "appDownload error: " + ret + ", errMsg = " + errDesc);
                if (!"05".equals(appStatus)) {
                    callback.onError(ret, errDesc);
                    return ret;
                }
            }
            Object[] cardInfoResults = new Object[2];
            // Same slot order and reporting as getCardInfo, but the fallback code uses tag 9.
            ret = queryCardDetail(appDetail.getString("appletID"), appDetail.getString("appletIdVersion"), cardInfoResults);
            CodeNamePair res;
            if (cardInfoResults[0] instanceof CodeNamePair) {
                res = (CodeNamePair) cardInfoResults[0];
                Log.w("UpayManager", "getCardInfo, GetAppDetail onError: errorCode = " + res.getCode() + ", errorDesc = " + res.getName());
                callback.onError(res.getCode(), res.getName());
                return ret;
            } else if (cardInfoResults[1] instanceof CodeNamePair) {
                res = (CodeNamePair) cardInfoResults[1];
                Log.w("UpayManager", "getCardInfo, GetVCardInfo onError: errorCode = " + res.getCode() + ", errorDesc = " + res.getName());
                callback.onError(res.getCode(), res.getName());
                return ret;
            } else if (ret != 0) {
                Log.d("UpayManager", "getCardInfo error: " + ret);
                ret = (ret << 5) | 9;
                callback.onError(ret, "Unknown message...");
                return ret;
            } else {
                // Stays "0" when SnowballManager.getInstance returns null or the lookup throws.
                // The exception is swallowed so the card result is still delivered.
                String activateStatus = "0";
                try {
                    SnowballManager walletManager = SnowballManager.getInstance(null, null);
                    if (walletManager != null) {
                        if (walletManager.isAppActivated(appDetail.getString("appletID"))) {
                            activateStatus = "1";
                        } else {
                            activateStatus = "0";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The casts expect the waiters to have returned an AppDetail and a
                // VirtualCardInfo. The card bundle gets activation_status, then is wrapped with
                // callbackType 9.
                Bundle card = UpayResultUtils.toCardBundle((AppDetail) cardInfoResults[0], (VirtualCardInfo) cardInfoResults[1]);
                card.putString("activation_status", activateStatus);
                Bundle result = new Bundle();
                result.putInt("appletSpTsmOwner", 2);
                result.putInt("callbackStatus", 0);
                result.putBundle("result", card);
                result.putString("appletID", appDetail.getString("appletID"));
                result.putInt("callbackType", 9);
                callback.onResult(result);
                return ret;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = -1500001;
            Log.w("UpayManager", "res = -1500001");
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1500000;
            Log.w("UpayManager", "res = -1500000");
            return ret;
        }
    }

    /**
     * Unlike the other commands it does not call waitForInit. Bundle.getInt returns 0 for a
     * missing topUpAmount, so a missing amount fails the amount > 0 check with -127999988. A valid
     * amount is sent as a decimal string, for example 500 becomes "500". Completion comes through
     * the caller's callback via the handler tagged 1018.
     */
    public final int topUpCard(ICardWalletCallback callback, Bundle intent) {
        int ret;
        try {
            CodeNamePair error = new CodeNamePair(0, null);
            Bundle appDetail = intent.getBundle("appDetail");
            ECashTopUpRequestParams request = null;
            if (appDetail == null) {
                Log.w("UpayUtils", "appDetail = null");
                error.setCode(-64000084);
                error.setName("Get applet detail is null from wallet.");
            } else {
                int amount = intent.getInt("topUpAmount");
                String encryptPin = intent.getString("encryptPin");
                if (amount <= 0 || encryptPin == null) {
                    Log.w("UpayUtils", "appDetail = null");
                    error.setCode(-127999988);
                    error.setName("TopUpCard's data format error from wallet: amount = " + amount + ", encryptPin = " + encryptPin);
                } else {
                    request = new ECashTopUpRequestParams();
                    request.setAppID(
                            new AppID(appDetail.getString("appletID"), appDetail.getString("appletIdVersion")));
                    request.setAmount(Integer.toString(amount));
                    request.setEncrpytPin(encryptPin);
                }
            }
            if (request == null) {
                callback.onError(error.getCode(), error.getName());
                return error.getCode();
            }
            ret = tsmAddon.eCashTopUp(request, new TsmCallbackHandler(this, callback, 1018));
            if (ret != 0) {
                Log.d("UpayManager", "eCashTopUp error: " + ret);
                // Tag 12. For example, ret = -2 becomes -64 | 12 = -52.
                ret = (ret << 5) | 12;
                callback.onError(ret, "Unknown message...");
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = -1500001;
            Log.w("UpayManager", "res = -1500001");
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1500000;
            Log.w("UpayManager", "res = -1500000");
            return ret;
        }
    }

    /**
     * appletID and appletIdVersion go into AppID unchecked, even if null. Records come back
     * asynchronously through the caller's callback via tag 1017.
     */
    public final int getTransRecords(ICardWalletCallback callback, Bundle intent) {
        int ret;
        try {
            ret = waitForInit();
            if (ret != 0) {
                String errMsg = "Unknown message...";
                if (ret == -1000000) {
                    ret = -31999989;
                    errMsg = "ITsmService hasn't been init...";
                }
                callback.onError(ret, errMsg);
            } else {
                GetTransRecordRequestParams request = new GetTransRecordRequestParams();
                request.setAppID(new AppID(intent.getString("appletID"), intent.getString("appletIdVersion")));
                ret = tsmAddon.getTransRecord(request, new TsmCallbackHandler(this, callback, 1017));
                if (ret != 0) {
                    Log.d("UpayManager", "getTransRecords error: " + ret);
                    // Tag 11, the same shift and OR as the other commands.
                    ret = (ret << 5) | 11;
                    callback.onError(ret, "Unknown message...");
                }
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = -1500001;
            Log.w("UpayManager", "res = -1500001");
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1500000;
            Log.w("UpayManager", "res = -1500000");
            return ret;
        }
    }

    /**
     * A missing appDetail Bundle throws NullPointerException, which becomes -1500000. The applet
     * status must reach "05" before the delete is sent; anything else is reported with a
     * status-specific code. The delete itself is asynchronous, reporting through the caller's
     * callback and progress through progressCallback.
     */
    public final int deleteApplet(ICardWalletCallback callback, IProgressCallback progressCallback, Bundle intent) {
        int ret;
        try {
            CodeNamePair error = new CodeNamePair(0, null);
            ret = waitForInit();
            String errMsg;
            if (ret == 0) {
                Bundle appDetail = intent.getBundle("appDetail");
                String appStatus = appDetail.getString("appletPublishStatus");
                Log.d("UpayManager", "AppStatus = " + appStatus);
                int i = 0;
                // There is no poll when the incoming status is already "05"; otherwise at most two
                // queryAppStatus calls are made. Each call pauses up to 5000 ms before querying.
                while (!"05".equals(appStatus) && i < 2) {
                    appStatus = queryAppStatus(appDetail.getString("appletID"), callback);
                    if (appStatus != null && "05".equals(appStatus)) {
                        i++;
                        Log.d("UpayManager", "update applet status, has been waited for " + (i * 5) + " seconds");
                        break;
                    }
                    i++;
                }
                if ("05".equals(appStatus)) {
                    Log.d("UpayManager", "Start del download...");
                    // buildAppDeleteParams fills error when it cannot build the request, and that
                    // code is returned directly.
                    AppDeleteRequestParams appDelete = UpayResultUtils.buildAppDeleteParams(intent, error);
                    if (appDelete == null) {
                        callback.onError(error.getCode(), error.getName());
                        return error.getCode();
                    }
                    TsmCallbackHandler tsmCallbackHandler = new TsmCallbackHandler(this, callback, 1008);
                    // The original request Bundle is attached to the handler along with the
                    // caller's callback.
                    tsmCallbackHandler.paramCarrier = intent;
                    ret = tsmAddon.appDelete(appDelete, tsmCallbackHandler,
                            new TsmProgressAdapter(this, progressCallback));
                    if (ret != 0) {
                        Log.d("UpayManager", "appDelete error: " + ret);
                        // Tag 13, applied only to a failed add-on call; later failures arrive
                        // through the handler.
                        ret = (ret << 5) | 13;
                        callback.onError(ret, "Unknown message...");
                    }
                    return ret;
                }
                // Each non-"05" status maps to a fixed code. A null or unlisted status keeps
                // -1500000 with "Unknown message...".
                errMsg = "Unknown message...";
                ret = -1500000;
                if ("00".equals(appStatus)) {
                    ret = -67199987;
                    errMsg = "App status is not approved (00)";
                } else if ("01".equals(appStatus)) {
                    ret = -67200019;
                    errMsg = "App status is not approved (01)";
                } else if ("02".equals(appStatus)) {
                    ret = -67200051;
                    errMsg = "App status is approving (02)";
                } else if ("06".equals(appStatus)) {
                    ret = -67200179;
                    errMsg = "App status is not approved (06)";
                } else if ("07".equals(appStatus)) {
                    ret = -67200211;
                    errMsg = "App status is view (07)";
                }
                Log.d("UpayManager", "appDelete error: " + ret + ", errMsg = " + errMsg);
                if (!"05".equals(appStatus)) {
                    callback.onError(ret, errMsg);
                }
                return ret;
            }
            errMsg = "Unknown message...";
            if (ret == -1000000) {
                // Only the -1000000 timeout maps to -31999987. Other waitForInit codes pass
                // through unchanged.
                ret = -31999987;
                errMsg = "ITsmService hasn't been init...";
            }
            callback.onError(ret, errMsg);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = -1500001;
            Log.w("UpayManager", "res = -1500001");
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1500000;
            Log.w("UpayManager", "res = -1500000");
            return ret;
        }
    }

    /**
     * Asynchronous: the SE id goes to the caller's callback via the handler tagged 1019, and a
     * nonzero add-on code is returned without onError.
     */
    public final int getSeId(ICardWalletCallback callback) {
        int ret;
        try {
            ret = waitForInit();
            if (ret != 0) {
                String errMsg = "Unknown message...";
                if (ret == -1000000) {
                    ret = -31999986;
                    errMsg = "ITsmService hasn't been init...";
                }
                callback.onError(ret, errMsg);
            } else {
                ret = tsmAddon.getSeId(new TsmCallbackHandler(this, callback, 1019));
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1500001;
        } catch (Exception e) {
            e.printStackTrace();
            return -1500000;
        }
    }

    /**
     * The request is built outside the try, so an exception while reading the Bundle reaches the
     * caller instead of becoming -1500000; for example, an element that is not a Bundle throws
     * ClassCastException. A missing pan or msisdn label leaves that request field null. Input
     * errors are reported before waitForInit, and the code comes back asynchronously via tag 1003.
     */
    public final int getSmsAuthCode(ICardWalletCallback callback, Bundle intent) {
        int ret;
        CodeNamePair error = new CodeNamePair(0, null);
        String pan = null;
        String msisdn = null;
        Bundle appDetail = intent.getBundle("appDetail");
        Parcelable[] transElements = intent.getParcelableArray("appTransElements");
        GetSMSAuthCodeRequestParams request = null;
        if (appDetail == null) {
            Log.w("UpayUtils", "appDetail = null");
            error.setCode(-64000081);
            error.setName("Get applet detail is null from wallet.");
        } else if (transElements != null) {
            for (Parcelable parcelable : transElements) {
                Bundle element = (Bundle) parcelable;
                String elemLabel = element.getString("transElementLable");
                String elemValue = element.getString("transElementValue");
                if (Constants.V) {
                    Log.d("UpayUtils", elemLabel + ": " + elemValue);
                }
                // The early break only happens on a label other than pan or msisdn after both are
                // set. A repeated pan or msisdn before that replaces the earlier value.
                if ("pan".equals(elemLabel)) {
                    pan = elemValue;
                } else if ("msisdn".equals(elemLabel)) {
                    msisdn = elemValue;
                } else if (pan != null && msisdn != null) {
                    break;
                }
            }
            request = new GetSMSAuthCodeRequestParams();
            request.setAppID(
                    new AppID(appDetail.getString("appletID"), appDetail.getString("appletIdVersion")));
            request.setPan(pan);
            request.setMsisdn(msisdn);
        } else {
            Log.w("UpayUtils", "transElements = null");
            error.setCode(-64000113);
            error.setName("Get transaction elements is null from wallet.");
        }
        try {
            if (request == null) {
                callback.onError(error.getCode(), error.getName());
                return error.getCode();
            }
            ret = waitForInit();
            if (ret != 0) {
                String errMsg = "Unknown message...";
                if (ret == -1000000) {
                    ret = -31999985;
                    errMsg = "ITsmService hasn't been init...";
                }
                callback.onError(ret, errMsg);
                return ret;
            }
            ret = tsmAddon.getSMSAuthCode(request, new TsmCallbackHandler(this, callback, 1003));
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            ret = -1500001;
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1500000;
            return ret;
        }
    }

    /**
     * First pauses on the appListLock monitor for up to 5000 ms; the pause ends early if that
     * object is notified. Then it lists the apps and returns the status of the entry whose AID
     * equals aid, or null. Errors are sent to callback.onError but still return null, so polling
     * callers treat them like "not found".
     */
    private String queryAppStatus(String aid, ICardWalletCallback callback)
            throws RemoteException, InterruptedException {
        Object[] lockResults = new Object[]{null};
        synchronized (this.appListLock) {
            // Object.wait requires holding that object's monitor, so the call sits inside the
            // synchronized block.
            this.appListLock.wait(5000);
        }
        GetAppListRequestParams request = new GetAppListRequestParams();
        String appStatus = null;
        int ret = tsmAddon.getAppList(request, new TsmCallbackHandler(this, null, 3002));
        // Waits with a limit of 10, a third of the 30 the flows use, then resets before examining
        // the result.
        lockResults[0] = this.appListLock.waitForResult(10);
        this.appListLock.reset();
        CodeNamePair res;
        if (lockResults[0] instanceof CodeNamePair) {
            res = (CodeNamePair) lockResults[0];
            Log.w("UpayManager", "getAppList onError: errorCode = " + res.getCode() + ", errorDesc = "
                    + res.getName());
            callback.onError(res.getCode(), res.getName());
        } else if (ret != 0) {
            Log.d("UpayManager", "getAppList error: " + ret);
            // Unlike the command methods, the raw add-on code is reported here without the shift
            // and tag.
            callback.onError(ret, "Unknown message...");
        } else if (lockResults[0] == null) {
            String errMsg = "GetAppListResult is null";
            callback.onError(-2000006, errMsg);
        } else {
            AppDetail[] appDetails = ((GetAppListResult) lockResults[0]).getAppList();
            if (appDetails != null) {
                if (Constants.V) {
                    Log.d("UpayManager", "updateAppStatus: aid = " + aid);
                }
                for (AppDetail appDetail : appDetails) {
                    String appListAid;
                    if (Constants.V) {
                        appListAid = appDetail.getAppID().getAppAid();
                        Log.d("UpayManager", "updateAppStatus: appListaid = " + appListAid);
                    }
                    // A null aid throws NullPointerException here, and the calling command's
                    // generic catch turns it into -1500000.
                    if (aid.equals(appDetail.getAppID().getAppAid())) {
                        appStatus = appDetail.getStatus().getStatus();
                        Log.d("UpayManager", "updateAppStatus: appStatus = " + appStatus);
                        return appStatus;
                    }
                }
            } else {
                // A result whose list is null is reported with its own code. A non-null list
                // without a match just returns null, with no error.
                callback.onError(-2000007, "GetAppListResult.getAppList() is null");
            }
        }
        return appStatus;
    }

    /**
     * Fills slot 0 with the app detail and slot 1 with the virtual card info, or a CodeNamePair
     * for a failure. It returns the last add-on code. The card-info request runs even if the
     * detail waiter returned a CodeNamePair. A failed card-info call replaces slot 0, so callers
     * that check slot 0 first report that failure.
     */
    private int queryCardDetail(String aid, String appVersion, Object[] lockResults) throws RemoteException {
        // Starting at this code makes the null-input branch return it unchanged.
        int ret = -64000054;
        if (aid == null || appVersion == null) {
            lockResults[0] = new CodeNamePair(-64000054, "aid = " + aid + ", appVersion = " + appVersion);
        } else {
            GetAppDetailRequestParams request = new GetAppDetailRequestParams();
            request.setAppID(new AppID(aid, appVersion));
            if (Constants.D) {
                Log.d("UpayManager", "getAppDetail start...");
            }
            ret = tsmAddon.getAppDetail(request, new TsmCallbackHandler(this, null, 3000));
            if (ret != 0) {
                Log.d("UpayManager", "GetAppDetail error: " + ret);
                lockResults[0] = new CodeNamePair(ret, "getCardInfo, GetAppDetail error: Unknown message...");
            } else {
                lockResults[0] = this.appDetailLock.waitForResult(30);
                this.appDetailLock.reset();
                if (Constants.D) {
                    Log.d("UpayManager", "getCardInfo start...");
                }
                // getCardInfo takes an array, here with just this one AID.
                String[] aids = new String[]{aid};
                ret = tsmAddon.getCardInfo(aids, new TsmCallbackHandler(this, null, 3001));
                if (ret != 0) {
                    Log.d("UpayManager", "GetVCardInfo error: " + ret);
                    lockResults[0] = new CodeNamePair(ret, "getCardInfo, GetVCardInfo error: Unknown message...");
                } else {
                    // Card info goes to slot 1 only when the add-on call returned 0.
                    lockResults[1] = this.vCardInfoLock.waitForResult(30);
                    this.vCardInfoLock.reset();
                }
            }
        }
        return ret;
    }
}
