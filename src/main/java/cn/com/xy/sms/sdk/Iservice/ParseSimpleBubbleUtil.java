/*
 * Static helpers that turn parsed SMS data into bubble data for a front end. On the main path,
 * getChangeADACTION parses a JSON array of action objects and passes each one to
 * getChangeJsonObject. That method picks fields by the object's action type, packs them with type
 * and titleNo into an encoded JSON string (through getJsonString or getJsonEncode), removes those
 * fields, and stores the string under action_data. Smaller helpers turn date and time text into a
 * field map that getMsgTime applies to a message timestamp, split "_ARR_" lists, prefix short text
 * with a star, and map bank names to codes. No state is shared; everything relies on
 * ParseUtilCommon's isNull, encode and debug flag.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods, so no instance is needed.
 */
public class ParseSimpleBubbleUtil {
	
	//在气泡的javascript数组中加入快捷方式
	public static String addADACTION(String oldData,String addADACTION){
		// Inserts addADACTION and a comma right after the first character of oldData, which is
		// expected to be an array's opening bracket. For example, "[{a}]" with "{b}" gives
		// "[{b},{a}]". When oldData is empty by isNull, the buffer stays empty and "" is returned,
		// so the added action is dropped too.
		String newADACTION = "";
		try{
			StringBuffer addADACTIONBuff = new StringBuffer();
			if(!ParseUtilCommon.isNull(oldData)){
				addADACTIONBuff.append(oldData);
				addADACTIONBuff.insert(1, addADACTION+",");
			} 
			newADACTION = addADACTIONBuff.toString();
		}catch(Exception e){
			newADACTION = "";
			if(ParseUtilCommon.debug){
				e.printStackTrace();
			}
		} 
		return newADACTION;
	} 
	
	/**
	 * 逐个转换快捷方式数组中的对象
	 * @param resultMap
	 * @param adCoreJson
	 * @return
	 */
	public static String getChangeADACTION(Map<String, Object> resultMap,String adCoreJson){
		try{ 
			JSONArray dataArr = new JSONArray();
			// A null or malformed adCoreJson throws here, and the catch turns that into "".
			JSONArray ADACTIONjsonArr = new JSONArray(adCoreJson); 
			if(ADACTIONjsonArr != null && ADACTIONjsonArr.length() > 0){
				int len = ADACTIONjsonArr.length();
				for(int i=0; i<len; i++){
					// An element that is not an object throws and aborts the whole loop, so the
					// caller gets "" instead of a partial array.
					JSONObject jsonObject = ADACTIONjsonArr.getJSONObject(i); 
					JSONObject newJsonObject = getChangeJsonObject(resultMap,jsonObject);
					if(ParseUtilCommon.debug){ 
					} 
					// getChangeJsonObject returns null only after one of its own exceptions, so
					// those entries are left out of the result.
					if(newJsonObject != null){
						dataArr.put(newJsonObject);
					}
				} 
			}  
			String data = dataArr.toString();
			if(!ParseUtilCommon.isNull(data)){
				return data;
			} 
		}catch(Exception e){
			if(ParseUtilCommon.debug){
				e.printStackTrace();
			}
		} 
		return ""; 
	}
	
