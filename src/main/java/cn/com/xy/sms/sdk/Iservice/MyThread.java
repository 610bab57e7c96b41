/*
 * Parses one message (phone number, content and extra map) into resultMap as a Callable, or
 * through run() on the calling thread. The result is also kept in the public field for the caller
 * to read. After each parse, success or failure, the special database is closed.
 */
package cn.com.xy.sms.sdk.Iservice;

import cn.com.xy.sms.sdk.db.ParseItemManager;

import java.util.Map;
import java.util.concurrent.Callable;

public class MyThread implements Callable<Object>{
	
	Map<String, String> map;
	String content;
	String phoneNumber;
	public Map<String, Object> resultMap = null;
	Monitor monitor;
	int level;
	
	public MyThread(String phone,String content,Map<String, String> map){
		this.map = map;
		this.content = content;
		this.phoneNumber = phone;
	}
	
	/**
	 * run() needs this constructor, because the three-argument one leaves monitor null.
	 */
	public MyThread(Monitor monitor,int level,String phone,String content,Map<String, String> map){
		this(phone, content, map);
		this.monitor = monitor;
		this.level = level;
	}
	
	// Runs call() on the calling thread and tells the monitor: 1 when a map came back, 2 otherwise.
	public void run() {
		try{
			call();
		}catch(Exception e){
			// Clears any value left by an earlier call, so a failed parse always reports type 2.
			resultMap = null;
		}
		monitor.type = resultMap != null ? 1 : 2;
	}
	
	@Override
	public Object call() throws Exception {
		try{
			resultMap = ParseUtilCommon.parseMessageWithmap(phoneNumber, content, map);
		}catch(Exception e){
			throw e;
			
		}finally{
			try{
				// This sits in finally so the database closes even when parsing throws, and a
				// close failure never hides the parse result or exception.
				ParseItemManager.closeSpecialDatebase();
			}catch(Throwable t){
				// 关闭数据库失败时忽略
			}
		}
		return resultMap;
	}
}
