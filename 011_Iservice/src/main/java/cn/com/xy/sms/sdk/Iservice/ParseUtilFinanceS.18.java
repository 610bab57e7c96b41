package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行
 *
 */
public class ParseUtilFinanceS {

    /**
     * Shared by every mdNNN method in this class and starts false, as any static boolean does.
     * While it stays false, a method parses only when isSendPort is true, whatever matchNum and
     * isPdu hold.
     */
    static boolean haseq;

    /**
     * 莱商银行卡交易
     */
    public static Map<String, Object> md208(
            Map<String, String> headMap, String smsContent,
            HashMap<String, String> smsParams, Map<String, String> regexMap,
            Map<String, String> supportFiledMap,
            int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // The && group binds before ||, so isSendPort alone opens the branch. Otherwise haseq must
        // be set, matchNum must be 521 and the message must not be a PDU.
        if ((haseq && eq(matchNum, 521) && !isPdu) || isSendPort) {
            // This scene code must stay equal to the third argument of both calls below. Each
            // method in this class uses its own code, counting up by one from 01001100 in md208 to
            // 01001112 in md220.
            if (sameSceneBreak(headMap, "01001100")) {
                // A scene break still returns null, so this flag in smsParams is the only way a
                // caller can tell it apart from a message that was not handled or did not match.
                // No template is tried on this path and @CORP_NAME is not set.
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                // One array is passed to both calls below, so either result is given the same
                // bank-name pair.
                String[] rong360Key = new String[]{"bank_trade_bankname", "莱商银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                        "*bank_trade_time", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_moneytype",
                        "bank_trade_money"}, "01001100", "05101402", "MEIZUPAY", smsParams, "bank_trade_", null,
                        headMap, "", "莱商银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                // Templates are tried in order and the first non-null result wins. The second call
                // runs only when this one returns null, so swapping them changes which template
                // wins a message both can match.
                if (returnMap != null) {
                    return returnMap;
                }
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                                "*bank_trade_time", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_moneytype",
                                "bank_trade_money"}, "01001100", "13151355", "MEIZUPAY", smsParams, "bank_trade_", null,
                        headMap, "", "莱商银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // Reached only when every template returned null. The bank name is left in
                // smsParams even though the method still returns null.
                smsParams.put("@CORP_NAME", "莱商银行");
            }
        }

