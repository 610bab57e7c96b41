/*
 * Click listener that forwards a click to the held activity's openHelpPage; the base activity
 * attaches it to the right-hand title button.
 */
package com.velrodor.market.l2.activity;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final MarketL2BaseActivity activity;

    HelpClickListener(MarketL2BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHelpPage();
    }
}
