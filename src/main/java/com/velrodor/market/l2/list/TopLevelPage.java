package com.velrodor.market.l2.list;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.market.MarketFacade;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.upstocksdk.R;

/**
 * L2档位列表页面
 *
 */
public class TopLevelPage extends TractorPage {

    /**
     * Overrides TractorPage's loads, so the call in TractorPage.onStart() runs this version. Only sort
     * field 2, the listener and the titles differ.
     */
    @Override
    public void loadData() {
        loadData(null);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadData(refreshView);
    }

    private void loadData(final UPPullToRefreshBase refreshView) {
        QuoteRequest request = new QuoteRequest();
        request.setSortField(2);
        MarketFacade.requestL2Pool(getContext(), request, new GroupRefreshListener(this, refreshView));
    }

    @Override
    public String[] getColumnTitles() {
        return getResources().getStringArray(R.array.market_l2_top_level_list_titles);
    }
}
