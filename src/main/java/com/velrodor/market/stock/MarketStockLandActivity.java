/*
 * Landscape pager over the stock list sent by the portrait screen, with one StockFragment page per
 * quote, opening on the "default" page. The pages' arrow and close buttons call back into
 * previousPage, nextPage and closeWithResult, and the portrait screen reads the returned page in
 * onActivityResult.
 */
package com.velrodor.market.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.velrodor.base.ui.UPBaseFragmentActivity;
import com.velrodor.market.view.pager.TabFragmentAdapter;
import com.velrodor.sdk.market.StockQuote;
import com.velrodor.upstocksdk.R;

import java.util.ArrayList;

/**
 * Landscape pager over the same stock list. Whether left by back or by the close button, it
 * returns RESULT_OK with the current page under "default".
 */
public class MarketStockLandActivity extends UPBaseFragmentActivity {
    private int defaultIndex;
    private ArrayList<StockQuote> stockList;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here sets no result, so the caller gets the default RESULT_CANCELED and keeps
        // its page.
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        setContentView(R.layout.market_stock_activity_land);
        initViews();
    }

    private boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        stockList = intent.getParcelableArrayListExtra("data");
        // Taken as given, with no clamping; the portrait screen sends its current pager item.
        defaultIndex = intent.getIntExtra("default", 0);
        return stockList != null && stockList.size() > 0;
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        setupViewPager();
    }

    private void setupViewPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        for (int i = 0, size = stockList.size(); i < size; i++) {
            Bundle args = new Bundle();
            args.putParcelable("data", stockList.get(i));
            StockFragment fragment = new StockFragment();
            fragment.setArguments(args);
            adapter.addFragment(fragment);
        }
        viewPager.setAdapter(adapter);
        // Keeps one neighbouring page on each side loaded, as the portrait pager does.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(defaultIndex);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        Intent intent = new Intent();
        intent.putExtra("default", viewPager.getCurrentItem());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Moves at most one page and stays within 0..count-1; at either end the call does nothing.
     */
    public void previousPage() {
        int page = viewPager.getCurrentItem() - 1;
        if (page >= 0) {
            viewPager.setCurrentItem(page, true);
        }
    }

    public void nextPage() {
        int page = viewPager.getCurrentItem() + 1;
        // With 3 pages, the last index is 2, so from page 2 the target 3 is refused.
        if (page <= viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(page, true);
        }
    }

    /**
     * Called by the page's close button.
     */
    public void closeWithResult() {
        Intent intent = new Intent();
        intent.putExtra("default", viewPager.getCurrentItem());
        setResult(RESULT_OK, intent);
        finish();
    }
}
