/*
 * Builds a text-style description as key/value strings in the public json object through chained
 * setters. The title uses keys c1, s1 and n1, and the content uses c2, s2, s3 and n2. Each setter
 * stores its argument under its key and returns the same instance. Calling a setter again replaces
 * the earlier value for that key.
 */
package cn.com.xy.sms.sdk.Iservice;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJSONObject {
	
	/**
	 * Static and never changed here, so exception printing is on for every instance.
	 */
	private static boolean openLog = true;
	/**
	 * Callers read the built result from this field directly, and it is shared with any code
	 * holding the reference.
	 */
	public JSONObject json = new JSONObject();
	
	/**
	 * 设置内容文字颜色
	 * @param color 颜色
	 */
	public MyJSONObject setContentColor(String color){
		try {
			// On JSONException the key is simply left unset and the chain goes on, so a failed
			// setter is silent when openLog is false.
			json.put("c2", color);
		} catch (JSONException e) {
			if(openLog){
				e.printStackTrace();
			}
			
		}
		// Returning this lets calls chain, such as setTitleColor(c).setTitleSize(s).
		return this;
	}
	
	/**
	 * 设置内容文字号
	 * @param size 文字大小
	 */
	public MyJSONObject setContentSize(String size){
		try {
			json.put("s2", size);
		} catch (JSONException e) {
			if(openLog){
				e.printStackTrace();
			}
			
		}
		return this;
		
	}
	
	
	/**
	 * 设置内容文字风格
	 * @param style 风格
	 */
	public MyJSONObject setContentStyle(String style){
		try {
			json.put("s3", style);
		} catch (JSONException e) {
			if(openLog){
				e.printStackTrace();
			}
			
		}
		return this;
	}
	
	
	/**
	 * 设置标题颜色
	 * @param color 颜色
	 */
	public MyJSONObject setTitleColor(String color){
		try {
			json.put("c1", color);
		} catch (JSONException e) {
			if(openLog){
				e.printStackTrace();
			}
			
		}
		return this;
	}
	
	
	/**
	 * 设置标题文字大小
	 * @param size 文字大小
	 */
	public MyJSONObject setTitleSize(String size){
		try {
			json.put("s1", size);
		} catch (JSONException e) {
			if(openLog){
				e.printStackTrace();
			}
		}
		return this;
	}
	
	/**
	 * 按主题色号设置标题颜色
	 * @param color 颜色
	 */
	public MyJSONObject setTitleColorByThemeNum(String color){
		try {
			json.put("n1", color);
		} catch (JSONException e) {
			if(openLog){
				e.printStackTrace();
			}
			
		}
		return this;
	}
	
	/**
	 * 按主题色号设置内容颜色
	 * @param color 颜色
	 */
	public MyJSONObject setContentColorByThemeNum(String color) {
		try {
			json.put("n2", color);
		} catch (JSONException e) {
			if(openLog){
				e.printStackTrace();
			}

		}
		return this;
	}
}
