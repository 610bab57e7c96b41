package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * This class holds static entry points, one per bank, all with the same signature and shape. Each
 * checks the gate, checks for a same-scene break, then tries its templates in a fixed order and
 * returns the first non-null result. When none matches, it records the bank name in properties.
 */
public class ParseUtilFinanceS {
    /**
     * Every md method reads this flag first in its entry condition. While it is false, the left
     * side of each condition is false, and only the force argument lets a method try its
     * templates. Nothing in this class assigns it.
     */
    static boolean haseq = false;

    // Each bank's templates are tried in turn; when none matches, the bank name is recorded in properties.
    public static Map<String, Object> md235(Map<String, String> params, String cleanMessageBody, HashMap<String, String> properties, Map<String, String> extraParams, Map<String, String> matchParams, int seqId, boolean hitCache,
                                                  boolean force) throws Exception {
        // This stays null unless the gate is passed and a template call returns a value. Any
        // exception from sameSceneBreak or a template call propagates through the throws clause
        // and stops the chain. Later templates are then not tried, and "@CORP_NAME" is not
        // written.
        Map<String, Object> retMap = null;
        // Because && binds tighter than ||, this reads as ((haseq && the seqId check) &&
        // !hitCache) || force. force alone opens the block, even on a cache hit or while haseq is
        // false. Without force, all three must hold: haseq true, the check on seqId against 25 to
        // 32 passing, and hitCache false. When the block is skipped, the method returns null and
        // never touches properties, so no "@CORP_NAME" is written.
        if ((haseq && eq(seqId, 25, 26, 27, 28, 29, 30, 31, 32)) && !hitCache || force) {

            // This check runs before any template, using the same scene code "01001021" that every
            // call below passes. Keep these strings in step when changing the scene code.
            if(sameSceneBreak(params, "01001021")){
                // The break is recorded as the string "true" under "~sameSceneBreak", and the
                // method returns before "@CORP_NAME" could be set. The two keys therefore separate
                // an early break from a message that was tried against every template and matched
                // none.
                properties.put("~sameSceneBreak", "true");
                return null;
            }
            // One pair is shared by every template of this bank: the key "bank_trade_bankname" and
            // the bank name. It is built once, so all calls below receive the same array instance.
            String[] businessId = new String[]{"bank_trade_bankname","花旗银行"};
            // Templates are tried strictly in this order, and the first non-null result wins. Each
            // later call runs only while retMap is still null, so reordering changes which
            // template answers a body that more than one of them would accept.
            retMap = cm(
                    cleanMessageBody,
                    new String[]{
                            "bank_trade_date",
                            "bank_trade_money",
                            "bank_trade_moneytype",
                            "bank_trade_type",
                            "bank_trade_ad_content_arr",
                    },
                    "01001021",
                    "13201540",
                    "MEIZUPAY",
                    properties,
                    "bank_trade_",
                    null,
                    params,
                    "",
                    "花旗银行卡交易",
                    (String[][]) null,
                    (String[][]) null,
                    businessId
            );
            if(retMap == null){
                // This second attempt runs only when the first returned null. Unlike the first,
                // its field list starts with the card fields and carries "*" on the date and time
                // names. Those names are passed with the "*" as it stands.
                retMap = cm(
                        cleanMessageBody,
                        new String[]{
                                "bank_trade_cardnum",
                                "bank_trade_cardname",
                                "*bank_trade_date",
                                "*bank_trade_time",
                                "bank_trade_type",
                                "bank_trade_moneytype",
                                "bank_trade_money",
                                "bank_trade_ad_content_arr",
                        },
                        "01001021",
                        "13201522",
                        "MEIZUPAY",
                        properties,
                        "bank_trade_",
                        null,
                        params,
                        "",
                        "花旗银行卡交易",
                        (String[][]) null,
                        (String[][]) null,
                        businessId
                );
                if(retMap == null){
                    // This is reached only after every template returned null. The bank name goes
                    // into properties under "@CORP_NAME" while the method still returns null. A
                    // match, a same-scene break or a skipped gate all leave this key unset.
                    properties.put("@CORP_NAME","花旗银行");
                }
            }
        }
        // null comes back in three cases: the gate was not passed, the same-scene break fired, or
        // no template matched. Only the entries in properties tell the last two apart.
        return retMap;

    }

