/*
 * Hides the keyboard when a finger first touches the results list; returning false leaves the
 * touch to the list, so scrolling and item clicks still work.
 */
package com.velrodor.market.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final MarketSearchActivity activity;
    
    SearchTouchListener(MarketSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideKeyboard(v);
        }
        return false;
    }
}
