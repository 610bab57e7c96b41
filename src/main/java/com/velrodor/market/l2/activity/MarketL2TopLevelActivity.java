package com.velrodor.market.l2.activity;

import android.os.Bundle;

import com.velrodor.market.l2.list.TopLevelPage;
import com.velrodor.upstocksdk.R;

/**
 * L2顶级挂单的页面
 */
public class MarketL2TopLevelActivity extends MarketL2BaseActivity {
    @Override
    public int getLayoutResId() {
        // Shares the tractor layout, which must contain content_main.
        return R.layout.market_l2_tractor_activity;
    }

    @Override
    public void onInitContent(Bundle savedInstanceState) {
        setTitleText(R.string.market_l2_top_level_title);
        setRightButtonText(R.string.market_l2_help_title);

        // Called only when the screen is first created; the page fills content_main.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, new TopLevelPage()).commit();
    }

    @Override
    public String getHelpUrl() {
        // Same address MarketL2MainActivity opens for item 4 without permission.
        return "https://cdn.stockapp.example/L2_server/v5/list_sz.html?nav=djgd";
    }
}
