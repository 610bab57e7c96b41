package com.velrodor.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 页面路由
 */
public final class UrlRouter {

	/**
	 * Does nothing when stockCode is empty; the market id is sent as the setcode parameter.
	 */
	public static void openStock(Context context, int markertId, String stockCode) {
		if (!TextUtils.isEmpty(stockCode)) {
			HashMap<String, String> paramsMap = new HashMap<>();
			paramsMap.put("setcode", String.valueOf(markertId));
			paramsMap.put("code", stockCode);
			navigate(context, "market", "stock", paramsMap);
		}
	}

	/**
	 * Skipped when id is empty; action goes into the title query parameter, not into the path.
	 */
	public static void openAdvisorChat(Context context, String action, int type, String id) {
		if (!TextUtils.isEmpty(id)) {
			HashMap<String, String> paramsMap = new HashMap<>();
			paramsMap.put("title", action);
			paramsMap.put("type", "" + type);
			paramsMap.put("targetId", id);
			navigate(context, "advisor", "chat", paramsMap);
		}
	}

	public static void openLogin(Context context) {
		navigate(context, "user", "login", null);
	}

	public static void openOrder(Context context, int type, int subType) {
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("type", String.valueOf(type));
		paramsMap.put("subType", String.valueOf(subType));
		navigate(context, "user", "order", paramsMap);
	}

	public static void openSmartRobot(Context context, String question) {
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("question", question);
		navigate(context, "smartrobot", "main", paramsMap);
	}

	public static void openL2(Context context) {
		navigate(context, "market", "l2", null);
	}

