package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {
	/**
	 * A static boolean defaults to false, so until something sets it, the parsers run only when
	 * ignoreFilter is true.
	 */
	static boolean haseq;

	/**
	 * Runs for industry 202 only. The "deft" body check must pass before any template is tried.
	 */
	public static Map<String, Object> md36(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		// && binds tighter than ||, so ignoreFilter alone opens the branch and skips the haseq,
		// industry and isTest checks.
		if (haseq && eq(industryId, 202) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			// Concatenating with "" turns the result, whatever its type, into text so it can be
			// compared with "false" below. A null result would become "null" and would not count
			// as a miss.
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "还款", "", "") + "" });
			// Each keyed entry carries "deft" as its second element, tying it to the body entry
			// stored above.
			bodyValues.put("k_huankuan", new String[] { isvm(smsContent, "还款", "", "") + "", bodyKey });
			bodyValues.put("k_guihuan", new String[] { isvm(smsContent, "归还本金", "", "") + "", bodyKey });
			bodyValues.put("k_lixi", new String[] { isvm(smsContent, "利息本金", "", "") + "", bodyKey });

			// The array was created just above, so delist is non-null here. Only the text "false"
			// stops the parse.
			String[] delist = bodyValues.get(bodyKey);
			// A body miss returns before sameSceneBreak, so this path writes "@CORP_NAME" and
			// never "~sameSceneBreak".
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "晋城银行");
				return null;
			}
			// Both outcomes return null. Callers tell them apart only by which key was written
			// into bankParamsMap.
			if (sameSceneBreak(matchRuleMap, "01017150")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_loanrepayment_bankname", "晋城银行" };

			// Both keys are passed as one comma-separated string. The template is skipped entirely
			// when the check fails.
			if (ivm(bodyValues, "k_huankuan,k_guihuan")) {
				String[] broadMatchArray = new String[] {"bank_loanrepayment_warning", "bank_loanrepayment_principal", "bank_loanrepayment_unit","bank_loanrepayment_interest", };
				// A null result falls through to the bank-name fallback below, not to another
				// template.
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray,"01017150", "12091559", "MEIZUPAY",bankParamsMap, "bank_loanrepayment_",null, matchRuleMap, "", "晋城银行贷款还款", (String[][]) null, (String[][]) null,corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}
			// Reached on every miss after the "deft" check passed, so the caller still learns
			// which bank the text belongs to.
			bankParamsMap.put("@CORP_NAME", "晋城银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industry 203. Two templates share the same guard and differ only in template id, so
	 * "12121720" is always tried before "12121721".
	 */
	public static Map<String, Object> md37(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 203) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "协议扣款账号", "", "") + "" });
			bodyValues.put("DH1", new String[] { isvm(smsContent, "贷款本息", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "昆山农村商业银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01017165")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_loanrepayment_bankname", "昆山农村商业银行" };

			if (ivm(bodyValues, "DH1")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_cardnum", "bank_loanrepayment_replydate" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray,"01017165", "12121720", "MEIZUPAY", bankParamsMap, "bank_loanrepayment_", null,matchRuleMap, "", "昆山农村商业银行贷款还款", (String[][]) null, (String[][]) null, corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}

			// Evaluated again even though bodyValues has not changed. It only matters when the
			// first template returned null.
			if (ivm(bodyValues, "DH1")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_cardnum", "bank_loanrepayment_replydate" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray,"01017165", "12121721", "MEIZUPAY", bankParamsMap, "bank_loanrepayment_", null,matchRuleMap, "", "昆山农村商业银行贷款还款", (String[][]) null, (String[][]) null, corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}
			bankParamsMap.put("@CORP_NAME", "昆山农村商业银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industry 204. Three templates sit behind the same "quarter" guard, and the first
	 * non-null result wins, so keep the more specific ones earlier.
	 */
	public static Map<String, Object> md38(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 204) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "贷款", "", "") + "" });
			bodyValues.put("quarter", new String[] { isvm(smsContent, "本季度应结利息,本息", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "黄河农村商业银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01017184")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_loanrepayment_bankname", "黄河农村商业银行" };

			if (ivm(bodyValues, "quarter")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_contractnum", "bank_loanrepayment_interest", "bank_loanrepayment_unit", "bank_loanrepayment_warning","bank_loanrepayment_money", "bank_loanrepayment_ad_content_arr" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray, "01017184","13291035", "MEIZUPAY", bankParamsMap, "bank_loanrepayment_",null, matchRuleMap, "", "黄河农村商业银行贷款还款", (String[][]) null, (String[][]) null,corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}

			if (ivm(bodyValues, "quarter")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_contractnum", "bank_loanrepayment_interest", "bank_loanrepayment_unit", "bank_loanrepayment_warning", "bank_loanrepayment_money","bank_loanrepayment_ad_content_arr" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray, "01017184","13291037", "MEIZUPAY", bankParamsMap, "bank_loanrepayment_",null, matchRuleMap, "", "黄河农村商业银行贷款还款", (String[][]) null, (String[][]) null,corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}

			// This template extracts the cycle, current money and balance fields that the two
			// above do not, and is tried only after both have returned null.
			if (ivm(bodyValues, "quarter")) {
				String[] broadMatchArray = new String[] { "bank_loanrepayment_contractnum", "bank_loanrepayment_replydate", "bank_loanrepayment_cycle", "bank_loanrepayment_curmoney","bank_loanrepayment_unit", "bank_loanrepayment_money", "bank_loanrepayment_balance", "bank_loanrepayment_ad_content_arr" };
				Map<String, Object> loanRepaymentResult = cm(smsContent, broadMatchArray,"01017184", "13291038", "MEIZUPAY", bankParamsMap,"bank_loanrepayment_", null, matchRuleMap, "", "黄河农村商业银行贷款还款", (String[][]) null, (String[][]) null, corpInfo);
				if (loanRepaymentResult != null) {
					return loanRepaymentResult;
				}
			}
			bankParamsMap.put("@CORP_NAME", "黄河农村商业银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industries 8 and 9. There is no body keyword check, so any text that passes the
	 * guard goes straight to sameSceneBreak and one trade template.
	 */
	public static Map<String, Object> md4(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 8, 9) && !isTest || ignoreFilter) {

			if (sameSceneBreak(matchRuleMap, "01001196")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			// The first element names the result field and the second is its value. The same bank
			// name is written to "@CORP_NAME" on a miss.
			String[] corpInfo = new String[] { "bank_trade_bankname", "辽宁农信" };

			String[] broadMatchArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit","bank_trade_balance" };
			Map<String, Object> tradeResult = cm(smsContent, broadMatchArray,"01001196", "17211512", "MEIZUPAY", bankParamsMap, "bank_trade_", null,matchRuleMap, "", "辽宁农信卡交易", (String[][]) null, (String[][]) null, corpInfo);
			if (tradeResult != null) {
				return tradeResult;
			}
			bankParamsMap.put("@CORP_NAME", "辽宁农信");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Shares industries 205 to 232 and the bank name with md58. The two are told apart only by
	 * their body keywords and rule ids, 01005017 here and 01010017 there.
	 */
	public static Map<String, Object> md43(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		// 28 consecutive ids are listed one by one. Adding or removing one here does not change
		// md58, which lists the same range separately.
		if (haseq && eq(industryId, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "退货款项", "", "") + "" });
			bodyValues.put("k_tuihuo", new String[] { isvm(smsContent, "一笔退货", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "中国邮政储蓄银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01005017")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_carddrawback_bankname", "中国邮政储蓄银行" };

			if (ivm(bodyValues, "k_tuihuo")) {
				String[] broadMatchArray = new String[] { "bank_carddrawback_date", "bank_carddrawback_time",
						"bank_carddrawback_cardnum", "bank_carddrawback_cardname", "bank_carddrawback_money",
						"bank_carddrawback_unit" };
				Map<String, Object> cardDrawbackResult = cm(smsContent, broadMatchArray, "01005017",
						"07151527", "MEIZUPAY", bankParamsMap, "bank_carddrawback_", null, matchRuleMap, "",
					"中国邮政储蓄银行信用卡退款", (String[][]) null, (String[][]) null, corpInfo);
				if (cardDrawbackResult != null) {
					return cardDrawbackResult;
				}
			}
			bankParamsMap.put("@CORP_NAME", "中国邮政储蓄银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industries 233 and 234, with one refund template behind the "k1" keyword check.
	 */
	public static Map<String, Object> md44(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 233, 234) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "退货款", "", "") + "" });
			bodyValues.put("k1", new String[] { isvm(smsContent, "收到退货款", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "上海银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01005018")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_carddrawback_bankname", "上海银行" };

			if (ivm(bodyValues, "k1")) {
				String[] broadMatchArray = new String[] { "bank_carddrawback_cardname", "bank_carddrawback_date",
						"bank_carddrawback_moneytype", "bank_carddrawback_money", "bank_carddrawback_unit",
						"bank_carddrawback_cardnum", "bank_carddrawback_ad_content_arr" };
				Map<String, Object> cardDrawbackResult = cm(smsContent, broadMatchArray, "01005018",
						"08071639", "MEIZUPAY", bankParamsMap, "bank_carddrawback_", null, matchRuleMap, "",
					"上海银行信用卡退款", (String[][]) null, (String[][]) null, corpInfo);
				if (cardDrawbackResult != null) {
					return cardDrawbackResult;
				}
			}
			bankParamsMap.put("@CORP_NAME", "上海银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industries 10 to 12. As in md4, there is no body check before the trade template.
	 */
	public static Map<String, Object> md5(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 10, 11, 12) && !isTest || ignoreFilter) {

			if (sameSceneBreak(matchRuleMap, "01001197")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_trade_bankname", "吴江农商行" };

			// The leading asterisk on the last entry is passed to cm exactly as written. It is the
			// only entry in this file that carries one.
			String[] broadMatchArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time","bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance","*bank_trade_sidename" };
			Map<String, Object> tradeResult = cm(smsContent, broadMatchArray,"01001197", "17251458", "MEIZUPAY", bankParamsMap, "bank_trade_", null,matchRuleMap, "", "吴江农商行卡交易", (String[][]) null, (String[][]) null, corpInfo);
			if (tradeResult != null) {
				return tradeResult;
			}
			bankParamsMap.put("@CORP_NAME", "吴江农商行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Runs for industry 139. Two keyword-guarded templates come first, then two unguarded ones, so
	 * a text matching neither keyword still reaches the broader fallbacks.
	 */
	public static Map<String, Object> md57(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 139) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			// The "deft" keywords include "已经撤销", which is also the "k_cexiao" keyword. A text
			// reaching the "k_cexiao" branch therefore always passed this check too.
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "交易失败,已经撤销,取消,办理失败", "", "") + "" });
			bodyValues.put("k_yuanyin", new String[] { isvm(smsContent, "因超过信用额度,因交易密码错误", "", "") + "", bodyKey });
			bodyValues.put("k_cexiao", new String[] { isvm(smsContent, "已经撤销", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "浦发银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01010015")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_transactionfailure_bankname", "浦发银行" };

			// Tried before "k_cexiao", so a text holding both a reason phrase and "已经撤销" is
			// handled by template "07110929" when it matches.
			if (ivm(bodyValues, "k_yuanyin")) {
				String[] broadMatchArray = new String[] { "bank_transactionfailure_cardnum",
						"bank_transactionfailure_cardname", "bank_transactionfailure_reason",
						"bank_transactionfailure_time", "bank_transactionfailure_moneytype",
						"bank_transactionfailure_money", "bank_transactionfailure_unit",
						"bank_transactionfailure_ad_content_arr" };
				Map<String, Object> transactionFailureResult = cm(smsContent, broadMatchArray,
						"01010015", "07110929", "MEIZUPAY", bankParamsMap, "bank_transactionfailure_", null,
						matchRuleMap, "", "浦发银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
				if (transactionFailureResult != null) {
					return transactionFailureResult;
				}
			}

			if (ivm(bodyValues, "k_cexiao")) {
				String[] broadMatchArray = new String[] { "bank_transactionfailure_cardnum",
						"bank_transactionfailure_cardname", "bank_transactionfailure_date",
						"bank_transactionfailure_time", "bank_transactionfailure_type",
						"bank_transactionfailure_moneytype", "bank_transactionfailure_money",
						"bank_transactionfailure_unit", "bank_transactionfailure_reason",
						"bank_transactionfailure_ad_content_arr" };
				Map<String, Object> transactionFailureResult = cm(smsContent, broadMatchArray,
						"01010015", "12041629", "MEIZUPAY", bankParamsMap, "bank_transactionfailure_", null,
						matchRuleMap, "", "浦发银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
				if (transactionFailureResult != null) {
					return transactionFailureResult;
				}
			}

			// No ivm guard here: it runs whenever both keyword templates returned null or were
			// skipped.
			Map<String, Object> transactionFailureResult = cm(smsContent, new String[] {
					"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
					"bank_transactionfailure_type", "bank_transactionfailure_moneytype",
					"bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_date",
					"bank_transactionfailure_time", "bank_transactionfailure_reason",
					"bank_transactionfailure_ad_content_arr" }, "01010015", "01091444", "MEIZUPAY", bankParamsMap,
					"bank_transactionfailure_", null, matchRuleMap, "", "浦发银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
			if (transactionFailureResult != null) {
				return transactionFailureResult;
			}

			// The last and narrowest template extracts only card number, type and ad content, so
			// it catches texts that the fuller field lists above did not match.
			transactionFailureResult = cm(smsContent, new String[] { "bank_transactionfailure_cardnum",
					"bank_transactionfailure_type", "bank_transactionfailure_ad_content_arr" }, "01010015", "17251346",
					"MEIZUPAY", bankParamsMap, "bank_transactionfailure_", null, matchRuleMap, "", "浦发银行交易失败", (String[][]) null, (String[][]) null,
					corpInfo);
			if (transactionFailureResult != null) {
				return transactionFailureResult;
			}

			bankParamsMap.put("@CORP_NAME", "浦发银行");
			return null;
		}else {
			return null;
		}
		
	}

	/**
	 * Same industry range and bank as md43, but it parses transaction-failure texts under rule
	 * "01010017".
	 */
	public static Map<String, Object> md58(Map<String, String> matchRuleMap, String smsContent, HashMap<String, String> bankParamsMap, Map<String, String> map, Map<String, String> param,
			int industryId, boolean isTest, boolean ignoreFilter) throws Exception {
		if (haseq && eq(industryId, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232) && !isTest || ignoreFilter) {
			String bodyKey = "deft";
			Map<String, String[]> bodyValues = new HashMap<String, String[]>();
			// "失败" and "不足" both have to be checked here. A text without the matching body keyword
			// returns at the delist check and is never passed to the templates.
			bodyValues.put(bodyKey, new String[] { isvm(smsContent, "失败,不足", "", "") + "" });
			bodyValues.put("k_eudu", new String[] { isvm(smsContent, "卡片额度不足,首次消费限额,每日取现", "", "") + "", bodyKey });

			String[] delist = bodyValues.get(bodyKey);
			if (delist != null && "false".equals(delist[0])) {
				bankParamsMap.put("@CORP_NAME", "中国邮政储蓄银行");
				return null;
			}
			if (sameSceneBreak(matchRuleMap, "01010017")) {
				bankParamsMap.put("~sameSceneBreak", "true");
				return null;
			}
			String[] corpInfo = new String[] { "bank_transactionfailure_bankname", "中国邮政储蓄银行" };

			if (ivm(bodyValues, "k_eudu")) {
				String[] broadMatchArray = new String[] { "bank_transactionfailure_cardnum",
						"bank_transactionfailure_cardname", "bank_transactionfailure_date",
						"bank_transactionfailure_time", "bank_transactionfailure_moneytype",
						"bank_transactionfailure_money", "bank_transactionfailure_type",
						"bank_transactionfailure_reason" };
				Map<String, Object> transactionFailureResult = cm(smsContent, broadMatchArray,
						"01010017", "07151519", "MEIZUPAY", bankParamsMap, "bank_transactionfailure_", null,
						matchRuleMap, "", "中国邮政储蓄银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
				if (transactionFailureResult != null) {
					return transactionFailureResult;
				}
			}

			// The unguarded fallback extracts only reason, type and warning, so it still runs when
			// "k_eudu" did not match or its template returned null.
			Map<String, Object> transactionFailureResult = cm(smsContent, new String[] {
					"bank_transactionfailure_reason", "bank_transactionfailure_type",
					"bank_transactionfailure_warning" }, "01010017", "17061758", "MEIZUPAY", bankParamsMap,
					"bank_transactionfailure_", null, matchRuleMap, "", "中国邮政储蓄银行交易失败", (String[][]) null, (String[][]) null, corpInfo);
			if (transactionFailureResult != null) {
				return transactionFailureResult;
			}

			bankParamsMap.put("@CORP_NAME", "中国邮政储蓄银行");
			return null;
		}else {
			return null;
		}
		
	}


}
