/*
 * Pulls card lists from the card wallet service and saves them into CardRepository, mostly on new
 * background threads. loadAsync requests the app list, which is saved as unopened cards, and the
 * SE card list. For each SE card the list callback saves its status, may set it as the default
 * card, and asks for its detail. Each detail reply updates the card detail and sends a completion
 * broadcast. Stale rows are removed, and a change triggers a fresh app-list request. The
 * active-card variants only save activation status; the sync one waits on the
 * activeCardListCallback monitor until activeCardListDone is set by that callback's result or
 * error.
 */
package com.meizu.payservice.logic.data.sp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.ICardWalletService;
import com.meizu.payservice.b.UiNavigator;
import com.meizu.payservice.b.CommonUtil;
import com.meizu.payservice.logic.data.db.CardRepository;

/**
 * 卡片列表管理类，从CardWalletSDK读取卡列表
 * 接收到数据后写入本地数据库
 */
public class CardLoader {
    private final static String TAG = CardLoader.class.getSimpleName();
    private Context context;
    private CardRepository dbHelper;
    /**
     * Captured once in the constructor; if it is null at that moment, every load on this instance
     * only logs.
     */
    private ICardWalletService cardWalletService;
    /**
     * Guarded by the monitor of activeCardListCallback; it is cleared before each sync request and
     * set on every exit path of that callback.
     */
    private boolean activeCardListDone;

    public CardLoader(Context context) {
        this.context = context;
        this.dbHelper = CardRepository.getInstance(context);
        this.cardWalletService = CardWalletManager.getService();
    }

