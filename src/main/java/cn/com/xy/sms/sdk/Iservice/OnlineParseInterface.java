package cn.com.xy.sms.sdk.Iservice;

import android.content.Context;

import java.util.Map;

public interface OnlineParseInterface {

	public Map<String, Object> parseMessage(String content, String sender, Map<String, String> params);

	public boolean isEnterpriseSms(Context context, String messageBody, String sender, Map<String, String> params);

	public int getActionCode(String action);

}
