package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {
	
	/**
	 * Shared by md126 and md127. Unless isSingleParse is set, both return null at once while this
	 * is false.
	 */
	static boolean haseq;
	
	/**
	 * Tries the fixed list of templates for scene "01001015" in order and returns the first
	 * non-null result from cm. It returns null when the gate fails, when sameSceneBreak fires, or
	 * when no template yields a result.
	 */
	public static Map<String,Object> md126(Map<String, String> mapFromServer, String smsbody,
			final HashMap<String, String> onceMap, Map<String, String> params, Map<String, String> yyyymmdd,
			int classify_id, boolean hasPhoneNumInterrupt, boolean isSingleParse) throws Exception {
		// isSingleParse alone opens the gate. Otherwise haseq must be true, classify_id must pass
		// eq against 139, and hasPhoneNumInterrupt must be false.
		if ((haseq && (eq(classify_id, 139)) && !hasPhoneNumInterrupt) || isSingleParse) {
			// When this holds, no template is tried. The caller sees null and finds
			// "~sameSceneBreak" set to "true" in onceMap.
			if (sameSceneBreak(mapFromServer,
                    "01001015")) {
				onceMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			//浦发特有
			final String[] bankTag = new String[] { "bank_trade_bankname", "浦发银行" };
			String uuidKey = "MEIZUPAY";
			String[] indexs = null;
			String prefix = "bank_trade_";
			// sign stays empty, and both split arrays stay null, for every cm call in this method.
			String sign = "";
			String drivenType = "浦发银行卡交易";
			String[][] splitSbObject = null;
			String[][] splitSbObject2 = null;
			Map<String, String> typeValues = null;
			Map<String,Object> resultSet = null;
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_typeinfo",
					"bank_trade_money", "bank_trade_unit", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_ad_content_arr" };
			// Order matters: the first non-null result ends the search. Moving a template earlier
			// can stop later templates from ever being reached for the same body.
			resultSet = cm(smsbody, indexs, "01001015",
					"08071023", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);
			
			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_typeinfo", "bank_trade_availablebalance" };
			resultSet = cm(smsbody, indexs, "01001015",
					"03250920", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
					"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_ad_content_arr" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111138", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_moneytype",
					"bank_trade_money", "*bank_trade_fee", "bank_trade_type", "bank_trade_ad_content_arr" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111533", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_balance", "bank_trade_typeinfo" };
			// A fresh map is built for each template that sets a type value. Templates without one
			// pass null.
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111444", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_moneytype",
					"bank_trade_type", "*bank_trade_sidenum", "bank_trade_typeinfo", "bank_trade_money" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111554", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "*bank_trade_typeinfo", "*bank_trade_balance" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111440", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_moneytype",
					"bank_trade_type", "bank_trade_money", "*bank_trade_currentbalance" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111504", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
					"bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_ad_content_arr" };
			typeValues = new HashMap<>();
			// Both type values sit in one string, joined by '|' with no spaces.
			typeValues.put("bank_trade_type", "还款|消费");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111357", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_time", "bank_trade_moneytype",
					"bank_trade_type", "bank_trade_money" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111229", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum",
					"bank_trade_cardname", "bank_trade_moneytype", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "bank_trade_typeinfo", "*bank_trade_balance" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111214", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_time", "bank_trade_type", "bank_trade_cardnum",
					"bank_trade_sidenum", "bank_trade_money", "bank_trade_balance", "*bank_trade_typeinfo" };
			resultSet = cm(smsbody, indexs, "01001015",
					"07111150", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_date", "bank_trade_cardnum", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_balance", "*bank_trade_typeinfo" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"07111158", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_ad_content_arr" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款|消费");
			resultSet = cm(smsbody, indexs, "01001015",
					"10301115", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_cardname",
					"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "bank_trade_availablebalance" };
			typeValues = new HashMap<>();
			typeValues.put("bank_trade_type", "还款");
			resultSet = cm(smsbody, indexs, "01001015",
					"11051716", uuidKey, onceMap, prefix, typeValues, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			
			indexs = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "bank_trade_fee" };
			resultSet = cm(smsbody, indexs, "01001015",
					"15021013", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultSet != null) {
				return resultSet;
			}
			//没有格式匹配时记录银行名称
			onceMap.put("@CORP_NAME", "浦发银行");
			// This null differs from a failed gate only by the "@CORP_NAME" entry now in onceMap.
			// The "~sameSceneBreak" case sets a different key.
			return null;
		}
		return null;
	}

	
	/**
	 * Same flow as md126, for scene "01001016" and a shorter template list. A null result carries
	 * the same meaning, and onceMap gets the same keys.
	 */
	public static Map<String,Object> md127(Map<String, String> mapFromServer, String smsbody,
			final HashMap<String, String> onceMap, Map<String, String> params, Map<String, String> yyyymmdd,
			int classify_id, boolean hasPhoneNumInterrupt, boolean isSingleParse) throws Exception {
		// isSingleParse alone opens the gate. Otherwise haseq must be true, classify_id must pass
		// eq against 343, and hasPhoneNumInterrupt must be false.
		if ((haseq && (eq(classify_id, 343)) && !hasPhoneNumInterrupt) || isSingleParse) {
			// When this holds, "~sameSceneBreak" is set and null is returned before any template
			// runs.
			if (sameSceneBreak(mapFromServer,
                    "01001016")) {
				onceMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			//浙商特有
			final String[] bankTag = new String[] { "bank_trade_bankname", "浙商银行" };
			String uuidKey = "MEIZUPAY";
			String[] indexs = null;
			String prefix = "bank_trade_";
			// sign stays empty, and both split arrays stay null, for every cm call here. No
			// template in this method passes type values.
			String sign = "";
			String drivenType = "浙商银行卡交易";
			String[][] splitSbObject = null;
			String[][] splitSbObject2 = null;
			Map<String,Object> resultMap = null;
			
			indexs = new String[] { "*bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_cardnum" };
			// The first non-null result wins. This template and "13161019" list the same fields
			// apart from the '*' on the owner entry, so their relative order decides which one can
			// match first.
			resultMap = cm(smsbody, indexs, "01001016",
					"08141129", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);
			
			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit" };
			resultMap = cm(smsbody, indexs, "01001016",
					"08141156", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);
			
			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "*bank_trade_owner", "bank_trade_cardnum", "*bank_trade_cardname",
					"bank_trade_date", "bank_trade_time", "*bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_balance", "bank_trade_type" };
			resultMap = cm(smsbody, indexs, "01001016",
					"03250925", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);
			
			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_cardnum" };
			resultMap = cm(smsbody, indexs, "01001016",
					"13161019", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "bank_trade_owner", "bank_trade_cardnum",  "bank_trade_date",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit" };
			resultMap = cm(smsbody, indexs, "01001016",
					"13161021", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultMap != null) {
				return resultMap;
			}
			
			indexs = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_cardnum" };
			resultMap = cm(smsbody, indexs, "01001016",
					"15061507", uuidKey, onceMap, prefix, null, mapFromServer, sign, drivenType, splitSbObject, splitSbObject2, bankTag);

			if (resultMap != null) {
				return resultMap;
			}
			//没有格式匹配时记录银行名称
			onceMap.put("@CORP_NAME", "浙商银行");
			// Reached only after all six templates return null. "@CORP_NAME" has just been set in
			// onceMap.
			return null;
		}
		return null;
	}
}
