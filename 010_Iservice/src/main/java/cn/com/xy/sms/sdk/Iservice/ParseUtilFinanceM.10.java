package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Static entry points, one per scene code. Each tries a fixed series of templates against a
 * card-transaction failure message and returns the first non-null result. The timeout lists used
 * below (5-9, 108-114, 57-107, 10-33) are each contiguous and share no value, so any one number
 * appears in at most one method's list.
 */
public class ParseUtilFinanceM {

    /**
     * Shared by every method here. While it is false, the timeout and whitelist test can never
     * pass, and only stopScene lets a method run its body.
     */
    static boolean haseq = false;

    public static Map<String, Object> md51(Map<String, String> params,String msgcontent,HashMap<String, String> tempReturnMap,Map<String, String> ctxbigFlagMap,Map<String, String> ctxsmallFlagMap,int timeout,boolean whiteListMatch , boolean stopScene) throws Exception{
        String scenevl = "01010007";
        // stopScene alone opens the body, ahead of haseq, the timeout list and the whitelist. A
        // whitelist match blocks only the haseq path.
        if((haseq && eq(timeout,5, 6, 7, 8, 9) && (!whiteListMatch)) || stopScene ){
            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // "deft" holds whether the message mentions any failure keyword
            checkMap.put("deft", new String[]{ ""+isvm(msgcontent,"交易失败,未能受理,不成功,失败","","")});
            String[] deftMatch = checkMap.get("deft");
            
            // Only the exact text "false" takes this exit. It runs before the same-scene check, so
            // a message without a failure keyword gets the issuer name but never the
            // "~sameSceneBreak" marker.
            if((deftMatch != null && "false".equals(deftMatch[0]))){
                tempReturnMap.put("@CORP_NAME", "广发银行");
                return null;
            }
        	// Checked once for the whole method, before any template. A true answer skips every
        	// template below and leaves "@CORP_NAME" unset.
        	if(sameSceneBreak(params, scenevl)){
        		tempReturnMap.put("~sameSceneBreak", "true");
        		return null;
        	}
        			// Templates are tried top to bottom and the first non-null result is returned.
        			// Moving a block changes which template wins when several fit the same
        			// message. The calls in this method differ only in field list and template id.
        			Map<String, Object> result_;
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"01241551",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"广发银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","广发银行"}
            				);
        			if(result_!=null)
        				return result_;
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_date",
        							"bank_transactionfailure_type",
        							"bank_transactionfailure_money",
        							"bank_transactionfailure_unit",
        							"bank_transactionfailure_reason"
        					},
        					scenevl,
        					"07041502",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"广发银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","广发银行"}
            				);
        			if(result_!=null)
        				return result_;
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_warning",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"11261032",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"广发银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","广发银行"}
            				);
        			if(result_!=null)
        				return result_;
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"16021218",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"广发银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","广发银行"}
            				);
        			if(result_!=null)
        				return result_;
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_moneytype",
        							"bank_transactionfailure_money",
        							"bank_transactionfailure_unit",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_type",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"16241142",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"广发银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","广发银行"}
            				);
        			if(result_!=null)
        				return result_;
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"17150927",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"广发银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","广发银行"}
            				);
        			if(result_!=null)
        				return result_;
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_type",
        							"bank_transactionfailure_warning"
        					},
        					scenevl,
        					"17150934",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"广发银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","广发银行"}
            				);
        			if(result_!=null)
        				return result_;
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_moneytype",
        							"bank_transactionfailure_money",
        							"bank_transactionfailure_unit",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"17201420",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"广发银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","广发银行"}
            				);
        			if(result_!=null)
        				return result_;
        			// Reached only when every template returned null. The caller sees the same
        			// "@CORP_NAME" value as for the keyword exit above, so the two cases cannot be
        			// told apart by this key.
        			tempReturnMap.put("@CORP_NAME", "广发银行");
        			return null;
        }else{
        	return null;
        }
    }
    public static Map<String, Object> md52(Map<String, String> params,String msgcontent,HashMap<String, String> tempReturnMap,Map<String, String> ctxbigFlagMap,Map<String, String> ctxsmallFlagMap,int timeout,boolean whiteListMatch , boolean stopScene) throws Exception{
        String scenevl = "01010008";
        // Same gate shape as md51, with this method's own timeout list, 108 through 114.
        if((haseq && eq(timeout,108, 109, 110, 111, 112, 113, 114) && (!whiteListMatch)) || stopScene ){
            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // "deft" holds whether the message mentions any failure keyword
            checkMap.put("deft", new String[]{ ""+isvm(msgcontent,"失败","","")});
            // Besides its own match result, each extra check stores "deft" as a second element.
            checkMap.put("k1", new String[]{ ""+isvm(msgcontent,"交易未成功","",""),"deft"});
            String[] deftMatch = checkMap.get("deft");
            
            if((deftMatch != null && "false".equals(deftMatch[0]))){
                tempReturnMap.put("@CORP_NAME", "民生银行");
                return null;
            }
        	if(sameSceneBreak(params, scenevl)){
        		tempReturnMap.put("~sameSceneBreak", "true");
        		return null;
        	}
        			Map<String, Object> result_;
        			// If "k1" does not hold, no template is tried and control goes straight to
        			// recording the issuer name.
        			if(ivm(checkMap,"k1")){
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_date",
        							"bank_transactionfailure_time",
        							"bank_transactionfailure_moneytype",
        							"bank_transactionfailure_money",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"07071529",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"民生银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","民生银行"}
            				);
        			if(result_!=null)
        				return result_;
        			}
        			tempReturnMap.put("@CORP_NAME", "民生银行");
        			return null;
        }else{
        	return null;
        }
    }
    public static Map<String, Object> md53(Map<String, String> params,String msgcontent,HashMap<String, String> tempReturnMap,Map<String, String> ctxbigFlagMap,Map<String, String> ctxsmallFlagMap,int timeout,boolean whiteListMatch , boolean stopScene) throws Exception{
        String scenevl = "01010011";
        // Same gate shape as md51; this list covers every value from 57 through 107.
        if((haseq && eq(timeout,57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107) && (!whiteListMatch)) || stopScene ){
            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // "deft" holds whether the message mentions any failure keyword
            checkMap.put("deft", new String[]{ ""+isvm(msgcontent,"交易不成功,已取消,交易未成功","","")});
            // These keyword groups gate the templates below. A block can name several groups at
            // once by passing their keys to ivm as one comma-separated string.
            checkMap.put("k_ye", new String[]{ ""+isvm(msgcontent,"可取现余额","",""),"deft"});
            checkMap.put("k_qm", new String[]{ ""+isvm(msgcontent,"中信信用卡","",""),"deft"});
            checkMap.put("k_ydbz", new String[]{ ""+isvm(msgcontent,"额度不足","",""),"deft"});
            String[] deftMatch = checkMap.get("deft");
            
            if((deftMatch != null && "false".equals(deftMatch[0]))){
                tempReturnMap.put("@CORP_NAME", "中信银行");
                return null;
            }
        	if(sameSceneBreak(params, scenevl)){
        		tempReturnMap.put("~sameSceneBreak", "true");
        		return null;
        	}
        			Map<String, Object> result_;
        			if(ivm(checkMap,"k_ye,k_qm")){
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_moneytype",
        							"bank_transactionfailure_money",
        							"bank_transactionfailure_unit",
        							"bank_transactionfailure_reason"
        					},
        					scenevl,
        					"07091521",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"中信银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","中信银行"}
            				);
        			if(result_!=null)
        				return result_;
        			}
        			// This gate also guards the next block, which differs only in template id. The
        			// second runs only when this one returns null.
        			if(ivm(checkMap,"k_ydbz")){
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_moneytype",
        							"bank_transactionfailure_creditmoney"
        					},
        					scenevl,
        					"01080944",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"中信银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","中信银行"}
            				);
        			if(result_!=null)
        				return result_;
        			}
        			if(ivm(checkMap,"k_ydbz")){
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_moneytype",
        							"bank_transactionfailure_creditmoney"
        					},
        					scenevl,
        					"01080938",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"中信银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","中信银行"}
            				);
        			if(result_!=null)
        				return result_;
        			}
        			// Like the "k_ydbz" pair above, this gate guards two blocks in a row. This
        			// first one asks for date and time fields; the next one does not.
        			if(ivm(checkMap,"k_qm")){
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_date",
        							"bank_transactionfailure_time",
        							"bank_transactionfailure_type",
        							"bank_transactionfailure_moneytype",
        							"bank_transactionfailure_money",
        							"bank_transactionfailure_unit"
        					},
        					scenevl,
        					"01081010",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"中信银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","中信银行"}
            				);
        			if(result_!=null)
        				return result_;
        			}
        			if(ivm(checkMap,"k_qm")){
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_type",
        							"bank_transactionfailure_moneytype",
        							"bank_transactionfailure_money",
        							"bank_transactionfailure_unit"
        					},
        					scenevl,
        					"01081017",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"中信银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","中信银行"}
            				);
        			if(result_!=null)
        				return result_;
        			}
        			// A second "k_ydbz" pair, tried only after both earlier "k_ydbz" templates and
        			// both "k_qm" templates have returned null.
        			if(ivm(checkMap,"k_ydbz")){
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_warning",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"01091003",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"中信银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","中信银行"}
            				);
        			if(result_!=null)
        				return result_;
        			}
        			if(ivm(checkMap,"k_ydbz")){
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_warning",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"01091007",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"中信银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","中信银行"}
            				);
        			if(result_!=null)
        				return result_;
        			}
        			tempReturnMap.put("@CORP_NAME", "中信银行");
        			return null;
        }else{
        	return null;
        }
    }
    public static Map<String, Object> md54(Map<String, String> params,String msgcontent,HashMap<String, String> tempReturnMap,Map<String, String> ctxbigFlagMap,Map<String, String> ctxsmallFlagMap,int timeout,boolean whiteListMatch , boolean stopScene) throws Exception{
        String scenevl = "01010012";
        // Same gate shape as md51; this list covers every value from 10 through 33.
        if((haseq && eq(timeout,10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33) && (!whiteListMatch)) || stopScene ){
            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // "deft" holds whether the message mentions any failure keyword
            checkMap.put("deft", new String[]{ ""+isvm(msgcontent,"交易失败,失败交易","","")});
            checkMap.put("k_xyk", new String[]{ ""+isvm(msgcontent,"兴业信用卡","",""),"deft"});
            // Uses the same keyword list as "deft". Changing one list without the other lets this
            // group and the early exit below disagree.
            checkMap.put("k_sb", new String[]{ ""+isvm(msgcontent,"交易失败,失败交易","",""),"deft"});
            checkMap.put("k_xf", new String[]{ ""+isvm(msgcontent,"发生","",""),"deft"});
            checkMap.put("k_zt", new String[]{ ""+isvm(msgcontent,"处于被保护状态","",""),"deft"});
            String[] deftMatch = checkMap.get("deft");
            
            if((deftMatch != null && "false".equals(deftMatch[0]))){
                tempReturnMap.put("@CORP_NAME", "兴业银行");
                return null;
            }
        	if(sameSceneBreak(params, scenevl)){
        		tempReturnMap.put("~sameSceneBreak", "true");
        		return null;
        	}
        			Map<String, Object> result_;
        			if(ivm(checkMap,"k_xyk,k_sb")){
        			result_=cm(
        					msgcontent,
        					new String[]{
        							"bank_transactionfailure_cardname",
        							"bank_transactionfailure_cardnum",
        							"bank_transactionfailure_money",
        							"bank_transactionfailure_unit",
        							"bank_transactionfailure_reason",
        							"bank_transactionfailure_ad_content_arr"
        					},
        					scenevl,
        					"03181210",
        					"MEIZUPAY",
        					tempReturnMap,
        					"bank_transactionfailure_",
        					null,
        					params,
        					"",
        					"兴业银行交易失败",
        					null,
        					null,
            				new String[]{"bank_transactionfailure_bankname","兴业银行"}
            				);
        			if(result_!=null)
        				return result_;
        			}
        			// Adds "k_zt" to the keys of the block above. Since that block returns on a
        			// non-null result, this one is reached only after the earlier template fails.
        			if(ivm(checkMap,"k_xyk,k_sb,k_zt")){
        	    			result_=cm(
        	    					msgcontent,
        	    					new String[]{
        	    							"bank_transactionfailure_cardnum",
        	    							"bank_transactionfailure_cardname",
        	    							"bank_transactionfailure_reason",
        	    							"bank_transactionfailure_ad_content_arr"
        	    					},
        	    					scenevl,
        	    					"03181347",
        	    					"MEIZUPAY",
        	    					tempReturnMap,
        	    					"bank_transactionfailure_",
        	    					null,
        	    					params,
        	    					"",
        	    					"兴业银行交易失败",
        	    					null,
        	    					null,
        	        				new String[]{"bank_transactionfailure_bankname","兴业银行"}
        	        				);
        			if(result_!=null)
        				return result_;
        			}
        			// The type field in this block carries a leading "*", unlike every other field
        			// name in this file. It is passed to cm exactly as written.
        			if(ivm(checkMap,"k_xyk,k_xf,k_sb")){
        	    			result_=cm(
        	    					msgcontent,
        	    					new String[]{
        	    							"bank_transactionfailure_cardnum",
        	    							"bank_transactionfailure_cardname",
        	    							"bank_transactionfailure_date",
        	    							"bank_transactionfailure_time",
        	    							"*bank_transactionfailure_type",
        	    							"bank_transactionfailure_money",
        	    							"bank_transactionfailure_moneytype",
        	    							"bank_transactionfailure_ad_content_arr"
        	    					},
        	    					scenevl,
        	    					"07101219",
        	    					"MEIZUPAY",
        	    					tempReturnMap,
        	    					"bank_transactionfailure_",
        	    					null,
        	    					params,
        	    					"",
        	    					"兴业银行交易失败",
        	    					null,
        	    					null,
        	        				new String[]{"bank_transactionfailure_bankname","兴业银行"}
        	        				);
        			if(result_!=null)
        				return result_;
        			}
        			// Uses the same keys as the first block in this method but a different
        			// template id and field list. Being last, it only sees messages that every
        			// earlier block left unmatched.
        			if(ivm(checkMap,"k_xyk,k_sb")){
        	    			result_=cm(
        	    					msgcontent,
        	    					new String[]{
        	    							"bank_transactionfailure_cardnum",
        	    							"bank_transactionfailure_date",
        	    							"bank_transactionfailure_time",
        	    							"bank_transactionfailure_type",
        	    							"bank_transactionfailure_money",
        	    							"bank_transactionfailure_moneytype",
        	    							"bank_transactionfailure_warning"
        	    					},
        	    					scenevl,
        	    					"15031435",
        	    					"MEIZUPAY",
        	    					tempReturnMap,
        	    					"bank_transactionfailure_",
        	    					null,
        	    					params,
        	    					"",
        	    					"兴业银行交易失败",
        	    					null,
        	    					null,
        	        				new String[]{"bank_transactionfailure_bankname","兴业银行"}
        	        				);
        			if(result_!=null)
        				return result_;
        			}
        			// Reached when no gate held or every gated template returned null. Either way
        			// the issuer name is recorded and null is returned.
        			tempReturnMap.put("@CORP_NAME", "兴业银行");
        			return null;
        }else{
        	return null;
        }
    }

}
