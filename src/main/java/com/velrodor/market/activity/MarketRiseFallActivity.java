/*
 * Shows the top-rising or top-falling stock list in a MarketFixedColumnView, with a fixed
 * name/code column on the left and scrollable data columns on the right. onCreate picks the
 * direction from the intent, and initViews builds the column titles, wires the listeners and calls
 * loadData. loadData requests a page through MarketFacade, whose result goes to
 * RiseFallDataListener. The view then calls back createFixedView/createScrollView to build row
 * cells and bindFixedView/bindScrollView to fill them. Tapping a data column title goes to
 * RiseFallSortClickListener, which relies on sortColumnIndex, sortType, sortColumnView,
 * getSortIcon and sortList.
 */
package com.velrodor.market.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.base.utils.NetworkUtil;
import com.velrodor.base.ui.UPBaseActivity;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.market.adapter.FixedColumnAdapter;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.market.stockutil.NumberUtils;
import com.velrodor.market.view.MarketFixedColumnView;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 涨幅榜和跌幅榜入口的Activity
 */
public class MarketRiseFallActivity extends UPBaseActivity implements View.OnClickListener,
        UPPullToRefreshBase.OnPullRefreshListener<ListView>, FixedColumnAdapter.ColumnCallback,
        MarketFixedColumnView.OnColumnClickListener<StockQuote> {

    MarketFixedColumnView<StockQuote> columnView;
    TextView sortColumnView;
    List<StockQuote> stockList;
    /**
     * True for the rising list and false for the falling one. It sets the title, the request flag
     * and the initial sort direction.
     */
    private boolean isRiseList = false;
    private boolean isWideScreen;
    private String[] columnTitles;
    private int columnCount;
    /**
     * Index of the column that currently shows the sort icon; it starts at 2.
     */
    int sortColumnIndex;
    /**
     * 2 selects the descending icon, 1 the ascending icon, and any other value the neutral icon
     * (see getSortIcon).
     */
    int sortType;


    @Override
    public void bindScrollView(View root, Object data) {
        bindDataColumns(root, (StockQuote) data);
    }

    @Override
    public void bindFixedView(View root, Object data) {
        bindNameCode(root, (StockQuote) data);
    }

    /**
     * Shared by all clickable title cells; it is created when the activity is constructed, before
     * onCreate runs.
     */
    private View.OnClickListener columnClickListener = new RiseFallSortClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            if (getIntent().getData() != null) {
                // A URI launch means rising only when its "type" query is exactly "1"; otherwise
                // the boolean extra "type" is used, defaulting to falling.
                isRiseList = "1".equals(getIntent().getData().getQueryParameter("type"));
            } else {
                isRiseList = getIntent().getBooleanExtra("type", false);
            }
        }
        setContentView(R.layout.market_rise_fall_activity);
        initViews();
    }


    private void initViews() {
        columnTitles = getResources().getStringArray(R.array.market_rise_fall_list_titles);
        sortColumnIndex = 2;
        // The rising list starts with the descending icon and the falling list with the ascending
        // icon.
        sortType = isRiseList ? 2 : 1;
        isWideScreen = NumberUtils.isLandscape(getResources());
        // Portrait shows only the first three titles; landscape shows every title in the array.
        columnCount = isWideScreen ? columnTitles.length : 3;
        columnView = (MarketFixedColumnView) findViewById(R.id.stock_list);
        columnView.setListeners(this, this);
        columnView.getRefreshView().setOnRefreshListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        initTitle();
        initColumnTitles();
        loadData();
    }

    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.activity_title);
        if (isRiseList) {
            titleView.setText(getResources().getString(R.string.market_top_rise));
        } else {
            titleView.setText(getResources().getString(R.string.market_top_fall));
        }
    }

    private void initColumnTitles() {
        View[] titleViews = new View[columnCount];
        ViewGroup.LayoutParams[] titleParams = new ViewGroup.LayoutParams[columnCount];
        for (int i = 0; i < columnCount; i++) {
            TextView titleView = (TextView) LayoutInflater.from(this).inflate(R.layout.market_rise_fall_column_title_view, null);
            // The tag holds the column's index as an Integer.
            titleView.setTag(i);
            titleView.setText(columnTitles[i]);
            // Column 0 is the name column: it has no icon and no click listener. Every other title
            // is clickable and right-aligned to match its data cells.
            if (i == 0) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                titleParams[i] = createColumnParams(true);
                titleViews[i] = titleView;
            } else {
                titleView.setOnClickListener(columnClickListener);
                titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                titleParams[i] = createColumnParams(false);
                titleViews[i] = titleView;
            }
            if (i == sortColumnIndex) {
                sortColumnView = titleView;
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortIcon(sortType), null);
            }
        }
        columnView.setFixedColumns(titleViews, titleParams, 1);
    }

    private void loadData() {
        QuoteRequest request = new QuoteRequest(0, null);
        request.setSortField(7);
        request.setCount(1);
        // Only the flag depends on the list direction; the other request settings are the same for
        // both lists.
        if (isRiseList) {
            request.setFlags(2);
        } else {
            request.setFlags(1);
        }
        request.setStart(50);
        request.setReversed(true);
        MarketFacade.requestStockPage(this, request, new RiseFallDataListener(this));
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<ListView> refreshView) {
        // Without a network the refresh is completed at once, so the pull indicator does not stay
        // open with no request running.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.up_base_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
        } else {
            loadData();
        }
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onColumnClick(List<StockQuote> dataList, int which) {
        // The cast requires the view to supply an ArrayList; any other List type would throw here.
        MarketNavigator.openStockList(this, (ArrayList<StockQuote>) dataList, which);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.search_btn) {
            MarketNavigator.openSearch(this);
        }
    }

    private ViewGroup.LayoutParams createColumnParams(boolean firstColumn) {
        float columnWeight = firstColumn ? 4 : 3;
        // Width is a weight share of the screen: 4 for the first column and 3 for each other
        // column, divided by 4 + 6 in portrait or 4 + 15 in landscape. For example, on a 1080 px
        // portrait screen the first column is 432 px and each of the other two is 324 px, which
        // fills the width exactly. In landscape, columns beyond what fits scroll.
        int columnWidth = (int) (columnWeight / (4 + (isWideScreen ? 15 : 6)) * DeviceUtil.getScreenWidth(this));
        return new ViewGroup.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private ViewGroup.LayoutParams createCellParams(boolean firstColumn) {
        float columnWeight = firstColumn ? 4 : 3;
        // Uses the same widths as the titles so that cells line up under them, but with wrapped
        // height instead of full height.
        int columnWidth = (int) (columnWeight / (4 + (isWideScreen ? 15 : 6)) * DeviceUtil.getScreenWidth(this));
        return new ViewGroup.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    Drawable getSortIcon(int ascend) {
        return ascend == 2 ? getResources().getDrawable(R.drawable.market_icon_sort_descend)
                : ascend == 1 ? getResources().getDrawable(R.drawable.market_icon_sort_ascend)
                : getResources().getDrawable(R.drawable.market_icon_sort_none);
    }

    @Override
    public View createFixedView(Context context) {
        View fixedView = LayoutInflater.from(this).inflate(R.layout.market_rise_fall_column_name_view, null);
        fixedView.setLayoutParams(createCellParams(true));
        TextView nameView = (TextView) fixedView.findViewById(R.id.name);
        // The tags let bindNameCode find these views with findViewWithTag when a row is recycled.
        nameView.setTag("name");
        TextView codeView = (TextView) fixedView.findViewById(R.id.code);
        codeView.setTag("code");
        return fixedView;
    }

    @Override
    public View createScrollView(Context context) {
        LinearLayout scrollView = new LinearLayout(context);
        scrollView.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.setGravity(Gravity.CENTER_VERTICAL);
        int start = 1;
        // One cell per data column, from 1 to columnCount - 1, each tagged with its title. Titles
        // must be distinct, because bindDataColumns looks cells up by that tag.
        for (int i = start; i < columnCount; i++) {
            TextView columnView = (TextView) LayoutInflater.from(this).inflate(R.layout.market_rise_fall_column_item_view, null);
            columnView.setTag(columnTitles[i]);
            scrollView.addView(columnView, createCellParams(false));
        }
        return scrollView;
    }

    public void bindNameCode(View convertView, StockQuote data) {
        ((TextView) convertView.findViewWithTag("name")).setText(data.code);
        ((TextView) convertView.findViewWithTag("code")).setText(data.name);
    }

    public void bindDataColumns(View convertView, StockQuote data) {
        int start = 1;
        for (int i = start; i < columnCount; i++) {
            TextView columnView = (TextView) convertView.findViewWithTag(columnTitles[i]);
            bindColumnValue(columnView, i, data);

        }
    }

    private void bindColumnValue(TextView view, int index, StockQuote data) {
        // Each index from 1 to 10 picks a field and formatter. Columns 1 to 3 are coloured by
        // data.high, and columns 8 to 10 by comparing their field with turnoverRate. Columns 4 to
        // 7 keep the layout's colour, and any index above 10 is left untouched.
        if (index == 1) {
            view.setText(DateFormatter.formatDecimal(data.open, data.status));
            view.setTextColor(MarketFormatter.getColor(this, data.high));
        } else if (index == 2) {
            view.setText(MarketFormatter.formatSignedPercent(data.low, data.high, data.open));
            view.setTextColor(MarketFormatter.getColor(this, data.high));
        } else if (index == 3) {
            view.setText(MarketFormatter.formatNumber(data.high, data.status, data.open));
            view.setTextColor(MarketFormatter.getColor(this, data.high));
        } else if (index == 4) {
            view.setText(DateFormatter.formatInteger(data.change));
        } else if (index == 5) {
            view.setText(DateFormatter.formatLargeNumber((double) data.amount));
        } else if (index == 6) {
            view.setText(DateFormatter.formatLargeNumber(data.turnover));
        } else if (index == 7) {
            view.setText(DateFormatter.formatDecimal(data.turnoverRate, data.status));
        } else if (index == 8) {
            view.setText(DateFormatter.formatDecimal(data.preClose, data.status));
            view.setTextColor(MarketFormatter.getColor(this, data.preClose, data.turnoverRate));
        } else if (index == 9) {
            view.setText(DateFormatter.formatDecimal(data.avgPrice, data.status));
            view.setTextColor(MarketFormatter.getColor(this, data.avgPrice, data.turnoverRate));
        } else if (index == 10) {
            view.setText(DateFormatter.formatDecimal(data.highLimit, data.status));
            view.setTextColor(MarketFormatter.getColor(this, data.highLimit, data.turnoverRate));
        }

    }

    void sortList(List<StockQuote> stockList, int sortIndex, int sortType) {
        if (stockList != null) {
            // A null list is ignored. The order comes from RiseFallComparator using the given
            // column index and sort type.
            Collections.sort(stockList, new RiseFallComparator(this, sortIndex, sortType));
        }
    }
}
