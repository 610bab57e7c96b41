/*
 * Shows the transaction records of one card applet in a list, or an error fragment when NFC is off
 * or the network is down. onCreate picks the applet, builds the list and calls refreshContent,
 * which either shows that fragment or starts a query through CardWalletHelper's card operations
 * and shows a loading layout. EventBus events handled in onCardEvent then swap in the list or
 * empty view and hide the loading layout. A broadcast receiver reruns refreshContent on
 * connectivity or NFC changes while the error fragment is up, and onDestroy undoes both
 * registrations.
 */
package com.meizu.flyme.wallet.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.adapter.TransRecordAdapter;
import com.meizu.flyme.wallet.downloadmanager.CardWalletHelper;
import com.meizu.flyme.wallet.entry.CardEntry;
import com.meizu.flyme.wallet.util.LogUtils;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.SysUtils;
import com.meizu.flyme.wallet.fragment.CardStateErrorFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.MzItemDecoration;

public class TransRecordActivity extends WalletBaseActivity {
    private Toolbar toolbar;
    private View emptyView;
    private TextView emptyTextView;
    private MzRecyclerView recyclerView;
    private TransRecordAdapter adapter;

    private String applet;

    private FrameLayout loadingLayout;

    private boolean isVisible(int visibility) {
        return visibility == View.VISIBLE;
    }

    /**
     * Set only when the activity is recreated from saved state, and only then does an Integer
     * event of 2 start a query in onEvent.
     */
    private boolean restored = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the card manager is initialised again before refreshContent can query it.
        if (savedInstanceState != null) {
            CardWalletHelper.initCardManager(this);
            restored = true;
        }
        // Registered before refreshContent can start a query, so onCardEvent is already subscribed
        // when a result is posted.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        registerReceiver(connectivityReceiver, intentFilter);
        // Expects the launching intent to carry extras; an appletID string wins, and the CardEntry
        // under extra is read only when no appletID was found.
        Bundle extra = getIntent().getExtras();
        if (extra.containsKey("appletID")) {
            applet = extra.getString("appletID");
        }
        if (extra.containsKey("extra") && applet == null) {
            CardEntry cardEntry = extra.getParcelable("extra");
            applet = cardEntry.appletId;
        }
        setContentView(R.layout.activity_common_recycleview);
        loadingLayout = (FrameLayout) findViewById(R.id.loadingViewLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        toolbar.setTitle(getResources().getString(R.string.card_trade_record));
        setSupportActionBar(toolbar);

        emptyView = findViewById(R.id.emptyView);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        emptyTextView.setText(R.string.card_empty_transf_record);

        recyclerView = (MzRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransRecordAdapter(this);
        MzItemDecoration decoration = new MzItemDecoration(this);
        decoration.setDividerPadding(adapter);
        recyclerView.addItemDecoration(decoration);
        // A colour of 0 is fully transparent, so rows draw no selection highlight.
        recyclerView.setSelector(new ColorDrawable(0));
        recyclerView.setAdapter(adapter);
        refreshContent();
    }


    /**
     * Starts the record query for the current applet and shows the loading layout; onCardEvent
     * hides it on a state 2, type 11 event or on any state 3 event.
     */
    private void showLoading() {
        CardWalletHelper.getCardOperations().queryTransRecords(applet);
        if (!isVisible(loadingLayout.getVisibility())) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * NFC is checked before the network, so with both off the nfc error fragment is the one shown.
     * commitAllowingStateLoss lets each transaction go through even after state was saved, where
     * commit would throw, and the receiver can call in at such a point.
     */
    final void refreshContent() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        if (!SysUtils.isNfcEnabled(this)) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    CardStateErrorFragment.newInstance("nfc", "")).commitAllowingStateLoss();
        } else if (!NetworkUtils.isNetworkConnected(this)) {
            getFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    CardStateErrorFragment.newInstance("network", "")).commitAllowingStateLoss();
        } else {
            // Once both checks pass, a leftover error fragment is removed before the query starts.
            Fragment fragment = getFragmentManager().
                    findFragmentById(R.id.fragment_container);
            if (fragment != null && fragment instanceof CardStateErrorFragment) {
                getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            showLoading();
        }
    }

    /**
     * Reads the shared record list held by the card operations: a size of zero shows the empty
     * text, anything larger shows the list and tells the adapter to redraw.
     */
    private void updateEmptyState() {
        if (CardWalletHelper.getCardOperations().getTransRecords().size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Every item is reported handled, including ones this switch ignores.
        return true;
    }


    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Refreshes only while a CardStateErrorFragment is shown, so a change while the list is
            // on screen does not restart the query. The trigger is wifi or mobile being connected
            // or, failing that, NFC being on, and refreshContent checks both again.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                    || NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(intent.getAction())) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // getNetworkInfo gives null for a network type the device lacks, so each state is
                // null-checked before comparing.
                NetworkInfo.State state = wifiInfo != null ? wifiInfo.getState() : null;
                NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
                if ((state != null && NetworkInfo.State.CONNECTED == state)
                        || (mobileState != null && NetworkInfo.State.CONNECTED == mobileState)) {
                    Fragment fragment = TransRecordActivity.this.getFragmentManager().
                            findFragmentById(R.id.fragment_container);
                    if (fragment != null && fragment instanceof CardStateErrorFragment) {
                        refreshContent();
                    }
                } else if (NfcAdapter.getDefaultAdapter(TransRecordActivity.this) != null &&
                        NfcAdapter.getDefaultAdapter(TransRecordActivity.this).isEnabled()) {
                    Fragment fragment = TransRecordActivity.this.getFragmentManager().
                            findFragmentById(R.id.fragment_container);
                    if (fragment != null && fragment instanceof CardStateErrorFragment) {
                        refreshContent();
                    }
                }
            }
        }



    };

    @Subscribe
    public void onCardEvent(Bundle ext) {
        // State 2 with type 11 updates the list or empty view and hides the loading layout, state
        // 3 hides it whatever the type, and any other state is ignored.
        int what = ext.getInt("MSG_EXE_STATE");
        switch (what) {
            case 2:
                if (ext.getInt("MSG_EXE_TYPE") == 11) {
                    LogUtils.logDebug("onCardEvent:" + what);
                    updateEmptyState();
                    if (isVisible(loadingLayout.getVisibility())) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 3:
                if (isVisible(loadingLayout.getVisibility())) {
                    loadingLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(Integer event) {
        // This path calls showLoading directly, skipping the NFC and network checks that
        // refreshContent makes.
        if (event.intValue() == 2 && restored) {
            showLoading();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver and EventBus registrations made in onCreate, so neither delivers to
        // a destroyed activity.
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        EventBus.getDefault().unregister(this);
    }
}
