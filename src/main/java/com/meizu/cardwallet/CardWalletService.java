/*
 * Provides a process-wide singleton that takes card-wallet requests, makes sure the chosen TSM
 * backend is bound, and hands each request to a background worker thread as a Message. init builds
 * the instance once. That wires up a settings observer for the log switch, the worker
 * HandlerThread, a ServiceConnectionTracker holding client callbacks, and two backend managers
 * that are given that same tracker. Each request method picks a backend from an owner number (1 or
 * 2). If that backend is down, the method rebinds it and reports -1500002 through the callback.
 * Otherwise it posts a message whose what is the command code, arg1 the owner and obj the
 * callback. shutdown removes one client callback and tears everything down only when no callbacks
 * remain.
 */
package com.meizu.cardwallet;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BuildExt;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import java.util.Iterator;

/**
 * Only one instance exists at a time, held in sInstance; the constructor is private and init is
 * the only way to create it.
 */
public class CardWalletService implements ICardWalletService {

    /**
     * Told once every backend has connected, with the service singleton.
     */
    public interface CallBack {
        void onServiceConnected(CardWalletService service);
    }

    /**
     * Backend for owner 2; ensureConnection replaces it with a fresh instance whenever it reports
     * not connected.
     */
    UpayManager primaryTsmConnection;
    /**
     * Backend for owner 1; ensureConnection replaces it in the same way whenever its wallet is not
     * connected.
     */
    SnowballManager secondaryTsmConnection;

    /**
     * Set by init and cleared at the very end of shutdown, so a later init builds a new instance.
     */
    static CardWalletService sInstance = null;
    Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Worker thread and its handler; every request message is handled on this thread rather than
     * on the caller's thread.
     */
    private HandlerThread workerThread;
    private WorkHandler workerHandler;
    /**
     * Holds the registered CallBack entries; it is handed to both backend managers, and shutdown
     * locks on it while removing callbacks.
     */
    private ServiceConnectionTracker callbackRegistry;
    private SettingsObserver settingsObserver;
    /**
     * Settings.System key for verbose logging; the constructor observes it with descendants
     * included.
     */
    public static final Uri mLogSwitchUri = Settings.System.getUriFor("cardwallet_log_on");

    /**
     * Synchronized on the class, so two concurrent first calls cannot both construct an instance.
     * On a repeat call the existing instance is kept, the new callback is added to its tracker,
     * and the tracker is then prompted through onServiceConnected(null).
     */
    public static final synchronized void init(
            Context context, CallBack initCallback) {
        if (sInstance == null) {
            sInstance = new CardWalletService(context, initCallback);
        } else {
            Log.d("CardWalletService", "Has been initialized");
            sInstance.callbackRegistry.addCallback(initCallback);
            sInstance.callbackRegistry.onServiceConnected(null);
        }
    }

    private CardWalletService(Context context, CallBack initCallback) {
        // Keeps the application context rather than the one passed in, so the static instance does
        // not hold on to the caller's context.
        this.context = context.getApplicationContext();

        // The observer gets the main-thread handler, so its change notifications are delivered on
        // the main looper.
        settingsObserver = new SettingsObserver(this, mainHandler);
        this.context.getContentResolver().registerContentObserver(mLogSwitchUri, true, settingsObserver);
        new LogSwitchTask(this).execute();

        // 创建Worker线程
        if (workerThread == null) {
            // Background priority keeps queued card operations from competing with the UI thread.
            workerThread = new HandlerThread("CardWalletService",
                    Process.THREAD_PRIORITY_BACKGROUND);
            workerThread.start();
            workerHandler = new WorkHandler(this, workerThread.getLooper());
        }
        // The tracker must exist before checkUnionPayInstalled runs, because that method writes
        // its upayConnected flag; creating the tracker later would throw NullPointerException.
        callbackRegistry = new ServiceConnectionTracker(this, initCallback);

        // 1. 检测upay是否安装
        checkUnionPayInstalled();

        // 2. 连接TSM服务
        primaryTsmConnection = UpayManager.getInstance(this.context, callbackRegistry);
        // Both managers receive the same tracker that holds the init callback.
        secondaryTsmConnection = SnowballManager.getInstance(this.context, callbackRegistry);
    }

