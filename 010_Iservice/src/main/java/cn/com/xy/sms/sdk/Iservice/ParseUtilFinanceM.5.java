package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Applies one scene's sequence of message templates and returns the result of the first template
 * that matches.
 */
public class ParseUtilFinanceM
{
	/**
	 * This is static and never assigned here, so it starts false. While it is false, only
	 * isexceptType can open the matching block.
	 */
	static boolean	haseq;

	/**
	 * Returns null when the entry check fails, when the scene break fires, or when no template
	 * matches. The method also writes markers into m, so callers must look at m to tell these null
	 * cases apart.
	 */
	public static Map<String, Object> md121( Map<String, String> uuidMap, String msg,
			HashMap<String, String> m, Map<String, String> smsDatetimeMap, Map<String, String> simInfoMap, int tid,
			boolean isVerified, boolean isexceptType) throws Exception
	{

		Map<String, Object> resultMap = null;
		// isexceptType alone opens the block and ignores haseq, tid and isVerified. Otherwise all
		// three conditions must hold, with tid in the listed set from 129 through 138.
		if ((haseq && eq(tid,
				129, 130, 131,
				132,
				133, 134, 135,
				136, 137,
				138) &&
				!isVerified) || isexceptType) {
			// On a break, the marker goes into m and null is returned before any template is
			// tried.
			if (sameSceneBreak(uuidMap, "01001010")) {
				m.put("~sameSceneBreak", "true");
				return null;
			}
			// Try each template in turn until one matches
			String[] keys0 = {
					"bank_trade_cardnum",
					"bank_trade_cardname",
					"bank_trade_typeinfo",
					"bank_trade_money",
					"bank_trade_unit",
					"bank_trade_type"
			};
			// Only sep and keys0 change between attempts. The scene id, flag, prefix, type and
			// bankKey are shared, so editing any of them affects every template.
			String sep = "08071215";
			String flag = "MEIZUPAY";
			String type = "\u534e\u590f\u94f6\u884c\u5361\u4ea4\u6613";
			String[] bankKey = { "bank_trade_bankname", "华夏银行" };
			resultMap = cm(msg, keys0, "01001010", sep,
					flag,
					m, "bank_trade_",
					null, uuidMap, "",
					type, (String[][]) null, (String[][]) null, bankKey);

			// Order matters here. A template placed earlier takes precedence over any later one
			// that would also match.
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardnum",
						"*bank_trade_date",
						"*bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_typeinfo",
						"*bank_trade_balance",
						"*bank_trade_depositbalance"

				};
				sep = "03142006";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date",
						"bank_trade_time",
						"bank_trade_type", "bank_trade_money", "bank_trade_unit" };
				sep = "04211021";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m,
						"bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);

			}
			if (resultMap == null) {
				keys0 = new String[] { "*bank_trade_date", "bank_trade_owner",
						"bank_trade_channel",
						"bank_trade_sidename", "bank_trade_sidenum", "bank_trade_type",
						"bank_trade_money",
						"bank_trade_unit" };
				sep = "04110921";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m,
						"bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);

			}
			if (resultMap == null) {
				keys0 = new String[] { "bank_trade_owner",
						"bank_trade_channel",
						"bank_trade_sidenum", "bank_trade_type", "bank_trade_money",
						"bank_trade_unit" };
				sep = "04110935";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m,
						"bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardnum",
						"bank_trade_cardname",
						"bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_ad_content_arr"
				};
				sep = "07081560";
				// This is the only attempt that passes a non-null default map, and it supplies a
				// bank_trade_type entry.
				Map<String, String> defaultValueMap = new HashMap<String, String>();
				defaultValueMap.put("bank_trade_type", "消费");
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_", defaultValueMap, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_channel"
						, "bank_trade_type",
						"bank_trade_sidename", "bank_trade_sidenum", "bank_trade_money",
						"bank_trade_unit" };
				sep = "07081612";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m, "bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);

			}

			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardnum",
						"bank_trade_cardname",

						"bank_trade_date",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_typeinfo"
				};
				sep = "07081625";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardname",
						"bank_trade_cardnum",
						"bank_trade_date",
						"bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_ad_content_arr"
				};
				sep = "11251224";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardnum",
						"*bank_trade_date",
						"*bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_typeinfo",
						"bank_trade_balance"
				};
				sep = "11261428";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}

			if (resultMap == null) {
				keys0 = new String[] { "bank_trade_owner", "bank_trade_channel",
						"bank_trade_sidename",
						"bank_trade_sidenum", "bank_trade_type", "bank_trade_money",
						"bank_trade_unit" };
				sep = "01121032";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m,
						"bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardname",
						"bank_trade_cardnum",
						"bank_trade_date",
						"bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_ad_content_arr"

				};

				sep = "01120925";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}

			if (resultMap == null) {

				keys0 = new String[] {
						"bank_trade_cardnum",
						"*bank_trade_date",
						"*bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_typeinfo"
				};

				sep = "14061526";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);

				// This is reached only when every template has returned null. The bank name is
				// recorded in m, but the method still returns null.
				if (resultMap == null) {
					m.put("@CORP_NAME", "华夏银行");
				}
			}

		}
		return resultMap;
	}

}
