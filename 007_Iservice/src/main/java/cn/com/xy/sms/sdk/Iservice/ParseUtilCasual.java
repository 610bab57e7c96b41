/*
 * Static helpers that match an SMS sender number against rule ids: st and end add a thirdId to the
 * shared stEndPhone set when the number starts or ends with a given fragment and the rest passes
 * validPhone, and pn and eq later test those sets for an id. parseFuncMessage clears the sets and
 * stores the new number in pnum for pn to consume once, so recorded ids carry over between numbers
 * until it runs. buildParsedMap and toReplays shape the field map built by ParseUtilCommon, and
 * isTest switches toReplays between String and String[] values.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ParseUtilCasual {
	/*
	 * smorking 调试标记：FOR_XY_SMORKING_TEST 为 "true" 时，
	 * 以 FOR_XY_SMORKING_TEST_FIRST_MATCH 开头的匹配只走第一条
	 */
	public static final String FOR_XY_SMORKING_TEST             = "FOR_XY_SMORKING_TEST";
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";	
	/**
	 * Recomputed by every parseFuncMessage call from the "isTest" entry of customCacheFields; when
	 * true, toReplays treats map values as separator-joined strings instead of arrays.
	 */
	private static boolean 	   isTest = false;
	/**
	 * initeq looks numbers up here and returns -1 while it is null.
	 */
	static List<String> eqpList  = null;
	
	/**
	 * Holds the thirdIds recorded by st and end for the current number; pn reads it.
	 */
	static HashSet<Integer> stEndPhone=new HashSet<Integer>();
	static HashSet<Integer>    eqPhone=new HashSet<Integer>();
	/**
	 * Set by parseFuncMessage to whether the current number appears in eqpList.
	 */
	static boolean   haseq = false;
	
	/**
	 * Number waiting for pn; pn passes it to initStEndPhone once and then sets it to null, so
	 * later pn calls only test membership.
	 */
	static String pnum=null;
	private static Map<String, Object> buildParsedMap(String content,String[] keyWord, String receiverNumber,String messageName,String source,HashMap<String,String> matchedFields,String postfix,Map<String, String> customCacheFields,Map<String,String> ft,String msg,String mulitPostfixKey,String[][] addfields,String[][] hisfield ,String[][] newcurfield, String[] names)throws Exception {
		// The message is parsed first and must then satisfy matchKeyWords; otherwise null is
		// returned and no field maps are built.
		Map<String, Object> parsedMap = ParseUtilCommon.parseMessage(content, keyWord, receiverNumber, messageName, 1, source, matchedFields, postfix, customCacheFields);
		if (parsedMap != null) {
			if(ParseUtilCommon.matchKeyWords(keyWord, parsedMap,true)){
				Map<String, String> addFieldMap = null;
				Map<String,String>  hisFieldMap = null;
				Map<String,String>  newFieldMap = null;
				if(addfields!=null&&addfields.length>0){
					addFieldMap = new HashMap<String, String>();
					// Each row's first element becomes the key and its second the value, so a
					// repeated key keeps its last row; the same rule applies to hisfield and
					// newcurfield, and an absent or empty array leaves its map null.
					for(String[] s:addfields){
						addFieldMap.put(s[0], s[1]);
					}
				}
				if(hisfield!=null && hisfield.length>0){
					hisFieldMap = new HashMap<>();
					for(String[] s:hisfield){
						hisFieldMap.put(s[0], s[1]);
					}
				}
				if(newcurfield!=null && newcurfield.length>0){
					newFieldMap = new HashMap<>();
					for(String[] s:newcurfield){
						newFieldMap.put(s[0], s[1]);
					}
				}
			return ParseUtilCommon.makeMap(ft, parsedMap, receiverNumber, mulitPostfixKey, messageName,postfix,msg,addFieldMap,hisFieldMap,newFieldMap, names);
			}	
		}
		return null;
	}
	/**
	 * s 以 startPhone 结尾且号码有效时，记录 thirdId
	 * @param s
	 * @param thirdId
	 * @param startPhone
	 * @param minLength
	 * @param maxLength
	 * @param numberType  号码种类是否是手机号
	 */
	public static void end(String s,int thirdId,String startPhone,int minLength,int maxLength,String numberType){
		// The digits before the suffix are validated with an empty prefix, e.g. s "13800138000123"
		// with startPhone "123" checks "13800138000", which passes as an "sj" number.
		if(s.endsWith(startPhone)
				&& validPhone(s.substring(0, s.length()-startPhone.length()), "", minLength, maxLength, numberType)){
				stEndPhone.add(thirdId);
		}
	}
	/**
	 * eqPhone 包含 thirdId 时返回 true
	 * @param thirdId
	 * @return
	 */
	public static boolean eq(int thirdId){
		return eqPhone.contains(thirdId);
	}	
	
	/**
	 * thirdId 等于 ints 中任一值时返回 true
	 * @param thirdId
	 * @param ints
	 * @return
	 */
	public static boolean eq(int thirdId,int ...ints ){
		if(ints.length<1){
			return false;
		}
		for (int i : ints) {
			if(thirdId==i)
			return true;
		}					
		return false;
	}
	static void initStEndPhone(String number){
	}
	
	
	/**
	 * Gives -1 while eqpList is not assigned.
	 */
	public static int initeq(String number){
		// Also -1 when the number is not in the list, which is how parseFuncMessage derives haseq.
		return eqpList == null ? -1 : eqpList.indexOf(number);
	}
	
	private static boolean isValidMsg(String templateId,String smsContent,String matchTemplateId){
		return ParseUtilCommon.isValidMsg(templateId, smsContent, matchTemplateId);
	}
	private static boolean isValidMsgWithFlag(String templateId,String smsContent,String matchTemplateId,String msslDefId){
		return ParseUtilCommon.isValidMsg(templateId, smsContent, matchTemplateId, msslDefId);
	}
	private static  boolean isValidMap(Map<String, Object> map){
		return ParseUtilCommon.isValid(map);
	}
	
	
	private static boolean isValidMatchMap(Map<String, String[]> map, String msg){
		return ParseUtilCommon.isValidMatch(map, msg);
	}
	
	
	public static Map<String, Object> parseFuncMessage(String phoneNum,String centerNum,HashMap<String, String> msslDefMap,boolean isForceParse,Map<String, String> customCacheFields){
		if(ParseUtilCommon.isNull(phoneNum)||ParseUtilCommon.isNull(centerNum)){
			return null;
		}
			
		Map<String, Object> smsParam = new HashMap<String,Object>();
        smsParam.put("phoneNumber", phoneNum);
        smsParam.put("content", centerNum);
        // An absent flag or a null map resets isTest to false, so the mode never lingers from an
        // earlier call.
        isTest = customCacheFields!=null && "true".equals(customCacheFields.get("isTest"));
        if(customCacheFields!=null && !customCacheFields.isEmpty()){
        	smsParam.putAll(customCacheFields);
        }
		try {	
			// Clearing first keeps ids recorded for a previous number from matching this one.
			stEndPhone.clear();
			eqPhone.clear();
			ParseUtilCasual.pnum = phoneNum;
			haseq = initeq(phoneNum)>-1;
			
			Map<String, String[]> patternMap = new HashMap<String, String[]>();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	// 首次调用时按 pnum 初始化，再判断 stEndPhone 是否包含 i
	static boolean pn(int i){
		if(pnum!=null){
			initStEndPhone(pnum);
			pnum = null;
		}
		return stEndPhone.contains(i);
	}
	/**
	 * smorking 调试模式下 bodyNum 以首条匹配开头时返回 true
	 * @param smsParam
	 * @param bodyNum
	 * @return
	 */
	private static boolean sameSceneBreak(Map<String, String > smsParam,String bodyNum){
		if("true".equalsIgnoreCase(smsParam.get(FOR_XY_SMORKING_TEST))){
			String firstMatch  = smsParam.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);	
			if(firstMatch!=null && bodyNum.startsWith(firstMatch)){
				return true;
			}
		}
		return false;
	}
	/***
	 * 
	 * @param code
	 * @return 返回true 表示手机号码
	 */
	static boolean  sj(String code){
		// Accepts only 11-digit codes beginning 13, 14, 15 or 18; "17012345678" is rejected.
		if(code.length()==11 && (code.startsWith("13")||code.startsWith("14")||code.startsWith("15")||code.startsWith("18"))){
			 return true;
		 }
		return false;
	}
	/**
	 * s 以 startPhone 开头且号码有效时，记录 thirdId
	 * @param s
	 * @param thirdId
	 * @param startPhone
	 * @param minLength
	 * @param maxLength
	 * @param numberType 号码种类是否是手机号
	 */
	public static  void st(String s,int thirdId,String startPhone,int minLength,int maxLength,String numberType){
		// Example: s "106913800138000" with startPhone "1069" and numberType "sj" leaves
		// "13800138000", which passes, so thirdId is recorded.
		if(s.startsWith(startPhone) && validPhone(s, startPhone, minLength, maxLength, numberType)){
			stEndPhone.add(thirdId);
		}
	}
	public static void toReplays(Map<String, Object> parsedMap,
			String basePosition, int Repeat, String postfix,String toPostfix) {
		
		if(isTest){
			// In test mode only the first separator-delimited segment of the source is appended,
			// once per repeat, to the target string.
			String value = ""+parsedMap.get(basePosition+postfix);
			value = value.split(ParseUtilCommon.spilt)[0];
			for (int i = 0; i < Repeat; i++) {
				String btk = basePosition+toPostfix;
				String ovk = ""+parsedMap.get(btk);
				parsedMap.put(btk, ovk+ParseUtilCommon.spilt+value);
			}
			return;
		}
		
		
		String[] value = (String[]) parsedMap.get(basePosition+postfix);
		if(value==null||value.length<1){
			return;
		}
		String first = value[0];
		String key = null;
		String[] exarr = null;
		String[] arr = null;
		// Each pass re-reads the target, so copies accumulate: source ["a","b"], target ["x"] and
		// Repeat 2 give ["x","a","a"]; the target key must already hold an array.
		for (int i = 0; i < Repeat; i++) {
			key = basePosition+toPostfix;
			exarr = (String[]) parsedMap.get(key);
			arr = Arrays.copyOf(exarr, exarr.length+1);
			arr[exarr.length] = first;
			parsedMap.put(key, arr);
		}
	}
  static boolean validPhone(String s,String startPhone,int minLength,int maxLength,String numberType){
	  
	  // startPhone is taken literally and only its first occurrence is removed, e.g. s
	  // "106901234567" with startPhone "1069" gives code "01234567".
	  String code = s.replaceFirst(java.util.regex.Pattern.quote(startPhone),"");  
	  if("sj".equals(numberType) && !sj(code)){
		  return false;
	  }
		// A positive minLength requires that exact length and maxLength is then ignored; e.g.
		// minLength 8 accepts "01234567" but not a 9-digit code, while maxLength applies only when
		// minLength is 0 or less.
		if(minLength>0){
			return code.length()==minLength;
		}
		else{
			if( maxLength>0 && code.length()>maxLength){
				return false;
			}
		}
	  return true;
  }
}
