/*
 * Chooses the controller from the static type of the callback: a FlymePayCallback builds a
 * FlymePayController, an ExtPayCallback builds an ExtPayController, and execute then starts it.
 */
package com.meizu.pay;

import android.app.Activity;

/**
 * 支付流程调度，创建对应的控制器并执行。
 */
public class PayDispatcher {


	/**
	 * A bare null callback matches both overloads and fails to compile.
	 */
	public static final void start(Activity activity, String orderInfo, String additionalCoupon, boolean customCoupon, FlymePayCallback callback) {
		new FlymePayController(activity, orderInfo, additionalCoupon, customCoupon, callback).execute();
	}

	public static final void start(Activity activity, String orderInfo, String additionalCoupon, boolean customCoupon, ExtPayCallback callback) {
		new ExtPayController(activity, orderInfo, additionalCoupon, customCoupon, callback).execute();
	}
	
}
