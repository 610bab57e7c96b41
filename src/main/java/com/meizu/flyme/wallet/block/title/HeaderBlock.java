/*
 * Fills a banner carousel row. bindView turns BannerData into a list of page image URLs through
 * buildBannerItems, hands them to the HeadViewPage, then installs a click listener. That listener
 * maps a page position back to the BannerInfo at the same index in data.banners. The mapping
 * relies on buildBannerItems adding exactly one page per banner, in list order.
 */
package com.meizu.flyme.wallet.block.title;

import android.content.Context;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.block.data.BannerData;
import com.meizu.flyme.wallet.block.recycler.IntentListener;
import com.meizu.flyme.wallet.block.recycler.MultiHolderAdapter;
import com.meizu.flyme.wallet.model.BannerInfo;
import com.meizu.flyme.wallet.utils.ListUtils;
import com.meizu.flyme.wallet.widget.BannerView;
import com.meizu.flyme.wallet.widget.HeadViewPage;
import com.meizu.flyme.wallet.widget.ObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows BannerData in a HeadViewPage. A click logs ADVERTISE with the banner's app id, then passes
 * its intent on.
 */
public class HeaderBlock extends MultiHolderAdapter.ItemDelegate<BannerData> {

    private ObjectList objectList;

    public HeaderBlock(ObjectList objectList) {
        this.objectList = objectList;
    }



    @Override
    public int getLayoutId() {
        return R.layout.block_banner_layout;
    }

    @Override
    public void bindView(Context context, int index, final BannerData data, MultiHolderAdapter.Holder holder, final IntentListener intentListener) {
        HeadViewPage headViewPage = holder.findView(R.id.head_view_page);
        List<String> bannerList = new ArrayList<>();
        // Only each item's url reaches the pager. The other BannerItem fields set in
        // buildBannerItems are not used here.
        for (BannerView.BannerItem item : buildBannerItems(data)) {
            bannerList.add(item.url);
        }
        headViewPage.setData(bannerList);
        // The listener is replaced on each bind and captures this bind's data, so positions always
        // refer to the banners currently shown.
        headViewPage.setOnBannerClickListener(new HeadViewPage.BannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // The position is checked against data.banners, because the placeholder pages
                // shown for an empty list have no banner behind them.
                if (data.banners != null && position < data.banners.size()) {
                    // With three banners, pages 0 to 2 map to banners 0 to 2, since one page is
                    // built per banner in order.
                    BannerInfo bannerInfo = data.banners.get(position);
                    if (bannerInfo == null) {
                        // A null entry in the list makes the click do nothing, so no stat is
                        // logged and no intent is sent.
                        return;
                    }
                    // Without a listener, no stat is logged either.
                    if (intentListener != null) {
                        WalletStats.logEventWithValue(WalletStats.ADVERTISE, String.valueOf(bannerInfo.getAppId()));
                        intentListener.onIntent(bannerInfo.getIntent());
                    }
                }
            }
        });
    }

    // Without banners, two empty placeholder items are shown
    private ArrayList<BannerView.BannerItem> buildBannerItems(BannerData bannerList) {
        ArrayList<BannerView.BannerItem> bannerItems = new ArrayList<>();
        if (!ListUtils.isEmpty(bannerList.banners)) {
            for (BannerInfo bannerInfo : bannerList.banners) {
                // Each banner's icon becomes its page image, in the same order as data.banners.
                bannerItems.add(new BannerView.BannerItem(1, 0, null, bannerInfo.getIcon()));
            }
        } else {
            for (int i = 0; i < 2; i++) {
                bannerItems.add(new BannerView.BannerItem(1, 0, null, ""));
            }
        }

        return bannerItems;
    }

    /**
     * Nothing is released here. The next bindView resets both the pager data and the click
     * listener.
     */
    @Override
    public void recycleView(MultiHolderAdapter.Holder holder) {
    }

}
