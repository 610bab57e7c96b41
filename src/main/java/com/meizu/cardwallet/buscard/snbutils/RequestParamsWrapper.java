/*
 * Packs a request's parameters into one JSON value under the key requestParam, either by joining
 * string pairs by hand or by Gson-serializing a given object. Both methods set a GsonParser for
 * BaseResponse when d() returns null, and both return the instance passed in.
 */
package com.meizu.cardwallet.buscard.snbutils;

import com.elterix.libcore.net.RequestParams;
import com.elterix.libcore.net.parser.GsonParser;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 将原始解析协议的request构造格式，内部改造为在requestParam里提交json格式
 */
public class RequestParamsWrapper {
	/**
	 * 只支持字符串类型
	 */
	public static RequestParams wrapParams(RequestParams requestParams)
	{
		HashMap<String, String> parameters = requestParams.c();
		if (parameters != null)
		{
			StringBuilder valueStr = new StringBuilder();
			valueStr.append("{");
			Set<Entry<String, String>> kv = parameters.entrySet();
			Iterator<Entry<String, String>> it = kv.iterator();
			int index = 0;
			int resCount = parameters.size();
			while (it.hasNext())
			{
				Entry<String, String> next = it.next();
				// Pairs come out in HashMap order as "key":"value", with a comma after all but the
				// last, so a=1, b=2 gives {"a":"1","b":"2"}.
				valueStr.append("\"" + escapeJson(next.getKey()) + "\":\"" + escapeJson(next.getValue()) + "\"");
				if (index < resCount -1)
				{
					valueStr.append(",");
				}
				index++;
			}
			valueStr.append("}");
			// The original pairs are dropped, leaving only requestParam; an empty map gives {}.
			parameters.clear();
			parameters.put("requestParam", valueStr.toString());
			requestParams.a(parameters);
		}

		if (requestParams.d() == null)
			requestParams.a(new GsonParser(BaseResponse.class));

		return requestParams;
	}

	// Escapes backslashes and quotes so keys and values cannot break out of the JSON string.
	private static String escapeJson(String value) {
		// Backslashes are doubled before quotes are escaped so that the backslash added for a
		// quote is not doubled again; a null becomes the text null.
		return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
	}


	/**
	 * 可以支持的类型，可以多维，可以类，甚至可以直接标准的array
	 * 或者如{1，2，3}
	 */
	public static RequestParams wrapParamsContainArray(RequestParams requestParams, Object obj) {
		// Existing pairs are kept here, and requestParam is added or replaced beside them.
		HashMap<String, String> parameters = requestParams.c();
		if (parameters == null)
			parameters = new HashMap<String, String>();

		if (obj != null) {
			String data = JsonUtil.toJson(obj, false);
			if (!TextUtils.isEmpty(data)) {
				parameters.put("requestParam", data);
			}
		}

		if (requestParams.d() == null)
			requestParams.a(new GsonParser(BaseResponse.class));
		 requestParams.a(parameters);
		return requestParams;
	}

}
