package cn.com.xy.sms.sdk.Iservice;

/**
 * Filled by MyThread.run: type 1 when the message was parsed, 2 when nothing was found.
 */
public class Monitor {
	public int type;
}
