/*
 * Handles a new phone's early boots. On a first boot it shows a foreground notification with a
 * one-day countdown and starts a blacklist check for broken-screen insurance. On every creation it
 * may also upload device info, if the device state helper reports a valid state not yet updated.
 * These jobs share the counter mRunningTaskCount: each job calls onTaskStart when it begins and
 * onTaskEnd when it ends, and checkAndEnd stops the service once the count reaches zero. The
 * notification's buttons send intents back to onStartCommand, which either ends the countdown
 * early or opens the insurance page.
 */
package com.meizu.flyme.wallet.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Keep;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.meizu.cloud.common.util.DeviceIdProvider;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.model.ResultModel;
import com.meizu.flyme.wallet.network.WalletApiRequests;
import com.meizu.flyme.wallet.newphone.BrokenScreenInsuranceChecker;
import com.meizu.flyme.wallet.newphone.DeviceStateHelper;
import com.meizu.flyme.wallet.newphone.NetworkChangeHelper;
import com.meizu.flyme.wallet.newphone.assist.NetAssistRequest;
import com.meizu.flyme.wallet.newphone.assist.NetAssistTask;
import com.meizu.flyme.wallet.security.RequestSigner;
import com.meizu.flyme.wallet.util.NetworkUtils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static com.meizu.flyme.wallet.utils.LogUtils.logDebug;
import static com.meizu.flyme.wallet.utils.LogUtils.logError;
import static com.meizu.flyme.wallet.utils.LogUtils.logInfo;

@Keep
public class NewPhoneService extends Service {
    private static final String TAG = "NewPhoneService";

    private static final String NEW_PHONE_SERVICE_PARAM_KEY_STOP = "stop";
    private static final String NEW_PHONE_SERVICE_PARAM_KEY_JUMP = "jump";
    /**
     * The stop and jump PendingIntents target the same service and differ only in extras, so they
     * need distinct request codes; with one code, FLAG_UPDATE_CURRENT would let the second
     * overwrite the first.
     */
    private static final int NEW_PHONE_SERVICE_INTENT_REQUEST_CODE_STOP = 0;
    private static final int NEW_PHONE_SERVICE_INTENT_REQUEST_CODE_JUMP = 1;
    private static final int NEW_PHONE_COUNT_DOWN_NOTIFICATION_ID = 666;
    // this id is used for new-phone-service notification
    private static final int NEW_PHONE_COUNT_DOWN_SERVICE_ID = 777;

    /**
     * While the network is up, each failure increments mUploadRetryCount, and a failure that
     * brings it to 3 stops retrying. So the first two failures retry and the third ends the
     * upload; failures while offline are not counted.
     */
    private static final int UPLOAD_RETRY_LIMIT = 3;
    private int mUploadRetryCount = 0;

    private static final String URI_NEW_PHONE_BROKEN_SCREEN = "mzwallet://com.meizu.flyme.wallet/link/h5?showTitle=true&titleName=碎屏保&backToHome=false&url=https%3a%2f%2fjr-res.example%2fresources%2fjr%2fflyme6%2fhtml%2finsurance%2fservlet.html%3fgroup%3dscreen_broken";
    private static final String URL_BROKEN_SCREEN_INSURANCE = "https%3a%2f%2fjr-res.example%2fresources%2fjr%2fflyme6%2fhtml%2finsurance%2fservlet.html%3fgroup%3dscreen_broken";

    private NetworkChangeHelper mNetworkChangeHelper;
    private DeviceStateHelper mDeviceStateHelper;
    private BrokenScreenInsuranceChecker mBlackListCheckTask;

    private CountDownTimer mCountDownTimer;
    private Notification.Builder mBuilder;
    private RemoteViews mNotificationViews;

    /**
     * Created on the main thread when the service is built, so runnables posted to it run there.
     */
    private Handler mUiHandler = new Handler();

    /**
     * Counts open jobs (countdown, blacklist check, upload, network-retry listener); when
     * checkAndEnd sees zero, the service stops.
     */
    private AtomicInteger mRunningTaskCount;
    private NetAssistTask mUploadRequest;

