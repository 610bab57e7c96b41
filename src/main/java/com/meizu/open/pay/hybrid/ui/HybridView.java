/*
 * A full-size frame that stacks a no-network/error view, a loading indicator and the web view
 * container, and each show method makes exactly one of them visible. The loading methods start or
 * stop the indicator's animation along with the visibility change. The two error states reuse the
 * same EmptyView with a different image, title and click listener, and the listeners must be set
 * through the setters before the matching show call. The fraction accessors read and set position
 * as a share of the view's own size.
 */
package com.meizu.open.pay.hybrid.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meizu.common.widget.EmptyView;
import com.meizu.common.widget.LoadingView;
import com.meizu.open.pay.hybrid.BaseWebView;
import com.meizu.res.R;

/**
 * WebView显示控件
 */
public class HybridView extends FrameLayout {
    private BaseWebView webView;
    private View webContainer;
    private View progressContainer;
    private LoadingView progressBar;
    private TextView progressText;
    /**
     * Stored only; it reaches the EmptyView when showNoNetwork runs, so setting it afterwards
     * doesn't change the view already showing.
     */
    private OnClickListener noNetworkClickListener;
    private OnClickListener networkErrorClickListener;
    private EmptyView emptyView;

    /**
     * @param context 容器Activity
     */
    public HybridView(Context context) {
        super(context);
        // Fills its parent so each child, also sized to match parent, covers the same area.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //====== webview container======
        webContainer = inflate(getContext(), R.layout.open_pay_webview_container, null);
        webContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //=======================

        //===== webview /=======
        webView = (BaseWebView) webContainer.findViewById(R.id.webview);
        webView.init();

        // Returning true consumes the long press, so the web view's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        //====== progress container======
        progressContainer = inflate(getContext(), R.layout.open_pay_loading_progress_container, null);
        progressBar = (LoadingView)progressContainer.findViewById(R.id.progress_bar);
        progressText = (TextView) progressContainer.findViewById(R.id.progress_text);
        // Track and bar use the same theme color.
        progressBar.setBarBackgroundColor(getResources().getColor((R.color.mz_theme_color_tomato)));
        progressBar.setBarColor(getResources().getColor((R.color.mz_theme_color_tomato)));
        progressContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The loading and empty views start hidden while the web container stays visible, so the
        // initial state equals showContent.
        progressContainer.setVisibility(GONE);
        //====================

        //====no net work container===
        emptyView = (EmptyView)LayoutInflater.from(context).inflate(R.layout.open_pay_no_network_view, null);
        emptyView.setTitleColor(Color.GRAY);
        emptyView.setVisibility(GONE);
        //===========================

        addView(emptyView);
        // Add order sets drawing order, with the web container on top, though only one child is
        // visible at a time.
        addView(progressContainer);
        addView(webContainer);
    }

    public BaseWebView getWebView() {
        return webView;
    }

    public void showLoading() {
        showLoading(getResources().getString(R.string.msg_loading));
    }

    public void showLoading(String msg) {
        progressText.setText(msg);
        progressBar.startLoading();
        progressBar.setVisibility(VISIBLE);
        progressContainer.setVisibility(VISIBLE);
        webContainer.setVisibility(GONE);
        // Shows the message and starts the animation, hiding content and the empty view.
        emptyView.setVisibility(GONE);
    }

    public void showContent() {
        progressBar.stopLoading();
        progressBar.setVisibility(GONE);
        progressContainer.setVisibility(GONE);
        webContainer.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void showNoNetwork() {
        progressBar.stopLoading();
        progressBar.setVisibility(GONE);
        progressContainer.setVisibility(GONE);
        webContainer.setVisibility(GONE);
        emptyView.setImageResource(R.drawable.mz_ic_empty_view_no_network);
        emptyView.setTitle(getResources().getString(R.string.mz_wif_setting_dialog_message));
        // Each call re-applies the stored listener, so the EmptyView always carries the listener
        // of the state it currently shows.
        emptyView.setOnClickListener(noNetworkClickListener);
        emptyView.setVisibility(VISIBLE);
    }

    public void showNetworkError() {
        progressBar.stopLoading();
        progressBar.setVisibility(GONE);
        progressContainer.setVisibility(GONE);
        webContainer.setVisibility(GONE);
        emptyView.setImageResource(R.drawable.mz_ic_empty_view_refresh);
        emptyView.setTitle(getResources().getString(R.string.network_error_to_refresh));
        emptyView.setOnClickListener(networkErrorClickListener);
        emptyView.setVisibility(VISIBLE);
    }

    public void setNoNetworkClickListener(OnClickListener onClickListener) {
        noNetworkClickListener = onClickListener;
    }

    public void setNetworkErrorClickListener(OnClickListener onClickListener) {
        networkErrorClickListener = onClickListener;
    }

    /**
     * 获得当前位置Y百分比
     *
     * @return Y百分比
     */
    public float getYFraction() {
        int height = getHeight();
        // Before layout the height is 0 and this returns 0 instead of dividing by zero; for
        // example, y 200 with height 800 gives 0.25.
        return height == 0 ? 0 : getY() / (float) height;
    }

    /**
     * 设置Y百分比
     *
     * @param fraction 百分比
     */
    public void setYFraction(float fraction) {
        int height = getHeight();
        // Fraction 0.5 with height 800 puts y at 400; before layout the view is placed at 0
        // whatever the fraction.
        setY((height > 0) ? (fraction * height) : 0);
    }

    /**
     * 获得当前位置X百分比
     *
     * @return X百分比
     */
    public float getXFraction() {
        int width = getWidth();
        // Same rule on the horizontal axis: 0 when width is 0, otherwise x divided by width.
        return width == 0 ? 0 : getX() / (float) width;
    }

    /**
     * 设置X百分比
     *
     * @param fraction 百分比
     */
    public void setXFraction(float fraction) {
        int width = getWidth();
        // Fraction 1 with width 1080 moves the view to x 1080; before layout it goes to 0.
        setX((width > 0) ? (fraction * width) : 0);
    }
}
