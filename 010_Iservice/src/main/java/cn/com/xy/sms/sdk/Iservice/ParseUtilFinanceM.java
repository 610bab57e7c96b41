package cn.com.xy.sms.sdk.Iservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds the sender number list and the code sets filled while scanning a message; all state is
 * static, so it is shared by every caller.
 */
public class ParseUtilFinanceM {

	public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	private static boolean isTest = false;
	static List<String> eqpList = null;
	static HashSet<Integer> stEndPhone = null;
	static HashSet<Integer> eqPhone = null;
	static boolean haseq = false;
	static String pnum = null;
	
	static{
		// The list is copied into an ArrayList so it can grow; the array view from Arrays.asList
		// has a fixed size.
		eqpList = new ArrayList<String>();
		eqpList.addAll(Arrays.asList(getarr_0()));
		stEndPhone = new HashSet<Integer>();
		eqPhone = new HashSet<Integer>();
	}
		
	/**
	 * Returns null when parsing yields nothing or checkMatchCount rejects the result; otherwise
	 * returns the map built by makeMap.
	 */
	private static Map<String, Object> cm(String matchParam, String[] matchArray, String provinceName,
			String cityName, String messageContent, HashMap<String, String> replaceKeywords,
			String curBusinessId, Map<String, String> headerSenderInfo, Map<String, String> protocolFieldMap,
			String ruleProtocol, String filterProtocol, String[][] keywordFilterRules, String[][] contentFilterRules,
			String[] matchFieldNames) throws Exception {
		// 解析消息
		Map<String, Object> entityMap = ParseUtilCommon.parseMessage(matchParam, matchArray, provinceName, cityName,
				1, messageContent, replaceKeywords, curBusinessId, headerSenderInfo);

		if (entityMap != null) {
			// 验证解析结果
			boolean hasValidData = ParseUtilCommon.checkMatchCount(matchArray, entityMap, true);

			if (hasValidData) {
				Map<String, String> keywordMap = null;
				Map<String, String> contentMap = null;

				// 处理关键字过滤规则
				if (null != keywordFilterRules && keywordFilterRules.length > 0) {
					// Each rule must have at least two entries, or rule[1] throws. If a key
					// repeats, the later rule wins.
					keywordMap = new HashMap<String, String>();
					for (String[] rule : keywordFilterRules) {
						keywordMap.put(rule[0], rule[1]);
					}
				}

				// 处理内容过滤规则
				if (null != contentFilterRules && contentFilterRules.length > 0) {
					contentMap = new HashMap<String, String>();
					for (String[] rule : contentFilterRules) {
						contentMap.put(rule[0], rule[1]);
					}
				}

				// 生成结果Map
				entityMap = ParseUtilCommon.makeMap(protocolFieldMap, entityMap, provinceName, filterProtocol,
						cityName, curBusinessId, ruleProtocol, keywordMap, contentMap, matchFieldNames);
			} else {
				// Drops a partial parse so callers never see unchecked fields.
				entityMap = null;
			}
		}

		return entityMap;
	}
	
	/**
	 * Records code only when sms ends with eq and validPhone accepts it; a repeated code is stored
	 * once. A null sms throws.
	 */
	public static void end(String sms,int code,String eq,int minlen, int maxlen, String eqp){
		if(sms.endsWith(eq)){
			if (validPhone(sms, eq, minlen, maxlen, eqp)) {
				stEndPhone.add(code);
			}
		}
	}
	
	public static boolean eq(int code){
		return eqPhone.contains(code);
	}
	
	/**
	 * Returns true if code equals any of eqs; no values means false.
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
	
	static String[] getarr_0() {
		// The order of this list is significant, since initeq returns a position in it.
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
	
	public static int initeq(String phone) {
		// Returns the index of the first equal entry, or -1 if phone is not listed.
		return eqpList.indexOf(phone);
	}
		
	private static boolean isvm(String matchParam, String provinceName, String ruleProtocol) {
		return ParseUtilCommon.isValidMsg(matchParam, provinceName, ruleProtocol);
	}

	private static boolean isvm(String protocolFile, String operator, String name, String phone) {
		return ParseUtilCommon.isValidMsg(protocolFile, operator, name, phone);
	}

	private static boolean iv(Map<String, Object> entityMap) {
		return ParseUtilCommon.isValid(entityMap);
	}

	private static boolean ivm(Map<String, String[]> matchResult, String fieldName) {
		return ParseUtilCommon.isValidMatch(matchResult, fieldName);
	}

}
