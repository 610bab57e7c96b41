/*
 * Turns an SMS sender number and body into a map of parsed fields, then attaches JSON action
 * buttons to it under "ADACTION". parseMessageWithmap chooses parser classes through DexUtil and
 * reflection: first from keyword tables when the sender looks personal, then by the sender type
 * from getPhoneType, and last a verification-code result. The keyed parseMessage applies a stored
 * pattern and files each capture group under its key, and makeMap cleans such maps, fills defaults
 * and reshapes seat and airport text. handleAd adds buttons chosen by "title_num", and handleMap
 * must run after it, because getChangeJsonObject moves each button's payload into a hex-encoded
 * "action_data" field. Loaded classes are cached in static fields, and the static debug flag gates
 * the diagnostic printing.
 */
package cn.com.xy.sms.sdk.Iservice;

import android.content.Context;

import cn.com.xy.sms.sdk.db.ParseItemManager;
import cn.com.xy.sms.sdk.dex.DexUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseUtilCommon
{
  /**
   * Codes returned by getActionCode: 1 for SMS replies, 2 for calls, 3 for URL-like actions, 4 for
   * the map and 5 for recharge. These are plain ints, so callers compare them against these
   * constants.
   */
  public static final int ACTION_CALL = 2;
  public static final int ACTION_MAP = 4;
  public static final int ACTION_PAY_CHONGZHI = 5;
  public static final int ACTION_PAY_HUANKUAN = 6;
  public static final int ACTION_SMS = 1;
  public static final int ACTION_URL = 3;
  private static final String CHARSETNAME = "UTF-8";
  /**
   * Same text as the literal that parseMessage stores when a captured value is itself the word
   * NULL, so that it is not confused with the empty-group placeholder; makeMap turns it back into
   * NULL when it copies the value.
   */
  private static final String NULL_REP = "'~NBSP_'";
  public static final int TYPE_ACTION = 3;
  public static final int TYPE_IDENTIFY = 1;
  public static final int TYPE_SHOW = 2;
  public static final String ZFB_PACKAGE = "com.eg.android.AlipayGphone";
  /**
   * Digit table with the same text as the literal that encode indexes with each four-bit half of a
   * byte.
   */
  private static final String hexString = "0123456789ABCDEF";
  /**
   * Classes loaded from the DexUtil class loader by parseMessageWithmap and then reused on later
   * calls; parseUtilCommon is loaded only inside the same first-load branch as parseHelper.
   */
  static Class<?> parseHelper;
  static Class<?> parseUtilCommon;
  /**
   * Prefixes that getPhoneNumberNo86 strips from sender numbers; that method uses literals with
   * the same text.
   */
  private static final String phoneFiled = "\\+86";
  public static final String phoneFiled10193 = "10193";
  public static final String phoneFiled12520 = "12520";
  private static final String phoneFiled12593 = "12593";
  public static final String phoneFiled17908 = "17908";
  public static final String phoneFiled17909 = "17909";
  public static final String phoneFiled17911 = "17911";
  public static final String phoneFiled179110 = "179110";
  private static final String phoneFiled17951 = "17951";
  private static final String phoneFiled86 = "+86";
  private static final String phoneFont0086 = "0086";
  private static final String phoneFont86 = "86";
  /**
   * Same pattern that parseAirPlace passes to findRegex to capture a trailing terminal or building
   * suffix, such as "T2" or an ending with 号 and 航站楼.
   */
  public static final String regex = "[/s/S]*(\\[?[A-Za-z0-9]*[号]?(?:航站楼|楼)?\\]?)?$";
  /**
   * Matches a split-message marker at the very start of the body, such as "1/2", "(1/2)" or
   * "<1/2>", provided it is not followed by another digit or by 入住; parseMessageWithmap removes it
   * and flags the message as split.
   */
  public static final String regexSplitNum = "^((?:\\(|\\( |<)?\\d/\\d(?:\\)| \\)|>)?)(?!\\d|入住)";
  /**
   * While false, caught exceptions are dropped without output and the methods fall back to their
   * empty results, so problems only show up as missing fields or buttons.
   */
  public static boolean debug = false;
  /**
   * Placeholder for an empty capture group. isNull does not treat it as blank, because that check
   * only matches the lowercase text, so makeMap and parseTrainSeatRegex test for it separately.
   */
  public static String NULL = "NULL";
  /**
   * Separator between repeated values of one key: when two groups fill the same key in
   * parseMessage the stored text becomes "A__ARR__B", and makeMap and parseTrainSeatRegex split on
   * it again.
   */
  public static String spilt = "__ARR__";
  public static String spilt2 = "__SEAT__";
  /**
   * Splits keys of the form "group##sub##name"; only keys that split into exactly three parts are
   * treated as grouped anywhere in this class.
   */
  public static String GROUP_SPLIT = "##";
  /**
   * Separates the parts of "pick@value@target" and "input@value@target" keys in parseMessage and
   * checkMatchCount.
   */
  public static String PICK_INPUT_SPLIT = "@";
  /**
   * Start and end markers around a pick value; findString skips exactly three characters after the
   * start marker, so its length must stay three.
   */
  public static String PICK_SPLIT_START = "@&#";
  public static String PICK_SPLIT_END = "#&@";
  /**
   * Written inside the pick or input markers when the capture group for that key was empty.
   */
  public static String ERROR = "#ERROR#";
  public static String TRAIN_KEY = "";
  /**
   * City prefixes tried in array order by parseAirPlace, and the first hit ends the search, so a
   * longer name has to come before any shorter name it begins with, as 恒春镇 comes before 恒春 here.
   */
  public static String[] plane3 = { "嘉峪关", "香港", "上海", "南京", "南通", "无锡", "常州", "徐州", "盐城", "连云港", "杭州", "宁波", "温州", "舟山", "黄岩", "义乌", "济南", "青岛", "威海", "烟台", "临沂", "潍坊", "东营", "济宁", "福州", "厦门", "泉州", "龙岩", "南昌", "赣州", "九江", "景德镇", "合肥", "黄山", "安庆", "阜阳", "北京", "天津", "石家庄", "秦皇岛", "太原", "大同", "长治", "运城", "呼和浩特", "海拉尔", "赤峰", "满洲", "乌兰", "锡林", "包头", "通辽", "沈阳", "大连", "锦州", "丹东", "长春", "吉林", "延吉", "哈尔滨", "齐齐哈尔", "佳木斯", "牡丹江", "西安", "汉中", "延安", "榆林", "安康五", "兰州", "西宁", "银川", "乌鲁木齐", "阿克苏", "新疆", "广州", "深圳", "珠海", "汕头", "南宁", "桂林", "柳州", "北海", "梧州", "海口", "三亚", "武汉", "宜昌", "荆州", "襄樊", "恩施", "长沙", "张家界", "常德", "永州", "怀化", "郑州", "洛阳", "南阳", "重庆", "万州", "成都", "泸州", "九寨沟", "攀枝花", "南充", "宜宾", "绵阳", "西昌", "广元", "达州", "昆明", "丽江", "德宏", "保山", "迪庆", "文山", "昭通", "贵阳", "铜仁", "安顺", "拉萨", "昌都", "景洪", "恒春镇", "鞍山", "兰屿乡", "绿岛乡", "七美乡", "望安乡", "北竿乡", "南竿乡", "台北", "桃园", "台中", "高雄", "台南", "嘉义", "恒春", "花莲", "台东", "兰屿", "绿岛", "马公", "七美", "望安", "金城", "北竿", "南竿" };
  /**
   * Eleven digits starting with 1 and a second digit of 3, 4, 5, 7 or 8. isPersonalPhone uses
   * find, so a number with a country code in front, or any longer text containing such a run, also
   * matches.
   */
  static String pnRegex = "1[34578](?:\\d{9})";
  static Pattern pnPa = Pattern.compile(ParseUtilCommon.pnRegex);
  
  /**
   * Puts action in front of the existing buttons by inserting it right after the opening bracket:
   * "[{a}]" with "{b}" becomes "[{b},{a}]". actions must already be JSON array text. A blank
   * actions value gives "" and the new action is lost, which is why every caller checks for blank
   * first and builds a one-element array instead.
   */
  public static String addADACTION(String actions, String action)
  {
    try
    {
      StringBuffer sb = new StringBuffer();
      if (!isNull(actions))
      {
        sb.append(actions);
        sb.insert(1, action + ",");
      }
      return sb.toString();
    }
    catch (Exception e)
    {
      if (debug) 
        e.printStackTrace();
    }
    return "";
  }
  
  /**
   * Adds a copy-code button for the value under key, skipping blank values and values that hold
   * several codes joined by spilt. The button text is a format template whose %d is filled with
   * group 1, which is why jsonQuote doubles any percent sign inside the code.
   */
  private static void addCopyVerifyCodeButton(Map<String, Object> resultMap, String key)
  {
    String code = getValue(resultMap, key);
    if ((!isNull(code)) && (!code.contains(spilt)))
    {
      StringBuffer sb = new StringBuffer();
      sb.append("{");
      sb.append("\"group\":\"%d\",");
      sb.append("\"btn_name\":\"复制验证码\",");
      sb.append("\"action\":\"copy_code\",");
      sb.append("\"code\":" + jsonQuote(code));
      sb.append("}");
      // The one-element array is stored when no buttons exist yet; otherwise the same formatted
      // object is put in front through addADACTION.
      String actionArray = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
      String actions = (String)resultMap.get("ADACTION");
      if (isNull(actions)) 
      {
        resultMap.put("ADACTION", actionArray);
        return;
      }
      resultMap.put("ADACTION", addADACTION(actions, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
    }
  }
  
  /**
   * Quotes and escapes the value as a JSON string, then doubles '%' so a later String.format call
   * leaves it intact. A null value becomes the quoted text "null" through String.valueOf.
   */
  private static String jsonQuote(String value)
  {
    return JSONObject.quote(String.valueOf(value)).replace("%", "%%");
  }
  
  /**
   * Escapes ASCII and full-width parentheses so the text can be used as a regex in replaceFirst:
   * "(1/2)" becomes "\(1/2\)". Other regex metacharacters, such as '<' or '/', need no escaping
   * for the split markers this is used with and are left as they are.
   */
  public static String dealSpecialCharacters(String text)
  {
    return text.replaceAll("\\(", "\\\\(").replaceAll("\\)", "\\\\)").replaceAll("\\（", "\\\\（").replaceAll("\\）", "\\\\）");
  }
  
  /**
   * Hex-encodes the UTF-8 bytes of text with uppercase digits, two per byte, so "A" gives "41" and
   * a three-byte character gives six digits. getJsonString and getJsonEncode use it to build every
   * "action_data" value. text must not be null; only the encoding exception is handled here.
   */
  public static String encode(String text)
  {
    String hex;
    try
    {
      byte[] bytes = text.getBytes("UTF-8");
      StringBuilder sb = new StringBuilder(2 * bytes.length);
      int i = 0;
      while (true)
      {
        if (i >= bytes.length)
        {
          hex = sb.toString();
          break;
        }
        // Masking before the shift keeps negative bytes in range: byte 0xE4 is -28 in Java, 0xE4 &
        // 0xF0 is 0xE0, and shifting right by four gives 14, the digit 'E'; the low half of the
        // same byte gives 4.
        sb.append("0123456789ABCDEF".charAt((0xF0 & bytes[i]) >> 4));
        sb.append("0123456789ABCDEF".charAt((0xF & bytes[i]) >> 0));
        i += 1;
      }
    }
    catch (UnsupportedEncodingException e)
    {
      if (debug) 
        e.printStackTrace();
      hex = null;
    }
    return hex;
  }
  
  /**
   * Returns every capture group of the first match, in order, with null groups and groups reading
   * "null" turned into ""; group 0 is not included, so a pattern without groups gives an empty
   * list. No match or an invalid pattern gives null.
   */
  public static List<String> findRegex(String content, String regex)
  {
    ArrayList<String> groups = null;
    try
    {
      Matcher matcher = matcherFind(content, regex);
      if ((matcher != null) && (matcher.find()))
      {
        int i = matcher.groupCount();
        groups = new ArrayList<String>();
        int j = 1;
        while (true)
        {
          if (j > i) 
            return groups;
          String group = matcher.group(j);
          if ((group != null) && (!group.equals("null")))
            groups.add(group);
          else
            groups.add("");
          j += 1;
        }
      }
      return null;
    }
    catch (Exception e)
    {
      if (debug)
        e.printStackTrace();
    }
    return groups;
  }
  
  /**
   * Returns the text between the first start marker and the first end marker, so "x@&#pick@a#&@"
   * gives "pick@a". With either marker absent the result is null, and also when the end marker
   * comes before the start, because substring then throws and the exception is swallowed.
   */
  public static String findString(String text)
  {
    String result = null;
    try
    {
      int j = text.indexOf(PICK_SPLIT_START);
      if (j != -1)
      {
        int k = text.indexOf(PICK_SPLIT_END);
        if (k != -1)
          result = text.substring(j + 3, k);
      }
    }
    catch (Exception e)
    {
      if (debug) 
        e.printStackTrace();
    }
    return result;
  }
  
  /** Marks the map with is_return when it holds exactly one entry per distinct parse key. */
  public static boolean checkMatchCount(String[] parseKeys, Map<String, Object> resultMap, boolean markReturn)
  {
    if ((parseKeys != null) && (resultMap != null))
    {
      HashSet<String> names = new HashSet<String>();
      // Each key is normalized the way parseMessage rewrites keys before filing them, so a parse
      // key reduces to the name its value is stored under: the "*" prefix and "#" suffix are
      // dropped, and pick or input keys keep only their target part.
      for (String key : parseKeys)
      {
        if ((key != null) && (key.startsWith("*")))
          key = key.substring(1);
        if ((key != null) && (key.endsWith("#")))
          key = key.substring(0, key.length() - 1);
        // For "pick@yes@paid" the name is "paid". With grouping, "g##s##pick@yes@paid" splits on
        // '@' into three parts whose first splits into "g", "s" and "pick", so the name becomes
        // "g##s##paid".
        if ((key.indexOf("pick@") != -1) || (key.indexOf("input@") != -1))
        {
          String[] parts = key.split("@");
          if (parts.length == 3)
          {
            String[] groupParts = parts[0].split("\\" + GROUP_SPLIT);
            if (groupParts.length == 3)
              key = groupParts[0] + GROUP_SPLIT + groupParts[1] + GROUP_SPLIT + parts[2];
            else
              key = parts[2];
          }
        }
        // Keys that reduce to the same name count once, which matches parseMessage joining
        // repeated keys into one entry.
        names.add(key);
      }
      // Only the counts are compared, not the names, so a map with the same number of entries
      // under other names also passes and gets marked.
      if (resultMap.size() == names.size())
      {
        if (markReturn)
          resultMap.put("is_return", "true");
        return true;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Maps an action name to an ACTION_ code, ignoring case. Blank names, unknown names and any
   * exception give -1. Several names share a code: "url", "access_url", "down_url", "send_email"
   * and "weibo_url" all give ACTION_URL, and three reply names give ACTION_SMS.
   */
  public static int getActionCode(String actionName)
  {
    int i = ACTION_URL;
    try
    {
      if (!isNull(actionName))
      {
        if (actionName.equalsIgnoreCase("url"))
          return i;
        if (actionName.equalsIgnoreCase("reply_sms"))
          return 1;
        if (actionName.equalsIgnoreCase("reply_sms_fwd"))
          return 1;
        if (actionName.equalsIgnoreCase("call_phone"))
          return 2;
        if (actionName.equalsIgnoreCase("reply_sms_open")) 
          return 1;
        if (actionName.equalsIgnoreCase("access_url")) 
          return i;
        if (actionName.equalsIgnoreCase("down_url"))
          return i;
        if (actionName.equalsIgnoreCase("send_email"))
          return i;
        if (actionName.equalsIgnoreCase("weibo_url"))
          return i;
        if (actionName.equalsIgnoreCase("map_site"))
          return 4;
        if (actionName.equalsIgnoreCase("chong_zhi")) 
          return 5;
        if (actionName.equalsIgnoreCase("recharge")) 
          return 5;
      }
      i = -1;
    }
    catch (Exception e)
    {
      i = -1;
    }
    return i;
  }
  
  /**
   * amount may contain thousands commas. keyPrefix is the key prefix
   * used to find a "curlowmoney1" amount to subtract. Any parse failure returns 0.
   */
  private static int getBudgetMoney(Map<String, Object> resultMap, String amount, String percent, String keyPrefix)
  {
    int i = 0;

    try
    {
      // When a low amount is stored under keyPrefix + "curlowmoney1", the result is amount minus
      // that value, rounded to two places and then to a whole number: "1,234.50" minus "234.10"
      // gives 1000.40 and returns 1000.
      String monthIncome = (String)resultMap.get(keyPrefix + "curlowmoney1");
      float f1 = Float.valueOf(amount.replaceAll(",", "")).floatValue();
      // Without a low amount the percentage scales the amount: percent "80" on 1000.5 gives
      // round(80040.0) / 100 = 800.4, returned as 800.
      float f2;
      if (!isNull(monthIncome))
    	  f2 = Float.valueOf(new DecimalFormat("0.00").format(f1 - Float.valueOf(monthIncome).floatValue())).floatValue();
      else if (!percent.equals(Integer.valueOf(100)))
    	  f2 = Math.round(Integer.valueOf(percent).intValue() * f1) / 100.0F;
      else 
        f2 = f1;
      // Math.round rounds halves up, so 800.5 becomes 801; a non-numeric amount, low amount or
      // percent throws inside the block and leaves the result at 0.
      i = Math.round(f2);
    }
    catch (Exception e)
    {
    }
    return i;
  }
  
  /**
   * Rewrites each button object in the actions JSON array through getChangeJsonObject and returns
   * the new array text, leaving out buttons that come back null. Text that is not a JSON array
   * gives "", which handleMap reads as "keep the original"; an empty array gives "[]".
   */
  public static String getChangeADACTION(Map<String, Object> resultMap, String actions)
  {
    try
    {
      JSONArray changed = new JSONArray();
      JSONArray buttons = new JSONArray(actions);
      if ((buttons != null) && (buttons.length() > 0))
      {
        int i = buttons.length();
        int j = 0;
        while (j < i)
        {
          JSONObject button = buttons.getJSONObject(j);
          JSONObject changedButton = getChangeJsonObject(resultMap, button);
          if (debug) 
            System.out.println("changeObj=" + changedButton);
          if (changedButton != null) 
            changed.put(changedButton);
          j += 1;
        }
      }
      String result = changed.toString();
      if (!isNull(result))
        return result;
    }
    catch (Exception e)
    {
      if (debug) 
        e.printStackTrace();
    }
    return "";
  }
  
  /**
   * Rewrites one button in place. For each known action, the fields it needs are copied, together
   * with "type" and the map's "title_num" as "titleNo", into a JSON object that is hex-encoded
   * into "action_data", and the copied fields are removed from the button. Unknown actions come
   * back unchanged; a null button, or a missing or non-string "action", gives null, so
   * getChangeADACTION drops that button.
   */
  public static JSONObject getChangeJsonObject(Map<String, Object> resultMap, JSONObject button)
  {
	  try
	  {
	      if (button != null)
	      {
	        String titleNo = (String)resultMap.get("title_num");
	        String action = (String)button.get("action");
	        if ("reply_sms".equalsIgnoreCase(action))
	        {
	          String sendCode = (String)button.get("send_code");
	          String phone = getValue(button, "phone");
	          // A reply button without its own phone falls back to the sender number that handleAd
	          // stored under "phoneNum".
	          String actionData = getJsonString(new String[] { "type", action, "send_code", sendCode, "phone", isNull(phone) ? getValue(resultMap, "phoneNum") : phone, "titleNo", titleNo });
	          button.remove("send_code");
	          button.remove("phone");
	          button.put("action_data", actionData);
	        }
	        else if ("send_sms".equalsIgnoreCase(action))
	        {
	          // Unlike reply_sms, send_sms reads send_code and phone with casts, so a missing
	          // field throws and the whole button is dropped by the outer handler.
	          String actionData = getJsonString(new String[] { "type", action, "send_code", (String)button.get("send_code"), "phone", (String)button.get("phone"), "titleNo", titleNo });
	          button.remove("send_code");
	          button.remove("phone");
	          button.put("action_data", actionData);
	        }
	        else if ("access_url".equalsIgnoreCase(action))
	        {
	          // The three URL actions each move "url" into the payload and keep the action name as
	          // the payload type.
	          String actionData = getJsonString(new String[] { "type", action, "url", (String)button.get("url"), "titleNo", titleNo });
	          button.remove("url");
	          button.put("action_data", actionData);
	        }
	        else if (("down_url".equalsIgnoreCase(action)) || ("download".equalsIgnoreCase(action)))
	        {
	          String actionData = getJsonString(new String[] { "type", action, "url", (String)button.get("url"), "titleNo", titleNo });
	          button.remove("url");
	          button.put("action_data", actionData);
	        }
	        else if ("weibo_url".equalsIgnoreCase(action))
	        {
	          String actionData = getJsonString(new String[] { "type", action, "url", (String)button.get("url"), "titleNo", titleNo });
	          button.remove("url");
	          button.put("action_data", actionData);
	        }
	        else if (("call_phone".equalsIgnoreCase(action)) || ("call".equalsIgnoreCase(action)))
	        {
	          // Both call spellings move the number into the payload and keep their own name as
	          // the type.
	          String actionData = getJsonString(new String[] { "type", action, "phone", (String)button.get("phone"), "titleNo", titleNo });
	          button.remove("phone");
	          button.put("action_data", actionData);
	        }
	        else if (("map_site".equalsIgnoreCase(action)) || ("open_map".equalsIgnoreCase(action)))
	        {
	          // Both map spellings end up as "open_map", in the payload type and in the button's
	          // own action field, so later readers only see one name.
	          String actionData = getJsonString(new String[] { "type", "open_map", "address", (String)button.get("address"), "titleNo", titleNo });
	          button.remove("address");
	          button.remove("action");
	          button.put("action", "open_map");
	          button.put("action_data", actionData);
	        }
	        else if ("recharge".equalsIgnoreCase(action))
	        {
	          // Missing phone or app fields become "" through getValue; "appName" stays on the
	          // button as well as going into the payload.
	          String actionData = getJsonString(new String[] { "type", action, "titleNo", titleNo, "phone", getValue(button, "phone"), "appName", getValue(button, "appName") });
	          button.remove("phone");
	          button.put("action_data", actionData);
	        }
	        else if ("copy_code".equalsIgnoreCase(action))
	        {
	          String actionData = getJsonString(new String[] { "type", action, "titleNo", titleNo, "code", (String)button.get("code") });
	          button.remove("code");
	          button.put("action_data", actionData);
	        }
	        else if ("time_remind".equalsIgnoreCase(action))
	        {
	          // time_remind has no fields to move, so its payload carries only the type and
	          // titleNo.
	          String actionData = getJsonString(new String[] { "type", action, "titleNo", titleNo });
	          button.put("action_data", actionData);
	        }
	        else if ("WEB_TRAFFIC_ORDER".equalsIgnoreCase(action))
	        {
	          // The WEB_ actions carry nested JSON, so they build a JSONObject and encode it with
	          // getJsonEncode; a failure inside only leaves out "action_data", and the button is
	          // still returned.
	          try
	          {
	        	JSONObject data = getJsonObject(new String[] { "type", action, "titleNo", titleNo });
	            data.put("config", button.get("config"));
	            if (debug) 
	              System.out.println("handleMap WEB_TRAFFIC_ORDER=" + data.toString());
	            String actionData = getJsonEncode(data);
	            button.remove("config");
	            button.put("action_data", actionData);
	          }
	          catch (Exception e)
	          {
	            if (debug) 
	              e.printStackTrace();
	          }
	        }
	        else if ("WEB_INSTALMENT_PLAN".equalsIgnoreCase(action))
	        {
	          try
	          {
	            // The amount arrives as whatever type the budget setup put into the button, so an
	            // Integer cast is tried first and a Float cast only when that left zero. A nonzero
	            // Float wins, then a nonzero Integer, otherwise the amount is "": an Integer 5000
	            // gives "5000".
	            Float f =0f;
	            Integer i = 0;
	            try
	            {
	              i = (Integer)button.get("amount");
	            }
	            catch (Exception e)
	            {
	              if (debug) 
	                e.printStackTrace();
	            }
	            if (i.intValue() == 0) 
	            {
	              try
	              {
	                f = (Float)button.get("amount");
	              }
	              catch (Exception e)
	              {
	                if (debug) 
	                  e.printStackTrace();
	              }
	            }
	            String amountText = "";
	            if (i.intValue() != 0)
	              amountText = "" + i;
	            // The payload also carries the period config, the SMS template and the reply
	            // phone; those three are removed from the button afterwards.
	            JSONObject data = getJsonObject(new String[] { "type", action, "titleNo", titleNo, "amount", f.floatValue() != 0.0F ? "" + f : amountText });
	            data.put("config", button.get("config"));
	            data.put("budgetSmsTemplate", getValue(button, "budgetSmsTemplate"));
	            data.put("phone", getValue(button, "phone"));
	            if (debug) 
	              System.out.println("handleMap WEB_INSTALMENT_PLAN=" + data.toString());
	            String actionData = getJsonEncode(data);
	            button.remove("budgetSmsTemplate");
	            button.remove("phone");
	            button.remove("config");
	            button.put("action_data", actionData);
	          }
	          catch (Exception e)
	          {
	            if (debug) 
	              e.printStackTrace();
	          }
	        }
	        else if ("WEB_QUERY_EXPRESS_FLOW".equalsIgnoreCase(action))
	        {
	          try
	          {
	            String expressName = (String)button.get("express_name");
	            String expressNo = (String)button.get("express_no");
	            JSONObject data = getJsonObject(new String[] { "type", action, "titleNo", titleNo, "express_name", expressName, "express_no", expressNo });
	            // "postValue" repeats the query fields as a nested object next to the flat copies
	            // at the top level of the payload.
	            data.put("postValue", getJsonObject(new String[] { "express_name", expressName, "express_no", expressNo }));
	            if (debug) 
	              System.out.println("handleMap WEB_QUERY_EXPRESS_FLOW="+ data.toString());
	            String actionData = getJsonEncode(data);
	            button.remove("express_name");
	            button.remove("express_no");
	            button.put("action_data", actionData);
	          }
	          catch (Exception e)
	          {
	            if (debug) 
	              e.printStackTrace();
	          }
	        }
	        else if ("WEB_QUERY_FLIGHT_TREND".equalsIgnoreCase(action))
	        {
	          try
	          {
	            String flightNum = (String)button.get("flight_num");
	            String flightDate = (String)button.get("flight_date");
	            String flightFrom = (String)button.get("flight_from");
	            String flightTo = (String)button.get("flight_to");
	            JSONObject data = getJsonObject(new String[] { "type", action, "titleNo", titleNo, "flight_num", flightNum, "flight_date", flightDate, "flight_from", flightFrom, "flight_to", flightTo });
	            // As for express queries, the four flight fields appear both flat and inside
	            // "postValue", and all four are removed from the button.
	            data.put("postValue", getJsonObject(new String[] { "flight_num", flightNum, "flight_date", flightDate, "flight_from", flightFrom, "flight_to", flightTo }));
	            if (debug) 
	              System.out.println("handleMap WEB_QUERY_FLIGHT_TREND="+ data.toString());
	            String actionData = getJsonEncode(data);
	            button.remove("flight_num");
	            button.remove("flight_date");
	            button.remove("flight_from");
	            button.remove("flight_to");
	            button.put("action_data", actionData);
	          }
	          catch (Exception e)
	          {
	            if (debug) 
	              e.printStackTrace();
	          }
	        }
	        else if ("WEB_TRAIN_STATION".equalsIgnoreCase(action))
	        { 
	          try
	          {
	            String trainNum = (String)button.get("trainNum");
	            String departure = (String)button.get("departure");
	            String destination = (String)button.get("destination");
	            JSONObject data = getJsonObject(new String[] { "type", action, "titleNo", titleNo, "trainNum", trainNum, "departure", departure, "destination", destination });
	            // The train fields follow the same pattern; here there is no debug printout of the
	            // payload.
	            data.put("postValue", getJsonObject(new String[] { "trainNum", trainNum, "departure", departure, "destination", destination }));
	            String actionData = getJsonEncode(data);
	            button.remove("trainNum");
	            button.remove("departure");
	            button.remove("destination");
	            button.put("action_data", actionData);
	          }
	          catch (Exception e)
	          {
	            if (debug) 
	              e.printStackTrace();
	          }
	        }
	        else if ("repayment".equalsIgnoreCase(action))
	        {
	            // Every field is read with getValue, so missing ones become "" instead of failing
	            // the whole button; "appName" stays on the button while the card and amount fields
	            // move into the payload.
	            String actionData = getJsonString(new String[] { "type", action, "titleNo", titleNo, "repayAmount", getValue(button, "repayAmount"), "bankCode", getValue(button, "bankCode"), "cardNumber", getValue(button, "cardNumber"), "cardNumberType", getValue(button, "cardNumberType"), "holderName", getValue(button, "holderName"), "appName", getValue(button, "appName") });
	            button.remove("repayAmount");
	            button.remove("bankCode");
	            button.remove("cardNumber");
	            button.remove("cardNumberType");
	            button.remove("holderName");
	            button.put("action_data", actionData);
	        }
	        return button;
	      }
	  }
	  catch (Exception e)
	  {
	    if (debug) 
	      e.printStackTrace();
	  }
    return null;
  }

  /**
   * Maps a bank name to a short code, returning "" for blank or unknown names. Most names must
   * match exactly, but a few are found with indexOf, so longer text containing one of those names
   * still maps. The checks run in order and the first hit wins.
   */
  public static String getCodeByBankName(String bankName)
  {
    if (isNull(bankName))
      return "";
    {
	    if (bankName.equals("招商银行"))
	        return "CMB";
		else if (bankName.indexOf("工商银行") != -1)
	        return "ICBC";
		else if (bankName.indexOf("建设银行") != -1)
	        return "CCB";
		else if (bankName.equals("中国银行"))
	        return "BOC";
		else if (bankName.equals("中国农业银行"))
	        return "ABC";
		else if (bankName.equals("交通银行"))
	        return "COMM";
		else if (bankName.equals("广发银行"))
	        return "GDB";
		else if (bankName.equals("中信银行"))
	        return "CITIC";
		else if (bankName.equals("兴业银行"))
	        return "CIB";
		else if (bankName.indexOf("民生银行") != -1)
	        return "CMBC";
		else if (bankName.equals("平安银行"))
		    return "SPABANK";
		else if(bankName.equals("浦发银行"))
			return "SPDB";
		else if(bankName.indexOf("光大银行") != -1)
			return "CEBBANK";
		else if(bankName.equals("华夏银行"))
			return "HXBANK";
		else if(bankName.equals("宁波银行"))
			return "NBBANK";
		else if(bankName.equals("北京银行"))
			return "BJBANK";
		else if(bankName.equals("江苏银行"))
			return "JSBANK";
		else if(bankName.equals("上海农商银行"))
			return "SHRCB";
		else if(bankName.equals("包商银行"))
			return "BSB";
		else if(bankName.equals("杭州银行"))
			return "HZCB";
		else if(bankName.equals("南京银行"))
			return "NJCB";
		else if(bankName.equals("河北银行"))
			return "BHB";
		else if(bankName.equals("重庆农村商业银行"))
			return "CQRCB";
		else if(bankName.equals("盛京银行"))
			return "SJBANK";
		else if(bankName.equals("成都农商银行"))
			return "CDRCB";
		else if(bankName.equals("上饶银行"))
			return "SRBANK";
		else if(bankName.equals("尧都农村商业银行"))
			return "YDRCB";
		else if(bankName.equals("商丘市商业银行"))
			return "SCBBANK";
		else if(bankName.equals("广州银行"))
			return "GZCB";
		else if(bankName.equals("温州银行"))
			return "WZCB";
		else if(bankName.equals("天津银行"))
			return "TCCB";
		else if(bankName.equals("乌鲁木齐市商业银行"))
			return "WCCB";
		else if(bankName.equals("威海市商业银行"))
			return "WHCCB";
		else if(bankName.equals("哈尔滨银行"))
			return "HRBANK";
		else if(bankName.equals("重庆银行"))
			return "CQBANK";
		else if(bankName.equals("汉口银行"))
			return "HKB";
		else if(bankName.equals("南昌银行"))
			return "NCCB";
		else if(bankName.equals("徽商银行"))
			return "HSBANK";
		else if(bankName.equals("上海银行"))
			return "SHBANK";
		
    }
      return "";
  }
  
  /**
   * Returns the first departure and arrival entries of the two String[] values stored under
   * keyPrefix, each cut at its first comma. A missing array gives "" for that side; a wrong value
   * type or an empty array ends in the handler, which returns "" for the arrival and whatever the
   * departure already held.
   */
  private static String[] getFlightFromTo(Map<String, Object> resultMap, String keyPrefix)
  {
    String from = "";
    String to;
    try
    {
      String[] fromPlaces = (String[])resultMap.get(keyPrefix + "from_place_arr_complex");
      String[] toPlaces = (String[])resultMap.get(keyPrefix + "to_place_arr_complex");
      if (fromPlaces != null)
        from = fromPlaces[0].split(",")[0];
      if (toPlaces != null)
        to = toPlaces[0].split(",")[0];
      else
        to = "";
    }
    catch (Exception e)
    {
      e.printStackTrace();
      to = "";
    }
    return new String[] { from, to };
  }
  
  /**
   * Wraps the text in one capturing group, so "foo|bar" becomes "(foo|bar)"; blank text gives
   * null. parseMessage searches parsed values with the result to decide whether to discard them.
   */
  public static String getIncludePatterStr(String text)
  {
    String group = null;
    if (!isNull(text)) 
      group = "(" + text + ")";
    return group;
  }
  
  /**
   * A null object gives ""; otherwise the JSON text is hex-encoded by encode.
   */
  public static String getJsonEncode(JSONObject json)
  {
    String encoded = "";
    if (json != null) 
      encoded = encode(json.toString());
    return encoded;
  }
  
  /**
   * Builds a JSONObject from alternating keys and values, so "a","1","b","2" gives
   * {"a":"1","b":"2"}. A null or odd-length array gives null. A pair whose put fails is skipped on
   * its own, and a null value leaves its key out, since org.json's put removes the mapping for a
   * null value.
   */
  public static JSONObject getJsonObject(String... pairs)
  {
    JSONObject json = null;
    if ((pairs != null) && (pairs.length % 2 == 0))
      json = new JSONObject();
    else 
      return json;
    int i = 0;
    while (true)
    {
      if (i >= pairs.length)
        return json;
      try
      {
        json.put(pairs[i], pairs[(i + 1)]);
      }
      catch (Exception e)
      {
        if (debug) 
          e.printStackTrace();
      }
      i += 2;
    }
  }
  
  /**
   * Like getJsonObject but returns the hex-encoded JSON text used as "action_data". An odd-length
   * array, or any failing pair, gives "" for the whole result instead of skipping only that pair.
   */
  public static String getJsonString(String... pairs)
  {
    String encoded;
    try
    {
      JSONObject json = new JSONObject();
      if ((pairs != null) && (pairs.length % 2 == 0))
      {
        int i = 0;
        while (i < pairs.length)
        {
          json.put(pairs[i], pairs[(i + 1)]);
          i += 2;
        }
        encoded = encode(json.toString());
      }
      else
      {
        encoded = "";
      }
    }
    catch (Exception e)
    {
      if (debug) 
        e.printStackTrace();
      encoded = "";
    }
    return encoded;
  }
  
  /**
   * Returns the whole text of the first match; no match, an invalid pattern or null content gives
   * "".
   */
  public static String getMatchString(String content, String regex)
  {
    try
    {
      Matcher matcher = Pattern.compile(regex).matcher(content);
      String match;
      if (matcher.find())
        match = matcher.group();
      else 
        match = "";
      return match;
    }
    catch (Exception e)
    {
      if (debug) 
        e.printStackTrace();
    }
    return "";
  }
  
  /**
   * Removes spaces, hyphens, parentheses and '+', then strips at most one leading country code or
   * dialing prefix: "+86 138-0000-0000" becomes "8613800000000" and then "13800000000". A leading
   * "86" is removed whatever the length, while the three five-digit prefixes are removed only from
   * numbers longer than ten characters, so a short service number starting with one keeps it.
   * Blank input comes back unchanged.
   */
  public static String getPhoneNumberNo86(String phoneNum)
  {
	  if (!isNull(phoneNum))
      {
        phoneNum = phoneNum.replace(" ", "").replace("-", "").replace("(", "").replace(")", "").replace("+", "");
        if (phoneNum.startsWith("+86"))
          phoneNum = phoneNum.replaceFirst("\\+86", "");
        else if (phoneNum.startsWith("0086"))
          phoneNum = phoneNum.replaceFirst("0086", "");
        else if (phoneNum.startsWith("86"))
          phoneNum = phoneNum.replaceFirst("86", "");
        else if ((phoneNum.startsWith("17951")) && (phoneNum.length() > 10))
          phoneNum = phoneNum.replaceFirst("17951", "");
        else if ((phoneNum.startsWith("12593")) && (phoneNum.length() > 10))
          phoneNum = phoneNum.replaceFirst("12593", "");
        else if ((phoneNum.startsWith("12520")) && (phoneNum.length() > 10))
          phoneNum = phoneNum.replaceFirst("12520", "");
      }	  
      return phoneNum;
  }
  
  /**
   * Returns "" for a null or empty map, a blank key, a missing key or a non-string value; a key
   * that is present with a null value returns null.
   */
  public static String getValue(Map<String, Object> map, String key)
  {
    String value;
    try
    {
      if ((map == null) || (map.isEmpty()) || (isNull(key)) || (!map.containsKey(key)))
        return "";
      value = (String)map.get(key);
    }
    catch (Exception e)
    {
      if (debug) 
        e.printStackTrace();
      return "";
    }
    return value;
  }
  
  /**
   * Returns "" when json is null, lacks the key or holds a non-string value there, since the
   * failed cast is swallowed.
   */
  public static String getValue(JSONObject json, String key)
  {
    String value = "";
    try
    {
      if ((json != null) && (json.has(key)))
        value = (String)json.get(key);
      else
        value = "";
    }
    catch (Exception e)
    {
    }
    return value;
  }
  
  /**
   * Attaches action buttons to the result map according to its "title_num". phoneNum is the
   * sender number and smsbody the message body. envParams supplies "province". Only the first
   * matching branch runs.
   */
  public static void handleAd(String phoneNum, String smsbody, Map<String, String> envParams, Map<String, Object> resultMap)
  {
	  if (resultMap == null)
	    return;
	  String titleNum = (String)resultMap.get("title_num");
	  if (titleNum == null)
	    return;
	  // Stored for later steps: getChangeJsonObject uses "phoneNum" as the default reply number.
	  resultMap.put("phoneNum", phoneNum);
	  resultMap.put("content", smsbody);
	  String province;
	  // province is null when envParams has no such entry; each later check either tests isNull
	  // first or calls equals on a literal, so null is handled.
	  if (envParams != null) 
	    province = envParams.get("province");
	  else 
	    province = "";
	  
	  // A code that contains a comma gets no copy button.
	  if (titleNum.startsWith("00000"))
	  {
	      if (!getValue(resultMap, "code").contains(",")) 
	        addCopyVerifyCodeButton(resultMap, "code");
	  }
	  else if ((titleNum.startsWith("02001")) || (titleNum.startsWith("02004")) || (titleNum.startsWith("02029")))
	  {
	      // The number to top up comes from a field chosen by the title prefix; for the third
	      // prefix it stays "", which jsonQuote turns into an empty JSON string on the button.
	      String phone = "";
	      if (titleNum.startsWith("02001"))
	        phone = (String)resultMap.get("op_balance_phonenum");
	      else if (titleNum.startsWith("02004"))
	        phone = (String)resultMap.get("op_suspendwarnning_phonenum");
	      StringBuffer sb = new StringBuffer();
	      sb.append("{");
	      sb.append("\"group\":\"%d\",");
	      sb.append("\"btn_name\":\"充值\",");
	      sb.append("\"phone\":" + jsonQuote(phone) + ",");
	      sb.append("\"appName\":\"com.eg.android.AlipayGphone\",");
	      sb.append("\"action\":\"recharge\"");
	      sb.append("}");
	      String newActions ="[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      // For one exact title in one province, a URL button is added instead of the recharge
	      // button built above, and "logkey" is set; in that case the recharge text is not used.
	      if ((titleNum.equals("02004001")) && (!isNull(province)) && (province.equals("湖南")))
	      {
	        StringBuffer hnSb = new StringBuffer();
	        hnSb.append("{");
	        hnSb.append("\"group\":\"%d\",");
	        hnSb.append("\"btn_name\":\"话费充值\",");
	        hnSb.append("\"action\":\"access_url\",");
	        hnSb.append("\"url\":\"http://u.10010.cn/hn0001\"");
	        hnSb.append("}");
	        String hnResult = "[" + String.format(hnSb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	        String oldActions = (String)resultMap.get("ADACTION");
	        if (!isNull(oldActions))
	          resultMap.put("ADACTION", addADACTION(oldActions, String.format(hnSb.toString(), new Object[] { Integer.valueOf(1) })));
	        else
	          resultMap.put("ADACTION", hnResult);
	        resultMap.put("logkey", "recharge");
	      }
	      else
	      {
	        String oldActions = (String)resultMap.get("ADACTION");
	        if (!isNull(oldActions))
	          resultMap.put("ADACTION", addADACTION(oldActions, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
	        else
	          resultMap.put("ADACTION", newActions);
	      }
	  }
	  else if ((titleNum.startsWith("01007")) || (titleNum.startsWith("01003")))
	  {
	      // A repayment button needs both an amount and a bank name that getCodeByBankName
	      // recognizes; otherwise nothing is added for these titles.
	      String cardNum = null;
	      String bankCode;
	      String amount;
	      String holderName;
	      if(titleNum.startsWith("01003"))
	      {
	        amount = (String)resultMap.get("bank_cardbill_curmoney1");
	        holderName = (String)resultMap.get("bank_cardbill_owner");
	        cardNum = (String)resultMap.get("bank_cardbill_cardnum");
	        bankCode = getCodeByBankName((String)resultMap.get("bank_cardbill_bankname"));
	      }
	      else if(titleNum.startsWith("01007"))
	      {
	        amount = (String)resultMap.get("bank_cardexpire_money1");
	        holderName = (String)resultMap.get("bank_cardexpire_owner");
	        cardNum = (String)resultMap.get("bank_cardexpire_cardnum");
	        bankCode = getCodeByBankName((String)resultMap.get("bank_cardexpire_bankname"));
	      }
	      else
	      {
	        bankCode = null;
	        holderName = null;
	        amount = null;
	      }
	      if ((!isNull(amount)) && (!isNull(bankCode)))
	      {
	        String cardNumType;
	        if (cardNum != null)
	        {
	          // One trailing '*' is removed. A 16-character number is sent whole as "CARDNO",
	          // anything from 4 characters up is cut to its last four as "TAIL", so "6222****1234"
	          // (12 characters) gives "1234"; shorter numbers send no type.
	          cardNum = replaceMatcherAll(cardNum.trim(), "\\*$");
	          int cardNumLength = cardNum.length();
	          if (cardNumLength == 16)
	            cardNumType = "CARDNO";
	          else if (cardNumLength >= 4)
	          {
	            cardNumType = "TAIL";
	            cardNum = cardNum.substring(cardNumLength - 4);
	          }
	          else
	            cardNumType = null;
	        }
	        else
	          cardNumType = null;
	        StringBuffer sb = new StringBuffer();
	        sb.append("{");
	        sb.append("\"group\":\"%d\",");
	        sb.append("\"btn_name\":\"还款\",");
	        sb.append("\"action\":\"repayment\",");
	        sb.append("\"appName\":\"com.eg.android.AlipayGphone\",");
	        sb.append("\"repayAmount\":" + jsonQuote(amount) + ",");
	        sb.append("\"bankCode\":" + jsonQuote(bankCode) + ",");
	        if (!isNull(cardNum))
	          sb.append("\"cardNumber\":" + jsonQuote(cardNum) + ",");
	        if (!isNull(cardNumType))
	          sb.append("\"cardNumberType\":" + jsonQuote(cardNumType) + ",");
	        if (!isNull(holderName))
	          sb.append("\"holderName\":" + jsonQuote(holderName) + ",");
	        // The "bankCode" field always ends with a comma and so does every optional field after
	        // it, so this removes exactly one trailing comma before the closing brace.
	        sb.deleteCharAt(-1 + sb.length());
	        sb.append("}");
	        String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	        String oldActions = (String)resultMap.get("ADACTION");
	        if (!isNull(oldActions))
	          resultMap.put("ADACTION", addADACTION(oldActions, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
	        else
	          resultMap.put("ADACTION", newActions);
	      }
	  }
	  else if (titleNum.startsWith("04002018"))
	  {
	      StringBuffer sb = new StringBuffer();
	      // Unlike most branches, this one replaces any existing buttons instead of putting the
	      // new one in front.
	      sb.append("{").append("\"group\":\"%d\",").append("\"btn_name\":\"日程提醒\",").append("\"action\":\"time_remind\"").append("}");
	      String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      resultMap.put("ADACTION", newActions);
	  }
	  else if (titleNum.startsWith("04007018"))
	  {
	      try
	      {
	        // The two hotel buttons are built as JSON objects directly, with no group field and no
	        // format step, and replace any existing buttons.
	        JSONObject mapButton = new JSONObject();
	        mapButton.put("action", "open_map");
	        mapButton.put("btn_name", "查看地图");
	        mapButton.put("address", getValue(resultMap, "company_hotelbooking_hoteladd"));
	        JSONObject callButton = new JSONObject();
	        callButton.put("action", "call_phone");
	        callButton.put("btn_name", "联系酒店");
	        callButton.put("phone", getValue(resultMap, "company_hotelbooking_hotelphonenum"));
	        JSONArray buttons = new JSONArray();
	        buttons.put(mapButton);
	        buttons.put(callButton);
	        resultMap.put("ADACTION", buttons.toString());
	        if (debug) 
	          System.out.println("resultMap=" + resultMap + " ADACTION=" + buttons.toString());
	      }
	      catch (Exception e)
	      {
	        if (debug)
	          e.printStackTrace();
	      }
	  }
	  else if (titleNum.startsWith("01025"))
	  {
	      addCopyVerifyCodeButton(resultMap, "bank_verifycode_verifycode");
	  }
	  else if (titleNum.startsWith("12003"))
	  {
	      addCopyVerifyCodeButton(resultMap, "internet_verifycode_verifycode");
	  }
	  else if (titleNum.startsWith("13004"))
	  {
	      if (isNull(getValue(resultMap, "ecommerce_verifycode_password")))
	        addCopyVerifyCodeButton(resultMap, "ecommerce_verifycode_verifycode");
	  }
	  else if (titleNum.startsWith("15003"))
	  {
	      addCopyVerifyCodeButton(resultMap, "ticket_verifycode_verifycode");
	  }
	  else if (titleNum.startsWith("16002"))
	  {
	      addCopyVerifyCodeButton(resultMap, "medical_verifycode_verifycode");
	  }
	  else if (titleNum.startsWith("02044"))
	  {
	      addCopyVerifyCodeButton(resultMap, "op_verifycode_verifycode");
	  }
	  else if (titleNum.startsWith("03015"))
	  {
	      addCopyVerifyCodeButton(resultMap, "ebank_verifycode_verifycode");
	  }
	  else if (titleNum.startsWith("08104"))
	  {
	      addCopyVerifyCodeButton(resultMap, "groupbuying_phoneverifycode_verifycode_arr");
	  }
	  else if (titleNum.startsWith("08000"))
	  {
	      addCopyVerifyCodeButton(resultMap, "groupbuying_details_verifycode_arr");
	  }
	  else if (titleNum.startsWith("08101"))
	  {
	      addCopyVerifyCodeButton(resultMap, "groupbuying_reminder_verifycode_arr");
	  }
	  else if (titleNum.startsWith("03006"))
	  {
	      addCopyVerifyCodeButton(resultMap, "ebank_payverify_verifycode");
	  }
	  else if (titleNum.startsWith("01002"))
	  {
	      addCopyVerifyCodeButton(resultMap, "bank_etrade_verifycode");
	  }
	  else if (titleNum.startsWith("01014"))
	  {
	      addCopyVerifyCodeButton(resultMap, "bank_loanextend_verifycode");
	  }
	  else if (titleNum.startsWith("01015"))
	  {
	      addCopyVerifyCodeButton(resultMap, "bank_reminderservice_verifycode");
	  }
	  else if (titleNum.startsWith("01023"))
	  {
	      addCopyVerifyCodeButton(resultMap, "bank_mobilebanking_verifycode");
	  }
	  else if (titleNum.startsWith("03002"))
	  {
	      addCopyVerifyCodeButton(resultMap, "ebank_trade_verifycode");
	  }
	  else if (titleNum.startsWith("03011"))
	  {
	      addCopyVerifyCodeButton(resultMap, "ebank_withdrawcash_verifycode");
	  }
	  else if (titleNum.startsWith("03013"))
	  {
	      addCopyVerifyCodeButton(resultMap, "ebank_service_verifycode");
	  }
	  else if (titleNum.startsWith("03014"))
	  {
	      addCopyVerifyCodeButton(resultMap, "ebank_password_verifycode");
	  }
	  else if (titleNum.startsWith("13001"))
	  {
	      addCopyVerifyCodeButton(resultMap, "ecommerce_trade_verifycode");
	  }
	  else if (("广西".equals(province)) && (titleNum.startsWith("02003004")))
	  {
	      try
	      {
	        // One WEB_TRAFFIC_ORDER button whose "config" lists the offered packages as key/value
	        // objects; getChangeJsonObject later moves that list into "action_data".
	        JSONObject ajsonObject = new JSONObject();
	        JSONArray ajsonArray = new JSONArray();
	        ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "10元", "pDesc", "100M;流量包", "phone", "10655955361", "send_code", "gxltll10" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "20元", "pDesc", "300M;流量包", "phone", "10655955361", "send_code", "gxltll20" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "30元", "pDesc", "500M;流量包", "phone", "10655955361", "send_code", "gxltll30" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "2", "pName", "10元", "pDesc", "100M;叠加包", "phone", "10655955361", "send_code", "gxltlldj10" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "2", "pName", "20元", "pDesc", "300M;叠加包", "phone", "10655955361", "send_code", "gxltlldj20" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "2", "pName", "30元", "pDesc", "500M;叠加包", "phone", "10655955361", "send_code", "gxltlldj30" }));
	        ajsonObject.put("config", ajsonArray);
	        ajsonObject.put("action", "WEB_TRAFFIC_ORDER");
	        ajsonObject.put("btn_name", " 流量订购");
	        JSONArray ajsonArray1 = new JSONArray();
	        ajsonArray1.put(ajsonObject);
	        // Existing buttons get the new one in front; otherwise the one-element array is
	        // stored.
	        String oldActions = (String)resultMap.get("ADACTION");
	        if (!isNull(oldActions))
	          resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	        else
	          resultMap.put("ADACTION", ajsonArray1.toString());
	      }
	      catch (Exception e)
	      {
	        if (debug) 
	          e.printStackTrace();
	      }
	  }
	  else if (titleNum.startsWith("02009"))
	  {
	      // Within this prefix, one exact title in one province gets a URL button; every other
	      // title gets a recharge button only when at least one bill field was parsed.
	      if ((titleNum.equals("02009001")) && (!isNull(province)) && (province.equals("湖南")))
	      {
	          StringBuffer sb = new StringBuffer();
	          sb.append("{");
	          sb.append("\"group\":\"%d\",");
	          sb.append("\"btn_name\":\"话费充值\",");
	          sb.append("\"action\":\"access_url\",");
	          sb.append("\"url\":\"http://u.10010.cn/hn0001\"");
	          sb.append("}");
	          String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	          String Actionstring = (String)resultMap.get("ADACTION");
	          if (!isNull(Actionstring))
	            resultMap.put("ADACTION", addADACTION(Actionstring, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
	          else
	            resultMap.put("ADACTION", newActions);
	          resultMap.put("logkey", "recharge");
	      }
	      else
	      {
	          String totalCalls = (String)resultMap.get("op_billreminders_totalcalls");
	          String monthFee = (String)resultMap.get("op_billreminders_monthfee");
	          String payable = (String)resultMap.get("op_billreminders_payable");
	          String unpaid = (String)resultMap.get("op_billreminders_unpaid");
	          String balance = (String)resultMap.get("op_billreminders_balance");
	          String arrears = (String)resultMap.get("op_billreminders_historicalarrears");
	          if ((!isNull(totalCalls)) || (!isNull(monthFee)) || (!isNull(payable)) || (!isNull(unpaid)) || (!isNull(balance)) || (!isNull(arrears)))
	          {
	              StringBuffer sb = new StringBuffer();
	              sb.append("{");
	              sb.append("\"group\":\"%d\",");
	              sb.append("\"btn_name\":\"充值\",");
	              sb.append("\"appName\":\"com.eg.android.AlipayGphone\",");
	              sb.append("\"action\":\"recharge\"");
	              sb.append("}");
	              String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	              String oldActions = (String)resultMap.get("ADACTION");
	              if (!isNull(oldActions))
	                resultMap.put("ADACTION", addADACTION(oldActions, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
	              else
	                resultMap.put("ADACTION", newActions);
	              resultMap.put("logkey", "recharge");
	          }
	      }
	  }
	  else if (("广西".equals(province)) && (titleNum.startsWith("02012004")))
	  {
	      try
	      {
	        // The package list depends on both the package name and the flow type read from the
	        // parsed fields; any combination not listed here adds nothing.
	        String flowType = (String)resultMap.get("op_ordernetflow_type");
	        String packageName = (String)resultMap.get("op_ordernetflow_packagename");
	        if ((!isNull(packageName)) && (!isNull(flowType)))
	        {
	          if ("流量叠加包".equals(packageName))
	          {
	            if ("国内".equals(flowType))
	            {
	              JSONObject ajsonObject = new JSONObject();
	              JSONArray ajsonArray = new JSONArray();
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10655955361", "send_code", "gxltlldj5" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code", "gxltlldj10" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code", "gxltlldj20" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code", "gxltlldj30" }));
	              ajsonObject.put("config", ajsonArray);
	              ajsonObject.put("action", "WEB_TRAFFIC_ORDER");
	              ajsonObject.put("btn_name", " 流量订购");
	              JSONArray ajsonArray1 = new JSONArray();
	              ajsonArray1.put(ajsonObject);
	              String oldActions = (String)resultMap.get("ADACTION");
	              if (!isNull(oldActions))
	                resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	              else
	                resultMap.put("ADACTION", ajsonArray1.toString());
	            }
	            else if ("省内".equals(flowType))
	            {
	              JSONObject ajsonObject = new JSONObject();
	              JSONArray ajsonArray = new JSONArray();
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10655955361", "send_code", "gxltlldj5" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code", "gxltlldj10" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code", "gxltlldj20" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code", "gxltlldj30" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "5元", "pDesc", "500M;0:00-8:00使用", "phone", "10655955361", "send_code", "gxltllLLW5" }));
	              ajsonObject.put("config", ajsonArray);
	              ajsonObject.put("action", "WEB_TRAFFIC_ORDER");
	              ajsonObject.put("btn_name", " 流量订购");
	              JSONArray ajsonArray1 = new JSONArray();
	              ajsonArray1.put(ajsonObject);
	              String oldActions = (String)resultMap.get("ADACTION");
	              if (!isNull(oldActions))
	                resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	              else
	                resultMap.put("ADACTION", ajsonArray1.toString());
	            }
	          }
	          else if ("流量包".equals(packageName))
	          {
	            if ("国内".equals(flowType))
	            {
	              JSONObject ajsonObject = new JSONObject();
	              JSONArray ajsonArray = new JSONArray();
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10655955361", "send_code", "gxltll530" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code", "gxltll10" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code", "gxltll20" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code", "gxltll30" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "50元", "pDesc", "1GB", "phone", "10655955361", "send_code", "gxltll1" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "100元", "pDesc", "2.5GB", "phone", "10655955361", "send_code", "gxltll2.5" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "5元", "pDesc", "500M;0:00-8:00使用", "phone", "10655955361", "send_code", "gxltllLLW5" }));
	              ajsonObject.put("config", ajsonArray);
	              ajsonObject.put("action", "WEB_TRAFFIC_ORDER");
	              ajsonObject.put("btn_name", " 流量订购");
	              JSONArray ajsonArray1 = new JSONArray();
	              ajsonArray1.put(ajsonObject);
	              String oldActions = (String)resultMap.get("ADACTION");
	              if (!isNull(oldActions))
	                resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	              else
	                resultMap.put("ADACTION", ajsonArray1.toString());
	            }
	            else if ("省内".equals(flowType))
	            {
	              JSONObject ajsonObject = new JSONObject();
	              JSONArray ajsonArray = new JSONArray();
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10655955361", "send_code", "gxltlldj5" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code", "gxltlldj10" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code", "gxltlldj20" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code", "gxltlldj30" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "5元", "pDesc", "500M;0:00-8:00使用", "phone", "10655955361", "send_code", "gxltllLLW5" }));
	              ajsonObject.put("config", ajsonArray);
	              ajsonObject.put("action", "WEB_TRAFFIC_ORDER");
	              ajsonObject.put("btn_name", " 流量订购");
	              JSONArray ajsonArray1 = new JSONArray();
	              ajsonArray1.put(ajsonObject);
	              String oldActions = (String)resultMap.get("ADACTION");
	              if (!isNull(oldActions))
	                resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	              else
	                resultMap.put("ADACTION", ajsonArray1.toString());
	            }
	            else if ("3G".equals(flowType))
	            {
	              JSONObject ajsonObject = new JSONObject();
	              JSONArray ajsonArray = new JSONArray();
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code", "gxltll10" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code", "gxltll20" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code", "gxltll30" }));
	              ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "10元", "pDesc", "1G;0:00-8:00使用", "phone", "10655955361", "send_code", "gxltllLLW10" }));
	              ajsonObject.put("config", ajsonArray);
	              ajsonObject.put("action", "WEB_TRAFFIC_ORDER");
	              ajsonObject.put("btn_name", " 流量订购");
	              JSONArray ajsonArray1 = new JSONArray();
	              ajsonArray1.put(ajsonObject);
	              String oldActions = (String)resultMap.get("ADACTION");
	              if (!isNull(oldActions))
	                resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	              else
	                resultMap.put("ADACTION", ajsonArray1.toString());
	            }
	          }
	        }
	      }
	      catch (Exception e)
	      {
	        if (debug) 
	          e.printStackTrace();
	      }
	  }
	  else if ((titleNum.startsWith("02010")) || (titleNum.startsWith("02022")))
	  {
	      // The call-back number comes from a field chosen by the title prefix.
	      String sidePhoneNum = "";
	      if (titleNum.startsWith("02010"))
	        sidePhoneNum = (String)resultMap.get("op_callsreminder_sidephonenum");
	      else if (titleNum.startsWith("02022"))
	        sidePhoneNum = (String)resultMap.get("op_phonesecretary_sidephonenum");
	      String oldActions = (String)resultMap.get("ADACTION");
	      // A call-back button replaces existing buttons and "power" is set to "*"; with no number
	      // nothing changes.
	      if (!isNull(sidePhoneNum))
	      {
	        StringBuffer sb = new StringBuffer();
	        sb.append("{").append("\"group\":\"%d\",").append("\"btn_name\":\"一键回拔\",").append("\"action\":\"call_phone\",").append("\"phone\":" + jsonQuote(sidePhoneNum)).append("}");
	        String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	        resultMap.put("ADACTION", newActions);
	        resultMap.put("power", "*");
	      }
	  }
	  else if (titleNum.equals("02033002"))
	  {
	      // The button is added when the province matches or the body contains the fixed phrase,
	      // and it replaces existing buttons.
	      if (((!isNull(province)) && (province.equals("山西"))) || ((!isNull(smsbody)) && (smsbody.indexOf("山西移动") != -1)))
	      {
	        StringBuffer sb = new StringBuffer();
	        sb.append("{");
	        sb.append("\"group\":\"%d\",");
	        sb.append("\"btn_name\":\"了解详情\",");
	        sb.append("\"action\":\"access_url\",");
	        sb.append("\"url\":\"http://www.sx.10086.cn/4gyjhx\"");
	        sb.append("}");
	        String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	        resultMap.put("ADACTION", newActions);
	      }
	  }
	  else if (titleNum.equals("02034003"))
	  {
	      try
	      {
	        // Same shape as the other traffic-order buttons, with its own package list, service
	        // number and send codes.
	        JSONObject ajsonObject = new JSONObject();
	        JSONArray ajsonArray = new JSONArray();
	        ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10001", "send_code", "60225" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "10元", "pDesc", "60M", "phone", "10001", "send_code", "602210" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "20元", "pDesc", "150M", "phone", "10001", "send_code", "602220" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "30元", "pDesc", "300M", "phone", "10001", "send_code", "602230" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "50元", "pDesc", "800M", "phone", "10001", "send_code", "602250" }));
	        ajsonArray.put(getJsonObject(new String[] { "pType", "1", "pName", "100元", "pDesc", "2G", "phone", "10001", "send_code", "6022100" }));
	        ajsonObject.put("config", ajsonArray);
	        ajsonObject.put("action", "WEB_TRAFFIC_ORDER");
	        ajsonObject.put("btn_name", " 流量订购");
	        JSONArray ajsonArray1 = new JSONArray();
	        ajsonArray1.put(ajsonObject);
	        String oldActions = (String)resultMap.get("ADACTION");
	        if (!isNull(oldActions))
	          resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	        else
	          resultMap.put("ADACTION", ajsonArray1.toString());
	      }
	      catch (Exception e)
	      {
	        if (debug) 
	          e.printStackTrace();
	      }
	  }
	  else if (("02024002".equals(titleNum)))
	  {
	      // Fixed URL button put in front of any existing buttons for this one title.
	      StringBuffer sb = new StringBuffer();
	      sb.append("{");
	      sb.append("\"group\":\"%d\",");
	      sb.append("\"btn_name\":\"会员权益\",");
	      sb.append("\"action\":\"access_url\",");
	      sb.append("\"url\":\"http://www.partner.example/P/turn.action?t=uEnUfa\"");
	      sb.append("}");
	      String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      String oldActions = (String)resultMap.get("ADACTION");
	      if (!isNull(oldActions))
	        resultMap.put("ADACTION", addADACTION(oldActions, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
	      else
	        resultMap.put("ADACTION", newActions);
	  }
	  else if ("02025002".equals(titleNum))
	  {
	      // Fixed reply-by-SMS button; getChangeJsonObject later packs its send_code and phone
	      // into "action_data".
	      StringBuffer sb = new StringBuffer();
	      sb.append("{");
	      sb.append("\"group\":\"%d\",");
	      sb.append("\"btn_name\":\"订阅天气预报\",");
	      sb.append("\"action\":\"reply_sms\",");
	      sb.append("\"send_code\":\"BLTQ\",");
	      sb.append("\"phone\":\"10086\"");
	      sb.append("}");
	      String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      String oldActions = (String)resultMap.get("ADACTION");
	      if (!isNull(oldActions))
	        resultMap.put("ADACTION", addADACTION(oldActions, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
	      else
	        resultMap.put("ADACTION", newActions);
	      // This title also sets a second button label in the map.
	      resultMap.put("view_button_two_text", "开通天气预报");
	  } 
	  else if ("02027002".equals(titleNum))
	  {
	      StringBuffer sb = new StringBuffer();
	      sb.append("{");
	      sb.append("\"group\":\"%d\",");
	      sb.append("\"btn_name\":\"玩游戏\",");
	      sb.append("\"action\":\"access_url\",");
	      sb.append("\"url\":\"http://c.partner.example/u?a=uqIVnq\"");
	      sb.append("}");
	      String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      String oldActions = (String)resultMap.get("ADACTION");
	      if (!isNull(oldActions))
	        resultMap.put("ADACTION", addADACTION(oldActions, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
	      else
	        resultMap.put("ADACTION", newActions);
	  }
	  else if ((titleNum.equals("02034002")) || (titleNum.equals("02035002")))
	  {
	      // Existing buttons are always removed for these two titles, and only a province match
	      // puts a new one back.
	      resultMap.remove("ADACTION");
	      if ((!isNull(province)) && (province.equals("山西")))
	      {
	        StringBuffer sb = new StringBuffer();
	        sb.append("{");
	        sb.append("\"group\":\"%d\",");
	        sb.append("\"btn_name\":\"上网管家\",");
	        sb.append("\"action\":\"access_url\",");
	        sb.append("\"url\":\"http://203.0.113.42:4553/wapserver/sxdownloadforall_02.jsp\"");
	        sb.append("}");
	        String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	        resultMap.put("ADACTION", newActions);
	      }
	  }
	  else if (titleNum.startsWith("11101"))
	  {
	      try
	      {
	        // The express query button needs both the carrier name and the tracking number; either
	        // one missing leaves the buttons as they were.
	        String expressName = getValue(resultMap, "life_signforremind_channelname");
	        String trackingNum = getValue(resultMap, "life_signforremind_trackingnum");
	        if ((!isNull(expressName)) && (!isNull(trackingNum)))
	        {
	          JSONObject ajsonObject = new JSONObject();
	          ajsonObject.put("action", "WEB_QUERY_EXPRESS_FLOW");
	          ajsonObject.put("express_name", expressName);
	          ajsonObject.put("express_no", trackingNum);
	          ajsonObject.put("btn_name", "查询快递");
	          JSONArray ajsonArray = new JSONArray();
	          ajsonArray.put(ajsonObject);
	          String oldActions = (String)resultMap.get("ADACTION");
	          if(!isNull(oldActions))
	            resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	          else
	            resultMap.put("ADACTION", ajsonArray.toString());
	        }
	      }
	      catch (Exception e)
	      {
	        if (debug) 
	          e.printStackTrace();
	      }
	  }
	  else if (titleNum.startsWith("11102"))
	  { 
	      try
	      {
	        String expressName = getValue(resultMap, "life_sendremind_channelname");
	        String trackingNum = getValue(resultMap, "life_sendremind_trackingnum");
	        if ((!isNull(expressName)) && (!isNull(trackingNum)))
	        {
	          JSONObject ajsonObject = new JSONObject();
	          ajsonObject.put("action", "WEB_QUERY_EXPRESS_FLOW");
	          ajsonObject.put("express_name", expressName);
	          ajsonObject.put("express_no", trackingNum);
	          ajsonObject.put("btn_name", "查询快递");
	          JSONArray ajsonArray = new JSONArray();
	          ajsonArray.put(ajsonObject);
	          String oldActions = (String)resultMap.get("ADACTION");
	          if (!isNull(oldActions))
	            resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	          else
	            resultMap.put("ADACTION", ajsonArray.toString());
	        }
	      }
	      catch (Exception e) 
	      {
	        if (debug) 
	          e.printStackTrace();
	      }
	  }
	  else if ((titleNum.startsWith("05001")) || (titleNum.startsWith("05002")) || (titleNum.startsWith("05003")) || (titleNum.startsWith("05007")) || (titleNum.startsWith("04004")))
	  { 
	      try
	      {
	        String flightNum;
	        String flightDate;
	        String[] fromTo;
	        // Flight number, date and places come from fields chosen by the title prefix.
	        if (titleNum.startsWith("05001"))
	        {
	          flightNum = getValue(resultMap, "travel_issueairticket_flightnum_arr");
	          flightDate = getValue(resultMap, "travel_issueairticket_departuredate_arr");
	          fromTo = getFlightFromTo(resultMap, "travel_issueairticket_");
	        }
	        else if (titleNum.startsWith("05002"))
	        {
	          flightNum = getValue(resultMap, "travel_airticketpayment_flightnum_arr");
	          flightDate = getValue(resultMap, "travel_airticketpayment_departuredate_arr");
	          fromTo = getFlightFromTo(resultMap, "travel_airticketpayment_");
	        }
	        else if (titleNum.startsWith("05003"))
	        {
	          flightNum = getValue(resultMap, "travel_bookairticket_flightnum_arr");
	          flightDate = getValue(resultMap, "travel_bookairticket_departuredate_arr");
	          fromTo = getFlightFromTo(resultMap, "travel_bookairticket_");
	        }
	        else if (titleNum.startsWith("05007"))
	        {
	          flightNum = getValue(resultMap, "travel_flightadjustment_flightnum_arr");
	          flightDate = getValue(resultMap, "travel_flightadjustment_departuredate_arr");
	          fromTo = getFlightFromTo(resultMap, "travel_flightadjustment_");
	        }
	        else if (titleNum.startsWith("04004"))
	        {
	          flightNum = getValue(resultMap, "company_flightreservation_flightnum_arr");
	          flightDate = getValue(resultMap, "company_flightreservation_departuredate_arr");
	          fromTo = getFlightFromTo(resultMap, "company_flightreservation_");
	        }
	        else
	        {
	          flightNum = "";
	          flightDate = "";
	          fromTo = null;
	        }
	        // The button needs a flight number and a date; places missing from the map become "".
	        if ((!isNull(flightNum)) && (!isNull(flightDate)))
	        {
	          String flightFrom = "";
	          String flightTo = "";
	          if (fromTo != null)
	          {
	            flightFrom = fromTo[0];
	            flightTo = fromTo[1];
	          }
	          JSONObject ajsonObject = new JSONObject();
	          ajsonObject.put("action", "WEB_QUERY_FLIGHT_TREND");
	          ajsonObject.put("flight_num", flightNum);
	          ajsonObject.put("flight_date", flightDate);
	          ajsonObject.put("flight_from", flightFrom);
	          ajsonObject.put("flight_to", flightTo);
	          ajsonObject.put("btn_name", "航班动态");
	          JSONArray ajsonArray = new JSONArray();      
	          ajsonArray.put(ajsonObject);
	          String oldActions = (String)resultMap.get("ADACTION");
	          if (!isNull(oldActions))
	            resultMap.put("ADACTION", addADACTION(oldActions, ajsonObject.toString()));
	          else
	            resultMap.put("ADACTION", ajsonArray.toString());
	        }
	      }
	      catch (Exception e) 
	      { 
	        if (debug) 
	          e.printStackTrace();
	      }
	  }
	  else if (("14001000".equals(titleNum)))
	  {
	      // Each of these exact titles replaces the buttons with one URL button and sets "logkey".
	      StringBuffer sb = new StringBuffer();
	      sb.append("{");
	      sb.append("\"group\":\"%d\",");
	      sb.append("\"btn_name\":\"查看物流\",");
	      sb.append("\"action\":\"access_url\",");
	      sb.append("\"url\":\"http://h5.m.taobao.com/hd/7be2.html?sta=1&spm=a2141.7622098.1998259680.2\"");
	      sb.append("}");
	      String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      resultMap.put("logkey", "chakanshangpin");
	      resultMap.put("ADACTION", newActions);
	  }
	  else if (("14002000".equals(titleNum)))
	  {
	      StringBuffer sb = new StringBuffer();
	      sb.append("{");   
	      sb.append("\"group\":\"%d\",");
	      sb.append("\"btn_name\":\"查看物流\",");
	      sb.append("\"action\":\"access_url\",");
	      sb.append("\"url\":\"http://h5.m.taobao.com/hd/7be2.html?sta=1&spm=a2141.7622098.1998259680.1\"");
	      sb.append("}");
	      String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      resultMap.put("logkey", "chakanshangpin");
	      resultMap.put("ADACTION", newActions);
	  }
	  else if (("14003000".equals(titleNum)))
	  {
	      StringBuffer sb = new StringBuffer();
	      sb.append("{");
	      sb.append("\"group\":\"%d\",");
	      sb.append("\"btn_name\":\"查看订单\",");
	      sb.append("\"action\":\"access_url\",");
	      sb.append("\"url\":\"http://h5.m.taobao.com/hd/7be2.html?sta=4&spm=a2141.7622098.1998259680.4\"");
	      sb.append("}");
	      String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      resultMap.put("logkey", "chakanshangpin");
	      resultMap.put("ADACTION", newActions);
	  }
	  else if (("14004000".equals(titleNum)))
	  {
	      StringBuffer sb = new StringBuffer();
	      sb.append("{");
	      sb.append("\"group\":\"%d\",");
	      sb.append("\"btn_name\":\"立即付款\",");
	      sb.append("\"action\":\"access_url\",");
	      sb.append("\"url\":\"http://h5.m.taobao.com/hd/7be2.html?sta=0&spm=a2141.7622098.1998259680.3\"");
	      sb.append("}");
	      String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      resultMap.put("logkey", "chakanshangpin");
	      resultMap.put("ADACTION", newActions);
	  }
	  else if (("14005000".equals(titleNum)))
	  {
	      StringBuffer sb = new StringBuffer();
	      sb.append("{");
	      sb.append("\"group\":\"%d\",");
	      sb.append("\"btn_name\":\"我的淘宝\",");
	      sb.append("\"action\":\"access_url\",");
	      sb.append("\"url\":\"http://h5.m.taobao.com/hd/cda0.html?spm=a2141.7622103.1998259737\"");
	      sb.append("}");
	      String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	      resultMap.put("logkey", "chakanshangpin");
	      resultMap.put("ADACTION", newActions);
	  }
	  else if (titleNum.startsWith("05018"))
	  {
	      // A boarding-pass link gives a download button in front of any existing buttons.
	      String checkCardUrl = (String)resultMap.get("travel_checkin_echeckcard");
	      if (!isNull(checkCardUrl))
	      {
	        StringBuffer sb = new StringBuffer();
	        sb.append("{");
	        sb.append("\"group\":\"%d\",");
	        sb.append("\"btn_name\":\"登机牌下载\",");
	        sb.append("\"action\":\"down_url\",");
	        sb.append("\"url\":" + jsonQuote(checkCardUrl));
	        sb.append("}");
	        String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	        String oldActions = (String)resultMap.get("ADACTION");
	        if (!isNull(oldActions))
	          resultMap.put("ADACTION", addADACTION(oldActions, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
	        else
	          resultMap.put("ADACTION", newActions);
	      }
	  }
	  else if ((titleNum.startsWith("05008")) || (titleNum.startsWith("05009")) || (titleNum.startsWith("05014")))
	  {
	      String keyPrefix;
	      if (titleNum.startsWith("05008"))
	        keyPrefix = "travel_trainticketorder_";
	      else if (titleNum.startsWith("05009"))
	        keyPrefix = "travel_trainticketpayment_";
	      else if (titleNum.startsWith("05014"))
	        keyPrefix = "op_buytrainticketsuccessfully_";
	      else
	        keyPrefix = "";
	      // The seat value must be the LinkedHashMap built by parseTrainSeatRegex. Its first key,
	      // the first train number, goes on the timetable button with the departure and
	      // destination texts.
	      Object seatObject = resultMap.get(keyPrefix + "train_seat_arr_complex");
	      if (seatObject != null)
	      {
	        String trainNum = (String)((LinkedHashMap<?, ?>)seatObject).keySet().iterator().next();
	        Object departureValue = resultMap.get(keyPrefix + "departure_arr");
	        String departure = departureValue != null ? (String)departureValue : "";
	        Object destinationValue = resultMap.get(keyPrefix + "destination_arr");
	        String destination = destinationValue != null ? (String)destinationValue : "";
	        StringBuffer sb = new StringBuffer();
	        sb.append("{");
	        sb.append("\"group\":\"%d\",");
	        sb.append("\"btn_name\":\"列车时刻表\",");
	        sb.append("\"action\":\"WEB_TRAIN_STATION\",");
	        sb.append("\"trainNum\":" + jsonQuote(trainNum) + ",");
	        sb.append("\"departure\":" + jsonQuote(departure) + ",");
	        sb.append("\"destination\":" + jsonQuote(destination));
	        sb.append("}");
	        String newActions = "[" + String.format(sb.toString(), new Object[] { Integer.valueOf(1) }) + "]";
	        String oldActions = (String)resultMap.get("ADACTION");
	        if (!isNull(oldActions))
	          resultMap.put("ADACTION", addADACTION(oldActions, String.format(sb.toString(), new Object[] { Integer.valueOf(1) })));
	        else
	          resultMap.put("ADACTION", newActions);
	      }
	  }
	  else if (titleNum.startsWith("05015"))
	  {
	      try
	      {
	        // The map button appears only with a hotel address, and it replaces existing buttons.
	        if (!isNull(getValue(resultMap, "travel_hotelorder_hoteladd")))
	        {
	          JSONObject mapButton = new JSONObject();
	          mapButton.put("action", "open_map");
	          mapButton.put("btn_name", "地图导航");
	          mapButton.put("address", getValue(resultMap, "travel_hotelorder_hoteladd"));
	          JSONArray buttons = new JSONArray();
	          buttons.put(mapButton);
	          resultMap.put("ADACTION", buttons.toString());
	          if (debug) 
	            System.out.println("resultMap=" + resultMap + " ADACTION=" + buttons.toString());
	        }
	      }
	      catch (Exception e)
	      {
	        if (debug) 
	          e.printStackTrace();
	      }
	  }
  }
  
  /**
   * Runs the button rewrite on the "ADACTION" value of a non-empty map. The value is replaced only
   * when the rewrite returns non-blank text, so a malformed array is kept as it was.
   */
  public static void handleMap(Map<String, Object> resultMap)
  {
    if ((resultMap != null) && (!resultMap.isEmpty()))
    {
      String adAction = (String)resultMap.get("ADACTION");
      if (!isNull(adAction))
      {
        if (debug) 
          System.out.println("handleMap org=" + adAction);
        String changedAdAction = getChangeADACTION(resultMap, adAction);
        if (!isNull(changedAdAction)) 
          resultMap.put("ADACTION", changedAdAction);
        if (debug) 
          System.out.println("handleMap change=" + changedAdAction);
      }
    }
  }
  
  public static boolean isEnterpriseSms(Context context, String phoneNum, String smsbody,  Map<String, String>  envParams)
  {
     // Exact numbers checked first, against the number after getPhoneNumberNo86 has normalized it.
     String[] enterpriseNumIDs = new String[] { "10088", "10198", "101901", "123662", "12306", "12110110", "121100020", "11888", "11868", "1186666", "118388", "118200", "118114", "118100", "118067", "11803080", "11185", "11183", "13800138000", "095583", "1252004411", "12520", "12520029", "12520035", "125200353", "125200352", "125200304", "125200351", "12520010", "12520021", "125200303", "1252003300000", "12520032", "125200302", "12520028", "12520038", "12520024", "12520036", "125200301", "12520027", "125200354", "1252003300000" };
     int enterpriseNumIDsLen = enterpriseNumIDs.length;
     String numNo86 = getPhoneNumberNo86(phoneNum);
     for (int i = 0; i < enterpriseNumIDsLen; i++)
     {
       if (enterpriseNumIDs[i].equals(numNo86))
         return true;
     }
     // Then any number starting with one of these prefixes counts.
     String[] enterprisePrefixes = new String[] { "96", "95", "106", "10178", "10086", "1006", "1001", "1000", "116114" };
     for (String prefix : enterprisePrefixes)
     {
       if (numNo86.startsWith(prefix))
         return true;
     }
     // Short forms of this dialing prefix, up to ten characters, also count.
     if ((numNo86.startsWith("12520030")) && (numNo86.length() <= 10))
       return true;
     if ((numNo86.startsWith("12520036")) && (numNo86.length() == 21))
       return sj(numNo86.replace("12520036", ""));
     return false;
  }

  /**
   * getPackageGids throws when the package is not installed, so reaching the next line means it
   * is; that exception, or any other, gives false.
   */
  public static boolean isInstallPackageName(Context context, String packageName)
  {
    try
    {
      context.getPackageManager().getPackageGids(packageName);
      return true;
     }
    catch (Exception e)
    {
    }
    return false;
  }
  
  /**
   * Only lowercase "null" counts, so the NULL placeholder "NULL" is not blank here.
   */
  public static boolean isNull(String text)
  {
    return (text == null) || (text.trim().length() == 0) || ("null".equals(text));
  }
  
  /**
   * find instead of matches, so the mobile pattern may sit anywhere in the text.
   */
  private static boolean isPersonalPhone(String phoneNum)
  {
    return pnPa.matcher(phoneNum).find();
  }
  
  /**
   * Checks the user's category switch for the sender. An empty or null envParams, a blank type, a
   * type outside the lists or any exception lets the message through; otherwise the matching
   * DAILY, FINANCE or TELE entry must be exactly "true". Any type containing 金融 uses FINANCE,
   * which covers the three lettered finance types used in parseMessageWithmap.
   */
  public static boolean isTypeOn(String phoneNum, Map<String, String> envParams)
  {
	  try
	  {
	      String type = (String)ParseHelper.getPhoneType(phoneNum).get("type");
	      if((envParams == null) || (envParams.isEmpty()))
	    	  return true;
	      if(isNull(type))
	    	  return true;
          if (("日常".equals(type)) || ("差旅".equals(type)) || ("休闲".equals(type)) || ("电商互联网".equals(type)))
        	  return "true".equals(envParams.get("DAILY"));
          if (type.indexOf("金融") != -1)
        	  return "true".equals(envParams.get("FINANCE"));
          if (("联通".equals(type)) || ("移动".equals(type)) || ("电信".equals(type)))
        	  return "true".equals(envParams.get("TELE"));
          return true;
	  }
	  catch (Exception e)
      {
        if (debug) 
          e.printStackTrace();
        return true;
      }
  }
  
  /**
   * A switch is honored only when envParams is non-empty, lacks "newTypeOpen" and holds the key:
   * {"ALL":"false"} gives false, while adding any "newTypeOpen" entry makes the same call return
   * true.
   */
  public static boolean isTypeOn(Map<String, String> envParams, String key)
  {
    if ((envParams != null) && (!envParams.isEmpty()) && (!envParams.containsKey("newTypeOpen")) && (envParams.containsKey(key)))
      return "true".equals(envParams.get(key));
    return true;
  }
  
  public static boolean isValid(Map<String, Object> resultMap)
  {
    // "is_return" is written by checkMatchCount when it is called with markReturn true.
    return (resultMap != null) && (resultMap.containsKey("is_return")) && (resultMap.get("is_return").equals("true"));
  }
  
  /**
   * names is a comma-separated list, with a blank value read as "deft". A name
   * missing from the map passes. A listed name passes only if element 0 of its array is "true".
   */
  public static boolean isValidMatch(Map<String, String[]> matchMap, String names)
  {
    String nameText;
	String[] nameArray;
	if (isNull(names))
      nameText = "deft";
    else 
      nameText = names;
    // Each name in the list is checked in turn; the first failing one ends the check with false.
    nameArray = nameText.split(",");
    int i = nameArray.length;
    int j = 0;
    while (true)
    {
      if (j >= i)
        return true;
      String name = nameArray[j];
      String[] entry = matchMap.get(name);
      if (entry != null)
      {
        if (!("true".equals(entry[0])))
          return false;
        // The second element names further names to check recursively, unless it is the list being
        // checked or "deft". With {"a":["true","b"],"b":["false"]}, checking "a" passes its own
        // flag, recurses into "b" and returns false.
        if ((entry.length > 1) && (!entry[1].equals(nameText)) && (!("deft".equals(entry[1]))) && (!(isValidMatch(matchMap, entry[1]))))
          return false;
      }
      j += 1;
    }
  }
  
  public static boolean isValidMsg(String content, String keyword_single, String exclude_keyword)
  {
	// Uses the default comma separator.
	return isValidMsg(content, keyword_single, exclude_keyword, null);
  }

  /**
   * Keywords pass when blank or when content contains them: a single keyword by plain substring,
   * several by a regex alternation built by replacing the separator with '|'. Excludes pass when
   * blank, or when neither form finds them. With keywords "refund,bill" and content "your bill",
   * "(refund|bill)" finds a match. The separator is itself read as a regex by replaceAll.
   */
  public static boolean isValidMsg(String content, String keyword_multi, String exclude_keyword, String multi_split)
  {
      boolean isnull = isNull(keyword_multi);
      boolean isexexlude = isNull(exclude_keyword);
      if(isNull(multi_split))
    	  multi_split = ",";
      // Parentheses are escaped so they stay literal inside the alternation group.
      if(!isnull && keyword_multi.indexOf("(") > -1)
    	  keyword_multi = keyword_multi.replaceAll("\\(", "\\\\(");
      if(!isnull && keyword_multi.indexOf(")") > -1)
    	  keyword_multi = keyword_multi.replaceAll("\\)", "\\\\)");
      if((isnull || (((keyword_multi.indexOf(multi_split) == -1)) ? content.indexOf(keyword_multi) != -1 : matcherFinded(content, "(" + keyword_multi.replaceAll(multi_split, "|") + ")"))) && (isexexlude || ((exclude_keyword.indexOf(multi_split) == -1) ? content.indexOf(exclude_keyword) == -1 : !(matcherFinded(content, "(" + exclude_keyword.replaceAll(multi_split, "|") + ")")))))
    		  return true;
      return false;
  }
  
  /**
   * budgetKey is the parsed key containing "permitsepmoney;". Split on ';', it must give exactly
   * three parts: the key to store the computed amount under, the percentage passed to
   * getBudgetMoney, and the budget mode. prefix is the key prefix.
   */
  private static void loadBudgetConfig(Map<String, String> controlParams, Map<String, Object> resultMap, String budgetKey, String prefix)
  {
	  int i = 0;
	  if (budgetKey == null)
		  return;
	  if(budgetKey.indexOf(";") == -1)
		  return;
	  String[] budgetParts = budgetKey.split(";");
	  if(budgetParts == null)
		  return;
	  if(budgetParts.length != 3)
		  return;
	  // The parsed amount text is the value stored under budgetKey itself; it also fills prefix +
	  // "curmoney1" when that key is absent.
	  String curMoney = (String)resultMap.get(budgetKey);
	  if (!(resultMap.containsKey(prefix + "curmoney1")))
		  resultMap.put(prefix + "curmoney1", curMoney);
	  // This mode needs a card number; without one nothing beyond the curmoney1 default is
	  // written.
	  if ("constructionBudget".equals(budgetParts[2]))
	  {
	      String cardNum = (String)resultMap.get(prefix + "cardnum");
	      if(isNull(cardNum))
	    	  return;
	      if ((controlParams != null) && (!controlParams.isEmpty()))
	      {
	        String phoneNumber = controlParams.get("phoneNumber");
	        String province = controlParams.get("province");
	        // For one fixed sender number together with one province, replies go to a fixed short
	        // number instead of the sender.
	        if ((!isNull(phoneNumber)) && (phoneNumber.equals("106980095533")) && (!isNull(province)) && (province.equals("广西")))
	          i = 1;
	        else
	          i = 0;
	      }
	      else
	        i = 0;
	      // The amount comes from getBudgetMoney with the middle part as percentage. With card
	      // "1234" and amount 5000 the SMS template becomes "CCZZ#1234#5000#periods", ending in
	      // the literal word periods.
	      int amount = getBudgetMoney(resultMap, curMoney, budgetParts[1], prefix);
	      // The same period and fee pairs appear twice: as a List of String pairs under "config"
	      // in the map and as JSON objects in the button.
	      List<String[]> config = new ArrayList<String[]>();
 	      config.add(new String[]{"3","68"});
 	      config.add(new String[]{"6","63"});
 	      config.add(new String[]{"12","54"});
 	      config.add(new String[]{"18","54"});
 	      config.add(new String[]{"24","56"});
 	      resultMap.put("config", config);
 	      resultMap.put("logkey", "fenqi");
	      resultMap.put("budgetSmsTemplate", "CCZZ#" + cardNum + "#" + amount + "#periods");
	      resultMap.put(budgetParts[0], "" + amount);
	      resultMap.put("view_isshowchange", true);
	      if (i != 0)
	    	  resultMap.put("view_sendback_num", "95533");
	      try
	        {
	          JSONObject allChongObject  = new JSONObject();
	          JSONArray allChongArray = new JSONArray();
	          allChongArray.put(getJsonObject(new String[] { "periods", "3", "charge", "68" }));
	          allChongArray.put(getJsonObject(new String[] { "periods", "6", "charge", "63" }));
	          allChongArray.put(getJsonObject(new String[] { "periods", "12", "charge", "54" }));
	          allChongArray.put(getJsonObject(new String[] { "periods", "18", "charge", "54" }));
	          allChongArray.put(getJsonObject(new String[] { "periods", "24", "charge", "56" }));
	          allChongObject.put("config", allChongArray);
	          allChongObject.put("budgetSmsTemplate","CCZZ#" + cardNum + "#" + amount + "#periods");
	          allChongObject.put("action", "WEB_INSTALMENT_PLAN");
	          allChongObject.put("amount", amount);
	          if (i != 0)
	        	allChongObject.put("phone", "95533");
	          else
	            allChongObject.put("phone", controlParams != null ? controlParams.get("phoneNumber") : null);
	          allChongObject.put("btn_name", "分期付款");
	          JSONArray allChongActArray = new JSONArray();
	          allChongActArray.put(allChongObject);
	          String adAction = (String)resultMap.get("ADACTION");
	          if (!isNull(adAction))
	          {
	            resultMap.put("ADACTION", addADACTION(adAction, allChongObject.toString()));
	            // The button goes in front when buttons exist; either way this mode returns before
	            // the other one is checked.
	            return;
	          }
	          resultMap.put("ADACTION", allChongActArray.toString());
	        }
	        catch (Exception e)
	        {
	          if (debug) 
	            e.printStackTrace();
	        }
	        return;
	      }
	      // This mode needs a card number too, and always writes its own four-entry config and
	      // "logkey".
	      if (budgetParts[2].startsWith("guangfaBudget"))
	      {
	          String cardNum = (String)resultMap.get(prefix + "cardnum");
	          if (isNull(cardNum))
	        	  return;
	          float budget;
	          String upResult;
	          List<String[]> gfConfig = new ArrayList<String[]>();
	    	  gfConfig .add(new String[]{"6","70"});
	    	  gfConfig .add(new String[]{"12","70"});
	    	  gfConfig .add(new String[]{"18","72"});
	    	  gfConfig .add(new String[]{"24","72"});
	    	  resultMap.put("config", gfConfig);
	   		  resultMap.put("logkey", "fenqi");
	          if (budgetParts[2].endsWith("Single"))
	          {
	            // The "Single" variant stores the amount in a float, so the texts carry a decimal:
	            // 5000 gives "ZDY1234periods5000.0" for card "1234".
	            budget = getBudgetMoney(resultMap, curMoney, budgetParts[1], prefix);
	            resultMap.put("budgetSmsTemplate", "ZDY" + cardNum + "periods" + budget);
	            resultMap.put(budgetParts[0], "" + budget);
	            try
	            {
	              JSONObject allChongObject  = new JSONObject();
	              JSONArray allChongArray = new JSONArray();
	              allChongArray.put(getJsonObject(new String[] { "periods", "6", "charge", "70" }));
	              allChongArray.put(getJsonObject(new String[] { "periods", "12", "charge", "70" }));
	              allChongArray.put(getJsonObject(new String[] { "periods", "18", "charge", "72" }));
	              allChongArray.put(getJsonObject(new String[] { "periods", "24", "charge", "72" }));
	              allChongObject.put("config", allChongArray);
	              allChongObject.put("action", "WEB_INSTALMENT_PLAN");
	              allChongObject.put("amount", budget);
	              allChongObject.put("budgetSmsTemplate", "ZDY" + cardNum + "periods" + budget);
	              allChongObject.put("phone", controlParams != null ? controlParams.get("phoneNumber") : null);
	              allChongObject.put("btn_name", "分期付款");
	              JSONArray allChongActArray = new JSONArray();
	              allChongActArray.put(allChongObject);
	              upResult = (String)resultMap.get("ADACTION");
	              if (!isNull(upResult))
	              {
	                resultMap.put("ADACTION", addADACTION(upResult, allChongObject.toString()));
	                return;
	               }
	               resultMap.put("ADACTION", allChongActArray.toString());
	            }
	            catch (Exception e)
	            {
	              if (debug) {
	                e.printStackTrace();
	              }
	            }
	            return;
               }
	      	     // Without "Single", the button amount is 0 and the template carries no amount, as
	      	     // in "SZF1234periods"; the template is written to the map after the button.
	      	     try
	             {
		              JSONObject allChongObject  = new JSONObject();
		              JSONArray allChongArray = new JSONArray();
		              allChongArray.put(getJsonObject(new String[] { "periods", "6", "charge", "70" }));
		              allChongArray.put(getJsonObject(new String[] { "periods", "12", "charge", "70" }));
		              allChongArray.put(getJsonObject(new String[] { "periods", "18", "charge", "72" }));
		              allChongArray.put(getJsonObject(new String[] { "periods", "24", "charge", "72" }));
		              allChongObject.put("config", allChongArray);
		              allChongObject.put("action", "WEB_INSTALMENT_PLAN");
		              allChongObject.put("amount", 0);
		              allChongObject.put("budgetSmsTemplate", "SZF" + cardNum + "periods");
		              allChongObject.put("phone", controlParams != null ? controlParams.get("phoneNumber") : null);
		              allChongObject.put("btn_name", "分期付款");
		              JSONArray allChongActArray = new JSONArray();
		              allChongActArray.put(allChongObject);
		              upResult = (String)resultMap.get("ADACTION");
		              if (!isNull(upResult))
		                resultMap.put("ADACTION", addADACTION(upResult, allChongObject.toString()));
		              else
		                resultMap.put("ADACTION", allChongActArray.toString());
	             }
	             catch (Exception e)
	             {
	              if (debug) {
	                e.printStackTrace();
	              }
	             }
	             resultMap.put("budgetSmsTemplate", "SZF" + cardNum + "periods");
	       }
  }
  
  /**
   * Builds a fresh result map from a parser's raw map: fixed title fields first, then the copied
   * values, optional budget setup, copied shortcut fields, extra pairs, defaults and finally the
   * per-key reshaping in TranpParams. A null resultMap, null extraPairs or an odd count of extra
   * pairs gives null.
   */
  public static Map<String, Object> makeMap(Map<String, String> controlParams, Map<String, Object> resultMap, String titleNum, String titleName, String matchId, String prefix, String power, Map<String, String> TranpParams, Map<String, String> defaults, String... extraPairs)
    throws Exception
  {
	  Map<String, Object> newResultMap = null;
	  if ((resultMap != null) && (extraPairs != null) && (extraPairs.length % 2 == 0))
	  {
		  newResultMap = new HashMap<String, Object>();
		  newResultMap.put("title_num", titleNum);
	      newResultMap.put("title_name", titleName);
	      newResultMap.put("mactchs_id", matchId);
	      // A blank power, or the text "null", is left out.
	      if ((!(isNull(power))) && (!(power.equals("null"))))
	          newResultMap.put("power", power);	      
	      String paramcon = null;
	      for (String key : resultMap.keySet())
	      {
	        if (resultMap.get(key) != null) 
	        {
	          Object value = resultMap.get(key);
	          // Empty values and the NULL placeholder are dropped. A leading '*' is stripped from
	          // the key, and the escaped "'~NBSP_'" form is turned back into NULL only for keys
	          // without '*'.
	          if ((!(value.equals(""))) && (!resultMap.get(key).equals("NULL")))
	          {
	            if (key.startsWith("*"))
	              key = key.substring(1);
	            else if ("'~NBSP_'".equals(value))
	              value = NULL;
	            newResultMap.put(key, value);
	            // Remembers a key naming a budget rule; if several keys qualify, the last one
	            // iterated wins, which depends on the source map's order.
	            if (key.indexOf("permitsepmoney;") != -1)
	              paramcon = key;
	          }
	        }
	      }
	      // Runs after copying so loadBudgetConfig sees the cleaned map, and before the extra
	      // pairs, which may overwrite keys it wrote.
	      if (!(isNull(paramcon)))
	    	  loadBudgetConfig(controlParams, newResultMap, paramcon, prefix);
	      // Two prefixed fields are copied to unprefixed names.
	      String one_key_call = (String)newResultMap.get(prefix + "one_key_call");
	      if (one_key_call != null)
	    	  newResultMap.put("one_key_call", one_key_call);
	      String map_navigation = (String)newResultMap.get(prefix + "map_navigation");
	      if (map_navigation != null)
	    	  newResultMap.put("map_navigation", map_navigation);
	      // Extra pairs with a null or empty value are skipped, so they never clear a field.
	      for (int i = 0; i < extraPairs.length; i += 2)
	      {
            if ((extraPairs[(i + 1)] == null) || (extraPairs[(i + 1)].equals("")))
              continue;
            newResultMap.put(extraPairs[i], extraPairs[(i + 1)]);
	      }
		  if (defaults != null)
		  {
		        Iterator<Map.Entry<String,String>> iter = defaults.entrySet().iterator();
		        while (iter.hasNext()) 
		        { 
		          Map.Entry<String,String> entry = iter.next();
		          // An "append_X" default adds per-segment suffixes to field X: "A__ARR__B" with
		          // suffixes "站;NULL" becomes "A站__ARR__B". A NULL suffix leaves its segment
		          // alone, and a segment already ending with its suffix is not extended again.
		          // Blank fields are skipped.
		          if (entry.getKey().startsWith("append_"))
		          {
		            String value = entry.getKey().replaceFirst("append_", "");
		            String tempStr = (String)newResultMap.get(value);
		            if (isNull(tempStr))
		        	    continue;
		            String[] sValues = entry.getValue().split(";");
		            int len = sValues.length;
		            String[] keys = tempStr.split(spilt);
		            StringBuffer sBuffer = new StringBuffer();
		            for (int i = 0; i < len; i++)
		            {
		                String sValue = sValues[i];
		                if ((!(NULL.equals(sValue))) && (!(keys[i].endsWith(sValue))))
		                    keys[i] = keys[i] + sValue;
		                if (i == 0)
		                  sBuffer.append(keys[i]);
		                else
		                  sBuffer.append(spilt + keys[i]);
		            }
		            newResultMap.put(value, sBuffer.toString());
		            continue;
		          }
		          // A plain default fills a missing field whole. A field with no NULL segment is
		          // kept, and otherwise each NULL segment takes the default at the same position:
		          // "NULL__ARR__B" with default "X__ARR__Y" becomes "X__ARR__B".
		          String tempStr = (String)newResultMap.get(entry.getKey());
		          if (tempStr != null)
		          {
		            // Appending the separator lets the check also find NULL as the last segment.
		            if ((tempStr + spilt).indexOf(NULL + spilt) == -1)
		            	continue;
		            String[] keys = tempStr.split(spilt);
		            String[] oStrings = entry.getValue().split(spilt);
		            int len = keys.length;
		            // The field and its default must have the same number of segments, or makeMap
		            // throws.
		            if (len != oStrings.length)
		              throw new Exception("默认名称的个数与获取的个数不一至.");
		            StringBuffer sBuffer = new StringBuffer();
		            for (int i = 0; i < len; i++)
		            {
		                if (keys[i].equals(NULL))
		                {
		                      if (i == 0)
		                           sBuffer.append(oStrings[i]);
		                      else
		                           sBuffer.append(spilt + oStrings[i]);
		                }
		                else if (i == 0)
		                             sBuffer.append(keys[i]);
		                else
		                             sBuffer.append(spilt + keys[i]);
		            }
		            newResultMap.put(entry.getKey(), sBuffer.toString());
		            continue;
		          }
		          newResultMap.put(entry.getKey(), entry.getValue());
		        }
		  }
		  // Reshapes prefixed fields by rule name: "train_seat" replaces the text with the
		  // structure from parseTrainSeatRegex, and "airplane" turns each segment into
		  // parseAirPlace's "city;airport;terminal;" text, stored as a String[] array.
		  if (TranpParams != null)
		  {
		        Iterator<Map.Entry<String,String>> iter = TranpParams.entrySet().iterator();
		        while (iter.hasNext()) 
		        { 
		          Map.Entry<String,String> modifyentry = iter.next();
		          String modifyKey = prefix + modifyentry.getKey();
		          String stringSet = (String)newResultMap.get(modifyKey);
		          String stringGet = modifyentry.getValue();
		          if (stringGet != null)
		          {
		            if (stringGet.equals("train_seat"))
		            {
		              if (stringSet == null)
		            	  continue;
		              parseTrainSeatRegex(newResultMap, stringSet, modifyKey);
		            }
		            else if (stringGet.equals("airplane"))
		            {
		              if (isNull(stringSet))
		            	  continue;
		              String[] modifiedString = stringSet.split(spilt);
		              int j = modifiedString.length;
		              String[] newModifiedString = new String[j];
		              for (int k = 0; k < j; k++)
		            	  newModifiedString[k] = parseAirPlace(modifiedString[k]);
		              newResultMap.put(modifyKey, newModifiedString);
		            }
		          }
		        }
		  }
	  }
      return newResultMap;
  }
  
  /**
   * Returns a matcher that has not searched yet; an invalid pattern or null content gives null.
   */
  public static Matcher matcherFind(String content, String regex)
  {
    try
    {
      return Pattern.compile(regex).matcher(content);
    }
    catch (Exception e)
    {
      if (debug) 
        e.printStackTrace();
    }
    return null;
  }
  
  /**
   * true only when a matcher was built and it finds a match.
   */
  public static boolean matcherFinded(String content, String regex)
  {
    Matcher matcher = matcherFind(content, regex);
    return (matcher != null) && (matcher.find());
  }
  
  /**
   * Splits an airport text into "city;airport;terminal;", with NULL for any part not found. It
   * strips an airline name in front, "飞(" style openers and closing brackets, cuts a trailing
   * terminal suffix, removes a city prefix from plane3 with or without 市, and finally removes 机场.
   * "上海虹桥机场T2" gives "上海;虹桥;T2;", and "北京" gives "北京;NULL;NULL;".
   */
  public static String parseAirPlace(String place)
  {
    place = replaceMatcherAll(place, "[/s/S]*((?:(?:中国)?[^A-Za-z0-9]{2}航空)|(?:中国)?[^A-Za-z0-9]{1}航(?!空|站))");
    place = replaceMatcherAll(place, "[/s/S]*(飞\\(|飞（|\\(|（)");
    place = replaceMatcherAll(place, "[/s/S]*(\\)|）)");
    List<String> suffixGroups = findRegex(place, "[/s/S]*(\\[?[A-Za-z0-9]*[号]?(?:航站楼|楼)?\\]?)?$");
    String terminal = null;
    // A blank suffix means no terminal; otherwise it is cut from the end so the city and airport
    // steps see only the rest.
    if ((suffixGroups != null) && (suffixGroups.size() == 1))
    {
      terminal = suffixGroups.get(0);
      if ((terminal != null) && (terminal.trim().length() == 0))
        terminal = null;
      else
        place = place.substring(0, place.length() - terminal.length());
    }
    int j = plane3.length;
    String city = null;
    // Each entry is tried first with 市 and then bare, and the first hit ends the loop.
    for (int i = 0; i < j; i++)
    {
      if (place.startsWith(plane3[i] + "市"))
      {
         city = plane3[i] + "市";
         place = place.replaceFirst(plane3[i] + "市", "");
         break;
      }
      if (place.startsWith(plane3[i]))
      {
         city = plane3[i];
         place = place.replaceFirst(plane3[i], "");
         break;
      }
    }
    String airport = null;
    // Removing 机场 can leave nothing, in which case the airport part stays NULL.
    if ((place == null) || ((place = place.replaceAll("机场", "")).trim().length() != 0))
      airport = place;
    return new StringBuffer().append(city == null ? NULL : city.trim()).append(";")
        .append(airport == null ? NULL : airport.trim()).append(";")
        .append(terminal == null ? NULL : terminal.trim()).append(";").toString();
  }
  
  /**
   * Runs the matcher object and acts on monitor.type: only state 1 yields a map. That map gets
   * handleAd buttons; when envParams has a "version", the env entries are merged in and the
   * buttons are rewritten by handleMap. Without a version a non-empty result becomes just
   * {"nothing":"nothing"}, and a null envParams gives null.
   */
  public static Map<String, Object> parseMessage(String phoneNum, String smsbody, Map<String, String> envParams)
  {
   Map<String, Object> resultMap = null;
   // The normalized number is what is matched on and what handleAd stores as "phoneNum".
   String otherNum = getPhoneNumberNo86(phoneNum);
   Monitor monitor = new Monitor();   
   String content = smsbody;
   if (!isNull(smsbody))
       content = smsbody.trim();
   MyThread matc = new MyThread(monitor, 1, otherNum, content, envParams);
   String levelStr = envParams != null ? envParams.get("RECOGNIZE_LEVEL") : null;
   if (levelStr != null)
   {
     try
     {
       int level = Integer.valueOf(levelStr).intValue();
       switch (level)
       {
          default:
            break;
       }
     }
     catch (Exception e)
     {
       if (debug)
         e.printStackTrace();
     }
   }
   // run is called directly, so the work finishes on the calling thread before monitor.type is
   // read.
   matc.run();
   int state = monitor.type;

   switch (state)
   {
   case 1:
     resultMap = matc.resultMap;
     System.currentTimeMillis();
     handleAd(otherNum,content,envParams, resultMap);
     if (envParams != null)
     {
       if (!(isNull(envParams.get("version"))))
       {
         // Env entries overwrite result entries with the same key before the buttons are
         // rewritten.
         putExtendToMap(resultMap, envParams);
         handleMap(resultMap);
       }
       else if (resultMap != null && !resultMap.isEmpty()) {
         resultMap = new HashMap<String, Object>();
         resultMap.put("nothing", "nothing");
       } else {
         resultMap = null;
       }
     }
     else
     {
       resultMap = null;
     }
     break;
   case 2:
     resultMap = null;
     break;
   default:
     resultMap = null;
     break;
   }

    return resultMap;
  }
  
  /**
   * Applies the stored pattern for sceneId, matchId and type to content and files capture group i
   * under parseKeys[i - 1]. The pattern is only looked up when userName is non-empty. No pattern,
   * blank content, no keys or no match gives null, as does a pattern with more groups than keys,
   * through the caught exception.
   */
  public static Map<String, Object> parseMessage(String content, String[] parseKeys, String sceneId, String matchId, int type, String userName, HashMap<String, String> params, String keyprefix, Map<String, String> envParams)
  {
      String sParsePatternString = null;
      if (debug)
             System.out.println("userName: " + userName);
      if (userName != null && userName.length() > 0) 
      {
           sParsePatternString = ParseItemManager.getParsePatternString(sceneId, matchId, type);
           if (debug)
           {
             System.out.println("sceneId=" + sceneId + " matchId=" + matchId + " type=" + type);
             System.out.println("patternString=" + sParsePatternString);
           }
      }
      if ((!isNull(content)) && (parseKeys != null) && (parseKeys.length != 0) && (!isNull(sParsePatternString)))
      {
             // params, when given, records the key prefix and an empty entry for each pick or
             // input target.
             if ((params != null) && (!isNull(keyprefix)))
               params.put("keyprefix", keyprefix);
             try
             {
               Pattern parse_pat = Pattern.compile(sParsePatternString);
               Matcher parse_matc = parse_pat.matcher(content);
               if (parse_matc.find())
               {
                 String sParseKey;
                 String sParsedValue;
                 String sSourceParsedValue;
                 String tempSParseKeyireturn_map;
                 boolean bIsOptional = false;
                 Map<String, Object> parse_map = new HashMap<String, Object>(); 
                 for (int iTempGroupIndx = 1; iTempGroupIndx <= parse_matc.groupCount(); iTempGroupIndx++)
                 {
                   bIsOptional = false;
                   sParseKey = parseKeys[(iTempGroupIndx - 1)];
                   // '*' is dropped; a trailing '#' marks an optional key whose repeated values
                   // are joined without spilt.
                   if (sParseKey.startsWith("*"))
                     sParseKey = sParseKey.substring(1);
                   if (sParseKey.endsWith("#"))
                   {
                     bIsOptional = true;
                     sParseKey = sParseKey.substring(0, sParseKey.length() - 1);
                   }
                   // All keys ending in ad_content_arr share one entry under that name.
                   if (sParseKey.endsWith("ad_content_arr"))
                     sParseKey = "ad_content_arr";
                   sParsedValue = parse_matc.group(iTempGroupIndx);
                   // An empty group becomes NULL, and a group whose text is NULL is escaped to
                   // "'~NBSP_'" so makeMap can tell the two apart.
                   if (isNull(sParsedValue)) 
                     sParsedValue = NULL;
                   else if (NULL.equals(sParsedValue))
                     sParsedValue = "'~NBSP_'";
                   // Grouped keys "g##s##rest" test only their last part for the pick or input
                   // form.
                   String[] sParseKeyGroups = sParseKey.split("\\" + GROUP_SPLIT);
                   if (sParseKeyGroups.length == 3)
                     sSourceParsedValue = sParseKeyGroups[2];
                   else
                     sSourceParsedValue = sParseKey;
                   // A pick key "pick@yes@paid" files "@&#pick@yes#&@" under "paid", or ERROR
                   // inside the same markers when the group was empty. The grouped form keeps
                   // "g##s##" in front of both the target and the value, and repeated targets are
                   // joined with spilt.
                   if (sSourceParsedValue.startsWith("pick@"))
                   {
                     String[] pickInputParas = sSourceParsedValue.split(PICK_INPUT_SPLIT);
                     if (sParseKeyGroups.length == 3)
                     {
                       pickInputParas[2] = (sParseKeyGroups[0] + GROUP_SPLIT + sParseKeyGroups[1] + GROUP_SPLIT + pickInputParas[2]);
                     }
                     StringBuffer pickValues = new StringBuffer(PICK_SPLIT_START);
                     if (sParsedValue.equals(NULL))
                       pickValues.append(ERROR);
                     else if (sParseKeyGroups.length == 3)
                         pickValues.append(sParseKeyGroups[0] + GROUP_SPLIT + sParseKeyGroups[1] + GROUP_SPLIT + "pick@" + pickInputParas[1]);
                     else
                         pickValues.append("pick@" + pickInputParas[1]);
                     pickValues.append(PICK_SPLIT_END);
                     tempSParseKeyireturn_map = (String)parse_map.get(pickInputParas[2]);
                     if (tempSParseKeyireturn_map != null)
                       tempSParseKeyireturn_map = tempSParseKeyireturn_map +  spilt  + pickValues.toString();
                     else
                       tempSParseKeyireturn_map = pickValues.toString();
                     parse_map.put(pickInputParas[2], tempSParseKeyireturn_map);
                     if (params != null)
                         params.put(pickInputParas[2], "");
                    }
                   else if (sSourceParsedValue.startsWith("input@"))
                   {
                     String[] imput_value_parall = sParseKey.split(PICK_INPUT_SPLIT);
                     StringBuffer input_values = new StringBuffer("{");
                     if (sParsedValue.equals(NULL))
                           input_values.append(ERROR);
                     else
                           input_values.append(imput_value_parall[1]);
                     input_values.append("}");
                     if (sParseKeyGroups.length == 3)
                        imput_value_parall[2] = (sParseKeyGroups[0] + GROUP_SPLIT + sParseKeyGroups[1] + GROUP_SPLIT + imput_value_parall[2]);
                     tempSParseKeyireturn_map = (String)parse_map.get(imput_value_parall[2]);
                     if (tempSParseKeyireturn_map != null)
                         input_values = new StringBuffer(tempSParseKeyireturn_map + spilt + input_values.toString());
                     parse_map.put(imput_value_parall[2], input_values.toString());
                     if (params != null)
                         params.put(imput_value_parall[2], "");
                   }
                   else
                   {
                     // Plain keys: a second value for the same key is appended, after spilt unless
                     // the key is optional.
                     tempSParseKeyireturn_map = (String)parse_map.get(sParseKey);
                     if (tempSParseKeyireturn_map != null)
                       parse_map.put(sParseKey, tempSParseKeyireturn_map + (bIsOptional ? "" : spilt) + sParsedValue);
                     else
                       parse_map.put(sParseKey, sParsedValue);
                   }
                 }
                 // Each envParams entry whose key was parsed acts as an exclusion: its value,
                 // wrapped in a group, is searched in the parsed text, and any hit discards the
                 // whole result. With {"shop":"test"} and a parsed "shop" of "a test b", null is
                 // returned.
                 if ((envParams != null) && (!envParams.isEmpty()))
                 {
                   Iterator<Map.Entry<String,String>> keyvariable_iter = envParams.entrySet().iterator();
                   while (keyvariable_iter.hasNext())
                   {
                     Map.Entry<String,String> entry = keyvariable_iter.next();   
                     String sTemp = (String)parse_map.get(entry.getKey());
                     if (sTemp != null)
                     {
                       String includePattern = getIncludePatterStr(entry.getValue());
                       if ((!isNull(includePattern)) && (!isNull(getMatchString(sTemp, includePattern))))
                       {
                         parse_map.clear();
                         return null;
                       }
                     }
                   }
                 }
                 return parse_map;
               }
             }
             catch (Exception e)
             {
              if (debug)
                e.printStackTrace();
             }
      }
      return null;
  }
  
  /**
   * Finds a parser for the message. phoneNum is the sender number and smsbody the body.
   * envParams holds switches and is also written to. Any Throwable, including reflection failures,
   * gives null.
   */
  public static Map<String, Object> parseMessageWithmap(String phoneNum, String smsbody, Map<String, String> envParams)
  {
    try
    {
      // The "ALL" switch can turn off parsing altogether.
      if (!(isTypeOn(envParams, "ALL")))
        return null;
      if (debug)
        System.out.println("parseMessageWithmap---------------------------------");
      HashMap params = new HashMap<String, Object>();
      // A leading marker such as "(1/2)" is removed before parsing, so "(1/2)hello" becomes
      // "hello"; dealSpecialCharacters is needed because replaceFirst reads the marker as a regex.
      String splitNum = getMatchString(smsbody, "^((?:\\(|\\( |<)?\\d/\\d(?:\\)| \\)|>)?)(?!\\d|入住)");
      boolean isSplitMsg = false;
      if (!(isNull(splitNum)))
      {
        smsbody = smsbody.replaceFirst(dealSpecialCharacters(splitNum), "");
        isSplitMsg = true;
      }
      // The first call loads the helper classes and keeps them in the static fields.
      if (parseHelper == null)
      {
        ClassLoader classLoader = DexUtil.getDexClassLoader();
        if (debug)
          System.out.println("parseMessageWithmap classLoader=" + classLoader);
        parseHelper = classLoader.loadClass("cn.com.xy.sms.sdk.Iservice.ParseHelper");
        if (parseUtilCommon == null)
          parseUtilCommon = classLoader.loadClass("cn.com.xy.sms.sdk.Iservice.ParseUtilCommon");
      }
      if (debug)
        System.out.println("parseHelper=" + parseHelper);
      // envParams is written to here, so a null envParams ends in the outer catch and returns
      // null.
      envParams.put("phoneNumber", phoneNum);
      envParams.put("content", smsbody);
      Map<String, Object> resultMap = null;
      String[][][] apks;
      boolean isPersonal = isPersonalPhone(phoneNum);
      if ((isPersonal) && ("true".equals(envParams.get("ALLOW_PERSONAL_MSG"))))
      {
        // getAPKS gives one table per parser class: the first row's first cell names the class,
        // and each later row holds a method name followed by keywords. The first keyword found in
        // the body invokes that method with envParams, the body, params and the split flag.
        Method method = parseHelper.getMethod("getAPKS", new Class[0]);
        apks = (String[][][])method.invoke(parseHelper, new Object[0]);
        int i = apks.length;
        int j = 0;
        apkLoop:
        while (j < i)
        {
          String[][] psStringsss = apks[j];
          if (psStringsss.length > 0)
          {
            Class<?> cls = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice." + psStringsss[0][0]);
            for (int k = 1; k < psStringsss.length; k++)
            {
              String[] methodKeywords = psStringsss[k];
              String mod = methodKeywords[0];
              for (int abc = 1; abc < methodKeywords.length; abc++)
              {
                 boolean isContains = smsbody.contains(methodKeywords[abc]);
                 if (isContains)
                 {
                  Method method2 = cls.getMethod(mod, new Class[] { Map.class, String.class, HashMap.class, 
                    Map.class, Map.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE });

                  method2.setAccessible(true);
                  resultMap =  (Map<String, Object>)method2.invoke(cls, new Object[] { envParams, smsbody, params, 
                    null, null, Integer.valueOf(-1), Boolean.valueOf(isSplitMsg), Boolean.valueOf(true) });
                  // A result that isValid accepts ends all the loops at once.
                  if (isValid(resultMap))
                    break apkLoop;
                 }
              }
            }
          }
          j += 1;
        }
      }
      if (resultMap == null)
      {
        // getPhoneType returns the sender "type" used to choose the category parser; a type
        // outside the list picks no parser and leaves resultMap null.
        Method phonetype = parseHelper.getMethod("getPhoneType", new Class[] { String.class});
        Map<String, Object> getType = (Map<String, Object>)phonetype.invoke(parseHelper, new Object[] { phoneNum});
        if (getType != null)
        {
          String type = (String)getType.get("type");
          Integer mIscore = (Integer)getType.get("iscore");
          if (debug)
            System.out.println("parseHelper=" + parseHelper + " type=" + type + " iscore=" + mIscore);
          Class<?> clsType = null;
          if ("日常".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilLife");
          else if ("差旅".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilTravel");
          else if ("休闲".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilCasual");
          else if ("电商互联网".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilEC");
          else if ("金融L".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceL");
          else if ("金融M".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM");
          else if ("金融S".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceS");
          else if ("联通".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilUnicom");
          else if ("移动".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilMove");
          else if ("电信".equals(type))
            clsType = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilTelecom");
          if (clsType != null)
          {
            if (debug)
              System.out.println("cls: " + clsType.getName());
            Method cls = clsType.getMethod("parseFuncMessage", new Class[] { String.class, String.class, HashMap.class, Boolean.TYPE, Map.class });
            resultMap = (Map<String, Object>)cls.invoke(clsType, new Object[] { phoneNum, smsbody, params, Boolean.valueOf(isSplitMsg), envParams });
          }
        }
      }
      // A result with "ad_content_arr" is passed on to parseBaseMap, whose return value replaces
      // it; if that step throws, the result from before it is returned.
      if (resultMap != null)
      {
        try
        {
          String adContent = (String)resultMap.get("ad_content_arr");
          if (!(isNull(adContent)))
          {
            Class<?> clz = DexUtil.getClassBymap(envParams, "cn.com.xy.sms.sdk.Iservice.ParseUtilBase");
            if (clz != null)
            {
              adContent = adContent.replaceAll(spilt, "\\n");
              Method m = clz.getMethod("parseBaseMap", new Class[] { Map.class, String.class, HashMap.class });
              if (m != null)
              {
                return (Map<String, Object>)m.invoke(clz, new Object[] { resultMap, adContent, params });
              }
            }
          }
          return resultMap;
        }
        catch (Throwable t)
        {
          if (debug)
            System.err.println("parseBaseMap Exception=" + t.getLocalizedMessage());
          return resultMap;
        }
      }
      // Only reached when no parser produced a map, and never for a personal sender. The
      // verification-code parser's first three elements become corp, type and code, and title
      // "00000000" makes handleAd add a copy-code button for "code".
      boolean allowVerCode = "true".equals(envParams.get("ALLOW_VERCODE_MSG"));
      // Without a corp name, DISABLE_NOT_PUBLIC_NUM blocks the verification code fallback.
      if (allowVerCode && !isPersonal && (("true".equals(envParams.get("DISABLE_NOT_PUBLIC_NUM"))
          && (params == null ? null : (String)params.get("@CORP_NAME")) == null) ? false : allowVerCode))
      {
        String[] verCode = ParseUtilVerCode.getVerCode(params, phoneNum, smsbody);
        if (verCode != null)
        {
          resultMap = new HashMap<String, Object>();
          resultMap.put("title_num", "00000000");
          resultMap.put("corp", verCode[0]);
          resultMap.put("type", verCode[1]);
          resultMap.put("code", verCode[2]);
          return resultMap;
        }
      }
      return resultMap;
    }
    catch (Throwable t)
    {
      if (debug)
        t.printStackTrace();
    }
    return null;
  }
  
  /**
   * Turns the seat text stored under key into a LinkedHashMap from train number to a map
   * of carriage to seat text. It also stores the train numbers in order under key +
   * "_LIST". The key is removed when nothing usable is found.
   */
  public static void parseTrainSeatRegex(Map<String, Object> resultMap, String seatText, String key)
  {
    // NULL segments and separators are removed, joining all segments into one text before
    // matching.
    String text = seatText.replaceAll(spilt + NULL, "").replaceAll(spilt, "");
    List<String> trainList = new ArrayList<String>();
    Map<String, LinkedHashMap<String, StringBuffer>> trainSeats = new LinkedHashMap<String, LinkedHashMap<String, StringBuffer>>();
    // Five capture groups, one per kind: 0 train number, 1 carriage, 2 seat class, 3 seat number,
    // 4 ticket count.
    String seatRegex = "([GgCcDdZzTtKkLlYyXx]?\\d+(?:[/\\-][\\da-zA-Z]+)?次|车次[：:\\s]?[GCDZTKLYX\\d]+)|([a-fA-F]?\\d+[a-fA-F]?(?:车厢?)|(?:(?<=[铺卧次座].{0,5}))\\d{1,2}(?![a-zA-Z]?[号座]|\\d+|[次张]))|((?:[（\\[(【]?(?:[一二特]等(?:软?座)|(?:商务|[无硬软])[座|卧]|座席|[上中下硬软][卧铺]|(?:(?<=[铺|卧|次|车].{0,5}))[上中下])[）】)\\]]?){1,2})|((?:[（(]?[a-fA-F]?\\d+[a-fA-F]?[)）（(]?(?:号|座){1,2}[)）]?))|(\\d*张)";
    Matcher matcher = matcherFind(text, seatRegex);
    // One slot per kind: ',' separates items of one train and '|' separates trains, while '、'
    // joins class or seat words that came one after another. prevKinds keeps, per kind, the kind
    // seen just before it.
    String[] slots = { null, null, null, null, null };
    int[] prevKinds = { -2, -2, -2, -2, -2 };
    int lastKind = -1;
    int matchCount = 0;
    while (matcher.find())
    {
      int m = 0;
      try
      {
        // Only the first non-null group of each match is taken.
        while (m < 5)
        {
          String value = matcher.group(m + 1);
          if (value == null)
          {
            m++;
            continue;
          }
          value = replaceMatcherAll(value, "([\\[\\]【】（）()])");
          // A bare berth position gets 铺, so 下 becomes 下铺.
          if ((value.endsWith("上")) || (value.endsWith("中")) || (value.endsWith("下")))
            value = value + "铺";
          matchCount++;
          relate(m, lastKind, prevKinds);
          // A value joins its slot in one of four ways: the first value starts it, a value after a
          // closing '|' starts a new train block, a new train or carriage is added after wrapNull
          // pads the other slots to line up, and a seat detail either joins the previous one of
          // the same kind with '、' or is added as a new item.
          if (slots[m] == null)
            slots[m] = value;
          else if (slots[m].endsWith("|"))
            slots[m] += value;
          else if ((!(slots[m].contains(value))) && (m < 2))
          {
            wrapNull(slots, prevKinds, m);
            slots[m] += "," + value;
          }
          else if (m > 1)
          {
            if (lastKind == m)
            {
              // A class that contains the last class word, or is contained in it, is not added
              // again.
              if ((m != 2) || (slots[m] == null) || ((!value.contains(slots[m])) && (!slots[m].substring(slots[m].lastIndexOf("|") + 1).contains(value))))
                slots[m] += "、" + value;
            }
            else
            {
              slots[m] += "," + value;
            }
          }
          lastKind = m;
          break;
        }
      }
      catch (Exception e)
      {
        if (debug)
          e.printStackTrace();
      }
    }
    wrapNull(slots, null, -1);
    // matchCount counts accepted matches. With none, the key is removed, not left as raw text.
    if (matchCount < 1)
      resultMap.remove(key);
    else
    {
      // Each train takes its block, by index, from every slot, and short lists are filled with
      // their first value: carriages "5,6" with seats "12" give seats "12","12".
      String[] trains = (slots[0] == null ? "" : slots[0]).split(",");
      int trainIndex = 0;
      while (trainIndex < trains.length)
      {
        String[] carriagesByTrain = (slots[1] == null ? "" : slots[1]).split("\\|");
        String[] classesByTrain = (slots[2] == null ? "" : slots[2]).split("\\|");
        String[] seatNumsByTrain = (slots[3] == null ? "" : slots[3]).split("\\|");
        String[] countsByTrain = (slots[4] == null ? "" : slots[4]).split("\\|");
        String[] carriages = carriagesByTrain[trainIndex].split(",");
        int carriageCount = carriages.length;
        String[] seatNums = seatNumsByTrain[trainIndex].split(",");
        if (seatNums.length < carriageCount)
        {
          String first = seatNums[0];
          seatNums = new String[carriageCount];
          Arrays.fill(seatNums, first);
        }
        String[] seatClasses = classesByTrain[trainIndex].split(",");
        if (seatClasses.length < carriageCount)
        {
          String first = seatClasses[0];
          seatClasses = new String[carriageCount];
          Arrays.fill(seatClasses, first);
        }
        String[] counts = countsByTrain[trainIndex].split(",");
        if (counts.length < carriageCount)
        {
          String first = counts[0];
          counts = new String[carriageCount];
          Arrays.fill(counts, first);
        }
        String trainNum = trains[trainIndex];
        // A train number without 次 may have taken in the ticket count: with a bare "张" count, as
        // many trailing digits as the length of the longer seat or class list has digits move into
        // the count. "G1232" with one seat gives "2张" and train "G123次".
        if ((trainNum != null) && (!trainNum.trim().isEmpty()))
        {
          trainNum = trainNum.replaceAll("车次[：:\\s]?", "");
          if (!trainNum.endsWith("次"))
          {
            int countIndex = 0;
            while (countIndex < counts.length)
            {
              if (!(counts[countIndex].equals("张")))
              {
                countIndex++;
              }
              else
              {
                int width = ("" + Math.max(seatClasses.length, seatNums.length)).length();
                int cut = trainNum.length() - width;
                counts[countIndex] = (trainNum.substring(cut) + "张");
                trainNum = trainNum.substring(0, cut);
                break;
              }
            }
            trainNum = trainNum + "次";
          }
        }
        trainList.add(trainNum);
        LinkedHashMap<String, StringBuffer> carriageSeats = new LinkedHashMap<String, StringBuffer>();
        trainSeats.put(trainNum, carriageSeats);
        String lastClass = "";
        int carriageIndex = 0;
        while (carriageIndex < carriageCount)
        {
          String carriage = carriages[carriageIndex];
          // Carriage "null" becomes "", and a bare number such as "5" becomes "5车厢".
          if ((!"null".equals(carriage)) && (carriage != null))
          {
            if ((!carriage.contains("车")) && (!carriage.contains("厢")))
              carriage = carriage + "车厢";
          }
          else
          {
            carriage = "";
          }
          // Carriages with the same name share one buffer, so their seats are appended together.
          StringBuffer seatBuffer = carriageSeats.get(carriage);
          if (seatBuffer == null)
          {
            seatBuffer = new StringBuffer();
            carriageSeats.put(carriage, seatBuffer);
          }
          // When the seat and class lists line up one to one with carriages, each carriage takes
          // only its own entry; otherwise it takes entries from its own index to the end of the
          // longer list.
          int seatEnd = Math.max(seatNums.length, seatClasses.length);
          if (seatEnd == carriageCount)
            seatEnd = carriageIndex + 1;
          int seatIndex = carriageIndex;
          String prevText = "-";
          while (seatIndex < seatEnd)
          {
            if (seatIndex != carriageIndex)
              seatBuffer.append("、");
            String seatNum;
            if (seatIndex >= seatNums.length)
              seatNum = "";
            else if ((seatNums[seatIndex] != null) && (!"null".equals(seatNums[seatIndex])))
              seatNum = seatNums[seatIndex];
            else
              seatNum = "";
            int appended = 0;
            // A seat number that already ends the text built so far is not repeated, and its '、'
            // is removed.
            if (!prevText.endsWith(seatNum))
            {
              seatBuffer.append(seatNum);
              appended = 1;
            }
            else if (seatIndex != carriageIndex)
            {
              seatBuffer.deleteCharAt(seatBuffer.lastIndexOf("、"));
            }
            String prevWithNum = prevText + seatNum;
            String seatClass;
            if (seatIndex >= seatClasses.length)
              seatClass = "";
            else if ((seatClasses[seatIndex] != null) && (!"null".equals(seatClasses[seatIndex])))
              seatClass = seatClasses[seatIndex];
            else
              seatClass = "";
            // A class that already ends the text is not repeated either.
            if ((prevWithNum.endsWith(seatClass)) && (seatClass.length() != 0))
            {
              if ((seatIndex != carriageIndex) && (seatBuffer.lastIndexOf("、") > -1))
                seatBuffer.deleteCharAt(seatBuffer.lastIndexOf("、"));
            }
            else
            {
              // A missing class inherits the previous one.
              if ((seatClass.length() == 0) && (lastClass.length() > 0))
                seatClass = lastClass;
              if (seatIndex != carriageIndex)
              {
                // A berth position next to a sleeper class is joined without '、', so 硬卧 then 下铺
                // reads 硬卧下铺.
                if (((seatClass.matches("^[上中下][铺]?$")) && (prevWithNum.matches("^.*[硬软][卧铺]$")))
                    || ((seatClass.matches("^.*[硬软][卧铺]$")) && (prevWithNum.matches("^[上中下][铺]?$"))))
                {
                  if (seatBuffer.lastIndexOf("、") > -1)
                    seatBuffer.deleteCharAt(seatBuffer.lastIndexOf("、"));
                }
                else if ((appended == 0) && (seatClass.length() > 0) && (lastClass.length() > 0) && ((lastClass.contains(seatClass)) || (seatClass.contains(lastClass))))
                {
                  if (seatBuffer.lastIndexOf("、") > -1)
                    seatBuffer.deleteCharAt(seatBuffer.lastIndexOf("、"));
                  if (seatClass.length() > lastClass.length())
                    seatClass = seatClass.replace(lastClass, "");
                  else
                    seatClass = "";
                }
              }
              seatBuffer.append(seatClass);
            }
            prevText = prevWithNum + seatClass;
            if (seatClass.length() <= 0)
              seatClass = lastClass;
            // The count is appended after ',' when the seat number is empty, or for a single
            // carriage holding a single entry.
            if ((("".equals(seatNum)) || ((carriageCount == 1) && (seatEnd <= carriageCount))) && (seatIndex < counts.length) && (counts[seatIndex] != null) && (!"null".equals(counts[seatIndex])) && (!"".equals(counts[seatIndex])))
              seatBuffer.append(",").append(counts[seatIndex]);
            seatIndex++;
            lastClass = seatClass;
          }
          carriageIndex++;
        }
        trainIndex++;
      }
      // Stores the structure and the ordered train list; with no trains the key is removed.
      if (!(trainSeats.isEmpty()))
      {
        resultMap.put(key, trainSeats);
        resultMap.put(key + "_LIST", trainList);
      }
      else
      {
        resultMap.remove(key);
      }
    }
  }
  
  /**
   * Copies every env entry into the result, replacing entries with the same key.
   */
  public static void putExtendToMap(Map<String, Object> resultMap, Map<String, String> envParams)
  {
    if ((resultMap != null) && (envParams != null)) 
      try
      {
        resultMap.putAll(envParams);
      }
      catch (Exception e)
      {
        if (debug)
          e.printStackTrace();
      }
  }
  
  /**
   * Stores lastKind in the slot for kind, or -2 when there is none, and returns
   * what was stored before.
   */
  private static int relate(int kind, int lastKind, int[] prevKinds)
  {
	  int iTmp2 = -2;
    // -1 means no previous kind, which is stored as -2.
    if (lastKind != -1)
      iTmp2 = lastKind;
    int iTemp1 = prevKinds[kind];
    prevKinds[kind] = iTmp2;
    return iTemp1;
  }
  
  /**
   * Deletes every match of regex; text without a match, or an invalid regex, comes back unchanged.
   */
  public static String replaceMatcherAll(String sStr, String regex)
  {
    try
    {
      Matcher m = matcherFind(sStr, regex);
  
      if ((m != null) && (m.find())) 
          sStr = m.replaceAll("");
    } 
    catch (Exception e)
    {
      if (debug)
        e.printStackTrace();
    }
    return sStr;
  }

  /**
   * true only for 11 characters starting with 13, 14, 15 or 18: "13800000000" passes and
   * "17000000000" does not.
   */
  public static boolean sj(String sPhoneNum)
  {
	 if (sPhoneNum == null)
	   return false;
     if ((sPhoneNum.length() != 11))
       return false;
     if ((sPhoneNum.startsWith("13")) || (sPhoneNum.startsWith("14")) || (sPhoneNum.startsWith("15")) || (sPhoneNum.startsWith("18")))
    	return true;
     return false;
  }

  /**
   * With no tracking array, this is the final pass: empty slots become "null", a trailing '|' gets
   * "null", and seat slots are padded. With kind 0, a new train is starting: tracking resets
   * and seat slots are padded and closed with '|'.
   */
  private static void wrapNull(String[] slots, int[] prevKinds, int kind)
  {
	  int i = 0;
    while (true)
    {
      if (i >= 5)
      {
        // Kind 0 also closes the carriage slot with '|' after the loop.
        if (kind == 0)
          slots[1] = (slots[1] + "|");
        return;
      }
      if (prevKinds == null)
      {
        if (slots[i] == null)
          slots[i] = "null";
        else if (slots[i].endsWith("|"))
          slots[i] += "null";
        else if (i > 1)
          wrapNullParams(slots, i);
      }
      else if (kind == 0)
      {
        // Kind 0 resets the tracking of every kind and pads and closes the three seat-detail
        // slots.
        prevKinds[i] = -2;
        if (i > 1)
        {
          wrapNullParams(slots, i);
          slots[i] = slots[i] + "|";
        }
      }
      else if ((kind == 1) && (i > 1))
      {
        wrapNullParams(slots, i);
      }
      i += 1;
    }
  }
  
  /**
   * Pads slots[slot] with ",null" until its current train block, the part after its last '|', has
   * as many commas as the carriage slot's block: carriages "5,6,7" with seats "12" give
   * "12,null,null". A null carriage or target slot counts as the text "null".
   */
  private static void wrapNullParams(String[] slots, int slot)
  {
	  int i = 0;
    if (slots[1] == null)
      slots[1] = "" + slots[1];
    int carriagePos = slots[1].lastIndexOf("|");
    String carriageText = slots[1];
	  int carriageCommas = 0;
	int slotCommas = 0;
    while (true)
    {
      carriagePos = carriageText.indexOf(",", carriagePos + 1);
      if (carriagePos <= -1)
        break;
      carriageCommas += 1;
    }
    int slotPos = ("" + slots[slot]).lastIndexOf("|");
    String slotText = "" + slots[slot];
    while (true)
    {
      slotPos = slotText.indexOf(",", slotPos + 1);
      if (slotPos <= -1)
        break;
      slotCommas += 1;
    }
    if (carriageCommas > slotCommas)
      while (i < carriageCommas - slotCommas)
      {
        slots[slot] = slots[slot] + ",null";
        i += 1;
      }
  }
}
