package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// Credit card repayment parsers for several banks: each checks the message against known
// keywords and templates and builds the parsed result.
public class ParseUtilFinanceM{
	/**
	 * This field is static, and nothing here sets it, so it starts false. Until something sets it,
	 * each parser below runs only for isPdu input.
	 */
	static boolean haseq;
    
    public static Map<String,Object> md81(final  Map<String,String> msg, String content, HashMap<String, String> filterParams, final Map<String, String> templateDataMap, Map<String, String> valueCacheMap,int matchId,boolean isBlack,boolean isPdu) throws Exception {
    	Map< String, String[]> tempWildcardHashMap = null;
    	// This runs when haseq is set, matchId is 0 to 4 and isBlack is false, or whenever isPdu
    	// is true. isPdu on its own skips the id and isBlack checks. Otherwise null is returned
    	// and filterParams is left untouched.
    	if((haseq && (eq(matchId,0,1,2,3,4)) && isBlack==false) || isPdu) {
    		Map<String, String[]> wildcardHashMap_single = new HashMap<String, String[]>();
    		// Each isvm result is stored as a string, which is why the gate below compares against
    		// "false". Keyword lists are comma-separated. Every other key carries "deft" as its
    		// second element.
    		wildcardHashMap_single.put("deft",new String[]{"" + isvm(content,"信用卡", "", "")});
    		wildcardHashMap_single.put("k_shikou",new String[]{"" + isvm(content,"实扣", "", ""),"deft"});
    		wildcardHashMap_single.put("k_quanhuan",new String[]{"" + isvm(content,"全部还清", "", ""),"deft"});
    		wildcardHashMap_single.put("k_changhuan",new String[]{"" + isvm(content,"偿还", "", ""),"deft"});
    		wildcardHashMap_single.put("k_huanqing",new String[]{"" + isvm(content,"账单已还清", "", ""),"deft"});
    		wildcardHashMap_single.put("k_shoudao",new String[]{"" + isvm(content,"信用卡收到,收到款项,信用卡还款", "", ""),"deft"});
    		wildcardHashMap_single.put("k_huankuan",new String[]{"" + isvm(content,"日还款", "", ""),"deft" });
    		wildcardHashMap_single.put("k_shiji",new String[]{"" + isvm(content,"实际扣款,信用卡还款", "", ""),"deft"});
    		tempWildcardHashMap = wildcardHashMap_single;

    		String[] booleanValue = tempWildcardHashMap.get("deft");
    		// If the default keywords are absent, the bank name is still written to filterParams
    		// and null is returned. That is the same outcome as no template matching, so a caller
    		// cannot tell these two nulls apart from the result alone.
    		if(booleanValue != null && "false".equals(booleanValue[0])){
    			filterParams.put("@CORP_NAME", "招商银行");
    			return null ;
    		}
    		// This check comes after the keyword gate but before any template. On a break the only
    		// mark left is the "~sameSceneBreak" flag, with no @CORP_NAME entry.
    		if(sameSceneBreak(msg,"01004006")){
    			filterParams.put("~sameSceneBreak", "true");
    			return null;
    		}
    		Map<String , Object> matchResult = null;
    		// This pairs the bank-name output field with its value and goes to every template call
    		// below. The scene id "01004006" is passed to sameSceneBreak and to every cm call, and
    		// it must stay the same in all of them.
    		String [] corpNameArray = new String[]{"bank_cardclear_bankname","招商银行"};
    		// Templates are tried top to bottom and the first non-null cm result is returned. Many
    		// templates share the k_shoudao group, so an earlier one that yields a result hides
    		// every later one. Place a new template with this order in mind.
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr"}, "01004006","01161015","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr"}, "01004006","10231334","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr"}, "01004006","10231335","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","*bank_cardclear_creditmoney"}, "01004006","01160920","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","*bank_cardclear_creditmoney"}, "01004006","10231127","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_state","bank_cardclear_creditmoney"}, "01004006","01160959","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_state","bank_cardclear_ad_content_arr"}, "01004006","10231143","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		// k_shikou templates sit among the k_shoudao ones. The one with the optional date and
    		// balance fields is tried before the shorter 11051225 template.
    		if(ivm(tempWildcardHashMap,"k_shikou") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","*bank_cardclear_date","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_money","*bank_cardclear_balance"}, "01004006","02121626","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_huankuan") && (matchResult = cm(content,new String[]{"bank_cardclear_owner","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_creditmoney"}, "01004006","01161148","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"}, "01004006","01162015","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shiji") && (matchResult = cm(content,new String[]{"bank_cardclear_moneytype","bank_cardclear_warning","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"}, "01004006","06271721","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_quanhuan") && (matchResult = cm(content,new String[]{"bank_cardclear_owner","bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_moneytype2","bank_cardclear_money2","bank_cardclear_creditmoney","bank_cardclear_ad_content_arr"}, "01004006","06261620","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_changhuan") && (matchResult = cm(content,new String[]{"bank_cardclear_replydate","bank_cardclear_moneytype","bank_cardclear_type","bank_cardclear_money","bank_cardclear_unit"}, "01004006","06271007","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_huanqing") && (matchResult = cm(content,new String[]{"bank_cardclear_month","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_moneytype2","bank_cardclear_money2","bank_cardclear_warning"}, "01004006","06271112","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"}, "01004006","06271550","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_huankuan") && (matchResult = cm(content,new String[]{"bank_cardclear_owner","bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","*bank_cardclear_creditmoney"}, "01004006","06271554","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shikou") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_money"}, "01004006","11051225","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr"}, "01004006","12011739","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_quanhuan") && (matchResult = cm(content,new String[]{"bank_cardclear_owner","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_moneytype2","bank_cardclear_money2","bank_cardclear_creditmoney","bank_cardclear_ad_content_arr"}, "01004006","12101555","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		// This is reached only when every template returned null. The bank name is recorded
    		// just as it is at the keyword gate.
    		filterParams.put("@CORP_NAME", "招商银行");
    		return null;
    	}
    	return null ;
    }
    
