/*
 * On each touch of the view it is attached to, asks the pull-to-refresh view's scrollable child
 * not to intercept the gesture. It then returns false so the view still handles the event itself.
 */
package com.velrodor.market.stock;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;

final class TouchInterceptListener implements View.OnTouchListener {
    final UPPullToRefreshBase pullRefreshView;

    TouchInterceptListener(UPPullToRefreshBase pullRefreshView) {
        this.pullRefreshView = pullRefreshView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((ViewGroup) pullRefreshView.getRefreshableView()).requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
