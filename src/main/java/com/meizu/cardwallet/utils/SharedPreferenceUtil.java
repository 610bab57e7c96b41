/*
 * Caches per-card wallet state in the private SharedPreferences file "cardManagerPref" behind one
 * process-wide instance. Per-card values are stored under the caller's key with a fixed suffix
 * appended, so one key, such as an AID, can hold several separate entries. A few device-wide
 * values use fixed key names instead. Update methods stage values on one shared editor and call
 * apply, so later reads see the change at once while the disk write happens in the background.
 */
package com.meizu.cardwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.cardwallet.buscard.snbutils.GetOrdernoResponse;

public class SharedPreferenceUtil {

	private SharedPreferences preferences;

	private SharedPreferences.Editor editor;

	private static SharedPreferenceUtil instance;

	/**
	 * The editor is created once here and reused by every update method, so staged values from
	 * different calls share it.
	 */
	private SharedPreferenceUtil(Context context) {
		preferences = context.getSharedPreferences("cardManagerPref",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/**
	 * Builds the instance on the first call only; while an instance exists, the context passed in
	 * later calls is ignored.
	 */
	public static synchronized SharedPreferenceUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPreferenceUtil(context);
		}
		return instance;
	}

	/**
	 * Drops the instance so the next getInstance builds a fresh one. A reference kept from before
	 * this call has null fields and must not be used again.
	 */
	public void shutdown() {
		preferences = null;
		editor = null;
		instance = null;
	}

	/**
	 * 买卡是否免费的keyName后缀
	 */
	private static final String SP_APPLY_CARD_IS_FREE = "_applyCardIsFree";

	/**
	 * 更新买卡是否免费的状态
	 */
	public synchronized void updateApplyCardIsFree(String key, boolean status) {
		// For example, key "A0001" is stored as "A0001_applyCardIsFree".
		String keyName = key + SP_APPLY_CARD_IS_FREE;
		editor.putBoolean(keyName, status);
		editor.apply();
	}

	/**
	 * 获取买卡是否免费 true：免费 false:需要扣费
	 */
	public synchronized boolean getAppleyCardIsFree(String aid) {
		String keyName = aid + SP_APPLY_CARD_IS_FREE;
		// A key that was never stored reads as false, meaning the card purchase is charged.
		return preferences.getBoolean(keyName, false);
	}

	/**
	 * 圈存是否免费的keyName后缀
	 */
	private static final String SP_TOPUP_CARD_IS_FREE = "_topupCardIsFree";

	/**
	 * 更新圈存是否免费的状态
	 */
	public synchronized void updateTopupCardIsFree(String key, boolean status) {
		String keyName = key + SP_TOPUP_CARD_IS_FREE;
		editor.putBoolean(keyName, status);
		editor.apply();
	}

	/**
	 * 获取传过来的key是否免费
	 */
	public synchronized boolean getTopupCardIsFree(String aid) {
		String keyName = aid + SP_TOPUP_CARD_IS_FREE;
		return preferences.getBoolean(keyName, false);
	}

	/**
	 * 用于缓存买卡或充值的订单号
	 */
	private static final String SP_BIZ_SERIAL_NO = "_getBiz_serial_no";

	private static final String SP_NOTIFY_URL = "_getNotify_url";

	private static final String SP_TXN_AMT = "_txn_amt";

	/**
	 * 更新传过来的orderNo
	 */
	public synchronized void updateOrderNo(String key, String biz_serial_no,
			String notify_url, int txn_amt) {
		// All three entries are staged on the same editor and written by one apply, so they are
		// saved together.
		String keySNName = key + SP_BIZ_SERIAL_NO;
		String keyNUName = key + SP_NOTIFY_URL;
		String keyTAName = key + SP_TXN_AMT;
		editor.putString(keySNName, biz_serial_no);
		editor.putString(keyNUName, notify_url);
		editor.putInt(keyTAName, txn_amt);
		editor.apply();
	}

	/**
	 * 获取传过来的key的orderNo
	 */
	public synchronized GetOrdernoResponse getOrderNo(String aid) {
		String keySNName = aid + SP_BIZ_SERIAL_NO;
		String keyNUName = aid + SP_NOTIFY_URL;
		String keyTAName = aid + SP_TXN_AMT;
		GetOrdernoResponse response = new GetOrdernoResponse();
		// The response code is set to "0000" whether or not an order was cached for this key.
		response.setResp_code("0000");
		response.setBiz_serial_no(preferences.getString(keySNName, ""));
		response.setNotify_url(preferences.getString(keyNUName, ""));
		// If nothing was cached, the serial number and notify URL come back as empty strings and
		// the amount comes back as 1.
		response.setTxn_amt(preferences.getInt(keyTAName, 1));
		return response;
	}

	/**
	 * 用于缓存余额
	 */
	private static final String SP_MONEY = "_money";

	/**
	 * 更新传过来的余额
	 */
	public synchronized void updateMoney(String key, String money) {
		String keyName = key + SP_MONEY;
		editor.putString(keyName, money);
		editor.apply();
	}

	/**
	 * 获取传过来的key的余额
	 */
	public synchronized String getMoney(String key) {
		String keyName = key + SP_MONEY;
		// Null here means no balance has been cached for this key.
		return preferences.getString(keyName, null);
	}

	/**
	 * 更新获取到的cplc
	 */
	public synchronized void updateCplc(String data) {
		editor.putString("cplc", data);
		editor.apply();
	}

	/**
	 * 获取到的cplc
	 */
	public synchronized String getCplc() {
		return preferences.getString("cplc", null);
	}

	public synchronized void updateLastWsVersionCode(int versionCode) {
		editor.putInt("lastWsVersionCode", versionCode);
		editor.apply();
	}

	public synchronized int getLastWsVersionCode() {
		// Returns 0 if no version code has been stored yet.
		return preferences.getInt("lastWsVersionCode", 0);
	}

	public synchronized void updateLastWsVersionJsonData(String json) {
		editor.putString("lastWsVersionJsonData", json);
		editor.apply();
	}

	public synchronized String getLastWsVersionCodeJsonData() {
		// Defaults to "{}" so callers that parse the result get an empty JSON object rather than
		// null.
		return preferences.getString("lastWsVersionJsonData", "{}");
	}

	public synchronized void updateFlymeID(String flymeID) {
	}

	private static final String SP_SYNC_DATA = "_syncData";

	public synchronized void updateFlymeDataTmp(String aid, String json) {
		editor.putString(aid + SP_SYNC_DATA, json);
		editor.apply();
	}

	public synchronized String getFlymeDataTmpJson(String aid) {
		// Keyed by the AID plus "_syncData"; it also falls back to "{}" when nothing is stored.
		return preferences.getString(aid + SP_SYNC_DATA, "{}");
	}

	public synchronized void updateShowMifareCard(boolean flag) {
		editor.putBoolean("show_mf", flag);
		editor.apply();
	}

	public boolean isShowMifareCare() {
		// Returns false until updateShowMifareCard has stored a value.
		return preferences.getBoolean("show_mf", false);
	}

}
