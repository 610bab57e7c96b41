/*
 * Turns each answer of the UnionPay TSM service, arriving through ITsmCallback, into what the card
 * wallet side expects, and picks the handling by the callbackId fixed at construction. Results go
 * one of two ways. Some ids write the unpacked object into a result holder owned by UpayManager,
 * mark it finished and call notifyAll under that holder's lock so that a waiting thread wakes. The
 * other ids build a Bundle with callbackStatus, callbackType and result and pass it to
 * ICardWalletCallback. onError keeps the same split, storing a CardWalletError in the holder
 * instead, and paramCarrier must be set before a delete result arrives if its applet fields are to
 * be echoed.
 */
package com.meizu.cardwallet;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.cardwallet.error.CardWalletError;
import com.unionpay.tsmservice.ITsmCallback;
import com.unionpay.tsmservice.a.s;
import com.unionpay.tsmservice.c.aa;
import com.unionpay.tsmservice.c.ac;
import com.unionpay.tsmservice.c.ae;
import com.unionpay.tsmservice.c.u;
import com.unionpay.tsmservice.c.w;
import com.unionpay.tsmservice.c.y;

/**
 * Receives results of the UnionPay TSM service. Depending on the request, the result is either
 * passed on to the card wallet callback or handed to the thread waiting in UpayManager.
 */
final class TsmCallbackAdapter extends ITsmCallback.Stub {
    /**
     * Fixed per instance; both onResult and onError switch on it, and an id that neither switch
     * lists falls to the default branch, which forwards to cardWalletCallback.
     */
    private final int callbackId;
    /**
     * May be null: each forwarding point checks it and only logs a warning, so results for
     * forwarding ids are then dropped.
     */
    private final ICardWalletCallback cardWalletCallback;
    /**
     * Left null by the constructor and assigned from outside this class; only the 1008 (app
     * delete) branch reads it, expecting a Bundle that holds a nested "appDetail" Bundle with the
     * applet ID and version.
     */
    Object paramCarrier;
    /**
     * Owner of the shared result holders and the initialized flag that the hand-off branches write
     * to and notify.
     */
    private UpayManager manager;

    /**
     * Only stores its arguments; paramCarrier starts null here and must be assigned afterwards if
     * the delete branch is to report applet fields.
     */
    public TsmCallbackAdapter(UpayManager manager, ICardWalletCallback cardWalletCallback, int callbackId) {
        this.paramCarrier = null;
        this.manager = manager;
        this.cardWalletCallback = cardWalletCallback;
        this.callbackId = callbackId;
    }

