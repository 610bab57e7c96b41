/*
 * Runs an automatic sync on a new thread when the job scheduler starts this job, but only if the
 * stored auto-sync preference is on and the sync manager is initialized.
 */
package com.meizu.syncsdk.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.meizu.platform.util.Logger;
import com.meizu.syncsdk.SyncException;
import com.meizu.syncsdk.SyncManager;
import com.meizu.syncsdk.util.PreferenceStore;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SchedulerService extends JobService implements Runnable {
    private static final String TAG = SchedulerService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // The job is reported finished as soon as the thread starts, with no reschedule, so the
        // sync thread runs outside the job's lifetime.
        new Thread(this).start();
        jobFinished(jobParameters, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // A stopped job is not rescheduled.
        return false;
    }

    @Override
    public void run() {
        try {
            if (!PreferenceStore.isAutoSync(this)) {
                return;
            }
            if (SyncManager.getInstance().isInitialized()) {
                SyncManager.getInstance().syncWithContext(true, this);
            }
        } catch (SyncException e) {
            // A failed sync is only logged, and the thread then ends.
            Logger.trace(TAG, e);
        }
    }

}