	/**
	 * 每个对象替换
	 * @param resultMap
	 * @param jsonObject
	 * @return
	 */
	public static JSONObject getChangeJsonObject(Map<String, Object> resultMap,JSONObject jsonObject ){
		// Edits jsonObject in place and returns the same instance. Most branches read required
		// fields with get, which throws when a key is missing, and then return null for the whole
		// entry. Optional fields are read through getValue.
		try{  
			if(jsonObject != null){ 
				// A null resultMap or a title_num that is not a String throws here, so the entry
				// becomes null.
				String titleNo = (String)resultMap.get("title_num");
				// An object without an action key throws here; the catch at the end of the method
				// then makes this entry null.
				String action = (String)jsonObject.get("action");
				String action_data = ""; 
				if("reply_sms".equalsIgnoreCase(action)){
					// send_code is required, but phone may be absent. An empty phone falls back to
					// the phoneNum value in resultMap.
					String send_code = (String)jsonObject.get("send_code");
					String phone = getValue(jsonObject, "phone");
					if(ParseUtilCommon.isNull(phone)){	//替换本机号码
						phone = getValue(resultMap, "phoneNum");
					}
					action_data = getJsonString("type",action,"send_code",send_code, "phone",phone,"titleNo",titleNo);	
					jsonObject.remove("send_code");
					jsonObject.remove("phone");
					jsonObject.put("action_data", action_data);
					
				}else if("send_sms".equalsIgnoreCase(action)){
					// Unlike reply_sms, both send_code and phone are required here, and there is
					// no fallback phone.
					String send_code = (String)jsonObject.get("send_code");
					String phone = (String)jsonObject.get("phone");
					action_data = getJsonString("type",action,"send_code",send_code, "phone",phone,"titleNo",titleNo);
					jsonObject.remove("send_code");
					jsonObject.remove("phone");
					jsonObject.put("action_data", action_data);
				
				}else if("access_url".equalsIgnoreCase(action)){
					String url = (String)jsonObject.get("url");
					action_data = getJsonString("type",action,"url",url,"titleNo",titleNo);
					jsonObject.remove("url");
					jsonObject.put("action_data", action_data);
					
				}else if("down_url".equalsIgnoreCase(action)||"download".equalsIgnoreCase(action)){
					String url = (String)jsonObject.get("url");
					action_data = getJsonString("type",action,"url",url,"titleNo",titleNo);
					jsonObject.remove("url");
					jsonObject.put("action_data", action_data);
				
				}else if("weibo_url".equalsIgnoreCase(action)){
					String url = (String)jsonObject.get("url");
					action_data = getJsonString("type",action,"url",url,"titleNo",titleNo);
					jsonObject.remove("url");
					jsonObject.put("action_data", action_data);
				
				}else if("call_phone".equalsIgnoreCase(action)||"call".equalsIgnoreCase(action)){
					String phone = (String)jsonObject.get("phone");
					action_data = getJsonString("type",action,"phone",phone,"titleNo",titleNo);
					jsonObject.remove("phone");
					jsonObject.put("action_data", action_data);
					
				}else if("map_site".equalsIgnoreCase(action)||"open_map".equalsIgnoreCase(action)){   
					String address = (String)jsonObject.get("address");
					action_data = getJsonString("type","open_map","address",address,"titleNo",titleNo);
					jsonObject.remove("address"); 
					jsonObject.remove("action");  
					jsonObject.put("action", "open_map");
					jsonObject.put("action_data", action_data);
				}else if("recharge".equalsIgnoreCase(action)){
					// Both fields are optional. phone is removed from the object, but appName
					// stays on it as well as going into action_data.
					String phone = getValue(jsonObject,"phone");
					String appName = getValue(jsonObject,"appName");
					action_data = getJsonString("type",action,"titleNo",titleNo, "phone",phone,"appName",appName);	
					jsonObject.remove("phone");
					jsonObject.put("action_data", action_data);
					
				}else if("copy_code".equalsIgnoreCase(action)){
					String code = (String)jsonObject.get("code");
					action_data = getJsonString("type",action,"titleNo",titleNo, "code",code);
					jsonObject.remove("code");
					jsonObject.put("action_data", action_data);
					
					
				}else if("time_remind".equalsIgnoreCase(action)){  
					// Only type and titleNo are encoded; any other fields on the object are left
					// as they are.
					action_data = getJsonString("type",action,"titleNo",titleNo);
					jsonObject.put("action_data", action_data);
					
				}else if("WEB_TRAFFIC_ORDER".equalsIgnoreCase(action)){
					// This inner try means a failure leaves the object without action_data, but it
					// is still returned and kept in the array.
					try{
						JSONObject config = ParseUtilCommon.getJsonObject(new String[]{"type",action,"titleNo",titleNo});
						config.put("config", jsonObject.get("config"));
						if(ParseUtilCommon.debug){ 
						}
						// getJsonEncode is used because config is a JSON value rather than a plain
						// string, which getJsonString could not carry.
						action_data = getJsonEncode(config); 
						jsonObject.remove("config");
						jsonObject.put("action_data", action_data);
						
					}catch(Exception e){
						if(ParseUtilCommon.debug){
							e.printStackTrace();
						} 
					}
				  
				}else if("WEB_INSTALMENT_PLAN".equalsIgnoreCase(action)){
					try{ 
						// The amount is tried first as an Integer, then as a Float, and a failed
						// cast just leaves the default of 0. For example, an amount of 300 gives
						// amountStr "300". A missing or zero amount leaves it "".
						Integer amount1 = 0;
						Float amount2 = 0F;
						try{
							amount1 = (Integer)jsonObject.get("amount");
						}catch(Exception e){
							if(ParseUtilCommon.debug){
								e.printStackTrace();
							}
						}
						if(amount1 == 0){
							try{
								amount2 = (Float)jsonObject.get("amount");
							}catch(Exception e){
								if(ParseUtilCommon.debug){
									e.printStackTrace();
								}
							}
						}
						String amountStr = "";
						if(amount1 != 0){
							amountStr = amount1 + "";
						}
						if(amount2 != 0){
							amountStr = amount2 + "";
						}
						JSONObject postValue = ParseUtilCommon.getJsonObject(new String[]{"type",action,"titleNo",titleNo,"amount",amountStr}); 
						postValue.put("config", jsonObject.get("config"));
						// budgetSmsTemplate and phone are optional. Absent or non-string values
						// are stored as "" and do not fail the branch.
						postValue.put("budgetSmsTemplate", getValue(jsonObject,"budgetSmsTemplate"));
						postValue.put("phone", getValue(jsonObject,"phone"));
						if(ParseUtilCommon.debug){ 
						}
						action_data = getJsonEncode(postValue); 
						jsonObject.remove("budgetSmsTemplate");
						jsonObject.remove("phone");

						jsonObject.remove("config"); 
						jsonObject.put("action_data", action_data);
					}catch(Exception e){
						if(ParseUtilCommon.debug){
							e.printStackTrace();
						} 
					}
					
				}else if("WEB_QUERY_EXPRESS_FLOW".equalsIgnoreCase(action)){
					try{ 
						String express_name = (String)jsonObject.get("express_name");
						String express_no = (String)jsonObject.get("express_no");
						// express_name and express_no are both required. They appear at the top
						// level and again nested under postValue.
						JSONObject postValue = ParseUtilCommon.getJsonObject(new String[]{"type",action,"titleNo",titleNo,"express_name",express_name,"express_no",express_no});
						JSONObject expressValue =ParseUtilCommon.getJsonObject(new String[]{"express_name",express_name,"express_no",express_no});
						postValue.put("postValue",expressValue);
						if(ParseUtilCommon.debug){ 
						}
						action_data = getJsonEncode(postValue); 
						jsonObject.remove("express_name");
						jsonObject.remove("express_no");
						jsonObject.put("action_data", action_data);
					}catch(Exception e){
						if(ParseUtilCommon.debug){
							e.printStackTrace();
						} 
					}
				
				}else if("WEB_QUERY_FLIGHT_TREND".equalsIgnoreCase(action)){
					try{
						String flight_num = (String)jsonObject.get("flight_num");
						String flight_date = (String)jsonObject.get("flight_date");
						String flight_from = (String)jsonObject.get("flight_from");
						String flight_to = (String)jsonObject.get("flight_to");
						// All four flight fields are required; a missing one throws, and the inner
						// catch leaves the object without action_data.
						JSONObject postValue = ParseUtilCommon.getJsonObject(new String[]{"type",action,"titleNo",titleNo,"flight_num",flight_num,"flight_date",flight_date,"flight_from",flight_from,"flight_to",flight_to});
						JSONObject flightValue =ParseUtilCommon.getJsonObject(new String[]{"flight_num",flight_num,"flight_date",flight_date,"flight_from",flight_from,"flight_to",flight_to});
						postValue.put("postValue",flightValue);
						if(ParseUtilCommon.debug){ 
						}
						action_data = getJsonEncode(postValue); 
						jsonObject.remove("flight_num");
						jsonObject.remove("flight_date");
						jsonObject.remove("flight_from");
						jsonObject.remove("flight_to");
						jsonObject.put("action_data", action_data);
					}catch(Exception e){
						if(ParseUtilCommon.debug){
							e.printStackTrace();
						} 
					}
					
				}else if("WEB_TRAIN_STATION".equalsIgnoreCase(action)){
					try{
						String trainNum = (String)jsonObject.get("trainNum");
						String departure = (String)jsonObject.get("departure");
						String destination = (String)jsonObject.get("destination");
						// trainNum, departure and destination are all required, and they are
						// copied both flat and under postValue.
						JSONObject postValue = ParseUtilCommon.getJsonObject(new String[]{"type",action,"titleNo",titleNo,"trainNum",trainNum,"departure",departure,"destination",destination});
						JSONObject trainValue =ParseUtilCommon.getJsonObject(new String[]{"trainNum",trainNum,"departure",departure,"destination",destination});
						postValue.put("postValue",trainValue);
						action_data = getJsonEncode(postValue); 
						jsonObject.remove("trainNum");
						jsonObject.remove("departure");
						jsonObject.remove("destination");
						jsonObject.put("action_data", action_data);
					}catch(Exception e){
						if(ParseUtilCommon.debug){
							e.printStackTrace();
						} 
					}
				}else if("repayment".equalsIgnoreCase(action)){
					// Every repayment field is optional. getJsonString leaves out the empty ones,
					// and appName stays on the object.
					String repayAmount = getValue(jsonObject,"repayAmount");
					String bankCode = getValue(jsonObject,"bankCode");
					String cardNumber = getValue(jsonObject,"cardNumber");
					String cardNumberType = getValue(jsonObject,"cardNumberType");
					String holderName = getValue(jsonObject,"holderName");
					String appName = getValue(jsonObject,"appName");
					action_data = getJsonString("type",action,"titleNo",titleNo, "repayAmount",repayAmount,"bankCode",bankCode
							,"cardNumber",cardNumber,"cardNumberType",cardNumberType,"holderName",holderName,"appName",appName);	
					jsonObject.remove("repayAmount");
					jsonObject.remove("bankCode");
					jsonObject.remove("cardNumber");
					jsonObject.remove("cardNumberType");
					jsonObject.remove("holderName");
					jsonObject.put("action_data", action_data);
				}
				// An action that matches no branch is returned unchanged, without action_data.
				return jsonObject;
			}  
		}catch(Exception e){ 
			if(ParseUtilCommon.debug){
				e.printStackTrace();
			} 
		} 
		return null; 
	}
	
