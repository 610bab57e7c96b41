/*
 * Shows a sortable list of QuoteInfo rows from MarketFacade.requestL2Pool with sort field 1,
 * giving each stock's buy and sell level count, volume and amount in columns 3 to 8. Every
 * onStart, loadData call and pull-to-refresh goes through one private overload. It builds a new
 * request and passes the fragment and the optional refresh view to a HolderRefreshListener; no
 * loading flag stops repeated requests. A HolderQuoteComparator sorts the rows, and a row tap
 * passes market and code to showMessage.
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
 * L2"拖拉机"列表页面
 *
 */
public class TractorPage extends SortableListFragment<QuoteInfo> {

    @Override
    public void onStart() {
        super.onStart();
        // A request goes out on every start, even when rows are already on screen.
        loadData();
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadData(refreshView);
    }

    private void loadData(final UPPullToRefreshBase refreshView) {
        QuoteRequest request = new QuoteRequest();
        request.setSortField(1);
        MarketFacade.requestL2Pool(getContext(), request, new HolderRefreshListener(this, refreshView));
    }

    @Override
    public String[] getColumnTitles() {
        return getResources().getStringArray(R.array.market_l2_tractor_list_titles);
    }

    @Override
    public void bindColumn(View view, int position, QuoteInfo item) {
        TextView textView = (TextView) view;
        Context context = getContext();
        if (position == 1) {
            textView.setText(DateFormatter.formatNumber(item.price, 2));
            textView.setTextColor(MarketFormatter.getColor(context, item.change));
        } else if (position == 2) {
            // change / 100 turns a change of 2.5 into 0.025 before formatting; the unscaled sign
            // picks the colour.
            textView.setText(DateFormatter.formatPercent(item.change / 100d, true));
            textView.setTextColor(MarketFormatter.getColor(context, item.change));
        } else if (position == 3) {
            // buyLevel and sellLevel are read without null checks, so every QuoteInfo must carry
            // both.
            textView.setText(String.valueOf(item.buyLevel.count));
        } else if (position == 4) {
            textView.setText(String.valueOf(item.buyLevel.volume));
        } else if (position == 5) {
            // Amounts go through formatAmount with 1 as its second argument, while counts and
            // volumes print as plain numbers.
            textView.setText(DateFormatter.formatAmount(item.buyLevel.amount, 1));
        } else if (position == 6) {
            textView.setText(String.valueOf(item.sellLevel.count));
        } else if (position == 7) {
            textView.setText(String.valueOf(item.sellLevel.volume));
        } else if (position == 8) {
            textView.setText(DateFormatter.formatAmount(item.sellLevel.amount, 1));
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
        // 逐个修改 宽度: [0,1,2,3,Other]
        float weight = 4;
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
        // On a 1080-pixel screen, column 1 gets 3 / 14.5 × 1080 = 223.4, truncated to 223, and
        // columns 4 to 8 each get 335. Columns 0 to 8 weigh 4 + 3 + 4 + 3.5 + 5 × 4.5 = 37 in
        // total, so the row is much wider than the screen.
        int width = (int) ((weight / 14.5f) * DeviceUtil.getScreenWidth(getContext()));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getColumnTextColor(Context context, int position) {
        // Buy columns 3 to 5 take the rise colour and sell columns 6 to 8 the fall colour; every
        // other position returns 0.
        int textColor = 0;
        switch (position) {
            case 3:
            case 4:
            case 5:
                textColor = MarketFormatter.getRiseColor(context);
                break;
            case 6:
            case 7:
            case 8:
                textColor = MarketFormatter.getFallColor(context);
                break;
        }
        return textColor;
    }

    @Override
    public void sortData(List<QuoteInfo> items, int sortField, int sortOrder) {
        if (items != null) {
            // Sorts in place; a null list is left untouched.
            Collections.sort(items, new HolderQuoteComparator(this, sortField, sortOrder));
        }
    }

    @Override
    public void loadData() {
        // The cast selects the private one-argument overload, which starts a load with no refresh
        // view.
        loadData((UPPullToRefreshBase) null);
    }

    @Override
    public void onColumnClick(List<QuoteInfo> list, int position) {
        // position indexes the list directly and must be a valid index.
        QuoteInfo item = list.get(position);
        showMessage(item.market, item.code);
    }
}
