package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each mdNNN method handles one bank's credit card repayment texts. All of them return either the
 * map from cm or null, and they write their notes into analyMapCache for the caller.
 */
public class ParseUtilFinanceS {
    /**
     * A static boolean starts false. Until it is set, the scene-type path below is closed and only
     * isRelaLoad can reach the parsing body.
     */
    static boolean haseq;

    public static Map<String, Object> md100(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // The || binds last, so isRelaLoad alone opens the body, whatever haseq, sceneType or
        // isSimList hold. Without it, the scene must be one of 300 to 304 and isSimList must be
        // false.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 300, 301, 302, 303, 304) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            // The result of isvm is stored as a string, so the checks below compare text, not a
            // boolean. The string "false" is what marks a miss for this entry.
            matchMap.put("deft", new String[]{isvm(content, "实扣", "", "") + ""});
            // Each non-default entry names "deft" as its second element. Only the "deft" entry is
            // a single-element array.
            matchMap.put("repayment", new String[]{(isvm(content, "账单应扣", "", "") + ""), "deft"});
            matchMap.put("card", new String[]{(isvm(content, "信用卡", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            // The default check comes before sameSceneBreak. A text without the default keyword
            // only records the bank name, and the scene break is never consulted.
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "重庆银行");
                    return null;
                }
            }
            // On a break the method marks ~sameSceneBreak and returns without setting @CORP_NAME.
            // Callers that read @CORP_NAME get nothing from this path.
            if (ParseUtilFinanceS.sameSceneBreak(m, "01004029")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            // The bank name pair is handed to every cm call in this method, so all results carry
            // the same bank name field.
            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "重庆银行"};
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                // Only a non-null result ends the method. A null falls through to recording the
                // bank name alone.
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_deductmoney", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004029", "15131641",
                    "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "重庆银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This is reached when the keyword groups miss or cm finds nothing. The caller still
            // learns which bank sent the text.
            analyMapCache.put("@CORP_NAME", "重庆银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md101(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Same guard shape as md100, with scenes 315 to 317.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 315, 316, 317) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "实扣", "", "") + ""});
            matchMap.put("repayment", new String[]{(isvm(content, "信用卡本期账单应扣", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "齐鲁银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004039")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "齐鲁银行"};
            // Only the "repayment" group is tested here. The "deft" hit was already required
            // above.
            if (ParseUtilFinanceS.ivm(matchMap, "repayment")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_deductmoney", "bank_cardclear_unit", "bank_cardclear_replydate", "bank_cardclear_money"},
                    "01004039", "15021505", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "齐鲁银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }

            }

            analyMapCache.put("@CORP_NAME", "齐鲁银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md102(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 318 to 321. The default keyword entry lists two phrases separated by a comma, and
        // the string is passed to isvm as is.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 318, 319, 320, 321) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "自动还款账户扣款,实还", "", "") + ""});
            matchMap.put("repayment", new String[]{(isvm(content, "偿还信用卡账款", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "兰州银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004050")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "兰州银行"};
            if (ParseUtilFinanceS.ivm(matchMap, "repayment")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_cardnum",
                    "bank_cardclear_cardname", "bank_cardclear_type", "bank_cardclear_money", "bank_cardclear_unit"}, "01004050", "13191418", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m,
                    "", "兰州银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This second attempt is not gated by ivm. It runs whenever the first attempt was
            // skipped or returned null, so a text that passed only the default check still reaches
            // cm.
            final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_deductmoney", "bank_cardclear_unit",
                "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004050", "16011225", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "兰州银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
            if (b != null) {
                return b;
            }

            analyMapCache.put("@CORP_NAME", "兰州银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md103(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Only scene 322 opens the scene path here.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 322) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "成功自动转账还款,还款", "", "") + ""});
            matchMap.put("repaid", new String[]{(isvm(content, "已结清", "", "") + ""), "deft"});
            matchMap.put("card", new String[]{isvm(content, "贷记卡,信用卡", "", "") + "", "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "温州银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004053")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "温州银行"};
            // The first attempt needs both "repaid" and "card".
            if (ParseUtilFinanceS.ivm(matchMap, "repaid,card")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_type",
                    "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_state"}, "01004053", "13151035", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "温州银行信用卡还款",
                    (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This needs "card" alone. It runs when "repaid" missed, or when the first attempt
            // returned null.
            if (ParseUtilFinanceS.ivm(matchMap, "card")) {
                final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_replydate",
                    "bank_cardclear_replytime", "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit"}, "01004053", "15091034", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m,
                    "", "温州银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (b != null) {
                    return b;
                }
            }

            analyMapCache.put("@CORP_NAME", "温州银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md104(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 270 to 272. The default entry lists three phrases, so this path is wider than the
        // "k_zhangdan" group tested later.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 270, 271, 272) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "实扣,还清,还款", "", "") + ""});
            matchMap.put("k_zhangdan", new String[]{(isvm(content, "账单应扣,本期账单已还清", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "云南农信");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004117")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "云南农信"};
            if (ParseUtilFinanceS.ivm(matchMap, "k_zhangdan")) {
                // The trailing comma in the array literal is legal Java and adds no fourth
                // element.
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_deductmoney", "bank_cardclear_money",}, "01004117", "13290940", "MEIZUPAY",
                    analyMapCache, "bank_cardclear_", null, m, "", "云南农信信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            analyMapCache.put("@CORP_NAME", "云南农信");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md105(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 245 and 246.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 245, 246) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "实扣", "", "") + ""});
            matchMap.put("repayment", new String[]{(isvm(content, "本期帐单应扣款", "", "") + ""), "deft"});
            matchMap.put("card", new String[]{(isvm(content, "贷记卡", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "福建农信");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004120")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "福建农信"};
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_deductmoney",
                    "bank_cardclear_unit", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004120", "14021713", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "福建农信信用卡还款",
                    (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // Same ivm condition and same field list as the attempt above. Only the fourth cm
            // argument differs. It runs only when the first attempt returned null.
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_deductmoney",
                    "bank_cardclear_unit", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004120", "14021714", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "福建农信信用卡还款",
                    (String[][]) null, (String[][]) null, sendInfo);
                if (b != null) {
                    return b;
                }
            }

            analyMapCache.put("@CORP_NAME", "福建农信");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md106(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 323 and 324. Here the default keyword itself is the repayment phrase, not a
        // deduction phrase.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 323, 324) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "信用卡还款", "", "") + ""});
            matchMap.put("type", new String[]{(isvm(content, "已还清,未还", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "包商银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004127")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "包商银行"};
            // The "type" group holds both the paid-off and the unpaid phrase, so either wording
            // passes.
            if (ParseUtilFinanceS.ivm(matchMap, "type")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_type",
                    "bank_cardclear_money", "bank_cardclear_moneytype", "*bank_cardclear_unpaid", "bank_cardclear_state"}, "01004127", "11171215", "MEIZUPAY", analyMapCache, "bank_cardclear_", null,
                    m, "", "包商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            analyMapCache.put("@CORP_NAME", "包商银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md107(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Ten consecutive scene types, 325 to 334, open the scene path.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 325, 326, 327, 328, 329, 330, 331, 332, 333, 334) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "实扣", "", "") + ""});
            matchMap.put("repayment", new String[]{(isvm(content, "本期账单应扣", "", "") + ""), "deft"});
            matchMap.put("card", new String[]{(isvm(content, "信用卡", "", "") + ""), "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "上海农商银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004128")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "上海农商银行"};
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_deductmoney", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004128", "13301341",
                    "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "上海农商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This repeats the first attempt's condition and fields with a different fourth cm
            // argument. It is tried only after the first returned null.
            if (ParseUtilFinanceS.ivm(matchMap, "repayment,card")) {
                final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_deductmoney", "bank_cardclear_money", "bank_cardclear_ad_content_arr"}, "01004128", "13301342",
                    "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "上海农商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (b != null) {
                    return b;
                }
            }

            analyMapCache.put("@CORP_NAME", "上海农商银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md108(Map<String, String> m, String content, HashMap<String, String> analyMapCache, Map<String, String> xmlMap,
                                            Map<String, String> metaMap, int sceneType, boolean isSimList, boolean isRelaLoad) throws Exception {
        // Scenes 198 to 200. The default keyword here is the bare card word, so this check is
        // broad.
        if ((ParseUtilFinanceS.haseq && eq(sceneType, 198, 199, 200) && !isSimList) || isRelaLoad) {
            Map<String, String[]> matchMap = new HashMap<String, String[]>();
            matchMap.put("deft", new String[]{isvm(content, "信用卡", "", "") + ""});
            matchMap.put("k_1", new String[]{(isvm(content, "可用额度为", "", "") + ""), "deft"});
            matchMap.put("k_2", new String[]{isvm(content, "转账转入人民币,存入人民币", "", "") + "", "deft"});
            // The sign entry matches the bank's own name in the text. That adds a third group that
            // ivm is asked about below.
            matchMap.put("k_sign", new String[]{isvm(content, "广州农商银行", "", "") + "", "deft"});
            // 默认关键词未命中时只记录机构名
            String[] ds = matchMap.get("deft");
            if (ds != null) {
                String d = ds[0];
                if ("false".equals(d)) {
                    analyMapCache.put("@CORP_NAME", "广州农商银行");
                    return null;
                }
            }

            if (ParseUtilFinanceS.sameSceneBreak(m, "01004129")) {
                analyMapCache.put("~sameSceneBreak", "true");
                return null;
            }

            final String[] sendInfo = new String[]{"bank_cardclear_bankname", "广州农商银行"};
            // All three groups, k_1, k_2 and k_sign, are passed to ivm together.
            if (ParseUtilFinanceS.ivm(matchMap, "k_1,k_2,k_sign")) {
                final Map<String, Object> a = cm(content, new String[]{"bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_replydate",
                    "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_creditmoney",
                    "bank_cardclear_ad_content_arr"}, "01004129", "13231427", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "广州农商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (a != null) {
                    return a;
                }
            }

            // This is the same condition and field list as above with a different fourth cm
            // argument. It runs only when the first attempt returned null.
            if (ParseUtilFinanceS.ivm(matchMap, "k_1,k_2,k_sign")) {
                final Map<String, Object> b = cm(content, new String[]{"bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_replydate",
                    "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_creditmoney",
                    "bank_cardclear_ad_content_arr"}, "01004129", "13240932", "MEIZUPAY", analyMapCache, "bank_cardclear_", null, m, "", "广州农商银行信用卡还款", (String[][]) null, (String[][]) null, sendInfo);
                if (b != null) {
                    return b;
                }
            }

            analyMapCache.put("@CORP_NAME", "广州农商银行");
            return null;
        }
        return null;
    }

}
