/*
 * Binds a FinanceData item into a finance product card. bindView fills the hot-level label, name,
 * yearly return, period and purchase progress from the FinanceInfo. It wires both the card and its
 * buy button to log the product id and forward an intent through the IntentListener: the detail
 * intent for the card and the buy intent for the button. Two private helpers format the return
 * range and the hot-level label.
 */
package com.meizu.flyme.wallet.block.title;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.common.widget.LabelTextView;
import com.meizu.flyme.wallet.R;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.block.data.FinanceData;
import com.meizu.flyme.wallet.block.recycler.IntentListener;
import com.meizu.flyme.wallet.block.recycler.MultiHolderAdapter;
import com.meizu.flyme.wallet.model.FinanceInfo;

public class BlockTypeFour extends MultiHolderAdapter.ItemDelegate<FinanceData> {



    @Override
    public int getLayoutId() {
        return R.layout.block_finance_item;
    }


    @Override
    public void bindView(Context context, int index, FinanceData data, MultiHolderAdapter.Holder holder, final IntentListener intentListener) {
        final FinanceInfo product = data.product;
        // The card logs the click before checking the listener for null, whereas the buy button
        // below logs only when a listener is present.
        holder.findView(R.id.card_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletStats.logEventWithValue(WalletStats.CLICK_FINANCE_RECOMMEND, String.valueOf(product.getProductId()));
                if (intentListener != null) {
                    intentListener.onIntent(product.getDetailIntent());
                }
            }
        });
        Resources res = context.getResources();

        LabelTextView hotLevelView = holder.findView(R.id.tv_hot_level);
        String hotLevel = formatHotLevel(context, product.getHotLevel());
        hotLevelView.setText(hotLevel);

        TextView productName = holder.findView(R.id.tv_product_name);
        productName.setText(product.getName());

        TextView earningRateView = holder.findView(R.id.tv_rate_of_return);
        // A positive floating rate shows the return as a range, base~float, with the upper part
        // smaller; zero or a negative value shows just the base rate as plain text.
        if (product.getFloatYearProfitRate() > 0) {
            SpannableString rateOfReturn = formatRateRange(context, product.getYearProfitRate(),
                    product.getFloatYearProfitRate());
            earningRateView.setText(rateOfReturn);
        } else {
            earningRateView.setText(String.valueOf(product.getYearProfitRate()));
        }

        TextView dueNumView = holder.findView(R.id.tv_during_num);
        String duringNum;
        // Product type 102 has no fixed period
        if (product.getProductType() == 102) {
            duringNum = res.getString(R.string.finance_current_desc);
            // Text size is set on both branches because a reused view would otherwise keep the
            // size chosen for the other product type.
            dueNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.mz_text_size_medium));
        } else {
            duringNum = String.valueOf(product.getDuringNum());
            dueNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.block_finance_rate_period_text_size));
        }
        dueNumView.setText(duringNum);

        TextView dueUnitView = holder.findView(R.id.tv_during_num_des);
        String duringUnit = res.getString(R.string.finance_during_desc, product.getDuringUnit());
        dueUnitView.setText(duringUnit);

        TextView buySchedule = holder.findView(R.id.tv_buy_schedule);
        // Period-less products hide the purchase progress; visibility is set back to VISIBLE
        // otherwise so a reused card shows it again.
        if (product.getProductType() == 102) {
            buySchedule.setVisibility(View.GONE);
        } else {
            buySchedule.setVisibility(View.VISIBLE);
            String buyScheduleDesc = res.getString(R.string.finance_buy_schedule, String.valueOf(product.getSchedule()));
            buySchedule.setText(buyScheduleDesc);
        }

        Button buyButton = holder.findView(R.id.btn_buy);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intentListener != null) {
                    WalletStats.logEventWithValue(WalletStats.CLICK_FINANCE_RECOMMEND, String.valueOf(product.getProductId()));
                    intentListener.onIntent(product.getBuyIntent());
                }
            }
        });
    }

    @Override
    public void recycleView(MultiHolderAdapter.Holder holder) {

    }


    /**
     * Builds "rate1~rate2" from the floats' default string forms and shrinks everything from the
     * tilde on; for 3.5 and 4.2 the text is "3.5~4.2" and the span covers "~4.2", characters 3 to
     * 7.
     */
    private SpannableString formatRateRange(Context context, float rate1, float rate2) {
        String desc = rate1 + "~" + rate2;
        SpannableString spannableString = new SpannableString(desc);
        Resources res = context.getResources();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.textSizeContentSmall));
        spannableString.setSpan(sizeSpan, desc.indexOf("~"), desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Level 1 maps to the hot label; every other value, including 0 and negatives, maps to the
     * recommended label.
     */
    private String formatHotLevel(Context context, int hotLevel) {
        String result;
        switch (hotLevel) {
            case 1:
                result = context.getResources().getString(R.string.finance_hot_level_hot);
                break;
            default:
                result = context.getResources().getString(R.string.finance_hot_level_recomand);
                break;
        }
        return result;
    }

}
