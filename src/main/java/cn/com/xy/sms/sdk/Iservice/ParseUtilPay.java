/*
 * Turns a map of fields pulled from a payment or bank SMS into a display card: handerValueMap
 * reads "title_num" and passes the map to the "01" (bank card) or "03" (online payment) builder.
 * Each builder picks a sub-type by the next digits and reads values keyed as prefix plus field
 * name. It adds an item object {itemKey, itemName, itemValue} for each field that has a value.
 * getResult then wraps the items with a title and optional buttons under "theReturn". Values may
 * hold several parts joined by spilt and the placeholder NULL, which the static helpers strip out
 * or turn into line breaks.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseUtilPay implements ParsePayInterface
{
    /**
     * Marker that joins several parts of one value in the input map; getList, getContentInfo,
     * getContentInfoSplit and getMoney read this field, while the one-argument getContentInfoSplit
     * and stringToJOSNArray also use the same text as a literal.
     */
    public static String spilt = "__ARR__";

    /**
     * Placeholder for an empty part inside a joined value; it is removed case-sensitively, while
     * isNull separately treats a whole value of "null" in any case as empty.
     */
    public static String NULL = "NULL";

    /**
     * Accepts null on either side and does nothing then, so callers can pass the result of getJosn
     * directly and a field without a value simply adds no item.
     */
    public static void addJson(JSONArray jr, JSONObject jsonObj)
    {
        if (jr == null || jsonObj == null)
            return;
        try
        {
            jr.put(jsonObj);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Single-field item: the value is cleaned by getContentInfoSplit, so "A__ARR__B__ARR__NULL"
     * shows as "A" and "B" on two lines. A blank value gives null from both helpers and adds no
     * item; a value that is not a String throws ClassCastException.
     */
    private void addJson2ContentArr(JSONArray contentArr, String itemKey, String itemName, Map<String, Object> valueMap, String content)
    {
        String tempContentTxt = getContentInfoSplit((String)valueMap.get(content));
        addJson(contentArr, getJosn(itemKey, itemName, tempContentTxt));
    }

    /**
     * Looks up each of the six keys in the map and joins the non-blank values with spaces through
     * getContentInfo(true, ...), so every piece ends with a trailing space.
     */
    private void addJson2ContentArr(JSONArray contentArr, String itemKey, String itemName, Map<String, Object> valueMap, String moneyType,
            String money, String unit, String dateType, String date, String timeType)
    {
        addJson(contentArr, getJosn(itemKey, itemName,
                getContentInfo(true, (String)valueMap.get(moneyType), (String)valueMap.get(money), (String)valueMap.get(unit),
                        (String)valueMap.get(dateType), (String)valueMap.get(date), (String)valueMap.get(timeType))));
    }

    /**
     * Like addJson2ContentArr, but the value is stored as a JSON array built by stringToJOSNArray
     * rather than as one multi-line string.
     */
    private void addJsonArr2ContentArr(JSONArray contentArr, String itemKey, String itemName, Map<String, Object> valueMap, String content)
    {
        addJson(contentArr, getJosn(itemKey, itemName, stringToJOSNArray((String)valueMap.get(content))));
    }

    /**
     * The money field decides on its own whether an item is added: a blank money skips the item
     * even if a currency type or unit is present. Otherwise the three values are joined, e.g.
     * moneytype "RMB", money "100", unit "元" give "RMB 100 元 ".
     */
    private void addMoneyJson2ContentArr(JSONArray contentArr, String itemKey, String itemName, Map<String, Object> valueMap, String moneyType,
            String money,
            String unit)
    {
        if (!isNull((String)valueMap.get(money)))
        {
            // The date, date-type and time slots get the empty key, so only money type, amount and
            // unit normally reach the text.
            addJson2ContentArr(contentArr, itemKey, itemName, valueMap, moneyType, money, unit, "", "", "");
        }
    }

    /**
     * Builds a date-time item from two map keys; with both blank the joined text is "" and getJosn
     * returns null, so no item is added.
     */
    private void addTimeJson2ContentArr(JSONArray contentArr, String itemKey, String itemName, Map<String, Object> valueMap, String date,
            String time)
    {
        String dateTxt = (String)valueMap.get(date);
        String timeTxt = (String)valueMap.get(time);
        // The full-width colon in the time is changed to an ASCII one, e.g. "2015-01-02" and
        // "10：30" become "2015-01-02 10:30 " with a trailing space from getContentInfo.
        addJson(contentArr, getJosn(itemKey, itemName, getContentInfo(true, isNull(dateTxt) ? "" : dateTxt, isNull(timeTxt) ? "" : timeTxt.replace(
                "：", ":"))));
    }

    /***
     * 转成 json
     * 
     * @param array
     * @return
     */
    public static JSONArray arrayToJSONArray(String[] array)
    {
        // Returns null, not an empty array, for a null or zero-length input; otherwise the
        // elements are copied in order.
        JSONArray jsonArray = null;
        if (array != null && array.length > 0)
        {
            jsonArray = new JSONArray();
            for (int i = 0; i < array.length; i++)
            {
                jsonArray.put(array[i]);
            }
        }
        return jsonArray;
    }

    /**
     * splitStr is used as a SimpleDateFormat pattern, not as a separator. Any ParseException from
     * either date reaches the caller. The result never goes negative, because the later date is
     * always moved into calendarEnd.
     */
    public static int getBetweenDays(String start, String end, String splitStr) throws ParseException
    {
        DateFormat sdf = new SimpleDateFormat(splitStr);
        Date startDate = sdf.parse(start);
        Date endDate = sdf.parse(end);
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarStart.setTime(startDate);
        calendarEnd.setTime(endDate);
        // Swapping keeps start before end, so for "MM/dd" the pair "12/30" and "01/02" (both parse
        // into the same default year) gives day 364 minus day 2 = 362.
        if (calendarStart.after(calendarEnd))
        {
            calendarEnd.setTime(startDate);
            calendarStart.setTime(endDate);
        }
        int startCalendarYear = calendarStart.get(Calendar.YEAR);
        int endCalendarYear = calendarEnd.get(Calendar.YEAR);
        int betweenYears = endCalendarYear - startCalendarYear;
        // First the difference of the day-of-year values within their own years; this can be
        // negative when the years differ, and the loop below adds whole years to correct it.
        int betweenDays = calendarEnd.get(Calendar.DAY_OF_YEAR) - calendarStart.get(Calendar.DAY_OF_YEAR);
        // For each year crossed, the start year is advanced and getMaximum(DAY_OF_YEAR) is added;
        // getMaximum is the field's largest possible value in the calendar, not the length of that
        // particular year.
        for (int i = 0; i < betweenYears; i++)
        {
            calendarStart.set(Calendar.YEAR, (calendarStart.get(Calendar.YEAR) + 1));
            betweenDays += calendarStart.getMaximum(Calendar.DAY_OF_YEAR);
        }
        return betweenDays;
    }

    /**
     * Shows "-" in place of a blank or "null" value; any other text is returned unchanged.
     */
    public static String getContentInfo(String content)
    {
        try
        {
            if (isNull(content))
            {
                content = "-";
            }
        }
        catch (Exception e)
        {
            content = "";
        }
        return content;
    }

    /**
     * Returns null when no parts are given, and "" when every part is blank after cleaning. The
     * flag b adds a space after each kept part, including the last one.
     */
    public static String getContentInfo(boolean b, String... info)
    {
        String returnValue = null;
        if (info != null && info.length > 0)
        {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < info.length; i++)
            {
                String temp = info[i];
                if (temp != null)
                {
                    // replaceAll takes a regex, but neither marker contains regex metacharacters,
                    // so both are removed literally; "12.50__ARR__NULL" becomes "12.50".
                    temp = temp.replaceAll(spilt, "").replaceAll(NULL, "");
                }
                if (isNull(temp))
                {
                    continue;
                }
                sb.append(temp);
                // Without the flag the parts are run together, so "A" and "B" give "AB".
                if (b)
                {
                    sb.append(" ");
                }
            }
            returnValue = sb.toString();
        }

        return returnValue;
    }

    /**
     * Returns two strings: the keys and the values of the inner map stored under key, with blank
     * values skipped and each kept entry followed by its separator. For {a:"1", b:"", c:"3"} with
     * "," and ";" the result is "a," + "c," and "1;3;". If key is absent, the resulting
     * NullPointerException is caught and both slots stay null.
     */
    public static String[] getContentInfoByIndex(String key, LinkedHashMap<String, HashMap<String, StringBuffer>> valueMap, String keySplit,
            String valueSplit)
    {
        String[] returnValue = new String[2];
        try
        {
            StringBuffer keySb = new StringBuffer();
            StringBuffer valueSb = new StringBuffer();
            // Keys and values come from the same pass, so they stay aligned, but their order is
            // the inner HashMap's iteration order.
            for (Map.Entry<String, StringBuffer> entry : valueMap.get(key).entrySet())
            {
                if (isNull(entry.getValue().toString()))
                {
                    continue;
                }
                keySb.append(entry.getKey());
                keySb.append(keySplit);
                valueSb.append(entry.getValue().toString());
                valueSb.append(valueSplit);
            }
            returnValue[0] = keySb.toString();
            returnValue[1] = valueSb.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Blank input gives null rather than "", which makes getJosn drop the item.
     */
    public static String getContentInfoSplit(String content)
    {
        if (content == null || content.trim().length() == 0)
        {
            return null;
        }
        // Order matters: the marker-plus-placeholder pair is removed first so a trailing empty
        // part leaves no dangling line break; remaining markers become CRLF and the ends are
        // trimmed.
        return content.replace("__ARR__" + NULL, "").replace(NULL, "").replace(spilt, "\r\n").trim();
    }

    /**
     * Joins the non-blank parts. With b set, it puts CRLF before a part only when the element just
     * before it was non-blank, so ("A","B") gives "A\r\nB".
     */
    public static String getContentInfoSplit(boolean b, String... info)
    {
        String returnValue = null;
        if (info != null)
        {
            StringBuffer sb = new StringBuffer();
            int length = info.length;
            if (length > 0)
            {
                // b_temp holds the previous element even when it was blank. Tracing ("A","","B")
                // with b: "A" is appended, the blank sets b_temp to "", and "B" then follows with
                // no break, giving "AB".
                String b_temp = "";
                for (int i = 0; i < length; i++)
                {
                    String temp = info[i];
                    if (temp != null)
                    {
                        temp = temp.replaceAll(spilt, "").replaceAll(NULL, "");
                    }
                    if (isNull(temp))
                    {
                        b_temp = temp;
                        continue;
                    }
                    // The first element never gets a leading break, and a blank first element
                    // leaves b_temp blank, so ("","B") gives "B".
                    if (b && i != 0)
                    {
                        if (!isNull(b_temp))
                        {
                            sb.append("\r\n");
                        }
                    }
                    sb.append(temp);
                    b_temp = temp;
                }
                returnValue = sb.toString();
            }
        }

        return returnValue;
    }

    /**
     * Prefixes a star to short values that have none, e.g. "1234" becomes "*1234"; values of 12 or
     * more characters or already holding "*" stay as they are, and blank input gives "".
     */
    public static String getContentWithStar(String content)
    {
        if (isNull(content))
        {
            content = "";
        }
        else
        {
            if ((content.indexOf("*") == -1) && (content.length() < 12))
            {
                content = "*" + content;
            }
        }
        return content;
    }

    /**
     * Reads a range such as "01/05-01/20" split at its first hyphen and returns the day count
     * between both ends, here 15. Text without a hyphen gives 0, and an unparsable end throws
     * ParseException.
     */
    public static int getDates(String content) throws ParseException
    {
        int index = content.indexOf("-");
        int dates = 0;
        if (index != -1)
        {
            String start = content.substring(0, index);
            String end = content.substring(index + 1);
            // The "MM/dd" pattern has no year, so both ends fall into the same default year and
            // the year loop in getBetweenDays adds nothing.
            dates = getBetweenDays(start, end, "MM/dd");
        }
        return dates;
    }

    /**
     * Returns null when the key or the value is blank, which addJson then skips. Spaces are
     * stripped from the key and the name but not from the value.
     */
    public static JSONObject getJosn(String itemKey, String itemName, String itemValue)
    {
        if (!isNull(itemKey) && !isNull(itemValue))
        {
            JSONObject jsonObj = new JSONObject();
            try
            {
                jsonObj.put("itemKey", itemKey.replace(" ", ""));
                // itemName must be non-null, because replace is called on it and only
                // JSONException is caught.
                jsonObj.put("itemName", itemName.replace(" ", ""));
                jsonObj.put("itemValue", itemValue);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            return jsonObj;
        }
        else
        {
            return null;
        }

    }

    /**
     * Unlike the String overload, only null is rejected here, so an empty array still produces an
     * item.
     */
    public static JSONObject getJosn(String itemKey, String itemName, JSONArray itemValue)
    {
        if (!isNull(itemKey) && itemValue != null)
        {
            JSONObject jsonObj = new JSONObject();
            try
            {
                jsonObj.put("itemKey", itemKey.replace(" ", ""));
                jsonObj.put("itemName", itemName.replace(" ", ""));
                jsonObj.put("itemValue", itemValue);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            return jsonObj;
        }
        else
        {
            return null;
        }
    }

    /**
     * Never returns null: blank input or any exception gives an empty list. Parts that are blank
     * or equal NULL in any case are dropped, so "a__ARR__NULL__ARR__b" gives [a, b].
     */
    public static List<String> getList(String content)
    {
        List<String> returnList = null;
        try
        {
            returnList = new ArrayList<String>();
            if (isNull(content))
            {
                return returnList;
            }
            // split treats spilt as a regex, and it has no metacharacters; Arrays.asList returns a
            // fixed-size view, which is read only here.
            List<String> tempArray = Arrays.asList(content.split(spilt));
            if (tempArray != null && !tempArray.isEmpty())
            {
                for (int i = 0; i < tempArray.size(); i++)
                {
                    String temp = tempArray.get(i);
                    if (isNull(temp))
                    {
                        continue;
                    }
                    if (temp.equalsIgnoreCase(NULL))
                    {
                        continue;
                    }
                    returnList.add(temp);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            returnList = new ArrayList<String>();
        }
        return returnList;
    }

    /**
     * Map keys are the type prefix plus the field name, e.g. "bank_trade_" and "money" give
     * "bank_trade_money".
     */
    private String getMapKey(String prefix, String name)
    {
        return prefix + name;
    }

    /**
     * Formats an amount with its currency and returns "" when money is blank or anything throws.
     * Known Chinese yuan or dollar labels are dropped in favour of a unit word: "RMB" with "100"
     * gives "100元", and "USD" gives "100美元". An unknown type keeps its label and loses the unit.
     * With no type, the unit given is used, or "元" when there is none.
     */
    public static String getMoney(String moneyType, String money, String unit)
    {
        String returnMoney = "";
        try
        {
            if (!isNull(money))
            {
                StringBuffer sb = new StringBuffer();
                if (!isNull(moneyType))
                {
                    moneyType = moneyType.replaceAll(spilt, "").replaceAll(NULL, "");
                    // Matching is on the trimmed type after markers are removed, and
                    // case-insensitive except for the Chinese labels, so "rmb__ARR__NULL" still
                    // counts as yuan.
                    if (moneyType.trim().equals("人民币") || moneyType.trim().equalsIgnoreCase("rmb") || moneyType.trim().equalsIgnoreCase("￥")
                            || moneyType.trim().equalsIgnoreCase("CNY"))
                    {// 人民币
                        moneyType = "";
                        unit = "元";

                    }
                    else if (moneyType.trim().equals("美元") || moneyType.trim().equalsIgnoreCase("USD") || moneyType.trim().equalsIgnoreCase("美金")
                            || moneyType.trim().equalsIgnoreCase("$") || moneyType.trim().equalsIgnoreCase("外币"))
                    {// 美元
                        moneyType = "";
                        unit = "美元";

                    }
                    else
                    {
                        unit = "";
                    }
                }
                else if (!isNull(unit))
                {
                    moneyType = "";
                }
                else
                {
                    unit = "元";
                    moneyType = "";
                }
                // Amounts that already read as text keep their own wording. A slash or "已用完" is
                // shown alone. An amount containing "元" is shown alone. Qualifiers such as "约" get
                // only the unit, so "约50" with type RMB gives "约50元" and never a type label.
                if (money.indexOf("/") != -1 || money.equals("已用完") || money.indexOf("不足") != -1 || money.indexOf("低于") != -1
                        || money.indexOf("小于") != -1 || money.indexOf("约") != -1 || money.indexOf("元") != -1)
                {
                    if (money.indexOf("/") != -1 || money.equals("已用完"))
                    {
                        sb.append(money);
                    }
                    else
                    {
                        if (money.indexOf("元") != -1)
                        {
                            sb.append(money);
                        }
                        else
                        {
                            sb.append(money);
                            sb.append(unit);
                        }

                    }
                }
                else
                {
                    // Plain amounts get type, amount and unit in that order; for an unknown type
                    // such as "港币" the unit is "" and the result is "港币100".
                    sb.append(moneyType);
                    sb.append(money);
                    sb.append(unit);
                }

                returnMoney = sb.toString();
            }
            else
            {
                returnMoney = "";
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            returnMoney = "";
        }
        return returnMoney;
    }

    /***
     * 组织
     * 
     * @return
     */
    public static Map<String, Object> getResult(String titleName, JSONArray contentArr, Map<String, Object> resultMap)
    {
        // No card is built without a title or at least one item; the null return then passes
        // straight out of handerValueMap.
        if (isNull(titleName) || contentArr == null || contentArr.length() == 0)
        {
            return null;
        }
        Map<String, Object> returnMap = new HashMap<String, Object>();
        try
        {
            JSONObject theReturrn = new JSONObject();
            theReturrn.put("titleName", titleName);
            theReturrn.put("contentArr", contentArr);
            String buttonJsonStr;
            // The ADACTION value must be a String holding a JSON array; if parsing fails, the
            // error is printed and the card is still returned without buttonArr.
            if (!isNull((buttonJsonStr = (String)resultMap.get("ADACTION"))))
            {
                try
                {
                    theReturrn.put("buttonArr", new JSONArray(buttonJsonStr));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            returnMap.put("theReturn", theReturrn);
        }
        catch (Exception e)
        {
            // An exception here, for example from a null resultMap, leaves an empty map without
            // "theReturn" rather than null.
            e.printStackTrace();
        }
        return returnMap;
    }

    /**
     * Joins date and time, using a line break when the date text is 18 or more characters and a
     * space otherwise. The full-width colon in the time is converted in the space branch and when
     * there is no date, but not in the line-break branch. If either part is blank, whatever is
     * present is returned with no separator.
     */
    public static String getTime(String date, String time)
    {
        String returnTime = "";
        try
        {
            StringBuffer sb = new StringBuffer();
            if (!isNull(date) && !isNull(time))
            {
                int dateLength = date.length();
                if (dateLength >= 18)
                {
                    sb.append(date);
                    sb.append("\r\n");
                    sb.append(time);
                }
                else
                {
                    sb.append(date);
                    sb.append(" ");
                    sb.append(time.replace("：", ":"));
                }
            }
            else
            {
                if (!isNull(date))
                {
                    sb.append(date);
                }
                if (!isNull(time))
                {
                    sb.append(time.replace("：", ":"));
                }
            }
            returnTime = sb.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            returnTime = "";
        }
        return returnTime;
    }

    /**
     * Builds the card for bank-card messages; prefixes are tested in order and the first match
     * wins, so an unlisted sub-code returns null. Items with no value are left out, and a balance
     * item is added only for 01001, 01017 and 01028.
     */
    private Map<String, Object> handerValueMap01(Map<String, Object> map, String title_num)
    {
        Map<String, Object> returnMap = null;
        // Item order in contentArr follows the order of these calls, which is the order the fields
        // appear on the card.
        if (title_num.startsWith("01001")) // 银行卡交易
        {
            JSONArray contentArr = new JSONArray();
            // 交易类型
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("bank_trade_", "type"));
            // 银行名称
            addJson2ContentArr(contentArr, "bankname", "银行名称", map, getMapKey("bank_trade_", "bankname"));
            // 尾号
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("bank_trade_", "cardnum"));
            // 金额
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("bank_trade_", "moneytype"), getMapKey("bank_trade_", "money"),
                    getMapKey("bank_trade_", "unit"));
            // 时间
            addTimeJson2ContentArr(contentArr, "date", "时间", map, getMapKey("bank_trade_", "date"), getMapKey("bank_trade_", "time"));
            // 余额
            addMoneyJson2ContentArr(contentArr, "balance", "余额", map, getMapKey("bank_trade_", "moneytype"), getMapKey("bank_trade_", "balance"),
                    getMapKey("bank_trade_", "unit"));
            // 组织数据
            returnMap = getResult("银行卡交易", contentArr, map);
        }
        else if (title_num.startsWith("01004")) // 信用卡还款
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("bank_cardclear_", "type"));
            addJson2ContentArr(contentArr, "bankname", "银行名称", map, getMapKey("bank_cardclear_", "bankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("bank_cardclear_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("bank_cardclear_", "moneytype"), getMapKey("bank_cardclear_", "money"),
                    getMapKey("bank_cardclear_", "unit"));
            // Repayment reads its time from replydate and replytime and uses "replydate" as the
            // item key, unlike the other sub-types, which use "date".
            addTimeJson2ContentArr(contentArr, "replydate", "时间", map, getMapKey("bank_cardclear_", "replydate"), getMapKey("bank_cardclear_", "replytime"));
             
            returnMap = getResult("信用卡还款", contentArr, map);
        }
        else if (title_num.startsWith("01005")) // 信用卡退款
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("bank_carddrawback_", "type"));
            addJson2ContentArr(contentArr, "bankname", "银行名称", map, getMapKey("bank_carddrawback_", "bankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("bank_carddrawback_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("bank_carddrawback_", "moneytype"), getMapKey("bank_carddrawback_", "money"),
                    getMapKey("bank_carddrawback_", "unit"));
            addTimeJson2ContentArr(contentArr, "date", "时间", map, getMapKey("bank_carddrawback_", "date"), getMapKey("bank_carddrawback_", "time"));
              
            returnMap = getResult("信用卡退款", contentArr, map);
        }
        else if (title_num.startsWith("01010")) // 交易失败
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("bank_transactionfailure_", "type"));
            addJson2ContentArr(contentArr, "bankname", "银行名称", map, getMapKey("bank_transactionfailure_", "bankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("bank_transactionfailure_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("bank_transactionfailure_", "moneytype"),
                    getMapKey("bank_transactionfailure_", "money"), getMapKey("bank_transactionfailure_", "unit"));
            addTimeJson2ContentArr(contentArr, "date", "时间", map, getMapKey("bank_transactionfailure_", "date"), getMapKey("bank_transactionfailure_", "time"));

            returnMap = getResult("交易失败", contentArr, map);
            
        }
        else if (title_num.startsWith("01017")) // 贷款还款
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("bank_loanrepayment_", "type"));
            addJson2ContentArr(contentArr, "bankname", "银行名称", map, getMapKey("bank_loanrepayment_", "bankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("bank_loanrepayment_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("bank_loanrepayment_", "moneytype"),
                    getMapKey("bank_loanrepayment_", "money"), getMapKey("bank_loanrepayment_", "unit"));
            addTimeJson2ContentArr(contentArr, "date", "时间", map, getMapKey("bank_loanrepayment_", "date"), getMapKey("bank_loanrepayment_", "time"));

            // Balance shares the money type and unit keys with the amount, so the same currency
            // cleanup applies to both.
            addMoneyJson2ContentArr(contentArr, "balance", "余额", map, getMapKey("bank_loanrepayment_", "moneytype"),
                    getMapKey("bank_loanrepayment_", "balance"), getMapKey("bank_loanrepayment_", "unit"));
            
            returnMap = getResult("贷款还款", contentArr, map);
        }
        else if (title_num.startsWith("01028")) // 信用卡消费
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("bank_consumption_", "type"));
            addJson2ContentArr(contentArr, "bankname", "银行名称", map, getMapKey("bank_consumption_", "bankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("bank_consumption_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("bank_consumption_", "moneytype"),
                    getMapKey("bank_consumption_", "money"), getMapKey("bank_consumption_", "unit"));

            addTimeJson2ContentArr(contentArr, "date", "时间", map, getMapKey("bank_consumption_", "date"), getMapKey("bank_consumption_", "time"));
            
            addMoneyJson2ContentArr(contentArr, "balance", "余额", map, getMapKey("bank_consumption_", "moneytype"),
                    getMapKey("bank_consumption_", "balance"), getMapKey("bank_consumption_", "unit"));
            
            returnMap = getResult("信用卡消费", contentArr, map);
        }
        return returnMap;
    }

    /**
     * Builds the card for online-payment messages; these sub-types carry only type, provider name,
     * card tail and amount, with no time or balance items. Bank name is read from the "ebankname"
     * field.
     */
    private Map<String, Object> handerValueMap03(Map<String, Object> map, String title_num)
    {
        Map<String, Object> returnMap = null;
        if (title_num.startsWith("03003")) // 收款
        {
            JSONArray contentArr = new JSONArray();
            // 交易类型
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("ebank_recv_", "type"));
            // 银行名称
            addJson2ContentArr(contentArr, "ebankname", "银行名称", map, getMapKey("ebank_recv_", "ebankname"));
            // 尾号
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("ebank_recv_", "cardnum"));
            // 金额
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("ebank_recv_", "moneytype"), getMapKey("ebank_recv_", "money"),
                    getMapKey("ebank_recv_", "unit"));

            // 组织数据
            returnMap = getResult("收款", contentArr, map);
        }
        else if (title_num.startsWith("03004")) // 付款
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("ebank_pay_", "type"));
            addJson2ContentArr(contentArr, "ebankname", "银行名称", map, getMapKey("ebank_pay_", "ebankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("ebank_pay_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("ebank_pay_", "moneytype"), getMapKey("ebank_pay_", "money"),
                    getMapKey("ebank_pay_", "unit"));

            returnMap = getResult("付款", contentArr, map);
        }
        else if (title_num.startsWith("03005")) // 付款失败
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("ebank_failpay_", "type"));
            addJson2ContentArr(contentArr, "ebankname", "银行名称", map, getMapKey("ebank_failpay_", "ebankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("ebank_failpay_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("ebank_failpay_", "moneytype"), getMapKey("ebank_failpay_", "money"),
                    getMapKey("ebank_failpay_", "unit"));

            returnMap = getResult("付款失败", contentArr, map);
        }
        else if (title_num.startsWith("03007")) // 退款
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("ebank_drawback_", "type"));
            addJson2ContentArr(contentArr, "ebankname", "银行名称", map, getMapKey("ebank_drawback_", "ebankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("ebank_drawback_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("ebank_drawback_", "moneytype"), getMapKey("ebank_drawback_", "money"),
                    getMapKey("ebank_drawback_", "unit"));

            returnMap = getResult("退款", contentArr, map);
        }
        else if (title_num.startsWith("03009")) // 余额宝转出
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("ebank_financedraw_", "type"));
            addJson2ContentArr(contentArr, "ebankname", "银行名称", map, getMapKey("ebank_financedraw_", "ebankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("ebank_financedraw_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("ebank_financedraw_", "moneytype"),
                    getMapKey("ebank_financedraw_", "money"), getMapKey("ebank_financedraw_", "unit"));

            returnMap = getResult("余额宝转出", contentArr, map);
        }
        else if (title_num.startsWith("03011")) // 提现
        {
            JSONArray contentArr = new JSONArray();
            addJson2ContentArr(contentArr, "type", "交易类型", map, getMapKey("ebank_withdrawcash_", "type"));
            addJson2ContentArr(contentArr, "ebankname", "银行名称", map, getMapKey("ebank_withdrawcash_", "ebankname"));
            addJson2ContentArr(contentArr, "cardnum", "尾号", map, getMapKey("ebank_withdrawcash_", "cardnum"));
            addMoneyJson2ContentArr(contentArr, "money", "金额", map, getMapKey("ebank_withdrawcash_", "moneytype"), getMapKey("ebank_withdrawcash_", "money"),
                    getMapKey("ebank_withdrawcash_", "unit"));

            returnMap = getResult("提现", contentArr, map);
        }
        return returnMap;
    }

    /**
     * Central blank test used by every helper: true for null, whitespace only, or the word null in
     * any case after trimming.
     */
    public static boolean isNull(String str)
    {
        return (str == null) || (str.trim().length() == 0) || str.trim().equalsIgnoreCase("null");
    }

    /**
     * "a__ARR__b__ARR__b" 转成 json 数组 或者abc 转 [abc]
     * 
     * @param itemValue
     * @return
     */
    public static JSONArray stringToJOSNArray(String itemValue)
    {
        // Returns null for blank input. Otherwise it drops "__ARR__NULL" pieces and splits on the
        // marker, so "a__ARR__NULL__ARR__b" gives ["a","b"] and text without a marker becomes a
        // single-element array.
        JSONArray array = null;
        if (isNull(itemValue))
            return array;
        array = new JSONArray();
        itemValue = itemValue.replace("__ARR__" + NULL, "");
        if (itemValue.indexOf("__ARR__") != -1)
        {
            // String.split keeps leading empty parts but drops trailing ones, so "__ARR__b" gives
            // ["", "b"] while "a__ARR__" gives ["a"].
            String[] arrayValue = itemValue.split("__ARR__");
            for (int j = 0; j < arrayValue.length; j++)
            {
                array.put(arrayValue[j]);
            }
        }
        else
        {
            array.put(itemValue);
        }
        return array;
    }

    /**
     * Entry point: a null or empty map, a blank "title_num", or a code starting with anything but
     * "01" or "03" gives null. A ClassCastException from a non-String value, or any other
     * exception while building, is printed, and null is returned.
     */
    @Override
    public Map<String, Object> handerValueMap(Map<String, Object> map)
    {
        Map<String, Object> returnMap = null;
        if (map == null || map.isEmpty())
            return returnMap;
        String titleNum = (String)map.get("title_num");
        try
        {
            if (isNull(titleNum))
                return null;
            // The "01" branch returns directly, while the "03" branch goes through returnMap; both
            // yield the builder's result, or null when the builder throws.
            if (titleNum.startsWith("01"))
            {
                return handerValueMap01(map, titleNum);
            }
            else if (titleNum.startsWith("03"))
            {
                returnMap = handerValueMap03(map, titleNum);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return returnMap;
    }

}