	public static void handleMap(Map<String, Object> resultMap){
			
	} 
	 
	public static void handleAd(String data,String dataType,Map<String, String> extend,Map<String, Object> smsContentMap){
		 	
	} 

	/**
	 * 将需要前端显示的数据放到resultMap中
	 * @param resultMap
	 * @param bubbleMap
	 */
	public static void putExtendToMap(Map<String,Object>resultMap,Map<String,String>bubbleMap){
		// Same-named keys already in resultMap are overwritten by the bubble values.
		if(resultMap != null && bubbleMap != null){ 
			try{
				resultMap.putAll(bubbleMap);
			}catch(Exception e){
				if(ParseUtilCommon.debug){
					e.printStackTrace();
				}
			} 
		}
	}
	
	//按键值对生成编码后的json字符串，空值不放入
	public static String getJsonString(String...strings){
		// Arguments alternate key, value, key, value. An odd count puts nothing and returns "".
		// For example, ("type","call","phone","","titleNo","3") encodes
		// {"type":"call","titleNo":"3"}, because the empty phone is skipped. A null key throws and
		// also yields "".
		String jsonStr = "";
		try{ 
			JSONObject jsonObject = new JSONObject(); 
			if(strings != null && strings.length % 2 == 0){
				int len = strings.length;
				for(int i=0; i<len; i = i+2){
					String key = strings[i];
					String val = strings[i+1];
					if(!ParseUtilCommon.isNull(val)){
						jsonObject.put(key,val);
					} 
				}
				jsonStr = ParseUtilCommon.encode(jsonObject.toString());
				jsonObject = null;
			} 
		}catch(Exception e){
			jsonStr = "";
			if(ParseUtilCommon.debug){
				e.printStackTrace();
			}
		} 
		return jsonStr;
	}  
	
