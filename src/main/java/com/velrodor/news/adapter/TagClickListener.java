/*
 * Opens the stock page for a tapped stock code in a notice title; the StockInfo comes from the
 * clicked view's tag, and any other tag, null included, is ignored.
 */
package com.velrodor.news.adapter;

import android.view.View;

import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.news.model.StockInfo;

class TagClickListener implements View.OnClickListener {
    final NewsNoticeAdapter adapter;

    TagClickListener(NewsNoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof StockInfo) {
            StockInfo info = (StockInfo) view.getTag();
            UrlRouter.openStock(adapter.context, info.market, info.code);
        }
    }
}
