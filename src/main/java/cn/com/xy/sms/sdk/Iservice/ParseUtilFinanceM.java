/*
 * Turns one message text and its sender number into a map of extracted fields, or null when
 * nothing fits. parseFuncMessage drives the process. It resets the shared static state, finds the
 * sender's position in the fixed list built from getarr_0, and sets haseq when the sender is
 * listed. It then calls the parser methods in a fixed order and returns the first result that
 * ParseUtilCommon.isValid accepts. Each parser opens only when haseq is set and the sender's index
 * lies in its own range, or when its force flag is true; it may screen the text with isvm keyword
 * flags, can stop early through sameSceneBreak in test runs, and otherwise tries templates through
 * cm until one returns a map. Parsers that give up write @CORP_NAME, and the test cut-off writes
 * ~sameSceneBreak, into the caller's HashMap, which every parser shares.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the lookup list, the per-message flags and the two integer sets below
 * are shared by all callers of this class. Each parseFuncMessage call overwrites them, and no
 * parser receives them as arguments.
 */
public class ParseUtilFinanceM {

	/**
	 * Key that sameSceneBreak reads from a parser's parameter map; only the text true, in any
	 * letter case, switches the same-scene check on. sameSceneBreak spells the key as a literal
	 * instead of using this constant, so the two texts must stay identical for the switch to work.
	 */
	public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
	/**
	 * Key whose value is a scene-code prefix. When the test switch is on and a parser's scene code
	 * starts with this value, the parser returns null with the ~sameSceneBreak marker before
	 * trying any template. Example: the value 01001 stops the scene 01001006 but not 01017006.
	 */
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	/**
	 * Per-message test switch. parseFuncMessage sets it to true only when its parameter map holds
	 * exactly the text true under isTest, and resets it to false on every other path. toReplays
	 * reads it to choose between the string-joined value layout and the String[] layout.
	 */
	private static boolean isTest = false;
	/**
	 * Ordered sender numbers. Every parser gate tests a sender's position in this list, not the
	 * number itself. Inserting or removing an entry shifts the index of every later entry, and so
	 * moves those senders into a different parser family.
	 */
	static List<String> eqpList = null;
	/**
	 * Integer keys collected by st and end when a phone string passes validPhone, and read by pn.
	 * parseFuncMessage clears the set at the start of each message, so keys from one message never
	 * count for the next.
	 */
	static HashSet<Integer> stEndPhone = null;
	/**
	 * Codes tested by eq(int); parseFuncMessage clears the set at the start of each message, just
	 * like stEndPhone.
	 */
	static HashSet<Integer> eqPhone = null;
	/**
	 * True when the current sender was found in eqpList. Every parser gate requires it unless that
	 * parser's force argument is true. A parser called directly, without parseFuncMessage having
	 * run for the same message, therefore sees the value left by the previous message, or false
	 * before any message.
	 */
	static boolean haseq = false;
	/**
	 * Sender of the message being parsed. parseFuncMessage stores it, and pn consumes it once by
	 * passing it to initStEndPhone and then setting it back to null.
	 */
	static String pnum = null;
	
	static{
		// Built once at class load. The list keeps the array's order, and that order alone defines
		// each sender's index for all parser gates.
		eqpList = new ArrayList<String>();
		eqpList.addAll(Arrays.asList(getarr_0()));
		// Both sets start empty. parseFuncMessage clears them rather than replacing them, so any
		// reference to them stays valid across messages.
		stEndPhone = new HashSet<Integer>();
		eqPhone = new HashSet<Integer>();
	}
		
	/**
	 * Runs one template. parseMessage extracts candidate fields, checkMatchCount decides whether
	 * enough of the requested keys were found, and only then does makeMap build the returned map.
	 * Any failure yields null, which lets callers chain templates with result == null. Every call
	 * in this class passes, in order: message text, key array, scene code, template code, a fixed
	 * tag literal, the caller's output HashMap, the key prefix, an optional preset map, the
	 * caller's parameter map, an empty string, a title literal, two null rule tables and a name
	 * pair. The parameter names therefore do not describe what each slot receives.
	 */
	private static Map<String, Object> cm(String matchParam, String[] matchArray, String provinceName,
			String cityName, String messageContent, HashMap<String, String> replaceKeywords,
			String curBusinessId, Map<String, String> headerSenderInfo, Map<String, String> protocolFieldMap,
			String ruleProtocol, String filterProtocol, String[][] keywordFilterRules, String[][] contentFilterRules,
			String[] matchFieldNames) throws Exception {
		// 解析消息
		Map<String, Object> entityMap = ParseUtilCommon.parseMessage(matchParam, matchArray, provinceName, cityName,
				1, messageContent, replaceKeywords, curBusinessId, headerSenderInfo);

		// A null from parseMessage means this template did not apply, and the null is returned
		// unchanged as the no-match signal the calling chains test for.
		if (entityMap != null) {
			// 验证解析结果
			boolean hasValidData = ParseUtilCommon.checkMatchCount(matchArray, entityMap, true);

			// The true flag is passed through to checkMatchCount unchanged. A failed count is
			// replaced by null below, so a partly extracted map never reaches makeMap or the
			// caller.
			if (hasValidData) {
				// Both rule maps stay null unless the caller supplies a non-empty table. Every
				// call in this class passes null for both tables, so makeMap receives null for the
				// two maps.
				Map<String, String> keywordMap = null;
				Map<String, String> contentMap = null;

				// 处理关键字过滤规则
				if (null != keywordFilterRules && keywordFilterRules.length > 0) {
					// Each rule row is read as key at index 0 and value at index 1. A later row
					// with the same key overwrites an earlier one, and a row with fewer than two
					// elements would throw ArrayIndexOutOfBoundsException.
					keywordMap = new HashMap<String, String>();
					for (String[] rule : keywordFilterRules) {
						keywordMap.put(rule[0], rule[1]);
					}
				}

				// 处理内容过滤规则
				if (null != contentFilterRules && contentFilterRules.length > 0) {
					// Built the same way as the keyword map: the first column is the key, the
					// second the value, and the last duplicate wins.
					contentMap = new HashMap<String, String>();
					for (String[] rule : contentFilterRules) {
						contentMap.put(rule[0], rule[1]);
					}
				}

				// 生成结果Map
				entityMap = ParseUtilCommon.makeMap(protocolFieldMap, entityMap, provinceName, filterProtocol,
						cityName, curBusinessId, ruleProtocol, keywordMap, contentMap, matchFieldNames);
			} else {
				// Dropping the partial map keeps the rule that every non-null result from cm has
				// passed through makeMap.
				entityMap = null;
			}
		}

		// Null covers both "parseMessage found nothing" and "too few keys matched"; callers cannot
		// tell the two apart and simply try their next template.
		return entityMap;
	}
	
	/**
	 * Adds code to stEndPhone when sms ends with the suffix eq and the part before it passes
	 * validPhone. The check has nothing more to strip, uses minlen as the exact length when
	 * positive, otherwise maxlen as a ceiling, and uses eqp as the phone type. Example: sms
	 * 95555123, eq 123 and minlen 5 leave 95555, which is 5 long, so code is added.
	 */
	public static void end(String sms,int code,String eq,int minlen, int maxlen, String eqp){
		if(sms.endsWith(eq)){
			// substring removes exactly eq.length() characters from the end. endsWith has already
			// confirmed the suffix, so the index can never go negative.
			if (validPhone(sms.substring(0, sms.length() - eq.length()), "", minlen, maxlen, eqp)) {
				stEndPhone.add(code);
			}
		}
	}
	
	/**
	 * Membership in eqPhone. The answer depends on what was added since parseFuncMessage last
	 * cleared that set.
	 */
	public static boolean eq(int code){
		return eqPhone.contains(code);
	}
	
	/**
	 * Linear membership test used by every parser gate, with the list of sender indices that
	 * parser accepts. It returns true at the first equal element; a code absent from the list, or
	 * an empty list, gives false. Example: eq(7, 5, 6, 7, 8, 9) stops at the third element and
	 * returns true. For an unlisted sender parseFuncMessage passes -1, which no gate in this class
	 * lists, so such a sender only gets through on a force flag.
	 */
	public static boolean eq(int code, int... eqs) {
		boolean ok = false;
		if(eqs.length>=1){
			for (int i : eqs) {
				if (code == i) {
					return true;
				}
			}
			return ok;
		}else{
			return ok;
		}
	}
	
	/**
	 * Returns a new array on each call, in the order that defines sender indices. The parser gates
	 * accept the ranges 0-4, 5-9, 10-33, 34-56, 57-107, 108-114, 115-128 and 129-138, which
	 * together cover the 139 entries. An entry's group depends only on its position, so a number
	 * appended at the end would get index 139, which no gate in this class lists.
	 */
	static String[] getarr_0() {
		return new String[] { 
				"1065502010095555","106575595555","1065795555","1065962295555","95555",
				"106573067150","106903223630118","10690559829795","106980095508","95508",
				"106570895561","106573073382160001","10657309556101","10657309556110001",
				"106573513600","1065735197908888","1065739000698888","106575297158","1065753240298100",
				"1069000795561","10690370480118435","106573067186","106573064850",  
				"10657120330175470","1065730023119556103","1065730023119556107","1065730184359556105",  
				"1065730184359556106","1065730184359556115","1065730184359556126",  
				"106573023026","1065730613920001","106573061498160001",
				"95561","1065502124365","106903339551186","1069053100000013",
				"106980095511","95501","95511","9551186","955119005",
				"95512","9551286","10690285199599551124","10690260256024994","10659551190003",
				"106550212436586","106573067835","106575196120","10657521840599551124",
				"106575596120","10657924365",
				"106595511","10659551186","9551290003","1065955118695511",
				"9555816",
				"10659805600395558","10659805412049555850","106598054120495558",
				"10659077295558",
				"1065905713128595558","10659057131259555881","1065905713111395558",
				"1065902095558","106590200913730",
				"1065901095558",
				"1069009595558",
				"1069016506095558","10690165395558","9555812",
				"955581101",
				"9555801",
				"106980095558",
				"10690219955580","10690219555812201","106902195558",
				"1069019895558","1069016595558","10690165595558",
				"10657558775895558","10657558775825445","106575580895558",
				"1065730718881600107","106573028195558","1065730195558",
				"10657300955583","106571207909555888",
				"1065712038569555802","1065712038569555801","10657120385695558","1065712038195558",
				"10657020078955",
								
				"1065730718881600142","1065730718881600147","1065730718881600154","106575580195558","10657555115395558",
				"10657532132695558","10657516007595558541","1065750595558","1065750295558",
				"1065750195558","10657500829695558","1065730718886262","1065730718881600219",
				"10655020095558","1065502195568",
				
				"10657109009556800","1065752574895568","1065902195568",
				"106902895568","1069033895568","95568",
				
				"106550004007888888","106980095595","106903615955958888","1069033584007888888","1069022984007888888",  
				"1065750195595","106575014007888888","10657501095595","106575004007888888","1065750004680505","1065750001095595",  
				"106573295595","1065730955950544","95595",
				
				"106550579609095577", "106902895577", "106901650695577",
				"106590571312495577", "1065905713111495577", "106575257489095577",
				"106573495577", "1065712079095577", "106571203895577",
				
				"95577"};
	
	}
	
	static void initStEndPhone(String sms) {
	}
	
	/**
	 * Returns phone's position in eqpList, or -1 when it is absent. List.indexOf uses exact string
	 * equality, so the same digits with a country prefix or spaces count as a different sender; if
	 * an entry appeared twice, the first position would win.
	 */
	public static int initeq(String phone) {
		return eqpList.indexOf(phone);
	}
		
	/**
	 * Three-argument form passing its arguments straight to ParseUtilCommon.isValidMsg.
	 */
	private static boolean isvm(String matchParam, String provinceName, String ruleProtocol) {
		return ParseUtilCommon.isValidMsg(matchParam, provinceName, ruleProtocol);
	}

	/**
	 * Keyword screen used by the parsers. Each call passes the message text, then a
	 * comma-separated keyword list, then two empty strings. The boolean from
	 * ParseUtilCommon.isValidMsg is concatenated onto an empty string, so the flag maps store it
	 * as the text true or false.
	 */
	private static boolean isvm(String protocolFile, String operator, String name, String phone) {
		return ParseUtilCommon.isValidMsg(protocolFile, operator, name, phone);
	}

	/**
	 * Acceptance test that parseFuncMessage applies to each parser's result before returning it;
	 * all of the judgement lives in ParseUtilCommon.isValid.
	 */
	private static boolean iv(Map<String, Object> entityMap) {
		return ParseUtilCommon.isValid(entityMap);
	}

	/**
	 * Checks flags in a map a parser has just built. fieldName is either one flag name or several
	 * joined by commas, such as k_rp,k_zh; ParseUtilCommon.isValidMatch decides how several names
	 * combine.
	 */
	private static boolean ivm(Map<String, String[]> matchResult, String fieldName) {
		return ParseUtilCommon.isValidMatch(matchResult, fieldName);
	}

