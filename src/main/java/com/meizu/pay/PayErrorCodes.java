/*
 * Clamps pay service error codes to the known range before they reach listeners.
 */
package com.meizu.pay;

/**
 * 支付错误码处理
 */
public class PayErrorCodes {

	/**
	 * 1 到 6 以外的错误码统一转为 101。
	 */
	public static int normalizeCode(int errCode) {
		if (errCode <= 0 || errCode > 6) {
			errCode = 101;
		}
		return errCode;
	}
}
