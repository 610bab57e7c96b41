/*
 * Shows the user's watchlist with live quotes, filtered by a market tab and sortable by price or
 * by a value column whose figure can be switched. A list arrives through onUserListLoaded, which
 * carries over known prices, stores it in optionalList, redraws, subscribes to quotes and starts a
 * server sync. Quote pushes come back through DataUpdateListener into applyQuoteUpdates, which
 * overwrites item fields in place and redraws. Every redraw goes through refreshList: it filters
 * optionalList by currentTab, sorts the copy with SortComparator using sortMode, priceSortState
 * and valueSortState, hands it to the adapter and broadcasts the sort status.
 */
package com.velrodor.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshScrollView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.base.utils.NetworkUtil;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.activity.MarketSearchActivity;
import com.velrodor.market.adapter.MarketOptionalAdapter;
import com.velrodor.market.stockutil.MarketCategory;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.UserListCallback;
import com.velrodor.sdk.user.UserSdk;
import com.velrodor.sdk.user.db.UserDatabase;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;
import com.velrodor.sdk.user.model.OptionalItem;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * “自选”页
 */
public class OptionalFragment extends MarketFragment implements View.OnClickListener, UserListCallback, MarketOptionalAdapter.OptionalItemListener, Handler.Callback {

    private View titleBar;
    private TextView titleTypeText;// “全部”“沪深”...
    private TextView titlePriceText;
    private TextView titleValueText;
    private UPPullToRefreshScrollView emptyRefreshView;
    private DropDownPopupWindow stockPopup;
    private TextView[] tabViews;

    /**
     * Changed only by onValueClick and kept by resetSortState, so a reset leaves the chosen column
     * in place.
     */
    private int sortMode = 0;// 0：涨幅排序；1：涨跌排序；2：市值排序
    /**
     * Price and value sorting are exclusive: clicking one header sets the other state back to 0,
     * and SortComparator checks the price state first.
     */
    private int priceSortState = 0;// 0：默认；1：降序；2：升序
    private int valueSortState = 0;// 0：默认；1：降序；2：升序
    /**
     * Index 0..7, matching the popup tab tags set in bindPopupViews, the titles in updateTabTitle
     * and the category filter in filterByMarket.
     */
    private int currentTab = 0;// 选中的市场

    private MarketOptionalAdapter optionalAdapter;
    private UPPullToRefreshRecyclerView listRefreshView;
    private UPMarketMonitorAgent monitorAgent;// 网络交互

    /**
     * Null until the first onUserListLoaded. Filtered copies hold the same item objects, so quote
     * updates written here also show in the adapter's rows.
     */
    private List<OptionalItem> optionalList;

    private View dividerView;
    private View bottomLayout;

