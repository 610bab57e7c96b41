/*
 * Handles a tap on a popup minute option. The view's integer tag becomes the shared selection, the
 * popup closes and the last tab's title updates. Then the page is rebound if that tab is already
 * current; otherwise that tab is selected.
 */
package com.velrodor.market.stock.tabs;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final StockTrendController controller;

    TabClickListener(StockTrendController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        int ord = (int) view.getTag();
        StockTrendController.popupSelection = ord;
        controller.dismissPopup();
        controller.updateMoreTitle(StockTrendController.popupSelection);

        if (controller.tabHost.getCurrentTab() == controller.moreTabIndex) {
            controller.bindCurrentPage();
        } else {
            controller.selectTab(controller.moreTabIndex);
        }
    }
}