    /**
     * Set log verbose and save to Settings.System unless userChange is true
     * @param verbose
     * @param userChange
     * @return
     */
    final boolean applyVerbose(boolean verbose, boolean userChange) {
        // The debug and verbose flags both follow the one switch; Constants.D gates the debug logs
        // in this class.
        Constants.V = verbose;
        Constants.D = verbose;
        // With userChange false the value is stored as 1 or 0, which notifies observers of that
        // key, settingsObserver included; with userChange true only the in-memory flags change.
        if (!userChange) {
            Settings.System.putInt(context.getContentResolver(),
                    "cardwallet_log_on", verbose ? 1 : 0);
        }
        return true;
    }

    /**
     * 检查是否安装了com.unionpay.tsmservice
     * 不存在，返回false
     * 
     * @return
     */
    private final boolean checkUnionPayInstalled() {
        PackageManager pm = context.getPackageManager();
        try {
            // Presence is decided solely by whether NameNotFoundException is thrown; the returned
            // info is discarded.
            pm.getPackageInfo("com.unionpay.tsmservice", PackageManager.GET_SERVICES);
            // Package present: upayConnected starts false.
            callbackRegistry.upayConnected = false;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("CardWalletService", "com.unionpay.tsmservice is not installed...");
            // Package absent: upayConnected is set true and false is returned, though the
            // constructor does not use the return value.
            callbackRegistry.upayConnected = true;
            return false;
        }
        return true;
    }

    @Override
    public void shutdown(CallBack clientCallback) {
        // Locking the tracker makes the removal and the size check one step with respect to other
        // code that locks the same object.
        synchronized (callbackRegistry) {
            Iterator<CallbackEntry> iter = callbackRegistry.callbacks.iterator();
            while (iter.hasNext()) {
                // Matching is by reference, so every entry holding this exact callback object is
                // removed, duplicates included.
                if (iter.next().callback == clientCallback) {
                    if (Constants.D) {
                        Log.d("CardWalletService", "shutdown, remove specified callback");
                    }
                    iter.remove();
                }
            }
            int size = callbackRegistry.callbacks.size();
            // Other clients are still registered, so the service stays alive and nothing is
            // released.
            if (size > 0) {
                Log.i("CardWalletService", "shutdown, callbacks.size = " + size);
                return;
            }
        }

        try {
            // 退出Worker线程
            if (workerThread != null) {
                // quit stops the looper and drops messages still queued; join then waits for the
                // thread to end before the reference is cleared.
                workerThread.quit();
                workerThread.interrupt();
                workerThread.join();
                workerThread = null;
            }
        } catch (Exception ex) {
            // A failure here, such as an interrupted join, is only printed and teardown continues.
            ex.printStackTrace();
        }
        workerHandler = null;
        callbackRegistry = null;

        // The two backends are closed differently, primary with release and secondary with
        // clearData, matching how ensureConnection discards each one.
        primaryTsmConnection.release();

        secondaryTsmConnection.clearData();

        context.getContentResolver().unregisterContentObserver(settingsObserver);
        settingsObserver = null;
        mainHandler = null;
        context = null;

        // Cleared last, so the next init constructs a fresh service.
        sInstance = null;

        Log.i("CardWalletService", "shutdown");
    }

