/*
 * Main hybrid page that requires pedometer setup before showing its content. When the web view is
 * set up, a supported pedometer version with an open id marks setup done. Otherwise it opens
 * PedoEnvSetupActivity for request code 1235. An OK result loads content, and any other result
 * closes the page. Other request codes, such as the auth code 1234, go to the parent.
 */
package com.meizu.flyme.stepinsurancelib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meizu.flyme.stepinsurancelib.pedometer.PedoHelper;
import com.meizu.flyme.stepinsurancelib.analytics.StatsTracker;
import com.meizu.flyme.stepinsurancelib.util.Logger;

public class PedoMainActivity extends PayExtendHybridActivity {

    private PedoHelper pedoHelper;
    private boolean setupDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because the setup path run inside it reaches initWebView here,
        // which reads pedoHelper.
        pedoHelper = new PedoHelper(this);
        super.onCreate(savedInstanceState);
        // The start event's target comes from requestToken, "wallet" here, which subclasses can
        // override.
        trackEvent(StatsTracker.EventName.EVENT_STEP_INSURANCE_START, requestToken());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the setup page until the pedometer app is usable and bound
    @Override
    protected void initWebView() {
        // setupDone stops a second setup screen from opening once the checks have passed.
        if (!setupDone) {
            if (PedoHelper.isPedometerVersionSupported(this) && !TextUtils.isEmpty(pedoHelper.getOpenId())) {
                setupDone = true;
            } else {
                Logger.info("start setup activity while get step");
                openPage();
            }
        }
    }

    private void openPage() {
        Intent intent = new Intent(this, PedoEnvSetupActivity.class);
        startActivityForResult(intent, 1235);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1235) {
            if (resultCode == RESULT_OK) {
                setupDone = true;
                // Calls the inherited loadContent directly to start loading the page now that
                // setup succeeded.
                super.loadContent(false);
            } else finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected String requestToken() {
        return "wallet";
    }

    @Override
    protected StatsTracker.PageName getPage() {
        return StatsTracker.PageName.PAGE_MAIN;
    }
}
