/*
 * Receives the L2Facade load result for the strategy screen: it clears the loading flag, stores
 * the result's stock data as the shared cache and fills the tab currently shown in the pager.
 */
package com.velrodor.market.l2.activity;

import com.velrodor.market.l2.L2Facade;
import com.velrodor.market.l2.L2Result;
import com.velrodor.market.l2.list.StrategyFragment;
import com.velrodor.market.l2.model.LimitUpStock;

import java.util.Map;

class StrategyLoadListener implements L2Facade.L2ResultCallback {
    final MarketL2StrategyActivity activity;

    StrategyLoadListener(MarketL2StrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(L2Result result) {
        // Cleared first, so a later onResume or onRequest can start a new load even when this
        // result failed.
        activity.mLoading = false;
        activity.mCachedData = result.getStockData();

        StrategyFragment currentFragment = (StrategyFragment) activity.mPagerAdapter.getFragment(activity.mViewPager.getCurrentItem());
        // A null cache passes null to fillTabs, which shows an empty tab with the result's status.
        Map<String, LimitUpStock> stockData = activity.mCachedData != null ? activity.mCachedData.get(currentFragment.getStrategyType()) : null;
        activity.fillTabs(stockData, result.isSuccess(), currentFragment);
    }
}
