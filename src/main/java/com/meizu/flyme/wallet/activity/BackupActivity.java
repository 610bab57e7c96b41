/*
 * Shows the list of bill backup records and starts a new bill backup. onCreate registers this
 * screen with BackupService, builds the toolbar and list, then counts bill rows on a background
 * thread to decide whether the create button may be enabled. A click while the shared static state
 * is IDLE runs progressListener.onBackupStarted, which marks the state IN_BACKUP, locks the button
 * and hands the work to the adapter. BackupService reports back through onResult with an action
 * string: a backup result restores the button, and a recovery result goes to the adapter, which
 * replaces the default recovery listener. onDestroy unregisters the callback and drops pending
 * delayed tasks.
 */
package com.meizu.flyme.wallet.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.adapter.BackupRecordAdapter;
import com.meizu.flyme.wallet.database.WalletContract;
import com.meizu.flyme.wallet.service.BackupService;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzItemDecoration;
import flyme.support.v7.widget.MzRecyclerView;

/**
 * 账单备份与还原主界面
 */

public class BackupActivity extends WalletBaseActivity implements View.OnClickListener, BackupService.Callback{
    private Toolbar          toolbar;
    private Button createBackupButton;
    private TextView noRecordTip;
    private MzRecyclerView recyclerView;
    private BackupRecordAdapter adapter;
    /**
     * Static, so it outlives this activity: a recreated screen reads it in initViews, onClick and
     * onRecordCountLoaded to show "in backup" and refuse a second start.
     */
    public static State backupState = State.IDLE;
    private Handler handler;
    /**
     * Restores the default label only while the button is enabled, so if another backup has
     * started within the delay, its disabled "in backup" label is left alone.
     */
    public  Runnable resetButtonTask = new Runnable() {
        @Override
        public void run() {
            if (createBackupButton.isEnabled()) {
                createBackupButton.setText(R.string.create_backup);
            }
        }
    };
    private BackupProgressListener progressListener = new BackupProgressListener() {
        @Override
        public void onBackupStarted() {
            BackupActivity.backupState = State.IN_BACKUP;
            createBackupButton.setText(R.string.in_backup);
            createBackupButton.setEnabled(false);
            adapter.createBackup();
        }

        @Override
        public void onBackupFinished() {
            createBackupButton.setText(R.string.backup_successfully);
            adapter.cancelBackup();
            // Shows the success text for 2000 ms on the main-looper handler before resetTask puts
            // back the default label; onDestroy removes this task if it is still pending.
            handler.postDelayed(resetButtonTask,2000);
            createBackupButton.setEnabled(true);
        }
    };
    /**
     * No-op default; initViews replaces it with the adapter, so recovery results from onResult
     * reach the adapter.
     */
    private RecoveryListener recoveryListener = new RecoveryListener() {
        @Override
        public void onRecoveryFinished() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        BackupService.registerCallback(this);
        // Main-looper handler so delayed tasks touch views on the UI thread; the same handler is
        // passed to the adapter.
        this.handler = new Handler(Looper.getMainLooper());
        initToolbar();
        initViews();
        // Enable the backup button only when there are bill records to back up
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return queryRecordCount(params);
            }

            @Override
            protected void onPostExecute(Object o) {
                onRecordCountLoaded((Integer) o);
            }

            // Reads only the _id column; the count is taken when at least one row exists, and an
            // empty table gives 0.
            protected Integer queryRecordCount(Object... params) {
                Cursor cursor = getContentResolver().query(WalletContract.BillContract.CONTENT_URI,
                        new String[]{"_id"},null,null,null);
                try {
                    if (cursor.moveToNext()) {
                         return cursor.getCount();
                    }
                    return 0;
                } finally {
                    cursor.close();
                }
            }

            // Runs on the main thread after the query; for example, 5 rows while IN_BACKUP keeps
            // the button disabled, and 0 rows never enables it.
            protected void onRecordCountLoaded(Integer count){
                if (count > 0 && backupState == State.IDLE) {
                    createBackupButton.setEnabled(true);
                }
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.refreshBackupList();
        adapter.refreshState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    private void initViews() {
        createBackupButton = (Button) findViewById(R.id.create_backup);
        createBackupButton.setOnClickListener(this);
        noRecordTip = (TextView) findViewById(R.id.no_record_tip);
        recyclerView = (MzRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the handler, list, button and empty-state tip so it can update them
        // itself.
        adapter = new BackupRecordAdapter(this,handler,recyclerView,
                createBackupButton,noRecordTip);
        setRecoveryListener(adapter);
        recyclerView.setAdapter(adapter);
        MzItemDecoration decoration = new MzItemDecoration(this);
        final int padding = getResources().getDimensionPixelOffset(R.dimen.padding_medium);
        // Every divider gets the same padding_medium inset on both sides, whatever the row index.
        decoration.setDividerPadding(new MzItemDecoration.DividerPadding() {
            @Override
            public int[] getDividerPadding(int i) {
                return new int[]{padding,padding};
            }
        });
        decoration.setDivider(getResources().getDrawable(R.drawable.divider_line));
        recyclerView.addItemDecoration(decoration);
        // Starts disabled until the background count enables it; if a backup is already running,
        // the label shows "in backup" instead.
        createBackupButton.setEnabled(false);
        if (backupState == State.IN_BACKUP) {
            createBackupButton.setText(R.string.in_backup);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        toolbar.setTitle(R.string.note_backup);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_backup:

                // Ignored in any state but IDLE, including IN_RECOVERY.
                if (backupState == State.IDLE) {
                    progressListener.onBackupStarted();
                }
                break;
        }
    }

    @Override
    public void onResult(String action) {
        // Only these two action strings are handled; any other result is ignored.
        if (action.equals("action_backup_bill")) {
            progressListener.onBackupFinished();
        } else if (action.equals("action_recovery_bill")) {
            recoveryListener.onRecoveryFinished();
        }
    }

    public interface BackupProgressListener{
        void onBackupStarted();
        void onBackupFinished();
    }

    public enum State {
        IN_BACKUP,IDLE,IN_RECOVERY
    }

    public interface RecoveryListener{
        void onRecoveryFinished();
    }

    public void setRecoveryListener(RecoveryListener listener){
        this.recoveryListener = listener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackupService.unregisterCallback(this);
        // Removes pending label resets so they cannot run against this destroyed screen's views.
        handler.removeCallbacks(resetButtonTask);
        handler.removeCallbacks(adapter.recoveryResetTask);
    }
}
