/*
 * A translucent, dimmed dialog-style activity that shows a payment page inside PayFragment.
 * initContent starts a download service; when its config is ready, the hybrid layer is
 * initialized. Then, on the main thread, cancellation, network and the init result are checked in
 * that order before the URL from the intent is opened or the page ends with a reported error code.
 * A dialog cancel listener sets a flag and cancels the download, and each later stage reads that
 * flag. It also serves as an AlertContainer by sliding the container into view and animating its
 * height.
 */
package com.meizu.open.pay.hybrid.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.meizu.open.pay.hybrid.BaseHybridManager;
import com.meizu.open.pay.hybrid.HybridInitializerFactory;
import com.meizu.open.pay.hybrid.service.HybridDownloadService;
import com.meizu.open.pay.sdk.ErrorReporter;
import com.meizu.open.pay.sdk.log.Logger;
import com.meizu.open.pay.sdk.util.NetworkUtils;
import com.meizu.res.R;

public class PayAlertActivity extends HybridBaseActivity implements AlertContainer {
    /**
     * Set by the dialog cancel listener and reset in onBeforeInit; the download callback and the
     * init callback both check it before going on.
     */
    private boolean cancelled;

    private HybridDownloadService downloadService;
    private View contentView;             // 主视图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = findViewById(getContainerId());
        initHybrid();
    }

    @Override
    protected void onBeforeInit() {
        cancelled = false;
        setDialogCancelable(true);

        // Cancelling stops any running download, and later stages then finish with error code 2
        // instead of continuing.
        setDialogCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
                if (downloadService != null) {
                    downloadService.cancel();
                }
            }
        });
    }

    @Override
    protected boolean useTranslucentTheme() {
        return true;
    }

    @Override
    protected int getTransitionAnimIndex() {
        return 5;
    }

    @Override
    protected boolean useDimBackground() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_open_pay_alert;
    }

    public static Intent createIntent(Context context, String url, String data) {
        Intent intent = new Intent(context, PayAlertActivity.class);
        // Page URL and payload go in as string extras under the keys url and data.
        intent.putExtra("url", url);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    protected HybridBaseFragment createFragment() {
        // Makes every pushFragment call in the base container create a PayFragment.
        return new PayFragment();
    }

    @Override
    protected void initContent() {
        downloadService = new HybridDownloadService(this);
        downloadService.start(new HybridDownloadService.DownloadListener2() {
            @Override
            public void onConfigReady() {
                // A destroyed page does nothing. A cancel during download ends the page with code
                // 2 instead of going on to init.
                if (isDestroyed()) {
                    return;
                }
                if (cancelled) {
                    finishWithError(2, "用户取消");
                } else {
                    checkNetworkAndInit(PayAlertActivity.this);
                }
            }
        });
    }

    protected void checkNetworkAndInit(final Activity activity) {
        HybridInitializerFactory.create(activity).init(activity, new BaseHybridManager.ResultCallback() {
            @Override
            public void onResult(final boolean ret) {
                // The result is handled on the main looper through a posted Runnable, whatever
                // thread calls onResult, because it shows a Toast and finishes the activity.
                // Cancel wins over no network (code 1), which wins over a failed init (code 101).
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            finishWithError(2, "用户取消");
                        } else {
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                finishWithError(1, "无网络连接");
                            } else {
                                if (ret) {
                                    openUrlFromIntent();
                                } else {
                                    Toast.makeText(activity, "界面初始化失败", Toast.LENGTH_LONG).show();
                                    ErrorReporter.getInstance().report(101, "Hybrid界面初始化失败");
                                    finishAll();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    private void finishWithError(int errorCode, String errorMsg) {
        // Reports the code and message, then finishes through finishAll.
        ErrorReporter.getInstance().report(errorCode, errorMsg);
        finishAll();
    }

    @Override
    protected int getIntentLayerType() {
        return 1;
    }

    @Override
    protected int getFragmentLayerType() {
        return 1;
    }

    @Override
    public void showContainerView() {
        // Only the first call reveals and animates; later calls do nothing while the container is
        // already visible.
        if (contentView.getVisibility() != View.VISIBLE) {
            Logger.log("show container view");
            contentView.setVisibility(View.VISIBLE);
            contentView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.open_slide_in_bottom));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a download still in progress; onConfigReady also checks isDestroyed in case its
        // callback is already on the way.
        if (downloadService != null) {
            downloadService.cancel();
        }
        downloadService = null;
    }

    /**
     * 动画切换界面
     *
     * @param targetHeight 修改高度
     */
    @Override
    public void animateContainerHeight(final int targetHeight) {
        final int startHeight = contentView.getHeight();
        // The animated value runs from 0 to targetHeight and is added to the starting height, so
        // the argument acts as a change: start 600 with 200 ends at 800, and with -200 ends at
        // 400.
        ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight).setDuration(getResources().getInteger(R.integer.config_activityShortDur));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (contentView != null) {
                    contentView.getHeight();
                    ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                    // Every frame writes the height into the layout params and sets them again so
                    // a new layout pass is requested.
                    lp.height = startHeight + (Integer) animation.getAnimatedValue();
                    contentView.setLayoutParams(lp);
                }
            }
        });
        animator.start();
    }
}
