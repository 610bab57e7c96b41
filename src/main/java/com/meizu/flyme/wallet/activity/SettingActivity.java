/*
 * Settings screen that shows the app version and update state, dials customer service, handles the
 * finance beta application and saves push and automatic-bill switches in the "system_preference"
 * file. On creation, initViews asks the server whether beta is enabled. Only when it is does
 * refreshBetaStatus show the beta row and query the account's finance status, and only an
 * UNAUTHORIZED status makes the row clickable for an application. Network callbacks write their
 * outcome into the status text, and onDestroy cancels the tagged beta-setting request.
 */
package com.meizu.flyme.wallet.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.common.widget.Switch;
import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.WalletApplication;
import com.meizu.flyme.wallet.model.FinanceInfo;
import com.meizu.flyme.wallet.network.GsonRequest;
import com.meizu.flyme.wallet.network.RequestManager2;
import com.meizu.flyme.wallet.network.WalletApi;
import com.meizu.flyme.wallet.service.WalletSmsParseService;
import com.meizu.flyme.wallet.support.Analytics;
import com.meizu.flyme.wallet.support.AccountSession;
import com.meizu.flyme.wallet.support.UpdateChecker;
import com.meizu.flyme.wallet.util.IntentUtils;
import com.meizu.flyme.wallet.util.LogUtils;
import com.meizu.flyme.wallet.util.NetworkUtils;
import com.meizu.flyme.wallet.util.PreferenceHelper;
import com.meizu.flyme.wallet.util.UiUtils;

