/*
 * Holds one finance product entry as plain fields with getters and setters, plus two methods that
 * turn the JSON strings detailContent and buyContent into Intents. Each intent method parses its
 * own string when called, takes the "intent" key and passes that text to DeviceInfo.parseIntent,
 * so the matching setter must run before the Intent is requested. No setter validates a value or
 * links fields to each other. The nested Status and Result holders each carry one value, which
 * keeps its default until set.
 */
package com.meizu.flyme.wallet.model;

import android.content.Intent;
import android.support.annotation.Keep;

import com.meizu.flyme.wallet.utils.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A finance product block entry. It inherits filterByCMark from BaseBlockInfo.
 */
@Keep
public class FinanceInfo extends BaseBlockInfo {
    /**
     * productType is a plain int and setProductType accepts any value, so nothing ties a stored
     * type to this constant.
     */
    public static final int PRODUCT_M_HUO_BAO = 102;

    private boolean allowRedeem; // 是否支持赎回
    private float floatYearProfitRate; // 浮动年化收益率
    private float yearProfitRate; // 年化收益率
    /**
     * The investment limits are float, so whole-number precision ends at 16,777,216. For example,
     * 16,777,217 is stored as 16,777,216. remainAmount and totalAmount are int, so mixing them
     * needs explicit conversion.
     */
    private float maxInvestAmount; // 最大投资金额
    /**
     * Nothing checks that minInvestAmount stays at or below maxInvestAmount; both setters store
     * any float given.
     */
    private float minInvestAmount; // 最小投资金额
    private int duringNum; // 期限
    private int hotLevel;
    private int productType; // 产品类型
    private int redeemType; // 赎回类型
    /**
     * Nothing keeps remainAmount at or below totalAmount, so 50 remaining out of 30 total is
     * accepted as is.
     */
    private int remainAmount;
    private int salesStatus; // 销售状态
    private int schedule;
    private int totalAmount;
    /**
     * Both sale times are stored as given, with no check that beginSaleTime comes before
     * endSaleTime.
     */
    private long beginSaleTime;
    private long endSaleTime;
    private long productId;

    private String cpName; // 公司名字
    private String desc; // 描述
    private String duringUnit; // 期限单位
    /**
     * This is separate from the inherited cMark. filterByCMark reads only cMark, never mark.
     */
    private String mark;
    private String name; // 名字
    private String productDescUrl; // 产品说明书
    private String title; // 标题

    /**
     * Both are JSON strings. getDetailIntent and getBuyIntent each read only the "intent" key from
     * their own field.
     */
    private String detailContent; // 详情
    private String buyContent; // 购买

    /**
     * Every getter and setter in this class is a plain field read or assignment, with no copying,
     * trimming or range checks.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAllowRedeem() {
        return allowRedeem;
    }

    public void setAllowRedeem(boolean allowRedeem) {
        this.allowRedeem = allowRedeem;
    }

    public long getBeginSaleTime() {
        return beginSaleTime;
    }

    public void setBeginSaleTime(long beginSaleTime) {
        this.beginSaleTime = beginSaleTime;
    }

    public long getEndSaleTime() {
        return endSaleTime;
    }

    public void setEndSaleTime(long endSaleTime) {
        this.endSaleTime = endSaleTime;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuringUnit() {
        return duringUnit;
    }

    public void setDuringUnit(String duringUnit) {
        this.duringUnit = duringUnit;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getProductDescUrl() {
        return productDescUrl;
    }

    public void setProductDescUrl(String productDescUrl) {
        this.productDescUrl = productDescUrl;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getDuringNum() {
        return duringNum;
    }

    public void setDuringNum(int duringNum) {
        this.duringNum = duringNum;
    }

    public int getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(int remainAmount) {
        this.remainAmount = remainAmount;
    }

    public int getRedeemType() {
        return redeemType;
    }

    public void setRedeemType(int redeemType) {
        this.redeemType = redeemType;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(int salesStatus) {
        this.salesStatus = salesStatus;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getHotLevel() {
        return hotLevel;
    }

    public void setHotLevel(int hotLevel) {
        this.hotLevel = hotLevel;
    }

    public float getYearProfitRate() {
        return yearProfitRate;
    }

    public void setYearProfitRate(float yearProfitRate) {
        this.yearProfitRate = yearProfitRate;
    }

    public float getFloatYearProfitRate() {
        return floatYearProfitRate;
    }

    public void setFloatYearProfitRate(float floatYearProfitRate) {
        this.floatYearProfitRate = floatYearProfitRate;
    }

    public float getMinInvestAmount() {
        return minInvestAmount;
    }

    public void setMinInvestAmount(float minInvestAmount) {
        this.minInvestAmount = minInvestAmount;
    }

    public float getMaxInvestAmount() {
        return maxInvestAmount;
    }

    public void setMaxInvestAmount(float maxInvestAmount) {
        this.maxInvestAmount = maxInvestAmount;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public String getBuyContent() {
        return buyContent;
    }

    public void setBuyContent(String buyContent) {
        this.buyContent = buyContent;
    }

    /**
     * The JSON is parsed again on every call. Malformed detailContent is only printed, and
     * parseIntent then gets an empty string. A missing "intent" key gives the same result.
     */
    public Intent getDetailIntent() {
        // The catch block falls through to the return, so this method never returns null itself;
        // the caller gets whatever parseIntent makes of dataStr.
        String dataStr = "";
        try {
            JSONObject object = new JSONObject(detailContent);
            // optString turns a non-string value into text, so {"intent": 5} yields "5" rather
            // than an error.
            dataStr = object.optString("intent");
        } catch (JSONException e) {
            // Only JSONException is caught here; any other exception from building the JSONObject
            // reaches the caller.
            e.printStackTrace();
        }
        return DeviceInfo.parseIntent(dataStr);
    }

    /**
     * Same handling as getDetailIntent, but it reads buyContent. The two fields never fall back to
     * each other.
     */
    public Intent getBuyIntent() {
        String dataStr = "";
        try {
            JSONObject object = new JSONObject(buyContent);
            dataStr = object.optString("intent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Intent is returned without a null check, so a caller must handle whatever
        // parseIntent produces for an empty or unusable string.
        return DeviceInfo.parseIntent(dataStr);
    }

    /**
     * The account's beta application status: 0 not applied, 1 applying, 2 granted.
     */
    @Keep
    public static class Status {
        /**
         * These are compared against getStatus(); setStatus accepts any int, so a value such as 3
         * is kept as given.
         */
        public static final int UNAUTHORIZED = 0;
        public static final int APPLYING = 1;
        public static final int OK = 2;

        /**
         * Starts at 0, which equals UNAUTHORIZED until setStatus is called.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    @Keep
    public static class Result {
        /**
         * Starts false, so a Result whose setter never ran reads as false from isResult().
         */
        private boolean result;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
