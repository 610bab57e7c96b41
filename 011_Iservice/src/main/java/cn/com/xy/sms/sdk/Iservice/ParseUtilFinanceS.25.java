package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS{
    
	
	/**
	 * Every guard in this class reads this flag. While it is false, each method below runs its
	 * attempts only when isDoman is true.
	 */
	static boolean haseq = false;
	

	/**
	 * Unlike the other methods, this one checks phrases in smsBody before sameSceneBreak. A
	 * message that fails the default phrase check returns before any same-scene handling.
	 */
	public static Map<String,Object> md26(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		// isDoman alone enters the block, whatever haseq, eqtmp or isMmsInfo hold. The other path
		// needs haseq true, eqtmp among the listed values and isMmsInfo false. With haseq false,
		// && short-circuits and eq is never called.
		if ((haseq&&eq(eqtmp,150,151,152,153,154) && !isMmsInfo) ||  isDoman){
			Map<String, String[]> matchMap = new HashMap<String, String[]>();
			// The +"" makes each result a String so it fits the String[]. A null object here would
			// become "null", not "false", and would not take the early return below.
			matchMap.put( "deft",new String[]{ isvm(smsBody, "本期贷款利息已扣","","")+""});
			matchMap.put("k_lx",new String[]{ isvm(smsBody, "应扣利息","","")+"","deft"});
			matchMap.put("k_qm",new String[]{ isvm(smsBody, "哈尔滨银行","","")+"","deft"});
			// without the default match only the bank name is recorded
			String[] deft = matchMap.get("deft");
			// The compared value is the string form of the isvm result built with +"" above. This
			// check runs before sameSceneBreak, so this early return never sets ~sameSceneBreak.
			if(deft != null && "false".equals(deft[0])){
				properties.put("@CORP_NAME","哈尔滨银行");
				return null;
			}
			
			// Checked before any cm call. When true, the method returns null with ~sameSceneBreak
			// set and leaves @CORP_NAME unset. The code passed here is the same one passed to
			// every cm call in this method.
			boolean sameScene = sameSceneBreak(params, "01017037") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			// Passed unchanged as the last argument to cm. Its key starts with the same prefix
			// given as the prefix argument.
			String[] kvtmp = new String[]{"bank_loanrepayment_bankname", "哈尔滨银行"} ;
			// cm is tried only when ivm accepts both k_lx and k_qm. Otherwise the method skips to
			// recording the bank name without trying a match.
			if(ivm(matchMap, "k_lx,k_qm")){
				jsonObject = cm( 
						smsBody, 
						new String[] { "bank_loanrepayment_warning", "bank_loanrepayment_interest", "bank_loanrepayment_unit", "bank_loanrepayment_cutinterest" }, 
						"01017037", "07161412",  "MEIZUPAY", 
						properties, "bank_loanrepayment_", 
						null, params, "", "哈尔滨银行贷款还款" ,(String[][]) null,(String[][]) null,kvtmp);
				if(jsonObject != null) return jsonObject ;
			} 
			
			properties.put("@CORP_NAME","哈尔滨银行");
		}
		return null ;
	}
	
	public static Map<String,Object> md260(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,613,614,615,616,617,618,619,620,621,622,623,624) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001151") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "贵州银行"} ;
			// Attempts run in this order, and the first non-null result is returned. Moving a
			// field list earlier lets it win over later ones for any message that several lists
			// accept. An exception thrown by any attempt propagates, skipping the remaining
			// attempts and the @CORP_NAME write.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_currentbalance", "bank_trade_ad_content_arr" }, 
					"01001151", "12101458", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "*bank_trade_typeinfo", "*bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_balance", "*bank_trade_ad_content_arr" }, 
					"01001151", "12101531", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "*bank_trade_cardname", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_ad_content_arr" }, 
					"01001151", "12110936", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_sidename", "bank_trade_owner", "bank_trade_date", "bank_trade_time", "bank_trade_channel", "bank_trade_sidenum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" }, 
					"01001151", "13281523", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001151", "13281522", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// The field list is the same as in the attempt above; only the code string differs.
			// For a message both accept, the earlier attempt decides the result.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001151", "13281521", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001151", "17281545", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] {  "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr" }, 
					"01001151", "17281557", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "*bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_sidenum", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_balance" }, 
					"01001151", "17281600", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_balance" }, 
					"01001151", "17281612", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "贵州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			// Reached only when all ten attempts returned null. The bank name is recorded even
			// though the method returns no map.
			properties.put("@CORP_NAME","贵州银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md261(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,625,626,627) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001152") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "德阳银行"} ;
			// Eight attempts follow in order, and the first non-null map ends the method.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_typeinfo", "bank_trade_balance", "bank_trade_ad_content_arr" }, 
					"01001152", "12091834", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type", "*bank_trade_balance" }, 
					"01001152", "12100920", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_typeinfo", "bank_trade_balance", "bank_trade_ad_content_arr" }, 
					"01001152", "12100943", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr" }, 
					"01001152", "12101013", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "*bank_trade_typeinfo", "bank_trade_balance", "bank_trade_ad_content_arr" }, 
					"01001152", "12101110", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_typeinfo", "bank_trade_ad_content_arr" }, 
					"01001152", "12101232", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_typeinfo", "bank_trade_type", "bank_trade_moneytype","bank_trade_interest", "bank_trade_unit", "bank_trade_ad_content_arr" }, 
					"01001152", "12101505", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// fixed value for the trade type
			Map<String, String> fixedValues = new HashMap<>();
			fixedValues.put("bank_trade_type", "发生");
			// Only this last attempt receives fixedValues; every earlier attempt passes null in
			// that slot. The map is built fresh on each call, so nothing carries over between
			// messages.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype","bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, 
					"01001152", "12121359", "MEIZUPAY", 
					properties, "bank_trade_", 
					fixedValues, params, "", "德阳银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// Reached only when all eight attempts returned null.
			properties.put("@CORP_NAME","德阳银行");
		}
		
		return null ;
	}
	

	public static Map<String,Object> md262(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,628) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001153") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "台州银行"} ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_balance", "*bank_trade_sidename"}, 
					"01001153", "12111343", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "台州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ; 
			
			// This differs from the previous attempt only by the * on bank_trade_sidename and the
			// code string. The earlier one is tried first, so it decides the result for messages
			// both accept.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_balance", "bank_trade_sidename"}, 
					"01001153", "12120940", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "台州银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ; 
			
			// Set only after both attempts return null. A same-scene return leaves it unset.
			properties.put("@CORP_NAME","台州银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md263(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,629) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001154") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "鞍山银行"} ;
			// This is the only attempt for this bank. A null result here leads straight to
			// recording the bank name.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo", "bank_trade_balance" }, 
					"01001154", "12101635", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "鞍山银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			properties.put("@CORP_NAME","鞍山银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md264(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,630,631,632,633,634) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001155") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "湖北银行"} ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance","bank_trade_ad_content_arr" }, 
					"01001155", "12111633", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "湖北银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// This differs from the attempt above only by the * on bank_trade_cardnum and the code
			// string, so order decides which one produces the map.
			jsonObject = cm( 
					smsBody, 
					new String[] { "*bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance","bank_trade_ad_content_arr" }, 
					"01001155", "12111646", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "湖北银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			properties.put("@CORP_NAME","湖北银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md265(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,635) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001156") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "漯河银行"} ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001156", "12110937", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "漯河银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// The field list is the one above plus bank_trade_ad_content_arr. The shorter list is
			// tried first.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money","bank_trade_unit", "bank_trade_balance","bank_trade_ad_content_arr" }, 
					"01001156", "12110949", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "漯河银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			properties.put("@CORP_NAME","漯河银行");
		}
		
		return null ;
	}
	
	public static Map<String,Object> md266(Map<String,String> params,String smsBody,HashMap<String,String> properties,Map<String, String> returnMap,Map<String,String> smslog,int eqtmp,boolean isMmsInfo,boolean isDoman) throws Exception{
		Map<String,Object> jsonObject  = null;
		if ((haseq&&eq(eqtmp,636) && !isMmsInfo) ||  isDoman){
			boolean sameScene = sameSceneBreak(params, "01001157") ;
			if(sameScene) {properties.put("~sameSceneBreak", "true"); return null ;}
			String[] kvtmp = new String[]{"bank_trade_bankname", "商丘银行"} ;
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001157", "12111723", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "商丘银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// The field list is the same as in the attempt above; only the code string differs.
			// The earlier attempt decides the result for messages both accept.
			jsonObject = cm( 
					smsBody, 
					new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money","bank_trade_unit", "bank_trade_balance" }, 
					"01001157", "12111737", "MEIZUPAY", 
					properties, "bank_trade_", 
					null, params, "", "商丘银行卡交易",(String[][]) null,(String[][]) null,kvtmp);
			if(jsonObject != null) return jsonObject ;
			
			// Reached only when both attempts returned null and no same-scene return happened.
			properties.put("@CORP_NAME","商丘银行");
		}
		
		return null ;
	}
}
