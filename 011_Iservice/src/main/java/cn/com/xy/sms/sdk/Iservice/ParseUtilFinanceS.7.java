package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method parses one bank's card-transaction SMS by trying a fixed series of field layouts in
 * order. It returns the first non-null result, or null when none fits.
 */
public class ParseUtilFinanceS {
	
	/**
	 * Shared by every parser in this class. While it is false, a matching templateId never opens a
	 * parser, and only isPartCorp does.
	 */
	static boolean haseq = false;
	
	//北京银行
	public static Map<String, Object> parseBeijingBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// The && terms bind before ||, so isPartCorp alone enters, whatever bankKeyWordFlag or
		// templateId are. The template-id path also needs haseq true and bankKeyWordFlag false.
		if ( ( (haseq && eq(templateId,140,141,142,143,144,145,146,147,148,149)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			// When this check hits, the "~sameSceneBreak" marker is written before returning. That
			// marker is the only thing separating this null from a no-match null.
			if(sameSceneBreak(params, "01001022")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			// This bankname key/value pair goes unchanged to every attempt below.
			String[] extMaps = new String[] { "bank_trade_bankname", "北京银行" };
			
			// Each mode is a comma list that split(",") turns into the field array, in the order
			// written. A field token must never contain a comma.
			String tempMode = "bank_trade_cardnum,*bank_trade_cardname,bank_trade_date,*bank_trade_time,bank_trade_type,*bank_trade_moneytype,bank_trade_money,bank_trade_unit,*bank_trade_balance,bank_trade_ad_content_arr";
			Map<String, String> matchs = new HashMap<>();
			// Only the first attempt gets this match map; every later attempt passes null instead.
			matchs.put("bank_trade_type", "消费|，");
			String smsScenePoint = "03281535";
			String url = "MEIZUPAY";
			// The first layout that yields a non-null map wins and ends the search. Reordering the
			// attempts changes which layout takes a message that several could parse.
			resultMap = parseBankMessage(smsContent, tempMode.split(","), "01001022", smsScenePoint, url, bankInfoMap, "bank_trade_",
					matchs, params, "", "北京银行卡交易", null, null, extMaps);
			if(resultMap == null){
				String tempMode1 = "bank_trade_money,bank_trade_unit,bank_trade_date,bank_trade_time,bank_trade_type";
				String smsScenePoint1 = "03281605";
				String url1 = "MEIZUPAY";
				resultMap = parseBankMessage(smsContent, tempMode1.split(","), "01001022", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "北京银行卡交易", null, null, extMaps);
				if(resultMap == null){
					String tempMode2 = "bank_trade_cardname,bank_trade_type,bank_trade_money,bank_trade_unit";
					String smsScenePoint2 = "03281616";
					String url2 = "MEIZUPAY";
					resultMap = parseBankMessage(smsContent, tempMode2.split(","), "01001022", smsScenePoint2, url2, bankInfoMap, "bank_trade_",
							null, params, "", "北京银行卡交易", null, null, extMaps);
					if(resultMap == null){
						String tempMode3 = "bank_trade_sidename,bank_trade_date,bank_trade_cardnum,bank_trade_money,bank_trade_unit,bank_trade_type";
						String smsScenePoint3 = "03281629";
						String url3 = "MEIZUPAY";
						resultMap = parseBankMessage(smsContent, tempMode3.split(","), "01001022", smsScenePoint3, url3, bankInfoMap, "bank_trade_", null, params, "",
								"北京银行卡交易", null, null, extMaps);
						
						if(resultMap == null){
							String tempMode4 = "bank_trade_cardnum,bank_trade_type,bank_trade_money,*bank_trade_balance";
							String smsScenePoint4 = "03281716";
							String url4 = "MEIZUPAY";
							resultMap = parseBankMessage(smsContent, tempMode4.split(","), "01001022", smsScenePoint4, url4, bankInfoMap, "bank_trade_",
									null, params, "", "北京银行卡交易", null, null, extMaps);
							if(resultMap == null){
								String tempMode5 = "bank_trade_typeinfo,bank_trade_money,bank_trade_type";
								String smsScenePoint5 = "04181153";
								String url5 = "MEIZUPAY";
								resultMap = parseBankMessage(smsContent, tempMode5.split(","), "01001022", smsScenePoint5, url5, bankInfoMap, "bank_trade_",
										null, params, "", "北京银行卡交易", null, null, extMaps);
								if(resultMap == null){
									String tempMode6 = "bank_trade_typeinfo,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_type,"
											+ "bank_trade_cardnum,bank_trade_cardname,bank_trade_ad_content_arr";
									String smsScenePoint6 = "07101654";
									String url6 = "MEIZUPAY";
									resultMap = parseBankMessage(smsContent, tempMode6.split(","), "01001022", smsScenePoint6, url6, bankInfoMap,
											"bank_trade_", null, params, "", "北京银行卡交易", null, null, extMaps);
									if(resultMap == null){
										//卡号 用户名 日期 时间 消费类型 金额 单位 余额 告知词条
										String tempMode7 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_time,bank_trade_type,"
												+ "bank_trade_money,bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
										String smsScenePoint7 = "16151600";
										String url7 = "MEIZUPAY";
										resultMap = parseBankMessage(smsContent, tempMode7.split(","), "01001022", smsScenePoint7, url7, bankInfoMap,
												"bank_trade_", null, params, "", "北京银行卡交易", null, null, extMaps);
										if(resultMap == null){
											//卡号 用户名 日期 消费类型 币种 最低有效金额（100） 单位 告知词条
											String tempMode8 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_permitsepmoney;100;beijingBudget,bank_trade_unit,bank_trade_ad_content_arr";
											String smsScenePoint8 = "16151633";
											String url8 = "MEIZUPAY";
											resultMap = parseBankMessage(smsContent, tempMode8.split(","), "01001022", smsScenePoint8, url8, bankInfoMap,
													"bank_trade_", null, params, "", "北京银行卡交易", null, null, extMaps);
											
											if(resultMap == null){
												//卡号 用户名 日期 消费类型 币种 金额 单位 告知词条
												String tempMode9 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
												String smsScenePoint9 = "16181900";
												String url9 = "MEIZUPAY";
												resultMap = parseBankMessage(smsContent, tempMode9.split(","), "01001022", smsScenePoint9, url9, bankInfoMap,
														"bank_trade_", null, params, "", "北京银行卡交易", null, null, extMaps);
														
														// The corp name is recorded only after all ten
														// layouts return null. The method still returns null
														// in that case.
														if(resultMap == null){
															bankInfoMap.put("@CORP_NAME", "北京银行");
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
			// This is the first matching layout's map, or null after the corp-name fallback.
			return resultMap;
		}
		// Outside the entry condition, bankInfoMap is left untouched and null is returned.
		return null;
	}
	
	
	//新韩银行
	public static Map<String, Object> parseXinhanBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Only template id 348 opens this parser, besides the isPartCorp path.
		if ( ( (haseq && eq(templateId,348)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			// Same early exit as the other parsers: the marker is set and no layout is tried.
			if(sameSceneBreak(params, "01001023")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "新韩银行" };
			
			String tempMode = "bank_trade_date,bank_trade_time,*bank_trade_cardname,bank_trade_cardnum,bank_trade_type,bank_trade_moneytype,bank_trade_money,*bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
			String smsScenePoint = "03281417";
			String url = "MEIZUPAY";
			resultMap = parseBankMessage(smsContent, tempMode.split(","), "01001023", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "新韩银行卡交易", null, null, extMaps);
			// The fallback layout drops the optional card-name field of the first layout.
			// Everything else stays in the same order.
			if(resultMap == null){
				String tempMode1 = "bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_type,bank_trade_moneytype,bank_trade_money,*bank_trade_unit,bank_trade_balance,bank_trade_ad_content_arr";
				String smsScenePoint1 = "01131420";
				String url1 = "MEIZUPAY";
				resultMap = parseBankMessage(smsContent, tempMode1.split(","), "01001023", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "新韩银行卡交易", null, null, extMaps);
				if(resultMap == null){
				
					// The corp name is set only when both layouts fail.
					bankInfoMap.put("@CORP_NAME", "新韩银行");
					
				}
			}
			return resultMap;
		}
		return null;
	}
	
	//珠海华润
	public static Map<String, Object> parseZhuhaiHuarunBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Template ids 349 to 353 open this parser, subject to haseq and bankKeyWordFlag.
		if ( ( (haseq && eq(templateId,349,350,351,352,353)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			if(sameSceneBreak(params, "01001024")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "珠海华润银行" };
			
			//账号 日期 时间 类型 币种 金额 单位 余额
			String tempMode = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_balance";
			String smsScenePoint = "04011455";
			String url = "MEIZUPAY";
			resultMap = parseBankMessage(smsContent, tempMode.split(","), "01001024", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "华润银行卡交易", null, null, extMaps);
			
			// The fallback ends with an available-balance field instead of date, time, type and
			// balance in the first layout's order.
			if(resultMap == null){
				//账号 币种 金额 单位 日期 可用余额
				String tempMode1 = "bank_trade_cardnum,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_date,bank_trade_intelligentbalance";
				String smsScenePoint1 = "18161425";
				String url1 = "MEIZUPAY";
				resultMap = parseBankMessage(smsContent, tempMode1.split(","), "01001024", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "华润银行卡交易", null, null, extMaps);
				if(resultMap == null){
					// The corp name is recorded only after both layouts return null.
					bankInfoMap.put("@CORP_NAME", "珠海华润银行");
				}
			}
			return resultMap;
		}
		return null;
	}
	
	//天津银行
	public static Map<String, Object> parseTianjinBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Template ids 354 to 358 open this parser, subject to haseq and bankKeyWordFlag.
		if ( ( (haseq && eq(templateId,354,355,356,357,358)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			if(sameSceneBreak(params, "01001025")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "天津银行" };
			
			//日期 时间 账户 账号 类型 金额 单位 余额
			String tempMode = "bank_trade_date,bank_trade_time,bank_trade_cardname,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_balance";
			String smsScenePoint = "04231021";
			String url = "MEIZUPAY";
			resultMap = parseBankMessage(smsContent, tempMode.split(","), "01001025", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "天津银行卡交易", null, null, extMaps);
			if(resultMap == null){
				// This layout starts with the counterparty number and name before the card number.
				String tempMode1 = "bank_trade_sidenum,bank_trade_sidename,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit";
				String smsScenePoint1 = "07101404";
				String url1 = "MEIZUPAY";
				resultMap = parseBankMessage(smsContent, tempMode1.split(","), "01001025", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "天津银行卡交易", null, null, extMaps);
				if(resultMap == null){
					//卡号 用户名 日期 消费 币种 金额 单位 词条
					
					String tempMode2 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_money,*bank_trade_unit,bank_trade_ad_content_arr";
					String smsScenePoint2 = "01131441";
					String url2 = "MEIZUPAY";
					resultMap = parseBankMessage(smsContent, tempMode2.split(","), "01001025", smsScenePoint2, url2, bankInfoMap, "bank_trade_",
							null, params, "", "天津银行卡交易", null, null, extMaps);
					if(resultMap == null){
						//卡号 用户名 日期 消费 币种 金额 单位 词条
						String tempMode3 = "bank_trade_cardnum,bank_trade_cardname,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_money,*bank_trade_unit,bank_trade_ad_content_arr";
						String smsScenePoint3 = "01131448";
						String url3 = "MEIZUPAY";
						resultMap = parseBankMessage(smsContent, tempMode3.split(","), "01001025", smsScenePoint3, url3, bankInfoMap, "bank_trade_",
								null, params, "", "天津银行卡交易", null, null, extMaps);
						if(resultMap == null){
							
							// The corp name is recorded only after all four layouts return null.
							bankInfoMap.put("@CORP_NAME", "天津银行");
						}
					}
				}
			}
			return resultMap;
		}
		return null;
	}
	
	//广州银行
	public static Map<String, Object> parseGuangzhouBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Template ids 290 to 294 open this parser, subject to haseq and bankKeyWordFlag.
		if ( ( (haseq && eq(templateId,290,291,292,293,294)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			if(sameSceneBreak(params, "01001026")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "广州银行" };
			
			String tempMode = "*bank_trade_cardname,bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,*bank_trade_typeinfo,*bank_trade_sidename";
			String smsScenePoint = "04231026";
			String url = "MEIZUPAY";
			resultMap = parseBankMessage(smsContent, tempMode.split(","), "01001026", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "广州银行卡交易", null, null, extMaps);
			if(resultMap == null){
				String tempMode1 = "bank_trade_sidename,bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit";
				String smsScenePoint1 = "07101513";
				String url1 = "MEIZUPAY";
				resultMap = parseBankMessage(smsContent, tempMode1.split(","), "01001026", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "广州银行卡交易", null, null, extMaps);
				
				if(resultMap == null){
					// This layout starts with the owner field and carries the counterparty number,
					// not a card number.
					String tempMode2 = "bank_trade_owner,bank_trade_date,bank_trade_time,bank_trade_sidenum,bank_trade_type,bank_trade_money,bank_trade_unit";
					String smsScenePoint2 = "07101515";
					String url2 = "MEIZUPAY";
					resultMap = parseBankMessage(smsContent, tempMode2.split(","), "01001026", smsScenePoint2, url2, bankInfoMap, "bank_trade_",
							null, params, "", "广州银行卡交易", null, null, extMaps);
					if(resultMap == null){
						String tempMode3 = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_money,bank_trade_unit,bank_trade_typeinfo,*bank_trade_sidename";
						String smsScenePoint3 = "11141523";
						String url3 = "MEIZUPAY";
						resultMap = parseBankMessage(smsContent, tempMode3.split(","), "01001026", smsScenePoint3, url3, bankInfoMap, "bank_trade_",
								null, params, "", "广州银行卡交易", null, null, extMaps);
						if(resultMap == null){
							//卡号 日期 时间 消费类型 币种 金额 单位 告知词条
							String tempMode4 = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
							String smsScenePoint4 = "11141539";
							String url4 = "MEIZUPAY";
							resultMap = parseBankMessage(smsContent, tempMode4.split(","), "01001026", smsScenePoint4, url4, bankInfoMap, "bank_trade_",
									null, params, "", "广州银行卡交易", null, null, extMaps);
							if(resultMap == null){
								//卡号 日期 时间 消费类型 币种 金额 单位 告知词条
								String tempMode5 = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_ad_content_arr";
								String smsScenePoint5 = "15021600";
								String url5 = "MEIZUPAY";
								resultMap = parseBankMessage(smsContent, tempMode5.split(","), "01001026", smsScenePoint5, url5, bankInfoMap, "bank_trade_",
										null, params, "", "广州银行卡交易", null, null, extMaps);
								if(resultMap == null){
									// The corp name is recorded only after all six layouts return
									// null.
									bankInfoMap.put("@CORP_NAME", "广州银行");
								}
							}
						}
					}
				}
			}
			return resultMap;
		}
		return null;
	}
	
	//江苏银行
	public static Map<String, Object> parseJiangsuBank(Map<String, String> params, String smsContent, HashMap<String, String> bankInfoMap,
			 Map<String, String> starMap, Map<String, String> featureCodeMap, int templateId, boolean bankKeyWordFlag, boolean isPartCorp)
					 throws Exception{
		
		// Template ids 33 to 42 open this parser, subject to haseq and bankKeyWordFlag.
		if ( ( (haseq && eq(templateId,33,34,35,36,37,38,39,40,41,42)) && !bankKeyWordFlag ) || isPartCorp ) {
			
			if(sameSceneBreak(params, "01001027")){
				bankInfoMap.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> resultMap = null;
			String[] extMaps = new String[] { "bank_trade_bankname", "江苏银行" };
			
			//账号 日期 消费 金额 单位
			String tempMode = "bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_money,bank_trade_unit";
			String smsScenePoint = "04231113";
			String url = "MEIZUPAY";
			resultMap = parseBankMessage(smsContent, tempMode.split(","), "01001027", smsScenePoint, url, bankInfoMap, "bank_trade_",
					null, params, "", "江苏银行卡交易", null, null, extMaps);
			
			if(resultMap == null){
				//账户 账号 日期
				String tempMode1 = "bank_trade_cardname,bank_trade_cardnum,bank_trade_date,bank_trade_type,*bank_trade_moneytype,bank_trade_money,*bank_trade_unit,*bank_trade_balance,bank_trade_ad_content_arr";
				String smsScenePoint1 = "04231118";
				String url1 = "MEIZUPAY";
				resultMap = parseBankMessage(smsContent, tempMode1.split(","), "01001027", smsScenePoint1, url1, bankInfoMap, "bank_trade_",
						null, params, "", "江苏银行卡交易", null, null, extMaps);
				if(resultMap == null){
					//对方 日期 时间 卡号 类型金额币种
					String tempMode2 = "bank_trade_sidename,bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit";
					String smsScenePoint2 = "04231134";
					String url2 = "MEIZUPAY";
					resultMap = parseBankMessage(smsContent, tempMode2.split(","), "01001027", smsScenePoint2, url2, bankInfoMap, "bank_trade_",
							null, params, "", "江苏银行卡交易", null, null, extMaps);
					if(resultMap == null){
						//对方 日期 时间 卡号 类型 金额 币种 单位
						String tempMode3 = "bank_trade_sidename,bank_trade_date,bank_trade_time,bank_trade_cardnum,bank_trade_type,bank_trade_money,bank_trade_unit";
						String smsScenePoint3 = "13161214";
						String url3 = "MEIZUPAY";
						resultMap = parseBankMessage(smsContent, tempMode3.split(","), "01001027", smsScenePoint3, url3, bankInfoMap, "bank_trade_",
								null, params, "", "江苏银行卡交易", null, null, extMaps);
						if(resultMap == null){
							//卡号 日期 时间 金额 币种 消费
							String tempMode4 = "bank_trade_cardnum,bank_trade_date,bank_trade_time,bank_trade_money,bank_trade_unit,bank_trade_type";
							String smsScenePoint4 = "13161226";
							String url4 = "MEIZUPAY";
							resultMap = parseBankMessage(smsContent, tempMode4.split(","), "01001027", smsScenePoint4, url4, bankInfoMap, "bank_trade_",
									null, params, "", "江苏银行卡交易", null, null, extMaps);
							if(resultMap == null){
								//卡号 日期 消费 币种 金额 单位 余额
								String tempMode5 = "bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_moneytype,bank_trade_money,bank_trade_unit,bank_trade_balance";
								String smsScenePoint5 = "13161346";
								String url5 = "MEIZUPAY";
								resultMap = parseBankMessage(smsContent, tempMode5.split(","), "01001027", smsScenePoint5, url5, bankInfoMap, "bank_trade_",
										null, params, "", "江苏银行卡交易", null, null, extMaps);
								if(resultMap == null){
									//卡号  日期 消费 金额 
									String tempMode6 = "bank_trade_cardnum,bank_trade_date,bank_trade_type,bank_trade_money";
									String smsScenePoint6 = "15061227";
									String url6 = "MEIZUPAY";
									resultMap = parseBankMessage(smsContent, tempMode6.split(","), "01001027", smsScenePoint6, url6, bankInfoMap, "bank_trade_",
											null, params, "", "江苏银行卡交易", null, null, extMaps);
									if(resultMap == null){
										// The corp name is recorded only after all seven layouts
										// return null.
										bankInfoMap.put("@CORP_NAME", "江苏银行");
									}
								}
							}
						}
					}
				}
			}
			return resultMap;
		}
		return null;
	}

}
