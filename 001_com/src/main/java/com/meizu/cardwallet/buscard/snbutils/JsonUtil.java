package com.meizu.cardwallet.buscard.snbutils;

import com.b.a.f;
import com.b.a.g;

public class JsonUtil {
	public final static Object fromJson(String json, Class classOfT){
		return new f().a(json, classOfT);
	}

	public final static String toJson(Object object, boolean enableFormat) {
		g gsonBuilder = new g();
		if(enableFormat)
			gsonBuilder.a();
		return gsonBuilder.b().a(object);
	}

	/**
	 * Returns an empty string for a null object or when serialization throws; an object whose
	 * class name ends in "String" is cast and returned as is.
	 */
	public static String serializeObject(Object object){
		String result = "";
		if(object != null) {
			f gson = new f();
			try {
				if (object.getClass().getName().endsWith("String")) {
					result = (String)object;
				} else {
					result = gson.a(object);
				}
			}catch (Exception ex){
			}
		}
		return result;
	}
}
