/*
 * Thin helpers over Gson: fromJson and serializeObject build a new Gson on each call, and toJson
 * builds one through GsonBuilder with optional pretty printing.
 */
package com.meizu.cardwallet.buscard.snbutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
	public final static <T> T fromJson(String json, Class<T> classOfT){
		return new Gson().fromJson(json, classOfT);
	}

	public final static String toJson(Object object, boolean enableFormat) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		if(enableFormat)
			gsonBuilder.setPrettyPrinting();
		return gsonBuilder.create().toJson(object);
	}

	public static String serializeObject(Object object){
		String result = "";
		if(object != null) {
			Gson gson = new Gson();
			try {
				// String arguments are returned unchanged rather than encoded with quotes; null
				// input or any exception leaves the empty result.
				if (object.getClass().getName().endsWith("String")) {
					result = (String)object;
				} else {
					result = gson.toJson(object);
				}
			}catch (Exception ex){
			}
		}
		return result;
	}
}
