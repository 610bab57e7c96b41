package cn.com.xy.sms.sdk.Iservice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The parsing API answers for texts of the categories that have rules.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineParseImplTest {

    static final String POSTAL_SPEND = "【中国邮政储蓄银行】12月05日10:30您尾号1234账户支出金额500.00元，余额1,234.56元。";
    static final String CMB_LOAN = "【招商银行】您的贷款还款(人民币)提醒，请留意账户余额，本期应还3,200.00元。";

    private static Map<String, String> env() {
        Map<String, String> env = new HashMap<String, String>();
        env.put("version", "1");
        return env;
    }

    @Test
    public void parseMessageIsEnterpriseSmsAndGetActionCode() {
        OnlineParseInterface api = new OnlineParseImpl();
        // ParseUtilCommon takes the sender first, then the text.
        Map<String, Object> map = api.parseMessage("95580", POSTAL_SPEND, env());
        assertEquals("01001017", map.get("title_num"));
        assertEquals("500.00", map.get("bank_trade_money"));
        assertEquals("1234", map.get("bank_trade_cardnum"));
        assertEquals("中国邮政储蓄银行", map.get("bank_trade_bankname"));
        // a text the bank's rules do not cover
        assertNull(api.parseMessage("95580", "【中国邮政储蓄银行】网点营业时间调整通知。", env()));

        assertTrue(api.isEnterpriseSms(RuntimeEnvironment.getApplication(), "+8695580", POSTAL_SPEND, env()));
        assertFalse(api.isEnterpriseSms(RuntimeEnvironment.getApplication(), "13800000000", "在吗", env()));

        assertEquals(2, api.getActionCode("call_phone"));
        assertEquals(1, api.getActionCode("reply_sms"));
    }

    @Test
    public void bubbleDataForAParsedBankTrade() {
        Map<String, Object> map = ParseUtilCommon.parseMessage("95580", POSTAL_SPEND, env());
        Map<String, Object> view = new OnlineViewImpl().handerValueMap01(map, (String) map.get("title_num"));
        assertEquals("卡交易", view.get("view_logo_title_name"));
        assertEquals("中国邮政储蓄银行", view.get("view_default_logo_name"));
        assertFalse(((java.util.List<?>) view.get("view_list_text")).isEmpty());
        // nothing to show in the table: the bubble falls back to plain text
        Map<String, Object> empty = new OnlineViewImpl().handerValueMap01(new HashMap<String, Object>(), "01001017");
        assertNull(empty.get("view_list_text"));
    }

    @Test
    public void businessHandlingBubbleKeepsItsTextView() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bank_businesshandling_bankname", "招商银行");
        Map<String, Object> view = new OnlineViewImpl().handerValueMap01(map, "01024001");
        assertEquals("001", view.get("View_viewid"));
        assertEquals("H103;B502,11125213;F901", view.get("View_fdes"));
    }

    @Test
    public void financeMLoanRuleAndPayCard() throws Exception {
        Map<String, Object> map = ParseUtilCommon.parseMessage("95555", CMB_LOAN, env());
        assertEquals("01017006", map.get("title_num"));
        assertEquals("3,200.00", map.get("bank_loanrepayment_money"));
        Map<String, Object> card = new ParseUtilPay().handerValueMap(map);
        org.json.JSONObject theReturn = (org.json.JSONObject) card.get("theReturn");
        assertEquals("贷款还款", theReturn.getString("titleName"));
        assertEquals("招商银行", theReturn.getJSONArray("contentArr").getJSONObject(1).getString("itemValue"));
    }

    @Test
    public void categorySwitchesAndVersionGateTheResult() {
        Map<String, String> off = env();
        off.put("ALL", "false");
        assertNull(ParseUtilCommon.parseMessage("95580", POSTAL_SPEND, off));
        // without a version a parsed text only reports that something was found
        Map<String, Object> bare = ParseUtilCommon.parseMessage("95580", POSTAL_SPEND, new HashMap<String, String>());
        assertEquals("nothing", bare.get("nothing"));
        assertFalse(ParseUtilCommon.isTypeOn("95580", off));
    }

    @Test
    public void verificationCodeFallback() {
        Map<String, String> env = env();
        env.put("ALLOW_VERCODE_MSG", "true");
        Map<String, Object> map = ParseUtilCommon.parseMessage("1069012345", "【云闪付】您的验证码是482913，5分钟内有效。", env);
        assertEquals("00000000", map.get("title_num"));
        assertEquals("482913", map.get("code"));
        assertEquals("云闪付", map.get("corp"));
        // the fallback stays off unless the caller allows it
        assertNull(ParseUtilCommon.parseMessage("1069012345", "【云闪付】您的验证码是482913，5分钟内有效。", env()));
    }

    private static String row(Map<String, Object> view, String label) {
        for (Map<String, String> row : (java.util.List<Map<String, String>>) view.get("view_list_text")) {
            if (label.equals(row.get("leftDesc"))) {
                return row.get("rightContent");
            }
        }
        return null;
    }

    @Test
    public void cardBillShowsSecondCurrencyRemainingMinimumInItsOwnCurrency() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bank_cardbill_moneytype1", "人民币");
        map.put("bank_cardbill_unit1", "元");
        map.put("bank_cardbill_remainlowmoney1", "100.00");
        map.put("bank_cardbill_moneytype2", "美元");
        map.put("bank_cardbill_unit2", "美元");
        map.put("bank_cardbill_remainlowmoney2", "20.00");
        Map<String, Object> view = new OnlineViewImpl().handerValueMap01(map, "01003001");
        String second = row(view, "剩余最低还款额").split("\r\n")[1];
        assertEquals(OnlineViewImpl.getMoney("美元", "20.00", "美元"), second);
    }

    @Test
    public void operatorBubblesShowEachValueUnderItsOwnLabel() {
        Map<String, Object> flow = new HashMap<String, Object>();
        flow.put("op_netflow_p_giftdirectional", "1GB");
        flow.put("op_netflow_p_u_giftdirectional", "200MB");
        new OnlineViewImpl().handerValueMap02(flow, "02003001");
        assertEquals("200MB ", row(flow, "已用定向"));
        assertEquals("1GB ", row(flow, "定向总量"));

        Map<String, Object> prompt = new HashMap<String, Object>();
        prompt.put("op_serviceprompt_membertype", "金卡");
        prompt.put("op_serviceprompt_vipnum", "8800123");
        new OnlineViewImpl().handerValueMap02(prompt, "02006001");
        assertEquals("金卡 ", row(prompt, "会员类型"));
        assertEquals("8800123 ", row(prompt, "会员卡号"));
    }

    @Test
    public void flightBubblesFillArrivalTimeAndDateSlots() {
        Map<String, Object> pay = new HashMap<String, Object>();
        pay.put("travel_airticketpayment_arrivaltime_arr", "12:30");
        pay.put("travel_airticketpayment_arrivaldate_arr", "12月05日");
        new OnlineViewImpl().handerValueMap05(pay, "05002001");
        assertEquals("12:30", ((String[]) pay.get("flight_to_time"))[0]);
        assertEquals("12月05日", ((String[]) pay.get("filght_to_date"))[0]);

        Map<String, Object> adjust = new HashMap<String, Object>();
        adjust.put("travel_flightadjustment_from_place_arr_complex", new String[] {"北京"});
        adjust.put("travel_flightadjustment_newdeparturetime_arr", "09:00");
        adjust.put("travel_flightadjustment_arrivaltime_arr", "12:30");
        adjust.put("travel_flightadjustment_arrivaldate_arr", "12月05日");
        new OnlineViewImpl().handerValueMap05(adjust, "05007001");
        assertEquals("12:30", ((String[]) adjust.get("flight_to_time"))[0]);
        assertEquals("12月05日", ((String[]) adjust.get("filght_to_date"))[0]);
    }
}
