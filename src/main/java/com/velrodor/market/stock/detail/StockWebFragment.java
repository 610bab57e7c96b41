/*
 * Shows a stock detail web page through the loadUrl inherited from MarketActivity, with the page
 * chosen by the type passed to newInstance. Each time the page becomes visible to the user,
 * loadData builds a URL from marketData and loads it. Leaving the page does nothing, because
 * unloadData is empty.
 */
package com.velrodor.market.stock.detail;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.velrodor.market.MarketActivity;

/**
 * 个股详情H5页面
 */
public class StockWebFragment extends MarketActivity {
    private int pageType;

    /**
     * Only types 1 and 2 produce a URL; any other type makes loadData do nothing.
     */
    public static StockWebFragment newInstance(int type) {
        StockWebFragment fragment = new StockWebFragment();
        fragment.pageType = type;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHeaderVisible(false);
        setLoadingMode(1);
    }

    @Override
    public void setUserVisible(boolean visibleToUser) {
        super.setUserVisible(visibleToUser);
        if (visibleToUser) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        // Nothing is loaded when marketData is null or when the page state is anything other than
        // 0 or 3.
        if (marketData != null && (getPageState() == 0 || getPageState() == 3)) {
            String url = null;
            // Type 1 passes the quote's name, market and code as query parameters. Type 2 appends
            // the name plus ".html" as a path segment.
            if (pageType == 1) {
                url = Uri.parse("https://ia.stockapp.example/single/stock/h5").buildUpon()
                        .appendQueryParameter("sGPCode", marketData.name)
                        .appendQueryParameter("iMarket", String.valueOf(marketData.market))
                        .appendQueryParameter("stockName", marketData.code).toString();
            } else if (pageType == 2) {
                url = Uri.parse("https://f.stockapp.example/mobile").buildUpon().appendPath(marketData.name + ".html").toString();
            }
            if (url != null) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void unloadData() {
    }
}
