package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {
	/**
	 * Static and shared by every call. While it is false, only hasKeyword can let md128 go past
	 * the first check.
	 */
	static boolean haseq;


	/**
	 * Returns the first non-null result of cm, trying this bank's template ids in a fixed order.
	 * Returns null if the guard rejects the message, if sameSceneBreak fires, or if no template
	 * gives a result.
	 */
	public static Map<String, Object> md128(Map<String, String> param, String number, HashMap<String, String> smsContext, Map<String, String> parseItem,
			Map<String, String> extInfo, int i, boolean sceneErr,boolean hasKeyword) throws Exception {
		String busName = "\u4e2d\u56fd\u90ae\u653f\u50a8\u84c4\u94f6\u884c\u5361\u4ea4\u6613";
		// && binds tighter than ||, so this reads as (haseq && eq(...) && !sceneErr) ||
		// hasKeyword. A true hasKeyword proceeds even when sceneErr is set or i is outside 205 to
		// 232.
		if(!(haseq&&eq(i,205,206,207,208,209,210,211,212,213,214,215,216,217,218,219,220,221,222,223,224,225,226,227,228,229,230,231,232)&&!sceneErr||hasKeyword)){
			return null;
		}
		// Checked before any template is tried. When it fires, the "~sameSceneBreak" flag is left
		// in smsContext for the caller, and null is returned without any cm call.
		if(sameSceneBreak(param, "01001017")) {
			smsContext.put("~sameSceneBreak", "true");
			return null;
		}
		// The same bankNameInfo array and busName are passed to every template attempt below.
		String[] bankNameInfo = new String[] { "bank_trade_bankname", "\u4e2d\u56fd\u90ae\u653f\u50a8\u84c4\u94f6\u884c" };
		// Try each message template of this bank in turn until one of them matches
		Map<String, Object> resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardname", "bank_trade_money",
		"bank_trade_unit" }, "01001017", "07141405", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
		// Each nested level runs only when every earlier template returned null. Several ids share
		// a field list: 17061400 and 17061116, 11051124 and 11051125, and 17061705 and 17061706.
		// Because of that, the position of an id in this chain decides which one wins. Add new
		// templates with that in mind.
		if (resultMap == null) {
			// A fresh one-entry map is built for this template only. It goes in the argument slot
			// where most other templates pass null.
			Map<String, String> repaymentType = new HashMap<String, String>();
			repaymentType.put("bank_trade_type", "\u8fd8\u6b3e");
			resultMap = cm(number, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time","bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" }, "01001017",
					"07151637", "MEIZUPAY", smsContext, "bank_trade_", repaymentType, param, "", busName, null, null,bankNameInfo);
			if (resultMap == null) {
				resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "*bank_trade_cardnum", "*bank_trade_owner","bank_trade_type", "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr" }, "01001017",
						"07151640", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null,null,bankNameInfo);
				if (resultMap == null) {
					Map<String, String> repaymentType2 = new HashMap<String, String>();
					repaymentType2.put("bank_trade_type", "\u8fd8\u6b3e");
					resultMap = cm(number, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time","bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001017",
							"07151658", "MEIZUPAY", smsContext, "bank_trade_", repaymentType2, param, "", busName, null, null,bankNameInfo);
					if (resultMap == null) {
						resultMap = cm(number, new String[] { "bank_trade_sidename","bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr" }, "01001017",
								"09181100", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
						if (resultMap == null) {
							Map<String, String> repaymentType3 = new HashMap<String, String>();
							repaymentType3.put("bank_trade_type", "\u8fd8\u6b3e");
							resultMap = cm(number, new String[] { "bank_trade_cardnum","*bank_trade_date", "bank_trade_time", "bank_trade_type","bank_trade_moneytype", "bank_trade_money","*bank_trade_unit","bank_trade_ad_content_arr" }, "01001017",
									"10301955", "MEIZUPAY", smsContext, "bank_trade_", repaymentType3, param, "", busName, null, null,bankNameInfo);
							
							if (resultMap == null) {
								resultMap = cm(number, new String[] { "bank_trade_owner","bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_channel", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
										"11261713", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
								if (resultMap == null) {
									resultMap = cm(number, new String[] { "bank_trade_sidename","bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
											"16241611", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
									if (resultMap == null) {
										resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardname", "bank_trade_money",
										"bank_trade_unit" }, "01001017", "17051720", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
										if(resultMap == null){
											resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr" }, "01001017",
													"17061403", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
											if(resultMap == null){
												resultMap = cm(number, new String[] { "bank_trade_contractnum","bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
														"17061400", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
												if(resultMap == null) {
													resultMap = cm(number, new String[] { "bank_trade_contractnum","bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
															"17061116", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
													if(resultMap == null) {
														// This is the only template that passes a preset
														// bank_trade_owner value. 17061706 has the same
														// field list but passes null there, and it is tried
														// later, only if this one returns null.
														Map<String, String> ownerTitle = new HashMap<String, String>();
														ownerTitle.put("bank_trade_owner", "\u5148\u751f");
														resultMap = cm(number, new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_moneytype", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
																"17061705", "MEIZUPAY", smsContext, "bank_trade_", ownerTitle, param, "", busName, null, null,bankNameInfo);
														if(resultMap == null) {
															resultMap = cm(number, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_channel", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
																	"17061730", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
															if(resultMap == null) {
																resultMap = cm(number, new String[] { "bank_trade_owner","bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_contractnum","bank_trade_ad_content_arr" }, "01001017",
																		"17061744", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																if(resultMap == null) {
																	resultMap = cm(number, new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_moneytype", "bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr" }, "01001017",
																			"17061706", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																	if(resultMap == null) {
																		resultMap = cm(number, new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_contractnum","bank_trade_ad_content_arr" }, "01001017",
																				"17081517", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																		if(resultMap == null) {
																			Map<String, String> repaymentType4 = new HashMap<String, String>();
																			repaymentType4.put("bank_trade_type", "\u8fd8\u6b3e");
																			resultMap = cm(number, new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_moneytype", "bank_trade_money","bank_trade_unit","bank_trade_type" }, "01001017",
																					"17081533", "MEIZUPAY", smsContext, "bank_trade_", repaymentType4, param, "", busName, null, null,bankNameInfo);
																			if(resultMap == null) {
																				resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_owner", "bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr" }, "01001017",
																						"11051124", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																				if(resultMap == null) {
																					resultMap = cm(number, new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_owner", "bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr" }, "01001017",
																							"11051125", "MEIZUPAY", smsContext, "bank_trade_", null, param, "", busName, null, null,bankNameInfo);
																					if(resultMap == null) {
																						Map<String, String> repaymentOrConsumeType = new HashMap<String, String>();
																						// The bank_trade_type value here is two values
																						// joined by "|". The other type maps in this method
																						// hold only a single value.
																						repaymentOrConsumeType.put("bank_trade_type", "\u8fd8\u6b3e|\u6d88\u8d39");
																						resultMap = cm(number, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type","bank_trade_moneytype", "bank_trade_money","bank_trade_unit" }, "01001017",
																								"17200919", "MEIZUPAY", smsContext, "bank_trade_", repaymentOrConsumeType, param, "", busName, null, null,bankNameInfo);
																						// Every template returned null. @CORP_NAME is still
																						// written to smsContext so the caller keeps the bank
																						// name, and the method returns null.
																						if(resultMap == null) {
																							smsContext.put("@CORP_NAME", "\u4e2d\u56fd\u90ae\u653f\u50a8\u84c4\u94f6\u884c");
																							resultMap = null;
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
									}
								}
							}
						}
					}
				}
			}
		}
		return resultMap;
	}

}
