package cn.com.xy.sms.sdk.Iservice;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ParseUtilFinanceM {
	private static boolean isTest = false;
	static HashSet<Integer> stEndPhone;
	static HashSet<Integer> eqPhone;
	static boolean haseq;
	static String pnum;

	// Builds the start/end phone set lazily on first lookup for the current number.
	static boolean pn(int key) {
		// initStEndPhone runs at most once per message: pnum is cleared afterwards, so later calls
		// only test set membership.
		if (pnum != null) {
			initStEndPhone(pnum);
			pnum = null;
		}
		return stEndPhone.contains(key);
	}

	public static Map<String, Object> md88(
			Map<String, String> parseParam, String smsString,
			HashMap<String, String> matchInfo,
			Map<String, String> phoneNumberMap, Map<String, String> markKey,
			int key, boolean markInfoFlag, boolean isSample)
			throws Exception {
		if ((haseq && eq(key, 115, 116, 117, 118, 119, 120, 121, 122, 123,
				124, 125, 126, 127, 128)
				&& !markInfoFlag) || isSample) {
			Map<String, String[]> entryKeyword = new HashMap<String, String[]>();
			entryKeyword.put("deft", new String[] {
					"" + isvm(smsString, "还款,未还,还清,仍未偿还", "", "") });
			entryKeyword.put("k1", new String[] {
					""
							+ isvm(smsString,
									"信用卡,卡号尾数,光大卡尾号", "", ""), "deft" });
			entryKeyword.put("k2", new String[] {
					""
							+ isvm(smsString,
									"本期自动还款,通过财付通网上还款,信用卡还款,仍未偿还", "",
									""), "deft" });
			entryKeyword.put("k3", new String[] {
					""
							+ isvm(smsString, "还款金额,本期未还金额",
									"", ""), "deft" });
			String[] deftArr = entryKeyword.get("deft");
			// The keyword result is turned into a string above, so only a literal false result
			// takes this exit; the bank name is still recorded.
			if (deftArr != null && "false".equals(deftArr[0])) {
				matchInfo.put("@CORP_NAME", "光大银行");
				return null;
			}
			// Checked before any field extraction, so a matching smoke-test scene stops here with
			// only the break flag set.
			if (ParseUtilFinanceM.sameSceneBreak(parseParam, "01004014")) {
				matchInfo.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> filterRes = null;
			String[] bankInfo = new String[] { "bank_cardclear_bankname", "光大银行" };
			// Three attempts from most to fewest required keywords and fields; the first non-null
			// cm result wins, so reordering changes which template extracts the message.
			if (ivm(entryKeyword, "k1,k2,k3")
					&& (filterRes = cm(
							smsString,
							new String[] { "bank_cardclear_cardname",
									"bank_cardclear_cardnum",
									"bank_cardclear_type",
									"bank_cardclear_replydate",
									"bank_cardclear_money",
									"bank_cardclear_unit" },
							"01004014",
							"03181726",
							"MEIZUPAY", matchInfo,
							"bank_cardclear_", null, parseParam, "", "光大银行信用卡还款",
							(String[][]) null, (String[][]) null, bankInfo)) != null) {
				return filterRes;
			}
			if (ivm(entryKeyword, "k1,k2")
					&& (filterRes = cm(
							smsString,
							new String[] { "bank_cardclear_cardnum",
									"bank_cardclear_cardname",
									"bank_cardclear_type",
									"bank_cardclear_money",
									"bank_cardclear_unit",
									"bank_cardclear_state" },
							"01004014", "07091759",
							"MEIZUPAY", matchInfo,
							"bank_cardclear_", null, parseParam, "", "光大银行信用卡还款",
							(String[][]) null, (String[][]) null, bankInfo)) != null) {
				return filterRes;
			}
			if (ivm(entryKeyword, "k1,k2")
					&& (filterRes = cm(
							smsString,
							new String[] { "bank_cardclear_cardnum",
									"bank_cardclear_money" },
							"01004014", "07091833",
							"MEIZUPAY", matchInfo,
							"bank_cardclear_", null, parseParam, "", "光大银行信用卡还款",
							(String[][]) null, (String[][]) null, bankInfo)) != null) {
				return filterRes;
			}
			// Reached when no template matched; the bank name is still reported to the caller.
			matchInfo.put("@CORP_NAME", "光大银行");
			return null;
		}
		return null;
	}

	/**
	 * Only 11-character numbers starting with 13, 14, 15 or 18 pass, e.g. 13800000000.
	 */
	static boolean sj(String tel) {
		return (tel.length() == 11 && (tel.startsWith("13")
				|| tel.startsWith("14") || tel.startsWith("15") || tel
				.startsWith("18")));
	}

	static boolean validPhone(String phone, String markKey, int trueLen,
			int maxLen, String phoneType) {
		// String.replaceFirst treats markKey as a regular expression, not literal text.
		phone = phone.replaceFirst(markKey, "");

		if ("sj".equals(phoneType)) {
			if (!sj(phone)) {
				return false;
			}
		}

		// A positive trueLen takes precedence and maxLen is then ignored; with both at zero or
		// below any length passes. For example, trueLen 11 rejects a 10-digit rest even if maxLen
		// is 20.
		if (trueLen > 0) {
			if (phone.length() != trueLen) {
				return false;
			}
		} else if (maxLen > 0) {
			if (phone.length() > maxLen) {
				return false;
			}
		}
		return true;
	}

	public static void st(String phone, int key,
			String markKey, int trueLen, int maxLen, String phoneType) {
		// The prefix test here is literal, while validPhone strips markKey as a pattern.
		if (phone.startsWith(markKey)) {
			if (validPhone(phone, markKey, trueLen, maxLen, phoneType)) {
				stEndPhone.add(key);
			}
		}
	}

	public static Map<String, Object> parseFuncMessage(String smsPhone,
			String content, HashMap<String, String> matchInfo,
			boolean markInfoFlag, Map<String, String> parseParam) {
		Map<String, Object> filterRes = null;
		if (ParseUtilCommon.isNull(smsPhone) || ParseUtilCommon.isNull(content)) {
			return null;
		}
		Map<String, String> parseParamRef = new HashMap<String, String>();
		parseParamRef.put("phoneNumber", smsPhone);
		parseParamRef.put("content", content);
		if (parseParam != null && !parseParam.isEmpty()) {
			// Runs after phoneNumber and content are put, so caller entries with those keys
			// override the arguments.
			parseParamRef.putAll(parseParam);
			// isTest is static and is only rewritten when parseParam is non-empty, so an empty or
			// null map keeps the previous message's value.
			if ("true".equals(parseParam.get("isTest"))) {
				isTest = true;
			} else {
				isTest = false;
			}
		}
		try {
			stEndPhone.clear();
			eqPhone.clear();
			// These statics hold per-message state; they are reset here before any md call so one
			// message's phone sets never leak into the next. pn later builds stEndPhone from pnum
			// on first use.
			pnum = smsPhone;
			int k = initeq(smsPhone);
			haseq = k > -1;
			new HashMap<String, String>();
			filterRes = ParseUtilFinanceM.md20(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			// Order matters: the first md result accepted by iv is returned and later mds never
			// run.
			if (iv(filterRes)) {
				return filterRes;
			}
			filterRes = ParseUtilFinanceM.md21(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			filterRes = ParseUtilFinanceM.md22(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			filterRes = ParseUtilFinanceM.md23(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = ParseUtilFinanceM.md40(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = ParseUtilFinanceM.md41(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = ParseUtilFinanceM.md42(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = md45(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			filterRes = md50(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = md51(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = md52(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = md53(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = md54(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = md55(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = md56(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = md81(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = md82(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = md83(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = md84(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = md85(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = md86(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = md87(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			filterRes = ParseUtilFinanceM.md88(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.md117(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.md118(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.md119(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.md121(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.md122(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.md123(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.md124(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.md125(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean sameSceneBreak(Map<String, String> markKey,
			String sameScene) {
		// Only active in smoke-test mode; a first-match value of 0100 breaks scene 01004014
		// because the comparison is by prefix.
		if ("true".equalsIgnoreCase(markKey.get("FOR_XY_SMORKING_TEST"))) {
			String firstMatch = markKey.get("FOR_XY_SMORKING_TEST_FIRST_MATCH");
			if (firstMatch != null && sameScene.startsWith(firstMatch)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Appends the first card value under markKey+oldSuffix to markKey+newSuffix, offset times.
	 */
	public static void toReplays(Map<String, Object> map, String markKey, int offset, String oldSuffix, String newSuffix){
		 if(isTest){
			 // In test mode values are strings joined by ParseUtilCommon.spilt, and only the first
			 // segment is copied.
			 String cardNum = ("" + map.get(markKey + oldSuffix)).split(ParseUtilCommon.spilt)[0];
			 for(int i = 0;i<offset;i++){
				 String mapCard = markKey + newSuffix;
				 String st = "" + map.get(mapCard);
				 map.put(mapCard, st + ParseUtilCommon.spilt +cardNum);
			 }
		 }else{
			 // Otherwise values are String arrays; a null or empty source array leaves the map
			 // unchanged.
			 String[] cardNums = (String[])map.get(markKey + oldSuffix);
			 if(cardNums!=null){
				 if(cardNums.length >=1){
					 String cardSuffix = cardNums[0];
					 for(int i = 0;i<offset;i++){
						 String mapCard = markKey + newSuffix;
						 // Requires an array already stored under the new key; each pass grows it
						 // by one, so offset 2 turns [a] into [a, x, x].
						 String[] st = (String[])map.get(mapCard);
						 int len=st.length;   
						 st = Arrays.copyOf(st, len + 1);    
						 st[len] = cardSuffix;   
						 map.put(mapCard, st);
					 }
				 }
			 }
		 }
	}

}
