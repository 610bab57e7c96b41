/*
 * Watches the SMS content provider and extracts verification codes from new inbox messages sent by
 * configured numbers, posting each code to a caller's handler. The process-wide instance needs
 * init2 first, then startObserving with a config, and stopObserving to unregister and clear
 * context, handler and config. Between observer callbacks, lastId, lastCode and pendingFirst
 * remember the newest message seen, so the first message observed is only recorded, and a code
 * equal to the last one is not delivered again for a new id.
 */
package com.meizu.hybrid.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听接受到的短信，并提取验证码
 */
public class SmsVcodeManager {

	private static final String TAG = SmsVcodeManager.class.getSimpleName();

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed
	 * instance.
	 */
	private volatile static SmsVcodeManager instance;

	private Context context;
	/**
	 * Boxed so null can mean "never initialized"; isInitialized and checkInitialized test this.
	 */
	private Integer messageWhat;
	private SmsConfig config;
	private Handler handler;

	/**
	 * Id of the newest matching inbox row seen; 0 means nothing seen yet.
	 */
	private int lastId;

    // 最近一次记录的验证码
    public String lastCode = "";

    //是否是第一次接收到新短信中带有验证码信息
    private boolean pendingFirst = false;

	private SmsVcodeManager() {
	}

	public static SmsVcodeManager getInstance() {
		if (instance == null) {
			synchronized (SmsVcodeManager.class) {
				if (instance == null) {
					instance = new SmsVcodeManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Only the first context is kept, as its application context, until release clears it; handler
	 * and what are replaced on every call.
	 */
	public synchronized void init2(Context context, Handler handler, int what) {
		//check init
		if (context == null || handler == null) {
			throw new IllegalArgumentException("AutoInputVcode can not be initialized with null parameters");
		}

		//init
		if (this.context == null) {
			this.context = context.getApplicationContext();
		}
		this.handler = handler;

		if (messageWhat == null || messageWhat != what) {
			messageWhat = what;
		}
	}

	public boolean isInitialized() {
		return context != null && handler != null && messageWhat != null;
	}

	/**
	 * Throws IllegalStateException until init2 has run, and again after stopObserving.
	 */
	private void checkInitialized() {
		if (context == null || handler == null || messageWhat == null) {
			throw new IllegalStateException("AutoInputVcode must be init with init() called before using");
		}
	}

	private synchronized void release() {
		if (context != null) {
			context = null;
		}

		if (handler != null) {
            // Dropping queued messages means no code is delivered after stopObserving.
            handler.removeCallbacksAndMessages(null);
			handler = null;
		}

		if (config != null) {
			config = null;
		}
	}

	public void startObserving(SmsConfig config) {
        Log.d(TAG, "startObserverSms() called with: config = [" + config + "]");
        checkInitialized();
		if (config != null) {
			this.config = config;
            // Descendants are included (true), so changes under the inbox fire onChange.
            context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		} else {
			Log.e(TAG, "vcode config is null");
		}
	}

	public void stopObserving() {
		if (context != null) {
			try {
				context.getContentResolver().unregisterContentObserver(smsObserver);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs in finally, so state is cleared even when unregistering throws; with no
				// context nothing happens.
				release();
			}
		}
	}

	private ContentObserver smsObserver = new ContentObserver(handler) {
		@Override
		public void onChange(boolean selfChange) {
			final SmsConfig config;
			final Context context;
			final Handler handler;
			// Snapshot under the lock so a concurrent release cannot null these mid-callback; if
			// any is null the change is ignored.
			synchronized (SmsVcodeManager.this) {
				config = SmsVcodeManager.this.config;
				context = SmsVcodeManager.this.context;
				handler = SmsVcodeManager.this.handler;
			}
			if (config == null || context == null || handler == null) {
				return;
			}
            String regex = config.getCodeRegex();
            ArrayList<String> phoneNumbsers = new ArrayList<String>();
			String[] numbers = config.getServiceNumbers();
			Collections.addAll(phoneNumbsers, numbers);
			Log.v(TAG, "onChange() called, observing numbers are " + phoneNumbsers.toString());
			// Selects inbox rows from the configured numbers, newest first, and only the first row
			// is examined; two numbers give "address in (?,?)".
			Cursor cursor = context.getContentResolver().query(
					Uri.parse("content://sms/inbox"),
					new String[] { "_id", "address", "body", "read", "date" },
					"address in (" + buildPlaceholders(numbers.length) + ")",
					phoneNumbsers.toArray(new String[0]),
					"cast(date as datetime) desc");
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int id = cursor.getInt(cursor.getColumnIndex("_id"));
						String address = cursor.getString(cursor.getColumnIndex("address"));
						String body = cursor.getString(cursor.getColumnIndex("body"));
						boolean sendMessage = false;
                        String isUnRead = cursor.getString(cursor.getColumnIndex("read"));
                        // A read value of "0" marks the message unread; read messages never
                        // trigger delivery.
                        boolean unread = isUnRead.equals("0") ? true : false;
						Log.d(TAG, "receive sms from: " + address
								+ " sms content:" + body + ", id: "
								+ id + ", mLastId is: " + lastId);
						String code = extractCode(body, regex);
						// A new id delivers only if the sender matches, the body matches, it is
						// unread, and the code is non-empty and differs from lastCode; on the
						// first observation (lastId 0) it is only recorded.
						if (lastId != id) {
							sendMessage = address != null && phoneNumbsers
									.contains(address) && isMatch(body, regex)
									&& unread;
							long now = System.currentTimeMillis();  
							if (sendMessage && !TextUtils.isEmpty(code) && !TextUtils.equals(lastCode, code)) {
								// 首次观测时只记录验证码，不发送
								if (lastId != 0) {
									handler.sendMessage(handler
											.obtainMessage(messageWhat, 0, 0, code));
								}
								lastCode = code;
							}
						}
						if (lastId != id) {
							// Example: the first callback sees id 42 with lastId 0, so the code is
							// recorded, pendingFirst becomes true and lastId 42; a later callback
							// seeing 42 again sends that code once and clears pendingFirst.
							pendingFirst = (lastId == 0);
                            lastId = id;
						} else {
							if (pendingFirst && address != null && phoneNumbsers
									.contains(address)
									&& isMatch(body, regex) && unread) {
								handler.sendMessage(handler
										.obtainMessage(messageWhat, 0, 0, code));
								pendingFirst = false;
							}
							Log.e(TAG, "duplicated sms id, ignore!");
						}

					}
				} finally {
					cursor.close();
				}
			}
		}
	};

	/**
	 * True only when the regex is non-empty and some find yields a non-empty match; compiled
	 * case-sensitive, unlike extractCode.
	 */
	private boolean isMatch(String msg, String vcodeRex) {
		boolean result = false;

		if (!TextUtils.isEmpty(vcodeRex)) {
			Pattern pattern = Pattern.compile(vcodeRex);
			Matcher match = pattern.matcher(msg);
			boolean isContainVcode = false;

			while (match.find()) {
				if (!TextUtils.isEmpty(match.group())) {
					isContainVcode = true;
				}
			}

			result = isContainVcode;
		}

		Log.d(TAG, "isMatchMsg: " + vcodeRex + " isMatch: " + result);

		return result;
	}

	/**
	 * Returns group 1 of the first case-insensitive match, or "" for an empty regex, no match or
	 * no group; "(\\d{6})" on "code 123456" gives "123456".
	 */
	private String extractCode(String content, String regex) {
		String result = "";
		if (!TextUtils.isEmpty(regex)) {
			Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(content);
			if (matcher.find() && matcher.groupCount() >= 1) {
				result = matcher.group(1);
			}
		}
		return result;
	}

	/**
	 * Three numbers give "?,?,?" (capacity 3*2-1 = 5); with none, a fixed literal keeps the
	 * selection valid with no arguments.
	 */
	private static String buildPlaceholders(int length) {
		if (length < 1) {
			Log.e(TAG, "No placeholders");
			return "10690000000000000";
		} else {
			StringBuilder sb = new StringBuilder((length * 2) - 1);
			sb.append("?");
			for (int i = 1; i < length; i++) {
				sb.append(",?");
			}
			return sb.toString();
		}
	}

}
