/*
 * Keeps phone-number match results in static state shared by every call. parseFuncMessage resets
 * the two integer sets, records the number and sets the test flag; st and end add an index to
 * stEndPhone when the text around a fixed string passes validPhone; pn, eq and initeq then answer
 * lookups against that state. toReplays copies a first value onto another map key, using plain
 * strings in test mode and string arrays otherwise. parseFilteredMessage hands template parsing to
 * ParseUtilCommon and rejects results whose match count fails.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ParseUtilCasual {
	public static final String FOR_XY_SMORKING_TEST="FOR_XY_SMORKING_TEST";
	public static final String  FOR_XY_SMORKING_TEST_FIRST_MATCH="FOR_XY_SMORKING_TEST_FIRST_MATCH";
	/**
	 * Set on each parseFuncMessage call and read by toReplays, so it decides the value shape that
	 * toReplays expects in the map.
	 */
	private static boolean isTest=false;
	/**
	 * 用于解析模板出来的map
	 */
	private static Map<String, Object> parseFilteredMessage(String phoneNum, String[] scenes, String sceneId, String msgContent,
            String uri, HashMap<String, String> args, String msgCenterNum, Map<String, String> smsResponse,Map<String, String> templateMap,
            String dataCheckFilter,String filterName,String[][] filter,String[][] setFilter,String[] skipKeyFilter) throws Exception {
		// A null result or a failed match count makes this method return null; makeMap runs only
		// on a counted match.
		Map msg= ParseUtilCommon.parseMessage(phoneNum, scenes, sceneId, msgContent, 1, uri, args, msgCenterNum, smsResponse);
		Map msg1=null;
		Map msg2=null;
		if(msg!=null) {
			if(ParseUtilCommon.checkMatchCount(scenes,msg,true)) {
				if(filter!=null && filter.length>0) {
					// Each row is read as a key/value pair, so every row needs at least two
					// elements; a repeated key keeps the later value.
					msg1=new HashMap();
					for(String[] str:filter) {
						msg1.put(str[0], str[1]);
					}
				}
				if(setFilter!=null && setFilter.length>0) {
					msg2=new HashMap();
					for(String[] str:setFilter) {
						msg2.put(str[0], str[1]);
					}
				}
				msg= ParseUtilCommon.makeMap(templateMap, msg, sceneId, filterName, msgContent, msgCenterNum, dataCheckFilter, msg1,msg2,skipKeyFilter);
			}else {
				msg=null;
			}
		}
		return msg;
	}
	/**
	 * 尾部匹配
	 */
	public static void end(String content,int val,String orginContent,int minNum,int maxNum,String phoneType) {
		//尾部匹配
		if(content.endsWith(orginContent)&&validPhone(content.substring(0, content.length()-orginContent.length()), "",minNum,maxNum,phoneType)) {
			// The text before the suffix is checked with an empty key, so validPhone sees it
			// whole.
			stEndPhone.add(val);
		}
	}
	/**
	 * 是否在eq中初始化化的节点内
	 */
	public static boolean eq(int val) {
		return eqPhone.contains(val);
	}
	/**
	 * 判断val是否在ints数组中
	 */
	public static boolean eq(int val,int...ints ) {
		boolean ret=false;
		if(ints.length<1) {
			return ret;
		}
		for(int i:ints) {
			if(val==i) {
				return true;
			}
		}
		return ret;
	}
	/**
	 * Shared, static sets of match indices, cleared by parseFuncMessage before a new number is
	 * processed.
	 */
	static HashSet<Integer> stEndPhone=new HashSet<Integer>();
	static HashSet<Integer> eqPhone=new HashSet<Integer>();
	
	static boolean haseq=false;
	static String pnum=null;
	static void initStEndPhone(String phonenumber) {
	}
	public static int initeq(String phonenumber) {
		// With no list loaded this gives -1, so haseq stays false.
		return eqpList == null ? -1 : eqpList.indexOf(phonenumber);
	}
	private static boolean isValidMessage(String content, String uri, String msgCenterNum) {
		return ParseUtilCommon.isValidMsg(content, uri, msgCenterNum);
	}
	private static boolean isValidMessageWithArg(String content, String uri,
			String msgCenterNum, String phoneNum) {
		return ParseUtilCommon.isValidMsg(content, uri, msgCenterNum,phoneNum);
	}
	private static boolean isValidResult(Map<String, Object> msg) {
		return ParseUtilCommon.isValid(msg);
	}
	private static boolean isValidMatched(Map<String, String[]> map, String content) {
		return ParseUtilCommon.isValidMatch(map, content);
	}
	/**
	 * 非模板解析
	 */
	public static Map<String,Object> parseFuncMessage(String phoneNum,String content, HashMap<String, String> args,
			boolean isPublic, Map<String, String> smsResponse) {
		if(ParseUtilCommon.isNull(phoneNum) || ParseUtilCommon.isNull(content)) {
			return null;
		}
		Map<String,Object> paresMsg=new HashMap<>();
		paresMsg.put("phoneNumber", phoneNum);
		paresMsg.put("content", content);

		// Only the exact string "true" turns test mode on; a missing map turns it off.
		isTest=smsResponse != null && "true".equals(smsResponse.get("isTest"));
		if(smsResponse != null && !smsResponse.isEmpty()) {
			paresMsg.putAll(smsResponse);
		}
		try {
			stEndPhone.clear();
			eqPhone.clear();
			// Stored so that pn runs initStEndPhone lazily, once per parsed number.
			pnum=phoneNum;
			haseq=initeq(phoneNum) > -1;
			Map<String, Object> fmap=new HashMap<>();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	static boolean pn(int pn) {
		// pnum is cleared after use, so later pn calls only read the set.
		if(pnum!=null) {
            initStEndPhone(pnum);
            pnum=null;
        }

        return stEndPhone.contains(pn);
	}
	private static boolean sameSceneBreak(Map<String, String> smsResponse,String content) {
		// smsResponse must be non-null here. The flag is compared ignoring case, and a break needs
		// the content to start with the stored first-match text.
		if("true".equalsIgnoreCase(smsResponse.get(FOR_XY_SMORKING_TEST))) {
			String first=smsResponse.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
			if(first!=null && content.startsWith(first)) {
				return true;
			}
		}
		return false;
	}
	static boolean sj(String pn) {
        // Example: "13912345678" has 11 characters and starts with "13", so it passes;
        // "16912345678" fails.
        return pn.length()==11 && (pn.startsWith("13") || pn.startsWith("14") || pn.startsWith("15") || pn.startsWith("18"));
    }
	public static void st(String content,int val,String orginContent,int minNum,int maxNum,String phoneType) {
        //头部匹配
		if(content.startsWith(orginContent)&&validPhone(content, orginContent,minNum,maxNum,phoneType)) {
			// Because the content starts with orginContent, the first occurrence removed in
			// validPhone is this prefix.
			stEndPhone.add(val);
		}
    }
	public static void toReplays(Map<String, Object> map, String s, int key,String valTemp,String fixedkey) {
		int i=0;
		if( isTest) {
			String templist="";
			// In test mode the values are strings; a missing key becomes the text "null", and only
			// the part before the first separator is copied.
			String valtemp=map.get(s+valTemp)+"";
			templist= valtemp.split(ParseUtilCommon.spilt)[0];
			
			int size=key;
			i=0;
			while(i<size) {
				String kee=s+fixedkey;
				valtemp=""+map.get(kee);
				// The copied piece is appended key times, so a key of zero or less changes
				// nothing.
				map.put(kee, valtemp+ParseUtilCommon.spilt+templist);
				i++;
			}
		}else {
			String val=null;
			String[] vals;
			String[] valtemp;
			vals=(String[])map.get(s+valTemp);
			if(vals==null || vals.length<1) 
				return ;
			val=vals[0];
			int size=key;
			i=0;
			while(i<size) {
				String kee=s+fixedkey;
				vals=(valtemp=(String[])(map.get(kee)));
				// Example: key 2, target ["a"], source first value "x" gives ["a","x","x"]; the
				// target array must already exist.
				vals=Arrays.copyOf(vals, vals.length+1);
				vals[valtemp.length]=val;
				map.put(kee, vals);
				i++;
			}
		}
	}
	
	static boolean validPhone(String content,String key ,int wxxPhone,int fxxPhone,String type) {
		// replaceFirst removes only the first literal occurrence of key. The remainder is the
		// number checked below.
		String dts=content.replaceFirst(Pattern.quote(key), "");
		if("sj".equals(type) && !sj(dts)) 
			return false;
	    // A positive wxxPhone requires that exact length and then fxxPhone is ignored; with both
	    // zero or less any length passes.
	    if(wxxPhone>0) {
	    	if(dts.length()!=wxxPhone) {
	    		return false;
	    	}
	    }else if(fxxPhone >0 ) {
	    	if(dts.length()>fxxPhone) {
	    		return false;
	    	}
	    }
	    return true;
	}
	/**
	 * Searched by initeq; while it is null no number counts as found.
	 */
	static List<String> eqpList=null;
	
}
