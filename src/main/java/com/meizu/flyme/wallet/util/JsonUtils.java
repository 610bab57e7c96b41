/*
 * Parses JSON into the generic type carried by a TypeToken. It returns null for null, empty or
 * malformed input instead of throwing.
 */
package com.meizu.flyme.wallet.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class JsonUtils {

	public static <T> T fromJson(String json, TypeToken<T> jsonTypeToken) {
		T ret = null;
		if (!TextUtils.isEmpty(json)){
			Gson gson = new Gson();
			try {
				ret = gson.fromJson(json, jsonTypeToken.getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}

}
