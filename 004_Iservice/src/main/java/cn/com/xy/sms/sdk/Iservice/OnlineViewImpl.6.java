package cn.com.xy.sms.sdk.Iservice;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineViewImpl implements OnlineViewInterface {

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
							(String) valueMap.get("bank_cardbill_moneytype1"),
							(String) valueMap
									.get("bank_cardbill_remainlowmoney2"),
							(String) valueMap.get("bank_cardbill_unit1")))),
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

}
