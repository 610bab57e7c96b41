package com.meizu.flyme.wallet.model;

import android.view.View;

/**
 * This interface determines some common requirements for things like view-init(usually findViewById)
 * and view-click.
 */
public interface IBannerListener {
    /**
     * Callback to initialize various views, and the implements should setup views here.
     *
     * @param itemView the root view of each view item
     * @param pos current position.
     */
    void onBannerInit(View itemView, int pos);

    /**
     * Callback when the user clicked the item view.
     *
     * @param bannerInfo current banner information
     */
    void onBannerClick(BannerInfo bannerInfo);
}
