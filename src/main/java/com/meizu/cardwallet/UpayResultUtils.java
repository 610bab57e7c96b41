/*
 * Turns results from the UnionPay TSM service library into Android Bundle arrays for the wallet,
 * logs the same results at detail levels set by Constants.D and Constants.V, and builds an applet
 * delete request from a wallet Bundle. Each convert method returns null for a null result. The app
 * and SE app paths write one Bundle per item, with toCardBundle shared by the SE path. Transaction
 * element Bundles carry numeric IDs from getTransElementId and end with an added cardType entry.
 * buildAppDeleteParams reads back the appletID and appletIdVersion keys that those Bundles use.
 * Reflection helpers, an MD5 hex helper, an integer parser and a small per-instance attribute map
 * sit alongside as separate utilities.
 */
package com.meizu.cardwallet;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.meizu.cardwallet.model.CodeNamePair;
import com.unionpay.tsmservice.AppID;
import com.unionpay.tsmservice.data.AppDetail;
import com.unionpay.tsmservice.data.PhysicalCardInfo;
import com.unionpay.tsmservice.data.SeAppListItem;
import com.unionpay.tsmservice.data.TransElement;
import com.unionpay.tsmservice.data.TransRecord;
import com.unionpay.tsmservice.data.UpdateInfo;
import com.unionpay.tsmservice.data.VirtualCardInfo;
import com.unionpay.tsmservice.request.AppDeleteRequestParams;
import com.unionpay.tsmservice.result.AppDownloadApplyResult;
import com.unionpay.tsmservice.result.GetAppListResult;
import com.unionpay.tsmservice.result.GetSeAppListResult;
import com.unionpay.tsmservice.result.GetTransElementsResult;
import com.unionpay.tsmservice.result.GetTransRecordResult;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UpayResultUtils {

	/**
	 * Per-instance key/value store written by setAttribute and read by getAttribute; it starts
	 * with initial capacity 2, and a key never set reads back as null. None of the static methods
	 * touch it.
	 */
	private final HashMap attributes;

	/**
	 * Reads a declared field by reflection and turns off access checks so that private fields can
	 * be read too. The Class object is passed as the receiver, which a static field ignores; for
	 * an instance field Field.get rejects it with IllegalArgumentException. Every caught failure
	 * prints the stack trace and yields null, so null can't be told apart from a field whose value
	 * is null.
	 */
	public static Object getStaticFieldValue(String clsName, String fieldName) {
		try {
			Class cls = Class.forName(clsName);
			Field field = cls.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(cls);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return null;
	}

	public UpayResultUtils() {
		attributes = new HashMap(2);
	}

	public final Object getAttribute(String key) {
		return attributes.get(key);
	}

	// The second argument is not used.
	public static String md5Hex(String text, String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		// Hashes the UTF-8 bytes of text with MD5 and renders the 16-byte digest as 32 hex
		// characters; a null text throws NullPointerException here.
		byte bytes[] = text.getBytes("UTF-8");
		MessageDigest digest = MessageDigest.getInstance("MD5");
		digest.update(bytes);
		byte hash[] = digest.digest();
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < hash.length; i++) {
			// Masking with 0xff turns a signed byte into 0..255, so -1 becomes 255 and prints as
			// ff; values under 16 get a leading zero, so 0x0a prints as 0a rather than a, keeping
			// exactly two digits per byte.
			if ((0xff & hash[i]) < 16)
				builder.append("0");
			builder.append(Long.toString(0xff & hash[i], 16));
		}
		return builder.toString().toLowerCase();
	}

	public final void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	/**
	 * Type and download URL need Constants.D, and the description lines need Constants.V; the two
	 * flags are checked independently, so either can be set alone.
	 */
	public static void logUpdateInfo(UpdateInfo updateInfo) {
		if (Constants.D) {
			Log.d("UpayLogPrinter", "update type = " + updateInfo.getType());
			Log.d("UpayLogPrinter", "update download url = " + updateInfo.getDownloadUrl());
		}
		if (Constants.V) {
			String description[] = updateInfo.getDesc();
			if (description != null) {
				Log.d("UpayLogPrinter", "update description:");
				String lines[] = description;
				int i = lines.length;
				for (int j = 0; j < i; j++) {
					String line = lines[j];
					Log.d("UpayLogPrinter", line);
				}

			} else {
				Log.d("UpayLogPrinter", "update description is null");
			}
		}
	}

	/**
	 * Parses the trimmed text, so " 42 " gives 42. Non-numeric input such as "4x" keeps -1000001
	 * and is logged as an error code. A null argument fails in trim and yields -1000002, so the
	 * two sentinels tell the kinds of failure apart.
	 */
	public static int parseIntOrDefault(String s) {
		int i = -1000001;
		try {
			i = Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			Log.e("UpayUtils", (new StringBuilder()).append("parseInt failed, errorCode = ").append(s).toString());
		} catch (NullPointerException e) {
			i = -1000002;
		}
		return i;
	}

	/**
	 * With Constants.D or Constants.V set, each AppDetail goes through logAppDetail; with neither
	 * set, only the list length is logged.
	 */
	public static void logAppList(GetAppListResult result) {
		if (result == null)
			Log.w("UpayLogPrinter", "appList = null");
		else if (Constants.D || Constants.V) {
			AppDetail appList[] = result.getAppList();
			if (appList.length <= 0)
				Log.w("UpayLogPrinter", (new StringBuilder()).append("appList.length = ").append(appList.length)
						.toString());
			else {
				AppDetail details[] = appList;
				int i = details.length;
				for (int j = 0; j < i; j++) {
					AppDetail detail = details[j];
					logAppDetail(detail);
				}

			}
		} else {
			Log.d("UpayLogPrinter", (new StringBuilder()).append("seAppList.length = ")
					.append(result.getAppList().length).toString());
		}
	}

	/**
	 * Builds one Bundle per AppDetail, in input order, with 2 in appletSpTsmOwner. Returns null
	 * for a null result, a null list or an empty list, so callers see the same null in all three
	 * cases. Unlike toCardBundle, it writes appletLogo as well as appletIcon, both from the icon,
	 * and adds no card number or balance keys.
	 */
	public static Bundle[] convertAppListToBundles(GetAppListResult result) {
		Bundle bundles[] = null;
		if (result == null)
			Log.w("UpayUtils", "appList = null");
		else {
			AppDetail appsDetail[] = result.getAppList();
			if (appsDetail != null) {
				if (appsDetail.length <= 0)
					Log.w("UpayUtils", (new StringBuilder()).append("appsDetail.length = ").append(appsDetail.length)
							.toString());
				else {
					bundles = new Bundle[appsDetail.length];
					// i and k advance together, so bundles[k] always holds the k-th AppDetail and
					// no slot is left null.
					int i = 0;
					int j = appsDetail.length;
					int k = 0;
					for (; k < j; k++) {
						AppDetail appDetail = appsDetail[k];
						bundles[i] = new Bundle();
						// The AID must be at least 16 characters long, or the appletType substring
						// below throws StringIndexOutOfBoundsException.
						String appletID = appDetail.getAppID().getAppAid();
						bundles[i].putInt("appletSpTsmOwner", 2);
						bundles[i].putString("appletName", appDetail.getAppName());
						bundles[i].putString("appletID", appletID);
						bundles[i].putString("appletIdVersion", appDetail.getAppID().getAppVersion());
						bundles[i].putString("appletDescription", appDetail.getAppDesc());
						// The applet type is taken from characters 14-15 of the AID
						bundles[i].putString("appletType", appletID.substring(14, 16));
						bundles[i].putString("applyMode", appDetail.getApplyMode());
						bundles[i].putString("appletLogo", appDetail.getAppIcon());
						if (Constants.V)
							Log.d("UpayUtils", (new StringBuilder()).append("appIcon = ").append(appDetail.getAppIcon())
									.toString());
						bundles[i].putLong("appletDownloadCount", appDetail.getDownloadTimes());
						bundles[i].putString("appletPublishTime", appDetail.getPublishData());
						bundles[i].putString("appletPublishStatus", appDetail.getPublishStatus());
						bundles[i].putString("appletPublishStatus", appDetail.getStatus().getStatus());
						bundles[i].putString("cardProvider", appDetail.getAppProviderName());
						bundles[i].putString("appletIcon", appDetail.getAppIcon());
						bundles[i].putString("cardProviderAgreement", appDetail.getAppProviderAgreement());
						bundles[i].putString("unionPayAgreement", appDetail.getUpAgreement());
						bundles[i].putString("cardServicePhone", appDetail.getServicePhone());
						bundles[i].putString("cardRechargeMode", appDetail.getRechargeMode());
						bundles[i].putString("cardRechargeLowerLimit", appDetail.getRechargeLowerLimit());
						i++;
					}

				}
			} else {
				Log.w("UpayUtils", "appsDetail = null");
			}
		}
		return bundles;
	}

	/**
	 * Uses the same flag gating as logAppList, but each item logs both its AppDetail and its
	 * VirtualCardInfo.
	 */
	public static void logSeAppList(GetSeAppListResult result) {
		if (result == null)
			Log.w("UpayLogPrinter", "appList = null");
		else if (Constants.D || Constants.V) {
			SeAppListItem seAppsItem[] = result.getSeAppList();
			if (seAppsItem.length <= 0)
				Log.w("UpayLogPrinter", (new StringBuilder()).append("seAppList.length = ").append(seAppsItem.length)
						.toString());
			else {
				SeAppListItem items[] = seAppsItem;
				int i = items.length;
				for (int j = 0; j < i; j++) {
					SeAppListItem item = items[j];
					AppDetail appDetail = item.getAppDetail();
					VirtualCardInfo vCardInfo = item.getVirtualCardInfo();
					logAppDetail(appDetail);
					logVirtualCardInfo(vCardInfo);
				}

			}
		} else {
			Log.d("UpayLogPrinter", (new StringBuilder()).append("seAppList.length = ")
					.append(result.getSeAppList().length).toString());
		}
	}

	/**
	 * The AID line is written for any non-null detail; name, version and provider need
	 * Constants.D, and the remaining fields need Constants.V.
	 */
	public static void logAppDetail(AppDetail appDetail) {
		if (appDetail == null)
			Log.w("UpayLogPrinter", "appDetail = null");
		else {
			Log.d("UpayLogPrinter", (new StringBuilder()).append("AppID = ").append(appDetail.getAppID().getAppAid())
					.toString());
			if (Constants.D) {
				Log.d("UpayLogPrinter", (new StringBuilder()).append("AppName = ")
						.append(appDetail.getAppName()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("AppVersion = ")
						.append(appDetail.getAppID().getAppVersion()).toString());
				Log.d("UpayLogPrinter",
						(new StringBuilder()).append("ProviderBank = ").append(appDetail.getAppProviderName())
								.toString());
			}
			if (Constants.V) {
				Log.d("UpayLogPrinter", (new StringBuilder()).append("AppDesc = ")
						.append(appDetail.getAppDesc()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("AppIcon = ")
						.append(appDetail.getAppIcon()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("ApplyMode = ")
						.append(appDetail.getApplyMode()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("DownloadTimes = ")
						.append(appDetail.getDownloadTimes()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("PublishData = ")
						.append(appDetail.getPublishData()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("PublishStatus = ")
						.append(appDetail.getPublishStatus()).toString());
				Log.d("UpayLogPrinter",
						(new StringBuilder()).append("AppStatus = ").append(appDetail.getStatus().getStatus())
								.toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("ProviderLogo = ")
						.append(appDetail.getAppProviderLogo()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("ProviderAgreement = ")
						.append(appDetail.getAppProviderAgreement()).toString());
				Log.d("UpayLogPrinter",
						(new StringBuilder()).append("UpAgreement = ").append(appDetail.getUpAgreement()).toString());
				Log.d("UpayLogPrinter",
						(new StringBuilder()).append("ServicePhone = ").append(appDetail.getServicePhone())
								.toString());
				Log.d("UpayLogPrinter",
						(new StringBuilder()).append("RechargeMode = ").append(appDetail.getRechargeMode())
								.toString());
				Log.d("UpayLogPrinter",
						(new StringBuilder()).append("RechargeLowerLimit = ")
								.append(appDetail.getRechargeLowerLimit()).toString());
			}
		}
	}

	/**
	 * Hands each SeAppListItem to toCardBundle, keeping item order. An entry is null when both
	 * parts of its item are null, because toCardBundle returns null in that case. Returns null for
	 * a null result, a null list or an empty list.
	 */
	public static Bundle[] convertSeAppListToBundles(GetSeAppListResult result) {
		Bundle bundles[] = null;
		if (result == null)
			Log.w("UpayUtils", "seAppList = null");
		else {
			SeAppListItem seAppsItem[] = result.getSeAppList();
			if (seAppsItem != null) {
				if (seAppsItem.length <= 0)
					Log.w("UpayUtils", (new StringBuilder()).append("seAppsItem.length = ").append(seAppsItem.length)
							.toString());
				else {
					bundles = new Bundle[seAppsItem.length];
					int i = 0;
					int j = seAppsItem.length;
					int k = 0;
					for (; k < j; k++) {
						SeAppListItem item = seAppsItem[k];
						bundles[i] = toCardBundle(item.getAppDetail(), item.getVirtualCardInfo());
						i++;
					}

				}
			} else {
				Log.w("UpayUtils", "seAppsItem = null");
			}
		}
		return bundles;
	}

	/**
	 * Looks up a declared method by its exact parameter types and calls it with a null receiver,
	 * so it targets static methods; an instance method fails with NullPointerException. Every
	 * exception is printed and swallowed, including one thrown inside the target, which arrives as
	 * InvocationTargetException, and null is returned. A void method also yields null.
	 */
	public static Object invokeStaticMethod(String className, String methodName, Class parameterTypes[],
			Object... parameters) {
		Object result = null;
		try {
			Class cls = Class.forName(className);
			Method method = cls.getDeclaredMethod(methodName, parameterTypes);
			result = method.invoke(null, parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Card fields are logged only under Constants.V; with Constants.D alone, a non-null card
	 * produces no output.
	 */
	public static void logVirtualCardInfo(VirtualCardInfo vCardInfo) {
		if (vCardInfo == null)
			Log.w("UpayLogPrinter", "vCardInfo = null");
		else if (Constants.V) {
			Log.d("UpayLogPrinter", (new StringBuilder()).append("CardNumber = ")
					.append(vCardInfo.getCardNo()).toString());
			Log.d("UpayLogPrinter",
					(new StringBuilder()).append("Balance = ").append(vCardInfo.getBalance()).toString());
			Log.d("UpayLogPrinter", (new StringBuilder()).append("ReferenceID = ")
					.append(vCardInfo.getReferenceID()).toString());
			Log.d("UpayLogPrinter",
					(new StringBuilder()).append("ValidDate = ").append(vCardInfo.getValidDate()).toString());
			// The security code itself is never written to the log
			Log.d("UpayLogPrinter", (new StringBuilder()).append("CVN2 = ")
					.append(vCardInfo.getCVN2() != null ? "***" : null).toString());
		}
	}

	/**
	 * Length warnings appear only when all three arrays are non-null and empty. In every other
	 * case each non-null array is walked in the order debit, credit, common, and each element is
	 * passed to logTransElement.
	 */
	public static void logTransElements(GetTransElementsResult result) {
		if (result == null)
			Log.w("UpayLogPrinter", "transElementsRes = null");
		else if (Constants.D || Constants.V) {
			TransElement debitElements[] = result.getDebitElements();
			TransElement creditElements[] = result.getCreditElements();
			TransElement commonElements[] = result.getCommonElements();
			if (debitElements != null && debitElements.length <= 0 && creditElements != null
					&& creditElements.length <= 0 && commonElements != null && commonElements.length <= 0) {
				Log.w("UpayLogPrinter", (new StringBuilder()).append("debitElements.length = ")
						.append(debitElements.length).toString());
				Log.w("UpayLogPrinter", (new StringBuilder()).append("creditElements.length = ")
						.append(creditElements.length).toString());
				Log.w("UpayLogPrinter", (new StringBuilder()).append("commonElements.length = ")
						.append(commonElements.length).toString());
			} else {
				if (debitElements != null) {
					TransElement debits[] = debitElements;
					int i = debits.length;
					for (int j = 0; j < i; j++) {
						TransElement transElement = debits[j];
						logTransElement(transElement);
					}

				}
				if (creditElements != null) {
					TransElement credits[] = creditElements;
					int k = credits.length;
					for (int l = 0; l < k; l++) {
						TransElement transElement = credits[l];
						logTransElement(transElement);
					}

				}
				if (commonElements != null) {
					TransElement commons[] = commonElements;
					int i1 = commons.length;
					for (int j1 = 0; j1 < i1; j1++) {
						TransElement transElement = commons[j1];
						logTransElement(transElement);
					}

				}
			}
		} else {
			Log.d("UpayLogPrinter", (new StringBuilder()).append("transElementsRes.length = ")
					.append(result.getDebitElements().length).toString());
		}
	}

	/**
	 * Merges applet data and virtual card data into one Bundle with owner 2. Returns null only
	 * when both arguments are null. Either argument alone still yields a Bundle holding its own
	 * keys, and the card keys fall back to the values in the else branch when vCardInfo is null.
	 */
	public static Bundle toCardBundle(AppDetail appDetail, VirtualCardInfo vCardInfo) {
		Bundle bundle = null;
		if (vCardInfo == null && appDetail == null) {
			Log.w("UpayUtils", "vCardInfo and appDetail are null");
		} else {
			bundle = new Bundle();
			bundle.putInt("appletSpTsmOwner", 2);
			if (appDetail != null) {
				// As in convertAppListToBundles, the AID needs at least 16 characters for the
				// appletType substring.
				String appletID = appDetail.getAppID().getAppAid();
				bundle.putString("appletName", appDetail.getAppName());
				bundle.putString("appletID", appletID);
				bundle.putString("appletIdVersion", appDetail.getAppID().getAppVersion());
				bundle.putString("appletDescription", appDetail.getAppDesc());
				bundle.putString("applyMode", appDetail.getApplyMode());
				bundle.putString("appletType", appletID.substring(14, 16));
				bundle.putString("appletIcon", appDetail.getAppIcon());
				if (Constants.V)
					Log.d("UpayUtils", (new StringBuilder()).append("appIcon = ").append(appDetail.getAppIcon())
							.toString());
				bundle.putLong("appletDownloadCount", appDetail.getDownloadTimes());
				bundle.putString("appletPublishTime", appDetail.getPublishData());
				bundle.putString("appletPublishStatus", appDetail.getPublishStatus());
				bundle.putString("appletPublishStatus", appDetail.getStatus().getStatus());
				bundle.putString("cardProvider", appDetail.getAppProviderName());
				// This path stores the provider logo under cardProviderLogo and the icon only
				// under appletIcon, so its key set differs from the one convertAppListToBundles
				// writes.
				bundle.putString("cardProviderLogo", appDetail.getAppProviderLogo());
				bundle.putString("cardProviderAgreement", appDetail.getAppProviderAgreement());
				bundle.putString("unionPayAgreement", appDetail.getUpAgreement());
				bundle.putString("cardServicePhone", appDetail.getServicePhone());
				bundle.putString("cardRechargeMode", appDetail.getRechargeMode());
				bundle.putString("cardRechargeLowerLimit", appDetail.getRechargeLowerLimit());
			}
			if (vCardInfo != null) {
				if (Constants.V)
					Log.d("UpayUtils", (new StringBuilder()).append("vcard_appid = ")
							.append(vCardInfo.getAppID()).toString());
				bundle.putString("cardReferenceID", vCardInfo.getReferenceID());
				bundle.putString("cardNumber", vCardInfo.getCardNo());
				bundle.putString("cardValidDate", vCardInfo.getValidDate());
				if (Constants.V)
					Log.d("UpayUtils", (new StringBuilder()).append("validDate = ").append(vCardInfo.getValidDate())
							.toString());
				// Unlike logVirtualCardInfo, this puts the CVN2 value itself into the Bundle.
				bundle.putString("cardCVN2", vCardInfo.getCVN2());
				bundle.putString("cardBalance", vCardInfo.getBalance());
			} else {
				// Placeholder values when no virtual card is present
				bundle.putString("cardNumber", "0000");
				bundle.putString("cardBalance", "-1");
			}
		}
		return bundle;
	}

	/**
	 * Name and must-show flag are logged for every non-null element; hint, label, type and verify
	 * rule need Constants.V.
	 */
	private static void logTransElement(TransElement transElement) {
		if (transElement == null) {
			Log.w("UpayLogPrinter", "transElement = null");
		} else {
			Log.d("UpayLogPrinter", (new StringBuilder()).append("TransElementName = ").append(transElement.getName())
					.toString());
			Log.d("UpayLogPrinter",
					(new StringBuilder()).append("TransElementIsMustShow = ").append(transElement.isMustShow())
							.toString());
			if (Constants.V) {
				Log.d("UpayLogPrinter", (new StringBuilder()).append("TransElementHint = ")
						.append(transElement.getHint()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("TransElementLable = ")
						.append(transElement.getLabel()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("TransElementType = ")
						.append(transElement.getType()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("TransElementVerifyRule = ")
						.append(transElement.getVerfyRule()).toString());
			}
		}
	}

	/**
	 * Physical card fields are logged only under Constants.V; with Constants.D alone, the only
	 * possible output is the warning for a missing PhysicalCardInfo.
	 */
	public static void logAppDownloadApplyResult(AppDownloadApplyResult result) {
		if (result == null)
			Log.w("UpayLogPrinter", "appDownloadApplyRes = null");
		else if (Constants.D || Constants.V) {
			PhysicalCardInfo physicalCardInfo = result.getPhysicalCardInfo();
			if (physicalCardInfo == null)
				Log.w("UpayLogPrinter", "PhysicalCardInfo = null");
			else if (Constants.V) {
				Log.d("UpayLogPrinter", (new StringBuilder()).append("printPhysicalCardInfo: cardNo = ")
						.append(physicalCardInfo.getCardNo()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("printPhysicalCardInfo: bankName = ")
						.append(physicalCardInfo.getBankName()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("printPhysicalCardInfo: cardType = ")
						.append(physicalCardInfo.getCardType()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("printPhysicalCardInfo: cardIcon = ")
						.append(physicalCardInfo.getCardIcon()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("printPhysicalCardInfo: bankLogo = ")
						.append(physicalCardInfo.getBankLogo()).toString());
				Log.d("UpayLogPrinter", (new StringBuilder()).append("printPhysicalCardInfo: referenceID = ")
						.append(physicalCardInfo.getReferenceID()).toString());
			}
		} else {
			Log.d("UpayLogPrinter", "printAppDownloadApplyResult");
		}
	}

	/**
	 * Turns the three element lists into Bundles that each describe one input field, keyed by
	 * transElementID from getTransElementId. Returns null for a null result, or when all three
	 * lists are present and empty. A null list counts as zero elements, so a null debit list with
	 * empty credit and common lists still yields a single cardType Bundle.
	 */
	public static Bundle[] convertTransElementsToBundles(GetTransElementsResult result) {
		Bundle bundles[] = null;
		if (result == null)
			Log.w("UpayUtils", "transElementsResult = null");
		else {
			TransElement debitElements[] = result.getDebitElements();
			TransElement creditElements[] = result.getCreditElements();
			TransElement commonElements[] = result.getCommonElements();
			if (debitElements != null && debitElements.length <= 0 && creditElements != null
					&& creditElements.length <= 0 && commonElements != null && commonElements.length <= 0) {
				Log.w("UpayUtils", (new StringBuilder()).append("debitElements.length = ").append(debitElements.length)
						.toString());
				Log.w("UpayUtils", (new StringBuilder()).append("creditElements.length = ")
						.append(creditElements.length).toString());
				Log.w("UpayUtils", (new StringBuilder()).append("commonElements.length = ")
						.append(commonElements.length).toString());
			} else {
				if (Constants.V) {
					Log.d("UpayUtils", (new StringBuilder()).append("debitElements.length = ")
							.append(debitElements != null ? Integer.valueOf(debitElements.length) : null).toString());
					Log.d("UpayUtils", (new StringBuilder()).append("creditElements.length = ")
							.append(creditElements != null ? Integer.valueOf(creditElements.length) : null).toString());
					Log.d("UpayUtils", (new StringBuilder()).append("commonElements.length = ")
							.append(commonElements != null ? Integer.valueOf(commonElements.length) : null).toString());
				}
				int creditElementsLength = creditElements != null ? creditElements.length : 0;
				int debitElementsLength = debitElements != null ? debitElements.length : 0;
				int commonElementsLength = commonElements != null ? commonElements.length : 0;
				// One extra slot for the trailing "cardType" element
				int bundleSize = 1 + (creditElementsLength + debitElementsLength + commonElementsLength);
				bundles = new Bundle[bundleSize];
				int bundleIndex = 0;
				// Debit, credit and common are appended in that order through one running
				// bundleIndex, so output order follows input order within and across the lists.
				if (debitElements != null) {
					TransElement debits[] = debitElements;
					int i = debits.length;
					for (int j = 0; j < i; j++) {
						TransElement transElement = debits[j];
						boolean isMustShow = transElement.isMustShow();
						String transElementLable = transElement.getLabel();
						// An element that is not must-show is left out of the output and only
						// logged under Constants.D.
						if (!isMustShow) {
							if (Constants.D)
								Log.d("UpayUtils",
										(new StringBuilder())
												.append("Ignore not must show transaction element: lable = ")
												.append(transElementLable).toString());
						} else {
							bundles[bundleIndex] = new Bundle();
							bundles[bundleIndex].putInt("transElementID", getTransElementId(transElementLable));
							bundles[bundleIndex].putString("transElementName", transElement.getName());
							bundles[bundleIndex].putBoolean("transElementIsMustShow", isMustShow);
							bundles[bundleIndex].putString("transElementHint", transElement.getHint());
							bundles[bundleIndex].putString("transElementLable", transElementLable);
							bundles[bundleIndex].putString("transElementType", transElement.getType());
							bundles[bundleIndex].putString("transElementVerifyRule", transElement.getVerfyRule());
							bundleIndex++;
						}
					}

				}
				if (creditElements != null) {
					TransElement credits[] = creditElements;
					int k = credits.length;
					for (int l = 0; l < k; l++) {
						TransElement transElement = credits[l];
						boolean isMustShow = transElement.isMustShow();
						String transElementLable = transElement.getLabel();
						if (!isMustShow) {
							if (Constants.D)
								Log.d("UpayUtils",
										(new StringBuilder())
												.append("Ignore not must show transaction element: lable = ")
												.append(transElementLable).toString());
						} else {
							bundles[bundleIndex] = new Bundle();
							bundles[bundleIndex].putInt("transElementID", getTransElementId(transElementLable));
							bundles[bundleIndex].putString("transElementName", transElement.getName());
							bundles[bundleIndex].putBoolean("transElementIsMustShow", isMustShow);
							bundles[bundleIndex].putString("transElementHint", transElement.getHint());
							bundles[bundleIndex].putString("transElementLable", transElementLable);
							bundles[bundleIndex].putString("transElementType", transElement.getType());
							bundles[bundleIndex].putString("transElementVerifyRule", transElement.getVerfyRule());
							bundleIndex++;
						}
					}

				}
				if (commonElements != null) {
					TransElement commons[] = commonElements;
					int i1 = commons.length;
					for (int j1 = 0; j1 < i1; j1++) {
						TransElement transElement = commons[j1];
						boolean isMustShow = transElement.isMustShow();
						String transElementLable = transElement.getLabel();
						if (!isMustShow) {
							if (Constants.D)
								Log.d("UpayUtils",
										(new StringBuilder())
												.append("Ignore not must show transaction element: lable = ")
												.append(transElementLable).toString());
						} else {
							bundles[bundleIndex] = new Bundle();
							bundles[bundleIndex].putInt("transElementID", getTransElementId(transElementLable));
							bundles[bundleIndex].putString("transElementName", transElement.getName());
							bundles[bundleIndex].putBoolean("transElementIsMustShow", isMustShow);
							bundles[bundleIndex].putString("transElementHint", transElement.getHint());
							bundles[bundleIndex].putString("transElementLable", transElementLable);
							bundles[bundleIndex].putString("transElementType", transElement.getType());
							bundles[bundleIndex].putString("transElementVerifyRule", transElement.getVerfyRule());
							bundleIndex++;
						}
					}

				}
				// The cardType entry always goes right after the last written element, with
				// must-show true and no name, hint, type or rule keys.
				bundles[bundleIndex] = new Bundle();
				bundles[bundleIndex].putInt("transElementID", getTransElementId("cardType"));
				bundles[bundleIndex].putBoolean("transElementIsMustShow", true);
				bundles[bundleIndex].putString("transElementLable", "cardType");
			}
		}
		return bundles;
	}

	/**
	 * Per-record amount, time, type and merchant lines need Constants.D or Constants.V; otherwise
	 * only the count is logged.
	 */
	public static void logTransRecords(GetTransRecordResult result) {
		if (result == null)
			Log.w("UpayLogPrinter", "getTransRecordRes = null");
		else {
			TransRecord transRecords[] = result.getTransRecord();
			if (Constants.D || Constants.V) {
				if (transRecords.length <= 0)
					Log.w("UpayLogPrinter", (new StringBuilder()).append("transRecords.length = ")
							.append(transRecords.length).toString());
				else {
					TransRecord records[] = transRecords;
					int i = records.length;
					for (int j = 0; j < i; j++) {
						TransRecord transRecord = records[j];
						Log.d("UpayLogPrinter", (new StringBuilder()).append("printTransRecordRes: transAmount = ")
								.append(transRecord.getTransAmount()).toString());
						Log.d("UpayLogPrinter", (new StringBuilder()).append("printTransRecordRes: transTime = ")
								.append(transRecord.getTransTime()).toString());
						Log.d("UpayLogPrinter", (new StringBuilder()).append("printTransRecordRes: transType = ")
								.append(transRecord.getTransType()).toString());
						Log.d("UpayLogPrinter",
								(new StringBuilder()).append("printTransRecordRes: transMerchantName = ")
										.append(transRecord.getMerchantName()).toString());
					}

				}
			} else {
				Log.d("UpayLogPrinter", (new StringBuilder()).append("transRecords.length = ")
						.append(transRecords != null ? Integer.valueOf(transRecords.length) : null).toString());
			}
		}
	}

	/**
	 * Maps a known label to its fixed numeric ID by exact, case-sensitive match. Any other label,
	 * including null, returns -1 and logs a warning. cardType resolves to 10, which is the ID
	 * given to the appended cardType entry.
	 */
	private static int getTransElementId(String transElementLable) {
		int transElementID = -1;
		if ("accountLimit".equals(transElementLable))
			transElementID = 6;
		else if ("accountType".equals(transElementLable))
			transElementID = 7;
		else if ("cardHolderName".equals(transElementLable))
			transElementID = 1;
		else if ("idType".equals(transElementLable))
			transElementID = 2;
		else if ("idNo".equals(transElementLable))
			transElementID = 3;
		else if ("pan".equals(transElementLable))
			transElementID = 8;
		else if ("pin".equals(transElementLable))
			transElementID = 9;
		else if ("msisdn".equals(transElementLable))
			transElementID = 4;
		else if ("smsAuthCode".equals(transElementLable))
			transElementID = 5;
		else if ("cardType".equals(transElementLable))
			transElementID = 10;
		else if ("cvn2".equals(transElementLable))
			transElementID = 11;
		else if ("expiryDate".equals(transElementLable))
			transElementID = 12;
		else
			Log.w("UpayUtils", (new StringBuilder()).append("unknown transElementLable = ")
					.append(transElementLable).toString());
		if (Constants.V)
			Log.d("UpayUtils", (new StringBuilder()).append("transElementID = ").append(transElementID).toString());
		return transElementID;
	}

	/**
	 * Converts each TransRecord into a Bundle with owner 1, a constant transaction_status of "0"
	 * and the merchant name as transaction_location. An empty record list yields an empty array
	 * rather than null.
	 */
	public static Bundle[] convertTransRecordsToBundles(GetTransRecordResult result) {
		Bundle bundles[] = null;
		if (result == null) {
			Log.w("UpayUtils", "GetTransRecordResult is null");
		} else {
			// Transaction times must match this pattern. They are parsed in the device's default
			// time zone and stored as epoch milliseconds in decimal text.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			TransRecord transRecords[] = result.getTransRecord();
			try {
				if (Constants.D)
					Log.d("UpayUtils", (new StringBuilder()).append("transRecords size = ").append(transRecords.length)
							.toString());
				// The array is assigned before the loop, so a parse failure partway through still
				// returns it. The failing record's Bundle then holds only owner and amount, and
				// all later slots stay null. A null record list throws before this assignment and
				// is caught, which leaves the result null.
				bundles = new Bundle[transRecords.length];
				for (int i = 0; i < transRecords.length; i++) {
					bundles[i] = new Bundle();
					TransRecord transRecord = transRecords[i];
					bundles[i].putInt("appletSpTsmOwner", 1);
					bundles[i].putString("transaction_amount", transRecord.getTransAmount());
					Date date = format.parse(transRecord.getTransTime());
					bundles[i].putString("transaction_time", Long.toString(date.getTime()));
					bundles[i].putString("transaction_type", transRecord.getTransType());
					bundles[i].putString("transaction_status", "0");
					bundles[i].putString("transaction_location", transRecord.getMerchantName());
				}

			} catch (ParseException e) {
				Log.w("UpayUtils", "convertTransRecordsResToBundle ParseException");
				e.printStackTrace();
			} catch (Exception e) {
				Log.w("UpayUtils", "convertTransRecordsResToBundle Exception");
				e.printStackTrace();
			}
		}
		return bundles;
	}

	/**
	 * Builds a delete request from a wallet Bundle that holds an appDetail Bundle and an
	 * appTransElements array of Bundles. When either part is missing, it writes an error code and
	 * message into codeNamePair and returns null. On success codeNamePair is left untouched.
	 */
	public static AppDeleteRequestParams buildAppDeleteParams(Bundle appIDDetailAndTransEles,
			CodeNamePair codeNamePair) {
		AppDeleteRequestParams appDeleteParams = null;
		Bundle appDetail = appIDDetailAndTransEles.getBundle("appDetail");
		Parcelable transElements[] = appIDDetailAndTransEles.getParcelableArray("appTransElements");
		if (appDetail == null) {
			Log.w("UpayUtils", "appDetail = null");
			codeNamePair.setCode(-64000083);
			codeNamePair.setName("Get applet detail is null from wallet.");
			return null;
		}
		if (transElements == null) {
			Log.w("UpayUtils", "transElements = null");
			codeNamePair.setCode(-64000115);
			codeNamePair.setName("Get transaction elements is null from wallet.");
			return null;
		}
		// Each element Bundle adds its transElementLable and transElementValue to the map; a
		// repeated label keeps the value that comes last in the array. Every entry must be a
		// Bundle, or the cast throws ClassCastException.
		Map transElementMap = new HashMap();
		Parcelable appItemEleBundle[] = transElements;
		int j = appItemEleBundle.length;
		for (int i = 0; i < j; i++) {
			Parcelable appItemEle = appItemEleBundle[i];
			Bundle appItemEleBundle1 = (Bundle) appItemEle;
			String transElementLable = appItemEleBundle1.getString("transElementLable");
			String transElementValue = appItemEleBundle1.getString("transElementValue");
			transElementMap.put(transElementLable, transElementValue);
			if (Constants.V) {
				// Values may hold a PIN or card data, so only the label is logged
				Log.d("UpayUtils", (new StringBuilder()).append(transElementLable).append(": ")
						.append(transElementValue != null ? "***" : null).toString());
			}
		}
		appDeleteParams = new AppDeleteRequestParams();
		// appletID and appletIdVersion are the keys written by convertAppListToBundles and
		// toCardBundle, so an applet Bundle produced there can be passed back here as appDetail.
		appDeleteParams.setAppID(new AppID(appDetail.getString("appletID"), appDetail.getString("appletIdVersion")));
		appDeleteParams.setParams(transElementMap);
		return appDeleteParams;
	}
}
