/*
 * Static helpers for message parsing that keep per-message phone-number state in static fields
 * shared by all callers. parseFuncMessage resets stEndPhone and eqPhone, stores the number in pnum
 * and sets haseq from the number's position in eqpList. st and end add rule type ids to stEndPhone
 * when the number starts or ends with a given string and passes validPhone; pn and eq then query
 * these sets. parseWithFilters runs ParseUtilCommon.parseMessage, checks the result with gKASz and
 * rebuilds it with makeMap. toReplays repeats one entry's first value onto another entry.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ParseUtilEC
{
  /**
   * When this key's value in the rule map is "true" in any case, sameSceneBreak checks its prefix.
   */
  public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
  /**
   * Key holding the prefix that sameSceneBreak compares against the start of its string argument.
   */
  public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
  /**
   * Set by parseFuncMessage from the ruleOri entry isTest; it selects the string branch in
   * toReplays.
   */
  private static boolean isTest = false;
  /**
   * If this list is null, initeq returns -1, so haseq stays false.
   */
  static List<String> eqpList = null;

  static boolean haseq = false;
  /**
   * The number for the current message; pn clears it after its first call, so initStEndPhone runs
   * once per message.
   */
  static String pnum = null;

  /**
   * Returns null when parseMessage yields null or gKASz rejects the result; otherwise it returns
   * the map that makeMap builds.
   */
  private static Map<String, Object> parseWithFilters(String paramString1, String[] paramArrayOfString, String paramString2, String paramString3, String paramString4, HashMap<String, String> paramHashMap, String paramString5, Map<String, String> paramMap1, Map<String, String> paramMap2, String paramString6, String paramString7, String[][] paramArrayOfString1, String[][] paramArrayOfString2, String[][] paramArrayOfString3, String[] paramArrayOfString4)
    throws Exception
  {
    String str = paramString1;
    Map localHashMap1 = ParseUtilCommon.parseMessage(str, paramArrayOfString, paramString2, paramString3, 1, paramString4, paramHashMap, paramString5, paramMap1);

    if (localHashMap1 != null)
    {
      if (ParseUtilCommon.gKASz(paramArrayOfString, localHashMap1, true))
      {
        HashMap localHashMap2 = null;
        HashMap localHashMap3 = null;
        HashMap localHashMap4 = null;
        // Each inner array is read as a key/value pair at indices 0 and 1, and a duplicate key
        // keeps its last value. A null or empty array leaves the map null.
        if ((paramArrayOfString1 != null) && (paramArrayOfString1.length > 0))
        {
          localHashMap2 = new HashMap();
          for (String[] arrayOfString : paramArrayOfString1)
            localHashMap2.put(arrayOfString[0], arrayOfString[1]);
        }
        if ((paramArrayOfString2 != null) && (paramArrayOfString2.length > 0))
        {
          localHashMap3 = new HashMap();
          for (String[] arrayOfString : paramArrayOfString2)
            localHashMap3.put(arrayOfString[0], arrayOfString[1]);
        }
        if ((paramArrayOfString3 != null) && (paramArrayOfString3.length > 0))
        {
          localHashMap4 = new HashMap();
          for (String[] arrayOfString : paramArrayOfString3)
            localHashMap4.put(arrayOfString[0], arrayOfString[1]);
        }
        // The three pair maps are passed to makeMap in order, with null for any that had no pairs.
        localHashMap1 = ParseUtilCommon.makeMap(paramMap2, localHashMap1, paramString2, paramString7, paramString3, paramString5, paramString6, localHashMap2, localHashMap3, localHashMap4, paramArrayOfString4);
      }
      else
      {
        localHashMap1 = null;
      }
    }
    return (Map<String, Object>)localHashMap1;
  }

  /**
   * Holds rule type ids whose prefix or suffix matched the current number; st and end fill it, and
   * pn reads it.
   */
  static HashSet<Integer> stEndPhone = new HashSet();
  static HashSet<Integer> eqPhone = new HashSet();

  /**
   * Adds paramInt1 when the number ends with paramString2 and the part before that suffix passes
   * validPhone. Example: 01012345 with suffix 2345 checks 0101.
   */
  public static void end(String paramString1, int paramInt1, String paramString2, int paramInt2, int paramInt3, String paramString3) {
    if (paramString1.endsWith(paramString2)) {
      if (validPhone(paramString1.substring(0, paramString1.length() - paramString2.length()), "", paramInt2, paramInt3, paramString3))
        stEndPhone.add(Integer.valueOf(paramInt1));
    }
  }

  public static boolean eq(int paramInt) {
    return eqPhone.contains(Integer.valueOf(paramInt));
  }

  /**
   * Returns true if paramInt1 is in the varargs, and false for an empty list. For example, eq(3,
   * 1, 3) returns true at the second element.
   */
  public static boolean eq(int paramInt1, int... paramArrayOfInt) {
    boolean bool = false;

    if (paramArrayOfInt.length < 1) {
      return bool;
    }
    for (int i : paramArrayOfInt) {
      if (paramInt1 == i) {
        bool = true;
        return bool;
      }
    }
    return bool;
  }

  static void initStEndPhone(String pnum)
  {
  }

  public static int initeq(String pnum)
  {
    return eqpList == null ? -1 : eqpList.indexOf(pnum);
  }
  private static boolean isValidMessage(String paramString1, String paramString2, String paramString3) {
    boolean bool = ParseUtilCommon.isValidMsg(paramString1, paramString2, paramString3);
    return bool;
  }

  private static boolean isValidMessageWithFlag(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    boolean bool = ParseUtilCommon.isValidMsg(paramString1, paramString2, paramString3, paramString4);
    return bool;
  }
  private static boolean isValidResult(Map<String, Object> result) {
    return ParseUtilCommon.isValid(result);
  }
  private static boolean isValidMatchResult(Map<String, String[]> paramMap, String paramString) {
    return ParseUtilCommon.isValidMatch(paramMap, paramString);
  }

  /**
   * Does its work only when isNull accepts neither the number nor the message, building params and
   * resetting the static state for this number.
   */
  public static Map<String, Object> parseFuncMessage(String phoneNumber, String message, HashMap<String, String> params, boolean mapping, Map<String, String> ruleOri)
  {
    if ((!ParseUtilCommon.isNull(phoneNumber)) && (!ParseUtilCommon.isNull(message)))
    {
      // The params argument is replaced here, so entries from the caller are dropped. Copied
      // ruleOri entries can overwrite phoneNumber and content.
      params = new HashMap();
      params.put("phoneNumber", phoneNumber);
      params.put("content", message);

      // toReplays reads isTest to choose the value format.
      isTest = (ruleOri != null) && "true".equals(ruleOri.get("isTest"));
      if ((ruleOri != null) && (!ruleOri.isEmpty())) {
        params.putAll(ruleOri);
      }

      try
      {
        // Both sets are cleared before pnum is stored, so ids from an earlier message never reach
        // pn or eq.
        stEndPhone.clear();
        eqPhone.clear();
        pnum = phoneNumber;
        haseq = initeq(phoneNumber) > -1;
        Object map = new HashMap();
      }
      catch (Exception localException) {
        localException.printStackTrace();
      }
    }
    return null;
  }

  /**
   * On the first call after parseFuncMessage it runs initStEndPhone for the stored number. It then
   * reports whether st or end recorded this id.
   */
  static boolean pn(int paramInt) {
    if (pnum != null) {
      initStEndPhone(pnum);
      pnum = null;
    }
    return stEndPhone.contains(Integer.valueOf(paramInt));
  }

  /**
   * Returns true only in smoke-test mode when paramString starts with the configured prefix. A
   * missing mode value or prefix gives false.
   */
  private static boolean sameSceneBreak(Map<String, String> paramMap, String paramString) {
    if ("true".equalsIgnoreCase((String)paramMap.get("FOR_XY_SMORKING_TEST"))) {
      String str = (String)paramMap.get("FOR_XY_SMORKING_TEST_FIRST_MATCH");
      if ((str != null) && (paramString.startsWith(str)))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts 11-character numbers that start with 13, 14, 15 or 18, such as 13800000000; a
   * 12-character number fails.
   */
  static boolean sj(String phoneNumber) {
    if (phoneNumber.length() == 11) {
      return (phoneNumber.startsWith("13")) || (phoneNumber.startsWith("14")) || (phoneNumber.startsWith("15")) || (phoneNumber.startsWith("18"));
    }
    return false;
  }

  /**
   * Starts from true and narrows it. The sj check applies only when def is "sj". Then a positive
   * phoneLength demands that exact length, or else a positive maxLength sets a maximum. Example:
   * prefix +86 on +8613800000000 leaves 13800000000, which passes length 11.
   */
  static boolean validPhone(String phoneNumber, String phonePrefix, int phoneLength, int maxLength, String def) {
    int i = 1;
    // replaceFirst removes the first literal occurrence of phonePrefix, which st has already found
    // at the start of the number; end passes the number without its suffix and an empty prefix.
    String str = phoneNumber.replaceFirst(java.util.regex.Pattern.quote(phonePrefix), "");

    if ("sj".equals(def)) {
      i = (i != 0) && (sj(str)) ? 1 : 0;
    }
    if (phoneLength > 0) {
      i = (i != 0) && (str.length() == phoneLength) ? 1 : 0;
    } else if (maxLength > 0) {
      i = (i != 0) && (str.length() <= maxLength) ? 1 : 0;
    }
    return i != 0;
  }

  /**
   * Records preType when the number begins with phonePrefix and what follows passes validPhone.
   */
  public static void st(String phoneNumber, int preType, String phonePrefix, int phoneLength, int maxLength, String def) {
    if (phoneNumber.startsWith(phonePrefix))
      if (validPhone(phoneNumber, phonePrefix, phoneLength, maxLength, def))
        stEndPhone.add(Integer.valueOf(preType));
  }

  /**
   * Appends the first element of entry rsk+join1 to entry rsk+join2, reply times; a reply of 0 or
   * less changes nothing.
   */
  public static void toReplays(Map<String, Object> sMap, String rsk, int reply, String join1, String join2) {
    String[] arrayOfString1 = null;
    String str;
    int j;
    // In test mode, values are strings joined by ParseUtilCommon.spilt. Source a,b with target x
    // and reply 2 gives x,a,a. A missing target starts as the text null.
    if (isTest) {
      arrayOfString1 = ("" + sMap.get(rsk + join1)).split(ParseUtilCommon.spilt);
      str = arrayOfString1[0];
      for (j = 0; j < reply; j++)
        sMap.put(rsk + join2, "" + sMap.get(rsk + join2) + ParseUtilCommon.spilt + str);
    }
    else
    {
      // Outside test mode, values are String arrays, and a null or empty source leaves the map
      // unchanged.
      arrayOfString1 = (String[])(String[])sMap.get(rsk + join1);
      if ((arrayOfString1 == null) || (arrayOfString1.length < 1))
        return;
      str = arrayOfString1[0];
      for (j = 0; j < reply; j++) {
        String[] arrayOfString2 = (String[])(String[])sMap.get(rsk + join2);
        // Each pass copies the target array one slot longer and puts the source's first element
        // last, so the target array must already exist.
        arrayOfString2 = (String[])Arrays.copyOf(arrayOfString2, arrayOfString2.length + 1);
        arrayOfString2[(arrayOfString2.length - 1)] = str;
        sMap.put(rsk + join2, arrayOfString2);
      }
    }
  }
}