    @Override
    public final void onResult(Bundle result) throws RemoteException {
        Object response = null;
        // Becomes callbackStatus; it starts at 0, so the branches that assign it only on a
        // non-success code (1003, 1015, 1016, 1017, 1018) report 0 on success.
        int i = 0;
        if (result == null) {
            Log.w("UpayManager", "onResult exception, result = " + result);
            if (this.cardWalletCallback != null) {
                this.cardWalletCallback.onError(-1000002, "UpayManager: onResult, result is null");
            } else {
                Log.w("UpayManager", "onResult exception, mCallback is null.");
            }
        } else {
            // appletSpTsmOwner is put here once so that even the default branch, which adds
            // nothing else, carries it; the 1015 and 1016 branches rely on this because they don't
            // put it again.
            Bundle output = new Bundle();
            output.putInt("appletSpTsmOwner", 2);
            // "10000" is the service's success code, any other code is mapped to a wallet status
            switch (this.callbackId) {
                case 1019:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_GET_SE_ID");
                    // A Parcelable inside a Bundle is unmarshalled lazily on get, so the class
                    // loader that knows the service's result classes has to be set first, or the
                    // lookup cannot rebuild the object.
                    result.setClassLoader(y.class.getClassLoader());
                    y seIdResult = (y) result.get("result");
                    // A missing result object yields a null "result" string while the status still
                    // comes from errorCode.
                    String seId = seIdResult == null ? null : seIdResult.a();
                    String seIdErrorCode = result.getString("errorCode");
                    // Example: errorCode "10000" gives status 0; any other string goes through
                    // UpayUtils.parseErrorCode and its return value becomes callbackStatus.
                    i = "10000".equals(seIdErrorCode) ? 0 : UpayUtils.parseErrorCode(seIdErrorCode);
                    output.putInt("appletSpTsmOwner", 2);
                    output.putInt("callbackStatus", i);
                    output.putString("result", seId);
                    output.putInt("callbackType", 14);
                    response = output;
                    break;
                // Delete reads no result object; the status comes from errorCode alone.
                case 1008:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_APP_DELETE");
                    String deleteErrorCode = result.getString("errorCode");
                    i = "10000".equals(deleteErrorCode) ? 0 : UpayUtils.parseErrorCode(deleteErrorCode);
                    output.putInt("appletSpTsmOwner", 2);
                    output.putInt("callbackStatus", i);
                    output.putInt("callbackType", 13);
                    // instanceof is also false for null, so without a carrier the delete result is
                    // still forwarded, just without appletID and appletIdVersion.
                    if (paramCarrier instanceof Bundle) {
                        Bundle appDetail = ((Bundle) paramCarrier).getBundle("appDetail");
                        output.putString("appletID", appDetail.getString("appletID"));
                        output.putString("appletIdVersion", appDetail.getString("appletIdVersion"));
                        response = output;
                    } else {
                        Log.i("UpayManager", "CALLBACK_APP_DELETE: mParamCarrier is null");
                        response = output;
                    }
                    break;
                case 1014:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_GET_SEAPP_LIST");
                    result.setClassLoader(w.class.getClassLoader());
                    w seAppList = (w) result.get("result");
                    // The list object is converted to a Bundle array so it can travel as a
                    // parcelable array under "result".
                    Bundle[] seAppBundles = UpayUtils.toBundles(seAppList);
                    String seAppListErrorCode = result.getString("errorCode");
                    i = "10000".equals(seAppListErrorCode) ? 0 : UpayUtils.parseErrorCode(seAppListErrorCode);
                    output.putInt("appletSpTsmOwner", 2);
                    output.putInt("callbackStatus", i);
                    output.putParcelableArray("result", seAppBundles);
                    output.putInt("callbackType", 4);
                    // Only the logging depends on Constants.V; both arms set the same response.
                    if (Constants.V) {
                        UpayUtils.print(seAppList);
                        response = output;
                    } else {
                        response = output;
                    }
                    break;
                case 1006:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_APP_DOWNLOADAPPLY");
                    result.setClassLoader(com.unionpay.tsmservice.c.a_2.class.getClassLoader());
                    com.unionpay.tsmservice.c.a_2 downloadApply = (com.unionpay.tsmservice.c.a_2) result.get("result");
                    // Hand-off: the result is stored and the finished flag set before notifyAll,
                    // so a waiter that re-checks the flag after waking, or before it starts
                    // waiting, finds the result; notifyAll must run while holding the holder's
                    // monitor or it throws IllegalMonitorStateException.
                    manager.downloadApplyResult.setResult(downloadApply);
                    manager.downloadApplyResult.setFinished(true);
                    synchronized (manager.downloadApplyResult) {
                        manager.downloadApplyResult.notifyAll();
                    }
                    // Returning here keeps hand-off results away from cardWalletCallback; they
                    // reach only the thread waiting on the holder.
                    return;
                default:
                    // Unlisted ids forward a Bundle holding only appletSpTsmOwner, with no
                    // callbackStatus or callbackType.
                    Log.d("UpayManager", "CALLBACK_ID = " + this.callbackId);
                    response = output;
                    break;
                case 1003:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_GET_SMSAUTHCODE");
                    result.setClassLoader(u.class.getClassLoader());
                    u smsResult = (u) result.get("result");
                    // Both the outer result and its inner a() may be null; either case yields a
                    // null code string instead of an exception.
                    String smsAuthCode = (smsResult == null || smsResult.a() == null) ? null : smsResult.a().a();
                    String smsErrorCode = result.getString("errorCode");
                    if (!"10000".equals(smsErrorCode))
                        i = UpayUtils.parseErrorCode(smsErrorCode);
                    output.putInt("appletSpTsmOwner", 2);
                    output.putInt("callbackStatus", i);
                    output.putString("result", smsAuthCode);
                    output.putInt("callbackType", 15);
                    response = output;
                    break;
                case 1002:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_GET_TRANSELEMENTS");
                    result.setClassLoader(aa.class.getClassLoader());
                    aa transElements = (aa) result.get("result");
                    // Same hand-off pattern as the 1006 branch, here into transElementsResult;
                    // errorCode is not read and the unpacked object is handed over as is.
                    manager.transElementsResult.setResult(transElements);
                    manager.transElementsResult.setFinished(true);
                    synchronized (manager.transElementsResult) {
                        manager.transElementsResult.notifyAll();
                    }
                    return;
                case 1001:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_GET_ASSOCIATEDAPP");
                    result.setClassLoader(com.unionpay.tsmservice.c.o.class.getClassLoader());
                    com.unionpay.tsmservice.c.o associatedApp = (com.unionpay.tsmservice.c.o) result.get("result");
                    // Same hand-off into associatedAppResult, again without reading errorCode.
                    manager.associatedAppResult.setResult(associatedApp);
                    manager.associatedAppResult.setFinished(true);
                    synchronized (manager.associatedAppResult) {
                        manager.associatedAppResult.notifyAll();
                    }
                    return;
                case 1000:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_INIT");
                    result.setClassLoader(ae.class.getClassLoader());
                    ae initResult = (ae) result.get("result");
                    // The initialized object is both the flag and the lock: it is set to true and
                    // notified inside one synchronized block, so a thread that checks it under the
                    // same lock cannot miss the wake-up.
                    synchronized (manager.initialized) {
                        Log.d("UpayManager", "CALLBACK_INIT");
                        manager.initialized.set(true);
                        // initResult.a() is read only for the verbose print; nothing from it is
                        // stored.
                        s initInfo = initResult.a();
                        manager.initialized.notifyAll();
                        if (Constants.V) {
                            UpayUtils.print(initInfo);
                        }
                        // Returning inside the block releases the lock and skips forwarding.
                        return;
                    }
                case 1007:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_APP_DOWNLOAD");
                    // A download answers only with an error code, which is logged unconditionally
                    // and becomes the holder's value.
                    String downloadErrorCode = result.getString("errorCode");
                    Log.d("UpayManager", "Applet download status: " + downloadErrorCode);
                    // Stays null on success, so for this id a null result in downloadResult stands
                    // for success and a CardWalletError for failure; the message text is fixed.
                    CardWalletError downloadError = null;
                    if (!"10000".equals(downloadErrorCode)) {
                        downloadError = new CardWalletError(UpayUtils.parseErrorCode(downloadErrorCode), "unknown error...");
                    }
                    manager.downloadResult.setResult(downloadError);
                    manager.downloadResult.setFinished(true);
                    synchronized (manager.downloadResult) {
                        manager.downloadResult.notifyAll();
                    }
                    return;
                case 1009:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_GET_APP_LIST");
                    result.setClassLoader(com.unionpay.tsmservice.c.m.class.getClassLoader());
                    com.unionpay.tsmservice.c.m appList = (com.unionpay.tsmservice.c.m) result.get("result");
                    // Same conversion as the 1014 branch, but from this id's list type and with
                    // callbackType 2.
                    Bundle[] appBundles = UpayUtils.toBundles(appList);
                    String appListErrorCode = result.getString("errorCode");
                    i = "10000".equals(appListErrorCode) ? 0 : UpayUtils.parseErrorCode(appListErrorCode);
                    output.putInt("appletSpTsmOwner", 2);
                    output.putInt("callbackStatus", i);
                    output.putParcelableArray("result", appBundles);
                    output.putInt("callbackType", 2);
                    if (Constants.V) {
                        UpayUtils.print(appList);
                        response = output;
                    } else {
                        response = output;
                    }
                    break;
                case 1017:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_GET_TRANSRECORD");
                    result.setClassLoader(ac.class.getClassLoader());
                    ac transRecords = (ac) result.get("result");
                    // Transaction records become a Bundle array like the list branches;
                    // callbackStatus stays 0 unless errorCode differs from the success code.
                    Bundle[] transRecordBundles = UpayUtils.toBundles(transRecords);
                    String transRecordErrorCode = result.getString("errorCode");
                    if (!"10000".equals(transRecordErrorCode))
                        i = UpayUtils.parseErrorCode(transRecordErrorCode);
                    output.putInt("appletSpTsmOwner", 2);
                    output.putInt("callbackStatus", i);
                    output.putParcelableArray("result", transRecordBundles);
                    output.putInt("callbackType", 11);
                    if (Constants.V) {
                        UpayUtils.print(transRecords);
                        response = output;
                    } else {
                        response = output;
                    }
                    break;
                case 1018:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_ECASH_TOPUP");
                    result.setClassLoader(com.unionpay.tsmservice.c.c.class.getClassLoader());
                    com.unionpay.tsmservice.c.c topUpResult = (com.unionpay.tsmservice.c.c) result.get("result");
                    // balance is null when the service sent no result object, so "result" is then
                    // null while callbackStatus still reflects errorCode.
                    Bundle balance;
                    if (topUpResult == null) {
                        Log.w("UpayUtils", "ECashTopUpResult is null");
                        balance = null;
                    } else {
                        balance = new Bundle();
                        balance.putInt("appletSpTsmOwner", 2);
                        // The balance and overdraw strings are copied into the nested Bundle,
                        // which carries its own appletSpTsmOwner.
                        balance.putString("cardBalance", topUpResult.a());
                        balance.putString("cardBalanceOverdraw", topUpResult.b());
                    }
                    String topUpErrorCode = result.getString("errorCode");
                    if (!"10000".equals(topUpErrorCode))
                        i = UpayUtils.parseErrorCode(topUpErrorCode);
                    output.putInt("appletSpTsmOwner", 2);
                    output.putInt("callbackStatus", i);
                    output.putBundle("result", balance);
                    output.putInt("callbackType", 12);
                    // Only the logging depends on these checks; each path sets the same response.
                    if (Constants.V) {
                        if (topUpResult == null) {
                            Log.w("UpayLogPrinter", "eCashTopUpRes = null");
                            response = output;
                        } else if (Constants.V) {
                            Log.d("UpayLogPrinter", "printCashTopUpRes: balance = " + topUpResult.a());
                            Log.d("UpayLogPrinter", "printCashTopUpRes: overdraw = " + topUpResult.b());
                            response = output;
                        } else {
                            response = output;
                        }
                    } else {
                        response = output;
                    }
                    break;
                case 1016:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_GET_DEFAULT_CARD");
                    // This id carries no payload: only callbackStatus and callbackType are put,
                    // and the raw result and errorCode are just logged.
                    String setDefaultErrorCode = result.getString("errorCode");
                    if (!"10000".equals(setDefaultErrorCode))
                        i = UpayUtils.parseErrorCode(setDefaultErrorCode);
                    output.putInt("callbackStatus", i);
                    output.putInt("callbackType", 6);
                    Log.d("UpayManager", "result = " + result.get("result"));
                    Log.d("UpayManager", "result status = " + result.get("errorCode"));
                    response = output;
                    break;
                case 1015:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_GET_DEFAULT_CARD");
                    result.setClassLoader(com.unionpay.tsmservice.c.s.class.getClassLoader());
                    com.unionpay.tsmservice.c.s defaultCard = (com.unionpay.tsmservice.c.s) result.get("result");
                    Bundle defaultCardData = new Bundle();
                    // A missing service result gives a null applet ID.
                    defaultCardData.putString("appletID", defaultCard == null ? null : defaultCard.a());
                    String defaultCardErrorCode = result.getString("errorCode");
                    if (!"10000".equals(defaultCardErrorCode))
                        i = UpayUtils.parseErrorCode(defaultCardErrorCode);
                    output.putInt("callbackStatus", i);
                    output.putBundle("result", defaultCardData);
                    output.putInt("callbackType", 5);
                    if (Constants.V) {
                        Log.d("UpayManager", "default card is: " + (defaultCard == null ? null : defaultCard.a()));
                        response = output;
                    } else {
                        response = output;
                    }
                    break;
                case 3002:
                        if (Constants.V)
                            Log.d("UpayManager", "CALLBACK_GET_APP_LIST_TEMP");
                        result.setClassLoader(com.unionpay.tsmservice.c.m.class.getClassLoader());
                        com.unionpay.tsmservice.c.m tempAppList = (com.unionpay.tsmservice.c.m) result.get("result");
                        // As in the 1009 branch the list object is unpacked, but here it goes to
                        // appListResult untouched instead of being converted to Bundles and
                        // forwarded.
                        manager.appListResult.setResult(tempAppList);
                        manager.appListResult.setFinished(true);
                        synchronized (manager.appListResult) {
                            manager.appListResult.notifyAll();
                        }
                    return;
                case 3001:
                        if (Constants.V)
                            Log.d("UpayManager", "CALLBACK_GET_CARD_INFO");
                        result.setClassLoader(com.unionpay.tsmservice.c.q.class.getClassLoader());
                        com.unionpay.tsmservice.c.q cardInfo = (com.unionpay.tsmservice.c.q) result.get("result");
                        // Only the first entry of the card info array is kept. An empty array
                        // hands over null.
                        manager.cardInfoResult.setResult(cardInfo.a().length > 0 ? cardInfo.a()[0] : null);
                        manager.cardInfoResult.setFinished(true);
                        synchronized (manager.cardInfoResult) {
                            manager.cardInfoResult.notifyAll();
                        }
                        // The length check guards the verbose print the same way it guards the
                        // stored value.
                        if (Constants.V && cardInfo.a().length > 0) {
                            UpayUtils.print(cardInfo.a()[0]);
                        }
                    return;
                case 3000:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_APP_DETAIL_TEMP");
                    result.setClassLoader(com.unionpay.tsmservice.c.o.class.getClassLoader());
                    com.unionpay.tsmservice.c.k appDetailTemp = (com.unionpay.tsmservice.c.k) result.get("result");
                    // Only the inner a() object is stored in appDetailResult and printed in
                    // verbose mode.
                    manager.appDetailResult.setResult(appDetailTemp.a());
                    manager.appDetailResult.setFinished(true);
                    synchronized (manager.appDetailResult) {
                        manager.appDetailResult.notifyAll();
                    }
                    if (Constants.V) {
                        UpayUtils.print(appDetailTemp.a());
                    }
                    return;
                case 1023:
                    if (Constants.V)
                        Log.d("UpayManager", "CALLBACK_ENCRYPTDATA");
                    result.setClassLoader(com.unionpay.tsmservice.c.e.class.getClassLoader());
                    com.unionpay.tsmservice.c.e encryptResult = (com.unionpay.tsmservice.c.e) result.get("result");
                    // Hand-off to encryptDataResult; onError fills the same holder with a
                    // CardWalletError, so the waiter gets one or the other.
                    manager.encryptDataResult.setResult(encryptResult);
                    manager.encryptDataResult.setFinished(true);
                    synchronized (manager.encryptDataResult) {
                        manager.encryptDataResult.notifyAll();
                    }
                    return;
            }
        }
        // Branches that break out of the switch end here, while each hand-off branch has already
        // returned.
        if (this.cardWalletCallback != null) {
            this.cardWalletCallback.onResult((Bundle) response);
            return;
        }
        Log.w("UpayManager", "onResult, mCallback is null.");
    }

