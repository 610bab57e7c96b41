package cn.com.xy.sms.sdk.Iservice;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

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
	
}
