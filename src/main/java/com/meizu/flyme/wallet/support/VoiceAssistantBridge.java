/*
 * Connects the wallet to an external voice assistant service over AIDL and turns its recognised
 * bookkeeping results into bill rows. bind() starts an asynchronous connection. Its
 * onServiceConnected stores the service proxy and binder in fields that register, unregister and
 * isListening share, then installs the result callback. Each result arrives on VoiceResultStub and
 * is processed on a new thread by handleResult. There VoiceBillParser checks and converts it, the
 * bill content provider inserts it, and the ResultCallback is told. Registration needs a bound,
 * running service; otherwise register rebinds and leaves the registration to the new connection.
 */
package com.meizu.flyme.wallet.support;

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
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.util.DateUtils;

import java.util.List;

public class VoiceAssistantBridge {

    /**
     * Proxy set in onServiceConnected and cleared by unbind, or on disconnect by a normal return
     * from release; while null, every call has to go through a rebind first.
     */
    private com.meizu.voiceassistant.callback.VoiceAssistantService voiceService;
    /**
     * Created anew on each bind() and handed to the service as the result callback once connected.
     */
    private com.meizu.voiceassistant.callback.VoiceResultCallback voiceListener;
    private Context context = WalletApplication.getInstance().getAppContext();
    /**
     * Receives each stored bill; unbind() clears it, so a bridge delivers results only until then.
     */
    private ResultCallback resultCallback;
    private VoiceServiceConnection connection;
    /**
     * Raw binder of the current connection, passed to register and unregister as the client token.
     */
    private IBinder serviceBinder;

    public VoiceAssistantBridge(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void bind() {
        // Drops any earlier connection first, so at most one is held; a pending-register flag on
        // the old connection is lost with it.
        if (connection != null) {
            context.unbindService(connection);
        }
        voiceListener = new VoiceResultStub();
        connection = new VoiceServiceConnection();
        Intent intent = new Intent();
        intent.setPackage("com.meizu.voiceassistant");
        intent.setAction("com.meizu.voiceassistant.support.IVoiceAssistantService");
        // Returns before the service connects; the proxy only becomes usable once
        // onServiceConnected runs.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Tears down whenever a connection exists. The result callback is cleared, so
     * results arriving afterwards do not reach a caller.
     */
    public void unbind() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
            voiceService = null;
            resultCallback = null;
        }
    }

    /**
     * Registers directly only when the service is bound and running. Otherwise it rebinds, and
     * onServiceConnected registers once its pending flag is set.
     */
    public void register() {
        try {
            if (voiceService != null && isServiceRunning()) {
                if (!voiceService.isRegistered()) {
                    voiceService.register("com.meizu.flyme.wallet", serviceBinder);
                }
            } else {
                bind();
                // The flag goes on the connection that bind() just created, so registration
                // happens when that connection reports in.
                connection.setPendingRegister();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unregister() {
        // With no bound, running service this does nothing, and any registration stays with the
        // service.
        if (voiceService != null && isServiceRunning()) {
            try {
                if (voiceService.isRegistered()) {
                    voiceService.unregister(serviceBinder);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isListening() {
        // Reports false when unbound, when the service is not running, or when the remote call
        // fails.
        if (voiceService != null && isServiceRunning()) {
            try {
                return voiceService.isRegistered();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    private void handleResult(Intent intent) {
        // Copies the service's extras under the keys VoiceBillParser reads, with the date
        // normalised first; runs on the worker thread started in VoiceResultStub.
        Intent recgresInent = new Intent();

        String description = intent.getStringExtra("result_rawtext");
        String date = formatDate(intent.getStringExtra("result_account_date"));
        String category = intent.getStringExtra("result_account_category");
        String amount = intent.getStringExtra("result_account_amount");
        String flowDirection = intent.getStringExtra("result_account_flowdirection");

        recgresInent.putExtra("description", description);
        recgresInent.putExtra("date", date);
        recgresInent.putExtra("category", category);
        recgresInent.putExtra("amount", amount);
        recgresInent.putExtra("type", flowDirection);

        final VoiceBillParser parser = new VoiceBillParser();

        ContentValues values;
        Uri resultUri;
        try {
            // A failed check ends here quietly: nothing is inserted, the callback is not called,
            // and the parser's error text is not passed on.
            if (parser.validate(recgresInent)) {
                Analytics.onEvent(Analytics.voiceWalletAddBill);
                values = parser.buildValues(recgresInent);
                resultUri = context.getContentResolver().insert(WalletContract.BillContract.CONTENT_URI, values);
                // The bill id is the numeric id at the end of the inserted row's URI, so a URI
                // ending in /42 gives "42"; any exception from parsing, insert or callback is
                // caught below and only logged.
                resultCallback.onResult(ContentUris.parseId(resultUri) + "", date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String formatDate(String date) {
        String result;
        // An empty value or the literal text "null" means no date was given, so the current time
        // in milliseconds is used; otherwise " 00:00:00.0" is appended before DateUtils converts
        // it, and isValidDate later expects the result to parse as a long.
        if (TextUtils.isEmpty(date) || "null".equals(date)) {
            result = System.currentTimeMillis() + "";
        } else {
            result = DateUtils.toTimestamp(date + " 00:00:00.0");
        }
        return result;
    }

    public boolean isServiceRunning() {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        // Matches the assistant's support service by class name over every running service entry;
        // an empty list means not running.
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

    public interface ResultCallback {
        /**
         * Called on the worker thread, with the new row id as text and the formatted date string.
         */
        public void onResult(String billId, String date);
    }

    private class VoiceServiceConnection implements ServiceConnection {
        /**
         * Belongs to one connection instance, so a flag set before a rebind does not carry over.
         */
        private boolean pendingRegister;

        public void setPendingRegister() {
            pendingRegister = true;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            voiceService = com.meizu.voiceassistant.callback.VoiceAssistantService.Stub.asInterface(service);
            serviceBinder = service;
            if (voiceService != null) {
                try {
                    voiceService.setFlags("com.meizu.flyme.wallet", 16);
                    voiceService.setCallback("com.meizu.flyme.wallet", voiceListener);
                    voiceService.setNotice(context.getResources().getString(R.string.bill_voice_notice), "com.meizu.flyme.wallet");
                    // The flags, callback and notice are always set before any pending
                    // registration runs. It registers here directly, since calling register()
                    // would rebind again while the running check fails.
                    if (pendingRegister) {
                        pendingRegister = false;
                        if (!voiceService.isRegistered()) {
                            voiceService.register("com.meizu.flyme.wallet", serviceBinder);
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Releases the wallet's settings on the service; voiceService is cleared only if
            // release returns without a RemoteException.
            if (voiceService != null) {
                try {
                    voiceService.release("com.meizu.flyme.wallet");
                    voiceService = null;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class VoiceResultStub extends com.meizu.voiceassistant.callback.VoiceResultCallback.Stub {

        @Override
        public void onResult(final Intent intent) {
            // Each result gets its own thread, so the provider insert and the callback run off the
            // binder thread that delivered it.
            new Thread() {
                @Override
                public void run() {
                    handleResult(intent);
                }
            }.start();
        }

        @Override
        public void onEvent(Intent intent) {

        }
    }
}
