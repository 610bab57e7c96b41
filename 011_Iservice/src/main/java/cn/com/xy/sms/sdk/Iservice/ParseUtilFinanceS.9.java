package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-bank transaction SMS parsers. Each mdNNN method tries a fixed chain of templates through cm
 * and returns the first non-null result, or null when none fits.
 */
public class ParseUtilFinanceS {

	/**
	 * Defaults to false. While it stays false, the methods below only get past their guard when
	 * matchOnly45 is true.
	 */
	static boolean haseq;

	/**
	 * 解析成都银行交易信息
	 */
	public static Map<String, Object> md142(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// && binds tighter than ||, so matchOnly45 alone passes this guard, whatever haseq, scene
		// or match45 hold. Otherwise haseq must be true, scene one of the listed values and
		// match45 false.
		if (!(haseq && eq(scene, 13, 14, 15, 16, 17, 18) && !match45 || matchOnly45)) {
		    return null;
		}
		// Checked before any template is tried. On this path the flag is written to maps but
		// @CORP_NAME is not set.
		boolean sameSenceBreak = sameSceneBreak(sms, "01001032");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "成都银行"};
		// Same id as the one given to sameSceneBreak above.
		String headStr = "01001032";
		String baseSceneId = "04231631";

		String[] itemArr = null;
		String srcStra = null;

