package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

//@formatter:off
/**
 * 银行解析类。<br>
 * 每个方法依次尝试各模板，匹配成功即返回结果；全部失败时记录银行名称并返回 null。
 */
public class ParseUtilFinanceS {

	/**
	 * This field is static and not final, so every caller shares it and it starts out false. While
	 * it is false, each mdNNN method below gets past its gate only when isSmartAnnotate is true.
	 */
	static boolean haseq;

	public static Map<String, Object> md162(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		// The && terms bind before ||, so isSmartAnnotate alone lets the call through and ignores
		// haseq, markType and fromOutSide. Otherwise all three must hold. For example, with haseq
		// true and fromOutSide false, markType 409 proceeds while 412 returns null here. This
		// early return leaves resultMap untouched.
		if (!(haseq && eq(markType, 408, 409, 410, 411) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		// This scene code is the same one passed first to every template call below. When the
		// check is true, no template runs and "@CORP_NAME" is not written, so the caller sees only
		// the marker.
		if (sameSceneBreak(paramsMap, "01001052")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "盛京银行";
		// One key/value pair, shared by every template call in this method.
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		// Order matters here. The first template that yields a non-null map wins, so moving a
		// broader template ahead of a narrower one can change which fields a message gets.
		baseElementMap = cm(body, new String[] {
				"bank_trade_date",
				"*bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_balance",
				"bank_trade_typeinfo",
				"*bank_trade_ad_content_arr"
				}, "01001052", "05041606", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_balance",
				"bank_trade_typeinfo"
				}, "01001052", "01131634", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_ad_content_arr"
				}, "01001052", "15051052", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_balance",
				"bank_trade_typeinfo"
				}, "01001052", "15051129", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_typeinfo"
				}, "01001052", "16061618", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "盛京银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		// This is reached only after every template returned null. The bank name is still recorded
		// for the caller even though the result is null. An earlier match or a sameSceneBreak hit
		// never writes this key.
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 温州银行. It gates on markType 322 and scene code "01001053" and tries
	 * three templates. The accepted markType sets of md162 to md169 do not overlap, so outside
	 * smart annotation at most one of these methods gets past its gate for a given markType.
	 */
	public static Map<String, Object> md163(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		// A single markType is accepted here, so any other value returns null unless
		// isSmartAnnotate is set.
		if (!(haseq && eq(markType, 322) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001053")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "温州银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_channel",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_balance"
				}, "01001053", "05041628", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "温州银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		// This field list is identical to the next template's, but the template codes differ. This
		// one is tried first.
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit"
				}, "01001053", "07241210", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "温州银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit"
				}, "01001053", "13151042", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "温州银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 威海市商业银行. It gates on markType 412 and scene code "01001054" and tries
	 * two templates.
	 */
	public static Map<String, Object> md164(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 412) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001054")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "威海市商业银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"*bank_trade_cardname",
				"bank_trade_date",
				"*bank_trade_time",
				"bank_trade_type",
				"*bank_trade_moneytype",
				"bank_trade_money",
				"*bank_trade_unit",
				"*bank_trade_balance",
				"*bank_trade_typeinfo"
				}, "01001054", "05041720", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "威海市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_type"
				}, "01001054", "15091115", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "威海市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 东莞银行. It gates on markType 413 to 420 and scene code "01001056" and
	 * tries nine templates, the longest chain in this class.
	 */
	public static Map<String, Object> md165(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		// Eight consecutive markType values, 413 to 420, are accepted. Adding a value here widens
		// which messages reach these templates.
		if (!(haseq && eq(markType, 413, 414, 415, 416, 417, 418, 419, 420) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001056")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "东莞银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"*bank_trade_cardnum",
				"*bank_trade_owner",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"*bank_trade_balance"
				}, "01001056", "05051355", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_money",
				"*bank_trade_unit",
				"*bank_trade_moneytype"
				}, "01001056", "05051413", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_type"
				}, "01001056", "05051350", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		// The template at the later position in this chain has this exact field list under a
		// different template code. It is reached only if this one returns null.
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_comments"
				}, "01001056", "07141043", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"*bank_trade_balance"
				}, "01001056", "07141469", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_owner",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_balance"
				}, "01001056", "07141414", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_cardnum"
				}, "01001056", "07141506", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_comments"
				}, "01001056", "15061719", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_typeinfo",
				"bank_trade_warning"
				}, "01001056", "16071033", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "东莞银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		// The bank name is recorded only after all nine templates have failed.
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 内蒙古银行. It gates on markType 421 to 423 and scene code "01001057" and
	 * tries two templates.
	 */
	public static Map<String, Object> md166(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 421, 422, 423) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001057")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "内蒙古银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"*bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_money",
				"*bank_trade_unit",
				"*bank_trade_moneytype",
				"*bank_trade_balance"
				}, "01001057", "05051425", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "内蒙古银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidenum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_channel",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit"
				}, "01001057", "07241345", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "内蒙古银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 富滇银行. It gates on markType 424 and scene code "01001058" and tries
	 * three templates.
	 */
	public static Map<String, Object> md167(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 424) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001058")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "富滇银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_moneytype",
				"bank_trade_ad_content_arr"
				}, "01001058", "05051652", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "富滇银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_type"
				}, "01001058", "07241234", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "富滇银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"*bank_trade_typeinfo",
				"bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_balance",
				"bank_trade_ad_content_arr"
				}, "01001058", "13201017", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "富滇银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 乌鲁木齐市商业银行. It gates on markType 425 to 427 and scene code "01001059"
	 * and tries three templates.
	 */
	public static Map<String, Object> md168(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 425, 426, 427) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001059")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "乌鲁木齐市商业银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_type",
				"bank_trade_balance",
				"bank_trade_ad_content_arr"
				}, "01001059", "05051431", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "乌鲁木齐市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardname",
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_ad_content_arr"
				}, "01001059", "05051445", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "乌鲁木齐市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_warning",
				"bank_trade_date",
				"bank_trade_typeinfo",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_cardnum"
				}, "01001059", "13271557", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "乌鲁木齐市商业银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}

	/**
	 * Same flow as md162 for 潍坊银行. It gates on markType 428 to 433 and scene code "01001060" and
	 * tries three templates.
	 */
	public static Map<String, Object> md169(Map<String, String> paramsMap,
			String body, HashMap<String, String> resultMap,
			Map<String, String> srcInfo, Map<String, String> smsProductInfo,
			int markType, boolean fromOutSide, boolean isSmartAnnotate)
			throws Exception {
		Map<String, Object> baseElementMap = null;
		if (!(haseq && eq(markType, 428, 429, 430, 431, 432, 433) && !fromOutSide || isSmartAnnotate)) {
			return baseElementMap;
		}
		if (sameSceneBreak(paramsMap, "01001060")) {
			resultMap.put("~sameSceneBreak", "true");
			return baseElementMap;
		}
		String yhLocatName = "潍坊银行";
		String[] bankName = new String[] { "bank_trade_bankname", yhLocatName };
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"*bank_trade_moneytype",
				"bank_trade_money",
				"bank_trade_unit",
				"*bank_trade_currentbalance"
				}, "01001060", "05081349", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "潍坊银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_cardnum",
				"bank_trade_cardname",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit",
				"bank_trade_ad_content_arr"
				}, "01001060", "15030919", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "潍坊银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		baseElementMap = cm(body, new String[] {
				"bank_trade_sidename",
				"bank_trade_date",
				"bank_trade_time",
				"bank_trade_cardnum",
				"bank_trade_type",
				"bank_trade_money",
				"bank_trade_unit"
				}, "01001060", "15030934", "MEIZUPAY", resultMap,
				"bank_trade_", null, paramsMap, "", "潍坊银行卡交易",
				(String[][]) null, (String[][]) null, bankName);
		if (baseElementMap != null) {
			return baseElementMap;
		}
		resultMap.put("@CORP_NAME", yhLocatName);
		return null;
	}
}
