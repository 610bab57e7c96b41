package com.velrodor.market.l2.activity;

import android.os.Bundle;

import com.velrodor.market.l2.list.TractorPage;
import com.velrodor.upstocksdk.R;

/**
 * L2拖拉机单的页面
 */
public class MarketL2TractorActivity extends MarketL2BaseActivity {
    @Override
    public int getLayoutResId() {
        // The layout must contain content_main for the page below.
        return R.layout.market_l2_tractor_activity;
    }

    @Override
    public void onInitContent(Bundle savedInstanceState) {
        setTitleText(R.string.market_l2_tractor_title);
        setRightButtonText(R.string.market_l2_help_title);

        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new TractorPage()).commit();
    }

    @Override
    public String getHelpUrl() {
        // Same address MarketL2MainActivity opens for item 3 without permission.
        return "https://cdn.stockapp.example/L2_server/v5/list_sz.html?nav=tljd";
    }
}