    /**
     * Gives DataUpdateListener access to the private applyQuoteUpdates.
     */
    static void applyQuoteUpdatesOf(OptionalFragment fragment, List<StockQuote> quotes) {
        fragment.applyQuoteUpdates(quotes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        optionalAdapter = new MarketOptionalAdapter(getActivity());
        optionalAdapter.setActionListener(this);
        optionalAdapter.setFootVisible(false);
        monitorAgent = new UPMarketMonitorAgent(getActivity());
        // Unregistered in onDestroy; the only action handled is the sort reset in
        // onBroadcastReceived.
        registerActionReceiver(getActivity(), new String[]{"ACTION_OPTION_CANCEL_SORTED"});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterActionReceiver(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the removal in onDestroyView, so list callbacks arrive only while the view
        // and its widgets exist.
        UserSdk.addListListener(getActivity(), this);
        return view;
    }

    @Override
    public void onDestroyView() {
        UserSdk.removeListListener(getActivity(), this);
        super.onDestroyView();
    }

    @Override
    public String getPageTitle(Context context) {
        return context.getString(R.string.market_optional_fragment_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_optional_fragment;
    }

    @Override
    public void initView(View content) {
        titleBar = content.findViewById(R.id.title_bar);

        View itemSel = content.findViewById(R.id.title_type_layout);
        titleTypeText = (TextView) content.findViewById(R.id.title_type);
        titlePriceText = (TextView) content.findViewById(R.id.title_price);
        titleValueText = (TextView) content.findViewById(R.id.title_value);
        dividerView = content.findViewById(R.id.optional_divider);

        listRefreshView = (UPPullToRefreshRecyclerView) content.findViewById(R.id.pull_to_refresh_view);
        RecyclerView recyclerView = listRefreshView.getRefreshableView();
        recyclerView.setAdapter(optionalAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        UPDividerItemDecoration dividerItemDecoration = new UPDividerItemDecoration(getActivity());
        recyclerView.addItemDecoration(dividerItemDecoration);

        itemSel.setOnClickListener(this);
        titlePriceText.setOnClickListener(this);
        titleValueText.setOnClickListener(this);
        content.findViewById(R.id.optional_assistant).setOnClickListener(this);
        setRefreshView(listRefreshView);
    }

    @Override
    public void loadData() {
        // Does nothing useful until a list has been loaded; onUserListLoaded subscribes again once
        // data is there.
        subscribeQuotes();
    }

    @Override
    public void unloadData() {
        // Uses monitor id 0, the same id subscribeQuotes registers, so this stops exactly that
        // subscription.
        monitorAgent.cancelMonitor(0);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        if ("ACTION_OPTION_CANCEL_SORTED".equals(intent.getAction())) {
            resetSortState();
        }
    }

    // 同步
    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Without a network the pull is ended at once so the spinner does not hang.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.up_base_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
        } else {
            // With a network the pull stays open until stopRefreshing, which onUserListLoaded
            // calls when the list arrives.
            UserSdk.setAutoSync(getActivity(), false);
        }
    }

    public void syncFromServer() {
        // Registers a fresh SyncResultListener on each call; when optionals load it shows the save
        // or give-up merge dialog.
        UserSdk.addOptionalListener(getActivity(), new SyncResultListener(this));
    }

    // 注册通知，并向服务器请求最新数据
    private void subscribeQuotes() {
        List<OptionalItem> optionals = optionalList;
        // An empty watchlist cancels monitor 0, so pushes for stocks that have been removed stop.
        if (optionals == null || optionals.isEmpty()) {
            monitorAgent.cancelMonitor(0);
            return;
        }
        QuoteRequest quoteRequest = new QuoteRequest();
        quoteRequest.setReversed(true);
        for (int i = 0; i < optionals.size(); i++) {
            OptionalItem item = optionals.get(i);
            // Null entries are skipped and never requested.
            if (item != null) {
                quoteRequest.add(item.setCode, item.code);
            }
        }
        // The request is always built but sent only while resumed; a paused fragment gets its
        // subscription from a later loadData.
        if (resumed) {
            monitorAgent.monitorStockQuote(0, quoteRequest, new DataUpdateListener(this));
        }
    }

    // 更新報價信息
    private void applyQuoteUpdates(List<StockQuote> quotes) {
        // Quotes are matched to items by setCode plus code (the quote carries the code in name and
        // the stock name in code), and the first matching quote wins.
        if (quotes == null || quotes.isEmpty()) {
            return;
        }
        List<OptionalItem> optionals = optionalList;
        if (optionals == null || optionals.isEmpty()) {
            return;
        }
        List<OptionalItem> updates = new ArrayList<OptionalItem>();
        for (OptionalItem item : optionals) {
            for (StockQuote quote : quotes) {
                // Each item takes the first matching quote only (see the break below); an item
                // with no matching quote keeps its old values.
                if (item.setCode == quote.market && TextUtils.equals(item.code, quote.name)) {
                    if (!TextUtils.equals(item.name, quote.code)) {
                        // Only items whose name changed are collected, so price changes alone are
                        // never written to the database.
                        updates.add(item);// 名称有变化
                    }
                    item.setCode = quote.market;
                    item.code = quote.name;
                    item.name = quote.code;
                    item.category = quote.decimals;
                    item.precise = quote.status;
                    item.preClose = quote.preClose;
                    item.nowPrice = quote.close;
                    item.changeValue = quote.change;
                    item.changeRatio = quote.changeRate;
                    item.totalMarketValue = quote.totalValue;
                    item.buyPrice = quote.buyPrice;
                    item.sellPrice = quote.sellPrice;
                    item.tradeStatus = quote.tradeStatus;
                    break;
                }
            }
        }
        // Redraws even when no quote matched, which also re-sorts by the fresh prices.
        refreshList(currentTab);
        if (!updates.isEmpty()) {
            // Renamed items are persisted after the redraw, so the list does not wait for the
            // write.
            UserDatabase.getInstance(getActivity()).saveOptionals(updates);
        }
    }

    /**
     * Triggered by the cancel-sorted broadcast; it drops both sort directions and restores stored
     * position order.
     */
    private void resetSortState() {
        priceSortState = 0;
        valueSortState = 0;
        updateSortIcons();
        refreshList(currentTab);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_type_layout) {
            togglePopup();
        } else if (view.getId() == R.id.title_price) {
            onPriceSortClicked();
        } else if (view.getId() == R.id.title_value) {
            onValueSortClicked();
        } else if (view.getId() == R.id.search_icon) {
            startActivity(new Intent(getActivity(), MarketSearchActivity.class));
        } else if (view.getId() == R.id.btn_all_stock || view.getId() == R.id.btn_hs_stock || view.getId() == R.id.btn_hk_stock || view.getId() == R.id.btn_us_stock
                || view.getId() == R.id.btn_metal_stock || view.getId() == R.id.btn_futures_stock || view.getId() == R.id.btn_spot_stock || view.getId() == R.id.btn_fund_stock) {
            // 选择某一市场
            currentTab = (Integer) view.getTag();
            updateTabTitle(currentTab);
            // 刷新列表
            refreshList(currentTab);
            selectTab(currentTab);
            // 关闭弹窗
            togglePopup();
        } else if (view.getId() == R.id.shade_view) {
            // popupwindow显示状态下时，点击阴影，收起popupwindow
            togglePopup();
        } else if (view.getId() == R.id.optional_assistant) {
            // Stay empty when no profile is returned, so the page is opened with blank parameters.
            String userId = "";
            String userToken = "";
            OptionalStock stock = UserApi.getUserProfile(getActivity());
            if (stock != null) {
                userId = stock.getAccountId();
                userToken = stock.getUserKeys()[0];
            }
            // The account id and the first user key are sent as query parameters to the assistant
            // page.
            final Uri uri = Uri.parse("https://ia.quotes.example/several/stock/h5").buildUpon().appendQueryParameter("sUid", userId).appendQueryParameter("token", userToken).build();
            UrlRouter.openUrl(getActivity(), uri.toString());
        }
    }

    @Override
    public void onUserListLoaded(List<OptionalItem> list) {
        // 扩展实时价格
        if (optionalList != null && !optionalList.isEmpty() && list != null && !list.isEmpty()) {
            // For each new item, copy the last known quote fields from the matching old item (same
            // setCode and code), so rows show prices before new quotes arrive. New stocks keep
            // their loaded values. Skipped on the first load, when optionalList is null.
            for (int i = 0; i < list.size(); i++) {
                OptionalItem optionalItem = list.get(i);
                for (int j = 0; j < optionalList.size(); j++) {
                    OptionalItem quote = optionalList.get(j);
                    if (optionalItem.setCode == quote.setCode && TextUtils.equals(optionalItem.code, quote.code)) {
                        optionalItem.setCode = quote.setCode;
                        optionalItem.code = quote.code;
                        optionalItem.name = quote.name;
                        optionalItem.category = quote.category;
                        optionalItem.preClose = quote.preClose;
                        optionalItem.nowPrice = quote.nowPrice;
                        optionalItem.changeValue = quote.changeValue;
                        optionalItem.changeRatio = quote.changeRatio;
                        optionalItem.totalMarketValue = quote.totalMarketValue;
                        optionalItem.buyPrice = quote.buyPrice;
                        optionalItem.sellPrice = quote.sellPrice;
                        optionalItem.tradeStatus = quote.tradeStatus;
                        break;
                    }
                }
            }
        }
        // Replaces the master list; later filters and quote updates work on these items.
        optionalList = list;
        refreshList(currentTab);

        // 注册通知，并向服务器请求最新数据
        subscribeQuotes();
        // 停止pull
        stopRefreshing();
        // Each list load registers another sync listener.
        syncFromServer();
    }

    @Override
    public void stopRefreshing() {
        if (listRefreshView != null) {
            listRefreshView.onRefreshComplete();
        }
        if (emptyRefreshView != null) {
            emptyRefreshView.onRefreshComplete();
        }
    }

    // 刷新表头文字和排序图标
    private void updateSortIcons() {
        // Mode 1 shows change value, mode 2 total market value, and any other mode, 0 included,
        // shows change ratio.
        if (sortMode == 1) {
            titleValueText.setText(R.string.market_optional_change_value);
        } else if (sortMode == 2) {
            titleValueText.setText(R.string.market_optional_total_market_value);
        } else {
            titleValueText.setText(R.string.market_optional_change_ratio);
        }

        // State 1 shows the descending icon, 2 the ascending icon, and 0 the neutral icon; the
        // price header follows the same rule.
        Drawable valueSortIcon = valueSortState == 1 ? getResources().getDrawable(R.drawable.market_icon_sort_descend)
                : (valueSortState == 2 ? getResources().getDrawable(R.drawable.market_icon_sort_ascend)
                : getResources().getDrawable(R.drawable.market_icon_sort_none));
        titleValueText.setCompoundDrawablesWithIntrinsicBounds(null, null, valueSortIcon, null);
        Drawable priceSortIcon = priceSortState == 1 ? getResources().getDrawable(R.drawable.market_icon_sort_descend)
                : (priceSortState == 2 ? getResources().getDrawable(R.drawable.market_icon_sort_ascend)
                : getResources().getDrawable(R.drawable.market_icon_sort_none));
        titlePriceText.setCompoundDrawablesWithIntrinsicBounds(null, null, priceSortIcon, null);
    }

    // 刷新列表
    private void updateList(List<OptionalItem> list) {
        // An empty or null list both reach the adapter as null and request the empty layout.
        if (list == null || list.isEmpty()) {
            showEmptyView(true);
            optionalAdapter.setItems((List<OptionalItem>) null, sortMode);
        } else {
            showEmptyView(false);
            optionalAdapter.setItems(list, sortMode);
        }
    }

    private void updateTabTitle(int position) {
        // 0 marks an unknown position, which leaves the current title text unchanged.
        int title = 0;
        if (position == 0) {
            title = R.string.market_optional_all_stock;
        } else if (position == 1) {
            title = R.string.market_optional_hs_stock;
        } else if (position == 2) {
            title = R.string.market_optional_hk_stock;
        } else if (position == 3) {
            title = R.string.market_optional_us_stock;
        } else if (position == 4) {
            title = R.string.market_optional_index_stock;
        } else if (position == 5) {
            title = R.string.market_optional_futures_stock;
        } else if (position == 6) {
            title = R.string.market_optional_spot_stock;
        } else if (position == 7) {
            title = R.string.market_optional_fund_stock;
        }
        if (title != 0) {
            titleTypeText.setText(title);
        }
    }

    private void refreshList(int position) {
        // filterByMarket returns a new list, so sorting reorders only the copy and optionalList
        // keeps its loaded order.
        List<OptionalItem> list = filterByMarket(position);
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, new SortComparator());
        }
        updateList(list);
        // Broadcast on every redraw, so listeners also learn when the watchlist becomes empty.
        broadcastSortStatus();
    }

    private List<OptionalItem> filterByMarket(int position) {
        List<OptionalItem> optionals = optionalList;
        if (optionals == null || optionals.isEmpty()) {
            // Returns null rather than an empty list when nothing is loaded; refreshList and
            // updateList both accept either.
            return null;
        }
        List<OptionalItem> ret = new ArrayList<OptionalItem>();
        for (int i = 0; i < optionals.size(); i++) {
            OptionalItem item = optionals.get(i);
            if (MarketCategory.isCategoryCode(position, item.category)) {
                ret.add(item);
            }
        }
        return ret;
    }

    private void togglePopup() {
        if (stockPopup == null) {
            // Inflated with contentView only for layout parameters and not attached, since the
            // popup owns the view.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.market_optional_pop_layout, (ViewGroup) contentView, false);
            bindPopupViews(view);

            stockPopup = new DropDownPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A background is set so that, with outside touch enabled, tapping outside the window
            // dismisses it.
            stockPopup.setBackgroundDrawable(new BitmapDrawable());
            stockPopup.setFocusable(true);
            stockPopup.setOutsideTouchable(true);
            stockPopup.setAnimationStyle(R.style.popup_window_anim_style);
        }
        if (stockPopup.isShowing()) {
            stockPopup.dismiss();
        } else {
            stockPopup.showAsDropDown(titleBar);
            // Re-highlights the current tab each time the popup opens.
            selectTab(currentTab);
        }
    }

    // 处理popupwindow事件
    private void bindPopupViews(View view) {
        TextView mAllStockText = (TextView) view.findViewById(R.id.btn_all_stock);
        TextView mHsStockText = (TextView) view.findViewById(R.id.btn_hs_stock);
        TextView mHkStockText = (TextView) view.findViewById(R.id.btn_hk_stock);
        TextView mUsStockText = (TextView) view.findViewById(R.id.btn_us_stock);
        TextView mMetalStockText = (TextView) view.findViewById(R.id.btn_metal_stock);
        TextView mFuturesStockText = (TextView) view.findViewById(R.id.btn_futures_stock);
        TextView mSpotStockText = (TextView) view.findViewById(R.id.btn_spot_stock);
        TextView mFundStockText = (TextView) view.findViewById(R.id.btn_fund_stock);
        View shadeView = view.findViewById(R.id.shade_view);

        tabViews = new TextView[]{mAllStockText, mHsStockText, mHkStockText, mUsStockText, mMetalStockText, mFuturesStockText, mSpotStockText, mFundStockText};
        for (int i = 0; i < tabViews.length; i++) {
            // The tag is the array index, which onClick reads back as currentTab.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
        }
        shadeView.setOnClickListener(this);
    }

    // 选中某一市场
    private void selectTab(int position) {
        // tabViews is null until the popup is first built, so selections before that are ignored.
        if (tabViews == null || tabViews.length <= 0) {
            return;
        }
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
        }
    }

    private void showEmptyView(boolean animate) {
        // Called before the view exists, nothing can be shown or hidden yet.
        if (contentView == null) {
            return;
        }
        // The stub inflates only once and the inflated view is kept in emptyRefreshView, so later
        // calls skip this block.
        if (emptyRefreshView == null) {
            ViewStub stub = (ViewStub) contentView.findViewById(R.id.empty_view_stub);
            if (stub != null) {
                View tempView = stub.inflate();
                emptyRefreshView = (UPPullToRefreshScrollView) tempView.findViewById(R.id.empty_refresh_view);
                emptyRefreshView.getRefreshableView().setFillViewport(true);
                ImageView searchIcon = (ImageView) tempView.findViewById(R.id.search_icon);
                searchIcon.setOnClickListener(this);
                emptyRefreshView.setVisibility(View.GONE);
                // Handed to setRefreshView like listRefreshView in initView. stopRefreshing ends its
                // pull too.
                setRefreshView(emptyRefreshView);
            }
        }

        if (bottomLayout == null) {
            bottomLayout = contentView.findViewById(R.id.bottom_layout);
        }

        // The empty layout replaces the whole page only on tab 0 (all stocks); an empty market tab
        // keeps the header and list visible so another tab can still be chosen.
        if (animate && currentTab == 0) {
            emptyRefreshView.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            listRefreshView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            emptyRefreshView.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            listRefreshView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (optionalAdapter != null) {
            List<OptionalItem> items = optionalAdapter.getItems();
            if (items != null && !items.isEmpty()) {
                int size = items.size();
                // Clamps the position into 0..size; for example 10 with 4 items becomes 4, and -1
                // becomes 0.
                position = Math.min(position, size);
                position = Math.max(position, 0);
                ArrayList<StockQuote> stocks = new ArrayList<StockQuote>(size);
                for (int i = 0; i < size; i++) {
                    // Each entry carries only market, code, name and decimals, with code and name
                    // crossed over the same way applyQuoteUpdates reads quotes.
                    StockQuote s = new StockQuote();
                    s.market = items.get(i).setCode;
                    s.code = items.get(i).name;
                    s.name = items.get(i).code;
                    s.decimals = items.get(i).category;
                    stocks.add(s);
                }
                MarketNavigator.openStockList(getActivity(), stocks, position);
            }
        }
    }

    @Override
    public void onValueClick() {
        // Cycles the value column 0 → 1 → 2 → 0 (change ratio, change value, total market value);
        // an active value sort then applies to the new column.
        sortMode = (sortMode + 1) % 3;
        updateSortIcons();
        refreshList(currentTab);
    }

    private void onPriceSortClicked() {
        // Cycles 0 → 1 → 2 → 0, that is default, descending, ascending, then default again.
        priceSortState = (priceSortState + 1) % 3;
        valueSortState = 0;
        // Broadcasts with the new state; refreshList below broadcasts it again after the redraw.
        broadcastSortStatus();
        updateSortIcons();
        refreshList(currentTab);
    }

    private void onValueSortClicked() {
        valueSortState = (valueSortState + 1) % 3;
        priceSortState = 0;
        broadcastSortStatus();
        updateSortIcons();
        refreshList(currentTab);
    }

    private class SortComparator implements Comparator {

        /**
         * Returns the sign for the chosen direction: (5, 3, true) gives 1 and (5, 3, false) gives
         * -1. Equal values, or a NaN on either side, give 0.
         */
        private int compareValues(double item1, double item2, boolean isAsc) {
            int state = 0;
            if (item1 > item2) {
                state = isAsc ? 1 : -1;
            } else if (item1 < item2) {
                state = isAsc ? -1 : 1;
            }
            return state;
        }

        @Override
        public int compare(Object item1, Object item2) {
            return compare((OptionalItem) item1, (OptionalItem) item2);
        }

        public int compare(OptionalItem item1, OptionalItem item2) {
            int ret = 0;
            // 默认排序
            if (priceSortState == 0 && valueSortState == 0) {
                // With no sort chosen, items keep their stored position order through the native
                // comparator.
                ret = UPUniquePositionJNI.comparePosition(item1.position, item2.position);
            } else if (priceSortState == 2) {// 升序
                ret = compareValues(item1.nowPrice, item2.nowPrice, true);
            } else if (priceSortState == 1) {// 降序
                ret = compareValues(item1.nowPrice, item2.nowPrice, false);
            } else if (valueSortState == 2) {// 升序
                if (sortMode == 1) {
                    ret = compareValues(item1.changeValue, item2.changeValue, true);
                } else if (sortMode == 2) {
                    ret = compareValues(item1.totalMarketValue, item2.totalMarketValue, true);
                } else {
                    ret = compareValues(item1.changeRatio, item2.changeRatio, true);
                }
            } else if (valueSortState == 1) {// 降序
                if (sortMode == 1) {
                    ret = compareValues(item1.changeValue, item2.changeValue, false);
                } else if (sortMode == 2) {
                    ret = compareValues(item1.totalMarketValue, item2.totalMarketValue, false);
                } else {
                    ret = compareValues(item1.changeRatio, item2.changeRatio, false);
                }
            }
            return ret;
        }
    }

    private void broadcastSortStatus() {
        // 0：无自选；1：未排序；2：已排序
        int isSort = 1;
        if (optionalList == null || optionalList.isEmpty()) {
            isSort = 0;
        } else if (priceSortState != 0 || valueSortState != 0) {
            isSort = 2;
        }
        Intent intent = new Intent("ACTION_OPTION_IS_SORTED");
        intent.putExtra("status_key", isSort);
        sendLocalBroadcast(getActivity(), intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks every message as not handled here.
        return false;
    }
}
