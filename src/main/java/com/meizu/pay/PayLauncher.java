/*
 * Holds the public entry points. pay forwards to PayDispatcher with a FlymePayCallback, and
 * isSupported checks the installed versions of two account packages.
 */
package com.meizu.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 开发者直接调用此类的<strong>pay</strong>方法进行支付
 */
public class PayLauncher {

	/**
	 * 拉起支付流程。
	 * @param activity 发起支付的界面
	 * @param orderInfo 订单信息。
	 * @param callback 支付结果回调。
	 */
	public static final void pay(Activity activity, String orderInfo, FlymePayCallback callback) {
		// No coupon is given, so the coupon is null and show_coupon is sent as true.
		PayDispatcher.start(activity, orderInfo, null, true, callback);
	}
	
	/**
	 * 拉起支付流程。
	 * @param activity 发起支付的界面
	 * @param orderInfo 订单信息。
	 * @param additionalCoupon 指定的优惠券信息。
	 * @param callback 支付结果回调。
	 */
	public static final void pay(Activity activity, String orderInfo, String additionalCoupon, FlymePayCallback callback) {
		// When a specific coupon is passed, show_coupon is sent as false.
		PayDispatcher.start(activity, orderInfo, additionalCoupon, false, callback);
	}
	
	/**
	 * SDK 判断支持：账号与支付服务的版本是否足够。
	 */
	public static final boolean isSupported(Context context) {
		// Both thresholds must hold. For example, versions 560 and 19 give false.
		return getAccountVersion(context) >= 560 && getAccountPayVersion(context) >= 20;
	}

	private static final int getAccountVersion(Context context) {
		int version = 0;
		// A package that is not installed throws, which leaves version at 0 and makes isSupported
		// return false.
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo("com.meizu.account", 0);
			if(info != null) {
				version = info.versionCode;
			}
		} catch (Exception e) {
			
		}

		return version;
	}

	private static final int getAccountPayVersion(Context context) {
		int version = 0;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo("com.meizu.account.pay", 0);
			if(info != null) {
				version = info.versionCode;
			}
		} catch (Exception e) {
			
		}

		return version;
	}
}
