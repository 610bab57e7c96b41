/*
 * Full-screen FrameLayout with three stacked layers: an empty view for no-network and error
 * states, a loading layer, and a web container that holds the WebView, the pull-to-refresh layout
 * and a progress bar. The show and hide methods switch which layer is visible, and the web
 * container, added last, draws on top while it is visible. showNoNetwork and showNetworkError
 * attach the click listener stored at that moment, so the listeners must be set before those
 * calls. destroyWebView releases the WebView and detaches all layers.
 */
package com.meizu.hybrid.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meizu.common.widget.EmptyView;
import com.meizu.common.widget.LoadingView;
import com.meizu.hybrid.R;
import com.meizu.hybrid.BaseWebView;
import com.meizu.hybrid.util.ThemeColors;
import com.meizu.ptrpullrefreshlayout.PtrPullRefreshLayout;
import com.meizu.ptrpullrefreshlayout.listener.PullRefreshListener;

/**
 * WebView container and loading view
 *
 */
public class HybridView extends FrameLayout {
    private BaseWebView webView;
    private ProgressBar progressBar;

	private LoadingView loadingView;
	private TextView loadingText;
	private EmptyView emptyView;

	/**
	 * Container for webView, refresh layout and progressBar
	 */
	private View webContainer;
	/**
	 * Holds the loading spinner and its caption. It stays hidden until a loading method shows it.
	 */
	private View loadingContainer;

	private PtrPullRefreshLayout pullRefreshLayout;

	/**
	 * Both are read only when the matching error state is shown; setting one later has no effect
	 * until that state is shown again.
	 */
	private OnClickListener noNetworkClickListener;
	private OnClickListener networkErrorClickListener;

	@SuppressWarnings("deprecation")
	public HybridView(Context context) {
		super(context);

        // HybridView在Window中固定为全屏
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // Inflated with no parent, so layout params are set explicitly before the view is added.
        webContainer = inflate(getContext(), R.layout.webview_container, null);
        webContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        progressBar = (ProgressBar) webContainer.findViewById(R.id.progress_bar);

        webView = (BaseWebView) webContainer.findViewById(R.id.webview);
        // 初始化WebView设置
        webView.setupSettings();

        // 除输入框外，拦截WebView的长按
		webView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the WebView's own long-press handling
				// runs only on editable fields.
				return webView.getHitTestResult().getType() != WebView.HitTestResult.EDIT_TEXT_TYPE;
			}
		});

		pullRefreshLayout = (PtrPullRefreshLayout) webContainer.findViewById(R.id.refreshLayout);
		// Pulling stays off until setPullToRefreshEnabled turns it on.
		pullRefreshLayout.setEnablePull(false);

        loadingContainer = inflate(getContext(), R.layout.loading_progress_container, null);

		loadingView = (LoadingView) loadingContainer.findViewById(R.id.loading_view);
		loadingText = (TextView) loadingContainer.findViewById(R.id.loading_text);
		// The bar and its background use the same theme color.
		loadingView.setBarBackgroundColor(ThemeColors.getThemeColor(getContext()));
		loadingView.setBarColor(ThemeColors.getThemeColor(getContext()));
		loadingContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Starts hidden, so the web container is what shows first.
		loadingContainer.setVisibility(GONE);

		emptyView = (EmptyView) LayoutInflater.from(context).inflate(R.layout.no_network_view, null);
		emptyView.setTitleColor(Color.GRAY);
		emptyView.setVisibility(View.GONE);

		// The order of these calls sets the stacking order: the web container comes last and
		// covers the others, so hiding it reveals the layers beneath.
		addView(emptyView);
        addView(loadingContainer);
		addView(webContainer);
	}

	public BaseWebView getWebView() {
		return webView;
	}

	public void destroyWebView() {
        if (webView != null) {
            // release is called before removeAllViews detaches every layer. After this, the show
            // methods have no attached layer to display.
            removeView(webView);
            webView.release();
        }

		removeAllViews();
	}

	/**
	 * Shows the loading layer before the page is loaded, so a page loaded later opens behind it.
	 */
	public void preloadPage() {
		showDefaultLoading();
	}

	public void release() {
		destroyWebView();
	}

	public void hideLoading() {
		// Same as showContent except that the empty view's visibility is left as it was.
		loadingView.stopLoading();
		loadingView.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.GONE);
        webContainer.setVisibility(View.VISIBLE);
	}

	public void showDefaultLoading() {
        showLoading(getResources().getString(R.string.msg_loading));
	}

	public void showLoading(String text) {
		loadingText.setText(text);
		// The spinner keeps animating until a method that calls stopLoading runs.
		loadingView.startLoading();
		loadingView.setVisibility(View.VISIBLE);
		loadingContainer.setVisibility(View.VISIBLE);
        // The web container is hidden because it would otherwise cover the loading layer.
        webContainer.setVisibility(GONE);
		emptyView.setVisibility(View.GONE);
	}

	public void showContent() {
		loadingView.stopLoading();
		loadingView.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.GONE);
        webContainer.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	public void showNoNetwork() {
		loadingView.stopLoading();
		loadingView.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.GONE);
        webContainer.setVisibility(View.GONE);
		// The image, title and listener are set again on each call, because the same empty view
		// also serves the network-error state.
		emptyView.setImageResource(R.drawable.mz_ic_empty_view_no_network);
		emptyView.setTitle(getResources().getString(R.string.mz_wif_setting_dialog_message));
		emptyView.setOnClickListener(noNetworkClickListener);
		emptyView.setVisibility(View.VISIBLE);
	}

	public void showNetworkError() {
		loadingView.stopLoading();
		loadingView.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.GONE);
        webContainer.setVisibility(View.GONE);
		// The refresh image and error title replace whatever showNoNetwork put on the shared empty
		// view.
		emptyView.setImageResource(R.drawable.mz_ic_empty_view_refresh);
		emptyView.setTitle(getResources().getString(R.string.network_error_to_refresh));
		emptyView.setOnClickListener(networkErrorClickListener);
		emptyView.setVisibility(View.VISIBLE);
	}

	public void setNoNetworkClickListener(OnClickListener noNetworkClickListener) {
		this.noNetworkClickListener = noNetworkClickListener;
	}

	public void setNetworkErrorClickListener(OnClickListener networkErrorClickListener) {
		this.networkErrorClickListener = networkErrorClickListener;
	}

	/**
	 * @return true: the empty view is not visible.
	 */
	public boolean isEmptyViewHidden() {
		// Returns true for both GONE and INVISIBLE.
		return emptyView.getVisibility() != View.VISIBLE;
	}


	// #
	// # Pulling To Refresh
	// #

	/**
	 * @param enabled true: enabled
	 * @param listener 下拉或上拉刷新监听
	 */
	public void setPullToRefreshEnabled(boolean enabled, PullRefreshListener listener) {
		if (pullRefreshLayout != null) {
			pullRefreshLayout.setEnablePull(enabled);
			// Passing false with a listener disables pulling but still stores the listener.
			pullRefreshLayout.setPullGetDataListener(listener);
		}
	}

	public void stopRefresh() {
		if (pullRefreshLayout != null) {
			// Ends the refresh animation that a pull started.
			pullRefreshLayout.refreshComplete();
		}
	}

	// #
	// # Progress related actions
	// #

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * The value is read against the bar's maximum, which its layout sets.
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

}
