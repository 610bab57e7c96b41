/*
 * Tracks, in static state shared by every caller, which phone indexes a message starts or ends
 * with, and wraps ParseUtilCommon checks used while parsing messages. parseFuncMessage resets the
 * index sets, saves the sender in pnum and sets haseq from eqpList. st and end then record
 * matching indexes, and pn and eq read them back. buildParsedMap runs ParseUtilCommon.parseMessage
 * and, when enough keywords matched, builds the final map with makeMap. Since all fields are
 * static, parsing two messages at once would mix their state.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ParseUtilLife {

	/**
	 * While null, initeq returns -1 for any number, so haseq stays false.
	 */
	static List<String> eqpList = null;

	/**
	 * Indexes added by st and end and read by pn; parseFuncMessage clears them at the start of
	 * each message.
	 */
	static HashSet<Integer> stEndPhone = new HashSet<Integer>();
	static HashSet<Integer> eqPhone = new HashSet<Integer>();
	static boolean haseq = false;
	public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	/**
	 * Sender saved by parseFuncMessage; pn hands it to initStEndPhone once, then clears it so
	 * later pn calls skip that step.
	 */
	static String pnum = null;
	/**
	 * Set again on each parseFuncMessage call; toReplays uses it to choose joined strings over
	 * String[] values.
	 */
	private static boolean isTest = false;

	/**
	 * Returns null when parseMessage gives null or checkMatchCount rejects the match. Each
	 * bindKeyword or tips row needs at least two entries, row[0] as key and row[1] as value, and a
	 * repeated key keeps the last row. A null or empty array leaves its map null for makeMap.
	 */
	private static Map<String, Object> buildParsedMap(String content, String[] kwarray, String phoneNumber,
			String templateId, String simInfo, HashMap<String, String> kwmap, String matchedKeywords,
			Map<String, String> formatCatch, Map<String, String> detailFilter, String subinfo, String numberRule,
			String[][] bindKeyword, String[][] tips, String[] objectRegex) throws Exception {
		Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, kwarray, phoneNumber, templateId,
				1, simInfo, kwmap, matchedKeywords, formatCatch);
		if (resultMap != null) {
			if (ParseUtilCommon.checkMatchCount(kwarray, resultMap, true)) {
				Map<String, String> bindkeyMap = null;
				Map<String, String> tipsMap = null;
				if (bindKeyword != null && bindKeyword.length > 0) {
					bindkeyMap = new HashMap<>();
					String[] tempKeys;
					for (String[] keys : bindKeyword) {
						tempKeys = keys;
						bindkeyMap.put(tempKeys[0], tempKeys[1]);
					}
				}
				if (tips != null && tips.length > 0) {
					tipsMap = new HashMap<>();
					String[] tempTips;
					for (String[] tips_ : tips) {
						tempTips = tips_;
						tipsMap.put(tempTips[0], tempTips[1]);
					}
				}
				resultMap = ParseUtilCommon.makeMap(detailFilter, resultMap, phoneNumber, numberRule, templateId,
						matchedKeywords, subinfo, bindkeyMap, tipsMap, objectRegex);
			} else {
				resultMap = null;
			}
		}
		return resultMap;
	}

	public static void end(String content, int index, String phone, int len, int maxLen, final String simId) {
		// Cuts the trailing phone off and checks the rest; passing "" as phone makes validPhone
		// strip nothing. Example: content "13812345678000", phone "000" checks "13812345678".
		if (content.endsWith(phone) && validPhone(content.substring(0, content.length() - phone.length()), "", len, maxLen, simId)) {
			stEndPhone.add(index);
		}
	}

	public static boolean eq(int index) {
		return eqPhone.contains(index);
	}

	/**
	 * Only compares index with anyArgs and never reads eqPhone; no extra arguments gives false.
	 */
	public static boolean eq(int index, int... anyArgs) {
		boolean res = false;
		if (anyArgs.length >= 1) {
			for (int tempIndex : anyArgs) {
				if (index == tempIndex) {
					return true;
				}
			}
		}
		return res;
	}

	static void initStEndPhone(String phoneNumber) {
	}

	public static int initeq(String phoneNumber) {
		return eqpList == null ? -1 : eqpList.indexOf(phoneNumber);
	}

	private static boolean isValidMessage(String content_, String userId, String paramsJson) {
		return ParseUtilCommon.isValidMsg(content_, userId, paramsJson);
	}

	private static boolean isValidMessageWithFlag(String content_, String userId, String paramsJson,
			String flagKeyword) {
		return ParseUtilCommon.isValidMsg(content_, userId, paramsJson, flagKeyword);
	}

	private static boolean isValidParsedMap(Map<String, Object> resultMap) {
		return ParseUtilCommon.isValid(resultMap);
	}

	private static boolean isValidMatchMap(Map<String, String[]> matchMap, String replaceKey) {
		return ParseUtilCommon.isValidMatch(matchMap, replaceKey);
	}

	public static Map<String, Object> parseFuncMessage(String sourceNumber, String smsContent,
			HashMap<String, String> contentFilter, boolean flagKeywordMatched, Map<String, String> dynamicReqParam) {
		if (ParseUtilCommon.isNull(sourceNumber) || ParseUtilCommon.isNull(smsContent)) {
			return null;
		}
		Map<String, Object> formatCatch = new HashMap<>();
		String children = sourceNumber;
		String service = smsContent;
		formatCatch.put("phoneNumber", children);
		formatCatch.put("content", service);
		// Only the exact lowercase string "true" turns test mode on.
		isTest = dynamicReqParam != null && "true".equals(dynamicReqParam.get("isTest"));
		if (dynamicReqParam != null && !dynamicReqParam.isEmpty()) {
			// Copied after the two fixed entries, so a dynamic "phoneNumber" or "content" key
			// overwrites them.
			formatCatch.putAll(dynamicReqParam);
		}
		try {
			stEndPhone.clear();
			eqPhone.clear();
			ParseUtilLife.pnum = children;
			haseq = ParseUtilLife.initeq(children) > -1;
			Map<String, Object> temp = new HashMap<String, Object>();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static boolean pn(int index) {
		if (pnum != null) {
			initStEndPhone(pnum);
			pnum = null;
		}
		return stEndPhone.contains(index);
	}

	/**
	 * context must not be null. Gives true only when the test flag reads "true" in any case and
	 * the content starts with the stored first-match prefix.
	 */
	private static boolean sameSceneBreak(Map<String, String> context, String smsContent) {
		boolean isBreak = false;
		if ("true".equalsIgnoreCase(context.get(FOR_XY_SMORKING_TEST))) {
			String s = context.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
			if (s != null && smsContent.startsWith(s)) {
				return true;
			}
		}
		return isBreak;
	}

	static boolean sj(String phoneNumber) {
		// Checks only length and prefix, not that every character is a digit: "13812345678"
		// passes, "17812345678" fails.
		if (phoneNumber.length() == 11) {
			if (phoneNumber.startsWith("13") || phoneNumber.startsWith("14") || phoneNumber.startsWith("15")
					|| phoneNumber.startsWith("18")) {
				return true;
			}
		}
		return false;
	}

	public static void st(String content, int index, String phone, int len, int maxLen, final String simId) {
		// The phone is a prefix here, so validPhone strips it and measures the remainder.
		if (content.startsWith(phone) && validPhone(content, phone, len, maxLen, simId)) {
			stEndPhone.add(index);
		}
	}

	/**
	 * Takes the first value stored under realList + numberList and appends it
	 * maxLen times to the values stored under realList + converList.
	 */
	public static void toReplays(final Map<String, Object> valueMap, String realList, int maxLen,
			String numberList, String converList) {
		int i = 0;
		if (isTest) {
			// In test mode values are strings joined by spilt. A missing key becomes "null".
			String phone = ("" + valueMap.get(realList + numberList)).split(ParseUtilCommon.spilt)[0];
			for (; i < maxLen; i++) {
				String convertListKey = realList + converList;
				String tempLastValue = ("" + valueMap.get(convertListKey));
				valueMap.put(convertListKey, tempLastValue + ParseUtilCommon.spilt + phone);
			}
		} else {
			String[] tempPhone = (String[]) valueMap.get(realList + numberList);
			if (tempPhone != null && tempPhone.length >= 1) {
				String phone = tempPhone[0];
				for (; i < maxLen; i++) {
					String convertListKey = realList + converList;
					String[] tempLastValues = (String[]) valueMap.get(convertListKey);
					// Adds one copy per pass. With maxLen 2, numbers ["a"] and converted ["x"],
					// the result is ["x","a","a"].
					String[] copyValues = Arrays.copyOf(tempLastValues, tempLastValues.length + 1);
					copyValues[tempLastValues.length] = phone;
					valueMap.put(convertListKey, copyValues);
				}
			}
		}
	}

	/**
	 * Strips only the first literal occurrence of phone, then checks what is left.
	 * len > 0 needs an exact length, otherwise maxLen > 0 sets an upper bound, otherwise any
	 * length passes. Example: content "8613812345678", phone "86" leaves "13812345678", length 11.
	 */
	static boolean validPhone(String content, String phone, int len, int maxLen, final String simId) {
		// Pattern.quote makes regex characters in phone count literally, and only the first
		// occurrence is removed, wherever it sits.
		phone = content.replaceFirst(java.util.regex.Pattern.quote(phone), "");
		// The sj mobile check applies only when simId is "sj". A len of 0 or less falls through to
		// the maxLen bound.
		return (!"sj".equals(simId) || sj(phone))
				&& (len > 0 ? phone.length() == len : (maxLen > 0 ? phone.length() <= maxLen : true));
	}
}