	//编码json对象
	public static String getJsonEncode(JSONObject jsonObject){
		// A null object gives "" rather than an encoding of the text "null".
		if(jsonObject == null){
			return "";
		}
		return ParseUtilCommon.encode(jsonObject.toString());
	}
	
	/**
	 * Returns "" when the map is null or empty, the key is empty or absent, or the value is not a
	 * String. A key that is present with a null value returns null.
	 */
	public static String getValue(Map<String, Object> map, String key){
		try{
			if(map != null && !map.isEmpty() && !ParseUtilCommon.isNull(key) && map.containsKey(key)){
				return (String)map.get(key);
			}
		}catch(Exception e){
			if(ParseUtilCommon.debug){
				e.printStackTrace();
			}
		}
		return "";
	}
	
	/**
	 * A value that is present but not a String, such as a number, fails the cast silently and
	 * returns "".
	 */
	public static String getValue(JSONObject jsonObject, String key){
		String value = "";
		try{
			if(jsonObject != null && jsonObject.has(key)){
				value = (String)jsonObject.get(key);
			}else{
				value = "";
			}
		}catch(Exception e){
		}
		return value;
	}
	 
	//不含*且长度小于12时在前面加上*
	public static String getContentWithStar(String txt){
		// For example, "1234" becomes "*1234", while a 12-character string or one already holding
		// a star is left unchanged. Null or empty input gives "".
		if(!ParseUtilCommon.isNull(txt)){
			if(txt.indexOf("*") == -1 && txt.length() < 12){
				txt = "*"+txt; 
			}
		}else{
			txt = "";
		} 
		return txt;
	}

	 
	/**
	 * Starts from the message's own time. Missing year, month and day fall back to the message's
	 * date, but a missing hour falls back to 12 and a missing minute to 0. set() leaves seconds
	 * and milliseconds from smsMsgDate untouched. For example, a message at 2015-03-10 08:00:07
	 * with {mon:5, day:20} gives 2015-05-20 12:00:07.
	 */
	public static Long getMsgTime(Long smsMsgDate, HashMap<String,Integer>timeStampMap){
		try{
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(smsMsgDate);
			Map<String,Integer> validTimeStampMap = new HashMap<String,Integer>(); 
			validTimeStampMap.put("year",calendar.get(Calendar.YEAR));
			validTimeStampMap.put("mon", calendar.get(Calendar.MONTH)+1);
			validTimeStampMap.put("day", calendar.get(Calendar.DAY_OF_MONTH));
			validTimeStampMap.put("hour", calendar.get(Calendar.HOUR));
			validTimeStampMap.put("min", calendar.get(Calendar.MINUTE));
			// A null map, for instance from a failed parseTimeStr, returns smsMsgDate unchanged.
			if(timeStampMap != null){
				int year = timeStampMap.get("year") == null ? validTimeStampMap.get("year") : timeStampMap.get("year");
				int mon = timeStampMap.get("mon") == null ?  validTimeStampMap.get("mon") : timeStampMap.get("mon");
				int day = timeStampMap.get("day") == null ? validTimeStampMap.get("day") : timeStampMap.get("day");
				int hour = timeStampMap.get("hour") == null ? 12 : timeStampMap.get("hour");
				int min = timeStampMap.get("min") == null ? 0 : timeStampMap.get("min");
				// A zero month or day skips the update, so the original millis are returned.
				// Calendar is lenient by default, so a day such as 31 in a 30-day month rolls into
				// the next month.
				if(mon != 0 && day != 0){
					calendar.set(year,mon-1, day, hour, min);
				}
				return calendar.getTimeInMillis();
			}  
		}catch(Exception e){
			if(ParseUtilCommon.debug){
				e.printStackTrace();
			}
		} 
		// A null smsMsgDate fails on unboxing, and the catch brings it back here, so null is
		// returned.
		return smsMsgDate;
	}
	
