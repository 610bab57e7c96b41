package com.meizu.pay;

/**
 * resultCode is 0 on success, 1 to 6 or 101 on service errors, and 100 on a service exception.
 */
public interface FlymePayCallback {
	void onResult(int resultCode, String orderInfo, String msg);
}
