package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds md124, which works through a fixed series of templates for one bank's card transaction
 * messages. The order of the attempts is part of its behaviour.
 */
public class ParseUtilFinanceM {
	/**
	 * This static field is shared by all callers and defaults to false. While it is false, only
	 * fakeMatch lets md124 go past the gate.
	 */
	static boolean haseq;

	/**
	 * Tries a fixed list of field layouts against body, all under scene "01001013". It returns the
	 * first non-null cm result. It returns null when the gate fails, when sameSceneBreak is true,
	 * or when every attempt returns null. keyword1Map is written on the last two paths, so callers
	 * must pass a mutable map.
	 */
	public static Map<String, Object> md124(Map<String, String> templateMap, String body, HashMap<String, String> keyword1Map, Map<String, String> matchCache, Map<String, String> rowSets,
			   int filterProvCodeFlag, boolean isFilterCardNum, boolean fakeMatch) throws Exception{

		Map<String, Object> result = null;

		// Java binds && tighter than ||, so this reads as (haseq && eq(...) && !isFilterCardNum)
		// || fakeMatch. A true fakeMatch alone always passes the gate, whatever haseq, the
		// province code flag or isFilterCardNum hold. Regrouping the parentheses would change
		// which calls get through.
		if (!(haseq && eq(filterProvCodeFlag,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56) && !isFilterCardNum || fakeMatch)) {
			// This exit writes nothing to keyword1Map, unlike the two later null returns.
			return result;
		}

		// This runs after the gate and before any template. On this path no cm attempt is made and
		// @CORP_NAME is not written.
		if(sameSceneBreak(templateMap, "01001013")){
			// The method returns null both here and when nothing matches. Only this key in
			// keyword1Map tells a caller which of the two happened.
			keyword1Map.put("~sameSceneBreak", "true");
			return null;
		}
		
		// This same two-element array is passed unchanged to every cm attempt below. Changing it
		// affects all templates at once.
		String[] bankFullNameAttributeNames = new String[]{"bank_trade_bankname", "平安银行"};

		// Go by the array contents, not the variable names. Several names list fields in a
		// different order from the entries, or name fields the array lacks. For example, the
		// next-but-two array starts with bank_trade_cardnum although its name starts with
		// cardname. Each array is passed to cm in the order written.
		String[] bankTrade_cardnum_date_type_moneytype_money_unit_sidenum_ad_content = new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_sidenum","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_moneytype_money_unit_date_type_balance_ad_content = new String[] {"bank_trade_cardnum","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_balance","bank_trade_ad_content_arr"};
		String[] bankTrade_sidenum_date_type_moneytype_money_unit_owner_ad_content = new String[] {"bank_trade_sidenum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_owner","bank_trade_ad_content_arr"};
		// Some entries carry a leading "*", as here. That character is part of the string handed
		// to cm, so keep it when copying or editing an entry.
		String[] bankTrade_cardname_date_time_cardnum_none_none_none_none = new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","*bank_trade_creditmoney","*bank_trade_withdrawals","bank_trade_ad_content_arr"};
		String[] bankTrade_date_cardnum_type_moneytype_money_unit_none_ad_content = new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_typeinfo","bank_trade_ad_content_arr"};
		String[] bankTrade_date_time_cardname_cardnum_type_none_money_unit_channel = new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardname","bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_channel"};
		String[] bankTrade_cardnum_date_none_none_money_none_sidename_none = new String[] {"bank_trade_sidename","bank_trade_date","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit"};
		String[] bankTrade_sidename_cardnum_date_type_moneytype_money_unit_none = new String[] {"bank_trade_sidename","bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit"};
		String[] bankTrade_date_none_type_none_money_unit_none_ad_content = new String[] {"bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"};
		String[] bankTrade_date_time_cardnum_type_none_money_unit_balance = new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_balance"};
		String[] bankTrade_cardnum_moneytype_money_unit_date_cardname_none_ad_content = new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_ad_content_arr"};
		String[] bankTrade_date_none_type_none_money_unit_none_ad_content1 = new String[] {"bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_sepcount","bank_trade_downpayment","bank_trade_remaineachpayment","bank_trade_ad_content_arr"};
		String[] bankTrade_owner_typeinfo_moneytype_money_cardname_type_none = new String[] {"bank_trade_owner","bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money","bank_trade_cardname","bank_trade_type","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_moneytype_money_unit_date_none_type_typeinfo = new String[] {"bank_trade_cardnum","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","*bank_trade_typeinfo","bank_trade_type","bank_trade_ad_content_arr"};
		String[] bankTrade_cardname_date_none_type_none_money_unit_none = new String[] {"bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"};
		String[] bankTrade_date_cardname_cardnum_type_moneytype_money_none = new String[] {"bank_trade_date","bank_trade_cardname","bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_typeinfo"};
		String[] bankTrade_owner_cardnum_sidename_sidenum_type_money_unit = new String[] {"bank_trade_owner","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","bank_trade_type","bank_trade_money","bank_trade_unit"};
		String[] bankTrade_date_type_serialnum_typeinfo_moneytype_money_unit_sidenum_ad_content = new String[] {"bank_trade_date","bank_trade_type","bank_trade_serialnum","bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_sidenum","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_date_type_moneytype_money_unit_typeinfo_ad_content_2 = new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_typeinfo","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_typeinfo_moneytype_money_unit_date_type = new String[] {"bank_trade_cardnum","bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type"};
		String[] bankTrade_typeinfo_moneytype_money_unit_date_none_type_cardnum = new String[] {"bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_cardnum","bank_trade_balance","*bank_trade_ad_content_arr"};
		String[] bankTrade_date_time_type_moneytype_money_unit_warning_sidename_balance = new String[] {"bank_trade_cardnum","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_warning","*bank_trade_sidename","*bank_trade_balance","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_date_type_moneytype_money_unit_ad_content = new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"};
		String[] bankTrade_cardname_moneytype_money_unit_date_type_balance_ad_content = new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_balance"};
		String[] bankTrade_owner_typeinfo_money_unit_date_cardnum_type = new String[] {"bank_trade_owner","bank_trade_typeinfo","bank_trade_money","bank_trade_unit","*bank_trade_date","bank_trade_cardnum","bank_trade_type"};
		String[] bankTrade_owner_typeinfo_moneytype_money_unit_cardnum_date_type = new String[] {"bank_trade_owner","bank_trade_typeinfo","bank_trade_cardnum","bank_trade_type","*bank_trade_date","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_moneytype_money_unit_date_type_balance = new String[] {"bank_trade_cardnum","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_balance"};

		// Each template is tried in turn; the first one that matches wins.
		result = cm(body, bankTrade_cardnum_date_type_moneytype_money_unit_sidenum_ad_content, "01001013", "07182118", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// Every attempt passes the same scene ID, the same "bank_trade_" prefix, an empty string
		// and two null String[][] arguments. Only the field array, the second ID and the defaults
		// map vary between attempts.
		result = cm(body, bankTrade_cardnum_moneytype_money_unit_date_type_balance_ad_content, "01001013", "03190247", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_sidenum_date_type_moneytype_money_unit_owner_ad_content, "01001013", "07182111", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// A fresh defaults map is built for each call and handed to this one attempt only. A
		// default set here cannot reach any other template, and one call cannot see another call's
		// map.
		Map<String, String> consumeDefaults = new HashMap<>();
		consumeDefaults.put("bank_trade_type", "消费");
		result = cm(body, bankTrade_cardname_date_time_cardnum_none_none_none_none, "01001013", "03181130", "MEIZUPAY", keyword1Map, "bank_trade_", consumeDefaults, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// This is scoped to the single attempt that follows, like consumeDefaults.
		Map<String, String> accountDefaults = new HashMap<>();
		accountDefaults.put("bank_trade_typeinfo", "账户");
		result = cm(body, bankTrade_date_cardnum_type_moneytype_money_unit_none_ad_content, "01001013", "07081211", "MEIZUPAY", keyword1Map, "bank_trade_", accountDefaults, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_time_cardname_cardnum_type_none_money_unit_channel, "01001013", "03201711", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_date_none_none_money_none_sidename_none, "01001013", "03201526", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_sidename_cardnum_date_type_moneytype_money_unit_none, "01001013", "03201549", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_none_type_none_money_unit_none_ad_content, "01001013", "03201600", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_time_cardnum_type_none_money_unit_balance, "01001013", "03201728", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_moneytype_money_unit_date_cardname_none_ad_content, "01001013", "03201745", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_none_type_none_money_unit_none_ad_content1, "01001013", "03250216", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_owner_typeinfo_moneytype_money_cardname_type_none, "01001013", "03250928", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_moneytype_money_unit_date_none_type_typeinfo, "01001013", "03281419", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// This is scoped to the single attempt that follows. The other templates that list
		// bank_trade_type get null instead of a defaults map.
		Map<String, String> refundDefaults = new HashMap<>();
		refundDefaults.put("bank_trade_type", "退货款");
		result = cm(body, bankTrade_cardname_date_none_type_none_money_unit_none, "01001013", "03281722", "MEIZUPAY", keyword1Map, "bank_trade_", refundDefaults, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_cardname_cardnum_type_moneytype_money_none, "01001013", "04181214", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_owner_cardnum_sidename_sidenum_type_money_unit, "01001013", "07081336", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_type_serialnum_typeinfo_moneytype_money_unit_sidenum_ad_content, "01001013", "07081349", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_date_type_moneytype_money_unit_typeinfo_ad_content_2, "01001013", "07081543", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_typeinfo_moneytype_money_unit_date_type, "01001013", "07081546", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_typeinfo_moneytype_money_unit_date_none_type_cardnum, "01001013", "07081103", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_time_type_moneytype_money_unit_warning_sidename_balance, "01001013", "11081728", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// This field list is the first template's list without bank_trade_sidenum. The attempt IDs
		// are not tried in sorted order. Moving this attempt, or any other, earlier can change
		// which template claims a message, so insert new templates with their position in mind.
		result = cm(body, bankTrade_cardnum_date_type_moneytype_money_unit_ad_content, "01001013", "04181207", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardname_moneytype_money_unit_date_type_balance_ad_content, "01001013", "11251449", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_owner_typeinfo_money_unit_date_cardnum_type, "01001013", "15121115", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_owner_typeinfo_moneytype_money_unit_cardnum_date_type, "01001013", "15121550", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_moneytype_money_unit_date_type_balance, "01001013", "15171611", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// No template matched: remember the sender's bank name anyway.
		keyword1Map.put("@CORP_NAME", "平安银行");
		// A null here comes with @CORP_NAME set in keyword1Map. That is how a caller can tell this
		// case from the early exits.
		return null;
	}
}
