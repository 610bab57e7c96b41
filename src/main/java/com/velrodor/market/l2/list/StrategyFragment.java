/*
 * Shows a list of LimitUpStock rows for one strategy type, with three tappable header views that
 * choose the sort column. The fragment does not fetch data itself: requestData asks the hosting
 * activity, through StrategyListener, for the strategy's stocks. Results come back through
 * showData, which sorts every new list by the current sortColumn and sortOrder with a
 * StrategyComparator and hands it to the adapter. showData also switches between the list, empty
 * and error states. Tapping a row opens that stock through UrlRouter.
 */
package com.velrodor.market.l2.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshListView;
import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.l2.model.LimitUpStock;
import com.velrodor.market.l2.view.MarketL2StrategyItemView;
import com.velrodor.router.UrlRouter;
import com.velrodor.upstocksdk.R;

import java.util.Collections;
import java.util.List;

/**
 * L2策略列表页面
 */
public class StrategyFragment extends MarketFragment implements View.OnClickListener {
    // 策略类型
    int strategyType;
    // 页面标题
    private String title;
    // 排列序号
    int sortColumn;
    // 排列方式
    int sortOrder;
    private UPPullToRefreshListView listView;
    /**
     * Created in initView and kept so that showData can push each new list into it.
     */
    StrategyAdapter adapter;
    private ProgressBar progressBar;
    private UPEmptyView emptyView;
    private UPEmptyView errorView;
    // 排序
    TextView sortView;
    // 股票列表
    List<LimitUpStock> items;

    /**
     * One listener serves all three sort headers; each header carries its column number as its
     * view tag.
     */
    private View.OnClickListener sortClickListener = new StrategySortClickListener(this);

    /**
     * 获取L2策略列表页面
     *
     * @param strategyType  策略类型
     * @param title         页面标题
     * @return              新创建的L2策略列表页面
     */
    public static StrategyFragment newInstance(int strategyType, String title) {
        StrategyFragment fragment = new StrategyFragment();
        fragment.strategyType = strategyType;
        fragment.title = title;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_l2_strategy_fragment;
    }

    /**
     * 获取策略类型
     *
     * @return  策略类型
     */
    public int getStrategyType() {
        return strategyType;
    }

    @Override
    public void initView(View rootView) {
        // sortColumn and sortOrder are reset each time the view is built. Both must be set before
        // the bindSortView calls below, which read them to decide which header shows the sort
        // icon.
        sortColumn = 1;

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        emptyView = (UPEmptyView) rootView.findViewById(R.id.empty_view);
        errorView = (UPEmptyView) rootView.findViewById(R.id.error_view);
        errorView.setButtonClickListener(this);

        listView = (UPPullToRefreshListView) rootView.findViewById(R.id.recycler_view);
        listView.setEmptyView(emptyView);
        ListView internalListView = listView.getRefreshableView();
        internalListView.setAdapter(adapter = new StrategyAdapter(getContext()));
        internalListView.setSelector(R.drawable.up_base_item_selector);
        internalListView.setOnItemClickListener(adapter);
        setRefreshView(listView);

        // 默认降序
        sortOrder = 2;
        // Header 1 matches sortColumn, so it gets the descending icon; headers 2 and 3 get only
        // their tag and the listener.
        bindSortView(1, rootView.findViewById(R.id.market_l2_strategy_title_rise));
        bindSortView(2, rootView.findViewById(R.id.market_l2_strategy_title_time));
        bindSortView(3, rootView.findViewById(R.id.market_l2_strategy_title_status));
    }

    @Override
    public void loadData() {
        // items stays null until a non-empty list arrives, so once rows are shown, further
        // loadData calls send nothing. A pull-down goes through requestData(true) instead.
        if (items == null) {
            requestData(false);
        }
    }

    @Override
    public void unloadData() {
    }

    @Override
    public String getPageTitle(Context context) {
        return title;
    }

