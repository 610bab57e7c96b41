package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each mdNNN method handles one bank. It tries its templates in order and returns the first
 * non-null map. A null return means either a scene break or that no template matched, and the
 * caller tells them apart by the keys written into params.
 */
public class ParseUtilFinanceS {

	/**
	 * Every method and every caller shares this flag. As a static boolean it is false until
	 * assigned, and while it is false only the isMms path gets past the entry check.
	 */
	static boolean haseq;

	/**
	 * 华融湘江银行解析
	 */
	public static Map<String, Object> md252(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		// && binds tighter than ||, so this reads (haseq && eq(...) && !devMode) || isMms. An MMS
		// enters whatever haseq, nodeId or devMode are.
		if (haseq && eq(nodeId, 335, 336, 337, 338, 339) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001143")) {
				// When a break is reported, no template is tried and this flag is the only trace.
				// The caller's params map is changed in place.
				params.put("~sameSceneBreak", "true");
				return null;
			}

			// autoProduct and fixedValues are null in every call in this class.
			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			// This pairs the output key with the fixed bank name. The same array goes unchanged to
			// every template of this bank.
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "华融湘江银行"};

			Map<String, Object> result = null;

			final String[] field7 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance" };
			// The scene code here must match the one given to sameSceneBreak above. A non-null map
			// ends the method, so later templates run only when this one yields null. Reordering
			// the calls changes which template wins when more than one could fit.
			result = cm(smsBody, field7, "01001143", "11251548", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "华融湘江银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field12 = new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_creditmoney" };
			result = cm(smsBody, field12, "01001143", "13281612", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "华融湘江银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field15 = new String[] { "bank_trade_sidename", "bank_trade_owner", "bank_trade_date", "bank_trade_time",
					"bank_trade_sidebank", "bank_trade_sidenum", "bank_trade_type", "bank_trade_moneytype",
					"bank_trade_money", "bank_trade_unit", "bank_trade_comments" };
			// This is the last template. If it also yields null, @CORP_NAME is written to params
			// before null is returned, which marks a no-match apart from a scene break. An
			// exception from any call propagates and skips that write.
			result = cm(smsBody, field15, "01001143", "13281621", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "华融湘江银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","华融湘江银行");return null;
		}else{
			// Messages that fail the entry check return null and leave params untouched.
			return null;
		}

	}

	/**
	 * 邯郸银行解析
	 */
	public static Map<String, Object> md253(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		// The entry rule is the same as in md252, so an MMS enters here too, whatever nodeId is.
		if (haseq && eq(nodeId, 601, 602) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001144")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "邯郸银行"};

			Map<String, Object> result = null;

			final String[] field8 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_typeinfo", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" };
			// There is only one template here, so its map is returned as is or @CORP_NAME is set.
			result = cm(smsBody, field8, "01001144", "11251629", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "邯郸银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","邯郸银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 江南银行解析
	 */
	public static Map<String, Object> md254(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		// With isMms true, every bank method in this class passes the entry check. Only the order
		// of the caller's calls and sameSceneBreak decide which bank answers.
		if (haseq && eq(nodeId, 603, 604, 605) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001145")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "江南银行"};

			Map<String, Object> result = null;

			// field10, field13, field14 and field15 hold the same keys and differ only in the
			// template code passed with them. Each is a separate array, so editing one leaves the
			// others as they are.
			final String[] field10 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field10, "01001145", "11261007", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field13 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field13, "01001145", "13271606", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field14 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field14, "01001145", "13271609", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field15 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field15, "01001145", "13271610", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field16 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" };
			// This list is the shared one without bank_trade_ad_content_arr, tried last.
			result = cm(smsBody, field16, "01001145", "17281705", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "江南银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","江南银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 顺德农商解析
	 */
	public static Map<String, Object> md255(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 23, 24) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001146")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "顺德农商银行"};

			Map<String, Object> result = null;

			// field8 and field9 are identical, and only the template code differs. The first key
			// is bank_trade_cardname rather than bank_trade_cardnum.
			final String[] field8 = new String[] { "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field8, "01001146", "11261030", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "顺德农商银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field9 = new String[] { "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field9, "01001146", "11271142", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "顺德农商银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// bank_trade_owner takes the first slot that the two lists above give to
			// bank_trade_cardname.
			final String[] field10 = new String[] { "bank_trade_owner", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field10, "01001146", "16281207", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "顺德农商银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","顺德农商银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 南充商业银行解析
	 */
	public static Map<String, Object> md256(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 49, 50) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001147")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "南充商业银行"};

			Map<String, Object> result = null;

			// bank_trade_warning sits between the unit and the balance here, so this list's order
			// differs from the lists that follow.
			final String[] field9 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "bank_trade_warning", "bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field9, "01001147", "11261057", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "南充商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// field12 and field13 are identical lists sent with different template codes.
			// bank_trade_cardnum comes after the channel, not first.
			final String[] field12 = new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_channel", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field12, "01001147", "13271631", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "南充商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field13 = new String[] { "bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_channel", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field13, "01001147", "13271632", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "南充商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field15 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "*bank_trade_balance", "bank_trade_ad_content_arr" };
			result = cm(smsBody, field15, "01001147", "17281738", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "南充商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","南充商业银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 西安银行解析
	 */
	public static Map<String, Object> md257(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 606, 607) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001148")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "西安银行"};

			Map<String, Object> result = null;

			// Both lists of this bank have no bank_trade_time key.
			final String[] field7 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "*bank_trade_balance", "bank_trade_ad_content_arr" };
			result = cm(smsBody, field7, "01001148", "11261735", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "西安银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// This matches field7 except for the extra *bank_trade_fee before the balance.
			final String[] field8 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "*bank_trade_fee", "bank_trade_balance", "bank_trade_ad_content_arr" };
			result = cm(smsBody, field8, "01001148", "11271658", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "西安银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","西安银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 浙江泰隆商业银行解析
	 */
	public static Map<String, Object> md258(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 608, 609, 610, 611, 612) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001149")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "浙江泰隆商业银行"};

			Map<String, Object> result = null;

			// field11 and field14 are identical and differ only in the template code.
			final String[] field11 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_fee", "bank_trade_balance",
					"*bank_trade_sidenum", "*bank_trade_sidename" };
			result = cm(smsBody, field11, "01001149", "12191605", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "浙江泰隆商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field14 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_fee", "bank_trade_balance",
					"*bank_trade_sidenum", "*bank_trade_sidename" };
			result = cm(smsBody, field14, "01001149", "12191925", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "浙江泰隆商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// Unlike the other lists of this bank, the time key here carries the leading *, and
			// bank_trade_cardnum follows the time.
			final String[] field16 = new String[] { "bank_trade_sidename", "bank_trade_date", "*bank_trade_time",
					"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_warning" };
			result = cm(smsBody, field16, "01001149", "12100958", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "浙江泰隆商业银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","浙江泰隆商业银行");return null;
		}else{
			return null;
		}

	}

	/**
	 * 晋城银行解析
	 */
	public static Map<String, Object> md259(Map<String, String> smsScenes, final String smsBody,
			HashMap<String, String> params, Map<String, String> smsReg, Map<String, String> smsNumber,
			int nodeId, boolean devMode, boolean isMms) throws Exception {

		if (haseq && eq(nodeId, 202) && !devMode || isMms) {

			// 判断同一场景断条（仅判一个场景）
			if (sameSceneBreak(smsScenes, "01001150")) {
				params.put("~sameSceneBreak", "true");
				return null;
			}

			final String[][] autoProduct = null;
			final String[][] fixedValues = null;
			final String[] BANK_NAME = new String[] { "bank_trade_bankname", "晋城银行"};

			Map<String, Object> result = null;

			final String[] field9 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
					"bank_trade_money", "bank_trade_unit", "bank_trade_fee", "bank_trade_balance", "bank_trade_ad_content_arr" };
			result = cm(smsBody, field9, "01001150", "12051206", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// This list has no date or time keys, unlike every other template of this bank.
			final String[] field10 = new String[] { "bank_trade_cardnum", "bank_trade_typeinfo", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field10, "01001150", "12081034", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field12 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "*bank_trade_sidename", "*bank_trade_sidename", "*bank_trade_fee",
					"*bank_trade_balance", "bank_trade_ad_content_arr" };
			// Only this template gets a non-null map in that argument slot. The map pairs
			// bank_trade_type with 验证码 and is built anew on every call.
			Map<String, String>  typeInfo1 = new HashMap<String, String>();
			 typeInfo1.put("bank_trade_type", "验证码");
			result = cm(smsBody, field12, "01001150", "12081135", "MEIZUPAY", params, "bank_trade_",
					 typeInfo1, smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// field13 and field15 are identical, and bank_trade_type comes last in both.
			final String[] field13 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type" };
			result = cm(smsBody, field13, "01001150", "12081629", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field14 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "bank_trade_warning" };
			result = cm(smsBody, field14, "01001150", "12081645", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field15 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type" };
			result = cm(smsBody, field15, "01001150", "12091407", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			final String[] field16 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit", "*bank_trade_sidename", "*bank_trade_fee", "*bank_trade_balance",
					"bank_trade_ad_content_arr" };
			result = cm(smsBody, field16, "01001150", "12091415", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;

			// This is the shortest dated list of this bank. Since it is tried last, the longer
			// lists above get the first chance at a message.
			final String[] field17 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit" };
			result = cm(smsBody, field17, "01001150", "12091639", "MEIZUPAY", params, "bank_trade_", null,
					smsScenes, "", "晋城银行卡交易", autoProduct, fixedValues, BANK_NAME);if( result != null )return result;params.put("@CORP_NAME","晋城银行");return null;
		}else{
			return null;
		}

	}

}
