/*
 * Receives the results and errors of TSM service calls and routes each one by the request id fixed
 * at construction. Some calls have a UpayManager thread waiting on them: ids 1000–1002, 1006,
 * 1007, 1023 and 3000–3002. Those are answered by setting the manager's initialized flag, or by
 * storing a result or CodeNamePair in the matching manager lock object. The lock is then marked
 * done, its waiters are woken, and the method returns without touching the ICardWalletCallback.
 * Every other id turns the service Bundle into a flat reply Bundle with "appletSpTsmOwner",
 * usually "callbackStatus" and "callbackType", and often "result", and passes it to the caller's
 * callback. onError follows the same split and forwards the parsed error code for ids that nothing
 * waits on.
 */
package com.meizu.cardwallet;

import android.os.Bundle;
import android.util.Log;

import com.meizu.cardwallet.model.CodeNamePair;
import com.unionpay.tsmservice.ITsmCallback;
import com.unionpay.tsmservice.data.UpdateInfo;
import com.unionpay.tsmservice.result.AppDownloadApplyResult;
import com.unionpay.tsmservice.result.ECashTopUpResult;
import com.unionpay.tsmservice.result.EncryptDataResult;
import com.unionpay.tsmservice.result.GetAppDetailResult;
import com.unionpay.tsmservice.result.GetAppListResult;
import com.unionpay.tsmservice.result.GetAssociatedAppResult;
import com.unionpay.tsmservice.result.GetCardInfoResult;
import com.unionpay.tsmservice.result.GetDefaultCardResult;
import com.unionpay.tsmservice.result.GetSMSAuthCodeResult;
import com.unionpay.tsmservice.result.GetSeAppListResult;
import com.unionpay.tsmservice.result.GetSeIdResult;
import com.unionpay.tsmservice.result.GetTransElementsResult;
import com.unionpay.tsmservice.result.GetTransRecordResult;
import com.unionpay.tsmservice.result.InitResult;

/**
 * As an ITsmCallback.Stub it is handed to the TSM service, which reports back by calling onResult
 * or onError on it. Because callbackId is final, one instance only ever handles one kind of
 * request.
 */
final class TsmCallbackHandler extends ITsmCallback.Stub {

    // request parameters; read when an applet delete completes
    Object paramCarrier = null;

    /**
     * Selects the branch in both onResult and onError. An id without a case falls to default. In
     * onResult that forwards a bundle holding only the owner id; in onError it forwards the error.
     */
    private final int callbackId;
    /**
     * May be null. Every delivery checks it and only logs a warning when it is absent. Only the
     * non-blocking ids, the null-result path and the default branch reach it.
     */
    private final ICardWalletCallback callback;
    /**
     * Owner of the initialized flag and the lock objects that blocking calls wait on. The blocking
     * branches dereference it without a check, so it must be non-null for those ids.
     */
    private UpayManager manager;

    /**
     * Stores the three collaborators. paramCarrier stays null until it is assigned from outside
     * the constructor, so a delete reply (id 1008) that arrives before then carries no applet id.
     */
    public TsmCallbackHandler(final UpayManager manager,
                              final ICardWalletCallback callback, final int callbackId) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    /**
     * For a non-null result, one reply bundle is pre-filled with the owner id. The switch then
     * either finishes a blocking call and returns early, or fills the bundle and breaks to the
     * shared delivery at the end. Before reading "result", each case sets the class loader of its
     * expected result type. The Parcelable inside the service Bundle can only be unmarshalled by a
     * loader that knows that class.
     */
    @Override
    public final void onResult(final Bundle result) {
        // Stays null unless a case breaks out with the bundle. That null is what reaches
        // callback.onResult when the service sent no result at all.
        Bundle resultToCaller = null;

        if (result != null) {
            // Shared reply bundle. The owner key put here is the only one the 1015, 1016 and
            // default branches carry over. The other branches put the same key again with the same
            // constant, which simply overwrites it.
            Bundle bundle = new Bundle();
            int spTsmOwner = Constants.UPAY_SPTSM_OWNER_ID;
            bundle.putInt("appletSpTsmOwner", spTsmOwner);
            // Cases that end in return never reach the callback at the bottom of the method; cases
            // that end in break always do.
            switch (callbackId) {
                case 1000: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_INIT");
                    }
                    result.setClassLoader(InitResult.class.getClassLoader());
                    InitResult initRes = (InitResult) result.get("result");
                    // The flag is set and notified while holding its own monitor, so a thread
                    // waiting on manager.initialized sees the change once it is woken. Calling
                    // notifyAll without owning that monitor would throw
                    // IllegalMonitorStateException.
                    synchronized (manager.initialized) {
                        Log.d("UpayManager", "CALLBACK_INIT");
                        manager.initialized.set(true);
                        UpdateInfo updateInfo = initRes.getUpdateInfo();
                        manager.initialized.notifyAll();
                        if (Constants.V) {
                            UpayResultUtils.logUpdateInfo(updateInfo);
                        }
                    }
                    return;
                }

                case 1001: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_ASSOCIATEDAPP");
                    }
                    result.setClassLoader(GetAssociatedAppResult.class.getClassLoader());
                    GetAssociatedAppResult assocAppRes = (GetAssociatedAppResult) result.get("result");

