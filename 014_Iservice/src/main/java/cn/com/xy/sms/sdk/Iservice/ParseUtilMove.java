/*
 * Checks candidate phone-number strings against prefix, suffix and length rules, records the
 * indexes that pass, and appends repeated values inside a parsed result map. The class works
 * through static fields shared by every caller. parseFuncMessage clears the recorded indexes,
 * stores the sender number and sets the test flag. st and end then add indexes to stEndPhone, and
 * pn reads them back. toReplays chooses its string or array form from the isTest value left by the
 * latest parseFuncMessage call.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ParseUtilMove {
	public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	private static boolean isTest = false;
	static List<String> eqpList = null; 
	static HashSet<Integer> stEndPhone = new HashSet<Integer>();
    static HashSet<Integer> eqPhone = new HashSet<Integer>();
	static boolean haseq =false;
	static String pnum = null;
	/**
	 * Only when parseMessage returns a map and gKASz accepts it does this build the filter, alias
	 * and default lookups and pass them to makeMap; otherwise it returns null. In each lookup,
	 * pair[0] is the key and pair[1] the value, and a later duplicate key overwrites an earlier
	 * one. A null or empty pair array gives a null lookup, not an empty one.
	 */
	private static Map<String, Object> buildParsedMap(String content, String[] matchPatterns, String split,
			String excludePattern, String flag, HashMap<String, String> params, String type, Map<String, String> map,
			Map<String, String> parseRuleMap, String tag, String formatName, String[][] filterPairs,
			String[][] aliasPairs, String[][] defaultPairs, String[] arrays) throws Exception {
		Map<String, String[]> resultMap = ParseUtilCommon.parseMessage(content, matchPatterns, split, excludePattern,
				1, flag, params, type, map);
		if (resultMap != null) {
			if (ParseUtilCommon.gKASz(matchPatterns, resultMap, true)) {
				Map<String, String> aliasMap = null;
				Map<String, String> filterMap = null;
				Map<String, String> defaultValues = null;
				if (filterPairs != null && filterPairs.length > 0) {
					filterMap = new HashMap<>();
					for (String[] pair : filterPairs) {
						filterMap.put(pair[0], pair[1]);
					}
				}
				if (aliasPairs != null && aliasPairs.length > 0) {
					aliasMap = new HashMap<>();
					for (String[] pair : aliasPairs) {
						aliasMap.put(pair[0], pair[1]);
					}
				}
				if (defaultPairs != null && defaultPairs.length > 0) {
					defaultValues = new HashMap<>();
					for (String[] pair : defaultPairs) {
						defaultValues.put(pair[0], pair[1]);
					}
				}
				return ParseUtilCommon.makeMap(parseRuleMap, resultMap, split, formatName, excludePattern, type, tag,
						filterMap, aliasMap, defaultValues, arrays);
			}
		}
		return null;
	}

	/**
	 * The suffix is cut off here before validPhone runs, and validPhone gets an empty prefix. For
	 * example, "13800138000#" with content "#" is checked as "13800138000".
	 */
	public static void end(String value, int index, String content, int excludeIndex, int startIndex, String type) {
		if (value.endsWith(content)) {
			if (validPhone(value.substring(0, value.length() - content.length()), "", excludeIndex, startIndex, type)) {
				stEndPhone.add(index);
			}
		}
	}

	public static boolean eq(int index) {
		return eqPhone.contains(index);
	}
	
	/**
	 * Returns true when start equals any of ends; with no ends given the result is false.
	 */
	public static boolean eq(int start,int...ends) {
		boolean t = false;
		if(ends.length >= 1) {
			for(int end : ends) {	
				if(start == end) {
					t = true;
					break;
				}
			}
		}
		return t;
	}
	static void initStEndPhone(String pnum){
	}
	/**
	 * Gives -1 both when eqpList is null and when pnum is not in it, so parseFuncMessage's "> -1"
	 * test means the number is listed.
	 */
	public static int initeq(String pnum) {
		return eqpList == null ? -1 : eqpList.indexOf(pnum);
	}
	private static boolean isValidMessage(String value, String value2, String keyword) {
		return ParseUtilCommon.isValidMsg(value, value2, keyword);
	}

	private static boolean isValidMessage(String value, String value2, String keyword, String extra) {
		return ParseUtilCommon.isValidMsg(value, value2, keyword, extra);
	}

	private static boolean isValidResult(Map<String, Object> parsedResult) {
		return ParseUtilCommon.isValid(parsedResult);
	}

	private static boolean isValidMatch(Map<String, String[]> string, String id) {
		return ParseUtilCommon.isValidMatch(string, id);
	}

	public static Map<String, Object> parseFuncMessage(String _pnum, String _content, HashMap<String, String> params,
			boolean isHtml, Map<String, String> extra) {
		if (ParseUtilCommon.isNull(_pnum) || ParseUtilCommon.isNull(_content)) {
			return null;
		}
		Map<String, Object> orgMap = new HashMap<String, Object>();
		orgMap.put("phoneNumber", _pnum);
		orgMap.put("content", _content);
		// isTest is static, so this call's flag also governs later toReplays calls.
		isTest = extra != null && "true".equals(extra.get("isTest"));
		if (extra != null && !extra.isEmpty()) {
			orgMap.putAll(extra);
		}
		try {
			// Clearing stops indexes recorded for an earlier message from matching this one.
			stEndPhone.clear();
	       eqPhone.clear();
			pnum = _pnum;
			haseq = initeq(pnum) > -1;
			new HashMap<String, Object>();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
  /**
   * Only the first call after pnum is set runs initStEndPhone, because pnum is then nulled. Every
   * call reports whether st or end recorded the index.
   */
  static boolean pn(int index){
  	if(pnum != null){
  		initStEndPhone(pnum);
  		pnum = null;
  	}
  	return stEndPhone.contains(index);
  }
	/**
	 * extra must be non-null. The flag is compared without regard to case, and a missing
	 * first-match value never breaks.
	 */
	private static boolean sameSceneBreak(Map<String, String> extra, String content) {
		if ("true".equalsIgnoreCase(extra.get(FOR_XY_SMORKING_TEST))) {
			String firstMatch = extra.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
			if (firstMatch != null) {
				if (content.startsWith(firstMatch)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Accepts only 11-character values starting 13, 14, 15 or 18, so "17012345678" fails.
	 */
	static boolean sj(String value){
		return value.length() == 11 && (value.startsWith("13") || value.startsWith("14")
				|| value.startsWith("15") || value.startsWith("18"));
	}
	/**
	 * The whole value is passed along with the prefix, and validPhone removes that prefix.
	 */
	public static void st(String value, int index, String content, int excludeIndex, int startIndex, String type) {
		if (value.startsWith(content)) {
			if (validPhone(value, content, excludeIndex, startIndex, type)) {
				stEndPhone.add(index);
			}
		}
	}

	/**
	 * Copies the first value found under replay+code onto replay+codeId, size times. In test mode
	 * the entries are strings joined with ParseUtilCommon.spilt. Otherwise they are String arrays,
	 * and the codeId entry must already hold an array. For example, size 2, codeId ["a"] and code
	 * ["x","y"] give ["a","x","x"].
	 */
	public static void toReplays(Map<String, Object> parsedMap, String replay, int size, String code, String codeId) {
		if (isTest) {
			String fs = ("" + parsedMap.get(replay + code)).split(ParseUtilCommon.spilt)[0];
			for (int i = 0; i < size; i++) {
				String path = replay + codeId;
				String pfs = "" + parsedMap.get(path);
				String pfs1 = pfs + ParseUtilCommon.spilt + fs;
				parsedMap.put(path, pfs1);
			}
		} else {
			String replay1 = replay + code;
			String[] values = (String[]) parsedMap.get(replay1);
			if (values != null && values.length >= 1) {
				String fs = values[0];
				for (int i = 0; i < size; i++) {
					String path = replay + codeId;
					String[] pfs1 = (String[]) parsedMap.get(path);
					String[] pfs = Arrays.copyOf(pfs1, pfs1.length + 1);
					pfs[pfs1.length] = fs;
					parsedMap.put(path, pfs);
				}
			}
		}
	}

	static boolean validPhone(String phoneNumer, String value, int excludeIndex, int startIndex, String type) {
		// The second argument is matched literally, and only its first occurrence is
		// removed, so a prefix in st is stripped here; end strips its suffix before the call.
		phoneNumer = phoneNumer.replaceFirst(Pattern.quote(value), "");
		if ("sj".equals(type)) {
			if (!sj(phoneNumer)) {
				return false;
			}
		}
		// A positive excludeIndex demands that exact length. Otherwise a positive startIndex caps
		// the length, and if both are ≤0 any length passes. For example, excludeIndex 11 accepts
		// "13800138000".
		if (excludeIndex <= 0) {
			if (startIndex <= 0) {
				return true;
			} else {
				if (phoneNumer.length() <= startIndex) {
					return true;
				}
			}
		} else {
			if (phoneNumer.length() == excludeIndex) {
				return true;
			}
		}
		return false;
	}

}
