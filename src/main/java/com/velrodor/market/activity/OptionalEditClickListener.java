/*
 * Click handler that deletes whatever the given edit activity's adapter has selected, reaching
 * directly into its adapter field.
 */
package com.velrodor.market.activity;

import android.view.View;

class OptionalEditClickListener implements View.OnClickListener {
    final MarketOptionalEditActivity activity;
    
    OptionalEditClickListener(MarketOptionalEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.adapter.deleteSelected();
    }
}