    /**
     * 从CardWalletSDK加载卡片列表
     * 不阻塞
     */
    public void loadAsync() {
        Log.i(TAG, "asynLoad.");
        // Each call starts a new thread, so overlapping calls each send their own pair of
        // requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (cardWalletService == null) {
                    Log.e(TAG, "getAppList. mCardWalletService is null.");
                } else {
                    cardWalletService.getAppList(appListCallback, 1);
                    // Both requests are sent back to back, and their replies arrive independently
                    // in the two callbacks.
                    cardWalletService.getSEAppList(seCardListCallback, 1);
                }
            }
        }, "asynLoad").start();
    }

    /**
     * 缓存AppList接口返回的用户没有开通的卡片
     */
    private void insertUnopenCard(final String cardAid, final String cardName, final int cardFee, final int cardType, final String appInfo,
                                  final String serviceHotline, final String tsmOwnerId, final String promotionFlag) {
        // Each unopened card is saved on its own thread, so the writes from one list can finish in
        // any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                dbHelper.saveUnopenCard(cardAid, cardName, cardFee, cardType, appInfo, serviceHotline, tsmOwnerId, promotionFlag);
            }
        }, "asynInsertCardForUnopenStatusThread").start();
    }


    /**
     * 查询SE中卡片列表并保存激活状态，不阻塞
     */
    public void loadFromSeByActiveCardAsync(){
        Log.i(TAG, "asynLoadFromSEByActiveCard");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (cardWalletService == null) {
                    Log.e(TAG, "getSEAppList. mCardWalletService is null.");
                } else {
                    cardWalletService.getSEAppList(activeCardListCallback, 1);
                }
            }
        }, "asynLoadFromSEByActiveCard").start();
    }

    /**
     * 查询SE中卡片列表并保存激活状态，阻塞直到回调完成
     */
    public void loadFromSeByActiveCardSync(){
        if (cardWalletService == null) {
            Log.e(TAG, "getSEAppList. mCardWalletService is null.");
        } else {
            // The flag is cleared before the request, so a reply that lands before the wait begins
            // is still seen; the while loop rechecks it after each wakeup.
            synchronized (activeCardListCallback) {
                activeCardListDone = false;
            }
            cardWalletService.getSEAppList(activeCardListCallback, 1);
            try {
                if (Constants.D) Log.d(TAG, "synLoadFromSEByActiveCard: waiting for getSEAppList ...");
                synchronized (activeCardListCallback) {
                    while (!activeCardListDone) {
                        activeCardListCallback.wait();
                    }
                }
            }catch (InterruptedException e){
                e.printStackTrace();
            }

        }
    }

    /**
     * 从AppList接口读取的卡片信息回调
     */
    private ICardWalletCallback appListCallback = new ICardWalletCallback() {
        @Override
        public void onResult(Bundle b) {
            // Only callback type 1 is handled; anything else is ignored.
            if (b.getInt("callbackType") == 1) {
                Log.i(TAG, "mGetAppListCallback. OK.");

                Object[] ps = b.getParcelableArray("result");
                if (ps == null) {
                    Log.e(TAG, "mGetAppListCallback. ps is null.");
                    return;
                }

                for (Object p : ps) {
                    if (p == null) {
                        Log.e(TAG, "mGetAppListCallback. b  is null.");
                        continue;
                    }

                    Bundle bb = (Bundle) p;
                    int appletSpTsmOwner = bb.getInt("appletSpTsmOwner");
                    String cardAid = bb.getString("appletID");
                    String cardName = bb.getString("appletName");
                    String feeStr = bb.getString("applyCardFee");
                    String typeStr = bb.getString("appletType");
                    String promotionStr = bb.getString("promotionFlag");
                    // appInfo comes from the default channels and is the same for every card, not
                    // from the card bundle.
                    String appInfo = CommonUtil.getDefaultChannels().toString();
                    Log.i(TAG, "mGetAppListCallback.  AID:" + cardAid + "  name:" + cardName + "  fee:" + feeStr + "promotionFlag:" + promotionStr
                            + "  type:" + typeStr + "  owner:" + appletSpTsmOwner);
                    // The promotion flag is wrapped as a JSON string under the key
                    // "PROMOTION_FLAG" before it is stored.
                    promotionStr = CommonUtil.toJsonString("PROMOTION_FLAG", promotionStr);
                    // Fee and type are parsed from strings, the hotline is the same fixed text for
                    // every card, and the owner is stored as a string.
                    insertUnopenCard(cardAid, cardName, CommonUtil.parseIntSafe(feeStr), CommonUtil.parseIntSafe(typeStr), appInfo, "400-000-0000", String.valueOf(appletSpTsmOwner), promotionStr);
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            Log.e(TAG, "mGetAppListCallback errorCode = " + errorCode + ", errorDesc = "
                    + errorDesc);
        }
    };

    /**
     * 查询SE中卡片列表并与DB中的数据同步callbak
     */
    private ICardWalletCallback seCardListCallback = new ICardWalletCallback() {
        @Override
        public void onResult(Bundle b) {
            // Only callback type 3 carries the SE card list.
            if (b.getInt("callbackType") == 3) {
                Log.i(TAG, "cardListQueryCallback. OK.");

                Parcelable[] ps = b.getParcelableArray("result");
                if (ps == null) {
                    Log.e(TAG, "ps is null");
                    return;
                }
                int detailCount = 0;
                for (Object p : ps) {
                    if (p == null) {
                        Log.e(TAG, "cardListQueryCallback. b  is null.");
                        continue;
                    }
                    String string_AID = ((Bundle) p).getString("appletID");
                    // This one AID is skipped entirely: no status is saved, no detail is
                    // requested, and it is not counted.
                    if ("A0000003330101010003080000030801".equals(string_AID)) {
                        continue;
                    }
                    String string_activation_status = ((Bundle) p).getString("activation_status");
                    int spTsmOwner = ((Bundle) p).getInt("appletSpTsmOwner");
                    Log.i(TAG, "cardListQueryCallback cardAid==" + string_AID + " activateStatus==" + string_activation_status);

                    //激活默认卡
                    Bundle argument = new Bundle();
                    argument.putInt("appletSpTsmOwner", spTsmOwner);
                    argument.putString("appletID", string_AID);
                    // The parsed activation status is saved together with the owner as a string
                    // and a trailing 0.
                    dbHelper.saveCardStatus(string_AID, CommonUtil.parseIntSafe(string_activation_status),
                            String.valueOf(spTsmOwner), 0);
                    // ps.length counts null and skipped entries too. Example: with one real card
                    // plus the skipped AID the length is 2, so no default card is set; with one
                    // real card whose status is "0", it is made default.
                    if (ps.length == 1 && !"1".equals(string_activation_status)) {
                        cardWalletService.setDefaultCard(activateCardCallback, argument);
                    }
                    Log.i(TAG, "getCardDetail begin");
                    // One detail request is sent per counted card, and each detail reply sends its
                    // own completion broadcast, so N cards can produce N broadcasts.
                    cardWalletService.getCardDetail(cardDetailCallback, argument);
                    detailCount++;

                }

                if (Constants.D)
                    Log.i(TAG, "syncCleanDB begin");
                // The whole SE array is passed in; a true result means the stored list changed, so
                // the app list is fetched again to refresh the unopened cards.
                if (dbHelper.removeStaleCards(ps)) {// SE 列表有变化，重新加载AppList
                    cardWalletService.getAppList(appListCallback, 1);
                }

                // When no detail query was started, no detail callback would send the
                // broadcast. It is sent here instead.
                if (detailCount <= 0) { //SE中没有卡片，发送广播
                    Intent intent = new Intent();
                    intent.setAction("com.meizu.payservice.logic.data.ACTION_INSERT_SEAPPLIST_COMPLETED");
                    context.sendBroadcast(intent);
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            Log.e(TAG, "cardListQueryCallback errorCode = " + errorCode + ", errorDesc = "
                    + errorDesc);
        }
    };

    /**
     * 查询SE中卡片详情，包括卡号、余额等
     */
    private ICardWalletCallback cardDetailCallback = new ICardWalletCallback() {
        @Override
        public void onResult(Bundle b) {
            // Only callback type 10 carries card details; a missing "result" bundle ends the reply
            // with no update and no broadcast.
            if (b.getInt("callbackType") == 10) {
                Log.d(TAG, "cardDetailQuery callback OK");
                Bundle cardInfo = b.getBundle("result");
                if (cardInfo == null) {
                    Log.i(TAG, "cardInfo is null.");
                    return;
                }
                String cardAid = cardInfo.getString("appletID");
                String cardNum = cardInfo.getString("cardNumber");
                String cardBalance = cardInfo.getString("cardBalance");
                int balance = CommonUtil.parseIntSafe(cardBalance);
                Log.d(TAG, "cardDetailQuery aid==" + cardAid + " number==" + cardNum + " balance==" + balance);
                // The detail is written before the broadcast goes out, so listeners of the
                // broadcast can read the update.
                UiNavigator.startUpdateCardDetail(context, cardAid, cardNum, balance, 0);
                Intent intent = new Intent();
                intent.setAction("com.meizu.payservice.logic.data.ACTION_INSERT_SEAPPLIST_COMPLETED");
                context.sendBroadcast(intent);
            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            Log.e(TAG, "cardDetailQuery errorCode = " + errorCode + ", errorDesc = "
                    + errorDesc);
        }
    };


    /**
     * 查询SE中卡片列表callbak
     */
    private ICardWalletCallback activeCardListCallback = new ICardWalletCallback() {
        @Override
        public void onResult(Bundle b) {
            if (b.getInt("callbackType") == 3) {
                Log.i(TAG, "cardListQueryCallbackByActiveCard. OK.");

                // Even a null list sets the flag and notifies before returning, so a sync caller
                // is released.
                Object[] ps = b.getParcelableArray("result");
                if (ps == null) {
                    Log.e(TAG, "ps is null");
                    synchronized (activeCardListCallback) {
                        activeCardListDone = true;
                        activeCardListCallback.notifyAll();
                    }
                    return;
                }
                for (Object p : ps) {
                    if (p == null) {
                        Log.e(TAG, "cardListQueryCallbackByActiveCard. b  is null.");
                        continue;
                    }
                    String string_AID = ((Bundle) p).getString("appletID");
                    if ("A0000003330101010003080000030801".equals(string_AID)) {
                        continue;
                    }
                    String string_activation_status = ((Bundle) p).getString("activation_status");
                    int spTsmOwner = ((Bundle) p).getInt("appletSpTsmOwner");
                    Log.i(TAG, "cardListQueryCallbackByActiveCard cardAid==" + string_AID + " activateStatus==" + string_activation_status);
                    Bundle argument = new Bundle();
                    argument.putInt("appletSpTsmOwner", spTsmOwner);
                    argument.putString("appletID", string_AID);
                    // Only the activation status is written here, parsed from its string.
                    dbHelper.saveActivateStatus(string_AID, CommonUtil.parseIntSafe(string_activation_status));
                }
            }
            // Reached for any callback type, not just 3, so any result reply releases a waiting
            // sync caller.
            synchronized (activeCardListCallback) {
                activeCardListDone = true;
                activeCardListCallback.notifyAll();
            }
        }
        @Override
        public void onError(int errorCode, String errorDesc) {
            Log.e(TAG, "cardListQueryCallbackByActiveCard errorCode = " + errorCode + ", errorDesc = "
                    + errorDesc);
            // An error also releases the waiter; the sync load then returns with nothing saved.
            synchronized (activeCardListCallback) {
                activeCardListDone = true;
                activeCardListCallback.notifyAll();
            }
        }
    };

    /**
     * 激活默认卡片回调
     */
    private ICardWalletCallback activateCardCallback = new ICardWalletCallback() {

        @Override
        public void onResult(Bundle obj) {
            // Only callback type 6 is handled; the AID is read from the top-level bundle and
            // marked with activation status 1.
            if (obj.getInt("callbackType") == 6) {
                Log.i(TAG, "mActivateCardCallback success.");
                String string_AID = obj.getString("appletID");
                //更新为已激活
                dbHelper.updateActivateStatus(string_AID, 1);
            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            Log.e(TAG, "mActivateCardCallback errorCode = " + errorCode + ", errorDesc = "
                    + errorDesc);
        }
    };


}