    /**
     * This method follows the same pattern as md235, for scene code "01001127" and its bank. It
     * tries nine templates in a fixed order, and the gate accepts seqId 323 or 324 when haseq is
     * set and the cache was not hit.
     */
    public static Map<String, Object> md236(Map<String, String> params, String cleanMessageBody, HashMap<String, String> properties, Map<String, String> extraParams, Map<String, String> matchParams, int seqId, boolean hitCache,
                                                             boolean force) throws Exception {
        Map<String, Object> retMap = null;
        // The precedence matches md235: force alone opens the block. Without force, haseq, the
        // check on seqId against 323 and 324, and !hitCache must all hold.
        if ((haseq && eq(seqId, 323, 324)) && !hitCache || force) {

            // The scene code here must equal the one passed to every template call in this method.
            // A break returns null before any template and leaves "@CORP_NAME" unset.
            if(sameSceneBreak(params, "01001127")){
                properties.put("~sameSceneBreak", "true");
                return null;
            }
            // All nine template calls below share this single pair.
            String[] businessId = new String[]{"bank_trade_bankname","包商银行"};
            retMap = cm(
                    cleanMessageBody,
                    new String[]{
                            "bank_trade_cardnum",
                            "bank_trade_date",
                            "bank_trade_time",
                            "bank_trade_type",
                            "bank_trade_money",
                            "bank_trade_moneytype",
                            "bank_trade_ad_content_arr",
                    },
                    "01001127",
                    "11261704",
                    "MEIZUPAY",
                    properties,
                    "bank_trade_",
                    null,
                    params,
                    "",
                    "包商银行卡交易",
                    (String[][]) null,
                    (String[][]) null,
                    businessId
            );
            if(retMap == null){
                // This call passes the same field list as the call above. Only the template id
                // differs, "11261706" instead of "11261704", so both ids are tried in turn, and
                // the earlier one wins when both would return a value.
                retMap = cm(
                        cleanMessageBody,
                        new String[]{
                                "bank_trade_cardnum",
                                "bank_trade_date",
                                "bank_trade_time",
                                "bank_trade_type",
                                "bank_trade_money",
                                "bank_trade_moneytype",
                                "bank_trade_ad_content_arr",
                        },
                        "01001127",
                        "11261706",
                        "MEIZUPAY",
                        properties,
                        "bank_trade_",
                        null,
                        params,
                        "",
                        "包商银行卡交易",
                        (String[][]) null,
                        (String[][]) null,
                        businessId
                );
                if(retMap == null){
                    retMap = cm(
                            cleanMessageBody,
                            new String[]{
                                    "bank_trade_typeinfo",
                                    "bank_trade_money",
                                    "bank_trade_unit",
                            },
                            "01001127",
                            "13281456",
                            "MEIZUPAY",
                            properties,
                            "bank_trade_",
                            null,
                            params,
                            "",
                            "包商银行卡交易",
                            (String[][]) null,
                            (String[][]) null,
                            businessId
                    );
                    if(retMap == null){
                        retMap = cm(
                                cleanMessageBody,
                                new String[]{
                                        "bank_trade_owner",
                                        "bank_trade_date",
                                        "bank_trade_time",
                                        "bank_trade_sidenum",
                                        "bank_trade_money",
                                        "bank_trade_unit",
                                        "bank_trade_type",
                                },
                                "01001127",
                                "13281451",
                                "MEIZUPAY",
                                properties,
                                "bank_trade_",
                                null,
                                params,
                                "",
                                "包商银行卡交易",
                                (String[][]) null,
                                (String[][]) null,
                                businessId
                        );
                        if(retMap == null){
                            retMap = cm(
                                    cleanMessageBody,
                                    new String[]{
                                            "bank_trade_sidename",
                                            "bank_trade_date",
                                            "bank_trade_time",
                                            "bank_trade_cardnum",
                                            "bank_trade_type",
                                            "bank_trade_money",
                                            "bank_trade_unit",
                                    },
                                    "01001127",
                                    "13281417",
                                    "MEIZUPAY",
                                    properties,
                                    "bank_trade_",
                                    null,
                                    params,
                                    "",
                                    "包商银行卡交易",
                                    (String[][]) null,
                                    (String[][]) null,
                                    businessId
                            );
                            if(retMap == null){
                                // This field list is identical to the call before it, which uses
                                // template "13281417". Only the template id "13281420" differs,
                                // and this one runs only when that one returned null.
                                retMap = cm(
                                        cleanMessageBody,
                                        new String[]{
                                                "bank_trade_sidename",
                                                "bank_trade_date",
                                                "bank_trade_time",
                                                "bank_trade_cardnum",
                                                "bank_trade_type",
                                                "bank_trade_money",
                                                "bank_trade_unit",
                                        },
                                        "01001127",
                                        "13281420",
                                        "MEIZUPAY",
                                        properties,
                                        "bank_trade_",
                                        null,
                                        params,
                                        "",
                                        "包商银行卡交易",
                                        (String[][]) null,
                                        (String[][]) null,
                                        businessId
                                );
                                if(retMap == null){
                                    retMap = cm(
                                            cleanMessageBody,
                                            new String[]{
                                                    "bank_trade_cardnum",
                                                    "bank_trade_date",
                                                    "bank_trade_time",
                                                    "bank_trade_sidename",
                                                    "bank_trade_type",
                                                    "bank_trade_money",
                                                    "bank_trade_unit",
                                            },
                                            "01001127",
                                            "13281439",
                                            "MEIZUPAY",
                                            properties,
                                            "bank_trade_",
                                            null,
                                            params,
                                            "",
                                            "包商银行卡交易",
                                            (String[][]) null,
                                            (String[][]) null,
                                            businessId
                                    );
                                    if(retMap == null){
                                        // This list is the only one in this method with "*" on a
                                        // field name, "bank_trade_balance". The name is passed
                                        // with the prefix as it stands.
                                        retMap = cm(
                                                cleanMessageBody,
                                                new String[]{
                                                        "bank_trade_cardnum",
                                                        "bank_trade_cardname",
                                                        "bank_trade_date",
                                                        "bank_trade_time",
                                                        "bank_trade_type",
                                                        "bank_trade_moneytype",
                                                        "bank_trade_money",
                                                        "bank_trade_unit",
                                                        "*bank_trade_balance",
                                                },
                                                "01001127",
                                                "17281649",
                                                "MEIZUPAY",
                                                properties,
                                                "bank_trade_",
                                                null,
                                                params,
                                                "",
                                                "包商银行卡交易",
                                                (String[][]) null,
                                                (String[][]) null,
                                                businessId
                                        );
                                        if(retMap == null){
                                            retMap = cm(
                                                    cleanMessageBody,
                                                    new String[]{
                                                            "bank_trade_owner",
                                                            "bank_trade_cardnum",
                                                            "bank_trade_date",
                                                            "bank_trade_time",
                                                            "bank_trade_sidename",
                                                            "bank_trade_type",
                                                            "bank_trade_money",
                                                            "bank_trade_unit",
                                                    },
                                                    "01001127",
                                                    "17281656",
                                                    "MEIZUPAY",
                                                    properties,
                                                    "bank_trade_",
                                                    null,
                                                    params,
                                                    "",
                                                    "包商银行卡交易",
                                                    (String[][]) null,
                                                    (String[][]) null,
                                                    businessId
                                            );
                                            if(retMap == null){
                                                // This is reached after all nine templates returned
                                                // null. The bank name is recorded under
                                                // "@CORP_NAME", and the method still returns null.
                                                properties.put("@CORP_NAME","包商银行");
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
        return retMap;
    }

    /**
     * This method follows the same pattern as md235, for scene code "01001128" and its bank. Its
     * ten templates are tried in order, and the gate covers seqId 325 to 334 when haseq is set and
     * the cache was not hit.
     */
    public static Map<String, Object> md237(Map<String, String> params, String cleanMessageBody, HashMap<String, String> properties, Map<String, String> extraParams, Map<String, String> matchParams, int seqId, boolean hitCache,
                                                                  boolean force) throws Exception {
        Map<String, Object> retMap = null;
        // The precedence matches md235: force bypasses the haseq, seqId and hitCache checks
        // entirely.
        if ((haseq && eq(seqId, 325, 326, 327, 328, 329, 330, 331, 332, 333, 334)) && !hitCache || force) {

            // This scene code must match the "01001128" passed to every template call below. On a
            // break, "~sameSceneBreak" is set and no template runs.
            if(sameSceneBreak(params, "01001128")){
                properties.put("~sameSceneBreak", "true");
                return null;
            }
            String[] businessId = new String[]{"bank_trade_bankname","上海农商银行"};
            retMap = cm(
                    cleanMessageBody,
                    new String[]{
                            "bank_trade_cardnum",
                            "bank_trade_date",
                            "bank_trade_time",
                            "bank_trade_type",
                            "bank_trade_moneytype",
                            "bank_trade_money",
                            "bank_trade_unit",
                            "bank_trade_ad_content_arr",
                    },
                    "01001128",
                    "11261418",
                    "MEIZUPAY",
                    properties,
                    "bank_trade_",
                    null,
                    params,
                    "",
                    "上海农商银行卡交易",
                    (String[][]) null,
                    (String[][]) null,
                    businessId
            );
            if(retMap == null){
                retMap = cm(
                        cleanMessageBody,
                        new String[]{
                                "bank_trade_cardnum",
                                "bank_trade_date",
                                "bank_trade_type",
                                "bank_trade_moneytype",
                                "bank_trade_money",
                                "bank_trade_ad_content_arr",
                        },
                        "01001128",
                        "11271632",
                        "MEIZUPAY",
                        properties,
                        "bank_trade_",
                        null,
                        params,
                        "",
                        "上海农商银行卡交易",
                        (String[][]) null,
                        (String[][]) null,
                        businessId
                );
                if(retMap == null){
                    // This differs from the later call with template "13301455" only by the extra
                    // "*bank_trade_typeinfo" at the end. Because this call comes first, it is
                    // tried before that shorter list.
                    retMap = cm(
                            cleanMessageBody,
                            new String[]{
                                    "bank_trade_cardnum",
                                    "bank_trade_date",
                                    "bank_trade_type",
                                    "bank_trade_money",
                                    "bank_trade_unit",
                                    "*bank_trade_typeinfo",
                            },
                            "01001128",
                            "11271656",
                            "MEIZUPAY",
                            properties,
                            "bank_trade_",
                            null,
                            params,
                            "",
                            "上海农商银行卡交易",
                            (String[][]) null,
                            (String[][]) null,
                            businessId
                    );
                    if(retMap == null){
                        retMap = cm(
                                cleanMessageBody,
                                new String[]{
                                        "bank_trade_cardnum",
                                        "bank_trade_date",
                                        "bank_trade_type",
                                        "bank_trade_money",
                                        "bank_trade_unit",
                                },
                                "01001128",
                                "13301455",
                                "MEIZUPAY",
                                properties,
                                "bank_trade_",
                                null,
                                params,
                                "",
                                "上海农商银行卡交易",
                                (String[][]) null,
                                (String[][]) null,
                                businessId
                        );
                        if(retMap == null){
                            retMap = cm(
                                    cleanMessageBody,
                                    new String[]{
                                            "bank_trade_sidename",
                                            "bank_trade_cardnum",
                                            "bank_trade_type",
                                            "bank_trade_money",
                                            "bank_trade_unit",
                                            "bank_trade_warning",
                                    },
                                    "01001128",
                                    "13301415",
                                    "MEIZUPAY",
                                    properties,
                                    "bank_trade_",
                                    null,
                                    params,
                                    "",
                                    "上海农商银行卡交易",
                                    (String[][]) null,
                                    (String[][]) null,
                                    businessId
                            );
                            if(retMap == null){
                                // This field list is identical to the one passed with template
                                // "11271632" above. Only the template id differs, so this runs
                                // only when that earlier attempt returned null.
                                retMap = cm(
                                        cleanMessageBody,
                                        new String[]{
                                                "bank_trade_cardnum",
                                                "bank_trade_date",
                                                "bank_trade_type",
                                                "bank_trade_moneytype",
                                                "bank_trade_money",
                                                "bank_trade_ad_content_arr",
                                        },
                                        "01001128",
                                        "13301354",
                                        "MEIZUPAY",
                                        properties,
                                        "bank_trade_",
                                        null,
                                        params,
                                        "",
                                        "上海农商银行卡交易",
                                        (String[][]) null,
                                        (String[][]) null,
                                        businessId
                                );
                                if(retMap == null){
                                    // Here "bank_trade_typeinfo" has no "*", while the earlier
                                    // call with template "11271656" passes "*bank_trade_typeinfo".
                                    // Apart from that prefix, the two lists are the same.
                                    retMap = cm(
                                            cleanMessageBody,
                                            new String[]{
                                                    "bank_trade_cardnum",
                                                    "bank_trade_date",
                                                    "bank_trade_type",
                                                    "bank_trade_money",
                                                    "bank_trade_unit",
                                                    "bank_trade_typeinfo",
                                            },
                                            "01001128",
                                            "13301147",
                                            "MEIZUPAY",
                                            properties,
                                            "bank_trade_",
                                            null,
                                            params,
                                            "",
                                            "上海农商银行卡交易",
                                            (String[][]) null,
                                            (String[][]) null,
                                            businessId
                                    );
                                    if(retMap == null){
                                        // This field list is identical to the first call of this
                                        // method, template "11261418". This one is reached only
                                        // after every call in between returned null.
                                        retMap = cm(
                                                cleanMessageBody,
                                                new String[]{
                                                        "bank_trade_cardnum",
                                                        "bank_trade_date",
                                                        "bank_trade_time",
                                                        "bank_trade_type",
                                                        "bank_trade_moneytype",
                                                        "bank_trade_money",
                                                        "bank_trade_unit",
                                                        "bank_trade_ad_content_arr",
                                                },
                                                "01001128",
                                                "13301151",
                                                "MEIZUPAY",
                                                properties,
                                                "bank_trade_",
                                                null,
                                                params,
                                                "",
                                                "上海农商银行卡交易",
                                                (String[][]) null,
                                                (String[][]) null,
                                                businessId
                                        );
                                        if(retMap == null){
                                            retMap = cm(
                                                    cleanMessageBody,
                                                    new String[]{
                                                            "bank_trade_cardname",
                                                            "bank_trade_type",
                                                            "bank_trade_money",
                                                            "bank_trade_unit",
                                                            "bank_trade_ad_content_arr",
                                                    },
                                                    "01001128",
                                                    "13301159",
                                                    "MEIZUPAY",
                                                    properties,
                                                    "bank_trade_",
                                                    null,
                                                    params,
                                                    "",
                                                    "上海农商银行卡交易",
                                                    (String[][]) null,
                                                    (String[][]) null,
                                                    businessId
                                            );
                                            if(retMap == null){
                                                // This is the last and longest template for this
                                                // bank. It has ten field names, two of them with a
                                                // leading "*".
                                                retMap = cm(
                                                        cleanMessageBody,
                                                        new String[]{
                                                                "bank_trade_cardnum",
                                                                "bank_trade_date",
                                                                "bank_trade_type",
                                                                "bank_trade_money",
                                                                "bank_trade_unit",
                                                                "*bank_trade_sidenum",
                                                                "*bank_trade_sidename",
                                                                "bank_trade_typeinfo",
                                                                "bank_trade_balance",
                                                                "bank_trade_ad_content_arr",
                                                        },
                                                        "01001128",
                                                        "16271624",
                                                        "MEIZUPAY",
                                                        properties,
                                                        "bank_trade_",
                                                        null,
                                                        params,
                                                        "",
                                                        "上海农商银行卡交易",
                                                        (String[][]) null,
                                                        (String[][]) null,
                                                        businessId
                                                );
                                                if(retMap == null){
                                                    // This is reached after all ten templates returned
                                                    // null. The bank name goes into properties under
                                                    // "@CORP_NAME", and null is returned.
                                                    properties.put("@CORP_NAME","上海农商银行");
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
        return retMap;
    }

    /**
     * This method follows the same pattern as md235, for scene code "01001129" and its bank. It
     * has eleven templates, and the gate covers seqId 198 to 200 when haseq is set and the cache
     * was not hit.
     */
    public static Map<String, Object> md238(Map<String, String> params, String cleanMessageBody, HashMap<String, String> properties, Map<String, String> extraParams, Map<String, String> matchParams, int seqId, boolean hitCache,
                                                                   boolean force) throws Exception {
        Map<String, Object> retMap = null;
        // The precedence matches md235: force alone enters the block, regardless of haseq and
        // hitCache.
        if ((haseq && eq(seqId, 198, 199, 200)) && !hitCache || force) {

            // This scene code is the same string as in every template call below and must change
            // together with them.
            if(sameSceneBreak(params, "01001129")){
                properties.put("~sameSceneBreak", "true");
                return null;
            }
            String[] businessId = new String[]{"bank_trade_bankname","广州农商银行"};
            retMap = cm(
                    cleanMessageBody,
                    new String[]{
                            "bank_trade_cardnum",
                            "bank_trade_date",
                            "bank_trade_time",
                            "bank_trade_type",
                            "bank_trade_moneytype",
                            "bank_trade_money",
                            "bank_trade_unit",
                    },
                    "01001129",
                    "11251429",
                    "MEIZUPAY",
                    properties,
                    "bank_trade_",
                    null,
                    params,
                    "",
                    "广州农商银行卡交易",
                    (String[][]) null,
                    (String[][]) null,
                    businessId
            );
            if(retMap == null){
                retMap = cm(
                        cleanMessageBody,
                        new String[]{
                                "bank_trade_cardnum",
                                "bank_trade_cardname",
                                "bank_trade_date",
                                "bank_trade_time",
                                "bank_trade_type",
                                "bank_trade_moneytype",
                                "bank_trade_money",
                                "bank_trade_unit",
                        },
                        "01001129",
                        "13231424",
                        "MEIZUPAY",
                        properties,
                        "bank_trade_",
                        null,
                        params,
                        "",
                        "广州农商银行卡交易",
                        (String[][]) null,
                        (String[][]) null,
                        businessId
                );
                if(retMap == null){
                    // This field list is identical to the first call, template "11251429". Only
                    // the id "13231425" differs, and it is tried only when the first returned
                    // null.
                    retMap = cm(
                            cleanMessageBody,
                            new String[]{
                                    "bank_trade_cardnum",
                                    "bank_trade_date",
                                    "bank_trade_time",
                                    "bank_trade_type",
                                    "bank_trade_moneytype",
                                    "bank_trade_money",
                                    "bank_trade_unit",
                            },
                            "01001129",
                            "13231425",
                            "MEIZUPAY",
                            properties,
                            "bank_trade_",
                            null,
                            params,
                            "",
                            "广州农商银行卡交易",
                            (String[][]) null,
                            (String[][]) null,
                            businessId
                    );
                    if(retMap == null){
                        retMap = cm(
                                cleanMessageBody,
                                new String[]{
                                        "bank_trade_cardnum",
                                        "bank_trade_cardname",
                                        "bank_trade_date",
                                        "bank_trade_type",
                                        "bank_trade_moneytype",
                                        "bank_trade_money",
                                        "bank_trade_unit",
                                        "bank_trade_ad_content_arr",
                                },
                                "01001129",
                                "13231426",
                                "MEIZUPAY",
                                properties,
                                "bank_trade_",
                                null,
                                params,
                                "",
                                "广州农商银行卡交易",
                                (String[][]) null,
                                (String[][]) null,
                                businessId
                        );
                        if(retMap == null){
                            // This field list is identical to the call above with template
                            // "13231426". Only the id "13240935" differs.
                            retMap = cm(
                                    cleanMessageBody,
                                    new String[]{
                                            "bank_trade_cardnum",
                                            "bank_trade_cardname",
                                            "bank_trade_date",
                                            "bank_trade_type",
                                            "bank_trade_moneytype",
                                            "bank_trade_money",
                                            "bank_trade_unit",
                                            "bank_trade_ad_content_arr",
                                    },
                                    "01001129",
                                    "13240935",
                                    "MEIZUPAY",
                                    properties,
                                    "bank_trade_",
                                    null,
                                    params,
                                    "",
                                    "广州农商银行卡交易",
                                    (String[][]) null,
                                    (String[][]) null,
                                    businessId
                            );
                            if(retMap == null){
                                retMap = cm(
                                        cleanMessageBody,
                                        new String[]{
                                                "bank_trade_sidename",
                                                "bank_trade_date",
                                                "bank_trade_time",
                                                "bank_trade_cardnum",
                                                "bank_trade_money",
                                                "bank_trade_unit",
                                                "bank_trade_type",
                                                "*bank_trade_comments",
                                        },
                                        "01001129",
                                        "13240941",
                                        "MEIZUPAY",
                                        properties,
                                        "bank_trade_",
                                        null,
                                        params,
                                        "",
                                        "广州农商银行卡交易",
                                        (String[][]) null,
                                        (String[][]) null,
                                        businessId
                                );
                                if(retMap == null){
                                    // This list differs from the one just before it, template
                                    // "13240941", only in "bank_trade_comments" having no "*". The
                                    // earlier call is tried first.
                                    retMap = cm(
                                            cleanMessageBody,
                                            new String[]{
                                                    "bank_trade_sidename",
                                                    "bank_trade_date",
                                                    "bank_trade_time",
                                                    "bank_trade_cardnum",
                                                    "bank_trade_money",
                                                    "bank_trade_unit",
                                                    "bank_trade_type",
                                                    "bank_trade_comments",
                                            },
                                            "01001129",
                                            "13240957",
                                            "MEIZUPAY",
                                            properties,
                                            "bank_trade_",
                                            null,
                                            params,
                                            "",
                                            "广州农商银行卡交易",
                                            (String[][]) null,
                                            (String[][]) null,
                                            businessId
                                    );
                                    if(retMap == null){
                                        retMap = cm(
                                                cleanMessageBody,
                                                new String[]{
                                                        "bank_trade_cardnum",
                                                        "bank_trade_date",
                                                        "bank_trade_time",
                                                        "bank_trade_type",
                                                        "bank_trade_money",
                                                        "bank_trade_unit",
                                                },
                                                "01001129",
                                                "13241005",
                                                "MEIZUPAY",
                                                properties,
                                                "bank_trade_",
                                                null,
                                                params,
                                                "",
                                                "广州农商银行卡交易",
                                                (String[][]) null,
                                                (String[][]) null,
                                                businessId
                                        );
                                        if(retMap == null){
                                            // This field list is identical to the second call,
                                            // template "13231424". Only the id "13241011" differs,
                                            // and it runs only after all calls in between returned
                                            // null.
                                            retMap = cm(
                                                    cleanMessageBody,
                                                    new String[]{
                                                            "bank_trade_cardnum",
                                                            "bank_trade_cardname",
                                                            "bank_trade_date",
                                                            "bank_trade_time",
                                                            "bank_trade_type",
                                                            "bank_trade_moneytype",
                                                            "bank_trade_money",
                                                            "bank_trade_unit",
                                                    },
                                                    "01001129",
                                                    "13241011",
                                                    "MEIZUPAY",
                                                    properties,
                                                    "bank_trade_",
                                                    null,
                                                    params,
                                                    "",
                                                    "广州农商银行卡交易",
                                                    (String[][]) null,
                                                    (String[][]) null,
                                                    businessId
                                            );
                                            if(retMap == null){
                                                retMap = cm(
                                                        cleanMessageBody,
                                                        new String[]{
                                                                "bank_trade_cardnum",
                                                                "bank_trade_date",
                                                                "bank_trade_time",
                                                                "bank_trade_type",
                                                                "bank_trade_moneytype",
                                                                "bank_trade_money",
                                                                "bank_trade_unit",
                                                                "bank_trade_balance",
                                                                "bank_trade_ad_content_arr",
                                                        },
                                                        "01001129",
                                                        "16281628",
                                                        "MEIZUPAY",
                                                        properties,
                                                        "bank_trade_",
                                                        null,
                                                        params,
                                                        "",
                                                        "广州农商银行卡交易",
                                                        (String[][]) null,
                                                        (String[][]) null,
                                                        businessId
                                                );
                                                if(retMap == null){
                                                    // This is the last template for this bank.
                                                    // "*bank_trade_comments" is passed with the prefix
                                                    // as it stands.
                                                    retMap = cm(
                                                            cleanMessageBody,
                                                            new String[]{
                                                                    "bank_trade_owner",
                                                                    "bank_trade_date",
                                                                    "bank_trade_time",
                                                                    "bank_trade_cardnum",
                                                                    "bank_trade_type",
                                                                    "bank_trade_money",
                                                                    "bank_trade_unit",
                                                                    "*bank_trade_comments",
                                                            },
                                                            "01001129",
                                                            "16281650",
                                                            "MEIZUPAY",
                                                            properties,
                                                            "bank_trade_",
                                                            null,
                                                            params,
                                                            "",
                                                            "广州农商银行卡交易",
                                                            (String[][]) null,
                                                            (String[][]) null,
                                                            businessId
                                                    );
                                                    if(retMap == null){
                                                        // This is reached after all eleven templates
                                                        // returned null. The bank name is recorded under
                                                        // "@CORP_NAME", and the method returns null.
                                                        properties.put("@CORP_NAME","广州农商银行");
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
        // As in the other methods, null here means the gate was not passed, a same-scene break
        // occurred, or no template matched. Only properties show which of the last two happened.
        return retMap;
    }

}
