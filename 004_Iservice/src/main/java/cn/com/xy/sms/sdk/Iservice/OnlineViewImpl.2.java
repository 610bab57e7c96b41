package cn.com.xy.sms.sdk.Iservice;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OnlineViewImpl implements OnlineViewInterface{
	public static String spilt = "__ARR__";
	public static String NULL = "NULL";

	/**
	 * Both strings are parsed with the same pattern. Each year crossed adds
	 * getMaximum(DAY_OF_YEAR) days. Example: "01/15" and "01/10" with "MM/dd" both fall in the
	 * same year, so the result is 5 whichever comes first.
	 */
	public static int getBetweenDays(String d1, String d2,String format) throws ParseException {
		int days = 0;
		DateFormat sdf = new SimpleDateFormat(format);
		Date date1 = sdf.parse(d1);
		Date date2 = sdf.parse(d2);
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal1.setTime(date1);
		cal2.setTime(date2);
		// 保证cal1不晚于cal2
		if (cal1.after(cal2)) {
			Calendar swap = cal1;
			cal1 = cal2;
			cal2 = swap;
			cal2.setTime(date1);
		}

		int betweenYears = cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR);
		if (betweenYears == 0) {
			days = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
		} else {
			days = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
			for (int i = 0; i < betweenYears; i++) {
				cal1.set(Calendar.YEAR, (cal1.get(Calendar.YEAR) + 1));
				days += cal1.getMaximum(Calendar.DAY_OF_YEAR);
			}
		}

		return days;
	}

	public static String getColorByWeather(String content) {
		if (!isNull(content)) {
			// Thunder is checked first, so text mentioning both gets the thunder colour.
			if (content.indexOf("雷") != -1)// 雷雨
			{
				return "#fa6000";
			} else if (content.indexOf("晴") != -1)// 晴
			{
				return "#fbba00";
			}
		}
		return "#00a9e2";
	}
	
	/**
	 * Pairs the i-th label with the i-th value, and both lists skip empty and "NULL" entries.
	 * Example: "A__ARR__B" and "1__ARR__2" give "A1 B2 ". If the value list is shorter, the
	 * exception is caught and "" is returned, not a partial string.
	 */
	public static String getContent(String var, String content) {
		String result = "";
		try {
			List<String> varList = getList(var);
			List<String> contentList = getList(content);
			int size = varList.size();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < size; i++) {
				sb.append(varList.get(i)).append(contentList.get(i)).append(" ");
			}
			result = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String[] getContentArr(String var, String content) {
		return new String[] {var,content};
	}
	
	public static String getContentArrInfo(boolean isSpilt,String var) {
		StringBuffer sb = new StringBuffer();
		if(isNull(var)) {
			return "";
		}
		List<String> list = getStringList(var);
		for(int i = 0; i < list.size();i++) {
			String val  = list.get(i);
			if(val != null) {
				val = val.replaceAll(spilt,"").replaceAll("NULL","");
			}
			if(!isNull(val)){
				sb.append(val);
				if(isSpilt) {
					sb.append(" ");
				}
		}
		}
		return sb.toString();
	}
	
	/**
	 * Arguments come as label/value pairs. A null or odd-length array returns null. Pairs whose
	 * value is empty are skipped.
	 */
	public static List<String[]> getContentArrList(String... data) {
		try {
			List<String[]> list = new ArrayList<String[]>();
			if(data != null && data.length%2 == 0) {
				for(int i = 0; i < data.length; i=i+2) {
					if(!isNull(data[i+1])){
						list.add(getContentArr(data[i], data[i+1]));
					}
		}
			}else {
				return null;
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取文本信息
	 */
	public static String getContentInfo(String contentInfo) {
		try {
			if (isNull(contentInfo)) {
				return "-";
			}
			return contentInfo;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getContentInfo(String contentInfo, String string) {
		String result = "";
		try {
			// The first argument is treated as a regex and the second as a replacement, where '$'
			// and '\' have special meaning. Null input gives "".
			result = contentInfo.replaceAll("__ARR__", string);
		} catch (Exception e) {
		}
		return result;
	}

	public static String getContentInfo(String contentInfo, String spiltStr,
			String toreg) {
		String result = "";
		try {
			result = contentInfo.replaceAll(spiltStr, toreg);
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 
	 * @param isSpilt 是否附加空格
	 */
	public static String getContentInfo(boolean isSpilt, String... s) {
		StringBuffer sb = new StringBuffer();
		if (s != null && s.length > 0) {
			for (int i = 0; i < s.length; i++) {
				String tmp = s[i];
				if (tmp != null) {
					// "NULL" is removed wherever it occurs inside the text, not just as a whole
					// entry. A null or empty array returns null, not "".
					tmp = tmp.replaceAll(spilt, "").replaceAll("NULL", "");
				}
				if (!isNull(tmp)) {
					sb.append(tmp);
					if (isSpilt)
						sb.append(" ");
				}
			}
			return sb.toString();
		} else {
			return null;
		}
	}
	
	/**
	 * 
	 * @param isSpilt 是否附加空格
	 */
	public static String getContentInfo2(boolean isSpilt, String... s) {
		StringBuffer sb = new StringBuffer();
		if (s != null && s.length > 0) {
			for (int i = 0; i < s.length; i++) {
				String tmp = s[i];
				if (tmp != null) {
					// Same as getContentInfo, except separators become spaces instead of being
					// removed.
					tmp = tmp.replaceAll(spilt, " ").replaceAll("NULL", "");
				}
				if (!isNull(tmp)) {
					sb.append(tmp);
					if (isSpilt)
						sb.append(" ");
				}
			}
			return sb.toString();
		} else {
			return null;
		}
	}
	/**
	 * 根据spilt分割得到list 
	 */
	public static List<String> getList(String content) {
		try {
			if (!isNull(content)) {
				// The separator is a regex, but it has no special characters. Dropped entries
				// shift the positions of later ones, so index lookups count only the kept entries.
				List<String> list = Arrays.asList(content.split(spilt));
				List<String> result = new ArrayList<String>();
				if (list != null && !list.isEmpty()) {
					for (int j = 0; j < list.size(); j++) {
						String temp = list.get(j);
						if (!isNull(temp) && !temp.equalsIgnoreCase(NULL)) {
							result.add(temp);
						}
					}
				}
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
			List<String> list = new ArrayList<String>();
			return list;
		}
		return new ArrayList<String>();
	}

	/**
	 * Example: "a__ARR__NULL__ARR__b" with index 1 gives "b". A missing entry gives "-".
	 */
	public static String getContentInfoByIndex(String content, int index) {
		try {
			List<String> list = getList(content);
			if (list != null && list.size() > 0 && index <= list.size() - 1) {
				return list.get(index);
			}
			return "-";
		} catch (Exception e) {
			e.printStackTrace();
			return "-";
		}
	}

	/**
	 * Out-of-range indexes are caught and give "". Only an exact "NULL" part becomes "".
	 */
	public static String getContentInfoByIndex(String[] str, int index,
			String spiltStr, int lastIndex) {
		try {
			if (str != null && str.length > index) {
				String items = str[index];
				String[] values = items.split(spiltStr);
				String value = values[lastIndex];
				if (value.equals("NULL")) {
					value = "";
				}
				return value;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String[] getContentInfoByIndex(String item,
			LinkedHashMap<String, HashMap<String, StringBuffer>> pageInfo,
			String var1, String var2) {
		String[] result = new String[2];
		try {
			StringBuffer memo1 = new StringBuffer();
			StringBuffer memo2 = new StringBuffer();
			// Keys and values are appended in step, so the two results stay aligned. Order follows
			// HashMap iteration. A missing item is caught, and both results stay null.
			HashMap<String, StringBuffer> pageChildInfo = pageInfo.get(item);
			Iterator<Map.Entry<String, StringBuffer>> iter = pageChildInfo
					.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, StringBuffer> entry = (Map.Entry<String, StringBuffer>) iter
						.next();
				if (!isNull(entry.getValue().toString())) {
					memo1.append(entry.getKey()).append(var1);
					memo2.append(entry.getValue().toString()).append(var2);
				}
			}
			result[0] = memo1.toString();
			result[1] = memo2.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Unlike the single-item version, empty values are kept. On a missing key, both results stay
	 * null.
	 */
	public static String[] getContentInfoByIndex(List<String> list,
			LinkedHashMap<String, HashMap<String, StringBuffer>> pageInfo,
			String var1, String var2) {
		String[] result = new String[2];
		StringBuffer memo1 = new StringBuffer();
		StringBuffer memo2 = new StringBuffer();
		try {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				HashMap<String, StringBuffer> pageChildInfo = pageInfo.get(list
						.get(i));
				Iterator<Map.Entry<String, StringBuffer>> iter = pageChildInfo
						.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, StringBuffer> entry = (Map.Entry<String, StringBuffer>) iter
							.next();
					memo1.append(entry.getKey()).append(var1);
					memo2.append(entry.getValue().toString()).append(var2);
				}
			}

			result[0] = memo1.toString();
			result[1] = memo2.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getContentInfoSplit(String s) {
		if (s == null || s.trim().equals("")) {
			return null;
		}
		// "__ARR__NULL" must go first so an empty entry leaves no blank line. Example:
		// "a__ARR__NULL__ARR__b" gives "a\nb". Removing "NULL" first would give "a\n\nb".
		return s.replaceAll("__ARR__NULL", "").replaceAll("NULL", "").replaceAll(spilt,"\n").trim();
	}

	public static String getContentInfoSplit(boolean isEnter,
			String... s) {
		StringBuffer sb = new StringBuffer();
		final String enter = "\r\n";
		int len = s.length;
		if (s != null && len > 0) {
			String preStr = "";
			for (int i = 0; i < len; i++) {
				String tmp = s[i];
				if (tmp != null) {
					tmp = tmp.replaceAll(spilt, "").replaceAll("NULL", "");
				}
				if (!isNull(tmp)) {
					// A line break is added only when the previous element was non-empty. With
					// isEnter, {"a", "", "b"} gives "ab", not "a\r\nb".
					if (isEnter&&i!=0&&!isNull(preStr)){
						sb.append(enter);
					}
					sb.append(tmp);

				}
				preStr=tmp;
			}
			return sb.toString();
		} else {
			return null;
		}

	}

	/**
	 * Names and details are matched by position. If others has fewer parts, the exception makes
	 * this return null, while empty input returns an empty list.
	 */
	public static List<String[]> getLiuliangListArr(String productname,
			String others) {
		List<String[]> list = new ArrayList<String[]>();
		try {
			if (isNull(productname) || isNull(others)) {
				return list;
			}
			String[] strs1 = productname.split(spilt);
			String[] strs2 = others.split(spilt);

			if (strs1 != null && strs1.length > 0) {
				for (int i = 0; i < strs1.length; i++) {
					String[] arr = new String[4];
					arr[0] = strs1[i];
					arr[1] = parseMoney(strs2[i]);
					arr[2] = parseLiuliang(strs2[i]);
					arr[3] = "";
					if (!isNull(arr[0]) && !isNull(arr[1])
							&& !isNull(arr[2])) {
						list.add(arr);
					}
				}
			}
			return list;
		} catch (Exception e) {
			list = null;
			e.printStackTrace();
			return list;
		}
	}

	public static Map<String, String> getMap(String leftStr, String rightStr, String leftColor, String rightColor, String leftBgColor, String rightBgColor) {
		// Returns null unless both texts are non-empty. getMap2 always builds the map.
		if (!isNull(leftStr) && !isNull(rightStr)) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("leftDesc", leftStr);
			map.put("rightContent", rightStr);
			map.put("leftColor", leftColor);
			map.put("rightColor", rightColor);
			map.put("leftBgColor", leftBgColor);
			map.put("rightBgColor", rightBgColor);
			return map;
		}
		return null;
	}
	
	public static Map<String, String> getMap2(String leftStr, String rightStr, String leftColor, String rightColor, String leftBgColor, String rightBgColor) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("leftDesc", leftStr);
			map.put("rightContent", rightStr);
			map.put("leftColor", leftColor);
			map.put("rightColor", rightColor);
			map.put("leftBgColor", leftBgColor);
			map.put("rightBgColor", rightBgColor);
			return map;
	}
	
	private  String getMapKey(String key1, String key2) {
		return key1 + key2;
	}
	
	public static Map<String, String> getMapTwoRow(String topDesc, String bottomContent, String topColor, String bottomColor, String topBgColor, String bottomBgColor) {
		if (!isNull(topDesc) && !isNull(bottomContent)) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("topDesc", topDesc);
			map.put("bottomContent", bottomContent);
			map.put("topColor", topColor);
			map.put("bottomColor", bottomColor);
			map.put("topBgColor", topBgColor);
			map.put("bottomBgColor", bottomBgColor);
			return map;
		}
		return null;
	}

	/**
	 * 获取带币种符号和单位的金额
	 */
	public static String getMoney(String name, String money, String unit) {
		try {
			if (isNull(money)) {
				return "";
			}
			String flag = "";
			StringBuffer sb = new StringBuffer();
			if (isNull(name)) {
				if (isNull(unit)) {
					flag = "";
					unit = "元";
				} else {
					flag = "";
				}
			} else {
				name = name.replaceAll(spilt, "").replaceAll("NULL", "");
				if (name.trim().equals("人民币")
						|| name.trim().equalsIgnoreCase("rmb")
						|| name.trim().equalsIgnoreCase("￥")
						|| name.trim().equalsIgnoreCase("CNY")) {
					unit = "元";
					flag = "￥ ";
				} else if (name.trim().equals("美元")
						|| name.trim().equalsIgnoreCase("USD")
						|| name.trim().equalsIgnoreCase("美金")
						|| name.trim().equalsIgnoreCase("$")
						|| name.trim().equalsIgnoreCase("外币")) {
					flag = "$ ";
					unit = "美元";
				}else {
					flag = name;
					unit = "";
				}
			}
			// Qualified amounts never get a symbol. "/" and "已用完" are kept verbatim, text already
			// holding "元" is kept as is, and the rest get only the unit: "约100" gives "约100元".
			if (money.indexOf("/") != -1 || money.equals("已用完")
					|| money.indexOf("不足") != -1 || money.indexOf("低于") != -1
					|| money.indexOf("小于") != -1 || money.indexOf("约") != -1
					|| money.indexOf("元") != -1) {
				if (money.indexOf("/") != -1 || money.equals("已用完")) {
					sb.append(money);
				} else {
					if (money.indexOf("元") != -1) {                                 
						sb.append(money);
					} else {
						sb.append(money).append(unit);
					}
				}
			} else {
				sb.append(flag).append(money).append(unit);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
    
	/**
	 * 拼接日期和时间
	 */
	public static String getTime(String date, String time) {
		try {
			StringBuffer sb = new StringBuffer();
			if (isNull(date) || isNull(time)) {
				if (!isNull(date)) {
					sb.append(date);
				}
				if (!isNull(time)) {
					sb.append(time);
				}
			} else {
				// Dates of 11 or more characters are put on their own line above the time.
				if (date.length() >= 11) {
					sb.append(date).append("\r\n").append(time);
				} else {
					sb.append(date).append(" ").append(time);
				}
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 不含“*”且长度小于12时在前面加“*”，为空时返回""
	 */
	public static String getContentWithStar(String s) {
		if (!isNull(s)) {
			if (s.indexOf("*") == -1 && s.length() < 12) {
				s = "*" + s;
			}
		} else {
			s = "";
		}
		return s;
	}

	/**
	 * 计算两个日期之间相差的天数
	 * @param date 格式MM/dd-MM/dd
	 * @throws ParseException
	 */
	public static int getDates(String date) throws ParseException{
		int days = 0;
		int index = date.indexOf("-");
		if(index != -1) {
			String date1 = date.substring(0, index);
			String date2 = date.substring(index + 1);
			days = getBetweenDays(date1, date2, "MM/dd");
		}
		return days;
	}

	/**
	 * Returns the text after the last underscore: "a_b_c" gives "c". A name without one is
	 * returned unchanged.
	 */
	public static String getLastName(String name) {
		int index = name.lastIndexOf("_");
		if (index != -1) {
			name = name.substring(index + 1, name.length());
		}
		return name;
	}
	/**
	 * 根据名称获取左侧背景色
	 */
	public static String getLeftBgColor(String card_4_name) {

		// The first matching group wins. Names that match no group get the same colour as the
		// first group.
		if (!isNull(card_4_name)) {
			if (card_4_name.contains("畅途网") || card_4_name.contains("飞常准")
					|| card_4_name.contains("航班管家")
					|| card_4_name.contains("酷讯网")
					|| card_4_name.contains("汽车票网")
					|| card_4_name.contains("淘宝旅行")
					|| card_4_name.contains("携程") || card_4_name.contains("满庭网")
					|| card_4_name.contains("南方航空")
					|| card_4_name.contains("厦门航空")
					|| card_4_name.contains("山东航空")) {
				return "#d4eefb";
			} else if (card_4_name.contains("同程")
					|| card_4_name.contains("途牛旅游网")) {
				return "#e8fddc";
			} else if (card_4_name.contains("新华旅行")
					|| card_4_name.contains("百度团购")
					|| card_4_name.contains("艺龙")
					|| card_4_name.contains("东方航空")
					|| card_4_name.contains("海南航空")
					|| card_4_name.contains("深圳航空")
					|| card_4_name.contains("中国国航")
					|| card_4_name.contains("12306")
					|| card_4_name.contains("中国民航")) {
				return "#ffdddc";
			} else if ((card_4_name.contains("赶火车网"))
					|| (card_4_name.contains("铁友旅行网"))
					|| (card_4_name.contains("如家"))
					|| (card_4_name.contains("芒果网"))
					|| (card_4_name.contains("大众点评"))
					|| (card_4_name.contains("拉手网"))
					|| (card_4_name.contains("窝窝团"))) {
				return "#ffd9b3";
			} else if ((card_4_name.contains("去哪儿网"))
					|| (card_4_name.contains("春秋航空"))
					|| (card_4_name.contains("锦江之星"))
					|| (card_4_name.contains("美团网"))
					|| (card_4_name.contains("团800"))) {
				return "#c5eded";
			} else if (card_4_name.contains("糯米网")) {
				return "#fdefff";
			}
		}
		return "#d4eefb";
	}

	/**
	 * 根据支付方式获取背景色
	 */
	public static String getPayColor(String type) {

		if (!isNull(type)) {
			if (type.indexOf("财付通") != -1 || type.indexOf("拉卡拉") != -1) {
				return "#d4eefb";
			} else if (type.indexOf("快钱") != -1 || type.indexOf("银联") != -1) {
				return "#ffdddc";
			} else if (type.indexOf("连连支付") != -1 || type.indexOf("支付宝") != -1
					|| type.indexOf("买卖宝") != -1) {
				return "#ffd9b3";
			} else if (type.equals("易宝支付")) {
				return "#c5eded";
			}
		}
		return "#d4eefb";
	}

	/**
	 * Unlike getList, this keeps empty and "NULL" entries. A null content is caught and gives an
	 * empty list.
	 */
	public static List<String> getStringList(String content) {
		List<String> list = new ArrayList<String>();
		try {
			list = Arrays.asList(content.split(spilt));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static String getTheWeek(String time) {
		String result = "";
		try {
			Date date = null;
			if (isNull(time)) {
				result = "";
			} else {
				if (time.indexOf("-") != -1) {
					date = StringToDate(time, "yyyy-MM-dd");
				}
				if (date == null && time.indexOf("年") != -1) {
					date = StringToDate(time, "yyyy年MM月dd日");
				}
				if (date == null) {
					date = StringToDate(time, "yyyyMMdd");
				}
				if (date == null && time.indexOf("年") != -1) {
					date = StringToDate(time, "yyyy年M月d日");
				}
				if (date == null && time.indexOf("月") != -1) {
					date = StringToDate(time, "MM月dd日");
				}
				if (date == null && time.indexOf("-") != -1) {
					date = StringToDate(time, "MM-dd");
				}
				if (date != null) {
					result = getWeekOfDate(date);
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	public static String getWeekOfDate(Date dt) {
		String weekNumber = "";
		try {
			String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
			Calendar cal = Calendar.getInstance();
			cal.setTime(dt);
			// DAY_OF_WEEK runs from 1 for Sunday to 7, which maps to indexes 0 to 6 of weekDays.
			int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
			if (w < 0)
				w = 0;
			weekNumber = weekDays[w];
		} catch (Exception e) {
		}
		return weekNumber;
	}
}
