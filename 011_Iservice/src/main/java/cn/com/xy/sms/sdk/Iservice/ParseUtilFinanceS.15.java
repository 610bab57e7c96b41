package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each mdNNN method tries one bank's SMS templates in a fixed order and returns the first non-null
 * result from cm. On a miss it returns null, and the reason is left in smsContext. All methods
 * share one signature, so localValueMap and extendParam are accepted even where the body never
 * reads them.
 */
public class ParseUtilFinanceS {
    /**
     * This is a static boolean, so it is false until assigned. While it is false, the sub-key
     * match in each guard is skipped and only isnoSub can let a method run.
     */
    static boolean haseq;

    /**
     * 桂林银行
     */
    public static Map<String, Object> md179(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // && binds tighter than ||, so isnoSub alone enters the body whatever subkSize is. Without
        // isnoSub, three things must hold: haseq is set, eq matches one of 454–462, and this is
        // not the last sub-key. Across md179–md188 the sub-key lists do not overlap. For example,
        // 463 reaches only md180.
        if ((haseq && eq(subkSize, 454, 455, 456, 457, 458, 459, 460, 461, 462)
                        && (!isSubKeyLast)) || isnoSub) {
            // The scene check runs before any template is tried. A break leaves the
            // "~sameSceneBreak" marker and returns null, and @CORP_NAME is not written. Callers
            // can therefore tell a break from a plain no-match.
            if (sameSceneBreak(filterParam, "01001070")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            // resultMap starts as null, so the first template attempt always runs. Each later
            // attempt runs only if every earlier one returned null.
            Map<String, Object> resultMap = null;
            // The same two-element array goes to every cm call in this method, so the bank name is
            // stated once for all templates.
            String[] compositeField = new String[] { "bank_trade_bankname", "桂林银行" };
            // Every field name in the patterns below begins with this same prefix.
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // split(",") turns this string into a seven-element array, from
                // "bank_trade_cardnum" through "bank_trade_balance". The order of names is the
                // order passed to cm.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance";
                // The id "01001070" given here must match the one passed to sameSceneBreak above.
                // The same id is repeated in every cm call of this method, so a change must be
                // made in all of them.
                resultMap = cm(smsContent, pattern.split(","), "01001070", "05061051", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "桂林银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            // This is the fallback template. Putting it first would change which template wins
            // whenever both could match.
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001070", "15111111", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "桂林银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            // @CORP_NAME is written only after every template has failed, so a successful parse
            // leaves it untouched.
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "桂林银行");
            }
            // The result is null when all templates failed and non-null when one matched.
            return resultMap;
        }
        // This null is returned when the gate fails, and nothing is written to smsContext.
        return null;
    }
    /**
     * 沧州银行
     */
    public static Map<String, Object> md180(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // Only the single sub-key size 463 selects this method.
        if ((haseq && eq(subkSize, 463)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001071")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "沧州银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // This list has eight entries, one more than the second template of this method.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001071", "05061057", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "沧州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This template has no balance field and puts the card number fourth, so it is
                // tried only after the longer layout has failed.
                String pattern = "bank_trade_sidename,bank_trade_date,bank_trade_channel,bank_trade_cardnum,bank_trade_money,bank_trade_unit,bank_trade_type";
                resultMap = cm(smsContent, pattern.split(","), "01001071", "13191645", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "沧州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "沧州银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 廊坊银行
     */
    public static Map<String, Object> md181(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        if ((haseq && eq(subkSize, 464, 465)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001072")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "廊坊银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // split does not strip the leading '*', so the element passed to cm is
                // "*bank_trade_time" exactly as written.
                String pattern = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,*bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_currentbalance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001072", "05061058", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "廊坊银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This pattern string is identical to the one above, and only the fourth argument
                // to cm differs. The order of the two calls therefore decides which result wins
                // when both would match.
                String pattern = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,*bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_currentbalance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001072", "01091103", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "廊坊银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "廊坊银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 绍兴银行
     */
    public static Map<String, Object> md182(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // This method covers sub-key sizes 466–469 and has only one template to try.
        if ((haseq && eq(subkSize, 466, 467, 468, 469)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001073")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "绍兴银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance";
                resultMap = cm(smsContent, pattern.split(","), "01001073", "05061059", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "绍兴银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "绍兴银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 九江银行
     */
    public static Map<String, Object> md183(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // Nine sub-key sizes, 470–478, select this method, and it tries three templates.
        if ((haseq && eq(subkSize, 470, 471, 472, 473, 474, 475, 476, 477, 478)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001074")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "九江银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001074", "05061140", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "九江银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // The field list repeats the first template exactly, and only the fourth argument
                // to cm changes.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001074", "13151156", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "九江银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This layout starts with the counterparty name and has no balance, so it comes
                // last of the three.
                String pattern = "bank_trade_sidename,bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_money,bank_trade_unit,bank_trade_type";
                resultMap = cm(smsContent, pattern.split(","), "01001074", "13151215", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "九江银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "九江银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 烟台银行
     */
    public static Map<String, Object> md184(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        if ((haseq && eq(subkSize, 479)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001075")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "烟台银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // "*bank_trade_moneytype" keeps its '*' after the split, and it sits between the
                // type and money fields.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,*bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_balance";
                resultMap = cm(smsContent, pattern.split(","), "01001075", "05061207", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "烟台银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "烟台银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 上饶银行模板
     */
    public static Map<String, Object> md185(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // Without the inner parentheses around !isSubKeyLast, operator precedence still gives the
        // same grouping as the other guards.
        if ((haseq && eq(subkSize, 480, 481, 482, 483, 484)
                && !isSubKeyLast) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001076")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            // The C-style array declaration here has the same meaning as String[] compositeField.
            String compositeField[] = new String[] { "bank_trade_bankname", "上饶银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,*bank_trade_balance";
                resultMap = cm(smsContent, pattern.split(","), "01001076", "05060935", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "上饶银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "上饶银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 锦州银行
     */
    public static Map<String, Object> md186(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // Sub-key sizes 485–490 select this method, and it tries three templates.
        if ((haseq && eq(subkSize, 485, 486, 487, 488, 489, 490)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001077")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String compositeField[] = new String[] { "bank_trade_bankname", "锦州银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,*bank_trade_time,bank_trade_type,*bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_balance";
                resultMap = cm(smsContent, pattern.split(","), "01001077", "05060957", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "锦州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_time,bank_trade_type,*bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001077", "07161114", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "锦州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // Unlike the two templates before it, this one captures bank_trade_owner and
                // bank_trade_sidenum instead of the card number.
                String pattern = "bank_trade_owner,bank_trade_date,bank_trade_time,bank_trade_sidenum,bank_trade_type,bank_trade_money,bank_trade_unit";
                resultMap = cm(smsContent, pattern.split(","), "01001077", "13201212", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "锦州银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "锦州银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 嘉兴银行
     */
    public static Map<String, Object> md187(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        if ((haseq && eq(subkSize, 491, 492, 493)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001078")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "嘉兴银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // The first two date and time names, along with cardname and balance, carry a
                // leading '*'. They are passed to cm unchanged.
                String pattern = "*bank_trade_cardname,bank_trade_cardnum,*bank_trade_date,*bank_trade_time,bank_trade_type,bank_trade_typeinfo,bank_trade_money,*bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001078", "05061008", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "嘉兴银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This list has no date or unit field, and it is tried only after the starred
                // layout has returned null.
                String pattern = "bank_trade_cardnum,bank_trade_time,bank_trade_type,bank_trade_typeinfo,bank_trade_money,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001078", "15131701", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "嘉兴银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }

            if (resultMap == null) {
                // This is the last of three attempts, a six-field list with no time, unit or
                // balance.
                String pattern = "bank_trade_cardname,bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_typeinfo,bank_trade_money";
                resultMap = cm(smsContent, pattern.split(","), "01001078", "15131707", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "嘉兴银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "嘉兴银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 金华银行
     */
    public static Map<String, Object> md188(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        if ((haseq && eq(subkSize, 494, 495)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001079")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "金华银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // Both leading names carry '*' and are passed to cm with the prefix intact.
                String pattern = "*bank_trade_owner,*bank_trade_cardname,bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001079", "05061120", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "金华银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                // This template captures bank_trade_availablebalance rather than
                // bank_trade_balance.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_availablebalance";
                resultMap = cm(smsContent, pattern.split(","), "01001079", "15030951", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "金华银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_typeinfo,bank_trade_money,bank_trade_unit";
                resultMap = cm(smsContent, pattern.split(","), "01001079", "16070920", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "金华银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "金华银行");
            }
            return resultMap;
        }
        return null;
    }
    /**
     * 许昌银行模板
     */
    public static Map<String, Object> md189(Map<String, String> filterParam, String smsContent, HashMap<String, String> smsContext,
            Map<String, String> localValueMap, Map<String, String> extendParam, int subkSize, boolean isSubKeyLast,
            boolean isnoSub) throws Exception {
        // This method matches sub-key sizes 268 and 269, which lie outside the 454–495 run used by
        // the other methods in this class.
        if ((haseq && eq(subkSize, 268, 269)
                        && (!isSubKeyLast)) || isnoSub) {
            if (sameSceneBreak(filterParam, "01001080")) {
                smsContext.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> resultMap = null;
            String[] compositeField = new String[] { "bank_trade_bankname", "许昌银行" };
            String prefex = "bank_trade_";
            if (resultMap == null) {
                // The single template has no time field and ends with bank_trade_ad_content_arr,
                // seven names after the split.
                String pattern = "bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
                resultMap = cm(smsContent, pattern.split(","), "01001080", "05061217", "MEIZUPAY", smsContext,
                        prefex, null, filterParam, "", "许昌银行卡交易", (String[][]) null,
                        (String[][]) null, compositeField);
            }
            if (resultMap == null) {
                smsContext.put("@CORP_NAME", "许昌银行");
            }
            return resultMap;
        }
        return null;
    }
}
