/*
 * Forwards a click on the empty view's subtitle to the caller's listener, passing the UPEmptyView
 * itself rather than the subtitle view; a null listener makes clicks do nothing.
 */
package com.velrodor.base.ui.widget;

import android.view.View;

class SubTitleClickListener implements View.OnClickListener{
    final UPEmptyView emptyView;
    final View.OnClickListener listener;

    SubTitleClickListener(UPEmptyView emptyView, View.OnClickListener listener) {
        this.emptyView = emptyView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(emptyView);
        }
    }
}