		// Templates are tried in this order and the first non-null cm result is kept. Moving a
		// block changes which field layout wins when more than one could fit the message.
		itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			itemArr = new String[]{"bank_trade_sidename", "bank_trade_owner", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_sidenum"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "04231642", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"};
				srcStra = "MEIZUPAY";
				mapInfo = cm(message, itemArr, headStr, "04231662", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
				if (mapInfo == null) {
					itemArr = new String[]{"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_money", "bank_trade_unit", "bank_trade_type", "bank_trade_warning"};
					srcStra = "MEIZUPAY";
					mapInfo = cm(message, itemArr, headStr, "07111728", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
					if (mapInfo == null) {
						// Same field list as the 04231642 attempt, tried again under scene id
						// 01091758.
						itemArr = new String[]{"bank_trade_sidename", "bank_trade_owner", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_sidenum"};
						srcStra = "MEIZUPAY";
						mapInfo = cm(message, itemArr, headStr, "01091758", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
						if (mapInfo == null) {
							itemArr = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr"};
							srcStra = "MEIZUPAY";
							mapInfo = cm(message, itemArr, headStr, "15031049", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
                            if (mapInfo == null) {
                                // Same field list as the 15031049 attempt, tried again under scene
                                // id 15031052.
                                itemArr = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_moneytype", "bank_trade_ad_content_arr"};
                                srcStra = "MEIZUPAY";
                                mapInfo = cm(message, itemArr, headStr, "15031052", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
                                if (mapInfo == null) {
                                    itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit"};
                                    srcStra = "MEIZUPAY";
                                    mapInfo = cm(message, itemArr, headStr, "17221422", srcStra, maps, "bank_trade_", null, sms, "", "成都银行卡交易",null,null,corpInfo);
                                    if (mapInfo == null) {
                                    	// When every template fails, the bank name is still left
                                    	// in maps under @CORP_NAME even though null is returned.
                                    	maps.put("@CORP_NAME", "成都银行");
                                        return null;
                                    }
                                }   

                            }	
						}
					}
				}
			}
		}
		// Non-null only when one of the templates above matched.
		return mapInfo;
	}

	/**
	 * 解析宁波银行交易信息
	 */
	public static Map<String, Object> md143(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// Same guard as md142: matchOnly45 alone lets parsing proceed, because && binds before ||.
		if (!(haseq && eq(scene, 305, 306, 307, 308, 309, 310, 311, 312, 313, 314) && !match45 || matchOnly45)) {
    		return null;
    	}
    	// Checked before any template; a break leaves the flag in maps and skips @CORP_NAME.
    	boolean sameSenceBreak = sameSceneBreak(sms, "01001033");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "宁波银行"};
		String headStr = "01001033";
		String baseSceneId = "04231911";

		String[] itemArr = null;
		String srcStra = null;

		// First match in this chain wins, so the order of the attempts below decides the parse.
		itemArr = new String[]{"bank_trade_type", "bank_trade_cardnum", "bank_trade_money", "bank_trade_balance", "*bank_trade_sidename", "*bank_trade_ad_content_arr"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			itemArr = new String[]{"bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "04231919", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				itemArr = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"};
				srcStra = "MEIZUPAY";
				mapInfo = cm(message, itemArr, headStr, "04231930", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
				if (mapInfo == null) {
					itemArr = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "*bank_trade_moneytype", "bank_trade_ad_content_arr"};
					srcStra = "MEIZUPAY";
					mapInfo = cm(message, itemArr, headStr, "04240940", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
					if (mapInfo == null) {
						itemArr = new String[]{"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
						srcStra = "MEIZUPAY";
						mapInfo = cm(message, itemArr, headStr, "07141020", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
						if (mapInfo == null) {
							itemArr = new String[]{"bank_trade_type", "bank_trade_cardnum", "bank_trade_money", "bank_trade_balance", "bank_trade_sidename"};
							srcStra = "MEIZUPAY";
							mapInfo = cm(message, itemArr, headStr, "09011041", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
							if (mapInfo == null) {
								itemArr = new String[]{"bank_trade_type", "bank_trade_cardnum", "bank_trade_money", "bank_trade_balance", "*bank_trade_owner", "*bank_trade_ad_content_arr"};
								srcStra = "MEIZUPAY";
								mapInfo = cm(message, itemArr, headStr, "13190931", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
								if (mapInfo == null) {
									// Same field list as the 04231919 attempt, tried again under
									// scene id 13190944.
									itemArr = new String[]{"bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
									srcStra = "MEIZUPAY";
									mapInfo = cm(message, itemArr, headStr, "13190944", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
									if (mapInfo == null) {
										itemArr = new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_warning"};
										srcStra = "MEIZUPAY";
										mapInfo = cm(message, itemArr, headStr, "13191039", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
										if (mapInfo == null) {
											// Same field list as the 07141020 attempt, tried again
											// under scene id 13191038.
											itemArr = new String[]{"bank_trade_sidename", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
											srcStra = "MEIZUPAY";
											mapInfo = cm(message, itemArr, headStr, "13191038", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
											if (mapInfo == null) {
												itemArr = new String[]{"bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit", "bank_trade_callsbalance", "bank_trade_type", "bank_trade_cardnum"};
												srcStra = "MEIZUPAY";
												mapInfo = cm(message, itemArr, headStr, "15101442", srcStra, maps, "bank_trade_", null, sms, "", "宁波银行卡交易",null,null,corpInfo);
												if (mapInfo == null) {
													// Reached only after all ten templates returned
													// null; maps still receives the bank name.
													maps.put("@CORP_NAME", "宁波银行");
													return null;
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

		return mapInfo;
	}

	/**
	 * 解析大连银行交易信息
	 */
	public static Map<String, Object> md144(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// matchOnly45 alone passes this guard; otherwise haseq, a listed scene and a false match45
		// are all required.
		if (!(haseq && eq(scene, 365, 366, 367, 368, 369, 370) && !match45 || matchOnly45)) {
			return null;
		}
	    // A break here returns before any template and leaves @CORP_NAME unset.
	    boolean sameSenceBreak = sameSceneBreak(sms, "01001034");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "大连银行"};
		String headStr = "01001034";
		String baseSceneId = "04240946";

		String[] itemArr = null;
		String srcStra = null;

		// Templates are tried in order and the first non-null result is returned.
		itemArr = new String[]{"bank_trade_cardnum", "*bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "大连银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			itemArr = new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "04240957", srcStra, maps, "bank_trade_", null, sms, "", "大连银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				// Same field list as the 04240946 attempt, tried again under scene id 01121451.
				itemArr = new String[]{"bank_trade_cardnum", "*bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance"};
				srcStra = "MEIZUPAY";
				mapInfo = cm(message, itemArr, headStr, "01121451", srcStra, maps, "bank_trade_", null, sms, "", "大连银行卡交易",null,null,corpInfo);
				if (mapInfo == null) {
					// All three templates failed; the bank name is still recorded in maps.
					maps.put("@CORP_NAME", "大连银行");
					return null;
				}
			}
		}
		return mapInfo;
	}



	/**
	 * 解析晋商银行交易信息
	 */
	public static Map<String, Object> md145(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// matchOnly45 alone passes this guard; otherwise haseq, a listed scene and a false match45
		// are all required.
		if (!(haseq && eq(scene, 371, 372, 373) && !match45 || matchOnly45)) {
			return null;
		}
		// A break here returns before any template and leaves @CORP_NAME unset.
		boolean sameSenceBreak = sameSceneBreak(sms, "01001035");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "晋商银行"};
		String headStr = "01001035";
		String baseSceneId = "04251451";

		String[] itemArr = null;
		String srcStra = null;

		itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance", "bank_trade_ad_content_arr"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "晋商银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			// Differs from the first attempt only in bank_trade_balance, which here has no leading
			// asterisk, and in the scene id.
			itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "18031446", srcStra, maps, "bank_trade_", null, sms, "", "晋商银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				// Both templates failed; the bank name is still recorded in maps.
				maps.put("@CORP_NAME", "晋商银行");
				return null;
			}
		}
		return mapInfo;
	}

	/**
	 * 解析南昌银行交易信息
	 */
	public static Map<String, Object> md146(Map<String, String> sms, String message, HashMap<String, String> maps, Map<String, String> params, Map<String, String> userData, int scene, boolean match45, boolean matchOnly45) throws Exception {
		Map<String, Object> mapInfo = null;
		// matchOnly45 alone passes this guard; otherwise haseq, a listed scene and a false match45
		// are all required.
		if (!(haseq && eq(scene, 374, 375, 376, 377) && !match45 || matchOnly45)) {
    		return null;
    	}
    	// A break here returns before any template and leaves @CORP_NAME unset.
    	boolean sameSenceBreak = sameSceneBreak(sms, "01001036");
		if(sameSenceBreak){
			maps.put("~sameSceneBreak", "true");
			return null;
		}
		String[] corpInfo = new String[]{"bank_trade_bankname", "南昌银行"};
		String headStr = "01001036";
		String baseSceneId = "04241046";
		String[] itemArr = null;
		String srcStra = null;

		// Templates are tried in order and the first non-null result is returned.
		itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_balance", "bank_trade_ad_content_arr"};
		srcStra = "MEIZUPAY";
		mapInfo = cm(message, itemArr, headStr, baseSceneId, srcStra, maps, "bank_trade_", null, sms, "", "南昌银行卡交易",null,null,corpInfo);
		if (mapInfo == null) {
			itemArr = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_receiptnum", "bank_trade_ad_content_arr"};
			srcStra = "MEIZUPAY";
			mapInfo = cm(message, itemArr, headStr, "07161348", srcStra, maps, "bank_trade_", null, sms, "", "南昌银行卡交易",null,null,corpInfo);
			if (mapInfo == null) {
				itemArr = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"};
				srcStra = "MEIZUPAY";
				mapInfo = cm(message, itemArr, headStr, "13161931", srcStra, maps, "bank_trade_", null, sms, "", "南昌银行卡交易",null,null,corpInfo);
				if (mapInfo == null) {
					// Same field list as the 07161348 attempt, tried again under scene id
					// 15060950.
					itemArr = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_receiptnum", "bank_trade_ad_content_arr"};
					srcStra = "MEIZUPAY";
					mapInfo = cm(message, itemArr, headStr, "15060950", srcStra, maps, "bank_trade_", null, sms, "", "南昌银行卡交易",null,null,corpInfo);
					if (mapInfo == null) {
						// All four templates failed; the bank name is still recorded in maps.
						maps.put("@CORP_NAME", "南昌银行");
						return null;
					}
				}
			}
		}
		return mapInfo;
	}

}
