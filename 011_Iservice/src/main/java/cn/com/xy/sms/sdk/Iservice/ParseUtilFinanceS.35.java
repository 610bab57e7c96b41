package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {

	/**
	 * This static field is never assigned in this class, so it starts false. While it is false,
	 * every method here returns null at its guard unless isforce is true.
	 */
	static boolean haseq;
	
	/**
	 * 广州银行信用卡还款
	 */
	public static Map<String, Object> md92(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		// Without isforce, the method goes on only when haseq is set, key is one of the listed
		// values and hasmapmatch is false. isforce bypasses all three. The key lists of md92 to
		// md99 don't overlap, so unless forced, at most one of them gets past its guard for a
		// given key.
		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 290,291,292,293,294)|| hasmapmatch) && !isforce ) {
			return null;
		}
		// Slot 0 of each entry holds the flag as text, so the checks compare it with the string
		// "false". Slot 1 of the named entries holds "deft", the key of the gating entry.
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft",new String[]{""+isvm(content,"实扣,还清,还款" , "","")});
		matchkeyList.put("k_zhangdan", new String[] { ""+isvm(content,"账单应扣,本期账单已还清","","") ,"deft"});
		matchkeyList.put("k_xinyong", new String[] { ""+isvm(content,"信用卡","","") ,"deft"});
		// isparse is never null here because "deft" was put just above.
		String[] isparse = matchkeyList.get("deft");
		// When the gating flag is "false", the bank name is still written to params before
		// returning null.
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "广州银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004026")) {
			// This exit leaves "@CORP_NAME" unset. Only the "~sameSceneBreak" entry tells it apart
			// from the null returned by the guard.
			params.put("~sameSceneBreak", "true");
			return null;
		}
		// The scene id "01004026" is passed to sameSceneBreak and to every cm call below, so keep
		// them the same when changing one.
		String[] mapKVArray = {"bank_cardclear_bankname", "广州银行"};
		// Branches run in order and the first non-null result is returned. A message that matches
		// several key sets is therefore handled by the earliest template, and reordering changes
		// which fields come out.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_zhangdan,k_xinyong")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_money",
					"bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004026", "07101548", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap, "","广州银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_xinyong")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_type",
					"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
					"*bank_cardclear_unpaid", "*bank_cardclear_warning", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004026", "10301353", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "广州银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// This uses the same key set as the first branch but a different template and field list.
		// It is reached only when the first template and the k_xinyong template both gave null.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_zhangdan,k_xinyong")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_type",
					"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
					"bank_cardclear_warning", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004026", "12051025", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "广州银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_zhangdan")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_money","bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004026", "15021623", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "广州银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取广州银行
		params.put("@CORP_NAME", "广州银行");
		return null;
	}

	/**
	 * 长沙银行信用卡还款
	 */
	public static Map<String, Object> md93(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 247,248,249) || hasmapmatch) && !isforce) {
			return null;
		}	
		// The scene id "01004028" is shared by sameSceneBreak and all three cm calls below.
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"还款交易,信用卡还款,实扣金额" , "","")});
		matchkeyList.put("k_edu", new String[] { ""+isvm(content,"可用额度", "","") ,"deft"});
		matchkeyList.put("k_jine", new String[] { ""+isvm(content,"一笔金额", "","") ,"deft"});
		matchkeyList.put("k_huankuan", new String[] { ""+isvm(content,"还款","","") ,"deft"});
		matchkeyList.put("k_sk", new String[] { ""+isvm(content,"实扣金额","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "长沙银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004028")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "长沙银行"};
		// The order of these three branches decides which template wins when more than one key set
		// matches.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_edu,k_jine")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
					"bank_cardclear_replytime", "bank_cardclear_money", "bank_cardclear_unit",
					"bank_cardclear_type", "bank_cardclear_creditmoney", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004028", "07111458", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap, "","长沙银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);

			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_huankuan")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname",
					"bank_cardclear_type","bank_cardclear_money", "bank_cardclear_unit" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004028", "13271239", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","长沙银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}

		if (ParseUtilFinanceS.ivm(matchkeyList, "k_sk")) {
			String[] paramKey = new String[] { "bank_cardclear_cardname", "bank_cardclear_deductmoney",
					"bank_cardclear_unit", "bank_cardclear_money", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004028", "15131156", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","长沙银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}

		}
		// 都不是提取长沙银行
		params.put("@CORP_NAME", "长沙银行");
		return null;
	}

	/**
	 * 哈尔滨银行信用卡
	 */
	public static Map<String, Object> md94(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;

		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 150,151,152,153,154)|| hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"卡自扣还款" , "","")});
		matchkeyList.put("k_jelx", new String[] { ""+isvm(content,"应扣金额,实扣金额", "","") ,"deft"});
		matchkeyList.put("k_khk", new String[] { ""+isvm(content,"自扣还款", "","") ,"deft"});
		matchkeyList.put("k_sj", new String[] { ""+isvm(content,"交易时间", "","") ,"deft"});
		matchkeyList.put("k_qm", new String[] { ""+isvm(content,"哈尔滨银行","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "哈尔滨银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004037")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "哈尔滨银行"};
		// This is the only template for this bank. If it returns null, the method falls through
		// and still records the bank name.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_jelx,k_khk,k_sj,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_owner", "bank_cardclear_cardname",
					"bank_cardclear_type", "bank_cardclear_deductmoney", "bank_cardclear_money", "bank_cardclear_unit",
					"bank_cardclear_replytime" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004037", "07151534", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","哈尔滨银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取哈尔滨银行
		params.put("@CORP_NAME", "哈尔滨银行");
		return null;

	}

	/**
	 * 汉口银行信用卡还款
	 */
	public static Map<String, Object> md95(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;

		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 295,296,297,298,299) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"自扣还款业务" , "","")});
		// k_khk is built from the same keyword string as "deft", so it is tested with the same
		// input that already passed the gate.
		matchkeyList.put("k_khk", new String[] { ""+isvm(content,"自扣还款业务", "","") ,"deft"});
		matchkeyList.put("k_jine", new String[] { ""+isvm(content,"还款金额", "","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "汉口银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004038")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "汉口银行"};
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_khk,k_jine")) {
			String[] paramKey = new String[] { "bank_cardclear_cardname", "bank_cardclear_cardnum",
					"bank_cardclear_replydate", "bank_cardclear_type", "bank_cardclear_money",
					"bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004038", "08071605", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap,"", "汉口银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取汉口银行
		params.put("@CORP_NAME", "汉口银行");
		return null;
	}

	/**
	 * 重庆农商银行
	 */
	public static Map<String, Object> md96(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {

		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 235,236,237,238,239,240,241,242) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"本期账单应还款" , "","")});
		matchkeyList.put("k_kouk", new String[] { ""+isvm(content,"自扣还款", "","") ,"deft"});
		matchkeyList.put("k_qm", new String[] { ""+isvm(content,"重庆农村商业银行","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "重庆农村商业银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004042")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "重庆农村商业银行"};
		// This is the only template for this bank. A null result falls through to recording the
		// bank name.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_kouk,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_cardname", "bank_cardclear_deductmoney",
					"bank_cardclear_unit", "bank_cardclear_replydate", "bank_cardclear_type", "bank_cardclear_money",
					"bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004042", "08041739", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "重庆农村商业银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取重庆农村商业银行
		params.put("@CORP_NAME", "重庆农村商业银行");
		return null;
	}

	/**
	 * 徽商银行信用卡还款
	 */
	public static Map<String, Object> md97(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {

		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 155,156,157,158,159,160,161) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"上期账单未还金额,本期信用卡账单应扣,上期账单已还清" , "","")});
		matchkeyList.put("k_hk", new String[] { ""+isvm(content,"上期账单未还金额,上期账单已还清", "","") ,"deft"});
		matchkeyList.put("k_rz", new String[] { ""+isvm(content,"隔日入账", "","") ,"deft"});
		matchkeyList.put("k_qm", new String[] { ""+isvm(content,"徽商银行","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "徽商银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004049")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "徽商银行"};
		// This key set is tried with template "08041745" before the k_hk,k_qm branch, and again
		// with "01131145" after it. So "01131145" runs only when both earlier templates returned
		// null.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_rz,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_unit",
					"bank_cardclear_money", "bank_cardclear_warning" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004049", "08041745", "MEIZUPAY", params,
					"bank_cardclear_", null, scenemap,"", "徽商银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// A message carrying k_rz and k_hk together reaches this template only if the "08041745"
		// template gave null.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_hk,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_replydate", "bank_cardclear_type",
					"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit", "*bank_cardclear_state",
					"*bank_cardclear_unpaid", "bank_cardclear_ad_content_arr" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004049", "08041746", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","徽商银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
	
		// 同样的关键字，换另一个模板再试
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_rz,k_qm")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_unit",
					"bank_cardclear_money", "bank_cardclear_warning" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004049", "01131145", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","徽商银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取徽商银行
		params.put("@CORP_NAME", "徽商银行");
		return null;
	}

	/**
	 * 南京银行
	 */
	public static Map<String, Object> md98(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;

		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 196,197) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"已还款,还款已成功" , "","")});
		matchkeyList.put("k_huanqing", new String[] { ""+isvm(content,"账单已还清", "","") ,"deft"});
		matchkeyList.put("k_xinyong", new String[] { ""+isvm(content,"信用卡","","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "南京银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004051")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "南京银行"};
		// Both flags are named here. If either the template or the gate fails, the method ends by
		// recording the bank name.
		if (ParseUtilFinanceS.ivm(matchkeyList, "k_huanqing,k_xinyong")) {
			String[] paramKey = new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname",
					"bank_cardclear_month", "bank_cardclear_moneytype", "bank_cardclear_deductmoney",
					"bank_cardclear_replydate", "bank_cardclear_type", "bank_cardclear_money", "bank_cardclear_unit",
					"bank_cardclear_state" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004051", "07141439", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap,"", "南京银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}
		// 都不是提取南京银行
		params.put("@CORP_NAME", "南京银行");
		return null;

	}
	/**
	 * 江苏银行信用卡
	 */
	public static Map<String, Object> md99(Map<String, String> scenemap, String content,
			HashMap<String, String> params, Map<String, String> mContentKeywords, Map<String, String> matchkeyword,
			int key, boolean hasmapmatch, boolean isforce) throws Exception {
		Map<String, Object> parseBankMessage = null;
		// 关键字
		if ((!haseq || !ParseUtilFinanceS.eq(key, 33,34,35,36,37,38,39,40,41,42) || hasmapmatch) && !isforce) {
			return null;
		}
		final Map<String, String[]> matchkeyList = new HashMap<String, String[]>();
		matchkeyList.put("deft", new String[]{""+isvm(content,"自扣还款" , "","")});
		matchkeyList.put("repayment", new String[] { ""+isvm(content,"本期应还款", "","") ,"deft"});
		String[] isparse = matchkeyList.get("deft");
		if (isparse != null && "false".equals(isparse[0])) {
			params.put("@CORP_NAME", "江苏银行");
			return null;
		}
		// pattern break
		if (ParseUtilFinanceS.sameSceneBreak(scenemap,"01004027")) {
			params.put("~sameSceneBreak", "true");
			return null;
		}
		String[] mapKVArray = {"bank_cardclear_bankname", "江苏银行"};
		// "repayment" is the only branch. When its flag is false, the method goes straight to
		// recording the bank name without calling cm.
		if (ParseUtilFinanceS.ivm(matchkeyList, "repayment")) {
			String[] paramKey = new String[] { "bank_cardclear_deductmoney", "bank_cardclear_unit",
					"bank_cardclear_money" };
			parseBankMessage = ParseUtilFinanceS.cm(content, paramKey, "01004027", "13161418", "MEIZUPAY", params,
					"bank_cardclear_", null,scenemap, "","江苏银行信用卡还款", (String[][]) null, (String[][]) null, mapKVArray);
			if (parseBankMessage != null) {
				return parseBankMessage;
			}
		}	
		// 都不是提取江苏银行
		params.put("@CORP_NAME", "江苏银行");
		return null;
	}
}
