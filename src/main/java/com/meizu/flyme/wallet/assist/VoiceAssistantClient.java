/*
 * Connects the wallet to the voice assistant's bound service and turns its bill results into
 * stored bills. bindVoiceService starts an asynchronous bind. onServiceConnected keeps the
 * interface and binder, registers the VoiceCallback, and finishes a pending showVoiceNotice
 * request. Results arrive through VoiceCallback.a(Intent), which starts a new thread that maps the
 * extras, validates and inserts them through VoiceBillParser and BillRepository, refreshes the
 * bill widget and reports to the VoiceResultListener. voiceService is shared by all these paths
 * and is cleared on unbind or disconnect.
 */
package com.meizu.flyme.wallet.assist;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.service.BillRepository;
import com.meizu.flyme.wallet.utils.DateRangeUtils;
import com.meizu.flyme.wallet.utils.NetworkUtils;
import com.meizu.flyme.wallet.widget.WalletBillWidgetProvider;

import java.util.List;

public class VoiceAssistantClient {
    /**
     * Application context, so the binding is not tied to any Activity's lifetime.
     */
    private Context context;

    private VoiceServiceConnection serviceConnection;

    private com.meizu.d.a.b voiceService;

    private com.meizu.d.a.a_2 voiceCallback;

    private VoiceResultListener resultListener;

    /**
     * Binder received in onServiceConnected, passed back into the voiceService.a calls made in
     * showVoiceNotice, cancelVoiceNotice and onServiceConnected.
     */
    private IBinder serviceBinder;

    public VoiceAssistantClient(VoiceResultListener resultListener) {
        context = WalletApplication.getInstance().getAppContext();
        this.resultListener = resultListener;
    }

    /**
     * Each call releases any earlier connection and creates a new connection and callback.
     * Binding is asynchronous: voiceService becomes non-null only in onServiceConnected.
     */
    public void bindVoiceService() {
        if (null != serviceConnection) {
            context.unbindService(serviceConnection);
        }
        voiceCallback = new VoiceCallback();
        serviceConnection = new VoiceServiceConnection();
        final Intent service = new Intent();
        service.setPackage("com.meizu.voiceassistant");
        service.setAction("com.meizu.voiceassistant.support.IVoiceAssistantService");
        context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing when not bound. Unbinding also drops the result listener.
     */
    public void unbindVoiceService() {
        if (null != serviceConnection) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
            voiceService = null;
            resultListener = null;
        }
    }

