/*
 * Each method hands its arguments unchanged to the static ParseUtilCommon method of the same name
 * and returns that result, so the class only adapts those static calls to OnlineParseInterface.
 */
package cn.com.xy.sms.sdk.Iservice;

import android.content.Context;

import java.util.Map;

/**
 * The class has no fields, so calls share no state here.
 */
public class OnlineParseImpl implements OnlineParseInterface{

	@Override
	public Map<String, Object> parseMessage(String content, String sender,
			Map<String, String> params) {
		return ParseUtilCommon.parseMessage(content, sender, params);
	}

	@Override
	public boolean isEnterpriseSms(Context context, String messageBody, String sender,
			Map<String, String> params) {
		return ParseUtilCommon.isEnterpriseSms(context, messageBody, sender, params);
	}

	@Override
	public int getActionCode(String action) {
		return ParseUtilCommon.getActionCode(action);
	}

}
