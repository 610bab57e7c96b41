/*
 * Keeps the banner title in step with the pager: while a page scrolls, the title shows the item at
 * the reported position. The selection and state callbacks do nothing.
 */
package com.velrodor.news.view;

import android.support.v4.view.ViewPager;

import com.velrodor.sdk.news.model.NewsInfo;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsCommonBannerView banner;

    BannerPageChangeListener(NewsCommonBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (banner.bannerList == null || banner.bannerList.isEmpty()) return;
        // Ignores a position outside the current bannerList, which setBannerList can replace at
        // any time.
        if (position < 0 || position >= banner.bannerList.size()) return;
        NewsInfo bannerInfo = banner.bannerList.get(position);
        if (bannerInfo != null) {
            banner.titleView.setText(bannerInfo.title);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

    }
}
