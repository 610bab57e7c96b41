/*
 * Handles taps on indicator buttons in the strip and its popup: a secondary indicator is refused
 * with a toast when L2 is off; otherwise the tapped indicator's position is stored as the kline or
 * minute choice, the panel is refreshed and the popup closed.
 */
package com.velrodor.market.stock.tabs;

import android.view.View;
import android.widget.Toast;

import com.velrodor.market.L2LoginManager;
import com.velrodor.upstocksdk.R;

class IndexClickListener implements View.OnClickListener {

    private final StockIndexPanel owner;

    IndexClickListener(StockIndexPanel stockIndexPanel) {
        this.owner = stockIndexPanel;
    }

    @Override
    public void onClick(View v) {
        if (owner.isSecondaryIndex(v.getId()) && !L2LoginManager.isL2Enabled()) {
            Toast.makeText(owner.context, R.string.market_no_l2_index_permission, Toast.LENGTH_SHORT).show();
        } else {
            if (owner.isKline) {
                // These fields are static, so the choice is shared by every panel.
                StockIndexPanel.klineIndexId = owner.idToPosition(v.getId());
            } else {
                StockIndexPanel.minuteIndexId = owner.idToPosition(v.getId());
            }
            owner.updateIndexSelection(owner.isKline);
            owner.dismissPopup();
        }
    }
}
