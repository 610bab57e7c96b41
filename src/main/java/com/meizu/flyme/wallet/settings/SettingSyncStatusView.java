/*
 * Settings row that shows when sync last succeeded and the current sync state, reading everything
 * from SyncPrefs in updateStatus. A SyncEventRegistry calls onSyncEvent, which reruns updateStatus
 * on the UI thread and posts a SyncStatusEvent on the default EventBus; non-zero event codes get a
 * second refresh 3.2 s later. register and unregister must bracket the visible period, and syncNow
 * starts a sync only when none is running.
 */
package com.meizu.flyme.wallet.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.sync.SyncEventRegistry;
import com.meizu.flyme.wallet.sync.SyncManager;
import com.meizu.flyme.wallet.sync.SyncPrefs;

import org.greenrobot.eventbus.EventBus;

public class SettingSyncStatusView extends RelativeLayout implements SyncEventRegistry.SyncEventCallback {
    private TextView descText;
    private TextView statusText;
    private ImageView statusIcon;
    private Animation rotateAnimation;
    /**
     * Shared by post and postDelayed, so one event may refresh twice; each run also posts a
     * SyncStatusEvent again.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateStatus();
            EventBus.getDefault().post(new SyncStatusEvent());
        }
    };

    /**
     * 用于监听同步事件变化
     */
    private SyncEventRegistry syncStatusHelper;

    /**
     * 同步状态显示
     */
    private SyncPrefs syncManager;

    public SettingSyncStatusView(Context context) {
        this(context, null);
    }

    public SettingSyncStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSyncStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The field named syncManager holds SyncPrefs, the state source, while SyncManager is
        // called statically to start syncs.
        syncManager = SyncPrefs.getInstance();
        syncStatusHelper = new SyncEventRegistry(this);

        View root = LayoutInflater.from(context).inflate(R.layout.view_setting_sync_status, this);
        descText = (TextView) root.findViewById(R.id.sync_status_desc_txt);
        statusText = (TextView) root.findViewById(R.id.sync_status_txt);
        statusIcon = (ImageView) root.findViewById(R.id.sync_status_icon);
        // Status is drawn once at construction, before any register call.
        updateStatus();
    }

    private void updateStatus() {
        String descStr;
        String statusStr;
        int statusRes = R.drawable.sync_ic_error;
        Animation operate = null;
        int colorRes = R.color.subText_color;

        long lastTime = syncManager.getLastSyncTime();
        long lastSuccessTime = syncManager.getLastSyncSuccessTime();
        int lastStatus = syncManager.getLastSyncStatus();
        boolean syncing = syncManager.isSyncing();

        // The time text needs both an attempt and a success recorded; otherwise the empty-state
        // text shows.
        if (lastTime > 0 && lastSuccessTime > 0) {
            descStr = String.format(getContext().getString(R.string.sync_status_time_s),
                    com.meizu.common.util.FormatDateUtils.formatTimeStampString(getContext(), lastSuccessTime, 1));
        } else {
            descStr = getContext().getString(R.string.sync_status_nothing);
        }

        // Order matters: syncing wins, then staleness, then lastStatus. If the last attempt was 3
        // s or more ago the row shows sync_start_now whatever its outcome, so the success,
        // conflict and failure texts appear only within 3 s of an attempt.
        if (syncing) {
            statusStr = getContext().getString(R.string.sync_status_syncing);
            statusRes = R.drawable.sync_ic_syncing;
            if (rotateAnimation == null) {
                rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sync_ic_rotate);
                rotateAnimation.setInterpolator(new LinearInterpolator());
            }
            operate = rotateAnimation;
        } else if (Math.abs(System.currentTimeMillis() - lastTime) >= 3000) {
            colorRes = R.color.firebrick;
            statusStr = getContext().getString(R.string.sync_start_now);
            // -1 makes the icon INVISIBLE below, which hides it but keeps its space.
            statusRes = -1;
        } else if (lastStatus == 1) {
            statusStr = getContext().getString(R.string.sync_status_success);
            statusRes = R.drawable.sync_ic_finish;
        } else if (lastStatus == -2) {
            statusStr = getContext().getString(R.string.sync_status_device_conflict);
        } else if (lastStatus == 0) {
            colorRes = R.color.firebrick;
            statusStr = getContext().getString(R.string.sync_start_now);
            statusRes = -1;
        } else {
            statusStr = getContext().getString(R.string.sync_status_failed);
        }

        descText.setText(descStr);
        statusText.setText(statusStr);
        statusText.setTextColor(getResources().getColor(colorRes));
        if (statusRes > -1) {
            statusIcon.setVisibility(VISIBLE);
            statusIcon.setImageResource(statusRes);
        } else {
            statusIcon.setVisibility(INVISIBLE);
        }

        // When not syncing, any running animation is cancelled and cleared; the rotate animation
        // is loaded once and reused across refreshes.
        if (operate != null) {
            statusIcon.startAnimation(operate);
        } else {
            Animation cur = statusIcon.getAnimation();
            if (cur != null) cur.cancel();
            statusIcon.clearAnimation();
        }
    }

    /**
     * Must be paired with unregister(); the fragment calls them in onStart() and onStop().
     */
    public void register() {
        syncStatusHelper.register();
    }

    /**
     * Also drops the cached animation so the next syncing state loads it again.
     */
    public void unregister() {
        syncStatusHelper.unregister();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }

    @Override
    public void onSyncEvent(SyncEventRegistry.SyncEvent event) {
        post(refreshRunnable);
        // A null event or code 0 gets one immediate refresh; other codes also get one at 3200 ms,
        // just past the 3000 ms window in updateStatus, so the result text gives way to
        // sync_start_now.
        if (event != null && event.getCode() != 0) {
            postDelayed(refreshRunnable, 3200);
        }
    }

    public void syncNow() {
        // Does not start a second sync while SyncPrefs reports one running.
        if (!syncManager.isSyncing()) {
            SyncManager.startSync();
        }
    }

    /**
     * Carries no data; subscribers only learn that the status was redrawn, and the package-private
     * constructor keeps creation inside this package.
     */
    public static class SyncStatusEvent {
        SyncStatusEvent() {
        }
    }
}