public class SettingActivity extends WalletBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private UpdateChecker updateChecker;
    private TextView versionView;
    private TextView betaStatusView;
    private Switch pushSwitch;
    private SharedPreferences preferences;
    private RelativeLayout betaApplyLayout;
    private View betaDivider;

    /**
     * Shows whether the installed version is the latest one
     */
    private UpdateChecker.UpdateCallback updateListener = new UpdateChecker.UpdateCallback() {
        @Override
        public void onNoUpdate() {
            // Posts to the UI thread before touching views; isUpToDate picks the latest-version
            // label, otherwise the update sign is shown.
            SettingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (updateChecker.isUpToDate()) {
                        findViewById(R.id.latest_version).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.check_update_sign).setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // A ready update causes no change on this screen.
        @Override
        public void onUpdateReady() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }

    /*
    * handle action bar icon
    * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so no menu selection reaches the superclass.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_call_layout:
                startActivity(IntentUtils.getCallIntent(getString(R.string.customer_service_number)));
                break;
            case R.id.update_layout:
                // The dialog opens when online or when the update package is already downloaded;
                // only offline without a package shows the network error.
                if (!NetworkUtils.isNetworkConnected(this) && !updateChecker.isPackageDownloaded()) {
                    UiUtils.showNetworkErrorDialog(SettingActivity.this);
                } else {
                    // manually click
                    updateChecker.showUpdateDialog(this);
                }
                break;
            case R.id.beta_apply_layout:
                // Removing the listener stops duplicate applications while the request is in
                // flight. Only a network error restores it, so a true or false reply leaves the
                // row unclickable.
                betaApplyLayout.setOnClickListener(null);
                GsonRequest request = WalletApi.getInstance(this).applyFinanceRequest(AccountSession.authToken, new Response.Listener<Boolean>() {
                    @Override
                    public void onResponse(Boolean response) {
                        if (response) {
                            betaStatusView.setText(R.string.apply_beta_pending);
                        } else {
                            betaStatusView.setText(R.string.apply_beta_failed);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        betaStatusView.setText(R.string.network_unavailable);
                        betaApplyLayout.setOnClickListener(SettingActivity.this);
                    }
                });
                RequestManager2.getInstance().addRequest(request);
                break;
            case R.id.push_layout:
                // Tapping the row toggles the switch, which leads into onCheckedChanged.
                pushSwitch.toggle();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change goes into one editor, which apply() writes asynchronously at the end.
        SharedPreferences.Editor editor = preferences.edit();
        switch (buttonView.getId()) {
            case R.id.switch_push:
                Analytics.trackEvent(Analytics.pushNotificationSwitch, "" + isChecked);
                // The preference is saved even when there is no push id and the server toggle is
                // skipped.
                editor.putBoolean("receive_push_notification", isChecked);
                LogUtils.logInfo("switch change:" + isChecked);
                String pushId = PushManager.getPushId(getApplicationContext());
                if (!TextUtils.isEmpty(pushId)) {
                    PushManager.switchPush(getApplicationContext(), "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY", pushId,
                            0, isChecked);
                } else {
                    LogUtils.logWithCaller("change push switch while no push id");
                }
                break;
            case R.id.auto_add_bill:
                Analytics.trackEvent(Analytics.addBillAutomatic, "" + isChecked);
                editor.putBoolean("auto_add_bill", isChecked);
                // The import service starts only when the switch is turned on; turning it off just
                // saves false.
                if (isChecked) {
                    startService(WalletSmsParseService.importSmsIntent(this, SettingActivity.class, "action_import_sms_bill"));
                }
                break;
        }
        editor.apply();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the beta-setting request queued under this tag, so its listener does not update
        // views after the screen is gone.
        RequestManager2.getInstance().cancelRequests("request_remote_allow_beta");
    }

    private void initViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.setting);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        updateChecker = new UpdateChecker(this, updateListener);
        versionView = (TextView) findViewById(R.id.version_name);
        findViewById(R.id.update_layout).setOnClickListener(this);
        findViewById(R.id.customer_call_layout).setOnClickListener(this);

        // This is the same file that the push switch reads through PreferenceHelper.
        preferences = getSharedPreferences("system_preference", Context.MODE_PRIVATE);

        versionView.setText(getVersionName());

        // beta
        betaApplyLayout = (RelativeLayout) findViewById(R.id.beta_apply_layout);
        betaDivider = findViewById(R.id.divider_apply_beta);
        betaStatusView = (TextView) findViewById(R.id.beta_apply_status);
        // A false answer or an error leaves the beta row as laid out; only true calls
        // refreshBetaStatus.
        GsonRequest request = WalletApi.getInstance(this).getBetaSettingRequest(new Response.Listener<Boolean>() {
            @Override
            public void onResponse(Boolean betaSetting) {
                if (betaSetting) {
                    refreshBetaStatus();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                betaStatusView.setText(R.string.network_unavailable);
            }
        });

        RequestManager2.getInstance().addRequestWithTag(request, "request_remote_allow_beta");
        // push
        findViewById(R.id.push_layout).setOnClickListener(this);
        pushSwitch = ((Switch) findViewById(R.id.switch_push));
        // Defaults to checked when nothing is stored. The listener is attached after setChecked,
        // so the initial value is not written back or tracked as a change.
        pushSwitch.setChecked(
                PreferenceHelper.from(this).setFileName("system_preference")
                        .getPreferences().getBoolean("receive_push_notification", true));
        pushSwitch.setOnCheckedChangeListener(this);
    }

    private void refreshBetaStatus() {
        betaApplyLayout.setVisibility(View.VISIBLE);
        betaDivider.setVisibility(View.VISIBLE);

        // Without an auth token no status request is sent, and the row stays unclickable.
        if (TextUtils.isEmpty(AccountSession.authToken)) {
            betaStatusView.setText(R.string.apply_beta_unlogin);
        } else {
            GsonRequest request = WalletApi.getInstance(this).getFinanceStatusRequest(AccountSession.authToken, new Response
                            .Listener<Integer>() {
                        @Override
                        public void onResponse(Integer response) {
                            // Only UNAUTHORIZED enables applying; a status outside these three
                            // leaves the text unchanged.
                            if (response == FinanceInfo.Status.UNAUTHORIZED) {
                                betaStatusView.setText(R.string.apply_beta_desc);
                                betaApplyLayout.setOnClickListener(SettingActivity.this);
                            } else if (response == FinanceInfo.Status.APPLYING) {
                                betaStatusView.setText(R.string.apply_beta_pending);
                            } else if (response == FinanceInfo.Status.OK) {
                                betaStatusView.setText(R.string.apply_beta_success);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            betaStatusView.setText(R.string.network_unavailable);
                        }
                    }
            );
            RequestManager2.getInstance().addRequest(request);
        }
    }

    public String getVersionName() {
        // Returns an empty string if the package info lookup fails.
        String version = "";
        try {
            Context context = WalletApplication.getInstance().getAppContext();
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
