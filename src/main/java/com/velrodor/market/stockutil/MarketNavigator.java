/*
 * Starts market screens through an Intent each, passing arguments under string keys: data for the
 * stock or stock list, default for the selected position, and type and setcode for the list
 * screens. openStock wraps a single quote in a one-item list and goes through openStockList, so
 * the stock screen is always started with a list. The stock methods start nothing on null or empty
 * input.
 */
package com.velrodor.market.stockutil;

import android.content.Context;
import android.content.Intent;

import com.velrodor.market.activity.MarketBlockActivity;
import com.velrodor.market.activity.MarketRiseFallActivity;
import com.velrodor.market.activity.MarketSearchActivity;
import com.velrodor.market.activity.MarketThousandActivity;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.sdk.market.StockQuote;

import java.util.ArrayList;

/**
 * 股票导航的工具类
 *
 */
public final class MarketNavigator {

    /**
     * 打开股票的页面
     *
     * @param stock 股票
     */
    public static void openStock(Context context, StockQuote stock) {
        if (stock != null) {
            ArrayList<StockQuote> stockList = new ArrayList<>(1);
            stockList.add(stock);

            openStockList(context, stockList, 0);
        }
    }

    /**
     * 打开一组股票的股票页面
     *
     * @param stockList 股票列表
     * @param stockPos  股票列表的选中位置
     */
    public static void openStockList(Context context, ArrayList<StockQuote> stockList, int stockPos) {
        if (stockList != null && !stockList.isEmpty()) {
            Intent intent = new Intent(context, MarketStockActivity.class);
            // putParcelableArrayListExtra requires StockQuote to be Parcelable. stockPos is passed
            // as given and is not checked against the list size.
            intent.putParcelableArrayListExtra("data", stockList);
            intent.putExtra("default", stockPos);
            context.startActivity(intent);
        }
    }

    /**
     * 打开涨跌榜页面
     *
     * @param isRise 涨跌榜的类型
     */
    public static void openRiseFall(Context context, boolean isRise) {
        Intent intent = new Intent(context, MarketRiseFallActivity.class);
        // The type key carries a boolean here, while openBlock puts an int under the same key.
        intent.putExtra("type", isRise);
        context.startActivity(intent);
    }

    /**
     * 打开板块行情的页面
     */
    public static void openBlock(Context context, int setcode, int type) {
        Intent intent = new Intent(context, MarketBlockActivity.class);
        intent.putExtra("setcode", setcode);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 打开搜索页面
     *
     * @param context context
     */
    public static void openSearch(Context context) {
        Intent intent = new Intent(context, MarketSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开千档盘口页面
     *
     * @param context context
     * @param stock 股票
     */
    public static void openThousand(Context context, StockQuote stock) {
        if (stock != null) {
            Intent intent = new Intent(context, MarketThousandActivity.class);
            // The single quote is sent alone as a parcelable extra, not wrapped in a list as
            // openStock does.
            intent.putExtra("data", stock);
            context.startActivity(intent);
        }
    }
}
