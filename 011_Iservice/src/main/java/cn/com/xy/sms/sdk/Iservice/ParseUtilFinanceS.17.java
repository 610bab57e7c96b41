package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * One static parser per bank. Every mdNNN has the same shape: a scene-code guard, a same-scene
 * break check, then trade templates tried in order through cm, and a fallback that records the
 * bank name in defValue.
 */
public class ParseUtilFinanceS {
	/**
	 * This static field is never assigned here, so it starts false. Until something sets it, the
	 * scene-code route stays closed and a parser body runs only when it is called with force.
	 */
	static boolean haseq;

	//*********************************************BANK_TRADE**********************************************************
	
	public static Map<String, Object> md196(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		// force alone opens the block and ignores haseq, sceneCode and skipMatch. Otherwise all
		// three must hold: haseq set, sceneCode one of 501, 502 or 503, and skipMatch false.
		// Anything thrown by sameSceneBreak or cm propagates, since nothing here catches it.
		if((((haseq)&&eq(sceneCode,501,502,503))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001087")){
				// A miss also returns null, so this flag in defValue is the only way a caller can
				// tell a same-scene break from an unmatched message.
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			// The one bankInfo array is handed to every cm call in the method. The bank name here
			// and the one written to @CORP_NAME are separate literals, so changing one alone lets
			// them drift apart.
			final String[] bankInfo = new String[] {"bank_trade_bankname","阜新银行"};
			// The code "01001087" is passed both here and to sameSceneBreak above. Keep the two in
			// step, or the break check and the templates will refer to different codes.
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"}
					, "01001087"
					,"05081414"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"阜新银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This line is reached only when no template matched and no same-scene break was
			// found. The method still returns null, but defValue now carries the bank name for the
			// caller.
			defValue.put("@CORP_NAME","阜新银行");
		}
		return null;
	}
	public static Map<String, Object> md197(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		// This method uses scene code 504 alone. Other methods accept several codes, for example
		// md198 takes 505 through 509.
		if((((haseq)&&eq(sceneCode,504))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001088")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","辽阳银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money"
					,"bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr"}
					, "01001088"
					,"05081423"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"辽阳银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","辽阳银行");
		}
		return null;
	}
	public static Map<String, Object> md198(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,505,506,507,508,509))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001090")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","抚顺银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_unit","bank_trade_typeinfo","bank_trade_balance","*bank_trade_warning","*bank_trade_sidename"}
					, "01001090"
					,"05081432"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"抚顺银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","抚顺银行");
		}
		return null;
	}
	public static Map<String, Object> md199(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,510))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001091")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","盘锦市商业银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit"
					,"bank_trade_balance","bank_trade_ad_content_arr"}
					, "01001091"
					,"05081438"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"盘锦市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This template is tried only after the first one returns null. The order of the cm
			// calls therefore decides which field layout wins when more than one could match.
			map = cm(centerNum
					, new String[] {"bank_trade_cardname","bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_unit","bank_trade_balance","bank_trade_ad_content_arr"}
					, "01001091"
					,"13271034"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"盘锦市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","盘锦市商业银行");
		}
		return null;
	}
	public static Map<String, Object> md2(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		// This method keys on scene code 4, not on the 501 to 520 run that the other methods here
		// use.
		if((((haseq)&&eq(sceneCode,4))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001194")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","枣庄银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_type","bank_trade_money"
					,"bank_trade_unit","bank_trade_balance"}
					, "01001194"
					,"15231201"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"枣庄银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// The field order differs from the first template. Here bank_trade_sidename comes
			// first and bank_trade_type comes last, so moving this call ahead of the first would
			// change which layout is tried first.
			map = cm(centerNum
					, new String[] {"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_money","bank_trade_unit"
					,"bank_trade_type"}
					, "01001194"
					,"15231226"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"枣庄银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","枣庄银行");
		}
		return null;
	}
	public static Map<String, Object> md200(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,511))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001092")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","新乡银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_type","bank_trade_money","bank_trade_unit"
					,"bank_trade_balance"}
					, "01001092"
					,"05100944"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"新乡银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_type","bank_trade_money"
					,"bank_trade_unit","bank_trade_balance"}
					, "01001092"
					,"13270925"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"新乡银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","新乡银行");
		}
		return null;
	}
	public static Map<String, Object> md201(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,512,513))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001093")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","周口银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"}
					, "01001093"
					,"05101007"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"周口银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// The field list is identical to the call above. Only the template code differs, so
			// that code is all that separates the two attempts.
			map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"}
					, "01001093"
					,"13271607"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"周口银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This is the third and last template for this bank. Only this one adds
			// bank_trade_cardname and bank_trade_moneytype and drops the balance.
			map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_unit"}
					, "01001093"
					,"14131511"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"周口银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","周口银行");
		}
		return null;
	}
	public static Map<String, Object> md202(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,514))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001094")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","湖州银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"}
					, "01001094"
					,"05101026"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"湖州银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","湖州银行");
		}
		return null;
	}
	public static Map<String, Object> md203(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,515,516))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001095")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","浙江稠州商业银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_balance"}
					, "01001095"
					,"05101031"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"浙江稠州商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This method has four templates and the first non-null result wins. Their field lists
			// range from counterparty details (sidename, owner, sidenum) to card, balance and
			// counterparty bank. Put a new layout at the point in the chain where it should take
			// priority.
			map = cm(centerNum
					, new String[] {"bank_trade_sidename","bank_trade_owner","bank_trade_sidenum","bank_trade_type","bank_trade_moneytype","bank_trade_money"}
					, "01001095"
					,"12151619"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"浙江稠州商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			map = cm(centerNum
					, new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_sidename"}
					, "01001095"
					,"01131357"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"浙江稠州商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money"
					,"bank_trade_balance","bank_trade_sidebank","bank_trade_sidename"}
					, "01001095"
					,"15051609"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"浙江稠州商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			// This line runs only after all four templates have failed.
			defValue.put("@CORP_NAME","浙江稠州商业银行");
		}
		return null;
	}
	public static Map<String, Object> md204(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,517))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001096")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","绵阳市商业银行"};
			// Some field names here carry a leading "*". They are passed to cm exactly as written,
			// so they are not the same keys as the plain names.
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","*bank_trade_cardname","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_money"
					,"*bank_trade_unit","bank_trade_balance"}
					, "01001096"
					,"05101105"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"绵阳市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","绵阳市商业银行");
		}
		return null;
	}
	public static Map<String, Object> md205(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,518))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001097")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","唐山市商业银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_owner","bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"
					,"bank_trade_balance"}
					, "01001097"
					,"05101116"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"唐山市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","唐山市商业银行");
		}
		return null;
	}
	public static Map<String, Object> md206(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,519))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001098")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","大同市商业银行"};
			// bank_trade_balance is written with a leading "*" in this method, unlike most other
			// banks. Keep the prefix when editing the list.
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit"
					,"*bank_trade_balance","bank_trade_ad_content_arr"}
					, "01001098"
					,"05101333"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"大同市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","大同市商业银行");
		}
		return null;
	}
	public static Map<String, Object> md207(Map<String, String> era,String centerNum,HashMap<String, String> defValue,Map<String, String> smsInfo,Map<String, String> matchCenterNum,int sceneCode,boolean skipMatch,boolean force) throws Exception{
		if((((haseq)&&eq(sceneCode,520))&&!skipMatch)||force){
			//场景相同的换行短信
			if(sameSceneBreak(era, "01001099")){
				defValue.put("~sameSceneBreak","true");
				return null;
			}
			final String[] bankInfo = new String[] {"bank_trade_bankname","阳泉市商业银行"};
			Map<String, Object> map = cm(centerNum
					, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance"
					,"bank_trade_ad_content_arr"}
					, "01001099"
					,"05101352"
					,"MEIZUPAY"
					,defValue
					,"bank_trade_"
					,null
					,era
					,""
					,"阳泉市商业银行卡交易"
					,(String[][]) null
					,(String[][]) null
					,bankInfo);
			if(map != null){
				return map;
			}
			defValue.put("@CORP_NAME","阳泉市商业银行");
		}
		return null;
	}
}
