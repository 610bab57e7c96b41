/*
 * Reports page visibility and events to StatsTracker for the screens built on it. onCreate fetches
 * the tracker, and onStart and onStop report page start and stop using the subclass's getPage. The
 * trackEvent overloads forward single events, with or without a target. The lifecycle order
 * guarantees the tracker exists before onStart uses it.
 */
package com.meizu.flyme.stepinsurancelib.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meizu.flyme.stepinsurancelib.analytics.StatsTracker;

public abstract class InsuranceUsageActivity extends AppCompatActivity {

    private StatsTracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = StatsTracker.getInstance(this);
    }

    protected abstract StatsTracker.PageName getPage();

    @Override
    protected void onStart() {
        super.onStart();
        tracker.pageStart(getPage());
    }

    @Override
    protected void onStop() {
        super.onStop();
        tracker.pageStop(getPage());
    }

    protected void trackEvent(StatsTracker.EventName event) {
        tracker.onEvent(event);
    }

    protected void trackEvent(StatsTracker.EventName event, String target) {
        tracker.trackEvent(event, target);
    }

}
