/*
 * Shows the buy and sell order queues for one quote: price, volume, order count, average volume
 * per order and the queued orders per side. updateQueue fills the buy views for entries with flag
 * 1 and the sell views for flag 2. The data arrives through monitor id 0, which loadData starts
 * and unloadData cancels. initView also sets the renew button and the limit tip from the user
 * profile. Clicks on the renew button and on the question mark each open a fixed web page through
 * UrlRouter.
 */
package com.velrodor.market.stock.detail;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.util.DateFormatter;
import com.velrodor.market.MarketFragment;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.market.view.MarketStockOrderQueueView;
import com.velrodor.router.UrlRouter;
import com.velrodor.sdk.market.QuoteRequest;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.model2.TradeData;
import com.velrodor.sdk.user.UserApi;
import com.velrodor.sdk.user.model.OptionalStock;
import com.velrodor.upstocksdk.R;

import java.util.List;

public class StockOrderQueueFragment extends MarketFragment implements View.OnClickListener{

    private TextView sellPrice;
    private TextView sellVolume;
    private TextView sellNum;
    private TextView sellVolumeOfNum;
    private MarketStockOrderQueueView sellItemsView;

    private TextView buyPrice;
    private TextView buyVolume;
    private TextView buyNum;
    private TextView buyVolumeOfNum;
    private MarketStockOrderQueueView buyItemsView;

    /**
     * Created in initView, so loadData before that does nothing.
     */
    private UPMarketMonitorAgent monitorAgent;

    @Override
    public int getLayoutId() {
        return R.layout.market_stock_order_queue_fragement;
    }

    @Override
    public void initView(View view) {
        TextView tips = (TextView) view.findViewById(R.id.market_order_queue_limit_tips);

        sellPrice = (TextView) view.findViewById(R.id.market_order_queue_sell_price);
        sellVolume = (TextView) view.findViewById(R.id.market_order_queue_sell_volume);
        sellNum = (TextView) view.findViewById(R.id.market_order_queue_sell_num);
        sellVolumeOfNum = (TextView) view.findViewById(R.id.market_order_queue_sell_volume_of_num);
        sellItemsView = (MarketStockOrderQueueView) view.findViewById(R.id.market_oder_queue_sell_items_view);

        buyPrice = (TextView) view.findViewById(R.id.market_order_queue_buy_price);
        buyVolume = (TextView) view.findViewById(R.id.market_order_queue_buy_volume);
        buyNum = (TextView) view.findViewById(R.id.market_order_queue_buy_num);
        buyVolumeOfNum = (TextView) view.findViewById(R.id.market_order_queue_buy_volume_of_num);
        buyItemsView = (MarketStockOrderQueueView) view.findViewById(R.id.market_oder_queue_buy_items_view);

        view.findViewById(R.id.market_order_queue_question_mark).setOnClickListener(this);
        View renewView = view.findViewById(R.id.market_order_queue_renew);

        renewView.setOnClickListener(this);
        this.monitorAgent = new UPMarketMonitorAgent(getContext());
        OptionalStock userProfile = UserApi.getUserProfile(getContext());
        // With a profile, the renew button shows and the tip is formatted with getMaxUntil.
        // Without one, the button is hidden and the tip keeps its layout text.
        if (userProfile != null) {
            renewView.setVisibility(View.VISIBLE);
            tips.setText(getString(R.string.market_order_queue_limit_tips, userProfile.getMaxUntil()));
        } else {
            renewView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        if (monitorAgent != null && marketData != null) {
            final QuoteRequest request = new QuoteRequest(marketData.market, marketData.name);
            // The request carries only market and name, on subscription id 0.
            monitorAgent.monitorOrderQueue(0,request,new OrderQueueCallback(this));
        }
    }

    @Override
    public void unloadData() {
        monitorAgent.cancelMonitor(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.market_order_queue_renew) {
            UrlRouter.openUrl(getContext(), "https://pay.example/unifiedpay/50973259714353fcfc9df69abda572e1?t=0");
        } else if(v.getId() == R.id.market_order_queue_question_mark) {
            String url = "https://cdn.example/L2_server/v5/list_sd.html?nav=wtdl";
            UrlRouter.openUrl(getContext(), url);
        }
    }

    void updateQueue(List<TradeData> entries) {
        // Nothing is drawn for null entries or a null getContext().
        if (entries == null || getContext() == null) {
            return;
        }
        for (TradeData item : entries) {
            // The color depends only on whether the entry's rate is above marketData.turnoverRate.
            // An equal or lower rate gets the sell color, whatever side the entry is on.
            boolean buy = item.rate > marketData.turnoverRate;
            int colorRes = buy ? R.color.market_order_queue_buy_text_color : R.color.market_order_queue_sell_text_color;
            int color = ContextCompat.getColor(getContext(), colorRes);
            // Average volume per order, set to 0 when the count is zero. For example, 12000 over 8
            // orders gives 1500.0, formatted to one decimal.
            float per = item.totalAmount != 0 ? (float)item.totalVolume /item.totalAmount : 0f;
            String perStr = DateFormatter.formatDecimal(per, 1);
            String price = MarketFormatter.formatNumber(item.rate, marketData.status);
            String volume = DateFormatter.formatAmount((double) item.totalVolume);
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.market_order_queue_volume, volume));
            int colorV = ContextCompat.getColor(getContext(), R.color.market_order_queue_volume_text_color);
            // Colors the first volume.length() characters, which assumes the format string begins
            // with the volume.
            builder.setSpan(new ForegroundColorSpan(colorV), 0, volume.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Flag 1 fills the buy side and flag 2 the sell side, and other flags are ignored. A
            // later entry for the same side overwrites an earlier one.
            if (item.flag == 1) {
                buyPrice.setTextColor(color);
                buyPrice.setText(price);

                buyVolume.setText(builder);
                buyNum.setText(getString(R.string.market_order_queue_num, item.totalAmount));
                buyVolumeOfNum.setText(getString(R.string.market_order_queue_volume_of_num, perStr));
                buyItemsView.setOrders(item.flag, item.ticks);
            } else if (item.flag == 2) {
                sellPrice.setTextColor(color);
                sellPrice.setText(price);

                sellVolume.setText(builder);
                sellNum.setText(getString(R.string.market_order_queue_num, item.totalAmount));
                sellVolumeOfNum.setText(getString(R.string.market_order_queue_volume_of_num, perStr));
                sellItemsView.setOrders(item.flag, item.ticks);
            }
        }
    }
}
