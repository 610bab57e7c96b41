/*
 * Tracks whether Level 2 market data may be used and reacts to login changes. init registers an
 * activity lifecycle watcher and a broadcast receiver, then reads the current state from the user
 * profile. After that, LoginStateReceiver calls refreshLoginState or setKickedOff as broadcasts
 * arrive. Static fields hold the login and kick-off flags, the last user key, and the kick-off
 * dialog, which is shown over the activity in topActivity.
 */
package com.velrodor.market;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Base64;

import com.velrodor.base.crypto.BlowfishCipher;
import com.velrodor.base.ui.widget.UPAlertDialog;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.upstocksdk.R;

import java.lang.ref.WeakReference;

/**
 * Level2行情登录管理。
 */
public final class L2LoginManager {

    private static Context appContext;
    private static boolean loggedIn;
    private static boolean kickedOff;
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private static BroadcastReceiver loginReceiver;
    /**
     * 最新的栈顶Activity。
     */
    static WeakReference<Activity> topActivity;
    /**
     * 是否需要显示被踢弹窗。
     */
    static boolean kickOffPending;
    /**
     * 被踢弹窗。
     */
    static UPAlertDialog kickOffDialog;
    private static String lastUserKey;

    /**
     * 初始化。
     *
     * @param context Context
     */
    public static void init(Context context) {
        // Holding the application context means this static field does not keep any activity
        // alive.
        appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            registerLifecycleCallbacks((Application) appContext);
        }
        registerLoginReceiver(appContext);
        refreshLoginState(appContext);
    }

    /**
     * Level 2是否已启用。
     *
     * @return boolean
     */
    public static boolean isL2Enabled() {
        // Enabled only while a user is active and no kick-off has been reported since the last key
        // refresh or L2 success broadcast.
        return loggedIn && !kickedOff;
    }

    private static void registerLifecycleCallbacks(Application application) {
        // The null checks make repeated init calls register each callback and receiver only once.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new ActivityLifecycleWatcher();
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private static void registerLoginReceiver(Context context) {
        if (loginReceiver == null) {
            loginReceiver = new LoginStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            intentFilter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
            intentFilter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
            // From Android 13 the receiver is registered as not exported, so other apps cannot
            // send it these actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(loginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(loginReceiver, intentFilter);
            }
        }
    }

    static void refreshLoginState(Context context) {
        OptionalStock userData = UserApi.getUserProfile(context);
        // loggedIn is updated on every call, even when the method returns early below.
        loggedIn = userData != null && userData.isActive();
        // Without a profile or a token, the user key is forgotten and market caches are reset, so
        // the next login sets keys again for any user.
        if (userData == null || userData.token == null) {
            lastUserKey = null;
            MarketFacade.resetCache(context);
        } else if (lastUserKey == null || !lastUserKey.equals(userData.userId)) {
            lastUserKey = userData.userId;
            // The trimmed token, encrypted with the user id, has its line breaks removed before
            // Base64 decoding into key bytes.
            String mKey = BlowfishCipher.encrypt(userData.token.trim(), lastUserKey).replaceAll("\r|\n", "");
            MarketFacade.setKeys(context, mKey == null ? null : Base64.decode(mKey, Base64.DEFAULT),
                    userData.nickname == null ? null : Base64.decode(userData.nickname, Base64.DEFAULT), loggedIn);
        } else {
            // Same user key as before: nothing to update
            return;
        }
        // This is reached only after a cache reset or after new keys are set, so each fresh
        // session starts without a kick-off.
        L2LoginManager.setKickedOff(false);
    }

    static void setKickedOff(boolean kickedOff) {
        L2LoginManager.kickedOff = kickedOff;
        if (kickedOff) {
            // The pending flag stays set when no activity is available to host the dialog.
            kickOffPending = true;
            showKickOffDialog();
        } else {
            kickOffPending = false;
            dismissKickOffDialog();
        }
    }

    static void showKickOffDialog() {
        // An existing dialog already shows the kick-off, so the pending request counts as handled.
        if (kickOffDialog != null) {
            // A kick-off dialog is already shown.
            kickOffPending = false;
            return;
        }
        // topActivity is a weak reference and its activity may already be gone; in that case
        // nothing is shown.
        if (topActivity != null && topActivity.get() != null) {
            kickOffDialog = new UPAlertDialog(topActivity.get());
            kickOffDialog.setMessage(appContext.getString(R.string.market_l2_be_kicked_message));
            kickOffDialog.setConfirmButton(appContext.getString(R.string.market_l2_be_kicked_btn_text), null);
            kickOffDialog.setCancelable(false);
            kickOffDialog.setOnDismissListener(new KickOffDismissListener());
            kickOffDialog.show();
            kickOffPending = false;
        }
    }

    private static void dismissKickOffDialog() {
        if (kickOffDialog != null) {
            // kickOffDialog itself is cleared by KickOffDismissListener, not here.
            kickOffDialog.dismiss();
        }
    }
}
