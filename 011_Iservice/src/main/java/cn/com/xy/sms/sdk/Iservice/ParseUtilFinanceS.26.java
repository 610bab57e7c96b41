package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each mdN method tries a fixed list of templates for one sender, in order, and returns the first
 * non-null result from cm. A null return means one of three things: the guard did not pass, a
 * same-scene break was flagged, or every template failed. Callers tell these apart through the
 * keys written into paramHashMap.
 */
public class ParseUtilFinanceS {

	/**
	 * Every guard below reads this field. While it is false, the mapsize check is skipped and only
	 * isMuilt lets a method do any work.
	 */
	static boolean haseq = false;

	/**
	 * Returns null without touching paramHashMap when neither side of the guard holds.
	 */
	public static Map<String, Object> md267(Map<String, String> analyArr, String content,
			HashMap<String, String> paramHashMap, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		// The mapsize test and !isAll only count together with haseq. isMuilt alone is enough to
		// enter, whatever mapsize or isAll are.
		if ((haseq && eq(mapsize,637)&&!isAll)||isMuilt) {
			// This scene id must match the one passed to every cm call below, or the break check
			// and the parsing would refer to different scenes.
			if(sameSceneBreak(analyArr,"01001159")){
				// The flag goes into the caller's map and outlives this call, and no template is
				// tried.
				paramHashMap.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "秦皇岛银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
						"bank_trade_balance"};
				// Order matters here. The first template that yields a non-null map wins, so
				// moving a later fallback ahead can change which fields are extracted for a
				// message that matches both.
				result = cm(content, featureParamArray ,"01001159","12120956","MEIZUPAY", paramHashMap,
						"bank_trade_", null, analyArr, "", "秦皇岛银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
							"bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
					result = cm(content, featureParamArray ,"01001159","12121013","MEIZUPAY", paramHashMap,
							"bank_trade_", null, analyArr, "", "秦皇岛银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						// This is set only after every template has failed, so the caller still
						// gets the sender name when no field could be extracted.
						paramHashMap.put("@CORP_NAME", "秦皇岛银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md268(Map<String, String> analyArr, String content,
			HashMap<String, String> paramHashMap, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,638)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001160")){
				paramHashMap.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "武汉农商行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money",
						"bank_trade_balance"};
				result = cm(content, featureParamArray ,"01001160","12111011","MEIZUPAY", paramHashMap,
						"bank_trade_", null, analyArr, "", "武汉农商行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					// This attempt uses the same field list as the first one; only the template id
					// differs.
					result = cm(content, featureParamArray ,"01001160","12111027","MEIZUPAY", paramHashMap,
							"bank_trade_", null, analyArr, "", "武汉农商行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						paramHashMap.put("@CORP_NAME", "武汉农商行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md269(Map<String, String> analyArr, String content,
			HashMap<String, String> paramHashMap, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		// Three mapsize values lead into this method, where md267 and md268 take one.
		if ((haseq && eq(mapsize,639,640,641)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001161")){
				paramHashMap.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "甘肃银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_currentbalance", "*bank_trade_balance"};
				result = cm(content, featureParamArray ,"01001161","12121125","MEIZUPAY", paramHashMap,
						"bank_trade_", null, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_sidename", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"};
					result = cm(content, featureParamArray ,"01001161","12121212","MEIZUPAY", paramHashMap,
							"bank_trade_", null, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
								"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"};
						// Only this attempt passes a key map; every other call passes null. The
						// map pairs bank_trade_type with the literal "向".
						Map<String, String> keymatchs = new HashMap<String, String>();
						keymatchs.put("bank_trade_type","向");
						result = cm(content, featureParamArray ,"01001161","14030931","MEIZUPAY", paramHashMap,
								"bank_trade_", keymatchs, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
						if(result == null){
							featureParamArray = new String[] {"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
									"bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
									"bank_trade_unit", "bank_trade_currentbalance"};
							// The next fallback reuses this field list unchanged.
							result = cm(content, featureParamArray ,"01001161","12121230","MEIZUPAY", paramHashMap,
									"bank_trade_", null, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
							if(result == null){
								result = cm(content, featureParamArray ,"01001161","17271456","MEIZUPAY", paramHashMap,
										"bank_trade_", null, analyArr, "", "甘肃银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
								if(result == null){
									paramHashMap.put("@CORP_NAME", "甘肃银行");
									return null;
								}
							}
						}

					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md27(Map<String, String> analyArr, String content,
			HashMap<String, String> paramHashMap, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt)
			throws Exception {
		Map<String, Object> result = null;
		if((haseq && eq(mapsize,155,156,157,158,159,160,161)&&!isAll)||isMuilt){
			Map<String, String[]> matchMap = new HashMap<String, String[]>();
			// All three checks run before any branch, so isvm runs on content three times even
			// when the method stops at the first test.
			matchMap.put("deft", new String[]{""+isvm(content,"贷款失败,个人公积金贷款,按揭贷款,成功扣款","","")});
			// The second element names the "deft" entry. Both keys are handed to ivm together
			// before the second template is tried.
			matchMap.put("k_lx", new String[]{""+isvm(content,"贷款失败,贷款本期","",""),"deft"});
			matchMap.put("k_zhangh", new String[]{""+isvm(content,"徽商银行账户","",""),"deft"});
			// This cannot be null, since "deft" was put just above; the check only guards the
			// index.
			String[] ret = (String[]) matchMap.get("deft");
			// When the "deft" entry reads "false", only @CORP_NAME is set and null is returned,
			// without consulting sameSceneBreak or any template.
			if(ret != null && "false".equals(ret[0])){
				paramHashMap.put("@CORP_NAME", "徽商银行");
			}else{
				if(sameSceneBreak(analyArr,"01017049")){
					paramHashMap.put("~sameSceneBreak", "true");
					return null;
				}else{
					String[] tableInfo = {"bank_loanrepayment_bankname", "徽商银行"};
					String[] featureParamArray = {"bank_loanrepayment_owner", "bank_loanrepayment_cardnum", "bank_loanrepayment_type", "bank_loanrepayment_money", "bank_loanrepayment_unit",
							"bank_loanrepayment_replydate"};
					result = cm(content, featureParamArray ,"01017049","08041751","MEIZUPAY", paramHashMap,
							"bank_loanrepayment_", null, analyArr, "", "徽商银行贷款还款", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						// The second template is tried only when ivm accepts both keys. Otherwise
						// the method goes straight to the @CORP_NAME marker.
						if(ivm(matchMap,"k_lx,k_zhangh")){
							featureParamArray = new String[] {"bank_loanrepayment_owner", "bank_loanrepayment_cardnum", "bank_loanrepayment_replydate", "bank_loanrepayment_type",
									"bank_loanrepayment_money", "bank_loanrepayment_unit", "bank_loanrepayment_ad_content_arr"};
							result = cm(content, featureParamArray ,"01017049","08041752","MEIZUPAY", paramHashMap,
									"bank_loanrepayment_", null, analyArr, "", "徽商银行贷款还款", (String[][]) null, (String[][]) null, tableInfo);
							// Returning here skips the @CORP_NAME marker set below.
							if(result != null){
								return result;
							}
						}
						paramHashMap.put("@CORP_NAME", "徽商银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md270(Map<String, String> analyArr, String content,
			HashMap<String, String> paramHashMap, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,642,643)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001162")){
				paramHashMap.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "苏州银行"};
				// Entries with a leading "*" are passed to cm exactly as written. The second
				// attempt drops that prefix and the sidename entry.
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money",
						"bank_trade_unit", "bank_trade_balance", "*bank_trade_sidename"};
				result = cm(content, featureParamArray ,"01001162","12111412","MEIZUPAY", paramHashMap,
						"bank_trade_", null, analyArr, "", "苏州银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
							"bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
					result = cm(content, featureParamArray ,"01001162","12111433","MEIZUPAY", paramHashMap,
							"bank_trade_", null, analyArr, "", "苏州银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
								"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "*bank_trade_sidename"};
						result = cm(content, featureParamArray ,"01001162","13300948","MEIZUPAY", paramHashMap,
								"bank_trade_", null, analyArr, "", "苏州银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
						if(result == null){
							paramHashMap.put("@CORP_NAME", "苏州银行");
							return null;
						}
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md271(Map<String, String> analyArr, String content,
			HashMap<String, String> paramHashMap, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt) throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,644,645)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001163")){
				paramHashMap.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "江阴农商银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_availablebalance"};
				result = cm(content, featureParamArray ,"01001163","12121614","MEIZUPAY", paramHashMap,
						"bank_trade_", null, analyArr, "", "江阴农商银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					result = cm(content, featureParamArray ,"01001163","12121620","MEIZUPAY", paramHashMap,
							"bank_trade_", null, analyArr, "", "江阴农商银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						paramHashMap.put("@CORP_NAME", "江阴农商银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md272(Map<String, String> analyArr, String content,
			HashMap<String, String> paramHashMap, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt)
			throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,646,647)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001164")){
				paramHashMap.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "杭州联合农村商业银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_availablebalance"};
				result = cm(content, featureParamArray ,"01001164","12111600","MEIZUPAY", paramHashMap,
						"bank_trade_", null, analyArr, "", "杭州联合农村商业银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					result = cm(content, featureParamArray ,"01001164","12111609","MEIZUPAY", paramHashMap,
							"bank_trade_", null, analyArr, "", "杭州联合农村商业银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						paramHashMap.put("@CORP_NAME", "杭州联合农村商业银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md273(Map<String, String> analyArr, String content,
			HashMap<String, String> paramHashMap, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt)
			throws Exception {
		Map<String, Object> result = null;
		// This method checks mapsize 203, outside the 637–649 values its neighbours use.
		if ((haseq && eq(mapsize,203)&&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001165")){
				paramHashMap.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "昆山农村商业银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money",
						"bank_trade_unit", "bank_trade_balance", "bank_trade_typeinfo"};
				result = cm(content, featureParamArray ,"01001165","12121657","MEIZUPAY", paramHashMap,
						"bank_trade_", null, analyArr, "", "昆山农村商业银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					featureParamArray = new String[] {"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "bank_trade_time",
							"bank_trade_type", "bank_trade_money", "bank_trade_unit",
							"bank_trade_balance", "*bank_trade_sidecardname", "bank_trade_typeinfo"};
					result = cm(content, featureParamArray ,"01001165","12121659","MEIZUPAY", paramHashMap,
							"bank_trade_", null, analyArr, "", "昆山农村商业银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						paramHashMap.put("@CORP_NAME", "昆山农村商业银行");
						return null;
					}
				}
			}
		}
		return result;
	}

	public static Map<String, Object> md274(Map<String, String> analyArr, String content,
			HashMap<String, String> paramHashMap, Map<String, String> bizInfo, Map<String, String> msgInfo, int mapsize, boolean isAll, boolean isMuilt)
			throws Exception {
		Map<String, Object> result = null;
		if ((haseq && eq(mapsize,648,649) &&!isAll)||isMuilt) {
			if(sameSceneBreak(analyArr,"01001166")){
				paramHashMap.put("~sameSceneBreak", "true");
				return null;
			}else{
				String[] tableInfo = {"bank_trade_bankname", "海峡银行"};
				String[] featureParamArray = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
				// Attempts one, two and four share one field list, and attempts three and five
				// share another. Each still passes its own template id, so the duplicates are not
				// interchangeable.
				result = cm(content, featureParamArray ,"01001166","12120924","MEIZUPAY", paramHashMap,
						"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
				if(result == null){
					result = cm(content, featureParamArray ,"01001166","12120931","MEIZUPAY", paramHashMap,
							"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
					if(result == null){
						featureParamArray = new String[] {"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_money", "bank_trade_unit",
								"bank_trade_type", "bank_trade_comments"};
						result = cm(content, featureParamArray ,"01001166","12120935","MEIZUPAY", paramHashMap,
								"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
						if(result == null){
							featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
									"bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
							result = cm(content, featureParamArray ,"01001166","12120947","MEIZUPAY", paramHashMap,
									"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
							if(result == null){
								featureParamArray = new String[] {"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_money", "bank_trade_unit",
										"bank_trade_type", "bank_trade_comments"};
								result = cm(content, featureParamArray ,"01001166","12121010","MEIZUPAY", paramHashMap,
										"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
								if(result == null){
									featureParamArray = new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
											"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
											"bank_trade_ad_content_arr"};
									// This is the last fallback. Its list has no time or balance,
									// and adds moneytype and ad_content_arr.
									result = cm(content, featureParamArray ,"01001166","15301156","MEIZUPAY", paramHashMap,
											"bank_trade_", null, analyArr, "", "海峡银行卡交易", (String[][]) null, (String[][]) null, tableInfo);
									if(result == null){
										paramHashMap.put("@CORP_NAME", "海峡银行");
										return null;
									}
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
}
