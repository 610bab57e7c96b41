package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Each mdNNN method handles one scene. It gates on eq, matched and element, stops early on
 * sameSceneBreak, then tries its templates in a fixed order and returns the first non-null result.
 * A null return means the message was not handled here. Exceptions from these calls are not caught
 * and reach the caller.
 */
public class ParseUtilFinanceS {

    /* 哈尔滨银行卡交易 bank_trade */
    public static Map<String, Object> md147(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // && binds tighter than ||, so this reads (haseq && eq(...) && !matched) || element. When
        // element is true the block runs whatever haseq, eq and matched hold. Otherwise all three
        // must hold, for example haseq true, eq 152 and matched false. The eq values 150 to 154 do
        // not overlap those of the other methods in this class.
        if (haseq && (eq(eq, 150, 151, 152, 153, 154)) && !matched || element) {
            // On this path no template is tried. The caller gets null plus the "~sameSceneBreak"
            // marker in ipattern, which tells this exit apart from the plain no-match null at the
            // end. The scene id here must stay equal to the first id passed to every cm call
            // below.
            if (sameSceneBreak(sceneMap, "01001037")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            // try each known message template in turn; the first match wins
            Map<String, Object> result = null;
            // One array is shared by every attempt in this method and supplies the bank name under
            // the bank_trade_bankname key.
            String[] nameEntry = { "bank_trade_bankname", "哈尔滨银行" };
            result = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_time", "bank_trade_cardnum" },
                    "01001037", "04241523", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Same field list as the 13201114 attempt further down; only the template id differs.
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_money",
                            "bank_trade_moneytype", "bank_trade_ad_content_arr" },
                    "01001037", "04241545", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr" },
                    "01001037", "07281648", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_typeinfo", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_date",
                            "bank_trade_time", "bank_trade_cardnum" },
                    "01001037", "07141718", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "*bank_trade_owner", "bank_trade_cardnum",
                            "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "*bank_trade_balance", "bank_trade_time",
                            "bank_trade_ad_content_arr" },
                    "01001037", "13201036", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Same field list as the 13201036 attempt above; only the template id differs, so both
            // ids are tried for one layout.
            result = cm(msg,
                    new String[] { "*bank_trade_owner", "bank_trade_cardnum",
                            "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "*bank_trade_balance", "bank_trade_time",
                            "bank_trade_ad_content_arr" },
                    "01001037", "13201044", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_typeinfo", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_date",
                            "bank_trade_time" },
                    "01001037", "13201008", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_money",
                            "bank_trade_moneytype", "bank_trade_ad_content_arr" },
                    "01001037", "13201114", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_owner", "bank_trade_typeinfo", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_date",
                            "bank_trade_time", "bank_trade_cardnum" },
                    "01001037", "15121225", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "哈尔滨银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only when every template returned null. The corp name is recorded in
            // ipattern, yet the method still returns null.
            ipattern.put("@CORP_NAME", "哈尔滨银行");
        }
        // null here covers both a gate that stayed closed and a miss on every template; only the
        // ipattern entries tell them apart.
        return null;
    }

    /* 汉口银行卡交易 bank_trade */
    public static Map<String, Object> md148(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // Same gate shape as md147, with eq values 295 to 299 and element again bypassing the
        // haseq, eq and matched tests.
        if (haseq && (eq(eq, 295, 296, 297, 298, 299)) && !matched || element) {
            // Scene id 01001038 here and in every cm call below must match.
            if (sameSceneBreak(sceneMap, "01001038")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> result = null;
            String[] nameEntry = { "bank_trade_bankname", "汉口银行" };
            result = cm(msg,
                    new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                            "bank_trade_type", "bank_trade_money", "bank_trade_moneytype",
                            "bank_trade_ad_content_arr" },
                    "01001038", "04241410", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "*bank_trade_moneytype",
                            "bank_trade_date", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "*bank_trade_balance" },
                    "01001038", "04241424", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg, new String[] { "bank_trade_cardnum",
                    "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                    "*bank_trade_balance" }, "01001038", "07141759", "MEIZUPAY", ipattern,
                    "bank_trade_", null, sceneMap, "", "汉口银行卡交易", (String[][]) null, (String[][]) null,
                    nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "*bank_trade_fee", "bank_trade_balance", "*bank_trade_typeinfo",
                            "*bank_trade_sidename" },
                    "01001038", "07141859", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Differs from the 07141859 list only in that bank_trade_typeinfo has no leading "*".
            // The entries are kept exactly as written, since cm receives them as they stand.
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "*bank_trade_fee", "bank_trade_balance", "bank_trade_typeinfo",
                            "*bank_trade_sidename" },
                    "01001038", "01141222", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Same field list as the first attempt, 04241410, under a different template id.
            result = cm(msg,
                    new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                            "bank_trade_type", "bank_trade_money", "bank_trade_moneytype",
                            "bank_trade_ad_content_arr" },
                    "01001038", "01141208", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "汉口银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only after all six templates return null.
            ipattern.put("@CORP_NAME", "汉口银行");
        }
        return null;
    }

    /* 齐鲁银行卡交易 bank_trade */
    public static Map<String, Object> md149(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // Only three eq values, 315 to 317, pass the first half of this test. element still opens
        // the block on its own.
        if (haseq && (eq(eq, 315, 316, 317)) && !matched || element) {
            // Scene id 01001039 here and in every cm call below must match.
            if (sameSceneBreak(sceneMap, "01001039")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> result = null;
            String[] nameEntry = { "bank_trade_bankname", "齐鲁银行" };
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
                            "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                            "bank_trade_ad_content_arr" },
                    "01001039", "04241459", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "*bank_trade_cardname", "bank_trade_date",
                            "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
                            "bank_trade_money", "bank_trade_unit", "*bank_trade_balance" },
                    "01001039", "04241446", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Shortest list in this method, four fields, and it starts with bank_trade_sidenum
            // rather than a card number.
            result = cm(msg, new String[] { "bank_trade_sidenum", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit" }, "01001039", "04241524", "MEIZUPAY",
                    ipattern, "bank_trade_", null, sceneMap, "", "齐鲁银行卡交易", (String[][]) null,
                    (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit",
                            "bank_trade_date", "bank_trade_cardnum", "bank_trade_type" },
                    "01001039", "07151006", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_channel", "bank_trade_sidenum", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit" },
                    "01001039", "01121614", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "bank_trade_ad_content_arr" },
                    "01001039", "15021458", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "齐鲁银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only after all six templates return null.
            ipattern.put("@CORP_NAME", "齐鲁银行");
        }
        return null;
    }

    /* 银联退款 ebank_drawback */
    public static Map<String, Object> md15(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // Seven eq values, 126 to 132, pass the first half of this test. element alone also opens
        // the block.
        if (haseq && (eq(eq, 126, 127, 128, 129, 130, 131, 132)) && !matched || element) {
            // This scene id, 03007008, is not one of the 01001xxx ids used by the bank methods,
            // and cm below must get the same id.
            if (sameSceneBreak(sceneMap, "03007008")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> result = null;
            // Keys here use the ebank_drawback_ prefix rather than bank_trade_, matching the
            // prefix passed to cm and the field names.
            String[] nameEntry = { "ebank_drawback_ebankname", "银联" };
            // Only one template is tried, so a miss goes straight to the corp name line and a null
            // return.
            result = cm(msg,
                    new String[] { "ebank_drawback_money", "ebank_drawback_unit",
                            "ebank_drawback_cardnum" },
                    "03007008", "17201343", "MEIZUPAY", ipattern, "ebank_drawback_", null, sceneMap, "",
                    "银联手机支付退款", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only when the single template returns null.
            ipattern.put("@CORP_NAME", "银联");
        }
        return null;
    }

    /** 广西北部湾银行 */
    public static Map<String, Object> md150(Map<String, String> sceneMap,
            String msg, HashMap<String, String> ipattern, Map<String, String> yuanxiang,
            Map<String, String> extraMap, int eq, boolean matched, boolean element) throws Exception {
        // Nine eq values, 378 to 386, pass the first half of this test. element alone also opens
        // the block.
        if (haseq && (eq(eq, 378, 379, 380, 381, 382, 383, 384, 385, 386)) && !matched || element) {
            // Scene id 01001040 here and in every cm call below must match.
            if (sameSceneBreak(sceneMap, "01001040")) {
                ipattern.put("~sameSceneBreak", "true");
                return null;
            }
            Map<String, Object> result = null;
            String[] nameEntry = { "bank_trade_bankname", "广西北部湾银行" };
            // Same field list as the 13211043 attempt further down. Because the first non-null
            // result is returned, this id is tried five attempts earlier.
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_money",
                            "bank_trade_moneytype", "bank_trade_ad_content_arr" },
                    "01001040", "08081019", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_balance" },
                    "01001040", "04241758", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                            "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
                            "bank_trade_money", "bank_trade_unit" },
                    "01001040", "04241768", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_sidename", "bank_trade_sidenum", "bank_trade_cardnum",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit" },
                    "01001040", "09011454", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Identical list to the 08081019 attempt under another template id.
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_type", "bank_trade_money",
                            "bank_trade_moneytype", "bank_trade_ad_content_arr" },
                    "01001040", "13211043", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_date",
                            "bank_trade_time", "bank_trade_typeinfo", "bank_trade_moneytype",
                            "bank_trade_money" },
                    "01001040", "13211102", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            result = cm(msg,
                    new String[] { "bank_trade_sidenum", "bank_trade_date", "bank_trade_time",
                            "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
                            "bank_trade_money" },
                    "01001040", "13211107", "MEIZUPAY", ipattern, "bank_trade_", null, sceneMap, "",
                    "广西北部湾银行卡交易", (String[][]) null, (String[][]) null, nameEntry);
            if (result != null) {
                return result;
            }
            // Reached only after all seven templates return null.
            ipattern.put("@CORP_NAME", "广西北部湾银行");
        }
        return null;
    }

    /**
     * Shared static state read by every method here. It defaults to false, so until it is
     * assigned, the blocks above open only through element.
     */
    static boolean haseq;
}
