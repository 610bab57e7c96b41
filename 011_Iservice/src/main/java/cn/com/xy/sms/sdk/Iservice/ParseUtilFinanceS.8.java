package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method here handles one sender. It tries a fixed list of templates in order and returns the
 * first non-null result. All methods share one parameter list and return null when nothing
 * applies.
 */
public class ParseUtilFinanceS {
    /**
     * This is package-private and static, so it is false until something sets it. While it is
     * false, a method below runs only when isSummarySmsContent is true.
     */
    static boolean haseq;

    /**
     * 长沙银行
     */
    public static Map<String, Object> md138(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        // This stays null unless a template attempt returns a non-null map. Null is also what the
        // caller gets when the guard fails or the same-scene branch is taken.
        Map<String, Object> parseResult = null;
        // isSummarySmsContent alone is enough to enter. Otherwise all three must hold: haseq is
        // true, ruleId is 247, 248 or 249, and isSummaryNum is false. If the guard fails,
        // simMobileInfo is left untouched and null is returned.
        if(( haseq && eq(ruleId, 247, 248, 249) && !isSummaryNum) || isSummarySmsContent){
            // When this check is true for scene "01001028", no template is tried. Only the
            // "~sameSceneBreak" flag is written and null is returned, so a caller must read that
            // key to tell this case apart from a failed match.
            if(sameSceneBreak(message,"01001028")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            // The same two-element pair, a field key and the bank name, goes unchanged into every
            // attempt below.
            String[] sceneName = { "bank_trade_bankname", "长沙银行" };
            // Order is significant. The first attempt with a non-null result wins and no later
            // template is tried, so a new template that can match the same text must be placed by
            // which one should take precedence. Every attempt in this method uses scene
            // "01001028", prefix "bank_trade_" and the same title.
            parseResult = cm(
                    address,
                    new String[] { "bank_trade_phonenum", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit",
                            "*bank_trade_balance" }, "01001028", "08081400",
                    "MEIZUPAY", simMobileInfo, "bank_trade_", null, message, "",
                    "长沙银行卡交易", null, null, sceneName);
            // Each nested check moves to the next template only when the previous one returned
            // null. One more attempt means one more level of nesting and one more closing brace
            // further down.
            if (parseResult == null) {
                parseResult = cm(address, new String[] { "bank_trade_cardnum",
                                "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                                "bank_trade_type", "*bank_trade_moneytype",
                                "bank_trade_money", "bank_trade_balance" },
                        "01001028", "04231142", "MEIZUPAY", simMobileInfo,
                        "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                if (parseResult == null) {
                    parseResult = cm(address, new String[] {
                                    "bank_trade_cardnum", "bank_trade_date",
                                    "bank_trade_time", "bank_trade_type",
                                    "*bank_trade_moneytype", "bank_trade_money",
                                    "bank_trade_balance" }, "01001028",
                            "04231212", "MEIZUPAY", simMobileInfo,
                            "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                    if (parseResult == null) {
                        parseResult = cm(address, new String[] {
                                        "bank_trade_sidename", "bank_trade_cardnum",
                                        "bank_trade_type", "bank_trade_money",
                                        "bank_trade_unit", }, "01001028",
                                "04231117", "MEIZUPAY", simMobileInfo,
                                "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                        if (parseResult == null) {
                            parseResult = cm(address, new String[] {
                                            "bank_trade_cardnum", "bank_trade_date",
                                            "bank_trade_time", "bank_trade_type",
                                            "bank_trade_money", "bank_trade_moneytype",
                                            "bank_trade_ad_content_arr" },
                                    "01001028", "07111427", "MEIZUPAY",
                                    simMobileInfo, "bank_trade_", null,
                                    message, "", "长沙银行卡交易", null, null, sceneName);
                            if (parseResult == null) {
                                parseResult = cm(address, new String[] {
                                                "bank_trade_sidename", "bank_trade_cardnum",
                                                "bank_trade_cardname", "bank_trade_type",
                                                "bank_trade_money", "bank_trade_unit", },
                                        "01001028", "07111467", "MEIZUPAY",
                                        simMobileInfo, "bank_trade_", null,
                                        message, "", "长沙银行卡交易", null, null, sceneName);
                                if (parseResult == null) {
                                    parseResult = cm(address, new String[] {
                                                    "bank_trade_typeinfo", "bank_trade_cardnum",
                                                    "bank_trade_type", "bank_trade_money",
                                                    "bank_trade_unit", "bank_trade_balance" },
                                            "01001028", "11270957", "MEIZUPAY",
                                            simMobileInfo, "bank_trade_", null,
                                            message, "", "长沙银行卡交易", null, null, sceneName);
                                    if (parseResult == null) {
                                        parseResult = cm(address, new String[] {
                                                        "bank_trade_type", "bank_trade_sidenum",
                                                        "bank_trade_money", "bank_trade_unit", },
                                                "01001028", "13271202",
                                                "MEIZUPAY", simMobileInfo,
                                                "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                        if (parseResult == null) {
                                            // This field list is identical to the previous
                                            // attempt, and only the template id differs. Because
                                            // that attempt runs first, it takes precedence
                                            // whenever both could produce a result.
                                            parseResult = cm(address, new String[] {
                                                            "bank_trade_type", "bank_trade_sidenum",
                                                            "bank_trade_money", "bank_trade_unit", },
                                                    "01001028", "13271203",
                                                    "MEIZUPAY", simMobileInfo,
                                                    "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                            if (parseResult == null) {
                                                parseResult = cm(address, new String[] {
                                                                "bank_trade_typeinfo", "bank_trade_type",
                                                                "bank_trade_money", "bank_trade_unit",
                                                                "bank_trade_sidename", },
                                                        "01001028", "13271207",
                                                        "MEIZUPAY", simMobileInfo,
                                                        "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                if (parseResult == null) {
                                                    parseResult = cm(address, new String[] {
                                                                    "bank_trade_cardnum",
                                                                    "bank_trade_date",
                                                                    "bank_trade_time",
                                                                    "bank_trade_type",
                                                                    "bank_trade_money",
                                                                    "bank_trade_unit",
                                                                    "bank_trade_sidename", },
                                                            "01001028", "13271345",
                                                            "MEIZUPAY", simMobileInfo,
                                                            "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                    if (parseResult == null) {
                                                        parseResult = cm(address, new String[] {
                                                                        "bank_trade_cardname",
                                                                        "bank_trade_cardnum",
                                                                        "bank_trade_date",
                                                                        "bank_trade_type",
                                                                        "bank_trade_moneytype",
                                                                        "bank_trade_money",
                                                                        "bank_trade_unit",
                                                                        "bank_trade_ad_content_arr" },
                                                                "01001028", "15121635",
                                                                "MEIZUPAY", simMobileInfo,
                                                                "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                        if (parseResult == null) {
                                                            parseResult = cm(address, new String[] {
                                                                            "bank_trade_cardname",
                                                                            "bank_trade_cardnum",
                                                                            "bank_trade_date",
                                                                            "bank_trade_type",
                                                                            "bank_trade_moneytype",
                                                                            "bank_trade_money",
                                                                            "bank_trade_unit",
                                                                            "bank_trade_ad_content_arr" },
                                                                    "01001028", "15121657",
                                                                    "MEIZUPAY", simMobileInfo,
                                                                    "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                            if (parseResult == null) {
                                                                parseResult = cm(address, new String[] {
                                                                                "bank_trade_cardnum",
                                                                                "bank_trade_type",
                                                                                "bank_trade_money",
                                                                                "bank_trade_unit", },
                                                                        "01001028", "15131055",
                                                                        "MEIZUPAY", simMobileInfo,
                                                                        "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                                if (parseResult == null) {
                                                                    parseResult = cm(address, new String[] {
                                                                                    "bank_trade_sidenum",
                                                                                    "bank_trade_type",
                                                                                    "bank_trade_money",
                                                                                    "bank_trade_unit", },
                                                                            "01001028", "15131059",
                                                                            "MEIZUPAY", simMobileInfo,
                                                                            "bank_trade_", null, message, "", "长沙银行卡交易", null, null, sceneName);
                                                                    // This is reached only after all fifteen attempts
                                                                    // returned null. The bank name is then written under
                                                                    // "@CORP_NAME" while the method still returns null,
                                                                    // so the caller receives the sender name without any
                                                                    // parsed fields.
                                                                    if (parseResult == null) {
                                                                        simMobileInfo.put(
                                                                                "@CORP_NAME",
                                                                                "长沙银行");
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            }
        }
        // Null here covers three cases: the guard failed, the same-scene branch was taken, or no
        // template matched. The keys written into simMobileInfo are what separates the last two.
        return parseResult;
    }

    /**
     * 重庆银行
     */
    public static Map<String, Object> md139(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        Map<String, Object> parseResult = null;
        // Same rule as the other methods, with ruleId 300 to 304 accepted when isSummarySmsContent
        // is false.
        if(( haseq && eq(ruleId, 300, 301, 302, 303, 304) && !isSummaryNum) || isSummarySmsContent){
            // The same-scene check uses this method's own scene code "01001029", not the code of
            // any other bank.
            if(sameSceneBreak(message,"01001029")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            String[] sceneName = { "bank_trade_bankname", "重庆银行" };
            // Five attempts in fixed order share scene "01001029" and prefix "bank_trade_", and
            // the first non-null result is returned.
            parseResult = cm(
                    address,
                    new String[] { "bank_trade_cardnum", "bank_trade_date",
                            "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_balance" },
                    "01001029", "04231307", "MEIZUPAY", simMobileInfo,
                    "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
            if (parseResult == null) {
                parseResult = cm(address, new String[] {
                                "bank_trade_cardname", "bank_trade_cardnum",
                                "bank_trade_date", "bank_trade_type",
                                "bank_trade_moneytype", "bank_trade_money",
                                "bank_trade_unit", "bank_trade_ad_content_arr" },
                        "01001029", "07111500", "MEIZUPAY", simMobileInfo,
                        "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
                if (parseResult == null) {
                    parseResult = cm(address, new String[] {
                                    "bank_trade_sidenum", "bank_trade_sidename",
                                    "bank_trade_date", "bank_trade_time",
                                    "bank_trade_cardnum", "bank_trade_type",
                                    "bank_trade_money", "bank_trade_unit", },
                            "01001029", "13261557", "MEIZUPAY", simMobileInfo,
                            "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
                    if (parseResult == null) {
                        parseResult = cm(address, new String[] {
                                        "bank_trade_cardnum", "bank_trade_sidenum",
                                        "bank_trade_type", "bank_trade_money",
                                        "bank_trade_unit", "bank_trade_availablebalance",
                                        "bank_trade_ad_content_arr" },
                                "01001029", "13261611", "MEIZUPAY",
                                simMobileInfo, "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
                        if (parseResult == null) {
                            parseResult = cm(address, new String[] {
                                            "bank_trade_sidename", "bank_trade_date",
                                            "bank_trade_cardnum", "bank_trade_type",
                                            "bank_trade_money", "bank_trade_unit" },
                                    "01001029", "15131708", "MEIZUPAY",
                                    simMobileInfo, "bank_trade_", null, message, "", "重庆银行卡交易", null, null, sceneName);
                            if (parseResult == null) {
                                // This is written only when all five attempts returned null, and
                                // the method still returns null.
                                simMobileInfo.put("@CORP_NAME", "重庆银行");
                            }
                        }
                    }
                }
            }
            }
        }
        // Null means the guard failed, the same-scene branch was taken, or no template matched.
        return parseResult;
    }

    /**
     * 掌钱
     */
    public static Map<String, Object> md14(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        Map<String, Object> parseResult = null;
        // Only ruleId 60 and 61 pass the rule check here. isSummarySmsContent still bypasses it.
        if(( haseq && eq(ruleId, 60, 61) && !isSummaryNum) || isSummarySmsContent){
            if(sameSceneBreak(message,"03004011")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            // This method uses the "ebank_pay_" family throughout: the scene key, every field name
            // and the prefix argument. Mixing in "bank_trade_" names would break that consistency
            // with the prefix passed to each attempt.
            String[] sceneName = { "ebank_pay_ebankname", "掌钱" };
            // The first of two attempts under scene "03004011". The second runs only when this one
            // returns null.
            parseResult = cm(
                    address,
                    new String[] { "ebank_pay_type", "ebank_pay_cardnum",
                            "ebank_pay_money", "ebank_pay_unit",
                            "ebank_pay_balance" }, "03004011", "18020937",
                    "MEIZUPAY", simMobileInfo, "ebank_pay_", null, message, "",
                    "掌钱付款", null, null, sceneName);
            // The second attempt swaps the card number field for the recipient name. Its balance
            // field carries the same "*" marking as some fields in the other methods.
            if (parseResult == null) {
                parseResult = cm(address, new String[] {
                                "ebank_pay_type", "ebank_pay_recvname",
                                "ebank_pay_money", "ebank_pay_unit",
                                "*ebank_pay_balance" }, "03004011", "18020930",
                        "MEIZUPAY", simMobileInfo, "ebank_pay_", null, message, "",
                        "掌钱付款", null, null, sceneName);
                if (parseResult == null) {
                    // This is written only after both attempts returned null.
                    simMobileInfo.put("@CORP_NAME", "掌钱");
                }
            }
            }
        }
        // Null means the guard failed, the same-scene branch was taken, or neither template
        // matched.
        return parseResult;
    }

    /**
     * 郑州银行
     */
    public static Map<String, Object> md140(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        Map<String, Object> parseResult = null;
        // Only a single ruleId, 359, passes the rule check here.
        if(( haseq && eq(ruleId, 359) && !isSummaryNum) || isSummarySmsContent){
            if(sameSceneBreak(message,"01001030")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            String[] sceneName = { "bank_trade_bankname", "郑州银行" };
            // Three attempts in fixed order share scene "01001030", and the first non-null result
            // is returned.
            parseResult = cm(
                    address,
                    new String[] { "bank_trade_date", "bank_trade_time",
                            "bank_trade_cardnum", "bank_trade_type",
                            "bank_trade_money", "bank_trade_balance" },
                    "01001030", "04231341", "MEIZUPAY", simMobileInfo,
                    "bank_trade_", null, message, "", "郑州银行卡交易", null, null, sceneName);
            // This field list matches the first attempt exactly, and only the template id differs.
            // The first attempt therefore takes precedence whenever both could produce a result.
            if (parseResult == null) {
                parseResult = cm(address, new String[] {
                                "bank_trade_date", "bank_trade_time",
                                "bank_trade_cardnum", "bank_trade_type",
                                "bank_trade_money", "bank_trade_balance" },
                        "01001030", "15091542", "MEIZUPAY", simMobileInfo,
                        "bank_trade_", null, message, "", "郑州银行卡交易", null, null, sceneName);
                if (parseResult == null) {
                    // The last attempt drops the time field from the previous list.
                    parseResult = cm(address, new String[] {
                                    "bank_trade_date", "bank_trade_cardnum",
                                    "bank_trade_type", "bank_trade_money",
                                    "bank_trade_balance" }, "01001030",
                            "15091547", "MEIZUPAY", simMobileInfo,
                            "bank_trade_", null, message, "", "郑州银行卡交易", null, null, sceneName);
                    if (parseResult == null) {
                        // This is written only after all three attempts returned null.
                        simMobileInfo.put("@CORP_NAME", "郑州银行");
                    }
                }
            }
            }
        }
        // Null means the guard failed, the same-scene branch was taken, or no template matched.
        return parseResult;
    }

    /**
     * 河北银行
     */
    public static Map<String, Object> md141(
            Map<String, String> message, String address,
            HashMap<String, String> simMobileInfo, Map<String, String> params,
            Map<String, String> tempalteParems, int ruleId,
            boolean isSummaryNum, boolean isSummarySmsContent) throws Exception {
        Map<String, Object> parseResult = null;
        // ruleId 360 to 364 pass the rule check here, and isSummarySmsContent still bypasses it.
        if(( haseq && eq(ruleId, 360, 361, 362, 363, 364) && !isSummaryNum) || isSummarySmsContent){
            if(sameSceneBreak(message,"01001031")){
                simMobileInfo.put("~sameSceneBreak", "true");
            } else {
            String[] sceneName = { "bank_trade_bankname", "河北银行" };
            // Ten attempts in fixed order share scene "01001031". This first list is the only one
            // that starts with owner and channel fields.
            parseResult = cm(
                    address,
                    new String[] { "bank_trade_owner", "bank_trade_date",
                            "bank_trade_time", "bank_trade_channel",
                            "bank_trade_sidename", "bank_trade_sidenum",
                            "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit" }, "01001031", "04231508",
                    "MEIZUPAY", simMobileInfo, "bank_trade_", null, message, "",
                    "河北银行卡交易", null, null, sceneName);
            if (parseResult == null) {
                // Several field names in this list carry a leading "*". Copy them exactly as
                // written when adding a similar template.
                parseResult = cm(address, new String[] {
                                "bank_trade_cardnum", "*bank_trade_moneytype",
                                "bank_trade_date", "bank_trade_time",
                                "bank_trade_type", "bank_trade_money",
                                "*bank_trade_unit", "bank_trade_currentbalance",
                                "*bank_trade_sidename", "bank_trade_ad_content_arr" },
                        "01001031", "04231526", "MEIZUPAY", simMobileInfo,
                        "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                if (parseResult == null) {
                    parseResult = cm(address, new String[] {
                                    "bank_trade_cardnum", "bank_trade_cardname",
                                    "bank_trade_date", "bank_trade_time",
                                    "bank_trade_type", "bank_trade_moneytype",
                                    "bank_trade_money", "bank_trade_unit",
                                    "bank_trade_creditmoney", "bank_trade_ad_content_arr" },
                            "01001031", "01121748", "MEIZUPAY", simMobileInfo,
                            "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                    if (parseResult == null) {
                        // This list differs from the previous attempt only by dropping the credit
                        // amount field. The earlier, longer list is tried first.
                        parseResult = cm(address, new String[] {
                                        "bank_trade_cardnum", "bank_trade_cardname",
                                        "bank_trade_date", "bank_trade_time",
                                        "bank_trade_type", "bank_trade_moneytype",
                                        "bank_trade_money", "bank_trade_unit",
                                        "bank_trade_ad_content_arr" },
                                "01001031", "01121631", "MEIZUPAY",
                                simMobileInfo, "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                        if (parseResult == null) {
                            parseResult = cm(address, new String[] {
                                            "bank_trade_cardnum", "bank_trade_date",
                                            "*bank_trade_time", "bank_trade_type",
                                            "bank_trade_money", "*bank_trade_unit",
                                            "bank_trade_balance", "*bank_trade_sidename" },
                                    "01001031", "01121638", "MEIZUPAY",
                                    simMobileInfo, "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                            if (parseResult == null) {
                                parseResult = cm(address, new String[] {
                                                "bank_trade_cardnum", "bank_trade_date",
                                                "bank_trade_time", "bank_trade_type",
                                                "bank_trade_money" }, "01001031",
                                        "01121644", "MEIZUPAY", simMobileInfo,
                                        "bank_trade_", null, message, "", "河北银行卡交易", null, null, sceneName);
                                if (parseResult == null) {
                                    // This list is the same as in the attempt two steps above, and
                                    // so is the next one. The template ids alone tell them apart,
                                    // so their order decides which one is used.
                                    parseResult = cm(address, new String[] {
                                                    "bank_trade_cardnum",
                                                    "bank_trade_cardname",
                                                    "bank_trade_date", "bank_trade_time",
                                                    "bank_trade_type", "bank_trade_moneytype",
                                                    "bank_trade_money", "bank_trade_unit",
                                                    "bank_trade_ad_content_arr" },
                                            "01001031", "15021213", "MEIZUPAY",
                                            simMobileInfo, "bank_trade_", null, message, "",
                                            "河北银行卡交易", null, null, sceneName);
                                    if (parseResult == null) {
                                        parseResult = cm(address, new String[] {
                                                        "bank_trade_cardnum",
                                                        "bank_trade_cardname",
                                                        "bank_trade_date", "bank_trade_time",
                                                        "bank_trade_type", "bank_trade_moneytype",
                                                        "bank_trade_money", "bank_trade_unit",
                                                        "bank_trade_ad_content_arr" },
                                                "01001031", "15031434", "MEIZUPAY",
                                                simMobileInfo, "bank_trade_", null, message, "",
                                                "河北银行卡交易", null, null, sceneName);
                                        if (parseResult == null) {
                                            // This list and the next one each add an intelligent
                                            // balance field. They are the last templates tried for
                                            // this bank.
                                            parseResult = cm(address, new String[] {
                                                            "bank_trade_cardnum",
                                                            "bank_trade_date",
                                                            "bank_trade_type",
                                                            "bank_trade_money",
                                                            "bank_trade_unit",
                                                            "bank_trade_currentbalance",
                                                            "bank_trade_intelligentbalance",
                                                            "bank_trade_ad_content_arr" },
                                                    "01001031", "18231744",
                                                    "MEIZUPAY", simMobileInfo,
                                                    "bank_trade_", null, message, "",
                                                    "河北银行卡交易", null, null, sceneName);
                                            if (parseResult == null) {
                                                parseResult = cm(address, new String[] {
                                                                "bank_trade_cardnum",
                                                                "bank_trade_date",
                                                                "bank_trade_time",
                                                                "bank_trade_type",
                                                                "bank_trade_money",
                                                                "bank_trade_unit",
                                                                "bank_trade_balance",
                                                                "bank_trade_intelligentbalance" },
                                                        "01001031", "18241051",
                                                        "MEIZUPAY", simMobileInfo,
                                                        "bank_trade_", null, message, "",
                                                        "河北银行卡交易", null, null, sceneName);
                                                // This is written only after all ten attempts
                                                // returned null, and the method still returns null.
                                                if (parseResult == null) {
                                                    simMobileInfo.put("@CORP_NAME", "河北银行");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            }
        }
        // Null means the guard failed, the same-scene branch was taken, or no template matched.
        // Any exception thrown during an attempt propagates, because the method declares throws
        // Exception and catches nothing.
        return parseResult;
    }

}
