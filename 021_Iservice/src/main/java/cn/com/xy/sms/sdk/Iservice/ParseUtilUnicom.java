/*
 * Keeps static, shared state for matching one message's phone number. The state is a set of
 * indexes filled by st and end, a set queried by eq, and a pending number that hasEndPhone hands
 * once to initStEndPhone. parseFuncMessage starts each message: it clears both index sets, stores
 * the number in pnum and sets haseq from the number's position in eqpList. Numbers are checked by
 * validPhone against a sign, an exact or maximum length and, for type "sj", a mobile prefix.
 * toReplays copies a source value into a target key of the output map, and the other checks pass
 * their work to ParseUtilCommon.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ParseUtilUnicom {
    /**
     * Key that sameSceneBreak reads from featureMap; the value "true", in any letter case, enables
     * the prefix check.
     */
    public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
    public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";


    /**
     * Set per message by parseFuncMessage from unionMap's "isTest" entry; it makes toReplays treat
     * map values as joined strings instead of String arrays.
     */
    private static boolean isTest = false;
   
    /**
     * When null, initeq returns -1 for any number.
     */
    static List<String> eqpList = null;

    /**
     * Indexes recorded by st and end for the current number; cleared at the start of each
     * parseFuncMessage call.
     */
    static HashSet<Integer> stEndPhone = new HashSet<Integer>();
    
    static HashSet<Integer> eqPhone = new HashSet<Integer>();


    /**
     * True when the current number appears in eqpList.
     */
    static boolean haseq=false;
    /**
     * Number waiting to be passed to initStEndPhone by the next hasEndPhone call; null once used.
     */
    static String pnum=null;

    
    static void  initStEndPhone(String phoneNumber){

    	
    }

    public static boolean eq(int idx){
    	return eqPhone.contains(idx);
    }
    
    /**
     * Returns -1 when the number is not in eqpList or eqpList is not set.
     */
    public static int initeq(String phoneNumber){
		return eqpList == null ? -1 : eqpList.indexOf(phoneNumber);
    }
    /**
     * Returns true if idx equals any listed value, for example eq(3, 1, 3) is true; with no values
     * it returns false.
     */
    public static boolean eq(int idx,int... args){
    	if(args.length<1){
    		return false;
    	}
    	for(int i:args){
    		if(idx==i){
    			return true;
    		}
    	}
    	return false;
    }
    /**
     * Only the first call after parseFuncMessage passes pnum to initStEndPhone, because pnum is
     * then nulled; later calls only look up the set.
     */
    static boolean hasEndPhone(int idx){
    	if(pnum!=null){
    		initStEndPhone(pnum);
    		pnum=null;
    	}
    	return stEndPhone.contains(idx);
    }
   

    private static boolean isValidMsg(String content, String phoneNumber, String matchCont){
        return ParseUtilCommon.isValidMsg(content, phoneNumber, matchCont);
    }
    
    private static boolean isValidMsg(String content, String phoneNumber, String smsDatetimeStr, String matchCont){
        return ParseUtilCommon.isValidMsg(content, phoneNumber, smsDatetimeStr, matchCont);
    }
    
    private static boolean isValidMap(Map<String, Object> map){
    	return ParseUtilCommon.isValid(map);
    }
    
    private static boolean isValidMatchMap(Map<String, String[]> map, String content){
    	return ParseUtilCommon.isValidMatch(map, content);
    }

    /**
     * Requires non-null featureMap and phoneNumber, and returns true only when the test flag is
     * set and the number starts with the stored first-match value.
     */
    private static boolean sameSceneBreak(Map<String, String> featureMap,
            String phoneNumber) {
        if ("true".equalsIgnoreCase(featureMap.get(FOR_XY_SMORKING_TEST))) {
            String temp = featureMap.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
            if (temp != null && phoneNumber.startsWith(temp)) {
                return true;
            }
        }
        return false;
    }


    /**
     * For example "13800000000" passes, while "17800000000" or a 10-digit "1380000000" fails.
     */
    static boolean isMobilePrefix(String phoneNumber) {
        if (phoneNumber.length() == 11
                && (phoneNumber.startsWith("13")
                        || phoneNumber.startsWith("14")
                        || phoneNumber.startsWith("15")
                        || phoneNumber.startsWith("18"))) {
            return true;
        }
        return false;
    }







    /**
     * Example: sign "+86", number "+8613800000000", type "sj", len 11: the sign is removed to give
     * "13800000000", which has a mobile prefix and length 11, so the result is true.
     */
    static boolean validPhone(String phoneNumber, String sign, int len, int mx,String type) {
        // sign is taken literally and only its first occurrence is removed.
        phoneNumber = phoneNumber.replaceFirst(Pattern.quote(sign), "");
        if("sj".equals(type)){
       	 if(!isMobilePrefix(phoneNumber)){ 	 
       		 return false;
       	 }
        }
        // An exact length takes precedence, so mx is checked only when len is zero or negative.
        if (len > 0) {
            if (phoneNumber.length() == len) {
                return true;
            }
        } else if(mx > 0){
        	 if (phoneNumber.length() <= mx) {
                 return true;
             }
           } else {
            // neither an exact nor a maximum length is required
            return true;
        }
        return false;
    }
    
    /**
     * Appends the first value stored under sign+srcItemName to sign+targetItemName fixlen times.
     * In array mode the source must be a String[] and the target must already hold one; for
     * example a source {"a"}, a target {"x"} and fixlen 2 give {"x","a","a"}.
     */
    public static void toReplays(Map<String, Object> outterMap,String sign,int fixlen, String srcItemName, String targetItemName){
    	String valueStr = "" + outterMap.get(sign + srcItemName);
    	
    	if(isTest){
    		// Only the part before the first ParseUtilCommon.spilt separator is appended, each
    		// time preceded by the separator.
    		valueStr = valueStr.split(ParseUtilCommon.spilt)[0];
    		for(int i=0; i<fixlen; i++){
    			String key = sign + targetItemName;
    			String val =  "" + outterMap.get(key);
    			outterMap.put(key, val + ParseUtilCommon.spilt + valueStr);
    		}	
         }else{
        	 String[] valueStrs = (String[]) outterMap.get(sign + srcItemName);
     		 // A missing or empty source array leaves the map unchanged.
     		 if (valueStrs == null || valueStrs.length < 1) {
    			 return;
    		 }
    		 String valueStrInner = valueStrs[0];
    		 for(int i=0; i<fixlen; i++){
    			String key = sign + targetItemName;
    			String[] valArr = (String[]) outterMap.get(key);
				valArr = Arrays.copyOf(valArr, valArr.length + 1);
				valArr[valArr.length - 1] = valueStrInner;
				outterMap.put(key, valArr);
    		}
    		 
         }
    }
    
    public static void st(String phoneNumber, int idx, String sign, int len, int mx,String type){
    	  if (phoneNumber.startsWith(sign) && validPhone(phoneNumber,sign,len,mx,type)) {
    		  stEndPhone.add(idx);
          }
    }
    public static void end(String phoneNumber, int idx, String sign, int len, int mx,String type){
    	  // The trailing sign is cut off here, so an empty sign is passed to validPhone and
    	  // nothing more is removed.
    	  if (phoneNumber.endsWith(sign) && validPhone(phoneNumber.substring(0, phoneNumber.length() - sign.length()),"",len,mx,type)) {
    		  stEndPhone.add(idx);
          }
    }
    
    /**
     * Resets the per-message phone state; no result is produced.
     */
    public static Map<String, Object> parseFuncMessage(String phoneNumber,
            String msgContent, HashMap<String, String> params,
            boolean matchNumberPass, Map<String, String> unionMap) {
    	if(ParseUtilCommon.isNull(phoneNumber)||ParseUtilCommon.isNull(msgContent)){
    		return null;
    	}
    	Map<String, Object> newMap = new HashMap<String, Object>();
    	newMap.put("phoneNumber", phoneNumber);
    	newMap.put("content", msgContent);
    	// Recomputed for every message, so a null unionMap turns test mode off.
    	isTest = unionMap != null && "true".equals(unionMap.get("isTest"));
    	if (unionMap != null && !unionMap.isEmpty()) {
            newMap.putAll(unionMap);
         }
    	
       try{
    	   // Cleared before the new number is stored, so indexes from the previous message are not
    	   // carried over.
    	   stEndPhone.clear();
    	   eqPhone.clear();
    	   
    	   pnum=phoneNumber;
    	   haseq=initeq(phoneNumber)>-1; 
         new HashMap<String, Object>();
       }
       catch(Exception e){
    	   e.printStackTrace();
       }
    	
		return null;
    }


    /**
     * Returns null when parsing succeeds but ParseUtilCommon.containsItems rejects the items, and
     * returns the null parse result as it is. Otherwise the result goes through
     * ParseUtilCommon.makeMap with the lookup maps built below.
     */
    private static Map<String, Object> buildMap(String msgContent,
            String[] itemNames, String phoneNumber,
            String serviceType, String featureName,
            HashMap<String, String> sceneParent, String smsCenter,
            Map<String, String> paramMap, Map<String, String> operateMap,
            String combineName, String contentTemplate, String[][] dynamicItemNames,
            String[][] subscriptionItemNames, String[][] emptyValueItemNames, String[] matchCont) throws Exception {
        
    	
    	Map result = ParseUtilCommon.parseMessage(msgContent,
                itemNames, phoneNumber, serviceType, 1, featureName, sceneParent,
                smsCenter, paramMap);
        if(result != null){
        	boolean isValid = ParseUtilCommon.containsItems(itemNames, result, true);
        	if(isValid){
        		 Map<String, String> dyMap = null;
                 Map<String, String> subMap = null;
                 Map<String, String> emptyMap= null;
                 // Each inner array must have at least two elements, with the key at position 0
                 // and the value at position 1, so {{"a","b"}} becomes {a=b}; a repeated key keeps
                 // its last value.
                 if(dynamicItemNames != null && dynamicItemNames.length > 0){
                	 dyMap = new HashMap<String, String>();
                	 for(String[] temp : dynamicItemNames){
                		 dyMap.put(temp[0], temp[1]);
                	 }
                 }
                 if(subscriptionItemNames != null && subscriptionItemNames.length > 0){
                	 subMap = new HashMap<String, String>();
                	 for(String[] temp : subscriptionItemNames){
                		 subMap.put(temp[0], temp[1]);
                	 }
                 }
                 if(emptyValueItemNames != null && emptyValueItemNames.length > 0){
                	 emptyMap = new HashMap<String, String>();
                	 for(String[] temp : emptyValueItemNames){
                		 emptyMap.put(temp[0], temp[1]);
                	 }
                 }
        		result = ParseUtilCommon.makeMap(operateMap, result, phoneNumber, 
        				contentTemplate, serviceType, smsCenter, combineName, dyMap, subMap, emptyMap, matchCont);
        	}
            else{
                return null;
            }
        }
        return result;
    }
}
