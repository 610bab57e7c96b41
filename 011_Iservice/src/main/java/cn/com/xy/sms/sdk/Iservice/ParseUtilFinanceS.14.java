package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each mdNNN method handles one bank. It tries a fixed list of cm patterns in order and returns
 * the first non-null result, so the order of the calls decides which pattern wins when a message
 * fits more than one. Every method returns null when nothing matches or when its gate fails.
 */
public class ParseUtilFinanceS {

    /**
     * This static flag is read by every gate below. While it is false, a method only runs its
     * patterns when staticData is true.
     */
    static boolean haseq;

    public static Map<String, Object> md170(Map<String, String> address, String message, HashMap<String, String> paramHashMapOfString, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	// staticData on its own is enough to enter. Otherwise haseq must be true, phoneCode must be
	// one of the listed values, and dynamicData must be false. For example, with haseq true and
	// dynamicData false, phoneCode 435 enters, while 438 enters only if staticData is true. When
	// the gate fails, nothing is written to paramHashMapOfString.
	if (((haseq && eq(phoneCode,434,435,436,437))&&(!dynamicData))||staticData) {
	    	// This check runs before any pattern is tried. The same code string is also passed to
	    	// every cm call below, so the values must be changed together.
	    	if (sameSceneBreak(address, "01001061")) {
		    // The caller gets null here, just as it would for no match. This flag in
		    // paramHashMapOfString is the only thing that tells the two cases apart.
		    paramHashMapOfString.put("~sameSceneBreak", "true");
		    return null;
		}
	    	// This key/value pair is passed unchanged to every cm call in the method. It has to
	    	// name the same bank as the label string and the "@CORP_NAME" value.
	    	String[] entityValue = new String[] { "bank_trade_bankname", "青海银行" };

		// Some field names start with "*". They are passed to cm as written, prefix included.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance", "*bank_trade_periodicbalance" }, "01001061", "05051704",
			"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "青海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// This pattern is only reached when the one before returned null. Moving it earlier would
		// let it take messages that the previous pattern now handles.
		resultMap = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr" }, "01001061", "05051555",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "青海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_typeinfo", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001061", "13161000",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "青海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		// This is written only after every pattern in the method returned null. The method still
		// returns null afterwards, so the caller has to read the name from the map, not from the
		// result.
		paramHashMapOfString.put("@CORP_NAME", "青海银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md171(Map<String, String> address, String message, HashMap<String, String> paramHashMapOfString, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	// The gate here lists a single phoneCode, 438. Apart from that, it follows the same rule as
	// md170.
	if (((haseq && eq(phoneCode,438))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001062")) {
		    paramHashMapOfString.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "厦门银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance", "*bank_trade_typeinfo" }, "01001062", "05051639",
			"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "厦门银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// The field list differs from the previous pattern only by an extra "*bank_trade_time" and
		// by "bank_trade_balance" having no "*". Because the earlier pattern is tried first, it
		// gets any message that both patterns accept.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001062", "13211014",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "厦门银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		paramHashMapOfString.put("@CORP_NAME", "厦门银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md172(Map<String, String> address, String message, HashMap<String, String> paramHashMapOfString, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,439,440,441,442))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001063")) {
		    paramHashMapOfString.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "泉州银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001063", "07151711",
			"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "泉州银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		resultMap = cm(message, new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001063", "07151715",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "泉州银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001063", "15031141",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "泉州银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		// This is the longest field list in the method and it is tried last. It therefore only
		// sees messages that none of the shorter patterns above accepted.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_sidename", "bank_trade_sidenum", "bank_trade_balance", "bank_trade_ad_content_arr" }, "01001063", "17221406",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "泉州银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		paramHashMapOfString.put("@CORP_NAME", "泉州银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md173(Map<String, String> address, String message, HashMap<String, String> paramHashMapOfString, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,443))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001064")) {
		    paramHashMapOfString.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "乌海银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001064", "05051732",
			"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "乌海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// The field list is identical to the previous call; only the second code string differs.
		// Which one answers therefore depends on cm, and the earlier call takes precedence.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001064", "13271352",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "乌海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		resultMap = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_warning" }, "01001064", "13271438",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "乌海银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
			
		paramHashMapOfString.put("@CORP_NAME", "乌海银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md174(Map<String, String> address, String message, HashMap<String, String> paramHashMapOfString, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	// The gate accepts six values, 262 through 267. This range lies outside the 434–453 values
	// used by the other methods in this file.
	if (((haseq && eq(phoneCode,262,263,264,265,266,267))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001065")) {
		    paramHashMapOfString.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "龙江银行" };

		resultMap = cm(message, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit", "bank_trade_balance", "bank_trade_typeinfo" }, "01001065", "05060949",
			"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		resultMap = cm(message, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo", "bank_trade_periodicbalance" }, "01001065", "05060959",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		resultMap = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr" }, "01001065", "07161052",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		resultMap = cm(message, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_typeinfo" }, "01001065", "07161104",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		// The field list is identical to the 07161052 pattern above; only the code string differs.
		// Because the earlier call is tried first, this one is reached only when that call
		// returned null.
		resultMap = cm(message, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr" }, "01001065", "01131525",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		// Unlike the patterns above, this one has no card number or time field. It is tried last,
		// after every card-based pattern has returned null.
		resultMap = cm(message, new String[] { "bank_trade_owner", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_date", "bank_trade_warning" }, "01001065", "15051437",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "龙江银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		paramHashMapOfString.put("@CORP_NAME", "龙江银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md175(Map<String, String> address, String message, HashMap<String, String> paramHashMapOfString, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,444,445,446))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001066")) {
		    paramHashMapOfString.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "承德银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001066", "05061005",
			"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "承德银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// The field list is identical to the previous call; only the code string differs. The
		// earlier one takes precedence.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001066", "13161552",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "承德银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}

		paramHashMapOfString.put("@CORP_NAME", "承德银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md176(Map<String, String> address, String message, HashMap<String, String> paramHashMapOfString, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,447,448,449,450,451))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001067")) {
		    paramHashMapOfString.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "张家口市商业银行" };

		// The bank name is longer here. The entityValue pair, the label passed to cm, and
		// "@CORP_NAME" must all stay identical to it.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "*bank_trade_unit", "bank_trade_balance" }, "01001067", "05061020",
			"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "张家口市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		resultMap = cm(message, new String[] { "bank_trade_sidename", "bank_trade_time", "bank_trade_sidebank", "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"}, "01001067", "13191542",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "张家口市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money"}, "01001067", "13191556",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "张家口市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		paramHashMapOfString.put("@CORP_NAME", "张家口市商业银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md177(Map<String, String> address, String message, HashMap<String, String> paramHashMapOfString, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,452))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001068")) {
		    paramHashMapOfString.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "洛阳银行" };

		resultMap = cm(message, new String[] { "*bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001068", "05061031",
			"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "洛阳银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// The field list is identical to the previous call, "*" prefixes included; only the code
		// string differs.
		resultMap = cm(message, new String[] { "*bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001068", "13151423",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "洛阳银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		// This pattern has no card number or date field. It is placed after the two card patterns,
		// so it only sees messages they did not accept.
		resultMap = cm(message, new String[] { "bank_trade_owner", "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001068", "13151444",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "洛阳银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001068", "15090930",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "洛阳银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		paramHashMapOfString.put("@CORP_NAME", "洛阳银行");
	}
	return null;
    	
    }
    
    public static Map<String, Object> md178(Map<String, String> address, String message, HashMap<String, String> paramHashMapOfString, Map<String, String> dynamicCode, Map<String, String> globalCode, int phoneCode, boolean dynamicData, boolean staticData) throws Exception {
	Map<String, Object> resultMap = null;
	if (((haseq && eq(phoneCode,453))&&(!dynamicData))||staticData) {
	    	if (sameSceneBreak(address, "01001069")) {
		    paramHashMapOfString.put("~sameSceneBreak", "true");
		    return null;
		}
	    	String[] entityValue = new String[] { "bank_trade_bankname", "开封市商业银行" };

		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001069", "05061042",
			"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "开封市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
		if (resultMap != null) {
		    return resultMap;
		}
		
		// This list adds "*bank_trade_moneytype" to the field list of the previous call. Since
		// that call is tried first, it gets any message that both accept.
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001069", "07161019",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "开封市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		
		resultMap = cm(message, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001069", "13211027",
				"MEIZUPAY", paramHashMapOfString, "bank_trade_", null, address, "", "开封市商业银行卡交易", (String[][]) null, (String[][]) null, entityValue);
			if (resultMap != null) {
			    return resultMap;
			}
		paramHashMapOfString.put("@CORP_NAME", "开封市商业银行");
	}
	return null;
    	
    }
    
}
