/*
 * Full-size container that shows either a loading indicator or an empty view with a network
 * message and icon. Its layout is inflated once in the constructor. Each show and hide method
 * toggles the visibility of those two views. A status integer records which message was shown
 * last, and callers can read it, for example inside the click listener set on the empty view.
 */
package com.meizu.flyme.wallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meizu.common.widget.EmptyView;
import com.meizu.flyme.wallet.R;

public class WalletLoadingView extends FrameLayout {

    /**
     * Values returned by getLoadingStatus; showNetworkError stores NORMAL_LOADING and
     * showNoNetwork stores NO_NETWORK_LOADING.
     */
    private static final int NON_LOADING = 0;
    private static final int NO_NETWORK_LOADING = 1;
    private static final int NORMAL_LOADING = 2;
    private int loadingStatus = NON_LOADING;

    private EmptyView emptyView;
    private View loadingView;
    private Context context;

    public WalletLoadingView(Context context) {
        this(context, null);
    }

    public WalletLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WalletLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // The layout is inflated without a parent, so the size attributes on its root are dropped;
        // addView then gives it this FrameLayout's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.base_web_container, null);
        emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        loadingView = view.findViewById(R.id.loading_view);
        addView(view);
    }

    /**
     * The empty view is hidden but loadingStatus is left as it was, so the last error kind can
     * still be read while loading.
     */
    public void showLoading() {
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The loading view is hidden first so that only one of the two views is shown. The status
     * becomes 2 and the empty view shows the refresh icon and the network-unavailable title.
     */
    public void showNetworkError() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        loadingStatus = NORMAL_LOADING;
        emptyView.setImageDrawable(getResources().getDrawable(R.drawable.mz_ic_empty_view_refresh));
        emptyView.setTitle(getResources().getString(R.string.network_unavailable));
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showNetworkError, but the status becomes 1 and the empty view shows the no-network
     * icon and title.
     */
    public void showNoNetwork() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
        loadingStatus = NO_NETWORK_LOADING;
        emptyView.setImageDrawable(getResources().getDrawable(R.drawable.mz_ic_empty_view_no_network));
        emptyView.setTitle(getResources().getString(R.string.Network_not_open));
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the status to 0 and hides only the empty view; the loading view's visibility is not
     * changed.
     */
    public void hideEmptyView() {
        loadingStatus = NON_LOADING;
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The listener goes on the empty view, so taps register only while an error is shown.
     */
    public void setClickListener(OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

    public int getLoadingStatus() {
        return loadingStatus;
    }
}
