/*
 * Checks message text against prefix, suffix and length rules for phone numbers, and keeps the
 * numbers that pass in static sets. parseFuncMessage resets those sets, stores the sender for
 * later lazy setup and sets the isTest flag from paramMap. toReplays later reads that flag to
 * choose between string and array values. st and end add a number to stEndPhone when the message
 * starts or ends with a given phone text and the rest passes validPhone; pn and eq(int) then test
 * membership. All of this state is static, so every caller shares it.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ParseUtilMove {
	/**
	 * Set by each parseFuncMessage call that passes the null check, and read by toReplays to
	 * decide whether result values are joined strings or String arrays.
	 */
	private static  boolean isTest = false;
	static  boolean haseq=false;
	/**
	 * While this list is null, initeq returns -1 and haseq becomes false.
	 */
	static List<String> eqpList=null;
	public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
	//测试同场景第一次匹配关键字
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	public static Map<String, Object> parseFuncMessage(String pnum, String msg, HashMap<String, String> extraMap,
			boolean needFormat, Map<String, String> paramMap) {
		// When ParseUtilCommon.isNull reports either input, parsing ends before any shared state
		// is touched.
		if (ParseUtilCommon.isNull(pnum) || ParseUtilCommon.isNull(msg)) {
			return null;
		}

		Map<String, Object> resultMap = new HashMap<String, Object>();

		resultMap.put("phoneNumber", pnum);
		resultMap.put("content", msg);

		// Only the exact lowercase string "true" turns test mode on, while sameSceneBreak ignores
		// case.
		isTest = paramMap != null && "true".equals(paramMap.get("isTest")) ;
		if (paramMap != null && !paramMap.isEmpty()) {
			// Entries in paramMap with the keys phoneNumber or content overwrite the values stored
			// just above.
			resultMap.putAll(paramMap);
		}

		try {
			// The sets are static and still hold entries from the previous message, so they are
			// cleared before a new message is matched.
			stEndPhone.clear();
			eqPhone.clear();
			// pn consumes this pending number on its first call, so initStEndPhone runs at most
			// once per message.
			ParseUtilMove.pnum = pnum;
			haseq = initeq(pnum)>-1;
			Map<String, String[]> matchMap = new HashMap<String, String[]>();
			
			return null;
			
			
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}
	
	
	static  HashSet<Integer> stEndPhone = new HashSet<Integer>();
	static  HashSet<Integer> eqPhone = new HashSet<Integer>();
	static  String pnum = null; 
	
	/**
	 * Gives the sender's index in eqpList, or -1 when the list is unset or does not contain it.
	 */
	public static int initeq(String pnum){
		return eqpList == null ? -1 : eqpList.indexOf(pnum);
	}
	public static  void initStEndPhone(String pnum){
	}
	// lazily initialises the start/end phone set for the pending number, then looks the value up
	static boolean pn(int pnum){
		if(ParseUtilMove.pnum!=null){
			initStEndPhone(ParseUtilMove.pnum);
			ParseUtilMove.pnum=null;
		}
		return stEndPhone.contains(pnum);
	}
	/**
	 * Example: msg "12345678901" with startPhone "123", start 0 and end 11 leaves 8 characters
	 * after validPhone removes "123". That passes the maximum of 11, so pnum is added.
	 */
	public static void st(String msg,int pnum,String startPhone,int start,int end,String type){
		if(msg.startsWith(startPhone) && validPhone(msg, startPhone, start, end, type)){
			stEndPhone.add(pnum);
		}
	}
	public static boolean eq(int pnum){
		return eqPhone.contains(pnum);
	}
	
	public static void end(String msg,int pnum,String endPhone,int start,int end,String type){
		// The suffix is cut off before validPhone runs, so the length rules apply only to the text
		// in front of it.
		if(msg.endsWith(endPhone)&& validPhone(msg.substring(0, msg.length()-endPhone.length()), "", start, end, type)){
			stEndPhone.add(pnum);
		}
	}
	private static Map<String,Object> buildMatchResult(String msg,String[] matchArray,String code,String sceneVer,
	String type,HashMap<String,String> extraMap,String bName,Map<String,String> callbackMap,Map<String,String> curyMap,
			String prefix,String pnum,String[][]formatValueList,String[][]extraFormatValueList,String[]optionList)
	throws Exception{
		// Stays null when parseMessage finds nothing or when checkMatchCount rejects the match.
		Map<String,Object> matchMap=ParseUtilCommon.parseMessage(msg, matchArray, code, sceneVer, 1, type, extraMap, bName, callbackMap);
		Map<String,Object> resultMap = null;
		if(matchMap!=null){
			if(ParseUtilCommon.checkMatchCount(matchArray, matchMap, true)){
				HashMap<String,String> formatValueMap=null;
				if(formatValueList!=null && formatValueList.length>0){
					formatValueMap = new HashMap<String,String>();
					for(String[] formatValue : formatValueList){
						// Each row is read as a key at index 0 and a value at index 1. A later
						// duplicate key replaces an earlier one, and a row with fewer than two
						// elements throws.
						formatValueMap.put(formatValue[0], formatValue[1]);
					}
				}
				HashMap<String,String> extraFormatValueMap=null;
				if(extraFormatValueList!=null && extraFormatValueList.length>0){
					extraFormatValueMap = new HashMap<String,String>();
					for(String[] formatValue : extraFormatValueList){
						extraFormatValueMap.put(formatValue[0], formatValue[1]);
					}
				}
				resultMap = ParseUtilCommon.makeMap(curyMap, matchMap, code, pnum, sceneVer, bName, prefix, formatValueMap, extraFormatValueMap, optionList);
			}
		}
		return resultMap;
	}
	private static boolean sameSceneBreak(Map<String,String> paramMap,String msg){
		boolean isBreak = false;
		// Returns true only in smoke-test mode, and only when the message starts with the recorded
		// first-match key.
		if("true".equalsIgnoreCase(paramMap.get(FOR_XY_SMORKING_TEST))){
			String firstMatchKey = paramMap.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
			if(firstMatchKey!=null && msg.startsWith(firstMatchKey)){
				isBreak = true;
			}
		}
		return isBreak;
	}
	
	
	// 11-digit mobile number with a known prefix
	static boolean sj(String phone) {
		if(phone.length()==11 && (phone.startsWith("13")
				|| phone.startsWith("14")
				|| phone.startsWith("15")
				|| phone.startsWith("18"))){
			return true;
		}
		return false;
	}
	static boolean validPhone(String msg,String delStr,int len,int maxLen,String type){
		// The first match of delStr is removed wherever it occurs, and delStr is read as literal
		// text, not a regular expression.
		String phone = msg.replaceFirst(java.util.regex.Pattern.quote(delStr), "");
		if("sj".equals(type) && !sj(phone)){
			return false;
		}
		// A positive len demands that exact length and ignores maxLen. Otherwise a positive maxLen
		// caps the length, and zero or less on both accepts any length. Example: len 0 with maxLen
		// 8 rejects a 9-character phone.
		if(len >0){
			if(phone.length()!=len){
				return false;
			}
		}else{
			if(maxLen > 0 && phone.length() > maxLen){
				return false;
			}
		}
		return true;
	}
	private static boolean isValidMatchMap(Map<String,String[]> matchMap,String type){
		return ParseUtilCommon.isValidMatch(matchMap, type);
	}
	
	private static boolean isValidMap(Map<String,Object> resultMap){
		return ParseUtilCommon.isValid(resultMap);
	}
	public static void toReplays(Map<String,Object>resultMap,String prefix,int size,String name,String type){
		// Values here are strings joined by ParseUtilCommon.spilt. The first part of prefix+name
		// is appended size times to prefix+type, so size 2 turns "x" into "x", separator, "a",
		// separator, "a". A missing key reads as the text "null".
		if(isTest){
			String[] val = null;
			String val_str = "" +resultMap.get(prefix+name);
			val =val_str.split(ParseUtilCommon.spilt);
			for(int i=0;i<size;i++){
				String key = prefix+type;
				val_str =""+resultMap.get(key);
				resultMap.put(key, val_str+ParseUtilCommon.spilt+val[0]);
			}
		} else {
			String[] val = (String[]) resultMap
					.get(prefix + name);
			if (val == null || val.length < 1) {
				return;
			} else {
				// Only the first element is kept, and each loop pass appends it once more to the
				// array under prefix+type.
				val = new String[] { val[0] };
			}
			
			for (int i = 0; i < size; i++) {
				String key = prefix + type;
				String[] sms_body_content = (String[]) resultMap
						.get(key);
				sms_body_content = Arrays.copyOf(sms_body_content,
						sms_body_content.length + 1);
				sms_body_content[sms_body_content.length - 1] = val[0];
				resultMap.put(key, sms_body_content);
			}
		}

	}
	/**
	 * Returns true when phoneLen equals any given value and false when none are given. Example:
	 * eq(11, 8, 11) is true.
	 */
	public static boolean eq(int phoneLen,int... key){
		boolean flag = false;
		if(key.length >=1)
		for(int k : key){
			if(phoneLen == k){
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	
	private static boolean isValidMsg(String msg,String pattern,String pType){
		return ParseUtilCommon.isValidMsg(msg, pattern, pType);
	}
	
	private static boolean isValidMsg(String msg,String pattern,String pType,String attachName){
		return ParseUtilCommon.isValidMsg(msg, pattern, pType, attachName);
	}
	
}
