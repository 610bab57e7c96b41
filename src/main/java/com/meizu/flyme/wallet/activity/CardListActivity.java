/*
 * Fills the container with a card list chosen by the "type" extra. An error fragment is shown
 * instead while NFC is off or the network is down. A receiver registered for the activity's
 * lifetime re-checks the state on connectivity and NFC broadcasts, but only while an error
 * fragment is showing.
 */
package com.meizu.flyme.wallet.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.Menu;

import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.fragment.BankCardListFragment;
import com.meizu.flyme.wallet.fragment.BusCardListFragment;
import com.meizu.flyme.wallet.fragment.CardStateErrorFragment;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.utils.StatusBarUtils;
import com.meizu.payservice.ui.home.HomeActivity;

public class CardListActivity extends WalletBaseActivity {

    /**
     * Read once in onCreate; also passed to the error fragment.
     */
    private String billType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        StatusBarUtils.setDarkStatusBar(this, true);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        // Registered here and unregistered in onDestroy, so broadcasts reach the activity only
        // while it exists.
        registerReceiver(connectivityReceiver, filter);
        billType = getIntent().getStringExtra("type");
        showCardState();
    }

    /**
     * NFC is checked before the network, so with NFC off and no network the "nfc" error is shown.
     * replace keeps a single fragment across repeated calls, and commitAllowingStateLoss lets the
     * receiver call this after state is saved. An unknown type leaves the current fragment in
     * place.
     */
    private void showCardState() {
        if (!SysUtils.isNfcEnabled(this)) {//nfc未打开
            getFragmentManager().beginTransaction().replace(R.id.fragment_container,
                CardStateErrorFragment.newInstance("nfc",billType))
                .commitAllowingStateLoss();
        } else if (!NetworkUtils.isNetworkConnected(this)){//网络问题 nfc打开
            getFragmentManager().beginTransaction().replace(R.id.fragment_container,
                CardStateErrorFragment.newInstance("network",billType))
                .commitAllowingStateLoss();
        } else if ("bank".equals(billType)) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, BankCardListFragment.newInstance())
                .commitAllowingStateLoss();
        } else if ("bus".equals(billType)) {
            // When SysUtils.isMeizuPro5() is true, bus cards go to HomeActivity and this screen
            // closes.
            if (SysUtils.isMeizuPro5()) {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            } else {
                getFragmentManager().beginTransaction().replace(R.id.fragment_container, BusCardListFragment.newInstance())
                    .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_card_list, menu);
        // The add-card action is inflated but always hidden here.
        menu.findItem(R.id.action_add_card).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }


    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A connected Wi-Fi or mobile network, or an enabled NFC adapter, is enough to
            // re-check. showCardState then picks the right screen, e.g. with NFC on and no network
            // it shows the "network" error again.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                || NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(intent.getAction())) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
                // getNetworkInfo may return null for a network type the device lacks, hence the
                // null checks on both states.
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : null;
                NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
                if ((wifiState != null && NetworkInfo.State.CONNECTED == wifiState)
                    || (mobileState != null && NetworkInfo.State.CONNECTED == mobileState)
                    || (NfcAdapter.getDefaultAdapter(CardListActivity.this) != null
                    && NfcAdapter.getDefaultAdapter(CardListActivity.this).isEnabled())) {
                    // Only an error fragment is replaced, so a working card list is not rebuilt on
                    // every broadcast.
                    Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment != null && fragment instanceof CardStateErrorFragment) {
                        showCardState();
                    }
                }
            }

        }
    };
}