    /**
     * Reconnects the TSM connection selected by appSPTsmOwner when it is not connected
     * 
     * @param appSPTsmOwner 1 = secondaryTsmConnection; 2 = primaryTsmConnection
     * @return 0 when connected, -1500002 when a reconnect was started
     */
    private int ensureConnection(int appSPTsmOwner) {
        // Example: owner 2 with the primary not connected releases it, fetches a new UpayManager
        // and returns -1500002, so the caller reports an error instead of queuing; a connected
        // backend breaks out and returns 0.
        switch (appSPTsmOwner) {
        case 1:
            if (!secondaryTsmConnection.isWalletConnected()) {
                secondaryTsmConnection.clearData();
                secondaryTsmConnection = SnowballManager.getInstance(context, callbackRegistry);
                return -1500002;
            }
            break;
        case 2:
            if (!primaryTsmConnection.isConnected()) {
                primaryTsmConnection.release();
                primaryTsmConnection = UpayManager.getInstance(context, callbackRegistry);
                return -1500002;
            }
            break;
        default:
            // An unknown owner, such as 0 read from a Bundle without the key, is only logged and
            // still yields 0, so the command is queued anyway.
            Log.w("CardWalletService", "appSPTsmOwner = " + appSPTsmOwner);
        }
        return 0;
    }

