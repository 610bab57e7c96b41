/*
 * Row view for one stock in the strategy list. onFinishInflate looks up the seven text views by id
 * from the inflated layout. bindItem fills them from a LimitUpStock: name and code as given, the
 * two change figures as percentages coloured by sign, date and time as given, and a status line
 * chosen by the item's flag for the given strategy type.
 */
package com.velrodor.market.l2.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.market.l2.model.LimitUpStock;
import com.velrodor.market.stockutil.MarketFormatter;
import com.velrodor.upstocksdk.R;

/**
 * 策略的Item View
 */
public class MarketL2StrategyItemView extends LinearLayout {
    private TextView nameView;
    private TextView codeView;
    private TextView maxChangeView;
    private TextView changeView;
    private TextView dateView;
    private TextView timeView;
    private TextView statusView;

    public MarketL2StrategyItemView(Context context) {
        super(context);
    }

    public MarketL2StrategyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketL2StrategyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs onFinishInflate to have run first. Without it every view field is still null.
     */
    public void bindItem(int strategyType, LimitUpStock item) {
        Context context = getContext();
        nameView.setText(item.name);
        codeView.setText(item.code);
        // -1 serves as a no-value marker here. The column then shows "--" in the equal colour.
        if (item.changeRatio == -1) {
            maxChangeView.setText("--");
            maxChangeView.setTextColor(MarketFormatter.getEqualColor(context));
        } else {
            // The ratio is scaled by 100 for display, so 0.05 becomes 5. The colour follows the
            // sign of the ratio.
            maxChangeView.setText(MarketFormatter.formatPercent(item.changeRatio * 100, item.changeRatio));
            maxChangeView.setTextColor(MarketFormatter.getColor(context, item.changeRatio));
        }
        // The text comes from volume, while both the sign passed to the formatter and the colour
        // come from changeRate.
        changeView.setText(MarketFormatter.formatPercent(item.volume, item.changeRate));
        changeView.setTextColor(MarketFormatter.getColor(context, item.changeRate));
        dateView.setText(item.date);
        timeView.setText(item.time);
        int strategyFlag = item.getFlag(strategyType);
        // Only flag 2 picks the established colour and text. Every other value shows as not
        // established.
        int colorRes = strategyFlag == 2 ? R.color.market_l2_strategy_established_color : R.color.market_l2_strategy_not_established_color;
        statusView.setTextColor(ContextCompat.getColor(context, colorRes));
        statusView.setText(strategyFlag == 2 ? R.string.market_l2_strategy_status_established : R.string.market_l2_strategy_status_not_established);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.market_l2_strategy_item_name);
        codeView = (TextView) findViewById(R.id.market_l2_strategy_item_code);
        maxChangeView = (TextView) findViewById(R.id.market_l2_strategy_item_max_change);
        changeView = (TextView) findViewById(R.id.market_l2_strategy_item_change);
        dateView = (TextView) findViewById(R.id.market_l2_strategy_item_date);
        timeView = (TextView) findViewById(R.id.market_l2_strategy_item_time);
        statusView = (TextView) findViewById(R.id.market_l2_strategy_item_status);
    }
}
