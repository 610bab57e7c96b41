/*
 * Fills one insurance card from an InsuranceData. bindView looks up each child view through the
 * holder and writes the name, joined marks, provider name, a price and a period line, then loads
 * the product image with Glide and sets the card's click handler. getLayoutId names the layout
 * that every view id used in bindView must exist in. The class has no fields, and each bind
 * rewrites text, text size, visibility and the click listener, so a reused holder shows only the
 * item bound last.
 */
package com.meizu.flyme.wallet.block.title;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meizu.common.widget.LabelTextView;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.block.data.InsuranceData;
import com.meizu.flyme.wallet.block.recycler.IntentListener;
import com.meizu.flyme.wallet.block.recycler.MultiHolderAdapter;

/**
 * Binds one InsuranceInfo to the insurance card.
 */
public class BlockTypeSix extends MultiHolderAdapter.ItemDelegate<InsuranceData> {


    @Override
    public int getLayoutId() {
        return R.layout.block_insurance_item;
    }

    @Override
    public void bindView(final Context context, int index, final InsuranceData data, MultiHolderAdapter.Holder holder, final IntentListener intentListener) {
        TextView title = holder.findView(android.R.id.title);
        title.setText(data.insurance.getName());
        TextView text1 = holder.findView(android.R.id.text1);
        // Marks are joined with " | ", so ["a", "b"] shows "a | b".
        text1.setText(TextUtils.join(" | ", data.insurance.getMarks()));
        LabelTextView text2 = holder.findView(android.R.id.text2);
        text2.setText(data.insurance.getCpName());

        TextView price = holder.findView(R.id.tv_price);
        String priceValue;
        // The minimum price is read even for free products, but in that case it is never shown.
        double value = data.insurance.getMinPrice();
        // Free takes precedence over any price. A whole price drops its decimals (99.0 shows
        // "99"), while 99.5 shows "99.5".
        if (data.insurance.isFree()) {
            priceValue = context.getResources().getString(R.string.free);
            // Every branch sets the text size, because a reused view would otherwise keep the size
            // left by an earlier item, such as the free size on a priced card.
            price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_size_medium));
        } else if(value % 1.0 == 0){
            priceValue = context.getResources().getString(R.string.rmb_price_format, String.valueOf((int) value));
            price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.block_insurance_price_text_size));
        } else {
            priceValue = context.getResources().getString(R.string.rmb_price_format, String.valueOf(value));
            price.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.block_insurance_price_text_size));
        }
        price.setText(priceValue);

        TextView desc = holder.findView(R.id.tv_desc);
        // Free products hide the description. An empty period description falls back to
        // insurance_price_from.
        if (!data.insurance.isFree()) {
            // VISIBLE is set again here because a reused view may still be GONE from an earlier
            // free item.
            desc.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.insurance.getPeriodDesc())) {
                desc.setText(context.getString(R.string.insurance_price_from));
            } else {
                desc.setText(context.getString(R.string.insurance_format, data.insurance.getPeriodDesc()));
            }
        } else {
            desc.setVisibility(View.GONE);
        }

        ImageView iconView = holder.findView(R.id.imageView);
        // The same default icon is shown while the image loads and when loading fails.
        Glide.with(context).load(data.insurance.getImgUrl())
                .placeholder(R.drawable.default_inurance_icon).error(R.drawable.default_inurance_icon).into(iconView);
        // A new listener replaces the old one on each bind, and it captures this bind's data, so a
        // click always reports the product currently shown.
        holder.findView(R.id.card_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stat is logged even when there is no listener.
                WalletStats.logEventWithValue(WalletStats.CLICK_INSURANCE_RECOMMEND, data.insurance.getProductId());
                if(intentListener != null){
                    intentListener.onIntent(data.insurance.getDetailIntent());
                }
            }
        });
    }

    /**
     * Nothing is released here. The next bindView overwrites the image load, the texts and the
     * listener.
     */
    @Override
    public void recycleView(MultiHolderAdapter.Holder holder) {

    }

}
