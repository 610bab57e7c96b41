/*
 * Base fragment for market pages that inflates its layout once, binds a stock quote and loads data
 * lazily while resumed and visible. Subclasses supply the layout id and view setup, implement
 * loadData and unloadData, and override the empty hooks. Visibility comes from setUserVisible and
 * lifecycle from onResume and onPause. The class also wires pull-to-refresh to loadData and
 * manages a single local broadcast receiver that forwards to onBroadcastReceived.
 */
package com.velrodor.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.utils.NetworkUtil;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

/**
 * 行情Fragment基类
 */
public abstract class MarketFragment extends Fragment implements UPPullToRefreshBase.OnRefreshListener, LazyLoadable {
    public View contentView;
    public UPPullToRefreshBase refreshView;

    public StockQuote marketData;

    public boolean userVisible = false;
    public boolean resumed = false;

    private BroadcastReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated. On reuse it is first detached from
        // its old parent, because Android refuses to add a view that already has a parent.
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            initView(contentView);
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Binding runs on every view creation once a quote exists, so onMarketDataBound may be
        // called more than once for the same quote.
        if (marketData != null) {
            onMarketDataBound(contentView, marketData);
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (userVisible) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Pausing always unloads, even if the page was not visible.
        unloadData();
    }

    /**
     * 获取布局id
     *
     * @return int
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     *
     * @param view View
     */
    public abstract void initView(View view);

    public void setMarketData(StockQuote marketData) {
        // Only the first non-null quote binds here, and only while resumed. If the fragment is not
        // resumed, binding is left to a later onCreateView.
        boolean firstTime = this.marketData == null && marketData != null;
        this.marketData = marketData;
        if (firstTime && resumed) {
            onMarketDataBound(contentView, marketData);
            if (userVisible) {
                loadData();
            }
        }
    }

    /**
     * 当行情绑定后回调
     *
     * @param contentView View
     * @param marketData  StockQuote
     */
    public void onMarketDataBound(View contentView, StockQuote marketData) {
    }

    public void onVisibleToUser() {
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        // Repeated calls with the same value do nothing.
        if (this.userVisible != userVisible) {
            this.userVisible = userVisible;
            if (resumed) {
                if (userVisible) {
                    loadData();
                } else {
                    unloadData();
                }
            }
            // onVisibleToUser fires on each change to visible, whether or not the fragment is
            // resumed.
            if (userVisible) {
                onVisibleToUser();
            }
        }
    }

    /**
     * 获取页面标题。
     *
     * @param context Context
     * @return String
     */
    public String getPageTitle(Context context) {
        return null;
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase upPullToRefreshBase) {
        // Without a network the refresh ends at once with a toast, so the indicator does not keep
        // spinning. Otherwise it stays until onRefreshComplete is called, for example through
        // stopRefreshing.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.up_base_network_error_toast, Toast.LENGTH_SHORT).show();
            upPullToRefreshBase.onRefreshComplete();
        } else {
            loadData();
        }
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase upPullToRefreshBase) {
    }

    /**
     * 设置刷新View
     *
     * @param refreshView UPPullToRefreshBase
     */
    public void setRefreshView(UPPullToRefreshBase refreshView) {
        this.refreshView = refreshView;
        // A null view is stored without a listener, and stopRefreshing then does nothing.
        if (refreshView != null) {
            refreshView.setOnRefreshListener(this);
        }
    }

    /**
     * 停止刷新
     */
    public void stopRefreshing() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    /**
     * 注册本地广播Receiver
     *
     * @param context Context
     * @param actions 需要监听的Action
     */
    public void registerActionReceiver(Context context, String... actions) {
        // Null or empty action lists register nothing. While a receiver exists, further calls are
        // ignored, so new actions need unregisterActionReceiver first.
        if (actions != null && actions.length != 0) {
            if (receiver == null) {
                receiver = new FragmentReceiver(this);
                IntentFilter filter = new IntentFilter();
                for (String action : actions) {
                    filter.addAction(action);
                }
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
            }
        }
    }

    /**
     * 解除注册本地广播Receiver
     *
     * @param context Context
     */
    public void unregisterActionReceiver(Context context) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            // Clearing the field lets registerActionReceiver register again.
            receiver = null;
        }
    }

    /**
     * 发送本地广播
     *
     * @param context Context
     * @param i       Intent
     */
    public void sendLocalBroadcast(Context context, Intent i) {
        // LocalBroadcastManager delivers only to receivers registered in this process, such as the
        // one from registerActionReceiver.
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * 当本地广播收到消息后回调
     *
     * @param context Context
     * @param intent  Intent
     */
    public void onBroadcastReceived(Context context, Intent intent) {
    }
}
