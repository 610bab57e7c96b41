package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each mdNNN method tries a fixed series of message templates for one institution and scene code,
 * and returns the first non-null map that cm produces. All methods here share one signature and
 * one return convention.
 */
public class ParseUtilFinanceS {
    /**
     * This is static and unassigned here, so it starts false. While it is false, every method
     * below does its work only when banpPreduce is true.
     */
    static boolean haseq;

    public static Map<String, Object> md292(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        // Java binds && tighter than ||, so this reads as (haseq && eq(...) && !expand) ||
        // banpPreduce. A true banpPreduce enters the block whatever haseq, sms_type and expand
        // are.
        if (haseq &&

                eq(sms_type, 687, 688) && !expand || banpPreduce) {

            // This is checked before any template is tried. On a hit the method returns null with
            // only "~sameSceneBreak" added to params2, and "@CORP_NAME" is left unset.
            if (sameSceneBreak(params, "01001187")) {
                params2.put("~sameSceneBreak", "true");
                // result is still null at this point, so this returns null.
                return result;
            }

            // The same name pair is passed to every template attempt of this method.
            String[] params3 = {"bank_trade_bankname", "衡水银行"};
            // Templates are tried in order and the first non-null result wins. Moving one ahead of
            // another changes which field list reads a message that both would match.
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                            "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"},
                    "01001187", "13301014", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "衡水银行卡交易", null, null, params3);
            // The field list is identical to the first attempt; only the template code differs
            // (13301014 against 13301015).
            if (result == null) {
                result = cm(body,
                        new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                                "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"},
                        "01001187", "13301015", "MEIZUPAY", params2, "bank_trade_",
                        null, params, "", "衡水银行卡交易", null, null, params3);
                if (result == null) {
                    // This is reached only after every template returned null. The caller also
                    // gets null from the sameSceneBreak exit, and the two are told apart by
                    // "@CORP_NAME" here against "~sameSceneBreak" there.
                    params2.put("@CORP_NAME", "衡水银行");
                    return null;
                }
            }
        }
        // This is null when the guard was false, in which case params2 is untouched. Otherwise it
        // is the map from the matching template.
        return result;
    }

    public static Map<String, Object> md293(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if (haseq &&

                eq(sms_type, 689, 690) && !expand || banpPreduce) {

            if (sameSceneBreak(params, "01001188")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname", "天津农商银行"};
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                            "bank_trade_moneytype", "bank_trade_money"},
                    "01001188", "13301518", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "天津农商银行卡交易", null, null, params3);
            if (result == null) {
                // This attempt lists a different field set, including bank_trade_cardname and
                // bank_trade_ad_content_arr, so a match here yields other keys than a match on the
                // first attempt.
                result = cm(body,
                        new String[] {"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                                "bank_trade_type", "bank_trade_money", "bank_trade_moneytype",
                                "bank_trade_ad_content_arr"},
                        "01001188", "13301521", "MEIZUPAY", params2, "bank_trade_", null,
                        params, "", "天津农商银行卡交易", null, null, params3);
                if (result == null) {
                    result = cm(body,
                            new String[] {"bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum",
                                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"},
                            "01001188", "13301529", "MEIZUPAY", params2, "bank_trade_",
                            null, params, "", "天津农商银行卡交易", null, null, params3);
                    if (result == null) {
                        result = cm(body,
                                new String[] {"bank_trade_owner", "bank_trade_cardnum", "bank_trade_date",
                                        "bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
                                        "bank_trade_money"},
                                "01001188", "17271500", "MEIZUPAY", params2,
                                "bank_trade_", null, params, "", "天津农商银行卡交易", null, null, params3);
                        if (result == null) {
                            params2.put("@CORP_NAME", "天津农商银行");
                            return null;
                        }
                    }
                }
            }
        }
        return result;
    }

    public static Map<String, Object> md294(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if (haseq &&

                eq(sms_type, 691, 692) && !expand || banpPreduce) {

            if (sameSceneBreak(params, "01001189")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname", "张家港农村商业银行"};
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "*bank_trade_fee", "bank_trade_balance"},
                    "01001189", "13301538", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "张家港农村商业银行卡交易", null, null, params3);
            if (result == null) {
                result = cm(body,
                        new String[] {"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                                "bank_trade_balance"},
                        "01001189", "13301539", "MEIZUPAY", params2, "bank_trade_",
                        null, params, "", "张家港农村商业银行卡交易", null, null, params3);
                if (result == null) {
                    result = cm(body,
                            new String[] {"bank_trade_cardnum", "bank_trade_type", "bank_trade_money",
                                    "bank_trade_unit", "bank_trade_balance"},
                            "01001189", "17271508", "MEIZUPAY", params2,
                            "bank_trade_", null, params, "", "张家港农村商业银行卡交易", null, null, params3);
                    if (result == null) {
                        params2.put("@CORP_NAME", "张家港农村商业银行");
                        return null;
                    }
                }
            }
        }
        return result;
    }

    public static Map<String, Object> md295(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if (haseq &&

                eq(sms_type, 693) && !expand || banpPreduce) {

            if (sameSceneBreak(params, "01001190")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname", "民泰银行"};
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                            "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"},
                    "01001190", "13301620", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "民泰银行卡交易", null, null, params3);
            if (result == null) {
                result = cm(body,
                        new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                                "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance"},
                        "01001190", "13301621", "MEIZUPAY", params2, "bank_trade_",
                        null, params, "", "民泰银行卡交易", null, null, params3);
                if (result == null) {
                    result = cm(body,
                            new String[] {"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                                    "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                                    "bank_trade_currentbalance"},
                            "01001190", "13301624", "MEIZUPAY", params2, "bank_trade_",
                            null, params, "", "民泰银行卡交易", null, null, params3);
                    if (result == null) {
                        result = cm(body,
                                new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"},
                                "01001190", "17271543", "MEIZUPAY", params2,
                                "bank_trade_", null, params, "", "民泰银行卡交易", null, null, params3);
                        if (result == null) {
                            result = cm(body,
                                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                                            "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                                            "bank_trade_currentbalance", "bank_trade_sidename"},
                                    "01001190", "17271547", "MEIZUPAY", params2,
                                    "bank_trade_", null, params, "", "民泰银行卡交易", null, null, params3);
                            if (result == null) {
                                params2.put("@CORP_NAME", "民泰银行");
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public static Map<String, Object> md296(Map<String, String> params, String body,
            HashMap<String, String> params2, Map<String, String> city, Map<String, String> mobileTrue, int sms_type,
            boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if (haseq &&

                eq(sms_type, 694) && !expand || banpPreduce) {

            if (sameSceneBreak(params, "01001191")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname", "广东华兴银行"};
            result = cm(body,
                    new String[] {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                            "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                            "bank_trade_typeinfo", "*bank_trade_sidename"},
                    "01001191", "14041612", "MEIZUPAY", params2, "bank_trade_", null,
                    params, "", "广东华兴银行卡交易", null, null, params3);
            // md296 has just one template, so any body it does not fit ends here.
            if (result == null) {
                params2.put("@CORP_NAME", "广东华兴银行");
                return null;
            }
        }
        return result;
    }


    /**
     * This uses scene 03003004 under the same sms_type list (695 to 721) as md301. When the rest
     * of the guard holds, both methods accept the same message and differ only in scene code,
     * field prefix and field lists.
     */
    public static Map<String, Object> md298(Map<String, String> params, String body, HashMap<String, String> params2,
                                                        Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if(haseq &&

                eq(sms_type,695,696,697,698,699,700,701,702,703,704,705,706,707,708,709,710,711,712,713,714,715,716,717,718,719,720,721) && !expand || banpPreduce){

            if(sameSceneBreak(params,"03003004")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"ebank_recv_ebankname","快钱"};
            result = cm(body, new String[]{"ebank_recv_cardnum", "ebank_recv_type",
                            "ebank_recv_money", "ebank_recv_unit", "ebank_recv_date","ebank_recv_warning"},
                    "03003004", "12151504", "MEIZUPAY", params2, "ebank_recv_", null, params, "", "快钱收款",null, null,params3);
            if(result == null)
            {
                result = cm(body, new String[]{"ebank_recv_cardnum", "ebank_recv_type",
                                "ebank_recv_money", "ebank_recv_unit", "ebank_recv_date","ebank_recv_warning"},
                        "03003004", "12151331", "MEIZUPAY", params2, "ebank_recv_", null, params, "", "快钱收款",null, null,params3);
                if(result == null)
                {
                    result = cm(body, new String[]{"ebank_recv_payname","ebank_recv_cardnum", "ebank_recv_type",
                                    "ebank_recv_money", "ebank_recv_unit", "ebank_recv_date","ebank_recv_warning"},
                            "03003004", "12261036", "MEIZUPAY", params2, "ebank_recv_", null, params, "", "快钱收款",null, null,params3);
                    if(result == null)
                    {
                        params2.put("@CORP_NAME", "快钱");
                        return null;
                    }
                }
            }
        }
        return result;
    }


    public static Map<String, Object> md3(Map<String, String> params, String body, HashMap<String, String> params2,
                                                           Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if(haseq &&

                eq(sms_type,5,6,7) && !expand || banpPreduce){

            if(sameSceneBreak(params,"01001195")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_trade_bankname","银座银行"};
            result = cm(body, new String[]{"bank_trade_cardnum", "bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_balance","*bank_trade_sidename"},
                    "01001195", "15231735", "MEIZUPAY", params2, "bank_trade_", null, params, "", "银座银行卡交易",null, null,params3);
            if(result == null)
            {
                result = cm(body, new String[]{"bank_trade_sidename", "bank_trade_typeinfo","bank_trade_type","bank_trade_money","bank_trade_unit"},
                        "01001195", "15231740", "MEIZUPAY", params2, "bank_trade_", null, params, "", "银座银行卡交易",null, null,params3);
                if(result == null)
                {
                    result = cm(body, new String[]{"bank_trade_cardnum", "bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_balance","bank_trade_fixedbalance"},
                            "01001195", "17251447", "MEIZUPAY", params2, "bank_trade_", null, params, "", "银座银行卡交易",null, null,params3);
                    if(result == null)
                    {
                        params2.put("@CORP_NAME", "银座银行");
                        return null;
                    }
                }
            }
        }
        return result;
    }


    public static Map<String, Object> md30(Map<String, String> params, String body, HashMap<String, String> params2,
                                                                   Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if(haseq &&

                eq(sms_type,164,165,166,167,168,169,170,171,172,173,174,175,176,177,178,179,180,181,182,183,184,185) && !expand || banpPreduce){

            // Unlike the other methods, md30 builds its match flags from the body before the
            // sameSceneBreak check, and that order decides which marker params2 receives.
            Map<String, String[]> paramsMatchArrays = new HashMap<String, String[]>();
            // String.valueOf turns each isvm result into text, and the check below compares it
            // with the literal "false".
            paramsMatchArrays.put("deft", new String[]{String.valueOf(isvm(body, "归还本息","",""))});
            paramsMatchArrays.put("k_kahao", new String[]{String.valueOf(isvm(body, "卡号","","")),"deft"});
            paramsMatchArrays.put("k_benjin", new String[]{String.valueOf(isvm(body, "其中本金","","")),"deft"});
            paramsMatchArrays.put("k_qianming", new String[]{String.valueOf(isvm(body, "湖南农信","","")),"deft"});

            // If "deft" is "false", the method returns before sameSceneBreak runs. Such a message
            // gets "@CORP_NAME" and never "~sameSceneBreak", even when the scene check would have
            // matched.
            String[] defts = paramsMatchArrays.get("deft");
            if(defts != null && "false".equals(defts[0]))
            {
                params2.put("@CORP_NAME", "湖南农信");
                return null;
            }

            if(sameSceneBreak(params,"01017124")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"bank_loanrepayment_bankname","湖南农信"};
            // The single template is tried only when ivm accepts all three keys. Otherwise the
            // code falls straight through to the "@CORP_NAME" exit.
            if(ivm(paramsMatchArrays, "k_kahao,k_benjin,k_qianming"))
            {
                result = cm(body, new String[]{"bank_loanrepayment_cardnum", "bank_loanrepayment_replydate","bank_loanrepayment_money","bank_loanrepayment_unit","bank_loanrepayment_principal","bank_loanrepayment_ad_content_arr"},
                        "01017124", "07221448", "MEIZUPAY", params2, "bank_loanrepayment_", null, params, "", "湖南农信贷款还款",null, null,params3);
                // Without this early return, a successful match would fall through and be replaced
                // by the null below.
                if(result != null)
                    return result;
            }

            // Once the guard passes, this method returns non-null only from the template above,
            // and every other path inside ends in null. The outer return below is reached only
            // when the guard is false.
            params2.put("@CORP_NAME", "湖南农信");
            return null;
        }
        return result;
    }


    public static Map<String, Object> md300(Map<String, String> params, String body, HashMap<String, String> params2,
                                                         Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        if(haseq &&

                eq(sms_type,722,723,724,725,726,727,728,729,730,731,732,733,734,735,736,737,738,739,740,741,742,743,744,745,746,747,748,749) && !expand || banpPreduce){

            if(sameSceneBreak(params,"03004007")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"ebank_pay_ebankname","拉卡拉"};
            result = cm(body, new String[]{"ebank_pay_date", "ebank_pay_recvname", "ebank_pay_money", "ebank_pay_unit"},
                    "03004007", "08221007", "MEIZUPAY", params2, "ebank_pay_", null, params, "", "拉卡拉付款",null, null,params3);
            // All three md300 templates share one field list and differ only in template code, so
            // their order decides which code a matching message is credited to.
            if(result == null)
            {
                result = cm(body, new String[]{"ebank_pay_date", "ebank_pay_recvname", "ebank_pay_money", "ebank_pay_unit"},
                        "03004007", "12121101", "MEIZUPAY", params2, "ebank_pay_", null, params, "", "拉卡拉付款",null, null,params3);
                if(result == null)
                {
                    result = cm(body, new String[]{"ebank_pay_date", "ebank_pay_recvname", "ebank_pay_money", "ebank_pay_unit"},
                            "03004007", "12121103", "MEIZUPAY", params2, "ebank_pay_", null, params, "", "拉卡拉付款",null, null,params3);
                    if(result == null)
                    {
                        params2.put("@CORP_NAME", "拉卡拉");
                        return null;
                    }
                }
            }
        }
        return result;
    }


    public static Map<String, Object> md301(Map<String, String> params, String body, HashMap<String, String> params2,
                                                        Map<String, String> city, Map<String, String> mobileTrue, int sms_type, boolean expand, boolean banpPreduce) throws Exception {
        Map<String, Object> result = null;
        // This uses the same sms_type list as md298, so what is said there about both methods
        // accepting the same message applies here too.
        if(haseq &&

                eq(sms_type,695,696,697,698,699,700,701,702,703,704,705,706,707,708,709,710,711,712,713,714,715,716,717,718,719,720,721) && !expand || banpPreduce){

            if(sameSceneBreak(params,"03004004")) {
                params2.put("~sameSceneBreak", "true");
                return result;
            }

            String[] params3 = {"ebank_pay_ebankname","快钱"};
            // This is the only template for scene 03004004. A body it does not fit gets
            // "@CORP_NAME" and a null return.
            result = cm(body, new String[]{"ebank_pay_date", "ebank_pay_recvname","ebank_pay_paycardnum","ebank_pay_paybankname","ebank_pay_money","ebank_pay_unit","ebank_pay_ad_content_arr"},
                    "03004004", "12151524", "MEIZUPAY", params2, "ebank_pay_", null, params, "", "快钱付款",null, null,params3);
            if(result == null)
            {
                params2.put("@CORP_NAME", "快钱");
                return null;
            }
        }
        return result;
    }
}
