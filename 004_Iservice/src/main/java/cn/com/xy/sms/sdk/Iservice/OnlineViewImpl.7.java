package cn.com.xy.sms.sdk.Iservice;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Copies the op_ fields of one parsed message into view_ and View_ keys of the same map, for the
 * 02 family of business codes. Nothing is kept between calls; the only field is the shared EXPTIME
 * label.
 */
public class OnlineViewImpl implements OnlineViewInterface {

    /**
     * Label placed in front of the verify-code expiry: "有效期:" + "10分钟" gives "有效期:10分钟", with no
     * space. The field is public, static and not final, so assigning it anywhere changes the label
     * for every later call on every instance.
     */
    public static String EXPTIME = "有效期:";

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
                    getContentInfo(true, (String) valueMap.get("op_netflow_p_u_giftdirectional")),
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
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_vipnum")),
                    "#1a1a1a", "#1a1a1a", bgColor, "#ffffff"));
            addMap(view_list_text, getMap("会员卡号",
                    getContentInfo(true, (String) valueMap.get("op_serviceprompt_membertype")),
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
}
