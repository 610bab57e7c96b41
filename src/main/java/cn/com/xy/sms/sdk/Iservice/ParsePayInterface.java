package cn.com.xy.sms.sdk.Iservice;

import java.util.Map;

public interface ParsePayInterface {

	public Map<String, Object> handerValueMap(Map<String, Object> map);

}
