/*
 * Holds one lazily created connection to CardWalletService and reports its events through
 * EventBus. initialize binds the service, and the connection callback then marks the manager
 * connected and posts a sticky state Bundle. requestSmsAuthCode forwards to the service only after
 * it has connected. The result callback turns each reply or error into a Bundle carrying
 * MSG_EXE_STATE, plus MSG_EXE_TYPE or upgrade_url where known, and posts it through postResult.
 * destroy shuts the service down and drops the instance, so the next call creates a new one.
 */
package com.meizu.flyme.wallet.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.meizu.cardwallet.CardWalletService;
import com.meizu.cardwallet.CardWalletService.CallBack;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.flyme.wallet.model.BusEvent;
import com.meizu.flyme.wallet.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class CardWalletManager extends CardWallet implements CardWallet.SmsAuthApi {

    private static CardWalletManager instance = null;
    /**
     * Created together with the manager, so it uses the looper of the thread that first calls
     * getInstance, and every postResult event is delivered on that thread.
     */
    private Handler handler = new Handler();
    private boolean connected = false;
    private Context context;
    private CardWalletService service;

    private CallBack connectionCallback = new CallBack() {
        @Override
        public void onServiceConnected(CardWalletService service) {
            CardWalletManager.this.service = service;
            if (CardWalletManager.this.service != null) {
                connected = true;
                // Subscribers get both a plain Integer 1 and a Bundle with state 1; because the
                // Bundle is sticky, it also reaches subscribers that register after the
                // connection.
                EventBus.getDefault().post(1);
                postResult(1, -1, null, true);
            }
        }
    };

    public static void initialize(Context context) {
        getInstance().attachContext(context);
    }

    public static void destroy() {
        if (instance != null) {
            instance.shutdown();
        }
    }

    public static CardWallet.SmsAuthApi getSmsAuthApi() {
        return getInstance();
    }

    private static CardWalletManager getInstance() {
        if (instance == null) {
            instance = new CardWalletManager();
        }
        return instance;
    }

    private void attachContext(Context context) {
        // Only the first context is kept, but the service init runs on every call, always with
        // that first context.
        if (this.context == null) {
            this.context = context;
        }
        initCardService(this.context);
    }

    private void shutdown() {
        if (connected) {
            connected = false;
            // The service is shut down only if a connection was reported; the instance is dropped
            // either way.
            service.shutdown(connectionCallback);
        }
        if (context != null) {
            context = null;
        }
        instance = null;
    }

    private void initCardService(Context context) {
        LogUtils.logDebug("initCardService");
        CardWalletService.init(context, connectionCallback);
    }

    @Override
    public int requestSmsAuthCode(Bundle params) {
        // Returns -1 until onServiceConnected has supplied a service.
        return service != null ? service.getSMSAuthCode(resultCallback, params) : -1;
    }

    private IProgressCallback progressCallback = new IProgressCallback() {
        @Override
        public void onProgress(int i) {
            EventBus.getDefault().post(new BusEvent(2, i));
        }
    };

    private ICardWalletCallback resultCallback = new ICardWalletCallback() {
        @Override
        public void onResult(Bundle result) {
            int callbackType = result.getInt("callbackType");
            switch (callbackType) {
                case 22:
                    int callbackStatus = result.getInt("callbackStatus");
                    String upgradeUrl = "";
                    boolean mustUpgrade = false;
                    Bundle bundle = result.getBundle("result");
                    if (bundle != null) {
                        mustUpgrade = bundle.getBoolean("mustUpgradeEnv", false);
                        upgradeUrl = bundle.getString("upgrade_url");
                    }
                    // Type 22 maps to state 2 with the upgrade URL only when the status is 0 and
                    // mustUpgradeEnv is true; any other outcome of that type, including a missing
                    // result bundle, gives state 3.
                    if (callbackStatus == 0 && mustUpgrade) {
                        postResult(2, callbackType, upgradeUrl, false);
                    } else {
                        postResult(3, callbackType, null, false);
                    }
                    break;

                default:
                    postResult(2, callbackType, null, false);
                    break;
            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            LogUtils.logError("errorCode = " + errorCode + ", errorDesc = " + errorDesc
                    + ", CallBackType=" + service.getCallBackType(errorCode));
            // The error code travels as the payload with type -1, so postResult writes it under
            // MSG_EXE_TYPE: error 5 gives MSG_EXE_STATE 3 and MSG_EXE_TYPE 5.
            postResult(3, -1, errorCode, false);
        }
    };

    private void postResult(final int state, final int type, final Object payload, final boolean sticky) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bundle res = new Bundle();
                res.putInt("MSG_EXE_STATE", state);
                if (type != -1) {
                    res.putInt("MSG_EXE_TYPE", type);
                }
                // A null payload adds nothing, so a type 22 reply without an upgrade_url carries
                // only state and type.
                if (payload != null) {
                    switch (type) {
                        case -1:
                            res.putInt("MSG_EXE_TYPE", (Integer) payload);
                            break;

                        case 22:
                            res.putString("upgrade_url", (String) payload);
                            break;

                        default:
                            break;
                    }
                }
                if (sticky) {
                    EventBus.getDefault().postSticky(res);
                } else {
                    EventBus.getDefault().post(res);
                }
            }
        });
    }
}
