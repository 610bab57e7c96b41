/*
 * Writes error logs under the tag "Wallet". logException and logWithCaller put the caller's class
 * and line in front of their output; getCallerLocation finds them.
 */
package com.meizu.flyme.wallet.util;

import android.util.Log;

public class LogUtils {
	private static String getCallerLocation() {
		String location = null;
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		if (stack != null) {
			int len = stack.length;
			// 跳过本地方法、Thread 和本类的栈帧，取第一个调用者
			for (int i = 0; i < len; i ++) {
				StackTraceElement ste = stack[i];
				if (ste.isNativeMethod()) {
					continue;
				}
				if (ste.getClassName().equals(java.lang.Thread.class.getName())) {
					continue;
				}
				if (ste.getClassName().equals(LogUtils.class.getName())) {
					continue;
				}
				location = "[" + ste.getClassName() + ": " + ste.getLineNumber() + "]\n";
				break;
			}
		}
		return location;
	}
	public static void logInfo(String msg) {
	}
	public static void logVerbose(String msg) {
	}
	public static void logDebug(String msg) {
	}
	public static void logException(Exception e) {
		StringBuffer messages = new StringBuffer();

		String callerLocation = getCallerLocation();
		StackTraceElement[] elements = e.getStackTrace();
		if (callerLocation != null) {
			messages.append(callerLocation).append(e).append("\r\n");
		} else {
			messages.append(e).append("\r\n");
		}
		if (elements != null && elements.length > 0) {
			for (StackTraceElement el : elements) {
				if (el == null) {
					continue;
				}

				// Each frame lists only its file and line, not the method name.
				messages.append("[ ").append(el.getFileName()).append(":").append(el.getLineNumber()).append(" ]\r\n");
			}
		}

		Log.e("Wallet", messages.toString());
	}

	/**
	 * Writes the caller location and the message as two separate error entries.
	 */
	public static void logWithCaller(String msg) {
		Log.e("Wallet", getCallerLocation());
		Log.e("Wallet", msg);
	}
}