    /**
     * send command to work thread, argument msg.obj should always be
     * ICardWalletCallback
     * 
     * @param cmd
     * @param params
     * @param callback
     * @return
     */
    private int sendCommand(int cmd, Bundle params, ICardWalletCallback callback) {
        // The owner defaults to 1 only when params is null; a non-null Bundle without
        // appletSpTsmOwner gives 0 from getInt.
        int appSPTsmOwner = 1;
        if (params != null) {
            appSPTsmOwner = params.getInt("appletSpTsmOwner");
        }
        Log.d("CardWalletService", "whichSpTsm = " + appSPTsmOwner);
        int ret = ensureConnection(appSPTsmOwner);
        // On a rebind the callback receives onError synchronously on the caller's thread, and no
        // message is sent.
        if (ret != 0) {
            Log.w("CardWalletService", Constants.getSpTsmName(appSPTsmOwner) + "unbind exception, cmd = " + cmd);
            callback.onError(ret, Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            return ret;
        }
        // arg2 is always -1 for these commands; obj carries the callback for the handler to
        // answer.
        Message msg = workerHandler.obtainMessage(cmd, appSPTsmOwner, -1, callback);
        // The whole params Bundle travels with the message, null included.
        msg.setData(params);
        workerHandler.sendMessage(msg);
        return ret;
    }

    @Override
    public boolean enableVerbose(boolean verbose) {
        return applyVerbose(verbose, false);
    }

    @Override
    public int getAppList(final ICardWalletCallback callback, int appSPTsmOwner) {
        // Unlike sendCommand, the owner comes straight from the argument and no Bundle is attached
        // to the message.
        int ret = ensureConnection(appSPTsmOwner);
        if (ret != 0) {
            Log.w("CardWalletService", Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            callback.onError(ret, Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            return ret;
        }
        workerHandler.sendMessage(
                workerHandler.obtainMessage(100, appSPTsmOwner, -1, callback));
        return ret;
    }

    @Override
    public int getSEAppList(final ICardWalletCallback callback, int appSPTsmOwner) {
        int ret = ensureConnection(appSPTsmOwner);
        if (ret != 0) {
            Log.w("CardWalletService", Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            callback.onError(ret, Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            return ret;
        }
        workerHandler.sendMessage(workerHandler.obtainMessage(101,
                appSPTsmOwner, -1, callback));
        return ret;
    }

    @Override
    public int getDefaultCards(final ICardWalletCallback callback) {
        // No Bundle is passed, so sendCommand falls back to owner 1.
        return sendCommand(102, null, callback);
    }

    @Override
    public int setDefaultCard(final ICardWalletCallback callback, final Bundle bundle) {
        return sendCommand(103, bundle, callback);
    }

    @Override
    public int isDefaultCard(final ICardWalletCallback callback, final Bundle bundle) {
        return sendCommand(104, bundle, callback);
    }

    @Override
    public int applyCardPrepare(final ICardWalletCallback callback, final Bundle bundle) {
        return sendCommand(107, bundle, callback);
    }

    @Override
    public int applyCard(final ICardWalletCallback callback,
            final IProgressCallback progressCallback, final Bundle bundle) {
        // bundle must be non-null here, unlike in sendCommand, since getInt is called on it
        // directly.
        int appSPTsmOwner = bundle.getInt("appletSpTsmOwner");
        Log.d("CardWalletService", "whichSpTsm = " + appSPTsmOwner);
        int ret = ensureConnection(appSPTsmOwner);
        if (ret != 0) {
            Log.w("CardWalletService", Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            callback.onError(ret, Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            return ret;
        }
        // A Message has one obj slot, so both callbacks go into a single holder under the keys
        // ICardWalletCallback and IProgressCallback.
        UpayResultUtils id = new UpayResultUtils();
        id.setAttribute("ICardWalletCallback", callback);
        id.setAttribute("IProgressCallback", progressCallback);
        // Command 108 carries the holder as obj, not the callback itself as the single-callback
        // commands do.
        Message msg = workerHandler.obtainMessage(108, appSPTsmOwner, -1, id);
        msg.setData(bundle);
        workerHandler.sendMessage(msg);
        return ret;
    }

    @Override
    public int getSMSAuthCode(final ICardWalletCallback callback, final Bundle bundle) {
        return sendCommand(111, bundle, callback);
    }

    @Override
    public int eCashTopUp(final ICardWalletCallback callback, final Bundle bundle) {
        return sendCommand(109, bundle, callback);
    }

    @Override
    public int getTransRecords(final ICardWalletCallback callback, final Bundle bundle) {
        return sendCommand(106, bundle, callback);
    }

    @Override
    public int getCardDetail(final ICardWalletCallback callback, final Bundle bundle) {
        return sendCommand(105, bundle, callback);
    }

    @Override
    public int getRelatedAccountBalance(ICardWalletCallback callback, final Bundle bundle) {
        return 0;
    }

    @Override
    public int getAccountInfo(ICardWalletCallback callback, final Bundle bundle) {
        return 0;
    }

    @Override
    public int appDelete(final ICardWalletCallback callback,
            final IProgressCallback progressCallback, final Bundle bundle) {
        // Same steps as applyCard, posting command 110.
        int appSPTsmOwner = bundle.getInt("appletSpTsmOwner");
        Log.d("CardWalletService", "whichSpTsm = " + appSPTsmOwner);
        int ret = ensureConnection(appSPTsmOwner);
        if (ret != 0) {
            Log.w("CardWalletService", Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            callback.onError(ret, Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            return ret;
        }
        UpayResultUtils id = new UpayResultUtils();
        id.setAttribute("ICardWalletCallback", callback);
        id.setAttribute("IProgressCallback", progressCallback);
        Message msg = workerHandler.obtainMessage(110, appSPTsmOwner, -1, id);
        msg.setData(bundle);
        workerHandler.sendMessage(msg);
        return ret;
    }

    @Override
    public int getSEId(final ICardWalletCallback callback, int appSPTsmOwner) {
        int ret = ensureConnection(appSPTsmOwner);
        if (ret != 0) {
            // The log names command 112 explicitly, because this path does not go through
            // sendCommand.
            Log.w("CardWalletService", Constants.getSpTsmName(appSPTsmOwner) + "unbind exception, cmd = 112");
            callback.onError(ret, Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            return ret;
        }
        Message msg = workerHandler.obtainMessage(112, appSPTsmOwner, -1,
                callback);
        workerHandler.sendMessage(msg);
        return ret;
    }

    public int getCardNoAndBalance(ICardWalletCallback callback, final Bundle bundle) {
        return 0;
    }

    @Override
    public int getCallBackType(int errorCode) {
        return Constants.mapErrorCodeToIndex(errorCode);
    }

    @Override
    public int getRealErrCode(int errorCode) {
        return Constants.getCodeGroup(errorCode);
    }

    @Override
    public int getApplyCardFee(final ICardWalletCallback callback, final Bundle bundle) {
        return sendCommand(114, bundle, callback);
    }

    @Override
    public int applyRefund(final ICardWalletCallback callback, final Bundle bundle) {
        return sendCommand(115, bundle, callback);
    }

    @Override
    public int checkEnvironment(ICardWalletCallback callback, int appSPTsmOwner) {
        int ret = ensureConnection(appSPTsmOwner);
        if (ret != 0) {
            Log.w("CardWalletService", Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            callback.onError(ret, Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            return ret;
        }
        workerHandler.sendMessage(workerHandler
                .obtainMessage(116, appSPTsmOwner, -1, callback));
        return ret;
    }

    /**
     * update environment
     */
    @Override
    public int updateEnvironment(final ICardWalletCallback callback,
            final IProgressCallback progressCallback, final Bundle bundle) {
        // Same steps as applyCard and appDelete, posting command 117.
        int appSPTsmOwner = bundle.getInt("appletSpTsmOwner");
        Log.d("CardWalletService", "whichSpTsm = " + appSPTsmOwner);
        int ret = ensureConnection(appSPTsmOwner);
        if (ret != 0) {
            Log.w("CardWalletService", Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            callback.onError(ret, Constants.getSpTsmName(appSPTsmOwner) + "unbind exception");
            return ret;
        }
        UpayResultUtils id = new UpayResultUtils();
        id.setAttribute("ICardWalletCallback", callback);
        id.setAttribute("IProgressCallback", progressCallback);
        Message msg = workerHandler.obtainMessage(117, appSPTsmOwner, -1,
                id);
        msg.setData(bundle);
        workerHandler.sendMessage(msg);
        return ret;
    }

    /**
     * Query whether support IS_MX5_PRO
     */
    public static boolean isSupportBusCard(Context context) {
        // Defaults to false; BuildExt.IS_MX5_PRO is read only after the reflective lookup returns
        // a non-null value for that field.
        boolean IS_MX5_PRO = false;
        try {
            Object field_value = UpayResultUtils.getStaticFieldValue("android.os.BuildExt", "IS_MX5_PRO");
            if (field_value != null) {
                IS_MX5_PRO = BuildExt.IS_MX5_PRO;
            }
        } catch (Exception e) {
            // Any exception from the lookup or the field read is logged and leaves the result
            // false.
            Log.w("CardWalletService", "isSupportBusCard: " + e.toString());
        }
        if (Constants.D) Log.d("CardWalletService", "isSupportBusCard = " + IS_MX5_PRO);
        return IS_MX5_PRO;
    }

    /**
     * Bank cards are not supported, always returns false
     */
    public static boolean isSupportBankCard(Context context) {
        boolean IS_MX5_PRO = false;
        try {
            // The lookup result is not consulted; its only effect is a logged warning if it
            // throws.
            UpayResultUtils.getStaticFieldValue("android.os.BuildExt", "IS_MX5_PRO");
        } catch (Exception e) {
            Log.w("CardWalletService", "isSupportBankCard: " + e.toString());
        }
        if (Constants.D) Log.d("CardWalletService", "isSupportBankCard = " + IS_MX5_PRO);
        return IS_MX5_PRO;
    }

    /**
     * Get bus card home Intent
     */
    public static Intent getBuscardHomeIntent(Context context) {
        Intent intent = null;
        try {
            // The class is loaded by name, so when it cannot be found the exception is logged and
            // null is returned; callers must check for null.
            Class<?> cls = Class.forName("com.meizu.payservice.ui.home.HomeActivity");
            intent = new Intent(context, cls);
        } catch (Exception e) {
            Log.w("CardWalletService", "getBuscardHomeIntent: " + e.toString());
        }
        return intent;
    }

    /**
     * Get bank card home Intent
     */
    public static Intent getBankcardHomeIntent(Context context) {
        Intent intent = null;
        try {
            // Same activity class as getBuscardHomeIntent, with the same null result on failure.
            Class<?> cls = Class.forName("com.meizu.payservice.ui.home.HomeActivity");
            intent = new Intent(context, cls);
        } catch (Exception e) {
            Log.w("CardWalletService", "getBankcardHomeIntent: " + e.toString());
        }
        return intent;
    }
}