	private static void navigate(Context context, String host, String action, Map<String, String> params) {
		if (!TextUtils.isEmpty(host)) {
			Uri.Builder builder = new Uri.Builder()
					.scheme("velrodor")
					.authority(host)
					.path(TextUtils.isEmpty(action) ? "main" : action);
			if (params != null) {
				Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, String> entry = iterator.next();
					builder.appendQueryParameter(entry.getKey(), entry.getValue());
				}
			}
			startIntent(context, builder.build());
		}
	}

	public static void openUrl(Context context, String url) {
		if (!TextUtils.isEmpty(url)) {
			// Trims the input before rewriting, so leading spaces cannot hide the openurl or iwin
			// prefix.
			startIntent(context, Uri.parse(normalizeUrl(url.trim())));
		}
	}

	public static void startIntent(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Restricting the intent to this package means only this app's activities can receive it.
		intent.setPackage(context.getPackageName());
		// Needed because the context may not be an Activity, and starting an activity from any
		// other context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		String scheme = uri.getScheme();
		if (scheme != null) {
			// Lower-casing lets HTTP and HTTPS match the checks below.
			scheme = scheme.toLowerCase();
		}
		if (TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme)) {
			Uri.Builder builder = Uri.parse("velrodor://web").buildUpon();
			builder.appendQueryParameter("url", uri.toString());
			intent.setData(builder.build());
		} else {
			intent.setData(uri);
		}
		// Failures such as no matching activity are printed and swallowed, so callers never see
		// them.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks only the prefix after trimming, so any string that starts with one of the three words
	 * counts, whether or not a colon follows.
	 */
	public static boolean isSchemeUrl(String url) {
		String newUrl = TextUtils.isEmpty(url) ? "" : url.trim();
		return !TextUtils.isEmpty(newUrl) && (newUrl.startsWith("velrodor") || newUrl.startsWith("iwin") || newUrl.startsWith("openurl"));
	}

	/**
	 * openurl is tested before iwin; velrodor links, web addresses, and null or empty input come
	 * back unchanged.
	 */
	public static String normalizeUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("openurl")) {
				url = openurlToScheme(url);
			} else if (url.startsWith("iwin")) {
				url = iwinToScheme(url);
			}
		}
		return url;
	}
	/**
	 * Returns an empty string for any command other than login and openf5, and for an openf5 link
	 * whose suffix is not one of those listed.
	 */
	private static String iwinToScheme(String iwinUrl) {
		String shemeUrl = "";
		if (TextUtils.isEmpty(iwinUrl)) {
			return shemeUrl;
		}
		if (iwinUrl.contains("iwin://cmd=login")) {
			shemeUrl = "velrodor://user/login";
		} else if(iwinUrl.contains("iwin://cmd=openf5")) {
			try {
				// Strip the 4-character file suffix (e.g. ".stk")
				String trimmedUrl = iwinUrl.substring(0, iwinUrl.length()-4);
				int index = iwinUrl.indexOf("stockcode=") + "stockcode=".length();
				if (iwinUrl.endsWith(".stk") || iwinUrl.endsWith(".idx")) {
					String SetCode = trimmedUrl.substring(index, index+2);
					int code = exchangeCode(SetCode);
					String StockCode = trimmedUrl.substring(index+2);
					shemeUrl = "velrodor://market/stock?setcode=" + code + "&code=" + StockCode;
				} else if (iwinUrl.endsWith(".bak") || iwinUrl.endsWith(".ind")
						|| iwinUrl.endsWith(".the")) {
					// For these three suffixes, everything after stockcode= (with the suffix
					// removed) is the code, and the market is always 1.
					shemeUrl = "velrodor://market/stock?setcode=1&code=" + trimmedUrl.substring(index);
				}
			} catch (Exception e) {
				// Any substring failure on a short or malformed link is printed, and the result
				// stays empty.
				e.printStackTrace();
			}
		}
		return shemeUrl;
	}

	private static String openurlToScheme(String openurl) {
		String scheme = "";
		if (TextUtils.isEmpty(openurl)) {
			return scheme;
		}
		int len = "fun=".length();
		String[] parts = openurl.split("&");
		int index = parts[0].indexOf("fun=") + len;
		String fun = parts[0].substring(index);
		String id = "";
		if (parts.length > 1) {
			index = parts[1].indexOf("id=") + "id=".length();
			id = parts[1].substring(index);
		}
		String ex1 = null;
		if ("NR".equals(fun)) {
			scheme = "velrodor://advisor/detail?advId=" + id;
		} else if ("ZB".equals(fun)) {
			if (openurl.contains("ex1=") && parts.length > 2) {
				index = parts[2].indexOf("ex1=") + "ex1=".length();
				ex1 = parts[2].substring(index);
			}
			// Any ex1 other than 1, including a missing one, selects tab 1.
			if ("1".equals(ex1)) {
				scheme = "velrodor://advisor/detail?liveId=" + id + "&tab=2";
			} else {
				scheme = "velrodor://advisor/detail?liveId=" + id + "&tab=1";
			}
		} else if ("TG".equals(fun)) {
			if (openurl.contains("ex1=") && parts.length > 2) {
				index = parts[2].indexOf("ex1=") + "ex1=".length();
				ex1 = parts[2].substring(index);
			}
          // An ex1 outside 0 to 3, or no ex1 at all, leaves the result empty.
          if ("0".equals(ex1)) {
				scheme = "velrodor://advisor/detail?advId=" + id + "&tab=1";
          } else  if ("1".equals(ex1)) {
          	scheme = "velrodor://advisor/detail?advId=" + id + "&tab=4";
          } else  if ("2".equals(ex1)) {
          	scheme = "velrodor://advisor/detail?advId=" + id + "&tab=3";
          } else  if ("3".equals(ex1)) {
          	scheme = "velrodor://advisor/detail?advId=" + id + "&tab=5";
          }
		} else if ("ZH".equals(fun)) {
			scheme = "velrodor://adviser/tab";
		} else if ("NQ".equals(fun)) {
			scheme = "velrodor://advisor/chat?type=1&targetId=" + id
					+ "&groupId=" + id;
		} else if ("QZ".equals(fun)) {
			scheme = "velrodor://advisor/detail?groupId=" + id + "&tab=3";
		} else if ("GDLIST".equals(fun)) {
			scheme = "velrodor://adviser/tab";
		} else if ("GD".equals(fun)) {
			// GD and JN produce https addresses under UrlConfig.baseUrl, which startIntent later
			// wraps in a velrodor web link.
			scheme = UrlConfig.baseUrl + "/view/detail-" + id + ".html";
		} else if("ZXG".equals(fun)){
			scheme = "velrodor://market/tab?type=optional";
		} else if("GGXQ".equals(fun)){
			String ex1String = "";
			String ex2String = "";
			if (parts.length > 2) {
				index = parts[2].indexOf("ex1=") + "ex1=".length();
				ex1String = parts[2].substring(index);
			}
			if (parts.length > 3) {
				index = parts[3].indexOf("ex2=") + "ex2=".length();
				ex2String = parts[3].substring(index);
			}
			// setcode comes from ex2 (the fourth part) and code from ex1 (the third part); a
			// missing part leaves its value empty.
			scheme = "velrodor://market/stock?setcode=" + ex2String + "&code=" + ex1String;
		} else if("BKLB".equals(fun)){
			scheme = "velrodor://market/block?type=all";
		} else if("BKXQ".equals(fun)){
			String ex1String = "";
			if (parts.length > 2) {
				index = parts[2].indexOf("ex1=") + "ex1=".length();
				ex1String = parts[2].substring(index);
			}
			scheme = "velrodor://market/stock?setcode=1&code=" + ex1String;
		} else if("JN".equals(fun)){
			scheme = UrlConfig.baseUrl + "/tips/intro?tipid=" + id;
        } else if ("TGLIST".equals(fun)) {
        	scheme = "velrodor://adviser/tab";
        } else if ("ZHLIST".equals(fun)) {
        	scheme = "velrodor://adviser/tab";
        } else if ("ZX".equals(fun)) {
        	scheme = "velrodor://news/tab?type=headline";
        } else if ("ZDF".equals(fun)) {
        	String ex1String = "";
			if (parts.length > 2) {
				index = parts[2].indexOf("ex1=") + "ex1=".length();
				ex1String = parts[2].substring(index);
			}
			// ex1 of 1 maps to type 1 and ex1 of 2 to type 0; any other value leaves the result
			// empty.
			if ("1".equals(ex1String)) {
        		scheme = "velrodor://market/risefall?type=1";
        	} else if ("2".equals(ex1String)){
        		scheme = "velrodor://market/risefall?type=0";
        	}
        } else if ("YJFK".equals(fun) || "FEEDBACK_PAGE".equals(fun)) {
        } else if ("HJKH".equalsIgnoreCase(fun)) {
        } else if ("HJJY".equalsIgnoreCase(fun)) {
        }else if ("WDDD".equalsIgnoreCase(fun)) {
			String type = "",subType = "";
			if (parts.length > 2) {
				index = parts[2].indexOf("ex1=") + "ex1=".length();
				type = parts[2].substring(index);
			}
			if (parts.length > 3) {
				index = parts[3].indexOf("ex2=") + "ex2=".length();
				subType = parts[3].substring(index);
			}
			scheme = "velrodor://user/order?type=" + type + "&subType=" + subType;
        }else if ("ZBLIST".equals(fun)) {
        	scheme = "velrodor://adviser/tab";
        }else if("WDTQ".equals(fun) && parts.length > 2){
			index = parts[2].indexOf("ex1=") + "ex1=".length();
			String ex1String = parts[2].substring(index);
			// ex1 values 0, 2 and 3 choose the tips, points and circles addresses; 1, any other
			// number, or a non-numeric value that throws NumberFormatException (caught here)
			// leaves the result empty.
			try{
				int ex11=Integer.valueOf(ex1String);
				if(ex11==0){
					scheme=UrlConfig.tipsUrl;
				}else if(ex11==2){
					scheme=UrlConfig.pointsUrl;
				}else if(ex11==3){
					scheme=UrlConfig.circlesUrl;
				}
			}catch (Exception e){

			}
		}else if ("L2".equals(fun)) {
        	scheme = "velrodor://market/l2";
        } else if ("H5".equals(fun) && parts.length > 2) {
        	// Because the link was split on &, an embedded address with its own query must arrive
        	// percent-encoded; the decoded address is returned as the result.
        	index = parts[2].indexOf("ex1=") + "ex1=".length();
        	String url = parts[2].substring(index);
        	// Escapes every % not followed by two hex digits as %25 before decoding, because
        	// URLDecoder throws IllegalArgumentException on a malformed escape. Example: 50%off
        	// becomes 50%25off and decodes back to 50%off.
        	url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        	try {
        		url = URLDecoder.decode(url, "utf-8");
        	} catch (UnsupportedEncodingException e) {
        		e.printStackTrace();
        	}
        	scheme = url;
        }
		return scheme;
	}

	/**
	 * Maps a two-letter market prefix, ignoring case, to its numeric setcode from 0 to 17; SZ, an
	 * empty string and any unlisted prefix all return 0.
	 */
	private static int exchangeCode(String SZorSH){
		if (TextUtils.isEmpty(SZorSH)) {
			return 0;
		}
		if (SZorSH.equalsIgnoreCase("SZ")) {
			return 0;
		} else if (SZorSH.equalsIgnoreCase("SH")) {
			return 1;
		} else if (SZorSH.equalsIgnoreCase("HK")) {
			return 2;
		} else if (SZorSH.equalsIgnoreCase("CF")) {
			return 3;
		} else if (SZorSH.equalsIgnoreCase("SF")) {
			return 4;
		} else if (SZorSH.equalsIgnoreCase("DF")) {
			return 5;
		} else if (SZorSH.equalsIgnoreCase("ZF")) {
			return 6;
		} else if (SZorSH.equalsIgnoreCase("BC")) {
			return 7;
		} else if (SZorSH.equalsIgnoreCase("SG")) {
			return 8;
		} else if (SZorSH.equalsIgnoreCase("LG")) {
			return 9;
		} else if (SZorSH.equalsIgnoreCase("TP")) {
			return 10;
		} else if (SZorSH.equalsIgnoreCase("DY")) {
			return 11;
		} else if (SZorSH.equalsIgnoreCase("GP")) {
			return 12;
		} else if (SZorSH.equalsIgnoreCase("NA")) {
			return 13;
		} else if (SZorSH.equalsIgnoreCase("NY")) {
			return 14;
		} else if (SZorSH.equalsIgnoreCase("AM")) {
			return 15;
		} else if (SZorSH.equalsIgnoreCase("HI")) {
			return 16;
		} else if (SZorSH.equalsIgnoreCase("UI")) {
			return 17;
		} else {
			return 0;
		}
	}

}