    @Override
    public final void onError(String errorCode, String errorDesc) throws RemoteException {
        Log.w("UpayManager", "TsmCallback.onError: errorCode = " + errorCode + ", errorDesc = " + errorDesc);
        int code = UpayUtils.parseErrorCode(errorCode);
        // The first group of cases only logs and breaks, so these errors reach cardWalletCallback
        // just as their results do.
        switch (this.callbackId) {
            case 1003:
                Log.w("UpayManager", "onError: CALLBACK_GET_SMSAUTHCODE");
                break;
            case 1015:
                Log.w("UpayManager", "onError: CALLBACK_GET_DEFAULT_CARD");
                break;
            case 1016:
                Log.w("UpayManager", "onError: CALLBACK_SET_DEFAULT_CARD");
                break;
            case 1008:
                Log.w("UpayManager", "onError: CALLBACK_APP_DELETE");
                break;
            case 1009:
                Log.w("UpayManager", "onError: CALLBACK_GET_APP_LIST");
                break;
            case 1019:
                Log.w("UpayManager", "onError: CALLBACK_GET_SE_ID");
                break;
            case 1014:
                Log.w("UpayManager", "onError: CALLBACK_GET_SEAPP_LIST");
                break;
            case 1017:
                Log.w("UpayManager", "onError: CALLBACK_GET_TRANSRECORD");
                break;
            case 1018:
                Log.w("UpayManager", "onError: CALLBACK_ECASH_TOPUP");
                break;
            case 1023:
                Log.w("UpayManager", "onError: CALLBACK_ENCRYPTDATA");
                // The holder gets a CardWalletError in place of the service object, set before
                // finished and notify as in onResult, so the waiting thread wakes with the
                // failure.
                this.manager.encryptDataResult.setResult(new CardWalletError(code, errorDesc));
                this.manager.encryptDataResult.setFinished(true);
                synchronized (this.manager.encryptDataResult) {
                    this.manager.encryptDataResult.notifyAll();
                }
                return;
            case 1007:
                Log.w("UpayManager", "onError: CALLBACK_APP_DOWNLOAD");
                // For download, success stored null and failure stores a CardWalletError built the
                // same way.
                this.manager.downloadResult.setResult(new CardWalletError(code, errorDesc));
                this.manager.downloadResult.setFinished(true);
                synchronized (this.manager.downloadResult) {
                    this.manager.downloadResult.notifyAll();
                }
                return;
            case 1006:
                Log.w("UpayManager", "onError: CALLBACK_APP_DOWNLOADAPPLY");
                this.manager.downloadApplyResult.setResult(new CardWalletError(code, errorDesc));
                this.manager.downloadApplyResult.setFinished(true);
                synchronized (this.manager.downloadApplyResult) {
                    this.manager.downloadApplyResult.notifyAll();
                }
                return;
            case 1002:
                Log.w("UpayManager", "onError: CALLBACK_GET_TRANSELEMENTS");
                this.manager.transElementsResult.setResult(new CardWalletError(code, errorDesc));
                this.manager.transElementsResult.setFinished(true);
                synchronized (this.manager.transElementsResult) {
                    this.manager.transElementsResult.notifyAll();
                }
                return;
            case 1001:
                Log.w("UpayManager", "onError: CALLBACK_GET_ASSOCIATEDAPP");
                this.manager.associatedAppResult.setResult(new CardWalletError(code, errorDesc));
                this.manager.associatedAppResult.setFinished(true);
                synchronized (this.manager.associatedAppResult) {
                    this.manager.associatedAppResult.notifyAll();
                }
                return;
            case 1000:
                // Failure sets initialized to false under its own lock and notifies, so the waiter
                // wakes and reads false; no error code is kept.
                synchronized (this.manager.initialized) {
                    Log.w("UpayManager", "onError: CALLBACK_INIT");
                    this.manager.initialized.set(false);
                    this.manager.initialized.notifyAll();
                }
                return;
            case 3000:
                Log.w("UpayManager", "onError: CALLBACK_APP_DETAIL_TEMP");
                this.manager.appDetailResult.setResult(new CardWalletError(code, errorDesc));
                this.manager.appDetailResult.setFinished(true);
                synchronized (this.manager.appDetailResult) {
                    this.manager.appDetailResult.notifyAll();
                }
                return;
            case 3001:
               Log.w("UpayManager", "onError: CALLBACK_GET_CARD_INFO");
                this.manager.cardInfoResult.setResult(new CardWalletError(code, errorDesc));
                this.manager.cardInfoResult.setFinished(true);
                synchronized (this.manager.cardInfoResult) {
                    this.manager.cardInfoResult.notifyAll();
                }
                return;
            case 3002:
                Log.w("UpayManager", "onError: CALLBACK_GET_APP_LIST_TEMP");
                this.manager.appListResult.setResult(new CardWalletError(code, errorDesc));
                this.manager.appListResult.setFinished(true);
                synchronized (this.manager.appListResult) {
                    this.manager.appListResult.notifyAll();
                }
                return;
            default:
                // Unlisted ids break and forward the parsed code like the logging-only cases.
                Log.d("UpayManager", "onError: CALLBACK_ID = " + this.callbackId);
                break;
        }
        // With no cardWalletCallback the error is only logged and goes no further.
        if (this.cardWalletCallback != null) {
            this.cardWalletCallback.onError(code, errorDesc);
            return;
        } else {
            Log.w("UpayManager", "onError, mCallback is null.");
        }
    }
}
