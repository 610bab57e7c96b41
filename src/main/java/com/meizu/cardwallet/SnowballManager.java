/*
 * Connects wallet callers to a separately installed wallet service (two bound services), an Open
 * Mobile API secure-element reader, and per-card objects from BusCardFactory, all through one
 * shared singleton. Many public methods follow the same steps: wait for a binding, run one query
 * through invokeService or a Card object, then report to ICardWalletCallback with a Bundle whose
 * callbackType names the operation. Failures reach onError as the raw code shifted left five bits,
 * with that operation's type in the low bits. Card apply and delete hold a screen wake lock while
 * they run. clearData tears the singleton down so that the next getInstance builds a new one.
 */
package com.meizu.cardwallet;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.cardwallet.exception.CardException;
import com.meizu.cardwallet.buscard.BusCardFactory;
import com.meizu.cardwallet.buscard.BusConstants;
import com.meizu.cardwallet.buscard.snbutils.GetOrdernoResponse;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.buscard.utils.Utils;
import com.meizu.cardwallet.data.Card;
import com.meizu.cardwallet.data.snbdata.ActivityCarrier;
import com.meizu.cardwallet.data.snbdata.ChkWsEntity;
import com.meizu.cardwallet.data.snbdata.ChkWsEntityResp;
import com.meizu.cardwallet.data.snbdata.EnvEntity;
import com.meizu.cardwallet.data.snbdata.EnvEntityResp;
import com.meizu.cardwallet.utils.CardAccessModes;
import com.meizu.cardwallet.utils.SnbUtils;
import com.meizu.cardwallet.utils.SharedPreferenceUtil;
import com.elterix.libcore.net.RequestManager;
import com.elterix.walletservice.ICardService;
import com.elterix.walletservice.IWalletServiceProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;

/**
 * One process-wide instance holds the bindings, the reader and the wake lock for every caller. The
 * public methods block on binding and reader waits, so they are meant to be called off the main
 * thread.
 */
public class SnowballManager {
    private final Context context;
    /**
     * Created by getInstance under the class lock and set back to null by clearData.
     */
    private static SnowballManager instance = null;

    /**
     * invokeService calls this without a null check, so each path that uses it first passes
     * ensureWalletServiceBound. clearData sets it back to null after unbinding.
     */
    IWalletServiceProvider walletService = null;
    SEService seService = null;
    /**
     * Read directly by the APDU paths in getCardDetail, fetchCardDetail and getTransRecords. Only
     * waitForSeReader waits for it to become non-null.
     */
    Reader seReader = null;
    /**
     * Monitor used by waitForSeReader. A notify on this object ends the current one-second wait
     * early.
     */
    Object seLock = new Object();
    
    /**
     * Built with a reference to this manager and passed to the SEService constructor.
     */
    private SEService.CallBack seCallback = new SeServiceListener(this);
    
    /**
     * Read by ensureCardServiceBound after it waits on cardServiceConnection. This class never
     * assigns it.
     */
    boolean cardConnected = false;
    ICardService cardService = null;
    /**
     * Also the monitor that ensureCardServiceBound waits on, so a notify meant to end that wait
     * must synchronize on this same object.
     */
    ServiceConnection cardServiceConnection = new CardServiceConnection(this);
    /**
     * Receives the replayed onServiceConnected calls in getInstance. clearData drops it.
     */
    ServiceCallback listener;
    /**
     * Created once in the constructor without reference counting. After clearData it stays null,
     * and the wake-lock helpers then only log.
     */
    private PowerManager.WakeLock screenWakeLock = null;

    /**
     * Checked by getInstance and ensureWalletServiceBound. This class never assigns it.
     */
    boolean walletConnected = false;
    /**
     * Bound in the constructor and rebound by ensureWalletServiceBound. It is also the monitor for
     * that method's ten-second wait.
     */
    ServiceConnection walletServiceConnection = new WalletServiceConnection(this);
    
    // Waits up to five seconds for the SE reader to become available.
    private Reader waitForSeReader(int timeoutcounter) {
        // The condition is checked before each wait, so a reader that is already set is returned
        // with no delay. Otherwise the method returns whatever seReader holds after the last wait,
        // which can still be null, and callers pass that on to SnbUtils.
        int retry = 0;
        
        while (((retry < 5) && (seReader == null))) {
            synchronized (seLock) {
                try {
                    // wait releases seLock while sleeping, so another thread can take the lock and
                    // notify to end this wait before the second is up.
                    seLock.wait(1000L);
                }
                catch (InterruptedException e) {
                    // An interrupt is logged and still counts as one of the five attempts, so
                    // repeated interrupts shorten the total wait.
                    e.printStackTrace();
                }
                
                ++retry;
            }
        }
        return seReader;
    }
    
    /**
     * Synchronizing on the class keeps two first callers from each building a manager and binding
     * the services twice. Returns null when no instance exists and the context is null.
     */
    public static SnowballManager getInstance(Context context, ServiceCallback cb) {
        synchronized (SnowballManager.class) {
            
            // The context matters only on the first call. Later calls may pass null and still get
            // the existing instance.
            if ((instance == null) && (context != null)) {
                instance = new SnowballManager(context, cb);
            } 
            else if (instance != null) {
                
                // When the wallet binding and all three service fields are ready, the connections
                // are replayed so a caller that arrives late still learns of them. The replay goes
                // to the listener stored at creation; the cb of this later call is not stored.
                if ((instance.walletConnected) && (instance.listener != null) && (instance.cardService != null)
                        && (instance.walletService != null) && (instance.seService != null)) {
                    // Replay order is card service, then wallet service, then SE service, each
                    // through its own onServiceConnected overload.
                    instance.listener.onServiceConnected(instance.cardService);
                    instance.listener.onServiceConnected(instance.walletService);
                    instance.listener.onServiceConnected(instance.seService);
                }
                else {
                    
                    Log.i("SnowballManager", new StringBuilder("mConnected = ").append(instance.walletConnected)
                            .append(", mICardService = ").append(instance.cardService).append(", mService = ")
                            .append(instance.walletService).append(", mSEService = ").append(instance.seService).toString());
                }
            }
            else {
                
                // Reached only when there is no instance and the context is null, so null is
                // returned.
                Log.i("SnowballManager", new StringBuilder("mInstance = ").append(instance).append(", context = ").append(context).toString());
            }
            
            return instance;
        }
        
    }
    
    /**
     * The lock is not reference counted, so one release undoes any number of acquires. Releasing a
     * held lock before acquiring therefore leaves it held exactly once after repeated calls.
     * Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on.
     */
    private final synchronized void wakeupScreen() {
        Log.i("SnowballManager", "wakeupScreen");
        
        try {
            
            if (screenWakeLock != null) 
            {
                if (screenWakeLock.isHeld()) {
                    screenWakeLock.release();
                }
                
                // acquire has no timeout, so the lock stays held until releaseWakeupScreenLock.
                // applyCard and deleteCard call that on their exits after taking the lock.
                screenWakeLock.acquire();
            }
            else 
            {
                Log.w("SnowballManager", "wakeupScreen: mScreenOnWakeLock is null");
            }
        }
        catch (Exception e) {
            
            // A failure here is logged only, and the card operation goes on without holding the
            // screen on.
            Log.w("SnowballManager", "wakeupScreen exception");
            e.printStackTrace();
        }
    }

    /**
     * Calling this when the lock is not held only logs, so an extra call after a release has no
     * effect.
     */
    private final synchronized void releaseWakeupScreenLock() {
        Log.i("SnowballManager", "release wakeupscreen lock");
        
        try {
        	
            if (screenWakeLock != null) {
            	
                if (screenWakeLock.isHeld()) {
                    // Because of ON_AFTER_RELEASE, the screen stays on for a short time after this
                    // release rather than turning off at once.
                    screenWakeLock.release();
                } else {
                	
                    Log.i("SnowballManager", "releaseWakeupScreenLock: mScreenOnWakeLock has been released, do nothing");
                }
            }
            else {
            	
                Log.w("SnowballManager",
                        "releaseWakeupScreenLock: mScreenOnWakeLock is null");
            }
            
        }
        catch (Exception e) {
            Log.w("SnowballManager", "releaseWakeupScreenLock exception");
            e.printStackTrace();
        }
    }
    
    /**
     * Order matters: unbind the services, release and drop the wake lock, reset the singleton,
     * clear the reader and shut down the SE service, and last drop the listener.
     */
    public final void clearData() {
        if (Constants.D)
            Log.d("SnowballManager", "clearData");
        if (walletService != null) {
            // Unbinding is skipped while the service field is null, and the field is cleared so
            // invokeService cannot reach a service this instance has unbound.
            context.unbindService(this.walletServiceConnection);
            walletService = null;
        }
        if (cardService != null) {
            context.unbindService(this.cardServiceConnection);
            cardService = null;
        }
        // The lock is released before the reference is dropped. Afterwards wakeupScreen and
        // releaseWakeupScreenLock on this object only log warnings.
        releaseWakeupScreenLock();
        screenWakeLock = null;
        // With instance reset, the next getInstance that has a context constructs a new manager,
        // which binds both services again and creates a new SEService and wake lock.
        instance = null;
        if (seService != null) {
            // The reader is cleared before shutdown so a waitForSeReader on this object keeps
            // seeing null.
            seReader = null;
            seService.shutdown();
        }
        listener = null;
    }

