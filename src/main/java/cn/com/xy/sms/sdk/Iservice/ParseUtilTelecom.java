/*
 * Parses SMS text into field maps and keeps phone-number checks in static state shared by every
 * call. parseFuncMessage clears the shared sets, stores the sender number and records whether
 * eqpList holds it. st and end add a caller-supplied int to stEndPhone when the content's prefix
 * or suffix matches and the rest passes validPhone; pn and eq later test membership by that int.
 * parseMessage applies a pattern from ParseItemManager and maps captured groups onto field names,
 * while buildMessageMap relies on ParseUtilCommon for parsing and map building.
 */
package cn.com.xy.sms.sdk.Iservice;

import cn.com.xy.sms.sdk.db.ParseItemManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseUtilTelecom {

    /**
     * Set on each parseFuncMessage call that gets past its null check; toReplays reads it to
     * choose between joined strings and String arrays as the map's value type.
     */
    private static boolean                 isTest                              = false;

    /**
     * Searched by initeq; while it is null every number counts as absent.
     */
    static List<String>                    eqpList                             = null;

    /**
     * Filled by st and end, read by pn, and emptied at the start of each parseFuncMessage call.
     */
    static HashSet<Integer>                stEndPhone                          = new HashSet<Integer>();
    static HashSet<Integer>                eqPhone                             = new HashSet<Integer>();
    /**
     * True when parseFuncMessage found the number at any index of eqpList.
     */
    static boolean                         haseq                               = false;
    /**
     * Consumed once by pn: the first pn call after parseFuncMessage passes it to initStEndPhone
     * and then nulls it.
     */
    static String                          pnum                                = null;

    /**
     * Keys looked up in the parameters map by sameSceneBreak.
     */
    public static final String             FOR_XY_SMORKING_TEST                = "FOR_XY_SMORKING_TEST";
    public static final String             FOR_XY_SMORKING_TEST_FIRST_MATCH    = "FOR_XY_SMORKING_TEST_FIRST_MATCH";

    /**
     * Returns null unless parsing yields a map and checkMatchCount accepts it. Each inner array of
     * colum1 or colum2 is read as a key then value pair, so a later pair with the same key wins
     * and an array shorter than two throws to the caller. A null or empty array leaves its map
     * null rather than empty.
     */
    private static Map<String, Object> buildMessageMap(String content,String[] fieldNames,String tableName,String sceneTag,String action,HashMap<String, String> sVal,String keyPrefix,Map<String,String> filter,
    		Map<String, String> staticFields,String doSomeThing,String spiltKey,String[][] colum1,String[][] colum2,String[] excludes)throws Exception{
    	Map<String, Object> parseResult = ParseUtilCommon.parseMessage(content, fieldNames,tableName,sceneTag,1,action,sVal,keyPrefix,filter);
    	if (parseResult != null) {
    		if(ParseUtilCommon.checkMatchCount(fieldNames,parseResult,true)) {
    			Map<String, String> updateColumnMap=null;
    	    	Map<String, String> refColumnMap=null;
    	    	if(colum1!=null && colum1.length>0) {
    	    		updateColumnMap=new HashMap<>();
    	    		for(String[] s:colum1) {
    	    			updateColumnMap.put(s[0], s[1]);
    	    		}
    	    	}
    	    	if(colum2!=null && colum2.length>0) {
    	    		refColumnMap=new HashMap<>();
    	    		for(String[] s:colum2) {
    	    			refColumnMap.put(s[0], s[1]);
    	    		}
    	    	}
    			return ParseUtilCommon.makeMap(staticFields, parseResult, tableName, spiltKey, sceneTag, keyPrefix, doSomeThing, updateColumnMap, refColumnMap, excludes);
    		}
		}
        return null;
    }
	

    
    /**
     * Example: content "12345#", end "#", length 5 gives "12345"; the empty start leaves it
     * unchanged, its length is 5, so st is added.
     */
    public static void end(String content, int st, String end, int length, int rnLength, String type) {
        if (content.endsWith(end)) {
            if (validPhone(content.substring(0, content.length() - end.length()), "", length, rnLength, type)) {
            	stEndPhone.add(st);
            }
        }
    }

    
    public static boolean eq(int conentHashCode) {
        return eqPhone.contains(conentHashCode);
    }

    
    /**
     * Stops at the first equal element; an empty varargs array gives false.
     */
    public static boolean eq(int target, int... intArray) {
        boolean result = false;
        if (intArray.length >= 1) {
            for (int i : intArray) {
                if (target == i) {
                 return true;
               }
            }
            return result;
        } else {
            return result;
        }
    }

    
    public static void initStEndPhone(String pnum) {
    	
    }

    
    /**
     * Returns -1 when pnum is not in eqpList or eqpList is not assigned.
     */
    public static int initeq(String pnum) {
        return eqpList == null ? -1 : eqpList.indexOf(pnum);
    }

    private static boolean isValidMsg(String message, String action, String tablename) {
       return ParseUtilCommon.isValidMsg(message, action, tablename);
    }
    private static boolean isValidMsgWithSuffix(String message, String action, String tablename,String suffix) {
        return ParseUtilCommon.isValidMsg(message, action, tablename,suffix);
    }

    // 判断一条结果是否有效
    private static boolean isValidResult(Map<String, Object> resultMap) {
      return ParseUtilCommon.isValid(resultMap);
    }

    // 判断匹配结果是否有效
    private static boolean isValidMatchResult(Map<String, String[]> resultMap, String tablename) {
		 return ParseUtilCommon.isValidMatch(resultMap, tablename);
    }

    
    /**
     * A null or empty num or content yields null before any shared state is touched. Any other
     * call sets isTest, so it never keeps the value from an earlier call.
     */
    public static Map<String, Object> parseFuncMessage(String num, String content, HashMap<String, String> sceneVal,
            boolean autoUpdataScene, Map<String, String> parameters) {
        // Returning here means isTest and the static sets keep the values from the previous call.
        if (ParseUtilCommon.isNull(num) || ParseUtilCommon.isNull(content)) {
            return null;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("phoneNumber", num);
        param.put("content", content);
        isTest = parameters != null && "true".equals(parameters.get("isTest"));
        if (parameters != null && !parameters.isEmpty()) {
            // Copied after phoneNumber and content, so a parameter with either key replaces them.
            param.putAll(parameters);
        }

        try {
            // Clearing first stops results for the previous message from matching this one.
            stEndPhone.clear();
            eqPhone.clear();
            pnum = num;
            haseq = initeq(num) > -1;

            Map<String, String[]> matchResult = new HashMap<String, String[]>();

            return null;
        } catch (Exception e) {
       		e.printStackTrace();
        }
        return null;
    }

    /**
     * The pattern is fetched only when tablename is non-empty; otherwise patternString stays null
     * and the method returns null. Any exception, such as a bad pattern or more groups than field
     * names, is printed and also yields null.
     */
    private static Map<String, Object> parseMessage(String message, String[] fieldNames, String action, String spKey,
            int dateTimeIndex, String tablename, HashMap<String, String> sceneVal, String prefix, Map<String, String> includePatterns) {
    	String patternString = null;
    	if(tablename!=null && tablename.length()>0) {
    		patternString = ParseItemManager.getParsePatternString(action, spKey, dateTimeIndex);
    	}
        if (ParseUtilCommon.isNull(message) || fieldNames == null || fieldNames.length == 0 || ParseUtilCommon.isNull(patternString)) {
            return null;
        }
        if (sceneVal != null && !ParseUtilCommon.isNull(prefix)) {
            // The prefix is recorded in the caller's sceneVal map as a side effect.
            sceneVal.put("keyprefix", prefix);
        }
        try {
            Pattern pattern = Pattern.compile(patternString);
            Matcher mat = pattern.matcher(message);
            // Only the first match is used; group i fills field name i-1.
            if (mat.find()) {
                Map<String, Object> dataMap = new HashMap<String, Object>();
                int dataSize = mat.groupCount();
                for (int index = 1; index <= dataSize; index++) {
                    String key = fieldNames[index - 1];
                    if (key.startsWith("*")) {
                        key = key.substring(1);
                    }
                    // Any name ending in ad_content_arr is collapsed so all such groups accumulate
                    // under one key.
                    if (key.endsWith("ad_content_arr")) {
                        key = "ad_content_arr";
                    }
                    String val = mat.group(index);
                    if (ParseUtilCommon.isNull(val)) {
                        val = ParseUtilCommon.NULL;
                    }
                    // The backslash escapes GROUP_SPLIT so a one-character separator is taken
                    // literally. With three parts, the third is the field name and the first two
                    // are carried as a prefix.
                    String[] keyTemp = key.split("\\" + ParseUtilCommon.GROUP_SPLIT);
                    String key1 = null;
                    if (keyTemp.length == 3) {
                        key1 = keyTemp[2];
                    } else {
                        key1 = key;
                    }
                    // k[1] is the picked item and k[2] the destination key; the value is wrapped
                    // in PICK_SPLIT_START and PICK_SPLIT_END, holding ERROR when the group was
                    // empty.
                    if (key1.startsWith("pick@")) {
                        StringBuffer value = null;
                        String[] k = null;
                        k = key1.split(ParseUtilCommon.PICK_INPUT_SPLIT);
                        if (keyTemp.length == 3) {
                            k[2] = keyTemp[0] + ParseUtilCommon.GROUP_SPLIT+keyTemp[1] + ParseUtilCommon.GROUP_SPLIT+ k[2];
                        }
                        value = new StringBuffer(ParseUtilCommon.PICK_SPLIT_START);
                        if (val.equals(ParseUtilCommon.NULL)) {
                            value.append(ParseUtilCommon.ERROR);
                        } else {
                            if (keyTemp.length == 3) {
                                value.append(keyTemp[0] + ParseUtilCommon.GROUP_SPLIT+keyTemp[1]+ParseUtilCommon.GROUP_SPLIT+"pick@"+ k[1]);
                            }
                            else {
                                value.append("pick@"+k[1]);
                            }
                        }
                        value.append(ParseUtilCommon.PICK_SPLIT_END);
                        // A destination reached by several groups gets its values joined with
                        // spilt in group order.
                        String tempValue=(String) dataMap.get(k[2]);
                        if(tempValue!=null ) {
                        	dataMap.put(k[2], tempValue+ParseUtilCommon.spilt+value.toString());
                        }
                        else {
                        	dataMap.put(k[2], value.toString());
                        }

                        // Each destination key is registered in sceneVal with an empty value.
                        if (sceneVal != null) {
                            sceneVal.put(k[2], "");
                        }
                    }
                    else if (key1.startsWith("input@")) {
                        StringBuffer value = null;
                        String[] k = null;
                        // Unlike the pick branch, this splits the whole key, and the value is
                        // wrapped in braces.
                        k = key.split(ParseUtilCommon.PICK_INPUT_SPLIT);
                        value = new StringBuffer("{");
                        if (val.equals(ParseUtilCommon.NULL)) {
                            value.append(ParseUtilCommon.ERROR);
                        } else {
                            value.append(k[1]);
                        }
                        value.append("}");

                        if (keyTemp.length == 3) {
                            k[2] = keyTemp[0] + ParseUtilCommon.GROUP_SPLIT+keyTemp[1]+ ParseUtilCommon.GROUP_SPLIT+ k[2];
                        }
                        String tempValue=(String) dataMap.get(k[2]);
                        if(tempValue!=null ) {
                        	dataMap.put(k[2], tempValue+ParseUtilCommon.spilt+value.toString());
                        }
                        else {
                        	dataMap.put(k[2], value.toString());
                        }
                        if (sceneVal != null) {
                            sceneVal.put(k[2], "");
                        }
                    } else {
                        // Plain fields store the group text, or the NULL marker when the group was
                        // empty, joining repeats with spilt.
                        String mapValue = (String) dataMap.get(key);
                        if (mapValue != null) {
                            dataMap.put(key, mapValue + ParseUtilCommon.spilt + val);
                        } else {
                            dataMap.put(key, val);
                        }
                    }
                }
                // Acts as an exclusion list: if any listed field's value contains a match of its
                // pattern, the whole result is dropped and null returned; fields absent from
                // dataMap are skipped.
                if(includePatterns!=null&&!includePatterns.isEmpty()) {
                	for(Map.Entry<String, String> entry:includePatterns.entrySet()) {
                		String key=entry.getKey();
                		String includePattern=entry.getValue();
                		String value=(String)dataMap.get(key);
                		if(value==null) {
                			continue;
                		}
                		String pat=ParseUtilCommon.getIncludePatterStr(includePattern);
                		if(!ParseUtilCommon.isNull(pat)) {
                			if(!ParseUtilCommon.isNull(ParseUtilCommon.getMatchString(value, pat))) {
                				dataMap.clear();
    	                        return null;
                			}
                		}
                		   
                	}
                }
                return dataMap;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * The initStEndPhone call runs at most once per stored number, before the membership test.
     */
    static boolean pn(int contentHashCode) {
        if (pnum != null) {
            initStEndPhone(pnum);
            pnum = null;
        }
        return stEndPhone.contains(contentHashCode);
    }

    /**
     * True only when the test flag is "true" in any case and resName starts with the first-match
     * value; parameters must not be null.
     */
    private static boolean sameSceneBreak(Map<String, String> parameters, String resName) {
        if ("true".equalsIgnoreCase(parameters.get(FOR_XY_SMORKING_TEST))) {
            String match = parameters.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
            if (match != null && resName.startsWith(match)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Example: "13912345678" passes; "16912345678" fails its prefix, and a ten-digit "1391234567"
     * fails the length.
     */
    static boolean sj(String phoneNumber) {
        if (phoneNumber.length() != 11) {
            return false;
        }
        return phoneNumber.startsWith("13") || phoneNumber.startsWith("14") || phoneNumber.startsWith("15") || phoneNumber.startsWith("18");
    }

    /**
     * The whole content goes to validPhone, which removes the start text itself before checking
     * the rest.
     */
    public static void st(String content, int st, String start, int length, int rnLength, String type) {
        if (content.startsWith(start)) {
            if (validPhone(content, start, length, rnLength, type)) {
                stEndPhone.add(st);
            }
        }
    }

    /**
     * Appends the first value under sourceKey+ffix1 to sourceKey+ffix2 once per sqlCount. In test
     * mode, with sqlCount 2, source "a" spilt "b" and target "x", the target becomes "x" spilt "a"
     * spilt "a"; a missing target starts as "null" and a missing source as "null" too. In array
     * mode a null or empty source array skips everything, while the target must already hold an
     * array or Arrays.copyOf throws.
     */
    public static void toReplays(Map<String, Object> m1, String sourceKey, int sqlCount, String ffix1, String ffix2) {

        String mescont;
        if (isTest) {
            // split treats spilt as a regular expression.
            mescont = ("" + m1.get(sourceKey + ffix1)).split(ParseUtilCommon.spilt)[0];
            for (int i = 0; i < sqlCount; i++) {
            	String targetKey=sourceKey + ffix2;
            	String targetValue="" + m1.get(targetKey);
                m1.put(targetKey, targetValue + ParseUtilCommon.spilt + mescont);
            }
        } else {
            String[] arr = (String[]) m1.get(sourceKey + ffix1);

            if (arr != null && arr.length >= 1) {
                mescont = arr[0];

                for (int i = 0; i < sqlCount; i++) {
                	String targetKey=sourceKey + ffix2;
                	String[] oldArr=(String[]) m1.get(targetKey);
                	String[] newArr=Arrays.copyOf(oldArr, oldArr.length+1);
                	newArr[oldArr.length]=mescont;
                    m1.put(targetKey, newArr);
                }
            }

        }

    }

    /**
     * After an "sj" type check, a positive length demands that exact length; otherwise a positive
     * rn_length caps it, so rn_length 4 accepts "123" and rejects "12345". With both at zero any
     * remainder passes.
     */
    static boolean validPhone(String content, String start, int length, int rn_length, String type) {
        // start is taken as plain text and only its first occurrence is removed. end passes the
        // content without its suffix and an empty start.
        String ph = content.replaceFirst(Pattern.quote(start), "");
        if("sj".equals(type) && !sj(ph)) {
        	return false;
        }
        if (length > 0) {
            return ph.length() == length;
        }else if (rn_length > 0) {
            return ph.length() <= rn_length ;
        }
        return true;
        
    }
    
}