    @Override
    public void onCreate() {
        super.onCreate();
        // initData must run first, because check uses both helpers and the counter.
        initData();
        check();
    }

    private void initData() {
        mDeviceStateHelper = new DeviceStateHelper(this);
        mNetworkChangeHelper = new NetworkChangeHelper(this);
        mRunningTaskCount = new AtomicInteger(0);
    }

    private void check() {
        if (isFirstTimeBoot()) {
            logError("start count down");
            WalletStats.logEventWithValue(WalletStats.NEW_PHONE_BROKEN_DISPLAY, DeviceIdProvider.getDeviceId(this));
            startNewPhoneNotification();
            startCountDown();
            startCheckBlackList();
        }

        // 更新每次开机时间
        mDeviceStateHelper.updateBootTime();
        // Runs on every creation, not only on a first boot, so the service can upload and then
        // stop without ever showing the notification.
        if (mDeviceStateHelper.isStateValid() && !mDeviceStateHelper.isBootTimeUpdated()) {
            logError("start upload device info");
            uploadDeviceInfo();
        }

        // If nothing was started the count is 0 and the service stops at once; otherwise it stays
        // until the last job ends.
        checkAndEnd("check");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts the service after killing its process;
        // that case only returns the default start mode.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        if (intent.getBooleanExtra(NEW_PHONE_SERVICE_PARAM_KEY_STOP, false)) {
            logInfo("stop count down from intent");
            if (mCountDownTimer != null) {
                // cancel does not call onFinish, so it is called here by hand. That releases the
                // countdown's job, drops the foreground notification and cancels a running
                // blacklist check.
                mCountDownTimer.cancel();
                mCountDownTimer.onFinish();
            }
        } else if (intent.getBooleanExtra(NEW_PHONE_SERVICE_PARAM_KEY_JUMP, false)) {
            logDebug("user clicks NewPhoneService's notification");
            // A tap on the notification is another chance to start the upload, if the helper still
            // reports a valid state without an update.
            if (mDeviceStateHelper.isStateValid() && !mDeviceStateHelper.isBootTimeUpdated()) {
                logError("click notification to start upload device info");
                uploadDeviceInfo();
            }
            WalletStats.logEventWithValue(WalletStats.CLICK_NEW_PHONE_BROKEN, DeviceIdProvider.getDeviceId(this));

            // FLAG_ACTIVITY_NEW_TASK is needed because a service has no task of its own, and the
            // package is set so that only this app resolves the link.
            Intent intent1 = new Intent();
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.setData(Uri.parse(URI_NEW_PHONE_BROKEN_SCREEN));
            intent1.setPackage(getPackageName());
            startActivity(intent1);

        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here does not call onFinish, so no count bookkeeping happens while the
        // service is going away.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        cancelAllRequest();
        if (mBlackListCheckTask != null && mBlackListCheckTask.isChecking()) {
            mBlackListCheckTask.cancel();
            mBlackListCheckTask = null;
        }
        // Drops listeners added to the shared network helper, including any retry listener from
        // registerNetworkRetry.
        mNetworkChangeHelper.unregisterAll();
    }

    /**
     * A first boot needs both flags still unset; if either one is done, the notification,
     * countdown and blacklist check are skipped.
     */
    private boolean isFirstTimeBoot() {
        // 1.firstBootDone not done
        // 2.isActivated not done
        return !mDeviceStateHelper.isFirstBootDone() && !mDeviceStateHelper.isActivated();
    }

