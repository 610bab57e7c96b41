package cn.com.xy.sms.sdk.Iservice;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlineViewImpl implements OnlineViewInterface {
    /**
     * Static and mutable, so every instance and every call share one value. Branches 06101 to
     * 06105 switch it to "#c5eded" for backIds ending in "002" and set it back to "#D4eefb" after
     * their last row. The 06201, 06202 and 06204 branches read whatever value it holds when they
     * run.
     */
    public static String COR_CERULEAN = "#D4eefb";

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

}
