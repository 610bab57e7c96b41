/*
 * Lists the bill backup archives in the backup directory as timestamps sorted oldest first, and
 * starts backup, recovery and delete work by sending intents to BackupService. createBackup starts
 * a backup and appends the new timestamp; cancelBackup then announces that row and, once four
 * entries exist, drops the row under the first attached child so that three remain. A recovery
 * click stores the static pendingRecoveryPosition before calling recoverBackup, and
 * onRecoveryFinished reads it to relabel that row, re-enable the buttons and queue
 * recoveryResetTask. setButtonsEnabled toggles the buttons on every attached row and also records
 * the first child view that cancelBackup relies on.
 */
package com.meizu.flyme.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.activity.BackupActivity;
import com.meizu.flyme.wallet.service.BackupService;
import com.meizu.flyme.wallet.util.FileUtils;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class BackupRecordAdapter extends RecyclerView.Adapter<BackupRecordAdapter.RecordViewHolder> implements
        BackupActivity.RecoveryListener {
    /**
     * Static, so a pending recovery survives a new adapter instance; -1 means none is pending, and
     * the constructor resets it only when the activity's static state is IDLE.
     */
    private static int pendingRecoveryPosition = -1;

    private final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Instance state, separate from BackupActivity.backupState: createBackup sets IN_BACKUP,
     * cancelBackup reads it and then sets IDLE.
     */
    BackupActivity.State backupState = BackupActivity.State.IN_RECOVERY;
    private Context context;
    private Handler handler;
    private ArrayList<Long> backupTimes;
    private TextView emptyView;
    private MzRecyclerView recyclerView;
    private View recoveryView;
    private Button actionButton;
    /**
     * Set by setButtonsEnabled to the first attached child; cancelBackup maps it to an adapter
     * position to pick the row to drop.
     */
    private View firstChildView;
    /**
     * Puts the normal "recovery" label back on the row that showed success, then clears
     * recoveryView so that a later click no longer treats that row as pending reset.
     */
    public Runnable recoveryResetTask = new Runnable() {
        @Override
        public void run() {
            if (recoveryView != null) {
                ((Button) recoveryView.findViewById(R.id.recovery_btn)).setText(R.string.recovery);
                recoveryView = null;
            }
        }
    };

    public BackupRecordAdapter(Context context, Handler handler, MzRecyclerView recyclerView,
                               Button actionButton, TextView emptyView) {
        this.context = context;
        this.handler = handler;
        this.actionButton = actionButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        // Runs before refreshBackupList, which needs emptyView to be assigned already because it
        // sets that view's visibility.
        if (BackupActivity.backupState == BackupActivity.State.IDLE) {
            pendingRecoveryPosition = -1;
        }
        refreshBackupList();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.backup_record_item, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        long date = backupTimes.get(position);
        // A new formatter is built on each bind; it uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        String createTimeStr = sdf.format(new Date(date));
        holder.createTime.setText(createTimeStr);
        holder.updateButtonState(position);
    }

    @Override
    public int getItemCount() {
        return backupTimes == null ? 0 : backupTimes.size();
    }

    public void recoverBackup(int position) {
        // An out-of-range position clears the pending marker and starts nothing; with 3 entries,
        // position 3 fails because 3 > 2.
        if (position < 0 || position > backupTimes.size() - 1)
            pendingRecoveryPosition = -1;
        else {
            // Setting the activity's shared state makes updateButtonState disable the buttons on
            // rows bound from now on.
            BackupActivity.backupState = BackupActivity.State.IN_RECOVERY;
            long time = backupTimes.get(position);
            String path = FileUtils.getBillBackupDir(time).getAbsolutePath();
            Intent intent = BackupService.newRecoveryIntent(context, path, "action_recovery_bill");
            context.startService(intent);
            // The main button stays disabled until onRecoveryFinished enables it again.
            actionButton.setText(R.string.create_backup);
            setButtonsEnabled(false);
            actionButton.setEnabled(false);
        }
    }

    @Override
    public void onRecoveryFinished() {
        // pendingRecoveryPosition is used here as an index into the attached children, not through
        // an adapter-position lookup.
        if (pendingRecoveryPosition > -1 && pendingRecoveryPosition < backupTimes.size()) {
            recoveryView = recyclerView.getChildAt(pendingRecoveryPosition);
            ((Button) recoveryView.findViewById(R.id.recovery_btn)).setText(R.string.recovery_successfully);
            setButtonsEnabled(true);
            actionButton.setEnabled(true);
            // After 2000 ms the success label is reset; clicking recover again on the same row
            // removes this callback in onClick.
            handler.postDelayed(recoveryResetTask, 2000);
            pendingRecoveryPosition = -1;
        }
    }

    private void deleteBackupFile(int position) {
        String path = FileUtils.getBillBackupDir(backupTimes.get(position)).getAbsolutePath();
        Intent intent = BackupService.newDeleteIntent(context, path);
        context.startService(intent);
    }

    public void createBackup() {
        // The service gets a path built from the current time, and the same time is appended to
        // the list; no notify happens here, because cancelBackup announces the row later.
        backupState = BackupActivity.State.IN_BACKUP;
        long now = System.currentTimeMillis();
        String path = FileUtils.getBillBackupDir(now).getAbsolutePath();
        Intent intent = BackupService.newBackupIntent(context, path, "action_backup_bill");
        context.startService(intent);
        backupTimes.add(now);
        setButtonsEnabled(false);
    }

    public void cancelBackup() {
        emptyView.setVisibility(View.INVISIBLE);
        if (backupState == BackupActivity.State.IN_BACKUP) {
            int pos;
            // Example: three old backups plus the new one give size 4, so insertion is notified at
            // index 3, and the row under firstChildView (the oldest when the list is not scrolled)
            // has its file deleted and is removed, which leaves three.
            if (backupTimes.size() >= 4) {
                notifyItemInserted(backupTimes.size() - 1);
                pos = recyclerView.getChildAdapterPosition(firstChildView);
                if (pos >= 0) {
                    deleteBackupFile(pos);
                    backupTimes.remove(pos);
                    notifyItemRemoved(pos);
                }
            } else {
                pos = backupTimes.size() - 1;
                notifyItemInserted(pos);
            }
        } else {
            // When no backup was in progress, reload from disk and redraw every row.
            refreshBackupList();
            notifyDataSetChanged();
        }
        setButtonsEnabled(true);
        backupState = BackupActivity.State.IDLE;
    }

    /**
     * Row buttons are usable only while no backup or recovery runs.
     */
    public void refreshState() {
        setButtonsEnabled(BackupActivity.backupState == BackupActivity.State.IDLE);
    }

    private void setButtonsEnabled(boolean state) {
        // Captured before the toggle loop because cancelBackup needs the first child from this
        // moment.
        firstChildView = recyclerView.getChildAt(0);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View v = recyclerView.getChildAt(i);
            if (v != null) {
                v.findViewById(R.id.recovery_btn).setEnabled(state);
                v.findViewById(R.id.delete_btn).setEnabled(state);
            }
        }
    }

    public void refreshBackupList() {
        if (backupTimes == null) {
            backupTimes = new ArrayList<Long>();
        }
        backupTimes.clear();
        // Lists the directory returned for time 0; each .zip name has the stem before its first
        // ".zip" parsed with the 14-digit pattern, and names that fail to parse are logged and
        // skipped.
        File parent = FileUtils.getBillBackupDir(0);
        File[] files = parent.listFiles();
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".zip")) {
                String date = name.substring(0, name.indexOf(".zip"));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                try {
                    Long time = sdf.parse(date).getTime();
                    backupTimes.add(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // An ascending sort puts the oldest entry at index 0, so the loop below deletes from the
        // front; with five archives, the two oldest files are deleted.
        Collections.sort(backupTimes);
        // Keep only the three most recent backups
        while (backupTimes.size() > 3) {
            Long time = backupTimes.get(0);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            // Rebuilds the archive name with the same pattern used for parsing, so the deleted
            // file is the one that was read.
            String name = sdf.format(new Date(time)) + ".zip";
            File file = new File(FileUtils.getBillBackupDir(0), name);
            if (file.exists())
                file.delete();
            backupTimes.remove(0);
        }
        // The empty view is shown only when no archive is left.
        if (backupTimes.size() > 0)
            emptyView.setVisibility(View.INVISIBLE);
        else
            emptyView.setVisibility(View.VISIBLE);
    }

    class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView createTime;
        public Button recoveryButton;
        public Button deleteButton;

        public RecordViewHolder(View view) {
            super(view);
            createTime = (TextView) view.findViewById(R.id.create_time);
            deleteButton = (Button) view.findViewById(R.id.delete_btn);
            deleteButton.setOnClickListener(this);
            recoveryButton = (Button) view.findViewById(R.id.recovery_btn);
            recoveryButton.setOnClickListener(this);
        }

        /**
         * The pending row gets the "in recovery" label. Buttons are enabled when backupState is
         * IDLE and disabled while the activity is busy.
         */
        public void updateButtonState(int position) {
            // Only the pending row gets the "in recovery" label; enablement then follows the
            // activity's shared state.
            if (BackupRecordAdapter.pendingRecoveryPosition == position)
                recoveryButton.setText(R.string.in_recovery);
            if (BackupActivity.backupState == BackupActivity.State.IDLE) {
                deleteButton.setEnabled(true);
                recoveryButton.setEnabled(true);
            } else if (BackupActivity.backupState != BackupActivity.State.IDLE) {
                deleteButton.setEnabled(false);
                recoveryButton.setEnabled(false);
            }
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // getAdapterPosition gives -1 while the holder has no position, and stale positions
            // can exceed the list; both cases are ignored.
            if (pos < 0 || pos > backupTimes.size() - 1) return;
            switch (v.getId()) {
                case R.id.delete_btn:
                    // deleteBackupFile reads the timestamp at pos, so it must run before
                    // backupTimes.remove(pos).
                    BackupRecordAdapter.this.notifyItemRemoved(pos);
                    deleteBackupFile(pos);
                    backupTimes.remove(pos);
                    if (backupTimes.size() <= 0)
                        emptyView.setVisibility(View.VISIBLE);
                    break;
                case R.id.recovery_btn:
                    recoveryButton.setText(R.string.in_recovery);
                    // Recorded before recoverBackup, so that onRecoveryFinished can find the row
                    // once the service reports back.
                    pendingRecoveryPosition = pos;
                    // If the row still showing success is this row, its queued reset is cancelled
                    // so it can't overwrite "in recovery"; any other such row is reset at once.
                    if (recoveryView != null) {
                        if (recoveryView == itemView)
                            handler.removeCallbacks(recoveryResetTask);
                        else ((Button) recoveryView.findViewById(R.id.recovery_btn)).setText(R.string.recovery);
                    }
                    recoverBackup(pos);
                    break;
            }
        }
    }
}
