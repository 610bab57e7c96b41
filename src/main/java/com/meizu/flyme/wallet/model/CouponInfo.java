/*
 * Describes one coupon entry that inherits the cMark filter from BaseBlockInfo. It holds id, name,
 * status, title, a redirect string, a JSON payload in assignContent, and nested fee details.
 * getIntent is the only method with logic. It reads the "intent" string out of assignContent and
 * hands it to DeviceInfo.parseIntent. CouponFeeInfo groups the pricing values, keyed by a fee type
 * code.
 */
package com.meizu.flyme.wallet.model;

import android.content.Intent;
import android.support.annotation.Keep;

import com.meizu.flyme.wallet.utils.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CouponInfo extends BaseBlockInfo {
    private long couponId;
    private String name;
    private int status;
    private String title;
    private String clientRedirect;
    private String assignContent;
    private CouponFeeInfo couponFeeInfo;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClientRedirect() {
        return clientRedirect;
    }

    public void setClientRedirect(String clientRedirect) {
        this.clientRedirect = clientRedirect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssignContent() {
        return assignContent;
    }

    public void setAssignContent(String assignContent) {
        this.assignContent = assignContent;
    }

    public CouponFeeInfo getCouponFeeInfo() {
        return couponFeeInfo;
    }

    public void setCouponFeeInfo(CouponFeeInfo couponFeeInfo) {
        this.couponFeeInfo = couponFeeInfo;
    }

    /**
     * For example, assignContent {"intent":"abc"} passes "abc" on. A payload without an "intent"
     * key passes an empty string, because optString returns "" for a missing key.
     */
    public Intent getIntent() {
        String dataStr = "";
        try {
            JSONObject object = new JSONObject(assignContent);
            dataStr = object.optString("intent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is whatever parseIntent gives for the string, including the empty-string case
        // above.
        return DeviceInfo.parseIntent(dataStr);
    }

    /**
     * Fee details for a coupon, where couponFeeType selects which of the value fields applies.
     */
    @Keep
    public static class CouponFeeInfo {
        public static final int TYPE_REDUCE = 1; // 减免
        public static final int TYPE_DISCOUNT = 2; // 折扣

        /**
         * Meant to be compared with TYPE_REDUCE or TYPE_DISCOUNT. The setter accepts any int and
         * nothing here checks it.
         */
        private int couponFeeType;
        /**
         * reduceCost is a double while maxReduceCost is an int, so the cap can only hold whole
         * numbers.
         */
        private double reduceCost;
        private int discount;
        private int maxReduceCost;

        public int getCouponFeeType() {
            return couponFeeType;
        }

        public void setCouponFeeType(int couponFeeType) {
            this.couponFeeType = couponFeeType;
        }

        public double getReduceCost() {
            return reduceCost;
        }

        public void setReduceCost(double reduceCost) {
            this.reduceCost = reduceCost;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public int getMaxReduceCost() {
            return maxReduceCost;
        }

        public void setMaxReduceCost(int maxReduceCost) {
            this.maxReduceCost = maxReduceCost;
        }
    }
}
