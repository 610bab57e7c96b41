package cn.com.xy.sms.sdk.Iservice;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds view data for travel messages by writing display keys into the message's field map.
 */
public class OnlineViewImpl implements OnlineViewInterface {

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
			addTypeMap.put("flight_to_time", stringToArray((String) addTypeMap.get("travel_airticketpayment_arrivaldate_arr")));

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
				addTypeMap.put("filght_to_date", stringToArray((String) addTypeMap.get("travel_flightadjustment_arrivaltime_arr")));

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
