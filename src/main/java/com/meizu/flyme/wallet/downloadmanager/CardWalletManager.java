/*
 * Connects to CardWalletService as a lazily created singleton and turns its asynchronous callbacks
 * into EventBus messages. Each control method builds a request Bundle, usually with
 * appletSpTsmOwner 2 for UNION_BANK and 1 otherwise, and passes resultCallback. onResult switches
 * on callbackType, fills the cached card lists, counters, transaction records and extra bundle,
 * and reports through postState. Listing chains several calls: loadSeAppList asks for both applet
 * lists, each listed applet triggers getCardDetail, each new card triggers isDefaultCard, and
 * default-card answers are posted once every cached card has one. Posted bundles carry
 * MSG_EXE_STATE 1 on connect, 2 on a result and 3 on an error.
 */
package com.meizu.flyme.wallet.downloadmanager;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meizu.cardwallet.CardWalletService;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.entry.CardEntry;
import com.meizu.flyme.wallet.entry.TransRecordEntry;
import com.meizu.flyme.wallet.model.BusEvent;
import com.meizu.flyme.wallet.util.AidConfig;
import com.meizu.flyme.wallet.util.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CardWalletManager extends CardWalletHelper implements CardWalletHelper.CardOperations {

    /**
     * Created by getInstance and set back to null by releaseService.
     */
    private static CardWalletManager instance = null;

    /**
     * Set only when the connection callback delivers a non-null service; every request method
     * checks it before calling.
     */
    private CardWalletService service;
    private Context appContext;
    private Bundle extraBundle;
    /**
     * Remembered by prepareApplyCard and copied into the card built when the apply-card result
     * arrives.
     */
    private String cardReferenceId;

    /**
     * The getters hand these lists out directly, so callers see them cleared and refilled by later
     * callbacks.
     */
    private ArrayList<CardEntry> otherCards = new ArrayList<>();
    private ArrayList<CardEntry> unionPayCards = new ArrayList<>();
    private ArrayList<TransRecordEntry> transRecords = new ArrayList<>();

    /**
     * Applet IDs read from the card content provider; the list callbacks remove each one the
     * secure element reports and post the rest.
     */
    private ArrayList<String> otherAids = new ArrayList<>();
    private ArrayList<String> unionPayAids = new ArrayList<>();

    private boolean connected = false;
    /**
     * Bound to the looper of the thread that constructs the singleton; postState runs its work
     * there.
     */
    private Handler handler = new Handler();

    private CardWalletService.CallBack serviceCallback = new CardWalletService.CallBack() {
        @Override
        public void onServiceConnected(CardWalletService connectedService) {
            service = connectedService;
            if (service != null) {
                connected = true;
                // Posts a bare Integer 1 and a sticky state-1 bundle with no type, so subscribers
                // that register later still learn the service is ready.
                EventBus.getDefault().post(1);
                postState(1, -1, null, true);
            }
        }
    };

    private IProgressCallback progressCallback = new IProgressCallback() {
        @Override
        public void onProgress(int progress) {
            // Progress percentages go out as BusEvent type 2; apply and delete results also send
            // 100 on this channel.
            EventBus.getDefault().post(new BusEvent(2, progress));
        }
    };

    private ICardWalletCallback resultCallback = new ICardWalletCallback() {
        @SuppressWarnings("unchecked")
        @Override
        public void onResult(Bundle bundle) {
            // Cases that break fall through to the generic postState(2, callbackType) at the end;
            // cases that return have either posted already or post nothing.
            int callbackType = bundle.getInt("callbackType");
            switch (callbackType) {
                case 1: {
                    LogUtils.logInfo("CALLBACK_TYPE_GET_SNB_APP_LIST");
                    Parcelable[] result = bundle.getParcelableArray("result");
                    if (result != null) {
                        for (Parcelable param : result) {
                            LogUtils.logInfo(((Bundle) param).getString("appletID"));
                        }
                    } else {
                        LogUtils.logInfo("GET_SNB_AVAILABLE_APP_LIST is null");
                    }
                    break; // complete
                }
                case 3: {
                    LogUtils.logInfo("CALLBACK_TYPE_GET_SNB_SE_APP_LIST");
                    Parcelable[] result = bundle.getParcelableArray("result");
                    if (result != null && result.length > 0) {
                        String aid,state;

                        for (Parcelable param : result) {
                            Bundle paramBundle = (Bundle) param;
                            state = paramBundle.getString("install_status");
                            aid = paramBundle.getString("appletID");
                            // Entries whose install_status is "1" are skipped entirely: they are
                            // not counted, not detailed and not removed from otherAids.
                            if ("1".equals(state)) continue;
                            // An ID in SECOND_GROUP increments upaySeCount and one in FIRST_GROUP
                            // increments snbSeCount; an ID in neither group is still detailed but
                            // counted nowhere.
                            for (String uId : AidConfig.AppletIdGroups.AppletIds.SECOND_GROUP) {
                                if (uId.equals(aid)) {
                                    if (upaySeCount == null) upaySeCount = 0;
                                    upaySeCount++;
                                }
                            }
                            for (String sId : AidConfig.AppletIdGroups.AppletIds.FIRST_GROUP) {
                                if (sId.equals(aid)) {
                                    if (snbSeCount == null) snbSeCount = 0;
                                    snbSeCount++;
                                }
                            }
                            // Requests the card detail with the same bundle the list returned,
                            // then marks the ID as reported.
                            getCardDetail(paramBundle);
                            otherAids.remove(aid);
                        }
                        // Both counters end non-null after this callback, even when nothing was
                        // counted.
                        if (upaySeCount == null) upaySeCount = 0;
                        if (snbSeCount == null) snbSeCount = 0;
                    } else {
                        LogUtils.logInfo("GET_SNB_AVAILABLE_APP_LIST is null");
                        if (upaySeCount == null) upaySeCount = 0;
                        if (snbSeCount == null) snbSeCount = 0;
                    }
                    // Sticky post of the stored IDs that the secure element did not report, as the
                    // "extra" list.
                    postState(2, 3, otherAids, true);
                    return;
                }
                case 2: {
                    LogUtils.logInfo("CALLBACK_TYPE_GET_UPAY_APP_LIST");
                    break; // complete
                }
                case 4: { // 银联Aid列表
                    LogUtils.logInfo("CALLBACK_TYPE_GET_UPAY_SE_APP_LIST");
                    Parcelable[] result = bundle.getParcelableArray("result");
                    if (result != null && result.length > 0) {
                        String aid,state;
                        for (Parcelable param : result) {
                            LogUtils.logInfo(((Bundle) param).getString("appletID"));
                            Bundle paramBundle = (Bundle) param;
                            state = paramBundle.getString("install_status");
                            aid = paramBundle.getString("appletID");

                            // Initialized before the skip check, so the counter becomes 0 even if
                            // every entry has install_status "1"; each other entry adds one with
                            // no group check.
                            if (upaySeCount == null) upaySeCount = 0;
                            if ("1".equals(state)) continue;
                            upaySeCount++;
                            getCardDetail(paramBundle);
                            unionPayAids.remove(aid);
                        }

                    } else {
                        if (upaySeCount == null) upaySeCount = 0;
                        LogUtils.logInfo("GET_UPAY_SE_AVAILABLE_APP_LIST is null");

                    }
                    // Sticky post of the stored UnionPay IDs left unreported.
                    postState(2, 4, unionPayAids, true);
                    return;
                }
                case 5: {
                    LogUtils.logInfo("CALLBACK_TYPE_GET_DEFAULT_CARD");
                    break; // complete
                }
                case 6: {
                    LogUtils.logInfo("CALLBACK_TYPE_SET_DEFAULT_CARD");
                    String aid = bundle.getString("appletID");
                    postState(2, callbackType, aid, false);
                    return;
                }
                case 7: {
                    LogUtils.logInfo("CALLBACK_TYPE_IS_DEFAULT_CARD");
                    Bundle paramBundle = bundle.getBundle("result");
                    if (paramBundle == null) return;
                    // getBoolean yields false when the key is absent, so a missing flag still
                    // counts as an answer.
                    Boolean defaultCard = paramBundle.getBoolean("isDefaultCard");
                    String aid = paramBundle.getString("appletID");
                    LogUtils.logInfo("aid:" + aid + "isDefaultCard:" + defaultCard);
                    boolean hasPostSuccess = true;
                    // The prefix test sends the CMB_BANK ID to unionPayCards here, matching how
                    // the card-detail case files it.
                    if (aid != null && aid.startsWith("A0000003330101")) {
                        for (int i = 0; i < unionPayCards.size(); i++) {
                            CardEntry card = unionPayCards.get(i);
                            if (card.appletId.equals(aid)) card.defaultCard = defaultCard;
                            // hasPostSuccess stays true only if every cached card in the list has
                            // an answer; with two union cards, the first reply posts nothing extra
                            // and the second posts its appletID.
                            if (card.defaultCard == null) hasPostSuccess = false;
                        }
                        if (hasPostSuccess) {
                            postState(2, 7, aid, false);
                        }
                        // After the break, the generic type-7 post without an appletID still
                        // follows for each reply that has a result.
                        break;
                    } else if (aid != null) {
                        for (int i = 0; i < otherCards.size(); i++) {
                            CardEntry card = otherCards.get(i);
                            if (card.appletId.equals(aid)) card.defaultCard = defaultCard;
                            if (card.defaultCard == null) hasPostSuccess = false;
                        }
                        if (hasPostSuccess) {
                            postState(2, 7, aid, false);
                        }
                    }
                    break;
                }
                case 8: {
                    // Stored for getExtraBundle; a reply without a result sets it to null.
                    extraBundle = bundle.getBundle("result");
                    break;
                }
                case 9: { // 申领
                    EventBus.getDefault().post(new BusEvent(2, 100));
                    // The whole union list is cleared, so it holds only the new card until the
                    // lists are loaded again.
                    unionPayCards.clear();
                    Bundle paramBundle = bundle.getBundle("result");
                    if (paramBundle == null) break;
                    String aid = paramBundle.getString("appletID");
                    LogUtils.logInfo("CALLBACK_TYPE_APPLY_CARD   aid:" + aid);
                    CardEntry cardEntry = new CardEntry();
                    // getCardType throws IllegalArgumentException on a null or unknown appletID,
                    // and the exception escapes onResult.
                    cardEntry.cardType = getCardType(aid);
                    cardEntry.bankcardType = paramBundle.getString("appletType");
                    cardEntry.appletId = aid;
                    cardEntry.blankName = paramBundle.getString("appletName");
                    cardEntry.cardNo = paramBundle.getString("cardNumber");
                    // Filled from prepareApplyCard, so that call must come first.
                    cardEntry.bankcardNo = cardReferenceId;
                    if (aid != null && aid.startsWith("A0000003330101")) {
                        // The card is kept only when it has a card number and no equal entry is
                        // already present.
                        if (!unionPayCards.contains(cardEntry) && !TextUtils.isEmpty(cardEntry.cardNo))
                            unionPayCards.add(cardEntry);
                    }
                    isDefaultCard(aid);
                    LogUtils.logInfo("CALLBACK_TYPE_APPLY_CARD");
                    postState(2, 9, aid, false);
                    return;
                }
                case 10: {
                    String aid = bundle.getString("appletID");
                    Bundle paramBundle = bundle.getBundle("result");
                    LogUtils.logInfo("CALLBACK_TYPE_GET_CARD_DETAIL   aid:" + aid);
                    if (aid == null || paramBundle == null) return;

                    CardEntry cardEntry = new CardEntry();
                    cardEntry.cardType = getCardType(aid);
                    cardEntry.bankcardType = paramBundle.getString("appletType");
                    cardEntry.appletId = aid;
                    cardEntry.blankName = paramBundle.getString("appletName");
                    cardEntry.cardNo = paramBundle.getString("cardNumber");
                    String balance = paramBundle.getString("cardBalance");
                    if (TextUtils.isEmpty(balance)) balance = "0";
                    // The balance string is divided by 100 and stored as text: "1250" becomes
                    // "12.5", and an empty balance becomes "0.0".
                    cardEntry.balance = String.valueOf(Double.valueOf(balance) / 100);
                    if (aid.startsWith("A0000003330101")) {
                        // yinlian
                        if (unionPayCards.contains(cardEntry) || TextUtils.isEmpty(cardEntry.cardNo)) {
                            // A card without a number was counted by the list callback, so the
                            // counter is lowered to undo that; a duplicate leaves it unchanged.
                            if (TextUtils.isEmpty(cardEntry.cardNo)) {
                                if (upaySeCount == null) upaySeCount = 0;
                                upaySeCount--;
                            }
                            // Duplicates and cards without numbers end with the generic type-10
                            // post.
                            break;
                        }
                        // A new union card checks its default status, then breaks into the generic
                        // type-10 post.
                        unionPayCards.add(cardEntry);
                        isDefaultCard(aid);
                        break;
                    } else {
                        if (otherCards.contains(cardEntry) || TextUtils.isEmpty(cardEntry.cardNo)) {
                            if (TextUtils.isEmpty(cardEntry.cardNo)) {
                                if (snbSeCount == null) snbSeCount = 0;
                                snbSeCount--;
                            }
                            break;
                        }
                        otherCards.add(cardEntry);
                    }
                    // A new non-union card asks for its default status and returns with no post of
                    // its own.
                    isDefaultCard(aid);
                    return;
                }
                case 13: {
                    LogUtils.logInfo("CALLBACK_TYPE_DELETE_CARD");
                    EventBus.getDefault().post(new BusEvent(2, 100));
                    // The deleted ID is wrapped in a list because postState stores type-13 extras
                    // as a string list.
                    ArrayList<String> aids = new ArrayList<>();
                    aids.add(bundle.getString("appletID"));
                    postState(2, 13, aids, true);
                    return;
                }
                case 11: {
                    LogUtils.logInfo("CALLBACK_TYPE_GET_TRANS_RECORDS");
                    Parcelable[] result = bundle.getParcelableArray("result");
                    // A reply without a result returns without clearing the old records or
                    // posting.
                    if (result == null) return;
                    transRecords.clear();
                    for (Parcelable param : result) {
                        Bundle paramBundle = (Bundle) param;
                        String amount = paramBundle.getString("transaction_amount");
                        TransRecordEntry transRecord = new TransRecordEntry();
                        transRecord.time = paramBundle.getString("transaction_time");
                        if (TextUtils.isEmpty(amount)) {
                            amount = "0";
                        }
                        // The amount is scaled like the balance: "350" becomes "3.5".
                        transRecord.amount = String.valueOf(Double.valueOf(amount) / 100);
                        transRecord.type = paramBundle.getString("transaction_type");
                        transRecord.location = paramBundle.getString("transaction_location");
                        transRecord.status = paramBundle.getString("transaction_status");
                        transRecords.add(transRecord);
                    }
                    break;
                }
                case 22: {///  nfc环境
                    int errorCode = bundle.getInt("callbackStatus");
                    Bundle result = bundle.getBundle("result");
                    boolean mustUpgradeEnv = false;
                    String upgradeUrl = "";
                    if (result != null) {
                        mustUpgradeEnv = result.getBoolean("mustUpgradeEnv", false);
                        upgradeUrl = result.getString("upgrade_url");

                    }
                    // Only a success status with mustUpgradeEnv set yields state 2 carrying
                    // upgrade_url; every other reply posts state 3 for type 22 with no extra.
                    if (errorCode == 0 && mustUpgradeEnv) {
                        postState(2,
                                callbackType, upgradeUrl, false);
                        return;
                    }
                    postState(3, callbackType, null, false);
                    return;
                }
            }
            postState(2, callbackType, null, false);
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            LogUtils.logWithCaller("errorCode = " + errorCode + ", errorDesc = " + errorDesc + ", CallBackType=" + service.getCallBackType(errorCode));
            // The error code is mapped through the service to a callback type; failures for types
            // 3, 4 and 10 set the shared error flag.
            switch (service.getCallBackType(errorCode)) {
                case 3:
                case 4:
                case 10:
                    hasCallbackError = true;
                    break;
            }
            // With type -1, postState writes errorCode under MSG_EXE_TYPE, so error bundles carry
            // the code in that key.
            postState(3, -1, errorCode, false);
        }
    };


    /**
     * must call this before using CardWalletManager
     */
    public static void init(Context context) {
        CardWalletManager.getInstance().setContextAndInit(context);
    }

    public static void release() {
        if (instance != null) {
            instance.releaseService();
        }
    }

    public static CardOperations getOperations() {
        return CardWalletManager.getInstance();
    }

    /**
     * Creates the singleton on first use without starting the service; init does that.
     */
    private static CardWalletManager getInstance() {
        if (instance == null) {
            instance = new CardWalletManager();
        }
        return instance;
    }

    private void setContextAndInit(Context context) {
        // Only the first context is kept, but every call starts the service again with it.
        if (appContext == null) appContext = context;
        initCardService(appContext);
    }

    private void releaseService() {
        // Shuts down only if the connection callback fired, then drops the instance, so the next
        // getInstance builds one with empty caches; the static counters and error flag in
        // CardWalletHelper are left as they are.
        if (connected) {
            connected = false;
            service.shutdown(serviceCallback);
        }
        if (appContext != null) {
            appContext = null;
        }
        instance = null;
    }

    private void initCardService(Context context) {
        LogUtils.logInfo("initCardService");
        CardWalletService.init(context, serviceCallback);
    }

    /**
     * Owner is 2 only for UNION_BANK, so the CMB_BANK ID uses 1; getCardType throws for an unknown
     * ID, and -1 is returned when not connected.
     */
    public int isDefaultCard(String aid) {
        if (service != null) {
            Bundle request = new Bundle();
            if (getCardType(aid) == CardType.UNION_BANK) {
                request.putInt("appletSpTsmOwner", 2);
            } else {
                request.putInt("appletSpTsmOwner", 1);
            }
            request.putString("appletID", aid);
            return service.isDefaultCard(resultCallback, request);
        }
        return -1;
    }

    /**
     * Forwards the list entry's bundle unchanged as the request.
     */
    public int getCardDetail(Bundle request) {
        if (service != null) {
            return service.getCardDetail(resultCallback, request);
        }
        return -1;
    }

    /**
     * Clears every cache, rebuilds the expected ID lists from the content provider, then requests
     * both lists; returns the status of the second request, or 0 when not connected.
     */
    @Override
    public int loadSeAppList() {
        if (service != null) {
            unionPayCards.clear();
            otherCards.clear();
            otherAids.clear();
            unionPayAids.clear();
            if (appContext != null) {
                Cursor cur = appContext.getApplicationContext().getContentResolver().query(WalletContract.CardContract.CONTENT_URI, new String[]{
                        "aid"
                }, null, null, null);
                if (cur != null) {
                    if (cur.getCount() > 0) {
                        while (cur.moveToNext()) {
                            String itemAid = cur.getString(cur.getColumnIndex("aid"));
                            // The prefix picks UnionPay IDs, except the CMB_BANK ID, which goes
                            // with the others.
                            if (itemAid.startsWith("A0000003330101") && !"A0000003330101010003080000030801".equals(itemAid)) {
                                unionPayAids.add(itemAid);
                            } else {
                                otherAids.add(itemAid);
                            }
                        }
                    }
                    cur.close();
                }
            }
            // UnionPay's list (owner 2) comes back as callback 4, the others' (owner 1) as 3.
            service.getSEAppList(resultCallback, 2);
            return service.getSEAppList(resultCallback, 1);
        }
        return 0;
    }

    /**
     * Returns -1 without a service or with a null ID; the type-6 result is posted with its
     * appletID.
     */
    @Override
    public int setDefaultCard(String aid) {
        if (service != null && aid != null) {
            Bundle request = new Bundle();
            if (getCardType(aid) == CardType.UNION_BANK) {
                request.putInt("appletSpTsmOwner", 2);
            } else {
                request.putInt("appletSpTsmOwner", 1);
            }
            request.putString("appletID", aid);

            return service.setDefaultCard(resultCallback, request);
        }
        return -1;
    }

    /**
     * Returns 0, not -1, when unavailable; the type-11 result replaces transRecords.
     */
    @Override
    public int queryTransRecords(String aid) {
        if (service != null && aid != null) {
            Bundle request = new Bundle();
            if (getCardType(aid) == CardType.UNION_BANK) {
                request.putInt("appletSpTsmOwner", 2);
            } else {
                request.putInt("appletSpTsmOwner", 1);
            }
            request.putString("appletID", aid);
            return service.getTransRecords(resultCallback, request);
        }
        return 0;
    }

    @Override
    public int prepareApplyCard(String id) {
        if (service != null) {
            // Kept for the apply-card result, which stores it as the card's bankcardNo.
            cardReferenceId = id;
            Bundle request = new Bundle();
            request.putInt("appletSpTsmOwner", 2);
            request.putString("cardReferenceID", id);
            // Applying and deleting use the same prepare call and differ only in this value
            // ("0101" here, "0112" in prepareDeleteCard); the owner is 2 for both.
            request.putString("transaction_appley_del", "0101");

            return service.applyCardPrepare(resultCallback, request);
        }
        return -1;
    }

    @Override
    public int getSmsAuthCode(Bundle data) {
        if (service != null) {
            return service.getSMSAuthCode(resultCallback, data);
        }
        return -1;
    }

    /**
     * Also passes progressCallback, so progress events are posted while the card is applied.
     */
    @Override
    public int applyCard(Bundle data) {
        if (service != null) {
            return service.applyCard(resultCallback, progressCallback, data);
        }
        return -1;
    }

    /**
     * Also passes progressCallback, so progress events are posted during deletion.
     */
    @Override
    public int deleteCard(Bundle data) {
        if (service != null) {
            return service.appDelete(resultCallback, progressCallback,
                    data);
        }
        return -1;
    }

    @Override
    public int prepareDeleteCard(String appId) {
        if (service != null) {
            Bundle request = new Bundle();
            request.putInt("appletSpTsmOwner", 2);
            request.putString("cardReferenceID", appId);
            request.putString("transaction_appley_del", "0112");

            return service.applyCardPrepare(resultCallback, request);
        }
        return -1;
    }

    /**
     * Online maps to mode 1 and offline to mode 2.
     */
    @Override
    public int checkEnvironment(boolean isOnline) {
        if (service != null) {
            if (isOnline) {
                return service.checkEnvironment(resultCallback, 1);
            } else {
                return service.checkEnvironment(resultCallback, 2);
            }
        }
        return -1;
    }

    /**
     * Needs a connected service, since it reads service directly.
     */
    @Override
    public int getCallbackType(int errorCode) {
        return service.getCallBackType(errorCode);
    }

    @Override
    public Bundle getExtraBundle() {
        return extraBundle;
    }

    @Override
    public ArrayList<CardEntry> getUnionPayCards() {
        return unionPayCards;
    }

    @Override
    public ArrayList<CardEntry> getOtherCards() {
        return otherCards;
    }

    @Override
    public ArrayList<TransRecordEntry> getTransRecords() {
        return transRecords;
    }

    /**
     * Defers building and posting to the handler's thread. Where the extra goes depends on type:
     * string lists go under "extra" for 3, 4 and 13; appletID for 6, 7, 9 and 10; upgrade_url for
     * 22; and for -1 the Integer overrides MSG_EXE_TYPE. Extras for other types are dropped.
     */
    private void postState(final int state, final int type, final Object extra, final boolean isSticky) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bundle backBundle = new Bundle();
                backBundle.putInt("MSG_EXE_STATE", state);
                if (type != -1) backBundle.putInt("MSG_EXE_TYPE", type);
                if (extra != null) {
                    switch (type) {
                        case 9:
                            backBundle.putString("appletID", (String) extra);
                            break;
                        case 6:
                            backBundle.putString("appletID", (String) extra);
                            break;
                        case 7:
                            backBundle.putString("appletID", (String) extra);
                            break;
                        case -1:
                            backBundle.putInt("MSG_EXE_TYPE", (Integer) extra);
                            break;
                        case 4:
                            backBundle.putStringArrayList("extra", (ArrayList<String>) extra);
                            break;
                        case 3:
                            backBundle.putStringArrayList("extra", (ArrayList<String>) extra);
                            break;
                        case 22:
                            backBundle.putString("upgrade_url", (String) extra);
                            break;
                        case 13:
                            backBundle.putStringArrayList("extra", (ArrayList<String>) extra);
                            break;
                        case 10:
                            backBundle.putString("appletID", (String) extra);
                            break;

                    }
                }
                // Sticky bundles stay with EventBus and reach subscribers that register later;
                // plain ones reach only current subscribers.
                if (isSticky) {
                    EventBus.getDefault().postSticky(backBundle);
                } else {
                    EventBus.getDefault().post(backBundle);
                }
            }
        });

    }


}
