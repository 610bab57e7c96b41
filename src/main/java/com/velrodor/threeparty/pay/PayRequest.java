/*
 * Immutable payment parameters built through PayRequestBuilder. Its build method rejects missing
 * fields before PayService turns the values into a credential URL.
 */
package com.velrodor.threeparty.pay;

import android.text.TextUtils;

public final class PayRequest {

    final String org;
    final String payChannel;
    final String orderNo;
    final String orderName;
    final String orderDesc;
    /**
     * A plain double appended to the URL as is, e.g. 0.01 becomes fee=0.01.
     */
    final double amount;
    final String extra;
    final String openId;
    final String openPlatform;

    private PayRequest(PayRequestBuilder builder) {
        this.org = builder.org;
        this.payChannel = builder.payChannel;
        this.orderNo = builder.orderNo;
        this.orderName = builder.orderName;
        this.orderDesc = builder.orderDesc;
        this.amount = builder.amount;
        this.extra = builder.extra;
        this.openId = builder.openId;
        this.openPlatform = builder.openPlatform;
    }

    /**
     * Setters return the builder for chaining; org is fixed by the constructor and checked only in
     * build.
     */
    public static class PayRequestBuilder {

        final String org;
        String payChannel;
        String orderNo;
        String orderName;
        String orderDesc;
        double amount;
        String extra;
        String openId;
        String openPlatform;

        public PayRequestBuilder(String org) {
            this.org = org;
        }

        public PayRequestBuilder setChannel(String payChannel) {
            this.payChannel = payChannel;
            return this;
        }

        public PayRequestBuilder setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public PayRequestBuilder setOrderName(String orderName) {
            this.orderName = orderName;
            return this;
        }

        public PayRequestBuilder setDescription(String orderDesc) {
            this.orderDesc = orderDesc;
            return this;
        }

        public PayRequestBuilder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public PayRequestBuilder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        /**
         * Throws IllegalArgumentException on the first null or empty field among org, order
         * number, order name, description and openId, checked in that order. Channel and amount
         * are not checked, so an unset amount stays 0.0 and an unset channel stays null.
         */
        public PayRequest build() {

            if (TextUtils.isEmpty(org)) {
                throw new IllegalArgumentException("org is empty");
            }

            if (TextUtils.isEmpty(orderNo)) {
                throw new IllegalArgumentException("order no is empty");
            }

            if (TextUtils.isEmpty(orderName)) {
                throw new IllegalArgumentException("order name is empty");
            }

            if (TextUtils.isEmpty(orderDesc)) {
                throw new IllegalArgumentException("order description is empty");
            }

            if (TextUtils.isEmpty(openId)) {
                throw new IllegalArgumentException("openid is empty");
            }

            return new PayRequest(this);
        }
    }
}
