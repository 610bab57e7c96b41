package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Field extractors for bank SMS templates. Each mdNN method checks a result id range, builds
 * keyword flags from the message text, then tries extraction templates in a fixed order. It
 * returns the first non-null result. Null means no template here produced one.
 */
public class ParseUtilFinanceM {

	/**
	 * This field is static and package-visible, so every call shares it. It defaults to false, and
	 * while it is false only isVirtualSms can get a method past its guard.
	 */
	static boolean haseq;

	public static Map<String, Object> md23(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		// By Java precedence this reads (haseq && id in list && !isFilterAndCorp) || isVirtualSms.
		// So isVirtualSms == true enters the block even when haseq is false, the id is outside the
		// list, or isFilterAndCorp is true. The list is 34 through 56 inclusive, 23 values, and
		// md42 accepts the same range.
		if ((haseq)
				&& eq(initResultId, new int[] { 34, 35, 36, 37, 38, 39, 40, 41,
						42, 43, 44, 45, 46, 47, 48, 49, 50,
						51, 52, 53, 54, 55, 56 })
				&& !isFilterAndCorp || isVirtualSms) {
			// Slot 0 of each entry holds the string form of the isvm result, which the gate check
			// compares with "false". Entries other than "deft" carry the key "deft" in slot 1.
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			// "deft" is the gate for the whole method and must be stored before it is read back
			// below.
			temp[0] = "" + isvm(smsContent, "\u8d37\u6b3e\u6263\u6b3e\u65e5,\u8d37\u6b3e\u672c\u671f\u5df2\u8db3\u989d\u8fd8\u6b3e", "", "");
			matchFlagMap.put("deft", temp);
			// It gets the same keyword argument as "deft", so here k_huankuan gets the same value
			// as the gate.
			String[] temp1 = new String[2];
			temp1[0] = "" + isvm(smsContent, "\u8d37\u6b3e\u6263\u6b3e\u65e5,\u8d37\u6b3e\u672c\u671f\u5df2\u8db3\u989d\u8fd8\u6b3e", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_huankuan", temp1);
			// This is read back from the map filled just above, so it is not null at this point.
			String[] deft = matchFlagMap.get("deft");

			// A "false" gate stops with only @CORP_NAME set. The scene-break exit sets
			// ~sameSceneBreak and leaves @CORP_NAME alone. Both return null, so a caller tells
			// them apart only through initData.
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u5e73\u5b89\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01017013")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			// This is passed last to every cm call below. Slot 1 is the same literal this method
			// writes to @CORP_NAME.
			String[] bankNamePair = new String[] { "bank_loanrepayment_bankname", "\u5e73\u5b89\u94f6\u884c" };

			// Templates run in this order and the first non-null result wins. Moving a block
			// changes which field set is returned for a message that fits several templates. All
			// three blocks test the same flag, so a false flag skips all of them.
			if (ivm(matchFlagMap, "k_huankuan")) {
				String[] keys = { "bank_loanrepayment_owner",
						"bank_loanrepayment_replydate",
						"bank_loanrepayment_warning" };
				// Only this first template gets a conversions map. The later ones pass null.
				Map<String, String> conversions = new HashMap<String, String>();
				conversions.put("bank_loanrepayment_warning", "\u6263\u6b3e\u989d");
				Map<String, Object> result = ParseUtilFinanceM
						.cm(smsContent, keys, "01017013",
								"03260942", "MEIZUPAY", initData,
								"bank_loanrepayment_", conversions, smsDatas,
								"", "\u5e73\u5b89\u94f6\u884c\u8d37\u6b3e\u8fd8\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_huankuan")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_loanrepayment_owner",
										"bank_loanrepayment_money",
										"bank_loanrepayment_unit",
										"bank_loanrepayment_balance",
										"bank_loanrepayment_ad_content_arr" },
								"01017013", "07081228", "MEIZUPAY", initData,
								"bank_loanrepayment_", null, smsDatas, "",
								"\u5e73\u5b89\u94f6\u884c\u8d37\u6b3e\u8fd8\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_huankuan")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_loanrepayment_owner",
										"bank_loanrepayment_replydate",
										"bank_loanrepayment_curmoney",
										"bank_loanrepayment_unit",
										"bank_loanrepayment_warning" },
								"01017013", "17131125", "MEIZUPAY", initData,
								"bank_loanrepayment_", null, smsDatas, "",
								"\u5e73\u5b89\u94f6\u884c\u8d37\u6b3e\u8fd8\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// This runs when no template returned a result, and it records the same corp name as
			// the gate-false exit.
			initData.put("@CORP_NAME", "\u5e73\u5b89\u94f6\u884c");
			return null;
		}
		// Outside the guard, initData is left untouched.
		return null;
	}

	public static Map<String, Object> md40(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {

		// The precedence is the same as in md23, so isVirtualSms alone is enough to enter. Ids 0
		// to 4 are shared with md50.
		if ((haseq) && eq(initResultId, new int[] { 0, 1, 2, 3, 4 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			// Here the gate and k1 use different keyword lists. The gate can pass while k1 is
			// false, and then both templates are skipped and only the fallback runs.
			temp[0] = "" + isvm(smsContent, "\u4fe1\u7528\u5361", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			temp1[0] = "" + isvm(smsContent, "\u6536\u5230\u9000\u6b3e,\u9000\u6b3e", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k1", temp1);
			String[] deft = matchFlagMap.get("deft");
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u62db\u5546\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01005006")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			String[] bankNamePair = new String[] { "bank_carddrawback_bankname", "\u62db\u5546\u94f6\u884c" };

			// The two templates differ only by the "*bank_carddrawback_time" key. This one must
			// stay first because the first non-null result is returned.
			if (ivm(matchFlagMap, "k1")) {
				Map<String, Object> result = ParseUtilFinanceM.cm(
						smsContent, new String[] { "bank_carddrawback_cardnum",
								"bank_carddrawback_cardname",
								"bank_carddrawback_date",
								"*bank_carddrawback_time",
								"bank_carddrawback_moneytype",
								"bank_carddrawback_money",
								"bank_carddrawback_unit",
								"bank_carddrawback_ad_content_arr" },
						"01005006", "01230959", "MEIZUPAY", initData,
						"bank_carddrawback_", null, smsDatas, "", "\u62db\u5546\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e",
						null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k1")) {
				Map<String, Object> result = ParseUtilFinanceM.cm(
						smsContent, new String[] { "bank_carddrawback_cardnum",
								"bank_carddrawback_cardname",
								"bank_carddrawback_date",
								"bank_carddrawback_moneytype",
								"bank_carddrawback_money",
								"bank_carddrawback_unit",
								"bank_carddrawback_ad_content_arr" },
						"01005006", "11051334", "MEIZUPAY", initData,
						"bank_carddrawback_", null, smsDatas, "", "\u62db\u5546\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e",
						null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			initData.put("@CORP_NAME", "\u62db\u5546\u94f6\u884c");
			return null;
		}
		return null;
	}

	public static Map<String, Object> md41(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		// Ids 57 through 107 inclusive, 51 values.
		if ((haseq)
				&& eq(initResultId, new int[] { 57, 58, 59, 60, 61, 62, 63, 64,
						65, 66, 67, 68, 69, 70, 71, 72,
						73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86,
						87, 88, 89, 90, 91, 92, 93, 94, 95,
						96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			temp[0] = "" + isvm(smsContent, "\u9000\u6b3e", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			temp1[0] = "" + isvm(smsContent, "\u539f\u6d88\u8d39\u65e5\u671f", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_rp", temp1);
			String[] temp2 = new String[2];
			temp2[0] = "" + isvm(smsContent, "\u8d26\u6237\u4e00\u7b14", "", "");
			temp2[1] = "deft";
			matchFlagMap.put("k_zh", temp2);
			String[] deft = matchFlagMap.get("deft");
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u4e2d\u4fe1\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01005011")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			String[] bankNamePair = new String[] { "bank_carddrawback_bankname", "\u4e2d\u4fe1\u94f6\u884c" };

			// Two flags are passed as one comma-joined key string. This is the only template in
			// this method.
			if (ivm(matchFlagMap, "k_rp,k_zh")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_carddrawback_moneytype",
										"bank_carddrawback_money",
										"bank_carddrawback_unit",
										"bank_carddrawback_consumptiondate" },
								"01005011", "07101148", "MEIZUPAY", initData,
								"bank_carddrawback_", null, smsDatas, "",
								"\u4e2d\u4fe1\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			initData.put("@CORP_NAME", "\u4e2d\u4fe1\u94f6\u884c");
			return null;
		}
		return null;
	}

	public static Map<String, Object> md42(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		// The id list is identical to md23's. Which method runs for these ids depends on the
		// caller.
		if ((haseq)
				&& eq(initResultId, new int[] { 34, 35, 36, 37, 38, 39, 40, 41,
						42, 43, 44, 45, 46, 47, 48, 49, 50,
						51, 52, 53, 54, 55, 56 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			// The gate and k_tuikuan are built from the same keyword argument, as in md23.
			temp[0] = "" + isvm(smsContent, "\u6536\u5230\u9000\u6b3e,\u6536\u5230\u9000\u8d27\u6b3e", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			temp1[0] = "" + isvm(smsContent, "\u6536\u5230\u9000\u6b3e,\u6536\u5230\u9000\u8d27\u6b3e", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_tuikuan", temp1);
			String[] deft = matchFlagMap.get("deft");
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u5e73\u5b89\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01005013")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			String[] bankNamePair = new String[] { "bank_carddrawback_bankname", "\u5e73\u5b89\u94f6\u884c" };

			if (ivm(matchFlagMap, "k_tuikuan")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_carddrawback_date",
										"bank_carddrawback_moneytype",
										"bank_carddrawback_money",
										"bank_carddrawback_unit",
										"bank_carddrawback_ad_content_arr" },
								"01005013", "03281558", "MEIZUPAY", initData,
								"bank_carddrawback_", null, smsDatas, "",
								"\u5e73\u5b89\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			initData.put("@CORP_NAME", "\u5e73\u5b89\u94f6\u884c");
			return null;
		}
		return null;
	}

	public static Map<String, Object> md45(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		// Ids 108 through 114 inclusive.
		if ((haseq)
				&& eq(initResultId, new int[] { 108, 109, 110, 111, 112, 113,
						114 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			temp[0] = "" + isvm(smsContent, "\u9000\u6b3e\u4ea4\u6613,\u4ea4\u6613\u5df2\u9000\u6b3e", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			// Unlike md23 and md42, each flag here uses a keyword list different from the gate's,
			// so each template checks its own flag.
			temp1[0] = "" + isvm(smsContent, "\u5728\u7ebf\u9000\u6b3e", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_tuikuan", temp1);
			String[] temp2 = new String[2];
			temp2[0] = "" + isvm(smsContent, "\u65e5\u5df2\u5165\u8d26", "", "");
			temp2[1] = "deft";
			matchFlagMap.put("k_ruzhang", temp2);
			String[] deft = matchFlagMap.get("deft");
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u6c11\u751f\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01005008")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			String[] bankNamePair = new String[] { "bank_carddrawback_bankname", "\u6c11\u751f\u94f6\u884c" };

			if (ivm(matchFlagMap, "k_tuikuan")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_carddrawback_cardname",
										"bank_carddrawback_moneytype",
										"bank_carddrawback_money",
										"bank_carddrawback_ad_content_arr" },
								"01005008", "01061002", "MEIZUPAY", initData,
								"bank_carddrawback_", null, smsDatas, "",
								"\u6c11\u751f\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// This is reached when the k_tuikuan flag was not set or its template returned null.
			if (ivm(matchFlagMap, "k_ruzhang")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_carddrawback_cardnum",
										"bank_carddrawback_money",
										"bank_carddrawback_unit",
										"bank_carddrawback_moneytype",
										"bank_carddrawback_date" }, "01005008",
								"15041133", "MEIZUPAY", initData,
								"bank_carddrawback_", null, smsDatas, "",
								"\u6c11\u751f\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			initData.put("@CORP_NAME", "\u6c11\u751f\u94f6\u884c");
			return null;
		}
		return null;
	}

	public static Map<String, Object> md50(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		if ((haseq)
				&& eq(initResultId, new int[] { 0, 1, 2, 3, 4 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			// The gate list contains every literal used by k_tuipiao, k_shibai and k_weichengg
			// below.
			temp[0] = ""
					+ isvm(smsContent,
							"\u672a\u6210\u529f,\u5931\u8d25,\u9000\u7968,\u5df2\u8fc7\u671f,\u4e0d\u6210\u529f,\u5bc6\u7801\u8f93\u9519,\u53d6\u6d88", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			temp1[0] = "" + isvm(smsContent, "\u9000\u7968", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_tuipiao", temp1);
			String[] temp2 = new String[2];
			temp2[0] = "" + isvm(smsContent, "\u5931\u8d25", "", "");
			temp2[1] = "deft";
			matchFlagMap.put("k_shibai", temp2);
			String[] temp3 = new String[2];
			temp3[0] = "" + isvm(smsContent, "\u672a\u6210\u529f,\u5bc6\u7801\u8f93\u9519", "", "");
			temp3[1] = "deft";
			matchFlagMap.put("k_weichengg", temp3);
			String[] deft = matchFlagMap.get("deft");
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u62db\u5546\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01010006")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			String[] bankNamePair = new String[] { "bank_transactionfailure_bankname",
					"\u62db\u5546\u94f6\u884c" };

			// The order is k_tuipiao, k_shibai, then k_weichengg and k_tuipiao templates
			// interleaved. The first non-null result is returned, so reordering changes which
			// template claims a message.
			if (ivm(matchFlagMap, "k_tuipiao")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_date",
										"bank_transactionfailure_type",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_moneytype",
										"bank_transactionfailure_money",
										"bank_transactionfailure_warning" },
								"01010006", "06261633", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_shibai")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"*bank_transactionfailure_cardname",
										"bank_transactionfailure_date",
										"bank_transactionfailure_time",
										"bank_transactionfailure_type",
										"bank_transactionfailure_moneytype",
										"bank_transactionfailure_money",
										"*bank_transactionfailure_unit",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_ad_content_arr" },
								"01010006", "06261651", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_weichengg")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_cardname",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_warning" },
								"01010006", "06271059", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_weichengg")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_cardname",
										"bank_transactionfailure_moneytype",
										"bank_transactionfailure_money",
										"bank_transactionfailure_unit",
										"bank_transactionfailure_type" },
								"01010006", "07021047", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// This has the same key list as the first k_tuipiao template but a different template
			// code, and it only runs if the earlier ones returned null.
			if (ivm(matchFlagMap, "k_tuipiao")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_date",
										"bank_transactionfailure_type",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_moneytype",
										"bank_transactionfailure_money",
										"bank_transactionfailure_warning" },
								"01010006", "11071055", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_weichengg")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_cardname",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_type",
										"bank_transactionfailure_ad_content_arr" },
								"01010006", "11081530", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_weichengg")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_cardname",
										"bank_transactionfailure_reason",
										"*bank_transactionfailure_type",
										"bank_transactionfailure_ad_content_arr" },
								"01010006", "01041553", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// From here the last three templates run without any flag check, whenever the gate
			// passed and no earlier template produced a result.
			Map<String, Object> mr = ParseUtilFinanceM.cm(
					smsContent,
					new String[] { "bank_transactionfailure_cardnum",
							"bank_transactionfailure_date",
							"bank_transactionfailure_moneytype",
							"bank_transactionfailure_money",
							"bank_transactionfailure_type",
							"bank_transactionfailure_warning" }, "01010006",
					"15181611", "MEIZUPAY", initData,
					"bank_transactionfailure_", null, smsDatas, "",
					"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
			if (mr != null) {
				return mr;
			}
			mr = ParseUtilFinanceM.cm(smsContent,
					new String[] { "bank_transactionfailure_cardnum",
							"bank_transactionfailure_type",
							"bank_transactionfailure_reason" }, "01010006",
					"17211019", "MEIZUPAY", initData,
					"bank_transactionfailure_", null, smsDatas, "",
					"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
			if (mr != null) {
				return mr;
			}
			mr = ParseUtilFinanceM.cm(smsContent,
					new String[] { "bank_transactionfailure_owner",
							"bank_transactionfailure_reason",
							"bank_transactionfailure_warning",
							"bank_transactionfailure_ad_content_arr" },
					"01010006", "17211036", "MEIZUPAY", initData,
					"bank_transactionfailure_", null, smsDatas, "",
					"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
			if (mr != null) {
				return mr;
			}

			// This records the same corp name as the gate-false exit.
			initData.put("@CORP_NAME", "\u62db\u5546\u94f6\u884c");
			return null;
		}
		return null;
	}

}
