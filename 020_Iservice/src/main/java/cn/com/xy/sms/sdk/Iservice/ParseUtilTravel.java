/*
 * Static helpers for parsing travel-related SMS messages. They sit on top of ParseUtilCommon and
 * keep static state that every caller shares: the isTest flag, the stEndPhone and eqPhone sets of
 * rule ids, the pending number pnum and the haseq flag. parseFuncMessage resets that state for
 * each sender number. st and end then add rule ids to stEndPhone when a number passes the prefix
 * or suffix and length checks in validPhone. hasStEndPhone reads the set, first running
 * initStEndPhone once for any pending number.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ParseUtilTravel {
	
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH =  "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	
	public static final String FOR_XY_SMORKING_TEST =  "FOR_XY_SMORKING_TEST";
	/**
	 * Set by parseFuncMessage and read by toReplays. True means match values are separator-joined
	 * strings, and false means they are String arrays.
	 */
	private static boolean isTest = false;
	
	/**
	 * While null, initeq returns -1, so haseq stays false.
	 */
	static List<String> eqpList=null;
	/**
	 * Rule ids added by st and end, cleared at the start of each parseFuncMessage call.
	 */
	static HashSet<Integer> stEndPhone=new HashSet<Integer>();
	static HashSet<Integer> eqPhone=new HashSet<Integer>();
	
	
	/**
	 * Returns null when parseMessage yields null or gKASz rejects the parse. Otherwise each pair
	 * table becomes a map of first element to second element before makeMap builds the result. A
	 * null or empty table gives a null map, and a repeated key keeps its last value.
	 */
	private static Map<String, Object> buildParsedMap(String smsContent,
			String[] labels, String phoneNum, String centerNum, String uuid,
			HashMap<String, String> simInfo, String msgId,
			Map<String, String> paramsMap, Map<String, String> busiModelMap,
			String version, String moto, String[][] fora, String[][] ifs,
			String[][] addAcco, String[] extraFields) throws Exception {
		Map<String, Object> smsData = ParseUtilCommon.parseMessage(smsContent, labels, phoneNum ,centerNum, 1, uuid, simInfo, msgId, paramsMap);
		if(smsData != null) {
			if(ParseUtilCommon.gKASz(labels, smsData, true)) {
				Map<String, String> foraMap = null;
				Map<String, String> ifsMap = null;
				Map<String, String> addAccoMap = null;
				if(fora != null && fora.length > 0) {
					foraMap = new HashMap<String, String>();
					for(String[] f : fora) {
						foraMap.put(f[0], f[1]);
					}
				}
				if(ifs != null && ifs.length > 0) {
					ifsMap = new HashMap<String, String>();
					for(String[] i : ifs) {
						ifsMap.put(i[0], i[1]);
					}
				}
				if(addAcco != null && addAcco.length > 0) {
					addAccoMap = new HashMap<String, String>();
					for(String[] acc : addAcco) {
						addAccoMap.put(acc[0], acc[1]);
					}
				}
				smsData = ParseUtilCommon.makeMap(busiModelMap, smsData, phoneNum ,version, centerNum, msgId, moto, foraMap, ifsMap, addAccoMap, extraFields);
			} else {
				smsData = null;
			}
		}
		
		return smsData;
	}
	
	
	/**
	 * True when value equals any listed rule; with no rules it is false. For example, eq(3, 1, 3)
	 * is true.
	 */
	public static boolean eq(int value, int...rule1) {
		if(rule1.length >= 1) {
			for(int r : rule1) {
				if(value == r) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	

 
	public static boolean eq(int val){
	   	return eqPhone.contains(val);
	}
	
	/**
	 * The suffix regex is compared and stripped as plain text before validPhone checks the rest.
	 */
	public static void end(String key ,int  judge,String regex ,int  e,int  b,String center ){
		// The part before the suffix is passed with an empty regex, so only its length and the
		// "sj" rule are checked. For example, key "95588123" with suffix "123" and e=5 leaves
		// "95588", which has 5 characters, so judge is added.
		if(key.endsWith(regex)&&validPhone( key.substring(0, key.length() - regex.length()),  "", e,  b,  center )){
			stEndPhone.add(judge);
		}
		
	}
	
	public static void st(String key ,int  judge,String regex ,int  e,int  b,String center ){
		// validPhone strips the prefix before the length check. For example, key "1069012345" with
		// prefix "1069" and e=6 leaves "012345", which passes.
		if(key.startsWith(regex)&&validPhone( key,  regex, e,  b,  center )){
			stEndPhone.add(judge);
		}
	}
		
   
	/**
	 * Appends the first element of the value under temp+k1 to the value under temp+k2, num times.
	 * In array mode a missing or empty source changes nothing, and the target must already hold an
	 * array. For example, num=2 with source ["A","B"] and target ["X"] gives ["X","A","A"].
	 */
	public static void toReplays( Map<String, Object> match2, String temp ,int num,String k1,String k2){
		boolean b = isTest;
		int i=0;
		if(b ){
	     	// String concatenation turns a missing key into the text "null" before splitting.
	     	String[] m = ("" + match2.get(temp+k1)).split(ParseUtilCommon.spilt);
	     	String m1 = m[0];
	     	for(;i<num;i++){
	     		String k3 = temp+k2;
	     		String f = "" + match2.get(k3);
	     	    f+= ParseUtilCommon.spilt + m1;
	     		match2.put(k3, f);
	     	}
	    }else{
	     	String[] m = (String[]) match2.get(temp+k1);
	     	if (m != null && m.length >= 1) {
	      	    String m1 = m[0];
	      	    for(i=0;i<num;i++){
	         		String[] f = (String[]) match2.get(temp+k2);
	         		String[] f2 = Arrays.copyOf(f, f.length + 1);
	         		f2[f.length] = m1;
	         		match2.put(temp+k2, f2);
	      	    }
	        }
	    }
	}
	  private static boolean isValidMessage(String smsContent, String key, String centerNum) {
		    return ParseUtilCommon.isValidMsg(smsContent, key, centerNum);
	   }
	  
	  private static boolean isValidMessageWithTag(String smsContent, String key, String centerNum, String tag) {
		    return ParseUtilCommon.isValidMsg(smsContent, key, centerNum, tag);
	   }
	
	  /**
	   * initStEndPhone runs at most once per number set by parseFuncMessage, because pnum is
	   * cleared right after. Its body is empty, so the set holds only what st and end added.
	   */
	  static boolean hasStEndPhone(int n){
	    if(pnum!=null){
	    	initStEndPhone(pnum);
	    	pnum=null;
	    }
	    return stEndPhone.contains(n);
	   }
	  
	  static   void initStEndPhone(String  pnum){}
	  
	  static String pnum=null;
	  
	  public static int initeq(String  pnum){
		  return eqpList == null ? -1 : eqpList.indexOf(pnum);
	}
	  static boolean haseq=false;
	  /**
	   * True only when the smoke-test flag is "true", ignoring case, and the body starts with the
	   * stored first match. simInfo must not be null.
	   */
	  private static boolean sameSceneBreak(Map<String,String> simInfo,String smsBody) {
	    	if("true".equalsIgnoreCase(simInfo.get(FOR_XY_SMORKING_TEST))) {
	    		String match = simInfo.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
	    		if(match != null && smsBody.startsWith(match)){
	    			return true;
	    		}
	    	}
	    	return false;
	    }
		
		 /**
		  * The first occurrence of regex is removed as plain text. e>0 then demands exactly e
		  * characters; otherwise b>0 allows at most b; otherwise any length passes.
		  */
		 static boolean validPhone(String key,String regex,int e ,int b, String centerNum) {
			key=key.replaceFirst(java.util.regex.Pattern.quote(regex), "");
			// For centre "sj", what remains after stripping must be an 11-character mobile number.
			if("sj".equals(centerNum)&&!isMobilePrefix(key)){
				return false;
			}
		    if(e>0)return key.length() == e;
			else if(b>0)return key.length()<=b;
			else return true;  
		}
		 
		  /**
		   * For example, "15012345678" passes, while "17012345678" and any string that is not 11
		   * characters long fail.
		   */
		  static boolean isMobilePrefix(String pnum) {
		    	if(pnum.length() == 11) {
		    		if(pnum.startsWith("13") || pnum.startsWith("14") || pnum.startsWith("15") || pnum.startsWith("18")){
		    			return true;
		    		}else{
		    			return false;
		    		}
		    	}
		    	return false;
		   }

		  private static boolean isValidResult(Map<String,Object> validFilter){
				return ParseUtilCommon.isValid(validFilter);
		   } 
		  private static boolean isValidMatchFor(Map<String,String[]> match,String centerNum){
		    	return ParseUtilCommon.isValidMatch(match,centerNum);
		  }
	
   /**
    * Every path returns null. For a non-empty number and content, it sets isTest, clears both
    * static sets and records the number in pnum and haseq for later calls.
    */
   public static Map<String,Object> parseFuncMessage(String phodeNumber, String msgContent, HashMap<String, String> validFilter, boolean isSim, Map<String, String> simModel){
		if(ParseUtilCommon.isNull(phodeNumber)||ParseUtilCommon.isNull(msgContent)){
		}else{
		   Map<String,String> map=new HashMap<String, String>();
		   map.put("phoneNumber",phodeNumber);
		   map.put("content",msgContent);
		   // isTest is true only for the exact value "true", and the flag persists for later
		   // toReplays calls.
		   isTest = simModel!=null&&"true".equals(simModel.get("isTest"));
		   if(simModel!=null&&!simModel.isEmpty()){
			    // simModel entries overwrite the phoneNumber and content entries when they use the
			    // same keys.
			    map.putAll(simModel);
			}
	       try{
	        	stEndPhone.clear();
	        	eqPhone.clear();
	        	pnum = phodeNumber;
	        	haseq = initeq(pnum)>-1;
	        	map=new HashMap<String, String>();
	        }catch(Exception e){
	        	 e.printStackTrace();
	        } 
		}
		return null;
	}
}
