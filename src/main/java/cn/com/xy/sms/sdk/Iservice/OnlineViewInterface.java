package cn.com.xy.sms.sdk.Iservice;

import java.util.Map;

public interface OnlineViewInterface {

	public Map<String, Object> handerValueMap01(Map<String, Object> valueMap, String sceneCode);

}
