package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {
	
	/**
	 * This is never assigned in this class, so it starts false. While it stays false, every method
	 * returns null at its first check unless isParsered is true.
	 */
	static boolean haseq;

	public static Map<String, Object> md244(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // The method proceeds when isParsered is true, or when haseq is true, matched is one of 43
        // to 46 as tested by eq, and ischecksubsid is false. For example, with haseq true and
        // ischecksubsid false, matched 44 goes on and matched 47 returns null. Because haseq is
        // tested first, eq is not called while haseq is false.
        if ((!haseq || (!eq(matched, 43, 44, 45, 46) || ischecksubsid)) && !isParsered) {
            return null;
        }

        // The id "01001135" here must stay equal to the scene id passed to every cm call below. On
        // a break, only the "~sameSceneBreak" marker is written and @CORP_NAME is left unset.
        if (sameSceneBreak(sceneMap, "01001135")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        // The first element is a field name sharing the "bank_trade_" prefix passed to cm. The
        // second is the bank label, and the same array goes to every attempt.
        String[] bankName = {"bank_trade_bankname", "广西农信"};
        // Attempts run strictly in order, and a later template is reached only when every earlier
        // one returned null. Moving a call can change which field list wins for a message that
        // more than one template accepts.
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "*bank_trade_channel",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                        "*bank_trade_typeinfo"}, "01001135", "11211228", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "广西农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "*bank_trade_channel",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                        "*bank_trade_typeinfo"}, "01001135", "11211524", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "广西农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // From here the field list is shorter and ends at bank_trade_unit, so these templates
        // yield neither time nor balance keys.
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_typeinfo", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit"}, "01001135", "13301039", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "广西农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_typeinfo", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit"}, "01001135", "13300945", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "广西农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This is reached only after all four attempts returned null. It tags the sender so the
        // caller still gets a corporation name with the null result.
        destMap.put("@CORP_NAME", "广西农信");
        return null;
    }

	public static Map<String, Object> md245(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This uses the same gate as md244 with a single accepted code, 586.
        if ((!haseq || (!eq(matched, 586) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001136")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "贵州农信"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_serialnum", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance"}, "01001136",
                "11211231", "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "贵州农信卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "贵州农信");
        return null;
    }

	public static Map<String, Object> md246(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        if ((!haseq || (!eq(matched, 587) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001137")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        // Both attempts below use the same fields and differ only in the template id and in
        // whether balance carries the "*" prefix.
        String[] bankName = {"bank_trade_bankname", "甘肃信合"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "*bank_trade_balance"}, "01001137", "11211337", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "甘肃信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "bank_trade_balance"}, "01001137", "17251601", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "甘肃信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "甘肃信合");
        return null;
    }

	public static Map<String, Object> md247(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This gate accepts the four codes 588 to 591.
        if ((!haseq || (!eq(matched, 588, 589, 590, 591) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001138")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "内蒙古农村信用社"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date", "*bank_trade_time",
                        "bank_trade_type", "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "*bank_trade_balance"}, "01001138", "11211348", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "内蒙古农村信用社卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This fallback drops cardname and moneytype and has no "*" prefixed fields, so it runs
        // only after the looser first template returned null.
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001138", "14021120",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "内蒙古农村信用社卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "内蒙古农村信用社");
        return null;
    }

	public static Map<String, Object> md248(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This gate accepts the codes 592 to 594.
        if ((!haseq || (!eq(matched, 592, 593, 594) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001139")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "黑龙江农信"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_time", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001139", "11211412",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "黑龙江农信卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_time", "bank_trade_type",
                        "bank_trade_money", "bank_trade_unit", "*bank_trade_balance"}, "01001139", "12201059",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "黑龙江农信卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // The last two templates share an identical field list and differ only in their template
        // ids.
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_time", "bank_trade_type", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance"}, "01001139", "14031125", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "黑龙江农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_time", "bank_trade_type", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance"}, "01001139", "14031134", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "黑龙江农信卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "黑龙江农信");
        return null;
    }

	public static Map<String, Object> md249(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        if ((!haseq || (!eq(matched, 595, 596, 597) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001140")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "泰安市商业银行"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"}, "01001140",
                "11211446", "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "泰安市商业银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This field list starts with bank_trade_sidename and puts the card number fourth. It is
        // tried only after the first list returned null.
        parsedMap = cm(reg,
                new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_type"}, "01001140", "14131610",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "泰安市商业银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "泰安市商业银行");
        return null;
    }

	public static Map<String, Object> md25(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // The accepted codes here are the ten values 140 to 149.
        if ((!haseq || (!eq(matched, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149) || ischecksubsid))
                && !isParsered) {
            return null;
        }

        Map<String, String[]> melifaList = new HashMap<String, String[]>();
        // The flag is stored as the string form of the isvm result inside a one-element array. The
        // check below therefore compares against the text "false", not a boolean.
        melifaList.put("deft", new String[]{"" + isvm(reg, "合同下贷款", "", "")});
        // Besides its own flag, this entry carries "deft" as a second element. ivm receives the
        // whole map and looks the entry up by the "k_koushou" key.
        melifaList.put("k_koushou", new String[]{"" + isvm(reg, "成功扣收", "", ""), "deft"});

        // messages without the default keyword belong to this bank but are not parsed here
        String[] deftValue = melifaList.get("deft");
        // This check runs before the scene check. A message whose default flag is "false"
        // therefore only gets @CORP_NAME and never writes ~sameSceneBreak.
        if (deftValue != null && "false".equals(deftValue[0])) {
            destMap.put("@CORP_NAME", "北京银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01017022")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        // Loan repayment results use the "bank_loanrepayment_" prefix and scene "01017022", unlike
        // the card-trade methods in this class.
        String[] bankName = {"bank_loanrepayment_bankname", "北京银行"};
        Map<String, Object> parsedMap;
        // The two attempts share the same ivm guard and differ only in the template ids "07171427"
        // and "13271536". The second is reached only when the first is skipped or returned null.
        if (ivm(melifaList, "k_koushou")) {
            parsedMap = cm(reg,
                    new String[]{"bank_loanrepayment_contractnum", "bank_loanrepayment_replydate",
                            "bank_loanrepayment_cardnum", "bank_loanrepayment_moneytype", "bank_loanrepayment_money",
                            "bank_loanrepayment_unit"}, "01017022", "07171427", "MEIZUPAY", destMap,
                    "bank_loanrepayment_", null, sceneMap, "", "北京银行贷款还款", (String[][]) null,
                    (String[][]) null, bankName);
            if (parsedMap != null) {
                return parsedMap;
            }
        }
        if (ivm(melifaList, "k_koushou")) {
            parsedMap = cm(reg,
                    new String[]{"bank_loanrepayment_contractnum", "bank_loanrepayment_replydate",
                            "bank_loanrepayment_cardnum", "bank_loanrepayment_moneytype", "bank_loanrepayment_money",
                            "bank_loanrepayment_unit"}, "01017022", "13271536", "MEIZUPAY", destMap,
                    "bank_loanrepayment_", null, sceneMap, "", "北京银行贷款还款", (String[][]) null,
                    (String[][]) null, bankName);
            if (parsedMap != null) {
                return parsedMap;
            }
        }
        // This line is also reached when ivm rejects "k_koushou", in which case neither template
        // is tried.
        destMap.put("@CORP_NAME", "北京银行");
        return null;
    }

	public static Map<String, Object> md250(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This gate accepts the codes 284 to 287.
        if ((!haseq || (!eq(matched, 284, 285, 286, 287) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001141")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "东莞农商银行"};
        // These field lists end with bank_trade_ad_content_arr, except the last attempt, which
        // instead adds date and time.
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_type", "bank_trade_typeinfo",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"},
                "01001141", "11251459", "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "东莞农商银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_money",
                        "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"}, "01001141", "11291022",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "东莞农商银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_type", "bank_trade_typeinfo",
                        "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"},
                "01001141", "13221058", "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "东莞农商银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                        "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit"}, "01001141", "13221225",
                "MEIZUPAY", destMap, "bank_trade_", null, sceneMap, "", "东莞农商银行卡交易",
                (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        destMap.put("@CORP_NAME", "东莞农商银行");
        return null;
    }

	public static Map<String, Object> md251(Map<String, String> sceneMap, String reg, HashMap<String, String> destMap,
            Map<String, String> cardsList, Map<String, String> mohuList, int matched, boolean ischecksubsid,
            boolean isParsered) throws Exception {

        // This gate accepts the codes 598 to 600.
        if ((!haseq || (!eq(matched, 598, 599, 600) || ischecksubsid)) && !isParsered) {
            return null;
        }

        if (sameSceneBreak(sceneMap, "01001142")) {
            destMap.put("~sameSceneBreak", "true");
            return null;
        }
        String[] bankName = {"bank_trade_bankname", "陕西信合"};
        Map<String, Object> parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance",
                        "*bank_trade_sidenum", "*bank_trade_sidename"}, "01001142", "11251509", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "陕西信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance",
                        "*bank_trade_sidenum", "*bank_trade_sidename"}, "01001142", "13291538", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "陕西信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This list adds bank_trade_channel and "*bank_trade_comments" and has no balance field.
        // The next list is the only one here with bank_trade_fee.
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_channel",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                        "*bank_trade_sidenum", "*bank_trade_comments"}, "01001142", "17281416", "MEIZUPAY", destMap,
                "bank_trade_", null, sceneMap, "", "陕西信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        parsedMap = cm(reg,
                new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                        "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_fee",
                        "bank_trade_sidenum"}, "01001142", "17290944", "MEIZUPAY", destMap, "bank_trade_", null,
                sceneMap, "", "陕西信合卡交易", (String[][]) null, (String[][]) null, bankName);
        if (parsedMap != null) {
            return parsedMap;
        }
        // This is reached only when all four templates returned null.
        destMap.put("@CORP_NAME", "陕西信合");
        return null;
    }

}
