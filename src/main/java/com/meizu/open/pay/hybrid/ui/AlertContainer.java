package com.meizu.open.pay.hybrid.ui;

/**
 * 弹框式容器: 页面准备好后显示, 页面要求时改变高度
 */
public interface AlertContainer {

    void showContainerView();

    void animateContainerHeight(int targetHeight);
}
