package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {
    /**
     * Every method below tests this first in its gate. A static boolean starts false and this
     * class never assigns it, so until other code sets it only doOnly lets a method run.
     */
    static boolean haseq;

    //四川农信
    public static Map<String, Object> md229(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
                                            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // Because && binds tighter than ||, doOnly alone opens this block even when haseq is
        // false, matchId is outside 164–185 or dynamicMatch is set. Without doOnly, all three
        // conditions must hold.
        if (haseq && eq(matchId, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185) && !dynamicMatch || doOnly) {
            Map<String, Object> rs = null;
			//验证规则
            Map<String, String[]> deftMap = new HashMap<String, String[]>();
            // The result of isvm is turned into text with "" +, so only a result that prints as
            // "false" skips parsing. A null result becomes "null" and parsing goes on.
            deftMap.put("deft", new String[] {"" + isvm(str, "四川农信", "", "")});
            String[] defString = deftMap.get("deft");

            // deftMap holds the entry put just above, so defString is not null here and only the
            // "false" text decides.
            if (defString != null && "false".equals(defString[0])) {
                returnMap.put("@CORP_NAME", "四川农信");
            } else {
                // When sameSceneBreak returns true, only the "~sameSceneBreak" flag is set and rs
                // stays null. The caller then gets null and "@CORP_NAME" is not written.
                if(ParseUtilFinanceS.sameSceneBreak(map,"01001121")){
                	returnMap.put("~sameSceneBreak", "true");
                }else{
		            String[] newKeys = new String[] { "bank_trade_bankname", "四川农信" };
		            // Attempts run in a fixed order, and each is made only when all before it
		            // returned null. Moving one earlier lets it take messages a later template
		            // used to claim. All share the scene code "01001121" and the bank name in
		            // newKeys; only the second code and the field list differ.
		            rs = cm(str,
		                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
		                            "*bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo",
		                            "*bank_trade_warning", "bank_trade_balance" },
		                    "01001121", "07220900", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "四川农信卡交易", null, null, newKeys);
				            if(rs == null){
				                rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
				                        "bank_trade_type", "bank_trade_money", "bank_trade_unit" ,"bank_trade_typeinfo","bank_trade_ad_content_arr"},
				                       "01001121", "07220915", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "四川农信卡交易",null,null, newKeys);
				            	  if(rs == null){
				            		  rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
				            		          "bank_trade_channel", "bank_trade_type", "bank_trade_money", "bank_trade_unit","bank_trade_balance"},
				            		         "01001121", "13261040", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "四川农信卡交易",null,null, newKeys);

				            	  // Reached only when all three templates returned null. The bank
				            	  // name is then recorded even though null is returned.
				            	  if(rs == null){
				  					   returnMap.put("@CORP_NAME", "四川农信");
				  				   }

				            	}

				            }

            	}
            }
            // Null when the scene break fired, when the isvm text was "false", or when no template
            // matched.
            return rs;
        }

        // Gate not passed, so returnMap is left untouched.
        return null;
    }

    //江西农信
    public static Map<String, Object> md230(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
		// This uses the same id range 164–185 as md229, md232 and md233, so one matchId opens all
		// four. The isvm text check and each method's templates decide which bank claims the
		// message.
		if (haseq && eq(matchId, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185)
				&& !dynamicMatch || doOnly) {
	       Map<String, Object> rs = null;
			 //验证规则
            Map<String, String[]> deftMap = new HashMap<String, String[]>();
            // Same text rule as in md229: only a result printing as "false" skips the templates.
            deftMap.put("deft", new String[] {"" + isvm(str, "江西农信", "", "")});
            String[] defString = deftMap.get("deft");

            if (defString != null && "false".equals(defString[0])) {
                returnMap.put("@CORP_NAME", "江西农信");
            }else{
                if(ParseUtilFinanceS.sameSceneBreak(map,"01001122")){
                	returnMap.put("~sameSceneBreak", "true");
                }else{
	                String[] newKeys = new String[] { "bank_trade_bankname", "江西农信" };
					rs = cm(str,
							new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
									"bank_trade_warning", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
									"bank_trade_unit", "bank_trade_balance" },
							"01001122", "13261128", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易", null, null,
							newKeys);
					if (rs == null) {
						String[] fieldArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
								"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance" };

						// Only this attempt passes a map in the slot the others leave null, and it
						// carries bank_trade_type set to "还贷款". The later attempts pass null
						// rather than this map.
						Map<String, String> newMap = new HashMap<String, String>();
						newMap.put("bank_trade_type", "还贷款");
						rs = cm(str, fieldArray, "01001122", "07211453", "MEIZUPAY", returnMap, "bank_trade_", newMap,
								map, "", "江西农信卡交易", null, null, newKeys);
						if (rs == null) {
							rs = cm(str,
									new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
											"bank_trade_type", "bank_trade_money", "bank_trade_unit" },
									"01001122", "07211511", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易", null,
									null, newKeys);
							if (rs == null) {
								rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
										"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" },
										"01001122", "13261118", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易", null, null,
										newKeys);
								if (rs == null) {
									rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date",
											"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
											"bank_trade_balance" }, "01001122", "13261129", "MEIZUPAY", returnMap, "bank_trade_", null, map, "",
											"江西农信卡交易", null, null, newKeys);
									if (rs == null) {
										rs = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname",
												"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit" },
												"01001122", "13261136", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易", null,
												null, newKeys);
										if (rs == null) {
											rs = cm(str,
													new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
															"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
															"bank_trade_unit" },
													"01001122", "13261143", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江西农信卡交易",
													null, null, newKeys);
											// All seven templates returned null, so only the bank
											// name is recorded.
											if (rs == null) {
												returnMap.put("@CORP_NAME", "江西农信");
											}
										}
									}
								}
							}
						}
					}
				}

            }
            // Null on the scene break, on a "false" isvm text, or when all seven templates failed.
            return rs;
		}

        return null;
    }

    //江苏农信
    public static Map<String, Object> md231(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // This method has its own id range 577–580 and no isvm check. Any text that passes the
        // gate goes straight to the scene check and the templates.
        if (haseq && eq(matchId, 577, 578, 579, 580) && !dynamicMatch || doOnly) {
            Map<String, Object> rs1 = null;
            // The scene code "01001123" here must match the one passed to every cm call below.
            if(ParseUtilFinanceS.sameSceneBreak(map,"01001123")){
            	returnMap.put("~sameSceneBreak", "true");
            }else{
	            String[] newKeys = new String[] { "bank_trade_bankname", "江苏农信" };
	            rs1 = cm(str,
	                    new String[] { "bank_trade_sidename", "bank_trade_owner", "bank_trade_channel", "bank_trade_type",
	                           "bank_trade_money","bank_trade_unit"},
	                    "01001123", "07211652", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "江苏农信卡交易", null, null, newKeys);
	            if(rs1 == null){
	            	 rs1 = cm(str, new String[] { "bank_trade_owner", "bank_trade_date", "bank_trade_time",
	            			 "bank_trade_channel","bank_trade_sidenum","bank_trade_money","bank_trade_unit","bank_trade_type" },
	            			"01001123","07211662","MEIZUPAY", returnMap, "bank_trade_",null,map, "", "江苏农信卡交易", null, null, newKeys);
	            	 if(rs1 == null){
		          		 rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr" },
		                		"01001123","07211725","MEIZUPAY", returnMap, "bank_trade_",null,map, "", "江苏农信卡交易", null, null, newKeys);
		          		 if(rs1 == null){
		                		   rs1 = cm(str, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
		                				  "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr" }, "01001123", "15301632", "MEIZUPAY", returnMap,
		                				  "bank_trade_", null, map, "", "江苏农信卡交易", null, null, newKeys);
		                	   if(rs1 == null){
		                		   returnMap.put("@CORP_NAME", "江苏农信");
		              		}
			          	}

		              }
	            }
            }

            // rs1 is null on the scene break or when all four templates failed.
            return rs1;
        }

        return null;
    }

    //湖南农信
    public static Map<String, Object> md232(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // This has the same gate as md229, and precedence again lets doOnly open it on its own.
        if (haseq && eq(matchId, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185) && !dynamicMatch || doOnly) {
            Map<String, Object> rs1 = null;
            //验证规则
            Map<String, String[]> deftMap = new HashMap<String, String[]>();
            deftMap.put("deft", new String[] {"" + isvm(str, "湖南农信", "", "")});
            String[] defString = deftMap.get("deft");

            if (defString != null && "false".equals(defString[0])) {
                returnMap.put("@CORP_NAME", "湖南农信");
            } else {
                // The scene code "01001124" is shared by this check and all six templates.
                if(ParseUtilFinanceS.sameSceneBreak(map,"01001124")){
                	returnMap.put("~sameSceneBreak", "true");
                }else{
		            String[] newKeys = new String[] { "bank_trade_bankname", "湖南农信" };
		            rs1 = cm(str,
		                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
		                            "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
		                            "*bank_trade_balance","bank_trade_ad_content_arr"},
		                    "01001124", "07221151", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
		            if(rs1 == null){
		            	rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
	            				  "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
	            				  "*bank_trade_balance","bank_trade_ad_content_arr"}, "01001124", "13261158", "MEIZUPAY", returnMap,
	            				  "bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
		            	if(rs1 == null){
		            		rs1 = cm(str, new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
		            				"*bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
		            				"*bank_trade_availablebalance","bank_trade_ad_content_arr" }, "01001124", "07221409", "MEIZUPAY",
		            				returnMap, "bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
		            		if(rs1 == null){
		            			rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
		            					"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
		            					"*bank_trade_balance","bank_trade_ad_content_arr" }, "01001124", "11271018", "MEIZUPAY",
		            					returnMap, "bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
		            			if(rs1 == null){
			            			rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
				            			  "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
				            			  "bank_trade_ad_content_arr"}, "01001124", "13261417", "MEIZUPAY", returnMap, "bank_trade_", null, map, "",
				            			  "湖南农信卡交易", null, null, newKeys);
			            			if(rs1 == null){
										rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
												"bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
												"bank_trade_ad_content_arr" }, "01001124", "15161517", "MEIZUPAY", returnMap,
												"bank_trade_", null, map, "", "湖南农信卡交易", null, null, newKeys);
										// All six templates returned null, so the bank name is
										// recorded.
										if(rs1 == null){
		            				returnMap.put("@CORP_NAME", "湖南农信");
			            				}
			            			}
		            			}
		            		}
		            	}
		            }

                }
            }

            return rs1;
        }

        return null;
    }

    //吉林农信
    public static Map<String, Object> md233(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
                                            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // This has the same shared id range and precedence as md229. Three templates are tried
        // below, in order.
        if (haseq && eq(matchId, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179, 180, 181, 182, 183, 184, 185) && !dynamicMatch || doOnly) {
            Map<String, Object> rs1 = null;
            //验证规则
            Map<String, String[]> deftMap = new HashMap<String, String[]>();
            deftMap.put("deft", new String[] {"" + isvm(str, "吉林农信", "", "")});
            String[] defString = deftMap.get("deft");

            if (defString != null && "false".equals(defString[0])) {
                returnMap.put("@CORP_NAME", "吉林农信");
            } else {
                if(ParseUtilFinanceS.sameSceneBreak(map,"01001125")){
                	returnMap.put("~sameSceneBreak", "true");
                }else{
		            String[] newKeys = new String[] { "bank_trade_bankname", "吉林农信" };
		            rs1 = cm(str,
		                    new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
		                            "bank_trade_money", "bank_trade_unit", "bank_trade_balance","bank_trade_typeinfo" },
		                    "01001125", "07221438", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "吉林农信卡交易", null, null, newKeys);
		            if(rs1 == null){
		            	rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
		            			"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance","*bank_trade_typeinfo"},
		            			"01001125", "11271115", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "吉林农信卡交易", null, null, newKeys);
		            	if(rs1 == null){
		            		rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
		            				"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance","bank_trade_typeinfo" },
		            				"01001125", "13261449", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "吉林农信卡交易", null, null, newKeys);
		            		// All three templates returned null.
		            		if(rs1 == null){
		            			returnMap.put("@CORP_NAME", "吉林农信");
		            		}
		            	}
		            }

                }
            }

            return rs1;
        }

        return null;
    }

    //成都农商银行
    public static Map<String, Object> md234(Map<String, String> map, String str, HashMap<String, String> returnMap, Map<String, String> receiveInfo,
            Map<String, String> sendInfo, int matchId, boolean dynamicMatch, boolean doOnly) throws Exception {
        // Ids 581–583 open only this method among those here. As in md231, there is no isvm check.
        if (haseq && eq(matchId, 581, 582, 583) && !dynamicMatch || doOnly) {
            Map<String, Object> rs1 = null;
            // The scene code "01001126" is used both for this check and for every template below.
            // Changing one without the others makes the break check and the parsing disagree.
            if(ParseUtilFinanceS.sameSceneBreak(map,"01001126")){
            	returnMap.put("~sameSceneBreak", "true");
            }else{
            String[] newKeys = new String[] { "bank_trade_bankname", "成都农商银行" };
            rs1 = cm(str,
                    new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time",
                            "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_currentbalance" },
                    "01001126", "10141014", "MEIZUPAY", returnMap, "bank_trade_", null, map, "", "成都农商银行卡交易", null, null, newKeys);
            if(rs1 == null){
            	 rs1 = cm(str, new String[] { "bank_trade_cardnum","*bank_trade_cardname", "bank_trade_date","bank_trade_time",
            			 "bank_trade_type", "bank_trade_money", "bank_trade_unit","bank_trade_currentbalance"},
            			 "01001126","11270958","MEIZUPAY", returnMap, "bank_trade_",null,map, "", "成都农商银行卡交易", null, null, newKeys);
            	 if(rs1 == null){
            	    	 rs1 = cm(str, new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
            	    			 "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001126", "13241137", "MEIZUPAY", returnMap,
            	    			 "bank_trade_", null, map, "", "成都农商银行卡交易", null, null, newKeys);
            	    	 if(rs1 == null){
            	    		 rs1 = cm(str, new String[] { "bank_trade_type", "bank_trade_month", "bank_trade_typeinfo",
            	    				"bank_trade_money", "bank_trade_unit", "bank_trade_balance" }, "01001126", "13241138", "MEIZUPAY", returnMap,
            	    				"bank_trade_", null, map, "", "成都农商银行卡交易", null, null, newKeys);
            	    		 // All four templates returned null, so the bank name is recorded and
            	    		 // null is returned.
            	    		 if(rs1 == null){
            		    		 returnMap.put("@CORP_NAME", "成都农商银行");
            		    	 }
            	    	 }

            	}
            }
            }

            return rs1;
        }

        return null;
    }
}
