/*
 * Holds the filtered banner list for one banner block; getLayoutId returns the constant 1.
 */
package com.meizu.flyme.wallet.block.data;

import com.meizu.flyme.wallet.model.BannerInfo;

import java.util.List;

public class BannerData extends BlockData {

    public List<BannerInfo> banners;

    public BannerData(List<BannerInfo> banners) {
        this.banners = banners;
    }

    @Override
    public int getLayoutId() {
        return 1;
    }
}
