/*
 * Keeps static phone-number matching state for SMS parsing and builds parsed result maps through
 * ParseUtilCommon. parseFuncMessage clears the shared key sets and records the number; st and end
 * add integer keys when a number has a given prefix or suffix and passes the length and mobile
 * rules; hasStEndPhone and eq then query those sets. buildParsedMap turns key/value pair arrays
 * into maps and passes them to makeMap, and toReplays appends a count value to a replay entry. The
 * static fields are shared by all calls, so one message's state stays until the next
 * parseFuncMessage clears it.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ParseUtilLife {
    public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
    public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
    private static boolean isTest = false;
    static List<String> eqpList = null;
    static HashSet<Integer> stEndPhone = new HashSet<>();
    static HashSet<Integer> eqPhone = new HashSet<>();
    static boolean haseq = false;
    static String pnum = null;

    /**
     * Returns null when parsing yields nothing or gKASz returns false. Each pair row uses index 0
     * as key and index 1 as value, and a later duplicate key overwrites an earlier one. A null or
     * empty pair array gives a null map, not an empty one.
     */
    private static Map<String, Object> buildParsedMap(String phoneNumber, String[] moreValueResultKeys, String simpleResultJsonTemplateName, String matchTemplateJsonTemplateName, String replayTemplateJsonTemplateName, HashMap<String, String> textVars, String regex, Map<String, String> moreValueResultRegexMappedKeys, Map<String, String> sameKeys, String bodyCodeMoreValueResultKey, String mianbody_more_val_rep_kv_regex, String[][] spl, String[][] secondKeyValues, String[][] thirdKeyValues, String[] flowValueReplyResultKeys) throws Exception {
        Map parsedMap = ParseUtilCommon.parseMessage(phoneNumber, moreValueResultKeys, simpleResultJsonTemplateName, matchTemplateJsonTemplateName, 1, replayTemplateJsonTemplateName, textVars, regex, moreValueResultRegexMappedKeys);
        if (parsedMap == null) {
            return null;
        }
        if (!ParseUtilCommon.gKASz(moreValueResultKeys, parsedMap, true)) {
            return null;
        }
        Map splMap = null;
        Map secondMap = null;
        Map thirdMap = null;
        // A row shorter than two elements throws ArrayIndexOutOfBoundsException.
        if (spl != null && spl.length > 0) {
            splMap = new HashMap();
            for (String[] kv : spl) {
                splMap.put(kv[0], kv[1]);
            }
        }
        if (secondKeyValues != null && secondKeyValues.length > 0) {
            secondMap = new HashMap();
            for (String[] kv2 : secondKeyValues) {
                secondMap.put(kv2[0], kv2[1]);
            }
        }
        if (thirdKeyValues != null && thirdKeyValues.length > 0) {
            thirdMap = new HashMap();
            for (String[] kv3 : thirdKeyValues) {
                thirdMap.put(kv3[0], kv3[1]);
            }
        }
        return ParseUtilCommon.makeMap(sameKeys, parsedMap, simpleResultJsonTemplateName, mianbody_more_val_rep_kv_regex, matchTemplateJsonTemplateName, regex, bodyCodeMoreValueResultKey, splMap, secondMap, thirdMap, flowValueReplyResultKeys);
    }

    private static boolean isValidMsg(String sceneId, String phoneNumber, String content) {
        return ParseUtilCommon.isValidMsg(sceneId, phoneNumber, content);
    }

    private static boolean isValidMsgWithExtra(String sceneId, String from, String phoneNumber, String content) {
        return ParseUtilCommon.isValidMsg(sceneId, from, phoneNumber, content);
    }

    private static boolean isValidResult(Map<String, Object> result) {
        return ParseUtilCommon.isValid(result);
    }

    private static boolean isValidMatch(Map<String, String[]> result, String key) {
        return ParseUtilCommon.isValidMatch(result, key);
    }

    public static Map<String, Object> parseFuncMessage(String phoneNumber, String content, HashMap<String, String> textVars, boolean testFlag, Map<String, String> extVar) {
        // A null phone number or content returns before any static state is changed.
        if (ParseUtilCommon.isNull(phoneNumber) || ParseUtilCommon.isNull(content)) {
            return null;
        }
        Map<String, Object> otherInfo = new HashMap();
        otherInfo.put("phoneNumber", phoneNumber);
        otherInfo.put("content", content);
        // isTest is set on every call and is false when extVar has no entries.
        isTest = extVar != null && "true".equals(extVar.get("isTest"));
        if (!(extVar == null || extVar.isEmpty())) {
            // extVar is copied after phoneNumber and content, so its entries can overwrite those
            // two keys.
            otherInfo.putAll(extVar);
        }
        try {
            // Clearing the sets and storing pnum makes hasStEndPhone rebuild the start/end keys
            // for this number on its next call. haseq is true only when eqpList is set and
            // contains the number.
            stEndPhone.clear();
            eqPhone.clear();
            pnum = phoneNumber;
            haseq = initeq(phoneNumber) > -1;
            new HashMap<String, String[]>();
        } catch (Exception e) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }
        return null;
    }

    private static boolean sameSceneBreak(Map<String, String> extVar, String content) {
        // The flag check ignores case. For example, flag "TRUE", first match "abc" and content
        // "abcdef" give true. extVar must not be null.
        if (!"true".equalsIgnoreCase(extVar.get("FOR_XY_SMORKING_TEST"))) {
            return false;
        }
        String fistbodyCode = extVar.get("FOR_XY_SMORKING_TEST_FIRST_MATCH");
        if (fistbodyCode == null || !content.startsWith(fistbodyCode)) {
            return false;
        }
        return true;
    }

    static boolean isMobileNumber(String mobiles) {
        // Only the length and the two-character prefix are checked, not whether the characters are
        // digits. "15912345678" gives true and "17012345678" gives false. A null argument throws.
        int length = mobiles.length();
        if (length == 11 && (mobiles.startsWith("13") || mobiles.startsWith("14") || mobiles.startsWith("15") || mobiles.startsWith("18"))) {
            return true;
        }
        return false;
    }

    static void initStEndPhone(String phoneNumber) {
    }

    static boolean hasStEndPhone(int key) {
        // pnum is used once: the first lookup after parseFuncMessage runs initStEndPhone and
        // clears pnum, so later lookups only read the set.
        if (pnum != null) {
            initStEndPhone(pnum);
            pnum = null;
        }
        return stEndPhone.contains(key);
    }

    public static int initeq(String num) {
        // Returns the number's position in eqpList, or -1 when the list is null or does not
        // contain it.
        return eqpList == null ? -1 : eqpList.indexOf(num);
    }

    // Strips the first occurrence of startStr, then checks the rule and the remaining length
    static boolean validPhone(String num, String startStr, int len, int maxlen, String rulename) {
        // replaceFirst removes the first literal occurrence of startStr. end() removes the suffix
        // itself and passes an empty startStr.
        num = num.replaceFirst(java.util.regex.Pattern.quote(startStr), "");
        if ("sj".equals(rulename) && !isMobileNumber(num)) {
            return false;
        }
        // A positive len demands that exact length and maxlen is then ignored. When both are zero
        // or less, no length check is made. For example, "8613912345678" with startStr "86", len
        // 11 and rule "sj" becomes "13912345678" and passes.
        if (len > 0) {
            if (num.length() != len) {
                return false;
            }
        } else if (maxlen > 0 && num.length() > maxlen) {
            return false;
        }
        return true;
    }

    public static void st(String num, int key, String startStr, int len, int maxlen, String rulename) {
        // For example, num "013912345678" with startStr "0", len 11 and rule "sj" adds key.
        if (num.startsWith(startStr) && validPhone(num, startStr, len, maxlen, rulename)) {
            stEndPhone.add(key);
        }
    }

    public static void end(String num, int key, String endStr, int len, int maxlen, String rulename) {
        // For example, "13912345678001" with endStr "001" is checked as "13912345678".
        if (num.endsWith(endStr) && validPhone(num.substring(0, num.length() - endStr.length()), "", len, maxlen, rulename)) {
            stEndPhone.add(key);
        }
    }

    public static boolean eq(int key) {
        // Membership test on eqPhone, which parseFuncMessage clears.
        return eqPhone.contains(key);
    }

    public static boolean eq(int key, int... p) {
        // True when key equals any of the listed values; an empty list gives false.
        if (p.length < 1) {
            return false;
        }
        for (int i = 0; i < p.length; i++) {
            if (key == p[i]) {
                return true;
            }
        }
        return false;
    }

    public static void toReplays(Map<String, Object> map, String k, int c, String cntKey, String reKey) {
        int i;
        String reStr;
        String replay;
        // In test mode both entries are strings joined by ParseUtilCommon.spilt. The first segment
        // of k+cntKey is appended c times to k+reKey. For example, with separator "|", count
        // "5|6", reply "a" and c 2, the result is "a|5|5".
        if (isTest) {
            reStr = "" + map.get(k + cntKey);
            replay = reStr.split(ParseUtilCommon.spilt)[0];
            for (i = 0; i < c; i++) {
                String replayK = k + reKey;
                String repaly = "" + map.get(replayK);
                map.put(replayK, repaly + ParseUtilCommon.spilt + replay);
            }
            return;
        }
        // Otherwise both entries must be String arrays. Each pass copies the reply array one
        // element longer and puts the first count element at the end. For example, count
        // {"5","6"}, reply {"a"} and c 2 give {"a","5","5"}.
        String[] targetCntNum = (String[]) map.get(k + cntKey);
        if (targetCntNum == null || targetCntNum.length < 1) {
            return;
        }
        replay = targetCntNum[0];
        for (i = 0; i < c; i++) {
            String replayK2 = k + reKey;
            String[] replaylist = (String[]) map.get(replayK2);
            int nlen = replaylist.length + 1;
            replaylist = Arrays.copyOf(replaylist, nlen);
            replaylist[nlen - 1] = replay;
            map.put(replayK2, replaylist);
        }
    }
}
