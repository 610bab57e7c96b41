package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// Bank trade rule parsers for banks 01001113 to 01001120. Each rule tries its own sets of
// field names in turn and records the bank's corporate name when nothing matches.
public class ParseUtilFinanceS {
	
	/**
	 * Static and never assigned in this class, so it starts false. While it is false, the ruleId
	 * and express checks in every gate below cannot pass, and only isUserMember opens a rule.
	 */
	static boolean haseq;

    /**
     * 01001113 玉溪市商业银行
     */
	public static Map<String, Object> parseBankTradeRule01001113(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		// Stays null unless a layout matches. A closed gate, a scene break and a full miss
		// therefore all return null.
		Map<String, Object> mapParam = null;
		// && binds tighter than ||, so this reads (haseq && eq(...) && !isExpress) ||
		// isUserMember. A member call enters whatever ruleId, haseq and isExpress hold. Any
		// regrouping changes which calls reach the parsers, in every rule of this class.
		if(haseq && eq(ruleId, 568,569) && !isExpress || isUserMember) {
			// Checked before any parse attempt, so a break leaves @CORP_NAME unset. Callers can
			// tell the null returns apart only by which key baseparseMap gained: ~sameSceneBreak,
			// @CORP_NAME, or neither when the gate was closed.
			if(sameSceneBreak(extractKeyInfo, "01001113")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// The field list, the second id and the bankname pair go together per attempt. The
			// first id is always the rule's own number, so the second id is what separates one
			// layout from another within a bank.
			mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" , "bank_trade_cardname" ,  "bank_trade_date" ,
					 "bank_trade_time" ,  "bank_trade_moneytype" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,
					 "bank_trade_balance"  },
					"01001113", "05101755", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"玉溪市商业银行卡交易", null, null, new String[] { "bank_trade_bankname", "玉溪市商业银行" });
			// Written only after every layout has returned null, so the bank name still reaches
			// the caller when no fields came out.
			if (mapParam == null) {
				baseparseMap.put("@CORP_NAME", "玉溪市商业银行");
				return null;
			}
		}
		// Also null when the gate above was not passed, and in that case baseparseMap is left
		// untouched.
		return mapParam;
	}

    /**
     * 01001114 曲靖市商业银行
     */
	public static Map<String, Object> parseBankTradeRule01001114(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// Same gate grouping as the other rules: isUserMember alone is enough to enter.
		if(haseq && eq(ruleId, 570) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001114")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// A single layout. Any other wording for this bank ends in the @CORP_NAME branch.
			mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" , "bank_trade_cardname" ,  "bank_trade_date" ,
					 "bank_trade_time" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
					"01001114", "05121216", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"曲靖市商业银行卡交易", null, null, new String[] { "bank_trade_bankname", "曲靖市商业银行" });
			if (mapParam == null) {
				baseparseMap.put("@CORP_NAME", "曲靖市商业银行");
				return null;
			}
		}
		return mapParam;
	}

    /**
     * 01001115 石嘴山银行
     */
	public static Map<String, Object> parseBankTradeRule01001115(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// Same gate grouping: isUserMember alone enters.
		if(haseq && eq(ruleId, 571) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001115")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// Tried first, so a message that both layouts could read keeps this result.
			mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
					 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
					"01001115", "05121224", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"石嘴山银行卡交易", null, null, new String[] { "bank_trade_bankname", "石嘴山银行" });
			if (mapParam == null) {
				// Same as the first try plus the two *-marked fields. It is reached only when the
				// shorter list gave null.
				mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,  "*bank_trade_sidename" ,  "*bank_trade_typeinfo" ,
						 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
						"01001115", "11271639", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
						"石嘴山银行卡交易", null, null, new String[] { "bank_trade_bankname", "石嘴山银行" });
				if (mapParam == null) {
					baseparseMap.put("@CORP_NAME", "石嘴山银行");
					return null;
				}
			}
		}
		return mapParam;
	}

    /**
     * 01001116 库尔勒市商业银行
     */
	public static Map<String, Object> parseBankTradeRule01001116(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// Same gate grouping: isUserMember alone enters.
		if(haseq && eq(ruleId, 572) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001116")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
					 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance"  },
					"01001116", "05121349", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"库尔勒市商业银行卡交易", null, null, new String[] { "bank_trade_bankname", "库尔勒市商业银行" });
			if (mapParam == null) {
				baseparseMap.put("@CORP_NAME", "库尔勒市商业银行");
				return null;
			}
		}
		return mapParam;
	}

    /**
     * 01001117 云南农信
     */
	public static Map<String, Object> parseBankTradeRule01001117(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// One gate covers rule ids 270, 271 and 272.
		if(haseq && eq(ruleId, 270,271,272) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001117")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// The trailing comma is ignored by Java, so this list holds just type and money. Being
			// the shortest and tried first, any message it matches never reaches the fuller
			// layouts below.
			mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_type" ,  "bank_trade_money" ,  },
					"01001117", "07170950", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
			if (mapParam == null) {
				mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
						 "bank_trade_type" ,  "bank_trade_moneytype" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "*bank_trade_warning"  },
						"01001117", "07171108", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
						"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
				if (mapParam == null) {
					mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_cardnum" ,  "bank_trade_date" ,
							 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "*bank_trade_creditmoney" ,  "*bank_trade_warning"  },
							"01001117", "07171139", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
							"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
					if (mapParam == null) {
						mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_cardnum" ,  "bank_trade_date" ,
								 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_creditmoney" ,  "*bank_trade_warning"  },
								"01001117", "13281405", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
								"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
						if (mapParam == null) {
							mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_sidename" ,  "bank_trade_date" ,  "bank_trade_time" ,  "bank_trade_cardnum" ,  "bank_trade_type" ,
									 "bank_trade_money" ,  "bank_trade_unit"  },
									"01001117", "13281230", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
									"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
							if (mapParam == null) {
								// Same field list as the 07171108 attempt. Only the second id
								// differs, so the two run as separate tries in this order.
								mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
										 "bank_trade_type" ,  "bank_trade_moneytype" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "*bank_trade_warning"  },
										"01001117", "13291039", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
										"云南农信卡交易", null, null, new String[] { "bank_trade_bankname", "云南农信" });
								if (mapParam == null) {
									// Reached only after all six layouts have returned null.
									baseparseMap.put("@CORP_NAME", "云南农信");
									return null;
								}
							}
						}
					}
				}
			}
		}
		return mapParam;
	}

    /**
     * 01001118 河北农信
     */
	public static Map<String, Object> parseBankTradeRule01001118(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// Same gate grouping: isUserMember alone enters.
		if(haseq && eq(ruleId, 573) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001118")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "*bank_trade_cardname" ,  "bank_trade_date" ,
					 "bank_trade_time" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance"  },
					"01001118", "07171647", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"河北农信卡交易", null, null, new String[] { "bank_trade_bankname", "河北农信" });
			if (mapParam == null) {
				baseparseMap.put("@CORP_NAME", "河北农信");
				return null;
			}
		}
		return mapParam;
	}

    /**
     * 01001119 山东农信
     */
	public static Map<String, Object> parseBankTradeRule01001119(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// One gate covers rule ids 574, 575 and 576.
		if(haseq && eq(ruleId, 574,575,576) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001119")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// Seven layouts follow in fixed order, and the first non-null result is returned.
			// Moving one earlier changes which result wins when more than one could match.
			mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
					 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit"  },
					"01001119", "07181552", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
			if (mapParam == null) {
				mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
						 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "*bank_trade_currentbalance"  },
						"01001119", "07181606", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
						"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
				if (mapParam == null) {
					mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_date" ,  "bank_trade_sidename" ,  "bank_trade_cardnum" ,
							 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_comments"  },
							"01001119", "07181626", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
							"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
					if (mapParam == null) {
						mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_time" ,  "bank_trade_type" ,
								 "bank_trade_money" ,  "bank_trade_unit" ,  "*bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
								"01001119", "11211146", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
								"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
						if (mapParam == null) {
							// Same field list as the 11211146 attempt, kept as a separate try
							// under its own id.
							mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_time" ,  "bank_trade_type" ,
									 "bank_trade_money" ,  "bank_trade_unit" ,  "*bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
									"01001119", "11251157", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
									"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
							if (mapParam == null) {
								// The 07181626 list plus bank_trade_ad_content_arr. It runs after
								// that shorter list has returned null.
								mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_date" ,  "bank_trade_sidename" ,  "bank_trade_cardnum" ,
										 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_comments" ,  "bank_trade_ad_content_arr"  },
										"01001119", "14021509", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
										"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
								if (mapParam == null) {
									mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_typeinfo" ,  "bank_trade_money" ,
											 "bank_trade_unit" ,  "bank_trade_date" ,  "bank_trade_type" ,  "bank_trade_cardnum" ,  "bank_trade_ad_content_arr"  },
											"01001119", "14021536", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
											"山东农信卡交易", null, null, new String[] { "bank_trade_bankname", "山东农信" });
									if (mapParam == null) {
										// Reached only after all seven layouts have returned null.
										baseparseMap.put("@CORP_NAME", "山东农信");
										return null;
									}
								}
							}
						}
					}
				}
			}
		}
		return mapParam;
	}

    /**
     * 01001120 福建农信
     */
	public static Map<String, Object> parseBankTradeRule01001120(Map<String, String> extractKeyInfo, String smsContent, HashMap<String, String> baseparseMap, Map<String, String> configItem, Map<String, String> keywordMap, int ruleId, boolean isExpress, boolean isUserMember) throws Exception {
		Map<String, Object> mapParam = null;
		// One gate covers rule ids 245 and 246.
		if(haseq && eq(ruleId, 245,246) && !isExpress || isUserMember) {
			if(sameSceneBreak(extractKeyInfo, "01001120")) {
				baseparseMap.put("~sameSceneBreak", "true");
				return null; 
			}		
			
			// Nine layouts follow. Several share one field list and differ only in the second id.
			// The first non-null result is returned.
			mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_sidename" ,  "bank_trade_date" ,  "bank_trade_cardnum" ,
					 "bank_trade_type" ,  "bank_trade_money"  },
					"01001120", "07211149", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
					"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
			if (mapParam == null) {
				mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "*bank_trade_time" ,
						 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "*bank_trade_sidename" ,  "bank_trade_ad_content_arr"  },
						"01001120", "07211201", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
						"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
				if (mapParam == null) {
					mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
							 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
							"01001120", "07211416", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
							"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
					if (mapParam == null) {
						mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_cardnum" ,  "bank_trade_date" ,
								 "bank_trade_time" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
								"01001120", "07211614", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
								"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
						if (mapParam == null) {
							// Same field list as the 07211201 attempt.
							mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "*bank_trade_time" ,
									 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "*bank_trade_sidename" ,  "bank_trade_ad_content_arr"  },
									"01001120", "11251438", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
									"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
							if (mapParam == null) {
								// Same field list as the first attempt (07211149).
								mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_sidename" ,  "bank_trade_date" ,  "bank_trade_cardnum" ,
										 "bank_trade_type" ,  "bank_trade_money"  },
										"01001120", "14021700", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
										"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
								if (mapParam == null) {
									// Same field list as the 07211416 attempt.
									mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "bank_trade_time" ,
											 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
											"01001120", "14021647", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
											"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
									if (mapParam == null) {
										// Same field list as the 07211614 attempt.
										mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardname" ,  "bank_trade_cardnum" ,  "bank_trade_date" ,
												 "bank_trade_time" ,  "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_ad_content_arr"  },
												"01001120", "14021648", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
												"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
										if (mapParam == null) {
											// Like 07211201 but without the *-marked sidename. It
											// is tried last, so messages that the lists carrying
											// sidename can read never get here.
											mapParam = parseBankMessage(smsContent, new String[] { "bank_trade_cardnum" ,  "bank_trade_date" ,  "*bank_trade_time" ,
													 "bank_trade_type" ,  "bank_trade_money" ,  "bank_trade_unit" ,  "bank_trade_balance" ,  "bank_trade_ad_content_arr"  },
													"01001120", "14021557", "MEIZUPAY", baseparseMap, "bank_trade_", null, extractKeyInfo, "",
													"福建农信卡交易", null, null, new String[] { "bank_trade_bankname", "福建农信" });
											if (mapParam == null) {
												// Reached only after all nine layouts have returned
												// null.
												baseparseMap.put("@CORP_NAME", "福建农信");
												return null;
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
		return mapParam;
	}
}