    private void uploadDeviceInfo() {
        // One upload runs at a time: an earlier task not yet cancelled is cancelled before the new
        // one replaces it.
        if (mUploadRequest != null && !mUploadRequest.isCanceled()) {
            mUploadRequest.cancel();
        }
        mUploadRequest = new NetAssistTask(this, new NetAssistTask.NetAssistCallback() {
            @Override
            public void onResult(String result) {
                ResultModel resultModel = null;
                try {
                    // A response that fails to parse leaves resultModel null and is handled like
                    // an error status.
                    resultModel = JSONObject.parseObject(result, new TypeReference<ResultModel<String>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultModel != null && resultModel.isStatusOK()) {
                    try {
                        // The value is decrypted and its signature checked; a failure there counts
                        // as a failed upload, and markDeviceUpdated is not reached.
                        logInfo("upload result : " + RequestSigner.verify((String) resultModel.getValue(), false));
                    } catch (Exception e) {
                        logError("upload response decrypt error!!!");
                        handleUploadError();
                        return;
                    }
                    mDeviceStateHelper.markDeviceUpdated();
                    onTaskEnd("upload request response");
                    checkAndEnd("upload request response");
                } else {
                    handleUploadError();
                }
            }

            @Override
            public void onEmpty() {
                handleUploadError();
            }
        });
        NetAssistRequest request = WalletApiRequests.getInstance(this).getDeviceUploadRequest();
        mUploadRequest.execute(request);
        // Counts the upload as one running job, which either the success path in onResult or
        // handleUploadError ends.
        onTaskStart("add upload request");
    }

    private void handleUploadError() {
        // Ends the failed attempt's job first; a retry or the network listener then adds a new
        // one, so one upload is counted once at a time.
        onTaskEnd("upload request error");
        logError("upload failed, error response");
        // 1. no-network
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            registerNetworkRetry();
        }
        // 2. has-network
        else {
            mUploadRetryCount++;
            if (mUploadRetryCount < UPLOAD_RETRY_LIMIT) {
                uploadDeviceInfo();
            } else {
                // Retries are used up, so the service may stop with the device still not marked as
                // updated.
                checkAndEnd("upload request retry");
            }
        }
    }

    private void registerNetworkRetry() {
        logError("upload failed, network disconnected");
        // 注册监听器，网络变化后重新上传
        mNetworkChangeHelper.addListener(new NetworkChangeHelper.NetworkChangeListener() {
            @Override
            public void onNetworkChanged() {
                // The new upload raises the count before the listener's own job lowers it, so the
                // count does not touch zero in between and stop the service.
                if (mDeviceStateHelper != null && !mDeviceStateHelper.isBootTimeUpdated()) {
                    uploadDeviceInfo();
                    onTaskEnd("network changed");
                }
            }
        });
        // The listener counts as a running job until the network changes and the upload restarts.
        onTaskStart("register network-change-helper");
    }