    public static Map<String,Object> md82(final  Map<String,String> msg, String content, HashMap<String, String> filterParams, final Map<String, String> templateDataMap, Map<String, String> valueCacheMap,int matchId,boolean isBlack,boolean isPdu) throws Exception {
    	Map< String, String[]> tempWildcardHashMap = null;
    	// This is the same gate as md81, for matchId 5 to 9, and isPdu still bypasses it. Scene id
    	// "01004007" is shared by sameSceneBreak and every cm call here.
    	if((haseq && (eq(matchId,5,6,7,8,9)) && isBlack==false) || isPdu) {
    		Map<String, String[]> wildcardHashMap_single = new HashMap<String, String[]>();
    		// Either keyword list must pass this gate. k1, k2 and k3 then pick which templates are
    		// attempted.
    		wildcardHashMap_single.put("deft",new String[]{"" + isvm(content,"还款,实扣", "", "")});
    		wildcardHashMap_single.put("k1",new String[]{"" + isvm(content,"还款成功,分还款", "", ""),"deft"});
    		wildcardHashMap_single.put("k2",new String[]{"" + isvm(content,"自动转账", "", ""),"deft"});
    		wildcardHashMap_single.put("k3",new String[]{"" + isvm(content,"信用卡还款", "", ""),"deft"});
    		tempWildcardHashMap = wildcardHashMap_single;

    		String[] booleanValue = tempWildcardHashMap.get("deft");
    		if(booleanValue != null && "false".equals(booleanValue[0])){
    			filterParams.put("@CORP_NAME", "广发银行");
    			return null ;
    		}
    		if(sameSceneBreak(msg,"01004007")){
    			filterParams.put("~sameSceneBreak", "true");
    			return null;
    		}
    		Map<String , Object> matchResult = null;
    		String [] corpNameArray = new String[]{"bank_cardclear_bankname","广发银行"};
    		// Both k1 templates depend on the same keyword group. The eight-field 01241041
    		// template is tried before the six-field 02141800 one.
    		if(ivm(tempWildcardHashMap,"k1") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"}, "01004007","01241041","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","广发银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k1") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit"}, "01004007","02141800","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","广发银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		// "k2,k3" names two keyword groups in a single ivm call. This is the only template
    		// that depends on either of them, so it is the last chance before the method gives up.
    		if(ivm(tempWildcardHashMap,"k2,k3") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_month","bank_cardclear_moneytype","bank_cardclear_state","bank_cardclear_deductmoney","bank_cardclear_money","*bank_cardclear_warning"}, "01004007","04181740","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","广发银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		filterParams.put("@CORP_NAME", "广发银行");
    		return null;
    	}
    	return null ;
    }
    
    public static Map<String,Object> md83(final  Map<String,String> msg, String content, HashMap<String, String> filterParams, final Map<String, String> templateDataMap, Map<String, String> valueCacheMap,int matchId,boolean isBlack,boolean isPdu) throws Exception {
    	Map< String, String[]> tempWildcardHashMap = null;
    	// The ids here are 108 to 114, which do not overlap the ranges in md81 or md82. Scene id
    	// "01004008" is shared by sameSceneBreak and every cm call here.
    	if((haseq && (eq(matchId,108,109,110,111,112,113,114)) && isBlack==false) || isPdu) {
    		Map<String, String[]> wildcardHashMap_single = new HashMap<String, String[]>();
    		// Either keyword list must pass this gate before any k1 or k2 template is tried.
    		wildcardHashMap_single.put("deft",new String[]{"" + isvm(content,"实扣,请款", "", "")});
    		wildcardHashMap_single.put("k1",new String[]{"" + isvm(content,"应扣", "", ""),"deft"});
    		wildcardHashMap_single.put("k2",new String[]{"" + isvm(content,"入账成功", "", ""),"deft"});
    		tempWildcardHashMap = wildcardHashMap_single;

    		String[] booleanValue = tempWildcardHashMap.get("deft");
    		if(booleanValue != null && "false".equals(booleanValue[0])){
    			filterParams.put("@CORP_NAME", "民生银行");
    			return null ;
    		}
    		if(sameSceneBreak(msg,"01004008")){
    			filterParams.put("~sameSceneBreak", "true");
    			return null;
    		}
    		Map<String , Object> matchResult = null;
    		String [] corpNameArray = new String[]{"bank_cardclear_bankname","民生银行"};
    		// The five-field 02141715 template is tried before the four-field 11141359 template
    		// under the same k1 group. The k2 template between them depends on a different key, so
    		// it does not affect which k1 template wins.
    		if(ivm(tempWildcardHashMap,"k1") && (matchResult = cm(content,new String[]{"bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_moneytype2","bank_cardclear_deductmoney","bank_cardclear_money"}, "01004008","02141715","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","民生银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k2") && (matchResult = cm(content,new String[]{"bank_cardclear_cardname","bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_state","bank_cardclear_warning","bank_cardclear_ad_content_arr"}, "01004008","07081027","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","民生银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k1") && (matchResult = cm(content,new String[]{"bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_money"}, "01004008","11141359","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","民生银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		filterParams.put("@CORP_NAME", "民生银行");
    		return null;
    	}
    	return null ;
    }

}
