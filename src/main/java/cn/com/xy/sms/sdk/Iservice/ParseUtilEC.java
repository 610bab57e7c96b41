/*
 * Static helpers for matching an SMS message against its sender number, with state kept in static
 * fields shared by all calls. parseFuncMessage resets that state for each message: it clears the
 * stEndPhone and eqPhone sets, stores the sender in pnum, sets haseq from eqpList, and reads the
 * isTest flag, then returns null. st and end add a numeric id to stEndPhone when the number starts
 * or ends with a given segment and the rest passes validPhone; pn and eq query the sets
 * afterwards. toReplays appends a field's first value to another field, as a delimited string in
 * test mode or as a String array otherwise.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ParseUtilEC {

	public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
    public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	/**
	 * Chosen per call by parseFuncMessage from the "isTest" entry of standardPro, and it picks
	 * which value shape toReplays expects.
	 */
	private static boolean isTest = false;
	static List<String> eqpList = (null);
	static HashSet<Integer> stEndPhone = new HashSet<Integer>();
	static HashSet<Integer> eqPhone = new HashSet<Integer>();

	static boolean haseq = false;
	/**
	 * Holds the sender until pn's first call consumes it and sets it back to null.
	 */
	static String pnum = null;

	private static Map<String, Object> parseWithConditions(String message,
			String[] prims, String startChar, String endChar, String otherChar,
			HashMap<String, String> matchPro, String sender,
			Map<String, String> attachParams, Map<String, String> regexMap,
			String regex, String formatKey, String[][] silpets,
			String[][] maxLentghs, String[] sameFields) throws Exception {

		// Yields null when parsing fails or the match-count check rejects the result; otherwise
		// the pair tables are turned into maps and passed to makeMap.
		Map<String, Object> map = (ParseUtilCommon.parseMessage(message, prims,
				startChar, endChar, 1, otherChar, matchPro, sender,
				attachParams));

		if (map == null) {
			return null;
		} else {
			if (!ParseUtilCommon.checkMatchCount(prims, map, true)) {
				return null;
			}

			Map<String, String> silpetMap = null;
			Map<String, String> maxLentghMap = null;
			if (silpets != null && silpets.length > 0) {
				silpetMap = new HashMap<String, String>();
				// Each inner array needs at least two entries, and a repeated key keeps its last
				// value.
				for (String[] sp : silpets) {
					silpetMap.put(sp[0], sp[1]);
				}
			}

			if (maxLentghs != null && maxLentghs.length > 0) {
				maxLentghMap = new HashMap<String, String>();
				for (String[] sp : maxLentghs) {
					maxLentghMap.put(sp[0], sp[1]);
				}
			}

			map = (ParseUtilCommon.makeMap(regexMap, map, startChar, formatKey,
					endChar, sender, regex, silpetMap, maxLentghMap, sameFields));
			return map;
		}
	}

	public static void end(String number, int numberInt, String npath,
			int min, int max, String key) {

		// Example: number "95588123" with npath "123" sends "95588" to validPhone with an empty
		// npath, so only the length and key rules apply.
		if (number.endsWith(npath)) {
			if (validPhone(number.substring(0, number.length() - npath.length()), "", min, max, key)) {
				stEndPhone.add(numberInt);
			}
		}
	}

	public static boolean eq(int searchNum) {
		return eqPhone.contains(searchNum);
	}
	
	/**
	 * Linear scan that stops at the first hit, and an empty list gives false; eq(5, 3, 5) is true.
	 */
	public static boolean eq(int searchNum,int ... anyNumberList){
		boolean result = false;
		if(anyNumberList.length>=1){
			int tmpNumber ;
			for(int i = 0 ;i<anyNumberList.length;i++){
				tmpNumber = anyNumberList[i];
				if(searchNum == tmpNumber)
				{
					result = true;
				   break;
				}
			}
		}
		return result;
	}

	static void initStEndPhone(String num) {
		

	}

	public static int initeq(String number) {
		// Gives -1 both when eqpList is null and when the number is absent.
		return eqpList == null ? -1 : eqpList.indexOf(number);
	}

	private static boolean isValidMessage(String message, String key,
			String not_key) {
		return ParseUtilCommon.isValidMsg(message, key, not_key);
	}

	private static boolean isValidMessageWithExtra(String message, String key,
			String regex, String not_key) {
		return ParseUtilCommon.isValidMsg(message, key, regex, not_key);
	}

	private static boolean isValidParsed(Map<String, Object> map) {
		return ParseUtilCommon.isValid(map);
	}

	private static boolean isValidMatch(Map<String, String[]> matchMap,
			String msgContent) {
		return ParseUtilCommon.isValidMatch(matchMap, msgContent);
	}

	public static Map<String, Object> parseFuncMessage(String phoneNum,
			String message, HashMap<String, String> abslouteArry,
			boolean isHttp, Map<String, String> standardPro) {

		if (ParseUtilCommon.isNull(phoneNum) || ParseUtilCommon.isNull(message)) {
			return null;
		}

		Map<String, String> localMap = new HashMap<String, String>();
		localMap.put("phoneNumber", phoneNum);
		localMap.put("content", message);

		// Recomputed on every call, so a null standardPro turns test mode off.
		isTest = standardPro != null && "true".equals(standardPro.get("isTest"));
		if (standardPro != null && !standardPro.isEmpty()) {
			// Entries named phoneNumber or content in standardPro overwrite the two values put
			// above.
			localMap.putAll(standardPro);
		}

		try {
			// Cleared before the new sender is stored, so ids from the previous message cannot
			// match.
			stEndPhone.clear();
			eqPhone.clear();

			pnum = phoneNum;

			haseq = (initeq(phoneNum) > -1) ? true : false;

			new HashMap<String, String>();

		} catch (Exception e) {

			e.printStackTrace();
		} 
		return null;

	}

	static boolean pn(int localPhone) {
		if (pnum != null) {
			// Runs once per parsed message: pnum is nulled so later calls only check the set.
			initStEndPhone(pnum);
			pnum = null;
		}
		return stEndPhone.contains(localPhone);
	}

	private static boolean sameSceneBreak(Map<String, String> attachParams,
			String msgContent) {
		// Matching is case-insensitive, and attachParams must not be null.
		if ("true".equalsIgnoreCase(attachParams.get(FOR_XY_SMORKING_TEST))) {
             String match_value = attachParams.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
             if(match_value!=null){
            	 if(msgContent.startsWith(match_value)){
            		 return true;
            	 }
             }
		}
		return false;
	}

	static boolean sj(String phoneNumber) {

		// The length check comes first, so "13800000000" passes while a 10-digit "1380000000" or
		// an 11-digit "17000000000" fails.
		return phoneNumber.length() != 11 ? false : phoneNumber
				.startsWith("13")
				|| phoneNumber.startsWith("14") || phoneNumber.startsWith("15")
				|| phoneNumber.startsWith("18");

	}

	public static void st(String number, int numberInt,
			String npath, int min, int max, String key) {

		if ((number.startsWith(npath))) {
			// Example: "10086" with npath "100" is checked as "86".
			if (validPhone(number, npath, min, max, key)) {
				stEndPhone.add(numberInt);
			}
		}
	}
	
	
	public static void toReplays(Map<String, Object> standardParams, String field, int n, String source, String replay) {
		if(isTest){
			// In test mode values are delimited strings; only the first segment of the source is
			// appended, once per round.
			String val = (standardParams.get(field+source)+"").split(ParseUtilCommon.spilt)[0];
			for (int i = 0; i < n; i++) {
				standardParams.put(field+replay, standardParams.get(field+replay)+ParseUtilCommon.spilt+val);
			}
		}else{
			// Otherwise values are String arrays, and the replay field must already hold one.
			String[] val = (String[])standardParams.get(field+source);

			if (val != null && val.length >= 1) {
				String v = val[0];
				//first replay n times
				for (int i = 0; i < n; i++) {
					// Each round copies the array one slot longer, so a replay of {"a"} with v "x"
					// and n 2 becomes {"a","x","x"}.
					String[] newv = Arrays.copyOf((String[])standardParams.get(field+replay), ((String[])standardParams.get(field+replay)).length + 1);
					newv[((String[])standardParams.get(field+replay)).length] = v;
					standardParams.put(field+replay, newv);
				}
			}
			
		}

	}

	static boolean validPhone(String number, String npath, int min,
			int max, String key) {
		// npath is taken as plain text and only its first occurrence is removed. st checks startsWith
		// first, so this strips the prefix; end passes the number without its suffix and an empty npath.
		String phoneNumber = number.replaceFirst(java.util.regex.Pattern.quote(npath), "");
		// The "sj" key adds the mobile-format test. After that, a positive min requires exactly
		// that length, or else a positive max caps it; with min 0 and max 5, "86" passes.
		if (("sj".equals(key) && !sj(phoneNumber)))
			return false;
		else if (min > 0)// 有极限值
			return phoneNumber.length() == min;
		else
			// 没有极限
			return max > 0 ? phoneNumber.length() <= max : true;
	}

}