    private void startCheckBlackList() {
        // The checker reports through one of two callbacks, and either one ends its job.
        mBlackListCheckTask = new BrokenScreenInsuranceChecker(this, mNetworkChangeHelper) {
            @Override
            protected void onCanBuy() {
                onTaskEnd("check blacklist OK");
                checkAndEnd("check blacklist OK");
            }

            @Override
            protected void onCannotBuy() {
                onTaskEnd("check blacklist NOT-OK");
                checkAndEnd("check blacklist NOT-OK");
                // onCannotBuy时结束倒计时
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer.onFinish();
                }
            }
        };
        mBlackListCheckTask.start();
        onTaskStart("add check blacklist request");
    }

    private void startCountDown() {
        // Runs for one day and ticks every minute to refresh the notification.
        mCountDownTimer = new CountDownTimer(TimeUnit.DAYS.toMillis(1), TimeUnit.MINUTES.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 5,430,000 ms left gives 1 hour, (5,430,000 % 3,600,000) / 60,000 = 30
                // minutes, and 30 seconds; only hours and minutes reach the notification.
                updateNotificationTime(
                        millisUntilFinished / (TimeUnit.HOURS.toMillis(1)),
                        (millisUntilFinished % (TimeUnit.HOURS.toMillis(1))) / TimeUnit.MINUTES.toMillis(1),
                        (millisUntilFinished % (TimeUnit.MINUTES.toMillis(1))) / TimeUnit.SECONDS.toMillis(1)
                );
            }

            @Override
            public void onFinish() {
                onTaskEnd("count-down finish");
                checkAndEnd("count-down finish");

                // 取消前台并结束黑名单检查
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopForeground(true);
                        if (mBlackListCheckTask != null && mBlackListCheckTask.isChecking()) {
                            mBlackListCheckTask.cancel();
                            mBlackListCheckTask = null;
                            // A check cancelled here has its job ended here, which may stop the
                            // service.
                            onTaskEnd("cancel check blacklist request");
                            checkAndEnd("cancel check blacklist request");
                        }
                    }
                });
            }
        };
        mCountDownTimer.start();
        // Counted once; onFinish ends it, whether the timer or a manual call triggers it.
        onTaskStart("start count-down");
    }

    private void startNewPhoneNotification() {
        Notification notification = getNotificationBuilder().build();
        notification.bigContentView = getNotificationView();
        // FLAG_NO_CLEAR keeps the notification from being cleared while the countdown runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(NEW_PHONE_COUNT_DOWN_SERVICE_ID, notification);
    }

    private Notification.Builder getNotificationBuilder() {
        // Built once and reused on every tick; its content is the shared RemoteViews, so text set
        // on those views shows in the next build.
        if (mBuilder == null) {
            RemoteViews views = getNotificationView();
            mBuilder = new Notification.Builder(this);
            // A tap on the notification body sends the jump extra back to onStartCommand.
            Intent jumpIntent = new Intent(this, NewPhoneService.class);
            jumpIntent.putExtra(NEW_PHONE_SERVICE_PARAM_KEY_JUMP, true);
            mBuilder.setSmallIcon(R.drawable.mz_push_notification_small_icon)
                    .setContent(views)
                    .setContentIntent(
                            PendingIntent.getService(this, NEW_PHONE_SERVICE_INTENT_REQUEST_CODE_JUMP, jumpIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT)
                    );
        }
        return mBuilder;
    }

    private RemoteViews getNotificationView() {
        if (mNotificationViews == null) {
            // Created once; updateNotificationTime writes into this same instance.
            mNotificationViews = new RemoteViews(getPackageName(), R.layout.notification_new_phone_insurance);
            // for stop
            Intent killIntent = new Intent(this, NewPhoneService.class);
            killIntent.putExtra(NEW_PHONE_SERVICE_PARAM_KEY_STOP, true);
            PendingIntent killPendingIntent = PendingIntent.getService(
                    this, NEW_PHONE_SERVICE_INTENT_REQUEST_CODE_STOP, killIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
            // The close button sends the stop extra, which ends the countdown in onStartCommand.
            mNotificationViews.setOnClickPendingIntent(R.id
                    .notification_new_phone_x, killPendingIntent);
        }
        return mNotificationViews;
    }

    private void updateNotificationTime(long hr, long min, long sec) {
        // Before the views exist the text is skipped, but the notification is still built, and
        // building it creates the views.
        if (mNotificationViews != null) {
            mNotificationViews.setTextViewText(R.id.notification_time_hour, String.format("%02d", hr));
            mNotificationViews.setTextViewText(R.id.notification_time_minute, String.format("%02d", min));
        }
        Notification notification = getNotificationBuilder().build();
        notification.bigContentView = getNotificationView();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Calling startForeground again with the same id replaces the shown notification with the
        // new times.
        startForeground(NEW_PHONE_COUNT_DOWN_SERVICE_ID, notification);
    }

    private void cancelAllRequest() {
        if (mUploadRequest != null && !mUploadRequest.isCanceled()) {
            mUploadRequest.cancel();
        }
    }

    private void onTaskStart(String name) {
        logDebug(name + " to increase, running tasks: " + mRunningTaskCount.incrementAndGet());
    }

    private void onTaskEnd(String name) {
        logDebug(name + " to decrease, running tasks: " + mRunningTaskCount.decrementAndGet());
    }

    private void checkAndEnd(String name) {
        logDebug(name + " to checkAndEnd, running tasks: " + mRunningTaskCount.get());
        // Uses <= rather than ==, so any count at or below zero stops the service.
        if (mRunningTaskCount.get() <= 0) {
            endService();
        }
    }

    private void endService() {
        logError("end new phone service");
        // stopForeground(true) also removes the notification, and stopSelf then ends the service,
        // which leads to onDestroy.
        stopForeground(true);
        stopSelf();
    }
}
