package cn.com.xy.sms.sdk.Iservice;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据在线返回结果封装成view 表格
 *
 */
public class OnlineViewImpl implements OnlineViewInterface {

    /**
     * This field is public, static and not final, so any reassignment changes the prefix of every
     * code_exptime built afterwards.
     */
    public static String EXPTIME = "有效期:";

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

}
