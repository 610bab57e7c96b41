/*
 * Shows the bill settings screen, which has a switch stored under auto_add_bill in the private
 * system_preference file and rows that flip that switch or open backup. The hosting activity must
 * implement BackupListener, which onAttach checks, and it is told after the backup screen is
 * started. Turning the switch on stores true and starts the SMS parse service to import bills.
 * Turning it off only stores false.
 */
package com.meizu.flyme.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.meizu.common.widget.Switch;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.BackupActivity;
import com.meizu.flyme.wallet.service.WalletSmsParseService;
import com.meizu.flyme.wallet.support.Analytics;

public class BillSettingsFragment extends BaseFragment implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private SharedPreferences preferences;
    private Switch autoAddSwitch;
    /**
     * The hosting activity, cast in onAttach. onClick relies on it being set before any backup
     * tap.
     */
    private BackupListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bill_setting, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View v) {
        autoAddSwitch = (Switch) v.findViewById(R.id.auto_add_bill);
        v.findViewById(R.id.sms_layout).setOnClickListener(this);
        v.findViewById(R.id.backup_layout).setOnClickListener(this);
        preferences = getActivity().getSharedPreferences("system_preference", Context.MODE_PRIVATE);
        // A missing key defaults to enabled. The listener is set only after the stored state is
        // shown, so opening the screen writes nothing back and starts no SMS import.
        autoAddSwitch.setChecked(preferences.getBoolean("auto_add_bill", true));
        autoAddSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backup_layout:
                // go to backup activity when backup is selected
                startActivity(new Intent(getActivity(), BackupActivity.class));
                listener.onBackupRequested();
                break;
            case R.id.sms_layout:
                // Tapping the whole row flips the switch. Because the listener is already
                // attached, this runs onCheckedChanged, which saves the value and, when switched
                // on, starts the import.
                boolean checked = autoAddSwitch.isChecked();
                autoAddSwitch.setChecked(!checked);
                autoAddSwitch.setOnCheckedChangeListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting here makes a host without BackupListener fail as soon as the fragment attaches,
        // rather than on the first backup tap.
        try {
            listener = (BackupListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BillBackupListener");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the auto_add_bill switch is handled, and for other ids the editor is applied with
        // no changes. For example, switching on tracks the event with value "true", stores true
        // and sends the import action with a null second argument.
        SharedPreferences.Editor editor = preferences.edit();

        switch (compoundButton.getId()) {
            case R.id.auto_add_bill:
                Analytics.trackEvent(Analytics.addBillAutomatic, "" + b);
                editor.putBoolean("auto_add_bill", b);
                if (b) {
                    Intent intent = WalletSmsParseService.importSmsIntent(getActivity(),
                            null, "action_import_sms_bill");
                    getActivity().startService(intent);
                }
                break;
            default:
                break;
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public interface BackupListener{
        void onBackupRequested();
    }
}
