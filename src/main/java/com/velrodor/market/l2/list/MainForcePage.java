/*
 * Shows a sortable list of QuoteInfo rows from MarketFacade.requestL2Pool, with each stock's buy
 * and sell level count and volume in columns 3 to 6. A load starts on every onStart, on loadData
 * and on pull-to-refresh. All three go through one private overload, which builds the request and
 * passes the fragment and the optional refresh view to a QuoteRefreshListener. A QuoteComparator
 * sorts the rows, and a row tap passes market and code to showMessage.
 */
package com.velrodor.market.l2.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.base.utils.DeviceUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.data.QuoteInfo;
import com.velrodor.upstocksdk.R;

import java.util.Collections;
import java.util.List;

/**
 * 主力列表页面
 *
 */
public class MainForcePage extends SortableListFragment<QuoteInfo> {

    @Override
    public void onStart() {
        // super.onStart runs first. After that, a new request goes out every time the fragment
        // starts, even when rows are already on screen.
        super.onStart();
        loadData();
    }

    @Override
    public void loadData() {
        loadData(null);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadData(refreshView);
    }

    /**
     * No loading flag is checked or set. Every call, including pull-to-refresh, issues a fresh
     * requestL2Pool request.
     */
    private void loadData(final UPPullToRefreshBase refreshView) {
        QuoteRequest request = new QuoteRequest();
        // Same requestL2Pool call as TractorPage (1) and TopLevelPage (2). The sort field and
        // the listener are what set these pages apart.
        request.setSortField(3);
        MarketFacade.requestL2Pool(getContext(), request, new QuoteRefreshListener(this, refreshView));
    }

    @Override
    public String[] getColumnTitles() {
        return getResources().getStringArray(R.array.market_l2_main_force_list_titles);
    }

    @Override
    public void bindColumn(View view, int position, QuoteInfo item) {
        TextView textView = (TextView) view;
        Context context = getContext();
        if (position == 1) {
            // The price always shows two decimals, whatever the stock's own precision.
            textView.setText(DateFormatter.formatNumber(item.price, 2));
            textView.setTextColor(MarketFormatter.getColor(context, item.change));
        } else if (position == 2) {
            // change is divided by 100 before formatting, so a change of 2.5 is passed as 0.025.
            // The sign of the unscaled change picks the colour.
            textView.setText(DateFormatter.formatPercent(item.change / 100d, true));
            textView.setTextColor(MarketFormatter.getColor(context, item.change));
        } else if (position == 3) {
            // buyLevel and sellLevel are read without null checks, so every QuoteInfo must carry
            // both.
            textView.setText(String.valueOf(item.buyLevel.count));
        } else if (position == 4) {
            textView.setText(String.valueOf(item.buyLevel.volume));
        } else if (position == 5) {
            textView.setText(String.valueOf(item.sellLevel.count));
        } else if (position == 6) {
            textView.setText(String.valueOf(item.sellLevel.volume));
        }
    }

    @Override
    public void bindName(TextView nameTextView, TextView codeTextView, QuoteInfo item) {
        nameTextView.setText(item.name);
        codeTextView.setText(item.code);
    }

    @Override
    public int getDefaultSort() {
        return 2;
    }

    @Override
    public ViewGroup.LayoutParams getColumnLayoutParams(int column) {
        float weight;

        switch (column) {
            case 0:
                weight = 4f;
                break;
            case 1:
                weight = 3f;
                break;
            case 2:
                weight = 4f;
                break;
            case 3:
                weight = 3.5f;
                break;
            default:
                weight = 4.5f;
                break;
        }
        // On a 1080-pixel screen, column 2 gets 4 / 14.5 × 1080 = 297.9, truncated to 297, and
        // every column from 4 onward gets 4.5 / 14.5 × 1080 = 335.
        int width = (int) ((weight / 14.5f) * DeviceUtil.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getColumnTextColor(Context context, int position) {
        // Buy columns 3 and 4 take the rise colour and sell columns 5 and 6 the fall colour; every
        // other position returns 0.
        int textColor = 0;
        switch (position) {
            case 3:
            case 4:
                textColor = MarketFormatter.getRiseColor(context);
                break;
            case 5:
            case 6:
                textColor = MarketFormatter.getFallColor(context);
                break;
        }
        return textColor;
    }

    @Override
    public void sortData(List<QuoteInfo> items, int sortField, int sortOrder) {
        if (items != null) {
            // Sorts in place; a null list is left untouched.
            Collections.sort(items, new QuoteComparator(this, sortField, sortOrder));
        }
    }

    @Override
    public void onColumnClick(List<QuoteInfo> list, int position) {
        QuoteInfo item = list.get(position);
        showMessage(item.market, item.code);
    }
}
