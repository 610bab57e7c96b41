/*
 * Web view page that loads market data lazily. loadData runs only while the page is both resumed
 * and visible to the user, and unloadData runs when either of those conditions ends.
 */
package com.velrodor.market;

import com.velrodor.sdk.market.StockQuote;
import com.velrodor.webview.WebViewFragment;

public abstract class MarketActivity extends WebViewFragment implements LazyLoadable {
    public StockQuote marketData;
    public boolean userVisible = false;
    public boolean resumed = false;

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (userVisible) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        unloadData();
    }

    public void setMarketData(StockQuote marketData) {
        // Only the first non-null quote triggers a load. For example, replacing one quote with
        // another while resumed and visible does not reload.
        boolean firstTime = this.marketData == null && marketData != null;
        this.marketData = marketData;
        if (firstTime && resumed && userVisible) {
            loadData();
        }
    }

    @Override
    public void setUserVisible(boolean userVisible) {
        if (this.userVisible != userVisible) {
            this.userVisible = userVisible;
            if (resumed) {
                if (userVisible) {
                    loadData();
                } else {
                    unloadData();
                }
            }
        }
    }
}