    private SnowballManager(Context context, ServiceCallback cb) {
        // The application context lives as long as the process, so the singleton does not keep a
        // caller's Activity alive.
        this.context = context.getApplicationContext();
        this.listener = cb;
        // Starts empty, so an asset that fails to open leaves the length at zero and the hand-off
        // to the request manager below is skipped.
        InputStream[] certs = new InputStream[0];
        if (Constants.D)
            Log.d("SnowballManager", new StringBuilder("initCert: override = ").append(true).toString());
        RequestManager mgr = RequestManager.a();
        try {
            // The certificate is read from the app's assets. An IOException is logged and leaves
            // certs empty.
            certs = new InputStream[] { this.context.getAssets().open("cer.cer") };
            if (Constants.D)
                Log.d("SnowballManager", new StringBuilder("certs.len = ").append(certs.length).toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (certs.length > 0)
            mgr.a(certs);
        
        // Construction does not wait for the reader. Callers that need seReader wait in
        // waitForSeReader or read it as it stands.
        seService = new SEService(this.context, this.seCallback);
        
        // An explicit package is required because Android rejects implicit intents for
        // bindService. bindService returns before the connection exists, which is why
        // ensureWalletServiceBound and ensureCardServiceBound wait.
        Intent walletIntent = new Intent("com.elterix.walletservice.IWalletServiceProvider");
        walletIntent.setPackage("com.elterix.walletservice");
        boolean bindResult = this.context.bindService(walletIntent, this.walletServiceConnection,
                Context.BIND_AUTO_CREATE);
        if (Constants.V)
            Log.d("SnowballManager", new StringBuilder("bind result = ").append(bindResult).append(", action = ")
                    .append(walletIntent.getAction()).toString());
        // The same Intent is reused with only its action changed, so the second bind targets the
        // same package with the card-service action.
        walletIntent.setAction("com.elterix.walletservice.ICardService");
        bindResult = this.context.bindService(walletIntent, this.cardServiceConnection,
                Context.BIND_AUTO_CREATE);
        if (Constants.V)
            Log.d("SnowballManager", new StringBuilder("bind result = ").append(bindResult).append(", action = ")
                    .append(walletIntent.getAction()).toString());
        
        try {
            PowerManager pm = (PowerManager)this.context.getSystemService(Context.POWER_SERVICE);
            // The lock is created only when the power service is available. On failure
            // screenWakeLock stays null and the wake-lock helpers only log.
            if((null != pm)&&(null == screenWakeLock)){
                if(Constants.D)
                    Log.d("SnowballManager", "Create wakeup screen lock");
                
                // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP keeps the screen and keyboard on and
                // turns the screen on when acquired. ON_AFTER_RELEASE delays the screen-off after
                // release.
                screenWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                                                  | PowerManager.ON_AFTER_RELEASE
                                                  | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SnowballManager");
                // Without reference counting, the single release in releaseWakeupScreenLock frees
                // the lock however many times wakeupScreen acquired it.
                screenWakeLock.setReferenceCounted(false);
            }
        }
        catch(Exception e) {
            Log.w("SnowballManager","Create wakeup screen lock exception");
            e.printStackTrace();
        }
    }

    /**
     * Waits at most ten seconds on the connection object. If the service is still not connected,
     * it unbinds, binds again and returns false. The new bind completes asynchronously, so this
     * call fails and a later call may find the service connected.
     */
    private boolean ensureWalletServiceBound() {
        synchronized (walletServiceConnection) {
            if (!walletConnected) {
                Log.d("SnowballManager", "wait for bind...");
                try {
                    // wait releases the monitor on walletServiceConnection, so a thread that
                    // synchronizes on it can notify and end the wait early.
                    walletServiceConnection.wait(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (!walletConnected) {
                try {
                    // unbindService throws IllegalArgumentException for a connection that is not
                    // registered. It is caught so the rebind below still runs.
                    context.unbindService(walletServiceConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                Log.e("SnowballManager",
                        "IWalletServiceProvider service dead - attempting to recover");
                Intent intent = new Intent("com.elterix.walletservice.IWalletServiceProvider");
                intent.setPackage("com.elterix.walletservice");
                boolean result = context.bindService(intent, walletServiceConnection,
                        Context.BIND_AUTO_CREATE);
                if (Constants.V)
                    Log.d("SnowballManager", new StringBuilder("bind result = ").append(result)
                            .append(", action = ").append(intent.getAction()).toString());
            }
            // Still inside the lock, so the returned flag is read under the same monitor as the
            // wait.
            return walletConnected;
        }
    }

    /**
     * Same pattern as ensureWalletServiceBound, except the recovery goes through the public
     * reconnectCardService.
     */
    private boolean ensureCardServiceBound() {
        synchronized (cardServiceConnection) 
        {
            if (!cardConnected) 
            {
                Log.d("SnowballManager", "wait for bind...");
                
                try 
                {
                    cardServiceConnection.wait(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            
            if (!cardConnected)
            {
            	
                try {
                    context.unbindService(cardServiceConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // The rebind finishes only later, so the flag returned below is still false for
                // this call.
                reconnectCardService();
            }
        }
        
        // Read after leaving the synchronized block.
        return cardConnected;
    }

    /**
     * Also called by getDefaultCards when cardService is null. It only starts a bind, and the
     * connection arrives later.
     */
    public final void reconnectCardService() {
        Log.e("SnowballManager", "ICard service dead - attempting to recover");
        Intent intent = new Intent("com.elterix.walletservice.ICardService");
        intent.setPackage("com.elterix.walletservice");
        boolean result = context.bindService(intent, cardServiceConnection,
                Context.BIND_AUTO_CREATE);
        if (Constants.V)
            Log.d("SnowballManager", new StringBuilder("bind result = ").append(result)
                    .append(", action = com.elterix.walletservice.IWalletServiceProvider").toString());
    }

    // Runs one query against the wallet or card service; a failing result is thrown as CardException.
    private int invokeService(int type, String paramStr, String[] result) throws RemoteException,
            CardException {
        int res = 0;

        // Types 0 and 1 to 6 plus 100, 102 and 103 are handled. Type 0 calls
        // SnbUtils.defaultStatus and needs no service. Types 2 and 4 go to cardService and the
        // rest to walletService. An unknown type returns 0 and leaves result untouched.
        switch (type) {
        case 0:
            // No error check here: whatever defaultStatus returns goes straight back to
            // getCardsList.
            res = SnbUtils.defaultStatus(result);
            break;
        case 100:
            res = walletService.checkSupportStatus();
            if (res != 0) {
                throw new CardException("checkSupportStatus error", res);
            }
            break;
        case 1:
            res = walletService.cardListQuery(result);
            if (res != 0) {
                throw new CardException("cardListQuery error", res);
            }
            break;
        case 2:
            res = cardService.getDefaultCards(result);
            if (res != 0) {
                throw new CardException("getDefaultCards error", res);
            }
            break;
        case 3:
            res = walletService.cardSwitch(paramStr);
            if (res != 0) {
                throw new CardException("cardSwitch error", res);
            }
            break;
        case 4:
            res = cardService.isDefaultCard(paramStr);
            // isDefaultCard answers 1 for yes and 0 for no, so both are normal results. Only other
            // values throw, and callers read the 1 or 0 from the return value.
            if (res != 1 && res != 0) {
                throw new CardException("isDefaultCard error", res);
            }
            break;
        case 102:
            // The session and CPLC queries, types 102 and 103, are not called anywhere in this
            // class.
            res = walletService.getSession(paramStr, result);
            if (res != 0) {
                throw new CardException("getSession error", res);
            }
            break;
        case 5:
            res = walletService.cardQuery(paramStr, result);
            if (res != 0) {
                throw new CardException("cardQuery error", res);
            }
            break;
        case 6:
            res = walletService.transQuerySe(paramStr, result);
            if (res != 0) {
                throw new CardException("cardTransRecordsQuery error", res);
            }
            break;
        case 103:
            res = walletService.getCplc(result);
            if (res != 0) {
                throw new CardException("getCplc error", res);
            }
            break;
        default:
            break;
        }
        return res;
    }

    public final boolean isWalletConnected() {
        return walletConnected;
    }

    /**
     * No binding check, because type 0 uses neither service. The JSON list in strResult[0] is
     * turned into card Bundles or replaced by the built-in defaults.
     */
    public final int getCardsList(ICardWalletCallback callback) {
        String[] strResult = new String[1];
        String errMsg;
        int res;
        try {
            res = invokeService(0, null, strResult);
            Log.d("SnowballManager", "cardsList = " + strResult[0]);
            errMsg = null;
        } catch (RemoteException remoteExcp) {
            errMsg = remoteExcp.getMessage();
            remoteExcp.printStackTrace();
            // -1500001 is the raw code this class uses for a RemoteException throughout.
            res = -1500001;
        } catch (CardException cardExcp) {
            res = cardExcp.getErrorCode();
            errMsg = cardExcp.getMessage();
            Log.w("SnowballManager", "errorMsg = " + errMsg + ", errorCode = " + res);
            cardExcp.printStackTrace();
        }
        // On success the callback always receives an array. When the list is missing it holds the
        // built-in cards.
        if (res == 0) {
            Bundle[] cards = SnbUtils.parseCardList(strResult[0]);
            if (cards == null) {
                // no list available: fall back to the built-in cards
                SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(context);
                // With the preference set, the array has two slots and the staff card goes in
                // index 1. Index 0 receives the bus card below in both cases, so no slot stays
                // null.
                if (sp.isShowMifareCare()) {
                    cards = new Bundle[2];
                    Bundle staffCard = new Bundle();
                    staffCard.putInt("appletSpTsmOwner", 1);
                    staffCard.putString("appletName", "Acme\u5458\u5de5\u5361");
                    staffCard.putString("appletID", "A0000003964D344D114D45495A554D46");
                    staffCard.putString("appletDescription", "Acme\u996d\u5361/\u95e8\u7981\u5361");
                    staffCard.putString("appletType", "1");
                    staffCard.putString("appletIcon", "");
                    staffCard.putString("appletLogo", "");
                    cards[1] = staffCard;
                } else {
                    cards = new Bundle[1];
                }
                // The preference helper is shut down once the flag has been read. It is not used
                // again in this method.
                sp.shutdown();
                Bundle busCard = new Bundle();
                busCard.putInt("appletSpTsmOwner", 1);
                busCard.putString("appletName", "\u6df1\u5733\u901a");
                busCard.putString("appletID", "535A542E57414C4C45542E454E56");
                busCard.putString("appletDescription", "\u6df1\u5733\u901a\u624b\u673a\u516c\u4ea4\u5361");
                busCard.putString("appletType", "1");
                busCard.putString("appletIcon", "");
                busCard.putString("appletLogo", "");
                cards[0] = busCard;
            }
            // Fees are written into the same Bundles that are handed to onResult, so cards whose
            // fee lookup fails simply lack the fee keys.
            getCardsApplyFee(cards);
            Bundle methodRes = new Bundle();
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putInt("callbackStatus", 0);
            methodRes.putInt("callbackType", 1);
            methodRes.putParcelableArray("result", cards);
            callback.onResult(methodRes);
        } else {
            // error codes carry the callback type in their low five bits
            res = res << 5 | 1;
            // Example: a RemoteException gives -1500001 << 5 | 1 = -48000031. A receiver recovers
            // -1500001 with code >> 5 and the type 1 with code & 31. Raw codes whose size is above
            // 2^26 would overflow this shift.
            callback.onError(res, errMsg);
        }
        return res;
    }

    /**
     * For each applet id a Card is built, and its fee and promotion flag are copied into the
     * Bundle only when getApplyCardFee returns 0. The try wraps the whole loop, so one exception
     * leaves later cards without fees while earlier ones keep theirs.
     */
    private final void getCardsApplyFee(Bundle[] cards) {
        try {
            String[] applyCardFeeArray = new String[2];
            for (Bundle cardInfo : cards) {
                // Cleared for each card so a card that returns 0 without filling a slot stores
                // null rather than the previous card's value.
                applyCardFeeArray[0] = null;
                applyCardFeeArray[1] = null;
                int feeRes = BusCardFactory.createCard(context, cardInfo.getString("appletID"))
                        .getApplyCardFee(applyCardFeeArray);
                if (feeRes != 0) {
                    continue;
                }
                cardInfo.putString("applyCardFee", applyCardFeeArray[0]);
                cardInfo.putString("promotionFlag", applyCardFeeArray[1]);
            }
        } catch (Exception e) {
            Log.w("SnowballManager", "getCardsApplyFee Exception");
            e.printStackTrace();
        }
    }

    public final int getSEAppList(ICardWalletCallback callback) {
        String errorMsg;
        int res;
        int noneSnbRes;
        Bundle[] bList = null;

        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "getSEAppList: IWalletServiceProvider is not bond");
            // -48000061 equals -1500002 << 5 | 3, the same -1500002 that queryCardList and setUid
            // return raw when not bound, packed with this method's type 3.
            noneSnbRes = -48000061;
            errorMsg = "IWalletServiceProvider is not bond";
            callback.onError(noneSnbRes, errorMsg);
            return noneSnbRes;
        }

        errorMsg = null;
        String[] snbList = new String[1];
        Bundle[] bListSnb = null;
        Bundle[] bListNoneSnb = null;
        int i;
        int j;
        
        try {
            // Type 1 throws on a nonzero result, so a failure ends up in res through one of the
            // catches, and snbList[0] may then stay null.
            res = invokeService(1, null, snbList);
        } catch (RemoteException remoteExcp) {
            res = -1500001;
            errorMsg = remoteExcp.getMessage();
            remoteExcp.printStackTrace();
        } catch (CardException cardExcp) {
            res = cardExcp.getErrorCode();
            errorMsg = cardExcp.getMessage();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errorMsg)
                    .append(", errorCode = ").append(res).toString());
            cardExcp.printStackTrace();
        } catch (Exception e) {
            res = -1500000;
            errorMsg = e.getMessage();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errorMsg).toString());
            e.printStackTrace();
        }
        if (Constants.D) {
            Log.d("SnowballManager", new StringBuilder("seCardsList = ").append(snbList[0]).toString());
        }
        String[] noneSnbList = new String[1];
        Reader r = waitForSeReader(5);
        // Runs even when the service query failed, in which case snbList[0] is null. This waits
        // up to about five seconds for the reader.
        noneSnbRes = SnbUtils.getNoneSnbAppList(r, noneSnbList, snbList[0]);
        // The merge runs if either source succeeded. For example, a service failure with
        // noneSnbRes 0 still reaches onResult with only the SE-read applets.
        if (res == 0 || noneSnbRes == 0) {
            if (snbList[0] != null) {
                // Each list is filtered by SnbUtils against the installed applets before merging.
                // A null source list is skipped and counts as empty.
                bListSnb = SnbUtils.filterInstalledApplets(context, snbList[0]);
            }
            if (noneSnbList[0] != null) {
                bListNoneSnb = SnbUtils.filterInstalledApplets(context, noneSnbList[0]);
            }
            // i and j first hold the two lengths to size the merged array, then are reused as loop
            // index and bound.
            i = 0;
            j = 0;
            if (bListSnb != null)
                j = bListSnb.length;
            if (bListNoneSnb != null)
                i = bListNoneSnb.length;
            // Sized to the sum of both lengths. A length-zero array is still non-null, so an empty
            // merge counts as success below.
            bList = new Bundle[i + j];
            // m is the next free slot: service-listed applets fill the array first, then the
            // SE-read ones, keeping each source's order.
            int m = 0;
            if (bListSnb != null) {
                j = bListSnb.length;
                for (i = 0; i < j; i++) {
                    Bundle bundle = bListSnb[i];
                    bList[m++] = bundle;
                    if (Constants.D) {
                        Log.d("SnowballManager", ("getSEAppList: bListSnb: aid = " + bundle.getString("appletID")));
                        Log.d("SnowballManager", ("getSEAppList: bListSnb: activation_status = " + bundle.getString("activation_status")));
                    }
                }
            } else {
                Log.d("SnowballManager", "getSEAppList: bListSnb is null");
            }
            if (bListNoneSnb != null) {
                j = bListNoneSnb.length;
                for (i = 0; i < j; i++) {
                    Bundle bundle = bListNoneSnb[i];
                    bList[m++] = bundle;
                    if (Constants.D) {
                        Log.d("SnowballManager", ("getSEAppList: bListNoneSnb: aid = " + bundle.getString("appletID")));
                        Log.d("SnowballManager", ("getSEAppList: bListNoneSnb: activation_status = " + bundle.getString("activation_status")));
                    }
                }
            } else {
                Log.d("SnowballManager", "getSEAppList: bListNoneSnb is null");
            }
            // Forces res to 0, so on this path the return value carries only noneSnbRes.
            res = 0;
            if (Constants.V)
                Log.d("SnowballManager", new StringBuilder("getSEAppList: bList.len = ")
                        .append(bList.length).append(", i = ").append(m).toString());
        }
        // bList is non-null only on the merge path, so onError is reached only when both sources
        // failed.
        if (bList != null) {
            Bundle methodRes = new Bundle();
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putInt("callbackStatus", 0);
            methodRes.putInt("callbackType", 3);
            methodRes.putParcelableArray("result", bList);
            callback.onResult(methodRes);
        } else {
            Log.w("SnowballManager", new StringBuilder("getSEAppList: res = ").append(res)
                    .append("res2 = ").append(noneSnbRes).toString());
            // Example: a RemoteException gives -1500001 << 5 | 3 = -48000029. noneSnbRes appears
            // only in the message and is not packed.
            res = res << 5 | 3;
            callback.onError(res, String.valueOf(errorMsg) + ", res = " + res + "res2 = "
                    + noneSnbRes);
        }
        // 0 only when both queries succeeded. After onResult it can still be nonzero, carrying
        // noneSnbRes.
        return bList == null ? res : res | noneSnbRes;
    }

    /**
     * Synchronous form of the card-list query. It writes the service JSON into result[0] and
     * returns the raw code with no packing and no callback.
     */
    public final int queryCardList(String command, String[] result) {
        int res;
        String errorMsg = null;

        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "getSEAppList2: IWalletServiceProvider is not bond");
            // Not bound gives the raw -1500002 and leaves result untouched.
            res = -1500002;
            return res;
        }

        try {
            res = invokeService(1, null, result);
            if (Constants.D) {
                Log.d("SnowballManager", new StringBuilder("seCardsList = ").append(result[0])
                        .toString());
            }
        } catch (RemoteException remoteExcp) {
            res = -1500001;
            errorMsg = remoteExcp.getMessage();
            remoteExcp.printStackTrace();
        } catch (CardException cardExcp) {
            res = cardExcp.getErrorCode();
            errorMsg = cardExcp.getMessage();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errorMsg)
                    .append(", errorCode = ").append(res).toString());
            cardExcp.printStackTrace();
        } catch (Exception e) {
            res = -1500000;
            errorMsg = e.getMessage();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errorMsg).toString());
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Reads applets straight through the SE reader, waiting for it as getSEAppList does. task goes
     * in the position where getSEAppList passes the service's applet list.
     */
    public final int queryCard(String[] outStr, String task) {
        Reader r = waitForSeReader(5);
        int resCode = SnbUtils.getNoneSnbAppList(r, outStr, task);
        return resCode;
    }

    public final int getDefaultCards(ICardWalletCallback callback) {
        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "getDefaultCards: IWalletServiceProvider is not bond");
            callback.onError(-48000059,
                    "IWalletServiceProvider is not bond");
            return -48000059;
        }
        int resCode = -1500000;
        // The bound check covers only the wallet service. A missing card service starts a rebind
        // and fails this call at once instead of waiting.
        if (cardService == null) {
            reconnectCardService();
            // This -1500001 is packed with type 5, like the codes in the else branch below.
            resCode = -1500001 << 5 | 5;
            // The code here is -1500001 << 5 | 5 = -48000027.
            callback.onError(resCode, "RemoteException: mICardService is null");

            return resCode;
        }
        String errMsg = null;
        String[] strResult = new String[1];
        try {
            resCode = invokeService(2, null, strResult);
            Log.d("SnowballManager", new StringBuilder("defaultCardsList = ").append(strResult[0])
                    .toString());
        } catch (RemoteException remoteExcp) {
            resCode = -1500001;
            // toString puts the exception class name into the message handed to onError.
            errMsg = remoteExcp.toString();
            remoteExcp.printStackTrace();
        } catch (CardException cardExcp) {
            resCode = cardExcp.getErrorCode();
            errMsg = cardExcp.getErrorMsg();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(cardExcp.getMessage())
                    .append(", errorCode = ").append(resCode).toString());
            cardExcp.printStackTrace();
        } catch (Exception e) {
            errMsg = e.getMessage();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errMsg).toString());
            e.printStackTrace();
            resCode = -1500000;
        }
        if (resCode == 0) {
            Bundle methodRes = new Bundle();
            methodRes.putInt("callbackStatus", 0);
            methodRes.putInt("callbackType", 5);
            
            // The success result carries the default card the card service answered.
            methodRes.putString("appletID", strResult[0]);
            
            callback.onResult(methodRes);
        } else {
            resCode = resCode << 5 | 5;
            callback.onError(resCode, errMsg);
        }
        return resCode;
    }

    /**
     * Switches the default card through the wallet service's cardSwitch, which takes only the aid,
     * so no result array is passed.
     */
    public final int setDefaultCard(ICardWalletCallback callback, String aid) {
        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "setDefaultCard: IWalletServiceProvider is not bond");
            callback.onError(-48000058,
                    "IWalletServiceProvider is not bond");
            return -48000058;
        }
        int resCode = -1500000;
        String errMsg = null;
        try {
            resCode = invokeService(3, aid, null);
        } catch (RemoteException remoteExcp) {
            resCode = -1500001;
            errMsg = remoteExcp.toString();
            remoteExcp.printStackTrace();
        } catch (CardException cardExcp) {
            resCode = cardExcp.getErrorCode();
            errMsg = cardExcp.getErrorMsg();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(cardExcp.getMessage())
                    .append(", errorCode = ").append(resCode).toString());
            cardExcp.printStackTrace();
        } catch (Exception e) {
            errMsg = e.getMessage();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errMsg).toString());
            e.printStackTrace();
            resCode = -1500000;
        }
        // The result reports isDefaultCard true from the switch result alone, without querying the
        // state again.
        if (resCode == 0) {
            Bundle methodRes = new Bundle();
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putString("appletID", aid);
            methodRes.putInt("callbackStatus", 0);
            Bundle cardInfo = new Bundle();
            cardInfo.putInt("appletSpTsmOwner", 1);
            cardInfo.putString("appletID", aid);
            cardInfo.putBoolean("isDefaultCard", true);
            methodRes.putBundle("result", cardInfo);
            methodRes.putInt("callbackType", 6);
            callback.onResult(methodRes);
        } else {
            resCode = resCode << 5 | 6;
            callback.onError(resCode, errMsg);
        }
        return resCode;
    }

    /**
     * Needs the card service rather than the wallet service, since type 4 goes to cardService.
     */
    public final int checkDefaultCard(ICardWalletCallback callback, String aid) {
        if (!ensureCardServiceBound()) {
            int resCode = -48000057;
            Log.w("SnowballManager", "isDefaultCard: ICardService is not bond");
            callback.onError(resCode, "ICardService is not bond");
            return -48000057;
        }

        int res = -1500000;
        String errMsg = null;
        try {
            res = invokeService(4, aid, null);
            if (Constants.V) {
                Log.d("SnowballManager", new StringBuilder("isDefaultCard: ").append(res)
                        .toString());
            }
        } catch (RemoteException remoteExcp) {
            res = -1500001;
            errMsg = remoteExcp.toString();
            remoteExcp.printStackTrace();
        } catch (CardException cardExcp) {
            res = cardExcp.getErrorCode();
            errMsg = cardExcp.getErrorMsg();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(cardExcp.getMessage())
                    .append(", errorCode = ").append(res).toString());
            cardExcp.printStackTrace();
        } catch (Exception e) {
            errMsg = e.getMessage();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errMsg).toString());
            e.printStackTrace();
            res = -1500000;
        }
        // Both answers are successes. For example, a 0 from the service gives onResult with
        // isDefaultCard false, and the return value is that same 0.
        if (res == 1 || res == 0) {
            Bundle methodRes = new Bundle();
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putString("appletID", aid);
            methodRes.putInt("callbackStatus", 0);
            methodRes.putInt("callbackType", 7);
            Bundle cardInfo = new Bundle();
            cardInfo.putInt("appletSpTsmOwner", 1);
            cardInfo.putString("appletID", aid);
            cardInfo.putBoolean("isDefaultCard", res == 1 ? true : false);
            methodRes.putBundle("result", cardInfo);
            callback.onResult(methodRes);
        } else {
            // Only a real failure reaches this branch, for example -1500001 << 5 | 7 = -48000025.
            res = res << 5 | 7;
            callback.onError(res, errMsg);
        }
        return res;
    }

    /**
     * Every failure collapses to false, so callers cannot tell "not default" from an error except
     * through the warning logged below.
     */
    public final boolean isDefaultCard(String aid) {
        boolean res = false;
        if (!ensureCardServiceBound()) {
            Log.w("SnowballManager", "isDefaultCard: ICardService is not bond");
            res = false;
            return res;
        }

        int resCode = -1500000;
        String errMsg = null;
        try {
            resCode = invokeService(4, aid, null);
            if (Constants.V) {
                Log.d("SnowballManager", new StringBuilder("isDefaultCard: ").append(resCode)
                        .toString());
            }
        } catch (RemoteException remoteExcp) {
            resCode = -1500001;
            errMsg = remoteExcp.toString();
            remoteExcp.printStackTrace();
        } catch (CardException cardExcp) {
            resCode = cardExcp.getErrorCode();
            errMsg = cardExcp.getErrorMsg();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(cardExcp.getMessage())
                    .append(", errorCode = ").append(resCode).toString());
            cardExcp.printStackTrace();
        } catch (Exception e) {
            errMsg = e.getMessage();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errMsg).toString());
            e.printStackTrace();
            resCode = -1500000;
        }
        if (Constants.D) {
            Log.d("SnowballManager", new StringBuilder("isDefaultCard: ").append(resCode)
                    .toString());
        }
        // The 1 or 0 is checked before anything else, so only a true service answer of 1 yields
        // true.
        if (resCode == 1)
            return true;
        if (resCode == 0)
            return false;
        Log.w("SnowballManager", "isDefaultCard failed, the card: " + aid
                + " maybe also default card.\n" + "errMsg = " + errMsg);
        return false;
    }

    public final int getCardDetail(ICardWalletCallback callback, String aid, String task) {
        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "getCardDetail: IWalletServiceProvider is not bond");
            callback.onError(-48000054,
                    "IWalletServiceProvider is not bond");
            return -48000054;
        }
        int res = -1500000;
        String errMsg = null;
        String[] strResult = new String[1];
        try {
            // For the one applet id in CardAccessModes.APDU_AIDS[1], the detail is read by APDU
            // through the current seReader, together with cardService and the value 1000. The
            // reader is not waited for and may be null. Any other id goes to the wallet service as
            // JSON built from aid and task.
            if (CardAccessModes.APDU_AIDS[1].equals(aid)) {
                Log.i("SnowballManager", "getCardDetail by apdu");
                Reader r = seReader;
                res = SnbUtils.getCardDetail(r, cardService, aid, 1000, strResult);
            } else {
                Log.i("SnowballManager", "getCardDetail by snb sdk");
                String cmd = SnbUtils.convertCardIdTagToJson(aid, task);
                res = invokeService(5, cmd, strResult);
            }
        } catch (RemoteException remoteExcp) {
            remoteExcp.printStackTrace();
            res = -1500001;
        } catch (CardException cardExcp) {
            res = cardExcp.getErrorCode();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(cardExcp.getMessage())
                    .append(", errorCode = ").append(res).toString());
            cardExcp.printStackTrace();
        } catch (Exception e) {
            // Only this branch sets errMsg, so RemoteException and CardException failures reach
            // onError with a null message.
            errMsg = e.getMessage();
            Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errMsg).toString());
            e.printStackTrace();
            res = -1500000;
        }
        if (res == 0) {
            Bundle methodRes = new Bundle();
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putString("appletID", aid);

            // A null parse result means the answer did not contain this card. The code used then
            // is -192000406, which equals -6000013 << 5 | 10, already packed with type 10, so it
            // is not shifted again.
            Bundle tmp = SnbUtils.parseCardInfo(strResult[0], aid);
            if (tmp == null) {
                callback.onError(-192000406, "NoSuchElementException");
                res = -192000406;
            } else {
                // The requested aid overwrites whatever applet id the parsed Bundle held.
                tmp.putString("appletID", aid);
                methodRes.putInt("callbackStatus", 0);
                methodRes.putInt("callbackType", 10);
                methodRes.putBundle("result", tmp);
                callback.onResult(methodRes);
            }
        } else {
            res = res << 5 | 10;
            callback.onError(res, errMsg);
        }
        return res;
    }

    /**
     * Shares getCardDetail's routing but reports through res[0] instead of a callback. On code 0,
     * res[0] is the parsed Bundle. On failure it is an error String, which callers cast according
     * to the returned code.
     */
    private int fetchCardDetail(String aid, String task, Object[] res) {
        int resCode = -1500000;
        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "getCardDetail: IWalletServiceProvider is not bond");
            // Not bound returns -1500002 and leaves res[0] as the caller left it.
            resCode = -1500002;
        } else {
            String errMsg = null;
            String[] strResult = new String[1];
            try {
                if (CardAccessModes.APDU_AIDS[1].equals(aid)) {
                    Log.i("SnowballManager", "getCardDetail by apdu");
                    Reader r = seReader;
                    resCode = SnbUtils.getCardDetail(r, cardService, aid, 1000, strResult);
                }
                else {
                    Log.i("SnowballManager", "getCardDetail by snb sdk");
                    String command = SnbUtils.convertCardIdTagToJson(aid, task);
                    resCode = invokeService(5, command, strResult);
                }
            } catch (RemoteException remoteExcp) {
                errMsg = new StringBuilder("RemoteException: ").append(remoteExcp.toString())
                        .toString();
                remoteExcp.printStackTrace();
                resCode = -1500001;
            } catch (CardException cardExcp) {
                resCode = cardExcp.getErrorCode();
                errMsg = cardExcp.getMessage();
                Log.w("SnowballManager",
                        new StringBuilder("errorMsg = ").append(cardExcp.getMessage())
                                .append(", errorCode = ").append(resCode).toString());
                cardExcp.printStackTrace();
            } catch (Exception e) {
                errMsg = e.getMessage();
                Log.w("SnowballManager", new StringBuilder("errorMsg = ").append(errMsg).toString());
                e.printStackTrace();
                resCode = -1500000;
            }
            // Only a zero code parses the answer. Other codes store the message text, which is
            // null when the exception had none.
            if (resCode == 0)
                res[0] = SnbUtils.parseCardInfo(strResult[0], aid);
            else {
                res[0] = errMsg;
            }
            // A successful query whose answer holds no matching card becomes -6000013 with a
            // String in res[0], so callers never cast a null Bundle.
            if (resCode == 0 && res[0] == null) {
                resCode = -6000013;
                res[0] = "NoSuchElementException";
            }
        }
        return resCode;
    }

    /**
     * No service binding is needed. The Card object builds the transaction elements locally, and
     * the result returns them with the resolved ids.
     */
    public final int applyCardPrepare(ICardWalletCallback callback, Bundle cardInfo) {
        String cardType = cardInfo.getString("appletType");
        int res = -48000088;
        if ("1".equals(cardType)) {
            Log.i("SnowballManager", "applyCardPrepare: CARD_TYPE_BUS");
            String cardReferenceID = cardInfo.getString("cardReferenceID");
            // cardReferenceID falls back to appletID. A request with neither fails before any Card
            // is created.
            if (cardReferenceID == null) {
                cardReferenceID = cardInfo.getString("appletID");
                if (cardReferenceID == null) {
                    String errMsg = "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID";
                    Log.w("SnowballManager", errMsg);
                    // -32000216 equals -1000007 << 5 | 8, already carrying this method's type 8 in
                    // its low bits.
                    callback.onError(-32000216, errMsg);
                    return -32000216;
                }
            }
            Card card = BusCardFactory.createCard(context, cardReferenceID);
            Bundle methodRes = new Bundle();
            // The requested transaction action type is passed through to the card, which decides
            // what elements to build for it.
            Bundle[] result = card.buildTransElements(cardInfo
                    .getString("transaction_action_type"));
            Bundle resultStr = new Bundle();
            resultStr.putInt("appletSpTsmOwner", 1);
            resultStr.putParcelableArray("appTransElements", result);
            resultStr.putString("appletType", cardType);
            resultStr.putString("cardReferenceID", cardReferenceID);
            // The reported appletID comes from the card, not from the request.
            resultStr.putString("appletID", card.getAid());
            methodRes.putInt("callbackStatus", 0);
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putInt("callbackType", 8);
            methodRes.putBundle("result", resultStr);
            callback.onResult(methodRes);

            res = 0;
        } else if ("0".equals(cardType)) {
            Log.i("SnowballManager", "applyCardPrepare: CARD_TYPE_BANK");
            // -48000088 equals -1500003 << 5 | 8. The bank and unknown branches both use it.
            callback.onError(-48000088, "Currently, unsupport bank card apply by elterix.");

            res = -48000088;
        } else {
            Log.w("SnowballManager", "applyCardPrepare: unknown card type, cardType = " + cardType);
            callback.onError(-48000088,
                    new StringBuilder("Currently, unknown card type, cardType = ").append(cardType)
                            .toString());

            res = -48000088;
        }
        return res;
    }

    /**
     * Applies for a bus card through its Card object, then reads the card back, and reports the
     * read-back details plus order fields under type 9. res starts at -1500003 so the bank and
     * unknown-type branches fail with -1500003 << 5 | 9 = -48000087.
     */
    public final int applyCard(ICardWalletCallback callback, IProgressCallback progressCallback,
            Bundle cardInfo) {
        int res = -1500003;
        int resCode = -48000055;
        int applyRes = 0;
        Object[] resFinal = new Object[1];
        String cardType;
        String appId;
        String cardName;
        Card card = null;
        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "applyCard: IWalletServiceProvider is not bond");
            callback.onError(-48000055,
                    "IWalletServiceProvider is not bond");
            return resCode;
        }
        
        // From here on, each return releases the lock. The missing-id return below releases it
        // before returning.
        wakeupScreen();

        cardType = cardInfo.getString("appletType");
        appId = null;
        cardName = null;

        if ("1".equals(cardType)) {
            Log.i("SnowballManager", "applyCard: CARD_TYPE_BUS");
            String cardReferenceID = cardInfo.getString("cardReferenceID");
            if (cardReferenceID == null) {
                cardReferenceID = cardInfo.getString("appletID");
                if (cardReferenceID == null) {
                    String errMsg = "applyCardPrepareRes neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID";
                    Log.w("SnowballManager", errMsg);
                    callback.onError(-32000215, errMsg);
                    releaseWakeupScreenLock();
                    return -32000215;
                }
            }
            // The incoming Bundle is flattened into a map of transaction elements, from which the
            // activity, order and payment values below are taken.
            HashMap<String, Object> map = SnbUtils.toTransElementMap(cardInfo);
            // When the map carries an activity, the card is created with that activity instead of
            // the application context.
            ActivityCarrier currentActivity = (ActivityCarrier) map
                    .get("currentActivity");
            card = BusCardFactory.createCard(
                    currentActivity == null ? context : currentActivity.mActivity, cardReferenceID);
            String orderNo = (String) map.get("orderNo");
            // An order number from the caller is preset on the card. Without one, the card's own
            // order response is used.
            if (orderNo != null) {
                GetOrdernoResponse r = new GetOrdernoResponse();
                r.setBiz_serial_no(orderNo);
                card.setOrdernoResponse(r);
            }
            
            card.setPaymentMoney((String) map.get("paymentMoney"));
            card.setPaymentChannel((String) map.get("paymentChannel"));
            card.setFlymeID((String) map.get("flymeID"));
            
            // Pay type "1" marks this as an apply flow; eCashTopUp sets "2" on the same card API.
            card.setPayType("1");
            
            cardName = card.getCardName();
            appId = card.getAid();
            Log.i("SnowballManager", "applyCard: start apply the card " + card.getCardName());
            // The card may leave an error message in resFinal[0]. applyRes keeps the raw apply
            // result for the order status, because res is overwritten by the read-back.
            res = card.applyCard(callback, progressCallback, resFinal);
            applyRes = res;
            
            // read the card back after a successful apply and after result 400405
            if ((res == 0) || (res == 400405)) {
                // The read-back replaces both res and resFinal[0]. A successful apply followed by
                // a failed read therefore reaches onError with the read's code.
                res = fetchCardDetail(appId, null, resFinal);
            }
        }
        else if ("0".equals(cardType)) {
            Log.w("SnowballManager", "applyCard: CARD_TYPE_BANK");
            resFinal[0] = "Currently, unsupport bank card apply by elterix.";
        }
        else {
            resFinal[0] = new StringBuilder(
                    "Currently, unknown card type, cardType = ").append(cardType).toString();
        }

        if (res == 0) {
            // res 0 means fetchCardDetail succeeded, so resFinal[0] holds a non-null Bundle here.
            Bundle cardInfoRes = (Bundle) resFinal[0];
            cardInfoRes.putString("appletID", appId);
            cardInfoRes.putString("appletType", cardType);
            cardInfoRes.putString("appletName", cardName);
            Bundle methodRes = new Bundle();
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putInt("callbackStatus", 0);
            methodRes.putBoolean("promotionFlag",
                    "1".equals(card.getPromotionFlag()));
            methodRes.putBundle("result", cardInfoRes);
            methodRes.putString("appletID", appId);
            methodRes.putInt("callbackType", 9);
            
            if(card != null){
                methodRes.putString("orderNo", card.getOrdernoResponse().getBiz_serial_no());
                methodRes.putString("orderMoney", card.getPaymentMoney());
                methodRes.putString("paymentChannel", card.getPaymentChannel());
                String orderStatus = "0";
                if(Constants.D)
                    Log.d("SnowballManager", new StringBuilder("applyCard: applyRes = ").append(applyRes)
                            .append(", paymentResult = ").append(card.getPaymentResult()).toString());
                // On this path applyRes is 0 or 400405. For example, 400405 followed by a good
                // read reports orderStatus "2", and a plain success reports "0".
                if(0 == applyRes)
                    orderStatus = "0";
                else if (400405 == applyRes)
                    orderStatus = "2";
                else if(card.getPaymentResult())
                    orderStatus = "2";
                else
                    orderStatus = "1";
                methodRes.putString("orderStatus", orderStatus);
            }
            callback.onResult(methodRes);
            resCode = res;
        } else {
            // The raw result is packed with type 9. For example, a bank card gives -1500003 << 5 |
            // 9 = -48000087. The message is whatever String the card or read-back left in
            // resFinal[0].
            int erroCode = res << 5 | 9;
            Log.w("SnowballManager", "applyCard: errorCode = " + erroCode + ", errorMsg = "
                    + resFinal[0]);
            callback.onError(erroCode, (String) resFinal[0]);
            resCode = erroCode;
        }
        // Reached on both the success and failure branches.
        releaseWakeupScreenLock();
        return resCode;
    }

    /**
     * Top-up follows the applyCard pattern without the wake lock and without an order status
     * mapping. On success it reads the card back and reports under type 12.
     */
    public final int eCashTopUp(ICardWalletCallback paramICardWalletCallback, Bundle paramBundle) {
        // Stays null, so the card's top-up runs with no progress callback.
        IProgressCallback progressCallback = null;
        int res = -48000052;
        Object[] resFinal = new Object[1];
        String appId = null;
        String cardType = null;
        String appName = null;
        Card card = null;
        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "eCashTopUp: IWalletServiceProvider is not bond");
            paramICardWalletCallback.onError(-48000052,
                    "IWalletServiceProvider is not bond");
            return res;
        }

        cardType = paramBundle.getString("appletType");

        if ("1".equals(cardType)) {
            Log.i("SnowballManager", "eCashTopUp: CARD_TYPE_BUS");
            String cardReferenceID = paramBundle.getString("cardReferenceID");
            if (cardReferenceID == null) {
                cardReferenceID = paramBundle.getString("appletID");
                if (cardReferenceID == null) {
                    String errMsg = "topUpCardPrepare neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID";
                    Log.w("SnowballManager", errMsg);
                    paramICardWalletCallback.onError(-32000212,
                            errMsg);
                    res = -32000212;
                    return res;
                }
            }
            HashMap<String, Object> map = SnbUtils.toTransElementMap(paramBundle);
            ActivityCarrier currentActivity = (ActivityCarrier) map
                    .get("currentActivity");
            card = BusCardFactory.createCard(
                    currentActivity == null ? context : currentActivity.mActivity, cardReferenceID);
            String orderNo = (String) map.get("orderNo");
            if (orderNo != null) {
                GetOrdernoResponse r = new GetOrdernoResponse();
                r.setBiz_serial_no(orderNo);
                card.setOrdernoResponse(r);
            }
            
            card.setPaymentMoney((String) map.get("paymentMoney"));
            card.setPaymentChannel((String) map.get("paymentChannel"));
            card.setFlymeID((String) map.get("flymeID"));
            // Pay type "2" marks a top-up. Unlike apply, the card number and promotion flag come
            // from the request map.
            card.setPayType("2");
            card.setCardNo((String) map.get("cardNo"));
            card.setPromotionFlag((String) map.get("promotionFlag"));
            
            appName = card.getCardName();
            appId = card.getAid();
            Log.i("SnowballManager", "eCashTopUp: start topup " + card.getCardName());
            res = card.eCashTopup(paramICardWalletCallback, progressCallback, resFinal);
            
            // Only a zero result triggers the read-back, which then decides the final code and
            // resFinal[0].
            if(0 == res) {
                res = fetchCardDetail(appId, null, resFinal);
            }
        } else if ("0".equals(cardType)) {
            Log.w("SnowballManager", "eCashTopUp: CARD_TYPE_BANK");
            resFinal[0] = "Currently, unsupport bank card eCashTopUp by elterix.";
            res = -1500003;
        }
        else {
            resFinal[0] = new StringBuilder(
                    "Currently, unknown card type, cardType = ").append(cardType).toString();
            res = -1500003;
        }

        if (res == 0) {
            Bundle cardInfoRes = (Bundle) resFinal[0];
            cardInfoRes.putString("appletID", appId);
            cardInfoRes.putString("appletType", cardType);
            cardInfoRes.putString("appletName", appName);
            Bundle methodRes = new Bundle();
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putInt("callbackStatus", 0);
            methodRes.putBundle("result", cardInfoRes);
            methodRes.putString("appletID", appId);
            methodRes.putInt("callbackType", 12);
            if(card != null) {
                methodRes.putString("orderNo", card.getOrdernoResponse().getBiz_serial_no());
                methodRes.putString("orderMoney", card.getPaymentMoney());
                methodRes.putString("paymentChannel", card.getPaymentChannel());
                // Top-up success always reports orderStatus "0".
                methodRes.putString("orderStatus", "0");
            }
            else {
                Log.w("SnowballManager", "card create is failed, KEY_ORDER_*  values are null.");
            }
            paramICardWalletCallback.onResult(methodRes);
        } else {
            // For example, a bank card gives -1500003 << 5 | 12 = -48000084.
            int erroCode = res << 5 | 12;
            Log.w("SnowballManager", "eCashTopUp: errorCode = " + erroCode + ", errorMsg = "
                    + resFinal[0]);
            paramICardWalletCallback.onError(erroCode, (String) resFinal[0]);

            res = erroCode;
        }
        return res;
    }

    /**
     * Deletes a bus card through its Card object while holding the screen wake lock. There is no
     * read-back afterwards, and the result carries only the applet id and promotion flag under
     * type 13.
     */
    public final int deleteCard(ICardWalletCallback callback, IProgressCallback progressCallback,
            Bundle cardInfo) {
        int res = -1500003;
        // -48000055 equals -1500002 << 5 | 9, the same not-bound value applyCard returns.
        int resCode = -48000055;
        Object[] resFinal = new Object[1];
        String cardType;
        String appId;
        Card card = null;
        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "deleteCard: IWalletServiceProvider is not bond");
            callback.onError(-48000055,
                    "IWalletServiceProvider is not bond");

            return resCode;
        }

        wakeupScreen();

        cardType = cardInfo.getString("appletType");
        appId = null;

        if ("1".equals(cardType)) {
            Log.i("SnowballManager", "deleteCard: CARD_TYPE_BUS");
            String cardReferenceID = cardInfo.getString("cardReferenceID");
            if (cardReferenceID == null) {
                cardReferenceID = cardInfo.getString("appletID");
                if (cardReferenceID == null) {
                    String errMsg = "deleteCardPrepareRes neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID";
                    Log.w("SnowballManager", errMsg);
                    callback.onError(-32000215, errMsg);
                    releaseWakeupScreenLock();
                    return -32000215;
                }
            }
            HashMap<String, Object> map = SnbUtils.toTransElementMap(cardInfo);
            ActivityCarrier currentActivity = (ActivityCarrier) map
                    .get("currentActivity");
            card = BusCardFactory.createCard(
                    currentActivity == null ? context : currentActivity.mActivity, cardReferenceID);
            card.setFlymeID((String) map.get("flymeID"));
            
            card.getCardName();
            appId = card.getAid();
            Log.i("SnowballManager", "deleteCard: start delete the card " + card.getCardName());
            // Only the card's own result decides success. resFinal[0] is used only as the error
            // message.
            res = card.deleteCard(callback, progressCallback, resFinal);
            
        }
        else if ("0".equals(cardType)) {
            Log.w("SnowballManager", "deleteCard: CARD_TYPE_BANK");
            resFinal[0] = "Currently, unsupport bank card apply by elterix.";
        }
        else {
            
            resFinal[0] = new StringBuilder(
                    "Currently, unknown card type, cardType = ").append(cardType).toString();
        }

        if (res == 0) {
            Bundle methodRes = new Bundle();
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putInt("callbackStatus", 0);
            // res 0 is possible only on the bus branch, so card is non-null here.
            methodRes.putBoolean("promotionFlag",
                    "1".equals(card.getPromotionFlag()));
            methodRes.putString("appletID", appId);
            methodRes.putInt("callbackType", 13);
            callback.onResult(methodRes);
            resCode = res;
        } else {
            // For example, a bank card gives -1500003 << 5 | 13 = -48000083.
            int erroCode = res << 5 | 13;
            Log.w("SnowballManager", "deleteCard: errorCode = " + erroCode + ", errorMsg = "
                    + resFinal[0]);
            callback.onError(erroCode, (String) resFinal[0]);
            resCode = erroCode;
        }
        releaseWakeupScreenLock();
        return resCode;
    }

    /**
     * There is no binding check and no reader wait. The two ids in CardAccessModes.APDU_AIDS are
     * read by APDU from the current seReader with the values 1 and 1000. Any other id goes to the
     * wallet service as type 6.
     */
    public final int getTransRecords(ICardWalletCallback callback, String aid) {
        int res = -1500000;
        String errMsg = null;
        String[] strResult = new String[1];
        try {
            if (CardAccessModes.APDU_AIDS[0].equals(aid)) {
                Log.d("SnowballManager", "getTransRecords by apdu");
                Reader r = seReader;
                res = SnbUtils.queryByAppClass(r, aid, 1, strResult);
            }
            else if (CardAccessModes.APDU_AIDS[1].equals(aid)) {
                Reader r = seReader;
                res = SnbUtils.queryByAppClass(r, aid, 1000, strResult);
            }
            else {
                Log.d("SnowballManager", "getTransRecords by snb sdk");
                res = invokeService(6, aid, strResult);
            }
        } catch (RemoteException remoteExcp) {
            remoteExcp.printStackTrace();
            res = -1500001;
        } catch (CardException cardExcp) {
            res = cardExcp.getErrorCode();
            // errMsg is set only by the generic catch, so service and card failures reach onError
            // with a null message.
            Log.w("SnowballManager", "errorMsg = " + cardExcp.getMessage() + "errorCode = " + res);
            cardExcp.printStackTrace();
        } catch (Exception e) {
            errMsg = e.getMessage();
            Log.w("SnowballManager", "errorMsg = " + errMsg);
            e.printStackTrace();
            res = -1500000;
        }
        if (res == 0) {
            Bundle methodRes = new Bundle();
            methodRes.putInt("appletSpTsmOwner", 1);
            methodRes.putString("appletID", aid);
            methodRes.putInt("callbackStatus", 0);
            methodRes.putInt("callbackType", 11);
            // The parsed records are stored as returned. A null array is allowed by Bundle and
            // reaches the caller as null.
            Bundle[] result = SnbUtils.parseTransRecords(strResult[0]);
            methodRes.putParcelableArray("result", result);
            callback.onResult(methodRes);
        } else {
            res = res << 5 | 11;
            callback.onError(res, errMsg);
        }
        return res;
    }

    /**
     * Works locally through a Card, so no binding is needed. Slot 0 of the array holds the fee and
     * slot 1 the promotion flag, both reported under type 20.
     */
    public final int getApplyCardFee(ICardWalletCallback callback, Bundle cardInfo) {
        int res = -48000076;
        String cardType = cardInfo.getString("appletType");
        if ("1".equals(cardType)) {
            Log.i("SnowballManager", "getApplyCardFee: CARD_TYPE_BUS");
            String cardReferenceID = cardInfo.getString("cardReferenceID");
            if (cardReferenceID == null) {
                cardReferenceID = cardInfo.getString("appletID");
                if (cardReferenceID == null) {
                    String errMsg = "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID";
                    Log.w("SnowballManager", errMsg);
                    callback.onError(-32000204, errMsg);
                    return -32000204;
                }
            }
            Card card = BusCardFactory.createCard(context, cardReferenceID);
            String[] applyCardFeeArray = new String[2];
            res = card.getApplyCardFee(applyCardFeeArray);
            if (res == 0) {
                Bundle methodRes = new Bundle();
                methodRes.putInt("callbackStatus", 0);
                methodRes.putInt("appletSpTsmOwner", 1);
                methodRes.putString("appletID", card.getAid());
                methodRes.putInt("callbackType", 20);
                methodRes.putString("result", applyCardFeeArray[0]);
                methodRes.putString("promotionFlag", applyCardFeeArray[1]);

                callback.onResult(methodRes);
            } else {
                Log.w("SnowballManager", new StringBuilder("getApplyCardFee: exception fee = ")
                        .append(applyCardFeeArray[0]).append("promotion = ")
                        .append(applyCardFeeArray[1]).toString());
                res = res << 5 | 20;
                // onError receives whatever the card left in slot 0 as its message.
                callback.onError(res, applyCardFeeArray[0]);
            }
        } else if ("0".equals(cardType)) {
            Log.i("SnowballManager", "getApplyCardFee: CARD_TYPE_BANK");
            // -48000076 equals -1500003 << 5 | 20.
            callback.onError(-48000076, "Currently, unsupport bank card apply by elterix.");
            res = -48000076;
        } else {
            Log.w("SnowballManager", "getApplyCardFee: unknown card type, cardType = " + cardType);
            callback.onError(-48000076,
                    new StringBuilder("Currently, unknown card type, cardType = ").append(cardType)
                            .toString());
            res = -48000076;
        }
        return res;
    }

    /**
     * Rebuilds the order on a fresh Card from the request's orderNo, paymentChannel and orderMoney
     * keys, then asks the card to refund. Success reports the order back under type 21.
     */
    public final int applyRefund(ICardWalletCallback callback, Bundle cardInfo) {
        int res = -48000075;
        String cardType = cardInfo.getString("appletType");
        
        if ("1".equals(cardType)) {
            Log.i("SnowballManager", "applyRefund: CARD_TYPE_BUS");
            String cardReferenceID = cardInfo.getString("cardReferenceID");
            if (cardReferenceID == null) {
                cardReferenceID = cardInfo.getString("appletID");
                if (cardReferenceID == null) {
                    String errMsg = "cardInfo neither contains KEY_CARD_REFERENCE_ID nor KEY_APP_ID";
                    Log.w("SnowballManager", errMsg);
                    callback.onError(-32000203, errMsg);
                    return -32000203;
                }
            }

            Card card = BusCardFactory.createCard(context, cardReferenceID);
            GetOrdernoResponse result = new GetOrdernoResponse();
            // These values are read straight from the Bundle, and the money comes from
            // "orderMoney" rather than the "paymentMoney" key used by apply and top-up.
            result.setBiz_serial_no(cardInfo.getString("orderNo"));
            card.setOrdernoResponse(result);
            card.setPaymentChannel(cardInfo.getString("paymentChannel"));
            card.setPaymentMoney(cardInfo.getString("orderMoney"));
            
            // The card writes its response text into slot 0. That text decides the order status on
            // success and becomes the message on failure.
            String[] exception = new String[1];
            res = card.applyRefund(exception);
            if (res == 0) {
                Bundle methodRes = new Bundle();
                methodRes.putInt("callbackStatus", 0);
                methodRes.putInt("appletSpTsmOwner", 1);
                methodRes.putString("appletID", card.getAid());
                methodRes.putInt("callbackType", 21);
                
                Bundle methodCardInfo = new Bundle();
                methodCardInfo.putInt("appletSpTsmOwner", 1);
                // The echoed cardReferenceID comes from the card's type, not from the request.
                methodCardInfo.putString("cardReferenceID", card.getType());
                methodCardInfo.putString("appletID", card.getAid());
                methodCardInfo.putString("orderNo", result.getBiz_serial_no());
                methodCardInfo.putString("orderMoney", card.getPaymentMoney());
                methodCardInfo.putString("paymentChannel", card.getPaymentChannel());
                // A response of "0000" marks the order "3". Any other text echoes the caller's own
                // orderStatus unchanged.
                methodCardInfo.putString("orderStatus",
                        "0000".equals(exception[0]) ? "3" : cardInfo.getString("orderStatus"));

                methodRes.putBundle("result", methodCardInfo);
                callback.onResult(methodRes);
            } else {
                Log.w("SnowballManager", new StringBuilder("applyRefund: exception response = ")
                        .append(exception[0]).toString());
                // The raw refund result is packed with type 21, for example -1500001 << 5 | 21 =
                // -48000011.
                res = res << 5 | 21;
                callback.onError(res, exception[0]);
            }
        } else if ("0".equals(cardType)) {
            Log.i("SnowballManager", "applyRefund: CARD_TYPE_BANK");
            callback.onError(-48000075, "Currently, unsupport bank card apply by elterix.");
            res = -48000075;
        } else {
            Log.w("SnowballManager", "getApplyCardFee: unknown card type, cardType = " + cardType);
            callback.onError(-48000075,
                    new StringBuilder("Currently, unknown card type, cardType = ").append(cardType)
                            .toString());
            res = -48000075;
        }
        return res;
    }

    /**
     * Compares the installed wallet service version with the version cached from the last server
     * answer, then always asks the server again and refreshes the cache. When the cached answer
     * already showed a newer version, onResult is sent first. A later server failure still calls
     * onError, so the caller can receive both.
     */
    public final int checkUpgrade(ICardWalletCallback callback) {
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(context);
        int currentWsVerCode = SnbUtils.getVersionCode(context, "com.elterix.walletservice");
        int lastWsVersionCode = sp.getLastWsVersionCode();
        String lastWsVersionCodeJsonData = sp.getLastWsVersionCodeJsonData();
        boolean retryCallback = true;
        // Receives the response body on success and the error text on failure. The failure text is
        // passed to onError.
        String[] strResult = new String[1];

        try {
            if (Constants.D) {
                Log.d("SnowballManager", new StringBuilder("currentWsVerCode = ").append(currentWsVerCode)
                        .append(", serverLastWsVerCode = ").append(lastWsVersionCode).toString());
            }
            // a known newer version is reported at once from the cached server answer
            if (currentWsVerCode < lastWsVersionCode) {
                EnvEntityResp envResp = JsonUtil.fromJson(lastWsVersionCodeJsonData,
                        EnvEntityResp.class);
                callback.onResult(buildUpgradeResult(true, envResp));
                // Clearing the flag stops a second onResult after the server answers. The cache is
                // still refreshed below.
                retryCallback = false;
            }
            String url = "https://ssgrtsm.elterix.com/platform/upgrade/upgradeService";
            Utils utils = new Utils("SnowballManager");
            ChkWsEntity param = new ChkWsEntity();
            EnvEntity envData = new EnvEntity();
            // Empty strings are sent for fields this request does not fill, instead of leaving
            // them out.
            envData.setCplc("");
            envData.setAndroid_version(Build.VERSION.RELEASE);
            envData.setWs_version_code(String.valueOf(
                    SnbUtils.getVersionCode(context, "com.elterix.walletservice")));
            envData.setWs_version_name(String.valueOf(
                    SnbUtils.getVersionName(context, "com.elterix.walletservice")));
            envData.setMobile_model(Build.MODEL);
            envData.setApplication_version_name(SnbUtils.getVersionName(context, context.getPackageName()));
            envData.setApplication_version_code(
                    String.valueOf(SnbUtils.getVersionCode(context, context.getPackageName())));
            envData.setMobile_vendor(Build.MANUFACTURER);
            envData.setRom_version(Build.DISPLAY);
            envData.setImei(BusConstants.getImei(context));
            envData.setUid("");
            envData.setMobile_number("");
            envData.setJcop_version("");
            envData.setSe_version("");
            param.setData(envData);
            // The request code and a millisecond timestamp are sent with the environment data as
            // one JSON body.
            param.setRequest_code("00002");
            param.setRequesttimestamp(String.valueOf(System.currentTimeMillis()));
            int res = utils.getFromRemoteServer(url, JsonUtil.serializeObject(param), strResult);
            if (res == 0) {
                ChkWsEntityResp chkWsEntityResp = JsonUtil.fromJson(strResult[0],
                        ChkWsEntityResp.class);
                EnvEntityResp envResp = chkWsEntityResp.getData();
                if (Constants.D)
                    Log.d("SnowballManager", new StringBuilder("ChkWsEntityResp = ")
                            .append(chkWsEntityResp.toString()).append("\n").append("retryCallback = ")
                            .append(retryCallback).toString());
                // A missing or non-numeric version code throws here and ends in the catch with
                // -47999978.
                int upgradeVersionCode = Integer.parseInt(envResp.getUpgrade_version_code());
                if (retryCallback)
                {
                    // Example: installed 10 and server 12 give mustUpgrade true; installed 12 and
                    // server 12 give false.
                    boolean mustUpgrade = currentWsVerCode < upgradeVersionCode;
                    callback.onResult(buildUpgradeResult(mustUpgrade, envResp));
                }
                // The cache is updated even when no callback was sent here. The next call compares
                // against this value.
                sp.updateLastWsVersionCode(upgradeVersionCode);
                sp.updateLastWsVersionJsonData(envResp.toString());
                return res;
            }
            else {
                // 0x16 is 22, the same type that buildUpgradeResult puts in callbackType.
                res = res << 5 | 0x16;
                callback.onError(res, strResult[0]);
                return res;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // -47999978 equals -1500000 << 5 | 22, so any exception is reported as the generic
            // code packed with type 22.
            callback.onError(-47999978, e.getMessage());
            return -47999978;
        }
    }
    
    /**
     * Shared by both report paths of checkUpgrade, so the cached answer and the fresh answer reach
     * the caller with the same keys.
     */
    private static Bundle buildUpgradeResult(boolean mustUpgrade, EnvEntityResp envResp) {
        Bundle methodRes = new Bundle();
        methodRes.putInt("callbackStatus", 0);
        methodRes.putInt("appletSpTsmOwner", 1);
        methodRes.putInt("callbackType", 22);
        Bundle upgradeEnvInfo = new Bundle();
        upgradeEnvInfo.putBoolean("mustUpgradeEnv", mustUpgrade);
        upgradeEnvInfo.putString("upgrade_url", envResp.getUpgrade_url());
        upgradeEnvInfo.putString("upgrade_size", envResp.getUpgrade_size());
        upgradeEnvInfo.putString("upgrade_version_code",
                envResp.getUpgrade_version_code());
        upgradeEnvInfo.putString("upgrade_version_name",
                envResp.getUpgrade_version_name());
        upgradeEnvInfo.putString("upgrade_log", envResp.getUpgrade_log());
        methodRes.putBundle("result", upgradeEnvInfo);
        return methodRes;
    }
    
    public static int getVersionCode() {
        return 0;
    }

    /**
     * Passes the wallet service's setUid result through raw: no packing and no callback.
     */
    public final int setUid() {
        int res;

        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "IWalletServiceProvider is not bond");
            res = -1500002;
            return res;
        }

        res = -1500000;
        try {
            res = walletService.setUid();
            if (Constants.V) {
                Log.d("SnowballManager", new StringBuilder("setUid: res = ").append(res).toString());
            }
        } catch (RemoteException remoteExcp) {
            res = -1500001;
            remoteExcp.printStackTrace();
        } catch (Exception e) {
            res = -1500000;
            Log.w("SnowballManager", "errorMsg = " + e.getMessage());
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 1 when the applet is the active (default) card, 0 when it is not, otherwise an error code.
     */
    public final int getActivationStatus(ICardWalletCallback callback, String aid) {
        if (!ensureCardServiceBound()) {
            Log.w("SnowballManager", "getActivationStatus: ICardService is not bond");
            return -1500002;
        }
        try {
            // The 1 or 0 is returned raw, as are error codes. Only remote and card exceptions are
            // caught here.
            return invokeService(4, aid, null);
        } catch (RemoteException remoteExcp) {
            remoteExcp.printStackTrace();
            return -1500001;
        } catch (CardException cardExcp) {
            Log.w("SnowballManager", "getActivationStatus: errorCode = " + cardExcp.getErrorCode());
            return cardExcp.getErrorCode();
        }
    }

    public final boolean isAppActivated(String aid) {
        // getActivationStatus never uses its callback, so null is passed. Only an answer of 1
        // counts as activated, and every error reads as false.
        return getActivationStatus(null, aid) == 1;
    }

    /**
     * Deletes applets of the old PBOC instance that the wallet service still lists. Returns 0 when
     * none is left, otherwise the failing code.
     */
    public final int chkAndDeletePbocAid() {
        if (!ensureWalletServiceBound()) {
            Log.w("SnowballManager", "chkAndDeletePbocAid: IWalletServiceProvider is not bond");
            return -1500002;
        }
        String[] strResult = new String[1];
        try {
            // The return value is not needed, because a nonzero list result throws CardException
            // and is caught below.
            invokeService(1, null, strResult);
            Bundle[] cards = SnbUtils.parseCardList(strResult[0]);
            if (cards == null) {
                return 0;
            }
            for (Bundle card : cards) {
                String aid = card == null ? null : card.getString("appletID");
                // Only entries whose applet id starts with this prefix are deleted. Null entries
                // and entries without an id are skipped.
                if (aid != null && aid.startsWith("A0000003330101")) {
                    // The JSON is built by concatenation with the id inserted as listed.
                    // appletManage's output array is discarded.
                    int res = walletService.appletManage("{\"operation\":\"deletePboc\",\"instance_id\":\"" + aid + "\"}",
                            new String[1]);
                    // The loop stops at the first failing delete and returns its code raw.
                    // Deletions made before it stay done.
                    if (res != 0) {
                        return res;
                    }
                }
            }
            return 0;
        } catch (RemoteException remoteExcp) {
            remoteExcp.printStackTrace();
            return -1500001;
        } catch (CardException cardExcp) {
            return cardExcp.getErrorCode();
        }
    }

    public final IWalletServiceProvider getWalletService() {
        // Null before the connection is recorded and after clearData, so callers must check before
        // use.
        return walletService;
    }

    public final ICardService getCardService() {
        // Null until the card service connects, and again after clearData.
        return cardService;
    }
}
