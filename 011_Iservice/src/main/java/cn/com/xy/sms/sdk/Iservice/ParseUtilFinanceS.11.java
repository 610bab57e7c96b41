package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Card-trade parsers, one per bank, all built the same way. Each checks the scene first and stops
 * early on a same-scene break. It then tries its templates in a fixed order and returns the first
 * non-null map. If none matches, it records the bank name in parms and returns null.
 */
public class ParseUtilFinanceS {
	/**
	 * This flag is package-private and static, so one value governs every parser here. It defaults
	 * to false, and while it is false a parser goes on only when parseOk is true.
	 */
	static boolean haseq;

	/**
	 * 深圳农商行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001041(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		// Because && binds tighter than ||, this reads (haseq && scene listed && !fromCloud) ||
		// parseOk. So parseOk alone opens the block, whatever scene or fromCloud hold. Regrouping
		// the terms would change which calls get parsed.
		if (haseq && eq(scene, 250,251,252,253,254,255,256,257,258,259,260,261) && !fromCloud || parseOk) {
			// The caller gets null here and also when no template matches. The "~sameSceneBreak"
			// marker in parms is what tells the two cases apart.
			if(sameSceneBreak(simInfos, "01001041")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			// This array is built once and handed to every template call below. It holds the field
			// name followed by the bank name.
			String[] bankInfos = new String[]{"bank_trade_bankname","深圳农商行"};
			// 依次尝试各模板，命中即返回
			map = cm(sender, new String[]{"*bank_trade_cardnum","*bank_trade_cardname","bank_trade_date","*bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_fee",}, "01001041", "04241910", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit"}, "01001041", "04241933", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","*bank_trade_cardname","bank_trade_date","bank_trade_time","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr",}, "01001041", "07151030", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// This field list is the same as template 04241933 above; only the template id
			// differs. Since the first non-null map returns, 04241933 wins whenever both would
			// match, so moving this line changes which template answers.
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit"}, "01001041", "07151040", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidebank","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001041", "13171000", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr",}, "01001041", "13171102", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 13171000, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidebank","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001041", "13211638", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr",}, "01001041", "15111012", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_time","bank_trade_channel","bank_trade_typeinfo","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001041", "18021621", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","深圳农商行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// This is reached only after every template returned null. The bank name is left in
			// parms even though the method still returns null. It is never set on the
			// sameSceneBreak path or when the gate fails.
			parms.put("@CORP_NAME", "深圳农商行");
		}
		return null;
	}

	/**
	 * 重庆农村商业银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001042(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		// None of the scene lists in this file overlap. With parseOk false, at most one parser
		// here passes its gate for a given scene.
		if (haseq && eq(scene, 235,236,237,238,239,240,241,242) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001042")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","重庆农村商业银行"};
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_moneytype","bank_trade_ad_content_arr",}, "01001042", "08041732", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidenum","bank_trade_sidecardname","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001042", "08041733", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_warning",}, "01001042", "08041734", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 08041734, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_warning",}, "01001042", "13211434", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_cardname","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit",}, "01001042", "13211502", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_comments","bank_trade_ad_content_arr",}, "01001042", "16301708", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","重庆农村商业银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// As in the other parsers, the bank name goes into parms only after all six templates
			// return null.
			parms.put("@CORP_NAME", "重庆农村商业银行");
		}
		return null;
	}

	/**
	 * 青岛银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001043(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		if (haseq && eq(scene, 387,388,389,390,391,392,393,394,395,396,397,398,399,400) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001043")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","青岛银行"};
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_balance","bank_trade_ad_content_arr",}, "01001043", "04251011", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","青岛银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_cardnum","bank_trade_money","bank_trade_unit","bank_trade_type",}, "01001043", "04251023", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","青岛银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidebank","bank_trade_sidenum","bank_trade_money","bank_trade_unit","bank_trade_type",}, "01001043", "04251063", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","青岛银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 04251011, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_balance","bank_trade_ad_content_arr",}, "01001043", "13171359", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","青岛银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			parms.put("@CORP_NAME", "青岛银行");
		}
		return null;
	}

	/**
	 * 昆仑银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001044(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		if (haseq && eq(scene, 401,402,403) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001044")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","昆仑银行"};
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance",}, "01001044", "04251035", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","昆仑银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidenum","bank_trade_sidebank","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_comments",}, "01001044", "04251041", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","昆仑银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 04251041, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidenum","bank_trade_sidebank","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_comments",}, "01001044", "13191628", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","昆仑银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			parms.put("@CORP_NAME", "昆仑银行");
		}
		return null;
	}

	/**
	 * 济宁银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001045(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		if (haseq && eq(scene, 192,193,194,195) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001045")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","济宁银行"};
			map = cm(sender, new String[]{"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance",}, "01001045", "08041758", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_money","bank_trade_unit","bank_trade_type",}, "01001045", "08041759", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance",}, "01001045", "04251049", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_availablebalance",}, "01001045", "08151657", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 08041759, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_money","bank_trade_unit","bank_trade_type",}, "01001045", "13171141", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_month","bank_trade_type","bank_trade_money","bank_trade_unit",}, "01001045", "13171159", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			// Same field list as 13171159, which is tried first and wins whenever both match.
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_month","bank_trade_type","bank_trade_money","bank_trade_unit",}, "01001045", "13171203", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","济宁银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			parms.put("@CORP_NAME", "济宁银行");
		}
		return null;
	}

	/**
	 * 齐商银行卡交易
	 */
	public static Map<String, Object> parseCardTradeScene01001046(Map<String, String> simInfos, String sender, HashMap<String, String> parms,
			Map<String, String> bankInfo, Map<String, String> res, int scene,
			boolean fromCloud, boolean parseOk) throws Exception{
		if (haseq && eq(scene, 404,405) && !fromCloud || parseOk) {
			if(sameSceneBreak(simInfos, "01001046")){
				parms.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String,Object> map = null;
			String[] bankInfos = new String[]{"bank_trade_bankname","齐商银行"};
			// This bank has a single template, so a null from it falls straight through to the
			// bank-name fallback.
			map = cm(sender, new String[]{"bank_trade_cardnum","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance",}, "01001046", "04251059", "MEIZUPAY", parms, "bank_trade_", null, simInfos,"","齐商银行卡交易",(String[][]) null,(String[][]) null, bankInfos);
			if(map != null){
				return map;
			}
			parms.put("@CORP_NAME", "齐商银行");
		}
		return null;
	}

}