    private void bindSortView(int index, View view) {
        view.setTag(index);
        view.setOnClickListener(sortClickListener);
        // Only the header whose index equals sortColumn is stored as sortView and given a sort
        // icon.
        if (index == sortColumn) {
            sortView = (TextView) view;
            sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, sortIcon(sortOrder), null);
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshView   刷新View
     */
    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        requestData(true);
    }

    /**
     * 展示数据
     *
     * @param items 股票信息列表
     * @param result  结果
     */
    public void showData(List<LimitUpStock> items, boolean result) {
        // An empty or null result never replaces rows already shown. For example, if 20 rows are
        // on screen and a refresh returns null with result false, the 20 rows stay and no error
        // appears. Only when nothing is shown does result choose between the empty view (true) and
        // the error view (false).
        if (items == null || items.isEmpty()) {
            if (this.items == null || this.items.size() == 0) {
                if (result) {
                    showEmpty();
                } else {
                    showError();
                }
            }
        } else {
            this.items = items;
            // The incoming list is sorted in place, and the same list object is held by both items
            // and the adapter.
            sortItems(items, sortColumn, sortOrder);
            adapter.setItems(items);

            showList();
        }
        // Ends the pull-down animation for every outcome, but only when a refresh is in progress.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    private void showEmpty() {
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showError() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showList() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    Drawable sortIcon(int order) {
        // Order 2 maps to the descending icon, 1 to the ascending icon, and any other value to the
        // neutral icon.
        if (order == 2) {
            return ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_descend);
        } else if (order == 1) {
            return ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_ascend);
        } else {
            return ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_none);
        }
    }

    /**
     * 排序股票
     *
     * @param items     股票列表
     * @param sortField 排列序号
     * @param sortOrder 排列方式
     */
    public void sortItems(List<LimitUpStock> items, int sortField, int sortOrder) {
        if (items != null) {
            // Sorts in place; a null list is left untouched.
            Collections.sort(items, new StrategyComparator(this, sortField, sortOrder));
        }
    }

    private void requestData(boolean refresh) {
        FragmentActivity activity = getActivity();
        // If the fragment is detached, or the activity does not implement StrategyListener, no
        // request is made and the current view state stays as it is.
        if (activity != null && activity instanceof StrategyListener) {
            ((StrategyListener) activity).onRequest(this, strategyType, refresh);
        }
    }

    @Override
    public void onClick(View v) {
        // The error view only shows while items is null, because items is only ever set to a
        // non-empty list. So loadData here goes on to requestData(false) after the loading state
        // appears.
        if (v.getId() == R.id.error_view) {
            showLoading();
            loadData();
        }
    }

    /**
     * L2策略列表页面的数据适配器
     *
     */
    class StrategyAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private LayoutInflater inflater;
        /**
         * Holds the same list object as the fragment's items once set; null until then.
         */
        private List<LimitUpStock> items;

        private StrategyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * 设置数据
         *
         * @param items 股票信息列表
         */
        public void setItems(List<LimitUpStock> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 while no list is set, so the ListView does not ask getItem or getView,
            // which index items directly, for any row.
            return (items != null ? items.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            // A recycled row is reused when given. The inflated layout's root must be a
            // MarketL2StrategyItemView for the cast that follows.
            if (convertView == null) {
                itemView = inflater.inflate(R.layout.market_l2_strategy_item_view, parent, false);
            } else {
                itemView = convertView;
            }
            ((MarketL2StrategyItemView) itemView).bindItem(strategyType, items.get(position));
            return itemView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LimitUpStock item = items.get(position);
            // A null entry in the list is skipped instead of being opened.
            if (item != null) {
                UrlRouter.openStock(getContext(), item.market, item.code);
            }
        }
    }

    /**
     * L2策略列表页面的数据请求回调接口
     *
     */
    public interface StrategyListener {
        /**
         * 请求策略股票信息列表的回调函数
         *
         * @param fragment  L2策略列表页面
         * @param type      策略类型
         * @param refresh   是否刷新
         */
        void onRequest(StrategyFragment fragment, int type, boolean refresh);
    }
}
