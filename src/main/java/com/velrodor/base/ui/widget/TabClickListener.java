/*
 * Click handler for one tab of UPTabLayout: it moves the layout's ViewPager to the tab's fixed
 * index, and the pager's page-change callbacks then restyle the tabs and the indicator.
 */
package com.velrodor.base.ui.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener{
    final UPTabLayout tabLayout;
    final int position;

    TabClickListener(UPTabLayout tabLayout, int position) {
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabLayout.viewPager.setCurrentItem(position);
    }
}
