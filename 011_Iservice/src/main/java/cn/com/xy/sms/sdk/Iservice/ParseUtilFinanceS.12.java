package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Static parsers for bank trade messages, one method per bank. Each method uses one scene id in
 * its sameSceneBreak check and in every template attempt, so a new template for that bank must
 * reuse the same id.
 */
public class ParseUtilFinanceS {

	/**
	 * This flag is shared by every parser in the class. It has no initializer, so it starts false,
	 * and until it is set only isDone lets a parser reach its templates.
	 */
	static boolean haseq;
	
	// Each parser tries its bank's templates in turn and returns the first match; when none matches,
	// the bank name is recorded under "@CORP_NAME" and null is returned.
	public static Map<String, Object> parseJilinBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// The templates run in two cases. The first is when haseq is set, part is one of this
		// bank's values, and the message is not divided. The second is whenever isDone is true,
		// which skips both the part and isDivide checks. When the guard fails, the method returns
		// null without writing to valueMap, unlike the other two null returns.
		if ((haseq && (eq(part, 406, 407)) && !isDivide) || isDone) {
			// This check comes before any template, so a break produces no template output. The
			// "~sameSceneBreak" flag, as opposed to "@CORP_NAME", lets the caller tell this null
			// apart from a no-match null.
			if (sameSceneBreak(sceneInfo, "01001047")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}				

			// The same pair is passed to every attempt below, so every template for this bank
			// receives the same bank name.
			String[] nameAndValue = new String[] { "bank_trade_bankname", "吉林银行" };

			// The attempts are nested and stop at the first non-null result, so earlier templates
			// take priority. Insert a new template at the point in the chain where its precedence
			// is wanted.
			result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_cardname",
					"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
					"bank_trade_money", "bank_trade_balance", "bank_trade_unit" }, "01001047",
					"08080922", "MEIZUPAY", valueMap, "bank_trade_",
					null, sceneInfo, "", "吉林银行卡交易", (String[][]) null,
					(String[][]) null, nameAndValue);
			if (result == null) {

				// This template has the same fields as the previous attempt, but with
				// "bank_trade_unit" and "bank_trade_balance" swapped. It is kept as a separate
				// template id and is tried second.
				result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_cardname",
						"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001047",
						"04251106", "MEIZUPAY", valueMap, "bank_trade_",
						null, sceneInfo, "", "吉林银行卡交易", (String[][]) null,
						(String[][]) null, nameAndValue);
				if (result == null) {

					// This list drops "bank_trade_moneytype" and keeps the unit-before-balance
					// order of the previous attempt.
					result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_cardname",
							"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money",
							"bank_trade_unit", "bank_trade_balance" }, "01001047",
							"09051133", "MEIZUPAY", valueMap, "bank_trade_",
							null, sceneInfo, "", "吉林银行卡交易", (String[][]) null,
							(String[][]) null, nameAndValue);
					if (result == null) {

						result = cm(smsContent,
								new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
										"bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
										"bank_trade_money", "bank_trade_typeinfo", "bank_trade_ad_content_arr" },
								"01001047", "09191029", "MEIZUPAY", valueMap,
								"bank_trade_", null, sceneInfo, "", "吉林银行卡交易",
								(String[][]) null, (String[][]) null, nameAndValue);
						if (result == null) {

							result = cm(smsContent,
									new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
											"bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
											"bank_trade_money", "bank_trade_ad_content_arr" },
									"01001047", "09191030", "MEIZUPAY", valueMap,
									"bank_trade_", null, sceneInfo, "", "吉林银行卡交易",
									(String[][]) null, (String[][]) null, nameAndValue);
							if (result == null) {

								result = cm(smsContent,
										new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
												"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
												"bank_trade_unit", "bank_trade_typeinfo" },
										"01001047", "13211813", "MEIZUPAY", valueMap,
										"bank_trade_", null, sceneInfo, "", "吉林银行卡交易",
										(String[][]) null, (String[][]) null, nameAndValue);
								if (result == null) {
									valueMap.put("@CORP_NAME", "吉林银行");
									return null;
								}
							}
						}
					}
				}
			} 
		}
		// The result is non-null only when a template matched. It is also null when the guard
		// above rejected the call.
		return result;

	}

	public static Map<String, Object> parseNingxiaBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// Only part values 243 and 244 qualify for this bank; otherwise the guard has the same
		// shape as the other parsers.
		if ((haseq && (eq(part, 243, 244)) && !isDivide) || isDone) {
			if (sameSceneBreak(sceneInfo, "01001048")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] nameAndValue = new String[] { "bank_trade_bankname", "宁夏银行" };

			// This template is tried before the shorter fallback below. The fallback lists only
			// card number, card name, type, money, unit and ad content.
			result = cm(smsContent,
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_time", "bank_trade_type",
							"*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
							"*bank_trade_typeinfo", "*bank_trade_balance", "*bank_trade_sidename","bank_trade_ad_content_arr" },
					"01001048", "04251200", "MEIZUPAY", valueMap,
					"bank_trade_", null, sceneInfo, "", "宁夏银行卡交易", (String[][]) null, (String[][]) null,
					nameAndValue);
			if (result == null) {
				result = cm(smsContent,
						new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type", 
								"bank_trade_money", "bank_trade_unit" ,"bank_trade_ad_content_arr"},
						"01001048", "09011431", "MEIZUPAY", valueMap,
						"bank_trade_", null, sceneInfo, "", "宁夏银行卡交易", (String[][]) null, (String[][]) null,
						nameAndValue);
				if (result == null) {
					valueMap.put("@CORP_NAME", "宁夏银行");
					return null;
				}
			}

		} 

		return result;

	}

	public static Map<String, Object> parseHuizhouBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// Seven consecutive part values, 155 through 161, qualify for this bank.
		if ((haseq && (eq(part, 155, 156, 157, 158, 159, 160, 161)) && !isDivide) || isDone) {

			if (sameSceneBreak(sceneInfo, "01001049")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			String[] nameAndValue = new String[] { "bank_trade_bankname", "徽商银行" };

			result = cm(smsContent,
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
							"bank_trade_money", "bank_trade_unit", "bank_trade_balance" },
					"01001049", "04251404", "MEIZUPAY", valueMap,
					"bank_trade_", null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
					nameAndValue);

			if (result == null) {
				result = cm(smsContent,
						new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
								"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
								"*bank_trade_availablebalance","bank_trade_ad_content_arr"},
						"01001049", "04251405", "MEIZUPAY", valueMap,
						"bank_trade_", null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
						nameAndValue);
				if (result == null) {
					result = cm(smsContent,
							new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date",
									"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"},
							"01001049", "04251426", "MEIZUPAY", valueMap,
							"bank_trade_", null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
							nameAndValue);
					if (result == null) {
						// This is the only template for this bank whose card number field carries
						// the "*" prefix.
						result = cm(smsContent,
								new String[] { "*bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
										"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"},
								"01001049", "01131110", "MEIZUPAY", valueMap,
								"bank_trade_", null, sceneInfo, "", "徽商银行卡交易", (String[][]) null,
								(String[][]) null, nameAndValue);
						if (result == null) {
							result = cm(smsContent,
									new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
											"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
											"bank_trade_unit", "bank_trade_availablebalance","bank_trade_ad_content_arr" },
									"01001049", "01131121", "MEIZUPAY", valueMap, "bank_trade_",
									null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
									nameAndValue);
							if (result == null) {

								result = cm(smsContent,
										new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
												"bank_trade_type", "bank_trade_money", "bank_trade_unit",
												"bank_trade_balance" },
										"01001049", "17221659", "MEIZUPAY", valueMap, "bank_trade_",
										null, sceneInfo, "", "徽商银行卡交易", (String[][]) null, (String[][]) null,
										nameAndValue);
								if (result == null) {
									valueMap.put("@CORP_NAME", "徽商银行");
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

	public static Map<String, Object> parseLanzhouBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// Part values 318 through 321 qualify. This bank has the longest chain, with nine
		// templates, and the exact precedence of each one depends on its place in the nesting.
		if ((haseq && (eq(part, 318, 319, 320, 321)) && !isDivide) || isDone) {
			if (sameSceneBreak(sceneInfo, "01001050")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] nameAndValue = new String[] { "bank_trade_bankname", "兰州银行" };

			result = cm(smsContent,
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
							"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_balance", "*bank_trade_sidename", "*bank_trade_warning" },
					"01001050", "08071601", "MEIZUPAY", valueMap, "bank_trade_",
					null, sceneInfo, "", "兰州银行卡交易", (String[][]) null, (String[][]) null,
					nameAndValue);

			if (result == null) {
				// This short five-field template is tried second, ahead of the richer templates
				// below, so it takes precedence whenever it matches.
				result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_date",
						"bank_trade_type", "bank_trade_money", "bank_trade_unit" }, "01001050",
						"08041756", "MEIZUPAY", valueMap, "bank_trade_",
						null, sceneInfo, "", "兰州银行卡交易", (String[][]) null,
						(String[][]) null, nameAndValue);
				if (result == null) {

					result = cm(smsContent,
							new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date",
									"*bank_trade_time", "bank_trade_type", "*bank_trade_moneytype",
									"bank_trade_money", "bank_trade_unit", "*bank_trade_balance" ,"bank_trade_ad_content_arr" },
							"01001050", "04251500", "MEIZUPAY", valueMap,
							"bank_trade_", null, sceneInfo, "", "兰州银行卡交易", (String[][]) null,
							(String[][]) null, nameAndValue);
					if (result == null) {
						result = cm(smsContent,
								new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
										"bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
										"bank_trade_availablebalance" ,"bank_trade_ad_content_arr"},
								"01001050", "04251513", "MEIZUPAY", valueMap,
								"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
								(String[][]) null, (String[][]) null, nameAndValue);
						if (result == null) {
							result = cm(smsContent,
									new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
											"bank_trade_money", "bank_trade_unit", "bank_trade_balance" },
									"01001050", "13191408", "MEIZUPAY", valueMap,
									"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
									(String[][]) null, (String[][]) null, nameAndValue);
							if (result == null) {
								result = cm(smsContent,
										new String[] { "bank_trade_cardnum", "bank_trade_cardname",
												"bank_trade_date", "bank_trade_time", "bank_trade_type",
												"bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"},
										"01001050", "15091611", "MEIZUPAY", valueMap,
										"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
										(String[][]) null, (String[][]) null, nameAndValue);
								if (result == null) {
									result = cm(smsContent,
											new String[] { "bank_trade_cardnum", "*bank_trade_cardname",
													"bank_trade_date", "bank_trade_time", "bank_trade_type",
													"*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
													"bank_trade_balance", "bank_trade_sidename", "bank_trade_typeinfo" },
											"01001050", "16020922", "MEIZUPAY", valueMap,
											"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
											(String[][]) null, (String[][]) null, nameAndValue);
									if (result == null) {
										result = cm(smsContent,
												new String[] { "bank_trade_cardnum", "bank_trade_cardname",
														"bank_trade_date", "bank_trade_time", "bank_trade_type",
														"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
														"bank_trade_balance" },
												"01001050", "17041711", "MEIZUPAY", valueMap,
												"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
												(String[][]) null, (String[][]) null, nameAndValue);
										if (result == null) {
											// This last attempt is the only one in this chain that
											// lists "bank_trade_comments".
											result = cm(smsContent,
													new String[] { "bank_trade_cardnum", "bank_trade_date",
															"bank_trade_time", "bank_trade_type",
															"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
															"bank_trade_balance", "bank_trade_comments" },
													"01001050", "17051632", "MEIZUPAY", valueMap,
													"bank_trade_", null, sceneInfo, "", "兰州银行卡交易",
													(String[][]) null, (String[][]) null, nameAndValue);
											if (result == null) {
												valueMap.put("@CORP_NAME", "兰州银行");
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
		return result;
	}

	public static Map<String, Object> parseNanjingBankTrade(Map<String, String> sceneInfo, String smsContent,
			HashMap<String, String> valueMap, Map<String, String> matchInfo, Map<String, String> infoMap, int part,
			boolean isDivide, boolean isDone) throws Exception {

		Map<String, Object> result = null;
		// Only part values 196 and 197 qualify for this bank.
		if ((haseq && (eq(part, 196, 197)) && !isDivide) || isDone) {
			if (sameSceneBreak(sceneInfo, "01001051")) {
				valueMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] nameAndValue = new String[] { "bank_trade_bankname", "南京银行" };

			result = cm(smsContent, new String[] { "bank_trade_cardnum", "bank_trade_date",
					"bank_trade_time", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "bank_trade_balance", "bank_trade_typeinfo" }, "01001051",
					"05041519", "MEIZUPAY", valueMap, "bank_trade_",
					null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
					(String[][]) null, nameAndValue);

			if (result == null) {
				result = cm(smsContent,
						new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
								"bank_trade_time", "bank_trade_type", "bank_trade_money",
								"bank_trade_unit" },
						"01001051", "05041530", "MEIZUPAY", valueMap, "bank_trade_",
						null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
						(String[][]) null, nameAndValue);
				if (result == null) {
					result = cm(smsContent,
							new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
									"bank_trade_type", "bank_trade_money", "bank_trade_unit",
									"bank_trade_balance", "bank_trade_typeinfo" },
							"01001051", "07141036", "MEIZUPAY", valueMap, "bank_trade_",
							null, sceneInfo, "", "南京银行卡交易", (String[][]) null, (String[][]) null,
							nameAndValue);
					if (result == null) {

						result = cm(smsContent, new String[] { "bank_trade_sidename", "bank_trade_date",
								"bank_trade_time", "bank_trade_cardnum", "bank_trade_type",
								"bank_trade_money","bank_trade_unit", "bank_trade_warning" },
								"01001051", "07141703", "MEIZUPAY", valueMap, "bank_trade_",
								null, sceneInfo, "", "南京银行卡交易", (String[][]) null, (String[][]) null,
								nameAndValue);
						if (result == null) {
							result = cm(smsContent,
									new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
											"bank_trade_money", "bank_trade_unit", "bank_trade_balance" },
									"01001051", "13201446", "MEIZUPAY", valueMap, "bank_trade_",
									null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
									(String[][]) null, nameAndValue);
							if (result == null) {
								// The field list is identical to the 13201446 attempt just above.
								// The two differ only by template id and are tried in that order.
								result = cm(smsContent,
										new String[] { "bank_trade_cardnum", "bank_trade_date",
												"bank_trade_type", "bank_trade_money", "bank_trade_unit",
												"bank_trade_balance" },
										"01001051", "13201447", "MEIZUPAY", valueMap, "bank_trade_",
										null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
										(String[][]) null, nameAndValue);
								if (result == null) {
									result = cm(smsContent,
											new String[] { "bank_trade_cardnum", "bank_trade_cardname",
													"bank_trade_date", "bank_trade_time", "bank_trade_type",
													"bank_trade_money", "bank_trade_unit" },
											"01001051", "15111609", "MEIZUPAY", valueMap, "bank_trade_",
											null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
											(String[][]) null, nameAndValue);
									if (result == null) {
										// This last template is the only one here that reads
										// "bank_trade_month" and "bank_trade_phonenum", and it
										// lists the type first rather than the card number.
										result = cm(smsContent,
												new String[] { "bank_trade_type", "bank_trade_month",
														"bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit",
														"bank_trade_cardnum", "bank_trade_phonenum" },
												"01001051", "15311506", "MEIZUPAY", valueMap, "bank_trade_",
												null, sceneInfo, "", "南京银行卡交易", (String[][]) null,
												(String[][]) null, nameAndValue);
										if (result == null) {
											valueMap.put("@CORP_NAME", "南京银行");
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
		return result;
	}
	
}
