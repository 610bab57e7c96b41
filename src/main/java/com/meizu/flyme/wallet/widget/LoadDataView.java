/*
 * Wraps an inflated layout holding a progress area and an empty-state view, and switches between
 * showing loading, an empty message or neither. Loading can be shown at once or after a 500 ms
 * delay posted on the main thread. hideLoading and showEmpty cancel any pending delayed show, so a
 * late task cannot bring the spinner back after the result arrives.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.common.widget.EmptyView;
import com.meizu.common.widget.LoadingView;
import com.meizu.flyme.wallet.R;

/**
 * 加载数据view
 */
public class LoadDataView extends FrameLayout {


    private LinearLayout progressContainer;
    private EmptyView emptyView;
    private LoadingView loadingView;
    private TextView loadingText;
    /**
     * Bound to the main looper, so the delayed loading task always runs on the UI thread.
     */
    private Handler handler;

    public LoadDataView(Context context) {
        super(context);
        initViews(context);
    }

    public LoadDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public LoadDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        // The layout is inflated with this view as root, so its children are found through the
        // returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.load_data_view, this);
        progressContainer = (LinearLayout) view.findViewById(R.id.progress_container);
        loadingView = (LoadingView) view.findViewById(R.id.mc_loading_view);
        loadingText = (TextView) view.findViewById(R.id.mc_loading_view_text);
        emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        handler = new Handler(Looper.getMainLooper());
    }


    public void showLoading() {
        this.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.VISIBLE);

        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    /**
     * One shared Runnable instance, so removeCallbacks can find and cancel the pending delayed
     * show.
     */
    private Runnable showLoadingTask = new Runnable() {
        @Override
        public void run() {
            showLoading();
        }
    };

    public void showLoadingDelayed(String text) {
        if (text != null) {
            loadingText.setText(text);
        }
        // Removing first restarts the delay on repeated calls, so only one show is ever pending.
        handler.removeCallbacks(showLoadingTask);
        handler.postDelayed(showLoadingTask, 500);
    }

    public void hideLoading() {
        // Cancelling first stops a pending delayed show from running after loading was hidden.
        handler.removeCallbacks(showLoadingTask);

        progressContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    public void setMessage(String text) {
        loadingText.setText(text);
    }

    public void showEmpty(String title, android.graphics.drawable.Drawable image, View.OnClickListener listener) {
        // Hides and cancels loading before showing the empty view, so the two states never appear
        // together.
        hideLoading();
        this.setVisibility(View.VISIBLE);
        emptyView.setTitle(title);
        if (image != null) {
            emptyView.setImageDrawable(image);
        }
        emptyView.setOnClickListener(listener);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        // Only the empty view is hidden; the LoadDataView itself stays visible.
        emptyView.setVisibility(View.GONE);

    }

}
