/*
 * Settings screen for automatic SMS bill import and sync. Each switch has a row layout whose click
 * toggles it, and every toggle lands in onCheckedChanged, which writes preferences, starts
 * services or asks for an account token. When no account is present, the wanted action is
 * remembered in pendingAction and replayed in onTokenObtained once AccountAssist finishes,
 * possibly through a login activity whose result comes back via onActivityResult. onStart and
 * onStop pair the registration of the status view and the SyncPrefs listener, and onDestroy
 * releases the account helper.
 */
package com.meizu.flyme.wallet.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.meizu.common.widget.Switch;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.AccountAssist;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.dialog.DeleteAllBillDialog;
import com.meizu.flyme.wallet.service.WalletSaveService;
import com.meizu.flyme.wallet.service.WalletSmsParseService;
import com.meizu.flyme.wallet.sync.SyncManager;
import com.meizu.flyme.wallet.sync.SyncPrefs;

public class BillSettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Values stored in pendingAction to tell onTokenObtained what the user asked for before the
     * account check interrupted.
     */
    private static final int PENDING_ACTION_SYNC = 1;
    private static final int PENDING_ACTION_AUTO_SYNC = 2;

    private AccountAssist assistHelper;
    private Switch autoAddSwitch;
    private Switch autoSyncSwitch;
    private SettingSyncStatusView syncStatusView;
    private SharedPreferences prefs;
    /**
     * Zero until an account request is made; each request overwrites it and nothing resets it, so
     * a later token replays the last request.
     */
    private int pendingAction;

    private SharedPreferences.OnSharedPreferenceChangeListener prefChangeListener
            = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("auto_sync_switch".equals(key)) {
                // setChecked here fires onCheckedChanged, but there isChecked already equals the
                // stored flag, so only the stats event is logged and nothing is written back.
                if (autoSyncSwitch.isChecked() != SyncPrefs.getInstance().isAutoSyncEnabled()) {
                    autoSyncSwitch.setChecked(SyncPrefs.getInstance().isAutoSyncEnabled());
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bill_setting, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        // prefs is the system_preference file, separate from SyncPrefs; auto_add_bill defaults to
        // true when absent.
        prefs = getActivity().getSharedPreferences("system_preference", Context.MODE_PRIVATE);
        autoAddSwitch = (Switch) root.findViewById(R.id.auto_add_bill);
        autoAddSwitch.setChecked(prefs.getBoolean("auto_add_bill", true));
        autoAddSwitch.setOnCheckedChangeListener(this);
        root.findViewById(R.id.sms_layout).setOnClickListener(this);

        autoSyncSwitch = (Switch) root.findViewById(R.id.auto_sync_switch);
        // The initial state is set before the listener is attached, so restoring it does not run
        // onCheckedChanged.
        autoSyncSwitch.setChecked(SyncPrefs.getInstance().isAutoSyncEnabled());
        autoSyncSwitch.setOnCheckedChangeListener(this);
        root.findViewById(R.id.auto_sync_layout).setOnClickListener(this);

        syncStatusView = (SettingSyncStatusView) root.findViewById(R.id.sync_status_layout);
        syncStatusView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Row clicks toggle the switch, which then goes through onCheckedChanged, so row and
        // switch share one path.
        switch (v.getId()) {
            case R.id.sms_layout:
                autoAddSwitch.toggle();
                break;
            case R.id.auto_sync_layout:
                autoSyncSwitch.toggle();
                break;
            case R.id.sync_status_layout:
                // Without an account the manual sync is deferred: pendingAction records it and
                // onTokenObtained calls syncNow later.
                if (!AccountAssist.hasMeizuAccount(getActivity())) {
                    pendingAction = PENDING_ACTION_SYNC;
                    requestAssistPermission();
                    break;
                }
                syncStatusView.syncNow();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The editor is applied after both branches; only the enable path puts a value into it,
        // while the disable path writes through its own editor inside the dialog callback.
        final SharedPreferences.Editor editor = prefs.edit();
        switch (buttonView.getId()) {
            case R.id.auto_add_bill:
                WalletStats.logEventWithValue(WalletStats.ADD_BILL_AUTOMATIC, isChecked + "");
                if (isChecked) {
                    editor.putBoolean("auto_add_bill", true);
                    // Enabling starts an SMS import through WalletSmsParseService with the
                    // action_import_sms_bill action.
                    Intent intent = WalletSmsParseService.importSmsIntent(getActivity(), null, "action_import_sms_bill");
                    getActivity().startService(intent);
                } else {
                    // Turning the switch off is provisional: it is set back on with the listener
                    // detached so this method is not re-entered, and only a confirmed dialog turns
                    // it off.
                    autoAddSwitch.setOnCheckedChangeListener(null);
                    autoAddSwitch.setChecked(true);
                    autoAddSwitch.setOnCheckedChangeListener(this);
                    DeleteAllBillDialog.create(getContext(), new DeleteAllBillDialog.DeleteBillCallback() {
                        @Override
                        public void onConfirm(boolean clearBill) {
                            if (clearBill) {
                                // Clearing bills resets latest_sms_time to 0 and starts a service
                                // deletion of the automatically added bills.
                                getContext().getSharedPreferences("system_preference", Context.MODE_PRIVATE)
                                        .edit().putLong("latest_sms_time", 0).apply();
                                Intent intent = WalletSaveService.deleteAutoBillsIntent(getContext(), null, null);
                                getContext().startService(intent);
                            }
                            autoAddSwitch.setOnCheckedChangeListener(null);
                            // The listener is detached around the two-argument setChecked so the
                            // change does not come back as a new off event and reopen the dialog.
                            autoAddSwitch.setChecked(false, true);
                            autoAddSwitch.setOnCheckedChangeListener(BillSettingsFragment.this);
                            prefs.edit().putBoolean("auto_add_bill", false).apply();
                        }

                        @Override
                        public void onCancel() {
                            // Cancel sets the switch back on only if it was turned off meanwhile.
                            if (!autoAddSwitch.isChecked()) autoAddSwitch.setChecked(true, true);
                        }
                    }).show();
                }
                break;
            case R.id.auto_sync_switch:
                WalletStats.logEventWithValue(WalletStats.AUTO_SYNC_SWITCH, isChecked + "");
                // Acts only on a real change against SyncPrefs, so echoes from the preference
                // listener do nothing.
                if (isChecked != SyncPrefs.getInstance().isAutoSyncEnabled()) {
                    // Without an account the switch keeps its new state on screen but SyncPrefs is
                    // untouched until onTokenObtained reads autoSyncSwitch and applies it.
                    if (!AccountAssist.hasMeizuAccount(getActivity())) {
                        pendingAction = PENDING_ACTION_AUTO_SYNC;
                        requestAssistPermission();
                        break;
                    }
                    // The preference, the auto-sync setting and, on enable, an immediate sync are
                    // applied in that order.
                    SyncPrefs.getInstance().setAutoSyncEnabled(isChecked);
                    SyncManager.setAutoSync(isChecked);
                    if (isChecked) {
                        SyncManager.startSync();
                    }
                }
                break;
        }
        editor.apply();
    }

    @Override
    public void onStart() {
        super.onStart();
        // syncStatusView stays null if initViews has not run.
        if (syncStatusView != null) {
            syncStatusView.register();
        }
        registerPrefListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (syncStatusView != null) {
            syncStatusView.unregister();
        }
        unregisterPrefListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is created lazily, so it may still be null here.
        if (assistHelper != null) {
            assistHelper.release();
            assistHelper = null;
        }
    }

    private void requestAssistPermission() {
        // One helper is built on first use and reused; its listener reads pendingAction at
        // callback time, so the latest request is the one carried out.
        if (assistHelper == null) {
            assistHelper = new AccountAssist(getActivity(), new AccountAssist.AccountListener() {
                @Override
                public void onAccountSignedIn() {

                }

                @Override
                public void onAccountSignedOut() {

                }

                @Override
                public void onTokenObtained(String token) {
                    if (pendingAction == PENDING_ACTION_SYNC) {
                        syncStatusView.syncNow();
                    } else if (pendingAction == PENDING_ACTION_AUTO_SYNC) {
                        // Reads the switch at token time, so a toggle made while login was pending
                        // is what gets stored.
                        boolean nowChecked = autoSyncSwitch.isChecked();
                        SyncPrefs.getInstance().setAutoSyncEnabled(nowChecked);
                        SyncManager.setAutoSync(nowChecked);
                        if (nowChecked) {
                            SyncManager.startSync();
                        }
                    }
                }

                @Override
                public void onTokenFailed(int errorCode) {

                }

                @Override
                public boolean onLoginIntent(Intent intent) {
                    // False when there is no intent or isAdded() fails. A throwing startActivityForResult is
                    // ignored and still reports true.
                    boolean isLogin = true;
                    if (intent != null && isAdded()) {
                        try {
                            startActivityForResult(intent, 1);
                        } catch (Exception e) {

                        }
                    } else {
                        isLogin = false;
                    }
                    return isLogin;
                }
            });
        }

        assistHelper.requestAuthToken(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded whatever its request code; before a helper exists it is
        // dropped.
        if (assistHelper != null) {
            assistHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void registerPrefListener() {
        SyncPrefs.getInstance().registerPrefsListener(prefChangeListener);
    }

    private void unregisterPrefListener() {
        SyncPrefs.getInstance().unregisterPrefsListener(prefChangeListener);
    }
}
