package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {
    /**
     * Not assigned by these methods and starts false, so until other code sets it, every mdNN
     * method returns null unless forceParse is true.
     */
    static boolean haseq;

    /**
     * Tries the transaction-failure templates for one bank, in a fixed order, and returns the
     * first non-null cm result. It returns null when the message type gate fails, when the scene
     * check stops it, or when every template fails. matchMap is written on the last two of these
     * paths.
     */
    public static Map<String, Object> md67(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        // forceParse bypasses all three checks, including the buChangXiaoHaoMa flag, so a forced
        // call always reaches the keyword pre-check.
        if ((haseq && eq(messageType, 250, 251, 252, 253, 254, 255, 256, 257, 258, 259, 260, 261)
                && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft",
                    new String[] { "" + isvm(smsContent, "本次未能成功", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "未能成功收取", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            // Only the exact text "false" skips parsing. For example, if isvm yields false,
            // deftArray holds {"false"} and the method only records the bank name. Any other text
            // goes on to the templates.
            if (deftArray == null || !"false".equals(deftArray[0])) {
                // This branch leaves "~sameSceneBreak" in matchMap and never writes "@CORP_NAME".
                // The other null exits write "@CORP_NAME" instead, so the two kinds of failure can
                // be told apart by which marker is present.
                if (sameSceneBreak(templateMap, "01010041")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    // keys pairs the bank-name field with its value. Every cm call in this method
                    // receives the same array.
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "深圳农商行" };
                    // The k_1 entry carries "deft" as its second element. This template is tried
                    // only when ivm accepts that entry.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_type", "bank_transactionfailure_money",
                                        "bank_transactionfailure_unit" },
                                "01010041", "13171039", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "深圳农商行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Reached only when no template produced a result. The bank name is still
                    // recorded, so matchMap names the sender even though null is returned.
                    matchMap.put("@CORP_NAME", "深圳农商行");
                    result = null;
                }
            } else {
                // The keyword pre-check rejected the message. The bank name is recorded the same
                // way as when every template fails.
                matchMap.put("@CORP_NAME", "深圳农商行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md67, with a second template that is tried without any keyword condition.
     */
    public static Map<String, Object> md68(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 196, 197) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "错误而未成功,交易未成功", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "发生的金额", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010051")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "南京银行" };
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardname", "bank_transactionfailure_cardnum",
                                        "bank_transactionfailure_date", "bank_transactionfailure_time",
                                        "bank_transactionfailure_money", "bank_transactionfailure_type",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr" },
                                "01010051", "15121004", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "南京银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // This attempt has no ivm guard and runs whenever the first one did not
                    // return. A non-null result leaves through the final return rather than an
                    // early one. "@CORP_NAME" is written only if this attempt also fails.
                    result = cm(smsContent,
                            new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                    "bank_transactionfailure_date", "bank_transactionfailure_time",
                                    "bank_transactionfailure_warning", "bank_transactionfailure_ad_content_arr" },
                            "01010051", "16301551", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                            "", "南京银行交易失败", (String[][]) null, (String[][]) null, keys);
                    if (result == null) {
                        matchMap.put("@CORP_NAME", "南京银行");
                        result = null;
                    }
                }
            } else {
                matchMap.put("@CORP_NAME", "南京银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md67, but two templates share the k_1 guard.
     */
    public static Map<String, Object> md69(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 262, 263, 264, 265, 266, 267) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "交易被取消", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "贵卡尾号", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010065")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "龙江银行" };
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_date", "bank_transactionfailure_time",
                                        "bank_transactionfailure_cardnum", "bank_transactionfailure_money",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_balance" },
                                "01010065", "01131558", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "龙江银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Same guard and field list as the attempt above; only the template id
                    // differs. The order decides which one wins when both would match, so keep
                    // them in sequence.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_date", "bank_transactionfailure_time",
                                        "bank_transactionfailure_cardnum", "bank_transactionfailure_money",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_balance" },
                                "01010065", "01131556", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "龙江银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    matchMap.put("@CORP_NAME", "龙江银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "龙江银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Unlike its neighbours, this method has no keyword pre-check. After the type gate and the
     * scene check, the two templates run one after the other.
     */
    public static Map<String, Object> md7(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 25, 26, 27, 28, 29, 30, 31, 32) && !buChangXiaoHaoMa) || forceParse) {
            if (sameSceneBreak(templateMap, "01010021")) {
                matchMap.put("~sameSceneBreak", "true");
                result = null;
            } else {
                String[] keys = new String[] { "bank_transactionfailure_bankname", "花旗银行" };
                // Runs unconditionally. The second template below is tried only when this one
                // returns null.
                result = cm(smsContent,
                        new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_reason",
                                "bank_transactionfailure_ad_content_arr" },
                        "01010021", "18021514", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                        "", "花旗银行交易失败", (String[][]) null, (String[][]) null, keys);
                if (result == null) {
                    result = cm(smsContent,
                            new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                    "bank_transactionfailure_type", "bank_transactionfailure_reason",
                                    "bank_transactionfailure_ad_content_arr" },
                            "01010021", "18021524", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                            "", "花旗银行交易失败", (String[][]) null, (String[][]) null, keys);
                    // Both templates failed, so only the bank name is left in matchMap.
                    if (result == null) {
                        matchMap.put("@CORP_NAME", "花旗银行");
                        result = null;
                    }
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md69: two templates behind one k_1 guard, tried in order.
     */
    public static Map<String, Object> md70(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 268, 269) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "代扣失败", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "余额不足", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010080")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "许昌银行" };
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_date", "bank_transactionfailure_type",
                                        "bank_transactionfailure_reason" },
                                "01010080", "15021112", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "许昌银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Same guard and fields as the attempt above. It runs only when that attempt
                    // returned null, and it differs only in the template id.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_date", "bank_transactionfailure_type",
                                        "bank_transactionfailure_reason" },
                                "01010080", "15021113", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "许昌银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    matchMap.put("@CORP_NAME", "许昌银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "许昌银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md7, behind a keyword pre-check on a single "deft" keyword.
     */
    public static Map<String, Object> md71(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 270, 271, 272) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            // A message passes this pre-check when the stored text is anything but "false".
            // Failure on the scene check or on both templates is reported through matchMap as in
            // the other methods.
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "失败", "", "") });
            matchMap3.put("k_tuikuan",
                    new String[] { "" + isvm(smsContent, "交易失败,还款失败", "", ""), "deft" });
            matchMap3.put("k_leixing",
                    new String[] { "" + isvm(smsContent, "导致,消费", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010117")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "云南农信" };
                    // Neither attempt here is gated by ivm. The second runs only when this one
                    // returns null.
                    result = cm(smsContent,
                            new String[] { "bank_transactionfailure_type", "bank_transactionfailure_cardnum",
                                    "bank_transactionfailure_creditmoney", "bank_transactionfailure_balance",
                                    "bank_transactionfailure_money", "bank_transactionfailure_reason" },
                            "01010117", "13281448", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                            "", "云南农信交易失败", (String[][]) null, (String[][]) null, keys);
                    if (result == null) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardname", "bank_transactionfailure_cardnum",
                                        "bank_transactionfailure_date", "bank_transactionfailure_time",
                                        "bank_transactionfailure_money", "bank_transactionfailure_type",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr" },
                                "01010117", "13291052", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "云南农信交易失败", (String[][]) null, (String[][]) null, keys);
                        // Both templates failed, so the bank name is recorded and null is
                        // returned.
                        if (result == null) {
                            matchMap.put("@CORP_NAME", "云南农信");
                            result = null;
                        }
                    }
                }
            } else {
                matchMap.put("@CORP_NAME", "云南农信");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md67: one template behind the k_1 guard.
     */
    public static Map<String, Object> md72(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 198, 199, 200) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "扣款失败", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "余额不足", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010129")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "广州农商银行" };
                    // The only template for this bank. If it fails, the method falls through to
                    // recording the bank name.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_reason",
                                        "bank_transactionfailure_warning", "bank_transactionfailure_money",
                                        "bank_transactionfailure_unit" },
                                "01010129", "13241132", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "广州农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    matchMap.put("@CORP_NAME", "广州农商银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "广州农商银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Same flow as md67 with a different keyword pair.
     */
    public static Map<String, Object> md73(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282, 283) && !buChangXiaoHaoMa)
                || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "消费交易因", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "发生的金额", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010131")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "杭州银行" };
                    // The only template for this bank. A null result falls through to recording
                    // the bank name.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_date",
                                        "bank_transactionfailure_time", "bank_transactionfailure_moneytype",
                                        "bank_transactionfailure_money", "bank_transactionfailure_reason" },
                                "01010131", "13281123", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "杭州银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    matchMap.put("@CORP_NAME", "杭州银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "杭州银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Two keyword guards, each covering two templates. They are tried in the order k_1, k_1, k_2,
     * k_2, and the first non-null result is returned.
     */
    public static Map<String, Object> md74(Map<String, String> templateMap, String smsContent,
            HashMap<String, String> matchMap, Map<String, String> matchMap2, Map<String, String> smsContentLabelMap,
            int messageType, boolean buChangXiaoHaoMa, boolean forceParse) throws Exception {
        Map<String, Object> result;
        if ((haseq && eq(messageType, 284, 285, 286, 287) && !buChangXiaoHaoMa) || forceParse) {
            Map matchMap3 = new HashMap<>();
            matchMap3.put("deft", new String[] { "" + isvm(smsContent, "交易失败", "", "") });
            matchMap3.put("k_1",
                    new String[] { "" + isvm(smsContent, "小于交易金额", "", ""), "deft" });
            // The k_2 entry is built the same way as k_1 and also refers back to "deft". The two
            // guards are checked independently, so a message accepted by both can reach all four
            // templates.
            matchMap3.put("k_2",
                    new String[] { "" + isvm(smsContent, "累计取款限额,累计消费限额", "", ""), "deft" });
            String[] deftArray = (String[]) matchMap3.get("deft");
            if (deftArray == null || !"false".equals(deftArray[0])) {
                if (sameSceneBreak(templateMap, "01010141")) {
                    matchMap.put("~sameSceneBreak", "true");
                    result = null;
                } else {
                    String[] keys = new String[] { "bank_transactionfailure_bankname", "东莞农商银行" };
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_balance", "bank_transactionfailure_unit",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_money",
                                        "bank_transactionfailure_ad_content_arr" },
                                "01010141", "13221119", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "东莞农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Same guard and field list as the attempt above, with a different template
                    // id. It runs only when that attempt returned null.
                    if (ivm(matchMap3, "k_1")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_balance", "bank_transactionfailure_unit",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_money",
                                        "bank_transactionfailure_ad_content_arr" },
                                "01010141", "13221125", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "东莞农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Checked even after the k_1 attempts have run and failed. A message is not
                    // limited to one guard.
                    if (ivm(matchMap3, "k_2")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr" },
                                "01010141", "13221142", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "东莞农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // Same guard and fields as the attempt above, differing only in the template
                    // id. Keep the order if results must stay the same.
                    if (ivm(matchMap3, "k_2")) {
                        result = cm(smsContent,
                                new String[] { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
                                        "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr" },
                                "01010141", "13221143", "MEIZUPAY", matchMap, "bank_transactionfailure_", null, templateMap,
                                "", "东莞农商银行交易失败", (String[][]) null, (String[][]) null, keys);
                        if (result != null) {
                            return result;
                        }
                    }
                    // All four attempts either were skipped by their guards or returned null. Only
                    // the bank name reaches the caller.
                    matchMap.put("@CORP_NAME", "东莞农商银行");
                    result = null;
                }
            } else {
                matchMap.put("@CORP_NAME", "东莞农商银行");
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }
}
