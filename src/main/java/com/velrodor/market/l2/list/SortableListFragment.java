/*
 * Builds a table whose first column (stock name and code) stays fixed while the remaining columns
 * scroll; subclasses supply titles, widths, colors, cell binding and sorting. initView must run
 * first: it sets the default sort, finds the progress, empty and error views, wires the table's
 * listeners and builds the header, and every later row reuses the titles read there. Loaded rows
 * arrive through setListData, which sorts them by the current column and direction, gives them to
 * the table and chooses which of table, empty, error and progress views is visible. Header taps
 * re-sort the same items list in place, and loadQuotes gathers a result map's symbols into one
 * quote request.
 */
package com.velrodor.market.l2.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.adapter.FixedColumnAdapter.ColumnCallback;
import com.velrodor.market.l2.model.StockQuote;
import com.velrodor.market.view.MarketFixedColumnView;
import com.velrodor.market.view.MarketFixedColumnView.OnColumnClickListener;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.upstocksdk.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 排序列表
 */
public abstract class SortableListFragment<T> extends MarketFragment implements View.OnClickListener,
        ColumnCallback<T>, OnColumnClickListener<T> {

    MarketFixedColumnView<T> table;
    TextView sortedView;
    /**
     * Last non-empty list given to setListData. Header taps sort this same list in place, and a
     * later empty result does not replace it.
     */
    List<T> items;
    int sortColumn;
    /**
     * 2 means descending and 1 ascending, matching the icons chosen by getSortIcon.
     */
    int sortType;
    /**
     * Set by subclasses such as EyeFragment before they request data, so repeated triggers are
     * ignored while it stays true.
     */
    boolean loading;

    private ProgressBar progressBar;
    private UPEmptyView emptyView;
    private UPEmptyView errorView;
    private String[] titles;
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer column index stored in initColumns. Only headers from index 1
            // onward have this listener, so a tap never selects column 0.
            int column = (Integer) v.getTag();
            // 两种状态切换
            if (sortColumn != column) {
                sortType = 2;
            } else {
                // 3 - sortType flips 2 to 1 and 1 to 2, so repeated taps on one header alternate
                // between descending and ascending; a newly tapped column always starts
                // descending.
                sortType = 3 - sortType;
            }
            sortColumn = column;
            sortData(items, sortColumn, sortType);
            table.setData(items);
            // Clears the arrow from the previously sorted header before marking the tapped one.
            // sortedView is null when no header matched the default sort column.
            if (sortedView != null) {
                sortedView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            sortedView = (TextView) v;
            sortedView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortIcon(sortType), null);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.market_l2_common_fragment;
    }

    @Override
    public void initView(View container) {
        // sortColumn and sortType must be set before initColumns, which uses them to place the
        // initial arrow.
        sortColumn = getDefaultSort();
        sortType = 2;
        progressBar = (ProgressBar) container.findViewById(R.id.progress_bar);
        emptyView = (UPEmptyView) container.findViewById(R.id.empty_view);
        errorView = (UPEmptyView) container.findViewById(R.id.error_view);
        // The fragment itself handles the error view's button and retries in onClick.
        errorView.setButtonClickListener(this);
        table = (MarketFixedColumnView) container.findViewById(R.id.list_view);
        table.setListeners(this, this);
        table.getRefreshView().setOnRefreshListener(this);
        table.getRefreshView().setEmptyView(emptyView);

        titles = getColumnTitles();
        initColumns();
    }

    private void initColumns() {
        final int length = titles.length;
        View[] columns = new View[length];
        ViewGroup.LayoutParams[] layoutParams = new ViewGroup.LayoutParams[length];

        TextView title;
        for (int i = 0; i < length; i++) {
            title = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.market_l2_title_view, null);
            // Column 0 is left-aligned, padded and not clickable; every other header gets the sort
            // listener. The index tag set below is what headerClickListener reads back.
            if (i == 0) {
                title.setPadding(getResources().getDimensionPixelSize(R.dimen.market_base_item_padding), 0, 0, 0);
                title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                title.setOnClickListener(headerClickListener);
            }
            title.setTag(i);
            title.setText(titles[i]);
            layoutParams[i] = getColumnLayoutParams(i);
            columns[i] = title;
            if(i == sortColumn) {
                sortedView = title;
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortIcon(sortType), null);
            }
        }
        table.setFixedColumns(columns, layoutParams, 1);
    }

    private Drawable getSortIcon(int sortType) {
        Drawable drawable;
        // Any sortType other than 1 or 2 gets the neutral icon.
        if (sortType == 2) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_descend);
        } else if (sortType == 1) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_ascend);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.market_icon_sort_none);
        }
        return drawable;
    }

    void setListData(List<T> result, boolean isEmpty) {
        // A non-empty result replaces items and is shown sorted. A null or empty result leaves
        // earlier data on screen and changes no view. Only when nothing has been shown yet does
        // isEmpty choose between the empty view (true) and the error view (false).
        if (result != null && result.size() > 0) {
            items = result;
            sortData(result, sortColumn, sortType);
            table.setData(result);
            showTable();
        } else if (items == null || items.size() == 0) {
            if (isEmpty) {
                showEmpty();
            } else {
                showError();
            }
        }
    }

    void loadQuotes(Map<String, ? extends StockQuote> groups, final DataCallback<T> callback) {
        // With no groups, the callback gets null at once and no request is made.
        if (groups == null || groups.size() == 0) {
            callback.onResult(null);
        } else {
            QuoteRequest request = new QuoteRequest();
            Set<? extends Map.Entry<String, ? extends StockQuote>> entries = groups.entrySet();
            for (Map.Entry<String, ? extends StockQuote> entry : entries) {
                String symbol = entry.getKey();
                StockQuote item = entry.getValue();

                // Each map key is the symbol and its value supplies the market. All entries go
                // into one request, and StockDataCallback receives the original map along with the
                // caller's callback.
                request.add(item.market, symbol);
            }

            MarketFacade.requestStockQuote(getContext(), request, new StockDataCallback(this, groups, callback));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the error view's button triggers a retry: the progress bar is shown over the table
        // and the subclass reloads.
        if (v.getId() == R.id.error_view) {
            showLoading();
            loadData();
        }
    }

    @Override
    public void unloadData() {
    }

    @Override
    public View createFixedView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.market_rise_fall_column_name_view, null);
        // The fixed cell uses column 0's layout params. Its name and code views are tagged so that
        // bindFixedView can find them again on each bind.
        view.setLayoutParams(getColumnLayoutParams(0));

        ((TextView) view.findViewById(R.id.name)).setTag("name");
        ((TextView) view.findViewById(R.id.code)).setTag("code");
        return view;
    }

    @Override
    public View createScrollView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        View view;
        int length = titles.length;
        // Builds one cell for each column from 1 onward, tagged with its title. bindScrollView
        // looks cells up by that title, so titles must be distinct; otherwise findViewWithTag
        // returns the first matching cell for both.
        for (int i = 1; i < length; i++) {
            view = createColumnView(context, i);
            view.setTag(titles[i]);
            layout.addView(view, getColumnLayoutParams(i));
        }
        return layout;
    }

    @Override
    public void bindFixedView(View view, T data) {
        bindName((TextView) view.findViewWithTag("name"),
                (TextView) view.findViewWithTag("code"), data);
    }

    @Override
    public void bindScrollView(View view, T data) {
        int length = titles.length;
        View columnView;
        // Finds each cell by its title tag and lets the subclass fill it, passing the same column
        // index used when the cell was created.
        for (int i = 1; i < length; i++) {
            columnView = view.findViewWithTag(titles[i]);
            bindColumn(columnView, i, data);
        }
    }

    public void showMessage(int marketType, String code) {
        UrlRouter.openStock(getContext(), marketType, code);
    }

    public View createColumnView(Context context, int i) {
        TextView columnView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.market_l2_column_text_view, null);
        // The color is fixed when the cell is created; bindColumn may override it on each bind.
        columnView.setTextColor(getColumnTextColor(context, i));
        return columnView;
    }

    private void showEmpty() {
        // Unlike showError, the empty state keeps the table visible alongside the empty view.
        table.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showError() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        table.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void showTable() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        table.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        table.setVisibility(View.VISIBLE);
        // While loading, the table stays visible underneath the progress bar.
        progressBar.setVisibility(View.VISIBLE);
    }

    /** 各列的名称 */
    public abstract String[] getColumnTitles();
    /** 排序 */
    public abstract int getDefaultSort();
    /** 列文字的颜色*/
    public abstract int getColumnTextColor(Context context, int index);
    /** 列的Layout */
    public abstract ViewGroup.LayoutParams getColumnLayoutParams(int index);
    /** 动态显示 */
    public abstract void bindColumn(View v, int columnIndex, T object);
    /** 动态显示名称 */
    public abstract void bindName(TextView tvName, TextView tvCode, T object);
    /** 排序 */
    public abstract void sortData(List<T> items, int sortColumn, int sortType) ;

    /**
     * Receives the list built from a quote reply, or null when loadQuotes had no symbols to
     * request.
     */
    interface DataCallback<T> {
        void onResult(List<T> list);
    }

}