                    // The result and the done flag are stored before the notify, so a waiter woken
                    // by notifyAll finds both already in place. Every blocking branch here and in
                    // onError uses the same order: set, mark done, notify. Only the notifyAll
                    // itself sits in the synchronized block, because that call requires the lock's
                    // monitor.
                    manager.associatedAppLock.setResult(assocAppRes);
                    manager.associatedAppLock.setDone(true);
                    synchronized (manager.associatedAppLock) {
                        manager.associatedAppLock.notifyAll();
                    }
                    return;
                }
                case 1002: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_TRANSELEMENTS");
                    }
                    result.setClassLoader(GetTransElementsResult.class.getClassLoader());
                    GetTransElementsResult transElemensRes =
                            (GetTransElementsResult) result.get("result");

                    manager.transElementsLock.setResult(transElemensRes);
                    manager.transElementsLock.setDone(true);
                    synchronized (manager.transElementsLock) {
                        manager.transElementsLock.notifyAll();
                    }
                    return;
                }

                case 1003: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_SMSAUTHCODE");
                    }
                    result.setClassLoader(GetSMSAuthCodeResult.class.getClassLoader());
                    GetSMSAuthCodeResult smsAuthCodeRes =
                            (GetSMSAuthCodeResult) result.get("result");
                    // expireNote is null when either the result object or its auth-code object is
                    // missing. So the reply's "result" can be null even when the status is 0.
                    String expireNote = (smsAuthCodeRes == null
                            || smsAuthCodeRes.getSmsAuthCode() == null)
                            ? null : smsAuthCodeRes.getSmsAuthCode().getExpireNote();

                    // check the result
                    int status;
                    String errorCode =
                            result.getString("errorCode");
                    // Only the exact string "10000" maps to status 0. A missing errorCode (null)
                    // or any other text is handed to parseIntOrDefault instead. Every non-blocking
                    // branch repeats this same mapping.
                    if ("10000".equals(errorCode)) {
                        status = 0;
                    } else {
                        status = UpayResultUtils.parseIntOrDefault(errorCode);
                    }
                    // Puts the owner id that was already put before the switch. The value is the
                    // same constant, so the entry is unchanged.
                    spTsmOwner = Constants.UPAY_SPTSM_OWNER_ID;
                    bundle.putInt("appletSpTsmOwner", spTsmOwner);
                    bundle.putInt("callbackStatus", status);
                    bundle.putString("result", expireNote);
                    // Tells the caller which request this reply answers. Each non-blocking branch
                    // uses its own value: 1009→2, 1014→4, 1015→5, 1016→6, 1017→11, 1018→12,
                    // 1008→13, 1019→14, and 15 here for 1003.
                    bundle.putInt(
                            "callbackType",
                            15);
                    resultToCaller = bundle;
                    break;
                }

                case 1006: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_APP_DOWNLOADAPPLY");
                    }
                    result.setClassLoader(AppDownloadApplyResult.class.getClassLoader());
                    AppDownloadApplyResult appDownloadALRes =
                            (AppDownloadApplyResult) result.get("result");
                    manager.appDownloadApplyLock.setResult(appDownloadALRes);
                    manager.appDownloadApplyLock.setDone(true);
                    synchronized (manager.appDownloadApplyLock) {
                        manager.appDownloadApplyLock.notifyAll();
                    }
                    return;
                }
                case 1007: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_APP_DOWNLOAD");
                    }
                    // not need to parcelable
                    String errorCode = result.getString("errorCode");
                    // The download reply carries no Parcelable, so no class loader is set and only
                    // errorCode is read. This status line is logged whatever the value of
                    // Constants.V.
                    Log.d("UpayManager", "Applet download status: " + errorCode);
                    // For "10000" the waiter receives null, so a null result stands for success.
                    // Any other code, including a missing one, becomes a CodeNamePair with a
                    // generic name. That is the same type onError stores in this lock.
                    CodeNamePair downloadError =
                            ("10000".equals(errorCode) ? null : new CodeNamePair(
                                    UpayResultUtils.parseIntOrDefault(errorCode),
                                    "unknown error..."));
                    manager.appDownloadLock.setResult(downloadError);
                    manager.appDownloadLock.setDone(true);
                    synchronized (manager.appDownloadLock) {
                        manager.appDownloadLock.notifyAll();
                    }
                    return;
                }

                case 1008: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_APP_DELETE");
                    }
                    // no need to parcelable. get error code only
                    String errorCode =
                            result.getString("errorCode");

                    // check the result
                    int status;
                    // Delete replies carry no payload under "result"; the status mapping is the
                    // same as in the other non-blocking branches.
                    if ("10000".equals(errorCode)) {
                        status = 0;
                    } else {
                        status = UpayResultUtils.parseIntOrDefault(errorCode);
                    }
                    spTsmOwner = Constants.UPAY_SPTSM_OWNER_ID;
                    bundle.putInt("appletSpTsmOwner", spTsmOwner);
                    bundle.putInt("callbackStatus", status);
                    bundle.putInt(
                            "callbackType",
                            13);
                    // The applet id and version are copied from the "appDetail" bundle nested in
                    // paramCarrier. When paramCarrier is not a Bundle (null included), only the
                    // status, type and owner id go out.
                    if (paramCarrier instanceof Bundle) {
                        Bundle appDetail = ((Bundle) paramCarrier)
                                .getBundle("appDetail");
                        bundle.putString(
                                "appletID",
                                appDetail.getString("appletID"));
                        bundle.putString("appletIdVersion",
                                appDetail.getString("appletIdVersion"));
                    } else {
                        // Logged at info level whatever the value of Constants.V, so a delete
                        // reply without applet id always leaves a trace.
                        Log.i("UpayManager", "CALLBACK_APP_DELETE: mParamCarrier is null");
                    }
                    resultToCaller = bundle;
                    break;
                }

                case 1009: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_APP_LIST");
                    }
                    result.setClassLoader(GetAppListResult.class.getClassLoader());
                    GetAppListResult appListRes =
                            (GetAppListResult) result.get("result");
                    // The list is converted before the status is checked, so conversion runs on
                    // failure too. Whatever convertAppListToBundles returns for appListRes, null
                    // included, is put under "result".
                    Bundle[] appletList = UpayResultUtils.convertAppListToBundles(appListRes);

                    // check the result
                    int status;
                    String errorCode =
                            result.getString("errorCode");
                    if ("10000".equals(errorCode)) {
                        status = 0;
                    } else {
                        status = UpayResultUtils.parseIntOrDefault(errorCode);
                    }
                    spTsmOwner = Constants.UPAY_SPTSM_OWNER_ID;
                    bundle.putInt("appletSpTsmOwner", spTsmOwner);
                    bundle.putInt("callbackStatus", status);
                    bundle.putParcelableArray("result", appletList);
                    bundle.putInt(
                            "callbackType",
                            2);
                    if (Constants.V) {
                        UpayResultUtils.logAppList(appListRes);
                    }
                    resultToCaller = bundle;
                    break;
                }

                case 1014: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_SEAPP_LIST");
                    }
                    result.setClassLoader(GetSeAppListResult.class.getClassLoader());
                    GetSeAppListResult appListRes =
                            (GetSeAppListResult) result.get("result");

                    // Same flow as the app-list branch, but for SE applets, with its own converter
                    // and logger and callbackType 4.
                    Bundle[] appletList = UpayResultUtils.convertSeAppListToBundles(appListRes);
                    // check the result
                    int status;
                    String errorCode =
                            result.getString("errorCode");
                    if ("10000".equals(errorCode)) {
                        status = 0;
                    } else {
                        status = UpayResultUtils.parseIntOrDefault(errorCode);
                    }
                    spTsmOwner = Constants.UPAY_SPTSM_OWNER_ID;
                    bundle.putInt("appletSpTsmOwner", spTsmOwner);
                    bundle.putInt("callbackStatus", status);
                    bundle.putParcelableArray("result", appletList);
                    bundle.putInt(
                            "callbackType",
                            4);
                    if (Constants.V) {
                        UpayResultUtils.logSeAppList(appListRes);
                    }
                    resultToCaller = bundle;
                    break;
                }

                case 1015: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_DEFAULT_CARD");
                    }
                    result.setClassLoader(GetDefaultCardResult.class.getClassLoader());
                    GetDefaultCardResult defaultCardRes =
                            (GetDefaultCardResult) result.get("result");

                    // The inner bundle is always created, so "result" is never null here. Only its
                    // "appletID" may be null, when the service returned no result object.
                    Bundle defaultCard = new Bundle();
                    defaultCard.putString(
                            "appletID",
                            defaultCardRes == null ? null : defaultCardRes.getDefaultCard());
                    // check the result
                    int status;
                    String errorCode =
                            result.getString("errorCode");
                    if ("10000".equals(errorCode)) {
                        status = 0;
                    } else {
                        status = UpayResultUtils.parseIntOrDefault(errorCode);
                    }
                    // This branch does not put the owner id again; the entry put before the switch
                    // is still in the bundle.
                    bundle.putInt("callbackStatus", status);
                    bundle.putBundle("result", defaultCard);
                    bundle.putInt(
                            "callbackType",
                            5);
                    if (Constants.V) {
                        Log.d("UpayManager", "default card is: "
                                + (defaultCardRes == null ? null : defaultCardRes.getDefaultCard()));
                    }
                    resultToCaller = bundle;
                    break;
                }

                case 1016: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_DEFAULT_CARD");
                    }
                    // check the result
                    int status;
                    String errorCode =
                            result.getString("errorCode");
                    if ("10000".equals(errorCode)) {
                        status = 0;
                    } else {
                        status = UpayResultUtils.parseIntOrDefault(errorCode);
                    }
                    // Set-default replies carry only status, type and owner id. The service's own
                    // "result" value is logged below but not copied into the reply.
                    bundle.putInt("callbackStatus", status);
                    bundle.putInt(
                            "callbackType",
                            6);
                    // This log runs whatever the value of Constants.V.
                    Log.d("UpayManager", "result = " + result.get("result"));
                    Log.d("UpayManager", "result status = "
                            + result.get("errorCode"));
                    resultToCaller = bundle;
                    break;
                }
                case 1017: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_TRANSRECORD");
                    }
                    result.setClassLoader(GetTransRecordResult.class.getClassLoader());
                    GetTransRecordResult transRecRes =
                            (GetTransRecordResult) result.get("result");
                    // Transaction records are converted to a Bundle array and sent under "result",
                    // following the same status rule as the list branches.
                    Bundle[] transRecords = UpayResultUtils.convertTransRecordsToBundles(transRecRes);

                    // check the result
                    int status;
                    String errorCode =
                            result.getString("errorCode");
                    if ("10000".equals(errorCode)) {
                        status = 0;
                    } else {
                        status = UpayResultUtils.parseIntOrDefault(errorCode);
                    }
                    spTsmOwner = Constants.UPAY_SPTSM_OWNER_ID;
                    bundle.putInt("appletSpTsmOwner", spTsmOwner);
                    bundle.putInt("callbackStatus", status);
                    bundle.putParcelableArray("result", transRecords);
                    bundle.putInt(
                            "callbackType",
                            11);
                    if (Constants.V) {
                        UpayResultUtils.logTransRecords(transRecRes);
                    }
                    resultToCaller = bundle;
                    break;
                }

                case 1018: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_ECASH_TOPUP");
                    }
                    result.setClassLoader(ECashTopUpResult.class.getClassLoader());
                    ECashTopUpResult eCashTopUpRes =
                            (ECashTopUpResult) result.get("result");
                    // Stays null when the service sent no top-up result. In that case the reply's
                    // "result" key is present but maps to null.
                    Bundle cashTopUpRes = null;
                    if (eCashTopUpRes == null) {
                        Log.w("UpayUtils", "ECashTopUpResult is null");
                    } else {
                        cashTopUpRes = new Bundle();
                        // spTsmOwner is still 2 here, so the inner bundle carries the same
                        // owner value as the outer one.
                        cashTopUpRes.putInt(
                                "appletSpTsmOwner", spTsmOwner);
                        cashTopUpRes.putString(
                                "cardBalance",
                                eCashTopUpRes.getBalance());
                        cashTopUpRes.putString(
                                "cardBalanceOverdraw",
                                eCashTopUpRes.getOverdraw());
                    }

                    // check the result
                    int status;
                    String errorCode =
                            result.getString("errorCode");
                    if ("10000".equals(errorCode)) {
                        status = 0;
                    } else {
                        status = UpayResultUtils.parseIntOrDefault(errorCode);
                    }
                    spTsmOwner = Constants.UPAY_SPTSM_OWNER_ID;
                    bundle.putInt("appletSpTsmOwner", spTsmOwner);
                    bundle.putInt("callbackStatus", status);
                    // The balance and overdraw travel in this nested bundle, not at the top level
                    // of the reply.
                    bundle.putBundle("result", cashTopUpRes);
                    bundle.putInt(
                            "callbackType",
                            12);
                    if (Constants.V) {
                        if (eCashTopUpRes == null) {
                            Log.w("UpayLogPrinter", "eCashTopUpRes = null");
                        } else if (Constants.V) {
                            Log.d("UpayLogPrinter", "printCashTopUpRes: balance = "
                                    + eCashTopUpRes.getBalance());
                            Log.d("UpayLogPrinter", "printCashTopUpRes: overdraw = "
                                    + eCashTopUpRes.getOverdraw());
                        }
                    }
                    resultToCaller = bundle;
                    break;
                }

                case 1019: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_SE_ID");
                    }
                    result.setClassLoader(GetSeIdResult.class.getClassLoader());
                    GetSeIdResult seIdRes =
                            (GetSeIdResult) result.get("result");
                    // The SE id is null when the result object is missing. Unlike most branches,
                    // this reply's "result" is a plain String.
                    String seId = seIdRes == null ? null : seIdRes.getSeId();

                    // check the result
                    int status;
                    String errorCode =
                            result.getString("errorCode");
                    if ("10000".equals(errorCode)) {
                        status = 0;
                    } else {
                        status = UpayResultUtils.parseIntOrDefault(errorCode);
                    }
                    spTsmOwner = Constants.UPAY_SPTSM_OWNER_ID;
                    bundle.putInt("appletSpTsmOwner", spTsmOwner);
                    bundle.putInt("callbackStatus", status);
                    bundle.putString("result", seId);
                    bundle.putInt(
                            "callbackType",
                            14);
                    resultToCaller = bundle;
                    break;
                }

                case 1023: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_ENCRYPTDATA");
                    }
                    result.setClassLoader(EncryptDataResult.class.getClassLoader());
                    EncryptDataResult encryptDataRes =
                            (EncryptDataResult) result.get("result");
                    // The waiter receives the raw EncryptDataResult here. On failure, onError
                    // stores a CodeNamePair in the same lock, so the lock can hold either type.
                    manager.encryptPanDataLock.setResult(encryptDataRes);
                    manager.encryptPanDataLock.setDone(true);
                    synchronized (manager.encryptPanDataLock) {
                        manager.encryptPanDataLock.notifyAll();
                    }
                    return;
                }
                case 3000: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_APP_DETAIL_TEMP");
                    }
                    result.setClassLoader(GetAssociatedAppResult.class.getClassLoader());
                    GetAppDetailResult getAppDetailRes =
                            (GetAppDetailResult) result.get("result");
                    // Only the AppDetail inside the result is stored, not the result object
                    // itself; the waiter for this lock sees an AppDetail or, from onError, a
                    // CodeNamePair.
                    manager.appDetailLock.setResult(getAppDetailRes.getAppDetail());
                    manager.appDetailLock.setDone(true);
                    synchronized (manager.appDetailLock) {
                        manager.appDetailLock.notifyAll();
                    }
                    if (Constants.V) {
                        com.unionpay.tsmservice.data.AppDetail bundleApp = getAppDetailRes.getAppDetail();
                        UpayResultUtils.logAppDetail(bundleApp);
                    }
                    return;
                }
                case 3001: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_CARD_INFO");
                    }
                    result.setClassLoader(GetCardInfoResult.class.getClassLoader());
                    GetCardInfoResult getCardRes =
                            (GetCardInfoResult) result.get("result");
                    // Only the first virtual card info is handed over. An empty array hands
                    // over null.
                    manager.vCardInfoLock.setResult(getCardRes.getVirtualCardInfo().length > 0
                            ? getCardRes.getVirtualCardInfo()[0] : null);
                    // The log below runs only for a non-empty array, matching the case where a
                    // card info object was handed over.
                    manager.vCardInfoLock.setDone(true);
                    synchronized (manager.vCardInfoLock) {
                        manager.vCardInfoLock.notifyAll();
                    }
                    if (Constants.V && getCardRes.getVirtualCardInfo().length > 0) {
                        UpayResultUtils.logVirtualCardInfo(
                                getCardRes.getVirtualCardInfo()[0]);
                    }
                    return;
                }
                case 3002: {
                    if (Constants.V) {
                        Log.d("UpayManager", "CALLBACK_GET_APP_LIST_TEMP");
                    }
                    result.setClassLoader(GetAppListResult.class.getClassLoader());
                    GetAppListResult getAppListRes =
                            (GetAppListResult) result.get("result");
                    // The whole GetAppListResult is stored. Case 1009, by contrast, converts the
                    // list to bundles and answers through the callback.
                    manager.appListLock.setResult(getAppListRes);
                    manager.appListLock.setDone(true);
                    synchronized (manager.appListLock) {
                        manager.appListLock.notifyAll();
                    }
                    return;
                }
                // Unknown ids still reach the callback, with a bundle holding just
                // "appletSpTsmOwner" and no status or type.
                default: {
                    Log.d("UpayManager", "CALLBACK_ID = " + callbackId);
                    resultToCaller = bundle;
                    break;
                }
            }
        } else {
            // A null service Bundle is reported to the callback as error -1000002. Control then
            // still reaches the shared delivery below, which passes null to callback.onResult.
            Log.w("UpayManager", "onResult exception, result = " + result);
            if (callback != null) {
                callback.onError(-1000002, "UpayManager: onResult, result is null");
            } else {
                Log.w("UpayManager", "onResult exception, mCallback is null.");
            }
        }
        // Reached by every case that breaks and by the null-result path.
        if (callback != null) {
            callback.onResult(resultToCaller);
        } else {
            Log.w("UpayManager", "onResult, mCallback is null.");
        }
    }

    /**
     * Mirrors the split in onResult. For blocking ids, a CodeNamePair of the parsed code and the
     * message is stored, the lock is marked done, its waiters are woken, and the method returns.
     * For the other ids the code only logs and breaks, then forwards the parsed code to the
     * caller's callback.
     */
    @Override
    public final void onError(String code, String message) {
        Log.w("UpayManager", "TsmCallback.onError: errorCode = " + code + ", errorDesc = "
                + message);
        // The service sends the code as a String. It is parsed once here and reused for every
        // CodeNamePair and for the forwarded callback.onError call.
        int errCode = UpayResultUtils.parseIntOrDefault(code);
        switch (callbackId) {
            case 1000: {
                // For init, failure is signalled by setting the flag to false and waking the
                // waiters, under the flag's own monitor as in onResult. No error code is stored,
                // so waiters learn only that the flag is false.
                synchronized (manager.initialized) {
                    Log.w("UpayManager", "onError: CALLBACK_INIT");
                    manager.initialized.set(false);
                    manager.initialized.notifyAll();
                }
                return;
            }

            case 1001: {
                Log.w("UpayManager", "onError: CALLBACK_GET_ASSOCIATEDAPP");

                // The waiter on this lock receives a CodeNamePair instead of a
                // GetAssociatedAppResult. Every blocking id below makes the same substitution in
                // its own lock.
                manager.associatedAppLock
                        .setResult(new CodeNamePair(errCode, message));
                manager.associatedAppLock.setDone(true);
                synchronized (manager.associatedAppLock) {
                    manager.associatedAppLock.notifyAll();
                }
                return;
            }
            case 1002: {
                Log.w("UpayManager", "onError: CALLBACK_GET_TRANSELEMENTS");
                manager.transElementsLock.setResult(new CodeNamePair(
                        errCode, message));
                manager.transElementsLock.setDone(true);
                synchronized (manager.transElementsLock) {
                    manager.transElementsLock.notifyAll();
                }
                return;
            }
            // Non-blocking ids build no reply bundle on failure. The break leads to
            // callback.onError with the parsed code and the service's message.
            case 1003: {
                Log.w("UpayManager", "onError: CALLBACK_GET_SMSAUTHCODE");
                break;
            }

            case 1006: {
                Log.w("UpayManager", "onError: CALLBACK_APP_DOWNLOADAPPLY");
                manager.appDownloadApplyLock.setResult(new CodeNamePair(
                        errCode, message));
                manager.appDownloadApplyLock.setDone(true);
                synchronized (manager.appDownloadApplyLock) {
                    manager.appDownloadApplyLock.notifyAll();
                }
                return;
            }
            case 1007: {
                Log.w("UpayManager", "onError: CALLBACK_APP_DOWNLOAD");
                manager.appDownloadLock.setResult(new CodeNamePair(
                        errCode, message));
                manager.appDownloadLock.setDone(true);
                synchronized (manager.appDownloadLock) {
                    manager.appDownloadLock.notifyAll();
                }
                return;
            }

            // No paramCarrier data is read on a failed delete; the caller gets only the code and
            // message, not the applet id.
            case 1008: {
                Log.w("UpayManager", "onError: CALLBACK_APP_DELETE");
                break;
            }
            case 1009: {
                Log.w("UpayManager", "onError: CALLBACK_GET_APP_LIST");
                break;
            }
            case 1014: {
                Log.w("UpayManager", "onError: CALLBACK_GET_SEAPP_LIST");
                break;
            }

            case 1015: {
                Log.w("UpayManager", "onError: CALLBACK_GET_DEFAULT_CARD");
                break;
            }
            case 1016: {
                Log.w("UpayManager", "onError: CALLBACK_SET_DEFAULT_CARD");
                break;
            }
            case 1017: {
                Log.w("UpayManager", "onError: CALLBACK_GET_TRANSRECORD");
                break;
            }
            case 1018: {
                Log.w("UpayManager", "onError: CALLBACK_ECASH_TOPUP");
                break;
            }
            case 1019: {
                Log.w("UpayManager", "onError: CALLBACK_GET_SE_ID");
                break;
            }
            case 1023: {
                Log.w("UpayManager", "onError: CALLBACK_ENCRYPTDATA");
                manager.encryptPanDataLock.setResult(new CodeNamePair(errCode,
                        message));
                manager.encryptPanDataLock.setDone(true);
                synchronized (manager.encryptPanDataLock) {
                    manager.encryptPanDataLock.notifyAll();
                }
                return;
            }
            case 3000: {
                Log.w("UpayManager", "onError: CALLBACK_APP_DETAIL_TEMP");
                manager.appDetailLock.setResult(new CodeNamePair(
                        errCode, message));
                manager.appDetailLock.setDone(true);
                synchronized (manager.appDetailLock) {
                    manager.appDetailLock.notifyAll();
                }
                return;
            }
            case 3001: {
                Log.w("UpayManager", "onError: CALLBACK_GET_CARD_INFO");
                manager.vCardInfoLock.setResult(new CodeNamePair(
                        errCode, message));
                manager.vCardInfoLock.setDone(true);
                synchronized (manager.vCardInfoLock) {
                    manager.vCardInfoLock.notifyAll();
                }
                return;
            }
            case 3002: {
                Log.w("UpayManager", "onError: CALLBACK_GET_APP_LIST_TEMP");
                manager.appListLock.setResult(new CodeNamePair(errCode,
                        message));
                manager.appListLock.setDone(true);
                synchronized (manager.appListLock) {
                    manager.appListLock.notifyAll();
                }
                return;
            }

            // Unknown ids are forwarded to the callback in the same way as the non-blocking ones.
            default: {
                Log.d("UpayManager", "onError: CALLBACK_ID = " + callbackId);
                break;
            }
        }
        // Only reached after a break. Blocking branches have already returned, so their errors are
        // seen only by the thread waiting on the lock, never by the callback.
        if (callback != null) {
            callback.onError(errCode, message);
        } else {
            Log.w("UpayManager", "onError, mCallback is null.");
        }
    }
}
