package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fallback for texts no scene parser took: finds a verification code, the word that names it and
 * the sender's name.
 */
public class ParseUtilVerCode {

	private static final String CODE_WORDS = "(验证码|校验码|动态码|动态密码|确认码|激活码)";
	// the word first ("验证码：123456"), or the code first ("123456是您的验证码")
	private static final Pattern CODE_AFTER = Pattern.compile(CODE_WORDS + "[^0-9a-zA-Z]{0,10}([0-9]{4,8})(?![0-9])");
	private static final Pattern CODE_BEFORE = Pattern.compile("(?<![0-9])([0-9]{4,8})[^0-9a-zA-Z]{0,6}" + CODE_WORDS);
	private static final Pattern CORP = Pattern.compile("^[【\\[]([^】\\]]{1,20})[】\\]]|[【\\[]([^】\\]]{1,20})[】\\]]$");

	/**
	 * Returns {corp, type, code}, or null when the text holds no code. The corp comes from
	 * "@CORP_NAME" of the parse cache, else from the text's 【signature】.
	 */
	public static String[] getVerCode(HashMap<String, String> cache, String phoneNum, String smsContent) {
		if (ParseUtilCommon.isNull(smsContent))
			return null;
		String content = smsContent.trim();
		String type = null;
		String code = null;
		Matcher matcher = CODE_AFTER.matcher(content);
		if (matcher.find()) {
			type = matcher.group(1);
			code = matcher.group(2);
		} else {
			matcher = CODE_BEFORE.matcher(content);
			if (!matcher.find())
				return null;
			code = matcher.group(1);
			type = matcher.group(2);
		}
		String corp = cache == null ? null : cache.get("@CORP_NAME");
		if (ParseUtilCommon.isNull(corp)) {
			Matcher corpMatcher = CORP.matcher(content);
			corp = corpMatcher.find() ? (corpMatcher.group(1) != null ? corpMatcher.group(1) : corpMatcher.group(2)) : "";
		}
		return new String[] { corp, type, code };
	}
}
