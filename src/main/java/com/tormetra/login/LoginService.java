/*
 * Runs the login cycle on its own handler thread. The constructor starts the thread and queues
 * message 0 to create the client and configuration. It then registers the connectivity receiver
 * and lifecycle callbacks and schedules a first login. Every later trigger goes through
 * scheduleLogin, which merges requests into one delayed message 10. A login sends the stored GUID
 * and server value, saves any new GUID or address list from the response, broadcasts each change
 * within the app's package, and retries with growing delays on failure.
 */
package com.tormetra.login;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tormetra.TAFProviderClient;
import com.tormetra.login.AddressInfo;
import com.tormetra.service.login.LoginResponse;
import com.tormetra.util.ContextHelper;
import com.tormetra.util.ExceptionLogger;
import com.tormetra.util.Logger2;
import com.tormetra.util.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;

public final class LoginService extends TAFProviderClient implements Handler.Callback {
    final Context context;
    private final Handler handler;
    private LoginClient loginClient;
    private ServerConfig serverConfig;
    /**
     * Loaded lazily from ServerConfig on the first login and replaced whenever a response carries
     * a non-zero GUID.
     */
    private byte[] guid = null;
    private String xua = null;
    /**
     * Retry state for failed logins; both return to 0 after a successful login.
     */
    private int retryCount = 0;
    private long retryDelay = 0;
    /**
     * Read on the handler thread to report an active or background state; volatile, so a write
     * from another thread is seen there.
     */
    volatile boolean active = false;
    private final BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleTracker(this);

    public LoginService(Context context) {
        super(context);
        this.context = context;
        HandlerThread thread = new HandlerThread("TAFLoginService");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        // Message 0 is queued before any login message, and every login message is delayed, so
        // loginClient and serverConfig exist before the first login runs on this thread.
        this.handler.sendEmptyMessage(0);
        this.context.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Lifecycle callbacks can only be registered through an Application, so a plain Context
        // gets only the connectivity receiver.
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
        scheduleLogin();
    }

    /** Schedules a login attempt after a short delay, replacing any pending one. */
    public final void scheduleLogin() {
        // Removing the pending message first means several triggers within 1.5 s lead to a single
        // login, and a pending retry is replaced by this attempt.
        this.handler.removeMessages(10);
        this.handler.sendEmptyMessageDelayed(10, 1500);
    }

