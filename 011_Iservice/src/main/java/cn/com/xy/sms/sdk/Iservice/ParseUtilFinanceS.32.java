package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {
    /**
     * A static boolean starts as false, so until something sets it, every method here returns null
     * at its guard unless isTest is true.
     */
    static boolean haseq;

    public static Map<String, Object> md59(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        // Java binds && tighter than ||, so this reads as (haseq && length listed && !isMatch) ||
        // isTest. With isTest true, the method always goes on, whatever haseq, msgLength or
        // isMatch hold. Otherwise it returns null and leaves tamp unchanged.
        if (!(haseq && eq(msgLength, 233, 234) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        // "" + forces the isvm result into a String, so each slot holds a text rendering rather
        // than the raw value.
        matchArray.put("deft", new String[]{"" + isvm(message, "交易未成功,未成功", "", "")});
        // A keyword entry stores its rendered result in slot 0 and the name "deft" in slot 1. The
        // deft entry itself has only slot 0.
        matchArray.put("k1", new String[]{"" + isvm(message, "余额不足", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        // The early exit happens only when the stored result renders as exactly the text "false".
        // Any other rendering, such as "true" or "null", falls through to the scene check. This
        // exit sets "@CORP_NAME" and skips sameSceneBreak, so "~sameSceneBreak" is never written
        // on this path.
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "上海银行");
            return null;
        }
        // The same scene code is passed as the second argument of every cm call below. Change both
        // places together.
        if (sameSceneBreak(sceneMap, "01010018")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        // This holds one pair, a field name followed by its value. The same array is passed to
        // every cm call in the method.
        String[] groups = {"bank_transactionfailure_bankname", "上海银行"};
        // The candidates are tried in order and the first non-null result wins, so reordering
        // these blocks changes which field layout a message gets. This block and the next differ
        // only in the fourth argument of cm. For the same message, the first one takes priority.
        if (ivm(matchArray, "k1")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_cardnum"}, "01010018", "03271808", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "上海银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        if (ivm(matchArray, "k1")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_cardnum"}, "01010018", "01141118", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "上海银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        // From here on the calls are not gated by any keyword entry. They run for every message
        // that got past the deft and scene checks.
        Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_time", "bank_transactionfailure_reason", "bank_transactionfailure_cardnum", "bank_transactionfailure_ad_content_arr"}, "01010018", "17211424", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "上海银行交易失败", (String[][]) null, (String[][]) null, groups);
        if (matchResultMap != null) {
            return matchResultMap;
        }
        matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010018", "17211434", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "上海银行交易失败", (String[][]) null, (String[][]) null, groups);
        if (matchResultMap != null) {
            return matchResultMap;
        }
        // The sender name is set only after every candidate has returned null. A successful match
        // returns before this line and leaves "@CORP_NAME" unset.
        tamp.put("@CORP_NAME", "上海银行");
        return null;
    }

    public static Map<String, Object> md60(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 150, 151, 152, 153, 154) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "未成功,失败,被退票,已过期,不成功", "", "")});
        matchArray.put("k1", new String[]{"" + isvm(message, "不足,密码,导致,限制,不符,恢复,补足,限额,核实,未接收,超过,超出,错误,被保护,消费,重新支付", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "哈尔滨银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010037")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "哈尔滨银行"};
        if (ivm(matchArray, "k1")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010037", "07141743", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "哈尔滨银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "哈尔滨银行");
        return null;
    }

    public static Map<String, Object> md61(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 235, 236, 237, 238, 239, 240, 241, 242) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "执行失败,扣取失败", "", "")});
        matchArray.put("k_jyh", new String[]{"" + isvm(message, "交易号", "", ""), "deft"});
        matchArray.put("k_rq", new String[]{"" + isvm(message, "交易日期", "", ""), "deft"});
        matchArray.put("k_skr", new String[]{"" + isvm(message, "收款人姓名", "", ""), "deft"});
        matchArray.put("k_qm", new String[]{"" + isvm(message, "重庆农村商业银行", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "重庆农村商业银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010042")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "重庆农村商业银行"};
        // The keys are given as one comma-separated string. Every key named must already be in
        // matchArray, or ivm is looking up an entry that was never stored.
        if (ivm(matchArray, "k_jyh,k_rq,k_skr,k_qm")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_tradenum", "bank_transactionfailure_date", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_sidename", "bank_transactionfailure_reason"}, "01010042", "08080958", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "重庆农村商业银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "重庆农村商业银行");
        return null;
    }

    public static Map<String, Object> md62(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 243, 244) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "因密码错误而失败,已经取消", "", "")});
        matchArray.put("k_lx", new String[]{"" + isvm(message, "消费交易因密码错误而失败,已经取消", "", ""), "deft"});
        matchArray.put("k_mima", new String[]{"" + isvm(message, "消费密码", "", ""), "deft"});
        matchArray.put("k_jies", new String[]{"" + isvm(message, "卡片将自动锁定", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "宁夏银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010048")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "宁夏银行"};
        if (ivm(matchArray, "k_lx,k_mima,k_jies")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_reason", "bank_transactionfailure_warning"}, "01010048", "08041802", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "宁夏银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        // This fallback needs only k_lx. It runs when the stricter three-key block above either
        // did not pass ivm or gave null from cm.
        if (ivm(matchArray, "k_lx")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_type", "bank_transactionfailure_tradenum", "bank_transactionfailure_moneytype", "bank_transactionfailure_money"}, "01010048", "13151621", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "宁夏银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "宁夏银行");
        return null;
    }

    public static Map<String, Object> md63(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 155, 156, 157, 158, 159, 160, 161) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "处理失败", "", "")});
        // k_shib uses the same phrase and arguments as deft. Its slot 0 therefore always holds the
        // same rendering as deft's, unless one of the two calls is edited without the other.
        matchArray.put("k_shib", new String[]{"" + isvm(message, "处理失败", "", ""), "deft"});
        matchArray.put("k_zhangh", new String[]{"" + isvm(message, "徽商银行账户", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "徽商银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010049")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "徽商银行"};
        if (ivm(matchArray, "k_shib,k_zhangh")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_owner", "bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_warning", "bank_transactionfailure_ad_content_arr"}, "01010049", "08041755", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "徽商银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "徽商银行");
        return null;
    }

    public static Map<String, Object> md64(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 245, 246) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "失败", "", "")});
        matchArray.put("k_yuanyin", new String[]{"" + isvm(message, "透支限额而失败", "", ""), "deft"});
        matchArray.put("k_qianming", new String[]{"" + isvm(message, "福建农信", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "福建农信");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010120")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "福建农信"};
        if (ivm(matchArray, "k_yuanyin,k_qianming")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardname", "bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010120", "07211712", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "福建农信交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        // The next two blocks share the k_qianming gate and differ in the fourth cm argument and
        // in one field: sidenum here, sidename below. The block with sidenum is tried first.
        if (ivm(matchArray, "k_qianming")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_sidenum", "bank_transactionfailure_money", "bank_transactionfailure_unit"}, "01010120", "14021721", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "福建农信交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        if (ivm(matchArray, "k_qianming")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_sidename", "bank_transactionfailure_money", "bank_transactionfailure_unit"}, "01010120", "14021726", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "福建农信交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        // This is the last candidate and has no keyword gate, so it is reached whenever every
        // gated block above either failed its ivm check or got null from cm.
        Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010120", "15311022", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "福建农信交易失败", (String[][]) null, (String[][]) null, groups);
        if (matchResultMap != null) {
            return matchResultMap;
        }
        tamp.put("@CORP_NAME", "福建农信");
        return null;
    }

    public static Map<String, Object> md65(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        // The listed lengths are the 22 consecutive values from 164 to 185. They are passed one by
        // one, so extending the span means adding each new value.
        if (!(haseq && eq(msgLength, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        // This is the only isvm call here whose fourth argument is "#" instead of "". Keep that in
        // mind before copying the line into another method.
        matchArray.put("deft", new String[]{"" + isvm(message, "元交易已被撤销。", "", "#")});
        matchArray.put("k_qukuan", new String[]{"" + isvm(message, "账号取现", "", ""), "deft"});
        matchArray.put("k_zhuangtai", new String[]{"" + isvm(message, "交易已被撤销", "", ""), "deft"});
        matchArray.put("k_qianming", new String[]{"" + isvm(message, "湖南农信", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "湖南农信");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010124")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "湖南农信"};
        if (ivm(matchArray, "k_qukuan,k_zhuangtai,k_qianming")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_type", "bank_transactionfailure_moneytype", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010124", "07221212", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "湖南农信交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "湖南农信");
        return null;
    }

    public static Map<String, Object> md66(Map<String, String> sceneMap, String message, HashMap<String, String> tamp, Map<String, String> mapTag, Map<String, String> mapRegex, int msgLength, boolean isMatch, boolean isTest) throws Exception {
        if (!(haseq && eq(msgLength, 247, 248, 249) && !isMatch || isTest)) {
            return null;
        }
        /*关键字*/
        Map<String, String[]> matchArray = new HashMap<>();
        matchArray.put("deft", new String[]{"" + isvm(message, "消费交易因", "", "")});
        matchArray.put("k_1", new String[]{"" + isvm(message, "密码错误而失败", "", ""), "deft"});
        String[] deft = matchArray.get("deft");
        if (deft != null && "false".equals(deft[0])) {
            tamp.put("@CORP_NAME", "长沙银行");
            return null;
        }
        if (sameSceneBreak(sceneMap, "01010028")) {
            tamp.put("~sameSceneBreak", "true");
            return null;
        }
        String[] groups = {"bank_transactionfailure_bankname", "长沙银行"};
        if (ivm(matchArray, "k_1")) {
            Map<String, Object> matchResultMap = cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_money", "bank_transactionfailure_type", "bank_transactionfailure_reason", "bank_transactionfailure_warning"}, "01010028", "15131414", "MEIZUPAY", tamp, "bank_transactionfailure_", null, sceneMap, "", "长沙银行交易失败", (String[][]) null, (String[][]) null, groups);
            if (matchResultMap != null) {
                return matchResultMap;
            }
        }
        tamp.put("@CORP_NAME", "长沙银行");
        return null;
    }

}
