/*
 * Two-tab L2 screen on the shared common layout. onInitContent labels the title and help button,
 * then initViews creates LightPage fragments for arguments 0 and 1, registers each under its own
 * page title in a TabFragmentAdapter and binds the tab strip to the pager. Help opens this
 * feature's web description page.
 */
package com.velrodor.market.l2.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.velrodor.base.ui.widget.UPTabLayout;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.l2.list.LightPage;
import com.velrodor.market.view.pager.TabFragmentAdapter;
import com.velrodor.upstocksdk.R;

public class MarketL2LightActivity extends MarketL2BaseActivity {
    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int getLayoutResId() {
        return R.layout.market_l2_common_activity;
    }

    @Override
    public void onInitContent(Bundle savedInstanceState) {
        setTitleText(R.string.market_l2_light_title);
        setRightButtonText(R.string.market_l2_help_title);

        mTabLayout = (UPTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        initViews();
    }

    private void initViews() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        MarketFragment[] fragments = new MarketFragment[] { LightPage.newInstance(0), LightPage.newInstance(1) };
        for (MarketFragment fragment : fragments) {
            adapter.addFragment(fragment.getPageTitle(this), fragment);
        }
        mViewPager.setAdapter(adapter);
        // Keeps the other of the two pages in memory, so switching tabs does not recreate either
        // fragment.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public String getHelpUrl() {
        return "https://cdn.stockapp.example/L2_server/v5/list_sz.html?nav=sdtj";
    }
}
