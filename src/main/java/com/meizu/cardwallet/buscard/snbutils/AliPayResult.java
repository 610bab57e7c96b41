package com.meizu.cardwallet.buscard.snbutils;

import android.text.TextUtils;

/**
 * The text PayTask.pay returns, "resultStatus={9000};memo={...};result={...}", split into its parts.
 */
public class AliPayResult {
	public String resultStatus;
	public String result;
	public String memo;

	public AliPayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			} else if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		int end = content.lastIndexOf("}");
		if (!content.startsWith(prefix) || end < prefix.length())
			return null;
		return content.substring(prefix.length(), end);
	}
}
