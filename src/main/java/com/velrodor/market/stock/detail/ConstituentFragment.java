/*
 * Lists the constituent stocks of the current quote and opens a stock list at the tapped row.
 * loadData sends a block request built from marketData, with a ConstituentCallback bound to this
 * fragment. renderList and showError are the package-level entry points for a result or a failure.
 * The error view's subtitle retries through ConstituentRetryListener.
 */
package com.velrodor.market.stock.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.base.ui.widget.UPEmptyView;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.adapter.MarketListBaseAdapter;
import com.velrodor.market.adapter.MarketRiseFallListAdapter;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;
import java.util.List;

public class ConstituentFragment extends MarketFragment implements MarketListBaseAdapter.OnItemClickListener {

    UPEmptyView errorView;
    View loadingView;
    private RecyclerView list;
    private View emptyView;

    private MarketRiseFallListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_constituent_fragment;
    }

    @Override
    public void initView(View view) {
        list = (RecyclerView) view.findViewById(R.id.stock_list);
        emptyView = view.findViewById(R.id.empty_view);
        errorView = (UPEmptyView) view.findViewById(R.id.error_view);
        loadingView = view.findViewById(R.id.loading_view);

        adapter = new MarketRiseFallListAdapter(getContext());
        adapter.setOnItemClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new UPDividerItemDecoration(getContext()));
        list.setAdapter(adapter);

        errorView.setSubTitleClickListener(new ConstituentRetryListener(this));
    }

    @Override
    public void loadData() {
        // Nothing is requested until a quote has been set.
        if (marketData != null) {
            QuoteRequest request = new QuoteRequest(marketData.market, marketData.name);
            request.setCount(1);
            request.setFlags(2);
            MarketFacade.requestStockBlock(getContext(), request, new ConstituentCallback(this));
        }
    }

    /**
     * Left empty because loadData registers no monitor that would need cancelling.
     */
    @Override
    public void unloadData() {
    }

    final void showError() {
        // This follows the same rule as BulkStockFragment.showError: the error view appears only
        // while neither the list nor the empty view is showing, so rows already shown survive a
        // failed reload.
        if (list.getVisibility() != View.VISIBLE && emptyView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> items, int i) {
        // Passes the whole item list along with the tapped position, not a single quote.
        MarketNavigator.openStockList(getContext(), items, i);
    }

    void renderList(List<StockQuote> quotes) {
        // A null list and an empty list are treated alike and show the empty view; otherwise the
        // adapter receives the new list.
        if (quotes == null || quotes.isEmpty()) {
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setItems(quotes);
        }
    }
}
