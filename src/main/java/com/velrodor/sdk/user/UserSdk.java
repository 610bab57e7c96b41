/*
 * Static facade over the OptionalStockManager instance for the given context. Every method fetches
 * that instance and forwards its arguments to exactly one manager method. The state, the threading
 * and the persistence of the optional list all live in the manager.
 */
package com.velrodor.sdk.user;

import android.content.Context;

import com.velrodor.sdk.user.internal.OptionalStockManager;
import com.velrodor.sdk.user.model.OptionalItem;

import java.util.List;

public class UserSdk {

    /**
     * 用户登出
     */
    public static void logout(Context ctx) {
        // Calls the manager's reloadStocks; this method does nothing else.
        OptionalStockManager.getInstance(ctx).reloadStocks();
    }

    /**
     * 添加自选股变化监听
     */
    public static void addListListener(Context ctx, UserListCallback callback) {
        OptionalStockManager.getInstance(ctx).addChangeListener(callback);
    }

    /**
     * 移除监听
     */
    public static void removeListListener(Context ctx, UserListCallback callback) {
        OptionalStockManager.getInstance(ctx).removeChangeListener(callback);
    }

    /**
     * Forwards to the manager's removeStock with the same market and code.
     */
    public static void updateAccount(Context ctx, int market, String code) {
        OptionalStockManager.getInstance(ctx).removeStock(market, code);
    }

    /**
     * Forwards to the manager's addStock with the market, code and name.
     */
    public static void saveAccount(Context ctx, int market, String code, String name) {
        OptionalStockManager.getInstance(ctx).addStock(market, code, name);
    }

    /**
     * Passes the list to the manager's removeStocks.
     */
    public static void saveOptionals(Context ctx, List<OptionalItem> stocks) {
        OptionalStockManager.getInstance(ctx).removeStocks(stocks);
    }

    /**
     * Passes the list to the manager's updateStocks.
     */
    public static void replaceOptionals(Context ctx, List<OptionalItem> stocks) {
        OptionalStockManager.getInstance(ctx).updateStocks(stocks);
    }

    /**
     * 设置是否后台同步自选股
     *
     * @param autoSync true自动同步 false不同步
     */
    public static void setAutoSync(Context ctx, boolean autoSync) {
        OptionalStockManager.getInstance(ctx).startSyncService(autoSync);
    }

    /**
     * 获取自选股列表
     */
    public static List<OptionalItem> getOptionals(Context ctx) {
        return OptionalStockManager.getInstance(ctx).getStocks();
    }

    /**
     * 判断某条数据是否在自选股中
     */
    public static boolean hasOptional(Context ctx, int market, String key) {
        return OptionalStockManager.getInstance(ctx).containsStock(market, key);
    }

    /**
     * 查询自选股，结果通过回调返回
     *
     * @param callback 自选股查询结果回调
     */
    public static void addOptionalListener(Context ctx, OptionalCallback callback) {
        // The manager's queryStocks delivers results through the callback; this method keeps no
        // reference to the callback itself.
        OptionalStockManager.getInstance(ctx).queryStocks(callback);
    }

    /**
     * Passes the list to the manager's saveStocks.
     */
    public static void deleteOptionals(Context ctx, List<OptionalItem> stocks) {
        OptionalStockManager.getInstance(ctx).saveStocks(stocks);
    }

}
