/*
 * Travel SMS parsing helpers that share static state between calls. parseFuncMessage records the
 * sender and resets the per-message sets. st and end then add a match id to stEndPhone when the
 * matched text, with a prefix or suffix removed, passes validPhone, and pn and eq look those ids
 * up. parseFilteredMessage builds a result through ParseUtilCommon, and toReplays copies values
 * inside a result map. Because the sets and flags are static, a new parseFuncMessage call discards
 * the previous message's state.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ParseUtilTravel {

	public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";

	/**
	 * Returns null if ParseUtilCommon.parseMessage (run with mode 1) finds nothing or
	 * checkMatchCount rejects the result. Otherwise each [key, value] row of the show-type arrays
	 * becomes a map entry, with a later duplicate key overwriting an earlier one, and makeMap
	 * builds the final map.
	 */
	private static Map<String,Object> parseFilteredMessage(String message,String[] matches,String phoneNumber,String mixKey,String addStr,HashMap<String, String> matchMap,String tag,Map<String,String> stringMap1,Map<String,String> stringMap2, String grailKey, String countryCode,String[][] showTypeMap1,String[][] showTypeMap2,String[] schemaType) throws Exception{
		Map<String,Object> parseResult = ParseUtilCommon.parseMessage(message,matches,phoneNumber, mixKey,1, addStr, matchMap, tag, stringMap1);
		if(parseResult!=null){
			boolean totalResult = ParseUtilCommon.checkMatchCount(matches,parseResult,true);
			if(totalResult){
				Map<String, String> showTypeMap1Ary=null;
				Map<String, String> showTypeMap2Ary=null;
				if(showTypeMap1!=null && showTypeMap1.length>0){
					showTypeMap1Ary=new HashMap<String, String>();
					for(String[] item: showTypeMap1){
						showTypeMap1Ary.put(item[0], item[1]);
					}
				}
				if(showTypeMap2!=null && showTypeMap2.length>0){
					showTypeMap2Ary=new HashMap<String, String>();
					for(String[] item: showTypeMap2){
						showTypeMap2Ary.put(item[0], item[1]);
					}
				}
				parseResult = ParseUtilCommon.makeMap(stringMap2, parseResult, phoneNumber, countryCode, mixKey, tag, grailKey,showTypeMap1Ary,showTypeMap2Ary,schemaType);
			}else{
				parseResult = null;
			}
		}
		return parseResult;
	}

	/**
	 * pn calls this once after each parseFuncMessage, and it does nothing.
	 */
	static void initStEndPhone(String phoneNum){
		//不做任何处理
	}

	/**
	 * While this is null, initeq returns -1, so haseq stays false.
	 */
	static List<String> eqpList = null;
	/**
	 * Strips func from the end and validates the rest: for "13812345678#" with func "#", type "sj"
	 * and maxLength 11, "13812345678" passes and matchNmae is recorded.
	 */
	public static void end(String matchStr, int matchNmae, String func, int maxLength, int minLength, String phoneNumType){
		if(matchStr.endsWith(func)){
			if(validPhone(matchStr.substring(0, matchStr.length() - func.length()),"",maxLength,minLength,phoneNumType)){
				stEndPhone.add(matchNmae);
			}
		} 
	}

	public static int initeq(String phoneNum){
		return eqpList == null ? -1 : eqpList.indexOf(phoneNum);
	}

	/**
	 * Match ids accepted by st or end, cleared at the start of each parseFuncMessage.
	 */
	static HashSet<Integer> stEndPhone = new HashSet<Integer>();
	/**
	 * Cleared at each parseFuncMessage and read by eq(int).
	 */
	static HashSet<Integer> eqPhone = new HashSet<Integer>();

	public static boolean eq(int matchNmae) {
		return eqPhone.contains(matchNmae);
	}

	/**
	 * True only if matchNmae equals one of the listed ids; an empty list gives false.
	 */
	public static boolean eq(int matchNmae, int... matchList) {
		if (matchList.length < 1) {
			return false;
		} else {
			for (int mName : matchList) {
				if (matchNmae == mName) {
					return true;
				}
			}
			return false;
		}
	}

	private static boolean isValidMsg(String parseContent, String funName, String numType){
		return ParseUtilCommon.isValidMsg(parseContent,funName,numType);
	}

	private static boolean isValidMsgWithKey(String message,String matchFunc, String key,String numberType){
		return ParseUtilCommon.isValidMsg(message,matchFunc,key,numberType);
	}

	private static boolean isValidParse(Map<String,Object> map){
		return ParseUtilCommon.isValid(map);
	}
	private static boolean isValidMatchMap(Map<String,String[]> matchMap,String name){
		return ParseUtilCommon.isValidMatch(matchMap,name);
	}
	/**
	 * Set when the sender is in eqpList; pnum keeps the sender until pn first runs.
	 */
	static boolean haseq=false;
	static String pnum=null;

	//旅游短信解析入口
	public static Map<String, Object> parseFuncMessage(String phoneNum,String message,HashMap<String, String> alreadyParseMap,boolean hasAddStr,Map<String,String> extentMap){
		if(!ParseUtilCommon.isNull(phoneNum)&& !ParseUtilCommon.isNull(message)){
			Map<String,Object> uploadObjMap=new HashMap<String,Object>();
			uploadObjMap.put("phoneNumber", phoneNum);
			uploadObjMap.put("content", message);
			// isTest is set on every call, so it never keeps the previous call's value.
			isTest = extentMap!=null && "true".equals(extentMap.get("isTest"));
			// Copied after phoneNumber and content, so extentMap keys of the same name replace
			// those values.
			if(extentMap!=null && !extentMap.isEmpty()){
				uploadObjMap.putAll(extentMap);
			}
			try{
				// Clearing comes before pnum is set, so st, end and pn see only this message's
				// ids.
				stEndPhone.clear(); 
				eqPhone.clear();
				pnum=phoneNum;
				haseq = initeq(phoneNum)>-1;
			
				Map<String,String> reportExtentMap = new HashMap<String,String>();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * The first call after a parse runs initStEndPhone and clears pnum, so later calls skip it.
	 */
	static boolean pn(int phoneNum){
		if(pnum!=null){
			initStEndPhone(pnum);
			pnum=null;
		}
		return stEndPhone.contains(phoneNum) ;
	}

	private static boolean isTest = false;
	/**
	 * Returns true only when FOR_XY_SMORKING_TEST is "true" (any case) and the message starts with
	 * the FOR_XY_SMORKING_TEST_FIRST_MATCH value; stringMap1 must not be null.
	 */
	private static boolean sameSceneBreak(Map<String, String> stringMap1, String message){
		boolean isForTest = "true".equalsIgnoreCase(stringMap1.get(FOR_XY_SMORKING_TEST)); 
		if(isForTest){
			String firstMatch = stringMap1.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
			if(firstMatch != null && message.startsWith(firstMatch)){
				return true;
			}
		}
		return false;
	}
	static boolean sj(String phoneNum){
		// "13800000000" passes; "17000000000" and the 10-character "1380000000" fail.
		if(phoneNum.length() == 11 && (phoneNum.startsWith("13") || phoneNum.startsWith("14") || phoneNum.startsWith("15")|| phoneNum.startsWith("18"))){
			return true;
		}
		return false;
	}
	public static void st(String matchStr, int matchName, String func, int maxLength, int minLength, String phoneNumType){
		if(matchStr.startsWith(func)){
			if(validPhone(matchStr,func,maxLength,minLength,phoneNumType)){
				stEndPhone.add(matchName);
			}
		} 
	}

	/**
	 * 将 orgName+fromKey 的首个值追加到 orgName+targetKey，共追加 len 次
	 */
	public static void toReplays(Map<String, Object> returnMap, String orgName, int len, String fromKey, String targetKey){
		// In test mode, values are strings joined by ParseUtilCommon.spilt, and the first segment
		// of the source value is appended len times.
		if(isTest){
			String fromValue = ("" + returnMap.get(orgName+fromKey)).split(ParseUtilCommon.spilt)[0];
			for (int i = 0; i < len; i++) {
				String targetName = orgName + targetKey;
				String value = "" + returnMap.get(targetName);
				value = value + ParseUtilCommon.spilt + fromValue;
				returnMap.put(targetName, value);
			}
		}else{
			// Each pass copies the target array one slot longer and fills that slot, so source
			// ["a","b"], target ["x"] and len 2 give ["x","a","a"]. An absent or empty source
			// changes nothing.
			String[] hlNumAry = (String[]) returnMap.get(orgName+fromKey);
			if (hlNumAry!=null&&hlNumAry.length>=1){
				String fromValue = hlNumAry[0];
				for (int i = 0; i < len; i++) {
					String targetName = orgName + targetKey;
					String[] value = (String[]) returnMap.get(targetName);
					value = Arrays.copyOf(value, value.length + 1);
					value[value.length - 1]=fromValue;
					returnMap.put(targetName, value);
				}
			}
		}
	}

	static boolean validPhone(String phoneNumber,String matchStr,int maxLength,int minLength,String phoneNumberType){
		// replaceFirst removes the first literal occurrence of matchStr, which st has found at the
		// start; end strips its suffix itself and passes an empty matchStr.
		String phoneNumberRemoveHead = phoneNumber.replaceFirst(java.util.regex.Pattern.quote(matchStr),"");
		if("sj".equals(phoneNumberType)){
			if(!sj(phoneNumberRemoveHead)){
				return false;
			}
		}
		// maxLength wins when positive and requires an exact length. Otherwise a positive
		// minLength caps the length: with minLength 8, "1234567" passes and "123456789" fails. If
		// both are 0 or less, only the "sj" check applies.
		if(maxLength>0){
			if(phoneNumberRemoveHead.length() != maxLength){
				return false;
			}
		}else if(minLength>0){
			if (phoneNumberRemoveHead.length() > minLength){
				return false;
			}
		}
		return true;
	}
}
