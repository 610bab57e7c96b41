package com.meizu.open.pay.hybrid.ui;

/**
 * 容器展示支付信息
 */
public interface PayInfoHandler {

    void onShowPayInfo();
}
