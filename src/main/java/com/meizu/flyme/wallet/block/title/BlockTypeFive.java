/*
 * Binds a CouponData item into a layout with two coupon ticket views. The first ticket shows
 * coupon 0. The second shows coupon 1 when present, and both then share the row by equal weight;
 * otherwise it is hidden and both weights go to zero. Tapping a ticket logs that coupon's id and
 * forwards its intent to the IntentListener.
 */
package com.meizu.flyme.wallet.block.title;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.block.data.CouponData;
import com.meizu.flyme.wallet.block.recycler.IntentListener;
import com.meizu.flyme.wallet.block.recycler.MultiHolderAdapter;
import com.meizu.flyme.wallet.model.CouponInfo;
import com.meizu.flyme.wallet.utils.ListUtils;
import com.meizu.flyme.wallet.widget.CouponTicket;

import java.util.List;

public class BlockTypeFive extends MultiHolderAdapter.ItemDelegate<CouponData> {


    @Override
    public int getLayoutId() {
        return R.layout.block_coupon_layout;
    }

    @Override
    public void bindView(Context context, int index, final CouponData data, MultiHolderAdapter.Holder holder, final IntentListener intentListener) {
        // Entries past index 1 are never shown; BlockItemBuilder only builds CouponData from a
        // non-empty list, so index 0 is normally present.
        List<CouponInfo> coupons = data.coupons;
        CouponTicket coupon1 = holder.findView(R.id.coupon_1);
        CouponTicket coupon2 = holder.findView(R.id.coupon_2);
        LinearLayout.LayoutParams coupon1LayoutParams = (LinearLayout.LayoutParams) coupon1.getLayoutParams();
        LinearLayout.LayoutParams coupon2LayoutParams = (LinearLayout.LayoutParams) coupon2.getLayoutParams();
        if (ListUtils.hasIndex(coupons, 0)) {
            final CouponInfo couponInfo1 = coupons.get(0);
            coupon1.setCouponInfo(couponInfo1);
            // Each listener captures its own final CouponInfo, so a rebound ticket reports the
            // coupon from the latest binding.
            coupon1.setOnCouponReceiveListener(new CouponTicket.OnCouponReceiveListener() {
                @Override
                public void onCouponReceive(View coupon) {
                    WalletStats.logEventWithValue(WalletStats.CLICK_COUPON_RECOMMEND, String.valueOf(couponInfo1.getCouponId()));
                    intentListener.onIntent(couponInfo1.getIntent());
                }
            });
            coupon1.setVisibility(View.VISIBLE);
        }
        // Weights and the second ticket's visibility are written on both branches because a reused
        // holder may still carry values from an earlier two-coupon binding.
        if (ListUtils.hasIndex(coupons, 1)) {
            coupon1LayoutParams.weight = 1;
            coupon2LayoutParams.weight = 1;
            final CouponInfo couponInfo2 = coupons.get(1);
            coupon2.setCouponInfo(couponInfo2);
            coupon2.setOnCouponReceiveListener(new CouponTicket.OnCouponReceiveListener() {
                @Override
                public void onCouponReceive(View coupon) {
                    WalletStats.logEventWithValue(WalletStats.CLICK_COUPON_RECOMMEND, String.valueOf(couponInfo2.getCouponId()));
                    intentListener.onIntent(couponInfo2.getIntent());
                }
            });
            coupon2.setVisibility(View.VISIBLE);
        } else {
            coupon1LayoutParams.weight = 0;
            coupon2LayoutParams.weight = 0;
            coupon2.setVisibility(View.GONE);
        }

        // The changed LayoutParams are set back so the views pick up the new weights.
        coupon1.setLayoutParams(coupon1LayoutParams);
        coupon2.setLayoutParams(coupon2LayoutParams);

    }

    @Override
    public void recycleView(MultiHolderAdapter.Holder holder) {

    }

}
