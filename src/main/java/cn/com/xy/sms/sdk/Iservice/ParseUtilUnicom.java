/*
 * Keeps static per-message state about the sender number and offers helpers that fill and query
 * it. parseFuncMessage rejects an empty phone or body, builds a map of phone and content, sets the
 * isTest flag from parseData, clears both hash sets and records the phone. st and end add a rule's
 * code hash to stEndPhone when the number starts or ends with a given fragment and the rest passes
 * validPhone; pn and eq then test a hash for membership. All of this state is static and
 * unsynchronized, so it always reflects the last phone that parseFuncMessage saw.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ParseUtilUnicom {

    /**
     * Keys looked up in the params map by sameSceneBreak.
     */
    public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
    public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";

    /**
     * Set on each parseFuncMessage call; decides whether toReplays treats map values as joined
     * strings or as String arrays.
     */
    private static boolean isTest = false;
    private static Map<String, Object> parseMessageWithRules(String message, String[] rules, String source,
            String readableRules,
            String func, HashMap<String, String> params,
            String mark, Map<String, String> funcMap,
            Map<String, String> fixedValues, String logReg,
            String filterReg, String[][] listfunc, String[][] smartRegex,
            String[] smartFields)
            throws Exception {
        // A null parse result passes through as null, and a result that fails checkMatchCount is
        // also turned into null.
        Map<String, Object> returnData = ParseUtilCommon.parseMessage(message, rules, source, readableRules, 1, func,
                params, mark, funcMap);
        if (returnData != null) {
            if (ParseUtilCommon.checkMatchCount(rules, returnData, true)) {
                Map<String, String> listFuncMap = null;
                Map<String, String> smartRegexMap = null;
                // Each row of listfunc and smartRegex is a pair: column 0 is the key and column 1
                // the value, and a later row with the same key overwrites an earlier one.
                if (listfunc != null && listfunc.length > 0) {
                    int funclength = listfunc.length;
                    listFuncMap = new HashMap<String, String>();
                    for (int i = 0; i < funclength; i++) {
                        listFuncMap.put(listfunc[i][0], listfunc[i][1]);
                    }
                }
                if (smartRegex != null && smartRegex.length > 0) {
                    smartRegexMap = new HashMap<String, String>();
                    for (String[] strings : smartRegex) {
                        smartRegexMap.put(strings[0], strings[1]);
                    }
                }
                returnData = ParseUtilCommon.makeMap(fixedValues, returnData, source, filterReg, readableRules, mark,
                        logReg,
                        listFuncMap,
                        smartRegexMap, smartFields);
            } else {
                returnData = null;
            }
        }
        return returnData;
    }

    /**
     * List that initeq searches; haseq records whether the current phone was found in it.
     */
    static List<String> eqpList = null;

    /**
     * Code hashes recorded by st and end for the current phone, cleared at the start of every
     * parseFuncMessage call.
     */
    static HashSet<Integer> stEndPhone = new HashSet<Integer>();
    static HashSet<Integer> eqPhone = new HashSet<Integer>();

    public static void end(String phone, int codeHash, String matchPhone, int maxlen, int minlen,
            String header_number) {
        // Example: phone "5551234" with matchPhone "1234" leaves "555", which validPhone checks;
        // the empty matchPhone passed on means nothing more is stripped.
        if (phone.endsWith(matchPhone)) {
            if (validPhone(phone.substring(0, phone.length() - matchPhone.length()), "", maxlen, minlen,
                    header_number)) {
                stEndPhone.add(codeHash);
            }
        }
    }

    public static boolean eq(int phone) {
        return eqPhone.contains(phone);
    }

    /**
     * Returns true when value equals any listed value; with no values given it returns false.
     */
    public static boolean eq(int value, int... value2) {
        if (value2.length >= 1) {
            for (int i : value2) {
                if (value == i) {
                    return true;
                }
            }
        }

        return false;
    }

    static boolean haseq = false;
    static String pnum = null;

    public static void initStEndPhone(String phone) {
    }

    // 初始化.代处理
    public static int initeq(String phone) {

        // Returns -1 when the phone is not in eqpList or the list is not set.
        return eqpList == null ? -1 : eqpList.indexOf(phone);
    }

    private static boolean isValidMessage(String body, String phone, String mark) {
        return ParseUtilCommon.isValidMsg(body, phone, mark);
    }

    private static boolean isValidMessage(String body, String phone, String mark, String reg) {
        return ParseUtilCommon.isValidMsg(body, phone, mark, reg);
    }

    private static boolean isValidResult(Map<String, Object> result) {
        return ParseUtilCommon.isValid(result);
    }

    private static boolean hasValidMatch(Map<String, String[]> result, String regName) {
        return ParseUtilCommon.isValidMatch(result, regName);
    }

    public static Map<String, Object> parseFuncMessage(String phone, String body, HashMap<String, String> params,
            boolean filterSignPlatfrom, Map<String, String> parseData) {
        if (ParseUtilCommon.isNull(phone) || ParseUtilCommon.isNull(body)) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phoneNumber", phone);
        map.put("content", body);
        // isTest is true only for the exact lowercase string "true"; parseData is copied after
        // phoneNumber and content, so its entries can overwrite those two keys.
        isTest = parseData != null && "true".equals(parseData.get("isTest"));
        if (parseData != null && !parseData.isEmpty()) {
            map.putAll(parseData);
        }
        try {
            stEndPhone.clear();
            eqPhone.clear();

            // pnum is consumed by the first pn call, which then sets it back to null.
            pnum = phone;
            haseq = initeq(phone) > -1;
            new HashMap<String, Object>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns whether st or end recorded this code hash for the current phone.
     */
    static boolean pn(int phone) {
        if (pnum != null) {
            initStEndPhone(pnum);
            pnum = null;
        }
        return stEndPhone.contains(phone);
    }

    private static boolean sameSceneBreak(Map<String, String> params, String value) {
        // The flag is compared ignoring case; a missing first-match entry gives false.
        if ("true".equalsIgnoreCase(params.get(FOR_XY_SMORKING_TEST))) {
            String firstMatch = params.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
            if (firstMatch != null && value.startsWith(firstMatch))
                return true;
        }
        return false;
    }

    /**
     * Accepts only 11-character strings starting with 13, 14, 15 or 18; e.g. "13800000000" passes,
     * "12800000000" fails.
     */
    static boolean sj(String phone) {
        if (phone.length() != 11) {
            return false;
        } else if (phone.startsWith("13") ||
                phone.startsWith("14") ||
                phone.startsWith("15") ||
                phone.startsWith("18")) {
            return true;
        }
        return false;
    }

    public static void st(String phone, int codeHash, String matchPhone, int maxlen, int minlen,
            String header_number) {
        // Passes the whole phone so validPhone strips matchPhone itself; because the phone starts
        // with it, the first occurrence removed is the leading one.
        if (phone.startsWith(matchPhone)) {
            if (validPhone(phone, matchPhone, maxlen, minlen, header_number)) {
                stEndPhone.add(codeHash);
            }
        }
    }

    /**
     * Appends the first entry of the getKey+mapKey1 value to the getKey+mapKey2 value,
     * toReplaySize times.
     */
    public static void toReplays(Map<String, Object> returnMap, String getKey, int toReplaySize,
            String mapKey1, String mapKey2) {
        if (isTest) {
            // In test mode values are strings joined by ParseUtilCommon.spilt, so the first
            // segment is taken by splitting.
            String reg = "" + returnMap.get(getKey + mapKey1);
            String regA = reg.split(ParseUtilCommon.spilt)[0];
            for (int i = 0; i < toReplaySize; i++) {
                String mapKey = getKey + mapKey2;
                String value = "" + returnMap.get(mapKey);
                returnMap.put(mapKey, value + ParseUtilCommon.spilt + regA);
            }
        } else {
            // Otherwise values are String arrays, and each pass copies the target one element
            // longer. Example: mapKey1 holds ["r","s"], mapKey2 holds ["a"] and toReplaySize is 2,
            // giving ["a","r","r"].
            String[] value = (String[]) returnMap.get(getKey + mapKey1);
            if (value != null && value.length >= 1) {
                String reg = value[0];
                for (int i = 0; i < toReplaySize; i++) {
                    String mapKey = getKey + mapKey2;
                    String[] regArr = (String[]) returnMap.get(mapKey);
                    String[] mvNewArr = Arrays.copyOf(regArr, regArr.length + 1);
                    mvNewArr[regArr.length] = reg;
                    returnMap.put(mapKey, mvNewArr);
                }
            }
        }

    }

    static boolean validPhone(String phone, String matchPhone, int maxlen, int minlen, String header_number) {
        // replaceFirst treats matchPhone as literal text and removes only its first occurrence.
        String number = phone.replaceFirst(Pattern.quote(matchPhone), "");
        boolean m = true;
        if ("sj".equals(header_number)) {
            m = sj(number);
        }
        if (!m) {
            return false;
        }
        // A positive maxlen demands exactly that length; otherwise a positive minlen acts as an
        // upper bound; otherwise any length passes. Example: phone "1065512345", matchPhone
        // "10655", maxlen 5 leaves "12345", length 5, so true.
        return maxlen > 0 ? number.length() == maxlen : (minlen > 0 ? number.length() <= minlen : true);
    }

}
