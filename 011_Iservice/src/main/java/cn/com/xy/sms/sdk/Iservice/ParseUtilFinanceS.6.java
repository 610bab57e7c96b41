package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {
    /**
     * haseq defaults to false; while it stays false, every method here returns null unless
     * isNotAllowSimilarSms is true.
     */
    static boolean haseq;

	// Tries each template in turn; when none matches, records the corp name and returns null.
	public static Map<String, Object> md129(Map<String, String> staticSmsInfo, String smsContent,
			 HashMap<String, String> ner, Map<String, String> publicSmsMap, Map<String, String> otherInfoMap,
			int classifyId, boolean exculdeTempSmsMatch, boolean isNotAllowSimilarSms) throws Exception {

		// && binds tighter than ||, so isNotAllowSimilarSms alone opens this block and skips the
		// haseq, classifyId and exclusion checks. Otherwise classifyId has to pass eq against 233
		// and 234, and template matching must not be excluded.
		if (haseq && eq(classifyId,233, 234) && !exculdeTempSmsMatch || isNotAllowSimilarSms) {
			Map<String, Object> result = null;
			// When sameSceneBreak holds for scene "01001018", "~sameSceneBreak" is left in ner and
			// null is returned before any template runs. Callers must read ner to tell this apart
			// from a plain miss.
			if (sameSceneBreak(staticSmsInfo, "01001018")) {
				ner.put("~sameSceneBreak", "true");
				return result;
			}

			// This one array is passed to all fifteen cm calls below, so whatever cm does to it is
			// seen by the later attempts.
			String[] domainBankInfo = new String[] { "bank_trade_bankname", "上海银行" };
			// Templates run in a fixed order and the first non-null result wins, so later ones
			// never run. Moving a broader template earlier can shadow a narrower one. All of them
			// share scene "01001018", "MEIZUPAY", prefix "bank_trade_" and the title "上海银行卡交易";
			// only the id and the field list differ.
			result = cm(smsContent,
					new String[] { "*bank_trade_cardname", "*bank_trade_date", "*bank_trade_time", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_cardnum",
							"bank_trade_ad_content_arr" },
					"01001018", "03271617", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "", "上海银行卡交易", null,
					null, domainBankInfo);
			// Each nested check runs the next template only after every earlier one returned null.
			if (result == null) {
				result = cm(smsContent,
						new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type",
								"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" },
						"01001018", "03271641", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "", "上海银行卡交易", null,
						null, domainBankInfo);
				if (result == null) {
					result = cm(smsContent,
							new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
									"*bank_trade_time", "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money",
									"*bank_trade_unit", "bank_trade_ad_content_arr" },
							"01001018", "03271647", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "", "上海银行卡交易", null,
							null, domainBankInfo);
					if (result == null) {
						result = cm(smsContent,
								new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
										"bank_trade_money", "bank_trade_unit" },
								"01001018", "03271707", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
								"上海银行卡交易", null, null, domainBankInfo);
						if (result == null) {
							result = cm(smsContent,
									new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
											"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
											"bank_trade_unit" },
									"01001018", "07110956", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
									"上海银行卡交易", null, null, domainBankInfo);
							if (result == null) {
								result = cm(smsContent,
										new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date",
												"bank_trade_time", "bank_trade_channel", "bank_trade_cardnum",
												"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
												"bank_trade_unit" },
										"01001018", "07111010", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
										"上海银行卡交易", null, null, domainBankInfo);
								if (result == null) {
									result = cm(smsContent,
											new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_time",
													"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
													"bank_trade_typeinfo" },
											"01001018", "07111020", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
											"上海银行卡交易", null, null, domainBankInfo);
									if (result == null) {
										result = cm(smsContent,
												new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum",
														"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type" },
												"01001018", "07111025", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
												"上海银行卡交易", null, null, domainBankInfo);
										if (result == null) {
											result = cm(smsContent,
													new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date",
															"bank_trade_time", "bank_trade_channel", "bank_trade_cardnum",
															"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
															"bank_trade_unit" },
													"01001018", "01141126", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
													"上海银行卡交易", null, null, domainBankInfo);
											if (result == null) {
												result = cm(smsContent,
														new String[] { "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
																"bank_trade_money", "bank_trade_unit", "bank_trade_cardnum",
																"bank_trade_ad_content_arr" },
														"01001018", "01141034", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo, "",
														"上海银行卡交易", null, null, domainBankInfo);
												if (result == null) {
													result = cm(smsContent,
															new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
																	"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
																	"bank_trade_unit", "bank_trade_ad_content_arr" },
															"01001018", "01141028", "MEIZUPAY", ner, "bank_trade_", null, staticSmsInfo,
															"", "上海银行卡交易", null, null, domainBankInfo);
													if (result == null) {
														result = cm(smsContent,
																new String[] { "bank_trade_date", "*bank_trade_time", "bank_trade_type",
																		"bank_trade_moneytype", "bank_trade_money",
																		"bank_trade_unit", "bank_trade_cardnum" },
																"01001018", "01141111", "MEIZUPAY", ner, "bank_trade_", null,
																staticSmsInfo, "", "上海银行卡交易", null, null, domainBankInfo);
														if (result == null) {
															result = cm(smsContent,
																	new String[] { "bank_trade_cardname", "bank_trade_date",
																			"bank_trade_time", "bank_trade_type",
																			"bank_trade_moneytype", "bank_trade_money",
																			"bank_trade_unit" },
																	"01001018", "15041617", "MEIZUPAY", ner, "bank_trade_", null,
																	staticSmsInfo, "", "上海银行卡交易", null, null, domainBankInfo);
															if (result == null) {
																result = cm(smsContent,
																		new String[] { "bank_trade_date", "*bank_trade_time",
																				"bank_trade_type", "bank_trade_moneytype",
																				"bank_trade_money", "bank_trade_unit", "bank_trade_cardnum",
																				"bank_trade_ad_content_arr" },
																		"01001018", "15041622", "MEIZUPAY", ner, "bank_trade_", null,
																		staticSmsInfo, "", "上海银行卡交易", null, null, domainBankInfo);
																if (result == null) {
																	result = cm(smsContent,
																			new String[] { "bank_trade_cardnum", "bank_trade_date",
																					"bank_trade_time", "bank_trade_type",
																					"bank_trade_moneytype", "bank_trade_money",
																					"bank_trade_unit" },
																			"01001018", "17211409", "MEIZUPAY", ner, "bank_trade_", null,
																			staticSmsInfo, "", "上海银行卡交易", null, null, domainBankInfo);
																	if (result == null) {
																		// Reached only when all fifteen templates missed.
																		// The corp name is stored in ner under "@CORP_NAME"
																		// and null is returned. Inside this block, a null
																		// result therefore always comes with either this key
																		// or "~sameSceneBreak" in ner.
																		String keyName = "@CORP_NAME";
																		ner.put(keyName, "上海银行");
																		return result;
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
			// Always non-null here, because every path where result is still null has already
			// returned.
			return result;
		}
		// Null with nothing written to ner: the entry condition was not met.
		return null;
	}


	/**
	 * Same scheme as md129 for scene "03004009", with three templates. Here the markers are
	 * written into the HashMap parameter named staticSmsInfo. staticSmsMap is what goes to
	 * sameSceneBreak and into cm's ninth argument.
	 */
	public static Map<String, Object> md13(Map<String, String> staticSmsMap, String matchSmsContent,
													  HashMap<String, String> staticSmsInfo, Map<String, String> publicSmsMap, Map<String, String> otherFields, int tId,
													  boolean exculdeTempSmsMatch, boolean isNotAllowSimilarSms) throws Exception {
		// As in md129, isNotAllowSimilarSms alone opens the block; otherwise tId must pass eq
		// against 51 through 59.
		if (haseq && eq(tId,51, 52, 53, 54, 55, 56, 57, 58, 59) && !exculdeTempSmsMatch
				|| isNotAllowSimilarSms) {
			Map<String, Object> result = null;
			if ( sameSceneBreak(staticSmsMap, "03004009")){
				staticSmsInfo.put("~sameSceneBreak", "true");
				return result;
			}
			String[] domainBankInfo = new String[]{"ebank_pay_ebankname","翼支付"};
			// Templates "18011530" and "18291400" list the same fields. For a message the first
			// one accepts, the third is never tried.
			result = cm(matchSmsContent,
					new String[]{"ebank_pay_date","ebank_pay_time","ebank_pay_recvname","ebank_pay_money","ebank_pay_unit","ebank_pay_balance","ebank_pay_ad_content_arr"},
					"03004009", "18011530", "MEIZUPAY", staticSmsInfo, "ebank_pay_", null, staticSmsMap, "", "翼支付付款", null,
					null, domainBankInfo);
			if (result == null) {
				result = cm(matchSmsContent,
						new String[]{"ebank_pay_date","ebank_pay_time","ebank_pay_recvaccount","ebank_pay_money","ebank_pay_unit","ebank_pay_balance","ebank_pay_ad_content_arr"},
						"03004009", "18181435", "MEIZUPAY", staticSmsInfo, "ebank_pay_", null, staticSmsMap, "", "翼支付付款", null,
						null, domainBankInfo);
				if (result == null) {
					result = cm(matchSmsContent,
							new String[]{"ebank_pay_date","ebank_pay_time","ebank_pay_recvname","ebank_pay_money","ebank_pay_unit","ebank_pay_balance","ebank_pay_ad_content_arr"},
							"03004009", "18291400", "MEIZUPAY", staticSmsInfo, "ebank_pay_", null, staticSmsMap, "", "翼支付付款", null,
							null, domainBankInfo);
					if (result == null) {
						// All three templates missed, so "翼支付" is recorded under "@CORP_NAME" and
						// null is returned.
						String keyName = "@CORP_NAME";
						staticSmsInfo.put(keyName, "翼支付");
						return result;
					}
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * Same scheme for scene "01001019", where tId must pass eq against 186 through 191. There are
	 * two templates, and they share one field list.
	 */
	public static Map<String, Object> md130(Map<String, String> staticSmsMap, String matchSmsContent,
			HashMap<String, String> staticSmsInfo, Map<String, String> publicSmsMap, Map<String, String> otherFields, int tId,
			boolean exculdeTempSmsMatch, boolean isNotAllowSimilarSms) throws Exception {
		if (haseq && eq(tId,186, 187, 188, 189, 190, 191) && !exculdeTempSmsMatch
				|| isNotAllowSimilarSms) {
			Map<String, Object> result = null;
			if ( sameSceneBreak(staticSmsMap, "01001019")){
				staticSmsInfo.put("~sameSceneBreak", "true");
				return result;
			}
			String[] domainBankInfo = new String[]{"bank_trade_bankname","渣打银行"};
			// "03271629" is tried first, so "15091415" only runs for messages it rejects.
			result = cm(matchSmsContent,
					new String[]{"bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money"},
					"01001019", "03271629", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "渣打银行卡交易", null,
					null, domainBankInfo);
			if (result == null) {
				result = cm(matchSmsContent,
						new String[]{"bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money"},
						"01001019", "15091415", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "渣打银行卡交易", null,
						null, domainBankInfo);
				if (result == null) {
					// Both templates missed, so "渣打银行" is recorded under "@CORP_NAME" and null is
					// returned.
					String keyName = "@CORP_NAME";
					staticSmsInfo.put(keyName, "渣打银行");
					return result;
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * Same scheme for scene "01001020", where tId must pass eq against 344 through 347, with seven
	 * templates tried in order.
	 */
	public static Map<String, Object> md131(Map<String, String> staticSmsMap, String matchSmsContent,
			 HashMap<String, String> staticSmsInfo, Map<String, String> publicSmsMap, Map<String, String> otherFields, int tId,
			boolean exculdeTempSmsMatch, boolean isNotAllowSimilarSms) throws Exception {
		if (haseq && eq(tId,344, 345, 346, 347) && !exculdeTempSmsMatch
				|| isNotAllowSimilarSms) {
			Map<String, Object> result = null;
			if ( sameSceneBreak(staticSmsMap, "01001020")){
				staticSmsInfo.put("~sameSceneBreak", "true");
				return result;
			}
			String[] domainBankInfo = new String[]{"bank_trade_bankname","东亚银行"};
			result = cm(matchSmsContent,
					new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"},
					"01001020", "03271649", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
					null, domainBankInfo);
			if (result == null) {
				// Unlike its neighbours, this field list has bank_trade_sidename and
				// bank_trade_warning and no bank_trade_cardnum.
				result = cm(matchSmsContent,
						new String[]{"bank_trade_sidename","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_warning"},
						"01001020", "01091139", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
						null, domainBankInfo);
				if (result == null) {
					result = cm(matchSmsContent,
							new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"},
							"01001020", "01091145", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
							null, domainBankInfo);
					if (result == null) {
						result = cm(matchSmsContent,
								new String[]{"bank_trade_owner","bank_trade_date","bank_trade_cardnum","bank_trade_money","bank_trade_type"},
								"01001020", "01091353", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
								null, domainBankInfo);
						if (result == null){
							result = cm(matchSmsContent,
									new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"},
									"01001020", "01121111", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
									null, domainBankInfo);
							if (result == null) {
								// "15021043" and "15021044" share one field list; the later one
								// runs only when the earlier returned null.
								result = cm(matchSmsContent,
										new String[]{"bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_ad_content_arr"},
										"01001020", "15021043", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
										null, domainBankInfo);
								if (result == null) {
									result = cm(matchSmsContent,
											new String[]{"bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_ad_content_arr"},
											"01001020", "15021044", "MEIZUPAY", staticSmsInfo, "bank_trade_", null, staticSmsMap, "", "东亚银行卡交易", null,
											null, domainBankInfo);
									if (result == null) {
										// All seven templates missed, so "东亚银行" is recorded under
										// "@CORP_NAME" and null is returned.
										String keyName = "@CORP_NAME";
										staticSmsInfo.put(keyName, "东亚银行");
										return result;
									}
								}
							}
						}
					}
				}
			}
			return result;
		}
		return null;
	}

}
