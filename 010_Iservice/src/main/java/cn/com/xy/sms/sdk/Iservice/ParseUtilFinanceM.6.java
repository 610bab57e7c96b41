package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank-specific parsers for trade messages. Each method tries an ordered list of templates against
 * the message text and returns the first map that cm produces. It returns null when the gate is
 * closed, on a same-scene break, or when no template matches. Exceptions from cm or sameSceneBreak
 * are passed on to the caller unchanged.
 */
public class ParseUtilFinanceM {

    /**
     * Static, so it is shared by every caller of both parsers, and it defaults to false. While it
     * is false, only the force flag lets either parser run.
     */
    static boolean haseq;
/**
 * The template group ID "01001011" is used both for the same-scene check and for every cm call
 * below. Changing it in one place but not the others would make them disagree.
 */
public static Map<String, Object> parseCiticBankTrade(Map<String, String> unstoredMapHold,
            String smsContent, HashMap<String, String> marker, Map<String, String> paramMap2,
            Map<String, String> paramMap3, int hashCode, boolean heldVar, boolean force) throws Exception{

        // Stays null on every path that does not reach a successful template, and that null is
        // what gets returned.
        Map<String, Object> refMap = null;
        // Parsing runs only when haseq is set, hashCode is one of the listed values and heldVar is
        // false; force skips all three checks. The listed values form the range 57 to 107, so 56
        // or 108 leave this method returning null unless force is true.
        if
        (
            (
                haseq
                &&eq(hashCode,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99,100,101,102,103,104,105,106,107)
                && !heldVar

            )
            ||force
        )
        {    if (sameSceneBreak(unstoredMapHold, "01001011"))
            {
                // A same-scene break still returns null, like a failed match. The
                // "~sameSceneBreak" entry in marker is the only way a caller can tell the two
                // apart, so it must be written before returning.
                marker.put("~sameSceneBreak","true");
                return refMap;
            }
            // This name/value pair is passed unchanged to every template in this method, so all
            // results carry the same bank name entry.
            String[] bankInfo = {"bank_trade_bankname","\u4e2d\u4fe1\u94f6\u884c"};

            // Each template is tried in turn until one of them matches.
            refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_cardnum","bank_trade_type","bank_trade_typeinfo","bank_trade_money","bank_trade_unit"}, "01001011","08141645", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
            // The order of the templates matters. The first non-null result wins and ends the
            // chain, so a template placed earlier takes every message it matches away from the
            // ones after it. Several templates share the same field list but differ in template
            // ID, so reordering them changes which ID produces the result.
            if(refMap == null){
                refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_typeinfo","bank_trade_money"},"01001011","08141650", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                if(refMap == null){
                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011","03170925", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                    if(refMap == null){
                        refMap = cm(smsContent, new String[] {"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit"},"01001011","03171131", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                        if(refMap == null){
                            refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011", "03171400","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                            if(refMap == null){
                                refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money"},"01001011", "07081806","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                if(refMap == null){
                                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_withdrawals","bank_trade_ad_content_arr"},"01001011","07091723", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                    if(refMap == null){
                                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money"},"01001011","07091712", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                        if(refMap == null){
                                            refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","*bank_trade_cardname","bank_trade_type","bank_trade_money"},"01001011","07091606", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                            if(refMap == null){
                                                refMap = cm(smsContent, new String[] {"bank_trade_cardnum","*bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011","07091556", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                if(refMap == null){
                                                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_warning","bank_trade_ad_content_arr"},"01001011","07101200", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                    if(refMap == null){
                                                        // The only templates here that get extra map entries
                                                        // are these two. They fix the value of
                                                        // bank_trade_type, and every other call passes null
                                                        // in that position.
                                                        Map<String,String> tempMt = new HashMap<String,String>();
                                                        tempMt.put("bank_trade_type","\u8fd8\u6b3e");
                                                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_creditmoney","bank_trade_ad_content_arr"},"01001011","07091450", "MEIZUPAY", marker, "bank_trade_", tempMt, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                        if(refMap == null){
                                                            // A new map is built rather than reusing the
                                                            // previous one, so this call never shares an
                                                            // instance with the earlier call.
                                                            tempMt = new HashMap<String,String>();
                                                            tempMt.put("bank_trade_type","\u8fd8\u6b3e");
                                                            // Same field list and fixed type as the previous
                                                            // call, but with a different template ID, so it is
                                                            // tried only after that one fails.
                                                            refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_creditmoney","bank_trade_ad_content_arr"},"01001011","10281618", "MEIZUPAY", marker, "bank_trade_", tempMt, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                            if(refMap == null){
                                                                refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_owner","bank_trade_date","bank_trade_type","*bank_trade_money","bank_trade_balance"},"01001011","09011651", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                if(refMap == null){
                                                                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011", "10081641","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                    if(refMap == null){
                                                                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011", "01071820","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                        if(refMap == null){
                                                                            // This repeats the field list of the first template
                                                                            // under a different template ID. It is reached only
                                                                            // if the first template and every one between them
                                                                            // returned null.
                                                                            refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_cardnum","bank_trade_type","bank_trade_typeinfo","bank_trade_money","bank_trade_unit"},"01001011", "01081408","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                            if(refMap == null){
                                                                                refMap = cm(smsContent, new String[] {"bank_trade_typeinfo","bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr"},"01001011", "01081359","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                if(refMap == null){
                                                                                    // Same field list as the previous call, tried under
                                                                                    // the next template ID only if that one returned
                                                                                    // null.
                                                                                    refMap = cm(smsContent, new String[] {"bank_trade_typeinfo","bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr"},"01001011", "01081358","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                    if(refMap == null){
                                                                                        refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","bank_trade_type","bank_trade_money"},"01001011","01081347", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                        if(refMap == null){
                                                                                            refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money"},"01001011","01081312", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                            if(refMap == null){
                                                                                                refMap = cm(smsContent, new String[] {"bank_trade_sidename","bank_trade_typeinfo","bank_trade_type","bank_trade_money","bank_trade_unit"},"01001011","01091426", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                                if(refMap == null){
                                                                                                    refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_ad_content_arr"},"01001011","01090940", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                                    if(refMap == null){
                                                                                                        refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_sidenum","bank_trade_type","bank_trade_money"},"01001011","16151631", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                                        if(refMap == null){
                                                                                                            // This runs only when every template returned null.
                                                                                                            // It records the corporate name in marker so later
                                                                                                            // steps still know which bank sent the message,
                                                                                                            // while this method itself returns null.
                                                                                                            marker.put("@CORP_NAME","\u4e2d\u4fe1\u94f6\u884c");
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null result here can mean any of three things: the gate was closed, there was a
        // same-scene break, or no template matched. marker holds the only clue to which one
        // happened.
        return refMap;
    }

/**
 * Same structure as the other parser, using group ID "01001012" and its own template list.
 */
public static Map<String, Object> parseIndustrialBankTrade(Map<String, String> unstoredMapHold,
            String smsContent, HashMap<String, String> marker, Map<String, String> paramMap2,
            Map<String, String> paramMap3, int hashCode, boolean heldVar, boolean force) throws Exception{

        // Null unless a template below matches.
        Map<String, Object> refMap = null;
        // Same gate as the other parser, with its own code range of 10 to 33 (24 values). A
        // hashCode of 34 skips parsing unless force is true.
        if
        (
            (
                haseq
                &&eq(hashCode,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33)
                && !heldVar

            )
            ||force
        )
        {    if (sameSceneBreak(unstoredMapHold, "01001012"))
            {
                // Signals the same-scene break to the caller through marker. The return value is
                // null either way.
                marker.put("~sameSceneBreak","true");
                return refMap;
            }
            // This pair is shared by every template call in this method.
            String[] bankInfo = {"bank_trade_bankname","\u5174\u4e1a\u94f6\u884c"};

            // Each template is tried in turn until one of them matches.
            Map<String,String> tempMt = new HashMap<String,String>();
            // The fixed bank_trade_type value for the first template holds two alternatives joined
            // by '|'. Keep the separator if you edit the value.
            tempMt.put("bank_trade_type","\u8fd8\u6b3e|\u6d88\u8d39");
            // This is the only template in this method that gets fixed field values. All later
            // calls pass null in that position.
            refMap = cm(smsContent, new String[] {"bank_trade_cardname","bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_moneytype","*bank_trade_creditmoney","*bank_trade_unit","bank_trade_ad_content_arr"},"01001012","03171659", "MEIZUPAY", marker, "bank_trade_", tempMt, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
            // The first template that matches wins and the rest are never tried. Adding a broader
            // template above a narrower one will stop the narrower one from ever matching.
            if(refMap == null){
                refMap = cm(smsContent, new String[] {"bank_trade_sidename","*bank_trade_date","*bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"},"01001012","03172258", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                if(refMap == null){
                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_moneytype","bank_trade_ad_content_arr"},"01001012","03172334", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                    if(refMap == null){
                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_typeinfo","bank_trade_balance"},"01001012","03172342", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                        if(refMap == null){
                            refMap = cm(smsContent, new String[] {"bank_trade_cardname","bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"},"01001012","07101113", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                            if(refMap == null){
                                refMap = cm(smsContent, new String[] {"bank_trade_owner","bank_trade_sidename","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_warning"},"01001012","07101115", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                if(refMap == null){
                                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_time","bank_trade_balance"},"01001012", "09011623","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                    if(refMap == null){
                                        // Same field list as the previous call. The two differ
                                        // only in template ID and are tried in this order.
                                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_time","bank_trade_balance"},"01001012", "09011625","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                        if(refMap == null){
                                            refMap = cm(smsContent, new String[] {"bank_trade_owner","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"},"01001012","01121502", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                            if(refMap == null){
                                                refMap = cm(smsContent, new String[] {"bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_warning","bank_trade_ad_content_arr"},"01001012", "15031340","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                if(refMap == null){
                                                    // Reached only after every template has failed. The
                                                    // name goes into marker and the method returns null.
                                                    marker.put("@CORP_NAME","\u5174\u4e1a\u94f6\u884c");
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
        // Callers must check marker to tell a same-scene break apart from a plain miss.
        return refMap;
    }
}
