/*
 * Guides the user until the pedometer app is installed, at a supported version and bound to an
 * open id. onResume re-checks all three each time, so coming back from the app store or the
 * authorization screen updates the prompt. Once all checks pass it records success, sets RESULT_OK
 * and finishes. The single button opens the app store for install or update, or starts pedometer
 * authorization. Leaving by home or back is tracked as a cancel.
 */
package com.meizu.flyme.stepinsurancelib.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.flyme.stepinsurancelib.R;
import com.meizu.flyme.stepinsurancelib.pedometer.PedoHelper;
import com.meizu.flyme.stepinsurancelib.analytics.StatsTracker;
import com.meizu.flyme.stepinsurancelib.util.AppInfoUtil;

public class PedoEnvSetupActivity extends InsuranceUsageActivity implements View.OnClickListener {

    private PedoHelper pedoHelper;
    private Button nextButton;
    private TextView descView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sil_activity_setup);
        pedoHelper = new PedoHelper(this);
        initViews();
        trackEvent(StatsTracker.EventName.EVENT_PEDO_SETUP_START);
    }

    private void initViews() {
        nextButton = (Button) findViewById(R.id.sil_btn_next);
        nextButton.setOnClickListener(this);
        descView = (TextView) findViewById(R.id.sil_tv_desc);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Checks run in order and the first unmet one picks the texts; for example an installed app at
     * an old version gets the update prompt.
     */
    private void refreshState() {
        if (!PedoHelper.isPedometerInstalled(this)) {
            nextButton.setText(R.string.sil_install_pedo_next);
            descView.setText(R.string.sil_install_pedo_desc);
        } else if (!PedoHelper.isPedometerVersionSupported(this)) {
            nextButton.setText(R.string.sil_update_pedo_next);
            descView.setText(R.string.sil_update_pedo_desc);
        } else if (TextUtils.isEmpty(pedoHelper.getOpenId())) {
            nextButton.setText(R.string.sil_next);
            descView.setText(R.string.sil_bind_pedo_desc);
        } else {
            // The caller reads RESULT_OK as setup complete, and this is the only place the result
            // is set.
            trackEvent(StatsTracker.EventName.EVENT_PEDO_SETUP_SUCCESS);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sil_btn_next) {
            // Every unsupported case opens the pedometer's store page; whether it counts as an
            // install or an update event depends on the installed check.
            if (!PedoHelper.isPedometerVersionSupported(this)) {
                if (!PedoHelper.isPedometerInstalled(this)) {
                    trackEvent(StatsTracker.EventName.EVENT_PEDO_SETUP_INSTALL);
                } else {
                    trackEvent(StatsTracker.EventName.EVENT_PEDO_SETUP_UPDATE);
                }
                AppInfoUtil.openAppStore(this, "com.meizu.net.pedometer");
            } else {
                trackEvent(StatsTracker.EventName.EVENT_PEDO_SETUP_BIND);
                // Authorization happens elsewhere; its outcome is picked up by refreshState on the
                // next onResume.
                PedoHelper.startPedometerAuth(this);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true keeps the default handling out; no result is set, so the caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            trackEvent(StatsTracker.EventName.EVENT_PEDO_SETUP_CANCEL);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The cancel event is recorded after the default back handling finishes the activity.
        super.onBackPressed();
        trackEvent(StatsTracker.EventName.EVENT_PEDO_SETUP_CANCEL);
    }

    @Override
    protected StatsTracker.PageName getPage() {
        return StatsTracker.PageName.PAGE_PEDO_SETUP;
    }
}