	  //eg:2015/01/03 12:34
	public static HashMap<String,Integer> parseTimeStr(String dateStr, String timeStr){
		// Keys are only added for the parts that match, and the whole map becomes null if any
		// parse throws.
		HashMap<String,Integer> smsDateParam = new HashMap<String,Integer>(); 
		try{ 
			Matcher matcher  = null;
			if(!ParseUtilCommon.isNull(dateStr)){ 
				// Spaces and newlines are stripped first, so "2015 / 01 / 03" still matches.
				dateStr = dateStr.replace("\n", "").replace(" ", ""); 
				// The year is two to four digits, followed by month and day with a year, month,
				// dash, dot or slash separator. Inside the brackets, the bar is also matched
				// literally.
				matcher = Pattern.compile("^([0-9]{2,4})[年|\\-|\\.|\\/]([0-9]{1,2})[月|\\-|\\.|\\/]([0-9]{1,2})").matcher(dateStr);
				if(matcher.find()){
					int year = Integer.parseInt(matcher.group(1));
					// Short years are moved into the 2000s: "15/01/03" gives year 2015, and the
					// cut-off of 100 gives 2100.
					smsDateParam.put("year", year <= 100 ? 2000+year : year);
					smsDateParam.put("mon", Integer.parseInt(matcher.group(2)));
					smsDateParam.put("day", Integer.parseInt(matcher.group(3)));
				}
				// Anchored at the start and allowing only one or two leading digits, so it matches
				// month-day text such as "3月5" (month 3, day 5) but not a four-digit year.
				matcher = Pattern.compile("^([0-9]{1,2})[月|\\-|\\.|\\/]([0-9]{1,2})").matcher(dateStr);
				if(matcher.find()){
					smsDateParam.put("mon", Integer.parseInt(matcher.group(1)));
					smsDateParam.put("day", Integer.parseInt(matcher.group(2)));
				} 
			}  
			if(!ParseUtilCommon.isNull(timeStr)){
				// A full-width colon is turned into an ASCII colon so that "12：34" matches the
				// next pattern.
				timeStr = timeStr.replace("\n", "").replace(" ","").replace("：",":"); 
				// Accepts a colon or an hour character between hour and minutes, e.g. "8点30" gives
				// hour 8 and min 30.
				matcher = Pattern.compile("^([0-9]{1,2})[:|时|点]([0-9]{1,2})").matcher(timeStr);
				if(matcher.find()){  
					smsDateParam.put("hour", Integer.parseInt(matcher.group(1)));
					smsDateParam.put("min", Integer.parseInt(matcher.group(2)));
				}
				// Matches exactly four digits with no separator, e.g. "1234" gives hour 12 and min
				// 34.
				matcher = Pattern.compile("^([0-9]{2})([0-9]{2})$").matcher(timeStr);
				if(matcher.find()){
					smsDateParam.put("hour", Integer.parseInt(matcher.group(1)));
					smsDateParam.put("min", Integer.parseInt(matcher.group(2)));
				}
			} 
		}catch(Exception e){
			if(ParseUtilCommon.debug){
				e.printStackTrace();
			}
			smsDateParam = null;
		} 
		return smsDateParam;
	}
	
