package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method handles one bank. It returns the first non-null map built for that bank, or null,
 * and writes markers into bizResult as it goes.
 */
public class ParseUtilFinanceS {
	/**
	 * Shared by every method and written by none of them. While it is false, only _forceEvent lets
	 * a method body run.
	 */
	static boolean haseq;
	

	public static Map<String, Object> md75(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		// The body runs only when haseq is set, msgEvent is one of the listed values and nro is
		// false. _forceEvent alone skips all three checks. When the body is skipped, null is
		// returned and bizResult is left untouched.
		if((haseq && eq(msgEvent, 23, 24) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			// Each kvStore value holds the string form of the isvm result first. The other keys
			// also carry "deft" as their second element. Only a first element printing as "false"
			// takes the early exit below.
			kvStore.put("deft", new String[]{isvm(msg,"扣费不成功","","")+""});
			kvStore.put("k_1", new String[]{isvm(msg,"可用余额不足","","")+"","deft"});
			String[] deftResult = (String[])kvStore.get("deft");
			// This exit still sets @CORP_NAME. The sameSceneBreak exit below does not; it sets
			// ~sameSceneBreak instead.
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","顺德农商银行");
				return null;
			}
			// This runs after the deft test, so a message that fails that test never gets the
			// ~sameSceneBreak flag.
			if(sameSceneBreak(sceneMap, "01010146")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            // The split gives a two-element array, {"bank_transactionfailure_bankname", "顺德农商银行"},
            // which is passed as the last argument of each cm call.
            String[] bankInfoBankName = ("bank_transactionfailure_bankname,顺德农商银行").split(",");
            // Both blocks test the same key and differ only in template id, 13221426 and then
            // 13221425. The first non-null result returns, so swapping the blocks changes which
            // template wins.
            if(ivm(kvStore,"k_1")){
                contentObj = cm(msg, new String[]{"bank_transactionfailure_owner","bank_transactionfailure_date","bank_transactionfailure_time","bank_transactionfailure_type","bank_transactionfailure_moneytype","bank_transactionfailure_money","bank_transactionfailure_unit","bank_transactionfailure_cardnum","bank_transactionfailure_reason"},
                        "01010146","13221426","MEIZUPAY",bizResult, "bank_transactionfailure_", null,sceneMap,"","顺德农商银行交易失败",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_1")){
                contentObj = cm(msg, new String[]{"bank_transactionfailure_owner","bank_transactionfailure_date","bank_transactionfailure_time","bank_transactionfailure_type","bank_transactionfailure_moneytype","bank_transactionfailure_money","bank_transactionfailure_unit","bank_transactionfailure_cardnum","bank_transactionfailure_reason"},
                        "01010146","13221425","MEIZUPAY",bizResult, "bank_transactionfailure_", null,sceneMap,"","顺德农商银行交易失败",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
			// Reached only when every attempt gave null. @CORP_NAME is set and contentObj, still
			// null, is returned.
			bizResult.put("@CORP_NAME","顺德农商银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md76(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 288, 289) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			kvStore.put("deft", new String[]{isvm(msg,"作废取消","","")+""});
			kvStore.put("k1", new String[]{isvm(msg,"交易","","")+"","deft"});
			String[] deftResult = (String[])kvStore.get("deft");
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","贵阳银行");
				return null;
			}
			if(sameSceneBreak(sceneMap, "01010173")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            String[] bankInfoBankName = ("bank_transactionfailure_bankname,贵阳银行").split(",");
            // This call has no keyword guard, so the deft test is the only filter before it.
            contentObj = cm(msg, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_time","bank_transactionfailure_type","bank_transactionfailure_money","bank_transactionfailure_reason","bank_transactionfailure_balance"},
                    "01010173","01141617","MEIZUPAY",bizResult, "bank_transactionfailure_", null,sceneMap,"","贵阳银行交易失败",(String[][])null,(String[][])null,bankInfoBankName);
            if(contentObj != null){
                return contentObj;
            }
			bizResult.put("@CORP_NAME","贵阳银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md8(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42) && !nro) || _forceEvent){
			// There is no kvStore here and no keyword test, so any matching event goes straight to
			// the sameSceneBreak check.
			if(sameSceneBreak(sceneMap, "01010027")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            String[] bankInfoBankName = ("bank_transactionfailure_bankname,江苏银行").split(",");
            contentObj = cm(msg, new String[]{"bank_transactionfailure_cardname","bank_transactionfailure_cardnum","bank_transactionfailure_date","bank_transactionfailure_type","bank_transactionfailure_ad_content_arr"},
                    "01010027","17131723","MEIZUPAY",bizResult, "bank_transactionfailure_", null,sceneMap,"","江苏银行交易失败",(String[][])null,(String[][])null,bankInfoBankName);
            if(contentObj != null){
                return contentObj;
            }
			bizResult.put("@CORP_NAME","江苏银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md89(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 139) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			kvStore.put("deft", new String[]{isvm(msg,"信用卡","","")+""});
			kvStore.put("k_jine", new String[]{isvm(msg,"收到人民币,还款人民币,借记卡还款,还款应还","","")+"","deft"});
			kvStore.put("k_huankuan", new String[]{isvm(msg,"还款,实还","","")+"","deft"});
			kvStore.put("k_zhuangtai", new String[]{isvm(msg,"成功","","")+"","deft"});
			String[] deftResult = (String[])kvStore.get("deft");
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","浦发银行");
				return null;
			}
			if(sameSceneBreak(sceneMap, "01004015")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            String[] bankInfoBankName = ("bank_cardclear_bankname,浦发银行").split(",");
            // The attempts run in this order and the first non-null result returns. The
            // combined-key tests come before the single-key ones, so reordering them changes which
            // template a message lands on.
            if(ivm(kvStore,"k_jine,k_huankuan")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_type"},
                        "01004015","07111023","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","浦发银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_jine,k_zhuangtai")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit"},
                        "01004015","07111039","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","浦发银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_huankuan")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_money"},
                        "01004015","07111049","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","浦发银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_jine")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"},
                        "01004015","10301018","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","浦发银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
			bizResult.put("@CORP_NAME","浦发银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md9(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 47, 48) && !nro) || _forceEvent){
			if(sameSceneBreak(sceneMap, "01017133")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
			// This follows the same pattern as md8 but uses the bank_loanrepayment_ prefix. The
			// field names and the bankname key both share that prefix.
			String[] bankInfoBankName = ("bank_loanrepayment_bankname,新疆农信").split(",");
			contentObj = cm(msg, new String[]{"bank_loanrepayment_cardnum","bank_loanrepayment_replydate","bank_loanrepayment_replytime","bank_loanrepayment_money","bank_loanrepayment_balance","bank_loanrepayment_ad_content_arr"},
					"01017133","17251744","MEIZUPAY",bizResult, "bank_loanrepayment_", null,sceneMap,"","新疆农信贷款还款",(String[][])null,(String[][])null,bankInfoBankName);
			if(contentObj != null){
				return contentObj;
			}
			bizResult.put("@CORP_NAME","新疆农信");
		}
		return contentObj;
	}

	public static Map<String, Object> md90(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222
				, 223, 224, 225, 226, 227, 228, 229, 230, 231, 232) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			kvStore.put("deft", new String[]{isvm(msg,"还款,自动扣款,消费人民币","","")+""});
			kvStore.put("k_jine", new String[]{isvm(msg,"转账还款,现金还款,报销还款,本期应还款额,消费","","")+"","deft"});
			kvStore.put("k_xinyong", new String[]{isvm(msg,"信用卡,悦享分期开学","","")+"","deft"});
			String[] deftResult = (String[])kvStore.get("deft");
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","中国邮政储蓄银行");
				return null;
			}
			if(sameSceneBreak(sceneMap, "01004017")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
			
            String[] bankInfoBankName = ("bank_cardclear_bankname,中国邮政储蓄银行").split(",");
            // The first two attempts share a guard. They differ in field list and template id,
            // 09181534 and then 10291207.
            if(ivm(kvStore,"k_jine,k_xinyong")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_replydate","bank_cardclear_money"},
                        "01004017","09181534","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","中国邮政储蓄银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_jine,k_xinyong")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit"},
                        "01004017","10291207","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","中国邮政储蓄银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            // This is the unguarded last attempt. It runs whenever the deft and sameSceneBreak
            // checks pass, whatever k_jine and k_xinyong hold.
            contentObj = cm(msg, new String[]{"bank_cardclear_cardnum","bank_cardclear_replytime","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit"},
                    "01004017","10291227","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","中国邮政储蓄银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
            if(contentObj != null){
                return contentObj;
            }
			bizResult.put("@CORP_NAME","中国邮政储蓄银行");
		}
		return contentObj;
	}

	public static Map<String, Object> md91(Map<String, String> sceneMap, String msg,
			HashMap<String, String> bizResult, Map<String, String> bizExJsonObj, Map<String, String> msgEx, int msgEvent, boolean nro, boolean _forceEvent) throws Exception {
		Map<String, Object> contentObj = null;
		if((haseq && eq(msgEvent, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149) && !nro) || _forceEvent){
			Map<String,String[]> kvStore=new HashMap<String,String[]>();
			kvStore.put("deft", new String[]{isvm(msg,"自扣还款","","")+""});
			kvStore.put("k_yingkou", new String[]{isvm(msg,"应扣","","")+"","deft"});
			kvStore.put("k_shikou", new String[]{isvm(msg,"实扣","","")+"","deft"});
			kvStore.put("k_xinyong", new String[]{isvm(msg,"信用卡,通信代","","")+"","deft"});
			String[] deftResult = (String[])kvStore.get("deft");
			if(deftResult != null && "false".equals(deftResult[0])){
				bizResult.put("@CORP_NAME","北京银行");
				return null;
			}
			if(sameSceneBreak(sceneMap, "01004022")){
				bizResult.put("~sameSceneBreak", "true");
				return null;
			}
            String[] bankInfoBankName = ("bank_cardclear_bankname,北京银行").split(",");
            // Both attempts have the same guard and field list. Only the template id differs,
            // 03281654 and then 11111358, so their order alone decides which one is tried first.
            if(ivm(kvStore,"k_yingkou,k_shikou,k_xinyong")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_money","bank_cardclear_ad_content_arr"},
                        "01004022","03281654","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","北京银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
            if(ivm(kvStore,"k_yingkou,k_shikou,k_xinyong")){
                contentObj = cm(msg, new String[]{"bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_money","bank_cardclear_ad_content_arr"},
                        "01004022","11111358","MEIZUPAY",bizResult, "bank_cardclear_", null,sceneMap,"","北京银行信用卡还款",(String[][])null,(String[][])null,bankInfoBankName);
                if(contentObj != null){
                    return contentObj;
                }
            }
			// Reached only after both attempts returned null or were skipped. The bank name is
			// recorded and null is returned.
			bizResult.put("@CORP_NAME","北京银行");
		}
		return contentObj;
	}


}
