package cn.com.xy.sms.sdk.Iservice;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlineViewImpl implements OnlineViewInterface {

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
}