	//分割
	public static List<String> getList(String infoNums){
		// Always returns a new, mutable and non-null list; errors and empty input both give an
		// empty one.
		List<String> infoNumList;
		try{
			if(!ParseUtilCommon.isNull(infoNums)){
				// The separator is taken as a regex, but it has no special characters, so it
				// splits literally.
				List<String> infoNumArr = Arrays.asList(infoNums.split("_ARR_"));
				infoNumList = new ArrayList<String>();
				if(null != infoNumArr && !infoNumArr.isEmpty()){
					for(int i=0;i<infoNumArr.size(); i++){
						String str = infoNumArr.get(i);
						// Empty parts and any case of "NULL" are dropped, e.g. "a_ARR_NULL_ARR_b"
						// gives [a, b].
						if(!ParseUtilCommon.isNull(str) && !str.equalsIgnoreCase("NULL")){ 
							infoNumList.add(str); 
						}  
					} 
				}
			}else{
				infoNumList = new ArrayList<String>();
			}
		}catch(Exception e){
			e.printStackTrace();  
			infoNumList = new ArrayList<String>();
		}
		return infoNumList;
	}
	
	
	/**
	 * String[] contentList , split字符截取，NULL判空
	 * @param contentList
	 * @param index
	 * @return
	 */
	public static String getContentInfoByIndex(String[] contentList, int index,String split,int toIndex) {
		// split is a regex, so a bar must be escaped. For example, {"x|y"} with "\\|", index 0 and
		// toIndex 1 gives "y".
		try {
			// A negative index passes this check, but the array access then throws and "" is
			// returned.
			if (null == contentList || contentList.length <= index){
				 return "";
			} 
			String[] strings = contentList[index].split(split);
			// A toIndex beyond the parts throws, and the catch returns "".
			String resultStr = strings[toIndex];
			// Unlike getList, only an exact, case-sensitive "NULL" is blanked here.
			if (resultStr.equals("NULL")){
				resultStr = "";
			} 
			return resultStr;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} 
	} 
	
