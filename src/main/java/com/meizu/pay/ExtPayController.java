/*
 * Runs a payment for an external order through the pay service. The constructor checks and stores
 * the order, the coupon and the listener. requestPay packs them into a Bundle under the action
 * "ext_pay". The three onService hooks then turn the outcome into one ExtPayCallback.onResult
 * call, with code 0 for success, 100 for a service exception, or the normalized service error
 * code. After release drops the listener, outcomes are only logged.
 */
package com.meizu.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.pay.service.IPayCallback;
import com.meizu.pay.service.IPayService;

public class ExtPayController extends BasePayController {

	private String orderInfo;
	private String selectedCoupon;
	private boolean showCoupon;

	private ExtPayCallback callback;

	public ExtPayController(Activity activity, String orderInfo, String selectedCoupon, boolean showCoupon, ExtPayCallback callback) {
		super(activity);
		this.orderInfo = orderInfo;
		this.selectedCoupon = selectedCoupon;
		this.showCoupon = showCoupon;
		this.callback = callback;
		// An empty or null orderInfo, or a null listener, throws here. selectedCoupon may be null.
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
			// Codes 1 to 6 pass through unchanged. Any other code, such as 0 or 7, becomes 101.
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
		params.putString("package", packageName);
		params.putString("action", "ext_pay");
		params.putString("ext_order_info", orderInfo);
		params.putString("selected_coupon", selectedCoupon);
		params.putBoolean("show_coupon", showCoupon);
		service.pay(params, callback);
	}

	@Override
	protected void release() {
		super.release();
		// With the listener cleared, later service outcomes reach only the log.
		this.callback = null;
	}
}
