package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {
    /**
     * This flag is static and shared by every method below. A boolean field starts false, so until
     * it is assigned, only the parseDefault path can enter any method.
     */
    static boolean      haseq;
    /**
     * Returns null both when the guard fails and when no template yields a result. The caller can
     * tell these apart only by what was written to social1.
     */
    public static Map<String, Object> md239(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // Java binds && before ||, so this reads (haseq && eq(size, 584) && !regCheck) ||
        // parseDefault. parseDefault alone enters the block even when haseq is false or regCheck
        // is true.
        if (haseq && (eq(size, 584) && !regCheck) || parseDefault) {
        	// This check runs before any template attempt, so a break leaves only
        	// "~sameSceneBreak" in social1 and never "@CORP_NAME".
        	if(sameSceneBreak(ent, "01001130")){
        		social1.put("~sameSceneBreak", "true");
        		return null;
        	}
            String corpName = "鄞州银行";
            String fieldName = "bank_trade_bankname";
            // Passed as the last argument to every cm call in this method. It pairs the bank-name
            // field with its value, here {"bank_trade_bankname", "鄞州银行"}.
            String[] strings = {fieldName, corpName};
            // Only the first attempt receives these defaults. The second passes null, so
            // "bank_trade_type" is not preset there.
            Map<String, String> defaults = new HashMap<String, String>();
            defaults.put("bank_trade_type", "消费");
            // The title argument is corpName + "卡交易", which gives "鄞州银行卡交易".
            Map<String, Object> parsedT0object = cm(
                    msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname",
                            "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_balance",
                            "bank_trade_ad_content_arr", },
                    "01001130",
                    "13301607",
                    "MEIZUPAY",
                    social1,
                    "bank_trade_",
                    defaults, ent, "", corpName + "卡交易", null, null, strings);

            // Attempts run in order and the first non-null result wins. Moving a template
            // therefore changes which one is used when several could fit the same message.
            if (parsedT0object != null) {
                return parsedT0object;
            }

            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidename", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr" }, "01001130", "17271526",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易",
                            null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after every attempt returned null.
            social1.put("@CORP_NAME", "鄞州银行");
            return null;
        }

        return null;
    }

    public static Map<String, Object> md24(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // Same precedence as in md239: parseDefault enters regardless of haseq, size and regCheck.
        if (haseq && ((eq(size, 139) && !regCheck)) || parseDefault) {
            // Each value is a string array whose first element is the isvm result turned into text
            // by + "". That is why the gate below compares it against "false".
            Map<String, String[]> matched = new HashMap<String, String[]>();
            //特殊：短信没有其他特征不能解析
            matched.put("deft", new String[] { isvm(msg, "归还贷款", "", "") + "" });
            //判断逻辑
            matched.put("k_guihuan", new String[] { isvm(msg, "贷款归还后", "", "") + "", "deft" });
            matched.put("k_huoqi", new String[] { isvm(msg, "活期转出", "", "") + "", "deft" });
            // Always non-null here, because "deft" was put just above.
            String[] deftRegIg = matched.get("deft");
            // This gate runs before sameSceneBreak. A message that fails it gets "@CORP_NAME" set
            // and never reaches the "~sameSceneBreak" path.
            if (deftRegIg != null && "false".equals(deftRegIg[0])) {
                social1.put("@CORP_NAME", "浦发银行");
                return null;
            }

            if(sameSceneBreak(ent, "01017015")){
                social1.put("~sameSceneBreak", "true");
                return null;
            }

            // Both branches use the title corpName + "贷款还款", which gives "浦发银行贷款还款".
            String corpName = "浦发银行";
            String fieldName = "bank_loanrepayment_bankname";
            String[] strings = {fieldName, corpName};
            //解析处理流程;
            if (ivm(matched, "k_guihuan")) {//贷款归还
                Map<String, Object> parsedT0object = cm(
                        msg,
                        new String[] { "bank_loanrepayment_replydate",
                                "bank_loanrepayment_money",
                                "bank_loanrepayment_unit",
                                "bank_loanrepayment_creditmoney" },
                        "01017015",
                        "07101713",
                        "MEIZUPAY",
                        social1,
                        "bank_loanrepayment_",
                        null, ent, "", corpName + "贷款还款", null, null, strings);
                if (parsedT0object != null) {
                    return parsedT0object;
                }
            }

            // This is not an else. When the first branch's cm returns null, this branch is still
            // tried if its own key matched.
            if (ivm(matched, "k_huoqi")) {//活期转出
                Map<String, Object> parsedT0object = cm(
                        msg,
                        new String[] { "bank_loanrepayment_cardnum",
                                "bank_loanrepayment_replytime",
                                "bank_loanrepayment_moneytype",
                                "bank_loanrepayment_money",
                                "bank_loanrepayment_balance" },
                        "01017015",
                        "07111210",
                        "MEIZUPAY",
                        social1,
                        "bank_loanrepayment_",
                        null, ent, "", corpName + "贷款还款", null, null, strings);
                if (parsedT0object != null) {
                    return parsedT0object;
                }
            }

            // Reached when neither branch applied or every cm call that ran returned null.
            social1.put("@CORP_NAME", "浦发银行");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md240(Map<String, String> ent,
            String msg, HashMap<String, String> social1,
            Map<String, String> fY_Para_Map, Map<String, String> smspdu, int size,
            boolean regCheck, boolean parseDefault) throws Exception {
        // On the haseq path, size must be one of the eleven values 273 to 283. parseDefault
        // bypasses this test.
        if (haseq &&
                (eq(size, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282, 283) && !regCheck) || parseDefault) {
            // Breaks out before any attempt, so "@CORP_NAME" is not set in this case.
            if(sameSceneBreak(ent, "01001131")){
        		social1.put("~sameSceneBreak", "true");
        		return null;
        	}
            Map<String, Object> parsedT0object;
            String corpName = "杭州银行";
            String fieldName = "bank_trade_bankname";
            String[] strings = {fieldName, corpName};
            //杭州银行卡交易通知
            parsedT0object =  cm(
                    msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname",
                            "bank_trade_date", "*bank_trade_time",
                            "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_typeinfo",
                            "bank_trade_balance", "bank_trade_ad_content_arr" },
                    "01001131",
                    "11251706",
                    "MEIZUPAY",
                    social1,
                    "bank_trade_",
                    null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_owner", "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidenum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit", }, "01001131",
                            "13281155", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易",
                            null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_ad_content_arr", }, "01001131", "13281109",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // This attempt and the next use identical field lists and differ only in the second
            // id. Their order decides which one wins when both could match.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype",
                    "bank_trade_money", "bank_trade_overdraft",
                    "bank_trade_unit", "bank_trade_ad_content_arr", },
                    "01001131", "13281023", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype",
                    "bank_trade_money", "bank_trade_overdraft",
                    "bank_trade_unit", "bank_trade_ad_content_arr", },
                    "01001131", "13281033", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // This attempt and the next also share the same field list, so again only their order
            // separates them.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit",
                    "bank_trade_ad_content_arr", }, "01001131", "13281041",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit",
                    "bank_trade_ad_content_arr", }, "01001131", "13281043",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_money", "bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001131", "17291105",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after all eight attempts returned null.
            social1.put("@CORP_NAME", "杭州银行");
            return null;
        }

        return null;
    }

    public static Map<String, Object> md241(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // On the haseq path, only size 585 enters. parseDefault enters regardless.
        if (haseq && ((eq(size, 585) && !regCheck)) || parseDefault) {
            if(sameSceneBreak(ent, "01001132")){
            	social1.put("~sameSceneBreak", "true");
                return null;
            }

            String corpName = "青海农信";
            String fieldName = "bank_trade_bankname";
            String[] strings = {fieldName, corpName};
            //解析处理流程;
            Map<String, Object> parsedT0object = cm(
                    msg,
                    new String[] { "bank_trade_cardname",
                            "bank_trade_cardnum", "bank_trade_type",
                            "bank_trade_money", "bank_trade_balance",
                            "bank_trade_unit", "bank_trade_ad_content_arr", },
                    "01001132",
                    "14031137",
                    "MEIZUPAY",
                    social1,
                    "bank_trade_",
                    null, ent, "", corpName + "卡交易", null, null, strings);
            // The first two attempts use the same field list with different second ids
            // ("14031137", then "14031142"). The earlier one takes precedence.
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_money",
                    "bank_trade_balance", "bank_trade_unit",
                    "bank_trade_ad_content_arr", }, "01001132", "14031142",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "*bank_trade_date", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "*bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001132", "14031145",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_typeinfo",
                    "bank_trade_money", "bank_trade_unit",
                    "bank_trade_ad_content_arr", }, "01001132", "14031216",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "bank_trade_date", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_ad_content_arr", },
                    "01001132", "14031223", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易",
                            null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardname", "bank_trade_cardnum",
                    "*bank_trade_date", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001132", "15261355",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after all six attempts returned null.
            social1.put("@CORP_NAME", "青海农信");
            return null;
        }

        return null;
    }

    public static Map<String, Object> md242(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // On the haseq path, size must be 47 or 48.
        if (haseq && ((eq(size, 47, 48) && !regCheck)) || parseDefault) {
            if(sameSceneBreak(ent, "01001133")){
        		social1.put("~sameSceneBreak", "true");
        		return null;
        	}

            String corpName = "新疆农信";
            String fieldName = "bank_trade_bankname";
            String[] strings = {fieldName, corpName};
            //解析处理流程;
            Map<String, Object> parsedT0object;
            // This attempt and the third share one field list and differ only in the id
            // ("11211157" versus "15301431"). The attempt in between can still claim a message
            // first.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "*bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money",
                    "*bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001133", "11211157",
                            "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null,
                            null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_date",
                            "bank_trade_time", "bank_trade_typeinfo",
                            "bank_trade_cardnum", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit" }, "01001133",
                    "15301402", "MEIZUPAY", social1, "bank_trade_", null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "*bank_trade_cardname",
                    "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money",
                    "*bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr", }, "01001133", "15301431", "MEIZUPAY", social1, "bank_trade_", null, ent, "",
                    corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after all three attempts returned null.
            social1.put("@CORP_NAME", "新疆农信");
            return null;
        }
        return null;
    }

    public static Map<String, Object> md243(Map<String, String> ent, String msg,
            HashMap<String, String> social1, Map<String, String> fY_Para_Map, Map<String, String> smspdu,
            int size, boolean regCheck, boolean parseDefault) throws Exception {
        // On the haseq path, only size 201 enters.
        if (haseq && ((eq(size, 201) && !regCheck)) || parseDefault) {
            if(sameSceneBreak(ent, "01001134")){
        		social1.put("~sameSceneBreak", "true");
        		return null;
        	}
            // Eight attempts follow, all under scene id "01001134" with title "北京农商银行卡交易". The
            // first non-null result is returned.
            Map<String, Object> parsedT0object;
            String corpName = "北京农商银行";
            String fieldName = "bank_trade_bankname";
            String[] strings = {fieldName, corpName};

            parsedT0object = cm(msg, new String[] {
                    "bank_trade_date", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_money",
                    "bank_trade_balance", "bank_trade_unit",
                    "bank_trade_ad_content_arr"
            },
                    "01001134", "11211216", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_date", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "*bank_trade_fee", "bank_trade_balance"
            },
                    "01001134", "11261400", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_cardnum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit", "bank_trade_balance"
            },
                    "01001134", "01061345", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Has the same field list as the attempt with id "15161642" further down. This one is
            // tried first.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_owner", "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidenum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit"
            },
                    "01001134", "13231130", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_date", "bank_trade_cardnum",
                    "bank_trade_typeinfo", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit",
                    "bank_trade_balance", "bank_trade_ad_content_arr"
            },
                    "01001134", "13231137", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_owner", "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidenum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit"
            },
                    "01001134", "15161642", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // This attempt and the next have identical field lists ("15171011", then "15171013"),
            // so the earlier one wins whenever both fit.
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_type", "bank_trade_serialnum",
                    "bank_trade_warning", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_date", "bank_trade_time",
                    "bank_trade_ad_content_arr"
            },
                    "01001134", "15171011", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            parsedT0object = cm(msg, new String[] {
                    "bank_trade_type", "bank_trade_serialnum",
                    "bank_trade_warning", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_date", "bank_trade_time",
                    "bank_trade_ad_content_arr"
            },
                    "01001134", "15171013", "MEIZUPAY", social1, "bank_trade_",
                            null, ent, "", corpName + "卡交易", null, null, strings);
            if (parsedT0object != null) {
                return parsedT0object;
            }
            // Reached only after every attempt returned null.
            social1.put("@CORP_NAME", "北京农商银行");
            return null;
        }

        return null;
    }

}
