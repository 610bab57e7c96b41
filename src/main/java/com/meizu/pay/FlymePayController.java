/*
 * Runs a payment for an order through the pay service, using the action "flyme_pay_new" and the
 * key "flyme_order_info". The constructor validates and stores the order, the coupon choice and
 * the listener, and requestPay builds the request Bundle from them. Each onService hook reports
 * exactly one FlymePayCallback.onResult: 0 on success, 100 on a service exception, otherwise the
 * error code clamped by PayErrorCodes. release clears the listener, so any outcome that arrives
 * later is only logged.
 */
package com.meizu.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.pay.service.IPayCallback;
import com.meizu.pay.service.IPayService;

public class FlymePayController extends BasePayController{

	private String orderInfo;
	private String selectedCoupon;
	private boolean showCoupon;

	private FlymePayCallback callback;

	public FlymePayController(Activity activity, String orderInfo, String selectedCoupon, boolean showCoupon, FlymePayCallback callback) {
		super(activity);
		this.orderInfo = orderInfo;
		this.callback = callback;
		this.selectedCoupon = selectedCoupon;
		this.showCoupon = showCoupon;
		// Throws on an empty or null orderInfo or on a null listener. The coupon may be null, as
		// PayLauncher passes for the plain pay.
		if(TextUtils.isEmpty(orderInfo) || callback == null) {
			throw new IllegalArgumentException("Params cant be null!");
		}
	}

	@Override
	protected void onServiceResult(Bundle result) {
		Log.e("SystemPayController", "service pay success !");
		if(callback != null) {
			callback.onResult(0, orderInfo, null);
		} else {
			Log.e("SystemPayController", "onServiceResult while no listener!");
		}
	}

	@Override
	protected void onServiceError(int errorCode, String msg) {
		Log.e("SystemPayController", "service error : " + msg + " , " + errorCode);
		if(callback != null) {
			// Out-of-range codes collapse to 101. For example, 3 stays 3 and -1 becomes 101.
			callback.onResult(PayErrorCodes.normalizeCode(errorCode), orderInfo, msg);
		} else {
			Log.e("SystemPayController", "onServiceError while no listener!");
		}
	}

	@Override
	protected void onServiceException() {
		Log.e("SystemPayController", "service exception.");
		if(callback != null) {
			callback.onResult(100, orderInfo, "pay service exception.");
		} else {
			Log.e("SystemPayController", "onServiceException while no listener!");
		}
	}

	@Override
	protected void requestPay(IPayService service, IPayCallback callback) throws RemoteException {
		String packageName = activity.getPackageName();
		Bundle params = new Bundle();
		params.putString("action", "flyme_pay_new");
		params.putString("package", packageName);
		params.putString("flyme_order_info", orderInfo);
		params.putString("selected_coupon", selectedCoupon);
		params.putBoolean("show_coupon", showCoupon);
		service.pay(params, callback);
	}

	@Override
	protected void release() {
		super.release();
		this.callback = null;
	}
}
