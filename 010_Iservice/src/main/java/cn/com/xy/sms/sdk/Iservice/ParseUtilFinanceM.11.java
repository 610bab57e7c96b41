package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Each method tries one bank's transaction-failure templates in a fixed order and returns the
 * first non-null result from cm, or null.
 */
public class ParseUtilFinanceM
{
    /**
     * Stays false until set elsewhere; while false, only force lets md55 or md56 run.
     */
    static boolean haseq;

    public static Map<String, Object> md55(Map<String, String> sceneMap, String message, HashMap<String, String> resultMap, Map<String, String> extMap, Map<String, String> extraMap, int code, boolean excluded, boolean force) throws Exception {
        Map<String, Object> result = null;
        // && binds tighter than ||, so force skips the haseq flag, the code range (34 to 56) and
        // excluded alike.
        if(((ParseUtilFinanceM.haseq && ParseUtilFinanceM.eq(code, new int[]{34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56}))) && !excluded || force) {
            Map<String, String[]> keyMatches = new HashMap();
            // The entry holds the text form of the isvm result, which is why the check below
            // compares against "false".
            keyMatches.put("deft", new String[]{"" + ParseUtilFinanceM.isvm(message, "失败", "", "")});
            // The trailing "deft" names the base entry; how it is used is left to ivm.
            keyMatches.put("k_tuikuan", new String[]{"" + ParseUtilFinanceM.isvm(message, "交易失败,还款失败,失败", "", ""), "deft"});
            keyMatches.put("k_leixing", new String[]{"" + ParseUtilFinanceM.isvm(message, "导致,消费,授权交易,授权完成交易", "", ""), "deft"});
            String[] deftMatch = keyMatches.get("deft");
            // If the base keywords give "false", no template is tried; only @CORP_NAME is
            // recorded.
            if(deftMatch != null && "false".equals(deftMatch[0])) {
                resultMap.put("@CORP_NAME", "平安银行");
                return null;
            }

            // This null return is marked with "~sameSceneBreak" so a caller can tell it apart from
            // a no-match return, which sets @CORP_NAME instead.
            if(ParseUtilFinanceM.sameSceneBreak(sceneMap, "01010013")) {
                resultMap.put("~sameSceneBreak", "true");
                return null;
            }

            // The same bank-name pair is passed to every attempt, so all results carry the same
            // bank name.
            String[] bankNameEntry = new String[]{"bank_transactionfailure_bankname", "平安银行"};
            // Order matters: earlier templates win. Three attempts share the k_tuikuan gate and
            // differ only in template id and field list.
            if(ParseUtilFinanceM.ivm(keyMatches, "k_tuikuan")) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_moneytype", "bank_transactionfailure_money", "bank_transactionfailure_reason", "bank_transactionfailure_creditmoney", "bank_transactionfailure_ad_content_arr"}, "01010013", "03191140", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k_tuikuan")) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_month", "bank_transactionfailure_reason", "bank_transactionfailure_moneytype", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010013", "03251157", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k_leixing")) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "*bank_transactionfailure_reason", "bank_transactionfailure_type", "bank_transactionfailure_moneytype", "bank_transactionfailure_money", "*bank_transactionfailure_creditmoney", "bank_transactionfailure_ad_content_arr"}, "01010013", "03181623", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k_tuikuan")) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_date", "bank_transactionfailure_type", "bank_transactionfailure_tradenum", "bank_transactionfailure_ad_content_arr"}, "01010013", "11271055", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

			// These last two attempts run with no keyword gate. A hit here skips the early return
			// and leaves through the final return result.
			result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_date", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010013", "17121458", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
            if(result == null) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010013", "17130954", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }

                // Every attempt failed, so only the bank name is recorded.
                resultMap.put("@CORP_NAME", "平安银行");
                return null;
            }
        }

        // Null when the gate fails; otherwise this is the non-null result of the first ungated
        // attempt.
        return result;
    }

    public static Map<String, Object> md56(Map<String, String> sceneMap, String message, HashMap<String, String> resultMap, Map<String, String> extMap, Map<String, String> extraMap, int code, boolean excluded, boolean force) throws Exception {
        Map<String, Object> result = null;
        // As in md55, force overrides haseq, the code range (115 to 128) and excluded.
        if(((ParseUtilFinanceM.haseq && ParseUtilFinanceM.eq(code, new int[]{115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128}))) && !excluded || force) {
            Map<String, String[]> keyMatches = new HashMap();
            keyMatches.put("deft", new String[]{"" + ParseUtilFinanceM.isvm(message, "失败,被退票,已过期,不成功,未成功,扣款", "", "")});
            keyMatches.put("k1", new String[]{"" + ParseUtilFinanceM.isvm(message, "可用额度不足,消费,扣款", "", ""), "deft"});
            keyMatches.put("k2", new String[]{"" + ParseUtilFinanceM.isvm(message, "预授权,网上消费", "", ""), "deft"});
            String[] deftMatch = keyMatches.get("deft");
            if(deftMatch != null && "false".equals(deftMatch[0])) {
                resultMap.put("@CORP_NAME", "光大银行");
                return null;
            }

            if(ParseUtilFinanceM.sameSceneBreak(sceneMap, "01010014")) {
                resultMap.put("~sameSceneBreak", "true");
                return null;
            }

            String[] bankNameEntry = new String[]{"bank_transactionfailure_bankname", "光大银行"};
            // All three attempts share the k1 gate. The first asks for a reason field, the third
            // for a date, and the second for neither.
            if(ParseUtilFinanceM.ivm(keyMatches, "k1")) {
                result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_reason", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010014", "03181841", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "光大银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k1")) {
                result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010014", "07091842", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "光大银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k1")) {
                result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010014", "01051736", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "光大银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            // Reached only when every k1 attempt fails or k1 does not hold; k2 is built but never
            // tested.
            resultMap.put("@CORP_NAME", "光大银行");
            return null;
        }

        // Every path inside the gate returns, so this line is reached only when the gate fails and
        // always returns null.
        return result;
    }
}
