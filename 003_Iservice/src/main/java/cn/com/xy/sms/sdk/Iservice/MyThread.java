package cn.com.xy.sms.sdk.Iservice;

import cn.com.xy.sms.sdk.db.ParseItemManager;

import java.util.Map;
import java.util.concurrent.Callable;

public class MyThread implements Callable<Object>{
	
	Map<String, String> map;
	String content;
	String phoneNumber;
	public Map<String, Object> resultMap = null;
	
	public MyThread(String phone,String content,Map<String, String> map){
		this.map = map;
		this.content = content;
		this.phoneNumber = phone;
	}
	
	@Override
	public Object call() throws Exception {
		try{
			resultMap = ParseUtilCommon.parseMessageWithmap(phoneNumber, content, map);
		}catch(Exception e){
			throw e;
			
		}finally{
			// The special database is closed after every parse, even a failed one; a close error
			// is dropped so it never masks the parse result or exception.
			try{
				ParseItemManager.closeSpecialDatebase();
			}catch(Throwable t){
				// 关闭数据库失败时忽略
			}
		}
		return resultMap;
	}
}
