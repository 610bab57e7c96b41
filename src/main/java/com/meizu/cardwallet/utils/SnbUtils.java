/*
 * Reads card applets on the secure element through the Open Mobile API, going from a Reader to a
 * Session to a logical Channel on one AID, and sends fixed command strings whose hex replies
 * become JSON strings. The parse methods then turn those JSON strings into Bundles for callers.
 * Reading methods hand their result back through content[0] and return an int that is 0 on success
 * or a negative code for the step that failed. Each read opens and closes its own session and
 * channel, so no channel is shared between calls; the only shared state is the static callback.
 * The JSON keys written by the readers are the ones the parse methods read, so both sides must
 * change together.
 */
package com.meizu.cardwallet.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.SnowballManager;
import com.meizu.cardwallet.data.CardRecord;
import com.meizu.cardwallet.data.DefaultCardRecord;
import com.elterix.walletservice.ICardService;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.Session;

public final class SnbUtils {
	/**
	 * The same static callback instance is handed to every SnowballManager.getActivationStatus
	 * call made by getNoneSnbAppList.
	 */
	private static ICardWalletCallback callback = new CardWalletCallbackImpl();

	/**
	 * Turns a hex string into bytes two characters at a time, so "0A1F" gives {0x0A, 0x1F}; an odd
	 * final character is dropped by the integer division, and a non-hex pair throws
	 * NumberFormatException into the caller's catch blocks.
	 */
	private static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(
					hex.substring(i * 2, i * 2 + 2), 16);
		return bytes;
	}

	/**
	 * Renders every byte as two lowercase hex digits by adding 0x100 and dropping the leading "1":
	 * 0x05 becomes 0x105, then "105", then "05", and a negative byte such as 0xF0 is masked to 240
	 * first, giving "f0". Replies from channel.transmit pass through here before the "9000" suffix
	 * checks.
	 */
	private static String bytesToHex(byte[] bytes,
			int offset) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++)
			buffer.append(Integer
					.toHexString(0x100 + (0xFF & bytes[i]))
					.substring(1));
		return buffer.toString();
	}

	/**
	 * Uses the same two-digit rendering for a single byte; the command builders use it for record
	 * numbers and fixed parameters, so 92 gives "5c" and 100 gives "64".
	 */
	private static String byteToHex(byte value) {
		return Integer.toHexString(0x100 + (value & 0xFF)).substring(1);
	}

	// 将第19到第16字节按逆序转换为十六进制字符串
	private static String bytesToReversedHex(
			byte[] bytes, int start, int end) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 19; i >= 16; i--)
			buffer.append(
					Integer.toHexString(0x100 + (0xFF & bytes[i]))
							.substring(1));
		return buffer.toString();
	}

	/**
	 * Renders the first length bytes, starting at index 0; readCardSerial passes the array length
	 * minus 2 so that the two trailing status bytes stay out of the number it parses.
	 */
	private static String bytesToHexPrefix(
			byte[] bytes, int offset, int length) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < length; i++)
			buffer.append(Integer
					.toHexString(0x100 + (0xFF & bytes[i]))
					.substring(1));
		return buffer.toString();
	}

	/**
	 * Returns 0 whatever content holds and never writes to it.
	 */
	public static final int defaultStatus(String[] content) {
		return 0;
	}

	/**
	 * Probes each AID in CardAids.NONE_SNB_AIDS for presence on the secure element, then asks
	 * SnowballManager for the activation status of each one found and writes {"card_list":[...]}
	 * into content[0]. If no AID is found and nothing throws, content[0] keeps the caller's value
	 * and 0 is returned.
	 */
	public static int getNoneSnbAppList(Reader reader,
			String[] content,
			String excludedAids) {
		ArrayList<String> installedAidList;
		int linkActionErrorNo = 0;
		boolean isInstalled;

		if (reader == null) {
			Log.w(LOG_TAG, "Cannot get eSE reader");
			content[0] = null;
			linkActionErrorNo = -1500004;
			return linkActionErrorNo;
		}
		Session session = null;
		String[] aidAppList = CardAids.NONE_SNB_AIDS;
		installedAidList = new ArrayList<String>();
		try {
			session = reader.openSession();
			for (String aid : aidAppList) {
				isInstalled = true;
				Channel channel = null;
				// excludedAids is matched with String.contains, so any AID that appears anywhere
				// in that string is skipped whatever separator joins the list; a null string
				// excludes nothing.
				if (excludedAids != null
						&& excludedAids.contains(aid))
					continue;
				try {
					// An AID counts as installed when a logical channel opens on it. Any exception
					// here marks it absent and moves on to the next AID, and these per-AID
					// failures never change the return code.
					channel = session.openLogicalChannel(hexToBytes(aid));
				} catch (SecurityException e) {
					Log.d(LOG_TAG, "getNoneSnbSEAppList SecurityException: "
							+ e);
					isInstalled = false;
					continue;
				} catch (Exception e) {
					Log.w(LOG_TAG, "getNoneSnbSEAppList openBasicChannel("
							+ aid + ") exception: " + e);
					isInstalled = false;
					continue;
				} finally {
					if ((channel != null) && (!channel.isClosed())) {
						channel.close();
						channel = null;
					}
				}
				if (isInstalled) {
					installedAidList.add(aid);
				}
			}
			if (Constants.V) {
				Log.d(LOG_TAG,
						"getNoneSnbSEAppList: installedAid.size = "
								+ installedAidList.size());
			}
		} catch (IOException e) {
			// An IOException from openSession or from the loop ends the probing. AIDs already
			// found still go through the activation-status phase below, so content[0] may end up
			// filled while this code is returned.
			linkActionErrorNo = -1000006;
			content[0] = null;
			Log.w(LOG_TAG, "getNoneSnbSEAppList IOException: " + e);
		} catch (Exception e) {
			linkActionErrorNo = -1500000;
			content[0] = null;
			Log.w(LOG_TAG, "getNoneSnbSEAppList Exception: " + e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
		// Runs only when at least one AID was found. Each entry gets install_status "2", the value
		// filterInstalledApplets keeps, and activation_status "1" only when getActivationStatus
		// returns exactly 1, otherwise "0".
		if (installedAidList.size() > 0) {
			// 获取各aid的激活状态
			try {
				// A null manager leaves content[0] null with code -1000002, and a JSONException
				// while building the objects gives -1000003.
				SnowballManager manager = SnowballManager.getInstance(null, null);
				if (manager != null) {
					JSONArray cardJsonList = new JSONArray();

					int callRet;
					for (String aid : installedAidList) {
						callRet = manager.getActivationStatus(callback, aid);
						JSONObject applet = new JSONObject();
						applet.putOpt("activation_status",
								(callRet == 1) ? "1"
										: "0");
						applet.putOpt("install_status", "2");
						applet.putOpt("instance_id", aid);
						cardJsonList.put(applet);
					}
					JSONObject appletList = new JSONObject();
					appletList.putOpt("card_list", cardJsonList);

					content[0] = appletList.toString();
					Log.d(LOG_TAG, "NoneSnbSEAppList"
							+ content[0]);
				} else {
					content[0] = null;
					linkActionErrorNo = -1000002;
				}
			} catch (JSONException e) {
				content[0] = null;
				linkActionErrorNo = -1000003;
				Log.w(LOG_TAG, "getNoneSnbSEAppList JSONException: "
						+ e);
			}
		}

		return linkActionErrorNo;

	}

	/**
	 * Fills content[0] with transaction records as JSON. Class 1 reads both the per-record and the
	 * batch records, class 1000 reads the filtered record set, and any other class returns
	 * -5000000 without touching content[0]. For the two known classes the helpers' own codes are
	 * not passed back, so 0 is returned and content[0] carries the outcome.
	 */
	public static int queryByAppClass(Reader reader, String aid,
			int appClass, String[] content) {
		int ret = 0;
		switch (appClass) {
		case 1:
			getTransRecords(reader, aid, content);
			break;
		case 1000:
			getTransRecordsBasic(reader, aid, content);
			break;
		default:
			ret = -5000000;
			Log.w(LOG_TAG, "unknown applet class, appClass = " + appClass);
			break;
		}
		return ret;
	}

	/**
	 * Delegates every call to getCardNoBalanceShenzhen whatever appClass holds; that method writes
	 * the detail JSON into content[0] and returns its own code.
	 */
	public static int getCardDetail(Reader reader, ICardService snbService,
			String aid, int appClass, String[] content) {
		return getCardNoBalanceShenzhen(reader, snbService, aid, content);
	}

	/**
	 * 将交易记录转换为json字符串
	 */
	private static String transRecordsToJson(List<CardRecord> transRecordsList) {
		// Verbose logging runs only for a non-null list, but the sort below calls size() on it, so
		// callers must pass a list. An empty list yields {"records":[]}.
		if (Constants.V && transRecordsList != null) {
			for (CardRecord record : transRecordsList) {
				Log.d(LOG_TAG, "transRealTime: " + record.getTimestamp()
						+ "\ntransaction_amount: " + record.getNumber()
						+ "\ntransaction_time: " + record.getLabel()
						+ "\ntransaction_type: " + record.getPath()
						+ "\ntransaction_status: " + record.getState());
			}
		}

		// transRecordsList按交易时间从大到小排序
		int listSize = transRecordsList.size();
		Object[] sortTransRecords = transRecordsList.toArray();
		// Insertion sort on the array copy, newest first by timestamp; ">=" stops at an equal or
		// larger timestamp, so equal timestamps keep their input order. For [5, 9, 7], key 9
		// shifts 5 right and lands at index 0 through the j == 0 branch, giving [9, 5, 7]; key 7
		// then shifts 5 right and stops at 9, giving [9, 7, 5].
		for (int i = 1; i < listSize; i++) {
			CardRecord key = (CardRecord) (sortTransRecords[i]);
			int j;
			for (j = i - 1; j >= 0; j--) {
				if (((CardRecord) sortTransRecords[j]).getTimestamp() >= key
						.getTimestamp()) {
					sortTransRecords[j + 1] = key;
					break;
				} else {
					sortTransRecords[j + 1] = sortTransRecords[j];
				}
				// When every earlier element was smaller, the shifts have already moved them
				// right, so the key goes into slot 0 here. Without this branch the loop would end
				// at j = -1 and the key would never be written back.
				if (j == 0) {
					sortTransRecords[j] = key;
					break;
				}
			}
		}
		// 将排序完的交易记录转成json格式
		JSONObject jsonObj = new JSONObject();
		// Only the four fields that parseTransRecords reads are written; the timestamp orders the
		// list but is not emitted. transaction_time keeps the "yyyy-MM-dd HH:mm:ss" layout that
		// parseTransRecords parses. If a put fails, the exception is only printed and the object
		// may lack "records".
		try {
			JSONArray jsonArr = new JSONArray();
			for (int i = 0; i < listSize; i++) {
				JSONObject applet = new JSONObject();
				CardRecord record = (CardRecord) sortTransRecords[i];
				applet.put("transaction_amount",
						record.getNumber());
				applet.put("transaction_time", record.getLabel());
				applet.put("transaction_type", record.getPath());
				applet.put("transaction_status",
						record.getState());

				jsonArr.put(applet);
			}
			jsonObj.put("records", jsonArr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 得到返回的json串
		String transRecordsJson = jsonObj.toString();

		if (Constants.V) {
			Log.d(LOG_TAG, "transRecordsJson: " + transRecordsJson);
		}

		return transRecordsJson;
	}

	/**
	 * 读取交易记录
	 */
	private static int getTransRecords(Reader reader, String aid,
			String[] content) {
		// Opens a fresh session and a logical channel on aid, gathers records from
		// readTransRecords and then readTransRecordsBatch into one list, and writes their sorted
		// JSON to content[0]. The returned code is the batch read's. A null reader gives -1500004,
		// a SecurityException -1500005, an IOException -1000006 and anything else -1500000, each
		// with content[0] set to null.
		int readerErrorCode;
		if (reader == null) {
			Log.w(LOG_TAG, "Cannot get eSE reader");
			content[0] = null;
			readerErrorCode = -1500004;
			return readerErrorCode;
		}

		Session session = null;
		Channel channel = null;

		try {
			session = reader.openSession();
			channel = session.openLogicalChannel(hexToBytes(aid));

			// 获取交易记录并转换为json串
			ArrayList<CardRecord> transRecordsList = new ArrayList(10);
			readTransRecords(channel, transRecordsList);
			int ret = readTransRecordsBatch(channel, transRecordsList);
			content[0] = transRecordsToJson(transRecordsList);
			readerErrorCode = ret;
		} catch (SecurityException e) {
			Log.d(LOG_TAG,
					"getTransRecords SecurityException: "
							+ e);
			content[0] = null;
			readerErrorCode = -1500005;
		} catch (IOException e) {
			content[0] = null;
			readerErrorCode = -1000006;
			Log.w(LOG_TAG, "getTransRecords IOException: " + e);
		} catch (Exception e) {
			Log.w(LOG_TAG, "getTransRecords openBasicChannel(" + aid
					+ ") exception: " + e);
			content[0] = null;
			readerErrorCode = -1500000;
		} finally {
			// The channel is closed before its session, and the isClosed checks limit each close
			// to an object that is still open; this finally block covers every catch path.
			if ((channel != null) && (!channel.isClosed())) {
				channel.close();
			}
			if ((session != null) && (!session.isClosed())) {
				session.close();
			}
		}

		return readerErrorCode;
	}

	/**
	 * Reads record numbers 1 to 10 with one command each, the record number going in the third
	 * byte, so index 3 sends "00B2035c00" because 92 renders as "5c". The first empty reply, or
	 * one not ending in "9000", stops the loop. An exception only sets the code and moves on to
	 * the next number, so the returned code is the last one set by a failure.
	 */
	private static int readTransRecords(Channel channel,
			List transRecordsList) {
		int readerErrorCode = 0;
		String recordP2 = byteToHex((byte) 92);
		String shenzhenApduTemplate = "00B2%s" + recordP2 + "00";
		for (byte index = 1; index <= 10; index++) {
			String apdu = String.format(shenzhenApduTemplate,
					new Object[] { byteToHex(index) });
			try {
				byte[] apduBytes = channel.transmit(hexToBytes(apdu));
				String apduResult = bytesToHex(apduBytes, 0);

				if (Constants.V) {
					Log.d(LOG_TAG, "execute apdu: " + apdu + ", result: "
							+ apduResult);
				}

				if ((TextUtils.isEmpty(apduResult))
						|| (!apduResult.endsWith("9000")))
					break;
				// Hex characters 84 to 86 hold one byte that must be "00" for the record to be
				// kept. A shorter reply throws StringIndexOutOfBoundsException, which the catch
				// below turns into -1500000.
				String type = apduResult.substring(84, 86);
				if ((type.isEmpty()) || (!type.equals("00"))) {
					continue;
				}

				// 初始化CardRecord对象
				CardRecord record = new CardRecord();
				// 设置交易记录时间戳
				record.setTimestamp(Long.parseLong(apduResult
						.substring(0, 12)));
				// 设置交易时间
				record.setLabel("20" + apduResult.substring(0, 2) + "-"
						+ apduResult.substring(2, 4) + "-"
						+ apduResult.substring(4, 6) + " "
						+ apduResult.substring(6, 8) + ":"
						+ apduResult.substring(8, 10) + ":"
						+ apduResult.substring(10, 12));
				// 设置交易金额（12-24）
				String numberStr = apduResult.substring(12, 24);
				// The first 12 hex characters are six two-digit fields running from year down to
				// second. Parsed as one decimal long they make later times compare larger, which
				// is what transRecordsToJson sorts by, and the label puts "20" before the year.
				// Characters 12 to 24 are a decimal amount: "000000001500" gives 1500. Digits
				// beyond int range throw NumberFormatException, giving -1000001.
				int number = Integer.parseInt(numberStr);
				record.setNumber(new StringBuilder().append(number).toString());

				// 设置交易状态
				record.setState(0);

				// Path "2" marks records from this read; readTransRecordsBatch marks its own
				// records "1".
				record.setPath("2");
				transRecordsList.add(record);
			} catch (IOException e) {
				readerErrorCode = -1000006;
				e.printStackTrace();
			} catch (NumberFormatException e) {
				readerErrorCode = -1000001;
				e.printStackTrace();
			} catch (Exception e) {
				readerErrorCode = -1500000;
				e.printStackTrace();
			}
		}

		return readerErrorCode;
	}

	/**
	 * Sends the single command "00B2006400" and parses every record in its reply. Hex characters 4
	 * to 6 give the record count in hex. The records run from character 6 up to 12 characters
	 * before the end, which leaves out the trailing "9000" and the eight characters before it. A
	 * reply not ending in "9000" returns 0 with nothing added.
	 */
	private static int readTransRecordsBatch(Channel channel,
			List transRecordsList) {
		int readerErrorCode = 0;
		String shenzhenApduTemplate = "00B200" + byteToHex((byte) 100) + "00";

		try {
			String apduResult;
			byte[] apduBytes = channel
					.transmit(hexToBytes(shenzhenApduTemplate));
			apduResult = bytesToHex(apduBytes, 0);

			if (Constants.V) {
				Log.d(LOG_TAG, "execute apdu: " + shenzhenApduTemplate
						+ ", result: " + apduResult);
			}

			if ((TextUtils.isEmpty(apduResult))
					|| (!apduResult.endsWith("9000"))) {
				return readerErrorCode;
			}
			String recordNumStr = apduResult.substring(4, 6);
			int recordNum = TextUtils.isEmpty(recordNumStr) ? 0
					: Integer.parseInt(recordNumStr, 16);
			String records = apduResult.substring(6,
					apduResult.length() - 12);

			// Each record takes 44 hex characters (22 bytes), so a count of 3 needs 132 characters
			// of record data. A count larger than the data throws StringIndexOutOfBoundsException
			// and returns -1500000, keeping the records already added to the list.
			for (int index = 0; index < recordNum; index++) {
				// 初始化CardRecord对象
				CardRecord record = new CardRecord();

				// 依次取出每一条交易记录，每条记录长度为44个字符
				String recordStr = records.substring(index * 44,
						index * 44 + 44);

				// 设置交易记录时间戳
				record.setTimestamp(Long.parseLong(recordStr
						.substring(28, 40)));
				// 设置交易时间，格式为yyyy-MM-dd HH:mm:ss
				record.setLabel("20" + recordStr.substring(28, 30) + "-"
						+ recordStr.substring(30, 32) + "-"
						+ recordStr.substring(32, 34) + " "
						+ recordStr.substring(34, 36) + ":"
						+ recordStr.substring(36, 38) + ":"
						+ recordStr.substring(38, 40));
				// 设置交易金额，为两个金额字段之差
				long lastBalance = Long.parseLong(recordStr
						.substring(16, 28));
				// The amount is the decimal field at characters 16 to 28 minus the one at 4 to 16,
				// so "000000005000" and "000000003500" give 1500. Characters 28 to 40 are the same
				// year-to-second time fields that readTransRecords uses.
				long currentBalance = Long.parseLong(recordStr
						.substring(4, 16));
				long number = lastBalance - currentBalance;
				record.setNumber(new StringBuilder().append(number).toString());

				// 设置交易状态
				record.setState(0);
				// 设置交易类型
				record.setPath("1");
				transRecordsList.add(record);
			}
		} catch (IOException e) {
			readerErrorCode = -1000006;
			e.printStackTrace();
		} catch (NumberFormatException e) {
			readerErrorCode = -1000001;
			e.printStackTrace();
		} catch (Exception e) {
			readerErrorCode = -1500000;
			e.printStackTrace();
		}

		return readerErrorCode;
	}

	/**
	 * 读取深圳卡的卡号和余额
	 */
	private static int getCardNoBalanceShenzhen(Reader reader,
			ICardService snbService, String aid, String[] content) {
		// Builds {card_number, balance, activation_status, install_status} in content[0], taking
		// "balance" from readCardSerial. If only one of the two reads fails, its field is "0" and
		// the JSON is still written; if both fail, -1600000 is returned with content[0] null. The
		// returned code is readCardSerial's, so a failed balance read with a good card number
		// returns that failure code along with the JSON.
		int readerErrorCode;

		if (reader == null) {
			Log.w(LOG_TAG, "Cannot get eSE reader");
			content[0] = null;
			readerErrorCode = -1500004;
			return readerErrorCode;
		}

		Session session = null;
		Channel channel = null;

		try {
			session = reader.openSession();
			JSONObject applet = new JSONObject();
			String[] snbReadResult = new String[1];

			channel = session.openLogicalChannel(hexToBytes(aid));

			String apdu = "00a40000021001";
			// The reply to this command is not checked; readCardNo and readCardSerial judge
			// success from their own replies.
			channel.transmit(hexToBytes(apdu));
			boolean hasCardNo = false;
			int errorCode = readCardNo(channel, snbReadResult);

			if (errorCode == 0) {
				applet.put("card_number", snbReadResult[0]);
				hasCardNo = true;
			} else {
				applet.put("card_number", "0");
				Log.w(LOG_TAG, "getCardNoBalanceForShenzhenT: getCardNo failed, res = "
						+ errorCode);
			}

			errorCode = readCardSerial(channel,
					snbReadResult);

			if (errorCode == 0) {
				applet.put("balance", snbReadResult[0]);
			} else {
				if (hasCardNo != true) {
					readerErrorCode = -1600000;
					content[0] = null;
					Log.w(LOG_TAG, "getCardNoBalanceForShenzhenT: getBalance failed, res = "
							+ errorCode);
					// This early return still runs the finally block, so the channel and session
					// are closed.
					return readerErrorCode;
				}

				applet.put("balance", "0");
			}

			// activation_status is "1" only when isDefaultCard returns exactly 1, and "0" when
			// there is no service. A RemoteException from this call returns -1500001 and, unlike
			// the other catches, leaves content[0] as the caller set it.
			if (snbService != null) {
				final int res = snbService.isDefaultCard(aid);
				if (Constants.V) {
					Log.d(LOG_TAG,
							"getCardNoBalanceForShenzhenT: isDefaultCard res = "
									+ res);
				}
				if (res == 1) {
					applet.put("activation_status", "1");
				} else {
					applet.put("activation_status", "0");
				}
			} else {
				applet.put("activation_status", "0");
			}
			applet.put("install_status", "2");

			readerErrorCode = errorCode;
			content[0] = applet.toString();
			if (Constants.V) {
				Log.d(LOG_TAG, "getCardNoBalanceForShenzhenT: cardDetailJson = "
						+ content[0]);
			}
		} catch (SecurityException e) {
			Log.d(LOG_TAG, "getCardNoBalanceForShenzhenT SecurityException: "
					+ e);
			content[0] = null;
			readerErrorCode = -1500005;
		} catch (RemoteException re) {
			readerErrorCode = -1500001;
			re.printStackTrace();
		} catch (IOException e) {
			readerErrorCode = -1000006;
			content[0] = null;
			Log.w(LOG_TAG, "getCardNoBalanceForShenzhenT IOException: " + e);
		} catch (Exception e) {
			Log.w(LOG_TAG, "getCardNoBalanceForShenzhenT openBasicChannel("
					+ aid + ") exception: " + e);
			content[0] = null;
			readerErrorCode = -1500000;
		} finally {
			if ((channel != null) && (!channel.isClosed())) {
				channel.close();
			}
			if ((session != null) && (!session.isClosed())) {
				session.close();
			}
		}

		return readerErrorCode;
	}

	private static int readCardNo(Channel channel,
			String[] readResult) {
		// Sends "00b0950020" and succeeds only when the reply ends in 0x90 0x00, since sw1 144 is
		// 0x90. Any other ending gives -1600001. A reply shorter than two bytes throws
		// ArrayIndexOutOfBoundsException, caught as -1500000.
		int readerErrorCode = 0;
		final String APDU_TAG = "execute apdu: ";
		String apdu = "00b0950020";
		try {
			byte[] cardNoByte = channel.transmit(hexToBytes(apdu));
			if (Constants.V) {
				Log.d(LOG_TAG, APDU_TAG + apdu + ", result: "
						+ bytesToHex(cardNoByte, 0));
			}
			int sw1 = 144;
			int sw2 = 0;
			if ((cardNoByte[(cardNoByte.length - 2)] == (byte) sw1)
					&& (cardNoByte[(cardNoByte.length - 1)] == (byte) sw2)) {
				// The response needs at least 20 bytes. Bytes 16..19 are read least significant
				// first: 10 27 00 00 gives "00002710", then 10000. Values up to ffffffff are read
				// as unsigned; a non-hex value throws
				// and returns -1000001.
				String cardNoStr = bytesToReversedHex(cardNoByte, 16, 19);
				readResult[0] = Long.toString(Long.parseLong(cardNoStr,
						16));
				readerErrorCode = 0;
			} else {
				readerErrorCode = -1600001;
				Log.w(LOG_TAG, APDU_TAG + apdu + ", result: "
						+ bytesToHex(cardNoByte, 0));
			}
		} catch (IOException e) {
			readerErrorCode = -1000006;
			e.printStackTrace();
		} catch (NumberFormatException e) {
			readerErrorCode = -1000001;
			e.printStackTrace();
		} catch (Exception e) {
			readerErrorCode = -1500000;
			e.printStackTrace();
		}

		return readerErrorCode;
	}

	private static int readCardSerial(Channel channel,
			String[] readResult) {
		// Sends "805c000204" and turns every reply byte except the final two status bytes into one
		// decimal number. Clearing the top bit of byte 0 changes the reply array in place and
		// keeps four data bytes within int range: 80 00 00 64 90 00 becomes "00000064", which
		// gives 100. Values over 7fffffff throw NumberFormatException and give -1000001. A reply
		// holding only the status bytes does the same, because the empty string cannot be parsed.
		// A reply not ending in 0x90 0x00 gives -1600002.
		int readerErrorCode = 0;
		final String APDU_TAG = "execute apdu: ";
		String apdu = "805c000204";

		try {
			byte[] serialByte = channel.transmit(hexToBytes(apdu));

			if (Constants.V) {
				Log.d(LOG_TAG, APDU_TAG + apdu + ", result: "
						+ bytesToHex(serialByte, 0));
			}

			int sw1 = 144;
			int sw2 = 0;
			if ((serialByte[(serialByte.length - 2)] == (byte) sw1)
					&& (serialByte[(serialByte.length - 1)] == (byte) sw2)) {
				serialByte[0] = (byte) (serialByte[0] & 0x7F);
				String serialStr = bytesToHexPrefix(serialByte, 0,
						serialByte.length - 2);
				readResult[0] = Integer
						.toString(Integer.parseInt(serialStr, 16));
				readerErrorCode = 0;
			} else {
				readerErrorCode = -1600002;
				Log.w(LOG_TAG, APDU_TAG + apdu + ", result: "
						+ bytesToHex(serialByte, 0));
			}
		} catch (IOException e) {
			readerErrorCode = -1000006;
			e.printStackTrace();
		} catch (NumberFormatException e) {
			readerErrorCode = -1000001;
			e.printStackTrace();
		} catch (Exception e) {
			readerErrorCode = -1500000;
			e.printStackTrace();
		}

		return readerErrorCode;
	}

	/**
	 * A null reader sets content[0] to null and returns a code. IOException and
	 * NumberFormatException become codes, and both leave content[0]
	 * untouched. Other exceptions propagate after the channel and session are closed.
	 */
	private static int getTransRecordsBasic(Reader reader, String aid,
			String[] content) {
		// Opens a session and a channel on aid, sends the fixed command, and writes the JSON of
		// the list built by readFilteredTransRecords to content[0], returning that method's code.
		// content[0] is written even when that code is nonzero, because the reader catches its own
		// IO and parse errors.
		int readerErrorCode;

		if (reader == null) {
			Log.w(LOG_TAG, "Cannot get eSE reader");
			content[0] = null;
			readerErrorCode = -1500004;
			return readerErrorCode;
		}

		Session session = null;
		Channel channel = null;

		try {
			session = reader.openSession();

			channel = session.openLogicalChannel(hexToBytes(aid));

			String apdu = "00a40000021001";
			// readFilteredTransRecords sends this same command again before it reads; neither
			// reply is checked.
			channel.transmit(hexToBytes(apdu));

			// 获取交易记录并转换为json串
			ArrayList<CardRecord> transRecordsList = new ArrayList(10);
			int ret = readFilteredTransRecords(channel, transRecordsList);
			content[0] = transRecordsToJson(transRecordsList);
			readerErrorCode = ret;
		} catch (IOException e) {
			readerErrorCode = -1000006;
			e.printStackTrace();
		} catch (NumberFormatException e) {
			readerErrorCode = -1000001;
			e.printStackTrace();
		} finally {
			if ((channel != null) && (!channel.isClosed())) {
				channel.close();
			}
			if ((session != null) && (!session.isClosed())) {
				session.close();
			}
		}

		return readerErrorCode;
	}

	/**
	 * Reads record numbers 1 to 10, with index 1 sending "00b201c417", and maps each reply to a
	 * DefaultCardRecord using offsets counted from the end of the hex string, whose last four
	 * characters are the status word. A reply not ending in 0x90 0x00 stops the loop. An
	 * IOException or NumberFormatException also ends it, because the catches sit outside the loop,
	 * and the records already added are kept.
	 */
	private static int readFilteredTransRecords(
			Channel channel, List transRecordsList) {
		int readerErrorCode = 0;

		try {
			String apdu = "00a40000021001";
			channel.transmit(hexToBytes(apdu));

			// 从记录编号1开始，最多只记录10条
			final String c417ApduTemplate = "00b2%sc417";
			for (byte index = 1; index < 11; index++) {
				apdu = String.format(c417ApduTemplate,
						new Object[] { byteToHex(index) });
				byte[] apduResultBytes = channel.transmit(hexToBytes(apdu));
				String apduResult = bytesToHex(apduResultBytes, 0);
				int apduResultLen = apduResult.length();
				if (Constants.V) {
					Log.d(LOG_TAG, "execute apdu: " + apdu + ", result: "
							+ apduResult);
				}

				// 跳过空记录
				if ("00000000000000000000000000000000000000000000009000"
						.equals(apduResult)) {
					continue;
				}

				if ((apduResultBytes[(apduResultBytes.length - 2)] != (byte) 144)
						|| (apduResultBytes[(apduResultBytes.length - 1)] != 0)) {
					// 失败
					Log.w(LOG_TAG, "execute apdu: " + apdu + ", result: "
							+ apduResult);
					break;
				}

				DefaultCardRecord record = new DefaultCardRecord();

				// The 14 characters before the status word are yyyyMMddHHmmss digits, so as a
				// decimal long they sort by time. The label is cut from the same digits with a
				// four-digit year.
				record.setTimestamp(Long.parseLong(apduResult
						.substring(apduResultLen - 18, apduResultLen - 4)));
				record.setLabel(new StringBuilder()
						.append(apduResult.substring(apduResultLen - 18,
								apduResultLen - 14))
						.append("-")
						.append(apduResult.substring(apduResultLen - 14,
								apduResultLen - 12))
						.append("-")
						.append(apduResult.substring(apduResultLen - 12,
								apduResultLen - 10))
						.append(" ")
						.append(apduResult.substring(apduResultLen - 10,
								apduResultLen - 8))
						.append(":")
						.append(apduResult.substring(apduResultLen - 8,
								apduResultLen - 6))
						.append(":")
						.append(apduResult.substring(apduResultLen - 6,
								apduResultLen - 4)).toString());
				apduResult.substring(apduResultLen - 30, apduResultLen - 18);
				String recordType = apduResult.substring(apduResultLen - 32,
						apduResultLen - 30);
				// The two hex characters just before the time fields hold the record type. Records
				// of type 2 are skipped, so every record that reaches setPath gets "2".
				int recordTypeValue = Integer.parseInt(recordType, 16);
				final int TYPE_TOPUP = 2;
				if (recordTypeValue == TYPE_TOPUP) {
					// 过滤圈存记录
					if (Constants.D) {
						Log.d(LOG_TAG, "filter out the topup record: aid = 535A542E57414C4C45542E454E56, amount = "
								+ Integer.parseInt(apduResult.substring(
										apduResultLen - 40, apduResultLen - 32),
										16));
					}
					continue;
				}
				record.setPath((recordTypeValue == TYPE_TOPUP) ? "1"
						: "2");

				// The eight hex characters before the type byte are an amount read with
				// Integer.parseInt in radix 16, so "000005dc" gives 1500. A value above 7fffffff
				// throws, ends the reading and returns -1000001.
				record.setNumber(new StringBuilder().append(
						Integer.parseInt(apduResult.substring(
								apduResultLen - 40, apduResultLen - 32), 16))
						.toString());
				apduResult.substring(apduResultLen - 46, apduResultLen - 40);
				apduResult.substring(apduResultLen - 50, apduResultLen - 46);
				record.setState(0);
				transRecordsList.add(record);
			}
		} catch (IOException e) {
			readerErrorCode = -1000006;
			e.printStackTrace();
		} catch (NumberFormatException e) {
			readerErrorCode = -1000001;
			e.printStackTrace();
		}

		return readerErrorCode;
	}

	/**
	 * 获取版本号
	 *
	 * @return 指定包的版本号
	 */
	public static int getVersionCode(Context context, String packageName) {
		// Returns the version code from PackageManager, or 0 when the lookup throws, for example
		// PackageManager.NameNotFoundException for a package that is not installed.
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			Log.e(LOG_TAG, "getVersionCode: packageName = " + packageName
					+ "\nException: " + e.getMessage());
		}
		return versionCode;
	}

	/**
	 * 获取版本名称
	 *
	 * @return 指定包的版本名称
	 */
	public static final String getVersionName(Context context,
			String packageName) {
		// Does the same lookup as getVersionCode but yields versionName, or "" when the lookup
		// throws.
		String versionValue = "";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, 0);
			versionValue = packageInfo.versionName;
		} catch (Exception e) {
			Log.e(LOG_TAG, "getVersionName: packageName = " + packageName
					+ "\nException: " + e.getMessage());
		}
		return versionValue;
	}

	// 将json形式的卡片列表转换成Bundle形式的应用列表
	public static Bundle[] parseCardList(String cardListJson) {
		// Maps {"card_list":[...]} to one Bundle per entry with fixed key names, and optString
		// gives "" for a missing field. If parsing fails before the array is made, the result is
		// null. If an entry fails later, the array is returned with that entry's Bundle empty and
		// the later slots null.
		JSONObject jsonObj = null;
		JSONArray jsonAppletsArr = null;
		Bundle[] appletList = null;
		try {
			jsonObj = new JSONObject(cardListJson);
			jsonAppletsArr = jsonObj.getJSONArray("card_list");
			appletList = new Bundle[jsonAppletsArr.length()];
			JSONObject child = null;
			for (int i = 0; i < jsonAppletsArr.length(); i++) {
				appletList[i] = new Bundle();
				child = jsonAppletsArr.getJSONObject(i);
				if (Constants.V) {
					Log.d(LOG_TAG, "applet = " + child.toString());
				}
				appletList[i].putInt("appletSpTsmOwner", 1);
				appletList[i].putString("appletName",
						child.optString("card_name"));
				appletList[i].putString("appletID",
						child.optString("instance_id"));
				appletList[i].putString("appletDescription",
						child.optString("summary"));
				appletList[i].putString("appletType",
						child.optString("card_type"));
				appletList[i].putString("appletIcon",
						child.optString("card_icon"));
				appletList[i].putString("appletLogo",
						child.optString("card_logo"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return appletList;
	}

	// 过滤出已安装、当前支持且未隐藏的卡片应用
	public static Bundle[] filterInstalledApplets(Context context,
			String cardListJson) {
		// Keeps only entries with install_status "2" whose instance_id is in
		// CardAids.SUPPORTED_AIDS, and also drops one fixed AID unless isShowMifareCare() is true.
		// Kept entries stay at their own index and dropped ones leave null; the array is then
		// compacted, so four entries with indexes 1 and 3 kept become a two-element array of those
		// two. A JSONException skips compaction and returns the partly filled array, or null if it
		// happens before the array is made.
		SharedPreferenceUtil spUtil = SharedPreferenceUtil
				.getInstance(context);
		JSONObject jsonObj = null;
		JSONArray jsonAppletsArr = null;
		Bundle[] appletList = null;
		int count = 0;
		int j = 0;
		try {
			List<String> supportedCards = Arrays.asList(CardAids.SUPPORTED_AIDS);

			jsonObj = new JSONObject(cardListJson);
			jsonAppletsArr = jsonObj.getJSONArray("card_list");
			appletList = new Bundle[jsonAppletsArr.length()];
			JSONObject child = null;
			for (int i = 0; i < jsonAppletsArr.length(); i++) {
				child = jsonAppletsArr.getJSONObject(i);
				if (Constants.V) {
					Log.d(LOG_TAG, "applet = " + child.toString());
				}
				String insStatus = child.optString("install_status");
				String aid = child.optString("instance_id");
				if (!"2".equals(insStatus)) {
					Log.i(LOG_TAG,
							"filter out the NOT_INSTALL and INSTALLED_NOT_PERSO: aid = "
									+ child.optString("instance_id")
									+ ", insStatus = " + insStatus);
				} else if ((!spUtil.isShowMifareCare())
						&& ("A0000003964D344D114D45495A554D46"
								.equals(aid))) {
					Log.i(LOG_TAG,
							"filter out the Mifare card: aid = " + aid);
				} else if (!supportedCards.contains(aid)) {
					Log.i(LOG_TAG, "filter out the unknown card: aid = " + aid);
				} else {
					appletList[i] = new Bundle();
					appletList[i].putInt("appletSpTsmOwner", 1);
					appletList[i].putString("appletID",
							child.optString("instance_id"));
					appletList[i].putString("install_status", insStatus);
					appletList[i].putString("activation_status",
							child.optString("activation_status"));
					count++;
				}
			}
			if (count < appletList.length) {
				Log.i(LOG_TAG, "filter out the NOT_INSTALL and INSTALLED_NOT_PERSO");
				Bundle[] filterAppletList = new Bundle[count];
				j = 0;
				for (int i = 0; i < appletList.length; i++) {
					if ((appletList[i] == null) || (j >= count)) {
						if (Constants.D) {
							Log.d(LOG_TAG,
									(appletList[i] == null) ? "bundles[i] is null"
											: new StringBuilder()
													.append("j = ").append(j)
													.append(", len = ")
													.append(count).toString());
						}
					} else {
						filterAppletList[(j++)] = appletList[i];
					}
				}
				appletList = filterAppletList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// shutdown runs on every path, including exceptions other than JSONException, which
			// propagate after it.
			spUtil.shutdown();
		}

		return appletList;
	}

	public static Bundle parseCardInfo(String cardDetailJson,
			String aid) {
		// Maps the detail JSON written by getCardNoBalanceShenzhen to a Bundle, replacing the
		// number and balance with fixed values for one AID. A parse failure returns null.
		JSONObject jsonObj = null;
		Bundle cardDetail = null;
		if (Constants.V) {
			Log.d(LOG_TAG, "cardInfoJson = " + cardDetailJson);
		}

		try {
			jsonObj = new JSONObject(cardDetailJson);
			cardDetail = new Bundle();
			if (Constants.V) {
				Log.d(LOG_TAG, "applet = " + jsonObj.toString());
			}
			cardDetail.putInt("appletSpTsmOwner", 1);
			cardDetail.putString("cardNumber",
					jsonObj.optString("card_number"));
			cardDetail.putString("cardBalance", jsonObj.optString("balance"));
			cardDetail.putString("install_status",
					jsonObj.optString("install_status"));
			cardDetail.putString("activation_status",
					jsonObj.optString("activation_status"));
			if ("A0000003964D344D114D45495A554D46".equals(aid)) {
				cardDetail.putString("cardNumber", "38****f9");
				cardDetail.putString("cardBalance", "-1");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cardDetail;
	}

	// 将json形式的交易记录转换为Bundle形式的卡交易记录
	public static Bundle[] parseTransRecords(String transRecordsJson) {
		// The pattern matches the transaction_time layout that transRecordsToJson writes, and each
		// time is stored as epoch milliseconds text, read in the device's default time zone.
		// transRecordsToJson never writes transaction_location, so optString yields "" for it. A
		// JSONException or ParseException ends the loop, leaving the current slot partly filled
		// and the later slots null.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		JSONObject jsonObj = null;
		JSONArray jsonAppletsArr = null;
		Bundle[] transRecords = null;

		try {
			jsonObj = new JSONObject(transRecordsJson);
			jsonAppletsArr = jsonObj.getJSONArray("records");
			transRecords = new Bundle[jsonAppletsArr.length()];
			JSONObject child = null;

			for (int i = 0; i < jsonAppletsArr.length(); i++) {
				transRecords[i] = new Bundle();

				child = jsonAppletsArr.getJSONObject(i);
				if (Constants.V) {
					Log.d(LOG_TAG, "transRecord = " + child.toString());
				}
				transRecords[i].putInt("appletSpTsmOwner", 1);
				transRecords[i].putString("transaction_amount",
						child.optString("transaction_amount"));
				Date transTime = format
						.parse(child.optString("transaction_time"));
				transRecords[i].putString("transaction_time",
						Long.toString(transTime.getTime()));
				transRecords[i].putString("transaction_type",
						child.optString("transaction_type"));
				transRecords[i].putString("transaction_status",
						child.optString("transaction_status"));
				transRecords[i].putString("transaction_location",
						child.optString("transaction_location"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return transRecords;
	}

	/**
	 * Builds {"instance_id": aid} and adds "tag" only when tag is non-null.
	 */
	public static String convertCardIdTagToJson(String aid, String tag) {
		if (Constants.V) {
			Log.d(LOG_TAG, "convertCardIdTagToJson: aid = " + aid);
			Log.d(LOG_TAG, "convertCardIdTagToJson: tag = " + tag);
		}
		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("instance_id", aid);
			if (tag != null) {
				jsonObj.put("tag", tag);
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}

		String queryInfo = jsonObj.toString();
		if (Constants.V) {
			Log.d(LOG_TAG, "convertCardIdTagToJson: queryInfo = " + queryInfo);
		}
		return queryInfo;
	}

	/**
	 * Requires appTransInfo to carry a Parcelable array of Bundles under "appTransElements"; if
	 * the array is missing, the length read throws NullPointerException. Each element's
	 * "transElementLable" becomes a key, and its "transElementValue" is read as a Serializable
	 * only for "currentActivity" and as a String otherwise. A repeated label keeps the last value.
	 */
	public static HashMap toTransElementMap(Bundle appTransInfo) {
		HashMap transElementMap = new HashMap();

		Parcelable[] elements = appTransInfo
				.getParcelableArray("appTransElements");
		int elemLen = elements.length;

		for (int index = 0; index < elemLen; index++) {
			Bundle element = (Bundle) elements[index];
			String label = element.getString("transElementLable");
			Serializable value;

			if ("currentActivity".equals(label))
				value = element
						.getSerializable("transElementValue");
			else {
				value = element.getString("transElementValue");
			}

			transElementMap.put(label, value);
			if (Constants.D)
				Log.d(LOG_TAG, new StringBuilder().append(label).append(": ")
						.append(value).toString());
		}
		return transElementMap;
	}

	/**
	 * Tag for every log call in the class; it is a compile-time constant, so the earlier static
	 * members can use it even though it is declared last.
	 */
	private static final String LOG_TAG = "SnbUtils";
}