	//获取bankCode
	public static String getCodeByBankName(String bankName){

		// Names are checked in order and the first match wins. Most need an exact match, but a few
		// use containment, so longer names that include those words also map. Unknown names give
		// "".
		if(ParseUtilCommon.isNull(bankName)){
			return "";
		}
		if (bankName.equals("招商银行")) {
			return "CMB";
		} else if (bankName.indexOf("工商银行") != -1) {
			return "ICBC";
		} else if (bankName.indexOf("建设银行") != -1) {
			return "CCB";
		} else if (bankName.equals("中国银行")) {
			return "BOC";
		} else if (bankName.equals("中国农业银行")) {
			return "ABC";
		} else if (bankName.equals("交通银行")) {
			return "COMM";
		} else if (bankName.equals("广发银行")) {
			return "GDB";
		} else if (bankName.equals("中信银行")) {
			return "CITIC";
		} else if (bankName.equals("兴业银行")) {
			return "CIB";
		} else if (bankName.indexOf("民生银行") != -1) {
			return "CMBC";
		} else if (bankName.equals("平安银行")) {
			return "SPABANK";
		} else if (bankName.equals("浦发银行")) {
			return "SPDB";
		} else if (bankName.indexOf("光大银行") != -1) {
			return "CEBBANK";
		} else if (bankName.equals("华夏银行")) {
			return "HXBANK";
		} else if (bankName.equals("宁波银行")) {
			return "NBBANK";
		} else if (bankName.equals("北京银行")) {
			return "BJBANK";
		} else if (bankName.equals("江苏银行")) {
			return "JSBANK";
		} else if (bankName.equals("上海农商银行")) {
			return "SHRCB";
		} else if (bankName.equals("包商银行")) {
			return "BSB";
		} else if (bankName.equals("杭州银行")) {
			return "HZCB";
		} else if (bankName.equals("南京银行")) {
			return "NJCB";
		} else if (bankName.equals("河北银行")) {
			return "BHB";
		} else if (bankName.equals("重庆农村商业银行")) {
			return "CQRCB";
		} else if (bankName.equals("盛京银行")) {
			return "SJBANK";
		} else if (bankName.equals("成都农商银行")) {
			return "CDRCB";
		} else if (bankName.equals("上饶银行")) {
			return "SRBANK";
		} else if (bankName.equals("尧都农村商业银行")) {
			return "YDRCB";
		} else if (bankName.equals("商丘市商业银行")) {
			return "SCBBANK";
		} else if (bankName.equals("广州银行")) {
			return "GZCB";
		} else if (bankName.equals("温州银行")) {
			return "WZCB";
		} else if (bankName.equals("天津银行")) {
			return "TCCB";
		} else if (bankName.equals("乌鲁木齐市商业银行")) {
			return "WCCB";
		} else if (bankName.equals("威海市商业银行")) {
			return "WHCCB";
		} else if (bankName.equals("哈尔滨银行")) {
			return "HRBANK";
		} else if (bankName.equals("重庆银行")) {
			return "CQBANK";
		} else if (bankName.equals("汉口银行")) {
			return "HKB";
		} else if (bankName.equals("南昌银行")) {
			return "NCCB";
		} else if (bankName.equals("徽商银行")) {
			return "HSBANK";
		} else if (bankName.equals("上海银行")) {
			return "SHBANK";
		}
		return "";
	} 
}
