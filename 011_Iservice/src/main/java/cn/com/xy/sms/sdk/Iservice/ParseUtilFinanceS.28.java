package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {

    /**
     * Static and never assigned in this class, so it starts false and one value applies to every
     * method. While it is false, only casHasClass can open a method's gate.
     */
    static boolean haseq;

    /**
     * Owns positions 672 to 674. It has two layouts, and the second adds the ad content key to the
     * first list.
     */
    public static Map<String, Object> md283(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // casHasClass alone opens the gate and bypasses both haseq and isDefaltNum. For example,
        // with haseq true, targetPos 673, isDefaltNum true and casHasClass false, the gate stays
        // closed and null comes back with bizMap untouched.
        if ((haseq && eq(targetPos, 672, 673, 674) && !isDefaltNum) || casHasClass) {
            // The id here equals scriptName below, so keep the two in step. The check runs before
            // any parse, so a hit makes no cm call and writes no @CORP_NAME.
            if (sameSceneBreak(smap, "01001177")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u664b\u4e2d\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
            String scriptName = "01001177";
            String version = "13231338";
            String filter = "MEIZUPAY";
            // Every key in the lists and fullName[0] share this prefix, apart from a leading
            // asterisk on some keys. Keep it that way when adding keys.
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u664b\u4e2d\u94f6\u884c\u5361\u4ea4\u6613";
            // Pairs the output key with corpName. Every later layout in the method reuses this
            // same array.
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            // Layouts are tried in order and the first non-null result wins, so a layout placed
            // earlier shadows the ones after it. If cm throws, the method ends there: no later
            // layout is tried and @CORP_NAME is not written.
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                        "bank_trade_ad_content_arr"};
                String scriptName2 = "01001177";
                String version2 = "13241024";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = "\u664b\u4e2d\u94f6\u884c\u5361\u4ea4\u6613";
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    // Written only after every layout has missed, never together with a result.
                    bizMap.put("@CORP_NAME", corpName);
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md284(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 675 only. With a single layout, one miss goes straight to writing the corp
        // name.
        if ((haseq && eq(targetPos, 675) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001178")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u97e9\u4e9a\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                    "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                    "bank_trade_moneytype", "bank_trade_balance"};
            String scriptName = "01001178";
            String version = "13240930";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u97e9\u4e9a\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                bizMap.put("@CORP_NAME", corpName);
            }
        }
        return map;
    }

    /**
     * Owns positions 676 and 677. This is the longest chain, with six layouts that all share
     * scriptName "01001179" and differ in key order and version.
     */
    public static Map<String, Object> md285(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        if ((haseq && eq(targetPos, 676, 677) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001179")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u7126\u4f5c\u5546\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"};
            String scriptName = "01001179";
            String version = "13260932";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u7126\u4f5c\u5e02\u5546\u4e1a\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                // Marks the time key with a leading asterisk and drops the ad content key. keys4
                // repeats this exact list under another version, so only the version and the try
                // order separate the two.
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
                String scriptName2 = "01001179";
                String version2 = "13260933";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    // Puts the type, money and side number ahead of the date. keys6 repeats this
                    // list under a later version, so order again decides which one answers.
                    String[] keys3 = new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_money",
                            "bank_trade_unit", "bank_trade_sidenum", "bank_trade_date", "bank_trade_time"};
                    String scriptName3 = "01001179";
                    String version3 = "13260934";
                    String filter3 = "MEIZUPAY";
                    String prefix3 = "bank_trade_";
                    Map<String, String> formatMap3 = null;
                    String corpKey3 = "";
                    String tempateName3 = tempateName;
                    String[] fullName3 = fullName;
                    map = cm(content, keys3, scriptName3, version3, filter3, bizMap, prefix3,
                            formatMap3, smap, corpKey3, tempateName3, null, null, fullName3);
                    if (map == null) {
                        String[] keys4 = new String[]{"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
                                "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
                        String scriptName4 = "01001179";
                        String version4 = "13260936";
                        String filter4 = "MEIZUPAY";
                        String prefix4 = "bank_trade_";
                        Map<String, String> formatMap4 = null;
                        String corpKey4 = "";
                        String tempateName4 = tempateName;
                        String[] fullName4 = fullName;
                        map = cm(content, keys4, scriptName4, version4, filter4, bizMap, prefix4,
                                formatMap4, smap, corpKey4, tempateName4, null, null, fullName4);
                        if (map == null) {
                            // Same fields as keys3 but without the side number key.
                            String[] keys5 = new String[]{"bank_trade_cardnum", "bank_trade_type",
                                    "bank_trade_money", "bank_trade_unit", "bank_trade_date",
                                    "bank_trade_time"};
                            String scriptName5 = "01001179";
                            String version5 = "13261148";
                            String filter5 = "MEIZUPAY";
                            String prefix5 = "bank_trade_";
                            Map<String, String> formatMap5 = null;
                            String corpKey5 = "";
                            String tempateName5 = tempateName;
                            String[] fullName5 = fullName;
                            map = cm(content, keys5, scriptName5, version5, filter5, bizMap,
                                    prefix5, formatMap5, smap, corpKey5, tempateName5, null, null, fullName5);
                            if (map == null) {
                                String[] keys6 = new String[]{"bank_trade_cardnum", "bank_trade_type",
                                        "bank_trade_money", "bank_trade_unit", "bank_trade_sidenum",
                                        "bank_trade_date", "bank_trade_time"};
                                String scriptName6 = "01001179";
                                String version6 = "13261619";
                                String filter6 = "MEIZUPAY";
                                String prefix6 = "bank_trade_";
                                Map<String, String> formatMap6 = null;
                                String corpKey6 = "";
                                String tempateName6 = tempateName;
                                String[] fullName6 = fullName;
                                map = cm(content, keys6, scriptName6, version6, filter6, bizMap,
                                        prefix6, formatMap6, smap, corpKey6, tempateName6, null, null,
                                        fullName6);
                                if (map == null) {
                                    // This is the same literal as corpName, so keep the two equal
                                    // if the name ever changes.
                                    bizMap.put("@CORP_NAME", "\u7126\u4f5c\u5546\u884c");
                                }
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md286(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 678.
        if ((haseq && eq(targetPos, 678) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001180")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u4e39\u4e1c\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_balance"};
            String scriptName = "01001180";
            String version = "13261717";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u4e39\u4e1c\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                // Drops the time key, for messages that carry only a date.
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
                        "bank_trade_moneytype", "bank_trade_money", "bank_trade_balance"};
                String scriptName2 = "01001180";
                String version2 = "13270916";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    bizMap.put("@CORP_NAME", corpName);
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md287(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 679. Its only layout has no date key, only the time key.
        if ((haseq && eq(targetPos, 679) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001181")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u4fe1\u9633\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
            String scriptName = "01001181";
            String version = "13271031";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u4fe1\u9633\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                bizMap.put("@CORP_NAME", corpName);
            }
        }
        return map;
    }

    public static Map<String, Object> md288(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns positions 680 and 681.
        if ((haseq && eq(targetPos, 680, 681) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001182")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u5e38\u719f\u519c\u5546\u94f6\u884c";

            // The first two layouts use identical key lists and differ only in version. The
            // typeinfo key is asterisk-marked in both.
            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                    "bank_trade_time", "bank_trade_moneytype", "bank_trade_type", "bank_trade_money",
                    "bank_trade_unit", "*bank_trade_typeinfo", "bank_trade_balance"};
            String scriptName = "01001182";
            String version = "13271226";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u5e38\u719f\u519c\u5546\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                        "bank_trade_time", "bank_trade_moneytype", "bank_trade_type", "bank_trade_money",
                        "bank_trade_unit", "*bank_trade_typeinfo", "bank_trade_balance"};
                String scriptName2 = "01001182";
                String version2 = "13271334";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    // The third layout drops the money type and balance keys, adds the ad content
                    // key, and gives typeinfo no asterisk.
                    String[] keys3 = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "bank_trade_time", "bank_trade_money", "bank_trade_unit", "bank_trade_type",
                            "bank_trade_typeinfo", "bank_trade_ad_content_arr"};
                    String scriptName3 = "01001182";
                    String version3 = "17251434";
                    String filter3 = "MEIZUPAY";
                    String prefix3 = "bank_trade_";
                    Map<String, String> formatMap3 = null;
                    String corpKey3 = "";
                    String tempateName3 = tempateName;
                    String[] fullName3 = fullName;
                    map = cm(content, keys3, scriptName3, version3, filter3, bizMap, prefix3,
                            formatMap3, smap, corpKey3, tempateName3, null, null, fullName3);
                    if (map == null) {
                        bizMap.put("@CORP_NAME", corpName);
                    }
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md289(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 682. Its two layouts have identical key lists and differ only in version.
        if ((haseq && eq(targetPos, 682) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001183")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u4e09\u95e8\u5ce1\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_balance"};
            String scriptName = "01001183";
            String version = "13271545";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u4e09\u95e8\u5ce1\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_balance"};
                String scriptName2 = "01001183";
                String version2 = "13271553";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    bizMap.put("@CORP_NAME", corpName);
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md29(Map<String, String> smap, String content,
                                           HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                           boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns positions 164 to 185 inclusive, 22 values. It is the one method here that fills
        // loan repayment fields under the bank_loanrepayment_ prefix.
        if ((haseq && eq(targetPos, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176,
                177, 178, 179, 180, 181, 182, 183, 184, 185)
                && !isDefaltNum) || casHasClass) {
            // Keyword hits; "deft" is the required one the others depend on
            Map<String, String[]> matchMap = new HashMap<>();
            // The leading "" turns each hit into text. Only the exact text "false" stops parsing
            // below, so "true" or "null" both let it continue.
            matchMap.put("deft",
                    new String[]{"" + isvm(content, "\u8fd8\u8d37\u6b3e", "", "")});
            matchMap.put("k_kahao",
                    new String[]{"" + isvm(content, "\u5c3e\u53f7", "", ""), "deft"});
            matchMap.put("k_yue",
                    new String[]{"" + isvm(content, "\u5f53\u524d\u4f59\u989d", "", ""), "deft"});
            matchMap.put("k_qianming",
                    new String[]{"" + isvm(content, "\u6c5f\u897f\u519c\u4fe1", "", ""), "deft"});
            // The required-keyword check runs before sameSceneBreak. A message missing that
            // keyword therefore gets @CORP_NAME, not the ~sameSceneBreak marker, and swapping the
            // two checks would change which marker is written.
            String[] deftArrs = matchMap.get("deft");
            if (deftArrs != null && "false".equals(deftArrs[0])) {
                bizMap.put("@CORP_NAME", "\u6c5f\u897f\u519c\u4fe1");
                return null;
            }

            if (sameSceneBreak(smap, "01017122")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            // These names must match the matchMap keys exactly, joined by commas with no spaces.
            boolean firstCorrelation = ivm(matchMap, "k_kahao,k_yue,k_qianming");
            if (firstCorrelation) {
                String[] keys = new String[]{"bank_loanrepayment_cardnum", "bank_loanrepayment_replydate",
                        "bank_loanrepayment_replytime", "bank_loanrepayment_moneytype", "bank_loanrepayment_money",
                        "bank_loanrepayment_unit", "bank_loanrepayment_balance"};
                String scriptName = "01017122";
                String version = "07211522";
                String filter = "MEIZUPAY";
                String corpName = "\u6c5f\u897f\u519c\u4fe1";
                String prefix = "bank_loanrepayment_";
                Map<String, String> formatMap = null;
                String corpKey = "";
                String tempateName = "\u6c5f\u897f\u519c\u4fe1\u8d37\u6b3e\u8fd8\u6b3e";
                String[] fullName = new String[]{"bank_loanrepayment_bankname", corpName};
                map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                        smap, corpKey, tempateName, null, null, fullName);
                // This early return skips the @CORP_NAME write below, so that write happens only
                // on a miss.
                if (map != null) {
                    return map;
                }
            }
            // Reached when firstCorrelation is false or cm returned null. In both cases map is
            // still null.
            bizMap.put("@CORP_NAME", "\u6c5f\u897f\u519c\u4fe1");
        }
        return map;
    }

    public static Map<String, Object> md290(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns position 204, which lies outside the 672 to 686 run the neighbouring methods use.
        if ((haseq && eq(targetPos, 204) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001184")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }

            String corpName = "\u9ec4\u6cb3\u519c\u6751\u5546\u4e1a\u94f6\u884c";

            String[] fullName = new String[]{"bank_trade_bankname", corpName};

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                    "bank_trade_ad_content_arr"};
            String scriptName = "01001184";
            String version = "13290952";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            // The first two layouts give bank_trade_type a fixed value through a format map, and
            // the last two pass none. Each layout builds its own map, so anything one call puts
            // into its map cannot reach the next.
            Map<String, String> formatMap = new HashMap<String, String>();
            formatMap.put("bank_trade_type", "\u624b\u673a\u94f6\u884c");
            String corpKey = "";
            String tempateName = "\u9ec4\u6cb3\u519c\u6751\u5546\u4e1a\u94f6\u884c\u5361\u4ea4\u6613";
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                        "bank_trade_ad_content_arr"};
                String scriptName2 = "01001184";
                String version2 = "13290957";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = new HashMap<String, String>();
                formatMap2.put("bank_trade_type", "\u624b\u673a\u94f6\u884c");
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    // Adds the card name key and marks the time key with a leading asterisk.
                    // Otherwise it matches the other layouts.
                    String[] keys3 = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
                            "*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                            "bank_trade_balance", "bank_trade_ad_content_arr"};
                    String scriptName3 = "01001184";
                    String version3 = "17281509";
                    String filter3 = "MEIZUPAY";
                    String prefix3 = "bank_trade_";
                    Map<String, String> formatMap3 = null;
                    String corpKey3 = "";
                    String tempateName3 = tempateName;
                    String[] fullName3 = fullName;
                    map = cm(content, keys3, scriptName3, version3, filter3, bizMap, prefix3,
                            formatMap3, smap, corpKey3, tempateName3, null, null, fullName3);
                    if (map == null) {
                        String[] keys4 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                                "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
                                "bank_trade_ad_content_arr"};
                        String scriptName4 = "01001184";
                        String version4 = "17281516";
                        String filter4 = "MEIZUPAY";
                        String prefix4 = "bank_trade_";
                        Map<String, String> formatMap4 = null;
                        String corpKey4 = "";
                        String tempateName4 = tempateName;
                        String[] fullName4 = fullName;
                        map = cm(content, keys4, scriptName4, version4, filter4, bizMap, prefix4,
                                formatMap4, smap, corpKey4, tempateName4, null, null, fullName4);
                        if (map == null) {
                            bizMap.put("@CORP_NAME", corpName);
                        }
                    }
                }
            }
        }
        return map;
    }

    public static Map<String, Object> md291(Map<String, String> smap, String content,
                                            HashMap<String, String> bizMap, Map<String, String> formMap, Map<String, String> filterResult, int targetPos,
                                            boolean isDefaltNum, boolean casHasClass) throws Exception {
        Map<String, Object> map = null;
        // Owns positions 683 to 686. Its two layouts have identical key lists and differ only in
        // version, so their order decides which one answers.
        if ((haseq && eq(targetPos, 683, 684, 685, 686) && !isDefaltNum) || casHasClass) {
            if (sameSceneBreak(smap, "01001185")) {
                bizMap.put("~sameSceneBreak", "true");
                return null;
            }
            String corpName = "\u4e2d\u56fd\u519c\u4e1a\u53d1\u5c55\u94f6\u884c";

            String[] keys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
            String scriptName = "01001185";
            String version = "13291403";
            String filter = "MEIZUPAY";
            String prefix = "bank_trade_";
            Map<String, String> formatMap = null;
            String corpKey = "";
            String tempateName = "\u4e2d\u56fd\u519c\u4e1a\u53d1\u5c55\u94f6\u884c\u5361\u4ea4\u6613";
            String[] fullName = new String[]{"bank_trade_bankname", corpName};
            map = cm(content, keys, scriptName, version, filter, bizMap, prefix, formatMap,
                    smap, corpKey, tempateName, null, null, fullName);
            if (map == null) {
                String[] keys2 = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
                String scriptName2 = "01001185";
                String version2 = "13291406";
                String filter2 = "MEIZUPAY";
                String prefix2 = "bank_trade_";
                Map<String, String> formatMap2 = null;
                String corpKey2 = "";
                String tempateName2 = tempateName;
                String[] fullName2 = fullName;
                map = cm(content, keys2, scriptName2, version2, filter2, bizMap, prefix2,
                        formatMap2, smap, corpKey2, tempateName2, null, null, fullName2);
                if (map == null) {
                    bizMap.put("@CORP_NAME", corpName);
                }
            }
        }
        return map;
    }

}
