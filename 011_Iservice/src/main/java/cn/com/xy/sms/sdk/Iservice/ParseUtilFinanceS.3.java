package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceS {

	// Together with eq(templateIds...) gates the rules below; extract bypasses the gate.
	static boolean haseq;
	
	/**
	 * Returns the first non-null cm result. Returns null when the gate, the "deft" check or the
	 * same-scene check stops it, or when no attempt matches. The "repayment" rules run before the
	 * "type" rules, so a message that fits both is handled by the repayment attempt whenever that
	 * one yields a result.
	 */
	public static Map<String, Object> md109(
			Map<String, String> done, String msg,
			HashMap<String, String> info, Map<String, String> phone,
			Map<String, String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception {
		// 杭州银行信用卡还款
		Map<String, Object> result;
		// 跳出条件
		if (!extract && ((!haseq || !eq(tmpId, 273, 274, 275, 276, 277, 278, 279, 280, 281, 282, 283)) || fromC))
			return null;
		// Index 0 of each entry holds the isvm outcome as a string. The later entries also carry
		// the key "deft" as a second element.
		Map<String, String[]> keyRuleMap = new HashMap<String, String[]>();
		keyRuleMap.put("deft", new String[] { "" + isvm(msg,"还款成功,还款,实扣","","") });
		keyRuleMap.put("repayment", new String[] { "" + isvm(msg,"累计归还贷款,已还清","",""), "deft" });
		keyRuleMap.put("type", new String[] { "" + isvm(msg,"信用卡账单应扣","",""), "deft" });
		
		String[] deft = keyRuleMap.get("deft");
		// Only the exact string "false" stops here. The bank name is still written to info, so the
		// caller gets @CORP_NAME even though nothing was parsed. This runs before the same-scene
		// check.
		if(deft != null && "false".equals(deft[0])){
			info.put("@CORP_NAME", "杭州银行");
			return null;
		}
		
		// This exit marks info with "~sameSceneBreak" and, unlike the other exits, leaves
		// @CORP_NAME unset.
		if(sameSceneBreak(done,"01004131")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		// All cm attempts below share this pair, so every result carries the same bank-name field.
		String[] branks = new String[]{"bank_cardclear_bankname","杭州银行"};
		if(ivm(keyRuleMap, "repayment")){
			result = cm(msg, 
					new String[] { "bank_cardclear_owner", "bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_state", "bank_cardclear_money", "bank_cardclear_unit" }, 
					"01004131", 
					"13281145", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_", 
					null, 
					done, 
					"",
					"杭州银行信用卡还款", 
					null, 
					null,
					branks); 
			
			// The first non-null result wins, and the "type" attempt is not tried after it.
			if (result != null) return result;
		}
		if(ivm(keyRuleMap, "type")){
			result = cm(msg, 
					new String[] { "bank_cardclear_deductmoney", "bank_cardclear_money" }, 
					"01004131", 
					"13281125", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_", 
					null, 
					done, 
					"",
					"杭州银行信用卡还款", 
					null, 
					null,
					branks);
			
			if (result != null) return result;
		}
        // Reached only when every attempt returned null or was skipped.
        info.put("@CORP_NAME", "杭州银行");
		return null;
	}
	
	/**
	 * Unless extract is set, only template id 0 passes the gate. There is no keyword pre-check, so
	 * cm runs on every message that gets past the same-scene check.
	 */
	public static Map<String,Object> md11(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,0)) || fromC))
			return null;
		
		if(sameSceneBreak(done,"01017167")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		
		String[] branks = new String[]{"bank_loanrepayment_bankname","安徽农金"};
		result = cm(msg, 
				new String[]{"bank_loanrepayment_replydate", "bank_loanrepayment_money", "bank_loanrepayment_unit", "bank_loanrepayment_ad_content_arr"}, 
				"01017167", 
				"17251529", 
				"MEIZUPAY", 
				info, 
				"bank_loanrepayment_", 
				null, 
				done, 
				"", 
				"安徽农金贷款还款", 
				null,
				null,
				branks);
		// When this is null, only the bank name is recorded.
		if (result != null) return result;
		
		info.put("@CORP_NAME", "安徽农金");
		return null; 
	}
	
	/**
	 * The cm attempt runs only if ivm accepts both keys given as one comma-separated string.
	 */
	public static Map<String,Object> md110(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		//华融湘江银行公务卡还款
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,335,336, 337, 338, 339)) || fromC))
			return null;
		
		Map<String, String[]> keyRuleMap = new HashMap<String, String[]>();
		keyRuleMap.put("deft", new String[] { "" + isvm(msg, "实扣","","") });
		keyRuleMap.put("repayment", new String[] { "" + isvm(msg, "应扣","",""), "deft" });
		keyRuleMap.put("card", new String[] { "" + isvm(msg, "公务卡","",""), "deft" });
		
		String[] deft = keyRuleMap.get("deft");
		// The bank name is recorded before the same-scene check, as in md109.
		if(deft != null && "false".equals(deft[0])){
			info.put("@CORP_NAME", "华融湘江银行");
			return null;
		}
		if(sameSceneBreak(done,"01004143")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		String[] branks = new String[]{"bank_cardclear_bankname","华融湘江银行"};
		if(ivm(keyRuleMap, "repayment,card")){
			result = cm(msg, 
					new String[]{"bank_cardclear_cardname", "bank_cardclear_month","bank_cardclear_state","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_money"}, 
					"01004143", 
					"13281607", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_", 
					null, 
					done, 
					"", 
					"华融湘江银行信用卡还款", 
					null,
					null,
					branks);
			
			if (result != null) return result;
		}
		
		info.put("@CORP_NAME", "华融湘江银行");
		return null; 
	}
	
	public static Map<String,Object> md111(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		//赣州银行公务卡还款
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,340,341)) || fromC))
			return null;
		Map<String, String[]> keyRuleMap = new HashMap<String, String[]>();
		keyRuleMap.put("deft", new String[] { "" + isvm(msg, "实扣","","") });
		keyRuleMap.put("repayment", new String[] { "" + isvm(msg, "账单应扣","",""), "deft" });
		keyRuleMap.put("card", new String[] { "" + isvm(msg, "公务卡","",""), "deft" });
		
		
		String[] deft = keyRuleMap.get("deft");
		if(deft != null && "false".equals(deft[0])){
			info.put("@CORP_NAME", "赣州银行");
			return null;
		}
		if(sameSceneBreak(done,"01004175")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		
		String[] branks = new String[]{"bank_cardclear_bankname","赣州银行"};
		if(ivm(keyRuleMap, "repayment,card")){
			result = cm(msg, 
					new String[]{"bank_cardclear_cardname","bank_cardclear_deductmoney","bank_cardclear_money"}, 
					"01004175", 
					"13221508", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_",
					null, 
					done, 
					"", 
					"赣州银行信用卡还款", 
					null,
					null,
					branks);
			
			if (result != null) return result;
		}
		if(ivm(keyRuleMap, "repayment,card")){
			result = cm(msg, 
					new String[]{"bank_cardclear_cardname","bank_cardclear_deductmoney","bank_cardclear_money"}, 
					"01004175", 
					"13231550", 
					"MEIZUPAY", 
					info, 
					"bank_cardclear_", 
					null, 
					done, 
					"", 
					"赣州银行信用卡还款", 
					null,
					null,
					branks); 
			
			if (result != null) return result;
		}
		info.put("@CORP_NAME", "赣州银行");
		return null; 
	}
	
	/**
	 * Both attempts share scene code 01017167's counterpart 03003009. The date/time form is tried
	 * before the payer/message form, so a message fitting both takes the first.
	 */
	public static Map<String,Object> md12(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		//翼支付收款
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,51,52,53,54,55,56,57,58,59)) || fromC))
			return null;
		
		if(sameSceneBreak(done,"03003009")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		
		String[] branks = new String[]{"ebank_recv_ebankname","翼支付"};
		result = cm(msg, 
				new String[]{"ebank_recv_date", "ebank_recv_time", "ebank_recv_money","ebank_recv_unit","ebank_recv_balance"}, 
				"03003009", 
				"18181605", 
				"MEIZUPAY", 
				info,
				"ebank_recv_",
				null, 
				done, 
				"", 
				"翼支付收款", 
				null,
				null,
				branks);
		
		// A null result falls through to the second field layout.
		if (result != null) return result;
		 
		result = cm(msg, 
				new String[]{"ebank_recv_payname", "ebank_recv_money", "ebank_recv_unit", "ebank_recv_balance", "*ebank_recv_message", "ebank_recv_ad_content_arr"}, 
				"03003009",
				"18181630", 
				"MEIZUPAY", 
				info,
				"ebank_recv_", 
				null, 
				done, 
				"", 
				"翼支付收款", 
				null,
				null,
				branks); 
		
		if (result != null) return result;
		 // Reached only when both layouts returned null.
		 info.put("@CORP_NAME", "翼支付");
		return null; 
	}
	
	/**
	 * The three attempts share one scene code and differ in rule id. The second and third take the
	 * same six fields in a different order, so the order of the calls decides which layout wins.
	 */
	public static Map<String,Object> md120(Map<String,String> done, String msg, HashMap<String,String> info, Map<String,String> phone, Map<String,String> msgtag, int tmpId, boolean fromC,boolean extract) throws Exception{
		//恒丰银行交易提醒
		Map<String,Object> result;
		//跳出条件
		if(!extract && ((!haseq || !eq(tmpId,342)) || fromC))
			return null;
		
		if(sameSceneBreak(done,"01001009")){
			info.put("~sameSceneBreak", "true");
			return null;
		}
		
		String[] branks = new String[]{"bank_trade_bankname","恒丰银行"};
		result = cm(msg, 
				new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_balance", "bank_trade_date"}, 
				"01001009", 
				"03141930", 
				"MEIZUPAY", 
				info, 
				"bank_trade_", 
				null, 
				done, 
				"", 
				"恒丰银行卡交易", 
				null, 
				null,
				branks);
		
		// A non-null result ends the method, and the later layouts are not tried.
		if (result != null) return result; 
		
		result = cm(msg, 
				new String[]{"bank_trade_date","bank_trade_time","bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_balance"}, 
				"01001009", 
				"07081750", 
				"MEIZUPAY", 
				info, 
				"bank_trade_", 
				null, 
				done, 
				"", 
				"恒丰银行卡交易", 
				null,
				null,
				branks);
		
		if (result != null) return result;
		
		result = cm(msg, 
				new String[]{"bank_trade_cardnum","bank_trade_date","bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_balance"}, 
				"01001009", 
				"07081755", 
				"MEIZUPAY", 
				info,
				"bank_trade_",
				null, 
				done, 
				"", 
				"恒丰银行卡交易", 
				null,
				null,
				branks);
		
		if (result != null) return result;
		
		// Reached only when all three layouts returned null.
		info.put("@CORP_NAME", "恒丰银行");
		return null; 
	}
}
