/*
 * Shows block quotes in a pull-to-refresh recycler view whose header toggles between descending
 * and ascending order. onCreate reads the set code and sort field from the arguments. loadData
 * sends a page request built from them to MarketFacade, with a listener that holds this fragment.
 * The adapter gets its rows from sortBlocks, which copies the held blocks list in the current
 * order. Tapping a row opens the stock list at that position.
 */
package com.velrodor.market.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.adapter.MarketBlockListAdapter;
import com.velrodor.market.adapter.MarketListBaseAdapter;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 板块更多列表fragment
 *
 */
public class MarketBlockMoreFragment extends MarketFragment implements View.OnClickListener, MarketListBaseAdapter.OnItemClickListener {
    private UPPullToRefreshRecyclerView refreshList;
    private TextView changeRatioView;
    MarketBlockListAdapter adapter;
    // 2: 降序, 1: 升序
    private int sortOrder=2;
    /**
     * Raw rows in incoming order, used as the source for every re-sort. While it is null, a header
     * click passes null to the adapter, because sortBlocks returns null.
     */
    List<StockQuote> blocks;
    /**
     * Sent as the first QuoteRequest argument in loadData.
     */
    private int setCode=0;
    /**
     * Becomes the request's sort field in loadData.
     */
    private int listType=4;

    @Override
    public int getLayoutId() {
        return R.layout.market_block_more_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            // Bundle.getInt yields 0 for a missing key, so arguments without "type" replace the
            // default 4 with 0. The defaults apply only when no arguments are set at all.
            setCode=getArguments().getInt("setcode");
            listType=getArguments().getInt("type");

        }
    }

    @Override
    public void initView(View rootView) {
        changeRatioView = (TextView) rootView.findViewById(R.id.title_change_ratio);
        changeRatioView.setOnClickListener(this);

        refreshList = ((UPPullToRefreshRecyclerView) rootView.findViewById(R.id.block_list));
        adapter=new MarketBlockListAdapter(getContext());

        adapter.setOnItemClickListener(this);
        refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        refreshList.getRefreshableView().addItemDecoration(new UPDividerItemDecoration(getContext()));
        refreshList.getRefreshableView().setAdapter(adapter);
        setRefreshView(refreshList);
    }

    @Override
    public void loadData() {

        // Only setCode and listType come from the arguments. Count, flags, start and reversed are
        // fixed values.
        QuoteRequest request = new QuoteRequest(setCode, null);
        request.setSortField(listType);
        request.setCount(1);
        request.setFlags(2);
        request.setStart(50);
        request.setReversed(true);
        MarketFacade.requestStockPage(getContext(),request,new OptionalQuoteListener(this));

    }

    @Override
    public void unloadData() {
    }

    private Drawable getSortDrawable(int sortOrder) {
        // Any value other than 2 shows the ascending icon.
        return sortOrder == 2 ? getResources().getDrawable(R.drawable.market_icon_sort_descend)
                : getResources().getDrawable(R.drawable.market_icon_sort_ascend);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_change_ratio) {
            // Flips between 2 and 1, then refreshes the icon and the list from the new value.
            sortOrder = (sortOrder == 2 ? 1 : 2);
            changeRatioView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(sortOrder), null);
            // Re-sorts from the held blocks field rather than from the adapter's current rows, so
            // toggling never stacks reversals. For incoming A, B, C, ascending shows C, B, A and
            // toggling back shows A, B, C again.
            adapter.setBlocks(sortBlocks(blocks));
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int position) {
        // Passes on the adapter's list and the tapped position unchanged.
        MarketNavigator.openStockList(getContext(), data, position);
    }
    /**
     * Returns a copy, so the held list is never reordered. Descending (2) keeps the incoming order
     * and ascending (1) reverses it. A null input gives null.
     */
    List<StockQuote> sortBlocks(List<StockQuote> rawBlocks) {
        ArrayList result = null;
        if (rawBlocks != null) {
            // The copy is reversed instead of blocks, so the source order survives for the next
            // toggle.
            result = new ArrayList(rawBlocks);
            if (sortOrder == 1) {
                Collections.reverse(result);
            }
        }
        return result;
    }
}