    public void showVoiceNotice() {
        try {
            // With no interface or no running assistant service, the call rebinds and flags the
            // new connection, so onServiceConnected completes the request once the bind finishes.
            // Otherwise voiceService.a(package, binder) is called only when voiceService.a()
            // returns false.
            if ((null == voiceService) || (!isVoiceServiceRunning())) {
                bindVoiceService();
                serviceConnection.markConnectPending();
            } else if (!voiceService.a()) {
                voiceService.a("com.meizu.flyme.wallet", serviceBinder);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void cancelVoiceNotice() {
        // Calls voiceService.a(binder) only when bound, the assistant service is running and
        // voiceService.a() returns true; in every other case it does nothing.
        if (voiceService != null && isVoiceServiceRunning()) {
            try {
                if (voiceService.a()) {
                    voiceService.a(this.serviceBinder);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false when unbound, when the assistant service is not running, or when the remote
     * call throws.
     */
    public boolean isVoiceNoticeShowing() {
        boolean showing = false;

        if (null != voiceService && isVoiceServiceRunning()) {
            try {
                showing = voiceService.a();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return showing;
    }

    private void saveBillFromIntent(final Intent result) {
        // Copied once because this runs on a worker thread and unbindVoiceService may null the
        // field meanwhile; both listener calls below use this copy.
        final VoiceResultListener listener = resultListener;
        // The extras are renamed to the keys VoiceBillParser reads, and the date is converted to a
        // millisecond string first.
        Intent intent = new Intent();
        final String description = result.getStringExtra("result_rawtext");
        final String date = formatBillDate(result.getStringExtra("result_account_date"));
        final String category = result.getStringExtra("result_account_category");
        final String amount = result.getStringExtra("result_account_amount");
        final String type = result.getStringExtra("result_account_flowdirection");
        intent.putExtra("description", description);
        intent.putExtra("date", date);
        intent.putExtra("category", category);
        intent.putExtra("amount", amount);
        intent.putExtra("type", type);

        VoiceBillParser parser = new VoiceBillParser();
        try {
            if (parser.validateIntent(intent)) {
                WalletStats.logEvent(WalletStats.VOICE_WALLET_ADD_BILL);
                ContentValues values = parser.buildContentValues(intent);
                Uri uri = BillRepository.insertBill(context.getContentResolver(), values);
                // onSuccess receives the row id parsed from the returned URI, as a string,
                // together with the millisecond date string.
                if (listener != null) {
                    listener.onSuccess(ContentUris.parseId(uri) + "", date);
                }
                WalletBillWidgetProvider.requestUpdate(context);
            } else {
                String message = parser.getErrorMessage();
                // When offline, only the text passed to voiceService.c is replaced by the network
                // message; the listener still receives the parser's own error.
                if (!NetworkUtils.isNetworkConnected(this.context)) {
                    message = context.getString(R.string.Network_not_open);
                }
                if (voiceService != null) {
                    voiceService.c(message, "com.meizu.flyme.wallet");
                }
                if (listener != null) {
                    listener.onError(parser.getErrorMessage());
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError("exception occurred while inserting bill to database.");
            }
            e.printStackTrace();
        }
    }

    /**
     * Missing or "null" text becomes the current time. Other text is padded with a midnight time
     * and converted by DateRangeUtils, so a day-only string is expected.
     */
    private String formatBillDate(final String text) {
        return TextUtils.isEmpty(text) || "null".equals(text) ? System.currentTimeMillis() + "" : DateRangeUtils.toMillisString(text + " 00:00:00.0");
    }

    /**
     * Its methods are invoked by the voice assistant through the callback registered in
     * onServiceConnected.
     */
    private class VoiceCallback extends com.meizu.d.a.a_2.a_3 {
        @Override
        public void a(final Intent intent) {
            // The save runs on a new thread so the database insert stays off the thread delivering
            // this callback. As a result, listener callbacks never arrive on the main thread.
            new Thread() {
                @Override
                public void run() {
                    saveBillFromIntent(intent);
                }
            }.start();
        }

        @Override
        public void b(final Intent intent) {
        }

        @Override
        public void a() {
            try {
                if (null != voiceService) {
                    // Passes the bill_voice_notice text and the package name to voiceService.c,
                    // but only while still connected.
                    voiceService.c(context.getResources().getString(R.string.bill_voice_notice), "com.meizu.flyme.wallet");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new instance is made on each bindVoiceService call. connectPending belongs to that
     * instance, so a flag set on an older connection is dropped on rebind.
     */
    private class VoiceServiceConnection implements ServiceConnection {

        private boolean connectPending;

        public void markConnectPending() {
            connectPending = true;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Both fields are stored before the remote calls, so later methods can use them even
            // if one of those calls throws.
            voiceService = com.meizu.d.a.b.a_2.b(service);
            serviceBinder = service;

            if (voiceService != null) {
                try {
                    voiceService.a("com.meizu.flyme.wallet", 16);
                    // Registers the voiceCallback that was created together with this connection
                    // in bindVoiceService.
                    voiceService.a("com.meizu.flyme.wallet", voiceCallback);
                    voiceService.c(VoiceAssistantClient.this.context.getResources().getString(R.string.bill_voice_notice), "com.meizu.flyme.wallet");

                    // The flag is cleared only if the calls above did not throw. The notice is
                    // shown here directly, since showVoiceNotice would rebind again while the
                    // running check fails.
                    if (connectPending) {
                        if (!voiceService.a()) {
                            voiceService.a("com.meizu.flyme.wallet", serviceBinder);
                        }
                        connectPending = false;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // voiceService is cleared whether or not this call succeeds.
            if (null != voiceService) {
                try {
                    voiceService.a("com.meizu.flyme.wallet");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // serviceConnection stays set, so unbindVoiceService still unbinds after a
                // disconnect.
                voiceService = null;
            }
        }
    }

    /**
     * Scans the running service list for the assistant's support service by exact class name; an
     * empty list returns false at once.
     */
    public boolean isVoiceServiceRunning() {
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals("com.meizu.voiceassistant.support.VoiceAssistantSupportService")) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Both methods are called from the worker thread started for each voice result.
     */
    public interface VoiceResultListener {
        public void onSuccess(String billId, String date);

        public void onError(String errorMsg);
    }
}
