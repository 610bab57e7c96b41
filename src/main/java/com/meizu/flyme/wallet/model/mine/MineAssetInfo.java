/*
 * Plain holder for account asset, investment and profit amounts plus a completion flag, with no
 * logic beyond getters and setters.
 */
package com.meizu.flyme.wallet.model.mine;

import android.support.annotation.Keep;

@Keep
public class MineAssetInfo {

    /**
     * Amounts are binary doubles, so a sum such as 0.1 + 0.2 yields 0.30000000000000004; any
     * rounding for display is left to the reader.
     */
    private double asset; //账户总资产
    private double invest; //投资资产
    private double latestProfitAmount; //最近其实投资收益
    private double profitAmount; //累计投资收益
    /**
     * A boolean field starts false, so profit counts as incomplete until the setter is called.
     */
    private boolean profitComplete; //是否已更新完收益数据

    public double getAsset() {
        return asset;
    }

    public void setAsset(double asset) {
        this.asset = asset;
    }

    public double getInvest() {
        return invest;
    }

    public void setInvest(double invest) {
        this.invest = invest;
    }

    public double getLatestProfitAmount() {
        return latestProfitAmount;
    }

    public void setLatestProfitAmount(double latestProfitAmount) {
        this.latestProfitAmount = latestProfitAmount;
    }

    public double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public boolean isProfitComplete() {
        return profitComplete;
    }

    public void setProfitComplete(boolean profitComplete) {
        this.profitComplete = profitComplete;
    }
}
