package cn.com.xy.sms.sdk.Iservice;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class OnlineViewImpl implements OnlineViewInterface {
	public static final String COR_LIGHT_BLUE="#FF2e93e1";
	public static final String COR_LIGHT_RED="#F12727";
	public static final String  COR_DARK_GRAY="#191919";
	public static final String  COR_FRENCH_GRAY="#333333";
	public static final String COR_DEEP_BLACK="#1a1a1a";
	public static final String COR_GRAY3="#4c4c4c";
	public static final String COR_GRAY2="#747474";
	public static final String COR_LIGHT_BLACK="#191919";
	public static final String COR_GRAY="#ebebeb";
	public static final String COR_WHITE="#ffffff";
	public static final String COR_CLARITY="#00000000";
	public static final String COR_PEA_GREEN="#6AC7B0";
	public static final String COR_TABLE_RED="#ffdddc";
	public static final String COR_TABLE_BLUE="#d4eefd";
	public static final String COR_DEEP_GRAY="#666666";
	/**
	 * This is public and not final, so reassigning it changes how every later coverString call
	 * splits its input.
	 */
	public static String spilt="__ARR__";
	public static String NULL="NULL";
	public static String COR_CERULEAN="#D4eefb";
	public static String EXPTIME="有效期:";

	public static boolean isNull(String str) {
		return ParseUtilCommon.isNull(str);
	}

	/**
	 * A bubble keeps its table only when it has rows; an empty one shows the plain text instead.
	 */
	private static void setDefaultTableView(String code, Map<String, Object> map) {
		List<?> rows = (List<?>) map.get("view_list_text");
		if (rows == null || rows.isEmpty()) {
			useDefaultTextView(code, map);
		}
	}

	/**
	 * A text bubble keeps its own view; only a table it stored falls back when empty.
	 */
	private static void setDefaultTextView(String code, Map<String, Object> map) {
		if (map.containsKey("view_list_text")) {
			setDefaultTableView(code, map);
		}
	}

	/**
	 * Drops the view keys, so the message shows as plain text.
	 */
	private static void useDefaultTextView(String code, Map<String, Object> map) {
		map.remove("view_list_text");
		map.remove("View_viewid");
		map.remove("View_fdes");
	}

	/**
	 * "a__ARR__b" gives {"a", "b"}; blank input gives null.
	 */
	public static String[] stringToArray(String str) {
		if (isNull(str)) {
			return null;
		}
		return str.split(spilt);
	}

	/**
	 * Removes the list markers: "12月05日__ARR__NULL" gives "12月05日", blank input "".
	 */
	public static String toReplaceAll(String str) {
		if (isNull(str)) {
			return "";
		}
		return str.replaceAll(spilt + NULL, "").replaceAll(NULL, "").replaceAll(spilt, " ").trim();
	}

	/**
	 * Keeps hours and minutes: "10:30:00" gives "10:30".
	 */
	public static String toSubstring(String time) {
		if (isNull(time)) {
			return "";
		}
		time = time.trim();
		return time.length() > 5 ? time.substring(0, 5) : time;
	}

	/**
	 * Joins a low and a high value with "~"; a missing side leaves the other alone.
	 */
	public static String jointHumidityorDate(String min, String max) {
		boolean noMin = isNull(min) || min.startsWith("null") || "%".equals(min);
		boolean noMax = isNull(max) || max.startsWith("null") || "%".equals(max);
		if (noMin) {
			return noMax ? "" : max;
		}
		return noMax ? min : min + "~" + max;
	}

	/**
	 * The price of a package text: "10元100M" gives "10元".
	 */
	public static String parseMoney(String str) {
		return findFirst(str, "[0-9]+(?:\\.[0-9]+)?元");
	}

	/**
	 * The data volume of a package text: "10元100M" gives "100M".
	 */
	public static String parseLiuliang(String str) {
		return findFirst(str, "[0-9]+(?:\\.[0-9]+)?(?:GB|G|MB|M|KB|K|兆)");
	}

	private static String findFirst(String str, String regex) {
		if (isNull(str)) {
			return null;
		}
		java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(regex).matcher(str);
		return matcher.find() ? matcher.group() : null;
	}
	
	/**
	 * A new SimpleDateFormat is built on each call because instances must not be shared across
	 * threads. An unparseable prefix gives null rather than an exception, and DateFormat.parse may
	 * ignore trailing text after a valid date.
	 */
	public static Date StringToDate(String sdate, String fromstr) { 
		DateFormat df = new SimpleDateFormat(fromstr); 
		Date date = null; 
	
		try { 
			date = df.parse(sdate); 
		} catch (ParseException e) {
		} 
		return date; 
	}
	
	/**
	 * Only the first array element is used, and only its text before the first ';'. The literal
	 * colours equal COR_DEEP_BLACK, COR_DARK_GRAY and COR_WHITE.
	 */
	private static void addMap(List<Map<String, String>> dataList, String title, String[] singleParam, String stringID) {
		if (singleParam == null || singleParam.length <= 0 || isNull(singleParam[0]) || isNull(singleParam[0].split(";")[0])) {
			return;
		}
		Map<String, String> m = OnlineViewImpl.getMap(title, OnlineViewImpl.getContentInfo(false, singleParam[0].split(";")[0]), "#1a1a1a", "#191919", stringID, "#ffffff");
		addMap(dataList, m);
	}

	/**
	 * A null list or map is ignored. An add that throws, for example UnsupportedOperationException
	 * from an unmodifiable list, is printed and swallowed.
	 */
	public static void addMap(List<Map<String, String>> dataList, Map<String, String> m) {
		if (dataList == null || m ==null) return;
		try {
			dataList.add(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public static String coverString(String param, String split) {
		try {
			StringBuffer  sb = new StringBuffer();
			if (!isNull(param)) {
				// The input is cut on the static spilt marker, not on the split argument, which
				// only joins the kept pieces. "__ARR__" has no regex metacharacters, so
				// String.split matches it literally. For example, "a__ARR__b" joined with ","
				// gives "a,b".
				String[] arr = param.split(spilt);
				List<String> params = new ArrayList<String>();
				if(arr != null && arr.length > 0) {
					for (int j = 0; j < arr.length; j++) {
						// Pieces that isNull rejects are dropped, so they never produce a doubled
						// separator.
						if (!isNull(arr[j])) {
							params.add(arr[j]);
						}
					}
				}
				if (!params.isEmpty()) {
					for (int i = 0; i < params.size(); i++) {
						if (i == params.size() - 1) {
							sb.append(params.get(i));
						} else {
							sb.append(params.get(i));
							sb.append(split);
						}
					}
				}
			}
			// Input rejected by isNull gives "", and so does any exception thrown while joining.
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	// Picks a background colour for a bank by its name.
	public static String getBankLeftColor(String str) {
		if(isNull(str)){
			return "#d4eefb";
		}
		// These groups use substring matching, and the first group that hits wins. A name
		// containing entries from two groups takes the earlier group's colour, so moving a name
		// between groups can change other results.
		if (str.indexOf("建设银行") != -1 || str.indexOf("交通银行") != -1||
			str.indexOf("民生银行") != -1||str.indexOf("浦发银行")!= -1||
			str.indexOf("兴业银行") != -1||str.indexOf("河北银行")!= -1||
			str.indexOf("江苏银行") != -1||str.indexOf("南昌银行")!= -1||
			str.indexOf("上海银行") != -1||str.indexOf("渣打银行")!= -1||
			str.indexOf("花旗银行") != -1||str.indexOf("新韩银行")!= -1||
			str.indexOf("天津银行") != -1||str.indexOf("江苏银行")!= -1||
			str.indexOf("汉口银行") != -1||str.indexOf("齐鲁银行")!= -1||
			str.indexOf("广西北部湾银行") != -1||str.indexOf("深圳农商行")!= -1||
			str.indexOf("济宁银行") != -1||str.indexOf("兰州银行")!= -1||
			str.indexOf("威海市商业银行") != -1||str.indexOf("乌鲁木齐市商业银行")!= -1||
			str.indexOf("厦门银行") != -1||str.indexOf("泉州银行")!= -1||
			str.indexOf("洛阳银行") != -1||str.indexOf("开封市商业银行")!= -1||
			str.indexOf("沧州银行") != -1||str.indexOf("廊坊银行")!= -1||
			str.indexOf("绍兴银行") != -1||str.indexOf("嘉兴银行")!= -1||
			str.indexOf("金华银行") != -1||str.indexOf("许昌银行")!= -1||
			str.indexOf("湖北农信") != -1||str.indexOf("阜新银行")!= -1||
			str.indexOf("葫芦岛银行") != -1||str.indexOf("绵阳市商业银行")!= -1||
			str.indexOf("重庆三峡银行") != -1||str.indexOf("宜宾市商业银行")!= -1||
			str.indexOf("上海农商银行") != -1||str.indexOf("广州农商银行")!= -1||
			str.indexOf("杭州银行") != -1||str.indexOf("顺德农商银行")!= -1||
			str.indexOf("西安银行") != -1||str.indexOf("台州银行")!= -1||
			str.indexOf("杭州联合农村商业银行") != -1||str.indexOf("海峡银行")!= -1||
			str.indexOf("邢台银行") != -1||str.indexOf("柳州银行")!= -1||
			str.indexOf("渤海银行") != -1){
			return "#d4eefb";
		}else if (str.indexOf("北京银行") != -1 || str.indexOf("工商银行") != -1||
			str.indexOf("广发银行") != -1||str.indexOf("广州银行")!= -1||
			str.indexOf("华夏银行") != -1||str.indexOf("招商银行")!= -1||
			str.indexOf("中国银行") != -1||str.indexOf("中信银行")!= -1||
			str.indexOf("徽商银行") != -1||str.indexOf("浙商银行")!= -1||
			str.indexOf("东亚银行") != -1||str.indexOf("长沙银行")!= -1||
			str.indexOf("重庆银行") != -1||str.indexOf("郑州银行")!= -1||
			str.indexOf("大连银行") != -1||str.indexOf("晋商银行")!= -1||
			str.indexOf("重庆农村商业银行") != -1||str.indexOf("青岛银行")!= -1||
			str.indexOf("昆仑银行") != -1||str.indexOf("齐商银行")!= -1||
			str.indexOf("宁夏银行") != -1||str.indexOf("徽商银行")!= -1||
			str.indexOf("南京银行") != -1||str.indexOf("盛京银行")!= -1||
			str.indexOf("长安银行") != -1||str.indexOf("东莞银行")!= -1||
			str.indexOf("内蒙古银行") != -1||str.indexOf("富滇银行")!= -1||
			str.indexOf("承德银行") != -1||str.indexOf("张家口市商业银行")!= -1||
			str.indexOf("九江银行") != -1||str.indexOf("锦州银行")!= -1||
			str.indexOf("河南农信") != -1||str.indexOf("海南农信社")!= -1||
			str.indexOf("盘锦市商业银行") != -1||str.indexOf("新乡银行")!= -1||
			str.indexOf("周口银行") != -1||str.indexOf("湖州银行")!= -1||
			str.indexOf("浙江稠州商业银行") != -1||str.indexOf("唐山市商业银行")!= -1||
			str.indexOf("大同市商业银行") != -1||str.indexOf("阳泉市商业银行")!= -1||
			str.indexOf("莱商银行") != -1||str.indexOf("德州银行")!= -1||
			str.indexOf("临商银行") != -1||str.indexOf("攀枝花市商业银行")!= -1||
			str.indexOf("自贡市商业银行") != -1||str.indexOf("达州市商业银行")!= -1||
			str.indexOf("乐山市商业银行") != -1||str.indexOf("泸州市商业银行")!= -1||
			str.indexOf("遂宁市商业银行") != -1||str.indexOf("凉山州商业银行")!= -1||
			str.indexOf("玉溪市商业银行") != -1||str.indexOf("曲靖市商业银行")!= -1||
			str.indexOf("云南农信") != -1||str.indexOf("山东农信")!= -1||
			str.indexOf("湖南农信") != -1||str.indexOf("北京农商银行")!= -1||
			str.indexOf("泰安市商业银行") != -1||str.indexOf("东莞农商银行")!= -1||
			str.indexOf("华融湘江银行") != -1||str.indexOf("江南银行")!= -1||
			str.indexOf("晋城银行") != -1||str.indexOf("贵州银行")!= -1||
			str.indexOf("德阳银行") != -1||str.indexOf("鞍山银行")!= -1||
			str.indexOf("湖北银行") != -1||str.indexOf("漯河银行")!= -1||
			str.indexOf("商丘银行") != -1||str.indexOf("兆丰国际银行")!= -1||
			str.indexOf("秦皇岛银行") != -1||str.indexOf("武汉农商行")!= -1||
			str.indexOf("甘肃银行") != -1||str.indexOf("昆山农村商业银行")!= -1||
			str.indexOf("安徽农金") != -1||str.indexOf("长江银行")!= -1||
			str.indexOf("无锡农商行") != -1||str.indexOf("广东南粤银行")!= -1||
			str.indexOf("吉林银行") != -1||str.indexOf("潍坊银行")!= -1||
			str.indexOf("乌海银行") != -1||str.indexOf("抚顺银行")!= -1||
			str.indexOf("贵阳银行") != -1||str.indexOf("黄河农村商业银行")!= -1||
			str.indexOf("黄河银行")!= -1){
			// This value equals COR_TABLE_RED.
			return "#ffdddc";
		}else if (str.indexOf("平安银行") != -1 || str.indexOf("成都银行") != -1||
			str.indexOf("温州银行") != -1||str.indexOf("上饶银行")!= -1||
			str.indexOf("营口银行") != -1||str.indexOf("辽阳银行")!= -1||
			str.indexOf("日照银行") != -1||str.indexOf("石嘴山银行")!= -1||
			str.indexOf("包商银行") != -1||str.indexOf("南充商业银行")!= -1||
			str.indexOf("浙江泰隆商业银行") != -1||str.indexOf("恒丰银行")!= -1||
			str.indexOf("广东华兴银行")!= -1){
			return "#ffd9b3";
		}else if (str.indexOf("华润银行") != -1 || str.indexOf("宁波银行") != -1||
			str.indexOf("中国农业发展银行") != -1||str.indexOf("国家开发银行")!= -1){
			return "#fff8b0";
		}else if (str.indexOf("光大银行") != -1 || str.indexOf("哈尔滨银行") != -1||
			str.indexOf("青海银行") != -1||str.indexOf("桂林银行")!= -1||
			str.indexOf("库尔勒市商业银行") != -1){
			return "#FDEFFF";
		}else if (str.equals("中国邮政储蓄银行") || str.equals("中国农业银行") ||
			str.equals("烟台银行 ")||str.equals("浙江农信联社")||
			str.equals("广东农信")||str.equals("河北农信")||
			str.equals("福建农信")||str.equals("江苏农信")||
			str.equals("吉林农信")||str.equals("成都农商银行")||
			str.equals("鄞州银行")||str.equals("新疆农信")||
			str.equals("广西农信")||str.equals("贵州农信")||
			str.equals("甘肃信合")||str.equals("内蒙古农村信用社")||
			str.equals("黑龙江农信")||str.equals("陕西信合")||
			str.equals("苏州银行")||str.equals("江阴农商银行")||
			str.equals("攀枝花农商行")||str.equals("江西农信")||
			str.equals("四川农信")||str.equals("青海农信")||
			str.equals("烟台银行")){
			return "#c5eded";
		}
		// The unmatched default is the same colour returned for a rejected name and for the first
		// group, and it equals COR_CERULEAN apart from letter case.
		return "#d4eefb";
	}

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
			String keySeparator, String valueSeparator) {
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
				Map.Entry<String, StringBuffer> entry = iter
						.next();
				if (!isNull(entry.getValue().toString())) {
					memo1.append(entry.getKey()).append(keySeparator);
					memo2.append(entry.getValue().toString()).append(valueSeparator);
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
			String keySeparator, String valueSeparator) {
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
					Map.Entry<String, StringBuffer> entry = iter
							.next();
					memo1.append(entry.getKey()).append(keySeparator);
					memo2.append(entry.getValue().toString()).append(valueSeparator);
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

 // 银行交易类短信(03002-03015)的展示数据，其他类型返回 null
    private Map<String, Object> handerValueMap03(final Map<String, Object> source, String codeType) {
        Map<String, Object> resultMap = null;        
        // All prefixes are five characters long and distinct, so a code can start with at most one
        // of them. The else-if chain can therefore be reordered, or a branch inserted anywhere,
        // without one branch shadowing another.
        if (codeType.startsWith("03002")) {// 交易
            // Every branch follows the same shape. It computes one logo color from the bank name,
            // writes the title and default logo name, collects the rows, and then stores the list
            // and the two View_ keys. The color is passed to each row as the fifth argument of
            // getMap, after the two fixed colors.
            String logoColor = getPayColor((String)source.get("ebank_trade_ebankname"));
            source.put("view_logo_title_name", "交易");
            source.put("view_default_logo_name", (String)source.get("ebank_trade_ebankname"));
        
            // Rows reach view_list_text in the order addMap is called here, so moving a call moves
            // that row.
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            // The spaces inside short labels are part of the label text. The other rows use the
            // same pattern: two spaces between the characters of a three-character label and eight
            // spaces inside a two-character one.
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_trade_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                   
            // Only the card number goes through getContentWithStar. The bank name and card name in
            // the same row are passed as they are.
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_trade_bankname") , (String)source.get("ebank_trade_cardname") , getContentWithStar((String)source.get("ebank_trade_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("付  款  方", getContentInfo(true, (String)source.get("ebank_trade_payname") , getContentWithStar((String)source.get("ebank_trade_payaccount"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("收  款  方", getContentInfo(true, (String)source.get("ebank_trade_sidename") , (String)source.get("ebank_trade_sidebank") , (String)source.get("ebank_trade_sidenum"),(String)source.get("ebank_trade_recvaccount") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   

            addMap(lItems,getMap("商        家", getContentInfo(true, (String)source.get("ebank_trade_merchant")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
        
            addMap(lItems,getMap("支付宝充值码", getContentInfo(true, (String)source.get("ebank_trade_paycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
        
            // Amount, fee and arrival amount all read the same moneytype and unit keys, so within
            // one message they share currency and unit. Only the amount key changes.
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_trade_moneytype"),(String)source.get("ebank_trade_money"),(String)source.get("ebank_trade_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("手  续  费", getContentInfo(false, getMoney((String)source.get("ebank_trade_moneytype"),(String)source.get("ebank_trade_fee")  ,(String)source.get("ebank_trade_unit")) ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("交易类型", getContentInfo(true, (String)source.get("ebank_trade_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            // getTime takes the date and the time as two separate values. The arrival row below
            // uses the date2 and time2 pair in the same way.
            addMap(lItems,getMap("交易时间", getTime((String)source.get("ebank_trade_date") ,(String)source.get("ebank_trade_time") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("到账时间", getTime((String)source.get("ebank_trade_date2") ,(String)source.get("ebank_trade_time2") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("到账金额", getContentInfo(false, getMoney((String)source.get("ebank_trade_moneytype"),(String)source.get("ebank_trade_accountmoney"),(String)source.get("ebank_trade_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("订  单  号", getContentInfo(true, (String)source.get("ebank_trade_ordernum")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   
     
            addMap(lItems,getMap("提        示", getContentInfo(true, (String)source.get("ebank_trade_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));  
            
            // Keys are case-sensitive. The view_ keys are lower case and the two View_ keys below
            // start with a capital V, so each must be spelled exactly as written.
            source.put("view_list_text", lItems); 
            // Every branch in this method writes this same view id and the same View_fdes string.
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            // setDefaultTableView is called last, once the list and both View_ keys are already in
            // source.
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03003")) {// 收款
            String logoColor = getPayColor((String)source.get("ebank_recv_ebankname"));
            source.put("view_logo_title_name", "收款");
            source.put("view_default_logo_name", (String)source.get("ebank_recv_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            // The receive branch has no masked payer account. The payer appears only by name.
            addMap(lItems,getMap("付  款  方", getContentInfo(true, (String)source.get("ebank_recv_payname")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_recv_ebankname") ,(String)source.get("ebank_recv_cardname") , getContentWithStar((String)source.get("ebank_recv_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_recv_date") ,(String)source.get("ebank_recv_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            
        
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_recv_moneytype"),(String)source.get("ebank_recv_money"),(String)source.get("ebank_recv_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("留        言", getContentInfo(false, (String)source.get("ebank_recv_message")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("收款项目", getContentInfo(false, (String)source.get("ebank_recv_type"))  ,  "#1a1a1a", "#191919", logoColor, "#ffffff"));
           
            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_recv_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03004")) {// 付款
            String logoColor = getPayColor((String)source.get("ebank_pay_ebankname"));
            source.put("view_logo_title_name", "付款");
            source.put("view_default_logo_name", (String)source.get("ebank_pay_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_pay_date"),(String)source.get("ebank_pay_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));           

            // In the payment branch the payee row puts the masked card number between the card
            // name and the receiver name.
            addMap(lItems,getMap("收  款  方", getContentInfo(true, (String)source.get("ebank_pay_cardname"), getContentWithStar((String)source.get("ebank_pay_cardnum")),  (String)source.get("ebank_pay_recvname")),  "#1a1a1a", "#191919",  logoColor, "#ffffff")); 
             
            addMap(lItems,getMap("付  款  方", getContentInfo(true, (String)source.get("ebank_pay_payebankname") , getContentWithStar((String)source.get("ebank_pay_paycardnum")) , (String)source.get("ebank_pay_payaccount") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("付款项目", getContentInfo(false, (String)source.get("ebank_pay_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("密        码", getContentInfo(false, (String)source.get("ebank_pay_password")), "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_pay_moneytype"), (String)source.get("ebank_pay_money"),(String)source.get("ebank_pay_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("余额支付金额", getContentInfo(false, getMoney((String)source.get("ebank_pay_moneytype"),(String)source.get("ebank_pay_payfbalance"),(String)source.get("ebank_pay_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("银行卡支付金额", getContentInfo(false, getMoney((String)source.get("ebank_pay_moneytype"),(String)source.get("ebank_pay_payfcard"),(String)source.get("ebank_pay_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("下次扣款时间", getContentInfo(false, (String)source.get("ebank_pay_nextdate") ), "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_pay_warning")), "#1a1a1a", "#191919", logoColor, "#ffffff"));         
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03005")) {// 付款失败
            String logoColor = getPayColor((String)source.get("ebank_failpay_ebankname"));
            source.put("view_logo_title_name", "付款失败");
            source.put("view_default_logo_name", (String)source.get("ebank_failpay_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            // For a failed payment the payer row shows only the masked paying card number, with no
            // name.
            addMap(lItems,getMap("付  款  方", getContentInfo(false, getContentWithStar((String)source.get("ebank_failpay_paycardnum"))), "#1a1a1a", "#191919", logoColor, "#ffffff"));           

            addMap(lItems,getMap("收  款  方", getContentInfo(true,(String)source.get("ebank_failpay_ebankname"), (String)source.get("ebank_failpay_cardname"), getContentWithStar((String)source.get("ebank_failpay_cardnum")),(String)source.get("ebank_failpay_recvname")),  "#1a1a1a", "#191919",  logoColor, "#ffffff")); 
             
            addMap(lItems,getMap("交易类型", getContentInfo(false, (String)source.get("ebank_failpay_type")) ,  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("失败原因", getContentInfo(false, (String)source.get("ebank_failpay_reason")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_failpay_date"),(String)source.get("ebank_failpay_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
          
            addMap(lItems,getMap("付款项目", getContentInfo(false, (String)source.get("ebank_failpay_project") ), "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_failpay_moneytype"),(String)source.get("ebank_failpay_money"),(String)source.get("ebank_failpay_unit"))), "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_failpay_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03006")) {// 付款验证码
            String logoColor = getPayColor((String)source.get("ebank_payverify_ebankname"));
            source.put("view_logo_title_name", "付款验证码");
            source.put("view_default_logo_name", (String)source.get("ebank_payverify_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_payverify_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                     
            // The validity time is passed through as received, without going through getTime.
            addMap(lItems,getMap("有效时间", getContentInfo(false, (String)source.get("ebank_payverify_exptime")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("账        号", getContentInfo(true,(String)source.get("ebank_payverify_ebankname") ,getContentWithStar((String)source.get("ebank_failpay_cardnum")),(String)source.get("ebank_payverify_cardnum") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_payverify_date") ,(String)source.get("ebank_payverify_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
      
            addMap(lItems,getMap("订  单  号", getContentInfo(false, (String)source.get("ebank_payverify_ordernum") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("付款项目", getContentInfo(false, (String)source.get("ebank_payverify_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("付款账户", getContentInfo(false, (String)source.get("ebank_payverify_payaccount")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("付款项目", getContentInfo(false, (String)source.get("ebank_failpay_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("收  款  方", getContentInfo(true, (String)source.get("ebank_payverify_sidename"), (String)source.get("ebank_payverify_sidenum")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_payverify_moneytype"),(String)source.get("ebank_payverify_money"),(String)source.get("ebank_payverify_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03007")) {// 退款
            String logoColor = getPayColor((String)source.get("ebank_drawback_ebankname"));
            source.put("view_logo_title_name", "退款");
            source.put("view_default_logo_name", (String)source.get("ebank_drawback_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_drawback_cardname") , getContentWithStar((String)source.get("ebank_drawback_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("收款账户", getContentInfo(true, (String)source.get("ebank_drawback_recvaccount")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("交  易  方", getContentInfo(true, (String)source.get("ebank_drawback_tradenum")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_drawback_moneytype"),(String)source.get("ebank_drawback_money"),(String)source.get("ebank_drawback_unit"))), "#1a1a1a", "#191919", logoColor, "#ffffff"));           

            addMap(lItems,getMap("到款日期", getTime((String)source.get("ebank_drawback_date"),(String)source.get("ebank_drawback_time")), "#1a1a1a", "#191919", logoColor, "#ffffff"));
         
            addMap(lItems,getMap("到款周期", getContentInfo(false, (String)source.get("ebank_drawback_waitdays")), "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03008")) {// 新增银行卡
            String logoColor = getPayColor((String)source.get("ebank_addcard_ebankname"));
            source.put("view_logo_title_name", "新增银行卡");
            source.put("view_default_logo_name", (String)source.get("ebank_addcard_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_addcard_ebankname"),(String)source.get("ebank_addcard_cardname") , getContentWithStar((String)source.get("ebank_addcard_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
                 
            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_addcard_date"),(String)source.get("ebank_addcard_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03009")) {// 余额宝转出
            String logoColor = getPayColor((String)source.get("ebank_financedraw_ebankname"));
            source.put("view_logo_title_name", "余额宝转出");
            source.put("view_default_logo_name", (String)source.get("ebank_financedraw_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();  
            
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_financedraw_cardname") , getContentWithStar((String)source.get("ebank_financedraw_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_financedraw_moneytype"),(String)source.get("ebank_financedraw_money"),(String)source.get("ebank_financedraw_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
          
            // The arrival date here is a single value, not a date and time pair, so it goes
            // through getContentInfo rather than getTime.
            addMap(lItems,getMap("到款日期", getContentInfo(false,  (String)source.get("ebank_financedraw_date")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03010")) {// 还款
            String logoColor = getPayColor((String)source.get("ebank_repayment_ebankname"));
            source.put("view_logo_title_name", "还款");
            source.put("view_default_logo_name", (String)source.get("ebank_repayment_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("账        号", getContentInfo(true,(String)source.get("ebank_repayment_cardname") , getContentWithStar((String)source.get("ebank_repayment_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("还款项目", getContentInfo(false,(String)source.get("ebank_repayment_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("银        行", getContentInfo(false,(String)source.get("ebank_repayment_ebankname")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   
            
            addMap(lItems,getMap("时        间", getTime((String)source.get("ebank_repayment_date"),(String)source.get("ebank_repayment_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));    
            
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_repayment_moneytype"), (String)source.get("ebank_repayment_money"), (String)source.get("ebank_repayment_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));  
               
            addMap(lItems,getMap("手  续  费", getContentInfo(false,getMoney((String)source.get("ebank_repayment_moneytype"), (String)source.get("ebank_repayment_fee"), (String)source.get("ebank_repayment_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            addMap(lItems,getMap("预计到款时间", getContentInfo(false, (String)source.get("ebank_repayment_arrivetime")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_repayment_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03011")) {// 提现
            String logoColor = getPayColor((String)source.get("ebank_withdrawcash_ebankname"));
            source.put("view_logo_title_name", "提现");
            source.put("view_default_logo_name", (String)source.get("ebank_withdrawcash_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_withdrawcash_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("账        号", getContentInfo(true,(String)source.get("ebank_withdrawcash_cardname") , getContentWithStar((String)source.get("ebank_withdrawcash_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("交  易  号", getContentInfo(true, (String)source.get("ebank_withdrawcash_tradenum")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            // This time row joins the date and the time with getContentInfo instead of getTime.
            addMap(lItems,getMap("时        间", getContentInfo(true, (String)source.get("ebank_withdrawcash_date"),(String)source.get("ebank_withdrawcash_time")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   
           
            addMap(lItems,getMap("金        额", getContentInfo(false, getMoney((String)source.get("ebank_withdrawcash_moneytype"),(String)source.get("ebank_withdrawcash_money"),(String)source.get("ebank_withdrawcash_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
           
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03012")) {// 还款提醒
            String logoColor = getPayColor((String)source.get("ebank_reminder_ebankname"));
            source.put("view_logo_title_name", "还款提醒");
            source.put("view_default_logo_name", (String)source.get("ebank_reminder_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
 
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_reminder_cardname") , getContentWithStar((String)source.get("ebank_reminder_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            // The reminder carries only a date key, with no separate time.
            addMap(lItems,getMap("时        间", getContentInfo(false, (String)source.get("ebank_reminder_date")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   

            addMap(lItems,getMap("类        型", getContentInfo(false, (String)source.get("ebank_reminder_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   

            addMap(lItems,getMap("还款项目", getContentInfo(false, (String)source.get("ebank_reminder_project")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   

            addMap(lItems,getMap("户        号", getContentInfo(false,(String)source.get("ebank_reminder_ownernum")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));   
            
            addMap(lItems,getMap("账单金额", getContentInfo(false,getMoney((String)source.get("ebank_reminder_moneytype"), (String)source.get("ebank_reminder_money"), (String)source.get("ebank_reminder_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));  
            
            addMap(lItems,getMap("欠费金额", getContentInfo(false,getMoney((String)source.get("ebank_reminder_moneytype"), (String)source.get("ebank_reminder_arrearsmoney"),(String)source.get("ebank_reminder_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));  
            
            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_reminder_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
      
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else if (codeType.startsWith("03013")) {// 服务开通
            String logoColor = getPayColor((String)source.get("ebank_service_ebankname"));
            source.put("view_logo_title_name", "服务开通");
            source.put("view_default_logo_name", (String)source.get("ebank_service_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_service_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                     
            addMap(lItems,getMap("有效时间", getContentInfo(false, (String)source.get("ebank_service_exptime")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                        
            addMap(lItems,getMap("账        号", getContentInfo(true,  (String)source.get("ebank_service_cardname") , getContentWithStar((String)source.get("ebank_service_cardnum")),   "   " +(String)source.get("ebank_service_accountnum") ),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("银        行", getContentInfo(false, (String)source.get("ebank_service_ebankname")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("服务类型", getContentInfo(false, (String)source.get("ebank_service_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("开通时间", getContentInfo(false, (String)source.get("ebank_service_date")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            addMap(lItems,getMap("产生费用", getContentInfo(false, getMoney((String)source.get("ebank_service_moneytype"),(String)source.get("ebank_service_fee"),(String)source.get("ebank_service_unit"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
            
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03014")) {// 密码相关
            String logoColor = getPayColor((String)source.get("ebank_password_ebankname"));
            source.put("view_logo_title_name", "密码相关");
            source.put("view_default_logo_name", (String)source.get("ebank_password_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            addMap(lItems,getMap("验  证  码", getContentInfo(true, (String)source.get("ebank_password_verifycode")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
           
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_password_cardname") , getContentWithStar((String)source.get("ebank_password_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            addMap(lItems,getMap("类        型", getContentInfo(false,(String)source.get("ebank_password_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff"));         
            
            // Here getTime's result is wrapped again in getContentInfo, unlike the bare getTime
            // rows in the earlier branches.
            addMap(lItems,getMap("时        间", getContentInfo(false, getTime((String)source.get("ebank_password_date") ,(String)source.get("ebank_password_time"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));
                      
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        } else if (codeType.startsWith("03015")) {// 验证码
            String logoColor = getPayColor((String)source.get("ebank_verifycode_ebankname"));
            source.put("view_logo_title_name", "验证码");
            source.put("view_default_logo_name", (String)source.get("ebank_verifycode_ebankname"));
        
            List<Map<String, String>> lItems = new ArrayList<Map<String,String>>();     
            
            // This is the only row built with getContentInfoSplit, and the only one whose second
            // color is "#F12727" rather than "#191919". All other rows in the method share one
            // color set.
            addMap(lItems,getMap("验  证  码", getContentInfoSplit((String)source.get("ebank_verifycode_verifycode")),  "#1a1a1a", "#F12727", logoColor, "#ffffff"));  
             
            addMap(lItems,getMap("验证码类型", getContentInfo(false, (String)source.get("ebank_verifycode_type")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
           
            addMap(lItems,getMap("有效时间", getContentInfo(false, (String)source.get("ebank_verifycode_exptime")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
            
            addMap(lItems,getMap("账        号", getContentInfo(true, (String)source.get("ebank_verifycode_cardname") , getContentWithStar((String)source.get("ebank_verifycode_cardnum"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));            

            // As in the password branch, the time row wraps getTime in getContentInfo.
            addMap(lItems,getMap("时        间", getContentInfo(false, getTime((String)source.get("ebank_verifycode_date") ,(String)source.get("ebank_verifycode_time"))),  "#1a1a1a", "#191919", logoColor, "#ffffff"));

            addMap(lItems,getMap("提        示", getContentInfo(false, (String)source.get("ebank_verifycode_warning")),  "#1a1a1a", "#191919", logoColor, "#ffffff")); 
                        
            source.put("view_list_text", lItems); 
            source.put("View_viewid", "001");
            source.put("View_fdes", "H103102;B501,10320013;F905904");
            setDefaultTableView(codeType, source);
        }else {
            useDefaultTextView(codeType, source);
            // Returning null tells the caller that no table view was built. Whatever
            // useDefaultTextView did to source has already happened and is not undone.
            return null;
        }
        // The map returned is the argument itself, not a copy, so the caller sees every put above
        // whether or not it uses the return value.
        resultMap=source;
        return resultMap;
    }

    /**
     * Builds the row list and view keys for one message, chosen by the five-character prefix of
     * backId. The prefixes are distinct, so at most one branch runs. backId must not be null,
     * because startsWith would throw. Every value read here is cast to String, so a non-String
     * value under any of these keys throws ClassCastException, while a missing key reaches the
     * helpers as null. The map must accept put, because results are written into the map that was
     * passed in, and that same map is returned. An unmatched prefix returns null.
     */
    private Map<String, Object> handerValueMap06(Map<String, Object> map, String backId) {
        if (backId.startsWith("06101")) {
            // The suffix test runs on the whole backId, so "06101002" takes the alternate value
            // and "06101001" keeps the default. An id of exactly "06101" never ends in "002".
            if (backId.endsWith("002")) {
                COR_CERULEAN = "#c5eded";
            }
            // 账单
            String dailyname = getContentInfo(true, (String) map.get("daily_bill_dailyname"));
            // The name is read once, stored as the default logo name, and not used again in this
            // branch.
            map.put("view_default_logo_name", dailyname);
            String add = getContentInfo(true, (String) map.get("daily_bill_add"));
            String owner = getContentInfo(true, (String) map.get("daily_bill_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_bill_ownernum"));
            map.put("view_logo_title_name", "电费账单");
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();

            // owner was already passed through getContentInfo(true, ...) when it was read and
            // passes through it again here. The same holds for ownernum and add below.
            addMap(list, getMap("户名", getContentInfo(true, owner), "#1a1a1a", "#1a1a1a",
                    COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("户号", getContentInfo(true, ownernum), "#1a1a1a", "#1a1a1a",
                    COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("地址", getContentInfo(true, add), "#1a1a1a", "#1a1a1a",
                    COR_CERULEAN, "#ffffff"));
            // The electricity bill date is a single field, daily_bill_meterreadingtime. The water
            // and gas bills instead pass daily_bill_date and daily_bill_time to getTime.
            addMap(list, getMap("账单日期",
                    getContentInfo(true, (String) map.get("daily_bill_meterreadingtime")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("应交月份", getContentInfo(true, (String) map.get("daily_bill_month")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("计费开始", getContentInfo(true, (String) map.get("daily_bill_starttime")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            addMap(list, getMap("上月行度", getContentInfo(false, (String) map.get("daily_bill_lastmonth")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("本月行度", getContentInfo(false, (String) map.get("daily_bill_thismonth")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("本期时长", getContentInfo(true, (String) map.get("daily_bill_length")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("本期用量",
                    getContentInfo(true, (String) map.get("daily_bill_totalconsumption")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // Every amount row follows one pattern: getMoney with the branch's moneytype, the
            // amount and the unit, then getContentInfo(false). Each branch reads moneytype and
            // unit under its own prefix.
            addMap(list, getMap("本期应缴", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_money"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            // In the electricity bill the first tier shows only its usage. Tiers two and three
            // pass usage and amount together through the three-argument getContentInfo.
            addMap(list, getMap("第  一  档",
                    getContentInfo(true, (String) map.get("daily_bill_firstconsumption")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("第  二  档",
                            getContentInfo(true, (String) map.get("daily_bill_secondconsumption"),
                                    getContentInfo(false,
                                            getMoney((String) map.get("daily_bill_moneytype"),
                                                    (String) map.get("daily_bill_secondmoney"),
                                                    (String) map.get("daily_bill_unit")))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The second-tier rate goes through getContentInfo twice, first with false and then
            // with true, around the getMoney result.
            addMap(list, getMap("第二档资费",
                    getContentInfo(true, getContentInfo(false,
                            getMoney((String) map.get("daily_bill_moneytype"),
                                    (String) map.get("daily_bill_secondfed"),
                                    (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("第  三  档",
                            getContentInfo(true, (String) map.get("daily_bill_thirdconsumption"),
                                    getContentInfo(false,
                                            getMoney((String) map.get("daily_bill_moneytype"),
                                                    (String) map.get("daily_bill_thirdmoney"),
                                                    (String) map.get("daily_bill_unit")))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The refund amount is read from "daily_refundmoney", not "daily_bill_refundmoney".
            // The producer of the map has to use that exact key, and the water and gas bill
            // branches read it the same way.
            addMap(list,
                    getMap("退        补",
                            getContentInfo(true,
                                    (String) map.get("daily_bill_refundconsumption"),
                                    getContentInfo(false,
                                            getMoney((String) map.get("daily_bill_moneytype"),
                                                    (String) map.get("daily_refundmoney"),
                                                    (String) map.get("daily_bill_unit")))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The shared amount is read from "daily_poolmoney", without the "bill_" part. The
            // water and gas bills use the same key.
            addMap(list,
                    getMap("公        摊",
                            getContentInfo(true, (String) map.get("daily_bill_poolconsumption"),
                                    getContentInfo(false,
                                            getMoney((String) map.get("daily_bill_moneytype"),
                                                    (String) map.get("daily_poolmoney"),
                                                    (String) map.get("daily_bill_unit")))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("污  水  费", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_sewagefee"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("历史欠费", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_historicalarrears"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("违  约  金", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_penalty"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("滞  纳  金", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_latefee"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("合计应缴", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_totalmoney"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            addMap(list, getMap("原  余  额", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_originalbalance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("扣除预付款", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_deductadvance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("预存费用余额", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_balance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("实际应缴", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_actualmoney"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("当前结余", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_currentbalance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The inner spaces are part of the label text. Two-character labels carry eight spaces
            // and three-character labels two between each character, so edits must keep these
            // strings exact.
            addMap(list, getMap("热        线",
                    getContentInfo(false, (String) map.get("daily_bill_hotline")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("实际已缴", getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_paid"), (String) map.get("daily_bill_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("当月欠费", getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_montharrears"), (String) map.get("daily_bill_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("累计欠费", getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_totalarrears"), (String) map.get("daily_bill_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("逾期时间", getContentInfo(false, (String) map.get("daily_bill_overduedate")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("提        示", getContentInfo(false, (String) map.get("daily_bill_warning")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("网        址", getContentInfo(false, (String) map.get("daily_bill_website")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // These keys are written by every matched branch. View_viewid is "001" and View_fdes
            // is the same string in all of them.
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            // Called only after the list and the view keys are in the map, so any of them it reads
            // is already filled in.
            setDefaultTextView(backId, map);
            // This reset must stay after the last addMap that reads COR_CERULEAN. Placed earlier,
            // the remaining rows of an "002" id would get the default instead. If anything above
            // throws first, the alternate value stays in the field for the next call.
            COR_CERULEAN = "#D4eefb";
        } else if (backId.startsWith("06102")) {
            if (backId.endsWith("002")) {
                COR_CERULEAN = "#c5eded";
            }
            // 缴费
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_payment_dailyname")));
            String add = getContentInfo(true, (String) map.get("daily_payment_add"));
            String owner = getContentInfo(true, (String) map.get("daily_payment_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_payment_ownernum"));
            map.put("view_logo_title_name", "电费缴费");
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            // Here owner, ownernum and add go in exactly as read, without the second
            // getContentInfo pass the 06101 branch applies.
            addMap(list, getMap("户名", owner, "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("户号", ownernum, "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("地址", add, "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The charge time is built from two separate fields, daily_payment_date and
            // daily_payment_time, through getTime.
            addMap(list, getMap("扣费时间", getTime((String) map.get("daily_payment_date"),
                    (String) map.get("daily_payment_time")), "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("应收费用", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_receivables"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("已缴费用", getContentInfo(false,
                            getMoney((String) map.get("daily_payment_moneytype"),
                                    (String) map.get("daily_payment_money"),
                                    (String) map.get("daily_payment_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("本        金", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_principal"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("违  约  金", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_penalty"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // In the payment branches the month is read with false, while the bill branches read
            // daily_bill_month with true.
            addMap(list,
                    getMap("应交月份", getContentInfo(false, (String) map.get("daily_payment_month")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // In every branch the billing start time uses the true flag and the end time uses
            // false.
            addMap(list, getMap("计费开始", getContentInfo(true, (String) map.get("daily_payment_starttime")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("计费结束", getContentInfo(false, (String) map.get("daily_payment_endtime")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("本期时长", getContentInfo(false, (String) map.get("daily_payment_length")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("本期总用量",
                            getContentInfo(false, (String) map.get("daily_payment_totalconsumption")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("上月行度", getContentInfo(false, (String) map.get("daily_payment_lastmonth")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("本月行度", getContentInfo(false, (String) map.get("daily_payment_thismonth")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("退        补",
                    getContentInfo(false, (String) map.get("daily_payment_refundconsumption")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("公        摊", getContentInfo(false, (String) map.get("daily_payment_poolconsumption")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("余        额", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_balance"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("原  余  额", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_originalbalance"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("提        示",
                            getContentInfo(false, (String) map.get("daily_payment_warning")), "#1a1a1a",
                            "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("网        址",
                            getContentInfo(false, (String) map.get("daily_payment_website")), "#1a1a1a",
                            "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("热        线",
                            getContentInfo(false, (String) map.get("daily_payment_hotline")), "#1a1a1a",
                            "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // Reset comes after every row has been built and before the list is stored. Any row
            // added after this line would get the default value, not the "002" one.
            COR_CERULEAN = "#D4eefb";
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");

            setDefaultTextView(backId, map);

        } else if (backId.startsWith("06103")) {
            if (backId.endsWith("002")) {
                COR_CERULEAN = "#c5eded";
            }
            // 扣费失败
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_chargefail_dailyname")));
            String add = getContentInfo(true, (String) map.get("daily_chargefail_add"));
            String owner = getContentInfo(true, (String) map.get("daily_chargefail_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_chargefail_ownernum"));
            // The title is fixed text. Only the logo name comes from the message fields.
            map.put("view_logo_title_name", "扣费失败");
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            addMap(list, getMap("户名", owner, "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("户号", ownernum, "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("地址", add, "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("扣费时间", getTime((String) map.get("daily_chargefail_date"),
                            (String) map.get("daily_chargefail_time")), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                            "#ffffff"));
            addMap(list, getMap("应交费用", getContentInfo(false,
                    getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_money"),
                            (String) map.get("daily_chargefail_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            addMap(list,
                    getMap("当月欠费", getContentInfo(false,
                            getMoney((String) map.get("daily_chargefail_moneytype"),
                                    (String) map.get("daily_chargefail_montharrears"),
                                    (String) map.get("daily_chargefail_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("污  水  费", getContentInfo(false,
                            getMoney((String) map.get("daily_chargefail_moneytype"),
                                    (String) map.get("daily_chargefail_sewagefee"),
                                    (String) map.get("daily_chargefail_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("应交月份", getContentInfo(false, (String) map.get("daily_chargefail_month")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("计费开始", getContentInfo(true, (String) map.get("daily_chargefail_starttime")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("计费结束", getContentInfo(false, (String) map.get("daily_chargefail_endtime")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("本期总用量",
                    getContentInfo(false, (String) map.get("daily_chargefail_totalconsumption")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("上月行度", getContentInfo(false, (String) map.get("daily_chargefail_lastmonth")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("本月行度", getContentInfo(false, (String) map.get("daily_chargefail_thismonth")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            // In the electricity charge-failure branch every tier row pairs usage with amount.
            addMap(list, getMap("第  一  档", getContentInfo(true,
                    (String) map.get("daily_chargefail_firstconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_firstmoney"),
                            (String) map.get("daily_chargefail_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("第  二  档", getContentInfo(true,
                    (String) map.get("daily_chargefail_secondconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_secondmoney"),
                            (String) map.get("daily_chargefail_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("第  三  档", getContentInfo(true,
                    (String) map.get("daily_chargefail_thirdconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_thirdmoney"),
                            (String) map.get("daily_chargefail_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("抄见用量",
                    getContentInfo(true, (String) map.get("daily_chargefail_actualconsumption")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // Refund usage and refund amount each pass through getContentInfo(false) on their own
            // before both go to getContentInfoSplit. The bill branches use the three-argument
            // getContentInfo for these rows instead.
            addMap(list, getMap("退        补", getContentInfoSplit(true,
                    getContentInfo(false, (String) map.get("daily_chargefail_refundconsumption")),
                    getContentInfo(false, getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_refundmoney"),
                            (String) map.get("daily_chargefail_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // Same two-part build as the refund row, from the shared-usage and shared-amount
            // fields.
            addMap(list, getMap("公        摊", getContentInfoSplit(true,
                    getContentInfo(false, (String) map.get("daily_chargefail_poolconsumption")),
                    getContentInfo(false, getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_poolmoney"),
                            (String) map.get("daily_chargefail_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            // The principal, like every other amount, is passed through getMoney with the
            // charge-failure moneytype and unit.
            addMap(list, getMap("本        金", getContentInfo(false,
                    getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_principal"),
                            (String) map.get("daily_chargefail_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The failure reason is plain text and does not go through getMoney.
            addMap(list,
                    getMap("失败原因", getContentInfo(false, (String) map.get("daily_chargefail_reason")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("逾期时间",
                            getContentInfo(false, (String) map.get("daily_chargefail_overduedate")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("提        示",
                            getContentInfo(false, (String) map.get("daily_chargefail_warning")), "#1a1a1a",
                            "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("网        址",
                            getContentInfo(false, (String) map.get("daily_chargefail_website")), "#1a1a1a",
                            "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("热        线",
                            getContentInfo(false, (String) map.get("daily_chargefail_hotline")), "#1a1a1a",
                            "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // Reset after the last row of this branch. Rows added below this line would no longer
            // see the "002" value.
            COR_CERULEAN = "#D4eefb";
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(backId, map);
        } else if (backId.startsWith("06104")) {
            if (backId.endsWith("002")) {
                COR_CERULEAN = "#c5eded";
            }
            // 工单
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_wordorder_dailyname")));
            String add = getContentInfo(true, (String) map.get("daily_wordorder_add"));
            String owner = getContentInfo(true, (String) map.get("daily_wordorder_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_wordorder_ownernum"));
            map.put("view_logo_title_name", "工单");
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            // The work-order rows for owner and number use the values as read, while the address
            // is wrapped again.
            addMap(list, getMap("户名", owner, "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("户号", ownernum, "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("地址", getContentInfo(true, add), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            // The work-order number field is spelled daily_wordorder_wordordernum, and the key
            // must match that spelling exactly.
            addMap(list, getMap("工  单  号",
                    getContentInfo(true, (String) map.get("daily_wordorder_wordordernum")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("类        型",
                    getContentInfo(true, (String) map.get("daily_wordorder_type")), "#1a1a1a", "#1a1a1a",
                    COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("受理内容",
                    getContentInfo(true, (String) map.get("daily_wordorder_content")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // daily_wordorder_add is read a second time here with the other flag, so the same
            // field can appear in two rows: "地址" and "地        址".
            addMap(list, getMap("地        址",
                    getContentInfo(false, (String) map.get("daily_wordorder_add")), "#1a1a1a", "#1a1a1a",
                    COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("联  系  人",
                    getContentInfo(false, (String) map.get("daily_wordorder_name")), "#1a1a1a", "#1a1a1a",
                    COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("联系电话",
                    getContentInfo(false, (String) map.get("daily_wordorder_phonenum")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // Reset after the last row of this branch, so rows added below it would lose the "002"
            // value.
            COR_CERULEAN = "#D4eefb";
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(backId, map);
        } else if (backId.startsWith("06105")) {
            if (backId.endsWith("002")) {
                COR_CERULEAN = "#c5eded";
            }
            // 停电通知
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_blackout_dailyname")));
            // The outage branch reads a range field where the other branches read an address.
            String range = getContentInfo(true, (String) map.get("daily_blackout_range"));
            String owner = getContentInfo(true, (String) map.get("daily_blackout_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_blackout_ownernum"));
            map.put("view_logo_title_name", "停电通知");
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            addMap(list, getMap("户名", getContentInfo(true, owner), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("户号", getContentInfo(true, ownernum), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            // The range value is wrapped by getContentInfo(true, ...) a second time, like owner
            // and ownernum above.
            addMap(list,
                    getMap("范围", getContentInfo(true, range), "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            // 时间只保留到第二个冒号之前（时:分）
            StringBuffer timesb = new StringBuffer();
            // Each part of the time is read with getContentInfo(false, ...) and is appended only
            // when isNull rejects it, so any subset of the four fields can be present.
            String blackoutdate = getContentInfo(false,
                    (String) map.get("daily_blackout_blackoutdate"));
            if (!isNull(blackoutdate)) {
                timesb.append(blackoutdate);
            }
            String blackouttime = getContentInfo(false,
                    (String) map.get("daily_blackout_blackouttime"));
            // The space before the time is written whether or not a date came first, so a time
            // with no date produces text that starts with a space.
            if (!isNull(blackouttime)) {
                timesb.append(" ");
                if (blackouttime.indexOf(":") != -1) {
                    // Keeps only the text before the second colon, so "08:30:00" (colons at 2 and
                    // 5) becomes "08:30". A time with exactly one colon, such as "08:30", has no
                    // second colon and is kept whole, as is a time with no colon at all.
                    int index = blackouttime.indexOf(":", blackouttime.indexOf(":") + 1);
                    timesb.append(index != -1 ? blackouttime.substring(0, index) : blackouttime);
                } else {
                    timesb.append(blackouttime);
                }
            }
            String monbleckoutdate = getContentInfo(false,
                    (String) map.get("daily_blackout_restoredate"));
            String monbleckouttime = getContentInfo(false,
                    (String) map.get("daily_blackout_restoretime"));
            // A restore date takes precedence and follows "-\n", so the range spans two lines.
            // Without a restore date, the start date is repeated only when a restore time also
            // exists. For example, date D, start "08:30:00" and restore time "17:00:00" with no
            // restore date give "D 08:30-\nD 17:00".
            if (!isNull(monbleckoutdate)) {// 判断是否有停电截止日期
                timesb.append("-\n");
                timesb.append(monbleckoutdate);
            } else if (!isNull(blackoutdate) && !isNull(monbleckouttime)) // 判断是否有停电日期
            {
                timesb.append("-\n");
                timesb.append(blackoutdate);
            }
            // The restore time is appended even when no "-\n" was written before it. With no dates
            // at all, start "08:30:00" and restore "17:00:00" give " 08:30 17:00", and both times
            // are separated only by spaces.
            if (!isNull(monbleckouttime)) {// 判断是否有截止时间
                timesb.append(" ");
                if (monbleckouttime.indexOf(":") != -1) {
                    // Same cut as the start time: "17:00:00" becomes "17:00", while "17:00" and
                    // "1700" stay as they are.
                    int index = monbleckouttime.indexOf(":", monbleckouttime.indexOf(":") + 1);
                    timesb.append(index != -1 ? monbleckouttime.substring(0, index)
                            : monbleckouttime);
                } else {
                    timesb.append(monbleckouttime);
                }
            }

            // The second outage is assembled in its own buffer with the same rules for cutting
            // times, but with the looser date fallback noted below.
            StringBuffer times2sb = new StringBuffer();
            String secondblackoutdate = getContentInfo(false,
                    (String) map.get("daily_blackout_secondblackoutdate"));
            if (!isNull(secondblackoutdate)) {
                times2sb.append(secondblackoutdate);
            }
            String secondblackouttime = getContentInfo(false,
                    (String) map.get("daily_blackout_secondblackouttime"));
            if (!isNull(secondblackouttime)) {
                times2sb.append(" ");
                if (secondblackouttime.indexOf(":") != -1) {
                    // Same cut as the first outage: everything from the second colon on is
                    // dropped, and times with one colon or none pass through unchanged.
                    int index = secondblackouttime.indexOf(":",
                            secondblackouttime.indexOf(":") + 1);
                    times2sb.append(index != -1 ? secondblackouttime.substring(0, index)
                            : secondblackouttime);
                } else {
                    times2sb.append(secondblackouttime);
                }
            }
            String secondmonbleckoutdate = getContentInfo(false,
                    (String) map.get("daily_blackout_secondrestoredate"));
            // Unlike the first range, the fallback here repeats the second start date whenever it
            // exists, without needing a restore time. A second start date with nothing else gives
            // "D-\nD".
            if (!isNull(secondmonbleckoutdate)) {
                times2sb.append("-\n");
                times2sb.append(secondmonbleckoutdate);
            } else if (!isNull(secondblackoutdate)) {
                times2sb.append("-\n");
                times2sb.append(secondblackoutdate);
            }
            // The second restore time is read after the date decision. Only the dates choose the
            // separator, so reading it earlier would change nothing.
            String secondmonbleckouttime = getContentInfo(false,
                    (String) map.get("daily_blackout_secondrestoretime"));
            if (!isNull(secondmonbleckouttime)) {
                times2sb.append(" ");
                if (secondmonbleckouttime.indexOf(":") != -1) {
                    int index = secondmonbleckouttime.indexOf(":",
                            secondmonbleckouttime.indexOf(":") + 1);
                    times2sb.append(index != -1 ? secondmonbleckouttime.substring(0, index)
                            : secondmonbleckouttime);
                } else {
                    times2sb.append(secondmonbleckouttime);
                }
            }

            // Both outage rows are always passed to getMap, even when their buffer is empty. The
            // second-outage row gets "" when none of the four second-outage fields are present.
            addMap(list, getMap("停电时间", timesb.toString(), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("二次停电", times2sb.toString(), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list,
                    getMap("原        因",
                            getContentInfo(false,
                                    (String) map.get("daily_blackout_reason")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("提        醒",
                            getContentInfo(false, (String) map.get("daily_blackout_warning")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // Reset after both outage rows and the trailing rows. It has to stay below every
            // getMap that reads the field.
            COR_CERULEAN = "#D4eefb";
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(backId, map);
        } else if (backId.startsWith("06201")) {
            // Water and gas branches never change COR_CERULEAN. The order of the puts does not
            // matter, since each writes a different key.
            map.put("view_logo_title_name", "水费账单");
            String add = getContentInfo(true, (String) map.get("daily_bill_add"));
            String owner = getContentInfo(true, (String) map.get("daily_bill_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_bill_ownernum"));
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_bill_dailyname")));
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            // Reads COR_CERULEAN as it stands when this branch runs. That is "#D4eefb" unless
            // something outside this method has set it.
            addMap(list, getMap("户名", getContentInfo(true, owner), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("户号", getContentInfo(true, ownernum), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("地址", getContentInfo(true, add), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("本期应缴",
                    getContentInfo(false,
                            getMoney((String) map.get("daily_bill_moneytype"),
                                    (String) map.get("daily_bill_money"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("账单日期", getTime((String) map.get("daily_bill_date"), (String) map
                            .get("daily_bill_time")), "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("应交月份", getContentInfo(true, (String) map.get("daily_bill_month")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("计费开始", getContentInfo(true, (String) map.get("daily_bill_starttime")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("计费结束", getContentInfo(false, (String) map.get("daily_bill_endtime")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("上月行度", getContentInfo(false, (String) map.get("daily_bill_lastmonth")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("本月行度", getContentInfo(false, (String) map.get("daily_bill_thismonth")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("本期时长", getContentInfo(true, (String) map.get("daily_bill_length")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("本期用量",
                    getContentInfo(true, (String) map.get("daily_bill_totalconsumption")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The water bill pairs first-tier usage with daily_bill_firstmoney. The electricity
            // bill never reads that key.
            addMap(list, getMap("第  一  档", getContentInfo(true,
                    (String) map.get("daily_bill_firstconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_firstmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("第  二  档", getContentInfo(true,
                    (String) map.get("daily_bill_secondconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_secondmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("第二档资费",
                    getContentInfo(true, getContentInfo(false,
                            getMoney((String) map.get("daily_bill_moneytype"),
                                    (String) map.get("daily_bill_secondfed"),
                                    (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("第  三  档", getContentInfo(true,
                    (String) map.get("daily_bill_thirdconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_thirdmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The refund amount key is "daily_refundmoney", as in the electricity and gas bills,
            // not a daily_bill_ name.
            addMap(list, getMap("退        补", getContentInfo(true,
                    (String) map.get("daily_bill_refundconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_refundmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The shared amount key is "daily_poolmoney", without "bill_", matching the other bill
            // branches.
            addMap(list, getMap("公        摊", getContentInfo(true,
                    (String) map.get("daily_bill_poolconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_poolmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("污  水  费", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_sewagefee"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("历史欠费", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_historicalarrears"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("违  约  金", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_penalty"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("滞  纳  金", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_latefee"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("合计应缴", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_totalmoney"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            addMap(list, getMap("原  余  额", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_originalbalance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("扣除预付款", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_deductadvance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("预存费用余额", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_balance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("实际应缴", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_actualmoney"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("当前结余", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_currentbalance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("实际已缴", getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_paid"), (String) map.get("daily_bill_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("当月欠费", getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_montharrears"), (String) map.get("daily_bill_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("累计欠费", getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_totalarrears"), (String) map.get("daily_bill_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("逾期时间", getContentInfo(false, (String) map.get("daily_bill_overduedate")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("提        示", getContentInfo(false, (String) map.get("daily_bill_warning")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("网        址", getContentInfo(false, (String) map.get("daily_bill_website")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("热        线", getContentInfo(false, (String) map.get("daily_bill_hotline")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // rewrite_num is written only when phoneNum passes isNull. Otherwise any value already
            // under that key is left as it was. The electricity branches never write it.
            String phoneNum = (String) map.get("phoneNum");
            if (!isNull(phoneNum)) {
                map.put("rewrite_num", "来自 " + phoneNum);
            }
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(backId, map);

        } else if (backId.startsWith("06202")) {
            map.put("view_logo_title_name", "水费缴费");
            String add = getContentInfo(true, (String) map.get("daily_payment_add"));
            String owner = getContentInfo(true, (String) map.get("daily_payment_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_payment_ownernum"));
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_payment_dailyname")));
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            addMap(list, getMap("户名", getContentInfo(true, owner), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("户号", getContentInfo(true, ownernum), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("地址", getContentInfo(true, add), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("扣费时间", getTime((String) map.get("daily_payment_date"),
                    (String) map.get("daily_payment_time")), "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // Water payment places the original balance right after the charge time. The
            // electricity payment lists it near the end.
            addMap(list, getMap("原  余  额", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_originalbalance"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("应收费用", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_receivables"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("已缴费用", getContentInfo(false,
                            getMoney((String) map.get("daily_payment_moneytype"),
                                    (String) map.get("daily_payment_money"),
                                    (String) map.get("daily_payment_unit"))),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("本        金", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_principal"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("违  约  金", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_penalty"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("应交月份", getContentInfo(false, (String) map.get("daily_payment_month")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("计费开始", getContentInfo(true, (String) map.get("daily_payment_starttime")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("计费结束", getContentInfo(false, (String) map.get("daily_payment_endtime")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("本期时长", getContentInfo(false, (String) map.get("daily_payment_length")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("本期总用量",
                            getContentInfo(false, (String) map.get("daily_payment_totalconsumption")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("上月行度", getContentInfo(false, (String) map.get("daily_payment_lastmonth")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("本月行度", getContentInfo(false, (String) map.get("daily_payment_thismonth")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            // The meter-read usage row appears in the water and gas payments but not in the
            // electricity payment.
            addMap(list,
                    getMap("抄见用量",
                            getContentInfo(true, (String) map.get("daily_payment_actualconsumption")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("退        补",
                    getContentInfo(false, (String) map.get("daily_payment_refundconsumption")),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("公        摊", getContentInfo(false, (String) map.get("daily_payment_poolconsumption")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("余        额", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_balance"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));

            addMap(list,
                    getMap("提        示", getContentInfo(false, (String) map.get("daily_payment_warning")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("网        址", getContentInfo(false, (String) map.get("daily_payment_website")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list,
                    getMap("热        线", getContentInfo(false, (String) map.get("daily_payment_hotline")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // Same phone rule as the water bill: the prefixed number is stored only when phoneNum
            // is present.
            String phoneNum = (String) map.get("phoneNum");
            if (!isNull(phoneNum)) {
                map.put("rewrite_num", "来自 " + phoneNum);
            }
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(backId, map);
        } else if (backId.startsWith("06203") || backId.startsWith("06303")) {
            // A local value, so this branch never reads or writes COR_CERULEAN, and an "002"
            // suffix has no effect here. Ids starting with "06303" get "#FDEFFF", the same literal
            // the other 063 branches pass.
            String color = "#D4eefb";
            if (backId.startsWith("06303")) {
                color = "#FDEFFF";
            }
            // 扣费失败
            map.put("view_logo_title_name", "扣费失败");
            String add = getContentInfo(true, (String) map.get("daily_chargefail_add"));
            String owner = getContentInfo(true, (String) map.get("daily_chargefail_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_chargefail_ownernum"));
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_chargefail_dailyname")));
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            addMap(list, getMap("户名", getContentInfo(true, owner), "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("户号", getContentInfo(true, ownernum), "#1a1a1a", "#1a1a1a", color,
                    "#ffffff"));
            addMap(list, getMap("地址", getContentInfo(true, add), "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("扣费时间", getTime((String) map.get("daily_chargefail_date"),
                    (String) map.get("daily_chargefail_time")), "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("原  余  额", getContentInfo(false,
                    getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_originalbalance"),
                            (String) map.get("daily_chargefail_unit"))),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("应交费用", getContentInfo(false,
                    getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_money"),
                            (String) map.get("daily_chargefail_unit"))),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));

            addMap(list,
                    getMap("当月欠费", getContentInfo(false,
                            getMoney((String) map.get("daily_chargefail_moneytype"),
                                    (String) map.get("daily_chargefail_montharrears"),
                                    (String) map.get("daily_chargefail_unit"))),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("污  水  费", getContentInfo(false,
                            getMoney((String) map.get("daily_chargefail_moneytype"),
                                    (String) map.get("daily_chargefail_sewagefee"),
                                    (String) map.get("daily_chargefail_unit"))),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("应交月份", getContentInfo(false, (String) map.get("daily_chargefail_month")),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("计费开始", getContentInfo(true, (String) map.get("daily_chargefail_starttime")),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("计费结束", getContentInfo(false, (String) map.get("daily_chargefail_endtime")),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("本期总用量",
                    getContentInfo(false, (String) map.get("daily_chargefail_totalconsumption")),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("上月行度", getContentInfo(false, (String) map.get("daily_chargefail_lastmonth")),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("本月行度", getContentInfo(false, (String) map.get("daily_chargefail_thismonth")),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));

            // In the water and gas charge-failure branch the tier rows show only the amount, with
            // no usage.
            addMap(list, getMap("第  一  档", getContentInfo(false,
                    getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_firstmoney"),
                            (String) map.get("daily_chargefail_unit"))),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("第  二  档", getContentInfo(false,
                    getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_secondmoney"),
                            (String) map.get("daily_chargefail_unit"))),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("第  三  档", getContentInfo(false,
                    getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_thirdmoney"),
                            (String) map.get("daily_chargefail_unit"))),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));

            addMap(list, getMap("抄见用量",
                    getContentInfo(true, (String) map.get("daily_chargefail_actualconsumption")),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("退        补", getContentInfoSplit(true,
                    getContentInfo(false, (String) map.get("daily_chargefail_refundconsumption")),
                    getContentInfo(false, getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_refundmoney"),
                            (String) map.get("daily_chargefail_unit")))),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("公        摊", getContentInfoSplit(true,
                    getContentInfo(false, (String) map.get("daily_chargefail_poolconsumption")),
                    getContentInfo(false, getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_poolmoney"),
                            (String) map.get("daily_chargefail_unit")))),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list, getMap("本        金", getContentInfo(false,
                    getMoney((String) map.get("daily_chargefail_moneytype"),
                            (String) map.get("daily_chargefail_principal"),
                            (String) map.get("daily_chargefail_unit"))),
                    "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("失败原因", getContentInfo(false, (String) map.get("daily_chargefail_reason")),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("逾期时间", getContentInfo(false, (String) map.get("daily_chargefail_overduedate")),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("提        示", getContentInfo(false, (String) map.get("daily_chargefail_warning")),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("网        址", getContentInfo(false, (String) map.get("daily_chargefail_website")),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            addMap(list,
                    getMap("热        线", getContentInfo(false, (String) map.get("daily_chargefail_hotline")),
                            "#1a1a1a", "#1a1a1a", color, "#ffffff"));
            map.put("view_list_text", list);
            // The list was stored just above and is stored again below. Both puts hold the same
            // list object.
            String phoneNum = (String) map.get("phoneNum");
            if (!isNull(phoneNum)) {
                map.put("rewrite_num", "来自 " + phoneNum);
            }
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(backId, map);
        } else if (backId.startsWith("06204")) {
            // The water work order uses the same daily_wordorder_ field names as the electricity
            // and gas work orders.
            map.put("view_logo_title_name", "水费工单");
            String add = getContentInfo(true, (String) map.get("daily_wordorder_add"));
            String owner = getContentInfo(true, (String) map.get("daily_wordorder_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_wordorder_ownernum"));
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_wordorder_dailyname")));

            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            addMap(list, getMap("户名", getContentInfo(true, owner), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("户号", getContentInfo(true, ownernum), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list, getMap("地址", getContentInfo(true, add), "#1a1a1a", "#1a1a1a", COR_CERULEAN,
                    "#ffffff"));
            addMap(list,
                    getMap("工  单  号", getContentInfo(true, (String) map.get("daily_wordorder_wordordernum")),
                            "#1a1a1a", "#1a1a1a", COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("类        型",
                    getContentInfo(true, (String) map.get("daily_wordorder_type")), "#1a1a1a", "#1a1a1a",
                    COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("受理内容",
                    getContentInfo(true, (String) map.get("daily_wordorder_content")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // As in the electricity work order, daily_wordorder_add feeds both the "地址" row and
            // this one, with different flags.
            addMap(list, getMap("地        址",
                    getContentInfo(false, (String) map.get("daily_wordorder_add")), "#1a1a1a", "#1a1a1a",
                    COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("联  系  人",
                    getContentInfo(false, (String) map.get("daily_wordorder_name")), "#1a1a1a", "#1a1a1a",
                    COR_CERULEAN, "#ffffff"));
            addMap(list, getMap("联系电话",
                    getContentInfo(false, (String) map.get("daily_wordorder_phonenum")), "#1a1a1a",
                    "#1a1a1a", COR_CERULEAN, "#ffffff"));
            // The water work order also prefixes the sender number, unlike the electricity work
            // order.
            String phoneNum = (String) map.get("phoneNum");
            if (!isNull(phoneNum)) {
                map.put("rewrite_num", "来自 " + phoneNum);
            }
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(backId, map);
        } else if (backId.startsWith("06301")) {
            map.put("view_logo_title_name", "燃气账单");
            String add = getContentInfo(true, (String) map.get("daily_bill_add"));
            String owner = getContentInfo(true, (String) map.get("daily_bill_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_bill_ownernum"));
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_bill_dailyname")));
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            // Gas branches pass "#FDEFFF" as a literal, so neither COR_CERULEAN nor an "002"
            // suffix affects them.
            addMap(list, getMap("户名", getContentInfo(true, owner), "#1a1a1a", "#1a1a1a", "#FDEFFF",
                    "#ffffff"));
            addMap(list, getMap("户号", getContentInfo(true, ownernum), "#1a1a1a", "#1a1a1a", "#FDEFFF",
                    "#ffffff"));
            addMap(list, getMap("地址", getContentInfo(true, add), "#1a1a1a", "#1a1a1a", "#FDEFFF",
                    "#ffffff"));

            // Gas and water bills build the date from daily_bill_date and daily_bill_time, whereas
            // electricity reads one meter-reading field.
            addMap(list, getMap("账单日期", getTime((String) map.get("daily_bill_date"),
                    (String) map.get("daily_bill_time")), "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("应交月份", getContentInfo(true, (String) map.get("daily_bill_month")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("计费开始", getContentInfo(true, (String) map.get("daily_bill_starttime")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("计费结束", getContentInfo(false, (String) map.get("daily_bill_endtime")),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("上月行度", getContentInfo(false, (String) map.get("daily_bill_lastmonth")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("本月行度", getContentInfo(false, (String) map.get("daily_bill_thismonth")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("本期时长", getContentInfo(true, (String) map.get("daily_bill_length")),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("本期用量",
                    getContentInfo(true, (String) map.get("daily_bill_totalconsumption")), "#1a1a1a",
                    "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("本期应缴", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_money"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            // Here the first tier pairs usage with amount, unlike the electricity bill, which
            // shows first-tier usage alone.
            addMap(list, getMap("第  一  档", getContentInfo(true,
                    (String) map.get("daily_bill_firstconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_firstmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("第  二  档", getContentInfo(true,
                    (String) map.get("daily_bill_secondconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_secondmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("第二档资费",
                    getContentInfo(true, getContentInfo(false,
                            getMoney((String) map.get("daily_bill_moneytype"),
                                    (String) map.get("daily_bill_secondfed"),
                                    (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("第  三  档", getContentInfo(true,
                    (String) map.get("daily_bill_thirdconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_thirdmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            // The refund amount comes from "daily_refundmoney", the same key the electricity and
            // water bills use.
            addMap(list, getMap("退        补", getContentInfo(true,
                    (String) map.get("daily_bill_refundconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_refundmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            // The shared amount comes from "daily_poolmoney", the same key the other bill branches
            // use.
            addMap(list, getMap("公        摊", getContentInfo(true,
                    (String) map.get("daily_bill_poolconsumption"),
                    getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_poolmoney"),
                            (String) map.get("daily_bill_unit")))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("污  水  费", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_sewagefee"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("历史欠费", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_historicalarrears"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("违  约  金", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_penalty"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("滞  纳  金", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_latefee"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("合计应缴", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_totalmoney"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));

            addMap(list, getMap("原  余  额", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_originalbalance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("扣除预付款", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_deductadvance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("预存费用余额", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_balance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("实际应缴", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_actualmoney"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("当前结余", getContentInfo(false,
                    getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_currentbalance"), (String) map.get("daily_bill_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("实际已缴", getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_paid"), (String) map.get("daily_bill_unit"))),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("当月欠费", getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_montharrears"), (String) map.get("daily_bill_unit"))),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("累计欠费", getContentInfo(false, getMoney((String) map.get("daily_bill_moneytype"),
                            (String) map.get("daily_bill_totalarrears"), (String) map.get("daily_bill_unit"))),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("逾期时间", getContentInfo(false, (String) map.get("daily_bill_overduedate")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("提        示", getContentInfo(false, (String) map.get("daily_bill_warning")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("网        址", getContentInfo(false, (String) map.get("daily_bill_website")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("热        线", getContentInfo(false, (String) map.get("daily_bill_hotline")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            // The gas bill writes rewrite_num under the same condition as the water branches.
            String phoneNum = (String) map.get("phoneNum");
            if (!isNull(phoneNum)) {
                map.put("rewrite_num", "来自 " + phoneNum);
            }
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            // The last step, after the list and view keys are stored, matches every other matched
            // branch.
            setDefaultTextView(backId, map);
        } else if (backId.startsWith("06302")) {
            map.put("view_logo_title_name", "燃气缴费");
            String add = getContentInfo(true, (String) map.get("daily_payment_add"));
            String owner = getContentInfo(true, (String) map.get("daily_payment_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_payment_ownernum"));
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_payment_dailyname")));
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            addMap(list, getMap("户名", getContentInfo(true, owner), "#1a1a1a", "#1a1a1a", "#FDEFFF",
                    "#ffffff"));
            addMap(list, getMap("户号", getContentInfo(true, ownernum), "#1a1a1a", "#1a1a1a", "#FDEFFF",
                    "#ffffff"));
            addMap(list, getMap("地址", getContentInfo(true, add), "#1a1a1a", "#1a1a1a", "#FDEFFF",
                    "#ffffff"));
            addMap(list, getMap("扣费时间", getTime((String) map.get("daily_payment_date"),
                    (String) map.get("daily_payment_time")), "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            // Same row order as the water payment, with the original balance right after the
            // charge time.
            addMap(list, getMap("原  余  额", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_originalbalance"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("应收费用", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_receivables"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("已缴费用", getContentInfo(false,
                            getMoney((String) map.get("daily_payment_moneytype"),
                                    (String) map.get("daily_payment_money"),
                                    (String) map.get("daily_payment_unit"))),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("本        金", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_principal"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("违  约  金", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_penalty"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("应交月份", getContentInfo(false, (String) map.get("daily_payment_month")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("计费开始", getContentInfo(true, (String) map.get("daily_payment_starttime")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("计费结束", getContentInfo(false, (String) map.get("daily_payment_endtime")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("本期时长", getContentInfo(false, (String) map.get("daily_payment_length")),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("本期总用量",
                            getContentInfo(false, (String) map.get("daily_payment_totalconsumption")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("上月行度", getContentInfo(false, (String) map.get("daily_payment_lastmonth")),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("本月行度", getContentInfo(false, (String) map.get("daily_payment_thismonth")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            // As in the water payment, the meter-read usage is read with the true flag while the
            // neighbouring usage rows use false.
            addMap(list,
                    getMap("抄见用量",
                            getContentInfo(true, (String) map.get("daily_payment_actualconsumption")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("退        补",
                    getContentInfo(false, (String) map.get("daily_payment_refundconsumption")),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("公        摊", getContentInfo(false, (String) map.get("daily_payment_poolconsumption")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("余        额", getContentInfo(false,
                    getMoney((String) map.get("daily_payment_moneytype"),
                            (String) map.get("daily_payment_balance"),
                            (String) map.get("daily_payment_unit"))),
                    "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("提        示", getContentInfo(false, (String) map.get("daily_payment_warning")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("网        址", getContentInfo(false, (String) map.get("daily_payment_website")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list,
                    getMap("热        线", getContentInfo(false, (String) map.get("daily_payment_hotline")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            // Gas payment follows the same phone-number rule as the other water and gas branches.
            String phoneNum = (String) map.get("phoneNum");
            if (!isNull(phoneNum)) {
                map.put("rewrite_num", "来自 " + phoneNum);
            }
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(backId, map);
        } else if (backId.startsWith("06304")) {
            // The gas work order reads the same fields as the water one and differs only in title
            // and the literal passed in place of COR_CERULEAN.
            map.put("view_logo_title_name", "燃气工单");
            String add = getContentInfo(true, (String) map.get("daily_wordorder_add"));
            String owner = getContentInfo(true, (String) map.get("daily_wordorder_owner"));
            String ownernum = getContentInfo(true, (String) map.get("daily_wordorder_ownernum"));
            map.put("view_default_logo_name",
                    getContentInfo(true, (String) map.get("daily_wordorder_dailyname")));
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            addMap(list, getMap("户名", getContentInfo(true, owner), "#1a1a1a", "#1a1a1a", "#FDEFFF",
                    "#ffffff"));
            addMap(list, getMap("户号", getContentInfo(true, ownernum), "#1a1a1a", "#1a1a1a", "#FDEFFF",
                    "#ffffff"));
            addMap(list, getMap("地址", getContentInfo(true, add), "#1a1a1a", "#1a1a1a", "#FDEFFF",
                    "#ffffff"));
            addMap(list,
                    getMap("工  单  号", getContentInfo(true, (String) map.get("daily_wordorder_wordordernum")),
                            "#1a1a1a", "#1a1a1a", "#FDEFFF", "#ffffff"));
            addMap(list, getMap("类        型",
                    getContentInfo(true, (String) map.get("daily_wordorder_type")), "#1a1a1a", "#1a1a1a",
                    "#FDEFFF", "#ffffff"));
            addMap(list, getMap("受理内容",
                    getContentInfo(true, (String) map.get("daily_wordorder_content")), "#1a1a1a",
                    "#1a1a1a", "#FDEFFF", "#ffffff"));
            // The address field appears twice in the gas work order as well, once with each flag.
            addMap(list, getMap("地        址",
                    getContentInfo(false, (String) map.get("daily_wordorder_add")), "#1a1a1a", "#1a1a1a",
                    "#FDEFFF", "#ffffff"));
            addMap(list, getMap("联  系  人",
                    getContentInfo(false, (String) map.get("daily_wordorder_name")), "#1a1a1a", "#1a1a1a",
                    "#FDEFFF", "#ffffff"));
            addMap(list, getMap("联系电话",
                    getContentInfo(false, (String) map.get("daily_wordorder_phonenum")), "#1a1a1a",
                    "#1a1a1a", "#FDEFFF", "#ffffff"));

            // The gas work order writes rewrite_num only when a phone number exists.
            String phoneNum = (String) map.get("phoneNum");
            if (!isNull(phoneNum)) {
                map.put("rewrite_num", "来自 " + phoneNum);
            }
            map.put("view_list_text", list);
            map.put("View_viewid", "001");
            map.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(backId, map);
        } else {
            // No prefix matched. Control is handed to useDefaultTextView, and null tells the
            // caller that this method built no view.
            useDefaultTextView(backId, map);
            return null;
        }

        // Every matched branch ends here and returns the same map object it filled.
        return map;
    }

/**
 * 根据在线返回结果封装成view 表格
 *
 */
    /**
     * Fills valueMap in place and returns that same map when the code matches one of the known 08
     * prefixes. Any other code, including one shorter than five characters, leaves the map
     * untouched and returns null. A null code throws NullPointerException at the first startsWith.
     */
    private Map<String, Object> handerValueMap08(Map<String, Object> valueMap, String code) {
        Map<String, Object> resultMap = null;
        // No prefix here is a prefix of another, so the branches could be reordered without
        // changing which one matches.
        if (code.startsWith("08000")) { // 订单详情
            valueMap.put("view_logo_title_name", "订单详情");
            // In the 08 branches the row background is derived from title_name, and that one
            // colour is shared by every row of the table.
            String lineBgColor = getLeftBgColor((String) valueMap.get("title_name"));

            List<Map<String, String>> viewList = new ArrayList<Map<String, String>>();
            // All rows in this table use the same pair of text colours and a fully transparent
            // last colour. Only lineBgColor varies between messages.
            addMap(viewList, getMap("商        品", getContentInfo(false, (String) valueMap.get("groupbuying_details_commodityname")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            // Unit price and total price use the same groupbuying_details_unit key.
            addMap(viewList, getMap("单        价", getContentInfo(false, getMoney("", (String) valueMap.get("groupbuying_details_unitprice"), (String) valueMap.get("groupbuying_details_unit")))
                    , "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("价        格", getContentInfo(false,
                    getMoney("", (String) valueMap.get("groupbuying_details_price"), (String) valueMap.get("groupbuying_details_unit")))
                    , "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));

            // Verification codes and order numbers are passed through coverString with "\r\n"
            // before display. The other fields are shown as they are read.
            addMap(viewList, getMap("验  证  码", getContentInfo(false, coverString((String) valueMap.get("groupbuying_details_verifycode_arr"), "\r\n")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("份         数", getContentInfo(false, (String) valueMap.get("groupbuying_details_quantity")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("订  单  号", getContentInfo(false, coverString((String) valueMap.get("groupbuying_details_order_arr"), "\r\n")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("有效期始", getContentInfo(false, (String) valueMap.get("groupbuying_details_expdatestart")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("有效期至", getContentInfo(false, (String) valueMap.get("groupbuying_details_expdateend")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("有效时间", getContentInfo(false, (String) valueMap.get("groupbuying_details_exptime")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("渠        道", getContentInfo(false, (String) valueMap.get("groupbuying_details_channel")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("提        示", getContentInfo(false, (String) valueMap.get("groupbuying_details_warning")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));

            // The 08 and 11 branches all share this View_viewid and, except for 08104, the same
            // View_fdes.
            valueMap.put("View_viewid", "001");
            valueMap.put("view_list_text", viewList);
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            valueMap.put("view_default_logo_name", getContentInfo(true, (String) valueMap.get("groupbuying_details_groupbuyingname")));

            // This runs after every other key for the view has been stored, so it sees the
            // finished map.
            setDefaultTextView(code, valueMap);
            resultMap = valueMap;
        } else if (code.startsWith("08100")) {// 消费
            valueMap.put("view_logo_title_name", "消费");
            String lineBgColor = getLeftBgColor((String) valueMap.get("title_name"));

            List<Map<String, String>> viewList = new ArrayList<Map<String, String>>();
            addMap(viewList, getMap("时        间", getContentInfo(false, getTime((String) valueMap.get("groupbuying_consumption_date"), (String) valueMap.get("groupbuying_consumption_time"))),
                    "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("商        品", getContentInfo(false, (String) valueMap.get("groupbuying_consumption_commodityname")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("验  证  码", getContentInfo(false, coverString((String) valueMap.get("groupbuying_consumption_verifycode_arr"), "\r\n")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList,
                    getMap("消费份数", getContentInfo(false, (String) valueMap.get("groupbuying_consumption_consumequantity")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));

            addMap(viewList,
                    getMap("剩余份数", getContentInfo(false, (String) valueMap.get("groupbuying_consumption_remainquantity")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("订  单  号", getContentInfo(false, coverString((String) valueMap.get("groupbuying_consumption_order_arr"), "\r\n")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("有效期始", getContentInfo(false, (String) valueMap.get("groupbuying_consumption_expdatestart")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("有效期至", getContentInfo(false, (String) valueMap.get("groupbuying_consumption_expdateend")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("有效时间", getContentInfo(false, (String) valueMap.get("groupbuying_consumption_exptime")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("渠        道", getContentInfo(false, (String) valueMap.get("groupbuying_consumption_channel")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("提        示", getContentInfo(false, (String) valueMap.get("groupbuying_consumption_warning")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));

            valueMap.put("View_viewid", "001");
            valueMap.put("view_list_text", viewList);
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            valueMap.put("view_default_logo_name", getContentInfo(true, (String) valueMap.get("groupbuying_consumption_groupbuyingname")));
            setDefaultTextView(code, valueMap);
            resultMap = valueMap;
        } else if (code.startsWith("08101")) {// 提醒
            valueMap.put("view_logo_title_name", "提醒");
            String lineBgColor = getLeftBgColor((String) valueMap.get("title_name"));

            List<Map<String, String>> viewList = new ArrayList<Map<String, String>>();
            addMap(viewList, getMap("账        户", getContentInfo(false, (String) valueMap.get("groupbuying_reminder_owner")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("商        品", getContentInfo(false, (String) valueMap.get("groupbuying_reminder_commodityname")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("验  证  码", getContentInfo(false, coverString((String) valueMap.get("groupbuying_reminder_verifycode_arr"), "\r\n")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("份        数", getContentInfo(false, (String) valueMap.get("groupbuying_reminder_quantity")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("入住时间", getContentInfo(false, (String) valueMap.get("groupbuying_reminder_checkindate")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("余         额", getContentInfo(false, getMoney("", (String) valueMap.get("groupbuying_reminder_balance"), (String) valueMap.get("groupbuying_reminder_unit"))), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("状        态", getContentInfo(false, (String) valueMap.get("groupbuying_reminder_state")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("到期时间", getContentInfo(false, (String) valueMap.get("groupbuying_reminder_expdate")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("提        示", getContentInfo(false, (String) valueMap.get("groupbuying_reminder_warning")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));

            // view_list_text is stored again below with the same list, so the second put decides
            // the final value.
            valueMap.put("view_list_text", viewList);

            valueMap.put("View_viewid", "001");
            valueMap.put("view_list_text", viewList);
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            valueMap.put("view_default_logo_name", getContentInfo(true, (String) valueMap.get("groupbuying_reminder_groupbuyingname")));

            setDefaultTextView(code, valueMap);
            resultMap = valueMap;
        } else if (code.startsWith("08102")) {// 代金券详情
            valueMap.put("view_logo_title_name", "代金券");
            String lineBgColor = getLeftBgColor((String) valueMap.get("title_name"));

            List<Map<String, String>> viewList = new ArrayList<Map<String, String>>();
            addMap(viewList, getMap("面        额", getContentInfo(false, getMoney("", (String) valueMap.get("groupbuying_cashcoupon_denomination"), (String) valueMap.get("groupbuying_cashcoupon_unit")))
                    , "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("状        态", getContentInfo(false, (String) valueMap.get("groupbuying_cashcoupon_state")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("使用说明", getContentInfo(false, (String) valueMap.get("groupbuying_cashcoupon_instruction")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("有效期始", getContentInfo(false, (String) valueMap.get("groupbuying_cashcoupon_expdatestart")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("有效期至", getContentInfo(false, (String) valueMap.get("groupbuying_cashcoupon_expdateend")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("有  效  期", getContentInfo(false, (String) valueMap.get("groupbuying_cashcoupon_expdate")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));

            valueMap.put("View_viewid", "001");
            valueMap.put("view_list_text", viewList);
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            valueMap.put("view_default_logo_name", getContentInfo(true, (String) valueMap.get("groupbuying_cashcoupon_groupbuyingname")));

            setDefaultTextView(code, valueMap);
            resultMap = valueMap;
        } else if (code.startsWith("08103")) {// 退款
            valueMap.put("view_logo_title_name", "退款");
            String lineBgColor = getLeftBgColor((String) valueMap.get("title_name"));

            List<Map<String, String>> viewList = new ArrayList<Map<String, String>>();

            addMap(viewList, getMap("订  单  号", getContentInfo(false, coverString((String) valueMap.get("groupbuying_refund_order_arr"), "\r\n")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("商        品", getContentInfo(false, (String) valueMap.get("groupbuying_refund_commodityname")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("渠        道", getContentInfo(false, (String) valueMap.get("groupbuying_refund_channel")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("状        态", getContentInfo(false, (String) valueMap.get("groupbuying_refund_state")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("时        间", getContentInfo(false, getTime((String) valueMap.get("groupbuying_refund_date"), (String) valueMap.get("groupbuying_refund_time"))),
                    "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("退款金额", getContentInfo(false, getMoney("", (String) valueMap.get("groupbuying_refund_refundmoney"), (String) valueMap.get("groupbuying_refund_unit"))), "#1a1a1a",
                    "#1a1a1a", lineBgColor, "#00000000"));
            addMap(viewList, getMap("提        示", getContentInfo(false, (String) valueMap.get("groupbuying_refund_warning")), "#1a1a1a", "#1a1a1a", lineBgColor, "#00000000"));

            valueMap.put("View_viewid", "001");
            valueMap.put("view_list_text", viewList);
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            valueMap.put("view_default_logo_name", getContentInfo(true, (String) valueMap.get("groupbuying_refund_groupbuyingname")));

            setDefaultTextView(code, valueMap);
            resultMap = valueMap;
        } else if (code.startsWith("08104")) {// 验证码
            valueMap.put("view_logo_title_name", "验证码");
            valueMap.put("code_text", getContentInfoSplit((String) valueMap.get("groupbuying_phoneverifycode_verifycode_arr")));
            valueMap.put("code_type", (String) valueMap.get("groupbuying_phoneverifycode_verifyuse"));
            // Only the presence of the key is checked, not its value, so a key mapped to null
            // still yields the EXPTIME prefix joined with "null". A missing key stores null under
            // code_exptime.
            valueMap.put("code_exptime", valueMap.containsKey("groupbuying_phoneverifycode_expdate") ? EXPTIME + (String) valueMap.get("groupbuying_phoneverifycode_expdate") : null);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B507,10320014;F905904");
            valueMap.put("view_default_logo_name", getContentInfo(true, (String) valueMap.get("groupbuying_phoneverifycode_groupbuyingname")));
            setDefaultTextView(code, valueMap);
            resultMap = valueMap;
        }
        // Either the caller's own map after mutation or null. A copy is never returned.
        return resultMap;
    }

    /**
     * Same contract as handerValueMap08: valueMap is filled in place and returned, or null is
     * returned. Unlike the 08 handler, the row colour depends on the code suffix rather than on
     * title_name, and it is computed even when no branch below uses it.
     */
    private Map<String, Object> handerValueMap11(Map<String, Object> valueMap, String code) {
        Map<String, Object> resultMap = null;

        String lineBgColor = "";
        // The row background colour comes from the code's trailing digits. The checks run top to
        // bottom and the first match wins. For example, "11101" ends in "01" and gets "#ebebeb",
        // while "11102" gets "#c5eded". A code ending in "011" does not end in "01", so only the
        // next branch catches it. Endings such as "06", "10" or "11" match nothing and keep the
        // empty string.
        if (code.endsWith("01")) {
            lineBgColor = "#ebebeb";
        } else if (code.endsWith("02") || code.endsWith("03") || code.endsWith("011")) {
            lineBgColor = "#c5eded";
        } else if (code.endsWith("04")) {
            lineBgColor = "#FDEFFF";
        } else if (code.endsWith("05") || code.endsWith("07") || code.endsWith("08") || code.endsWith("09") || code.endsWith("12")) {
            lineBgColor = "#ffd9b3";
        }

        if (code.startsWith("11101")) {
            List<Map<String, String>> viewList = new ArrayList<Map<String, String>>();
            // Date and time are read separately and then joined with a single space, so the "签收日期"
            // row shows both in one cell.
            String signDate = getContentInfo(false, (String) valueMap.get("life_signforremind_date"));
            String signTime = getContentInfo(false, (String) valueMap.get("life_signforremind_time"));
            signDate = signDate + " " + signTime;
            // In this branch every row value goes through getContentInfo with true. The 11102
            // branch below uses false for the same kind of fields.
            addMap(viewList, getMap("快递单号", getContentInfo(true, (String) valueMap.get("life_signforremind_trackingnum")), "#1a1a1a", "#1a1a1a", lineBgColor, "#ffffff"));
            addMap(viewList, getMap("签收日期", signDate, "#1a1a1a", "#1a1a1a", lineBgColor, "#ffffff"));
            addMap(viewList, getMap("快递状态", getContentInfo(true, (String) valueMap.get("life_signforremind_state")), "#1a1a1a", "#1a1a1a", lineBgColor, "#ffffff"));

            valueMap.put("view_logo_title_name", "签收提醒");
            valueMap.put("view_default_logo_name", getContentInfo(true, (String) valueMap.get("life_signforremind_channelname")));
            valueMap.put("view_list_text", viewList);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(code, valueMap);
            resultMap = valueMap;

        } else if (code.startsWith("11102")) {
            List<Map<String, String>> viewList = new ArrayList<Map<String, String>>();

            valueMap.put("view_logo_title_name", "派送提醒");
            String phoneNum = getContentInfo(false, (String) valueMap.get("life_sendremind_phonenum"));
            addMap(viewList, getMap("快递单号", getContentInfo(false, (String) valueMap.get("life_sendremind_trackingnum")), "#1a1a1a", "#1a1a1a", lineBgColor, "#ffffff"));
            addMap(viewList, getMap("揽投员电话", getContentInfo(false, phoneNum), "#1a1a1a", "#1a1a1a", lineBgColor, "#ffffff"));
            addMap(viewList, getMap("快递状态", getContentInfo(false, (String) valueMap.get("life_sendremind_state")), "#1a1a1a", "#1a1a1a", lineBgColor, "#ffffff"));

            valueMap.put("view_list_text", viewList);
            valueMap.put("view_default_logo_name", getContentInfo(true, (String) valueMap.get("life_sendremind_channelname")));
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTextView(code, valueMap);
            resultMap = valueMap;
        } else {
            useDefaultTextView(code, valueMap);
            resultMap = null;
        }

        // Non-null only for the 11101 and 11102 codes.
        return resultMap;
    }

	/**
	 * Fills valueMap in place and returns that same instance when the scene code matches, or null
	 * when it does not. Every field is read as "bank_<scene>_<field>" and cast to String, so a
	 * value of another type under one of those keys throws ClassCastException. valueMap must not
	 * be null and must accept puts. Keys the branch writes, such as view_list_text, replace any
	 * earlier value under the same name.
	 */
	@Override
	public Map<String, Object> handerValueMap01(Map<String, Object> valueMap,
			String scene_code) {
		// There is no null check, so a null scene_code throws NullPointerException at the first
		// startsWith below. A code shorter than five characters cannot match any prefix and falls
		// through to the final else.
		String code = scene_code;

		// Prefixes are tested top to bottom and the first match wins. Every prefix is five
		// characters long and none is a prefix of another, so the test order does not change the
		// result today. A longer code that begins with an existing prefix would have to be tested
		// above that prefix, or it would never be reached. Characters after the first five are
		// ignored, so any code starting with 01001 gets this view.
		if (code.startsWith("01001")) {

			// Card transaction scene; every field comes from a bank_trade_* key. The colour is
			// looked up once from the bank name and reused as the third colour argument of every
			// row in this branch. Each table branch starts the same way.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_trade_bankname"));
			// The bank name is stored unchanged. If the key is absent, get returns null, and that
			// null is put as well when the map accepts null values.
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_trade_bankname"));

			valueMap.put("view_logo_title_name", "卡交易");

			// The bill amount is built from bank_trade_curmoney1 here but added as the "账单金额" row
			// near the end. Keep that late addMap call if the row is meant to stay below the
			// authorisation code row.
			String curmoney = getContentInfo(false, getMoney((String) valueMap
					.get("bank_trade_moneytype"), (String) valueMap
					.get("bank_trade_curmoney1"), (String) valueMap
					.get("bank_trade_unit")));

			// Rows appear in the order of the addMap calls, because the list is an ArrayList that
			// keeps insertion order. Moving a call moves its row in the view.
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			// Almost every row in this method passes the same four colour strings: "#1a1a1a",
			// "#191919", the bank colour, then "#ffffff". The one exception is the verification
			// code row of scene 01025. This account row joins owner, card name and card number in
			// that order, and only the card number goes through getContentWithStar.
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_trade_owner"),
					(String) valueMap.get("bank_trade_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_trade_cardnum"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("类        型", getContentInfo(true,
					(String) valueMap.get("bank_trade_type"),
					(String) valueMap.get("bank_trade_typeinfo")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("收据号码", getContentInfo(true,
					(String) valueMap.get("bank_trade_receiptnumber")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("合  同  号", getContentInfo(true,
					(String) valueMap.get("bank_trade_contractnum")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("回  单  号", getContentInfo(true,
					(String) valueMap.get("bank_trade_receiptnum")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("缴费号码", getContentInfo(true,
					(String) valueMap.get("bank_trade_phonenum")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("序        号", getContentInfo(true,
					(String) valueMap.get("bank_trade_serialnum")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("交  易  方", getContentInfo(true,
					(String) valueMap.get("bank_trade_sidename"),
					(String) valueMap.get("bank_trade_sidebank"),
					(String) valueMap.get("bank_trade_sidecardname"),
					getContentWithStar((String) valueMap
							.get("bank_trade_sidenum"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("时        间", getTime(
					(String) valueMap.get("bank_trade_date"),
					(String) valueMap.get("bank_trade_time")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// This row joins two amounts through getContentInfoSplit. The first uses moneytype,
			// money and unit; the second uses the keys with a "2" suffix. Each side is built by
			// its own getMoney call from its own three keys.
			addMap(
					list,
					getMap("金        额", getContentInfoSplit(
							true,
							getContentInfo(
									false,
									getMoney(
											(String) valueMap
													.get("bank_trade_moneytype"),
											(String) valueMap
													.get("bank_trade_money"),
											(String) valueMap
													.get("bank_trade_unit"))),
							getContentInfo(
									false,
									getMoney(
											(String) valueMap
													.get("bank_trade_moneytype2"),
											(String) valueMap
													.get("bank_trade_money2"),
											(String) valueMap
													.get("bank_trade_unit2")))),
							"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// From here on, each single-currency row takes its currency from bank_trade_moneytype
			// and its unit from bank_trade_unit. Only the value key changes from row to row.
			addMap(list, getMap("解冻金额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_thawingmoney"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("本        金", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_principal"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("利        息", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_interest"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("手  续  费", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_fee"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("余        额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_balance"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("可用余额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_availablebalance"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("活期余额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_currentbalance"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("定期余额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_periodicbalance"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("保证金余额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_depositbalance"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("话费余额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_callsbalance"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("剩余额度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_creditmoney"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("可提现额度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_withdrawals"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// The instalment count is not wrapped in getMoney, so no currency or unit is attached
			// to it.
			addMap(list, getMap("可分期期数", getContentInfo(false,
					(String) valueMap.get("bank_trade_sepcount")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("分期首期还款", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_downpayment"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("剩余每期还款", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_trade_moneytype"),
					(String) valueMap.get("bank_trade_remaineachpayment"),
					(String) valueMap.get("bank_trade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("授  权  号", getContentInfo(false,
					(String) valueMap.get("bank_trade_authorizationcode")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// Uses the curmoney value built near the top of this branch, not a fresh read of the
			// map.
			addMap(list, getMap("账单金额", curmoney, "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("渠        道", getContentInfo(false,
					(String) valueMap.get("bank_trade_channel")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("备        注", getContentInfo(false,
					(String) valueMap.get("bank_trade_comments")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_trade_warning")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// The list is stored only after its last row is added. The view keys are written
			// before setDefaultTableView is called, so that call receives the map with all of them
			// in place. Every table branch keeps this order.
			valueMap.put("view_list_text", list);

			// "View_viewid" and "View_fdes" begin with a capital V, while the other keys use
			// lower-case "view_". Map keys are case sensitive, so each spelling must be kept
			// exactly as written.
			valueMap.put("View_viewid", "001");
			// Every branch that builds a table uses this same layout string. Only the 01024 branch
			// uses a different one, and that branch calls setDefaultTextView instead.
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			// Only this branch sets view_content_color.
			valueMap.put("view_content_color", "#ffffff");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01002")) {
			// Online transaction scene; fields come from bank_etrade_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_etrade_bankname"));
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_etrade_bankname"));

			valueMap.put("view_logo_title_name", "网上交易");

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			// The verification code row comes before the account row here, so it is shown first.
			addMap(list, getMap("验  证  码", getContentInfo(true, (String) valueMap
					.get("bank_etrade_verifycode")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_etrade_owner"),
					(String) valueMap.get("bank_etrade_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_etrade_cardnum"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("时        间", getTime(
					(String) valueMap.get("bank_etrade_date"),
					(String) valueMap.get("bank_etrade_time")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("交易类型", getContentInfo(true, (String) valueMap
					.get("bank_etrade_tradetype")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			// The order number goes through getContentWithStar directly, with no getContentInfo
			// wrapper.
			addMap(list, getMap("订  单  号", getContentWithStar(
					(String) valueMap.get("bank_etrade_order")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("充值号码", getContentInfo(true,
					(String) valueMap.get("bank_etrade_phonenum")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("交  易  方", getContentInfo(true,
					(String) valueMap.get("bank_etrade_sidename"),
					getContentWithStar((String) valueMap
							.get("bank_etrade_sidenum"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("金        额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_etrade_moneytype"),
					(String) valueMap.get("bank_etrade_money"),
					(String) valueMap.get("bank_etrade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("手  续  费", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_etrade_moneytype"),
					(String) valueMap.get("bank_etrade_fee"),
					(String) valueMap.get("bank_etrade_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("积        分", getContentInfo(true,
					(String) valueMap.get("bank_etrade_point")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("验证码标记", getContentInfo(true,
					(String) valueMap.get("bank_etrade_verifyid")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// The validity time uses the same getTime helper as the transaction time, fed from the
			// effective date and time keys.
			addMap(list, getMap("有效时间", getTime(
					(String) valueMap.get("bank_etrade_effectivedate"),
					(String) valueMap.get("bank_etrade_effectivetime")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01003")) {

			// Credit card bill scene; fields come from bank_cardbill_*. The main-currency amounts
			// use moneytype1 and unit1, and the second-currency amounts use moneytype2 and unit2.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_cardbill_bankname"));
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_cardbill_bankname"));

			valueMap.put("view_logo_title_name", "信用卡账单");

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_cardbill_owner"),
					(String) valueMap.get("bank_cardbill_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_cardbill_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("账单月份", getContentInfo(true,
					(String) valueMap.get("bank_cardbill_month")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("账        期", getContentInfo(true,
					(String) valueMap.get("bank_cardbill_date")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("本期还款日", getContentInfo(true,
					(String) valueMap.get("bank_cardbill_curdate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// The overdraft and balance rows come in pairs: first the main-currency row, then its
			// second-currency row with the "2" keys.
			addMap(list, getMap("已  透  支", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_overdraft"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("外币已透支", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype2"),
					(String) valueMap
							.get("bank_cardbill_foreigncurrencyoverdraft"),
					(String) valueMap.get("bank_cardbill_unit2"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("余        额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_balance"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("外币余额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype2"),
					(String) valueMap.get("bank_cardbill_balance2"),
					(String) valueMap.get("bank_cardbill_unit2"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// Each split row below pairs an amount ending in "1" with the matching amount ending
			// in "2".
			addMap(list, getMap("还  款  额", getContentInfoSplit(true,
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardbill_moneytype1"),
							(String) valueMap.get("bank_cardbill_curmoney1"),
							(String) valueMap.get("bank_cardbill_unit1"))),
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardbill_moneytype2"),
							(String) valueMap.get("bank_cardbill_curmoney2"),
							(String) valueMap.get("bank_cardbill_unit2")))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// 最低还款额
			addMap(list, getMap("最低还款额", getContentInfoSplit(true,
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardbill_moneytype1"),
							(String) valueMap.get("bank_cardbill_curlowmoney1"),
							(String) valueMap.get("bank_cardbill_unit1"))),
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardbill_moneytype2"),
							(String) valueMap.get("bank_cardbill_curlowmoney2"),
							(String) valueMap.get("bank_cardbill_unit2")))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// 剩余还款额
			addMap(list, getMap("剩余还款额", getContentInfoSplit(true,
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardbill_moneytype1"),
							(String) valueMap.get("bank_cardbill_remainmoney1"),
							(String) valueMap.get("bank_cardbill_unit1"))),
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardbill_moneytype2"),
							(String) valueMap.get("bank_cardbill_remainmoney2"),
							(String) valueMap.get("bank_cardbill_unit2")))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// 剩余最低还款额
			addMap(list, getMap("剩余最低还款额", getContentInfoSplit(true,
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardbill_moneytype1"),
							(String) valueMap
									.get("bank_cardbill_remainlowmoney1"),
							(String) valueMap.get("bank_cardbill_unit1"))),
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardbill_moneytype2"),
							(String) valueMap
									.get("bank_cardbill_remainlowmoney2"),
							(String) valueMap.get("bank_cardbill_unit2")))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// The remaining single amounts in this branch all take moneytype1 and unit1.
			addMap(list, getMap("欠款总数", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_totalarrears"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("还款账户余额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_repaybalance"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("第一已还金额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_repay1"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("第二已还金额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_repay2"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("可用额度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_creditmoney"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("可提现额度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_withdrawals"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("冻结金额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_frozenamount"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("已超额度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_overcreditmoney"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("溢  缴  款", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardbill_moneytype1"),
					(String) valueMap.get("bank_cardbill_overflowpayment"),
					(String) valueMap.get("bank_cardbill_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// 可分期期数
			addMap(list, getMap("可分期期数", getContentInfo(true,
					(String) valueMap.get("bank_cardbill_sepcount")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// The deadline and instalment fee are passed without getMoney, so no currency or unit
			// is added to them here.
			addMap(list, getMap("办理截止日期", getContentInfo(false,
					(String) valueMap.get("bank_cardbill_activitydeadline")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("分期手续费", getContentInfo(false,
					(String) valueMap.get("bank_cardbill_septotalfee")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// This row and the next pass getMoney straight to getMap, skipping the
			// getContentInfo(false, ...) wrapper that most amount rows in this branch use.
			addMap(list,
					getMap("分期首期还款", getMoney((String) valueMap
							.get("bank_cardbill_moneytype1"), (String) valueMap
							.get("bank_cardbill_downpayment"),
							(String) valueMap.get("bank_cardbill_unit1")),
							"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("剩余每期还款", getMoney((String) valueMap
					.get("bank_cardbill_moneytype1"), (String) valueMap
					.get("bank_cardbill_remaineachpayment"), (String) valueMap
					.get("bank_cardbill_unit1")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("积        分", getContentInfo(false,
					(String) valueMap.get("bank_cardbill_point")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("需还款时间", getContentInfo(false,
					(String) valueMap.get("bank_cardbill_deadline")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("活        动", getContentInfo(false,
					(String) valueMap.get("bank_cardbill_activity")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("提        示", getContentInfo(false,
					(String) valueMap.get("bank_cardbill_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// Also passes getMoney straight to getMap without the getContentInfo wrapper.
			addMap(
					list,
					getMap("可分期金额", getMoney(
							(String) valueMap.get("bank_cardbill_moneytype"),
							(String) valueMap.get("bank_cardbill_permitsepmoney"),
							(String) valueMap.get("bank_cardbill_unit")),
							"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01004")) {
			// Credit card repayment scene; fields come from bank_cardclear_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_cardclear_bankname"));
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_cardclear_bankname"));

			valueMap.put("view_logo_title_name", "信用卡还款");

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_cardclear_owner"),
					(String) valueMap.get("bank_cardclear_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_cardclear_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("交易类型", getContentInfo(true,
					(String) valueMap.get("bank_cardclear_type")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// Here the bill period is built by getTime from a date and a time. The 01003 branch
			// shows its bill period as a single plain value instead.
			addMap(list, getMap("账        期", getTime(
					(String) valueMap.get("bank_cardclear_date"),
					(String) valueMap.get("bank_cardclear_time")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 账单月份
			addMap(list, getMap("账单月份", getContentInfo(true,
					(String) valueMap.get("bank_cardclear_month")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 还款时间
			addMap(list, getMap("还款时间", getTime(
					(String) valueMap.get("bank_cardclear_replydate"),
					(String) valueMap.get("bank_cardclear_replytime")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// 还款状态
			addMap(list, getMap("还款状态", getContentInfo(true,
					(String) valueMap.get("bank_cardclear_state")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// Single amounts in this branch use bank_cardclear_moneytype and bank_cardclear_unit.
			// Only the repayment amount row also reads the "2" keys for a second amount.
			addMap(list, getMap("应扣金额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardclear_moneytype"),
					(String) valueMap.get("bank_cardclear_deductmoney"),
					(String) valueMap.get("bank_cardclear_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// 最低还款额
			addMap(list, getMap("最低还款额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardclear_moneytype"),
					(String) valueMap.get("bank_cardclear_lowmoney"),
					(String) valueMap.get("bank_cardclear_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// 还款金额
			addMap(
					list,
					getMap("还款金额", getContentInfoSplit(
							true,
							getContentInfo(
									false,
									getMoney(
											(String) valueMap
													.get("bank_cardclear_moneytype"),
											(String) valueMap
													.get("bank_cardclear_money"),
											(String) valueMap
													.get("bank_cardclear_unit"))),
							getContentInfo(
									false,
									getMoney(
											(String) valueMap
													.get("bank_cardclear_moneytype2"),
											(String) valueMap
													.get("bank_cardclear_money2"),
											(String) valueMap
													.get("bank_cardclear_unit2")))),
							"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// 未还金额
			addMap(list, getMap("未还金额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardclear_moneytype"),
					(String) valueMap.get("bank_cardclear_unpaid"),
					(String) valueMap.get("bank_cardclear_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 余 额
			addMap(list, getMap("余        额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardclear_moneytype"),
					(String) valueMap.get("bank_cardclear_balance"),
					(String) valueMap.get("bank_cardclear_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 可用额度
			addMap(list, getMap("可用额度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardclear_moneytype"),
					(String) valueMap.get("bank_cardclear_creditmoney"),
					(String) valueMap.get("bank_cardclear_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 再次扣款日期
			addMap(list, getMap("再次扣款日期", getContentInfo(true,
					(String) valueMap.get("bank_cardclear_nextdate")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("提        示", getContentInfo(false,
					(String) valueMap.get("bank_cardclear_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01005")) {
			// Refund scene; fields come from bank_carddrawback_*. The title is put before the logo
			// name here; since the two keys differ, the order of these puts does not matter.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_carddrawback_bankname"));
			valueMap.put("view_logo_title_name", "信用卡退款");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_carddrawback_bankname"));

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_carddrawback_owner"),
					(String) valueMap.get("bank_carddrawback_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_carddrawback_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 交 易 号
			addMap(list, getMap("交  易  号", getContentInfo(true,
					(String) valueMap.get("bank_carddrawback_tradenum")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// The refund amount takes its currency and unit from the unsuffixed
			// bank_carddrawback_moneytype and bank_carddrawback_unit.
			addMap(list, getMap("退款金额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_carddrawback_moneytype"),
					(String) valueMap.get("bank_carddrawback_money"),
					(String) valueMap.get("bank_carddrawback_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// 退款时间
			addMap(list, getMap("退款时间", getContentInfo(true,
					(String) valueMap.get("bank_carddrawback_date"),
					(String) valueMap.get("bank_carddrawback_time")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// 消费时间
			addMap(list, getMap("消费时间", getContentInfo(true,
					(String) valueMap.get("bank_carddrawback_consumptiondate")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_carddrawback_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);
		} else if (code.startsWith("01006")) {
			// Credit limit change scene; fields come from bank_cardcredit_*. The single amounts
			// use moneytype1 and unit1.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_cardcredit_bankname"));
			valueMap.put("view_logo_title_name", "额度调整");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_cardcredit_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_cardcredit_owner"),
					(String) valueMap.get("bank_cardcredit_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_cardcredit_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 日 期
			addMap(list, getMap("日        期", getContentInfo(true,
					(String) valueMap.get("bank_cardcredit_date")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 原 额 度
			addMap(list, getMap("原  额  度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardcredit_moneytype1"),
					(String) valueMap.get("bank_cardcredit_money"),
					(String) valueMap.get("bank_cardcredit_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 新 额 度
			addMap(list, getMap("新  额  度", getContentInfoSplit(true,
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardcredit_moneytype1"),
							(String) valueMap
									.get("bank_cardcredit_newcreditmoney1"),
							(String) valueMap.get("bank_cardcredit_unit1"))),
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardcredit_moneytype2"),
							(String) valueMap
									.get("bank_cardcredit_newcreditmoney2"),
							(String) valueMap.get("bank_cardcredit_unit2")))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// Withdrawal and available amounts share the currency keys of the original limit, not
			// the "2" keys used by the second new-limit amount.
			addMap(list, getMap("可提现额度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardcredit_moneytype1"),
					(String) valueMap.get("bank_cardcredit_withdrawals"),
					(String) valueMap.get("bank_cardcredit_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("有  效  期", getContentInfo(true,
					(String) valueMap.get("bank_cardcredit_expdate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("可用额度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardcredit_moneytype1"),
					(String) valueMap.get("bank_cardcredit_creditmoney"),
					(String) valueMap.get("bank_cardcredit_unit1"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 提       示
			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_cardcredit_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);
		} else if (code.startsWith("01007")) {
			// Overdue credit card scene; fields come from bank_cardexpire_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_cardexpire_bankname"));
			valueMap.put("view_logo_title_name", "信用卡逾期");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_cardexpire_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_cardexpire_owner"),
					(String) valueMap.get("bank_cardexpire_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_cardexpire_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 账单月份
			addMap(list, getMap("账单月份", getContentInfo(true,
					(String) valueMap.get("bank_cardexpire_month")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 日 期
			addMap(list, getMap("日        期", getContentInfo(true,
					(String) valueMap.get("bank_cardexpire_date")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 欠 款
			addMap(list, getMap("欠        款", getContentInfoSplit(true,
					getContentInfo(false, getMoney(
							(String) valueMap
									.get("bank_cardexpire_moneytype1"),
							(String) valueMap.get("bank_cardexpire_money1"),
							(String) valueMap.get("bank_cardexpire_unit1"))),
					getContentInfo(false, getMoney(
							(String) valueMap
									.get("bank_cardexpire_moneytype2"),
							(String) valueMap.get("bank_cardexpire_money2"),
							(String) valueMap.get("bank_cardexpire_unit2")))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// 逾期天数
			addMap(list, getMap("逾期天数", getContentInfo(true,
					(String) valueMap.get("bank_cardexpire_days")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// Passes getMoney straight to getMap without the getContentInfo wrapper; the account
			// balance row below does the same.
			addMap(list, getMap("逾期金额", getMoney(
					(String) valueMap.get("bank_cardexpire_moneytype"),
					(String) valueMap.get("bank_cardexpire_overduemoney"),
					(String) valueMap.get("bank_cardexpire_unit")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("最低还款额", getContentInfoSplit(true,
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardexpire_moneytype1"),
							(String) valueMap.get("bank_cardexpire_lowmoney"),
							(String) valueMap.get("bank_cardexpire_unit1"))),
					getContentInfo(false, getMoney(
							(String) valueMap.get("bank_cardexpire_moneytype2"),
							(String) valueMap.get("bank_cardexpire_lowmoney2"),
							(String) valueMap.get("bank_cardexpire_unit2")))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// 最后还款日
			addMap(list, getMap("最后还款日", getContentInfo(true,
					(String) valueMap.get("bank_cardexpire_deadline")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// 账户余额
			addMap(list, getMap("账户余额", getMoney(
					(String) valueMap.get("bank_cardexpire_moneytype1"),
					(String) valueMap.get("bank_cardexpire_balance"),
					(String) valueMap.get("bank_cardexpire_unit1")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_cardexpire_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);
		} else if (code.startsWith("01008")) {
			// Salary scene; fields come from bank_salary_*. Every amount shares
			// bank_salary_moneytype and bank_salary_unit.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_salary_bankname"));
			valueMap.put("view_logo_title_name", "工资单");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_salary_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_salary_owner"),
					(String) valueMap.get("bank_salary_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_salary_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("公        司", getContentInfo(true,
					(String) valueMap.get("bank_salary_company")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// The name is shown as read. Only the card number in the account row goes through
			// getContentWithStar.
			addMap(list, getMap("姓        名", getContentInfo(true,
					(String) valueMap.get("bank_salary_name")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("工  资  月", getContentInfo(true,
					(String) valueMap.get("bank_salary_month")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("基本工资", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_salary_moneytype"),
					(String) valueMap.get("bank_salary_basicmoney"),
					(String) valueMap.get("bank_salary_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("奖        金", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_salary_moneytype"),
					(String) valueMap.get("bank_salary_bonus"),
					(String) valueMap.get("bank_salary_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("实发工资", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_salary_moneytype"),
					(String) valueMap.get("bank_salary_pay"),
					(String) valueMap.get("bank_salary_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01009")) {
			// Instalment scene; fields come from bank_cardsep_*. Every amount in this branch
			// shares bank_cardsep_moneytype and bank_cardsep_unit.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_cardsep_bankname"));
			valueMap.put("view_logo_title_name", "分期付款");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_cardsep_bankname"));

			// Built from bank_cardsep_curmoney1 and shown later as "账单金额". The "本期还款" row reads
			// bank_cardsep_curmoney with no suffix, so the two rows draw on different keys.
			String curmoney = getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_curmoney1"),
					(String) valueMap.get("bank_cardsep_unit")));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_cardsep_owner"),
					(String) valueMap.get("bank_cardsep_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_cardsep_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("时        间", getTime(
					(String) valueMap.get("bank_cardsep_date"),
					(String) valueMap.get("bank_cardsep_time")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("账单月份", getContentInfo(false,
					(String) valueMap.get("bank_cardsep_month")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("贷款类型", getContentInfo(false,
					(String) valueMap.get("bank_cardsep_type")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// 分期状态
			addMap(list, getMap("分期状态", getContentInfo(false,
					(String) valueMap.get("bank_cardsep_sepstate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 总 金 额
			addMap(list, getMap("总  金  额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_totalamount"),
					(String) valueMap.get("bank_cardsep_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("分期期数", getContentInfo(false,
					(String) valueMap.get("bank_cardsep_sepcount")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("每期本金", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_moneypersep"),
					(String) valueMap.get("bank_cardsep_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 手 续 费
			addMap(list,
					getMap("手  续  费", getContentInfoSplit(true, getContentInfo(
							false, getMoney(
									(String) valueMap
											.get("bank_cardsep_moneytype"),
									(String) valueMap
											.get("bank_cardsep_feepersep"),
									(String) valueMap.get("bank_cardsep_unit"))),
							getContentInfo(
									false,
									getMoney(
											(String) valueMap
													.get("bank_cardsep_moneytype"),
											(String) valueMap
													.get("bank_cardsep_totalfee"),
											(String) valueMap
													.get("bank_cardsep_unit")))),
							"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// 分期金额
			addMap(list, getMap("分期金额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_sepmoney"),
					(String) valueMap.get("bank_cardsep_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 费率
			addMap(list, getMap("费        率", getContentInfo(false,
					(String) valueMap.get("bank_cardsep_rate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// The bill date is passed through getContentInfo as is, not through getTime.
			addMap(list, getMap("账单时间", getContentInfo(false,
					(String) valueMap.get("bank_cardsep_billdate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 本期还款金额
			addMap(list, getMap("本期还款", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_curmoney"),
					(String) valueMap.get("bank_cardsep_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("本期本金", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_curprincipal"),
					(String) valueMap.get("bank_cardsep_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("本期手续费", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_curfee"),
					(String) valueMap.get("bank_cardsep_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// "剩余应还款" reads bank_cardsep_balance. The next row, "剩余还款额", reads
			// bank_cardsep_remainmoney1, so these are two distinct values.
			addMap(list, getMap("剩余应还款", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_balance"),
					(String) valueMap.get("bank_cardsep_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("剩余还款额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_remainmoney1"),
					(String) valueMap.get("bank_cardsep_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("剩余最低还款额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_cardsep_moneytype"),
					(String) valueMap.get("bank_cardsep_remainlowmoney1"),
					(String) valueMap.get("bank_cardsep_unit"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// 本期日期
			addMap(list, getMap("本期日期", getContentInfo(true,
					(String) valueMap.get("bank_cardsep_curdate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 新 额 度
			addMap(list, getMap("新  额  度", getContentInfo(true,
					(String) valueMap.get("bank_cardsep_newcreditmoney")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// 固定额度
			addMap(list, getMap("固定额度", getContentInfo(true,
					(String) valueMap.get("bank_cardsep_fixedline")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// Reuses the curmoney string built at the start of this branch.
			addMap(list, getMap("账单金额", curmoney, "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			// 有 效 期
			addMap(list, getMap("有  效  期", getContentInfo(true,
					(String) valueMap.get("bank_cardsep_expdate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("提        示", getContentInfo(false,
					(String) valueMap.get("bank_cardsep_warning")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01010")) {
			// Transaction failure scene; fields come from bank_transactionfailure_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_transactionfailure_bankname"));
			valueMap.put("view_logo_title_name", "交易失败");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_transactionfailure_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_transactionfailure_owner"),
					(String) valueMap.get("bank_transactionfailure_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_transactionfailure_cardnum"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// 交 易 号
			addMap(list, getMap("交  易  号", getContentInfo(true,
					(String) valueMap.get("bank_transactionfailure_tradenum")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// The counterparty row carries only the name. The 01001 branch adds bank, card name
			// and a starred number to its counterparty row.
			addMap(list, getMap("交  易  方", getContentInfo(true,
					(String) valueMap.get("bank_transactionfailure_sidename")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("时        间", getTime(
					(String) valueMap.get("bank_transactionfailure_date"),
					(String) valueMap.get("bank_transactionfailure_time")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("类        型", getContentInfo(true,
					(String) valueMap.get("bank_transactionfailure_type")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("原        因", getContentInfo(true,
					(String) valueMap.get("bank_transactionfailure_reason")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("金        额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_transactionfailure_moneytype"),
					(String) valueMap.get("bank_transactionfailure_money"),
					(String) valueMap.get("bank_transactionfailure_unit"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("手  续  费", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_transactionfailure_moneytype"),
					(String) valueMap.get("bank_transactionfailure_fee"),
					(String) valueMap.get("bank_transactionfailure_unit"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("余        额", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_transactionfailure_moneytype"),
					(String) valueMap.get("bank_transactionfailure_balance"),
					(String) valueMap.get("bank_transactionfailure_unit"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("剩余额度", getContentInfo(false, getMoney(
					(String) valueMap.get("bank_transactionfailure_moneytype"),
					(String) valueMap.get("bank_transactionfailure_creditmoney"),
					(String) valueMap.get("bank_transactionfailure_unit"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_transactionfailure_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01011")) {
			// Loan bill scene; fields come from bank_loanbill_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_loanbill_bankname"));
			valueMap.put("view_logo_title_name", "贷款账单");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_loanbill_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			// 账户
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_loanbill_owner"),
					getContentWithStar((String) valueMap.get("bank_loanbill_cardnum"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// 合同号
			addMap(list, getMap("合  同  号", getContentInfo(true,
					(String) valueMap.get("bank_loanbill_contractnum")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("贷款类型", getContentInfo(true,
					(String) valueMap.get("bank_loanbill_type")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("贷款日期", getContentInfo(true,
					(String) valueMap.get("bank_loanbill_loandate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("本        金", getMoney("",
					(String) valueMap.get("bank_loanbill_principal"),
					(String) valueMap.get("bank_loanbill_unit")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// Interest and difference pass getMoney straight to getMap. From the "本期需还贷款" row
			// onward, amounts use the getContentInfo(false, ...) wrapper.
			addMap(list, getMap("利        息", getMoney((String) valueMap
					.get("bank_loanbill_moneytype"), (String) valueMap
					.get("bank_loanbill_interest"), (String) valueMap
					.get("bank_loanbill_unit")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("差        额", getMoney((String) valueMap
					.get("bank_loanbill_moneytype"), (String) valueMap
					.get("bank_loanbill_difference"), (String) valueMap
					.get("bank_loanbill_unit")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// 账期
			addMap(list, getMap("账        期", getTime(
					(String) valueMap.get("bank_loanbill_date"),
					(String) valueMap.get("bank_loanbill_time")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("本期需还贷款", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanbill_moneytype"), (String) valueMap
					.get("bank_loanbill_money"), (String) valueMap
					.get("bank_loanbill_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("管  理  费", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanbill_moneytype"), (String) valueMap
					.get("bank_loanbill_managementfee"), (String) valueMap
					.get("bank_loanbill_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("本期共计应还", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanbill_moneytype"), (String) valueMap
					.get("bank_loanbill_curtotalmoney"), (String) valueMap
					.get("bank_loanbill_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("实扣金额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanbill_moneytype"), (String) valueMap
					.get("bank_loanbill_realbucklemoney"), (String) valueMap
					.get("bank_loanbill_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("余        额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanbill_moneytype"), (String) valueMap
					.get("bank_loanbill_balance"), (String) valueMap
					.get("bank_loanbill_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_loanbill_warning")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01012")) {

			// Points scene. The spaces inside the title are passed as written.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_point_bankname"));
			valueMap.put("view_logo_title_name", "积     分");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_point_bankname"));

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_point_owner"),
					(String) valueMap.get("bank_point_cardname"),
					getContentWithStar((String) valueMap.get("bank_point_cardnum"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			// The time row joins date and time through getContentInfo rather than getTime. Its
			// formatting therefore follows getContentInfo, not the getTime rows of the other
			// scenes.
			addMap(list, getMap("时        间", getContentInfo(true,
					(String) valueMap.get("bank_point_date"),
					(String) valueMap.get("bank_point_time")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// Point values are shown without getMoney, so no currency or unit is attached to them.
			addMap(list, getMap("消费积分", getContentInfo(true,
					(String) valueMap.get("bank_point_consumepoint")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("新增积分", getContentInfo(true,
					(String) valueMap.get("bank_point_newpoint")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("可用积分", getContentInfo(true,
					(String) valueMap.get("bank_point_point")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// There are three due-date and due-point pairs, keyed 1 to 3. Each date row sits
			// directly above its point row.
			addMap(list, getMap("第一到期日期", getContentInfo(true,
					(String) valueMap.get("bank_point_date1")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("第一到期积分", getContentInfo(true,
					(String) valueMap.get("bank_point_duepoint1")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("第二到期日期", getContentInfo(true,
					(String) valueMap.get("bank_point_date2")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("第二到期积分", getContentInfo(true,
					(String) valueMap.get("bank_point_duepoint2")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("第三到期日期", getContentInfo(true,
					(String) valueMap.get("bank_point_date3")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("第三到期积分", getContentInfo(true,
					(String) valueMap.get("bank_point_duepoint3")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_point_warning")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01013")) {
			// Reward scene. The account row joins only the card name and the starred number, with
			// no owner.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_reward_bankname"));
			valueMap.put("view_logo_title_name", "刷卡奖励");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_reward_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_reward_cardname"),
					getContentWithStar((String) valueMap.get("bank_reward_cardnum"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("奖励类型", getContentInfo(true,
					(String) valueMap.get("bank_reward_type")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// 金 额
			addMap(list, getMap("奖励金额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_reward_moneytype"), (String) valueMap
					.get("bank_reward_money"), (String) valueMap
					.get("bank_reward_unit"))), "#1a1a1a", "#191919", leftcolor,
					"#ffffff"));
			addMap(list, getMap("到账日期", getContentInfo(true,
					(String) valueMap.get("bank_reward_date")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("有  效  期", getContentInfo(true,
					(String) valueMap.get("bank_reward_expdate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_reward_warning")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01014")) {
			// Loan disbursement scene; fields come from bank_loanextend_*. The verification code
			// row is placed first.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_loanextend_bankname"));
			valueMap.put("view_logo_title_name", "贷款发放");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_loanextend_bankname"));

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap("验  证  码", getContentInfo(true, (String) valueMap
					.get("bank_loanextend_verifycode")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_owner"),
					getContentWithStar((String) valueMap
							.get("bank_loanextend_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("合  同  号", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_contractnum")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("贷款类型", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_type")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("发放日期", getTime(
					(String) valueMap.get("bank_loanextend_date"),
					(String) valueMap.get("bank_loanextend_time")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("贷款金额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanextend_moneytype"), (String) valueMap
					.get("bank_loanextend_money"), (String) valueMap
					.get("bank_loanextend_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("期        限", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_deadline")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("到  期  日", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_expirydate")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("密码标记", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_verifyid")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("利        率", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_rate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("还款方式", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_methods")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("每期还款额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanextend_moneytype"), (String) valueMap
					.get("bank_loanextend_eachrepayment"), (String) valueMap
					.get("bank_loanextend_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("每期截止", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_eachdeadline")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("首次还款额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanextend_moneytype"), (String) valueMap
					.get("bank_loanextend_firstrepayment"), (String) valueMap
					.get("bank_loanextend_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("首次截止", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_firstdeadline")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_loanextend_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01015")) {
			// Reminder service scene; fields come from bank_reminderservice_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_reminderservice_bankname"));
			valueMap.put("view_logo_title_name", "提醒服务");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_reminderservice_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap("验  证  码", getContentInfo(true, (String) valueMap
					.get("bank_reminderservice_verifycode")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_reminderservice_owner"),
					(String) valueMap.get("bank_reminderservice_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_reminderservice_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("时        间", getTime(
					(String) valueMap.get("bank_reminderservice_date"),
					(String) valueMap.get("bank_reminderservice_time")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("服务名称", getContentInfo(true,
					(String) valueMap.get("bank_reminderservice_servicename")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("免服务费时间",
					getContentInfo(true, (String) valueMap
							.get("bank_reminderservice_freeperiod_servicefee")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// This is the only amount row wrapped in getContentInfo(true, ...). All other amount
			// wrappers pass false.
			addMap(list, getMap("起点通知金额", getContentInfo(true, getMoney(
					(String) valueMap.get("bank_reminderservice_moneytype"),
					(String) valueMap.get("bank_reminderservice_startingamount"),
					(String) valueMap.get("bank_reminderservice_unit"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("状        态", getContentInfo(true,
					(String) valueMap.get("bank_reminderservice_type")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("渠        道", getContentInfo(true,
					(String) valueMap.get("bank_reminderservice_channel")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// Service fee and account balance pass getMoney straight to getMap, without a
			// getContentInfo wrapper.
			addMap(list, getMap("服  务  费", getMoney((String) valueMap
					.get("bank_reminderservice_moneytype"), (String) valueMap
					.get("bank_reminderservice_servicefee"), (String) valueMap
					.get("bank_reminderservice_unit")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("免  费  期", getContentInfo(true,
					(String) valueMap.get("bank_reminderservice_freetrial")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("手  机  号", getContentInfo(true,
					(String) valueMap.get("bank_reminderservice_phonenum")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("账户余额", getMoney((String) valueMap
					.get("bank_reminderservice_moneytype"), (String) valueMap
					.get("bank_reminderservice_balance"), (String) valueMap
					.get("bank_reminderservice_unit")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("到  期  日", getContentInfo(true,
					(String) valueMap.get("bank_reminderservice_expirydate")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("失败原因", getContentInfo(true,
					(String) valueMap.get("bank_reminderservice_reason")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_reminderservice_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01016")) {
			// Card activation scene; fields come from bank_cardactivation_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_cardactivation_bankname"));
			valueMap.put("view_logo_title_name", "信用卡启用");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_cardactivation_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_cardactivation_owner"),
					(String) valueMap.get("bank_cardactivation_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_cardactivation_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("状        态", getContentInfo(true,
					(String) valueMap.get("bank_cardactivation_state")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// This is the only place where a getTime result goes through getContentInfo, here with
			// the flag true.
			addMap(list, getMap("开卡日期", getContentInfo(true, getTime(
					(String) valueMap.get("bank_cardactivation_enableddate"),
					(String) valueMap.get("bank_cardactivation_enabledtime"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("账  单  日", getContentInfo(true,
					(String) valueMap.get("bank_cardactivation_date")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("还  款  日", getContentInfo(true,
					(String) valueMap.get("bank_cardactivation_replydate")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("信用额度", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardactivation_moneytype"), (String) valueMap
					.get("bank_cardactivation_creditmoney"), (String) valueMap
					.get("bank_cardactivation_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("有  效  期", getContentInfo(true,
					(String) valueMap.get("bank_cardactivation_expdate")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);
		} else if (code.startsWith("01017")) {
			// Loan repayment scene; fields come from bank_loanrepayment_*. Every amount shares one
			// currency key and one unit key.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_loanrepayment_bankname"));
			valueMap.put("view_logo_title_name", "贷款还款");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_loanrepayment_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_loanrepayment_owner"),
					(String) valueMap.get("bank_loanrepayment_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_loanrepayment_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("合  同  号", getContentInfo(true,
					(String) valueMap.get("bank_loanrepayment_contractnum")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("还款周期", getContentInfo(true,
					(String) valueMap.get("bank_loanrepayment_cycle")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("贷款类型", getContentInfo(true,
					(String) valueMap.get("bank_loanrepayment_type")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("还款时间", getTime(
					(String) valueMap.get("bank_loanrepayment_replydate"),
					(String) valueMap.get("bank_loanrepayment_replytime")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("本        金", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanrepayment_moneytype"), (String) valueMap
					.get("bank_loanrepayment_principal"), (String) valueMap
					.get("bank_loanrepayment_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("利        息", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanrepayment_moneytype"), (String) valueMap
					.get("bank_loanrepayment_interest"), (String) valueMap
					.get("bank_loanrepayment_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("实扣利息", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanrepayment_moneytype"), (String) valueMap
					.get("bank_loanrepayment_cutinterest"), (String) valueMap
					.get("bank_loanrepayment_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			// Penalty interest is the only amount in this branch passed to getMap without the
			// getContentInfo wrapper.
			addMap(list, getMap("罚        息", getMoney((String) valueMap
					.get("bank_loanrepayment_moneytype"), (String) valueMap
					.get("bank_loanrepayment_punitiveinterest"), (String) valueMap
					.get("bank_loanrepayment_unit")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("还款金额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanrepayment_moneytype"), (String) valueMap
					.get("bank_loanrepayment_money"), (String) valueMap
					.get("bank_loanrepayment_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("本期应还", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanrepayment_moneytype"), (String) valueMap
					.get("bank_loanrepayment_curmoney"), (String) valueMap
					.get("bank_loanrepayment_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("截止时间", getContentInfo(true,
					(String) valueMap.get("bank_loanrepayment_deadline")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("贷款余额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanrepayment_moneytype"), (String) valueMap
					.get("bank_loanrepayment_balance"), (String) valueMap
					.get("bank_loanrepayment_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("拖欠金额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanrepayment_moneytype"), (String) valueMap
					.get("bank_loanrepayment_arrear"), (String) valueMap
					.get("bank_loanrepayment_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("可用额度", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanrepayment_moneytype"), (String) valueMap
					.get("bank_loanrepayment_creditmoney"), (String) valueMap
					.get("bank_loanrepayment_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_loanrepayment_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);
		} else if (code.startsWith("01018")) {
			// Loan overdue scene; fields come from bank_loanexpire_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_loanexpire_bankname"));
			valueMap.put("view_logo_title_name", "贷款逾期");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_loanexpire_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_loanexpire_owner"),
					(String) valueMap.get("bank_loanexpire_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_loanexpire_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("贷款类型", getContentInfo(true,
					(String) valueMap.get("bank_loanexpire_type")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			// The loan date is shown as a plain value, not built with getTime.
			addMap(list, getMap("贷款时间", getContentInfo(true,
					(String) valueMap.get("bank_loanexpire_date")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("截止时间", getContentInfo(true,
					(String) valueMap.get("bank_loanexpire_deadline")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("逾期天数", getContentInfo(true,
					(String) valueMap.get("bank_loanexpire_days")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("逾期金额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_loanexpire_moneytype"), (String) valueMap
					.get("bank_loanexpire_money"), (String) valueMap
					.get("bank_loanexpire_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("还款有效期", getContentInfo(true,
					(String) valueMap.get("bank_loanexpire_expdate")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("提        示", getContentInfo(true,
					(String) valueMap.get("bank_loanexpire_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);
		} else if (code.startsWith("01019")) {
			// Card balance scene; fields come from bank_cardbalance_*. The second balance, second
			// credit and second withdrawal amounts appear as separate rows using the "2" currency
			// keys, not as split rows.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_cardbalance_bankname"));
			valueMap.put("view_logo_title_name", "卡余额");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_cardbalance_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_cardbalance_owner"),
					(String) valueMap.get("bank_cardbalance_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_cardbalance_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("账户类型", getContentInfo(false,
					(String) valueMap.get("bank_cardbalance_accounttype")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("时        间", getTime(
					(String) valueMap.get("bank_cardbalance_date"),
					(String) valueMap.get("bank_cardbalance_time")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("月        份", getContentInfo(false,
					(String) valueMap.get("bank_cardbalance_month")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));
			addMap(list, getMap("余        额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardbalance_moneytype"), (String) valueMap
					.get("bank_cardbalance_balance"), (String) valueMap
					.get("bank_cardbalance_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("第二余额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardbalance_moneytype2"), (String) valueMap
					.get("bank_cardbalance_balance2"), (String) valueMap
					.get("bank_cardbalance_unit2"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("可用余额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardbalance_moneytype"), (String) valueMap
					.get("bank_cardbalance_availablebalance"), (String) valueMap
					.get("bank_cardbalance_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("可用额度", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardbalance_moneytype"), (String) valueMap
					.get("bank_cardbalance_creditmoney"), (String) valueMap
					.get("bank_cardbalance_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("信用额度", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardbalance_moneytype"), (String) valueMap
					.get("bank_cardbalance_creditlinemoney"), (String) valueMap
					.get("bank_cardbalance_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("第二可用额度", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardbalance_moneytype2"), (String) valueMap
					.get("bank_cardbalance_creditmoney2"), (String) valueMap
					.get("bank_cardbalance_unit2"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("可提现额度", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardbalance_moneytype"), (String) valueMap
					.get("bank_cardbalance_withdrawals"), (String) valueMap
					.get("bank_cardbalance_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("第二可提现额度", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardbalance_moneytype2"), (String) valueMap
					.get("bank_cardbalance_withdrawals2"), (String) valueMap
					.get("bank_cardbalance_unit2"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("冻结余额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardbalance_moneytype"), (String) valueMap
					.get("bank_cardbalance_blockedbalances"), (String) valueMap
					.get("bank_cardbalance_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));
			addMap(list, getMap("提        示", getContentInfo(false,
					(String) valueMap.get("bank_cardbalance_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));
			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);
		} else if (code.startsWith("01020")) {
			// Card service scene. The account row here carries only the starred card number, with
			// no owner or card name.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_cardservice_bankname"));
			valueMap.put("view_logo_title_name", "刷卡服务");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_cardservice_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			// Labels in this branch end with a colon, unlike every other branch. getMap receives
			// them exactly as written.
			addMap(list, getMap("账        号:", getContentInfo(true,
					getContentWithStar((String) valueMap.get("bank_cardservice_cardnum"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("消费商家:", getContentInfo(false,
					(String) valueMap.get("bank_cardservice_businessname")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("消费金额:", getContentInfo(false, getMoney((String) valueMap
					.get("bank_cardservice_moneytype"), (String) valueMap
					.get("bank_cardservice_money"), (String) valueMap
					.get("bank_cardservice_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("优惠折扣:", getContentInfo(false,
					(String) valueMap.get("bank_cardservice_discount")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// All three reply entries share the action "reply_sms" and differ only in their label
			// and send_code.
			List<Map<String, String>> menuList = new ArrayList<Map<String, String>>();
			String sendto = (String) valueMap.get("bank_cardservice_enjoy");
			String sendother = (String) valueMap
					.get("bank_cardservice_enjoyother");
			String unenjoysendto = (String) valueMap
					.get("bank_cardservice_unenjoy");

			// A reply button is added only when isNull reports the value as not null, so menuList
			// can hold zero to three entries. When present, they keep the order: enjoyed, enjoyed
			// other, not enjoyed.
			if (!isNull(sendto)) {
				Map<String, String> repMap = new HashMap<String, String>();
				repMap.put("action", "reply_sms");
				// The button label is the reply code, a space, then the choice text. send_code
				// carries the bare code, so the label can change without changing what is sent.
				repMap.put("btn_name", sendto + " 已享受");
				repMap.put("send_code", sendto);
				menuList.add(repMap);
			}
			if (!isNull(sendother)) {
				Map<String, String> repMap = new HashMap<String, String>();
				repMap.put("action", "reply_sms");
				repMap.put("btn_name", sendother + " 享受其他");
				repMap.put("send_code", sendother);
				menuList.add(repMap);
			}

			if (!isNull(unenjoysendto)) {
				Map<String, String> repMap = new HashMap<String, String>();
				repMap.put("action", "reply_sms");
				repMap.put("btn_name", unenjoysendto + " 未享受");
				repMap.put("send_code", unenjoysendto);
				menuList.add(repMap);
			}

			// menuList is stored even when no button was added, so this key is always present for
			// this scene.
			valueMap.put("view_menu_list", menuList);
			// The second button text is set only in this branch.
			valueMap.put("view_button_two_text", "是否优惠");
			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);
		} else if (code.startsWith("01021")) {

			// Card loss report scene; fields come from bank_reporttheloss_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_reporttheloss_bankname"));

			valueMap.put("view_logo_title_name", "卡挂失");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_reporttheloss_bankname"));

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap(
					"账        号",
					getContentInfo(
							true,
							(String) valueMap.get("bank_reporttheloss_owner"),
							(String) valueMap.get("bank_reporttheloss_cardname"),
							getContentWithStar((String) valueMap
									.get("bank_reporttheloss_cardnum"))),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("状        态", getContentInfo(true,
					(String) valueMap.get("bank_reporttheloss_state")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("挂失时间", getTime(
					(String) valueMap.get("bank_reporttheloss_date"),
					(String) valueMap.get("bank_reporttheloss_time")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("挂失渠道", getContentInfo(false,
					(String) valueMap.get("bank_reporttheloss_channel")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("余        额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_reporttheloss_moneytype"), (String) valueMap
					.get("bank_reporttheloss_balance"), (String) valueMap
					.get("bank_reporttheloss_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("有  效  期", getContentInfo(false,
					(String) valueMap.get("bank_reporttheloss_expdate")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(false,
					(String) valueMap.get("bank_reporttheloss_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01022")) {

			// Queue call scene; fields come from bank_call_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_call_bankname"));
			valueMap.put("view_logo_title_name", "叫号");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_call_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			// Uses the one-argument getContentInfo overload with no flag, unlike the other rows in
			// this branch.
			addMap(list, getMap("业务号码", getContentInfo((String) valueMap
					.get("bank_call_businessnum")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("等候人数", getContentInfo(false,
					(String) valueMap.get("bank_call_waitingmun")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("窗口个数", getContentInfo(false,
					(String) valueMap.get("bank_call_windownum")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(false,
					(String) valueMap.get("bank_call_warning")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);
		} else if (code.startsWith("01023")) {

			// Mobile banking scene; fields come from bank_mobilebanking_*.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_mobilebanking_bankname"));
			valueMap.put("view_logo_title_name", "手机银行");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_mobilebanking_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap("验  证  码", getContentInfo(true, (String) valueMap
					.get("bank_mobilebanking_verifycode")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_mobilebanking_owner"),
					(String) valueMap.get("bank_mobilebanking_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_mobilebanking_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("交  易  方", getContentInfo(true,
					(String) valueMap.get("bank_mobilebanking_sidename"),
					getContentWithStar((String) valueMap
							.get("bank_mobilebanking_sidenum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("交易方手机号",getContentInfo(false,
					(String) valueMap.get("bank_mobilebanking_sidephonenum")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("时        间", getTime(
					(String) valueMap.get("bank_mobilebanking_date"),
					(String) valueMap.get("bank_mobilebanking_time")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("编        号", getContentInfo(false,
					(String) valueMap.get("bank_mobilebanking_number")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("渠        道", getContentInfo(false,
					(String) valueMap.get("bank_mobilebanking_channel")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("操作说明", getContentInfo(false,
					(String) valueMap.get("bank_mobilebanking_operation")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("支付项目", getContentInfo(false,
					(String) valueMap.get("bank_mobilebanking_paymentitem")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("绑定手机号", getContentInfo(false,
					(String) valueMap.get("bank_mobilebanking_bindingphonenum")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// The top-up number goes through getContentWithStar directly, with no getContentInfo
			// wrapper.
			addMap(list, getMap("充值号码", getContentWithStar((String) valueMap
					.get("bank_mobilebanking_phonenum")), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("状        态", getContentInfo(false,
					(String) valueMap.get("bank_mobilebanking_state")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("类        型", getContentInfo(false,
					(String) valueMap.get("bank_mobilebanking_type")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("金        额", getContentInfo(false, getMoney((String) valueMap
					.get("bank_mobilebanking_moneytype"), (String) valueMap
					.get("bank_mobilebanking_money"), (String) valueMap
					.get("bank_mobilebanking_unit"))), "#1a1a1a", "#191919",
					leftcolor, "#ffffff"));

			addMap(list, getMap("验证码标记", getContentInfo(false,
					(String) valueMap.get("bank_mobilebanking_verifyid")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("有效时间", getTime(
					(String) valueMap.get("bank_mobilebanking_effectivedate"),
					(String) valueMap.get("bank_mobilebanking_effectivetime")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(false,
					(String) valueMap.get("bank_call_warning")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			// view_sender_text is set only here and in the 01025 branch, both times from the bank
			// name.
			valueMap.put("view_sender_text",(String) valueMap.get("bank_mobilebanking_bankname"));

			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");

			setDefaultTableView(scene_code, valueMap);

		} else if (code.startsWith("01024")) {

			getBankLeftColor((String) valueMap
					.get("bank_businesshandling_bankname"));
			// Business handling scene. No row list is built and view_list_text is never written by
			// this branch. The view is handed to setDefaultTextView with its own layout string.
			valueMap.put("view_logo_title_name", "业务办理");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_businesshandling_bankname"));

			valueMap.put("View_viewid", "001");
			// This layout string differs from the table layout used by every other matched branch.
			valueMap.put("View_fdes", "H103;B502,11125213;F901");
			// Text view instead of table view; this is the only matched branch that takes this
			// path.
			setDefaultTextView(scene_code, valueMap);

		} else if (code.startsWith("01025")) {

			// Verification code scene; fields come from bank_verifycode_*. The code row is placed
			// first.
			String leftcolor = getBankLeftColor((String) valueMap
					.get("bank_verifycode_bankname"));
			valueMap.put("view_logo_title_name", "验证码");
			valueMap.put("view_default_logo_name",
					(String) valueMap.get("bank_verifycode_bankname"));
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			// This is the only row whose second colour is "#F12727" instead of "#191919". It also
			// calls getContentInfoSplit with a single argument rather than the flag-and-two-values
			// form used elsewhere.
			addMap(list, getMap("验  证  码", getContentInfoSplit((String) valueMap
					.get("bank_verifycode_verifycode")), "#1a1a1a", "#F12727",
					leftcolor, "#ffffff"));

			addMap(list, getMap("验证码类型", getContentInfo(false,
					(String) valueMap.get("bank_verifycode_type")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("有效时间", getTime(
					(String) valueMap.get("bank_verifycode_effectivedate"),
					(String) valueMap.get("bank_verifycode_effectivetime")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// The expiry date is shown as a single plain value, while the effective time above is
			// built by getTime.
			addMap(list, getMap("失效时间", getContentInfo(false,
					(String) valueMap.get("bank_verifycode_disabledate")), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("账        号", getContentInfo(true,
					(String) valueMap.get("bank_verifycode_owner"),
					(String) valueMap.get("bank_verifycode_cardname"),
					getContentWithStar((String) valueMap
							.get("bank_verifycode_cardnum"))), "#1a1a1a",
					"#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("手        机", getContentInfo(true,
					(String) valueMap.get("bank_verifycode_phonenum")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("时        间", getTime(
					(String) valueMap.get("bank_verifycode_date"),
					(String) valueMap.get("bank_verifycode_time")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("验证码标记", getContentInfo(false,
					(String) valueMap.get("bank_verifycode_verifyid")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			addMap(list, getMap("提        示", getContentInfo(false,
					(String) valueMap.get("bank_verifycode_warning")),
					"#1a1a1a", "#191919", leftcolor, "#ffffff"));

			// As in 01023, the sender text is the raw bank name, stored as read from the map.
			valueMap.put("view_sender_text",
					(String) valueMap.get("bank_verifycode_bankname"));
			valueMap.put("view_list_text", list);

			valueMap.put("View_viewid", "001");
			valueMap.put("View_fdes", "H103102;B501,10320013;F905904");
			setDefaultTableView(scene_code, valueMap);

		} else {
			// 未匹配的场景交给默认文本视图处理，并返回 null
			useDefaultTextView(scene_code, valueMap);
			// This assignment runs only after useDefaultTextView has already received the map, so
			// that call still sees it. Reassigning the parameter does not touch the caller's own
			// reference. The caller gets null back and must check for it before using the result.
			valueMap = null;
		}

		return valueMap;
	}

/**
 * Copies the op_ fields of one parsed message into view_ and View_ keys of the same map, for the
 * 02 family of business codes. Nothing is kept between calls; the only field is the shared EXPTIME
 * label.
 */
    /**
     * Fills display fields into valueMap for business codes that begin with 02, choosing one
     * branch by the prefix of bussCode. bussCode must not be null, because startsWith is called on
     * it before anything else. valueMap is written in place, so it must be mutable and must accept
     * null values. view_default_logo_name, the bgColor handed to rows, and code_exptime can all be
     * null. Every op_ value is read through a String cast, so a non-String stored under one of
     * those keys throws ClassCastException. Some branches return valueMap and others return null,
     * so callers should read the results from the map they passed in.
     */
    public Map<String, Object> handerValueMap02(Map<String, Object> valueMap, String bussCode) {
        // 余额
        if (bussCode.startsWith("02001")) {
            // The runs of spaces inside titles and row labels are part of the strings handed on.
            // Collapsing or trimming them changes the text passed to the view.
            valueMap.put("view_title_name", "余     额");
            valueMap.put("view_logo_title_name", "余     额");
            // op_balance_opname is copied as is. If the message has no such key,
            // view_default_logo_name is stored as null.
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_balance_opname"));
            String bgColor = null;

            // Sub-code 02001001 gets "#ffdddc", while 02001002 and 02001003 get "#d4eefd". Any
            // other sub-code, for example 02001009, leaves bgColor null, and that null is passed
            // to every row below. The same three-way choice is repeated in each branch from 02001
            // to 02011, except 02010, which builds no rows.
            if ("02001001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02001002".equals(bussCode) || "02001003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            // A new list is built on every call, so rows from an earlier message never carry over.
            // Rows reach addMap in the order written here, so moving a call moves its row in that
            // sequence.
            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("用        户",
                    getContentInfo(true, (String) valueMap.get("op_balance_phonenum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("时        间",
                    getContentInfo(true, getTime((String) valueMap.get("op_balance_date"),
                            (String) valueMap.get("op_balance_time"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("月        份",
                    getContentInfo(true, (String) valueMap.get("op_balance_month")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // All money rows in this branch reuse op_balance_moneytype and op_balance_unit; only
            // the amount key changes from row to row. A message therefore supplies one moneytype
            // and one unit for every amount shown.
            addMap(view_list_text, getMap("上期余额",
                    getContentInfo(true, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_previousbalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("返还款项",
                    getContentInfo(true, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_returnfrozen"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前话费",
                    getContentInfo(true, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_realcalls"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // From here the money rows pass false to getContentInfo, while the rows above pass
            // true. The flag travels with each row, so keep it when moving a row.
            addMap(view_list_text, getMap("合账账户话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_wholecalls"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("账户总余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_balance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("基本账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_basicbalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_giftbalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("主账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_mainadvance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("副账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_deputyadvance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_realadvance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("未出账话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_unaccount"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("未出帐话费可续用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_continuedunaccount"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_advance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("普通预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_commonadvance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("专用预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_dedicatedadvance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("包年账户预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_yearadvance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("包年账户为出账",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_yearunaccount"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("未缴费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_unpay"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("其它余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_otherbalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_availablebalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("专用余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_dedicatedbalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("待返余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_returnbalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("协议款余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_tagreementbalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("综合赠款余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_totalgrantbalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("组网月租赠款余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_networkgrantbalance"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用协议款额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_tagreementlimit"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用协议款额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_u_tagreementlimit"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余协议款额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_r_tagreementlimit"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用赠款额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_grantlimit"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用赠款额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_u_grantlimit"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余赠款额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_r_grantlimit"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // Usage values such as data, calls and SMS go to getContentInfo exactly as read, with
            // no moneytype or unit attached, unlike the amount rows above.
            addMap(view_list_text, getMap("已用流量",
                    getContentInfo(true, (String) valueMap.get("op_balance_netflowused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余流量",
                    getContentInfo(true, (String) valueMap.get("op_balance_netflowremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余国内流量",
                    getContentInfo(true, (String) valueMap.get("op_balance_p_r_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余省内流量",
                    getContentInfo(true, (String) valueMap.get("op_balance_p_r_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余国内定向流量",
                    getContentInfo(true, (String) valueMap.get("op_balance_p_r_giftdirectional")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余本地拨打",
                    getContentInfo(true, (String) valueMap.get("op_balance_localcallsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余家庭包",
                    getContentInfo(true, (String) valueMap.get("op_balance_familycallsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余语音",
                    getContentInfo(true, (String) valueMap.get("op_balance_callsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余短信",
                    getContentInfo(true, (String) valueMap.get("op_balance_smsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("M值",
                    getContentInfo(true, (String) valueMap.get("op_balance_Mvalue")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可兑换M值",
                    getContentInfo(true, (String) valueMap.get("op_balance_convertibleMvalue")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("历史欠费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_historicalarrears"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The statement and expiry rows take their text straight from the map, without going
            // through getTime.
            addMap(view_list_text, getMap("月结时间",
                    getContentInfo(true, (String) valueMap.get("op_balance_statement")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("余额有效期",
                    getContentInfo(true, (String) valueMap.get("op_balance_expdate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("下次月结时间",
                    getContentInfo(true, (String) valueMap.get("op_balance_nextstatement")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    getContentInfo(true, (String) valueMap.get("op_balance_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("wlan总量",
                    getContentInfo(true, (String) valueMap.get("op_balance_totalwlan")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("wlan已使用",
                    getContentInfo(true, (String) valueMap.get("op_balance_wlanused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("wlan剩余",
                    getContentInfo(true, (String) valueMap.get("op_balance_wlanremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("使用详情",
                    getContentInfo(true, (String) valueMap.get("op_balance_detail")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已透支",
                    getContentInfo(false, getMoney((String) valueMap.get("op_balance_moneytype"),
                            (String) valueMap.get("op_balance_overdraft"),
                            (String) valueMap.get("op_balance_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The finished list replaces any earlier view_list_text in the map.
            // setDefaultTableView is called only after these puts, so it sees this list and the
            // View_ keys, and anything it writes to the same keys takes effect over them.
            valueMap.put("view_list_text", view_list_text);
            // Every table branch writes this same View_viewid and View_fdes pair. Only the
            // text-style branches (02010, 02023002, 02025002, 02013, 02044) put different
            // View_fdes strings.
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            // Returns the same map instance that was passed in, now carrying the view_ and View_
            // keys.
            return valueMap;
        // 缴费充值
        } else if (bussCode.startsWith("02002")) {
            valueMap.put("view_title_name", "缴费充值");
            valueMap.put("view_logo_title_name", "缴费充值");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_recharge_opname"));
            String bgColor = null;

            if ("02002001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02002002".equals(bussCode) || "02002003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            // The user row reads op_recharge_name; the number is shown separately under 充值号码.
            addMap(view_list_text, getMap("用        户",
                    getContentInfo(true, (String) valueMap.get("op_recharge_name")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("月        份",
                    getContentInfo(true, (String) valueMap.get("op_recharge_month")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("充值号码",
                    getContentInfo(true, (String) valueMap.get("op_recharge_phonenum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("原  余  额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_originalbalance"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // getTime's result goes to getMap directly, without the getContentInfo wrapper used by
            // the balance branch's time row.
            addMap(view_list_text, getMap("充值时间", getTime((String) valueMap.get("op_recharge_date"),
                    (String) valueMap.get("op_recharge_time")), "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("充值金额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_rechargeamount"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("实收金额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_actualamount"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("冻结金额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_frozenamount"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_gift"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_advance"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("现  余  额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_balance"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_availablebalance"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("不可用余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_unavailablebalance"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("待返余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_returnbalance"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("历史欠费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_historicalarrears"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前欠费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_arrears"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("累计消费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_cumulativecalls"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("未出账话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_recharge_moneytype"),
                            (String) valueMap.get("op_recharge_unaccount"),
                            (String) valueMap.get("op_recharge_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("有  效  期",
                    getContentInfo(true, (String) valueMap.get("op_recharge_expdate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("积        分",
                    getContentInfo(true, (String) valueMap.get("op_recharge_point")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("充值渠道",
                    getContentInfo(true, (String) valueMap.get("op_recharge_channel")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // Agent name and agent number go into one getContentInfo call, name first and number
            // second.
            addMap(view_list_text, getMap("代  理  商",
                    getContentInfo(true, (String) valueMap.get("op_recharge_agentname"),
                            (String) valueMap.get("op_recharge_agentnum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("网        址",
                    getContentInfo(true, (String) valueMap.get("op_recharge_website")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    getContentInfo(true, (String) valueMap.get("op_recharge_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("充值原因",
                    getContentInfo(true, (String) valueMap.get("op_recharge_reason")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            // Returns null although valueMap has been filled. The fields added by this branch
            // reach the caller only through the map it passed in.
            return null;
        // 流量查询
        } else if (bussCode.startsWith("02003")) {
            valueMap.put("view_title_name", "流     量");
            valueMap.put("view_logo_title_name", "流     量");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_netflow_opname"));
            String bgColor = null;

            if ("02003001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02003002".equals(bussCode) || "02003003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("号        码",
                    getContentInfo(true, (String) valueMap.get("op_netflow_phonenum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The bill time from getTime goes to getMap unwrapped.
            addMap(view_list_text, getMap("账单时间", getTime((String) valueMap.get("op_netflow_date"),
                    (String) valueMap.get("op_netflow_time")), "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // Package name and level are passed together, name first.
            addMap(view_list_text, getMap("套        餐",
                    getContentInfo(true, (String) valueMap.get("op_netflow_packagename"),
                            (String) valueMap.get("op_netflow_level")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The upgrade condition is paired with op_netflow_unit in one call.
            addMap(view_list_text, getMap("升级条件",
                    getContentInfo(true, (String) valueMap.get("op_netflow_upgradecondition"),
                            (String) valueMap.get("op_netflow_unit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("升级套餐",
                    getContentInfo(true, (String) valueMap.get("op_netflow_upgradelevel")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_total_discount")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内免费量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_total_provincialfree")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("实时已用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_netflowrealused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_used")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("累计已用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_u_cumulative")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_remain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("使用情况",
                    getContentInfo(true, (String) valueMap.get("op_netflow_useddegree")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("国内总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用国内",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_u_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余国内",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_r_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用省内",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_u_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余省内",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_r_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("国际漫游流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_u_internationalnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本地总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已使用本地",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_u_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余本地",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_r_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用定向",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_u_giftdirectional")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("定向总量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_giftdirectional")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余定向",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_r_giftdirectional")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用赠送本地",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_u_giftlocal")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余赠送本地",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_r_giftlocal")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐",
                    getContentInfo(true, (String) valueMap.get("op_netflow_phonenetflowname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐总量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_phonenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_u_phonenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflow_r_phonenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用校园",
                    getContentInfo(true, (String) valueMap.get("op_netflow_u_campusnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余校园",
                    getContentInfo(true, (String) valueMap.get("op_netflow_r_campusnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用流量王",
                    getContentInfo(true, (String) valueMap.get("op_netflow_u_netflowking")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余流量王",
                    getContentInfo(true, (String) valueMap.get("op_netflow_r_netflowking")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量王总量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_total_netflowking")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_u_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_r_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("随意玩总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_total_other")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用随意玩",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_u_other")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余随意玩",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_r_other")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐已超收费流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_o_charge")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐已超免费流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_o_free")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流  量  包",
                    getContentInfo(true, (String) valueMap.get("op_netflow_flowname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("3G流量已用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_u_3g")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("3G手机流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_r_3g")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用3G国内",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_u_3gdomestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余3G国内",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_r_3gdomestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用3G省内",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_u_3gprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余3G省内",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_r_3gprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用业务区流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_u_businessdistrict")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余业务区流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_r_businessdistrict")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量总量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量已用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_u_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_r_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐总量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_u_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_r_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("上网卡流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_r_networkcard")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量包已超",
                    getContentInfo(true, (String) valueMap.get("op_netflow_f_overflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // This money row passes getMoney's result straight to getMap, without getContentInfo.
            // The 可视电话资费 row below does the same.
            addMap(view_list_text, getMap("超出资费",
                    getMoney((String) valueMap.get("op_netflow_moneytype"),
                            (String) valueMap.get("op_netflow_overfed"),
                            (String) valueMap.get("op_netflow_unit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("上月已超流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_last_overflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可视电话资费",
                    getMoney((String) valueMap.get("op_netflow_moneytype"),
                            (String) valueMap.get("op_netflow_videophonefed"),
                            (String) valueMap.get("op_netflow_unit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量",
                    getContentInfo(true, (String) valueMap.get("op_netflow_giftprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_netflow_u_gift")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflow_r_gift")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("有  效  期",
                    getContentInfo(true, (String) valueMap.get("op_netflow_expdate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量限额",
                    getContentInfo(true, (String) valueMap.get("op_netflow_netflowlimit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("使用详情",
                    getContentInfo(true, (String) valueMap.get("op_netflow_detail")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("网        址",
                    getContentInfo(true, (String) valueMap.get("op_netflow_website")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    getContentInfo(true, (String) valueMap.get("op_netflow_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            // Returns null; the table fields written above stay in the caller's map.
            return null;
        // 充值提醒
        } else if (bussCode.startsWith("02004")) {
            valueMap.put("view_title_name", "充值提醒");
            valueMap.put("view_logo_title_name", "充值提醒");
            // 02004 codes read op_suspendwarnning_ keys, using that spelling throughout; keys are
            // matched by exact string.
            valueMap.put("view_default_logo_name",
                    (String) valueMap.get("op_suspendwarnning_opname"));
            String bgColor = null;

            if ("02004001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02004002".equals(bussCode) || "02004003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("号        码",
                    getContentInfo(true, (String) valueMap.get("op_suspendwarnning_phonenum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The time row passes getTime's result unwrapped, while the roaming-off and suspend
            // rows further down wrap getTime in getContentInfo.
            addMap(view_list_text, getMap("时        间", getTime(
                    (String) valueMap.get("op_suspendwarnning_date"),
                    (String) valueMap.get("op_suspendwarnning_time")), "#1a1a1a", "#1a1a1a", bgColor,
                    "#ffffff"));
            addMap(view_list_text, getMap("月        份",
                    getContentInfo(true, (String) valueMap.get("op_suspendwarnning_month")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("状        态",
                    getContentInfo(true, (String) valueMap.get("op_suspendwarnning_type")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The monthly rent is wrapped with true, while the other amounts in this branch use
            // false.
            addMap(view_list_text, getMap("月        租",
                    getContentInfo(true, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_rent"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("余        额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_balance"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_realcalls"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前欠费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_arrears"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("未结话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_unaccount"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_availablebalance"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("基本账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_basicbalance"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_giftbalance"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余短信",
                    getContentInfo(true, (String) valueMap.get("op_suspendwarnning_smsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已扣金额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_paid"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用预付金",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_advance"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("透支额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_overdraftlimit"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已  透  支",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_overdraft"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_remaincreditmoney"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The expiry combines a date and a time key through getTime, unlike the plain expdate
            // rows of the other branches.
            addMap(view_list_text, getMap("有  效  期",
                    getTime((String) valueMap.get("op_suspendwarnning_expdate"),
                            (String) valueMap.get("op_suspendwarnning_exptime")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("历史欠费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_historicalarrears"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("下月费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_nextchargefee"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("下月扣费时间",
                    getContentInfo(true, (String) valueMap.get("op_suspendwarnning_nextchargedate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("月结时间",
                    getContentInfo(true, (String) valueMap.get("op_suspendwarnning_statement")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("关闭漫游时间",
                    getContentInfo(true, getTime(
                            (String) valueMap.get("op_suspendwarnning_closelroamingdate"),
                            (String) valueMap.get("op_suspendwarnning_closelroamingtime"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("停机时间",
                    getContentInfo(true, getTime(
                            (String) valueMap.get("op_suspendwarnning_suspenddate"),
                            (String) valueMap.get("op_suspendwarnning_suspendtime"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("停机原因",
                    getContentInfo(true, (String) valueMap.get("op_suspendwarnning_reason")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("需预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_needadvance"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("返还款项",
                    getContentInfo(false, getMoney((String) valueMap.get("op_suspendwarnning_moneytype"),
                            (String) valueMap.get("op_suspendwarnning_returnfrozen"),
                            (String) valueMap.get("op_suspendwarnning_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    getContentInfo(true, (String) valueMap.get("op_suspendwarnning_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            // Returns null, like the 02002 and 02003 branches; the filled map is the only output.
            return null;
        // 业务套餐办理
        } else if (bussCode.startsWith("02005")) {
            // 02005 codes read op_businesshandling_ keys.
            valueMap.put("view_title_name", "业务套餐办理");
            valueMap.put("view_logo_title_name", "业务套餐办理");
            valueMap.put("view_default_logo_name",
                    (String) valueMap.get("op_businesshandling_opname"));
            String bgColor = null;

            if ("02005001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02005002".equals(bussCode) || "02005003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("短号集群网",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_shortnumname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("业务套餐",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_businessname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("短        号",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_shortnum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("状        态",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_state")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("业务资费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_businesshandling_moneytype"),
                            (String) valueMap.get("op_businesshandling_businessrate"),
                            (String) valueMap.get("op_businesshandling_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The call rate is shown as read, not built with getMoney, although the business rate
            // above is.
            addMap(view_list_text, getMap("语音资费",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_callsoverfed")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("生效时间",
                    getContentInfo(true, getTime((String) valueMap.get("op_businesshandling_date"),
                            (String) valueMap.get("op_businesshandling_time"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已  透  支",
                    getContentInfo(false, getMoney((String) valueMap.get("op_businesshandling_moneytype"),
                            (String) valueMap.get("op_businesshandling_overdraft"),
                            (String) valueMap.get("op_businesshandling_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("信用额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_businesshandling_moneytype"),
                            (String) valueMap.get("op_businesshandling_creditmoney"),
                            (String) valueMap.get("op_businesshandling_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_businesshandling_moneytype"),
                            (String) valueMap.get("op_businesshandling_balance"),
                            (String) valueMap.get("op_businesshandling_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("有  效  期",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_expdate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("解冻时间",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_unfreezemonth")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // getMoney receives an empty moneytype here instead of a value from the map; only the
            // amount and unit come from the message. The result goes to getMap without
            // getContentInfo.
            addMap(view_list_text, getMap("解冻金额",
                    getMoney("", (String) valueMap.get("op_businesshandling_unfreezemoney"),
                            (String) valueMap.get("op_businesshandling_unit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("合约时长",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_contractlenth")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("合约开始",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_contractstarttime")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("合约结束",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_contractendtime")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("总  短  信",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_totalsms")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_giftprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    getContentInfo(true, (String) valueMap.get("op_businesshandling_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            // Returns null; results are in valueMap only.
            return null;
        // 服务提示
        } else if (bussCode.startsWith("02006")) {
            // 02006 codes read op_serviceprompt_ keys.
            valueMap.put("view_title_name", "服务提示");
            valueMap.put("view_logo_title_name", "服务提示");
            valueMap.put("view_default_logo_name",
                    (String) valueMap.get("op_serviceprompt_opname"));
            String bgColor = null;

            if ("02006001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02006002".equals(bussCode) || "02006003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            // The bill time here is a single date key, not a date and time pair passed to getTime.
            addMap(view_list_text, getMap("账单时间",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_date")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("协议名称",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_agreementname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("会员类型",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_membertype")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("会员卡号",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_vipnum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("服        务",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_service")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前设置",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_currentsetting")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用积分",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_availablepoint")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("将过期积分",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_duepoint")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // Both gift-call rows pass an empty moneytype to getMoney and hand its result straight
            // to getMap.
            addMap(view_list_text, getMap("赠送话费已到账", getMoney(
                    "", (String) valueMap.get("op_serviceprompt_arrivefreecalls"),
                    (String) valueMap.get("op_serviceprompt_unit")), "#1a1a1a", "#1a1a1a", bgColor,
                    "#ffffff"));
            addMap(view_list_text, getMap("赠送话费未到账", getMoney(
                    "", (String) valueMap.get("op_serviceprompt_unarrivefreecalls"),
                    (String) valueMap.get("op_serviceprompt_unit")), "#1a1a1a", "#1a1a1a", bgColor,
                    "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The expiry is built by getTime from separate date and time keys, then wrapped.
            addMap(view_list_text, getMap("有  效  期",
                    getContentInfo(true, getTime((String) valueMap.get("op_serviceprompt_expdate"),
                            (String) valueMap.get("op_serviceprompt_exptime"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            // Returns null; results are in valueMap only.
            return null;
        // 实时消费
        } else if (bussCode.startsWith("02007")) {
            // 02007 codes read op_realspending_ keys.
            valueMap.put("view_title_name", "实时消费");
            valueMap.put("view_logo_title_name", "实时消费");
            valueMap.put("view_default_logo_name",
                    (String) valueMap.get("op_realspending_opname"));
            String bgColor = null;

            if ("02007001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02007002".equals(bussCode) || "02007003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("集团网内主叫",
                    getContentInfo(true, (String) valueMap.get("op_realspending_groupcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("同事网已用语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_u_workercalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("同事网剩余语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_r_workercalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // Name and number are passed together, name first.
            addMap(view_list_text, getMap("用        户",
                    getContentInfo(true, (String) valueMap.get("op_realspending_name"),
                            (String) valueMap.get("op_realspending_phonenum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The time row passes getTime's result unwrapped.
            addMap(view_list_text, getMap("时        间",
                    getTime((String) valueMap.get("op_realspending_date"),
                            (String) valueMap.get("op_realspending_time")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("月        份",
                    getContentInfo(true, (String) valueMap.get("op_realspending_month")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前套餐",
                    getContentInfo(true, (String) valueMap.get("op_realspending_packagename")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前欠费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_arrears"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("实时话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_realcalls"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("总  短  信",
                    getContentInfo(true, (String) valueMap.get("op_realspending_totalsms")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用短信",
                    getContentInfo(true, (String) valueMap.get("op_realspending_smsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余短信",
                    getContentInfo(true, (String) valueMap.get("op_realspending_smsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("短信包总量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_smsbag")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("短信包已使用",
                    getContentInfo(true, (String) valueMap.get("op_realspending_smsbagused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("短信包剩余",
                    getContentInfo(true, (String) valueMap.get("op_realspending_smsbagremian")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("总  彩  信",
                    getContentInfo(true, (String) valueMap.get("op_realspending_totalmms")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已使用彩信",
                    getContentInfo(true, (String) valueMap.get("op_realspending_mmsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余彩信",
                    getContentInfo(true, (String) valueMap.get("op_realspending_MMSremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("总  流  量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_totalnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本次流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_netflowrealused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_netflowused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_netflowremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐国内流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_p_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用国内流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_p_u_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余国内流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_p_r_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐省内流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_p_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用省内流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_p_u_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余省内流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_p_r_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余3G国内",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_r_3gdomestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余长市漫语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_r_longlocalroamingcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("闲时流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用闲时流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_u_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余闲时流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_r_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量数",
                    getContentInfo(true, (String) valueMap.get("op_realspending_p_giftnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余赠送流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_p_r_giftnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量叠加包总量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_u_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_r_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量加油包总量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_refuel")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量加油包已使用",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_u_refuel")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量加油包剩余",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_r_refuel")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已超流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_overnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已超流量费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_netflowoverfee"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("累计流量费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_totalnetflowmoney"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("总  语  音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_totalcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_callsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_callsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("亲情网省内语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_provincialfamilycalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用亲情网语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_u_provincialfamilycalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余亲情网语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_r_provincialfamilycalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本地语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_localcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用本地语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_u_localcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余本地语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_r_localcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐赠送语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_freecalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已使用套餐赠送语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_freecallsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余套餐赠送语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_freecallsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("超出语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_overcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐内包含飞信",
                    getContentInfo(true, (String) valueMap.get("op_realspending_fetion")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("飞信已使用",
                    getContentInfo(true, (String) valueMap.get("op_realspending_fetionused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("飞信剩余",
                    getContentInfo(true, (String) valueMap.get("op_realspending_fetionremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("wlan剩余",
                    getContentInfo(true, (String) valueMap.get("op_realspending_wlanremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("wlan总量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_totalwlan")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量套餐",
                    getContentInfo(true, (String) valueMap.get("op_realspending_flowname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量套餐总量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_all")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_used")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_realspending_f_remain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("语音资费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_callsoverfed"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The data-rate amount is wrapped with true, while the call-rate amount just above
            // uses false.
            addMap(view_list_text, getMap("流量资费",
                    getContentInfo(true, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_netflowoverfed"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用兑换流量",
                    getContentInfo(true, (String) valueMap.get("op_realspending_convertiblenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("兑换语音",
                    getContentInfo(true, (String) valueMap.get("op_realspending_varycalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("总M多媒体",
                    getContentInfo(true, (String) valueMap.get("op_realspending_totalmultimedia")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用M多媒体",
                    getContentInfo(true, (String) valueMap.get("op_realspending_multimediaused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余M多媒体",
                    getContentInfo(true, (String) valueMap.get("op_realspending_remainmultimedia")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("总  文  本",
                    getContentInfo(true, (String) valueMap.get("op_realspending_totaltext")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用文本",
                    getContentInfo(true, (String) valueMap.get("op_realspending_textused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余文本",
                    getContentInfo(true, (String) valueMap.get("op_realspending_remaintext")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("总可视电话",
                    getContentInfo(true, (String) valueMap.get("op_realspending_totalvisualphone")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用可视电话",
                    getContentInfo(true, (String) valueMap.get("op_realspending_visualphoneused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余可视电话",
                    getContentInfo(true, (String) valueMap.get("op_realspending_remainvisualphone")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量普通预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_netflowadvance"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量专用预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_netflowdedicatedadvance"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_balance"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用预付金",
                    getContentInfo(false, getMoney((String) valueMap.get("op_realspending_moneytype"),
                            (String) valueMap.get("op_realspending_availableadvance"),
                            (String) valueMap.get("op_realspending_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("升级套餐",
                    getContentInfo(true, (String) valueMap.get("op_realspending_upgradelevel")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("下月生效语音套餐",
                    getContentInfo(true, (String) valueMap.get("op_realspending_effectnextmonth_calls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐详情",
                    getContentInfo(true, (String) valueMap.get("op_realspending_particular")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    getContentInfo(true, (String) valueMap.get("op_realspending_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            // Returns null; results are in valueMap only.
            return null;
        // 国际漫游
        } else if (bussCode.startsWith("02008")) {
            // 02008 codes read op_internationalroaming_ keys.
            valueMap.put("view_title_name", "国际漫游");
            valueMap.put("view_logo_title_name", "国际漫游");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_internationalroaming_opname"));
            String bgColor = null;

            if ("02008001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02008002".equals(bussCode) || "02008003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("开通时间",
                    getContentInfo(true, (String) valueMap.get("op_internationalroaming_opendate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // Keys ending in _arr go through getContentInfo2 instead of getContentInfo. Keep that
            // pairing when adding another _arr field.
            addMap(view_list_text, getMap("开通业务",
                    getContentInfo2(true, (String) valueMap.get("op_internationalroaming_openbusiness_arr")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("默认开通",
                    getContentInfo2(true,
                            (String) valueMap.get("op_internationalroaming_acquiesceopenbusiness_arr")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("关闭时间",
                    getContentInfo(true, (String) valueMap.get("op_internationalroaming_closedate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("关闭业务",
                    getContentInfo2(true, (String) valueMap.get("op_internationalroaming_closebusiness_arr")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("信用额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_internationalroaming_moneytype"),
                            (String) valueMap.get("op_internationalroaming_creditmoney"),
                            (String) valueMap.get("op_internationalroaming_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可选网络",
                    getContentInfo2(true, (String) valueMap.get("op_internationalroaming_network_arr")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The local and mainland call rates are shown as read, while the answer, SMS and data
            // rates below are built with getMoney.
            addMap(view_list_text, getMap("拨叫当地",
                    getContentInfo(true, (String) valueMap.get("op_internationalroaming_calllocaloverfed")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("拨叫大陆",
                    getContentInfo(true, (String) valueMap.get("op_internationalroaming_calldomesticoverfed")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("接听资费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_internationalroaming_moneytype"),
                            (String) valueMap.get("op_internationalroaming_answeroverfed"),
                            (String) valueMap.get("op_internationalroaming_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("短信资费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_internationalroaming_moneytype"),
                            (String) valueMap.get("op_internationalroaming_smsoverfed"),
                            (String) valueMap.get("op_internationalroaming_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("数据资费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_internationalroaming_moneytype"),
                            (String) valueMap.get("op_internationalroaming_netflowoverfed"),
                            (String) valueMap.get("op_internationalroaming_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The video-call rate is shown as read here, whereas the 02003 branch builds its
            // video-call rate with getMoney.
            addMap(view_list_text, getMap("可视电话资费",
                    getContentInfo(true, (String) valueMap.get("op_internationalroaming_videophonefed")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            // Returns null, while the 02009 branch below returns the map. Callers that check the
            // return value see different outcomes for these two.
            return null;
        // 账单提醒
        } else if (bussCode.startsWith("02009")) {
            // 02009 codes read op_billreminders_ keys. Every amount in this long list shares
            // op_billreminders_moneytype and op_billreminders_unit.
            valueMap.put("view_title_name", "账单提醒");
            valueMap.put("view_logo_title_name", "账单提醒");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_billreminders_opname"));
            String bgColor = null;

            if ("02009001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02009002".equals(bussCode) || "02009003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            // The time row passes getTime's result unwrapped.
            addMap(view_list_text, getMap("时        间", getTime(
                    (String) valueMap.get("op_billreminders_date"),
                    (String) valueMap.get("op_billreminders_time")), "#1a1a1a", "#1a1a1a", bgColor,
                    "#ffffff"));
            addMap(view_list_text, getMap("月        份",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_month")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("号        码",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_phonenum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("话费总额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_totalcharge"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("缴  费  期",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_paymentperiod")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("主账户话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_maincalls"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("副账户1",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_deputy1")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("副账户1话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_deputycalls1"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("副账户2",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_deputy2")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("副账户2话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_deputycalls2"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("新增积分",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_addpoint")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("累积积分",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_totalpoint")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用积分",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_availablepoint")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用积分",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_usedpoint")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余积分",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_remainpoint")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("M值",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_Mvalue")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余M值",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_Mvalueremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可兑换M值",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_convertibleMvalue")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("兑换条件",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_exchangecondition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套        餐",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_packagename")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_packagefee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("上月月结话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_lastmonthcalls"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本月费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_monthfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当天费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_dayfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("最低消费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_minimumcharge"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("最低消费差额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_remainminimumcharge"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐语音总量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_totalcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐语音已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_callsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐语音剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_callsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量套餐",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_netflowname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量套餐月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_netflowrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("来电显示月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_calleridrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("短信套餐月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_smsrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("来电提醒月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_callsremindrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("基本月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_basicrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套  餐  包",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_packagebagname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐包月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_packagebagrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量叠加套餐",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量叠加月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_superpositionrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量叠加包剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_f_r_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("3G流量套餐月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_3gnetflowrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("闲时流量套餐月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_idleprovincialrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("短号集群月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_shortnumrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("短号群聊网月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_groupchatrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("补充业务月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_supplementaryrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("语音套餐月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_callsrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("长话包套餐月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_longcallsrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("漫游包月费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_roamingrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("VPMN月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_vpmnrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机钱包月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_mobilebagrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机邮箱月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_mobileemailrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机电视月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_mobiletvrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("校信通业务费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_campuscalls"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("新闻早晚报包月费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_newsrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("亲情网月租",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_familycallsrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("功  能  费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_functionfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("彩铃业务费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_ringtonerent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("气象通业务费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_weatherrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机阅读资费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_mreadrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐外语音费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_callsoverfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐外上网费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_netflowoverfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐外短彩信费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_messageoverfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("增值业务费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_valueaddedfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("代收业务费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_collectservicefee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("优惠退费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_preferentialrefund"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("新闻早晚报优惠",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_newsfavorable")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("网外主叫",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_out_network_calls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("网内主叫",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_in_network_calls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("网外被叫",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_out_network_called")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("网内被叫",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_in_network_called")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本地网内长途",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_in_network_longcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内漫游费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_provincialroam"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("行业应用上行通信费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_app_upward"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("网内点对点短信费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_out_network_sms"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("联通短信费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_unicom_sms"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("电信短信费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_telecom_sms"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("V网通话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_v_calls"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("固网短信费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_fixed_sms"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("游戏充值费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_gamepay"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐短信总量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_totalsms")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐短信已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_smsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐短信剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_smsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐流量共有",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_totalnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("国内流量总量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_p_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用国内流量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_p_u_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余国内流量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_p_r_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内流量总量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_p_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已使用省内流量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_p_u_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余省内流量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_p_r_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_netflowused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_netflowremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量数",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_p_giftnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余赠送流量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_p_r_giftnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("闲时流量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用闲时流量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_u_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余闲时流量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_r_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_f_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜话优惠包套餐费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_nigthcallsrent"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_f_u_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_f_r_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量可选包剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_f_r_optional")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("彩信总量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_totalmms")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("彩信已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_mmsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("彩信剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_mmsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("V网通话总量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_v_totalcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("V网通话已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_v_callsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("V网通话剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_v_callsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("wlan总量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_totalwlan")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("wlan已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_wlanused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("wlan剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_wlanremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本地语音",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_localcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用本地语音",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_u_localcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余本地语音",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_r_localcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("T网语音总量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_t_totalcalls")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("T网语音已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_t_callsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("T网语音剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_t_callsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("T网流量总量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_t_totalnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("T网流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_t_netflowused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("T网流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_t_netflowremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("畅聊包已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_chatingused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("畅聊包剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_chatingremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("亲情网语音已使用",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_familycallsused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("亲情网语音剩余",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_familycallsremain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("游戏充值点数",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_gamepoint")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("移动梦网下行费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_monternet"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐外wlan资费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_wlanoverfed"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐外流量资费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_netflowoverfed"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本地长途费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_longcallsfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本地通话费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_localcallsfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("漫游通话费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_roamingcallsfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("短  信  费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_smsfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("彩  信  费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_mmsfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("12580信息费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_12580fee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("WLAN费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_wlanfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("宽带费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_broadbandfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("其他费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_otherfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("应扣费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_payable"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已扣费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_paid"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("未扣费用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_unpaid"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("预存话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_advance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送金额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_gift"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("待赠送金额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_unarrivegift"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("下月到账金额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_nextmonthgift"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("普通预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_commonadvance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("专用预存款",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_dedicatedadvance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("未出帐话费可续用",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_continuedunaccount"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("普通账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_commonbalance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("预存余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_advancebalance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可用余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_availablebalance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("待返余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_returnbalance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("专用余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_dedicatedbalance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_balance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送账户余额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_giftbalance"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("待启用金额",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_unenabled"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("历史欠费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_historicalarrears"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("当前欠费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_arrears"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("透支额度",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_overdraftlimit"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用通话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_usecallfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("通话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_callfee"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("返还款项",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_returnfrozen"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可兑换积分",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_convertiblepoint")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("兑换话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_exchange"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("实时话费",
                    getContentInfo(false, getMoney((String) valueMap.get("op_billreminders_moneytype"),
                            (String) valueMap.get("op_billreminders_realcalls"),
                            (String) valueMap.get("op_billreminders_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提     示",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余本地流量",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_r_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐使用详情",
                    getContentInfo(true, (String) valueMap.get("op_billreminders_detail")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            // Unlike the branches from 02002 to 02008, this one returns the filled map.
            return valueMap;
        // 来去电提醒
        } else if (bussCode.startsWith("02010")) {
            // 02010 builds no row list. The caller number, location and count go into their own
            // view_content_ keys instead.
            valueMap.put("view_title_name", "来去电提醒");
            valueMap.put("view_logo_title_name", "来去电提醒");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_callsreminder_opname"));
            // Caller number and location are both wrapped with false.
            valueMap.put("view_content_caller", getContentInfo(false,
                    (String) valueMap.get("op_callsreminder_sidephonenum")));
            valueMap.put("view_content_locate", getContentInfo(false,
                    (String) valueMap.get("op_callsreminder_sideattribution")));
            // The count is stored with the character 次 removed, so "3次" becomes "3".
            // String.replace removes every occurrence, so "1次2次" becomes "12". When isNull flags
            // the value, "1" is stored instead, so view_content_time is never left unset by this
            // branch.
            String frequency = (String) valueMap.get("op_callsreminder_frequency");
            if (!isNull(frequency)) {
                valueMap.put("view_content_time", frequency.replace("次", ""));
            } else {
                valueMap.put("view_content_time", "1");
            }
            valueMap.put("View_viewid", "001");
            // This branch has its own View_fdes string, different from the table branches.
            valueMap.put("View_fdes", "H103102;B506,10326013;F905904");
            // The text-view setup is used because there is no row list to lay out.
            setDefaultTextView(bussCode, valueMap);
            return valueMap;
        // 入网告知
        } else if (bussCode.startsWith("02011")) {
            // 02011 codes read op_accessnotification_ keys, with the three-way bgColor rule.
            valueMap.put("view_title_name", "入网告知");
            valueMap.put("view_logo_title_name", "入网告知");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_accessnotification_opname"));
            String bgColor = null;
            if ("02011001".equals(bussCode)) {
                bgColor = "#ffdddc";
            } else if ("02011002".equals(bussCode) || "02011003".equals(bussCode)) {
                bgColor = "#d4eefd";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            // Name and number are passed together, name first.
            addMap(view_list_text, getMap("用        户",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_name"), (String) valueMap.get("op_accessnotification_phonenum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("业务名称",
                    getContentInfo(false, (String) valueMap.get("op_accessnotification_businessname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐名称",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_packagename")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐内容",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_packagecontent")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("生效时间",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_date")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("含  短  信",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_totalsms")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("含  流  量",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_totalnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // These amount rows are wrapped with true, while the balance row below uses false.
            addMap(view_list_text, getMap("流量资费",
                    getContentInfo(true, getMoney((String) valueMap.get("op_accessnotification_moneytype"),
                            (String) valueMap.get("op_accessnotification_netflowoverfed"),
                            (String) valueMap.get("op_accessnotification_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("预存话费",
                    getContentInfo(true, getMoney((String) valueMap.get("op_accessnotification_moneytype"),
                            (String) valueMap.get("op_accessnotification_advance"),
                            (String) valueMap.get("op_accessnotification_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("扣除套餐费",
                    getContentInfo(true, getMoney((String) valueMap.get("op_accessnotification_moneytype"),
                            (String) valueMap.get("op_accessnotification_deductfee"),
                            (String) valueMap.get("op_accessnotification_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("月最低消费",
                    getContentInfo(true, getMoney((String) valueMap.get("op_accessnotification_moneytype"),
                            (String) valueMap.get("op_accessnotification_mincharge"),
                            (String) valueMap.get("op_accessnotification_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The balance and initial-credit rows pass an empty moneytype to getMoney; only the
            // amount and unit come from the message.
            addMap(view_list_text, getMap("余        额",
                    getContentInfo(false, getMoney("", (String) valueMap.get("op_accessnotification_balance"),
                            (String) valueMap.get("op_accessnotification_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("初始额度",
                    getContentInfo(true, getMoney("", (String) valueMap.get("op_accessnotification_initialcredit"),
                            (String) valueMap.get("op_accessnotification_unit"))),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("初始密码",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_initialpassword")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("有  效  期",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_expdate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("入网时长",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_length")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("入网返还",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_return")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("每月返还",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_monthreturn")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("升级条件",
                    getContentInfo(true, (String) valueMap.get("op_accessnotification_upgradecondition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 查号服务
        } else if (bussCode.startsWith("02014")) {
            valueMap.put("view_title_name", "查号服务");
            valueMap.put("view_logo_title_name", "查号服务");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_directoryassistance_opname"));

            // Here bgColor starts as "#d4eefd" and only the 001 sub-code switches it to "#ffdddc",
            // so it is never null. 02014001 gets "#ffdddc"; 02014002 or 02014099 get "#d4eefd".
            // The order, taxi and later reminder branches use this same two-way form.
            String bgColor = "#d4eefd";

            if ("02014001".equals(bussCode)) {
                bgColor = "#ffdddc";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            // Values here go to getMap unwrapped, without getContentInfo.
            addMap(view_list_text, getMap("名        称",
                    (String) valueMap.get("op_directoryassistance_name"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The number and address rows read the generic keys one_key_call and map_navigation,
            // not op_directoryassistance_ keys. map_navigation also feeds the address rows of
            // 02015 and 02017.
            addMap(view_list_text, getMap("号        码",
                    (String) valueMap.get("one_key_call"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("地        址",
                    (String) valueMap.get("map_navigation"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 订餐服务
        } else if (bussCode.startsWith("02015")) {
            valueMap.put("view_title_name", "订餐服务");
            valueMap.put("view_logo_title_name", "订餐服务");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_ordermeals_opname"));

            String bgColor = "#d4eefd";

            if ("02015001".equals(bussCode)) {
                bgColor = "#ffdddc";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            // Order-style branches from 02015 on pass most values to getMap as read, with no
            // getContentInfo wrapper.
            addMap(view_list_text, getMap("预  订  者",
                    (String) valueMap.get("op_ordermeals_subscriber"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("餐馆名称",
                    (String) valueMap.get("op_ordermeals_name"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("订餐信息",
                    (String) valueMap.get("op_ordermeals_detail"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The meal time comes from getTime over separate date and time keys.
            addMap(view_list_text, getMap("就餐时间", getTime((String) valueMap.get("op_ordermeals_date"),
                    (String) valueMap.get("op_ordermeals_time")), "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("预订状态",
                    (String) valueMap.get("op_ordermeals_state"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("热     线",
                    (String) valueMap.get("op_ordermeals_hotline"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The address comes from the shared map_navigation key, like the 02014 and 02017
            // address rows.
            addMap(view_list_text, getMap("地     址",
                    (String) valueMap.get("map_navigation"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 机票订单
        } else if (bussCode.startsWith("02016")) {
            valueMap.put("view_title_name", "机票订单");
            valueMap.put("view_logo_title_name", "机票订单");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_airticketorder_opname"));

            String bgColor = "#d4eefd";

            if ("02016001".equals(bussCode)) {
                bgColor = "#ffdddc";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            // Passenger name and credential number are passed together, name first.
            addMap(view_list_text, getMap("乘        客",
                    getContentInfo(true, (String) valueMap.get("op_airticketorder_name"), (String) valueMap.get("op_airticketorder_credentialnum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("航        班", (String) valueMap
                    .get("op_airticketorder_flightnum"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The place keys end in _arr_complex and are passed to getMap as read.
            addMap(view_list_text, getMap("出        发", (String) valueMap
                    .get("op_airticketorder_from_place_arr_complex"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("到        达", (String) valueMap
                    .get("op_airticketorder_to_place_arr_complex"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The departure is built by getTime from two keys, while the arrival below is a single
            // raw value.
            addMap(view_list_text, getMap("出发时间", getTime((String) valueMap
                    .get("op_airticketorder_departuredate"), (String) valueMap.get("op_airticketorder_departuretime")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("到达时间",
                    (String) valueMap.get("op_airticketorder_arrivaltime"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 酒店订单
        } else if (bussCode.startsWith("02017")) {
            valueMap.put("view_title_name", "酒店订单");
            valueMap.put("view_logo_title_name", "酒店订单");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_hotelorder_opname"));

            String bgColor = "#d4eefd";

            if ("02017001".equals(bussCode)) {
                bgColor = "#ffdddc";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("酒店名称", (String) valueMap.get("op_hotelorder_hotelname"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("登  记  人", (String) valueMap.get("op_hotelorder_subscriber"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("入住时间", (String) valueMap.get("op_hotelorder_checkindate"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("房        型", (String) valueMap.get("op_hotelorder_roomtype"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("房  间  数", (String) valueMap.get("op_hotelorder_roomnum"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The total price comes from getMoney and goes to getMap unwrapped.
            addMap(view_list_text, getMap("总        价", getMoney(
                    (String) valueMap.get("op_hotelorder_moneytype"),
                    (String) valueMap.get("op_hotelorder_money"),
                    (String) valueMap.get("op_hotelorder_unit")), "#1a1a1a", "#1a1a1a", bgColor,
                    "#ffffff"));
            addMap(view_list_text, getMap("最晚预留时间",
                    (String) valueMap.get("op_hotelorder_reservedtime"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("热        线",
                    (String) valueMap.get("op_hotelorder_hotline"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The address comes from the shared map_navigation key.
            addMap(view_list_text, getMap("地        址",
                    (String) valueMap.get("map_navigation"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 车票订单
        } else if (bussCode.startsWith("02018")) {
            valueMap.put("view_title_name", "车票订单");
            valueMap.put("view_logo_title_name", "车票订单");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_ticketorder_opname"));

            String bgColor = "#d4eefd";

            if ("02018001".equals(bussCode)) {
                bgColor = "#ffdddc";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("订  票  人", (String) valueMap.get("op_ticketorder_operator"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The departure date and time are separate rows here, not joined through getTime.
            addMap(view_list_text, getMap("出发日期",
                    (String) valueMap.get("op_ticketorder_departuredate"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("出发时间",
                    (String) valueMap.get("op_ticketorder_departuretime"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("出        发",
                    (String) valueMap.get("op_ticketorder_departure"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("方        向",
                    (String) valueMap.get("op_ticketorder_destination"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("票        数",
                    (String) valueMap.get("op_ticketorder_ticketquantity"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("订  单  号",
                    (String) valueMap.get("op_ticketorder_ordernum"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("订单状态",
                    (String) valueMap.get("op_ticketorder_state"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    (String) valueMap.get("op_ticketorder_warning"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 景点订单
        } else if (bussCode.startsWith("02019")) {
            valueMap.put("view_title_name", "景点订单");
            valueMap.put("view_logo_title_name", "景点订单");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_scenicspotorder_opname"));

            String bgColor = "#d4eefd";

            if ("02019001".equals(bussCode)) {
                bgColor = "#ffdddc";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("订  单  号", (String) valueMap.get("op_scenicspotorder_ordernum"),
                    "#191919", "#191919", bgColor, "#ffffff"));
            addMap(view_list_text,
                    getMap("订单状态", (String) valueMap.get("op_scenicspotorder_state"),
                            "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text,
                    getMap("景区名称", (String) valueMap.get("op_scenicspotorder_scenicspot"),
                            "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text,
                    getMap("门票类型", (String) valueMap.get("op_scenicspotorder_tickettype"),
                            "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text,
                    getMap("票        数", (String) valueMap.get("op_scenicspotorder_ticketquantity"),
                            "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The unit price comes from getMoney and goes to getMap unwrapped.
            addMap(view_list_text, getMap("单        价",
                    getMoney(
                            (String) valueMap.get("op_scenicspotorder_moneytype"),
                            (String) valueMap.get("op_scenicspotorder_unitprice"),
                            (String) valueMap.get("op_scenicspotorder_unit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text,
                    getMap("游览时间", (String) valueMap.get("op_scenicspotorder_date"),
                            "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text,
                    getMap("兑票地址", (String) valueMap.get("op_scenicspotorder_add"),
                            "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text,
                    getMap("提        示", (String) valueMap.get("op_scenicspotorder_warning"),
                            "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 出租车预订
        } else if (bussCode.startsWith("02021")) {
            valueMap.put("view_title_name", "出租车预订");
            valueMap.put("view_logo_title_name", "出租车预订");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_booktaxis_opname"));

            String bgColor = "#d4eefd";

            if ("02021001".equals(bussCode)) {
                bgColor = "#ffdddc";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text,
                    getMap("车  牌  号", (String) valueMap.get("op_booktaxis_licenseplatenum"),
                            "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("状        态", (String) valueMap.get("op_booktaxis_state"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示", (String) valueMap.get("op_booktaxis_warning"),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 天气预报
        } else if (bussCode.startsWith("02023002")) {
            // This uses the two-argument getContentInfo with false. view_sender below receives the
            // same publisher value.
            valueMap.put("view_default_logo_name",
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_publisher")));
            // The title is the publisher followed by " 天气预报" with a leading space, so a publisher
            // "A" gives "A 天气预报". The logo title below keeps that leading space as well, while the
            // weather-warning title has none.
            valueMap.put("view_title_name",
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_publisher")) + " 天气预报");
            // The logo title keeps the leading space of " 天气预报".
            valueMap.put("view_logo_title_name", " 天气预报");
            // "%" is appended to each humidity outside getContentInfo, so it is added whatever
            // comes back. If getContentInfo returns null, Java concatenation yields "null%". A min
            // of 60 and a max of 85 reach jointHumidityorDate as "60%" then "85%", always min
            // first.
            valueMap.put("view_humidity", jointHumidityorDate(
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_minhumidity"))
                            + "%",
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_maxhumidity"))
                            + "%"));
            valueMap.put("view_sender",
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_publisher")));
            valueMap.put("view_maxtemperature",
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_maxtemperature")));
            valueMap.put("view_mintemperature",
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_mintemperature")));
            // The start date goes first and the end date second, matching the min-then-max order
            // used for humidity.
            valueMap.put("view_start_end", jointHumidityorDate(
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_startdate")),
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_enddate"))));
            valueMap.put("view_detail",
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_detail")));
            valueMap.put("view_wind",
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_wind")));
            valueMap.put("view_weather",
                    getContentInfo(false, (String) valueMap.get("op_weatherforecast_weather")));
            ArrayList<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            // The color is derived from the raw weather string, not from getContentInfo's result.
            // It is used for both text-color arguments of all three rows below, and the last two
            // arguments are fixed at "#ffffff", so bgColor plays no part in this branch.
            String colorByWeather =
                    getColorByWeather((String) valueMap.get("op_weatherforecast_weather"));
            addMap(view_list_text, getMap("预计天气",
                    getContentInfo(true, (String) valueMap.get("op_weatherforecast_weather")),
                    colorByWeather, colorByWeather,
                    "#ffffff", "#ffffff"));
            addMap(view_list_text, getMap("间中气况",
                    getContentInfo(true, (String) valueMap.get("op_weatherforecast_detail")),
                    colorByWeather, colorByWeather,
                    "#ffffff", "#ffffff"));
            addMap(view_list_text, getMap("风向动态",
                    getContentInfo(true, (String) valueMap.get("op_weatherforecast_wind")),
                    colorByWeather, colorByWeather,
                    "#ffffff", "#ffffff"));
            // The rows are stored under view_list_text_not_line, not view_list_text. This branch
            // never writes view_list_text, so a value already under that key is left as it was.
            valueMap.put("view_list_text_not_line", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103120;B603,103200;F952905904");
            // Text-view setup; the rows above are stored under their own key, next to the text
            // fields.
            setDefaultTextView(bussCode, valueMap);
            return valueMap;
        // 流量提醒
        } else if (bussCode.startsWith("02034002")) {
            valueMap.put("view_title_name", "流量提醒");
            valueMap.put("view_logo_title_name", "流量提醒");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_netflowremind_opname"));
            String bgColor = "#d4eefd";

            if ("02034001".equals(bussCode)) {
                bgColor = "#ffdddc";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("号        码",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_phonenum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The bill time from getTime goes to getMap unwrapped, as in the 02003 branch.
            addMap(view_list_text, getMap("账单时间",
                    getTime((String) valueMap.get("op_netflowremind_date"),
                            (String) valueMap.get("op_netflowremind_time")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套        餐",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_packagename"),
                            (String) valueMap.get("op_netflowremind_level")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("升级条件",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_upgradecondition"),
                            (String) valueMap.get("op_netflowremind_upgradecondition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("升级套餐",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_upgradelevel")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_total_discount")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内免费量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_total_provincialfree")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("实时已用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_netflowrealused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_used")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("累计已用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_u_cumulative")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_remain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("使用情况",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_useddegree")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("国内总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用国内",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_u_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余国内",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_r_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用省内",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_u_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余省内",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_r_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("国际漫游流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_u_internationalnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本地总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已使用本地",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_u_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余本地",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_r_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用定向",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_u_giftdirectional")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余定向",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_r_giftdirectional")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用赠送本地",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_u_giftlocal")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余赠送本地",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_r_giftlocal")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_phonenetflowname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐总量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_phonenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_u_phonenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_r_phonenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用校园",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_u_campusnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余校园",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_r_campusnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用流量王",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_u_netflowking")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余流量王",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_r_netflowking")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_u_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_r_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("随意玩总流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_total_other")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用随意玩",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_u_other")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余随意玩",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_r_other")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐已超收费流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_o_charge")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐已超免费流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_p_o_free")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流  量  包",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_flowname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("3G流量已用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_u_3g")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("3G手机流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_r_3g")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用3G国内",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_u_3gdomestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余3G国内",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_r_3gdomestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用3G省内",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_u_3gprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余3G省内",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_r_3gprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量已用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_u_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_r_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐总量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_u_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_r_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("上网卡流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_r_networkcard")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量包已超",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_f_overflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("超出资费",
                    getMoney((String) valueMap.get("op_netflowremind_moneytype"),
                            (String) valueMap.get("op_netflowremind_overfed"),
                            (String) valueMap.get("op_netflowremind_unit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("上月已超流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_last_overflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可视电话资费",
                    getMoney((String) valueMap.get("op_netflowremind_moneytype"),
                            (String) valueMap.get("op_netflowremind_videophonefed"),
                            (String) valueMap.get("op_netflowremind_unit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_giftprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_u_gift")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_r_gift")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("有  效  期",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_expdate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量限额",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_netflowlimit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("网        址",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_website")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    getContentInfo(true, (String) valueMap.get("op_netflowremind_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 流量超量提醒
        } else if (bussCode.startsWith("02035002")) {
            valueMap.put("view_title_name", "流量超量提醒");
            valueMap.put("view_logo_title_name", "流量超量提醒");
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_overnetflowremind_opname"));

            String bgColor = "#d4eefd";

            if ("02035001".equals(bussCode)) {
                bgColor = "#ffdddc";
            }

            List<Map<String, String>> view_list_text = new ArrayList<Map<String, String>>();
            addMap(view_list_text, getMap("号        码",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_phonenum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            // The bill time from getTime goes to getMap unwrapped, as in the 02003 branch.
            addMap(view_list_text, getMap("账单时间",
                    getTime((String) valueMap.get("op_overnetflowremind_date"),
                            (String) valueMap.get("op_overnetflowremind_time")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套        餐",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_packagename"),
                            (String) valueMap.get("op_overnetflowremind_level")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("升级条件",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_upgradecondition"),
                            (String) valueMap.get("op_overnetflowremind_upgradecondition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("升级套餐",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_upgradelevel")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐总流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_total_discount")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内免费量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_total_provincialfree")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("实时已用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_netflowrealused")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_used")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("累计已用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_u_cumulative")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_remain")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("使用情况",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_useddegree")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("国内总流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用国内",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_u_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余国内",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_r_domestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内总流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用省内",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_u_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余省内",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_r_provincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("国际漫游流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_u_internationalnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("本地总流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已使用本地",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_u_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余本地",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_r_local")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用定向",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_u_giftdirectional")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余定向",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_r_giftdirectional")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用赠送本地",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_u_giftlocal")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余赠送本地",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_r_giftlocal")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_phonenetflowname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐总量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_phonenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_u_phonenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("手机流量套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_r_phonenetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用校园",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_u_campusnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余校园",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_r_campusnetflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用流量王",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_u_netflowking")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余流量王",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_r_netflowking")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_u_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("叠加包流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_r_superposition")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("随意玩总流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_total_other")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用随意玩",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_u_other")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余随意玩",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_r_other")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐已超收费流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_o_charge")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("套餐已超免费流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_p_o_free")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流  量  包",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_flowname")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("3G流量已用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_u_3g")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("3G手机流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_r_3g")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用3G国内",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_u_3gdomestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余3G国内",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_r_3gdomestic")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("已用3G省内",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_u_3gprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("剩余3G省内",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_r_3gprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量已用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_u_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("省内闲时流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_r_idleprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐总量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐已用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_u_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("夜间流量套餐剩余",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_r_night")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("上网卡流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_r_networkcard")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量包已超",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_f_overflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("超出资费",
                    getMoney((String) valueMap.get("op_overnetflowremind_moneytype"),
                            (String) valueMap.get("op_overnetflowremind_overfed"),
                            (String) valueMap.get("op_overnetflowremind_unit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("上月已超流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_last_overflow")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("可视电话资费",
                    getMoney((String) valueMap.get("op_overnetflowremind_moneytype"),
                            (String) valueMap.get("op_overnetflowremind_videophonefed"),
                            (String) valueMap.get("op_overnetflowremind_unit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_giftprovincial")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量已使用",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_u_gift")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("赠送流量剩余",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_r_gift")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("有  效  期",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_expdate")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("流量限额",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_netflowlimit")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("网        址",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_website")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("提        示",
                    getContentInfo(true, (String) valueMap.get("op_overnetflowremind_warning")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            valueMap.put("view_list_text", view_list_text);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B501,10320014;F905904");
            setDefaultTableView(bussCode, valueMap);
            return valueMap;
        // 天气预警
        } else if (bussCode.startsWith("02025002")) {
            // This uses the one-argument getContentInfo overload, unlike the forecast branch's
            // two-argument form.
            valueMap.put("view_default_logo_name", getContentInfo((String) valueMap.get("op_weatherwarning_publisher")));
            valueMap.put("view_logo_title_name", "天气预警");
            // The title is the publisher followed directly by "天气预警", with no space, unlike the
            // forecast title.
            valueMap.put("view_title_name",
                    getContentInfo((String) valueMap.get("op_weatherwarning_publisher")) + "天气预警");
            // Keys are matched by exact string, so waringText must keep this spelling wherever it
            // is read.
            valueMap.put("waringText",
                    getContentInfo((String) valueMap.get("op_weatherwarning_detail")));
            // "发布时间：" is joined to the release date before getContentInfo sees it, so the first
            // value passed is never null. If the date key is missing, it reads "发布时间：null". The
            // release time is passed separately as the next argument.
            valueMap.put("timeText", getContentInfo(false,
                    "发布时间：" + (String) valueMap.get("op_weatherwarning_releasedate"),
                    (String) valueMap.get("op_weatherwarning_releasetime")));
            valueMap.put("infoText",
                    getContentInfo((String) valueMap.get("op_weatherwarning_warningsignal")));

            valueMap.put("View_viewid", "001");
            // The warning branch uses its own View_fdes string.
            valueMap.put("View_fdes", "H103121;B511,103200;F953905904");
            setDefaultTextView(bussCode, valueMap);
            return valueMap;
        // 温馨提示
        } else if (bussCode.startsWith("02013")) {
            // 02013 builds no rows; it writes only the titles, the logo name and the View_ keys
            // before setDefaultTextView.
            valueMap.put("view_default_logo_name",
                    (String) valueMap.get("op_kindremind_opname"));
            valueMap.put("view_title_name", "温馨提示");
            valueMap.put("view_logo_title_name", "温馨提示");

            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B502,10320014;F905904");
            setDefaultTextView(bussCode, valueMap);
            return valueMap;
        // 验证码
        } else if (bussCode.startsWith("02044")) {
            valueMap.put("view_default_logo_name", (String) valueMap.get("op_verifycode_opname"));
            // Unlike every other branch, setDefaultTextView runs here before the puts below. Any
            // of view_logo_title_name, code_type, code_text, code_exptime, View_viewid or
            // View_fdes it writes is therefore overwritten by the values set afterwards.
            setDefaultTextView(bussCode, valueMap);
            valueMap.put("view_logo_title_name", "验证码");
            // code_type takes op_verifycode_detail as read. The code itself goes through
            // getContentInfoSplit rather than getContentInfo.
            valueMap.put("code_type", (String) valueMap.get("op_verifycode_detail"));
            valueMap.put("code_text", getContentInfoSplit((String) valueMap.get("op_verifycode_verifycode")));
            // This tests containsKey, not the value. If the key is absent, code_exptime is stored
            // as null. If the key is present with a null value, Java concatenation yields
            // "有效期:null". A value of "5分钟" gives "有效期:5分钟".
            valueMap.put("code_exptime", valueMap.containsKey("op_verifycode_expdate") ? (EXPTIME + (String) valueMap.get("op_verifycode_expdate")) : null);

            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102;B507,10320014;F905904");
            return valueMap;
        } else {
            // Any code not matched above ends here, for example 02012…, 02020…, 02022… or
            // 02023001. This method has written nothing to valueMap before this call, and it
            // returns null whatever useDefaultTextView does.
            useDefaultTextView(bussCode, valueMap);
            return null;
        }
    }

    /**
     * Fills valueMap in place with view entries for three 04-category message kinds and returns
     * that same map. The code is matched by prefix, so "04007123" counts as hotel booking. A null
     * categoryCode throws at the first startsWith.
     */
    public Map<String, Object> handerValueMap04(Map<String, Object> valueMap,
            String categoryCode) {
        if (categoryCode.startsWith("04007")) {// 酒店预定
            valueMap.put("view_logo_title_name", "酒店预定");
            // Every hotel row shares one left background colour, derived from title_name. Meeting
            // rows use the fixed "#d4eefd" instead.
            String left_bg_color = getLeftBgColor((String) valueMap
                    .get("title_name"));
            // Rows appear in the order they are added here, and the list is stored under
            // view_list_text. Labels are passed exactly as written, including their inner and
            // leading spaces.
            List<Map<String, String>> list_textMap = new ArrayList<Map<String, String>>();
            addMap(list_textMap,
                    getMap("酒店名称", getContentInfo(true,
                            (String) valueMap.get("company_hotelbooking_hotelname")),
                            "#1a1a1a", "#1a1a1a", left_bg_color, "#ffffff"));
            addMap(list_textMap,
                    getMap("预订房型", getContentInfo(true,
                            (String) valueMap.get("company_hotelbooking_roomtype")),
                            "#1a1a1a", "#1a1a1a", left_bg_color, "#ffffff"));
            addMap(list_textMap,
                    getMap("入住时间", getContentInfo(true,
                            (String) valueMap.get("company_hotelbooking_checkindate")),
                            "#1a1a1a", "#1a1a1a", left_bg_color, "#ffffff"));
            // The checkout row combines checkout date and checkout time through getTime instead of
            // getContentInfo.
            addMap(list_textMap, getMap("退房时间",
                    getTime((String) valueMap.get("company_hotelbooking_checkoutdate"),
                            (String) valueMap.get("company_hotelbooking_checkouttime")),
                    "#1a1a1a", "#1a1a1a", left_bg_color, "#ffffff"));
            addMap(list_textMap, getMap("酒店地址", getContentInfo(true,
                    (String) valueMap.get("company_hotelbooking_hoteladd")),
                    "#1a1a1a", "#1a1a1a", left_bg_color, "#ffffff"));
            addMap(list_textMap, getMap(" 预订人", getContentInfo(true,
                    (String) valueMap.get("company_hotelbooking_subscriber")),
                    "#1a1a1a", "#1a1a1a", left_bg_color, "#ffffff"));
            addMap(list_textMap, getMap("最晚预留", getContentInfo(true,
                    (String) valueMap.get("company_hotelbooking_reservedtime")),
                    "#1a1a1a", "#1a1a1a", left_bg_color, "#ffffff"));
            addMap(list_textMap, getMap("酒店热线", getContentInfo(true,
                    (String) valueMap.get("company_hotelbooking_hotelphonenum")),
                    "#1a1a1a", "#1a1a1a", left_bg_color, "#ffffff"));
            addMap(list_textMap, getMap("提       示", getContentInfo(true,
                    (String) valueMap.get("company_hotelbooking_warning")),
                    "#1a1a1a", "#1a1a1a", left_bg_color, "#ffffff"));
            valueMap.put("view_list_text", list_textMap);
            valueMap.put("View_viewid", "001");
            // View_fdes is three segments joined by ';', which gives
            // "H103102;B501,10320013;F905904". Only the middle segment differs between the hotel,
            // meeting and flight views.
            valueMap.put("View_fdes", "H103102" + ";" + "B501,10320013" + ";"
                    + "F905904");
            setDefaultTableView(categoryCode, valueMap);
        } else if (categoryCode.startsWith("04002")) {// 会议提醒
            valueMap.put("view_logo_title_name", "会议提醒");
            valueMap.put("view_default_logo_name",
                    (String) valueMap.get("op_balance_opname"));
            List<Map<String, String>> list_textMap = new ArrayList<Map<String, String>>();
            // The theme row goes through getMap2 with the raw value, unlike the other meeting
            // rows, which pass through getContentInfo.
            addMap(list_textMap, getMap2("会议主题",
                    (String) valueMap.get("company_meetingreminder_theme"),
                    "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            addMap(list_textMap,
                    getMap("组  织  人", getContentInfo(true,
                            (String) valueMap.get("company_meetingreminder_Convener")),
                            "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            addMap(list_textMap, getMap("会议日期", getContentInfo(true,
                    (String) valueMap.get("company_meetingreminder_date")),
                    "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            // The meeting time row merges three fields: the general time, the start time and the
            // end time.
            addMap(list_textMap,
                    getMap("会议时间", getContentInfo(true, (String) valueMap
                            .get("company_meetingreminder_time"), (String) valueMap
                            .get("company_meetingreminder_starttime"),
                            (String) valueMap
                                    .get("company_meetingreminder_endtime")),
                            "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            // The meeting place row merges the address, city and room fields.
            addMap(list_textMap,
                    getMap("会议地点", getContentInfo(true, (String) valueMap
                            .get("company_meetingreminder_add"), (String) valueMap
                            .get("company_meetingreminder_city_arr"),
                            (String) valueMap
                                    .get("company_meetingreminder_room_arr")),
                            "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            addMap(list_textMap,
                    getMap("电  话  组", getContentInfo(true,
                            (String) valueMap.get("company_meetingreminder_telteam")),
                            "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            addMap(list_textMap, getMap("密        码", getContentInfo(true,
                    (String) valueMap.get("company_meetingreminder_password")),
                    "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            addMap(list_textMap,
                    getMap("会议详情", getContentInfo(true,
                            (String) valueMap.get("company_meetingreminder_detail")),
                            "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            addMap(list_textMap,
                    getMap("与  会  人", getContentInfo(true,
                            (String) valueMap.get("company_meetingreminder_Participants")),
                            "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            addMap(list_textMap,
                    getMap("提  醒  人", getContentInfo(true, (String) valueMap
                            .get("company_meetingreminder_reminder")),
                            "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            addMap(list_textMap,
                    getMap("提        示", getContentInfo(true,
                            (String) valueMap.get("company_meetingreminder_warning")),
                            "#1a1a1a", "#1a1a1a", "#d4eefd", "#ffffff"));
            valueMap.put("view_list_text", list_textMap);
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102" + ";" + "B501,10320014" + ";"
                    + "F905904");
            setDefaultTableView(categoryCode, valueMap);

        } else if (categoryCode.startsWith("04004")) {// 航班预订
            valueMap.put("view_logo_title_name", "航班预订");
            // The origin and destination entries must already be String[]; any other type fails
            // this cast.
            String[] flight_form = (String[]) valueMap.get("company_flightreservation_from_place_arr_complex");
            valueMap.put("flight_form", flight_form);
            String[] flight_to = (String[]) valueMap.get("company_flightreservation_to_place_arr_complex");
            valueMap.put("flight_to", flight_to);

            String[] flight_from_time = stringToArray((String)valueMap.get("company_flightreservation_departuretime_arr"));
            valueMap.put("flight_from_time", flight_from_time);
            String[] flight_to_time = stringToArray((String)valueMap.get("company_flightreservation_arrivaltime_arr"));
            valueMap.put("flight_to_time", flight_to_time);
            String[] filght_from_date = stringToArray((String)valueMap.get("company_flightreservation_departuredate_arr"));
            valueMap.put("filght_from_date", filght_from_date);
            // filght_to_date is filled from the same departuredate key as filght_from_date.
            String[] filght_to_date = stringToArray((String)valueMap.get("company_flightreservation_departuredate_arr"));
            valueMap.put("filght_to_date", filght_to_date);
            String flightNumStr = (String) valueMap.get("company_flightreservation_flightnum_arr");
            List<String> flight_num = getList(flightNumStr);
            valueMap.put("flight_num", flight_num);
            // This defaults to an empty string, so view_body_bottom_text always gets a value. When
            // the flight-number list is null or empty, that value is "". Otherwise it is only the
            // first flight number.
            String ticketNum = "";
            if (flight_num != null && !flight_num.isEmpty()) {
                ticketNum = flight_num.get(0);
            }
            valueMap.put("View_viewid", "001");
            valueMap.put("View_fdes", "H103102" + ";" + "B505,10306714" + ";" + "F903905904");
            valueMap.put("view_train_or_air", "isAir");
            valueMap.put("view_body_bottom_text", ticketNum);
            String view_default_logo_name = getContentInfo(true, (String) valueMap.get("company_flightreservation_companyname"));
            valueMap.put("view_default_logo_name", view_default_logo_name);
            // The flight view uses setDefaultTextView, whereas the hotel and meeting views use
            // setDefaultTableView.
            setDefaultTextView(categoryCode, valueMap);
        } else {
            useDefaultTextView(categoryCode, valueMap);
            // unknown codes get no view map
            valueMap = null;
        }
        return valueMap;
    }

/**
 * Builds view data for travel messages by writing display keys into the message's field map.
 */
	/**
	 * 按短信类型编码前缀构建旅行类在线View数据，没有对应类型时返回null
	 */
	public Map<String, Object> handerValueMap05(Map<String, Object> addTypeMap, String code) {
		// The colour strings are passed to getMap by position. Swapping the arguments changes
		// which part of a row takes which colour.
		final String COLOUR_GREY = "#1a1a1a";// 灰色
		final String WHITE = "#ffffff";
		final String TRANSPARENT = "#00000000";// 透明

		// Set per branch from title_name or a channel name, and used only to choose the left
		// background colour.
		String channelTitle;
		if (code.startsWith("05015")) {// 酒店订单

			addTypeMap.put("view_logo_title_name", "酒店订单");

			channelTitle = (String) addTypeMap.get("title_name");
			String color = getLeftBgColor(channelTitle);

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			// Only the first hotel row passes WHITE as the last colour. The later rows pass
			// TRANSPARENT.
			addMap(list, getMap("酒店名称", getContentInfo(true, (String) addTypeMap.get("travel_hotelorder_hotelname")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("入住时间", (String) addTypeMap.get("travel_hotelorder_checkindate"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));

			String roomType = (String) addTypeMap.get("travel_hotelorder_roomtype");
			if (!isNull(roomType)) {
				// Removes every parenthesised part, in ASCII or full-width parentheses. The match
				// is non-greedy, so "大床房(含早)（无窗）" becomes "大床房".
				roomType = roomType.replaceAll("\\(.*?\\)|（.*?）", "");
			}
			// Stored even when the room type is null or empty.
			addTypeMap.put("hotel_room_type", roomType);

			addMap(list, getMap("房        型", roomType, COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			addMap(list, getMap("酒店地址", (String) addTypeMap.get("travel_hotelorder_hoteladd"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			String hotelphone = (String) addTypeMap.get("travel_hotelorder_hotelphonenum");
			// Removes every "__ARR__" and "NULL" token from the phone text, so "A__ARR__NULL"
			// becomes "A". A null or empty value is passed through as it is.
			addMap(list, getMap("酒店电话", !isNull(hotelphone) ? hotelphone.replace("__ARR__", "").replace("NULL", "") : hotelphone, COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			addMap(list, getMap("退房时间", (String) addTypeMap.get("travel_hotelorder_checkoutdate"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			addMap(list, getMap("登  记  人", (String) addTypeMap.get("travel_hotelorder_subscriber"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));

			String date = (String) addTypeMap.get("travel_hotelorder_date");

			if (!isNull(date)) {
				List<String> dateArr = getList(date);
				List<String> money = getList((String) addTypeMap.get("travel_hotelorder_money"));
				List<String> mountList = getList((String) addTypeMap.get("travel_hotelorder_moneytype"));
				List<String> unitList = getList((String) addTypeMap.get("travel_hotelorder_unit"));

				// If either list is null, the price row is left out entirely.
				if (dateArr == null || money == null) {
					// 不显示
				} else {
					// A price that is not numeric makes parseDouble throw. The catch then drops
					// only the price row, and the rest of the hotel view is still built.
					try {
						// 日期与价格一一对应时才计算总价
						if (!dateArr.isEmpty() && !money.isEmpty() && dateArr.size() == money.size()) {
							double price = 0d;
							// The first currency entry wins. When that list is empty, the raw map
							// value is passed on unchanged.
							String moneyType = mountList.size() > 0 ? mountList.get(0) : (String) addTypeMap.get("travel_hotelorder_moneytype");
							String unit = unitList.size() > 0 ? unitList.get(0) : (String) addTypeMap.get("travel_hotelorder_unit");
							for (int i = 0; i < dateArr.size(); i++) {
								String date1 = dateArr.get(i);
								String money1 = money.get(i);

								// The total is the sum of each price times getDates of its
								// matching date entry. For example, prices [300, 350] with
								// getDates results 1 and 2 give 300 + 700 = 1000. Because price is
								// a double, price + "" produces "1000.0" before it reaches
								// getMoney.
								price += Double.parseDouble(money1) * getDates(date1);
							}
							// A zero or negative total adds no price row.
							if (price > 0) {
								addMap(list, getMap("价        格", getMoney(moneyType, price + "", unit), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// Without dates, the raw money, currency and unit strings go straight to getMoney
				// with no summing.
				addMap(list, getMap("价        格", getMoney((String) addTypeMap.get("travel_hotelorder_moneytype"), (String) addTypeMap.get("travel_hotelorder_money"), (String) addTypeMap.get("travel_hotelorder_unit")), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			}

			addMap(list, getMap("入住天数", (String) addTypeMap.get("travel_hotelorder_nightnum"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			addMap(list, getMap("房  间  数", (String) addTypeMap.get("travel_hotelorder_roomnum"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));

			// The row list is stored only after every row is added. Rows with missing values are
			// still offered to addMap.
			addTypeMap.put("view_list_text", list);
			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_hotelorder_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05016")) {// 酒店支付

			addTypeMap.put("view_logo_title_name", "酒店订单支付");

			channelTitle = (String) addTypeMap.get("title_name");
			String color = getLeftBgColor(channelTitle);

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			String hotelphone = (String) addTypeMap.get("travel_hotelorderpayment_hotelphonenum");
			// Uses the same token stripping as the hotel order phone number.
			hotelphone = !isNull(hotelphone) ? hotelphone.replace("__ARR__", "").replace("NULL", "") : hotelphone;

			addMap(list, getMap("酒店名称", (String) addTypeMap.get("travel_hotelorderpayment_hotelname"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			addMap(list, getMap("入住时间", (String) addTypeMap.get("travel_hotelorderpayment_checkindate"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			addMap(list, getMap("支付时间", (String) addTypeMap.get("travel_hotelorderpayment_expdate"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			addMap(list, getMap("有效时间", (String) addTypeMap.get("travel_hotelorderpayment_exptime"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			addMap(list, getMap("联系电话", hotelphone, COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			String money = (String) addTypeMap.get("travel_hotelorderpayment_money");
			// The price row is added only when isNull reports a value. An order without a price
			// shows no price line.
			if (!isNull(money)) {
				addMap(list, getMap("价        格", money, COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			}

			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("view_list_text", list);
			addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_hotelorderpayment_channelname")));
			setDefaultTextView(code, addTypeMap);

		} else if (code.startsWith("05017")) {// 酒店退款

			addTypeMap.put("view_logo_title_name", "酒店退款");

			channelTitle = (String) addTypeMap.get("title_name");
			String color = getLeftBgColor(channelTitle);

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			addMap(list, getMap("酒店名称", (String) addTypeMap.get("travel_hotelrefund_hotelname"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			String hotelrefundMoneytype = (String) addTypeMap.get("travel_hotelrefund_moneytype");
			String hotelrefundMoney = (String) addTypeMap.get("travel_hotelrefund_money");
			String hotelrefundUnit = (String) addTypeMap.get("travel_hotelrefund_unit");
			String money = "";
			// Builds the amount as currency, then number, then unit, with each present part
			// appended. For example, "¥", "120" and "元" give "¥120元". A missing number leaves the
			// whole text empty, even when currency or unit exist.
			if (!isNull(hotelrefundMoney)) {
				if (!isNull(hotelrefundMoneytype)) {
					money = money + hotelrefundMoneytype;
				}
				money = money + hotelrefundMoney;
				if (!isNull(hotelrefundUnit)) {
					money = money + hotelrefundUnit;
				}
			}
			addMap(list, getMap("退款金额", money, COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));

			addMap(list, getMap("订        单", (String) addTypeMap.get("travel_hotelrefund_ordernum"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));
			addMap(list, getMap("退款状态", (String) addTypeMap.get("travel_hotelrefund_type"), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));

			addMap(list, getMap("退款提醒", getContentInfo(true, (String) addTypeMap.get("travel_hotelrefund_warning")), COLOUR_GREY, COLOUR_GREY, color, TRANSPARENT));

			addTypeMap.put("view_list_text", list);
			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_hotelrefund_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05001")) {// 机票出票

			addTypeMap.put("view_logo_title_name", "机票出票");

			// Places are stored as the arrays already in the map. Times and dates are converted
			// with stringToArray.
			addTypeMap.put("flight_form", (String[]) addTypeMap.get("travel_issueairticket_from_place_arr_complex"));
			addTypeMap.put("flight_to", (String[]) addTypeMap.get("travel_issueairticket_to_place_arr_complex"));

			addTypeMap.put("flight_from_time", stringToArray((String) addTypeMap.get("travel_issueairticket_departuretime_arr")));
			addTypeMap.put("flight_to_time", stringToArray((String) addTypeMap.get("travel_issueairticket_arrivaltime_arr")));

			addTypeMap.put("filght_from_date", stringToArray((String) addTypeMap.get("travel_issueairticket_departuredate_arr")));
			addTypeMap.put("filght_to_date", stringToArray((String) addTypeMap.get("travel_issueairticket_arrivaldate_arr")));

			List<String> flightNumList = getList((String) addTypeMap.get("travel_issueairticket_flightnum_arr"));
			addTypeMap.put("flight_num", flightNumList);

			// The bottom line shows the first flight number, or "" when there is none.
			String line = "";
			if (flightNumList != null && !flightNumList.isEmpty()) {
				line = flightNumList.get(0);
			}

			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B505,10306714;F903905904");
			addTypeMap.put("view_train_or_air", "isAir");

			addTypeMap.put("view_body_bottom_text", line);
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_issueairticket_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05002")) {// 机票支付

			addTypeMap.put("view_logo_title_name", "机票支付");

			addTypeMap.put("flight_form", (String[]) addTypeMap.get("travel_airticketpayment_from_place_arr_complex"));
			addTypeMap.put("flight_to", (String[]) addTypeMap.get("travel_airticketpayment_to_place_arr_complex"));

			addTypeMap.put("flight_from_time", stringToArray((String) addTypeMap.get("travel_airticketpayment_departuretime_arr")));
			addTypeMap.put("flight_to_time", stringToArray((String) addTypeMap.get("travel_airticketpayment_arrivaltime_arr")));

			addTypeMap.put("filght_from_date", stringToArray((String) addTypeMap.get("travel_airticketpayment_departuredate_arr")));
			addTypeMap.put("filght_to_date", stringToArray((String) addTypeMap.get("travel_airticketpayment_arrivaldate_arr")));

			List<String> flightNumList = getList((String) addTypeMap.get("travel_airticketpayment_flightnum_arr"));
			addTypeMap.put("flight_num", flightNumList);

			// Same rule: the first flight number, or empty.
			String line = "";
			if (flightNumList != null && !flightNumList.isEmpty()) {
				line = flightNumList.get(0);
			}

			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B505,10306714;F903905904");
			addTypeMap.put("view_train_or_air", "isAir");

			addTypeMap.put("view_body_bottom_text", line);
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_airticketpayment_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05003")) {// 机票预订

			addTypeMap.put("view_logo_title_name", "机票预订成功");

			addTypeMap.put("flight_form", (String[]) addTypeMap.get("travel_bookairticket_from_place_arr_complex"));
			addTypeMap.put("flight_to", (String[]) addTypeMap.get("travel_bookairticket_to_place_arr_complex"));

			addTypeMap.put("flight_from_time", stringToArray((String) addTypeMap.get("travel_bookairticket_departuretime_arr")));
			addTypeMap.put("flight_to_time", stringToArray((String) addTypeMap.get("travel_bookairticket_arrivaltime_arr")));

			addTypeMap.put("filght_from_date", stringToArray((String) addTypeMap.get("travel_bookairticket_departuredate_arr")));
			addTypeMap.put("filght_to_date", stringToArray((String) addTypeMap.get("travel_bookairticket_arrivaldate_arr")));

			List<String> flightNumList = getList((String) addTypeMap.get("travel_bookairticket_flightnum_arr"));
			addTypeMap.put("flight_num", flightNumList);

			// Same rule: the first flight number, or empty.
			String line = "";
			if (flightNumList != null && !flightNumList.isEmpty()) {
				line = flightNumList.get(0);
			}

			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B505,10306714;F903905904");
			addTypeMap.put("view_train_or_air", "isAir");

			addTypeMap.put("view_body_bottom_text", line);
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_bookairticket_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05007")) {// 航班调整

			boolean placeEmpty = false;// 出发地是否为空

			// A missing first place, or an empty first segment before ";", switches this message
			// to the list layout.
			String[] placeArr = (String[]) addTypeMap.get(getMapKey("travel_flightadjustment_", "from_place_arr_complex"));

			// The checks short-circuit in this order so that indexing and split never run on a
			// null or empty array. An entry such as ";X" splits to an empty first segment, which
			// still counts as an empty place.
			if (placeArr == null || placeArr.length == 0 || isNull(placeArr[0]) || isNull(placeArr[0].split(";")[0])) {
				placeEmpty = true;
			}

			// An empty new departure time also forces the list layout.
			boolean newTimeEmpty = isNull((String) addTypeMap.get(getMapKey("travel_flightadjustment_", "newdeparturetime_arr")));

			// 出发地或新起飞时间为空时以列表形式显示
			if (placeEmpty || newTimeEmpty) {

				channelTitle = (String) addTypeMap.get("title_name");
				final String color = getLeftBgColor(channelTitle);

				addTypeMap.put("view_logo_title_name", "航班调整");

				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				List<String> flightNumList = getList((String) addTypeMap.get(getMapKey("travel_flightadjustment_", "flightnum_arr")));
				// The flight row is added only when at least one flight number exists.
				if (flightNumList != null && !flightNumList.isEmpty())
					addMap(list, getMap("航        班", getContentInfo(true, flightNumList.get(0)), COLOUR_GREY, COLOUR_GREY, color, WHITE));

				addMap(list, getMap("新起飞时间", getContentInfo(true, (String) addTypeMap.get(getMapKey("travel_flightadjustment_", "newdeparturedate_arr")), getContentInfo((String) addTypeMap.get(getMapKey("travel_flightadjustment_", "newdeparturetime_arr")), " ")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("出        发", getContentInfoByIndex((String[]) addTypeMap.get(getMapKey("travel_flightadjustment_", "from_place_arr_complex")), 0, ";", 0), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("到        达", getContentInfoByIndex((String[]) addTypeMap.get(getMapKey("travel_flightadjustment_", "to_place_arr_complex")), 0, ";", 0), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("原出发时间", getContentInfo(true, (String) addTypeMap.get(getMapKey("travel_flightadjustment_", "departuredate_arr")), getContentInfo((String) addTypeMap.get(getMapKey("travel_flightadjustment_", "departuretime_arr")), " ")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("乘        客", getContentInfo(true, (String) addTypeMap.get(getMapKey("travel_flightadjustment_", "name_arr"))), COLOUR_GREY, COLOUR_GREY, color, WHITE));

				addTypeMap.put("view_list_text", list);
				addTypeMap.put("View_viewid", "001");
				addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
				addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get(getMapKey("travel_flightadjustment_", "channelname"))));
				setDefaultTextView(code, addTypeMap);
			} else {

				addTypeMap.put("view_logo_title_name", "航班调整");

				addTypeMap.put("flight_form", (String[]) addTypeMap.get("travel_flightadjustment_from_place_arr_complex"));
				addTypeMap.put("flight_to", (String[]) addTypeMap.get("travel_flightadjustment_to_place_arr_complex"));

				addTypeMap.put("flight_from_time", stringToArray((String) addTypeMap.get("travel_flightadjustment_newdeparturetime_arr")));
				addTypeMap.put("flight_to_time", stringToArray((String) addTypeMap.get("travel_flightadjustment_arrivaltime_arr")));

				addTypeMap.put("filght_from_date", stringToArray((String) addTypeMap.get("travel_flightadjustment_departuredate_arr")));
				addTypeMap.put("filght_to_date", stringToArray((String) addTypeMap.get("travel_flightadjustment_arrivaldate_arr")));

				List<String> flightNumList = getList((String) addTypeMap.get("travel_flightadjustment_flightnum_arr"));
				addTypeMap.put("flight_num", flightNumList);

				// The bottom line is the first flight number, or "" when the list is null or
				// empty.
				String line = "";
				if (flightNumList != null && !flightNumList.isEmpty()) {
					line = flightNumList.get(0);
				}

				addTypeMap.put("View_viewid", "001");
				addTypeMap.put("View_fdes", "H103102;B505,10306714;F903905904");
				addTypeMap.put("view_train_or_air", "isAir");

				addTypeMap.put("view_body_bottom_text", line);
				addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_flightadjustment_channelname")));
				setDefaultTextView(code, addTypeMap);
			}
		} else if (code.startsWith("05008")) {// 火车票订单

			addTypeMap.put("view_logo_title_name", "火车票订单");

			// Only the first departure entry is shown. The destination is used as stored.
			addTypeMap.put("view_top_left_text", getContentInfoByIndex((String) addTypeMap.get("travel_trainticketorder_departure_arr"), 0));
			addTypeMap.put("view_top_right_text", (String) addTypeMap.get("travel_trainticketorder_destination_arr"));

			List<String> trainSeatArrList = (List<String>) addTypeMap.get("travel_trainticketorder_train_seat_arr_complex_LIST");

			// A non-null seat list must hold at least one entry, because get(0) is read without a
			// size check.
			if (trainSeatArrList != null) {
				LinkedHashMap trainSeatArrayAll = (LinkedHashMap) addTypeMap.get("travel_trainticketorder_train_seat_arr_complex");
				String[] trainSeatNum = getContentInfoByIndex(trainSeatArrList.get(0), trainSeatArrayAll, "", "");
				// When the seat lookup returns null, neither center text is set, so no "-"
				// placeholder appears either.
				if (trainSeatNum != null) {
					// The array must have at least two entries.
					String left = getContentInfo(trainSeatNum[0]);
					String right = getContentInfo(trainSeatNum[1]);
					addTypeMap.put("view_center_left_text", right);
					addTypeMap.put("view_center_right_text", left);
				}
			} else {// 为空时默认显示"-"
				addTypeMap.put("view_center_left_text", "-");
				addTypeMap.put("view_center_right_text", "-");
			}

			// The departure time comes from the first entry, passed through getContentInfo before
			// the markers are replaced.
			String departuretime_arr = getContentInfo(true, getContentInfoByIndex((String) addTypeMap.get("travel_trainticketorder_departuretime_arr"), 0));
			if (!isNull(departuretime_arr)) {
				// Turns the Chinese hour and minute markers into clock form, so "08时30分" becomes
				// "08:30" before toSubstring runs.
				if (departuretime_arr.indexOf("时") != -1) {
					departuretime_arr = departuretime_arr.replace("时", ":");
				}
				if (departuretime_arr.indexOf("分") != -1) {
					departuretime_arr = departuretime_arr.replace("分", "");
				}
			}

			addTypeMap.put("view_bottom_left_text", toSubstring(departuretime_arr));
			addTypeMap.put("view_bottom_right_text", "-");

			String departuredate = getContentInfoByIndex((String) addTypeMap.get("travel_trainticketorder_departuredate_arr"), 0);
			String weekHtml = "";
			// The weekday is only computed for a non-empty date. The shown text is the date, then
			// two spaces, then the weekday, which may be blank.
			if (isNull(departuredate)) {

				weekHtml = "";

			} else {

				weekHtml = getTheWeek(departuredate);

			}
			// An empty date still yields two trailing spaces after toReplaceAll.
			addTypeMap.put("view_last_left_text", toReplaceAll(departuredate) + "  " + weekHtml);
			addTypeMap.put("view_last_right_text", "-");

			String line = "";
			// The bottom text is the first train entry, or "" when there is no seat list.
			if (trainSeatArrList != null) {
				line = trainSeatArrList.get(0);
			}

			// The whole seat list is stored, and it may be null.
			addTypeMap.put("train_List", trainSeatArrList);

			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B505,10306714;F903905904");
			addTypeMap.put("view_train_or_air", "isTrain");

			addTypeMap.put("view_body_bottom_text", line);
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_trainticketorder_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05009")) {// 火车票支付成功

			addTypeMap.put("view_logo_title_name", "火车票支付成功");

			// As in the order branch, the departure is taken from index 0 and the destination as
			// stored.
			addTypeMap.put("view_top_left_text", getContentInfoByIndex((String) addTypeMap.get("travel_trainticketpayment_departure_arr"), 0));
			addTypeMap.put("view_top_right_text", (String) addTypeMap.get("travel_trainticketpayment_destination_arr"));

			List<String> trainSeatArrList = (List<String>) addTypeMap.get("travel_trainticketpayment_train_seat_arr_complex_LIST");

			if (trainSeatArrList != null) {
				LinkedHashMap trainSeatArrayAll = (LinkedHashMap) addTypeMap.get("travel_trainticketpayment_train_seat_arr_complex");
				String[] trainSeatNum = getContentInfoByIndex(trainSeatArrList.get(0), trainSeatArrayAll, "", "");
				if (trainSeatNum != null) {
					String left = getContentInfo(trainSeatNum[0]);
					String right = getContentInfo(trainSeatNum[1]);
					addTypeMap.put("view_center_left_text", right);
					addTypeMap.put("view_center_right_text", left);
				}
			} else {// 为空时默认显示"-"
				addTypeMap.put("view_center_left_text", "-");
				addTypeMap.put("view_center_right_text", "-");
			}

			String departuretime_arr = getContentInfo(true, getContentInfoByIndex((String) addTypeMap.get("travel_trainticketpayment_departuretime_arr"), 0));
			if (!isNull(departuretime_arr)) {
				// Same hour and minute marker conversion as the train order branch, for example
				// "14时05分" becomes "14:05".
				if (departuretime_arr.indexOf("时") != -1) {
					departuretime_arr = departuretime_arr.replace("时", ":");
				}
				if (departuretime_arr.indexOf("分") != -1) {
					departuretime_arr = departuretime_arr.replace("分", "");
				}
			}
			addTypeMap.put("view_bottom_left_text", toSubstring(departuretime_arr));
			addTypeMap.put("view_bottom_right_text", "-");

			// The weekday is computed only when the first date entry is non-empty.
			String departuredate = getContentInfoByIndex((String) addTypeMap.get("travel_trainticketpayment_departuredate_arr"), 0);
			String weekHtml = "";
			if (isNull(departuredate)) {

				weekHtml = "";

			} else {

				weekHtml = getTheWeek(departuredate);

			}
			addTypeMap.put("view_last_left_text", toReplaceAll(departuredate) + "  " + weekHtml);
			addTypeMap.put("view_last_right_text", "-");

			String line = "";
			if (trainSeatArrList != null) {
				line = trainSeatArrList.get(0);
			}

			addTypeMap.put("train_List", trainSeatArrList);
			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B505,10306714;F903905904");
			addTypeMap.put("view_train_or_air", "isTrain");

			addTypeMap.put("view_body_bottom_text", line);
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_trainticketpayment_channelname")));
			setDefaultTextView(code, addTypeMap);

		} else if (code.startsWith("05004")) {// 机票申请退票

			addTypeMap.put("view_logo_title_name", "机票申请退票");

			channelTitle = (String) addTypeMap.get("title_name");
			final String color = getLeftBgColor(channelTitle);

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap("乘        客", getContentInfo(true, (String) addTypeMap.get("travel_applyrefundairticket_name_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("航        班", getContentInfo(true, (String) addTypeMap.get("travel_applyrefundairticket_flightnum_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("出  发  地", getContentInfoByIndex((String[]) addTypeMap.get("travel_applyrefundairticket_from_place_arr_complex"), 0, ";", 0), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("到  达  地", getContentInfoByIndex((String[]) addTypeMap.get("travel_applyrefundairticket_to_place_arr_complex"), 0, ";", 0), COLOUR_GREY, COLOUR_GREY, color, WHITE));

			// The date row strips the stored value with toReplaceAll. The time row prefixes the
			// weekday taken from the same date key.
			addMap(list, getMap("出发日期", getContentInfo(true, toReplaceAll(getContentInfo((String) addTypeMap.get("travel_applyrefundairticket_departuredate_arr"), " "))), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("出发时间", getContentInfo(true, getTheWeek((String) addTypeMap.get("travel_applyrefundairticket_departuredate_arr")), getContentInfo((String) addTypeMap.get("travel_applyrefundairticket_departuretime_arr"), " ")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			String line = getContentInfo(true, (String) addTypeMap.get("travel_applyrefundairticket_flightnum_arr"));

			addTypeMap.put("view_list_text", list);
			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_applyrefundairticket_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05010")) {//火车票退票解析

			addTypeMap.put("view_logo_title_name", "火车票退票");

			channelTitle = (String) addTypeMap.get("title_name");
			final String color = getLeftBgColor(channelTitle);

			List<String> trainSeatArrList = (List<String>) addTypeMap.get("travel_refundtrainticket_train_seat_arr_complex_LIST");

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap("流  水  号", getContentInfo(true, (String) addTypeMap.get("travel_refundtrainticket_serialnum")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("退  票  人", getContentInfo(true, (String) addTypeMap.get("travel_refundtrainticket_operator")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			// The weekday here is computed from the departure time key, and the date comes from
			// the date key.
			addMap(list, getMap("出发日期", getTime((String) addTypeMap.get("travel_refundtrainticket_departuredate_arr"), getTheWeek((String) addTypeMap.get("travel_refundtrainticket_departuretime_arr"))), COLOUR_GREY, COLOUR_GREY, color, WHITE));

			addMap(list, getMap("金        额", getContentInfo(true, getMoney((String) addTypeMap.get("travel_refundtrainticket_moneytype"), (String) addTypeMap.get("travel_refundtrainticket_money"), (String) addTypeMap.get("travel_refundtrainticket_unit"))), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("出        发", getContentInfo(true, (String) addTypeMap.get("travel_refundtrainticket_departure_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("方         向", getContentInfo(true, (String) addTypeMap.get("travel_refundtrainticket_destination_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("乘        客", getContentInfo(true, (String) addTypeMap.get("travel_refundtrainticket_name_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));

			// A non-null list must have at least one entry. The lookup result must be non-null
			// with at least two entries, because indexes 0 and 1 are read directly.
			if (trainSeatArrList != null) {
				LinkedHashMap trainSeatArrayAll = (LinkedHashMap) addTypeMap.get("travel_refundtrainticket_train_seat_arr_complex");
				String[] trainSeatNum = getContentInfoByIndex(trainSeatArrList, trainSeatArrayAll, "", "");
				addMap(list, getMap("车        次", trainSeatArrList.get(0), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("车        厢", getContentInfo(true, trainSeatNum[0]), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("座  位  号", getContentInfo(true, trainSeatNum[1]), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			} else {//为空时，默认显示
				addMap(list, getMap("车        厢", "-", COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("座  位  号", "-", COLOUR_GREY, COLOUR_GREY, color, WHITE));
			}
			// The result text goes through getContentInfo with "," before display.
			addMap(list, getMap("退票结果", getContentInfo(true, getContentInfo((String) addTypeMap.get("travel_refundtrainticket_result"), ",")), COLOUR_GREY, COLOUR_GREY, color, WHITE));

			String line = "";
			if (trainSeatArrList != null) {
				line = trainSeatArrList.get(0);
			}

			addTypeMap.put("view_list_text", list);
			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("travel_refundtrainticket_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05013")) {//火车票预定失败解析

			addTypeMap.put("view_logo_title_name", "火车票预订失败");

			channelTitle = (String) addTypeMap.get("title_name");
			final String color = getLeftBgColor(channelTitle);

			List<String> trainSeatArrList = (List<String>) addTypeMap.get("op_trainticketbookfailure_train_seat_arr_complex_LIST");

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap("出  发  地", getContentInfo(true, (String) addTypeMap.get("op_trainticketbookfailure_departure_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("到  达  地", getContentInfo(true, (String) addTypeMap.get("op_trainticketbookfailure_destination_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("订  单  号", getContentInfo(true, (String) addTypeMap.get("op_trainticketbookfailure_ordernum_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("订  票  人", getContentInfo(true, (String) addTypeMap.get("op_trainticketbookfailure_operator")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			// Strips the "NULL" tokens from the passenger names, after the space handling.
			addMap(list, getMap("乘        客", getContentInfo(true, getContentInfo(getContentInfo((String) addTypeMap.get("op_trainticketbookfailure_name_arr"), " "), "NULL", "")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			// Same precondition: a non-empty list, and a lookup result with at least two entries.
			if (trainSeatArrList != null) {
				LinkedHashMap trainSeatArrayAll = (LinkedHashMap) addTypeMap.get("op_trainticketbookfailure_train_seat_arr_complex");
				String[] trainSeatNum = getContentInfoByIndex(trainSeatArrList.get(0), trainSeatArrayAll, "", "");
				addMap(list, getMap("车        次", trainSeatArrList.get(0), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("车        厢", getContentInfo(true, trainSeatNum[0]), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				// The seat row is skipped when the seat text starts with a comma.
				if (!(trainSeatNum[1].indexOf(",") == 0))
					addMap(list, getMap("座  位  号", getContentInfo(true, trainSeatNum[1]), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			} else {
				addMap(list, getMap("车        厢", "-", COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("座  位  号", "-", COLOUR_GREY, COLOUR_GREY, color, WHITE));
			}

			addMap(list, getMap("出发日期", getContentInfo(true, (String) addTypeMap.get("op_trainticketbookfailure_departuredate_arr"), ""), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			// The weekday comes from the departure date, and the time from the departure time key.
			addMap(list, getMap("出发时间", getTime(getTheWeek((String) addTypeMap.get("op_trainticketbookfailure_departuredate_arr")), getContentInfo(true, (String) addTypeMap.get("op_trainticketbookfailure_departuretime_arr"), "")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			// Both the weekday and the date text come from the same ticket date key.
			addMap(list, getMap("车票日期", getTime(getTheWeek((String) addTypeMap.get("op_trainticketbookfailure_date")), getContentInfo(true, (String) addTypeMap.get("op_trainticketbookfailure_date"), "")), COLOUR_GREY, COLOUR_GREY, color, WHITE));

			addMap(list, getMap("失败原因", getContentInfo(true, (String) addTypeMap.get("op_trainticketbookfailure_reason")), COLOUR_GREY, COLOUR_GREY, color, WHITE));

			String line = "";
			if (trainSeatArrList != null) {
				line = trainSeatArrList.get(0);
			}

			addTypeMap.put("view_list_text", list);
			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("op_trainticketbookfailure_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05014")) {//火车票购票成功解析

			addTypeMap.put("view_logo_title_name", "火车票购票成功");

			channelTitle = (String) addTypeMap.get("title_name");
			final String color = getLeftBgColor(channelTitle);

			List<String> trainSeatArrList = (List<String>) addTypeMap.get("op_buytrainticketsuccessfully_train_seat_arr_complex_LIST");

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();

			addMap(list, getMap("出  发  地", getContentInfo(true, (String) addTypeMap.get("op_buytrainticketsuccessfully_departure_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("目  的  地", getContentInfo(true, (String) addTypeMap.get("op_buytrainticketsuccessfully_destination_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("订  单  号", getContentInfo(true, (String) addTypeMap.get("op_buytrainticketsuccessfully_ordernum_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("订  票  人", getContentInfo(true, (String) addTypeMap.get("op_buytrainticketsuccessfully_operator")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("乘     客", getContentInfo(true, (String) addTypeMap.get("op_buytrainticketsuccessfully_arr")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			// The departure date goes through getContentInfo twice.
			addMap(list, getMap("出发日期", getContentInfo(true, getContentInfo(true, (String) addTypeMap.get("op_buytrainticketsuccessfully_departuredate_arr"), "")), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			addMap(list, getMap("出发时间", getContentInfo(true, getTheWeek((String) addTypeMap.get("op_buytrainticketsuccessfully_departuredate_arr")), getContentInfo(true, (String) addTypeMap.get("op_buytrainticketsuccessfully_departuretime_arr"), "")), COLOUR_GREY, COLOUR_GREY, color, WHITE));

			// Unlike the refund and booking failure branches, a null seat list adds no carriage or
			// seat rows at all.
			if (trainSeatArrList != null) {
				LinkedHashMap trainSeatArrayAll = (LinkedHashMap) addTypeMap.get("op_buytrainticketsuccessfully_train_seat_arr_complex");
				String[] trainSeatNum = getContentInfoByIndex(trainSeatArrList, trainSeatArrayAll, "", "");
				addMap(list, getMap("车     次", trainSeatArrList.get(0), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("车     厢", getContentInfo(true, trainSeatNum[0]), COLOUR_GREY, COLOUR_GREY, color, WHITE));
				addMap(list, getMap("座  位  号", getContentInfo(true, trainSeatNum[1]), COLOUR_GREY, COLOUR_GREY, color, WHITE));
			}

			// The first train entry is used as the bottom line, or "" when there is no list.
			String line = "";
			if (trainSeatArrList != null) {
				line = trainSeatArrList.get(0);
			}

			addTypeMap.put("view_list_text", list);
			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
			addTypeMap.put("view_default_logo_name", getContentInfo(true, (String) addTypeMap.get("op_buytrainticketsuccessfully_channelname")));
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05018")) {// 值机成功

			// The colour comes from the channel name rather than title_name, unlike the order,
			// payment and refund branches.
			channelTitle = (String) addTypeMap.get(getMapKey("travel_checkin_", "channelname"));
			final String color = getLeftBgColor(channelTitle);

			addTypeMap.put("view_logo_title_name", "值机成功");
			// Stored without getContentInfo, so the raw channel name value goes into the map, even
			// if it is null.
			addTypeMap.put("view_default_logo_name", (String) addTypeMap.get(getMapKey("travel_checkin_", "channelname")));

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			// 1--航班
			addMap(list, getMap("航        班", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_checkin_", "flightnum_arr"))), COLOUR_GREY, "#191919", color, WHITE));
			// 2--出发
			addMap(list, "出        发", (String[]) addTypeMap.get(getMapKey("travel_checkin_", "from_place_arr_complex")), color);
			// 3--到达
			addMap(list, "到        达", (String[]) addTypeMap.get(getMapKey("travel_checkin_", "to_place_arr_complex")), color);
			// 4--值机验证码
			addMap(list, getMap("值机验证码", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_checkin_", "verifycode"))), COLOUR_GREY, "#191919", color, WHITE));
			// 5--座位号
			addMap(list, getMap("座  位  号", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_checkin_", "seat_arr"))), COLOUR_GREY, "#191919", color, WHITE));
			// 6--登机时间
			addMap(list, getMap("登机时间", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_checkin_", "aboardtime"))), COLOUR_GREY, "#191919", color, WHITE));
			// 7--登机口
			addMap(list, getMap("登  机  口", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_checkin_", "boardinggate"))), COLOUR_GREY, "#191919", color, WHITE));
			// 8--登机序号
			addMap(list, getMap("登机序号", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_checkin_", "boardingnum"))), COLOUR_GREY, "#191919", color, WHITE));
			// 9--舱位
			addMap(list, getMap("舱        位", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_checkin_", "planespace"))), COLOUR_GREY, "#191919", color, WHITE));
			// 10--出发时间
			addMap(list, getMap("出发时间", getContentInfo(false, getTime((String) addTypeMap.get(getMapKey("travel_checkin_", "departuredate_arr")), (String) addTypeMap.get(getMapKey("travel_checkin_", "departuretime_arr")))), COLOUR_GREY, "#191919", color, WHITE));
			// 11--到达时间
			addMap(list, getMap("到达时间", getContentInfo(false, getTime((String) addTypeMap.get(getMapKey("travel_checkin_", "arrivaldate_arr")), (String) addTypeMap.get(getMapKey("travel_checkin_", "arrivaltime_arr")))), COLOUR_GREY, "#191919", color, WHITE));
			// 12--值机渠道
			addMap(list, getMap("值机渠道", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_checkin_", "channel"))), COLOUR_GREY, "#191919", color, WHITE));
			// 13--乘客
			addMap(list, getMap("乘        客", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_checkin_", "name_arr"))), COLOUR_GREY, "#191919", color, WHITE));

			// These rows use getContentInfo(false, …) where other branches use true. The
			// argument's effect is defined in getContentInfo.
			addTypeMap.put("view_list_text", list);
			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
			setDefaultTextView(code, addTypeMap);
		} else if (code.startsWith("05020")) {// 预留座位
			// Like check-in, the colour comes from the channel name key instead of title_name.
			channelTitle = (String) addTypeMap.get(getMapKey("travel_seatreservation_", "channelname"));
			final String color = getLeftBgColor(channelTitle);

			addTypeMap.put("view_logo_title_name", "预留座位");
			// The raw channel name is stored without getContentInfo, as in the check-in branch.
			addTypeMap.put("view_default_logo_name", (String) addTypeMap.get(getMapKey("travel_seatreservation_", "channelname")));

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			// 1--航班
			addMap(list, getMap("航        班", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_seatreservation_", "flightnum_arr"))), COLOUR_GREY, "#191919", color, WHITE));
			// 2--座位
			addMap(list, getMap("座        位", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_seatreservation_", "seat_arr"))), COLOUR_GREY, "#191919", color, WHITE));
			// 3--乘客
			addMap(list, getMap("乘        客", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_seatreservation_", "name_arr"))), COLOUR_GREY, "#191919", color, WHITE));
			// 4--出发时间
			addMap(list, getMap("出发时间", getContentInfo(false, getTime((String) addTypeMap.get(getMapKey("travel_seatreservation_", "departuredate_arr")), (String) addTypeMap.get(getMapKey("travel_seatreservation_", "departuretime_arr")))), COLOUR_GREY, "#191919", color, WHITE));
			// 5--出发
			addMap(list, "出        发", (String[]) addTypeMap.get(getMapKey("travel_seatreservation_", "from_place_arr_complex")), color);
			// 6--到达
			addMap(list, "到        达", (String[]) addTypeMap.get(getMapKey("travel_seatreservation_", "to_place_arr_complex")), color);
			// 7--提示
			addMap(list, getMap("提        示", getContentInfo(false, (String) addTypeMap.get(getMapKey("travel_seatreservation_", "warning"))), COLOUR_GREY, "#191919", color, WHITE));

			// The row order here differs from check-in: the seat and passenger come before the
			// places.
			addTypeMap.put("view_list_text", list);
			addTypeMap.put("View_viewid", "001");
			addTypeMap.put("View_fdes", "H103102;B501,10320014;F905904");
			setDefaultTextView(code, addTypeMap);
		} else {
			// The default view is applied to the caller's map before null is returned. Callers
			// holding the map still see those changes, but they must handle a null return.
			useDefaultTextView(code, addTypeMap);// 没有合适的view
			// Only the local reference is cleared. The caller's map object is not removed.
			addTypeMap = null;
		}
		return addTypeMap;
	}
}
