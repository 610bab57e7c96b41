package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {
    /**
     * This is a static field that is false until assigned. While it is false, the gate in md119
     * opens only through includePhone.
     */
    static boolean haseq;

    /**
     * 解析民生银行卡交易短信，依次尝试各模板，匹配成功即返回结果
     */
    public static Map<String, Object> md119(Map<String, String> facotoryMap, String content, HashMap<String, String> map, Map<String, String> customMatch, Map<String, String> scense, int index, boolean needConfirm, boolean includePhone) throws Exception {
        // This stays null when the gate below is not entered, so the final return gives null
        // without touching map.
        Map<String, Object> resultMap = null;

        // Java binds && tighter than ||, so includePhone alone opens this branch whatever haseq,
        // index or needConfirm are. Otherwise haseq must be set, eq must accept index against 108
        // to 114, and needConfirm must be false.
        if (haseq && eq(index, 108, 109, 110, 111, 112, 113, 114) && !needConfirm || includePhone) {

            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // isvm's result is stored as a string ("true"/"false") in element 0. The second
            // element is the compile-time constant "deft".
            checkMap.put("k_xiaofei", new String[]{"" + isvm(content, "", "消费", ""), "d" +
                    "eft"});
            String[] feizhengchang = (String[]) checkMap.get("deft");
            if (feizhengchang != null && "false".equals(feizhengchang[0])) {
                return null;
            }
            // This check runs before any template. When it fires, the flag goes into the caller's
            // map and null is returned, so @CORP_NAME is not set on this path.
            if (sameSceneBreak(facotoryMap, "01001008")) {
                map.put("~sameSceneBreak", "true");
                return null;
            }


            // The same key/value pair is handed to every template call below. Each template
            // receives the bank name under "bank_trade_bankname".
            String[] tmpNames = new String[]{"bank_trade_bankname", "民生银行"};
            // The entries marked with "*" are passed to cm with the prefix as part of the string.
            // The order in each key array is the order cm receives them, and it differs from
            // template to template.
            String[] bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                    "*bank_trade_balance", "bank_trade_typeinfo"};
            // This map is passed only to the next template. Most later calls pass null instead,
            // and the ones that need values build their own map.
            Map<String, String> bank_mc5_vars = new HashMap<String, String>();
            bank_mc5_vars.put("bank_trade_typeinfo", "龚交");
            // Templates are tried in a fixed order, and the first non-null result from cm is
            // returned. A message that fits several templates gets the keys of the earliest one,
            // so reordering these calls changes which fields come back.
            resultMap = cm(content, bank_resultKeys, "01001008", "02141428", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }



            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_typeinfo", "*bank_trade_comments"};
            // Each call passes the same scene code "01001008" used in the sameSceneBreak check.
            // Only the second code changes from one template to the next.
            resultMap = cm(content, bank_resultKeys, "01001008", "02141509", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "02141519", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_type", "bank_trade_moneytype",
                    "bank_trade_money", "bank_trade_ad_content_arr"};
            resultMap = cm(content, bank_resultKeys, "01001008", "02141532", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            // This template is tried only when ivm accepts the "k_xiaofei" entry. The content is
            // tested once, when checkMap is filled, and every gated template reuses that result.
            if (ivm(checkMap, "k_xiaofei")) {
                bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit",
                        "bank_trade_ad_content_arr"};
                // A fresh map is built here instead of reusing the earlier one. Otherwise its
                // "bank_trade_typeinfo" entry would be carried into this template as well.
                bank_mc5_vars = new HashMap<String, String>();
                bank_mc5_vars.put("bank_trade_type", "消费");
                resultMap = cm(content, bank_resultKeys, "01001008", "02141156", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
                if (resultMap != null) {
                    return resultMap;
                }
            }

            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                    "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type"};
            resultMap = cm(content, bank_resultKeys, "01001008", "02141345", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07080947", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_sidename", "*bank_trade_sidenum", "bank_trade_sidecardname",
                    "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                    "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081225", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_owner", "bank_trade_date", "bank_trade_time", "bank_trade_sidenum",
                    "bank_trade_sidecardname", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081208", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081137", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_warning"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081145", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081007", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_owner", "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidename", "bank_trade_sidenum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081012", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_owner", "bank_trade_channel", "bank_trade_type", "bank_trade_sidenum", "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081018", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081047", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "11111012", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_owner", "bank_trade_cardnum", "bank_trade_moneytype",
                    "bank_trade_money", "bank_trade_unit", "bank_trade_type", "bank_trade_warning", "bank_trade_ad_content_arr"};
            resultMap = cm(content, bank_resultKeys, "01001008", "12311426", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo", "bank_trade_ad_content_arr"};
            // This is again a new map, so the "bank_trade_type" entry set for the template before
            // does not travel with this one.
            bank_mc5_vars = new HashMap<String, String>();
            bank_mc5_vars.put("bank_trade_typeinfo", "冲销");
            resultMap = cm(content, bank_resultKeys, "01001008", "12311434", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"};
            resultMap = cm(content, bank_resultKeys, "01001008", "01060958", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }


            bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "01061332", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // This uses the same "k_xiaofei" gate as the earlier gated template. Templates without
            // the gate are still tried whatever that check gave.
            if (ivm(checkMap, "k_xiaofei")) {
                bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                        "bank_trade_time", "bank_trade_type", "bank_trade_money"};
                resultMap = cm(content, bank_resultKeys, "01001008", "01061554", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
                if (resultMap != null) {
                    return resultMap;
                }
            }

            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                    "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type",
                    "bank_trade_typeinfo",};
            resultMap = cm(content, bank_resultKeys, "01001008", "01070947", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                    "bank_trade_time", "bank_trade_type", "bank_trade_money",
                    "bank_trade_ad_content_arr"};
            // This template and the one at 221 supply "消费" as bank_trade_type through the vars
            // map, but they are not behind the "k_xiaofei" gate.
            bank_mc5_vars = new HashMap<String, String>();
            bank_mc5_vars.put("bank_trade_type", "消费");
            resultMap = cm(content, bank_resultKeys, "01001008", "14101636", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "15031219", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit",
                    "bank_trade_ad_content_arr"};
            bank_mc5_vars = new HashMap<String, String>();
            bank_mc5_vars.put("bank_trade_type", "消费");
            resultMap = cm(content, bank_resultKeys, "01001008", "17200908", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            bank_resultKeys = new String[]{"bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo",
                    "bank_trade_type", "bank_trade_cardname"};
            // This is the last template tried. A message that matched an earlier one never reaches
            // it.
            resultMap = cm(content, bank_resultKeys, "01001008", "07071656", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            // This is reached only after every template has returned null. Only then is @CORP_NAME
            // written into the caller's map, and null is still returned.
            map.put("@CORP_NAME", "民生银行");
            return null;
        }
        // This is reached only when the gate at the top is not entered. It returns the initial
        // null.
        return resultMap;
    }

}
