/*
 * Hosts a tabbed pager of block lists, one MarketBlockMoreFragment per tab, with back and search
 * buttons. onCreate reads the requested block type from the launching intent, maps it to a
 * starting tab, and only then inflates the layout so that setupViewPager can open on that tab.
 */
package com.velrodor.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velrodor.base.ui.UPBaseFragmentActivity;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.velrodor.market.fragment.MarketBlockMoreFragment;
import com.velrodor.market.stockutil.MarketNavigator;
import com.velrodor.market.view.pager.TabFragmentAdapter;
import com.velrodor.upstocksdk.R;

public class MarketBlockActivity extends UPBaseFragmentActivity implements View.OnClickListener {

    private UPTabLayout tabLayout;
    private ViewPager viewPager;
    private int selectedTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Type to tab: 2 opens tab 1, 1 opens tab 2, 3 opens tab 3, and anything else
            // (including the default 4) stays on tab 0. This is the inverse of blockTypes in
            // setupViewPager, so the two must change together.
            int type = parseTabType(getIntent());
            if(type == 2) {
                selectedTabIndex = 1;
            } else if(type == 1) {
                selectedTabIndex = 2;
            } else if(type == 3) {
                selectedTabIndex = 3;
            }
        }
        setContentView(R.layout.market_block_activity);
        initViews();
    }

    /**
     * A URI with a "type" query of "industry", "region" or "concept" gives 1, 3 or 2; an unknown
     * or missing query gives 4. Without a URI the int extra "type" is used, also defaulting to 4.
     */
    private int parseTabType(Intent intent) {
        int type = 4;
        if (intent.getData() != null) {
            String typeName = intent.getData().getQueryParameter("type");
            if ("industry".equals(typeName)) {
                type = 1;
            } else if ("region".equals(typeName)) {
                type = 3;
            } else if ("concept".equals(typeName)) {
                type = 2;
            }
        } else {
            type = intent.getIntExtra("type", 4);
        }
        return type;
    }

    private void initViews() {
        tabLayout = (UPTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        setupViewPager();
    }

    private void setupViewPager() {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        String[] tabTitles = getResources().getStringArray(R.array.market_block_more_titles);
        // Tab i shows block type blockTypes[i]. For example "concept" parses to 2, opens tab 1,
        // and blockTypes[1] is 2. The title array must have no more than four entries, or this
        // lookup goes out of bounds.
        int[] blockTypes = {4, 2, 1, 3};
        for (int i = 0; i < tabTitles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("setcode", 0);
            bundle.putInt("type", blockTypes[i]);
            MarketBlockMoreFragment fragment = new MarketBlockMoreFragment();
            fragment.setArguments(bundle);
            adapter.addFragment(tabTitles[i], fragment);
        }
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(selectedTabIndex);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        } else if (view.getId() == R.id.search_btn) {
            MarketNavigator.openSearch(this);
        }
    }
}
