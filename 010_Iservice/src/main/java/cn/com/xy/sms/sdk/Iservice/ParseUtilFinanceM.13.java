package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each md method handles one ad_label range and returns either null or the first non-null map from
 * its cm attempts. The ranges are 129–138, 57–107, 10–33 and 34–56, so no label passes the label
 * test of more than one of these methods.
 */
public class ParseUtilFinanceM {

	/**
	 * Shared by every method. As a static boolean it is false until assigned, and while false only
	 * the verify flag can open a method's body.
	 */
	static boolean haseq;

	public static Map<String, Object> md84(Map<String, String> breaker, String messageBody,
			HashMap<String, String> fetchResMap, Map<String, String> itemCodeMap, Map<String, String> itemCodeValueMap, int ad_label,
			boolean isTest, boolean verify) throws Exception {
		// resultMap is never reassigned, so every return of it returns null.
		Map<String, Object> resultMap = null;
		// && binds tighter than ||, so this reads (haseq && label in range && !isTest) || verify.
		// verify alone enters the block even for a test run, a label outside the range or haseq
		// false.
		if (haseq && eq(ad_label,129,130,131,132,133,134,135,136,137,138) && !isTest || verify) {
			Map<String, String[]> valueStateInfo = new HashMap<String, String[]>();
			// This entry holds the string form of isvm's result, and the check below compares it
			// with "false". If it is "false", no later entry is consulted and no cm attempt runs.
			valueStateInfo.put("deft", new String[] { "" + isvm(messageBody,
					"还款金额,实扣人民币,到帐人民币", "", "") });
			// Each keyword entry carries "deft" as its second element after its own result.
			valueStateInfo.put("k_ka", new String[] { "" + isvm(messageBody, "华夏金卡信用卡", "", ""),
					"deft" });
			valueStateInfo.put("k_leix", new String[] { "" + isvm(messageBody,

					"银联跨行还款,渠道还款", "", ""), "deft" });
			valueStateInfo
					.put("k_kk", new String[] { "" + isvm(messageBody, "未全部扣款", "", ""), "deft" });
			String[] value_deft = valueStateInfo.get("deft");
			// On "false" the method returns before any cm attempt but still records the corporate
			// name in fetchResMap.
			if (value_deft != null && "false".equals(value_deft[0])) {
				fetchResMap.put("@CORP_NAME", "华夏银行");
				return resultMap;
			}

			// The same scene code appears in every cm call of this method. Changing one without
			// the others splits the break check from the extraction.
			if (sameSceneBreak(breaker, "01004010")) {
				// This exit marks fetchResMap but leaves @CORP_NAME unset.
				fetchResMap.put("~sameSceneBreak", "true");
				return resultMap;
			}

			Map<String, Object> tmpMap = null;
			// Passed to every cm call below, pairing the bankname field with this method's
			// bank-name literal.
			String[] storedParam = new String[] { "bank_cardclear_bankname", "华夏银行" };

			// Attempts run in order and the first non-null map is returned. Reordering changes
			// which field list wins when several key sets hold.
			if (ivm(valueStateInfo, "k_ka,k_leix")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_type",
								"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_ad_content_arr" },
						"01004010", "10291611", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"华夏银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_kk")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_deductmoney", "bank_cardclear_unit", "bank_cardclear_money",
								"bank_cardclear_ad_content_arr" },
						"01004010", "01121116", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"华夏银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_leix")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_date",
								"bank_cardclear_type", "bank_cardclear_moneytype", "bank_cardclear_money",
								"bank_cardclear_unit",
								"bank_cardclear_warning" },
						"01004010", "01120951", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"华夏银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// Reached only when every attempt returned null or was skipped. The name is recorded
			// here just as on the deft exit.
			fetchResMap.put("@CORP_NAME", "华夏银行");
			return resultMap;
		}
		return resultMap;
	}

	public static Map<String, Object> md85(Map<String, String> breaker, String messageBody,
			HashMap<String, String> fetchResMap, Map<String, String> itemCodeMap, Map<String, String> itemCodeValueMap, int ad_label,
			boolean isTest, boolean verify) throws Exception {
		Map<String, Object> resultMap = null;
		// Same grouping as above: verify alone opens the block.
		if (haseq && eq(ad_label,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99,100,101,102,103,104,105,106,107) && !isTest || verify) {
			Map<String, String[]> valueStateInfo = new HashMap<String, String[]>();
			valueStateInfo.put("deft", new String[] { "" + isvm(messageBody,
					"还款人民币,自动转账扣款,还款金额,信用卡还款", "", "") });
			valueStateInfo.put("k_kouk",
					new String[] { "" + isvm(messageBody, "自动转账扣款", "", ""), "deft" });
			valueStateInfo.put("k_huanq", new String[] {
					"" + isvm(messageBody, "账单全额已还清,账单最低额已还清", "","" ), "deft" });
			valueStateInfo.put("k_huank", new String[] { "" + isvm(messageBody,
					"还款,还款金额存入您的还款账户,金额以入账为准", "", ""), "deft" });
			valueStateInfo.put("k_qt",
					new String[] { "" + isvm(messageBody, "金额以入账为准", "", ""), "deft" });
			String[] value_deft = valueStateInfo.get("deft");
			if (value_deft != null && "false".equals(value_deft[0])) {
				fetchResMap.put("@CORP_NAME", "中信银行");
				return resultMap;
			}

			// Scene code shared with every cm call in this method.
			if (sameSceneBreak(breaker, "01004011")) {
				fetchResMap.put("~sameSceneBreak", "true");
				return resultMap;
			}

			Map<String, Object> tmpMap = null;
			String[] storedParam = new String[] { "bank_cardclear_bankname", "中信银行" };
			// k_huank is tested three times: here, before the 09191534 attempt and before the
			// 01081818 attempt. Each later test is reached only when earlier attempts return null,
			// so each acts as a fallback with a different field list.
			if (ivm(valueStateInfo, "k_huank")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
								"bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_ad_content_arr" },
						"01004011", "07091132", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// The k_kouk,k_huanq set likewise gets three attempts, interleaved with the k_huank
			// ones, so their relative order decides which code is tried first.
			if (ivm(valueStateInfo, "k_kouk,k_huanq")) {
				tmpMap = cm(messageBody, new String[] { "bank_cardclear_cardnum",
						"bank_cardclear_replydate", "bank_cardclear_type", "bank_cardclear_moneytype",
						"bank_cardclear_money", "bank_cardclear_unit", "*bank_cardclear_moneytype2",
						"*bank_cardclear_money2", "*bank_cardclear_unit2",
						"bank_cardclear_month" },
						"01004011", "07091137", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_huank")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_replytime" }, "01004011",
						"09191534", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_kouk,k_huanq")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
								"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_money2", "bank_cardclear_month" },
						"01004011", "10291534", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_huank")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_type",
								"bank_cardclear_cardnum", "bank_cardclear_money" },
						"01004011", "01081818", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_kouk,k_huanq")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
								"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_warning" },
						"01004011", "01081124", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// Fall-through exit; the corporate name is recorded as on the deft exit.
			fetchResMap.put("@CORP_NAME", "中信银行");
			return resultMap;
		}
		return resultMap;
	}

	public static Map<String, Object> md86(Map<String, String> breaker, String messageBody,
			HashMap<String, String> fetchResMap, Map<String, String> itemCodeMap, Map<String, String> itemCodeValueMap, int ad_label,
			boolean isTest, boolean verify) throws Exception {
		Map<String, Object> resultMap = null;
		// Same grouping: verify alone opens the block.
		if (haseq && eq(ad_label,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33) && !isTest || verify) {
			Map<String, String[]> valueStateInfo = new HashMap<String, String[]>();
			valueStateInfo.put("deft", new String[] { "" + isvm(messageBody,
					"信用卡还款,自扣关系,缴费易还款", "", "") });
			valueStateInfo.put("k_zc", new String[] {
					"" + isvm(messageBody, "信用卡还款支出", "", ""), "deft" });
			valueStateInfo.put("k_ye",
					new String[] { "" + isvm(messageBody, "余额", "", ""), "deft" });
			valueStateInfo.put("k_xyk",
					new String[] { "" + isvm(messageBody, "兴业信用卡", "", ""), "deft" });
			valueStateInfo.put("k_hk",
					new String[] { "" + isvm(messageBody, "还款", "", ""), "deft" });
			valueStateInfo.put("k_yk",
					new String[] { "" + isvm(messageBody, "应扣", "", ""), "deft" });
			valueStateInfo.put("k_rz",
					new String[] { "" + isvm(messageBody, "成功入账", "", ""), "deft" });
			valueStateInfo.put("k_kh",
					new String[] { "" + isvm(messageBody, "卡号后四位", "", ""), "deft" });
			String[] value_deft = valueStateInfo.get("deft");
			if (value_deft != null && "false".equals(value_deft[0])) {
				fetchResMap.put("@CORP_NAME", "兴业银行");
				return resultMap;
			}

			// Scene code shared with every cm call in this method.
			if (sameSceneBreak(breaker, "01004012")) {
				fetchResMap.put("~sameSceneBreak", "true");
				return resultMap;
			}

			Map<String, Object> tmpMap = null;
			String[] storedParam = new String[] { "bank_cardclear_bankname", "兴业银行" };
			// The four key sets are tried in this order. k_zc,k_ye runs only after the three
			// earlier sets produced nothing.
			if (ivm(valueStateInfo, "k_yk,k_xyk")) {
				tmpMap = cm(messageBody,
						new String[] { "*bank_cardclear_cardnum", "bank_cardclear_cardname",
								"*bank_cardclear_cardnum", "bank_cardclear_deductmoney",
								"*bank_cardclear_unit", "bank_cardclear_date",
								"bank_cardclear_money" },
						"01004012", "03181418", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"兴业银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_xyk,k_rz,k_kh")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_date", "bank_cardclear_cardname", "bank_cardclear_cardnum",
								"bank_cardclear_type", "bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_replydate", "bank_cardclear_state" },
						"01004012", "07101342", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"兴业银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_xyk,k_hk")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
								"bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_money",
								"bank_cardclear_moneytype" },
						"01004012", "08201448", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"兴业银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_zc,k_ye")) {
				tmpMap = cm(messageBody, new String[] { "bank_cardclear_replydate",
						"bank_cardclear_replytime", "bank_cardclear_cardnum", "bank_cardclear_type",
						"bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_balance" },
						"01004012", "08201500", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"兴业银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// Fall-through exit; the corporate name is recorded as on the deft exit.
			fetchResMap.put("@CORP_NAME", "兴业银行");
			return resultMap;
		}
		return resultMap;
	}

	public static Map<String, Object> md87(Map<String, String> breaker, String messageBody,
			HashMap<String, String> fetchResMap, Map<String, String> itemCodeMap, Map<String, String> itemCodeValueMap, int ad_label,
			boolean isTest, boolean verify) throws Exception {
		Map<String, Object> resultMap = null;
		// Same grouping: verify alone opens the block.
		if (haseq && eq(ad_label,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56) && !isTest || verify) {
			Map<String, String[]> valueStateInfo = new HashMap<String, String[]>();
			valueStateInfo.put("deft", new String[] { "" + isvm(messageBody,
					"还款RMB,还款成功,还款扣款", "", "") });
			valueStateInfo.put("k_edu",
					new String[] { "" + isvm(messageBody, "可用额度", "", ""), "deft" });
			valueStateInfo.put("k_huankuan", new String[] {
					"" + isvm(messageBody, "还款RMB,还款成功,扣款成功", "", ""), "deft" });

			String[] value_deft = valueStateInfo.get("deft");
			if (value_deft != null && "false".equals(value_deft[0])) {
				fetchResMap.put("@CORP_NAME", "平安银行");
				return resultMap;
			}

			// Scene code shared with every cm call in this method.
			if (sameSceneBreak(breaker, "01004013")) {
				fetchResMap.put("~sameSceneBreak", "true");
				return resultMap;
			}

			Map<String, Object> tmpMap = null;
			String[] storedParam = new String[] { "bank_cardclear_bankname", "平安银行" };
			// k_edu is tried before the k_huankuan attempts, so a message matching both is handled
			// by this field list first.
			if (ivm(valueStateInfo, "k_edu")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardname", "bank_cardclear_replydate",
								"bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_money", "bank_cardclear_creditmoney",
								"bank_cardclear_ad_content_arr" },
						"01004013", "03251411", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"平安银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_huankuan")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardname", "bank_cardclear_replydate",
								"bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_money", "bank_cardclear_ad_content_arr" },
						"01004013", "03191012", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"平安银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// Second k_huankuan attempt with a shorter field list. It runs only when the previous
			// one returns null.
			if (ivm(valueStateInfo, "k_huankuan")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_month", "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_money", "bank_cardclear_ad_content_arr" },
						"01004013", "03251150", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"平安银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// Fall-through exit; the corporate name is recorded as on the deft exit.
			fetchResMap.put("@CORP_NAME", "平安银行");
			return resultMap;
		}
		return resultMap;
	}

}