    // Message 0 initialises the login state, message 10 performs a login.
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.loginClient = new LoginClient(this.context);
                this.serverConfig = new ServerConfig(this.context);
                // When migrateLegacyData reports true, receivers in this package are told the GUID
                // changed, just as after a login that returns a new one.
                if (this.serverConfig.migrateLegacyData()) {
                    Intent intent = new Intent("com.tormetra.TAFManager.ACTION_GUID_CHANGED");
                    intent.setPackage(this.context.getPackageName());
                    this.context.sendBroadcast(intent);
                }
                String dynamicChannel = this.serverConfig.getChannel();
                String storedChannel = this.serverConfig.loadChannel();
                // A stored channel that is empty or equal to 10000 is overwritten by the one from
                // getChannel, but only if that one is not empty.
                if ((TextUtils.isEmpty(storedChannel) || TextUtils.equals(storedChannel, "10000")) && !TextUtils.isEmpty(dynamicChannel)) {
                    this.serverConfig.saveChannel(dynamicChannel);
                }
                if (this.serverConfig.isTestMode()) {
                    showTestEnvironmentToast();
                    break;
                }
                break;
            case 10:
                // Without a network nothing happens and no retry is queued; the connectivity
                // receiver schedules the next attempt once a connection returns.
                if (ContextHelper.isNetworkConnected(this.context)) {
                    String state = this.active ? "active" : "background";
                    if (this.guid == null) {
                        this.guid = this.serverConfig.loadGuid();
                    }
                    if (this.xua == null) {
                        this.xua = this.serverConfig.buildServerUrl();
                    }
                    if (this.guid != null) {
                        Logger2.getInstance(this.context).log("Login with GUID: %s", StringUtils2.toHexString(this.guid));
                    }
                    if (this.xua != null) {
                        Logger2.getInstance(this.context).log("Login with XUA: %s", this.xua);
                    }
                    LoginResponse response = this.loginClient.login(state, this.guid, this.xua, null);
                    boolean failed = false;
                    if (response != null) {
                        // When both the sent and the returned GUID are all zero, the attempt
                        // counts as failed. Any addresses in that response are still saved below.
                        if (isAllZero(this.guid) && isAllZero(response.guid)) {
                            ExceptionLogger.report("[TAFLoginService] BAD LOGIN");
                            failed = true;
                        }
                        if (!isAllZero(response.guid)) {
                            updateGuid(response.guid);
                        }
                        if (response.addresses != null && response.addresses.length > 0) {
                            updateAddresses(response.addresses);
                        }
                        if (!failed) {
                            this.retryCount = 0;
                            this.retryDelay = 0;
                            break;
                        }
                    } else {
                        failed = true;
                    }
                    // Delays grow by 5 s each time, 5, 10, … 50 s, for 275 s over ten retries.
                    // Once ten are used, a failure queues no retry until a successful login resets
                    // the count.
                    if (failed && this.retryCount < 10) {
                        Logger2.getInstance(this.context).log("Login by retry");
                        this.retryCount++;
                        this.retryDelay += 5000;
                        this.handler.removeMessages(10);
                        this.handler.sendEmptyMessageDelayed(10, this.retryDelay);
                        break;
                    }
                }
                break;
        }
        return true;
    }

    private void updateGuid(byte[] newGuid) {
        Logger2.getInstance(this.context).log("GUID changed: %s", StringUtils2.toHexString(newGuid));
        this.guid = newGuid;
        this.serverConfig.saveGuid(newGuid);
        Intent intent = new Intent("com.tormetra.TAFManager.ACTION_GUID_CHANGED");
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }

    private void updateAddresses(AddressInfo[] addressInfos) {
        // Each URL becomes its own entry sharing the source's type and servants, so one entry with
        // three URLs yields three; null entries and empty URLs are skipped.
        ArrayList<AddressInfo> addressList = new ArrayList<>(addressInfos.length * 2);
        for (int i = 0; i < addressInfos.length; i++) {
            AddressInfo info = addressInfos[i];
            if (info != null && info.urls != null && info.urls.length > 0) {
                for (int j = 0; j < info.urls.length; j++) {
                    if (!TextUtils.isEmpty(info.urls[j])) {
                        AddressInfo address = new AddressInfo();
                        address.type = info.type;
                        address.url = info.urls[j];
                        address.servants = info.servants;
                        addressList.add(address);
                    }
                }
                Logger2.getInstance(this.context).log("Address updated: %d | %s | %s", Integer.valueOf(info.type), Arrays.toString(info.urls), Arrays.toString(info.servants));
            }
        }
        // saveAddresses receives the list even when every entry was skipped and it is empty.
        this.serverConfig.saveAddresses(addressList);
        Intent intent = new Intent("com.tormetra.TAFManager.ACTION_ADDRESS_UPDATED");
        intent.setPackage(this.context.getPackageName());
        this.context.sendBroadcast(intent);
    }

    // Null or empty arrays count as all zero.
    private boolean isAllZero(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            // OR-ing all bytes leaves zero only when every byte is zero; for example {0, 0, 4}
            // gives 4.
            byte combined = bytes[0];
            for (int i = 1; i < bytes.length; i++) {
                combined |= bytes[i];
            }
            if (combined != 0) {
                return false;
            }
        }
        return true;
    }

    private void showTestEnvironmentToast() {
        // The text is "[TAF]" plus the package name and a fixed notice; it is posted to the main
        // looper so the toasts are shown from the main thread.
        String message = "[TAF]" + this.context.getPackageName() + " 处于测试环境";
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ToastRepeater(this, message, mainHandler));
    }
}
