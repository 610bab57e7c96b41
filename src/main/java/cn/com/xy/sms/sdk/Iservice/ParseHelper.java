package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the parsers which category a sender number belongs to. The bank numbers come from the
 * sender lists of the finance parsers; the carriers answer from their service numbers.
 */
public class ParseHelper {

	/**
	 * "type" is the category name that ParseUtilCommon switches on, "iscore" 1 for a known sender
	 * and 0 otherwise.
	 */
	public static Map<String, Object> getPhoneType(String phoneNum) {
		Map<String, Object> typeMap = new HashMap<String, Object>();
		String type = null;
		if (!ParseUtilCommon.isNull(phoneNum)) {
			if (ParseUtilFinanceS.initeq(phoneNum) > -1)
				type = "金融S";
			else if (ParseUtilFinanceM.initeq(phoneNum) > -1)
				type = "金融M";
			else if (phoneNum.startsWith("10086"))
				type = "移动";
			else if (phoneNum.startsWith("10010"))
				type = "联通";
			else if (phoneNum.startsWith("10000"))
				type = "电信";
		}
		typeMap.put("type", type);
		typeMap.put("iscore", Integer.valueOf(type == null ? 0 : 1));
		return typeMap;
	}

	/**
	 * Keyword parsers for personal numbers: none ship with the app.
	 */
	public static String[][][] getAPKS() {
		return new String[0][][];
	}
}
