package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * 信用卡 ，理财，银行 短信内容相关的方法
 */
public class ParseUtilFinanceM {
	
	/**
	 * Defaults to false and is never assigned in this file, so until it is set elsewhere every
	 * parse method here returns null unless isTest is true.
	 */
	static boolean haseq;
	
	
	
	/**
	 * 光大卡交易
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> parseGuangdaCardTrade(Map<String, String> tagValueMap, String content, HashMap<String, String> parmentMap,Map<String,String> gValueMap,Map<String, String> inValueMap,int matchKeySize,boolean isEntity,boolean isTest) throws Exception {
		// The matchKeySize sets of the four methods (115-128 here, 0-4, 5-9 and 10-33) do not
		// overlap, so with haseq set a given value enables at most one of them. isTest skips all
		// three checks, including the isEntity check.
		if(( haseq && eq(matchKeySize, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128) && !isEntity  ) || isTest){
			String scenceId="01001014";//场景id
			String operators= "MEIZUPAY";//运营商
			// Passed empty to every template call in this method.
			String special_string = "";
			
			// Runs before any template. A null return here is marked by "~sameSceneBreak" in
			// parmentMap, which is how a caller can tell it apart from a message no template
			// matched.
			if(sameSceneBreak(tagValueMap, scenceId)){//判断相同场景是否搜索过来
				parmentMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			// This key and value pair is passed unchanged to every template below, so all results
			// name the same bank.
			String[] bank_trade_TypeVa = new String[]{"bank_trade_bankname","光大银行"};
			
			//银行卡交易场景模板
			Map<String, String> bankcard_trade_Map1 = new HashMap<>();
			String[] bankcard_trade_TypeKey1 = {"bank_trade_cardnum","*bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","*bank_trade_typeinfo","*bank_trade_owner","bank_trade_ad_content_arr"};
			String scenceId1="03190947";
			// Only this first template gets a preset map, with bank_trade_type fixed to "还款".
			// Every later template passes null in its place.
			bankcard_trade_Map1.put("bank_trade_type", "还款");
			// Every call passes the outer scene id (01001014) together with its own template id,
			// the same "bank_trade_" prefix and the same bank-name pair.
			Map<String, Object> dbValues1 = parseMatchedMessage(content, bankcard_trade_TypeKey1, scenceId, scenceId1 , operators,
					parmentMap, "bank_trade_", bankcard_trade_Map1, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);

			
			// Templates are tried in a fixed order and the first non-null result is returned, so
			// reordering them changes the result whenever more than one template matches. The
			// shortest key lists (scenes 14101430 and 15041022, three keys each) come near the
			// end.
			if (dbValues1 == null) {
				
				//银行卡交易场景模板
				String[] bankcard_trade_TypeKey2 = {"bank_trade_cardnum","bank_trade_time","*bank_trade_sidename","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_typeinfo","*bank_trade_ad_content_arr"};
				String scenceId2="03191814";
				Map<String, Object> dbValues2 = parseMatchedMessage(content, bankcard_trade_TypeKey2, scenceId, scenceId2, operators,
						parmentMap,"bank_trade_",null, tagValueMap, special_string,"光大银行卡交易",null,null,bank_trade_TypeVa);
						
				if (dbValues2 == null) {
					
					//银行卡交易场景模板
					String[] bankcard_trade_TypeKey5 = {"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidename",
							"bank_trade_sidenum","bank_trade_sidebank","bank_trade_money","bank_trade_unit","bank_trade_type"};
					String scenceId5="03190953";
					Map<String, Object> dbValues5 = parseMatchedMessage(content, bankcard_trade_TypeKey5, scenceId, scenceId5 , operators,
							parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
					if (dbValues5 == null) {
						
						//银行卡交易场景模板
						String[] bankcard_trade_TypeKey6 = {"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidename",
								"bank_trade_sidenum","bank_trade_sidebank","bank_trade_type","bank_trade_money","bank_trade_unit"};
						String scenceId6="03190954";
						Map<String, Object> dbValues6 = parseMatchedMessage(content, bankcard_trade_TypeKey6, scenceId, scenceId6 , operators,
								parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
						if (dbValues6 == null) {
							//银行卡交易场景模板
							String[] bankcard_trade_TypeKey7 = {"bank_trade_cardnum","bank_trade_time","bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_typeinfo"};
							String scenceId7="03191020";
							Map<String, Object> dbValues7 = parseMatchedMessage(content, bankcard_trade_TypeKey7, scenceId, scenceId7 , operators,
									parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
							if (dbValues7 == null) {
								//银行卡交易场景模板
								String[] bankcard_trade_TypeKey8 = {"bank_trade_sidename","bank_trade_cardnum","bank_trade_time","bank_trade_type",
										"bank_trade_money","bank_trade_unit","*bank_trade_balance","bank_trade_typeinfo","*bank_trade_ad_content_arr"};
								String scenceId8="03191038";
								Map<String, Object> dbValues8 = parseMatchedMessage(content, bankcard_trade_TypeKey8, scenceId, scenceId8 , operators,
										parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
								if (dbValues8 == null) {
									
									//银行卡交易场景模板
									String[] bankcard_trade_TypeKey9 = {"bank_trade_sidenum","bank_trade_cardnum","bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_ad_content_arr"};
									String scenceId9="03191055";
									Map<String, Object> dbValues9 = parseMatchedMessage(content, bankcard_trade_TypeKey9, scenceId, scenceId9 , operators,
											parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
									if (dbValues9 == null) {
										
										//银行卡交易场景模板
										String[] bankcard_trade_TypeKey10 = {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_typeinfo"};
										String scenceId10="03191102";
										Map<String, Object> dbValues10 = parseMatchedMessage(content, bankcard_trade_TypeKey10, scenceId, scenceId10 , operators,
												parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
										if (dbValues10 == null) {
											//银行卡交易场景模板
											String[] bankcard_trade_TypeKey11 = {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"};
											String scenceId11="03191116";
											Map<String, Object> dbValues11 = parseMatchedMessage(content, bankcard_trade_TypeKey11, scenceId, scenceId11 , operators,
													parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
											if (dbValues11 == null) {
											
												//银行卡交易场景模板
												String[] bankcard_trade_TypeKey24 = {"*bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_ad_content_arr"};
												String scenceId24="07091921";
												Map<String, Object> dbValues24 = parseMatchedMessage(content, bankcard_trade_TypeKey24, scenceId, scenceId24 , operators,
														parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
												if (dbValues24 == null) {
													//银行卡交易场景模板
													String[] bankcard_trade_TypeKey28 = {"bank_trade_sidebank","bank_trade_sidenum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_cardnum","bank_trade_currentbalance"};
													String scenceId28="07101001";
													Map<String, Object> dbValues28 = parseMatchedMessage(content, bankcard_trade_TypeKey28, scenceId, scenceId28 , operators,
															parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
													if (dbValues28 == null) {
														
														//银行卡交易场景模板
														String[] bankcard_trade_TypeKey29 = {"bank_trade_sidename","bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_typeinfo"};
														String scenceId29="07101014";
														Map<String, Object> dbValues29 = parseMatchedMessage(content, bankcard_trade_TypeKey29, scenceId, scenceId29 , operators,
																parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
														if (dbValues29 == null) {
																String[] bankcard_trade_TypeKey30 = {"bank_trade_sidenum","bank_trade_time","bank_trade_cardnum","bank_trade_type", "bank_trade_money","bank_trade_unit"};
																String scenceId30="07101018";
																Map<String, Object> dbValues30 = parseMatchedMessage(content, bankcard_trade_TypeKey30, scenceId, scenceId30 , operators,
																		parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																if (dbValues30 == null) {
																	
																	//银行卡交易场景模板
																	String[] bankcard_trade_TypeKey35 = {"bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit"};
																	String scenceId35="07101021";
																	Map<String, Object> dbValues35 = parseMatchedMessage(content, bankcard_trade_TypeKey35, scenceId, scenceId35 , operators,
																			parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																	if (dbValues35 == null) {
																		//银行卡交易场景模板
																		String[] bankcard_trade_TypeKey33 = {"bank_trade_typeinfo","bank_trade_month","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_balance"};
																		String scenceId33="01051501";
																		Map<String, Object> dbValues33 = parseMatchedMessage(content, bankcard_trade_TypeKey33, scenceId, scenceId33 , operators,
																				parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																		
																		if (dbValues33 == null) {
																			
																			//银行卡交易场景模板
																			String[] bankcard_trade_TypeKey32 = {"bank_trade_date","bank_trade_type","bank_trade_typeinfo","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_sidename"};
																			String scenceId32="01051823";
																			Map<String, Object> dbValues32 = parseMatchedMessage(content, bankcard_trade_TypeKey32, scenceId, scenceId32 , operators,
																					parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																			if(dbValues32 == null){
															
																				
																				//银行卡交易场景模板
																				String[] bankcard_trade_TypeKey36 = {"bank_trade_cardnum","bank_trade_type","bank_trade_money"};
																				String scenceId36="14101430";
																				Map<String, Object> dbValues36 = parseMatchedMessage(content, bankcard_trade_TypeKey36, scenceId, scenceId36 , operators,
																						parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																				if(dbValues36 == null){
																					//银行卡交易场景模板
																					String[] bankcard_trade_TypeKey37 = {"bank_trade_money","bank_trade_unit","bank_trade_type"};
																					String scenceId37="15041022";
																					Map<String, Object> dbValues37 = parseMatchedMessage(content, bankcard_trade_TypeKey37, scenceId, scenceId37 , operators,
																							parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																					if(dbValues37 == null){
																						String[] bankcard_trade_TypeKey38 = {"bank_trade_owner","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_ad_content_arr"};
																						String scenceId38="15041027";
																						Map<String, Object> dbValues38 = parseMatchedMessage(content, bankcard_trade_TypeKey38, scenceId, scenceId38 , operators,
																								parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																						if(dbValues38 == null){
																					
																							// @CORP_NAME is set only when every template has
																							// returned null. It is not set when the gate fails
																							// or when the same-scene break returns early.
																							parmentMap.put("@CORP_NAME", "光大银行");
																							return null;
																						}else{
																							return dbValues38;
																						}
																					}else{
																						return dbValues37;
																					}
																				}else{
																					return dbValues36;
																				}
																			}else{
																				return dbValues32;
																			}
																
																		}else
																			return dbValues33;
																	}else{
																		return dbValues35;
																	}
																}else{
																	return dbValues30;
																}
														}else{
															return dbValues29;
														}
													}else{
														return dbValues28;
													}
												}else{
													return dbValues24;
												}
											}else{
												return dbValues11;
											}
										}else{
											return dbValues10;
										}
									}else{
										return dbValues9;
									}
								}else{							
									return dbValues8;
								}
							}else{
								return dbValues7;
							}
						}else{
							return dbValues6;
						}
					}else{
						return dbValues5;
					}
				}else {
					return dbValues2;
				}
			}else {
				return dbValues1;
			}
		}else{
			// When the gate fails, parmentMap is left untouched.
			return null;
		}
		
	}
	
	
	/**
	 * 招行贷款还款
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> parseCmbLoanRepayment(Map<String, String> tagValueMap, String content, HashMap<String, String> parmentMap,Map<String,String> gValueMap,Map<String, String> inValueMap,int matchKeySize,boolean isEntity,boolean isTest) throws Exception {
		// Enabled only for matchKeySize 0 to 4 when haseq is set and isEntity is false, or always
		// when isTest is true.
		if(( haseq && eq(matchKeySize, 0, 1, 2, 3, 4) && !isEntity  ) || isTest){
			String scenceId="01017006";//场景id
			String operators= "MEIZUPAY";//运营商
			// Passed empty both to the keyword checks and to the template call.
			String corpnumber = "";
			String special_string = "";
			
			//过滤规则
			
			Map deftMap = new HashMap ();
			// Each entry stores a result as text. "k1" holds its own result followed by the key
			// "deft" and is checked only through isValidMatchResult, never read directly.
			deftMap.put("deft", new String []{""+isValidMessage(content, "贷款,车贷",corpnumber,special_string)});
			deftMap.put("k1", new String []{""+isValidMessage(content, "还款",corpnumber,special_string),"deft"});
			
			// The cast holds because every value put into deftMap is a String[]. A rejected
			// message returns before sameSceneBreak runs, so it gets @CORP_NAME but never the
			// "~sameSceneBreak" marker.
			String[] va = (String[])deftMap.get("deft");
			// Only the exact string "false" rejects the message. A null entry or any other text
			// lets it through.
			if(va != null && "false".equals(va[0])){
				parmentMap.put("@CORP_NAME", "招商银行");
				return null;
			}
			
			// Runs only after the keyword filter has passed.
			if(sameSceneBreak(tagValueMap, scenceId)){//判断相同场景是否搜索过来
				parmentMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			String[] bankloanrepayment_TypeVa = new String[]{"bank_loanrepayment_bankname","招商银行"};
			
			// This is the only template in this method. If k1 fails or the template returns null,
			// the method sets @CORP_NAME and returns null.
			if(isValidMatchResult(deftMap,"k1")){
				// Java allows the trailing comma, so the array still holds exactly four keys.
				String[] bankloanrepayment_TypeKey7 = {
						"bank_loanrepayment_type",
						"bank_loanrepayment_moneytype",
						"bank_loanrepayment_warning",
						"bank_loanrepayment_money",
						
					};
					String scenceId7="02211104";
					Map<String, Object> dbValues7 = parseMatchedMessage(content,
							bankloanrepayment_TypeKey7, scenceId, scenceId7,
							operators, parmentMap, "bank_loanrepayment_", null,
							tagValueMap, special_string,"招商银行贷款还款",null,null,bankloanrepayment_TypeVa);
					if(dbValues7 != null){
						return dbValues7;
					}
			}
			// Reached only after the keyword filter and the same-scene check both pass, yet no
			// template matched.
			parmentMap.put("@CORP_NAME", "招商银行");
		}
		return null;
	}
	
	
	/**
	 * 广发贷款还款
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> parseCgbLoanRepayment(Map<String, String> tagValueMap, String content, HashMap<String, String> parmentMap,Map<String,String> gValueMap,Map<String, String> inValueMap,int matchKeySize,boolean isEntity,boolean isTest) throws Exception {
		// Enabled only for matchKeySize 5 to 9 under the same haseq and isEntity rules, or when
		// isTest is true.
		if(( haseq && eq(matchKeySize, 5, 6, 7, 8, 9) && !isEntity  ) || isTest){
			String scenceId="01017007";//场景id
			String operators= "MEIZUPAY";//运营商
			String corpnumber = "";
			String special_string = "";
			
			Map deftMap = new HashMap ();
			// All four keywords are given in one comma-separated string, and the filter below
			// rejects only on the exact text "false".
			deftMap.put("deft", new String []{""+isValidMessage(content, "生意红,贷款,车贷,房贷",corpnumber,special_string)});
			deftMap.put("k1", new String []{""+isValidMessage(content, "还款成功",corpnumber,special_string),"deft"});
			// Same check as in the other loan methods: only the exact string "false" in the first
			// slot stops parsing.
			String[] da = (String[])deftMap.get("deft");
			if(da != null && "false".equals(da[0])){
				parmentMap.put("@CORP_NAME", "广发银行");
				return null;
			}
			
			// Runs only after the keyword filter has passed. A break here returns null without
			// setting @CORP_NAME.
			if(sameSceneBreak(tagValueMap, scenceId)){//判断相同场景是否搜索过来
				parmentMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			String[] bankloanrepayment_TypeVa = new String[]{"bank_loanrepayment_bankname","广发银行"};
			
			if(isValidMatchResult(deftMap,"k1")){
				String[] bankloanrepayment_TypeKey7 = {
					"bank_loanrepayment_type",
					"bank_loanrepayment_replydate",
					"bank_loanrepayment_money",
					"bank_loanrepayment_unit",
				};
				String scenceId7="07070947";
				Map<String, Object> dbValues7 = parseMatchedMessage(content,
						bankloanrepayment_TypeKey7, scenceId, scenceId7,
						operators, parmentMap, "bank_loanrepayment_", null,
						tagValueMap, special_string,"广发银行贷款还款",null,null,bankloanrepayment_TypeVa);
				if(dbValues7 != null){
					return dbValues7;
				}
			}
			
			// Unlike scene 07070947, this template does not depend on k1. It runs whenever k1
			// fails or the first template returns null.
			String[] bankloanrepayment_TypeKey8 = {
				"bank_loanrepayment_owner",
				"bank_loanrepayment_type",
				"bank_loanrepayment_replydate",
				"bank_loanrepayment_money",
				"bank_loanrepayment_unit"
			};
			String scenceId8="18041543";
			Map<String, Object> dbValues8 = parseMatchedMessage(content,
					bankloanrepayment_TypeKey8, scenceId, scenceId8,
					operators, parmentMap, "bank_loanrepayment_", null,
					tagValueMap, special_string,"广发银行贷款还款",null,null,bankloanrepayment_TypeVa);
			// If this fallback matches, @CORP_NAME is not set.
			if(dbValues8 != null) return dbValues8;
			parmentMap.put("@CORP_NAME", "广发银行");
		}
		return null;
	}
	
	
	/**
	 * 兴业贷款还款
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> parseCibLoanRepayment(Map<String, String> tagValueMap, String content, HashMap<String, String> parmentMap,Map<String,String> gValueMap,Map<String, String> inValueMap,int matchKeySize,boolean isEntity,boolean isTest) throws Exception {
		// Enabled only for matchKeySize 10 to 33 under the same haseq and isEntity rules, or when
		// isTest is true.
		if(( haseq && eq(matchKeySize, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33) && !isEntity  ) || isTest){
			String scenceId="01017012";//场景id
			String operators= "MEIZUPAY";//运营商
			String corpnumber = "";
			String special_string = "";
			
			Map deftMap = new HashMap ();
			deftMap.put("deft", new String []{""+isValidMessage(content, "个贷日终还款,归还贷款",corpnumber,special_string)});
			// The two sub-keys each tie a narrower phrase to "deft" and select which template is
			// tried below.
			deftMap.put("k_gd", new String []{""+isValidMessage(content, "个贷日终还款支出",corpnumber,special_string),"deft"});
			deftMap.put("k_sjyh", new String []{""+isValidMessage(content, "个人其他贷款",corpnumber,special_string),"deft"});
			// The filter runs before sameSceneBreak, so a rejected message never sets
			// "~sameSceneBreak".
			String[] va = (String[])deftMap.get("deft");
			if(va != null && "false".equals(va[0])){
				parmentMap.put("@CORP_NAME", "兴业银行");
				return null;
			}
			
			// Runs only after the keyword filter has passed. A break here returns null without
			// setting @CORP_NAME.
			if(sameSceneBreak(tagValueMap, scenceId)){//判断相同场景是否搜索过来
				parmentMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			String[] bankloanrepayment_TypeVa = new String[]{"bank_loanrepayment_bankname","兴业银行"};
			
			// k_sjyh is checked before k_gd. When both pass, the k_sjyh template wins if it
			// returns a result.
			if(isValidMatchResult(deftMap,"k_sjyh")){
				String[] bankloanrepayment_TypeKey20 = {
						"bank_loanrepayment_owner",
						"bank_loanrepayment_type",
						"bank_loanrepayment_cycle",
						"bank_loanrepayment_interest",
						"bank_loanrepayment_unit",
					};
					String scenceId20="07101406";
					Map<String, Object> dbValues20 = parseMatchedMessage(content,
							bankloanrepayment_TypeKey20, scenceId, scenceId20,
							operators, parmentMap, "bank_loanrepayment_", null,
							tagValueMap, special_string,"兴业银行贷款还款",null,null,bankloanrepayment_TypeVa);
					if(dbValues20 != null){
						return dbValues20;
					}
			}

			// Still reached when k_sjyh passed but its template returned null, so one message can
			// be tried against both templates.
			if(isValidMatchResult(deftMap,"k_gd")){
				String[] bankloanrepayment_TypeKey17 = {
						"bank_loanrepayment_replydate",
						"bank_loanrepayment_replytime",
						"bank_loanrepayment_cardnum",
						"bank_loanrepayment_type",
						"bank_loanrepayment_money",
						"bank_loanrepayment_unit",
						"bank_loanrepayment_balance",
					};
					String scenceId17="08281609";
					Map<String, Object> dbValues17 = parseMatchedMessage(content,
							bankloanrepayment_TypeKey17, scenceId, scenceId17,
							operators, parmentMap, "bank_loanrepayment_", null,
							tagValueMap, special_string,"兴业银行贷款还款",null,null,bankloanrepayment_TypeVa);
					if(dbValues17 != null) return dbValues17;
			}
			
			// Reached when neither template produced a result, including the case where both
			// sub-keys failed.
			parmentMap.put("@CORP_NAME", "兴业银行");
		}
		return null;
	}

}