	/*
	 * Parses bank card trade messages: tries a series of field-match rules in turn and keeps the first
	 * result that matches. When none matches, the corporation name is recorded in the result map.
	 */
	public static Map<String, Object> md117(Map<String, String> sceneParams, String content, HashMap<String, String> resultMap, Map<String, String> extendMap, Map<String, String> optionMap, int parseType, boolean excluded, boolean force) throws Exception {
		// Stays null when the gate is closed, so a sender outside indices 0-4 gets null back and
		// resultMap is left untouched.
		Map<String, Object> result = null;
		// Java binds && tighter than ||, so this reads (haseq and index in 0-4 and not excluded)
		// or force. force alone runs the parser for any sender, and excluded matters only on the
		// unforced path.
		if((haseq && eq(parseType, new int[]{0, 1, 2, 3, 4}) && !excluded || force)) {
		    // The test-only cut-off runs before any template. When it fires, the caller sees null
		    // plus the ~sameSceneBreak marker, and no @CORP_NAME is written.
		    if(sameSceneBreak(sceneParams, "01001006")) {
			// The marker goes into the caller's HashMap, which parseFuncMessage also passes to
			// every later parser, so the entry stays visible to them and to the caller.
			resultMap.put("~sameSceneBreak", "true");
			return null;
		    }

		    // Declared without a value and assigned inside the argument list of the first cm call;
		    // every later call reuses that same pair. The first call must therefore stay first, or
		    // the compiler rejects the later reads as unassigned.
		    String[] bankInfo;
		    // First template, code 08081148, with no preset map. Its result decides whether the
		    // long chain below runs at all.
		    result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_serialnum", "bank_trade_moneytype", "bank_trade_money", "bank_trade_date", "bank_trade_type", "bank_trade_interest", "bank_trade_ad_content_arr"}, "01001006", "08081148", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo=new String[]{"bank_trade_bankname", "招商银行"});
			// Each link has the form result == null && (result = cm(...)) == null. The next
			// template runs only when every earlier one returned null, and the first non-null map
			// both ends the chain and makes the whole condition false. The block is then skipped
			// and that map falls through to the final return. The block is entered only when every
			// template in the chain returned null.
			if(result == null && (result = cm(content, new String[]{"bank_trade_date", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_sidenum", "bank_trade_sidename", "bank_trade_cardnum", "bank_trade_owner"}, "01001006", "08081200", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_typeinfo", "bank_trade_sidenum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"}, "01001006", "04221038", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_type", "bank_trade_serialnum", "bank_trade_principal", "bank_trade_interest", "bank_trade_date", "bank_trade_typeinfo", "bank_trade_ad_content_arr"}, "01001006", "04221068", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "*bank_trade_money", "*bank_trade_unit", "bank_trade_type", "bank_trade_ad_content_arr"}, "01001006", "01161902", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit", "bank_trade_ad_content_arr"}, "01001006", "01161043", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_sidename", "bank_trade_ad_content_arr"}, "01001006", "01160939", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"}, "01001006", "01161249", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_sidename", "bank_trade_sidenum"}, "01001006", "01161156", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "*bank_trade_balance", "bank_trade_sidename"}, "01001006", "01161048", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_money", "bank_trade_unit", "bank_trade_type"}, "01001006", "01161032", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_type", "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"}, "01001006", "01162210", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null) {
		    	// Preset map handed to cm for template 06270937 only. Its value lists alternatives
		    	// for the bank_trade_type key, separated by |. A fresh map is built so no other
		    	// template receives it.
		    	Map<String, String> receiveTypeRules = new HashMap<>();
		    	receiveTypeRules.put("bank_trade_type", "收到款项|收到|还款");
		    	result = cm(content, new String[]{"bank_trade_owner", "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"}, "01001006", "06270937", "MEIZUPAY", resultMap, "bank_trade_", receiveTypeRules, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo);
		    	// Reached only when the preset template also failed.
		    	if(result == null) {
				// A different alternative list for the same key, used by template 01161814 alone;
				// it is built separately so the previous preset does not apply here.
				Map<String, String> refundTypeRules = new HashMap<>();
				refundTypeRules.put("bank_trade_type", "退款|收到款项|发生的一笔|未成功|还款|消费");
				result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_cardname", "*bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"}, "01001006", "01161814", "MEIZUPAY", resultMap, "bank_trade_", refundTypeRules, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo);
				// Second chain with the same short-circuit pattern. Its block is entered only if
				// template 01161814 and every chained template returned null; a match anywhere
				// stops the chain with result set.
				if (result == null && (result = cm(content, new String[]{"*bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"}, "01001006", "02101344", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"*bank_trade_sidename", "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money"}, "01001006", "02201549", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo", "bank_trade_balance"}, "01001006", "06301503", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_serialnum", "bank_trade_principal", "bank_trade_interest", "bank_trade_date", "bank_trade_type"}, "01001006", "06261129", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_date", "bank_trade_moneytype", "bank_trade_money", "bank_trade_sidename", "*bank_trade_comments"}, "01001006", "06261338", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_type", "bank_trade_cardnum", "bank_trade_date", "bank_trade_phonenum", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"}, "01001006", "06261346", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_warning", "bank_trade_sidebank", "bank_trade_sidenum", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"}, "01001006", "06261407", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_typeinfo", "*bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit", "bank_trade_type", "bank_trade_cardnum", "*bank_trade_contractnum", "bank_trade_ad_content_arr"}, "01001006", "06261433", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "*bank_trade_sidenum", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_fee", "*bank_trade_typeinfo"}, "01001006", "06261454", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_sidenum", "bank_trade_sidename", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_cardnum", "bank_trade_owner"}, "01001006", "06261548", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money"}, "01001006", "07021117", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_channel", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"}, "01001006", "06301517", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "*bank_trade_balance", "bank_trade_sidename"}, "01001006", "06301625", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_sidename", "bank_trade_sidenum", "bank_trade_money", "bank_trade_unit", "bank_trade_fee"}, "01001006", "06301636", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_typeinfo", "bank_trade_date", "bank_trade_time", "bank_trade_sidenum", "bank_trade_sidecardname", "bank_trade_type", "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_moneytype", "bank_trade_money"}, "01001006", "06301726", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_money", "bank_trade_type", "bank_trade_ad_content_arr"}, "01001006", "06301754", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_typeinfo", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_balance"}, "01001006", "10081539", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"}, "01001006", "10281609", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_sidename", "bank_trade_sidenum"}, "01001006", "11051227", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_fee", "*bank_trade_balance", "bank_trade_sidename", "*bank_trade_ad_content_arr", "*bank_trade_sidenum"}, "01001006", "11071009", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "*bank_trade_balance", "bank_trade_ad_content_arr"}, "01001006", "11251527", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit"}, "01001006", "11261723", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_type", "bank_trade_serialnum", "bank_trade_principal", "bank_trade_interest", "bank_trade_date", "bank_trade_typeinfo"}, "01001006", "12191759", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null) {
					// Preset for template 06301617 only, limiting bank_trade_type to a single
					// value.
					Map<String, String> repayTypeRules = new HashMap<>();
					repayTypeRules.put("bank_trade_type", "还款");
					result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_fee", "bank_trade_sidename"}, "01001006", "06301617", "MEIZUPAY", resultMap, "bank_trade_", repayTypeRules, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo);
					// A non-null result here skips every remaining template, because each later
					// level is nested inside this test.
					if (result == null) {
						// Wider alternative list for bank_trade_type, used only by template
						// 10081417.
						Map<String, String> repayFeeTypeRules = new HashMap<>();
						repayFeeTypeRules.put("bank_trade_type", "还款|手续费|累计交易|转账");
						result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_balance", "bank_trade_ad_content_arr"}, "01001006", "10081417", "MEIZUPAY", resultMap, "bank_trade_", repayFeeTypeRules, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo);
						// Third chain of templates. Entering its block means this chain and
						// everything before it failed.
						if (result == null && (result = cm(content, new String[]{"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type", "bank_trade_cardnum", "bank_trade_contractnum"}, "01001006", "12231755", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_sidenum", "*bank_trade_sidename", "bank_trade_cardnum", "bank_trade_owner"}, "01001006", "12301625", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_date", "bank_trade_cardnum", "bank_trade_owner", "bank_trade_moneytype", "bank_trade_money", "bank_trade_receiptnumber", "bank_trade_type", "bank_trade_typeinfo"}, "01001006", "12301133", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_authorizationcode", "bank_trade_warning"}, "01001006", "12301626", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_phonenum", "bank_trade_warning"}, "01001006", "12301002", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"*bank_trade_owner", "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo"}, "01001006", "12311423", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_ad_content_arr"}, "01001006", "01041534", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_fee", "*bank_trade_month", "*bank_trade_balance"}, "01001006", "01041127", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo", "bank_trade_currentbalance", "bank_trade_warning"}, "01001006", "01041200", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_moneytype", "bank_trade_money", "bank_trade_type"}, "01001006", "01041638", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null) {
							// Preset for template 17121058 alone, built just before the last
							// chain.
							Map<String, String> repaymentTypeRules = new HashMap<>();
							repaymentTypeRules.put("bank_trade_type", "还款");
							result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_balance", "*bank_trade_phonenum", "bank_trade_ad_content_arr"}, "01001006", "17121058", "MEIZUPAY", resultMap, "bank_trade_", repaymentTypeRules, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo);
							// Last chain. Entering its block means no template in any chain
							// produced a map.
							if (result == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type"}, "01001006", "17211154", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_sidenum"}, "01001006", "18011439", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_typeinfo", "bank_trade_sidenum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"}, "01001006", "18011451", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null && (result = cm(content, new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_cardname", "bank_trade_typeinfo", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_balance"}, "01001006", "18011501", "MEIZUPAY", resultMap, "bank_trade_", null, sceneParams, "", "招商银行卡交易", (String[][])null, (String[][])null, bankInfo)) == null) {
								// The caller's map gains @CORP_NAME even though the method returns
								// null. A later parser in parseFuncMessage that writes the same
								// key overwrites this value, because all parsers share that
								// HashMap.
								resultMap.put("@CORP_NAME", "招商银行");
								result = null;
							}
						}
					}
				}
		    	}
			}
		}

		// Returns the first matching template's map, or null when the gate was closed, the cut-off
		// fired or nothing matched.
		return result;
	}

	// Tries the bank transaction templates of scene 01001007 one after another; the first match wins.
	public static Map<String, Object> md118(Map<String, String> extendMap, String body, HashMap<String, String> resultMap,
			Map<String, String> contextMap, Map<String, String> optionMap, int typeCode, boolean excluded, boolean forceParse) throws Exception {
		Map<String, Object> result;
		// Same precedence as the other gates: forceParse alone opens it; otherwise the sender
		// index must be 5 to 9 and excluded must be false.
		if (haseq && eq(typeCode, 5, 6, 7, 8, 9) && !excluded || forceParse) {
			// Raw map of keyword flags. Each value is the isvm result as text followed by the name
			// deft. Only k_xiaofei is stored here, computed from a single escaped keyword.
			Map matchFlags = new HashMap<>();
			matchFlags.put("k_xiaofei", new String[]{"" + isvm(body, "", "\u6d88\u8d39", ""), "deft"});
			String[] deftFlag = (String[]) matchFlags.get("deft");
			if (deftFlag != null && "false".equals(deftFlag[0])) {
				result = null;
			} else if (sameSceneBreak(extendMap, "01001007")) {
				resultMap.put("~sameSceneBreak", "true");
				result = null;
			} else {
				// Name pair passed as the last cm argument of every template in this method.
				String[] bankNames = {"bank_trade_bankname", "\u5e7f\u53d1\u94f6\u884c"};
				// First template, 01232048. Its key array begins with owner and counterpart name,
				// and its unit key carries the same leading asterisk some other templates use.
				result = cm(body,
						new String[]{"bank_trade_owner", "bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum",
						"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit"}, "01001007",
						"01232048", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
						"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null, bankNames);
				// Everything below runs only when 01232048 returned null.
				if (result == null) {
					// Template 01232108 is tried only when the k_xiaofei flag passes ivm. A match
					// is returned at once, skipping the preset-map template and the rest of the
					// chain; a miss or a failed flag continues at 01232107.
					if (ivm(matchFlags, "k_xiaofei")) {
						result = cm(body,
								new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
								"bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
								"bank_trade_unit"}, "01001007", "01232108", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap,
								"", "\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null,
								bankNames);
						if (result != null) {
							return result;
						}
					}
					// Key list for template 01232107. The permitsepmoney entry carries two extra
					// parts separated by semicolons, and cm passes the string on unchanged to
					// ParseUtilCommon.
					String[] valueNames = {"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_permitsepmoney;90;guangfaBudgetSingle",
							"bank_trade_unit", "*bank_trade_creditmoney", "*bank_trade_authorizationcode",
							"bank_trade_ad_content_arr"};
					// Preset passed only to template 01232107; it is a local map, so none of the
					// later calls receives it.
					Map<String, String> presetValues = new HashMap<>();
					presetValues.put("bank_trade_type", "\u8fd8\u6b3e");
					result = cm(body, valueNames, "01001007", "01232107", "MEIZUPAY", resultMap, "bank_trade_", presetValues, extendMap, "",
							"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null, bankNames);
					// From here each template runs only when every earlier one returned null. The
					// nested ifs are that chain written out level by level, and the deepest level
					// is reached only after all of them failed.
					if (result == null) {
						result = cm(body,
								new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
								"bank_trade_sidename", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
								"bank_trade_unit", "bank_trade_typeinfo", "*bank_trade_balance"}, "01001007",
								"04181805", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
								"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null, bankNames);
						// Same key set as the level above but in a different order, with balance
						// required rather than optional; cm tries it only if 04181805 failed.
						if (result == null) {
							result = cm(body,
									new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
									"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
									"bank_trade_typeinfo", "bank_trade_sidename", "bank_trade_balance"}, "01001007",
									"01241059", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
									"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null, (String[][]) null,
									bankNames);
							// Differs from 01241059 mainly in dropping the counterpart name and
							// making typeinfo optional.
							if (result == null) {
								result = cm(body,
										new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
										"bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
										"bank_trade_unit", "*bank_trade_typeinfo", "bank_trade_balance"}, "01001007",
										"07071017", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
										"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
										(String[][]) null, bankNames);
								// Adds card name and an advertising key; still reached only after
								// every template above returned null.
								if (result == null) {
									result = cm(body,
											new String[]{"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date",
											"bank_trade_time", "bank_trade_type", "bank_trade_moneytype",
											"bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"},
											"01001007", "07071157", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
											"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
											(String[][]) null, bankNames);
									// Layout with owner, counterpart and channel but no date or
									// time.
									if (result == null) {
										result = cm(body,
												new String[]{"bank_trade_owner", "bank_trade_sidename",
												"bank_trade_channel", "bank_trade_cardnum", "bank_trade_type",
												"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
												"bank_trade_comments"}, "01001007", "07071206", "MEIZUPAY", resultMap,
												"bank_trade_", null, extendMap, "",
												"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
												(String[][]) null, bankNames);
										// Smallest key set so far, five keys with no amount,
										// reached only after all richer layouts failed.
										if (result == null) {
											result = cm(body,
													new String[]{"bank_trade_cardnum", "bank_trade_cardname",
													"bank_trade_date", "bank_trade_time", "bank_trade_type"},
													"01001007", "17141650", "MEIZUPAY", resultMap, "bank_trade_", null, extendMap,
													"", "\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
													(String[][]) null, bankNames);
											// Amount and unit are required here, but there is no
											// currency type.
											if (result == null) {
												result = cm(body,
														new String[]{"bank_trade_cardnum", "bank_trade_date",
														"bank_trade_time", "bank_trade_type", "bank_trade_money",
														"bank_trade_unit"}, "01001007", "17141738", "MEIZUPAY", resultMap,
														"bank_trade_", null, extendMap, "",
														"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613", (String[][]) null,
														(String[][]) null, bankNames);
												// Card name, type, currency type and amount, with no
												// date.
												if (result == null) {
													result = cm(body,
															new String[]{"bank_trade_cardnum", "bank_trade_cardname",
															"bank_trade_type", "bank_trade_moneytype",
															"bank_trade_money"}, "01001007", "17151027", "MEIZUPAY",
															resultMap, "bank_trade_", null, extendMap, "",
															"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613",
															(String[][]) null, (String[][]) null, bankNames);
													if (result == null) {
														// Reuses the permitsepmoney layout of 01232107, but
														// with no preset map and with creditmoney required
														// rather than optional.
														result = cm(body,
																new String[]{"bank_trade_cardnum", "bank_trade_date",
																"bank_trade_time", "bank_trade_type",
																"bank_trade_moneytype",
																"bank_trade_permitsepmoney;90;guangfaBudgetSingle",
																"bank_trade_unit", "bank_trade_creditmoney",
																"bank_trade_ad_content_arr"}, "01001007", "01232106",
																"MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
																"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613",
																(String[][]) null, (String[][]) null, bankNames);
														// Last template, built around a month key and
														// typeinfo. Its failure leads to the @CORP_NAME
														// branch.
														if (result == null) {
															result = cm(body,
																	new String[]{"bank_trade_owner", "bank_trade_month",
																	"bank_trade_typeinfo", "bank_trade_money",
																	"bank_trade_unit", "bank_trade_date",
																	"bank_trade_type"}, "01001007", "18041535",
																	"MEIZUPAY", resultMap, "bank_trade_", null, extendMap, "",
																	"\u5e7f\u53d1\u94f6\u884c\u5361\u4ea4\u6613",
																	(String[][]) null, (String[][]) null, bankNames);
															if (result == null) {
																// no template matched: still record the bank name
																resultMap.put("@CORP_NAME", "\u5e7f\u53d1\u94f6\u884c");
																// result was already null here, and this assignment
																// keeps the value the method returns explicit.
																result = null;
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
		} else {
			// Gate closed: nothing is written to resultMap.
			result = null;
		}
		// Single exit for the gate-closed path and the chained paths. The k_xiaofei early return
		// is the only other way out with a map.
		return result;
	}

    /**
     * 解析民生银行卡交易短信，依次尝试各模板，匹配成功即返回结果
     */
    public static Map<String, Object> md119(Map<String, String> facotoryMap, String content, HashMap<String, String> map, Map<String, String> customMatch, Map<String, String> scense, int index, boolean needConfirm, boolean includePhone) throws Exception {
        // Stays null unless a template matches. When the gate is closed, the final return hands
        // back this initial null.
        Map<String, Object> resultMap = null;

        // includePhone plays the force role here and needConfirm the exclusion role. Without
        // force, the sender index must be 108 to 114.
        if (haseq && eq(index, 108, 109, 110, 111, 112, 113, 114) && !needConfirm || includePhone) {

            // Flag map holding k_xiaofei only. Its value is the isvm result as text followed by
            // the name deft.
            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // The second element is two literals joined, giving the text deft, the same
            // screen-flag name other parsers use.
            checkMap.put("k_xiaofei", new String[]{"" + isvm(content, "", "消费", ""), "d" +
                    "eft"});
            String[] feizhengchang = checkMap.get("deft");
            if (feizhengchang != null && "false".equals(feizhengchang[0])) {
                return null;
            }
            // The cut-off sits after the flag map is built and before any template, so on this
            // path only the marker is written.
            if (sameSceneBreak(facotoryMap, "01001008")) {
                // The marker lands in the same HashMap every parser shares, so it stays there for
                // the caller after this method returns null.
                map.put("~sameSceneBreak", "true");
                return null;
            }


            // Name pair shared by every template in this method.
            String[] tmpNames = new String[]{"bank_trade_bankname", "民生银行"};
            // bank_resultKeys and bank_mc5_vars are reassigned before each template. Every block
            // returns as soon as cm yields a map, so templates run strictly in the order written
            // and the first match wins.
            String[] bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
                    "*bank_trade_balance", "bank_trade_typeinfo"};
            // Preset used by the first template only, pinning typeinfo to a single literal.
            Map<String, String> bank_mc5_vars = new HashMap<String, String>();
            bank_mc5_vars.put("bank_trade_typeinfo", "龚交");
            // Template 02141428 is the only one that receives the typeinfo preset.
            resultMap = cm(content, bank_resultKeys, "01001008", "02141428", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }



            // From here on each step swaps in a new key array. A null preset argument means the
            // template runs with no preset.
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_typeinfo", "*bank_trade_comments"};
            resultMap = cm(content, bank_resultKeys, "01001008", "02141509", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Same shape as 02141509 without the card number, typeinfo and comments keys.
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "02141519", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Five keys with card name and no date, tried before the first k_xiaofei step.
            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_type", "bank_trade_moneytype",
                    "bank_trade_money", "bank_trade_ad_content_arr"};
            resultMap = cm(content, bank_resultKeys, "01001008", "02141532", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            // This consumption template is tried only when k_xiaofei passes. If it fails, or the
            // flag does not pass, the chain continues with the next unconditional template.
            if (ivm(checkMap, "k_xiaofei")) {
                bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                        "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit",
                        "bank_trade_ad_content_arr"};
                // A new map is built instead of reusing the earlier one, so the typeinfo preset of
                // the first template does not also apply here.
                bank_mc5_vars = new HashMap<String, String>();
                bank_mc5_vars.put("bank_trade_type", "消费");
                resultMap = cm(content, bank_resultKeys, "01001008", "02141156", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
                if (resultMap != null) {
                    return resultMap;
                }
            }

            // Unconditional again, and reached whether or not the k_xiaofei step ran.
            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                    "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type"};
            resultMap = cm(content, bank_resultKeys, "01001008", "02141345", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Several of the following layouts differ only in key order or in one optional key,
            // which is why their position in the sequence matters.
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time",
                    "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07080947", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // The counterpart number is optional, while counterpart card name and own card number
            // are required.
            bank_resultKeys = new String[]{"bank_trade_sidename", "*bank_trade_sidenum", "bank_trade_sidecardname",
                    "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
                    "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081225", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // The owner is the first key, with counterpart number and card name.
            bank_resultKeys = new String[]{"bank_trade_owner", "bank_trade_date", "bank_trade_time", "bank_trade_sidenum",
                    "bank_trade_sidecardname", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
                    "bank_trade_unit", "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081208", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            // The key array ends with a trailing comma inside the braces, which Java allows and
            // which adds no element.
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081137", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            // Includes a warning key, which only a few templates in this method request.
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_warning"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081145", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Counterpart, date and time, card number, type, amount and unit, with no currency
            // type.
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081007", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Owner plus counterpart name and number and the full amount set.
            bank_resultKeys = new String[]{"bank_trade_owner", "bank_trade_date", "bank_trade_time",
                    "bank_trade_sidename", "bank_trade_sidenum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081012", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Six keys with channel, and no date or card number.
            bank_resultKeys = new String[]{"bank_trade_owner", "bank_trade_channel", "bank_trade_type", "bank_trade_sidenum", "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081018", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Date without time, and no currency type.
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07081047", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // The counterpart layout again, with currency type and typeinfo both required.
            bank_resultKeys = new String[]{"bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo"};
            resultMap = cm(content, bank_resultKeys, "01001008", "11111012", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Owner first, with warning and advertising keys.
            bank_resultKeys = new String[]{"bank_trade_owner", "bank_trade_cardnum", "bank_trade_moneytype",
                    "bank_trade_money", "bank_trade_unit", "bank_trade_type", "bank_trade_warning", "bank_trade_ad_content_arr"};
            // The null preset means this template sees none of the earlier preset values.
            resultMap = cm(content, bank_resultKeys, "01001008", "12311426", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Same keys as the next-to-last unconditional layout plus typeinfo and advertising.
            bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo", "bank_trade_ad_content_arr"};
            // Fresh preset setting a typeinfo value; it is built anew so the earlier type preset
            // is not carried along.
            bank_mc5_vars = new HashMap<String, String>();
            bank_mc5_vars.put("bank_trade_typeinfo", "冲销");
            resultMap = cm(content, bank_resultKeys, "01001008", "12311434", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            // Card name first, then card number, with no currency type.
            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr"};
            resultMap = cm(content, bank_resultKeys, "01001008", "01060958", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }


            // Five keys; an identical key array is tried again later under template 15031219.
            bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "01061332", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Second step gated on k_xiaofei. As before, a closed flag or a miss simply moves on.
            if (ivm(checkMap, "k_xiaofei")) {
                bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                        "bank_trade_time", "bank_trade_type", "bank_trade_money"};
                resultMap = cm(content, bank_resultKeys, "01001008", "01061554", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
                if (resultMap != null) {
                    return resultMap;
                }
            }

            // The key array again ends with a trailing comma, which adds no element.
            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                    "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type",
                    "bank_trade_typeinfo",};
            resultMap = cm(content, bank_resultKeys, "01001008", "01070947", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Consumption layout with card name first and no unit.
            bank_resultKeys = new String[]{"bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date",
                    "bank_trade_time", "bank_trade_type", "bank_trade_money",
                    "bank_trade_ad_content_arr"};
            // Preset for template 14101636 only.
            bank_mc5_vars = new HashMap<String, String>();
            bank_mc5_vars.put("bank_trade_type", "消费");
            resultMap = cm(content, bank_resultKeys, "01001008", "14101636", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Same keys as 01061332 under a different template code.
            bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
                    "bank_trade_money", "bank_trade_unit"};
            resultMap = cm(content, bank_resultKeys, "01001008", "15031219", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }

            // Same keys as the first k_xiaofei template, but not behind the flag.
            bank_resultKeys = new String[]{"bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
                    "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit",
                    "bank_trade_ad_content_arr"};
            // Preset for template 17200908 only, repeating the type value used at the first
            // k_xiaofei template.
            bank_mc5_vars = new HashMap<String, String>();
            bank_mc5_vars.put("bank_trade_type", "消费");
            resultMap = cm(content, bank_resultKeys, "01001008", "17200908", "MEIZUPAY", map, "bank_trade_", bank_mc5_vars, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            // Last template: five keys led by amount, with no card number or date.
            bank_resultKeys = new String[]{"bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo",
                    "bank_trade_type", "bank_trade_cardname"};
            resultMap = cm(content, bank_resultKeys, "01001008", "07071656", "MEIZUPAY", map, "bank_trade_", null, facotoryMap, "", "民生银行卡交易", (String[][]) null, (String[][]) null, tmpNames);
            if (resultMap != null) {
                return resultMap;
            }
            // Reached when every template failed: record @CORP_NAME, then return null as the
            // no-match result.
            map.put("@CORP_NAME", "民生银行");
            return null;
        }
        // Only reached when the gate was closed, so resultMap is still null here.
        return resultMap;
    }

	public static Map<String, Object> md121( Map<String, String> uuidMap, String msg,
			HashMap<String, String> m, Map<String, String> smsDatetimeMap, Map<String, String> simInfoMap, int tid,
			boolean isVerified, boolean isexceptType) throws Exception
	{

		// Stays null through every block until one template returns a map.
		Map<String, Object> resultMap = null;
		// Reads (haseq, index 129-138 and isVerified false) or isexceptType. isVerified plays the
		// exclusion role and isexceptType the force role.
		if ((haseq && eq(tid,
				129, 130, 131,
				132,
				133, 134, 135,
				136, 137,
				138) &&
				!isVerified) || isexceptType) {
			// Test-only cut-off, checked before any template.
			if (sameSceneBreak(uuidMap, "01001010")) {
				// The marker shares the caller's HashMap with the @CORP_NAME entries other parsers
				// may write.
				m.put("~sameSceneBreak", "true");
				return null;
			}
			// Try each template in turn until one matches
			String[] keys0 = {
					"bank_trade_cardnum",
					"bank_trade_cardname",
					"bank_trade_typeinfo",
					"bank_trade_money",
					"bank_trade_unit",
					"bank_trade_type"
			};
			// sep carries the template code and is overwritten before each later call; flag and
			// type stay the same for every call.
			String sep = "08071215";
			String flag = "MEIZUPAY";
			// Title argument for every template here, given as an escaped literal.
			String type = "\u534e\u590f\u94f6\u884c\u5361\u4ea4\u6613";
			// Name pair passed as the last cm argument of every template in this method.
			String[] bankKey = { "bank_trade_bankname", "华夏银行" };
			resultMap = cm(msg, keys0, "01001010", sep,
					flag,
					m, "bank_trade_",
					null, uuidMap, "",
					type, (String[][]) null, (String[][]) null, bankKey);

			// Each following block runs only while resultMap is still null. The first match skips
			// every later block and falls through to the return.
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardnum",
						"*bank_trade_date",
						"*bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_typeinfo",
						"*bank_trade_balance",
						"*bank_trade_depositbalance"

				};
				// Date, time, balance and deposit balance are optional in this layout; card
				// number, type, amounts and typeinfo are required.
				sep = "03142006";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date",
						"bank_trade_time",
						"bank_trade_type", "bank_trade_money", "bank_trade_unit" };
				// Owner first, with date and time both required.
				sep = "04211021";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m,
						"bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);

			}
			if (resultMap == null) {
				keys0 = new String[] { "*bank_trade_date", "bank_trade_owner",
						"bank_trade_channel",
						"bank_trade_sidename", "bank_trade_sidenum", "bank_trade_type",
						"bank_trade_money",
						"bank_trade_unit" };
				// Date optional; owner, channel and counterpart name and number required.
				sep = "04110921";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m,
						"bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);

			}
			if (resultMap == null) {
				keys0 = new String[] { "bank_trade_owner",
						"bank_trade_channel",
						"bank_trade_sidenum", "bank_trade_type", "bank_trade_money",
						"bank_trade_unit" };
				// Like 04110921 but with no date and no counterpart name.
				sep = "04110935";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m,
						"bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardnum",
						"bank_trade_cardname",
						"bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_ad_content_arr"
				};
				sep = "07081560";
				// Preset used only by template 07081560, fixing the type value.
				Map<String, String> defaultValueMap = new HashMap<String, String>();
				defaultValueMap.put("bank_trade_type", "消费");
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_", defaultValueMap, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_channel"
						, "bank_trade_type",
						"bank_trade_sidename", "bank_trade_sidenum", "bank_trade_money",
						"bank_trade_unit" };
				// Date, time and channel first, then counterpart details; no card number.
				sep = "07081612";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m, "bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);

			}

			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardnum",
						"bank_trade_cardname",

						"bank_trade_date",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_typeinfo"
				};
				// Card number and name with date only, plus currency type and typeinfo.
				sep = "07081625";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardname",
						"bank_trade_cardnum",
						"bank_trade_date",
						"bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_ad_content_arr"
				};
				// Card name first, then card number, date and time.
				sep = "11251224";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardnum",
						"*bank_trade_date",
						"*bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_typeinfo",
						"bank_trade_balance"
				};
				// Like 03142006, but with balance required and no deposit balance.
				sep = "11261428";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}

			if (resultMap == null) {
				keys0 = new String[] { "bank_trade_owner", "bank_trade_channel",
						"bank_trade_sidename",
						"bank_trade_sidenum", "bank_trade_type", "bank_trade_money",
						"bank_trade_unit" };
				// Owner, channel and counterpart details with no date.
				sep = "01121032";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag, m,
						"bank_trade_", null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}
			if (resultMap == null) {
				keys0 = new String[] {
						"bank_trade_cardname",
						"bank_trade_cardnum",
						"bank_trade_date",
						"bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_ad_content_arr"

				};

				// Same keys as 11251224 under a different template code.
				sep = "01120925";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);
			}

			// Final block. Its inner test is the only place this method records @CORP_NAME.
			if (resultMap == null) {

				keys0 = new String[] {
						"bank_trade_cardnum",
						"*bank_trade_date",
						"*bank_trade_time",
						"bank_trade_type",
						"bank_trade_moneytype",
						"bank_trade_money",
						"bank_trade_unit",
						"bank_trade_typeinfo"
				};

				sep = "14061526";
				resultMap = cm(msg, keys0, "01001010", sep,
						flag,
						m, "bank_trade_",
						null, uuidMap, "",
						type, (String[][]) null, (String[][]) null, bankKey);

				// @CORP_NAME is written only after this last template also failed, which means
				// every earlier block failed too. The method then returns the null resultMap.
				if (resultMap == null) {
					m.put("@CORP_NAME", "华夏银行");
				}
			}

		}
		// Null when the gate was closed, the cut-off fired or nothing matched; otherwise the first
		// matching template's map.
		return resultMap;
	}

public static Map<String, Object> parseCiticBankTrade(Map<String, String> unstoredMapHold,
            String smsContent, HashMap<String, String> marker, Map<String, String> paramMap2,
            Map<String, String> paramMap3, int hashCode, boolean heldVar, boolean force) throws Exception{

        // Remains null unless a template matches; the cut-off path returns it still null.
        Map<String, Object> refMap = null;
        // Reads (haseq, index 57-107 and heldVar false) or force; heldVar plays the exclusion
        // role.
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
                // Marker written into the caller's HashMap, which is shared with every other
                // parser.
                marker.put("~sameSceneBreak","true");
                // refMap is still null here, so the caller gets null with the marker set.
                return refMap;
            }
            // Name pair passed as the last cm argument of every template in this method.
            String[] bankInfo = {"bank_trade_bankname","\u4e2d\u4fe1\u94f6\u884c"};

            // Each template is tried in turn until one of them matches.
            refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_cardnum","bank_trade_type","bank_trade_typeinfo","bank_trade_money","bank_trade_unit"}, "01001011","08141645", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
            // Each nested level runs only when the level above left refMap null, so the order
            // written here is the priority order.
            if(refMap == null){
                refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_typeinfo","bank_trade_money"},"01001011","08141650", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                if(refMap == null){
                    // Card number, date, time, currency type, amount and balance, all required.
                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011","03170925", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                    if(refMap == null){
                        refMap = cm(smsContent, new String[] {"bank_trade_sidename","bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit"},"01001011","03171131", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                        if(refMap == null){
                            // Like the level above, but without the date key.
                            refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011", "03171400","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                            if(refMap == null){
                                refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money"},"01001011", "07081806","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                if(refMap == null){
                                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_withdrawals","bank_trade_ad_content_arr"},"01001011","07091723", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                    if(refMap == null){
                                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money"},"01001011","07091712", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                        if(refMap == null){
                                            // Counterpart details with card name optional; date
                                            // and time lead.
                                            refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","*bank_trade_cardname","bank_trade_type","bank_trade_money"},"01001011","07091606", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                            if(refMap == null){
                                                // Date optional, balance required.
                                                refMap = cm(smsContent, new String[] {"bank_trade_cardnum","*bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011","07091556", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                if(refMap == null){
                                                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_warning","bank_trade_ad_content_arr"},"01001011","07101200", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                    if(refMap == null){
                                                        // Preset map for template 07091450. A second map
                                                        // with the same entry is built for 10281618, so each
                                                        // template gets its own preset.
                                                        Map<String,String> tempMt = new HashMap<String,String>();
                                                        tempMt.put("bank_trade_type","\u8fd8\u6b3e");
                                                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_creditmoney","bank_trade_ad_content_arr"},"01001011","07091450", "MEIZUPAY", marker, "bank_trade_", tempMt, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                        if(refMap == null){
                                                            // New map with the same single entry, passed only to
                                                            // 10281618.
                                                            tempMt = new HashMap<String,String>();
                                                            tempMt.put("bank_trade_type","\u8fd8\u6b3e");
                                                            refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","*bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_creditmoney","bank_trade_ad_content_arr"},"01001011","10281618", "MEIZUPAY", marker, "bank_trade_", tempMt, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                            if(refMap == null){
                                                                // Amount is optional here while balance is required.
                                                                refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_owner","bank_trade_date","bank_trade_type","*bank_trade_money","bank_trade_balance"},"01001011","09011651", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                if(refMap == null){
                                                                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011", "10081641","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                    if(refMap == null){
                                                                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_balance"},"01001011", "01071820","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                        if(refMap == null){
                                                                            refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_cardnum","bank_trade_type","bank_trade_typeinfo","bank_trade_money","bank_trade_unit"},"01001011", "01081408","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                            if(refMap == null){
                                                                                // Templates 01081359 and 01081358 use identical key
                                                                                // arrays and differ only in template code.
                                                                                refMap = cm(smsContent, new String[] {"bank_trade_typeinfo","bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr"},"01001011", "01081359","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                if(refMap == null){
                                                                                    refMap = cm(smsContent, new String[] {"bank_trade_typeinfo","bank_trade_money","bank_trade_unit","bank_trade_type","bank_trade_ad_content_arr"},"01001011", "01081358","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                    if(refMap == null){
                                                                                        refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_typeinfo","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","bank_trade_type","bank_trade_money"},"01001011","01081347", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                        if(refMap == null){
                                                                                            refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money"},"01001011","01081312", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                            if(refMap == null){
                                                                                                // Counterpart name first, with no date or card
                                                                                                // number.
                                                                                                refMap = cm(smsContent, new String[] {"bank_trade_sidename","bank_trade_typeinfo","bank_trade_type","bank_trade_money","bank_trade_unit"},"01001011","01091426", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                                if(refMap == null){
                                                                                                    refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_ad_content_arr"},"01001011","01090940", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                                    if(refMap == null){
                                                                                                        // Last template. If it fails, the innermost block
                                                                                                        // records @CORP_NAME.
                                                                                                        refMap = cm(smsContent, new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_sidenum","bank_trade_type","bank_trade_money"},"01001011","16151631", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u4e2d\u4fe1\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                                                                        if(refMap == null){
                                                                                                            // @CORP_NAME is written only here, after all
                                                                                                            // templates failed. The method still returns the
                                                                                                            // null refMap.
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
        // Null on a closed gate, on the cut-off or when nothing matched; otherwise the first
        // match.
        return refMap;
    }

public static Map<String, Object> parseIndustrialBankTrade(Map<String, String> unstoredMapHold,
            String smsContent, HashMap<String, String> marker, Map<String, String> paramMap2,
            Map<String, String> paramMap3, int hashCode, boolean heldVar, boolean force) throws Exception{

        // Null until a template matches.
        Map<String, Object> refMap = null;
        // Reads (haseq, index 10-33 and heldVar false) or force.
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
                // Test-only cut-off; refMap is returned while still null.
                marker.put("~sameSceneBreak","true");
                return refMap;
            }
            // Name pair passed as the last cm argument of every template in this method.
            String[] bankInfo = {"bank_trade_bankname","\u5174\u4e1a\u94f6\u884c"};

            // Each template is tried in turn until one of them matches.
            Map<String,String> tempMt = new HashMap<String,String>();
            // The preset value lists two escaped alternatives separated by |, and only the first
            // template receives it.
            tempMt.put("bank_trade_type","\u8fd8\u6b3e|\u6d88\u8d39");
            refMap = cm(smsContent, new String[] {"bank_trade_cardname","bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_moneytype","*bank_trade_creditmoney","*bank_trade_unit","bank_trade_ad_content_arr"},"01001012","03171659", "MEIZUPAY", marker, "bank_trade_", tempMt, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
            if(refMap == null){
                // Date and time optional, counterpart name first.
                refMap = cm(smsContent, new String[] {"bank_trade_sidename","*bank_trade_date","*bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"},"01001012","03172258", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                if(refMap == null){
                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_moneytype","bank_trade_ad_content_arr"},"01001012","03172334", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                    if(refMap == null){
                        // Card number, date, time, type, amount, unit, typeinfo and balance, all
                        // required.
                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_typeinfo","bank_trade_balance"},"01001012","03172342", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                        if(refMap == null){
                            refMap = cm(smsContent, new String[] {"bank_trade_cardname","bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"},"01001012","07101113", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                            if(refMap == null){
                                refMap = cm(smsContent, new String[] {"bank_trade_owner","bank_trade_sidename","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_warning"},"01001012","07101115", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                if(refMap == null){
                                    // Templates 09011623 and 09011625 share an identical key array
                                    // and differ only in template code.
                                    refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_time","bank_trade_balance"},"01001012", "09011623","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                    if(refMap == null){
                                        refMap = cm(smsContent, new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_time","bank_trade_balance"},"01001012", "09011625","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                        if(refMap == null){
                                            // Owner first, with no card number.
                                            refMap = cm(smsContent, new String[] {"bank_trade_owner","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"},"01001012","01121502", "MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                            if(refMap == null){
                                                // Last template: five keys with no card number or
                                                // date. Its failure leads to the @CORP_NAME write.
                                                refMap = cm(smsContent, new String[] {"bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_warning","bank_trade_ad_content_arr"},"01001012", "15031340","MEIZUPAY", marker, "bank_trade_", null, unstoredMapHold, "","\u5174\u4e1a\u94f6\u884c\u5361\u4ea4\u6613",(String[][]) null,(String[][]) null,bankInfo);
                                                if(refMap == null){
                                                    // Recorded only after every template failed; the
                                                    // method returns null.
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
        // Null unless one of the templates matched.
        return refMap;
    }

	public static Map<String, Object> md124(Map<String, String> templateMap, String body, HashMap<String, String> keyword1Map, Map<String, String> matchCache, Map<String, String> rowSets,
			   int filterProvCodeFlag, boolean isFilterCardNum, boolean fakeMatch) throws Exception{

		// Returned as null by the closed-gate exit below.
		Map<String, Object> result = null;

		// Negated gate: the method returns null unless (haseq, index 34-56 and isFilterCardNum
		// false) or fakeMatch holds. isFilterCardNum plays the exclusion role and fakeMatch the
		// force role.
		if (!(haseq && eq(filterProvCodeFlag,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56) && !isFilterCardNum || fakeMatch)) {
			return result;
		}

		// Cut-off checked before any template runs.
		if(sameSceneBreak(templateMap, "01001013")){
			keyword1Map.put("~sameSceneBreak", "true");
			return null;
		}
		
		// Name pair passed as the last cm argument of every template below.
		String[] bankFullNameAttributeNames = new String[]{"bank_trade_bankname", "平安银行"};

		// All key arrays are declared up front, and each is used by exactly one template below.
		// The variable names only roughly follow the key order, so read the arrays themselves when
		// editing a template.
		String[] bankTrade_cardnum_date_type_moneytype_money_unit_sidenum_ad_content = new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_sidenum","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_moneytype_money_unit_date_type_balance_ad_content = new String[] {"bank_trade_cardnum","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_balance","bank_trade_ad_content_arr"};
		String[] bankTrade_sidenum_date_type_moneytype_money_unit_owner_ad_content = new String[] {"bank_trade_sidenum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_owner","bank_trade_ad_content_arr"};
		// Holds two optional keys, creditmoney and withdrawals, and is the only array here with a
		// withdrawals key.
		String[] bankTrade_cardname_date_time_cardnum_none_none_none_none = new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","*bank_trade_creditmoney","*bank_trade_withdrawals","bank_trade_ad_content_arr"};
		String[] bankTrade_date_cardnum_type_moneytype_money_unit_none_ad_content = new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_typeinfo","bank_trade_ad_content_arr"};
		String[] bankTrade_date_time_cardname_cardnum_type_none_money_unit_channel = new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardname","bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_channel"};
		String[] bankTrade_cardnum_date_none_none_money_none_sidename_none = new String[] {"bank_trade_sidename","bank_trade_date","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit"};
		String[] bankTrade_sidename_cardnum_date_type_moneytype_money_unit_none = new String[] {"bank_trade_sidename","bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit"};
		String[] bankTrade_date_none_type_none_money_unit_none_ad_content = new String[] {"bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"};
		String[] bankTrade_date_time_cardnum_type_none_money_unit_balance = new String[] {"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_balance"};
		String[] bankTrade_cardnum_moneytype_money_unit_date_cardname_none_ad_content = new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_ad_content_arr"};
		// Only this array includes the instalment-style keys sepcount, downpayment and
		// remaineachpayment.
		String[] bankTrade_date_none_type_none_money_unit_none_ad_content1 = new String[] {"bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_sepcount","bank_trade_downpayment","bank_trade_remaineachpayment","bank_trade_ad_content_arr"};
		String[] bankTrade_owner_typeinfo_moneytype_money_cardname_type_none = new String[] {"bank_trade_owner","bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money","bank_trade_cardname","bank_trade_type","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_moneytype_money_unit_date_none_type_typeinfo = new String[] {"bank_trade_cardnum","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","*bank_trade_typeinfo","bank_trade_type","bank_trade_ad_content_arr"};
		String[] bankTrade_cardname_date_none_type_none_money_unit_none = new String[] {"bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"};
		String[] bankTrade_date_cardname_cardnum_type_moneytype_money_none = new String[] {"bank_trade_date","bank_trade_cardname","bank_trade_cardnum","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_typeinfo"};
		String[] bankTrade_owner_cardnum_sidename_sidenum_type_money_unit = new String[] {"bank_trade_owner","bank_trade_cardnum","bank_trade_sidename","bank_trade_sidenum","bank_trade_type","bank_trade_money","bank_trade_unit"};
		String[] bankTrade_date_type_serialnum_typeinfo_moneytype_money_unit_sidenum_ad_content = new String[] {"bank_trade_date","bank_trade_type","bank_trade_serialnum","bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_sidenum","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_date_type_moneytype_money_unit_typeinfo_ad_content_2 = new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_typeinfo","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_typeinfo_moneytype_money_unit_date_type = new String[] {"bank_trade_cardnum","bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type"};
		String[] bankTrade_typeinfo_moneytype_money_unit_date_none_type_cardnum = new String[] {"bank_trade_typeinfo","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_cardnum","bank_trade_balance","*bank_trade_ad_content_arr"};
		// The widest layout, with four optional keys: time, warning, counterpart name and balance.
		String[] bankTrade_date_time_type_moneytype_money_unit_warning_sidename_balance = new String[] {"bank_trade_cardnum","bank_trade_date","*bank_trade_time","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","*bank_trade_warning","*bank_trade_sidename","*bank_trade_balance","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_date_type_moneytype_money_unit_ad_content = new String[] {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"};
		String[] bankTrade_cardname_moneytype_money_unit_date_type_balance_ad_content = new String[] {"bank_trade_cardnum","bank_trade_cardname","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_balance"};
		String[] bankTrade_owner_typeinfo_money_unit_date_cardnum_type = new String[] {"bank_trade_owner","bank_trade_typeinfo","bank_trade_money","bank_trade_unit","*bank_trade_date","bank_trade_cardnum","bank_trade_type"};
		String[] bankTrade_owner_typeinfo_moneytype_money_unit_cardnum_date_type = new String[] {"bank_trade_owner","bank_trade_typeinfo","bank_trade_cardnum","bank_trade_type","*bank_trade_date","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"};
		String[] bankTrade_cardnum_moneytype_money_unit_date_type_balance = new String[] {"bank_trade_cardnum","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_date","bank_trade_type","bank_trade_balance"};

		// Each template is tried in turn; the first one that matches wins.
		result = cm(body, bankTrade_cardnum_date_type_moneytype_money_unit_sidenum_ad_content, "01001013", "07182118", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_moneytype_money_unit_date_type_balance_ad_content, "01001013", "03190247", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_sidenum_date_type_moneytype_money_unit_owner_ad_content, "01001013", "07182111", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// consumeDefaults applies only to template 03181130.
		Map<String, String> consumeDefaults = new HashMap<>();
		consumeDefaults.put("bank_trade_type", "消费");
		result = cm(body, bankTrade_cardname_date_time_cardnum_none_none_none_none, "01001013", "03181130", "MEIZUPAY", keyword1Map, "bank_trade_", consumeDefaults, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// accountDefaults fixes the typeinfo value for template 07081211 only.
		Map<String, String> accountDefaults = new HashMap<>();
		accountDefaults.put("bank_trade_typeinfo", "账户");
		result = cm(body, bankTrade_date_cardnum_type_moneytype_money_unit_none_ad_content, "01001013", "07081211", "MEIZUPAY", keyword1Map, "bank_trade_", accountDefaults, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_time_cardname_cardnum_type_none_money_unit_channel, "01001013", "03201711", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_date_none_none_money_none_sidename_none, "01001013", "03201526", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_sidename_cardnum_date_type_moneytype_money_unit_none, "01001013", "03201549", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_none_type_none_money_unit_none_ad_content, "01001013", "03201600", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_time_cardnum_type_none_money_unit_balance, "01001013", "03201728", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_moneytype_money_unit_date_cardname_none_ad_content, "01001013", "03201745", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_none_type_none_money_unit_none_ad_content1, "01001013", "03250216", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_owner_typeinfo_moneytype_money_cardname_type_none, "01001013", "03250928", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_moneytype_money_unit_date_none_type_typeinfo, "01001013", "03281419", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// refundDefaults fixes bank_trade_type for template 03281722 only.
		Map<String, String> refundDefaults = new HashMap<>();
		refundDefaults.put("bank_trade_type", "退货款");
		result = cm(body, bankTrade_cardname_date_none_type_none_money_unit_none, "01001013", "03281722", "MEIZUPAY", keyword1Map, "bank_trade_", refundDefaults, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_cardname_cardnum_type_moneytype_money_none, "01001013", "04181214", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_owner_cardnum_sidename_sidenum_type_money_unit, "01001013", "07081336", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_type_serialnum_typeinfo_moneytype_money_unit_sidenum_ad_content, "01001013", "07081349", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_date_type_moneytype_money_unit_typeinfo_ad_content_2, "01001013", "07081543", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_typeinfo_moneytype_money_unit_date_type, "01001013", "07081546", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_typeinfo_moneytype_money_unit_date_none_type_cardnum, "01001013", "07081103", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_date_time_type_moneytype_money_unit_warning_sidename_balance, "01001013", "11081728", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_date_type_moneytype_money_unit_ad_content, "01001013", "04181207", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardname_moneytype_money_unit_date_type_balance_ad_content, "01001013", "11251449", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_owner_typeinfo_money_unit_date_cardnum_type, "01001013", "15121115", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_owner_typeinfo_moneytype_money_unit_cardnum_date_type, "01001013", "15121550", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		result = cm(body, bankTrade_cardnum_moneytype_money_unit_date_type_balance, "01001013", "15171611", "MEIZUPAY", keyword1Map, "bank_trade_", null, templateMap, "", "平安银行卡交易", (String[][]) null, (String[][]) null, bankFullNameAttributeNames);
		if (result != null) return result;

		// No template matched: remember the sender's bank name anyway.
		keyword1Map.put("@CORP_NAME", "平安银行");
		// Null with @CORP_NAME set is the no-match outcome, the same shape as the other parsers.
		return null;
	}

/**
 * 信用卡 ，理财，银行 短信内容相关的方法
 */
	/**
	 * 光大卡交易
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> parseGuangdaCardTrade(Map<String, String> tagValueMap, String content, HashMap<String, String> parmentMap,Map<String,String> gValueMap,Map<String, String> inValueMap,int matchKeySize,boolean isEntity,boolean isTest) throws Exception {
		// Reads (haseq, index 115-128 and isEntity false) or isTest. Here isTest is the boolean
		// parameter in the force role, and it hides the static isTest field inside this method.
		if(( haseq && eq(matchKeySize, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128) && !isEntity  ) || isTest){
			String scenceId="01001014";//场景id
			String operators= "MEIZUPAY";//运营商
			// Passed as the empty tenth argument of every cm call.
			String special_string = "";
			
			// Cut-off checked before any template; parmentMap gets only the marker.
			if(sameSceneBreak(tagValueMap, scenceId)){//判断相同场景是否搜索过来
				parmentMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			// Name pair passed as the last cm argument of every template below.
			String[] bank_trade_TypeVa = new String[]{"bank_trade_bankname","光大银行"};
			
			//银行卡交易场景模板
			Map<String, String> bankcard_trade_Map1 = new HashMap<>();
			// First template, with a preset for bank_trade_type. The preset map is filled after
			// this array is declared but before cm runs.
			String[] bankcard_trade_TypeKey1 = {"bank_trade_cardnum","*bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","*bank_trade_typeinfo","*bank_trade_owner","bank_trade_ad_content_arr"};
			String scenceId1="03190947";
			bankcard_trade_Map1.put("bank_trade_type", "还款");
			Map<String, Object> dbValues1 = cm(content, bankcard_trade_TypeKey1, scenceId, scenceId1 , operators,
					parmentMap, "bank_trade_", bankcard_trade_Map1, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);

			
			// Each nested level runs only when the previous template returned null. The else at
			// the same depth returns that template's map, so the first success is returned
			// directly rather than through a shared variable.
			if (dbValues1 == null) {
				
				//银行卡交易场景模板
				String[] bankcard_trade_TypeKey2 = {"bank_trade_cardnum","bank_trade_time","*bank_trade_sidename","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_typeinfo","*bank_trade_ad_content_arr"};
				// Counterpart name and advertising keys are optional; balance and typeinfo are
				// required.
				String scenceId2="03191814";
				Map<String, Object> dbValues2 = cm(content, bankcard_trade_TypeKey2, scenceId, scenceId2, operators,
						parmentMap,"bank_trade_",null, tagValueMap, special_string,"光大银行卡交易",null,null,bank_trade_TypeVa);
						
				if (dbValues2 == null) {
					
					//银行卡交易场景模板
					String[] bankcard_trade_TypeKey5 = {"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidename",
							"bank_trade_sidenum","bank_trade_sidebank","bank_trade_money","bank_trade_unit","bank_trade_type"};
					// Templates 03190953 and 03190954 have the same keys in a different order,
					// with type last in one and before amount in the other.
					String scenceId5="03190953";
					Map<String, Object> dbValues5 = cm(content, bankcard_trade_TypeKey5, scenceId, scenceId5 , operators,
							parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
					if (dbValues5 == null) {
						
						//银行卡交易场景模板
						String[] bankcard_trade_TypeKey6 = {"bank_trade_owner","bank_trade_date","bank_trade_time","bank_trade_sidename",
								"bank_trade_sidenum","bank_trade_sidebank","bank_trade_type","bank_trade_money","bank_trade_unit"};
						String scenceId6="03190954";
						Map<String, Object> dbValues6 = cm(content, bankcard_trade_TypeKey6, scenceId, scenceId6 , operators,
								parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
						if (dbValues6 == null) {
							//银行卡交易场景模板
							String[] bankcard_trade_TypeKey7 = {"bank_trade_cardnum","bank_trade_time","bank_trade_type", "bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_typeinfo"};
							// Same key array as the later 03191102.
							String scenceId7="03191020";
							Map<String, Object> dbValues7 = cm(content, bankcard_trade_TypeKey7, scenceId, scenceId7 , operators,
									parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
							if (dbValues7 == null) {
								//银行卡交易场景模板
								String[] bankcard_trade_TypeKey8 = {"bank_trade_sidename","bank_trade_cardnum","bank_trade_time","bank_trade_type",
										"bank_trade_money","bank_trade_unit","*bank_trade_balance","bank_trade_typeinfo","*bank_trade_ad_content_arr"};
								String scenceId8="03191038";
								Map<String, Object> dbValues8 = cm(content, bankcard_trade_TypeKey8, scenceId, scenceId8 , operators,
										parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
								if (dbValues8 == null) {
									
									//银行卡交易场景模板
									String[] bankcard_trade_TypeKey9 = {"bank_trade_sidenum","bank_trade_cardnum","bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_ad_content_arr"};
									String scenceId9="03191055";
									Map<String, Object> dbValues9 = cm(content, bankcard_trade_TypeKey9, scenceId, scenceId9 , operators,
											parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
									if (dbValues9 == null) {
										
										//银行卡交易场景模板
										String[] bankcard_trade_TypeKey10 = {"bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_typeinfo"};
										String scenceId10="03191102";
										Map<String, Object> dbValues10 = cm(content, bankcard_trade_TypeKey10, scenceId, scenceId10 , operators,
												parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
										if (dbValues10 == null) {
											//银行卡交易场景模板
											String[] bankcard_trade_TypeKey11 = {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"};
											String scenceId11="03191116";
											Map<String, Object> dbValues11 = cm(content, bankcard_trade_TypeKey11, scenceId, scenceId11 , operators,
													parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
											if (dbValues11 == null) {
											
												//银行卡交易场景模板
												String[] bankcard_trade_TypeKey24 = {"*bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money", "bank_trade_unit","bank_trade_ad_content_arr"};
												// Card number optional, date required.
												String scenceId24="07091921";
												Map<String, Object> dbValues24 = cm(content, bankcard_trade_TypeKey24, scenceId, scenceId24 , operators,
														parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
												if (dbValues24 == null) {
													//银行卡交易场景模板
													String[] bankcard_trade_TypeKey28 = {"bank_trade_sidebank","bank_trade_sidenum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_cardnum","bank_trade_currentbalance"};
													// Ends with currentbalance, which no other template
													// in this method requests.
													String scenceId28="07101001";
													Map<String, Object> dbValues28 = cm(content, bankcard_trade_TypeKey28, scenceId, scenceId28 , operators,
															parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
													if (dbValues28 == null) {
														
														//银行卡交易场景模板
														String[] bankcard_trade_TypeKey29 = {"bank_trade_sidename","bank_trade_cardnum","bank_trade_time","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_typeinfo"};
														String scenceId29="07101014";
														Map<String, Object> dbValues29 = cm(content, bankcard_trade_TypeKey29, scenceId, scenceId29 , operators,
																parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
														if (dbValues29 == null) {
																// This level carries no template comment, but it
																// follows the same pattern as the levels around it.
																String[] bankcard_trade_TypeKey30 = {"bank_trade_sidenum","bank_trade_time","bank_trade_cardnum","bank_trade_type", "bank_trade_money","bank_trade_unit"};
																String scenceId30="07101018";
																Map<String, Object> dbValues30 = cm(content, bankcard_trade_TypeKey30, scenceId, scenceId30 , operators,
																		parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																if (dbValues30 == null) {
																	
																	//银行卡交易场景模板
																	String[] bankcard_trade_TypeKey35 = {"bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit"};
																	// Only four keys, with no card number, date or time.
																	String scenceId35="07101021";
																	Map<String, Object> dbValues35 = cm(content, bankcard_trade_TypeKey35, scenceId, scenceId35 , operators,
																			parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																	if (dbValues35 == null) {
																		//银行卡交易场景模板
																		String[] bankcard_trade_TypeKey33 = {"bank_trade_typeinfo","bank_trade_month","bank_trade_type","bank_trade_moneytype","bank_trade_money","bank_trade_unit","bank_trade_balance"};
																		// Uses a month key and no card number.
																		String scenceId33="01051501";
																		Map<String, Object> dbValues33 = cm(content, bankcard_trade_TypeKey33, scenceId, scenceId33 , operators,
																				parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																		
																		if (dbValues33 == null) {
																			
																			//银行卡交易场景模板
																			String[] bankcard_trade_TypeKey32 = {"bank_trade_date","bank_trade_type","bank_trade_typeinfo","bank_trade_money","bank_trade_unit","bank_trade_balance","bank_trade_sidename"};
																			String scenceId32="01051823";
																			Map<String, Object> dbValues32 = cm(content, bankcard_trade_TypeKey32, scenceId, scenceId32 , operators,
																					parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																			if(dbValues32 == null){
															
																				
																				//银行卡交易场景模板
																				String[] bankcard_trade_TypeKey36 = {"bank_trade_cardnum","bank_trade_type","bank_trade_money"};
																				// Smallest layout with a card number: card number,
																				// type and amount.
																				String scenceId36="14101430";
																				Map<String, Object> dbValues36 = cm(content, bankcard_trade_TypeKey36, scenceId, scenceId36 , operators,
																						parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																				if(dbValues36 == null){
																					//银行卡交易场景模板
																					String[] bankcard_trade_TypeKey37 = {"bank_trade_money","bank_trade_unit","bank_trade_type"};
																					// Amount, unit and type only.
																					String scenceId37="15041022";
																					Map<String, Object> dbValues37 = cm(content, bankcard_trade_TypeKey37, scenceId, scenceId37 , operators,
																							parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																					if(dbValues37 == null){
																						String[] bankcard_trade_TypeKey38 = {"bank_trade_owner","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_ad_content_arr"};
																						String scenceId38="15041027";
																						Map<String, Object> dbValues38 = cm(content, bankcard_trade_TypeKey38, scenceId, scenceId38 , operators,
																								parmentMap, "bank_trade_", null, tagValueMap,special_string, "光大银行卡交易",null,null,bank_trade_TypeVa);
																						// Innermost level: every template failed, so record
																						// @CORP_NAME and return null.
																						if(dbValues38 == null){
																					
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
			// Gate closed: nothing is written to parmentMap.
			return null;
		}
		
	}
	
	
	/**
	 * 招行贷款还款
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> parseCmbLoanRepayment(Map<String, String> tagValueMap, String content, HashMap<String, String> parmentMap,Map<String,String> gValueMap,Map<String, String> inValueMap,int matchKeySize,boolean isEntity,boolean isTest) throws Exception {
		// Reads (haseq, index 0-4 and isEntity false) or isTest, where isTest is the boolean
		// parameter in the force role.
		if(( haseq && eq(matchKeySize, 0, 1, 2, 3, 4) && !isEntity  ) || isTest){
			String scenceId="01017006";//场景id
			String operators= "MEIZUPAY";//运营商
			// corpnumber and special_string are passed as the two trailing arguments of isvm and
			// stay empty in this method.
			String corpnumber = "";
			String special_string = "";
			
			//过滤规则
			
			Map deftMap = new HashMap ();
			// deft screens the text against a comma-separated keyword list; a false result means
			// the message is not handled here.
			deftMap.put("deft", new String []{""+isvm(content, "贷款,车贷",corpnumber,special_string)});
			// k1 stores a second keyword test; its trailing deft names the screen flag it belongs
			// with.
			deftMap.put("k1", new String []{""+isvm(content, "还款",corpnumber,special_string),"deft"});
			
			String[] va = (String[])deftMap.get("deft");
			// Unlike the cut-off below, a failed screen still records @CORP_NAME before returning
			// null.
			if(va != null && "false".equals(va[0])){
				parmentMap.put("@CORP_NAME", "招商银行");
				return null;
			}
			
			// Reached only when the screen passed.
			if(sameSceneBreak(tagValueMap, scenceId)){//判断相同场景是否搜索过来
				parmentMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			// The pair uses the bank_loanrepayment_ key family, which matches the prefix passed to
			// cm.
			String[] bankloanrepayment_TypeVa = new String[]{"bank_loanrepayment_bankname","招商银行"};
			
			// The only template in this method, tried only when k1 passes ivm.
			if(ivm(deftMap,"k1")){
				String[] bankloanrepayment_TypeKey7 = {
						"bank_loanrepayment_type",
						"bank_loanrepayment_moneytype",
						"bank_loanrepayment_warning",
						"bank_loanrepayment_money",
						
					};
					String scenceId7="02211104";
					Map<String, Object> dbValues7 = cm(content,
							bankloanrepayment_TypeKey7, scenceId, scenceId7,
							operators, parmentMap, "bank_loanrepayment_", null,
							tagValueMap, special_string,"招商银行贷款还款",null,null,bankloanrepayment_TypeVa);
					if(dbValues7 != null){
						return dbValues7;
					}
			}
			// Reached when k1 failed or its template did not match; the method then falls to the
			// null return.
			parmentMap.put("@CORP_NAME", "招商银行");
		}
		// Every path without a template match ends here with null.
		return null;
	}
	
	
	/**
	 * 广发贷款还款
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> parseCgbLoanRepayment(Map<String, String> tagValueMap, String content, HashMap<String, String> parmentMap,Map<String,String> gValueMap,Map<String, String> inValueMap,int matchKeySize,boolean isEntity,boolean isTest) throws Exception {
		// Reads (haseq, index 5-9 and isEntity false) or isTest.
		if(( haseq && eq(matchKeySize, 5, 6, 7, 8, 9) && !isEntity  ) || isTest){
			String scenceId="01017007";//场景id
			String operators= "MEIZUPAY";//运营商
			String corpnumber = "";
			String special_string = "";
			
			// Raw map holding the screen deft and one flag k1, each built from its own keyword
			// list.
			Map deftMap = new HashMap ();
			deftMap.put("deft", new String []{""+isvm(content, "生意红,贷款,车贷,房贷",corpnumber,special_string)});
			deftMap.put("k1", new String []{""+isvm(content, "还款成功",corpnumber,special_string),"deft"});
			String[] da = (String[])deftMap.get("deft");
			// A failed screen records @CORP_NAME and stops before the cut-off check.
			if(da != null && "false".equals(da[0])){
				parmentMap.put("@CORP_NAME", "广发银行");
				return null;
			}
			
			// Cut-off; only reached after the screen passed.
			if(sameSceneBreak(tagValueMap, scenceId)){//判断相同场景是否搜索过来
				parmentMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			String[] bankloanrepayment_TypeVa = new String[]{"bank_loanrepayment_bankname","广发银行"};
			
			// Template 07070947 is tried first, and only when k1 passes.
			if(ivm(deftMap,"k1")){
				String[] bankloanrepayment_TypeKey7 = {
					"bank_loanrepayment_type",
					"bank_loanrepayment_replydate",
					"bank_loanrepayment_money",
					"bank_loanrepayment_unit",
				};
				String scenceId7="07070947";
				Map<String, Object> dbValues7 = cm(content,
						bankloanrepayment_TypeKey7, scenceId, scenceId7,
						operators, parmentMap, "bank_loanrepayment_", null,
						tagValueMap, special_string,"广发银行贷款还款",null,null,bankloanrepayment_TypeVa);
				if(dbValues7 != null){
					return dbValues7;
				}
			}
			
			// Tried whatever k1 says, after the k1 template was skipped or missed; it adds an
			// owner key in front of the same four keys.
			String[] bankloanrepayment_TypeKey8 = {
				"bank_loanrepayment_owner",
				"bank_loanrepayment_type",
				"bank_loanrepayment_replydate",
				"bank_loanrepayment_money",
				"bank_loanrepayment_unit"
			};
			String scenceId8="18041543";
			Map<String, Object> dbValues8 = cm(content,
					bankloanrepayment_TypeKey8, scenceId, scenceId8,
					operators, parmentMap, "bank_loanrepayment_", null,
					tagValueMap, special_string,"广发银行贷款还款",null,null,bankloanrepayment_TypeVa);
			// A match returns at once. Otherwise @CORP_NAME is recorded and the method falls
			// through to null.
			if(dbValues8 != null) return dbValues8;
			parmentMap.put("@CORP_NAME", "广发银行");
		}
		// Null for a closed gate, a failed screen, the cut-off and the no-match path alike.
		return null;
	}
	
	
	/**
	 * 兴业贷款还款
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> parseCibLoanRepayment(Map<String, String> tagValueMap, String content, HashMap<String, String> parmentMap,Map<String,String> gValueMap,Map<String, String> inValueMap,int matchKeySize,boolean isEntity,boolean isTest) throws Exception {
		// Reads (haseq, index 10-33 and isEntity false) or isTest.
		if(( haseq && eq(matchKeySize, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33) && !isEntity  ) || isTest){
			String scenceId="01017012";//场景id
			String operators= "MEIZUPAY";//运营商
			String corpnumber = "";
			String special_string = "";
			
			// The screen and two flags, k_gd and k_sjyh, each from its own keyword list.
			Map deftMap = new HashMap ();
			deftMap.put("deft", new String []{""+isvm(content, "个贷日终还款,归还贷款",corpnumber,special_string)});
			deftMap.put("k_gd", new String []{""+isvm(content, "个贷日终还款支出",corpnumber,special_string),"deft"});
			deftMap.put("k_sjyh", new String []{""+isvm(content, "个人其他贷款",corpnumber,special_string),"deft"});
			String[] va = (String[])deftMap.get("deft");
			// A failed screen records @CORP_NAME and returns null before the cut-off check.
			if(va != null && "false".equals(va[0])){
				parmentMap.put("@CORP_NAME", "兴业银行");
				return null;
			}
			
			if(sameSceneBreak(tagValueMap, scenceId)){//判断相同场景是否搜索过来
				parmentMap.put("~sameSceneBreak", "true");
				return null;
			}
			
			String[] bankloanrepayment_TypeVa = new String[]{"bank_loanrepayment_bankname","兴业银行"};
			
			// The k_sjyh template is tried before the k_gd one; when both flags pass, a k_sjyh
			// match wins.
			if(ivm(deftMap,"k_sjyh")){
				String[] bankloanrepayment_TypeKey20 = {
						"bank_loanrepayment_owner",
						"bank_loanrepayment_type",
						"bank_loanrepayment_cycle",
						"bank_loanrepayment_interest",
						"bank_loanrepayment_unit",
					};
					String scenceId20="07101406";
					Map<String, Object> dbValues20 = cm(content,
							bankloanrepayment_TypeKey20, scenceId, scenceId20,
							operators, parmentMap, "bank_loanrepayment_", null,
							tagValueMap, special_string,"兴业银行贷款还款",null,null,bankloanrepayment_TypeVa);
					if(dbValues20 != null){
						return dbValues20;
					}
			}

			// The k_gd template runs whether or not the k_sjyh template was tried, as long as no
			// earlier template matched.
			if(ivm(deftMap,"k_gd")){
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
					Map<String, Object> dbValues17 = cm(content,
							bankloanrepayment_TypeKey17, scenceId, scenceId17,
							operators, parmentMap, "bank_loanrepayment_", null,
							tagValueMap, special_string,"兴业银行贷款还款",null,null,bankloanrepayment_TypeVa);
					if(dbValues17 != null) return dbValues17;
			}
			
			// Reached when neither flag-gated template produced a map.
			parmentMap.put("@CORP_NAME", "兴业银行");
		}
		return null;
	}

	public static Map<String, Object> md23(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		// Reads (haseq, index 34-56 and isFilterAndCorp false) or isVirtualSms.
		if ((haseq)
				&& eq(initResultId, new int[] { 34, 35, 36, 37, 38, 39, 40, 41,
						42, 43, 44, 45, 46, 47, 48, 49, 50,
						51, 52, 53, 54, 55, 56 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			// deft is a one-element array, while flag entries are two-element arrays whose second
			// element is deft.
			String[] temp = new String[1];
			temp[0] = "" + isvm(smsContent, "\u8d37\u6b3e\u6263\u6b3e\u65e5,\u8d37\u6b3e\u672c\u671f\u5df2\u8db3\u989d\u8fd8\u6b3e", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			// k_huankuan is computed from the same escaped keyword list as deft.
			temp1[0] = "" + isvm(smsContent, "\u8d37\u6b3e\u6263\u6b3e\u65e5,\u8d37\u6b3e\u672c\u671f\u5df2\u8db3\u989d\u8fd8\u6b3e", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_huankuan", temp1);
			String[] deft = matchFlagMap.get("deft");

			// A failed screen records @CORP_NAME. The else-if makes the cut-off run only when the
			// screen passed.
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u5e73\u5b89\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01017013")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			// Name pair passed as the last cm argument of all three templates.
			String[] bankNamePair = new String[] { "bank_loanrepayment_bankname", "\u5e73\u5b89\u94f6\u884c" };

			// First of three templates, all behind the same flag and each tried only after the
			// previous one returned null.
			if (ivm(matchFlagMap, "k_huankuan")) {
				String[] keys = { "bank_loanrepayment_owner",
						"bank_loanrepayment_replydate",
						"bank_loanrepayment_warning" };
				// Preset for the warning key, used by template 03260942 only.
				Map<String, String> conversions = new HashMap<String, String>();
				conversions.put("bank_loanrepayment_warning", "\u6263\u6b3e\u989d");
				Map<String, Object> result = ParseUtilFinanceM
						.cm(smsContent, keys, "01017013",
								"03260942", "MEIZUPAY", initData,
								"bank_loanrepayment_", conversions, smsDatas,
								"", "\u5e73\u5b89\u94f6\u884c\u8d37\u6b3e\u8fd8\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// Second template under the same flag, reached when 03260942 did not match.
			if (ivm(matchFlagMap, "k_huankuan")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_loanrepayment_owner",
										"bank_loanrepayment_money",
										"bank_loanrepayment_unit",
										"bank_loanrepayment_balance",
										"bank_loanrepayment_ad_content_arr" },
								"01017013", "07081228", "MEIZUPAY", initData,
								"bank_loanrepayment_", null, smsDatas, "",
								"\u5e73\u5b89\u94f6\u884c\u8d37\u6b3e\u8fd8\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// Third and last template under the flag.
			if (ivm(matchFlagMap, "k_huankuan")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_loanrepayment_owner",
										"bank_loanrepayment_replydate",
										"bank_loanrepayment_curmoney",
										"bank_loanrepayment_unit",
										"bank_loanrepayment_warning" },
								"01017013", "17131125", "MEIZUPAY", initData,
								"bank_loanrepayment_", null, smsDatas, "",
								"\u5e73\u5b89\u94f6\u884c\u8d37\u6b3e\u8fd8\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// No template matched: @CORP_NAME is recorded and null returned.
			initData.put("@CORP_NAME", "\u5e73\u5b89\u94f6\u884c");
			return null;
		}
		// Gate closed; the output map is not touched.
		return null;
	}

	public static Map<String, Object> md40(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {

		// Reads (haseq, index 0-4 and isFilterAndCorp false) or isVirtualSms.
		if ((haseq) && eq(initResultId, new int[] { 0, 1, 2, 3, 4 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			// Screen keyword list with a single escaped entry.
			temp[0] = "" + isvm(smsContent, "\u4fe1\u7528\u5361", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			// Flag k1 from a two-entry escaped list.
			temp1[0] = "" + isvm(smsContent, "\u6536\u5230\u9000\u6b3e,\u9000\u6b3e", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k1", temp1);
			String[] deft = matchFlagMap.get("deft");
			// A failed screen records @CORP_NAME; the else-if means the cut-off runs only after
			// the screen passed.
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u62db\u5546\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01005006")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			// Name pair using the bank_carddrawback_ family, which matches the key prefix of both
			// templates.
			String[] bankNamePair = new String[] { "bank_carddrawback_bankname", "\u62db\u5546\u94f6\u884c" };

			// First k1 template; time is optional here.
			if (ivm(matchFlagMap, "k1")) {
				Map<String, Object> result = ParseUtilFinanceM.cm(
						smsContent, new String[] { "bank_carddrawback_cardnum",
								"bank_carddrawback_cardname",
								"bank_carddrawback_date",
								"*bank_carddrawback_time",
								"bank_carddrawback_moneytype",
								"bank_carddrawback_money",
								"bank_carddrawback_unit",
								"bank_carddrawback_ad_content_arr" },
						"01005006", "01230959", "MEIZUPAY", initData,
						"bank_carddrawback_", null, smsDatas, "", "\u62db\u5546\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e",
						null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// Second k1 template, the same keys without time, tried when 01230959 missed.
			if (ivm(matchFlagMap, "k1")) {
				Map<String, Object> result = ParseUtilFinanceM.cm(
						smsContent, new String[] { "bank_carddrawback_cardnum",
								"bank_carddrawback_cardname",
								"bank_carddrawback_date",
								"bank_carddrawback_moneytype",
								"bank_carddrawback_money",
								"bank_carddrawback_unit",
								"bank_carddrawback_ad_content_arr" },
						"01005006", "11051334", "MEIZUPAY", initData,
						"bank_carddrawback_", null, smsDatas, "", "\u62db\u5546\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e",
						null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// Both templates missed, or k1 failed: record @CORP_NAME and return null.
			initData.put("@CORP_NAME", "\u62db\u5546\u94f6\u884c");
			return null;
		}
		return null;
	}

	/**
	 * Parser for sender indices 57 to 107. It screens the text for its keyword, sets two flags and
	 * tries a single template behind their combined name.
	 */
	public static Map<String, Object> md41(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		// Reads (haseq, index 57-107 and isFilterAndCorp false) or isVirtualSms.
		if ((haseq)
				&& eq(initResultId, new int[] { 57, 58, 59, 60, 61, 62, 63, 64,
						65, 66, 67, 68, 69, 70, 71, 72,
						73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86,
						87, 88, 89, 90, 91, 92, 93, 94, 95,
						96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			// Screen from one escaped keyword.
			temp[0] = "" + isvm(smsContent, "\u9000\u6b3e", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			// k_rp and k_zh each come from their own single escaped keyword.
			temp1[0] = "" + isvm(smsContent, "\u539f\u6d88\u8d39\u65e5\u671f", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_rp", temp1);
			String[] temp2 = new String[2];
			temp2[0] = "" + isvm(smsContent, "\u8d26\u6237\u4e00\u7b14", "", "");
			temp2[1] = "deft";
			matchFlagMap.put("k_zh", temp2);
			String[] deft = matchFlagMap.get("deft");
			// A failed screen records @CORP_NAME; otherwise the cut-off is checked next.
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u4e2d\u4fe1\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01005011")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			String[] bankNamePair = new String[] { "bank_carddrawback_bankname", "\u4e2d\u4fe1\u94f6\u884c" };

			// Single template, tried when ivm accepts the combined flag name k_rp,k_zh.
			if (ivm(matchFlagMap, "k_rp,k_zh")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_carddrawback_moneytype",
										"bank_carddrawback_money",
										"bank_carddrawback_unit",
										"bank_carddrawback_consumptiondate" },
								"01005011", "07101148", "MEIZUPAY", initData,
								"bank_carddrawback_", null, smsDatas, "",
								"\u4e2d\u4fe1\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// No match: record @CORP_NAME and return null.
			initData.put("@CORP_NAME", "\u4e2d\u4fe1\u94f6\u884c");
			return null;
		}
		return null;
	}

	/**
	 * Parser for sender indices 34 to 56 with bank_carddrawback_ keys: one screen, one flag, one
	 * template.
	 */
	public static Map<String, Object> md42(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		// Reads (haseq, index 34-56 and isFilterAndCorp false) or isVirtualSms.
		if ((haseq)
				&& eq(initResultId, new int[] { 34, 35, 36, 37, 38, 39, 40, 41,
						42, 43, 44, 45, 46, 47, 48, 49, 50,
						51, 52, 53, 54, 55, 56 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			// Screen built from a two-entry escaped list.
			temp[0] = "" + isvm(smsContent, "\u6536\u5230\u9000\u6b3e,\u6536\u5230\u9000\u8d27\u6b3e", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			// k_tuikuan uses the same two-entry list as the screen.
			temp1[0] = "" + isvm(smsContent, "\u6536\u5230\u9000\u6b3e,\u6536\u5230\u9000\u8d27\u6b3e", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_tuikuan", temp1);
			String[] deft = matchFlagMap.get("deft");
			// A failed screen records @CORP_NAME and returns before the cut-off check.
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u5e73\u5b89\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01005013")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			String[] bankNamePair = new String[] { "bank_carddrawback_bankname", "\u5e73\u5b89\u94f6\u884c" };

			// The only template, behind k_tuikuan.
			if (ivm(matchFlagMap, "k_tuikuan")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_carddrawback_date",
										"bank_carddrawback_moneytype",
										"bank_carddrawback_money",
										"bank_carddrawback_unit",
										"bank_carddrawback_ad_content_arr" },
								"01005013", "03281558", "MEIZUPAY", initData,
								"bank_carddrawback_", null, smsDatas, "",
								"\u5e73\u5b89\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// No match: record @CORP_NAME and return null.
			initData.put("@CORP_NAME", "\u5e73\u5b89\u94f6\u884c");
			return null;
		}
		return null;
	}

	/**
	 * Parser for sender indices 108 to 114 with bank_carddrawback_ keys: a screen, two flags and
	 * one template per flag.
	 */
	public static Map<String, Object> md45(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		// Reads (haseq, index 108-114 and isFilterAndCorp false) or isVirtualSms.
		if ((haseq)
				&& eq(initResultId, new int[] { 108, 109, 110, 111, 112, 113,
						114 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			// Screen from a two-entry escaped list.
			temp[0] = "" + isvm(smsContent, "\u9000\u6b3e\u4ea4\u6613,\u4ea4\u6613\u5df2\u9000\u6b3e", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			// k_tuikuan and k_ruzhang each come from a single escaped keyword.
			temp1[0] = "" + isvm(smsContent, "\u5728\u7ebf\u9000\u6b3e", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_tuikuan", temp1);
			String[] temp2 = new String[2];
			temp2[0] = "" + isvm(smsContent, "\u65e5\u5df2\u5165\u8d26", "", "");
			temp2[1] = "deft";
			matchFlagMap.put("k_ruzhang", temp2);
			String[] deft = matchFlagMap.get("deft");
			// A failed screen records @CORP_NAME before returning null.
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u6c11\u751f\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01005008")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			String[] bankNamePair = new String[] { "bank_carddrawback_bankname", "\u6c11\u751f\u94f6\u884c" };

			// The k_tuikuan template runs first; a match returns immediately.
			if (ivm(matchFlagMap, "k_tuikuan")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_carddrawback_cardname",
										"bank_carddrawback_moneytype",
										"bank_carddrawback_money",
										"bank_carddrawback_ad_content_arr" },
								"01005008", "01061002", "MEIZUPAY", initData,
								"bank_carddrawback_", null, smsDatas, "",
								"\u6c11\u751f\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// The k_ruzhang template runs second, so when both flags pass, the k_tuikuan template
			// has priority.
			if (ivm(matchFlagMap, "k_ruzhang")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_carddrawback_cardnum",
										"bank_carddrawback_money",
										"bank_carddrawback_unit",
										"bank_carddrawback_moneytype",
										"bank_carddrawback_date" }, "01005008",
								"15041133", "MEIZUPAY", initData,
								"bank_carddrawback_", null, smsDatas, "",
								"\u6c11\u751f\u94f6\u884c\u4fe1\u7528\u5361\u9000\u6b3e", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// Neither template matched: record @CORP_NAME and return null.
			initData.put("@CORP_NAME", "\u6c11\u751f\u94f6\u884c");
			return null;
		}
		return null;
	}

	public static Map<String, Object> md50(
			Map<String, String> smsDatas, String smsContent,
			HashMap<String, String> initData,
			Map<String, String> tableCovertData,
			Map<String, String> covertHeapData, int initResultId,
			boolean isFilterAndCorp, boolean isVirtualSms) throws Exception {
		// Reads (haseq, index 0-4 and isFilterAndCorp false) or isVirtualSms.
		if ((haseq)
				&& eq(initResultId, new int[] { 0, 1, 2, 3, 4 })
				&& !isFilterAndCorp || isVirtualSms) {
			Map<String, String[]> matchFlagMap = new HashMap<String, String[]>();
			String[] temp = new String[1];
			// Screen built from a seven-entry escaped keyword list.
			temp[0] = ""
					+ isvm(smsContent,
							"\u672a\u6210\u529f,\u5931\u8d25,\u9000\u7968,\u5df2\u8fc7\u671f,\u4e0d\u6210\u529f,\u5bc6\u7801\u8f93\u9519,\u53d6\u6d88", "", "");
			matchFlagMap.put("deft", temp);
			String[] temp1 = new String[2];
			// Three flags follow, k_tuipiao, k_shibai and k_weichengg, each from its own shorter
			// list.
			temp1[0] = "" + isvm(smsContent, "\u9000\u7968", "", "");
			temp1[1] = "deft";
			matchFlagMap.put("k_tuipiao", temp1);
			String[] temp2 = new String[2];
			temp2[0] = "" + isvm(smsContent, "\u5931\u8d25", "", "");
			temp2[1] = "deft";
			matchFlagMap.put("k_shibai", temp2);
			String[] temp3 = new String[2];
			temp3[0] = "" + isvm(smsContent, "\u672a\u6210\u529f,\u5bc6\u7801\u8f93\u9519", "", "");
			temp3[1] = "deft";
			matchFlagMap.put("k_weichengg", temp3);
			String[] deft = matchFlagMap.get("deft");
			// A failed screen records @CORP_NAME; the cut-off is checked only when the screen
			// passed.
			if (deft != null && "false".equals(deft[0])) {
				initData.put("@CORP_NAME", "\u62db\u5546\u94f6\u884c");
				return null;
			} else if (sameSceneBreak(smsDatas, "01010006")) {
				initData.put("~sameSceneBreak", "true");
				return null;
			}
			// Name pair shared by every template below.
			String[] bankNamePair = new String[] { "bank_transactionfailure_bankname",
					"\u62db\u5546\u94f6\u884c" };

			// Flag order of the gated templates is k_tuipiao, k_shibai, k_weichengg twice,
			// k_tuipiao, then k_weichengg twice. When several flags pass, this written order
			// decides which template wins.
			if (ivm(matchFlagMap, "k_tuipiao")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_date",
										"bank_transactionfailure_type",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_moneytype",
										"bank_transactionfailure_money",
										"bank_transactionfailure_warning" },
								"01010006", "06261633", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// Card name and unit are optional in this layout.
			if (ivm(matchFlagMap, "k_shibai")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"*bank_transactionfailure_cardname",
										"bank_transactionfailure_date",
										"bank_transactionfailure_time",
										"bank_transactionfailure_type",
										"bank_transactionfailure_moneytype",
										"bank_transactionfailure_money",
										"*bank_transactionfailure_unit",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_ad_content_arr" },
								"01010006", "06261651", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_weichengg")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_cardname",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_warning" },
								"01010006", "06271059", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_weichengg")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_cardname",
										"bank_transactionfailure_moneytype",
										"bank_transactionfailure_money",
										"bank_transactionfailure_unit",
										"bank_transactionfailure_type" },
								"01010006", "07021047", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// Same key array as the first k_tuipiao template, under a different template code.
			if (ivm(matchFlagMap, "k_tuipiao")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_date",
										"bank_transactionfailure_type",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_moneytype",
										"bank_transactionfailure_money",
										"bank_transactionfailure_warning" },
								"01010006", "11071055", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			if (ivm(matchFlagMap, "k_weichengg")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_cardname",
										"bank_transactionfailure_reason",
										"bank_transactionfailure_type",
										"bank_transactionfailure_ad_content_arr" },
								"01010006", "11081530", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// Like 11081530 but with the type key optional.
			if (ivm(matchFlagMap, "k_weichengg")) {
				Map<String, Object> result = ParseUtilFinanceM
						.cm(
								smsContent,
								new String[] { "bank_transactionfailure_cardnum",
										"bank_transactionfailure_cardname",
										"bank_transactionfailure_reason",
										"*bank_transactionfailure_type",
										"bank_transactionfailure_ad_content_arr" },
								"01010006", "01041553", "MEIZUPAY", initData,
								"bank_transactionfailure_", null, smsDatas, "",
								"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
				if (result != null) {
					return result;
				}
			}
			// The last three templates run with no flag check, after every flag-gated one missed
			// or was skipped.
			Map<String, Object> mr = ParseUtilFinanceM.cm(
					smsContent,
					new String[] { "bank_transactionfailure_cardnum",
							"bank_transactionfailure_date",
							"bank_transactionfailure_moneytype",
							"bank_transactionfailure_money",
							"bank_transactionfailure_type",
							"bank_transactionfailure_warning" }, "01010006",
					"15181611", "MEIZUPAY", initData,
					"bank_transactionfailure_", null, smsDatas, "",
					"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
			if (mr != null) {
				return mr;
			}
			// Three keys only: card number, type and reason.
			mr = ParseUtilFinanceM.cm(smsContent,
					new String[] { "bank_transactionfailure_cardnum",
							"bank_transactionfailure_type",
							"bank_transactionfailure_reason" }, "01010006",
					"17211019", "MEIZUPAY", initData,
					"bank_transactionfailure_", null, smsDatas, "",
					"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
			if (mr != null) {
				return mr;
			}
			// Owner first, with no card number.
			mr = ParseUtilFinanceM.cm(smsContent,
					new String[] { "bank_transactionfailure_owner",
							"bank_transactionfailure_reason",
							"bank_transactionfailure_warning",
							"bank_transactionfailure_ad_content_arr" },
					"01010006", "17211036", "MEIZUPAY", initData,
					"bank_transactionfailure_", null, smsDatas, "",
					"\u62db\u5546\u94f6\u884c\u4ea4\u6613\u5931\u8d25", null, null, bankNamePair);
			if (mr != null) {
				return mr;
			}

			// Nothing matched: record @CORP_NAME and return null.
			initData.put("@CORP_NAME", "\u62db\u5546\u94f6\u884c");
			return null;
		}
		return null;
	}

    /**
     * Parser for sender indices 5 to 9 with bank_transactionfailure_ keys. The parameter named
     * timeout is the sender index, whiteListMatch plays the exclusion role and stopScene the force
     * role.
     */
    public static Map<String, Object> md51(Map<String, String> params,String msgcontent,HashMap<String, String> tempReturnMap,Map<String, String> ctxbigFlagMap,Map<String, String> ctxsmallFlagMap,int timeout,boolean whiteListMatch , boolean stopScene) throws Exception{
        // Scene code reused by the cut-off and by every template call below.
        String scenevl = "01010007";
        // Reads (haseq, index 5-9 and whiteListMatch false) or stopScene.
        if((haseq && eq(timeout,5, 6, 7, 8, 9) && (!whiteListMatch)) || stopScene ){
            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // "deft" holds whether the message mentions any failure keyword
            checkMap.put("deft", new String[]{ ""+isvm(msgcontent,"交易失败,未能受理,不成功,失败","","")});
            String[] deftMatch = checkMap.get("deft");
            
            // A failed screen records @CORP_NAME before the cut-off check.
            if((deftMatch != null && "false".equals(deftMatch[0]))){
                tempReturnMap.put("@CORP_NAME", "广发银行");
                return null;
            }
        	// Cut-off; reached only after the screen passed.
        	if(sameSceneBreak(params, scenevl)){
        		tempReturnMap.put("~sameSceneBreak", "true");
        		return null;
        	}
        			// Eight templates follow, each returning as soon as cm yields a map; none of
        			// them is flag-gated in this method.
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
        			// Date, type, amount and unit on top of card number and reason.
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
        			// Card number, reason, warning and advertising keys.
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
        			// Same key array as the first template under a different template code.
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
        			// The widest layout here, adding currency type, amount, unit and type to the
        			// card details.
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
        			// Again the key array of the first template, under a third code.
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
        			// Three keys: card number, type and warning.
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
        			// Like 16241142 but without the type key.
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
        			// All eight templates missed: record @CORP_NAME and return null.
        			tempReturnMap.put("@CORP_NAME", "广发银行");
        			return null;
        }else{
        	return null;
        }
    }
    /**
     * Parser for sender indices 108 to 114 with bank_transactionfailure_ keys: one screen, one
     * flag and a single template.
     */
    public static Map<String, Object> md52(Map<String, String> params,String msgcontent,HashMap<String, String> tempReturnMap,Map<String, String> ctxbigFlagMap,Map<String, String> ctxsmallFlagMap,int timeout,boolean whiteListMatch , boolean stopScene) throws Exception{
        String scenevl = "01010008";
        // Reads (haseq, index 108-114 and whiteListMatch false) or stopScene.
        if((haseq && eq(timeout,108, 109, 110, 111, 112, 113, 114) && (!whiteListMatch)) || stopScene ){
            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // "deft" holds whether the message mentions any failure keyword
            checkMap.put("deft", new String[]{ ""+isvm(msgcontent,"失败","","")});
            // k1 comes from a single keyword list distinct from the screen's.
            checkMap.put("k1", new String[]{ ""+isvm(msgcontent,"交易未成功","",""),"deft"});
            String[] deftMatch = checkMap.get("deft");
            
            // A failed screen records @CORP_NAME and returns null.
            if((deftMatch != null && "false".equals(deftMatch[0]))){
                tempReturnMap.put("@CORP_NAME", "民生银行");
                return null;
            }
        	if(sameSceneBreak(params, scenevl)){
        		tempReturnMap.put("~sameSceneBreak", "true");
        		return null;
        	}
        			Map<String, Object> result_;
        			// The only template, behind k1.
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
        			// Reached when k1 failed or the template missed.
        			tempReturnMap.put("@CORP_NAME", "民生银行");
        			return null;
        }else{
        	return null;
        }
    }
    /**
     * Parser for sender indices 57 to 107 with bank_transactionfailure_ keys. It screens the text,
     * sets three flags, and tries templates behind them in a fixed order.
     */
    public static Map<String, Object> md53(Map<String, String> params,String msgcontent,HashMap<String, String> tempReturnMap,Map<String, String> ctxbigFlagMap,Map<String, String> ctxsmallFlagMap,int timeout,boolean whiteListMatch , boolean stopScene) throws Exception{
        String scenevl = "01010011";
        // Reads (haseq, index 57-107 and whiteListMatch false) or stopScene.
        if((haseq && eq(timeout,57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107) && (!whiteListMatch)) || stopScene ){
            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // "deft" holds whether the message mentions any failure keyword
            checkMap.put("deft", new String[]{ ""+isvm(msgcontent,"交易不成功,已取消,交易未成功","","")});
            // Three flags, k_ye, k_qm and k_ydbz, each from its own keyword.
            checkMap.put("k_ye", new String[]{ ""+isvm(msgcontent,"可取现余额","",""),"deft"});
            checkMap.put("k_qm", new String[]{ ""+isvm(msgcontent,"中信信用卡","",""),"deft"});
            checkMap.put("k_ydbz", new String[]{ ""+isvm(msgcontent,"额度不足","",""),"deft"});
            String[] deftMatch = checkMap.get("deft");
            
            // A failed screen records @CORP_NAME before the cut-off check.
            if((deftMatch != null && "false".equals(deftMatch[0]))){
                tempReturnMap.put("@CORP_NAME", "中信银行");
                return null;
            }
        	if(sameSceneBreak(params, scenevl)){
        		tempReturnMap.put("~sameSceneBreak", "true");
        		return null;
        	}
        			Map<String, Object> result_;
        			// Template order: k_ye,k_qm first, then two k_ydbz templates, two k_qm
        			// templates and two more k_ydbz ones. The first match wins.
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
        			if(ivm(checkMap,"k_ydbz")){
        			// Templates 01080944 and 01080938 share one key array and the same flag, and
        			// differ only in template code.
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
        			if(ivm(checkMap,"k_qm")){
        			// Card number, date, time, type and the amount set.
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
        			// The same amount layout as 01081010 without date and time.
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
        			if(ivm(checkMap,"k_ydbz")){
        			// Templates 01091003 and 01091007 share a key array under k_ydbz.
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
        			// No flag-gated template matched: record @CORP_NAME and return null.
        			tempReturnMap.put("@CORP_NAME", "中信银行");
        			return null;
        }else{
        	return null;
        }
    }
    /**
     * Parser for sender indices 10 to 33 with bank_transactionfailure_ keys: a screen, four flags
     * and four templates.
     */
    public static Map<String, Object> md54(Map<String, String> params,String msgcontent,HashMap<String, String> tempReturnMap,Map<String, String> ctxbigFlagMap,Map<String, String> ctxsmallFlagMap,int timeout,boolean whiteListMatch , boolean stopScene) throws Exception{
        String scenevl = "01010012";
        // Reads (haseq, index 10-33 and whiteListMatch false) or stopScene.
        if((haseq && eq(timeout,10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33) && (!whiteListMatch)) || stopScene ){
            Map<String, String[]> checkMap = new HashMap<String, String[]>();
            // "deft" holds whether the message mentions any failure keyword
            checkMap.put("deft", new String[]{ ""+isvm(msgcontent,"交易失败,失败交易","","")});
            // Four flags; k_sb uses the same keyword list as the screen.
            checkMap.put("k_xyk", new String[]{ ""+isvm(msgcontent,"兴业信用卡","",""),"deft"});
            checkMap.put("k_sb", new String[]{ ""+isvm(msgcontent,"交易失败,失败交易","",""),"deft"});
            checkMap.put("k_xf", new String[]{ ""+isvm(msgcontent,"发生","",""),"deft"});
            checkMap.put("k_zt", new String[]{ ""+isvm(msgcontent,"处于被保护状态","",""),"deft"});
            String[] deftMatch = checkMap.get("deft");
            
            // A failed screen records @CORP_NAME before the cut-off check.
            if((deftMatch != null && "false".equals(deftMatch[0]))){
                tempReturnMap.put("@CORP_NAME", "兴业银行");
                return null;
            }
        	if(sameSceneBreak(params, scenevl)){
        		tempReturnMap.put("~sameSceneBreak", "true");
        		return null;
        	}
        			Map<String, Object> result_;
        			// Flag names grow from k_xyk,k_sb to three-flag names; how ivm combines them
        			// is set in ParseUtilCommon.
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
        			// Adds k_zt to the combined flag name.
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
        			// Combined name with k_xf; type is optional in this layout.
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
        			// Back to k_xyk,k_sb with a date, time, amount and warning layout.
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
        			// No template matched: record @CORP_NAME and return null.
        			tempReturnMap.put("@CORP_NAME", "兴业银行");
        			return null;
        }else{
        	return null;
        }
    }

    public static Map<String, Object> md55(Map<String, String> sceneMap, String message, HashMap<String, String> resultMap, Map<String, String> extMap, Map<String, String> extraMap, int code, boolean excluded, boolean force) throws Exception {
        // Null until a template matches, and still null when the gate is closed.
        Map<String, Object> result = null;
        // The fully qualified names mean the same as elsewhere: (haseq, index 34-56 and excluded
        // false) or force.
        if(((ParseUtilFinanceM.haseq && ParseUtilFinanceM.eq(code, new int[]{34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56}))) && !excluded || force) {
            Map<String, String[]> keyMatches = new HashMap();
            // The screen uses one keyword; k_tuikuan and k_leixing use their own lists.
            keyMatches.put("deft", new String[]{"" + ParseUtilFinanceM.isvm(message, "失败", "", "")});
            keyMatches.put("k_tuikuan", new String[]{"" + ParseUtilFinanceM.isvm(message, "交易失败,还款失败,失败", "", ""), "deft"});
            keyMatches.put("k_leixing", new String[]{"" + ParseUtilFinanceM.isvm(message, "导致,消费,授权交易,授权完成交易", "", ""), "deft"});
            String[] deftMatch = keyMatches.get("deft");
            // A failed screen records @CORP_NAME and returns null.
            if(deftMatch != null && "false".equals(deftMatch[0])) {
                resultMap.put("@CORP_NAME", "平安银行");
                return null;
            }

            // The cut-off runs only after the screen passed.
            if(ParseUtilFinanceM.sameSceneBreak(sceneMap, "01010013")) {
                resultMap.put("~sameSceneBreak", "true");
                return null;
            }

            String[] bankNameEntry = new String[]{"bank_transactionfailure_bankname", "平安银行"};
            // Three k_tuikuan templates and one k_leixing template come in the order written; a
            // k_tuikuan template is tried both before and after the k_leixing one.
            if(ParseUtilFinanceM.ivm(keyMatches, "k_tuikuan")) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_moneytype", "bank_transactionfailure_money", "bank_transactionfailure_reason", "bank_transactionfailure_creditmoney", "bank_transactionfailure_ad_content_arr"}, "01010013", "03191140", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k_tuikuan")) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_month", "bank_transactionfailure_reason", "bank_transactionfailure_moneytype", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010013", "03251157", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k_leixing")) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_time", "*bank_transactionfailure_reason", "bank_transactionfailure_type", "bank_transactionfailure_moneytype", "bank_transactionfailure_money", "*bank_transactionfailure_creditmoney", "bank_transactionfailure_ad_content_arr"}, "01010013", "03181623", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k_tuikuan")) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_date", "bank_transactionfailure_type", "bank_transactionfailure_tradenum", "bank_transactionfailure_ad_content_arr"}, "01010013", "11271055", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

			// Unconditional template. If it matches, control skips the block below and reaches the
			// final return with this map.
			result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_date", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010013", "17121458", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
            // Only on a miss: try one more template, and if that also misses, record @CORP_NAME
            // and return null.
            if(result == null) {
				result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_date", "bank_transactionfailure_time", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_reason", "bank_transactionfailure_ad_content_arr"}, "01010013", "17130954", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "平安银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }

                resultMap.put("@CORP_NAME", "平安银行");
                return null;
            }
        }

        // Reached with null when the gate was closed, or with the 17121458 match.
        return result;
    }

    /**
     * Parser for sender indices 115 to 128 with bank_transactionfailure_ keys: a screen, two
     * flags, and three templates behind k1.
     */
    public static Map<String, Object> md56(Map<String, String> sceneMap, String message, HashMap<String, String> resultMap, Map<String, String> extMap, Map<String, String> extraMap, int code, boolean excluded, boolean force) throws Exception {
        // Stays null on the closed-gate path and is returned as such at the end.
        Map<String, Object> result = null;
        // Reads (haseq, index 115-128 and excluded false) or force.
        if(((ParseUtilFinanceM.haseq && ParseUtilFinanceM.eq(code, new int[]{115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128}))) && !excluded || force) {
            Map<String, String[]> keyMatches = new HashMap();
            // Six-entry screen list; k1 and k2 have their own lists.
            keyMatches.put("deft", new String[]{"" + ParseUtilFinanceM.isvm(message, "失败,被退票,已过期,不成功,未成功,扣款", "", "")});
            keyMatches.put("k1", new String[]{"" + ParseUtilFinanceM.isvm(message, "可用额度不足,消费,扣款", "", ""), "deft"});
            keyMatches.put("k2", new String[]{"" + ParseUtilFinanceM.isvm(message, "预授权,网上消费", "", ""), "deft"});
            String[] deftMatch = keyMatches.get("deft");
            // A failed screen records @CORP_NAME before the cut-off check.
            if(deftMatch != null && "false".equals(deftMatch[0])) {
                resultMap.put("@CORP_NAME", "光大银行");
                return null;
            }

            if(ParseUtilFinanceM.sameSceneBreak(sceneMap, "01010014")) {
                resultMap.put("~sameSceneBreak", "true");
                return null;
            }

            String[] bankNameEntry = new String[]{"bank_transactionfailure_bankname", "光大银行"};
            // All three templates sit behind k1, and k2 is built but tested by none of them; they
            // differ in whether reason or date is requested.
            if(ParseUtilFinanceM.ivm(keyMatches, "k1")) {
                result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_reason", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010014", "03181841", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "光大银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k1")) {
                result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010014", "07091842", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "光大银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            if(ParseUtilFinanceM.ivm(keyMatches, "k1")) {
                result = ParseUtilFinanceM.cm(message, new String[]{"bank_transactionfailure_cardnum", "bank_transactionfailure_cardname", "bank_transactionfailure_date", "bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit", "bank_transactionfailure_ad_content_arr"}, "01010014", "01051736", "MEIZUPAY", resultMap, "bank_transactionfailure_", null, sceneMap, "", "光大银行交易失败", (String[][]) null, (String[][]) null, bankNameEntry);
                if(result != null) {
                    return result;
                }
            }

            // No template matched: record @CORP_NAME and return null.
            resultMap.put("@CORP_NAME", "光大银行");
            return null;
        }

        // Only reached when the gate was closed; result is still null.
        return result;
    }

// Credit card repayment parsers for several banks: each checks the message against known
// keywords and templates and builds the parsed result.
    public static Map<String,Object> md81(final  Map<String,String> msg, String content, HashMap<String, String> filterParams, final Map<String, String> templateDataMap, Map<String, String> valueCacheMap,int matchId,boolean isBlack,boolean isPdu) throws Exception {
    	// Null until the gate opens; after that it points at the flag map built below.
    	Map< String, String[]> tempWildcardHashMap = null;
    	// isBlack==false is the exclusion test and isPdu the force flag; without force, the sender
    	// index must be 0 to 4.
    	if((haseq && (eq(matchId,0,1,2,3,4)) && isBlack==false) || isPdu) {
    		Map<String, String[]> wildcardHashMap_single = new HashMap<String, String[]>();
    		// The screen uses one keyword. The seven k_ flags below each have their own list, and
    		// some share entries with each other.
    		wildcardHashMap_single.put("deft",new String[]{"" + isvm(content,"信用卡", "", "")});
    		wildcardHashMap_single.put("k_shikou",new String[]{"" + isvm(content,"实扣", "", ""),"deft"});
    		wildcardHashMap_single.put("k_quanhuan",new String[]{"" + isvm(content,"全部还清", "", ""),"deft"});
    		wildcardHashMap_single.put("k_changhuan",new String[]{"" + isvm(content,"偿还", "", ""),"deft"});
    		wildcardHashMap_single.put("k_huanqing",new String[]{"" + isvm(content,"账单已还清", "", ""),"deft"});
    		wildcardHashMap_single.put("k_shoudao",new String[]{"" + isvm(content,"信用卡收到,收到款项,信用卡还款", "", ""),"deft"});
    		wildcardHashMap_single.put("k_huankuan",new String[]{"" + isvm(content,"日还款", "", ""),"deft" });
    		wildcardHashMap_single.put("k_shiji",new String[]{"" + isvm(content,"实际扣款,信用卡还款", "", ""),"deft"});
    		tempWildcardHashMap = wildcardHashMap_single;

    		String[] booleanValue = tempWildcardHashMap.get("deft");
    		// A failed screen records @CORP_NAME and returns null.
    		if(booleanValue != null && "false".equals(booleanValue[0])){
    			filterParams.put("@CORP_NAME", "招商银行");
    			return null ;
    		}
    		// Cut-off; reached only after the screen passed.
    		if(sameSceneBreak(msg,"01004006")){
    			filterParams.put("~sameSceneBreak", "true");
    			return null;
    		}
    		Map<String , Object> matchResult = null;
    		// Name pair using the bank_cardclear_ family, passed last to every template.
    		String [] corpNameArray = new String[]{"bank_cardclear_bankname","招商银行"};
    		// Every template here follows the same pattern. The flag test comes first, so cm runs
    		// only when ivm accepts the flag, and the assignment inside the condition keeps the
    		// map that is returned.
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr"}, "01004006","01161015","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr"}, "01004006","10231334","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr"}, "01004006","10231335","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","*bank_cardclear_creditmoney"}, "01004006","01160920","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","*bank_cardclear_creditmoney"}, "01004006","10231127","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_state","bank_cardclear_creditmoney"}, "01004006","01160959","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_state","bank_cardclear_ad_content_arr"}, "01004006","10231143","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		// Flags interleave from here on. When several flags pass, the written order, not the
    		// flag, decides which template is tried first.
    		if(ivm(tempWildcardHashMap,"k_shikou") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","*bank_cardclear_date","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_unit","bank_cardclear_money","*bank_cardclear_balance"}, "01004006","02121626","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_huankuan") && (matchResult = cm(content,new String[]{"bank_cardclear_owner","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_creditmoney"}, "01004006","01161148","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"}, "01004006","01162015","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shiji") && (matchResult = cm(content,new String[]{"bank_cardclear_moneytype","bank_cardclear_warning","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"}, "01004006","06271721","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		// Two currency and amount pairs with a credit limit key, behind k_quanhuan.
    		if(ivm(tempWildcardHashMap,"k_quanhuan") && (matchResult = cm(content,new String[]{"bank_cardclear_owner","bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_moneytype2","bank_cardclear_money2","bank_cardclear_creditmoney","bank_cardclear_ad_content_arr"}, "01004006","06261620","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_changhuan") && (matchResult = cm(content,new String[]{"bank_cardclear_replydate","bank_cardclear_moneytype","bank_cardclear_type","bank_cardclear_money","bank_cardclear_unit"}, "01004006","06271007","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_huanqing") && (matchResult = cm(content,new String[]{"bank_cardclear_month","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_moneytype2","bank_cardclear_money2","bank_cardclear_warning"}, "01004006","06271112","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"}, "01004006","06271550","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_huankuan") && (matchResult = cm(content,new String[]{"bank_cardclear_owner","bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","*bank_cardclear_creditmoney"}, "01004006","06271554","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shikou") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_money"}, "01004006","11051225","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_shoudao") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr"}, "01004006","12011739","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k_quanhuan") && (matchResult = cm(content,new String[]{"bank_cardclear_owner","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_moneytype2","bank_cardclear_money2","bank_cardclear_creditmoney","bank_cardclear_ad_content_arr"}, "01004006","12101555","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","招商银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		// No template matched: record @CORP_NAME and return null.
    		filterParams.put("@CORP_NAME", "招商银行");
    		return null;
    	}
    	return null ;
    }
    
    /**
     * Parser for sender indices 5 to 9 with bank_cardclear_ keys: a screen, three flags and three
     * templates.
     */
    public static Map<String,Object> md82(final  Map<String,String> msg, String content, HashMap<String, String> filterParams, final Map<String, String> templateDataMap, Map<String, String> valueCacheMap,int matchId,boolean isBlack,boolean isPdu) throws Exception {
    	Map< String, String[]> tempWildcardHashMap = null;
    	// isBlack==false is the exclusion test and isPdu the force flag.
    	if((haseq && (eq(matchId,5,6,7,8,9)) && isBlack==false) || isPdu) {
    		Map<String, String[]> wildcardHashMap_single = new HashMap<String, String[]>();
    		wildcardHashMap_single.put("deft",new String[]{"" + isvm(content,"还款,实扣", "", "")});
    		wildcardHashMap_single.put("k1",new String[]{"" + isvm(content,"还款成功,分还款", "", ""),"deft"});
    		wildcardHashMap_single.put("k2",new String[]{"" + isvm(content,"自动转账", "", ""),"deft"});
    		wildcardHashMap_single.put("k3",new String[]{"" + isvm(content,"信用卡还款", "", ""),"deft"});
    		tempWildcardHashMap = wildcardHashMap_single;

    		String[] booleanValue = tempWildcardHashMap.get("deft");
    		// A failed screen records @CORP_NAME and returns null.
    		if(booleanValue != null && "false".equals(booleanValue[0])){
    			filterParams.put("@CORP_NAME", "广发银行");
    			return null ;
    		}
    		if(sameSceneBreak(msg,"01004007")){
    			filterParams.put("~sameSceneBreak", "true");
    			return null;
    		}
    		Map<String , Object> matchResult = null;
    		String [] corpNameArray = new String[]{"bank_cardclear_bankname","广发银行"};
    		// The two k1 templates run first; a match returns the map immediately.
    		if(ivm(tempWildcardHashMap,"k1") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr"}, "01004007","01241041","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","广发银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k1") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit"}, "01004007","02141800","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","广发银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		// Tried under the combined flag name k2,k3; warning is optional here.
    		if(ivm(tempWildcardHashMap,"k2,k3") && (matchResult = cm(content,new String[]{"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_month","bank_cardclear_moneytype","bank_cardclear_state","bank_cardclear_deductmoney","bank_cardclear_money","*bank_cardclear_warning"}, "01004007","04181740","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","广发银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		// No template matched: record @CORP_NAME and return null.
    		filterParams.put("@CORP_NAME", "广发银行");
    		return null;
    	}
    	return null ;
    }
    
    /**
     * Parser for sender indices 108 to 114 with bank_cardclear_ keys: a screen, two flags and
     * three templates.
     */
    public static Map<String,Object> md83(final  Map<String,String> msg, String content, HashMap<String, String> filterParams, final Map<String, String> templateDataMap, Map<String, String> valueCacheMap,int matchId,boolean isBlack,boolean isPdu) throws Exception {
    	Map< String, String[]> tempWildcardHashMap = null;
    	// isBlack==false is the exclusion test and isPdu the force flag.
    	if((haseq && (eq(matchId,108,109,110,111,112,113,114)) && isBlack==false) || isPdu) {
    		Map<String, String[]> wildcardHashMap_single = new HashMap<String, String[]>();
    		wildcardHashMap_single.put("deft",new String[]{"" + isvm(content,"实扣,请款", "", "")});
    		wildcardHashMap_single.put("k1",new String[]{"" + isvm(content,"应扣", "", ""),"deft"});
    		wildcardHashMap_single.put("k2",new String[]{"" + isvm(content,"入账成功", "", ""),"deft"});
    		tempWildcardHashMap = wildcardHashMap_single;

    		String[] booleanValue = tempWildcardHashMap.get("deft");
    		// A failed screen records @CORP_NAME and returns null.
    		if(booleanValue != null && "false".equals(booleanValue[0])){
    			filterParams.put("@CORP_NAME", "民生银行");
    			return null ;
    		}
    		if(sameSceneBreak(msg,"01004008")){
    			filterParams.put("~sameSceneBreak", "true");
    			return null;
    		}
    		Map<String , Object> matchResult = null;
    		String [] corpNameArray = new String[]{"bank_cardclear_bankname","民生银行"};
    		// k1 templates come first and third, with k2's template between them; the first match
    		// wins.
    		if(ivm(tempWildcardHashMap,"k1") && (matchResult = cm(content,new String[]{"bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_moneytype2","bank_cardclear_deductmoney","bank_cardclear_money"}, "01004008","02141715","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","民生银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k2") && (matchResult = cm(content,new String[]{"bank_cardclear_cardname","bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_money","bank_cardclear_unit","bank_cardclear_state","bank_cardclear_warning","bank_cardclear_ad_content_arr"}, "01004008","07081027","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","民生银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		if(ivm(tempWildcardHashMap,"k1") && (matchResult = cm(content,new String[]{"bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_money"}, "01004008","11141359","MEIZUPAY", filterParams,"bank_cardclear_", null, msg, "","民生银行信用卡还款", null, null,corpNameArray)) != null){
    			return matchResult;
    		}
    		// No template matched: record @CORP_NAME and return null.
    		filterParams.put("@CORP_NAME", "民生银行");
    		return null;
    	}
    	return null ;
    }

	/**
	 * Parser for sender indices 129 to 138 with bank_cardclear_ keys: a screen, three flags and
	 * three templates.
	 */
	public static Map<String, Object> md84(Map<String, String> breaker, String messageBody,
			HashMap<String, String> fetchResMap, Map<String, String> itemCodeMap, Map<String, String> itemCodeValueMap, int ad_label,
			boolean isTest, boolean verify) throws Exception {
		// Never assigned, so every return of resultMap below returns null; only tmpMap carries a
		// match out.
		Map<String, Object> resultMap = null;
		// Here isTest is the boolean parameter in the exclusion role, not the static field, and
		// verify is the force flag.
		if (haseq && eq(ad_label,129,130,131,132,133,134,135,136,137,138) && !isTest || verify) {
			Map<String, String[]> valueStateInfo = new HashMap<String, String[]>();
			// Screen built from a three-entry list.
			valueStateInfo.put("deft", new String[] { "" + isvm(messageBody,
					"还款金额,实扣人民币,到帐人民币", "", "") });
			valueStateInfo.put("k_ka", new String[] { "" + isvm(messageBody, "华夏金卡信用卡", "", ""),
					"deft" });
			valueStateInfo.put("k_leix", new String[] { "" + isvm(messageBody,

					"银联跨行还款,渠道还款", "", ""), "deft" });
			valueStateInfo
					.put("k_kk", new String[] { "" + isvm(messageBody, "未全部扣款", "", ""), "deft" });
			String[] value_deft = valueStateInfo.get("deft");
			// A failed screen records @CORP_NAME and returns null.
			if (value_deft != null && "false".equals(value_deft[0])) {
				fetchResMap.put("@CORP_NAME", "华夏银行");
				return resultMap;
			}

			if (sameSceneBreak(breaker, "01004010")) {
				fetchResMap.put("~sameSceneBreak", "true");
				return resultMap;
			}

			Map<String, Object> tmpMap = null;
			String[] storedParam = new String[] { "bank_cardclear_bankname", "华夏银行" };

			// The combined k_ka,k_leix template runs first, then k_kk, then k_leix alone.
			if (ivm(valueStateInfo, "k_ka,k_leix")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_type",
								"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_ad_content_arr" },
						"01004010", "10291611", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"华夏银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_kk")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_deductmoney", "bank_cardclear_unit", "bank_cardclear_money",
								"bank_cardclear_ad_content_arr" },
						"01004010", "01121116", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"华夏银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_leix")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_date",
								"bank_cardclear_type", "bank_cardclear_moneytype", "bank_cardclear_money",
								"bank_cardclear_unit",
								"bank_cardclear_warning" },
						"01004010", "01120951", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"华夏银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// No template matched: record @CORP_NAME and return null.
			fetchResMap.put("@CORP_NAME", "华夏银行");
			return resultMap;
		}
		return resultMap;
	}

	/**
	 * Parser for sender indices 57 to 107 with bank_cardclear_ keys: a screen, four flags and six
	 * templates.
	 */
	public static Map<String, Object> md85(Map<String, String> breaker, String messageBody,
			HashMap<String, String> fetchResMap, Map<String, String> itemCodeMap, Map<String, String> itemCodeValueMap, int ad_label,
			boolean isTest, boolean verify) throws Exception {
		Map<String, Object> resultMap = null;
		// isTest is the parameter here, in the exclusion role; verify is the force flag.
		if (haseq && eq(ad_label,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99,100,101,102,103,104,105,106,107) && !isTest || verify) {
			Map<String, String[]> valueStateInfo = new HashMap<String, String[]>();
			// Four-entry screen list; the four flags below use their own lists.
			valueStateInfo.put("deft", new String[] { "" + isvm(messageBody,
					"还款人民币,自动转账扣款,还款金额,信用卡还款", "", "") });
			valueStateInfo.put("k_kouk",
					new String[] { "" + isvm(messageBody, "自动转账扣款", "", ""), "deft" });
			valueStateInfo.put("k_huanq", new String[] {
					"" + isvm(messageBody, "账单全额已还清,账单最低额已还清", "","" ), "deft" });
			valueStateInfo.put("k_huank", new String[] { "" + isvm(messageBody,
					"还款,还款金额存入您的还款账户,金额以入账为准", "", ""), "deft" });
			valueStateInfo.put("k_qt",
					new String[] { "" + isvm(messageBody, "金额以入账为准", "", ""), "deft" });
			String[] value_deft = valueStateInfo.get("deft");
			// A failed screen records @CORP_NAME and returns null.
			if (value_deft != null && "false".equals(value_deft[0])) {
				fetchResMap.put("@CORP_NAME", "中信银行");
				return resultMap;
			}

			if (sameSceneBreak(breaker, "01004011")) {
				fetchResMap.put("~sameSceneBreak", "true");
				return resultMap;
			}

			Map<String, Object> tmpMap = null;
			String[] storedParam = new String[] { "bank_cardclear_bankname", "中信银行" };
			// Templates alternate between k_huank and the combined name k_kouk,k_huanq, three of
			// each, in the order written.
			if (ivm(valueStateInfo, "k_huank")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
								"bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_ad_content_arr" },
						"01004011", "07091132", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// Second currency, amount and unit keys are optional in this layout.
			if (ivm(valueStateInfo, "k_kouk,k_huanq")) {
				tmpMap = cm(messageBody, new String[] { "bank_cardclear_cardnum",
						"bank_cardclear_replydate", "bank_cardclear_type", "bank_cardclear_moneytype",
						"bank_cardclear_money", "bank_cardclear_unit", "*bank_cardclear_moneytype2",
						"*bank_cardclear_money2", "*bank_cardclear_unit2",
						"bank_cardclear_month" },
						"01004011", "07091137", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_huank")) {
				// Only three keys: amount, unit and reply time.
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_replytime" }, "01004011",
						"09191534", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_kouk,k_huanq")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
								"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_money2", "bank_cardclear_month" },
						"01004011", "10291534", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_huank")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_type",
								"bank_cardclear_cardnum", "bank_cardclear_money" },
						"01004011", "01081818", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_kouk,k_huanq")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
								"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_warning" },
						"01004011", "01081124", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"中信银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// No template matched: record @CORP_NAME and return null.
			fetchResMap.put("@CORP_NAME", "中信银行");
			return resultMap;
		}
		return resultMap;
	}

	/**
	 * Parser for sender indices 10 to 33 with bank_cardclear_ keys: a screen, seven flags and four
	 * templates.
	 */
	public static Map<String, Object> md86(Map<String, String> breaker, String messageBody,
			HashMap<String, String> fetchResMap, Map<String, String> itemCodeMap, Map<String, String> itemCodeValueMap, int ad_label,
			boolean isTest, boolean verify) throws Exception {
		Map<String, Object> resultMap = null;
		// isTest is the parameter in the exclusion role; verify is the force flag.
		if (haseq && eq(ad_label,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33) && !isTest || verify) {
			Map<String, String[]> valueStateInfo = new HashMap<String, String[]>();
			// Three-entry screen list; the flags below each use their own list.
			valueStateInfo.put("deft", new String[] { "" + isvm(messageBody,
					"信用卡还款,自扣关系,缴费易还款", "", "") });
			valueStateInfo.put("k_zc", new String[] {
					"" + isvm(messageBody, "信用卡还款支出", "", ""), "deft" });
			valueStateInfo.put("k_ye",
					new String[] { "" + isvm(messageBody, "余额", "", ""), "deft" });
			valueStateInfo.put("k_xyk",
					new String[] { "" + isvm(messageBody, "兴业信用卡", "", ""), "deft" });
			valueStateInfo.put("k_hk",
					new String[] { "" + isvm(messageBody, "还款", "", ""), "deft" });
			valueStateInfo.put("k_yk",
					new String[] { "" + isvm(messageBody, "应扣", "", ""), "deft" });
			valueStateInfo.put("k_rz",
					new String[] { "" + isvm(messageBody, "成功入账", "", ""), "deft" });
			valueStateInfo.put("k_kh",
					new String[] { "" + isvm(messageBody, "卡号后四位", "", ""), "deft" });
			String[] value_deft = valueStateInfo.get("deft");
			// A failed screen records @CORP_NAME and returns null.
			if (value_deft != null && "false".equals(value_deft[0])) {
				fetchResMap.put("@CORP_NAME", "兴业银行");
				return resultMap;
			}

			if (sameSceneBreak(breaker, "01004012")) {
				fetchResMap.put("~sameSceneBreak", "true");
				return resultMap;
			}

			Map<String, Object> tmpMap = null;
			String[] storedParam = new String[] { "bank_cardclear_bankname", "兴业银行" };
			// The key array lists the card number key twice, both times marked optional, around
			// the card name.
			if (ivm(valueStateInfo, "k_yk,k_xyk")) {
				tmpMap = cm(messageBody,
						new String[] { "*bank_cardclear_cardnum", "bank_cardclear_cardname",
								"*bank_cardclear_cardnum", "bank_cardclear_deductmoney",
								"*bank_cardclear_unit", "bank_cardclear_date",
								"bank_cardclear_money" },
						"01004012", "03181418", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"兴业银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// Three-flag name: k_xyk,k_rz,k_kh.
			if (ivm(valueStateInfo, "k_xyk,k_rz,k_kh")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_date", "bank_cardclear_cardname", "bank_cardclear_cardnum",
								"bank_cardclear_type", "bank_cardclear_money", "bank_cardclear_unit",
								"bank_cardclear_replydate", "bank_cardclear_state" },
						"01004012", "07101342", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"兴业银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_xyk,k_hk")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
								"bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_money",
								"bank_cardclear_moneytype" },
						"01004012", "08201448", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"兴业银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// k_zc,k_ye template comes last, with balance required.
			if (ivm(valueStateInfo, "k_zc,k_ye")) {
				tmpMap = cm(messageBody, new String[] { "bank_cardclear_replydate",
						"bank_cardclear_replytime", "bank_cardclear_cardnum", "bank_cardclear_type",
						"bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_balance" },
						"01004012", "08201500", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"兴业银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// No template matched: record @CORP_NAME and return null.
			fetchResMap.put("@CORP_NAME", "兴业银行");
			return resultMap;
		}
		return resultMap;
	}

	/**
	 * Parser for sender indices 34 to 56 with bank_cardclear_ keys: a screen, two flags and three
	 * templates.
	 */
	public static Map<String, Object> md87(Map<String, String> breaker, String messageBody,
			HashMap<String, String> fetchResMap, Map<String, String> itemCodeMap, Map<String, String> itemCodeValueMap, int ad_label,
			boolean isTest, boolean verify) throws Exception {
		Map<String, Object> resultMap = null;
		// isTest is the parameter in the exclusion role; verify is the force flag.
		if (haseq && eq(ad_label,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56) && !isTest || verify) {
			Map<String, String[]> valueStateInfo = new HashMap<String, String[]>();
			valueStateInfo.put("deft", new String[] { "" + isvm(messageBody,
					"还款RMB,还款成功,还款扣款", "", "") });
			// k_edu and k_huankuan each come from their own list; k_huankuan shares two entries
			// with the screen.
			valueStateInfo.put("k_edu",
					new String[] { "" + isvm(messageBody, "可用额度", "", ""), "deft" });
			valueStateInfo.put("k_huankuan", new String[] {
					"" + isvm(messageBody, "还款RMB,还款成功,扣款成功", "", ""), "deft" });

			String[] value_deft = valueStateInfo.get("deft");
			// A failed screen records @CORP_NAME and returns null.
			if (value_deft != null && "false".equals(value_deft[0])) {
				fetchResMap.put("@CORP_NAME", "平安银行");
				return resultMap;
			}

			if (sameSceneBreak(breaker, "01004013")) {
				fetchResMap.put("~sameSceneBreak", "true");
				return resultMap;
			}

			Map<String, Object> tmpMap = null;
			String[] storedParam = new String[] { "bank_cardclear_bankname", "平安银行" };
			// The k_edu template runs first and requires creditmoney; the two k_huankuan templates
			// follow.
			if (ivm(valueStateInfo, "k_edu")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardname", "bank_cardclear_replydate",
								"bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_money", "bank_cardclear_creditmoney",
								"bank_cardclear_ad_content_arr" },
						"01004013", "03251411", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"平安银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_huankuan")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_cardname", "bank_cardclear_replydate",
								"bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_money", "bank_cardclear_ad_content_arr" },
						"01004013", "03191012", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"平安银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			if (ivm(valueStateInfo, "k_huankuan")) {
				tmpMap = cm(messageBody,
						new String[] { "bank_cardclear_month", "bank_cardclear_type", "bank_cardclear_moneytype",
								"bank_cardclear_money", "bank_cardclear_ad_content_arr" },
						"01004013", "03251150", "MEIZUPAY", fetchResMap, "bank_cardclear_", null, breaker, "",
						"平安银行信用卡还款", (String[][]) null, (String[][]) null, storedParam);
				if (tmpMap != null) {
					return tmpMap;
				}
			}
			// No template matched: record @CORP_NAME and return null.
			fetchResMap.put("@CORP_NAME", "平安银行");
			return resultMap;
		}
		return resultMap;
	}

	// Builds the start/end phone set lazily on first lookup for the current number.
	static boolean pn(int key) {
		// The set lookup below happens on every call, whether or not pnum was still pending.
		if (pnum != null) {
			initStEndPhone(pnum);
			pnum = null;
		}
		// Membership in stEndPhone, which st and end fill and parseFuncMessage clears.
		return stEndPhone.contains(key);
	}

	/**
	 * Parser for sender indices 115 to 128 with bank_cardclear_ keys: a screen, three flags and
	 * three templates.
	 */
	public static Map<String, Object> md88(
			Map<String, String> parseParam, String smsString,
			HashMap<String, String> matchInfo,
			Map<String, String> phoneNumberMap, Map<String, String> markKey,
			int key, boolean markInfoFlag, boolean isSample)
			throws Exception {
		// Reads (haseq, index 115-128 and markInfoFlag false) or isSample.
		if ((haseq && eq(key, 115, 116, 117, 118, 119, 120, 121, 122, 123,
				124, 125, 126, 127, 128)
				&& !markInfoFlag) || isSample) {
			Map<String, String[]> entryKeyword = new HashMap<String, String[]>();
			// Four-entry screen list; the flags below each have their own list.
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
			// A failed screen records @CORP_NAME and returns null.
			if (deftArr != null && "false".equals(deftArr[0])) {
				matchInfo.put("@CORP_NAME", "光大银行");
				return null;
			}
			// Cut-off; only reached after the screen passed.
			if (ParseUtilFinanceM.sameSceneBreak(parseParam, "01004014")) {
				matchInfo.put("~sameSceneBreak", "true");
				return null;
			}
			Map<String, Object> filterRes = null;
			String[] bankInfo = new String[] { "bank_cardclear_bankname", "光大银行" };
			// Templates are tried under k1,k2,k3 first, then twice under k1,k2; the last needs
			// only card number and amount.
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
			// No template matched: record @CORP_NAME and return null.
			matchInfo.put("@CORP_NAME", "光大银行");
			return null;
		}
		return null;
	}

	/**
	 * Accepts exactly eleven characters starting with 13, 14, 15 or 18. Example: 13912345678
	 * passes, 16912345678 fails on the prefix and 1391234567 fails on length.
	 */
	static boolean sj(String tel) {
		return (tel.length() == 11 && (tel.startsWith("13")
				|| tel.startsWith("14") || tel.startsWith("15") || tel
				.startsWith("18")));
	}

	/**
	 * Validates a phone string after removing markKey, in three steps. First the optional sj
	 * shape, then an exact length when trueLen is positive, otherwise a ceiling when maxLen is
	 * positive.
	 */
	static boolean validPhone(String phone, String markKey, int trueLen,
			int maxLen, String phoneType) {
		// markKey is taken as literal text, not a regular expression.
		phone = phone.replaceFirst(java.util.regex.Pattern.quote(markKey), "");

		// The sj rule applies only when phoneType is exactly sj; any other value, including null,
		// skips it.
		if ("sj".equals(phoneType)) {
			if (!sj(phone)) {
				return false;
			}
		}

		// A positive trueLen demands that exact length and makes maxLen irrelevant. maxLen is used
		// only when trueLen is zero or negative, and with both non-positive any length passes.
		// Example: trueLen 0 and maxLen 8 accept 12345678 and reject 123456789.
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

	/**
	 * Adds key to stEndPhone when phone starts with markKey and the remainder passes validPhone.
	 * Example: phone 1065712345678, markKey 10657 and trueLen 8 leave 12345678, which is 8 long,
	 * so key is added.
	 */
	public static void st(String phone, int key,
			String markKey, int trueLen, int maxLen, String phoneType) {
		// Because startsWith has already held, the first occurrence that validPhone removes is the
		// leading one.
		if (phone.startsWith(markKey)) {
			if (validPhone(phone, markKey, trueLen, maxLen, phoneType)) {
				stEndPhone.add(key);
			}
		}
	}

	/**
	 * Entry point for one message. It sets up per-message static state, then calls the parsers in
	 * a fixed order and returns the first result that iv accepts, or null.
	 */
	public static Map<String, Object> parseFuncMessage(String smsPhone,
			String content, HashMap<String, String> matchInfo,
			boolean markInfoFlag, Map<String, String> parseParam) {
		// Holds the latest parser's result; only a result that passes iv is ever returned.
		Map<String, Object> filterRes = null;
		// Either input missing, as ParseUtilCommon.isNull judges, ends the call before any static
		// state is touched. The previous message's haseq, sets and test switch therefore stay as
		// they were.
		if (ParseUtilCommon.isNull(smsPhone) || ParseUtilCommon.isNull(content)) {
			return null;
		}
		// The two fixed entries are written first and the caller's entries are copied over them,
		// so a caller map with phoneNumber or content keys replaces them. This map is what every
		// parser passes to sameSceneBreak.
		Map<String, String> parseParamRef = new HashMap<String, String>();
		parseParamRef.put("phoneNumber", smsPhone);
		parseParamRef.put("content", content);
		// isTest is assigned on every path, so a value from an earlier message never carries over.
		if (parseParam != null && !parseParam.isEmpty()) {
			parseParamRef.putAll(parseParam);
			if ("true".equals(parseParam.get("isTest"))) {
				isTest = true;
			} else {
				isTest = false;
			}
		} else {
			isTest = false;
		}
		try {
			// Clearing the sets and resetting pnum and haseq before any parser runs is what makes
			// each parser see only this message's sender, since parsers read these fields instead
			// of receiving them.
			stEndPhone.clear();
			eqPhone.clear();
			pnum = smsPhone;
			// k is the sender's list index or -1, and every parser receives it as its gate code.
			int k = initeq(smsPhone);
			// haseq is true exactly when the sender is listed; every unforced gate needs it.
			haseq = k > -1;
			new HashMap<String, String>();
			// Call order fixes priority, because index ranges overlap between parsers: 0-4, for
			// example, is accepted by parseCmbLoanRepayment, md40, md50, md81 and md117. An
			// earlier parser that returns a valid map hides all later ones. markInfoFlag goes in
			// as each parser's exclusion flag, and false as its force flag.
			filterRes = ParseUtilFinanceM.parseCmbLoanRepayment(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			// iv decides acceptance. A null or rejected result moves on to the next parser, while
			// any @CORP_NAME or marker entries the parser wrote into matchInfo stay there.
			if (iv(filterRes)) {
				return filterRes;
			}
			// Sender indices 5 to 9 open this parser.
			filterRes = ParseUtilFinanceM.parseCgbLoanRepayment(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			// Sender indices 10 to 33.
			filterRes = ParseUtilFinanceM.parseCibLoanRepayment(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			// Sender indices 34 to 56, a range that md42, md55, md87 and md124 also accept later
			// in the order.
			filterRes = ParseUtilFinanceM.md23(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			// Indices 0 to 4, the same range as parseCmbLoanRepayment above.
			filterRes = ParseUtilFinanceM.md40(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			// Indices 57 to 107.
			filterRes = ParseUtilFinanceM.md41(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			// Indices 34 to 56; md23 has already had its chance for these senders.
			filterRes = ParseUtilFinanceM.md42(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			// Indices 108 to 114.
			filterRes = md45(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			// Indices 0 to 4 again.
			filterRes = md50(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			// md51 to md54 accept, in turn, indices 5-9, 108-114, 57-107 and 10-33.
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

			// Indices 34 to 56.
			filterRes = md55(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			// Indices 115 to 128.
			filterRes = md56(parseParamRef, content,
					matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}

			// md81 to md83 accept, in turn, indices 0-4, 5-9 and 108-114.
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
			
			// md84 to md87 accept, in turn, indices 129-138, 57-107, 10-33 and 34-56.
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

			// Indices 115 to 128.
			filterRes = ParseUtilFinanceM.md88(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			// md117 to md121 accept, in turn, indices 0-4, 5-9, 108-114 and 129-138.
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
			
			// Indices 57 to 107, followed by the 10-33 parser.
			filterRes = ParseUtilFinanceM.parseCiticBankTrade(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.parseIndustrialBankTrade(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			// Indices 34 to 56 and then 115 to 128 for the last parser in the order.
			filterRes = ParseUtilFinanceM.md124(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
			filterRes = ParseUtilFinanceM.parseGuangdaCardTrade(parseParamRef,
					content, matchInfo, null, null, k, markInfoFlag, false);
			if (iv(filterRes)) {
				return filterRes;
			}
			
		} catch (Exception e) {
			// Any exception from a parser or from ParseUtilCommon is printed and turns into a null
			// result. Parsers later in the order are not tried for this message.
			e.printStackTrace();
		}
		// Reached when every parser returned a result that iv rejected, or after an exception.
		return null;
	}

	/**
	 * Returns true only when markKey maps FOR_XY_SMORKING_TEST to true, in any letter case, and
	 * FOR_XY_SMORKING_TEST_FIRST_MATCH holds a prefix of sameScene; otherwise false. markKey is
	 * dereferenced directly, so it must not be null. parseFuncMessage always passes its own
	 * freshly built map.
	 */
	private static boolean sameSceneBreak(Map<String, String> markKey,
			String sameScene) {
		if ("true".equalsIgnoreCase(markKey.get("FOR_XY_SMORKING_TEST"))) {
			String firstMatch = markKey.get("FOR_XY_SMORKING_TEST_FIRST_MATCH");
			// Example: a first-match value of 01004 stops scenes 01004006 and 01004014 but lets
			// 01005006 run; a null value never stops anything.
			if (firstMatch != null && sameScene.startsWith(firstMatch)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Copies the first card value under markKey+oldSuffix onto the end of the value under
	 * markKey+newSuffix, offset times. The static isTest field selects the value layout: joined
	 * strings in test mode, String[] arrays otherwise. An offset of 0 or less leaves the map
	 * unchanged.
	 */
	public static void toReplays(Map<String, Object> map, String markKey, int offset, String oldSuffix, String newSuffix){
		 if(isTest){
			 // Only the part before the first separator is copied. String.split treats
			 // ParseUtilCommon.spilt as a regular expression.
			 String cardNum = ("" + map.get(markKey + oldSuffix)).split(ParseUtilCommon.spilt)[0];
			 // Example: old value 1234, new value A and offset 2 give A, 1234, 1234 joined by the
			 // separator.
			 for(int i = 0;i<offset;i++){
				 String mapCard = markKey + newSuffix;
				 String st = "" + map.get(mapCard);
				 map.put(mapCard, st + ParseUtilCommon.spilt +cardNum);
			 }
		 }else{
			 // Outside test mode the values are String[] arrays; a missing or empty old array
			 // skips the copy entirely.
			 String[] cardNums = (String[])map.get(markKey + oldSuffix);
			 if(cardNums!=null){
				 if(cardNums.length >=1){
					 String cardSuffix = cardNums[0];
					 for(int i = 0;i<offset;i++){
						 String mapCard = markKey + newSuffix;
						 String[] st = (String[])map.get(mapCard);
						 int len=st.length;   
						 // Each pass copies into an array one slot longer and puts the card value
						 // in the new last slot. Example: {A} with offset 2 becomes {A, 1234,
						 // 1234}.
						 st = Arrays.copyOf(st, len + 1);    
						 st[len] = cardSuffix;   
						 // The grown array replaces the stored one, so the next pass reads the
						 // longer array and appends after it.
						 map.put(mapCard, st);
					 }
				 }
			 }
		 }
	}
}