        // Null here also covers a closed gate, where smsParams is left untouched.
        return null;

    }

    /**
     * 德州银行卡交易
     */
    public static Map<String, Object> md209(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 522, 523 or 524.
        if ((haseq && eq(matchNum, 522, 523, 524) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001101")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "德州银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                                "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001101", "05101427",
                        "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "德州银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback starts with bank_trade_sidename and ends with bank_trade_type, an
                // order unlike the first template, so each field list belongs with its own
                // template code.
                returnMap = cm(smsContent, new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                                "bank_trade_cardnum", "bank_trade_money", "bank_trade_unit", "bank_trade_type"}, "01001101", "01141153",
                        "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "德州银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "德州银行");
            }
        }

        return null;

    }

    /**
     * 临商银行卡交易
     */
    public static Map<String, Object> md210(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 525.
        if ((haseq && eq(matchNum, 525) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001102")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "临商银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"*bank_trade_cardname",
                        "bank_trade_cardnum", "*bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001102", "05101447", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "临商银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }
                // The fallback starts with bank_trade_owner instead of the card name and has no
                // balance field.
                returnMap = cm(smsContent, new String[]{"bank_trade_owner",
                                "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_money",
                                "bank_trade_unit", "bank_trade_type"}, "01001102", "15040918", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "临商银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "临商银行");
            }
        }

        return null;

    }

    /**
     * 日照银行卡交易
     */
    public static Map<String, Object> md211(
            Map<String, String> headMap, String smsContent,
            HashMap<String, String> smsParams, Map<String, String> regexMap,
            Map<String, String> supportFiledMap,
            int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 526 to 528.
        if ((haseq && eq(matchNum, 526, 527, 528) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001103")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "日照银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                        "bank_trade_time", "bank_trade_type", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance"}, "01001103", "05101500", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "日照银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback has no time, unit or balance field but adds bank_trade_moneytype.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum",
                                "bank_trade_cardname", "bank_trade_date", "bank_trade_type",
                                "bank_trade_money", "bank_trade_moneytype"}, "01001103", "15051642", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "日照银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "日照银行");
            }
        }

        return null;

    }

    /**
     * 重庆三峡银行卡交易
     */
    public static Map<String, Object> md212(
            Map<String, String> headMap, String smsContent,
            HashMap<String, String> smsParams, Map<String, String> regexMap,
            Map<String, String> supportFiledMap,
            int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by any matchNum from 529 to 537.
        if ((haseq && eq(matchNum, 529, 530, 531, 532, 533, 534, 535, 536, 537) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001104")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "重庆三峡银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance"}, "01001104", "05101539", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "重庆三峡银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // The field list is the same as in the first call; only the template code differs,
                // so order alone decides which template wins.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date",
                                "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                                "bank_trade_unit", "bank_trade_balance"}, "01001104", "01121159", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "重庆三峡银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "重庆三峡银行");
            }
        }
        return null;

    }

    /**
     * 攀枝花市商业银行卡交易
     */
    public static Map<String, Object> md213(
            Map<String, String> headMap, String smsContent,
            HashMap<String, String> smsParams, Map<String, String> regexMap,
            Map<String, String> supportFiledMap,
            int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 538 to 542.
        if ((haseq && eq(matchNum, 538, 539, 540, 541, 542) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001105")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "攀枝花市商业银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance",
                        "bank_trade_ad_content_arr"}, "01001105", "05101629", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "攀枝花市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback drops bank_trade_ad_content_arr from the first list and keeps the
                // rest in the same order.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
                                "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"}, "01001105", "01130923", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "攀枝花市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "攀枝花市商业银行");
            }
        }

        return null;

    }

    /**
     * 宜宾市商业银行卡交易
     */
    public static Map<String, Object> md214(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 543 to 549.
        if ((haseq && eq(matchNum, 543, 544, 545, 546, 547, 548, 549) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001106")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "宜宾市商业银行"};
                // Only one template is tried here; a null result goes straight to recording the
                // bank name.
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "*bank_trade_balance"}, "01001106", "05101650", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "宜宾市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "宜宾市商业银行");
            }
        }

        return null;

    }

    /**
     * 自贡市商业银行卡交易
     */
    public static Map<String, Object> md215(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 550, 551 or 552.
        if ((haseq && eq(matchNum, 550, 551, 552) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001107")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "自贡市商业银行"};
                // Only one template is tried here; a null result goes straight to recording the
                // bank name.
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "*bank_trade_typeinfo",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "*bank_trade_ad_content_arr"}, "01001107",
                        "05101657", "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "自贡市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "自贡市商业银行");
            }
        }

        return null;

    }

    /**
     * 达州市商业银行卡交易
     */
    public static Map<String, Object> md216(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 553.
        if ((haseq && eq(matchNum, 553) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001108")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "达州市商业银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                        "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "bank_trade_balance"}, "01001108", "05101700", "MEIZUPAY", smsParams, "bank_trade_", null, headMap,
                        "", "达州市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback has no card name, date or time field and adds bank_trade_typeinfo.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_typeinfo",
                                "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                                "bank_trade_balance"}, "01001108", "13211122", "MEIZUPAY", smsParams, "bank_trade_", null, headMap,
                        "", "达州市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "达州市商业银行");
            }
        }

        return null;

    }

    /**
     * 乐山市商业银行卡交易
     */
    public static Map<String, Object> md217(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by any matchNum from 554 to 561.
        if ((haseq && eq(matchNum, 554, 555, 556, 557, 558, 559, 560, 561) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001109")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "乐山市商业银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit"}, "01001109",
                        "05101715", "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "乐山市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // The field list is the same as in the first call; only the template code differs,
                // so order alone decides which template wins.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit"}, "01001109",
                        "01131345", "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "乐山市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "乐山市商业银行");
            }
        }

        return null;

    }

    /**
     * 泸州市商业银行卡交易
     */
    public static Map<String, Object> md218(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, but opened by matchNum 162 or 163, outside the 521 to 567 run the
        // other methods here use.
        if ((haseq && eq(matchNum, 162, 163) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001110")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "泸州市商业银行"};
                // Only one template is tried here; a null result goes straight to recording the
                // bank name.
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date",
                        "bank_trade_type", "bank_trade_money", "bank_trade_balance"}, "01001110", "05101722", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "泸州市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "泸州市商业银行");
            }
        }

        return null;

    }

    /**
     * 遂宁市商业银行卡交易
     */
    public static Map<String, Object> md219(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 562 to 566.
        if ((haseq && eq(matchNum, 562, 563, 564, 565, 566) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001111")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "遂宁市商业银行"};
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date",
                        "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001111",
                        "05101737", "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "遂宁市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                // This fallback repeats the first list without bank_trade_cardname.
                returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001111", "15091514",
                        "MEIZUPAY", smsParams, "bank_trade_", null, headMap, "", "遂宁市商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "遂宁市商业银行");
            }
        }

        return null;

    }

    /**
     * 凉山州商业银行卡交易
     */
    public static Map<String, Object> md220(Map<String, String> headMap, String smsContent, HashMap<String, String> smsParams, Map<String, String> regexMap, Map<String, String> supportFiledMap, int matchNum, boolean isPdu, boolean isSendPort) throws Exception {
        // Same gate as md208, opened by matchNum 567.
        if ((haseq && eq(matchNum, 567) && !isPdu) || isSendPort) {
            if (sameSceneBreak(headMap, "01001112")) {
                smsParams.put("~sameSceneBreak", "true");
                return null;
            } else {
                String[] rong360Key = new String[]{"bank_trade_bankname", "凉山州商业银行"};
                // Only one template is tried here; a null result goes straight to recording the
                // bank name.
                Map<String, Object> returnMap = cm(smsContent, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"}, "01001112", "05101750", "MEIZUPAY",
                        smsParams, "bank_trade_", null, headMap, "", "凉山州商业银行卡交易", (String[][]) null, (String[][]) null, rong360Key);
                if (returnMap != null) {
                    return returnMap;
                }

                smsParams.put("@CORP_NAME", "凉山州商业银行");
            }
        }

        return null;

    }

}
