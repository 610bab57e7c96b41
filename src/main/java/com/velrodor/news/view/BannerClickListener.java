/*
 * A click listener for one banner image that opens the item's url through UrlRouter, using the
 * banner view's context.
 */
package com.velrodor.news.view;

import android.view.View;

import com.velrodor.router.UrlRouter;

class BannerClickListener implements View.OnClickListener {
    final NewsCommonBannerView banner;
    final String url;

    BannerClickListener(final NewsCommonBannerView banner, String url) {
        this.banner = banner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        UrlRouter.openUrl(banner.getContext(), url);
    }
}
