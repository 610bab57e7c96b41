package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {
	/**
	 * A static boolean defaults to false, so until something sets it, only forceParse lets md118
	 * try any template.
	 */
	static boolean haseq;

	// Tries the bank transaction templates of scene 01001007 one after another; the first match wins.
	public static Map<String, Object> md118(Map<String, String> extendMap, String body, HashMap<String, String> resultMap,
			Map<String, String> contextMap, Map<String, String> optionMap, int typeCode, boolean excluded, boolean forceParse) throws Exception {
		Map<String, Object> result;
		// && binds tighter than ||, so forceParse alone runs the templates even when haseq is
		// false, typeCode is outside 5 to 9 or excluded is true.
		if (haseq && eq(typeCode, 5, 6, 7, 8, 9) && !excluded || forceParse) {
			Map matchFlags = new HashMap<>();
			// String concatenation turns the isvm boolean into "true" or "false", and ivm reads
			// that flag back below.
			matchFlags.put("k_xiaofei", new String[]{"" + isvm(body, "", "\u6d88\u8d39", ""), "deft"});
			String[] deftFlag = (String[]) matchFlags.get("deft");
			if (deftFlag != null && "false".equals(deftFlag[0])) {
				result = null;
			} else if (sameSceneBreak(extendMap, "01001007")) {
				resultMap.put("~sameSceneBreak", "true");
				result = null;
			} else {
				// The same bankNames array goes to every cm call in the chain.
				String[] bankNames = {"bank_trade_bankname", "\u5e7f\u53d1\u94f6\u884c"};
				// Each cm call returns null when its template does not fit. The next template is
				// tried only then, so the order of these calls decides which template wins.
				result = cm(body,
						new String[]{"bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum",
						"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit"}, "01001007",
						"01232048", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
						"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null, bankNames);
				if (result == null) {
					// Template 01232108 is tried only when the isvm check stored "true" under
					// k_xiaofei. Otherwise the chain goes straight to 01232107.
					if (ivm(matchFlags, "k_xiaofei")) {
						result = cm(body,
								new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
								"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
								"bank_trade_unit"}, "01001007", "01232108", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap,
								"", "\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null,
								bankNames);
						// Returning here keeps this match; without it the code would go on to
						// template 01232107 and overwrite result.
						if (result != null) {
							return result;
						}
					}
					String[] valueNames = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_permitsepmoney;90;guangfaBudgetSingle",
							"bank_trade_unit", "*bank_trade_creditmoney", "*bank_trade_authorizationcode",
							"bank_trade_ad_content_arr"};
					// Only template 01232107 gets preset values. Every other call passes null in
					// that slot.
					Map<String, String> presetValues = new HashMap<>();
					presetValues.put("bank_trade_type", "\u8fd8\u6b3e");
					result = cm(body, valueNames, "01001007", "01232107", "MEIZUPAY", resultMap, "bank_trade_", presetValues, extendMap, "",
							"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null, bankNames);
					if (result == null) {
						result = cm(body,
								new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
								"bank_trade_sidename", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
								"bank_trade_unit", "bank_trade_typeinfo", "*bank_trade_balance"}, "01001007",
								"04181805", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
								"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null, bankNames);
						if (result == null) {
							result = cm(body,
									new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
									"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
									"bank_trade_typeinfo", "bank_trade_sidename", "bank_trade_balance"}, "01001007",
									"01241059", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
									"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null,
									bankNames);
							if (result == null) {
								result = cm(body,
										new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
										"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
										"bank_trade_unit", "*bank_trade_typeinfo", "bank_trade_balance"}, "01001007",
										"07071017", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
										"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
										(String[][]) null, bankNames);
								if (result == null) {
									result = cm(body,
											new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
											"bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
											"bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"},
											"01001007", "07071157", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
											"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
											(String[][]) null, bankNames);
									if (result == null) {
										result = cm(body,
												new String[]{"bank_trade_owner", "bank_trade_sidename",
												"bank_trade_channel", "bank_trade_cardnum", "bank_trade_type",
												"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
												"bank_trade_comments"}, "01001007", "07071206", "MEIZUPAY", resultMap,
												"bank_trade_", null, extendMap, "",
												"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
												(String[][]) null, bankNames);
										if (result == null) {
											result = cm(body,
													new String[]{"bank_trade_cardnum", "bank_trade_cardname",
													"bank_trade_date", "bank_trade_time", "bank_trade_type"},
													"01001007", "17141650", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap,
													"", "\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
													(String[][]) null, bankNames);
											if (result == null) {
												result = cm(body,
														new String[]{"bank_trade_cardnum", "bank_trade_date",
														"bank_trade_time", "bank_trade_type", "bank_trade_money",
														"bank_trade_unit"}, "01001007", "17141738", "MEIZUPAY", resultMap,
														"bank_trade_", null, extendMap, "",
														"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
														(String[][]) null, bankNames);
												if (result == null) {
													result = cm(body,
															new String[]{"bank_trade_cardnum", "bank_trade_cardname",
															"bank_trade_type", "bank_trade_moneytype",
															"bank_trade_money"}, "01001007", "17151027", "MEIZUPAY",
															resultMap, "bank_trade_", null, extendMap, "",
															"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613",
															(String[][]) null, (String[][]) null, bankNames);
													if (result == null) {
														// This template lists almost the same names as
														// 01232107 but has no preset type and no "*"
														// prefixes. Moving it ahead of 01232107 would change
														// which template matches the same body.
														result = cm(body,
																new String[]{"bank_trade_cardnum", "bank_trade_date",
																"bank_trade_time", "bank_trade_type",
																"bank_trade_moneytype",
																"bank_trade_permitsepmoney;90;guangfaBudgetSingle",
																"bank_trade_unit", "bank_trade_creditmoney",
																"bank_trade_ad_content_arr"}, "01001007", "01232106",
																"MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
																"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613",
																(String[][]) null, (String[][]) null, bankNames);
														if (result == null) {
															result = cm(body,
																	new String[]{"bank_trade_owner", "bank_trade_month",
																	"bank_trade_typeinfo", "bank_trade_money",
																	"bank_trade_unit", "bank_trade_date",
																	"bank_trade_type"}, "01001007", "18041535",
																	"MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
																	"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613",
																	(String[][]) null, (String[][]) null, bankNames);
															// When every template fails, @CORP_NAME is still
															// written to resultMap, but the method returns null.
															if (result == null) {
																// no template matched: still record the bank name
																resultMap.put("@CORP_NAME", "\u5e7f\u53d1\u94f6\u884c");
																result = null;
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			result = null;
		}
		return result;
	}
}
